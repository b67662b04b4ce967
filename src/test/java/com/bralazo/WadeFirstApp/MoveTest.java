/*
 * Checks walking, wall stops, falling and jumping, with and without the jump powerup. Input goes
 * through Harness buttons, and results are read from the player's position, where y grows downward
 * and 144 is the floor.
 */
package com.bralazo.WadeFirstApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoveTest
{
	/**
	 * Holds JUMP for the first 20 of 40 updates and returns the smallest y reached, which is the
	 * highest point.
	 */
	static float highestDuringJump(cPlayer player)
	{
		float top = player.getY();
		Harness.hold(Harness.JUMP);
		for (int i = 0; i < 40; i++)
		{
			if (i == 20)
				Harness.lift(Harness.JUMP);
			Harness.step(1);
			top = Math.min(top, player.getY());
		}
		return top;
	}
	
	@Test
	public void walkStopsAtWallsFallsAndJumpsHigherWithThePowerup() throws Exception
	{
		scLevel level = Harness.launch();
		cPlayer player = level.getPlayerPtr();
		
		Harness.press(Harness.RIGHT, 2);
		// From 48 at 3 pixels an update, 2 updates give 54.
		assertEquals(54, player.getX(), 0);
		Harness.press(Harness.LEFT, 20);	// the wall at column 0 stops it at 24
		assertEquals(24, player.getX(), 0);
		
		player.setPosition(24, 48);
		Harness.step(30);
		// Dropped from y 48, the player lands on the floor within 30 updates.
		assertEquals(144, player.getY(), 0);
		
		// JUMP held for 20 updates lifts it only once, from the ground
		float top = highestDuringJump(player);
		// The top lies between one and two tiles above the floor.
		assertTrue(top > 144 - 48 && top < 144 - 24);
		assertEquals(144, player.getY(), 0);
		
		level.getLevelData().set(1, 6, Tiles.POWERUP_JUMP);
		// At x 24 the player stands in column 1, so one update picks up the powerup.
		Harness.step(1);
		assertEquals(Tiles.NONE, level.getLevelData().get(1, 6));
		assertTrue(highestDuringJump(player) <= 144 - 48);
	}
}
