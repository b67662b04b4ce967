/*
 * Base class for level entities: subclasses override update and render, and the shared helpers
 * test overlap against other entities and against the 24-pixel tile grid. Each test first moves
 * the entity's single mask to the queried position, so the mask holds the last spot queried, not
 * necessarily the entity's position. The tile tests check only the 3 by 3 tiles around the tile
 * that holds the queried point.
 */
package com.bralazo.WadeFirstApp;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class cEntity {
	protected String type;
	protected float x, y;
	/**
	 * Size and offset are set by hitbox, while x and y are overwritten by every collision query.
	 */
	private Hitbox mask;
	protected boolean destroyed;
	protected scLevel level;
	protected float hspeed, vspeed;

	/**
	 * Hitbox with no offset from the entity's position.
	 */
	protected void hitbox(float w, float h) {
		hitbox(w, h, 0, 0);
	}

	protected void hitbox(float w, float h, float xo, float yo) {
		mask.width = w;
		mask.height = h;
		mask.xoffset = xo;
		mask.yoffset = yo;
	}

	/**
	 * With no level set, every collision helper throws, since each one reads the level.
	 */
	public cEntity() {
		mask = new Hitbox();
		destroyed = false;
		level = null;
		hspeed = 0;
		vspeed = 0;
	}

	public cEntity(scLevel lvl) {
		mask = new Hitbox();
		destroyed = false;
		level = lvl;
		hspeed = 0;
		vspeed = 0;
	}

	public void update() {
	}

	public void render(GL10 gl) {
	}

	public void setPosition(Vector2f pt) {
		x = pt.x;
		y = pt.y;
	}

	public void setPosition(float xx, float yy) {
		x = xx;
		y = yy;
	}

	public Vector2f getPosition() {
		return (new Vector2f(x, y));
	}

	public void setX(float xx) {
		x = xx;
	}

	public float getX() {
		return (x);
	}

	public void setY(float yy) {
		y = yy;
	}

	public float getY() {
		return (y);
	}

	public Hitbox getHitbox() {
		return mask.clone();
	}

	public String getType() {
		return (type);
	}

	/**
	 * First other entity of type otherType overlapping this one placed at (xx, yy), or null.
	 */
	public cEntity collide(String otherType, float xx, float yy) {

		mask.x = xx;
		mask.y = yy;
		Vector<cEntity> vec = level.getEntities();
		// Returns the first overlapping match in list order. The entity itself is skipped even if
		// its type matches.
		for (int i = 0; i < vec.size(); i++) {
			cEntity e = vec.get(i);
			if (e != this) {
				String t = e.getType();
				if (t == otherType) {
					Hitbox r = e.getHitbox();
					if (mask.collides(r)) {
						return (e);
					}
				}
			}
		}
		return (null);
	}

	public void collideInto(String otherType, float xx, float yy, Vector<cEntity> vec) {
	}

	public boolean collideSolidTerrain(float xx, float yy) {
		mask.x = xx;
		mask.y = yy;
		LevelData data = level.getLevelData();
		Hitbox r = new Hitbox();
		// Example: xx = 50 gives tile column 2, so columns 1 to 3, pixels 24 to 95, are checked.
		int curTileX = (int) Math.floor((xx) / 24.0f);
		int curTileY = (int) Math.floor((yy) / 24.0f);

		// check the 3x3 block of tiles around the position
		for (int tilex = curTileX - 1; tilex <= curTileX + 1; tilex++) {
			for (int tiley = curTileY - 1; tiley <= curTileY + 1; tiley++) {
				if (data.tileIsSolid(tilex, tiley)) {
					r.x = tilex * 24;
					r.y = tiley * 24;
					r.width = 24.0f;
					r.height = 24.0f;

					if (mask.collides(r)) {
						return (true);
					}
				}

			}
		}
		return (false);
	}

	/**
	 * Uses the same scan as collideSolidTerrain but matches tiles equal to the given character
	 * instead of solid ones.
	 */
	public boolean collideTile(char tile, float xx, float yy) {

		mask.x = xx;
		mask.y = yy;
		LevelData data = level.getLevelData();
		Hitbox r = new Hitbox();
		int curTileX = (int) Math.floor((xx) / 24.0f);
		int curTileY = (int) Math.floor((yy) / 24.0f);

		for (int tilex = curTileX - 1; tilex <= curTileX + 1; tilex++) {
			for (int tiley = curTileY - 1; tiley <= curTileY + 1; tiley++) {
				if (data.get(tilex, tiley) == tile) {
					r.x = tilex * 24;
					r.y = tiley * 24;
					r.width = 24.0f;
					r.height = 24.0f;

					if (mask.collides(r)) {
						return (true);
					}
				}

			}
		}
		return (false);
	}

	/**
	 * Appends the coordinates, in tile units, of every overlapping tile equal to tile. vec is not
	 * cleared first and can gain up to nine entries per call.
	 */
	public void collideTileInto(char tile, float xx, float yy,
			Vector<Vector2i> vec) {

		mask.x = xx;
		mask.y = yy;
		LevelData data = level.getLevelData();
		Hitbox r = new Hitbox();
		int curTileX = (int) Math.floor((xx) / 24.0f);
		int curTileY = (int) Math.floor((yy) / 24.0f);

		for (int tilex = curTileX - 1; tilex <= curTileX + 1; tilex++) {
			for (int tiley = curTileY - 1; tiley <= curTileY + 1; tiley++) {
				if (data.get(tilex, tiley) == tile) {
					r.x = tilex * 24;
					r.y = tiley * 24;
					r.width = 24.0f;
					r.height = 24.0f;

					if (mask.collides(r)) {

						vec.add(new Vector2i(tilex, tiley));
					}
				}

			}
		}

	}

	/**
	 * Uses the same 3 by 3 scan, matching tiles that LevelData reports as action tiles.
	 */
	public boolean collideActionTile(float xx, float yy) {
		mask.x = xx;
		mask.y = yy;
		LevelData data = level.getLevelData();
		Hitbox r = new Hitbox();
		int curTileX = (int) Math.floor((xx) / 24.0f);
		int curTileY = (int) Math.floor((yy) / 24.0f);

		for (int tilex = curTileX - 1; tilex <= curTileX + 1; tilex++) {
			for (int tiley = curTileY - 1; tiley <= curTileY + 1; tiley++) {
				if (data.tileIsAction(tilex, tiley)) {
					r.x = tilex * 24;
					r.y = tiley * 24;
					r.width = 24.0f;
					r.height = 24.0f;

					if (mask.collides(r)) {
						return (true);
					}
				}

			}
		}
		return (false);

	}

	public boolean getDestroyed() {
		return (destroyed);
	}

	public void destroy() {
		destroyed = true;
	}
}
