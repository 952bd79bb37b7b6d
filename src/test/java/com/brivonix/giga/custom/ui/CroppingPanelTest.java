package com.brivonix.giga.custom.ui;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The crop frame of the photo cropper, drawn over the picture taken.
 */
public class CroppingPanelTest {

	@Test
	public void aPictureSmallerThanTheCropFrameIsPainted() {
		CroppingPanel panel = new CroppingPanel(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), 50);
		panel.setSize(panel.getPreferredSize());
		Graphics g = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB).getGraphics();
		panel.paint(g);
		g.dispose();
	}
}
