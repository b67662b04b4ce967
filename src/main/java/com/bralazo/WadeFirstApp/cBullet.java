/*
 * A projectile that moves sideways by its speed each tick and cycles through four sprite frames.
 * It destroys itself once it is off screen or inside solid terrain.
 */
package com.bralazo.WadeFirstApp;

import javax.microedition.khronos.opengles.GL10;

public class cBullet extends cEntity {

	private float frame;
	private float hspeed;

	// ctor
	public cBullet(scLevel lvl) {
		super();
		level = lvl;
		x = 0;
		y = 0;
		hspeed = 0;
		type = "bullet";
		destroyed = false;
		hitbox(6.0f, 6.0f, 9.0f, 9.0f);
	}

	// ctor
	public cBullet(scLevel lvl, float xx, float yy, float speed) {
		super();
		type = "bullet";
		x = xx;
		y = yy;
		hspeed = speed;
		level = lvl;
		destroyed = false;
		hitbox(6.0f, 6.0f, 9.0f, 9.0f);
	}

	// advances forward
	@Override
	public void update() {
		x += hspeed;
		Hitbox r = getHitbox();
		r.x = this.x;
		r.y = this.y;
		// Bullets outside the 384 by 216 area that starts at the level's view position are
		// dropped.
		Hitbox view = new Hitbox(level.viewX, level.viewY, 384,
				216);
		if (!r.collides(view)) {
			destroyed = true;
		} else if (collideSolidTerrain(x, y)) {
			destroyed = true;
		} else {
			// Half a frame per tick, so each of the four sprites shows for two ticks and a full
			// cycle takes eight.
			frame += 0.5f;
			if (frame >= 4) {
				frame -= 4;
			}
		}
	}

	@Override
	public void render(GL10 gl) {
		level.renderSprite(gl, scLevel.sprBullet[(int) Math.floor(frame)],
				x, y, Colors.YELLOW);
	}
}
