/*
 * One touch point, starting at position (0,0) with down false.
 */
package com.bralazo.WadeFirstApp;

public class Touch
{
	public Vector2f position;
	public boolean down;
	public Touch()
	{
		position = new Vector2f();
		down = false;
	}
}
