/*
 * Paints a held image, scaled to 370 by 300 pixels from the top-left corner, over the panel's
 * normal background. setImage swaps the image and requests a repaint; with a null image, only the
 * background is drawn.
 */
package com.brivonix.giga.gui.menu.access.user;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class PanelFingerPrintImage extends JPanel {

	private static final long serialVersionUID = -5310909506267672226L;
	private Image _image = null;
	
	
	public PanelFingerPrintImage(Image image) {
		this._image = image;
		setBorder(BorderFactory.createEmptyBorder());
	}
	
	public PanelFingerPrintImage() {
		setBorder(BorderFactory.createEmptyBorder());
	}
	
	@Override
	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);

		Graphics2D g2d = (Graphics2D) g;
		
		if (_image != null) {
			g2d.drawImage(_image, 0, 0, 370, 300, this);
		}
	}
	
	public void setImage(Image image){
		this._image = image;
		this.repaint();
	}

}
