/*
 * A ground enemy that walks toward the player, hops when a wall blocks it, falls under gravity and
 * bursts into a sparkle when a bullet or superbullet hits it. A gray crawler gets type "nothing"
 * and its update does nothing, so it stays where it was placed.
 */
package com.bralazo.WadeFirstApp;

import javax.microedition.khronos.opengles.GL10;

public class cCrawler extends cEntity {

	private float frame;
	private char color;

	// ctor
	public cCrawler(scLevel lvl, float xx, float yy, char tileColor) {

		if (tileColor == Colors.GRAY) {
			type = "nothing";
			x = xx;
			y = yy;
			frame = 0;

		} else {
			type = "crawler";
		}
		x = xx;
		y = yy;
		int[] a = { -2, 2 };

		// The starting direction is random, either -2 or 2, and holds until update sees the player
		// to its left or right.
		int randIndex = (int) Math.floor(Math.random() * 2.0);

		hspeed = a[randIndex];

		level = lvl;
		destroyed = false;
		hitbox(24, 24);
		color = tileColor;
		frame = 0;

	}

	// advances forward
	@Override
	public void update() {

		if (color != Colors.GRAY) {

			if (level.getPlayerPtr() != null) {
				if (level.getPlayerPtr().getX() < x) {
					hspeed = -2;
				} else if (level.getPlayerPtr().getX() > x) {
					hspeed = 2;
				}

			}

			// only walk while staying within the current 360px screen
			if ((int) Math.floor((x + hspeed * 12) / 360) == (int) Math.floor(x / 360)) {
				// Example for the screen check above: at x = 350 moving right, (350 + 24) / 360
				// floors to 1 but 350 / 360 floors to 0, so the crawler stops twelve steps short
				// of the edge.
				if (collideSolidTerrain(x + hspeed, y)) {
					// blocked: hop if standing on ground
					if (collideSolidTerrain(x, y + 1)) {
						vspeed = -4;
					}
				} else {
					x += hspeed;
				}
			}

			// Bullets are checked first and superbullets only when no bullet hit. A hit on either
			// skips this tick's gravity and animation.
			cEntity e = collide("bullet", x, y);
			if (e != null) {
				destroyed = true;
				level.add(new cSparkle(level, x, y, color));

				e.destroy();
			} else {
				e = collide("superbullet", x, y);
				if (e != null) {
					destroyed = true;

					level.add(new cSparkle(level, x, y, color));

					e.destroy();

				} else {
					y += vspeed;

					if (vspeed >= 0) {
						vspeed += 0.45;
					} else {
						vspeed += 0.275;
					}

					if (vspeed > 8) {
						vspeed = 8;
					}

					if (collideSolidTerrain(x, y + vspeed)) {
						if (vspeed > 0) {
							// Snaps down to a tile edge: y = 40 with vspeed 5 gives floor(45 / 24)
							// = 1, so y becomes 24.
							y = 24 * (float) (Math.floor((y + vspeed) / 24));

							vspeed = 0;
						} else if (vspeed < 0) {
							y = 24 * (float) (Math.ceil((y + vspeed) / 24));
							vspeed = 0;
						}
					}

					frame += 0.25;
					if (frame >= 2) {
						frame -= 2;
					}
				}
			}
		}
	}

	@Override
	public void render(GL10 gl) {
		if (hspeed < 0) {
			level.renderSprite(gl,
					scLevel.sprCrawlerLeft[(int) Math.floor(frame)], x, y,
					color);
		} else {
			level.renderSprite(gl,
					scLevel.sprCrawlerRight[(int) Math.floor(frame)], x, y,
					color);
		}
	}

	float getHspeed() {
		return hspeed;
	}

	/**
	 * Any color code other than red or lime deals 0.
	 */
	int getAttackStrength() {
		int amount = 0;
		switch (color) {
		case Colors.RED:
			amount = 3;
			break;
		case Colors.LIME:
			amount = 1;
			break;
		}
		return (amount);
	}

	char getColor() {
		return color;
	}
}
