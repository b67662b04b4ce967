/*
 * Checks that buttons act while a pointer is down on them, including two pointers at once. Moves
 * are read from the player's x, at 3 pixels an update, and jumps from its y below the floor at
 * 144.
 */
package com.bralazo.WadeFirstApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchTest
{
	@Test
	public void buttonsHoldWhileTouched() throws Exception
	{
		scLevel level = Harness.launch();
		cPlayer player = level.getPlayerPtr();
		
		Harness.hold(Harness.RIGHT);
		Harness.step(4);
		// 4 updates at 3 pixels an update.
		assertEquals(48 + 12, player.getX(), 0);
		
		// a second finger on JUMP: walk and jump together
		Harness.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), Harness.RIGHT, Harness.JUMP);
		Harness.step(2);
		// 2 more updates, so 6 more pixels.
		assertEquals(48 + 18, player.getX(), 0);
		assertTrue(player.getY() < 144);
		
		// JUMP lifted, RIGHT still held
		Harness.touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), Harness.RIGHT, Harness.JUMP);
		Harness.step(2);
		assertEquals(48 + 24, player.getX(), 0);
		Harness.lift(Harness.RIGHT);
		Harness.step(30);
		// Once RIGHT is lifted, the player stops at once and lands.
		assertEquals(48 + 24, player.getX(), 0);
		assertEquals(144, player.getY(), 0);
		
		// the space between RIGHT and ACTION is no button
		Harness.press(new float[] { 240, 272 }, 10);
		assertEquals(48 + 24, player.getX(), 0);
		assertEquals(144, player.getY(), 0);
	}
}
