/*
 * Integer codes for powerup kinds, with NONE equal to 0.
 */
package com.bralazo.WadeFirstApp;

public class Powerups
{
	final public static int NONE = 0;
	final public static int JUMP = 1;	// double-jump
	final public static int SHOT = 2;	// projectile
}
