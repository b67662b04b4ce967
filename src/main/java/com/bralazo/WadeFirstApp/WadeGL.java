/*
 * Renders the game with OpenGL ES 1.0 and paces it with timers: the view redraws only on request,
 * so this object, scheduled as a TimerTask, asks for a frame on each tick, and each draw resets
 * the matrices, clears the screen and hands the GL context to an Engine. The Engine is built when
 * the surface is created, because it needs the GL context, and it also receives the view's touches
 * and its own update ticks.
 */
package com.bralazo.WadeFirstApp;

import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WadeGL extends TimerTask implements GLSurfaceView.Renderer
{
	GLSurfaceView view;
	Engine engine;
	Timer renderTimer, updateTimer;
	public WadeGL(GLSurfaceView glv)
	{
		super();
		Log.w("HeyO","CONSTRUCTOR");
		view =glv;
	}
	
	public void run()
	{
		view.requestRender();
	}
    /**
     * Projection and modelview are reset to identity every frame; blending with GL_ONE and
     * GL_ONE_MINUS_SRC_ALPHA expects colors already multiplied by alpha.
     */
    public void onDrawFrame(GL10 gl) {
    	gl.glMatrixMode(GL10.GL_PROJECTION );
    	gl.glLoadIdentity();
    	gl.glMatrixMode(GL10.GL_MODELVIEW);
    	gl.glLoadIdentity();
    	gl.glEnable(GL10.GL_TEXTURE_2D);
    	gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA); 
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
    	engine.render(gl);
    }
    
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }
    
    public void onSurfaceCreated(GL10 gl, EGLConfig cfg) {
        gl.glClearColor(0, 0, 0, 1);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        engine = new Engine(gl);
        view.setOnTouchListener(engine);
        engine.start(320, 480,Orientation.HOME_LEFT);
        
        // (int)(1000.0/30.0) = 33 ms, about 30 redraws a second. Engine updates run on a separate
        // daemon timer thread, not the GL thread. A new surface keeps the redraws and moves the
        // updates to the new Engine.
        if (renderTimer == null)
        {
            renderTimer = new Timer(true);
            renderTimer.scheduleAtFixedRate(this, 0, (int)(1000.0/30.0));
        }
        if (updateTimer != null)
            updateTimer.cancel();
        updateTimer = new Timer(true);
        updateTimer.scheduleAtFixedRate(engine, 0, (int)(1000.0/30.0));
	}

}
