/*
 * Top-level game holder that keeps the engine and one current screen, created as an scLevel at
 * construction, and forwards start, update and render to that screen.
 */
package com.bralazo.WadeFirstApp;

import javax.microedition.khronos.opengles.GL10;

public class Game
{
	Engine engine;
	Screen currentScreen;
	public Game(Engine eng)
	{
		engine = eng;
		
		currentScreen = new scLevel(this);
	}
	public void start()
	{
		currentScreen.start();
	}
	public void update()
	{
		currentScreen.update();
	}
	public void render(GL10 gl)
	{
		currentScreen.render(gl);
	}

	
	// here's the input methods
	// each uses a special 'direction key' hacked-together sort of way
	boolean detectInputLeft()
	{
		// The four input checks pass the engine fixed areas that differ only in the first value:
		// 0, 96, 288 and 384.
		return engine.touchInArea(0, 224, 96, 96);
	}
	
	boolean detectInputRight()
	{
		return engine.touchInArea(96, 224, 96, 96);
	}
	
	boolean detectInputAction()
	{
		return engine.touchInArea(288, 224, 96, 96);
	}
	
	boolean detectInputJump()
	{
		return engine.touchInArea(384, 224, 96, 96);
	}
	
	boolean touchInArea(short xx, short yy, short ww, short hh)
	{
		return false;
	}
}
