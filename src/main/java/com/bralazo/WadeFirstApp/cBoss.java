/*
 * Boss entity base holding hit points, maximum hit points and a color, all read through getters.
 */
package com.bralazo.WadeFirstApp;

public class cBoss extends cEntity {
	protected int hp = 0;
	protected int maxhp = 0;
	protected char color;

	public cBoss() {
		super();
		destroyed = false;
	}
	
	public int getHP(){
		return hp;
	}
	public int getMaxHP(){
		return maxhp;
	}
	public char getColor(){
		return color;
	}
	
	
}
