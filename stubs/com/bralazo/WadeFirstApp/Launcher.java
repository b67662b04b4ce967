package com.bralazo.WadeFirstApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The launcher, the program's start here: it starts WadeFirstAppActivity as Android does at
 * launch, with Log output on the console, lets the game run for -Dseconds (3 by default), then
 * prints how many sprites the stand-in GL drew. Its name keeps `mvn test` from running it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void launch() throws InterruptedException
	{
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(WadeFirstAppActivity.class).setup();
		Thread.sleep(1000L * Integer.getInteger("seconds", 3));
		System.out.println("Sprites drawn: " + ShadowGLSurfaceView.drawCount.get());
	}
}
