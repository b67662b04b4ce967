/*
 * Axis-aligned box whose effective corner is position plus offset; collides tests overlap of
 * inclusive integer-style ranges on both axes.
 */
package com.bralazo.WadeFirstApp;

public class Hitbox
{
	public float x, y, width, height, xoffset, yoffset;
	public Hitbox()
	{
		x = 0;
		y = 0;
		width = 0;
		height = 0;
		xoffset = 0;
		yoffset = 0;
	}
	public Hitbox(float xx, float yy, float ww, float hh)
	{
		x = xx;
		y = yy;
		width = ww;
		height = hh;
		xoffset = 0;
		yoffset = 0;
	}
	public Hitbox(float xx, float yy, float ww, float hh, float xo, float yo)
	{
		x = xx;
		y = yy;
		width = ww;
		height = hh;
		xoffset = xo;
		yoffset = yo;
	}
	public boolean collides(Hitbox r)
	{
		// Each side spans start to start+width-1, so boxes at x 0 and x 10 with width 10 cover
		// 0..9 and 10..19; since 9 < 10 they do not collide.
		if (
			(x+xoffset+width-1 < r.x+r.xoffset) ||
			(x+xoffset > r.x+r.xoffset+r.width-1) ||
			(y+yoffset+height-1 < r.y+r.yoffset) ||
			(y+yoffset > r.y+r.yoffset+r.height-1)
		)
		{
			return false;
		} else
		{
			return true;
		}
	}
	@Override
	public Hitbox clone()
	{
		return new Hitbox(x,y,width,height,xoffset,yoffset);
	}
}
