package com.bralazo.WadeFirstApp;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * Bullet fired once powerup 2 is obtained.
 * It breaks the strong tiles it hits and is destroyed by them, by solid terrain or when leaving the view.
 * 
 * @see cBullet
 * 
 */
public class cSuperBullet extends cEntity{
	private float
		hspeed,
		frame;
	
	public cSuperBullet(scLevel lvl){
		level=lvl;
		x=0;
		y=0;
		hspeed=0;
		type="superbullet";
		destroyed=false;
		hitbox(18,18,3,3);
	}
	public cSuperBullet(scLevel lvl,float xx,float yy,float s){
		type="superbullet";
		x=xx;
		y=yy;
		hspeed=s;
		level=lvl;
		destroyed=false;
		hitbox(18,18,3,3);
	}
	public void update(){
		x=x+hspeed;
		Hitbox r=getHitbox();
		r.x=x;
		r.y=y;
		// A bullet whose hitbox leaves this 384 by 216 view rectangle is destroyed.
		Hitbox view=new Hitbox(level.viewX,level.viewY,384,216);
		if(r.collides(view)){
			Vector<Vector2i> vec=new Vector<Vector2i>();
			collideTileInto(Tiles.STRONGIUM,x, y, vec);
			boolean hitStrongium=false;
			// Every touched tile of this kind is cleared to 0 in the same update, then the bullet
			// is destroyed, so one shot can break several tiles but never passes them.
			while(vec.size()>0){
				hitStrongium=true;
				Vector2i pos=vec.lastElement();
				vec.remove(vec.lastElement());
				level.getLevelData().set(pos.x, pos.y,Tiles.NONE);
			}
			if(hitStrongium){
				destroyed=true;
				return;
			}
			if(collideSolidTerrain(x, y)){
				destroyed=true;
			}else{
				frame=frame+0.5f;
				if(frame>=3){
					frame=frame-3;
				}
			}
		}else{
			destroyed=true;
		}
	}
	public void render(GL10 gl){
		level.renderSprite(gl, scLevel.sprSuperBullet[(int)(Math.floor(frame))], x, y, Colors.VIOLET);
	}
}
