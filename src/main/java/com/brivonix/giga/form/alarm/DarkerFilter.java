/*
 * Keeps each pixel's alpha and darkens its colour channels with Color.darker, ignoring position,
 * so palettes can be filtered directly.
 */
package com.brivonix.giga.form.alarm;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

// Darken image by filtering all pixels
class DarkerFilter extends RGBImageFilter {

	public DarkerFilter() {
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb) {
		return (rgb & 0xff000000) | (new Color(rgb).darker().getRGB() & 0x00ffffff);
	}

}
