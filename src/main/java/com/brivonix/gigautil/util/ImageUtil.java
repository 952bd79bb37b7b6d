package com.brivonix.gigautil.util;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import br.com.renvivia.ggatlib.ggutils.ImageUtils;

public class ImageUtil {

	/**
	 * Copies any Image into an ARGB BufferedImage, waiting first for an image still being
	 * produced (such as one made from a filtered source) so that its size is known.
	 */
	public static BufferedImage toBufferedImage(Image image) {
		return ImageUtils.toBufferedImage(new ImageIcon(image).getImage(), BufferedImage.TYPE_INT_ARGB);
	}
}
