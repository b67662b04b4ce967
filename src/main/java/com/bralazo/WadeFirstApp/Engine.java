/*
 * Turns screen touches into game-pixel positions and passes update and draw calls on to the Game.
 * start stores the screen size and orientation before it creates the Game, and run and render
 * throw NullPointerException until it has. onTouch writes each pointer's Touch and touchInArea
 * reads them. Both are synchronized on the Engine because touch events and timer updates may
 * arrive on different threads.
 */
package com.bralazo.WadeFirstApp;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the Game: run() is one update on WadeGL's update timer, render() draws it on the GL thread.
 * It also keeps one Touch per pointer id, in game pixels, for the Game's input areas.
 */
public class Engine extends TimerTask implements View.OnTouchListener
{
	/**
	 * Every constructor call overwrites this, so getSingleton returns the latest Engine, or null
	 * before the first one is built.
	 */
	private static Engine singleton = null;
	private GL10 glContext;
	Game game;
	private int screenWidth, screenHeight, orientation;
	/**
	 * Entries are never removed: once a pointer id is seen, it keeps its Touch, marked up, with
	 * its last position.
	 */
	private SparseArray<Touch> touches = new SparseArray<Touch>();
	
	public Engine(GL10 gl)
	{
		glContext = gl;
		singleton = this;
	}
	
	public static Engine getSingleton()
	{
		return singleton;
	}
	
	public GL10 getGLContext()
	{
		return glContext;
	}
	
	/**
	 * The screen size and orientation must be kept before the Game starts, since its sprites place
	 * their vertices with them.
	 */
	public void start(int width, int height, int orient)
	{
		screenWidth = width;
		screenHeight = height;
		orientation = orient;
		game = new Game(this);
		game.start();
	}
	
	public int getOrientation()
	{
		return orientation;
	}
	
	/**
	 * Clip-space size of one game pixel along the game's x: with HOME_LEFT and HOME_RIGHT the
	 * game's x runs along the screen's height, with HOME_DOWN and HOME_UP along its width.
	 */
	public float getScreenXfraction()
	{
		// For example, HOME_LEFT on a 480-high screen gives 2 / 480, so 480 game pixels span clip
		// space from -1 to 1.
		return 2.0f / (orientation == Orientation.HOME_LEFT || orientation == Orientation.HOME_RIGHT ? screenHeight : screenWidth);
	}
	
	public float getScreenYfraction()
	{
		return 2.0f / (orientation == Orientation.HOME_LEFT || orientation == Orientation.HOME_RIGHT ? screenWidth : screenHeight);
	}
	
	public void run()
	{
		game.update();
	}
	
	public void render(GL10 gl)
	{
		game.render(gl);
	}
	
	/**
	 * A pointer is down from its ACTION_DOWN or ACTION_POINTER_DOWN until its ACTION_UP or
	 * ACTION_POINTER_UP; ACTION_CANCEL lifts them all.
	 */
	public synchronized boolean onTouch(View v, MotionEvent event)
	{
		int action = event.getActionMasked();
		// Every pointer in the event is placed, not only the acting one, so ACTION_MOVE events
		// keep all positions current.
		for (int i = 0; i < event.getPointerCount(); i++)
		{
			Touch t = touches.get(event.getPointerId(i));
			if (t == null)
			{
				t = new Touch();
				touches.put(event.getPointerId(i), t);
			}
			placeTouch(t, event.getX(i), event.getY(i));
			if (action == MotionEvent.ACTION_CANCEL)
			{
				t.down = false;
			} else if (i == event.getActionIndex())
			{
				if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
					t.down = true;
				else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
					t.down = false;
			}
		}
		// Returning true consumes the event, which Android needs on ACTION_DOWN before it delivers
		// the rest of the gesture.
		return true;
	}
	
	/**
	 * The inverse of Sprite.recalculateGlobalVertices: view pixels, scaled by the display size, go
	 * to clip space and from there to game pixels.
	 */
	private void placeTouch(Touch t, float viewX, float viewY)
	{
		Vector2i display = WadeFirstAppActivity.getDisplaySize();
		float clipX = 2.0f * viewX / display.x - 1;
		float clipY = 1 - 2.0f * viewY / display.y;
		float xpx = getScreenXfraction();
		float ypx = getScreenYfraction();
		// An orientation outside these four cases leaves t.position as it was.
		switch (orientation)
		{
		case Orientation.HOME_DOWN:
			t.position.x = (clipX + 1) / xpx;
			t.position.y = (1 - clipY) / ypx;
			break;
		case Orientation.HOME_RIGHT:
			t.position.x = (1 - clipY) / xpx;
			t.position.y = (1 - clipX) / ypx;
			break;
		// For example, on a screen 320 wide and 480 high, a touch at 0.85 of the display's width
		// and 0.3 of its height gives clipX 0.7 and clipY 0.4, so x = 1.4 * 240 = 336 and y = 1.7
		// * 160 = 272.
		case Orientation.HOME_LEFT:
			t.position.x = (clipY + 1) / xpx;
			t.position.y = (clipX + 1) / ypx;
			break;
		case Orientation.HOME_UP:
			t.position.x = (1 - clipX) / xpx;
			t.position.y = (clipY + 1) / ypx;
			break;
		}
	}
	
	/**
	 * True while a pressed touch lies in the rectangle, its left and top edges included.
	 */
	public synchronized boolean touchInArea(int x, int y, int w, int h)
	{
		for (int i = 0; i < touches.size(); i++)
		{
			Touch t = touches.valueAt(i);
			// The right and bottom edges are excluded: with x 48 and w 96, a touch counts from 48
			// up to 144 but not at 144.
			if (t.down && x <= t.position.x && t.position.x < x + w && y <= t.position.y && t.position.y < y + h)
				return true;
		}
		return false;
	}
}
