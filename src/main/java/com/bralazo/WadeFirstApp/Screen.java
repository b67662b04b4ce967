/*
 * Game forwards its start, update and render calls to one Screen.
 */
package com.bralazo.WadeFirstApp;

import javax.microedition.khronos.opengles.GL10;

public abstract class Screen
{
	abstract public void start();
	abstract public void update();
	abstract public void render(GL10 gl);
}
