/*
 * Runs the player's per-frame logic. Each update reads input, moves the player in 3-pixel steps
 * that terrain and the slug boss block, and collects powerup tiles. A new action press either
 * works switches and portals or fires a bullet. Knockback, slime and magma damage, gravity and
 * landing are applied after that. Render picks one of two walk sprites for the facing direction
 * and draws them white while the hurt flash is on. Detecting a new press depends on actionLast
 * being stored as the very last step of update.
 */
package com.bralazo.WadeFirstApp;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * The player is the entity you play as. It interacts with enemies (slimes), the slug boss and the tilemap.
 * 
 * It can shoot bullets, pick up powerups, use switches and portals.
 * 
 * @see cEntity
 * @see scLevel
 * 
 */
public class cPlayer extends cEntity{
	/**
	 * Walk animation counter. It advances 0.1 per update and wraps within [0,2); below 1 draws
	 * sprite 0, otherwise sprite 1, and it is forced to 1 while airborne.
	 */
	private float
		frame;
	private boolean
		actionDown,
		actionLast,
		face,
		hurtFlash;
	private float
		vspeed;
	/**
	 * After a slime hit, hurtTimes counts the flash toggles still to come and hurtTick counts down
	 * to the next one, with each interval one update longer than the last. Starting at 5, nine
	 * toggles take 5+6+...+13 = 81 updates. During those updates no slime can hurt the player
	 * again.
	 */
	private int
		hurtTimes,
		hurtTick,
		maxHurtTick;
	private char
		color;
	
	/**
	 * actionDown, actionLast, face and maxHurtTick keep Java's defaults here, so this player
	 * starts facing left.
	 */
	public cPlayer(scLevel lvl){
		x=0;
		y=0;
		type="player";
		level=lvl;
		frame=0;
		destroyed=false;
		hitbox(24,24);
		hurtFlash=false;
		hurtTimes=0;
		hurtTick=0;
		vspeed=0;
		hspeed=0;
		color=Colors.CYAN;
	}
	public cPlayer(scLevel lvl,float xx,float yy){
		type="player";
		level=lvl;
		x=xx;
		y=yy;
		frame=0;
		destroyed=false;
		actionDown=false;
		actionLast=false;
		face=true;
		hitbox(24,24);
		hurtFlash=false;
		hurtTimes=0;
		hurtTick=0;
		maxHurtTick=0;
		vspeed=0;
		hspeed=0;
		color=Colors.CYAN;
	}
	
