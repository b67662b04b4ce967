/*
 * Holds a fixed 512-by-512 grid of tile IDs and a parallel grid of color IDs, plus the player
 * start and a list of triggers. loadFromResource opens a raw resource, and loadFromInputStream
 * reads a version-1 binary layout of big-endian ints. That layout is start x and y, then width and
 * height, then a tile byte and a color byte per cell row by row, then a trigger count and four
 * ints per trigger. Lookups outside the grid return NONE or BLACK, and the tile predicates build
 * on get.
 */
package com.bralazo.WadeFirstApp;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class LevelData
{
	public static final int width = 512;
	public static final int height = 512;
	
	public static final int GRID_WIDTH = 512;
	public static final int GRID_HEIGHT = 512;
	
	private int optimal_width;
	private int optimal_height;
	
	/**
	 * Cells are stored column by column at x*height+y, so (2,3) lands at index 1027.
	 */
	private char[] array = new char[width*height];	// the level map
	private char[] colors = new char[width*height];	// the level colors
	// now for some player-related stuff:
	private int startX, startY;		// player start positions
	// screen triggers
	private Vector<Trigger> triggers;
	
	public LevelData()
	{
		triggers = new Vector<Trigger>();
	}
	
	// reads a big-endian 32-bit value
	private int fgetuint(InputStream is)
	{
		int i = 0;
		try {
			// Bytes 00 00 01 02 give 258; an IOException leaves the result 0.
			i = (is.read()*0x1000000+is.read()*0x10000+is.read()*0x100+is.read());
		} catch (IOException e) {
			
		}
		return i;
	}
	private char fgetc(InputStream is)
	{
		char c = 0;
		try {
			c = (char)(is.read());
		} catch (IOException e) {
			
		}
		return c;
	}
	public void loadFromResource(int id)
	{
		loadFromInputStream(WadeFirstAppActivity.getSingleton().getResources().openRawResource(id));
	}
	private void addTrigger(int x1, int y1, int x2, int y2)
	{
		// A trigger whose two points coincide is dropped, so getTriggerNumber counts only the
		// non-empty ones.
		if (x1 != x2 || y1 != y2)
		{
			triggers.add(Trigger.makeTrigger(x1, y1, x2, y2));
		}
	}
	private void loadFromInputStream(InputStream f)
	{
		if (fgetuint(f) == 1)	// if the version is 1, load!
		{
			startX = fgetuint(f);
			startY = fgetuint(f);
			Log.w("LevelStuff","Player start position: ("+startX+","+startY+")");
			int w,h;
			w = fgetuint(f);
			h = fgetuint(f);
			Log.w("LevelStuff","Level Dimensions: ("+w+","+h+")");
			// now for the map data...
			for (int j=0; j<h; j++)
			{
				for (int i=0; i<w; i++)
				{
					// Cells beyond 512 in either direction are ignored by set and setColor, but
					// their two bytes are still read, keeping the stream aligned for the trigger
					// section.
					char c = fgetc(f);
					set(i,j,c);
					c = fgetc(f);
					setColor(i,j,c);
				}
			}
			// and now for some trigger fun!
			int numTriggers = fgetuint(f);
			for (int i=0; i<numTriggers; i++)
			{
				// get the trigger info
				int x1,y1,x2,y2;
				x1 = fgetuint(f);
				y1 = fgetuint(f);
				x2 = fgetuint(f);
				y2 = fgetuint(f);
				addTrigger(x1, y1, x2, y2);
			}
			
		} else
		{
			Log.w("HeyO","File has incorrect version number.\n");
		}
		
		// Close runs on both the accepted and the rejected-version path.
		try {
			f.close();	// close the file	
		} catch (IOException e) {
			
		}
	}
	public void set(int x, int y, char id)
	{
		if (x >= 0 && y >= 0 && x < width && y < height)
		{
			array[x*height + y] = id;
		}
	}
	public char get(int x, int y)
	{
		if (x >= 0 && y >= 0 && x < width && y < height)
		{
			return array[x*height + y];
		} else
		{
			return Tiles.NONE;	// outside map: truly nothing
		}
	}
	public void setColor(int x, int y, char id)
	{
		if (x >= 0 && y >= 0 && x < width && y < height)
		{
			colors[x*height + y] = id;
		}
	}
	public char getColor(int x, int y)
	{
		if (x >= 0 && y >= 0 && x < width && y < height)
		{
			return colors[x*height + y];
		} else
		{
			return Colors.BLACK;	// clip to 0
		}
	}
	
	public Vector2i getPlayerStart()
	{
		return new Vector2i(startX, startY);
	}
	void setPlayerStart(int xx, int yy)
	{
		startX = xx;
		startY = yy;
	}
	
	boolean isSolid(char idd)
	{
		// Seven tile types block; every other ID, including NONE from outside the map, is
		// passable.
		switch(idd)
		{
		case Tiles.STONE:
		case Tiles.DOOR:
		case Tiles.STEEL:
		case Tiles.STEEL_HORZ:
		case Tiles.STEEL_VERT:
		case Tiles.SQUIGGLEFLOOR:
		case Tiles.BUBBLEFLOOR:
			return true;
		default:
			return false;
		}
	}
	boolean tileIsSolid(int x, int y)
	{
		return isSolid(get(x,y));
	}
	
	boolean isActive(char idd)
	{
		switch(idd)
		{
		case Tiles.SWITCH_ON:
			return true;
		default:
			return false;
		}
	}
	
	boolean tileIsActive(int x, int y)
	{
		return isActive(get(x,y));
	}
	
	boolean tileIsAction(int x, int y)
	{
		switch(get(x,y))
		{
		case Tiles.PORTAL:
		case Tiles.SWITCH_OFF:
		case Tiles.SWITCH_ON:
			return true;
		default:
			return false;
		}
	}
	
	int getTriggerNumber()
	{
		return triggers.size();
	}
	
	Trigger getTriggerAtPosition(int pos)
	{
		if (pos >= triggers.size())
		{
			// Positions past the end get a fresh trigger at (-5,-5) for both points rather than an
			// exception.
			return Trigger.makeTrigger(-5,-5,-5,-5);
		}
		return triggers.get(pos);
	}
}
