/*
 * A trigger spans two integer grid points; LevelData builds each one through makeTrigger,
 * including the (-5,-5) one returned for out-of-range lookups.
 */
package com.bralazo.WadeFirstApp;

public class Trigger
{
	public Vector2i start;
	public Vector2i end;
	Trigger() { }
	public static Trigger makeTrigger(int startx, int starty, int endx, int endy)
	{
		Trigger t = new Trigger();
		t.start = new Vector2i(startx,starty);
		t.end = new Vector2i(endx,endy);
		return t;
	}
}
