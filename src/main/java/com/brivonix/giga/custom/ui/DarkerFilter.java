package com.brivonix.giga.custom.ui;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Color(int) drops alpha and darker() scales each RGB channel by about 0.7, so alpha is masked
 * back in from the input.
 */
class DarkerFilter extends RGBImageFilter {

	public DarkerFilter() {
		// When this is set, it means this filter will
		//  not change the color table (palette) but 
		//  merely change each index's color
		//  to a new, darker color
	    canFilterIndexColorModel = true;
	  }
	  
	  // This method is called for every pixel in the image.
	  // x, y   Where the pixel is located
	  // rgb    the color of the pixel, in the default RGB space
	  // return a new color for the pixel
	  @Override
	  public int filterRGB(int x, int y, int rgb) 
	  {
	    // Use the utility method to make the color passed in darker 
	    //  and return the result, keeping the original alpha
	    return (rgb & 0xFF000000) | (new Color(rgb).darker().getRGB() & 0x00FFFFFF);
	  }

}
