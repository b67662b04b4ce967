/*
 * Checks death, respawn and the screen store. The player dies in magma or from hurtPlayer, comes
 * back after a few updates at the stored entry or the level start with full health, and the entry
 * screen is spawned again. A screen left four screens earlier is dropped and later rebuilt with
 * new enemies.
 */
package com.bralazo.WadeFirstApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldTest
{
	@Test
	public void magmaEndsThePlayerWhoComesBackAtTheStoredEntry() throws Exception
	{
		scLevel level = Harness.launch();
		level.getLevelData().set(31, 7, Tiles.MAGMA);
		level.getLevelData().set(32, 7, Tiles.MAGMA);
		level.getLevelData().set(8, 6, Tiles.SLIME);	// on the start screen, once it is left
		Harness.go(level, 30);	// screen 2, entered from the start screen
		
		Harness.hold(Harness.RIGHT);
		// Walks right for at most 60 updates, stopping as soon as the magma has removed the
		// player.
		for (int i = 0; i < 60 && level.getPlayerPtr() != null; i++)
			Harness.step(1);
		Harness.lift(Harness.RIGHT);
		assertNull(level.getPlayerPtr());
		assertEquals(1, Harness.all(level, cSparkle.class).size());
		
		Harness.step(12);
		cPlayer player = level.getPlayerPtr();
		// Back at column 2 with full health, and the view on the start screen.
		assertEquals(48, player.getX(), 0);
		assertEquals(144, player.getY(), 0);
		assertEquals(5, level.getPlayerHP());
		assertEquals(0, level.viewX);
		// the start screen, where it comes back, is filled, not screen 2, where it died
		assertEquals(1, Harness.all(level, cSlime.class).size());
		// Within one tile of column 8, where the SLIME tile was set.
		assertEquals(8 * 24, Harness.all(level, cSlime.class).get(0).getX(), 24);
	}
	
	@Test
	public void aHitAsLargeAsTheHpLeftEndsThePlayerWhoComesBackAtTheStart() throws Exception
	{
		scLevel level = Harness.launch();
		Harness.go(level, 8);
		// Taking 4 of the 5 points leaves 1.
		level.hurtPlayer(4);
		assertEquals(1, level.getPlayerHP());
		level.hurtPlayer(1);
		assertTrue(level.getPlayerPtr().getDestroyed());
		
		Harness.step(13);	// no entry is stored: the level start
		assertEquals(48, level.getPlayerPtr().getX(), 0);
		assertEquals(5, level.getPlayerHP());
	}
	
	@Test
	public void screensSpawnTheirEnemiesAndKeepTheFourLastLeft() throws Exception
	{
		scLevel level = Harness.launch();
		Harness.go(level, 31);
		// Column 31 is pixel 744, inside the screen that starts at 720, since screens are 360
		// wide.
		assertEquals(720, level.viewX);
		assertEquals(0, level.viewY);
		cSlime slime = Harness.all(level, cSlime.class).get(0);
		
		// three screens between: screen 2 is still stored
		for (int column : new int[] { 46, 61, 16, 31 })
			Harness.go(level, column);
		assertEquals(360 * 2, level.viewX);
		assertSame(slime, Harness.all(level, cSlime.class).get(0));
		
		// four screens between: screen 2 is dropped, then spawned anew
		for (int column : new int[] { 46, 61, 16, 2, 31 })
			Harness.go(level, column);
		assertEquals(2, Harness.all(level, cSlime.class).size());
		assertNotSame(slime, Harness.all(level, cSlime.class).get(0));
	}
}
