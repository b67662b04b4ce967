/*
 * Checks enemy behaviour by placing the player next to each enemy of the shipped level and
 * stepping updates. slime() tells slimes apart by colour, and other enemies are taken as the first
 * of their class. Damage, deaths, turning and rising are read back from positions, HP and the
 * sparkle left on a death.
 */
package com.bralazo.WadeFirstApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnemyTest
{
	/**
	 * Returns the first slime of the given colour in entity order, or null when none has spawned.
	 */
	static cSlime slime(scLevel level, char colour)
	{
		for (cSlime s : Harness.all(level, cSlime.class))
			if (s.getColor() == colour)
				return s;
		return null;
	}
	
	@Test
	public void slimesHurtByColourAndSlimesAndCrawlersDieToBullets() throws Exception
	{
		scLevel level = Harness.launch();
		cPlayer player = level.getPlayerPtr();
		Harness.go(level, 31);	// screen 2: a green slime at column 34, a red one at 40
		
		cSlime green = slime(level, Colors.GREEN);
		// Half a tile left of the green slime, overlapping it, so the next update counts as
		// contact.
		float x = green.getX() - 12;
		player.setPosition(x, green.getY());
		Harness.step(1);
		// One point is lost from the 5 the player starts with, and the player is knocked back left
		// of where it stood.
		assertEquals(4, level.getPlayerHP());
		assertTrue(player.getX() < x);
		
		cSlime red = slime(level, Colors.RED);
		// Two tiles left of the red slime, on the floor (144 = 6 * 24), so a shot fired right
		// reaches it within 10 updates.
		player.setPosition(red.getX() - 48, 144);
		Harness.press(Harness.ACTION, 1);
		Harness.step(10);
		assertTrue(red.getDestroyed());
		assertEquals(1, Harness.all(level, cSparkle.class).size());
		
		Harness.go(level, 46);	// screen 3: a crawler at column 52
		cCrawler crawler = Harness.all(level, cCrawler.class).get(0);
		x = crawler.getX();
		Harness.step(5);
		// The crawler moves left 2 pixels an update, so 5 updates give 10.
		assertEquals(x - 10, crawler.getX(), 0);
		Harness.press(Harness.ACTION, 1);
		Harness.step(15);
		assertTrue(crawler.getDestroyed());
		assertEquals(1, Harness.all(level, cSparkle.class).size());
	}
	
	@Test
	public void slimesTurnAtWallsEdgesAndTheScreenBorder() throws Exception
	{
		scLevel level = Harness.launch();
		level.getLevelData().set(31, 7, Tiles.NONE);	// an edge left of the green slime
		level.getLevelData().set(36, 6, Tiles.STONE);	// a wall between the two
		Harness.go(level, 30);
		cSlime green = slime(level, Colors.GREEN), red = slime(level, Colors.RED);
		
		float greenLeast = green.getX(), greenMost = greenLeast, redMost = red.getX();
		int turns = 0;
		// 300 updates give the green slime time to meet both the edge and the wall; turns counts
		// the updates in which its horizontal speed changed.
		for (int i = 0; i < 300; i++)
		{
			float before = green.getHspeed();
			Harness.step(1);
			turns += before != green.getHspeed() ? 1 : 0;
			greenLeast = Math.min(greenLeast, green.getX());
			greenMost = Math.max(greenMost, green.getX());
			redMost = Math.max(redMost, red.getX());
		}
		assertTrue(turns >= 2);
		// The slime stays between the edge at column 31 (744) and the wall at column 36, so at
		// most column 35 (840).
		assertTrue(greenLeast > 31 * 24 && greenMost <= 35 * 24);
		assertEquals(144, green.getY(), 1);
		// The red slime walks right past column 42 but never beyond 1056, one tile inside the
		// screen's right border at 1080 = 3 * 360.
		assertTrue(redMost > 42 * 24 && redMost <= 1080 - 24);
	}
	
	@Test
	public void dragonRisesWhileThePlayerIsNear() throws Exception
	{
		scLevel level = Harness.launch();
		cPlayer player = level.getPlayerPtr();
		Harness.go(level, 61);	// screen 4: a dragon at (67,7) in a magma pit
		cDragon dragon = Harness.all(level, cDragon.class).get(0);
		Harness.step(10);
		assertEquals(168, dragon.getY(), 0);
		
		player.setX(65 * 24);
		Harness.step(3);
		// Two tiles away, the dragon rises 6 pixels an update, so 3 updates give 18.
		assertEquals(168 - 18, dragon.getY(), 0);
		Harness.step(20);
		assertEquals(168 - 48, dragon.getY(), 0);
		
		player.setX(61 * 24);
		Harness.step(20);
		assertEquals(168, dragon.getY(), 0);
		
		// its sprite, cut taller as it rises, is drawn taller at once
		Sprite sprite = scLevel.sprDragonLeft;
		sprite.setSubRect(56, 48, 8, 5);
		// 5 sheet rows times 3 is 15 game pixels; the span between these two vertex entries must
		// be that height in clip units.
		assertEquals(5 * 3 * Engine.getSingleton().getScreenYfraction(), sprite.vertices.get(4) - sprite.vertices.get(0), 1e-6);
	}
	
	@Test
	public void slugBossSpitsFasterAndFallsToTwentyBullets() throws Exception
	{
		scLevel level = Harness.launch();
		Harness.go(level, 81);	// screen 5: the slug boss at (82,3), its door at (88,6)
		List<cSlugBoss> bosses = Harness.all(level, cSlugBoss.class);
		assertEquals(1, bosses.size());
		cSlugBoss boss = bosses.get(0);
		
		int slimes = 0, firstSpit = 0, lastSpit = 0, gap = 0, shots = 0;
		for (int i = 1; i < 200 && !boss.getDestroyed(); i++)
		{
			// a shot every 6 updates from update 61 on, each after the boss's 5 hurt updates
			if (i > 60 && i % 6 == 1)
			{
				Harness.hold(Harness.ACTION);
				shots++;
			} else
			{
				Harness.lift(Harness.ACTION);
			}
			Harness.step(1);
			int now = Harness.all(level, cSlime.class).size();
			// A rise in the slime count marks a spit; gap holds the number of updates since the
			// spit before it.
			if (now > slimes)
			{
				firstSpit = firstSpit == 0 ? i : firstSpit;
				gap = i - lastSpit;
				lastSpit = i;
			}
			slimes = now;
		}
		assertTrue(boss.getDestroyed());
		assertEquals(0, boss.getHP());
		assertEquals(20, shots);
		assertEquals(60, firstSpit);
		assertEquals(4, gap);	// the last spits, below 5 HP, come every 4 updates
		assertEquals(Tiles.NONE, level.getLevelData().get(82, 3));
		assertEquals(Tiles.DOOR_OPENED, level.getLevelData().get(88, 6));
	}
}
