/*
 * Checks what the ACTION button does on special tiles. Each test launches the level through
 * Harness, stands the player on a tile and presses ACTION for one update. A switch toggles its
 * door and its colour, and a portal carries the player between its two ends.
 */
package com.bralazo.WadeFirstApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionTest
{
	@Test
	public void switchOpensAndClosesItsDoor() throws Exception
	{
		scLevel level = Harness.launch();
		LevelData data = level.getLevelData();
		Harness.go(level, 6);	// on the switch, joined to the door at (12,6)
		
		Harness.press(Harness.ACTION, 1);
		assertEquals(Tiles.SWITCH_ON, data.get(6, 6));
		assertEquals(Colors.ORANGE, data.getColor(6, 6));
		assertEquals(Tiles.DOOR_OPENED, data.get(12, 6));
		assertFalse(data.tileIsSolid(12, 6));
		// ACTION on the switch works the switch instead of firing a bullet.
		assertEquals(0, Harness.all(level, cBullet.class).size());
		
		Harness.step(1);
		Harness.press(Harness.ACTION, 1);
		assertEquals(Tiles.SWITCH_OFF, data.get(6, 6));
		assertEquals(Colors.GRAY, data.getColor(6, 6));
		assertEquals(Tiles.DOOR, data.get(12, 6));
		assertTrue(data.tileIsSolid(12, 6));
	}
	
	@Test
	public void portalMovesThePlayerToTheOtherEnd() throws Exception
	{
		scLevel level = Harness.launch();
		Harness.go(level, 24);
		
		Harness.press(Harness.ACTION, 1);
		// Column 17, row 6, at 24 pixels a tile.
		assertEquals(17 * 24, level.getPlayerPtr().getX(), 0);
		assertEquals(6 * 24, level.getPlayerPtr().getY(), 0);
		Harness.step(1);
		Harness.press(Harness.ACTION, 1);
		// The second press goes back to column 24, where the player began.
		assertEquals(24 * 24, level.getPlayerPtr().getX(), 0);
	}
}
