package com.bralazo.WadeFirstApp;

import javax.microedition.khronos.opengles.GL10;

/**
 * The slug boss spits out slimes, faster as its health drops.
 * It is hurt by bullets; when defeated, it activates the area tiles of its screen.
 * 
 * @see cSlime
 * @see cBoss
 * 
 */
public class cSlugBoss extends cBoss{
	
	int
		maxBarfTimer,barfTimer,
		hurtTimer;
	boolean
		hurtFlash;
	
	public cSlugBoss(scLevel lvl,float xx,float yy,char tileColor){
		if(tileColor==Colors.GRAY){
			type="nothing";
			x=xx;
			y=yy;
			barfTimer=0;
			maxBarfTimer=0;
			hurtTimer=0;
		}else{
			type="slugboss";
			x=xx;
			y=yy;
			hp=20;
			maxhp=20;
			barfTimer=0;
			maxBarfTimer=0;
			hurtTimer=0;
		}
		level=lvl;
		destroyed=false;
		color=tileColor;
		barfTimer=60;
	}
	
	public void update(){
		if(hurtTimer>0){
			hurtTimer--;
		}
		if(barfTimer>0){
			barfTimer--;
		}else{
			if(hp<5){
				barfTimer=3;
			}else{
				barfTimer=(int)(60.0f-(55.0f*(1-((float)hp/maxhp))));
			}
			level.add(new cSlime(level,x+57,y+57,Colors.GREEN,2));
		}
		hitbox(48,48,48,21);
		cEntity e = collide("bullet",x,y);
		if(e==null){
			hitbox(96,27,0,69);
			e=collide("bullet",x,y);
		}
		if(e!=null){
			if(hurtTimer==0){
				e.destroy();
				hp--;
				hurtTimer=5;
				if(hp==0){
					destroyed=true;
					level.getLevelData().set((int)Math.floor(x/24), (int)Math.floor(y/24),Tiles.NONE);
					// activate the area tiles of the boss's screen
					int xx,yy;
					xx=(int)(15*Math.floor(x / 360.0f));
					yy=(int)(8*Math.floor(y / 192.0f));
					for(int i=xx;i<xx+15;i++){
						for(int j=yy;j<yy+8;j++){
							if(level.getLevelData().get(i,j)==Tiles.DOOR){
								level.getLevelData().set(i,j,Tiles.DOOR_OPENED);
							}
						}
					}
				}
			}
		}
		hitbox(96,96);
	}
	public void render(GL10 gl){
		level.renderSprite(gl, scLevel.sprSlugBoss, x, y, hurtTimer > 0 ? Colors.WHITE : color);
		if(barfTimer<10){
			level.renderSprite(gl, scLevel.sprSlimeRight[0], x+57, y+57, Colors.GREEN);
		}
	}
}
