package com.bralazo.WadeFirstApp;

import static org.junit.Assert.assertEquals;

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
}
