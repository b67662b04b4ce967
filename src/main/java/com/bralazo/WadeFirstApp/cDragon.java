/*
 * An enemy that rises up to 48 pixels above its start while the player is near and sinks back when
 * the player moves away. It is drawn facing the player, or facing left when there is no player.
 */
package com.bralazo.WadeFirstApp;

import javax.microedition.khronos.opengles.GL10;

public class cDragon extends cEntity {

	private static final int range = 3;
	private float ystart;
	private char color;

	// ctor
	public cDragon(scLevel lvl, float xx, float yy, char tileColor) {

		level = lvl;
		x = xx;
		y = yy;
		ystart = yy;
		type = "dragon";
		destroyed = false;
		hitbox(24, 48);
		color = tileColor;

	}

	// rises when the player is within range, sinks back otherwise
	@Override
	public void update() {

		// Action 1 is kept when there is no player or the player has exactly the same x, and it
		// leaves the dragon where it is.
		int action = 1;
		if (level.getPlayerPtr() != null) {
			if (level.getPlayerPtr().getX() < x) {
				if (level.getPlayerPtr().getX() >= x - 24
						* range) {
					action = 2;
				} else {
					action = 0;
				}
			} else if (level.getPlayerPtr().getX() > x) {
				// The extra 24 on the right covers the dragon's own 24-pixel width, so on both
				// sides the reach is three tiles past it.
				if (level.getPlayerPtr().getX() <= x + 24 + 24
						* range) {
					action = 2;
				} else {
					action = 0;
				}
			}
		}

		switch (action) {
		case 0:
			if (y < ystart) {
				y += 6;
			}
			break;
		case 2:
			// It moves 6 pixels a tick, so a full rise or fall takes eight ticks.
			if (y > ystart - 48) {
				y -= 6;
			}
			break;
		}
	}

	@Override
	public void render(GL10 gl) {
		if (level.getPlayerPtr() != null) {
			if (level.getPlayerPtr().getX() < x) {
				scLevel.sprDragonLeft.setSubRect(56, 48, 8,
						(ystart - y) / 3);
				level.renderSprite(gl, scLevel.sprDragonLeft, x, y, color);

			} else {
				scLevel.sprDragonRight.setSubRect(56, 48, 8,
						(ystart - y) / 3);
				level.renderSprite(gl, scLevel.sprDragonRight, x, y, color);

			}
		} else {
			scLevel.sprDragonLeft.setSubRect(56, 48, 8,
					(ystart - y) / 3);
			level.renderSprite(gl, scLevel.sprDragonLeft, x, y, color);

		}

	}

}
