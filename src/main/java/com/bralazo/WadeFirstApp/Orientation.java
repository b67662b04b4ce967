/*
 * Four orientation codes, 0 to 3, compared against Engine's orientation in Sprite.
 */
package com.bralazo.WadeFirstApp;

public class Orientation
{
	final public static int HOME_LEFT = 0;
	final public static int HOME_UP = 1;
	final public static int HOME_RIGHT = 2;
	final public static int HOME_DOWN = 3;
}