	public void update(){
		
		if(hurtTimes>0){
			hurtTick--;
			if(hurtTick==0){
				hurtFlash=!hurtFlash;
				maxHurtTick=maxHurtTick+1;
				hurtTick=maxHurtTick;
				hurtTimes--;
			}
		}
		boolean moveLeft=false;
		boolean moveRight=false;
		
		// Sampled every frame and compared with actionLast, so holding the button acts only once.
		actionDown=level.getGame().detectInputAction();
		
		frame=frame+0.1f;
		if(frame>=2){
			frame=frame-2;
		}
		
		//jump
		if(level.getGame().detectInputJump()){
			// Jumping needs solid ground one pixel below. Jump speed is -4, or -5.1 with the JUMP
			// powerup.
			if( collideSolidTerrain(x, y+1) ){
				vspeed=-(4+(level.hasPowerup(Powerups.JUMP) ? 1.1f : 0));
			}
			
		}
		
		//left
		if(level.getGame().detectInputLeft()){
			face=false;
			// The slug boss blocks sideways movement the same way walls do.
			if(!collideSolidTerrain(x-3,y) && collide("slugboss",x-3,y)==null)
			{
				x=x-3;
				moveLeft=true;
			}
		}
		
		//right
		if(level.getGame().detectInputRight()){
			face=true;
			if(!collideSolidTerrain(x+3,y) && collide("slugboss",x+3,y)==null){
				x=x+3;
				moveRight=true;
			}
		}
		
		// collide with powerup jump-high
		Vector<Vector2i> vec=new Vector<Vector2i>();
		// Only the first matched tile is removed and counted in a frame.
		collideTileInto(Tiles.POWERUP_JUMP, x, y, vec);
		if(vec.size()>0){
			level.getLevelData().set(vec.get(0).x, vec.get(0).y, Tiles.NONE);
			level.obtainPowerup(Powerups.JUMP);
		}
		vec.clear();
		
		// collide with powerup super-bullet
		collideTileInto(Tiles.POWERUP_SHOT, x, y, vec);
		if(vec.size()>0){
			level.getLevelData().set(vec.get(0).x, vec.get(0).y, Tiles.NONE);
			level.obtainPowerup(Powerups.SHOT);
		}
		
		// On an action tile the press interacts with it; anywhere else it shoots.
		if(actionDown && !actionLast){
			if(collideActionTile(x, y)){
				collideTileInto(Tiles.SWITCH_OFF, x, y, vec);
				collideTileInto(Tiles.SWITCH_ON, x, y, vec);
				collideTileInto(Tiles.PORTAL, x, y, vec);
				for(int i=0;i<vec.size();i++){
					char tileAt=level.getLevelData().get(vec.get(i).x, vec.get(i).y);
					Vector2i objectToChange=new Vector2i();
					LevelData lvldata=level.getLevelData();
					int i2=0;
					int numTriggers=lvldata.getTriggerNumber();
					Vector<Vector2i> vecToChange=new Vector<Vector2i>();
					switch(tileAt){
					//Button/switch-related actions
					case Tiles.SWITCH_OFF:
					case Tiles.SWITCH_ON:
						if(tileAt==Tiles.SWITCH_ON){
							lvldata.setColor(vec.get(i).x, vec.get(i).y,Colors.GRAY);
							lvldata.set(vec.get(i).x, vec.get(i).y, Tiles.SWITCH_OFF);
						}else if(tileAt==Tiles.SWITCH_OFF){
							lvldata.setColor(vec.get(i).x, vec.get(i).y,Colors.ORANGE);
							lvldata.set(vec.get(i).x, vec.get(i).y, Tiles.SWITCH_ON);
						}

						// Collects the far endpoint of every trigger attached to this switch.
						for(i2=0;i2<numTriggers;i2++){
							Trigger trig=lvldata.getTriggerAtPosition(i2);
							if(trig.start.x==vec.get(i).x && trig.start.y==vec.get(i).y){
								vecToChange.add(trig.end);
							}else if(trig.end.x==vec.get(i).x && trig.end.y==vec.get(i).y){
								vecToChange.add(trig.start);
							}
						}

						// A linked tile changes only if every trigger ending at it has an active
						// start and every trigger starting at it has an inactive end. The first
						// failure ends the scan early by setting i2 to numTriggers. Doors then
						// open or close to match the result.
						for(int i3=0;i3<vecToChange.size();i3++){
							boolean willChange=true;
							for(i2=0;i2<numTriggers;i2++){
								Trigger trig=lvldata.getTriggerAtPosition(i2);
								if(trig.end.x==vecToChange.get(i3).x && trig.end.y==vecToChange.get(i3).y){
									if(willChange && lvldata.tileIsActive(trig.start.x, trig.start.y)){
										willChange=true;
									}else{
										willChange=false;
									}
									if(!willChange){
										i2=numTriggers;
									}
								}else if(trig.start.x==vecToChange.get(i3).x && trig.start.y==vecToChange.get(i3).y){
									if(willChange && !lvldata.tileIsActive(trig.end.x, trig.end.y)){
										willChange=true;
									}else{
										willChange=false;
									}
									if(!willChange){
										i2=numTriggers;
									}
								}
							}
							if(willChange){
								if(lvldata.get(vecToChange.get(i3).x,vecToChange.get(i3).y)==Tiles.DOOR){
									lvldata.setColor(vec.get(i).x, vec.get(i).y,Colors.ORANGE);
									lvldata.set(vecToChange.get(i3).x,vecToChange.get(i3).y,Tiles.DOOR_OPENED);
								}
							}else{
								if(lvldata.get(vecToChange.get(i3).x,vecToChange.get(i3).y)==Tiles.DOOR_OPENED){
									lvldata.setColor(vec.get(i).x, vec.get(i).y,Colors.GRAY);
									lvldata.set(vecToChange.get(i3).x,vecToChange.get(i3).y,Tiles.DOOR);
								}
							}
						}
						break;
					//Portal-related actions
					case Tiles.PORTAL:

	    				// Moves the player to the other endpoint of a matching trigger, converting
	    				// tiles to pixels by 24; an endpoint at tile (4,2) gives x=96, y=48. If
	    				// several triggers match, the last one wins.
	    				for(i2=0;i2<level.getLevelData().getTriggerNumber();i2++){
	    					Trigger trig=level.getLevelData().getTriggerAtPosition(i2);
	    					if((trig.start.x==vec.get(i).x) && (trig.start.y==vec.get(i).y)){
	    						objectToChange=trig.end;
	    					}else{
		    					if((trig.end.x==vec.get(i).x) && (trig.end.y==vec.get(i).y)){
		    						objectToChange=trig.start;
		    					}else{
		    						continue;
	    						}
	    					}
	    					x=objectToChange.x*24;
	    					y=objectToChange.y*24;
	    				}
						break;
					}
				}
				vec.clear();
			}else{
				if(level.hasPowerup(Powerups.SHOT)){
					if(face){
						// Bullet speed is 9, plus 3 if the player moved toward the facing side
						// this frame. Moving right gives 12, and standing while facing left gives
						// -9.
						cSuperBullet bullet=new cSuperBullet(level,x,y,(moveRight ? 3 : 0)+9);
						level.add(bullet);
					}else{
						cSuperBullet bullet=new cSuperBullet(level,x,y,-((moveLeft ? 3 : 0)+9));
						level.add(bullet);
					}
				}else{
					if(face){
						cBullet bullet=new cBullet(level,x,y,(moveRight ? 3 : 0)+9);
						level.add(bullet);
					}else{
						cBullet bullet=new cBullet(level,x,y,-((moveLeft ? 3 : 0)+9));
						level.add(bullet);
					}
				}
			}
		}
		
		// hspeed
		if(hspeed!=0){
			// Knockback speed lasts until the player lands.
			if( collideSolidTerrain(x, y+1) ){
				hspeed=0;
			}
		}
		
		// slimes
		cSlime s=(cSlime)collide("slime", x, y);
		if(s!=null){
			if(hurtTimes==0){
				// Pushes the player away from the slime. A slime at x=100 with speed 2 and a
				// player at x=90 give hspeed 2-3 = -1.
				hspeed=s.getHspeed()+(3*Math.signum(x-s.getX()));
				vspeed=-2;
				hurtFlash=true;
				maxHurtTick=5;
				hurtTick=maxHurtTick;
				hurtTimes=9;
				level.hurtPlayer(s.getAttackStrength());
			}
		}
		if(collideTile(Tiles.MAGMA,x, y)){
			// Magma deals damage equal to the current HP.
			level.hurtPlayer(level.getPlayerHP());
		}
		if(!collideSolidTerrain(x+hspeed, y) && collide("slugboss",x+hspeed,y)==null){
			x=x+hspeed;
		}else{
			// When blocked, x snaps down to a multiple of 3 so the 3-pixel steps stay aligned; for
			// example 100.5 becomes 99.
			x=(float)(3*Math.floor(x/3.0f));
			hspeed=0;
		}
		
		// gravity
		y=y+vspeed;
		if( !collideSolidTerrain(x,y+1) ){
			frame=1;
			// Gravity is weaker while rising (0.275) than while falling (0.45), which stretches
			// the upward part of a jump.
			if(vspeed>=0){
				vspeed=vspeed+0.45f;
			}else{
				vspeed=vspeed+0.275f;
			}
		}
		
		if(vspeed>8){
			vspeed=8;
		}
		
		// floor collision
		if( collideSolidTerrain(x, y + vspeed) )
		{
			if(vspeed>0){
				// Lands on top of the tile. With y=50 and vspeed 6, floor(56/24)*24 gives y=48.
				y=(float)(24*Math.floor((y+vspeed) / 24.0f));
				frame=0;
				vspeed=0;
				x=(float)(3*Math.floor(x/3.0f));
			}
			else if(vspeed<0){
				// Hitting a ceiling snaps y up to the next tile boundary and stops the rise.
				y=(float)(24*Math.ceil((y+vspeed) / 24.0f));
				vspeed=0;
			}
		}
		// Must be stored last, so that the next frame can tell a new press from a held one.
		actionLast=actionDown;
	}
	
	public void render(GL10 gl){
		char c=Colors.WHITE;
		if(face){
			if(frame<1){
				level.renderSprite(gl, scLevel.sprPlayerRight[0], (int)x, (int)y,(hurtFlash==false ? color : c));
			}else{
				level.renderSprite(gl, scLevel.sprPlayerRight[1], (int)x, (int)y,(hurtFlash==false ? color : c));
			}
		}else{
			if(frame<1){
				level.renderSprite(gl, scLevel.sprPlayerLeft[0], (int)x, (int)y,(hurtFlash==false ? color : c));
			}else{
				level.renderSprite(gl, scLevel.sprPlayerLeft[1], (int)x, (int)y,(hurtFlash==false ? color : c));
			}
		}
	}
	
	char getColor(){
		return color;
	}
}
