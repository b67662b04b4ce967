package com.bralazo.WadeFirstApp;

import javax.microedition.khronos.opengles.GL10;

/**
 * Short animation created when a bullet destroys a slime, drawn in the slime's color.
 * 
 * @see cSlime
 * @see scLevel
 * 
 */

public class cSparkle extends cEntity {

	private char
		color;
	private float
		frame;
	
	cSparkle(scLevel lvl,float xx,float yy,char tileColor){
		x=xx;
		y=yy;
		level=lvl;
		destroyed=false;
		color=tileColor;
		frame=0;
	}
	
	public void update(){
		frame=frame+0.25f;
		// Frame grows 0.25 per update, so the sparkle is destroyed after 12 updates, having shown
		// sprSparkle frames 0 to 2.
		if(frame>=3){
			destroyed=true;
		}
	}
	
	public void render(GL10 gl){
		level.renderSprite(gl, scLevel.sprSparkle[(int)Math.floor(frame)], x, y,color);
	}

}
