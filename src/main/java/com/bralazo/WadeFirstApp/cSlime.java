package com.bralazo.WadeFirstApp;

import javax.microedition.khronos.opengles.GL10;

/**
 * The slime is the most basic enemy.
 * It hurts the player on contact, depending on its color.
 * It is destroyed by bullets and super bullets.
 * It walks on the ground and turns around at platform edges, walls and screen borders.
 * 
 * @see cEntity
 * @see scLevel
 * 
 */
public class cSlime extends cEntity{
	float
		frame,hspeed;
	char
		color;
	
	public cSlime(scLevel lvl,float xx,float yy,char tileColor,float hs){
		if(tileColor==Colors.GRAY){
			type="nothing";
			x=xx;
			y=yy;
			frame=0;
		}else{
			type="slime";
		}
		x=xx;
		y=yy;
		int i=(int)Math.floor(Math.random()*2);
		int hsTab[]={-2,2};
		hspeed=hsTab[i];
		level=lvl;
		destroyed=false;
		hitbox(24,24);
		color=tileColor;
		frame=0;

		hspeed=hs;
	}
	public cSlime(scLevel lvl,float xx,float yy,char tileColor){
		if(tileColor==Colors.GRAY){
			type="nothing";
			x=xx;
			y=yy;
			frame=0;
		}else{
			type="slime";
		}
		x=xx;
		y=yy;
		int i=(int)Math.floor(Math.random()*2);
		int hsTab[]={-2,2};
		hspeed=hsTab[i];
		level=lvl;
		destroyed=false;
		hitbox(24,24);
		color=tileColor;
		frame=0;
	}
	
	public void update(){
		
		// slimes of color 11 stay inert
		if(color!=Colors.GRAY){

			// turn around at screen borders, walls and platform edges
			if( Math.floor((x+(hspeed*12)) / 360.0f)==Math.floor(x/360.0f)
				&& !collideSolidTerrain(x + hspeed, y)
				&& (collideSolidTerrain(x + (hspeed*6), y+1) || !collideSolidTerrain(x, y+1))
			)
			{
				x=x+hspeed;
			}else{
				hspeed=hspeed*-1;
			}
			cEntity e=null; 
			if((e = collide("bullet",x,y))!=null){
				destroyed=true;
				level.add(new cSparkle(level,x,y,color));
				e.destroy();
			}
			else if(( e = collide("superbullet", x, y))!=null){
				destroyed=true;
				level.add(new cSparkle(level,x,y,color));
				e.destroy();
			}else{
				if(vspeed>=0){
					vspeed=vspeed+0.45f;
				}else{
					vspeed=vspeed+0.275f;
				}
				
				y=y+vspeed;
				if(vspeed>8){
					vspeed=8;
				}
				if( collideSolidTerrain(x, y + vspeed) )
				{
					if(vspeed>0){
						y=(float)(Math.floor((y+vspeed) / 24.0f)*24);
						vspeed=0;
					}
					else if(vspeed<0){
						y=(float)(Math.ceil((y+vspeed) / 24.0f)*24);
						vspeed=0;
					}
				}
				frame=frame+0.25f;
				if(frame>=2){
					frame=frame-2;
				}

			}
		}
	}
	public void render(GL10 gl){
		if(hspeed<0){
			level.renderSprite(gl, scLevel.sprSlimeLeft[(int)Math.floor(frame)], (float)Math.floor(x), (float)Math.floor(y), color);
		}else{
			level.renderSprite(gl, scLevel.sprSlimeRight[(int)Math.floor(frame)], (float)Math.floor(x), (float)Math.floor(y), color);
		}
	}
	
	public float getHspeed(){return hspeed;}
	public int getAttackStrength(){
		int i=0;
		switch(color){
		case Colors.RED: i=3;break;
		case Colors.GREEN:
		case Colors.LIME:
			i=1;
			break;
		}
		return i;
	}
	public char getColor(){
		return color;
	}
}
