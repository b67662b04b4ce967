/*
 * Runs a tile-based level. start builds a tile table, loads level data and cuts every sprite from
 * one texture sheet. update advances entities and switches screens, and render draws tiles,
 * entities and a health bar. The world is split into screens of 15 by 8 tiles (360 by 192 pixels),
 * and only the current screen has a live entity list. Up to four recently left screens are kept in
 * three parallel vectors, and the three most recent keep updating. start must run before update or
 * render because it creates every vector and sprite they use, and a death flows from hurtPlayer
 * through a sparkle entity into resetWorldDueToPlayerDeath.
 */
package com.bralazo.WadeFirstApp;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class scLevel extends Screen {
	private Sprite spr;
	private cPlayer player;
	private Sprite sprLander;
	
	/**
	 * Bit set of collected powerups: obtainPowerup ORs bits in and hasPowerup tests them.
	 */
	private int powerups;
	
	private GLtexture texSuper;
	/**
	 * These static sprite tables are readable without an scLevel reference and are rebuilt each
	 * time start runs.
	 */
	public static Sprite [] sprPortals; // 6
	public static Sprite [] sprPlayerRight; // 2
	public static Sprite [] sprPlayerLeft; // 2
	public static Sprite sprOverlay;
	
	public static Sprite [] sprMagma; // 4 (fourth's the same as the second)
	public static Sprite [] sprOrb; // 4 (fourth's the same as the second)
	public static Sprite [] sprBullet; // 4
	public static Sprite [] sprSuperBullet; // 3
	public static Sprite [] sprSparkle; // 3
	
	public static Sprite [] sprSlimeLeft; // 2
	public static Sprite [] sprSlimeRight; // 2
	public static Sprite [] sprCrawlerLeft; // 2
	public static Sprite [] sprCrawlerRight; // 2
	public static Sprite [] sprTexture; // 32
	public static Sprite [] sprHealthbar; // 5
	public static Sprite sprSlugBoss; // 1
	public static Sprite sprDragonLeft; // 1
	public static Sprite sprDragonRight; // 1
	
	/**
	 * Top-left world pixel of the current screen, set to multiples of 360 and 192 by update and
	 * resetWorldDueToPlayerDeath.
	 */
	public int viewX;
	public int viewY;
	/**
	 * The view from before this update, compared against the new view to detect a screen change.
	 */
	private int viewXprevious;
	private int viewYprevious;
	/**
	 * Fractional animation counters; their floor is the frame index.
	 */
	private float portalFrame;
	private float magmaFrame;
	/**
	 * These three vectors are parallel: index i in each describes the same stored screen, and
	 * index 0 is the most recently left one.
	 */
	private Vector <Vector <cEntity> > chunkEntities;
	private Vector <Vector2i> chunkPositions;
	private Vector <Vector2f> chunkSpawns;
	/**
	 * Where the player entered the current screen; it is stored as that screen's spawn when the
	 * screen is pushed.
	 */
	Vector2f playerEntracePosLast;
	private int playerHP;
	private int playerMaxHP;
	private float orbFrame;
	private cBoss currentBoss;
	/**
	 * Non-null from a death in hurtPlayer until update sees the sparkle destroyed and resets the
	 * world.
	 */
	private cSparkle playerDeathSparkle;
	
	private Game game;
	private LevelData leveldata;
	/**
	 * Live entities of the current screen only; screen changes and respawns put the player at
	 * index 0.
	 */
	private Vector <cEntity> entities;
	
	protected Vector <TileInfo> vecTiles;
	protected TileInfo GenTile(char idd, int textureposition) { return GenTile( idd, textureposition, 8 ); }
	public Vector <cEntity> getEntities() {return entities;}
	public LevelData getLevelData() { return leveldata; }
	/**
	 * Maps a cell index on a 64-pixel-wide sheet to a pixel rect, counting across then down. Size
	 * 8 gives 8 cells per row, so position 16 gives (0,16); size 32 gives 2 per row, so position
	 * 10 gives (0,160).
	 */
	protected TileInfo GenTile(char idd, int textureposition, int size) {
		TileInfo t = new TileInfo();
		int x = size * (textureposition % (64/size));
		int y = size * (textureposition / (64/size));
		t.id = idd;
		t.rect = new IntRect(x,y,size,size);
		vecTiles.add(t);
		return t;
	}
	/**
	 * Linear search that returns the first rect registered for the id; an unregistered id gets a
	 * zero-size rect.
	 */
	IntRect GetTileIntRect(char d) {
		for (int i=0; i < vecTiles.size(); i++) {
			if (vecTiles.get(i).id == d)
				return vecTiles.get(i).rect;
		}
		return new IntRect(0,0,0,0);
	}
	
	public scLevel(Game g) {
		game = g;
		leveldata = new LevelData();
		powerups = Powerups.NONE;
	}
	@Override
	public void start() {
		// Everything is allocated here rather than in the constructor, so each call to start
		// rebuilds the level state.
		vecTiles = new Vector<TileInfo>();
		entities = new Vector<cEntity>();
		chunkPositions = new Vector<Vector2i>();
		chunkEntities = new Vector <Vector <cEntity> >();
		chunkSpawns = new Vector <Vector2f>();
		playerDeathSparkle = null;
		
		GenTile( Tiles.NONE, 0x7ffffffe );
		GenTile( Tiles.PLAYER, 2 );
		GenTile( Tiles.PLAYER2, 3 );
		GenTile( Tiles.STONE, 16 );
		GenTile( Tiles.DOOR, 20 );
		GenTile( Tiles.DOOR_OPENED, 0x7ffffffe );
		
		GenTile( Tiles.PORTAL, 32 );
		GenTile( Tiles.STEEL, 17 );
		GenTile( Tiles.STEEL_HORZ, 24 );
		GenTile( Tiles.STEEL_VERT, 25 );
		GenTile( Tiles.SWITCH_OFF, 6 );
		GenTile( Tiles.SWITCH_ON, 7 );
		GenTile( Tiles.SQUIGGLEFLOOR, 28 );
		GenTile( Tiles.BUBBLEFLOOR, 29 );
		GenTile( Tiles.LANDER, 0,16 );
		GenTile( Tiles.SLIME, 4 );
		GenTile( Tiles.CRAWLER, 15 );
		GenTile( Tiles.POWERUP_JUMP, 13 );
		
		GenTile( Tiles.STONEPILLAR, 30 );
		GenTile( Tiles.ENERGYHOLE_OFF, 38 );
		GenTile( Tiles.ENERGYHOLE_ON, 39 );
		
		GenTile( Tiles.MAGMA, 48 );
		GenTile( Tiles.BULLET, 51 );
		GenTile( Tiles.SUPERBULLET, 57 );
		GenTile( Tiles.SLUGBOSS, 10,32 );
		GenTile( Tiles.DRAGON, 55 );
		GenTile( Tiles.POWERUP_SHOT, 62 );
		GenTile( Tiles.STRONGIUM, 71 );
		GenTile( Tiles.ORB, 45 );
		GenTile( Tiles.DEATH, 70 );
		
		leveldata.loadFromResource(R.drawable.savedata);
		
		// Every sprite below is cut from this one texture, which is bound at the end of start.
		texSuper = new GLtexture(Engine.getSingleton().getGLContext(), "8bitnaut.png");
		
		sprLander = new Sprite(texSuper, 0, 0, 16, 16);
		sprLander.setScale(3, 3);
		sprLander.setColorFromPointer(Colors.colorData(Colors.DKGRAY));
		sprPortals = new Sprite[6];
		for (int i=0; i < 6; i++) {
			// Portal frames are six cells side by side, so frame i starts 8*i pixels right of the
			// PORTAL tile.
			sprPortals[i] = new Sprite(texSuper, GetTileIntRect(Tiles.PORTAL).Left+(i*8), GetTileIntRect(Tiles.PORTAL).Top,
					GetTileIntRect(Tiles.PORTAL).Width, GetTileIntRect(Tiles.PORTAL).Height);
			sprPortals[i].setScale(3, 3);
		}
		sprMagma = new Sprite[4];
		// Only three distinct frames are cut; index 3 is later aliased to frame 1, so the
		// four-step cycle plays 0,1,2,1.
		for (int i=0; i < 3; i++) {
			sprMagma[i] = new Sprite(texSuper, GetTileIntRect(Tiles.MAGMA).Left+(i*8), GetTileIntRect(Tiles.MAGMA).Top,
					GetTileIntRect(Tiles.MAGMA).Width, GetTileIntRect(Tiles.MAGMA).Height);
			sprMagma[i].setScale(3, 3);
		}
		sprBullet = new Sprite[4];
		for (int i=0; i < 4; i++) {
			sprBullet[i] = new Sprite(texSuper, GetTileIntRect(Tiles.BULLET).Left+(i*8), GetTileIntRect(Tiles.BULLET).Top,
					GetTileIntRect(Tiles.BULLET).Width, GetTileIntRect(Tiles.BULLET).Height);
			sprBullet[i].setScale(3, 3);
		}
		sprSuperBullet = new Sprite[3];
		for (int i=0; i < 3; i++) {
			// Starts two cells (16 pixels) right of the SUPERBULLET tile.
			sprSuperBullet[i] = new Sprite(texSuper, 16+GetTileIntRect(Tiles.SUPERBULLET).Left+(i*8), GetTileIntRect(Tiles.SUPERBULLET).Top,
					GetTileIntRect(Tiles.SUPERBULLET).Width, GetTileIntRect(Tiles.SUPERBULLET).Height);
			sprSuperBullet[i].setScale(3, 3);
		}
		sprSparkle = new Sprite[3];
		for (int i=0; i < 3; i++) {
			// Starts one 8-pixel cell left of the SUPERBULLET tile, so the sparkle frames overlap
			// the start of that row.
			sprSparkle[i] = new Sprite(texSuper, GetTileIntRect(Tiles.SUPERBULLET).Left+((i-1)*8), GetTileIntRect(Tiles.SUPERBULLET).Top,
					GetTileIntRect(Tiles.SUPERBULLET).Width, GetTileIntRect(Tiles.SUPERBULLET).Height);
			sprSparkle[i].setScale(3, 3);
		}
		sprSlimeLeft = new Sprite[2];
		sprSlimeRight = new Sprite[2];
		for (int i=0; i < 2; i++) {
			// Slime frames stack downward, and the right-facing ones are the same cells mirrored.
			sprSlimeLeft[i] = new Sprite(texSuper, GetTileIntRect(Tiles.SLIME).Left, GetTileIntRect(Tiles.SLIME).Top+(i*8),
					GetTileIntRect(Tiles.SLIME).Width, GetTileIntRect(Tiles.SLIME).Height);
			sprSlimeLeft[i].setScale(3, 3);
			sprSlimeRight[i] = new Sprite(texSuper, GetTileIntRect(Tiles.SLIME).Left, GetTileIntRect(Tiles.SLIME).Top+(i*8),
					GetTileIntRect(Tiles.SLIME).Width, GetTileIntRect(Tiles.SLIME).Height);
			sprSlimeRight[i].setScale(3, 3);
			sprSlimeRight[i].setHFlip(true);
		}
		sprCrawlerLeft = new Sprite[2];
		sprCrawlerRight = new Sprite[2];
		for (int i=0; i < 2; i++) {
			// Crawler frames run leftward from the CRAWLER tile.
			sprCrawlerLeft[i] = new Sprite(texSuper, GetTileIntRect(Tiles.CRAWLER).Left-(i*8), GetTileIntRect(Tiles.CRAWLER).Top,
					GetTileIntRect(Tiles.CRAWLER).Width, GetTileIntRect(Tiles.CRAWLER).Height);
			sprCrawlerLeft[i].setScale(3, 3);
			sprCrawlerRight[i] = new Sprite(texSuper, GetTileIntRect(Tiles.CRAWLER).Left-(i*8), GetTileIntRect(Tiles.CRAWLER).Top,
					GetTileIntRect(Tiles.CRAWLER).Width, GetTileIntRect(Tiles.CRAWLER).Height);
			sprCrawlerRight[i].setScale(3, 3);
			sprCrawlerRight[i].setHFlip(true);
		}
		sprOrb = new Sprite[4];
		for (int i=0; i < 3; i++) {
			sprOrb[i] = new Sprite(texSuper, GetTileIntRect(Tiles.ORB).Left+(i*8), GetTileIntRect(Tiles.ORB).Top,
					GetTileIntRect(Tiles.ORB).Width, GetTileIntRect(Tiles.ORB).Height);
			sprOrb[i].setScale(3, 3);
		}
		sprOrb[3] = sprOrb[1];
		{ // player sprite
			sprPlayerRight = new Sprite[2];
			sprPlayerLeft = new Sprite[2];
			for (int i=0; i < 2; i++) {
				// Player frames are placed by hand: the right-facing column sits at x=16 and the
				// left-facing column at x=24, two rows each.
				sprPlayerRight[i] = new Sprite(texSuper, 16, (i*8), 8, 8);
				sprPlayerRight[i].setScale(3, 3);
				sprPlayerRight[i].setColorFromPointer(Colors.colorData(Colors.CYAN));
				sprPlayerLeft[i] = new Sprite(texSuper, 24, (i*8), 8, 8);
				sprPlayerLeft[i].setScale(3, 3);
				sprPlayerLeft[i].setColorFromPointer(Colors.colorData(Colors.CYAN));
			}
		}
		sprMagma[3] = sprMagma[1];
		sprTexture = new Sprite[32];
		// sprTexture is indexed by tile id and GetTileIntRect(i) looks up id i, so each slot holds
		// the sprite of the tile whose id is i. With 30 registered tiles, slots 0 to 29 are filled
		// and the rest stay null, which renderTile relies on.
		for (char i=0; i <= 32 && i < vecTiles.size(); i++) {
			sprTexture[i] = new Sprite(texSuper, GetTileIntRect(i).Left, GetTileIntRect(i).Top,
					GetTileIntRect(i).Width, GetTileIntRect(i).Height);
			sprTexture[i].setScale(3, 3);
		}
		sprHealthbar = new Sprite[5];
		for (int i=0; i < 5; i++) {
			// Health-bar pieces are five 2-pixel-wide slices side by side at y=128, each 6 pixels
			// wide after scaling.
			sprHealthbar[i] = new Sprite(texSuper, i*2, 32*4, 2, 8);
			sprHealthbar[i].setScale(3, 3);
		}
		sprSlugBoss = new Sprite(texSuper, GetTileIntRect(Tiles.SLUGBOSS).Left, GetTileIntRect(Tiles.SLUGBOSS).Top,
				GetTileIntRect(Tiles.SLUGBOSS).Width, GetTileIntRect(Tiles.SLUGBOSS).Height);
		sprSlugBoss.setScale(3,3);
		
		sprDragonLeft = new Sprite(texSuper, GetTileIntRect(Tiles.DRAGON).Left, GetTileIntRect(Tiles.DRAGON).Top,
				GetTileIntRect(Tiles.DRAGON).Width, GetTileIntRect(Tiles.DRAGON).Height*2);
		sprDragonLeft.setScale(3,3);
		sprDragonRight = new Sprite(texSuper, GetTileIntRect(Tiles.DRAGON).Left, GetTileIntRect(Tiles.DRAGON).Top,
				GetTileIntRect(Tiles.DRAGON).Width, GetTileIntRect(Tiles.DRAGON).Height*2);
		sprDragonRight.setHFlip(true);
		sprDragonRight.setScale(3,3);
		
		
		// Tile coordinates become pixels at 24 per tile, an 8-pixel cell at scale 3.
		player = new cPlayer(this, leveldata.getPlayerStart().x*24, leveldata.getPlayerStart().y*24);
		entities.add(player);
		// The start screen's entry point is the player's start.
		playerEntracePosLast = new Vector2f(player.getX(), player.getY());
		
		spr = new Sprite(texSuper, 0, 16, 8, 8);
		spr.setPosition(0,0); spr.setColorFromPointer(Colors.colorData(Colors.GRAY));
		spr.setScale(3,3);
		
		sprOverlay = new Sprite(texSuper, 0,6*32,120*4,80*4);
		sprOverlay.setPosition(0,0); sprOverlay.setColorFromPointer(Colors.colorData(Colors.WHITE));
		
		// The sheet is bound once here, and all later draws rely on it staying bound.
		Engine.getSingleton().getGLContext().glBindTexture(GL10.GL_TEXTURE_2D,texSuper.getTexture());
		viewXprevious = 0;
		viewYprevious = 0;
		powerups = Powerups.NONE;
		playerHP = 5;
		playerMaxHP = 5;
		portalFrame = 0;
		magmaFrame = 0;
		orbFrame = 0;
	}
	public Game getGame() { return game; }
	@Override
	public void update() {
		viewXprevious = viewX;
		viewYprevious = viewY;
		for (int j=0; j < 3; j++) // keep the most recent chunks updated
			if (j < chunkEntities.size())
				for (int i=0; i < chunkEntities.get(j).size(); i++) {
					cEntity e = chunkEntities.get(j).get(i);
					e.update();
					// Stepping i back after a removal keeps the following entity from being
					// skipped.
					if (e.getDestroyed()) {
						chunkEntities.get(j).remove(i); i--;
					}
				}
		for (int i=0; i < entities.size(); i++) {
			cEntity e = entities.get(i);
			e.update();
			// Any entity's update can destroy the player, so this is checked after each one.
			if (player != null)
				if (player.getDestroyed())
					player = null;
			if (playerDeathSparkle != null)
				if (playerDeathSparkle.getDestroyed()) {
					float x = playerDeathSparkle.getX(), y = playerDeathSparkle.getY(); 
					playerDeathSparkle = null;
					// The reset replaces the entities vector, so iteration over the old one must
					// stop here.
					resetWorldDueToPlayerDeath(x,y);
					break;
				}
			if (e.getDestroyed()) {
				// The boss reference is cleared only when some destroyed entity is being removed.
				if (currentBoss != null)
					if (currentBoss.getDestroyed())
						currentBoss = null;
				entities.remove(i);
				i--;
			}
		}
		// At 0.2 per update each portal or orb frame lasts about five updates; magma at 0.02 lasts
		// about fifty.
		portalFrame += 0.2f; if (portalFrame >= 6.0f) portalFrame -= 6.0f;
		orbFrame += 0.2f; if (orbFrame >= 4.0f) orbFrame -= 4.0f;
		magmaFrame += 0.02f; if (magmaFrame >= 4.0f) magmaFrame -= 4.0f;
		if (player != null) {
			// The view snaps to the screen holding the player: x=400, y=100 gives viewX 360 and
			// viewY 0, so nextX is 15 and nextY is 0.
			viewX = (int)(360.0 * Math.floor(player.getX() / 360f));
			viewY = (int)(192.0 * Math.floor(player.getY() / 192f) );
			int nextX = (int)Math.floor(viewX/24);
			int nextY = (int)Math.floor(viewY/24);
			if (viewX != viewXprevious || viewY != viewYprevious) {
				int pos = 0;
				cPlayer playerPtr = null;
				// The player is pulled out so it is not stored with the screen it leaves; setting
				// i to size ends the search.
				for (int i=0; i < entities.size(); i++) {
					if (entities.get(i).getType() == "player") {
						playerPtr = (cPlayer)(entities.get(i));
						entities.remove(i);
						i = entities.size();
					}
				}
				// Stores the left screen with its view and entry point; pushChunk trims the store
				// to four screens.
				pushChunk(entities, viewXprevious, viewYprevious, playerEntracePosLast);
				playerEntracePosLast = new Vector2f(player.getX(), player.getY());
				if (playerEntracePosLast.x - viewX > 360)
					playerEntracePosLast.x = (int)(Math.floor(playerEntracePosLast.x / 24) * 24);
				if (playerEntracePosLast.y - viewY > 192)
					playerEntracePosLast.y = (int)(Math.floor(playerEntracePosLast.y / 24) * 24);
				// A revisited screen's stored entities become live again, and its record is
				// removed from all three vectors so they stay aligned.
				if (hasVisitedChunk(viewX, viewY)) {
					pos = getChunkPointerPosition(viewX, viewY);
					entities = chunkEntities.get(pos);
					chunkEntities.remove(pos);
					chunkPositions.remove(pos);
					chunkSpawns.remove(pos);
				} else { // first visit.
					populateChunk(nextX,nextY);
				}
				// The player goes back in at the front of whichever list is now live.
				entities.add(0, playerPtr);
			}
		}
	}
	@Override
	public void render(GL10 gl) {
		// Draws the 15 by 8 tiles of the current screen, starting from its top-left tile.
		int xtile = (int)Math.floor(viewX/24);
		int ytile = (int)Math.floor(viewY/24);
		for (int i=xtile; i < xtile+15; i++) {
			for (int j=ytile; j < ytile+8; j++) {
				switch(leveldata.get(i,j)) {
				// These tiles draw nothing here; the spawn tiles among them are drawn by the
				// entities they created.
				case Tiles.NONE:
				case Tiles.DOOR_OPENED:
				case Tiles.SLUGBOSS:
				case Tiles.SLIME:
				case Tiles.CRAWLER:
				case Tiles.DEATH:
					break;
				case Tiles.PORTAL:
					renderSprite(gl, sprPortals[(int)Math.floor(portalFrame)], i*24, j*24, leveldata.getColor(i,j));
					break;
				case Tiles.MAGMA:
				case Tiles.DRAGON:
					renderSprite(gl, sprMagma[(int)Math.floor(magmaFrame)], i*24, j*24, Colors.WHITE);
					break;
				case Tiles.ORB:
					renderSprite(gl, sprOrb[(int)Math.floor(orbFrame)], i*24, j*24, Colors.YELLOW);
					break;
				default:
					renderTile(gl, leveldata.get(i,j), i*24, j*24, leveldata.getColor(i,j));
					break;
				}
			}
		}
		for (int i=0; i < entities.size(); i++)
			entities.get(i).render(gl);
		{
			// Draws a left cap at x=63, one slot per max HP at j*6+66, then a right cap. With max
			// 5, max/4 is 1: at HP 1, slot 0 uses sprite 2 and slots 1 to 4 use sprite 1; at HP 3,
			// slots 0 to 2 use sprite 4 and slots 3 and 4 use sprite 1. The cap lands at 96.
			sprHealthbar[0].setPosition(63, 0);
			sprHealthbar[0].draw(gl);
			int j=0;
			for (j=0; j < playerMaxHP; j++) {
				if (j+1 > playerHP) {
					sprHealthbar[1].setPosition(j*6+66, 0);
					sprHealthbar[1].draw(gl);
				} else if (j+1 <= playerMaxHP/4 && 
						playerHP <= playerMaxHP/4) {
					sprHealthbar[2].setPosition(j*6+66, 0);
					sprHealthbar[2].draw(gl);
				} else {
					sprHealthbar[4].setPosition(j*6+66, 0);
					sprHealthbar[4].draw(gl);
				}
			}
			sprHealthbar[3].setPosition(j*6+66, 0);
			sprHealthbar[3].draw(gl);
		}
		// The overlay is drawn last so it sits over everything else.
		sprOverlay.draw(gl);
	}
	public void renderSprite(GL10 gl, Sprite spr, float x, float y, char color) {
		// World to screen: subtract the view and offset by (60,24), so world x 384 with viewX 360
		// draws at 84.
		spr.setPosition( 60 + x - viewX, 24 + y - viewY );
		spr.setColorFromPointer(Colors.colorData(color));
		spr.draw(gl);
	}
	public void renderTile(GL10 gl, char tile, float x, float y, char color) {
		sprTexture[tile].setPosition( 60 + x - viewX, 24 + y - viewY );
		sprTexture[tile].setColorFromPointer(Colors.colorData(color));
		sprTexture[tile].draw(gl);
	}
	public void obtainPowerup(int pwrup) { powerups |= pwrup; }
	/**
	 * True if any bit of pwrup is held.
	 */
	public boolean hasPowerup(int pwrup) { return (powerups&pwrup)>0; }
	public cEntity add(cEntity e) {
		entities.add(e);
		return e;
	}
	public void hurtPlayer(int strength) {
		// HP 5 hit for 2 drops to 3, but HP 2 hit for 2 kills instead of reaching 0; HP is left as
		// it is until the reset refills it.
		if (playerHP > strength) {
			playerHP -= strength;
		} else {
			playerDeathSparkle = (cSparkle) add(new cSparkle(this, player.getX(), player.getY(), player.getColor()));
			player.destroy();
		}
	}
	public int getPlayerHP() {
		return playerHP;
	}
	public void pushChunk(Vector <cEntity> vec, int xview, int yview, Vector2f spawn) {
		// Newest at index 0, so trimming from the end drops the oldest.
		chunkEntities.add(0, vec);
		chunkPositions.add(0, new Vector2i(xview,yview));
		chunkSpawns.add(0, spawn);
		clearChunkVectors(4);
	}
	/**
	 * Trims all three parallel vectors from the end down to limit; a limit of 0 empties them.
	 */
	public void clearChunkVectors(int limit) {
		while (chunkEntities.size() > limit) {
			for (int i=0; i < chunkEntities.get(chunkEntities.size()-1).size(); i++)
				chunkEntities.get(chunkEntities.size()-1).remove(i);
			chunkEntities.remove(chunkEntities.size()-1);
		}
		while (chunkPositions.size() > limit) {
			chunkPositions.remove(chunkPositions.size()-1);
		}
		while (chunkSpawns.size() > limit) {
			chunkSpawns.remove(chunkSpawns.size()-1);
		}
	}
	public boolean hasVisitedChunk(int xview, int yview) {
		return (getChunkPointerPosition(xview, yview) != -1);
	}
	/**
	 * Returns the index into the three parallel vectors, or -1 if the screen is not stored.
	 */
	public int getChunkPointerPosition(int xview, int yview) {
		for (int i=0; i < chunkPositions.size(); i++)
			if (chunkPositions.get(i).x == xview && chunkPositions.get(i).y == yview)
				return i;
		return -1;
	}
	public void resetWorldDueToPlayerDeath(float x, float y) {
		playerHP = playerMaxHP;
		float spawnx, spawny;
		// With a boss alive, the spawn is the entry point of the most recently left screen;
		// otherwise it is the oldest stored entry, falling back to the level start when nothing is
		// stored.
		if (chunkSpawns.size() > 0) {
			if (currentBoss != null) {
				spawnx = chunkSpawns.get(0).x;
				spawny = chunkSpawns.get(0).y;
			} else {
				spawnx = chunkSpawns.get(chunkSpawns.size()-1).x;
				spawny = chunkSpawns.get(chunkSpawns.size()-1).y;
			}
		} else {
			spawnx = leveldata.getPlayerStart().x*24;
			spawny = leveldata.getPlayerStart().y*24;
		}
		// Every stored screen is discarded, so all of them respawn fresh from tiles when visited.
		clearChunkVectors(0);
		// The screen filled is the one the player respawns in.
		int xx = (int)Math.floor(spawnx / 24);
		int yy = (int)Math.floor(spawny / 24);
		populateChunk(xx,yy);
		player = new cPlayer(this, spawnx, spawny);
		entities.add(0, player);
		// The view is set at once from the spawn, so the next render shows the respawn screen.
		viewX = (int)(360.0 * Math.floor(player.getX() / 360f));
		viewY = (int)(192.0 * Math.floor(player.getY() / 192f) );
		viewXprevious = viewX;
		viewYprevious = viewY;
	}
	public cPlayer getPlayerPtr() {
		return player;
	}
	void populateChunk(int xx, int yy) {
		// Aligns a tile coordinate to its screen's top-left tile: xx=20 and yy=10 give 15 and 8.
		int xs = (int)(15 * Math.floor(xx / 15f));
		int ys = (int)(8 * Math.floor(yy / 8f));
		// This replaces the live list, so callers first store the old list as update does, or
		// discard it as the reset does.
		entities = new Vector <cEntity>();
		for (int i=xs; i < xs+15; i++)
			for (int j=ys; j < ys+8; j++) {
				switch (leveldata.get(i,j)) {
				case Tiles.SLIME:
					add (new cSlime(this, i*24, j*24, leveldata.getColor(i,j)) );
					break;
				case Tiles.CRAWLER:
					add (new cCrawler(this, i*24, j*24, leveldata.getColor(i,j)) );
					break;
				case Tiles.SLUGBOSS:
					// Remembering the boss lets resetWorldDueToPlayerDeath pick the spawn
					// differently while it is alive.
					currentBoss = (cBoss)(add (new cSlugBoss(this, i*24, j*24, leveldata.getColor(i,j)) ));
					break;
				case Tiles.DRAGON:
					add (new cDragon(this, i*24,j*24, leveldata.getColor(i,j)));
				}
			}
		// Each new entity gets one update before the screen is first drawn.
		for (int i=0; i < entities.size(); i++)
			entities.get(i).update();
	}
}
