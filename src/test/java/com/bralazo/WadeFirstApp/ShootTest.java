/*
 * Checks where bullets end. Each test fires with one ACTION update and then steps until the bullet
 * should be gone, reading the entity list and the tiles. A plain bullet stops at a closed door, at
 * a wall beside the player and past the view's edge. The shot powerup makes a super bullet that
 * breaks one strongium tile.
 */
package com.bralazo.WadeFirstApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShootTest
{
	@Test
	public void bulletsEndAtSolidTilesAndSuperBulletsBreakStrongium() throws Exception
	{
		scLevel level = Harness.launch();
		
		// The player starts at column 2, facing right.
		Harness.press(Harness.ACTION, 1);
		List<cBullet> bullets = Harness.all(level, cBullet.class);
		assertEquals(1, bullets.size());
		float x = bullets.get(0).getX();
		Harness.step(2);
		assertTrue(bullets.get(0).getX() > x);
		Harness.step(30);	// the door at column 12 ends it
		assertTrue(bullets.get(0).getDestroyed());
		assertTrue(bullets.get(0).getX() < 12 * 24);
		
		// facing left, beside the wall at column 0
		Harness.press(Harness.LEFT, 20);
		Harness.press(Harness.ACTION, 1);
		Harness.step(3);
		// Fired into the adjacent wall, the bullet ends within 3 updates.
		assertEquals(0, Harness.all(level, cBullet.class).size());
		
		level.getLevelData().set(1, 6, Tiles.POWERUP_SHOT);
		level.getLevelData().set(5, 6, Tiles.STRONGIUM);
		level.getLevelData().set(9, 6, Tiles.STRONGIUM);
		// One update of RIGHT turns the player back toward the strongium.
		Harness.press(Harness.RIGHT, 1);
		Harness.press(Harness.ACTION, 1);
		assertEquals(Tiles.NONE, level.getLevelData().get(1, 6));
		assertEquals(1, Harness.all(level, cSuperBullet.class).size());
		Harness.step(30);
		assertEquals(0, Harness.all(level, cSuperBullet.class).size());
		assertEquals(Tiles.NONE, level.getLevelData().get(5, 6));
		// The super bullet breaks the first strongium it meets and ends there, so column 9 stays.
		assertEquals(Tiles.STRONGIUM, level.getLevelData().get(9, 6));
	}
	
	@Test
	public void bulletsEndOutsideTheView() throws Exception
	{
		scLevel level = Harness.launch();
		Harness.go(level, 61);	// nothing stands on screen 4's floor
		Harness.press(Harness.ACTION, 1);
		cBullet bullet = Harness.all(level, cBullet.class).get(0);
		Harness.step(40);
		assertTrue(bullet.getDestroyed());
		// The view is 360 pixels wide, so the bullet ends at or past its right edge.
		assertTrue(bullet.getX() >= level.viewX + 360);
	}
}
