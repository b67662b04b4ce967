/*
 * Callers change x and y directly, so every holder of a shared instance sees the change.
 */
package com.bralazo.WadeFirstApp;

/**
 * A mutable int pair, used for tile coordinates; the no-argument form starts at the origin.
 */
public class Vector2i
{
	public int x, y;
	public Vector2i()
	{
		x = 0;
		y = 0;
	}
	public Vector2i(int xx, int yy)
	{
		x = xx;
		y = yy;
	}
}
