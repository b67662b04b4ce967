package com.bralazo.WadeFirstApp;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the GL host, which Robolectric lacks: with no EGL, a GLSurfaceView would never call
 * its renderer. setRenderer keeps the renderer and starts no GL thread; attaching the view to its
 * window calls onSurfaceCreated and onSurfaceChanged with a stand-in GL10, and each requestRender
 * calls onDrawFrame. The stand-in GL10 hands out a new name from each glGenTextures, counts
 * glDrawArrays and does nothing else. Named in robolectric.properties, so every run has it.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView
{
	public static final AtomicInteger drawCount = new AtomicInteger();
	private static final AtomicInteger textureNames = new AtomicInteger();
	public static final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				if (method.getName().equals("glGenTextures"))
				{
					int[] names = (int[]) args[1];
					for (int i = 0; i < (int) args[0]; i++)
						names[(int) args[2] + i] = textureNames.incrementAndGet();
				} else if (method.getName().equals("glDrawArrays"))
				{
					drawCount.incrementAndGet();
				}
				return method.getReturnType() == int.class ? 0 : null;
			});
	private GLSurfaceView.Renderer renderer;
	
	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer r)
	{
		renderer = r;
	}
	
	/**
	 * Ignored here, while GLSurfaceView switches between continuous drawing and drawing on
	 * request.
	 */
	@Implementation
	protected void setRenderMode(int mode)
	{
	}
	
	/**
	 * Empty here, while GLSurfaceView pauses and resumes its rendering thread.
	 */
	@Implementation
	protected void onPause()
	{
	}
	
	@Implementation
	protected void onResume()
	{
	}
	
	@Implementation
	protected void requestRender()
	{
		// Draws at once on the caller's thread, while GLSurfaceView only asks its GL thread to
		// draw soon.
		renderer.onDrawFrame(gl);
	}
	
	@Override
	@Implementation
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, realView.getWidth(), realView.getHeight());
	}
	
	public GLSurfaceView.Renderer getRenderer()
	{
		return renderer;
	}
}
