/*
 * Loads an image asset as an OpenGL ES texture and keeps its GL ID and pixel size. load decodes
 * the bitmap through the activity's assets, copies its pixels into an int buffer and uploads them
 * with nearest filtering. textureLoaded turns repeated load calls into no-ops until release
 * deletes the texture and clears the flag, after which reload uploads the same file path again.
 */
package com.bralazo.WadeFirstApp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLtexture
{
	private String filepath;
	private int width, height;
	private int texture;
	boolean textureLoaded = false;
	
	public GLtexture(GL10 gl, String fname)
	{
		load(gl,fname);
	}
	
	public void load(GL10 gl, String fname)
	{
		if (!textureLoaded)
		{
			Bitmap b = null;
			try (InputStream in = WadeFirstAppActivity.getSingleton().getAssets().open(fname)) {
				b = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				
			}
			// On failure textureLoaded stays false, and width, height, filepath and texture keep
			// their previous values.
			if (b == null)
			{
				Log.e("File I/O","Failed to load file: "+fname);
			} else
			{
				Log.w("File I/O","File "+fname+" loaded successfully.");
				width = b.getWidth();
				height = b.getHeight();
				filepath = fname;
				textureLoaded = true;
				
				// create an OpenGL texture based on the bitmap
				int[] textures = new int[1];	// current texture's ID
				// load bitmap into buffer
				IntBuffer buff = IntBuffer.allocate(b.getWidth()*b.getHeight());
				b.copyPixelsToBuffer(buff);
				// load texture from buffer
				gl.glGenTextures(1, textures, 0); // Generate a single texture ID
				// Binding first is required because the parameter and image calls act on whichever
				// texture is bound; unbinding afterwards keeps later calls from changing this one.
				gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
	
				// Nearest-neighbour filtering for the bound texture
				gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
				gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_NEAREST);
				gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, b.getWidth(), b.getHeight(), 0,
	                    GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buff);
	
				gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
				texture = textures[0];
				
				b.recycle();
				((Buffer) buff).clear();
			}
		}
	}
	
	public void release(GL10 gl)
	{
		IntBuffer intbuff = IntBuffer.allocate(1);
		intbuff.put(0, texture);
		gl.glDeleteTextures(1, intbuff);
		textureLoaded = false;
	}
	
	public void reload(GL10 gl)
	{
		// filepath is set only by a successful load.
		load(gl,filepath);
	}
	
	public int getTexture()
	{
		return texture;
	}
	
	public int getWidth()
	{
		return width;
	}
	
	public int getHeight()
	{
		return height;
	}
}
