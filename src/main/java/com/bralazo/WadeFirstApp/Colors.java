/*
 * Maps a palette index to its RGB color and returns it as sixteen floats. The result is the same
 * RGBA value, with alpha 1, repeated for four vertices, matching the sixteen-float per-vertex
 * color buffer that Sprite.setColorFromPointer copies.
 */
package com.bralazo.WadeFirstApp;

// Colors -- deals with the color palette
public class Colors
{
	public static final char BLACK		= 0;
	public static final char DKRED		= 1;
	public static final char RED		= 2;
	public static final char PINK		= 3;
	public static final char SKY		= 4;
	public static final char GREEN		= 5;
	public static final char LIME		= 6;
	public static final char CYAN		= 7;
	public static final char DKBLUE	= 8;
	public static final char VIOLET	= 9;
	public static final char BLUE		= 10;
	public static final char GRAY		= 11;
	public static final char DKGRAY	= 12;
	public static final char ORANGE	= 13;
	public static final char YELLOW	= 14;
	public static final char WHITE		= 15;
	
	public static float[] colorData(char colorID)
	{
		// Channels start at 1, so any ID outside the cases (16 and up) falls through the default
		// and yields opaque white.
		float r = 1;
		float g = 1;
		float b = 1;
		switch(colorID)
		{
		case BLACK:
			r = 0;
			g = 0;
			b = 0;
			break;
		case DKRED:
			r = 0.5f;
			g = 0;
			b = 0;
			break;
		case RED:
			r = 1;
			g = 0;
			b = 0;
			break;
		case PINK:
			r = 1;
			g = 0;
			b = 1;
			break;
		case SKY:
			r = 0;
			g = 0.5f;
			b = 1;
			break;
		case GREEN:
			r = 0;
			g = 0.5f;
			b = 0;
			break;
		case LIME:
			r = 0;
			g = 1;
			b = 0;
			break;
		case CYAN:
			r = 0;
			g = 1;
			b = 1;
			break;
		case DKBLUE:
			r = 0;
			g = 0;
			b = 0.5f;
			break;
		case VIOLET:
			r = 0.5f;
			g = 0;
			b = 1;
			break;
		case BLUE:
			r = 0;
			g = 0;
			b = 1;
			break;
		case GRAY:
			r = 0.75f;
			g = 0.75f;
			b = 0.75f;
			break;
		case DKGRAY:
			r = 0.5f;
			g = 0.5f;
			b = 0.5f;
			break;
		case ORANGE:
			r = 1;
			g = 0.5f;
			b = 0;
			break;
		case YELLOW:
			r = 1;
			g = 1;
			b = 0;
			break;
		case WHITE:
			r = 1;
			g = 1;
			b = 1;
			break;
		default:
			break;
		}
		
		// Four copies of r, g, b, 1, one per quad corner; for ORANGE this is 1, 0.5, 0, 1 repeated
		// four times.
		return new float[] { r, g, b, 1, r, g, b, 1, r, g, b, 1, r, g, b, 1 };
	}
}
