/*
 * Pairs a tile ID with an IntRect; the constructor leaves both unset.
 */
package com.bralazo.WadeFirstApp;

public class TileInfo
{
	public IntRect rect;
	public char id;
	public TileInfo() { }
}
