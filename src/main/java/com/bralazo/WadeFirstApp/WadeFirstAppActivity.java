/*
 * Hosts the game in a full-screen, title-less GLSurfaceView driven by a WadeGL renderer, and keeps
 * the created activity in a static field for code that needs it or the display size.
 */
package com.bralazo.WadeFirstApp;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class WadeFirstAppActivity extends Activity {
    
    private static WadeFirstAppActivity singleton = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        
        GLSurfaceView view = new GLSurfaceView(this);
        view.setRenderer(new WadeGL(view));
        setContentView(view);
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        
        Log.w("App","PROGRAM BEGIN!");
        
        singleton = this;
    }
    
    public static WadeFirstAppActivity getSingleton(){
    	return singleton;
    }
    
    /**
     * Only valid after onCreate has set singleton; before that this throws NullPointerException.
     */
    public static Vector2i getDisplaySize(){
    	DisplayMetrics metrics = new DisplayMetrics();
    	singleton.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	return new Vector2i(metrics.widthPixels,metrics.heightPixels);
    }
}
