package com.bralazo.WadeFirstApp;

// Tiles -- defines all tile types
public class Tiles
{
	/**
	 * These ids are the tile bytes stored by LevelData.set and matched in its isSolid, isActive
	 * and tileIsAction switches. The solid notes here must agree with isSolid.
	 */
	public static final char NONE			= 0;	// empty
	public static final char PLAYER			= 1;	// player start
	public static final char STONE			= 2;	// solid
	public static final char DOOR			= 3;	// solid
	public static final char PORTAL			= 4;	// not solid
	public static final char STEEL			= 5;	// solid
	public static final char STEEL_HORZ		= 6;	// solid
	public static final char STEEL_VERT		= 7;	// solid
	public static final char SWITCH_OFF		= 8;	// not solid
	public static final char SWITCH_ON		= 9;	// not solid
	public static final char SQUIGGLEFLOOR	= 10;	// solid
	public static final char BUBBLEFLOOR	= 11;	// solid
	/**
	 * No note here; isSolid treats these as not solid.
	 */
	public static final char LANDER			= 12;
	public static final char SLIME			= 13;
	public static final char CRAWLER		= 14;
	public static final char POWERUP_JUMP	= 15;	// not solid
	public static final char PLAYER2		= 16;	// player start #2 (multiplayer start)
	public static final char DOOR_OPENED	= 17;	// not solid
	public static final char STONEPILLAR	= 18;	// not solid
	public static final char ENERGYHOLE_OFF	= 19;	// not solid

	public static final char ENERGYHOLE_ON	= 20;	// not solid
	public static final char MAGMA			= 21;	// not solid
	public static final char BULLET			= 22;	// not solid
	public static final char SUPERBULLET	= 23;	// not solid
	public static final char SLUGBOSS		= 24;	// not solid
	public static final char DRAGON			= 25;	// not solid
	public static final char STRONGIUM		= 26;
	public static final char MAGMABOSS		= 27;	// not solid
	public static final char GHOSTBOSS		= 28;	// not solid
	/**
	 * Values 29 to 31 are listed out of order. Each id must stay unique, since LevelData switches
	 * on them.
	 */
	public static final char DEATH			= 31;	// not solid
	public static final char ORB			= 30;	// not solid
	public static final char POWERUP_SHOT	= 29;	// not solid
}
