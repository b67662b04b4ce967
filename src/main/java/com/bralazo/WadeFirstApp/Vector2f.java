/*
 * Mutable float pair used for touch positions; it defaults to (0,0).
 */
package com.bralazo.WadeFirstApp;

public class Vector2f
{
	public float x, y;
	public Vector2f()
	{
		x = 0;
		y = 0;
	}
	public Vector2f(float xx, float yy)
	{
		x = xx;
		y = yy;
	}
}
