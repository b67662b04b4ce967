/*
 * Checks startup and the GL life cycle through the shadowed GLSurfaceView. One test reads the
 * player's start, the sheet size and the count of draw calls in one frame. The other checks that
 * release deletes the texture's name and that a second onSurfaceCreated replaces the Engine
 * singleton.
 */
package com.bralazo.WadeFirstApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void launchReadsTheLevelLoadsTheSheetAndDrawsAFrame() throws Exception
	{
		scLevel level = Harness.launch();
		
		// the shipped level starts the player at tile (2,6)
		assertEquals(48, level.getPlayerPtr().getX(), 0);
		assertEquals(144, level.getPlayerPtr().getY(), 0);
		assertEquals(512, scLevel.sprOverlay.getTexture().getWidth());
		assertEquals(512, scLevel.sprOverlay.getTexture().getHeight());
		
		int before = ShadowGLSurfaceView.drawCount.get();
		Harness.view.requestRender();
		// the first screen's 30 tiles, the player, the health bar's 7 pieces and the overlay
		assertEquals(39, ShadowGLSurfaceView.drawCount.get() - before);
	}
	
	@Test
	public void aNewSurfaceStartsANewEngineAndReleaseDeletesTheTexture() throws Exception
	{
		Harness.launch();
		Engine first = Engine.getSingleton();
		GLtexture sheet = scLevel.sprOverlay.getTexture();
		IntBuffer[] deleted = new IntBuffer[1];
		// The proxy stores the second argument of every GL call that release makes, so the check
		// sees the buffer from the last call.
		sheet.release((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> deleted[0] = (IntBuffer) args[1]));
		assertEquals(sheet.getTexture(), deleted[0].get());
		
		// as after a lost GL context: the renderer's timers are already scheduled
		Harness.host.getRenderer().onSurfaceCreated(ShadowGLSurfaceView.gl, null);
		// Cancelling the new Engine's timer keeps it from updating the game during the test; the
		// singleton now points to that Engine.
		Engine.getSingleton().cancel();
		assertNotSame(first, Engine.getSingleton());
	}
}
