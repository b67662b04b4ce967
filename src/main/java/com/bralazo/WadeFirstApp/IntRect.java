/*
 * The fields are public and set without checks, so a zero or negative size is stored as given.
 */
package com.bralazo.WadeFirstApp;

/**
 * A rectangle of whole pixels: its top-left corner and its size.
 */
public class IntRect
{
	public int Left, Top, Width, Height;
	public IntRect(int x, int y, int width, int height)
	{
		Left = x;
		Top = y;
		Width = width;
		Height = height;
	}
}
