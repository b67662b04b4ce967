/*
 * Draws one textured quad as a four-vertex triangle strip from three native-order direct float
 * buffers holding corner positions, texture coordinates and per-vertex RGBA colors. Each setter
 * stores its field and rebuilds only the buffer it affects: position and scale rebuild vertices,
 * flips rebuild texture coordinates, and a new subrect rebuilds both. Vertex positions use the
 * Engine singleton's screen fractions and orientation, so that singleton must exist before a
 * sprite is built or moved. draw enables no client arrays itself.
 */
package com.bralazo.WadeFirstApp;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Sprite
{
	GLtexture texture;
	FloatBuffer vertices, texcoords, color;
	float x, y;										// positions
	float u, v, w, h;								// subrect in image
	float xscale, yscale, width, height, angle;		// scale factors
	boolean horzFlip, vertFlip;
	Sprite(GLtexture tex, float uu, float vv, float ww, float hh)
	{
		// Direct buffers in native byte order are what GL reads through the pointer calls; each
		// 256-byte buffer holds 64 floats, though at most 16 are used.
		ByteBuffer truColor = ByteBuffer.allocateDirect(256);
		truColor.order(ByteOrder.nativeOrder());
		ByteBuffer truVertices = ByteBuffer.allocateDirect(256);
		truVertices.order(ByteOrder.nativeOrder());
		ByteBuffer truTexcoords = ByteBuffer.allocateDirect(256);
		truTexcoords.order(ByteOrder.nativeOrder());
		vertices = truVertices.asFloatBuffer();
		texcoords = truTexcoords.asFloatBuffer();
		color = truColor.asFloatBuffer();
		
		create(tex,uu,vv,ww,hh);
	}
	/**
	 * Resets flips, position and scale and sizes the quad to the subrect, so calling it on an
	 * existing sprite discards earlier settings; the color starts opaque white.
	 */
	void create(GLtexture tex, float uu, float vv, float ww, float hh)
	{
		// load parameters
		u 			= uu;
		v			= vv;
		w			= ww;
		h			= hh;
		horzFlip = false;
		vertFlip = false;
		
		texture = tex;
		x = 0;
		y = 0;
		xscale = 1;
		yscale = 1;
		width = w;
		height = h;
		recalculateGlobalVertices();
		recalculateTextureCoords();
		
		float[] colors = {	1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1 };
		memcpy(color,colors,16);
	}
	void setHFlip(boolean flip)
	{
		horzFlip = flip;
		recalculateTextureCoords();
	}
	void setVFlip(boolean flip)
	{
		vertFlip = flip;
		recalculateTextureCoords();
	}
	boolean getHFlip()
	{
		return horzFlip;
	}
	boolean getVFlip()
	{
		return vertFlip;
	}
	void rotate(float angle)
	{
	}
	void setPosition(float xx, float yy)
	{
		x = xx;
		y = yy;
		recalculateGlobalVertices();
	}
	void setX(float xx)
	{
		x = xx;
		recalculateGlobalVertices();
	}
	void setY(float yy)
	{
		y = yy;
		recalculateGlobalVertices();
	}
	void setScale(float xscl, float yscl)
	{
		xscale = xscl;
		yscale = yscl;
		recalculateGlobalVertices();
	}
	void setScaleX(float xscl)
	{
		xscale = xscl;
		recalculateGlobalVertices();
	}
	void setScaleY(float yscl)
	{
		yscale = yscl;
		recalculateGlobalVertices();
	}
	void setSubRect(float uu, float vv, float ww, float hh)
	{
		u = uu;
		v = vv;
		width = ww;
		w = ww;
		height = hh;
		h = hh;
		recalculateTextureCoords();
		recalculateGlobalVertices();
	}
	void recalculateTextureCoords()
	{
		float left,right,top,bottom;
		// texture must be non-null; its pixel size turns the subrect into 0..1 coordinates.
		float texWidth = texture.getWidth();
		float texHeight = texture.getHeight();
		// set horizontal parameters
		if (horzFlip == false)
		{
			left 	= u/texWidth;
			right	= (u+w)/texWidth;
		} else
		{
			left 	= (u+w)/texWidth;
			right	= u/texWidth;
		}
		// set vertical parameters
		if (vertFlip == false)
		{
			top		= 1-v/texHeight;
			bottom 	= 1-(v+h)/texHeight;
		} else
		{
			top		= 1-(v+h)/texHeight;
			bottom 	= 1-v/texHeight;
		}
		// Storing 1-top undoes the 1- above, so the stored y is v/texHeight. With v 0, h 32 and a
		// 128-pixel-high texture the rows become 0 and 0.25, and u 16, w 16 on a 64-wide texture
		// give 0.25 and 0.5.
		float[] txc = {
				left, 1-top,
				right, 1-top,
				left, 1-bottom,
				right, 1-bottom
		};
		memcpy(texcoords,txc,8);
	}
	public void recalculateGlobalVertices()
	{
		// this thing gets called whenever the position or scale changes!
		float tempx,tempy;
		tempx = x;
		tempy = y;
		float xxx1 = 0,xxx2 = 0,xxx3 = 0,xxx4 = 0,
		yyy1 = 0,yyy2 = 0,yyy3 = 0,yyy4 = 0;
		float xpx = Engine.getSingleton().getScreenXfraction();
		float ypx = Engine.getSingleton().getScreenYfraction();
		// Each orientation maps sprite x and y onto different GL axes from a different edge of the
		// -1..1 range; an unmatched orientation leaves every corner at 0, giving an empty quad.
		if (Engine.getSingleton().getOrientation() == Orientation.HOME_DOWN)
		{
			// set first vertex
			xxx1 = -1+(tempx*xpx);
			// With x 10 and a fraction of 0.01 the left edge is -0.9; a 16-wide sprite at scale 2
			// adds 0.32, putting the right edge at -0.58.
			yyy1 = 1-(tempy*ypx);
			// set second vertex
			xxx2 = -1+(tempx*xpx)+(width*xscale*xpx);
			yyy2 = 1-(tempy*ypx);
			// set third vertex
			xxx3 = -1+(tempx*xpx);
			yyy3 = 1-(tempy*ypx)-(height*yscale*ypx);
			// set fourth vertex
			xxx4 = -1+(tempx*xpx)+(width*xscale*xpx);
			yyy4 = 1-(tempy*ypx)-(height*yscale*ypx);
		} else if (Engine.getSingleton().getOrientation() == Orientation.HOME_RIGHT)
		{
			// set first vertex
			xxx1 = 1-(tempy*ypx);
			yyy1 = 1-(tempx*xpx);
			// set second vertex
			xxx2 = 1-(tempy*ypx);
			yyy2 = 1-(tempx*xpx)-(width*xscale*xpx);
			// set third vertex
			xxx3 = 1-(tempy*ypx)-(height*yscale*ypx);
			yyy3 = 1-(tempx*xpx);
			// set fourth vertex
			xxx4 = 1-(tempy*ypx)-(height*yscale*ypx);
			yyy4 = 1-(tempx*xpx)-(width*xscale*xpx);
		} else if (Engine.getSingleton().getOrientation() == Orientation.HOME_LEFT)
		{
			// set first vertex
			xxx1 = -1+(tempy*ypx);
			yyy1 = -1+(tempx*xpx);
			// set second vertex
			xxx2 = -1+(tempy*ypx);
			yyy2 = -1+(tempx*xpx)+(width*xscale*xpx);
			// set third vertex
			xxx3 = -1+(tempy*ypx)+(height*yscale*ypx);
			yyy3 = -1+(tempx*xpx);
			// set fourth vertex
			xxx4 = -1+(tempy*ypx)+(height*yscale*ypx);
			yyy4 = -1+(tempx*xpx)+(width*xscale*xpx);
		} else if (Engine.getSingleton().getOrientation() == Orientation.HOME_UP)
		{
			// set first vertex
			xxx1 = 1-(tempx*xpx);
			yyy1 = -1+(tempy*ypx);
			// set second vertex
			xxx2 = 1-(tempx*xpx)-(width*xscale*xpx);
			yyy2 = -1+(tempy*ypx);
			// set third vertex
			xxx3 = 1-(tempx*xpx);
			yyy3 = -1+(tempy*ypx)+(height*yscale*ypx);
			// set fourth vertex
			xxx4 = 1-(tempx*xpx)-(width*xscale*xpx);
			yyy4 = -1+(tempy*ypx)+(height*yscale*ypx);
		}
		
		// In the HOME_DOWN case the order is top-left, top-right, bottom-left, bottom-right, which
		// the strip splits into two triangles sharing the middle edge.
		float[] verts = {
				xxx1, yyy1,
				xxx2, yyy2,
				xxx3, yyy3,
				xxx4, yyy4
		};
		memcpy(vertices,verts,8);
	}
	void draw(GL10 gl)
	{
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texcoords);
		// GL reads four floats per vertex from color, which is why colors are copied as 16-float
		// arrays such as Colors.colorData returns.
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, color);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	void setColorFromPointer(float[] col)
	{
		memcpy(color,col,16);	// 16 floats
	}
	GLtexture getTexture()
	{
		return texture;
	}
	float getX()
	{
		return x;
	}
	float getY()
	{
		return y;
	}
	void memcpy(CharBuffer dest, char[] src, int size)
	{
		((Buffer) dest).position(0);
		dest.put(src);
		((Buffer) dest).position(0);
	}
	void memcpy(FloatBuffer dest, float[] src, int size)
	{
		((Buffer) dest).position(0);
		dest.put(src);
		((Buffer) dest).position(0);
	}
}
