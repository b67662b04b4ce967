/*
 * launch must run first in every test, since touch uses the view it stores and step uses the
 * Engine it leaves. After launch, only step advances the game, calling Engine.run once per update
 * on the test thread. go and all read and move level state directly, with no input.
 */
package com.bralazo.WadeFirstApp;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;

/**
 * Launches the activity as Android does, stops WadeGL's timers so that a test steps Engine's
 * updates itself, and touches the view's buttons, given in game pixels.
 */
class Harness
{
	/**
	 * Button points as {game x, game y}; touch maps them to view pixels for HOME_LEFT.
	 */
	static final float[] LEFT = { 48, 272 }, RIGHT = { 144, 272 }, ACTION = { 336, 272 }, JUMP = { 432, 272 };
	static GLSurfaceView view;
	static ShadowGLSurfaceView host;
	
	static scLevel launch() throws InterruptedException
	{
		WadeFirstAppActivity activity = Robolectric.buildActivity(WadeFirstAppActivity.class).setup().get();
		view = (GLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		host = Shadow.extract(view);
		((TimerTask) host.getRenderer()).cancel();
		Engine.getSingleton().cancel();
		Thread.sleep(100);	// lets a timer run already begun end
		return (scLevel) Engine.getSingleton().game.currentScreen;
	}
	
	static void step(int updates)
	{
		for (int i = 0; i < updates; i++)
			Engine.getSingleton().run();
	}
	
	/**
	 * Sends one event whose pointers, ids 0 and up, lie on the given points. With HOME_LEFT game x
	 * runs up the display from its bottom and game y to the right.
	 */
	static void touch(int action, float[]... points)
	{
		Vector2i display = WadeFirstAppActivity.getDisplaySize();
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[points.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
		for (int i = 0; i < points.length; i++)
		{
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Game y 272 of 320 becomes 0.85 of the display width, and game x 336 of 480 becomes
			// 0.3 of its height from the top. placeTouch gives these values back exactly when the
			// screen is 480 game pixels high and 320 wide.
			coords[i].x = points[i][1] * display.x / 320;
			coords[i].y = display.y - points[i][0] * display.y / 480;
		}
		// Times are zero, and pressure and size are 1. Dispatching through the view lets its touch
		// listener receive the event as if it came from the screen.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
	
	static void hold(float[] button)
	{
		// This always uses pointer id 0, so holding another button moves the same pointer instead
		// of adding one.
		touch(MotionEvent.ACTION_DOWN, button);
	}
	
	static void lift(float[] button)
	{
		touch(MotionEvent.ACTION_UP, button);
	}
	
	/**
	 * Puts the player on the floor at the given tile column, then runs one update.
	 */
	static void go(scLevel level, int column)
	{
		// 144 is floor row 6, at 24 pixels a tile.
		level.getPlayerPtr().setPosition(column * 24, 144);
		step(1);
	}
	
	static <T extends cEntity> List<T> all(scLevel level, Class<T> kind)
	{
		// Builds a fresh list on each call, so a list a test keeps gains no entities spawned
		// later, though its members still change.
		List<T> found = new ArrayList<T>();
		for (cEntity e : level.getEntities())
			if (kind.isInstance(e))
				found.add(kind.cast(e));
		return found;
	}
	
	/**
	 * Holds button for the given updates, then lifts it.
	 */
	static void press(float[] button, int updates)
	{
		hold(button);
		step(updates);
		lift(button);
	}
}
