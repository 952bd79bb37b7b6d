/*
 * Shows an image centred in the panel, darkened by DarkerFilter, with a square clip whose area is
 * painted from the original pixels under a dashed white border and a corner handle. The clip is
 * kept in panel coordinates and `paintComponent` creates it on first paint. Each paint shifts the
 * clip by any change in the centring offset, using `photoRect` as the previous image bounds.
 * `clipImage` turns the clip back into image coordinates by subtracting that offset and cuts the
 * matching subimage.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.gigautil.util.ImageUtil;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RasterFormatException;

import javax.swing.JPanel;

public class CroppingPanel extends JPanel {

	private static final long serialVersionUID = 4378463484226155289L;

	private BufferedImage _image;
	public Dimension size;
	protected Rectangle clip;
	private boolean showClip = true;
	private BufferedImage imageDark = null;
	/**
	 * Side length in pixels of the square clip that `createClip` builds; 50 unless a constructor
	 * passes another value.
	 */
	private int sizeClip = 50;
	int limit = 0;
	
	/**
	 * Bounds at which the image was drawn on the last paint; it stays empty until the first paint,
	 * so the first paint does not translate the clip.
	 */
	protected Rectangle photoRect;

	public CroppingPanel(Image image) {
		_image = ImageUtil.toBufferedImage(image);
		init(_image);
	}

	public CroppingPanel(BufferedImage image) {
		_image = image;
		init(_image);
	}

	public CroppingPanel(Image image, int sizeClip) {
		_image = ImageUtil.toBufferedImage(image);
		this.sizeClip = sizeClip;
		init(_image);
	}

	public CroppingPanel(BufferedImage image, int sizeClip) {
		_image = image;
		this.sizeClip = sizeClip;
		init(_image);
	}

	/**
	 * Builds the darkened copy by running the image's producer through DarkerFilter, then
	 * registers one ClipMover instance as both the mouse listener and the mouse-motion listener.
	 */
	private void init(BufferedImage image) {
		size = new Dimension(_image.getWidth(), _image.getHeight());
		
		ImageFilter filter = new DarkerFilter();
	    ImageProducer producer = new FilteredImageSource(image.getSource(), filter);
	    Image mage = createImage(producer);
	    imageDark = ImageUtil.toBufferedImage(mage);
	    
		size = new Dimension(_image.getWidth(), _image.getHeight());

		ClipMover mover = new ClipMover(this);
		photoRect = new Rectangle();
		addMouseListener(mover);
		addMouseMotionListener(mover);
		
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// Centring offset: a 400-pixel-wide panel showing a 300-pixel-wide image gives x = 50; a
		// panel smaller than the image gives a negative offset.
		int x = (getWidth() - size.width) / 2;
		int y = (getHeight() - size.height) / 2;

		if (_image != null) {
			
			// Keep the clip on the same part of the image when the centering offset changes.
			if (clip != null && !photoRect.isEmpty()) {
				// For example, if the image was last drawn at x = 50 and is now at x = 70, the
				// clip moves 20 pixels right and stays over the same image pixels.
				clip.translate(x - photoRect.x, y - photoRect.y);
			}

			photoRect.setBounds(x, y, imageDark.getWidth(), imageDark.getHeight());
			
			g.drawImage(imageDark, x, y, this);
		
			if (showClip) {
				if (clip == null) {
					createClip();
				}
				float[] dash = { 5f, 5f };
				Stroke dashedStroke = new BasicStroke(2.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 3.0f, dash, 0.0f);
				g2.setPaint(GigaContantsUI.WHITE_GIGA);
				g2.fill(dashedStroke.createStrokedShape(clip));
				// An 8x8 square centred on the clip's bottom-right corner serves as the resize
				// handle.
				g.fillRect(clip.x+clip.width-4, clip.y+clip.height-4, 8, 8);
				
				// the clipped area is drawn with the original, non-darkened pixels
				try {
					// Subtracting the offset converts the clip from panel coordinates to image
					// coordinates.
					BufferedImage dest = _image.getSubimage(clip.x - x, clip.y - y, clip.width, clip.height);

					g.drawImage(dest, clip.x, clip.y, clip.width, clip.height, null);
				} catch (RasterFormatException rfe) {
					// the clip region lies outside the image, so there are no original pixels to draw
				}
			}
		}
	}

	/**
	 * Moves the clip only if the whole clip stays inside the centred image area; otherwise the
	 * call is ignored. `clip` must already exist, which first happens on the first paint.
	 */
	public void setClip(int x, int y) {
		int x0 = (getWidth() - size.width) / 2;
		int y0 = (getHeight() - size.height) / 2;
		if (x < x0 || x + clip.width > x0 + size.width || y < y0
				|| y + clip.height > y0 + size.height) {
			return;
		}

		clip.setLocation(x, y);
		repaint();
	}

	/**
	 * Replaces the clip outright with no bounds check; a clip outside the image is painted without
	 * its original-pixel area.
	 */
	public void setClip(Rectangle c) {
		this.clip = c;
		repaint();
	}

	@Override
	public Dimension getPreferredSize() {
		return size;
	}

	/**
	 * Centres the clip on the panel, not on the image.
	 */
	private void createClip() {
		clip = new Rectangle(sizeClip, sizeClip);
		clip.x = (getWidth() - clip.width) / 2;
		clip.y = (getHeight() - clip.height) / 2;
		
	}

	/**
	 * Returns null when the clip is not fully inside the image. The returned image is a
	 * `getSubimage` view sharing pixel data with `_image`.
	 */
	public BufferedImage clipImage() {
		try {
			int w = clip.width;
			int h = clip.height;

			int x0 = (getWidth() - size.width) / 2;
			int y0 = (getHeight() - size.height) / 2;

			int x = clip.x - x0;
			int y = clip.y - y0;

			return _image.getSubimage(x, y, w, h);
		} catch (RasterFormatException rfe) {
			return null;
		}
	}
	
	public Rectangle getPhotoRect() {
		return photoRect;
	}

	public Rectangle getClip() {
		return clip;
	}

	public BufferedImage getImage() {
		return _image;
	}
	
}
