/*
 * Shows an image centred in the panel in a darkened tone, with a square clip area drawn at full
 * brightness, a dashed white outline and a small corner handle; clipImage returns the pixels under
 * that square. ClipMover, attached in init, moves and resizes the clip through setClip and the
 * clip rectangle, while paintComponent keeps photoRect equal to where the image is drawn. Clip
 * coordinates are panel coordinates and become image coordinates by subtracting the centering
 * offset.
 */
package com.brivonix.giga.form.alarm;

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

	// Background image
	private BufferedImage _image;

	// Draw image at its natural size first.
	public Dimension size;

	// User-selected clip area that will be cropped
	protected Rectangle clip;

	// Show clip area as user picks it
	private boolean showClip = true;

	// Slightly darken background image
	private BufferedImage imageDark = null;

	/**
	 * Side length of the clip square created on first paint; the two-argument constructors
	 * override it.
	 */
	private int sizeClip = 50;

	int limit = 0;
	// Where image will actually be drawn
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

	private void init(BufferedImage image) {

		this.size = new Dimension(_image.getWidth(), _image.getHeight());

		ImageFilter filter = new DarkerFilter();
		ImageProducer producer = new FilteredImageSource(image.getSource(),
				filter);
		// The darkened copy is made once here and reused on every paint.
		Image darkImage = createImage(producer);
		this.imageDark = ImageUtil.toBufferedImage(darkImage);
		this.size = new Dimension(_image.getWidth(), _image.getHeight());

		ClipMover clipper = new ClipMover(this);

		photoRect = new Rectangle();

		addMouseListener(clipper);
		addMouseMotionListener(clipper);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D) g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// Centering offset, e.g. a 400-pixel panel and a 300-pixel image give x = 50; it is
		// negative when the panel is smaller than the image.
		int x = (getWidth() - size.width) / 2;
		int y = (getHeight() - size.height) / 2;

		if (_image != null) {

			// Keep the clip on the same part of the image when the centering offset changes.
			if (clip != null && !photoRect.isEmpty())
				clip.translate(x - photoRect.x, y - photoRect.y);

			photoRect.setBounds(x, y, this.imageDark.getWidth(),
					this.imageDark.getHeight());

			g.drawImage(this.imageDark, x, y, this);

			if (showClip) {

				// Replace image with full brightness
				// inside clip rectangle

				if (clip == null)
					createClip();

				// Create dashed outline around clip area
				float[] dash = { 5f, 5f };
				Stroke dashedStroke = new BasicStroke(2f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER,
						3f, dash, 0f);
				g2.setPaint(GigaContantsUI.WHITE_GIGA);
				g2.fill(dashedStroke.createStrokedShape(clip));

				g.fillRect(clip.x + clip.width - 4, clip.y + clip.height - 4,
						8, 8);

				// Panel coordinates become image coordinates by subtracting the offset.
				try {
					BufferedImage dest = _image.getSubimage(clip.x - x, clip.y - y,
							clip.width, clip.height);

					g.drawImage(dest, clip.x, clip.y, clip.width, clip.height, null);
				} catch (RasterFormatException rfe) {
					// the clip region lies outside the image, so there are no original pixels to draw
				}

			}

		}

	}

	public void setClip(int x, int y) {

		int x0 = (getWidth() - size.width) / 2;
		int y0 = (getHeight() - size.height) / 2;
		// The move is refused unless the whole clip stays inside the image, e.g. with x0 = 50, a
		// 300-pixel image and an 80-pixel clip, x must lie between 50 and 270.
		if (x >= x0 && x + clip.width <= x0 + size.width && y >= y0
				&& y + clip.height <= y0 + size.height) {
			clip.setLocation(x, y);
			repaint();
		}
	}

	public void setClip(Rectangle c) {
		clip = c;
		repaint();
	}

	/**
	 * The natural image size, so a layout gives the panel exactly enough room for the image.
	 */
	public Dimension getPreferredSize() {
		return size;
	}

	private void createClip() {

		// Called from paintComponent on first paint, once the panel's size is known; the square is
		// centred in the panel.
		clip = new Rectangle(sizeClip, sizeClip);
		clip.x = (getWidth() - clip.width) / 2;
		clip.y = (getHeight() - clip.height) / 2;
	}

	public BufferedImage clipImage() {

		BufferedImage clipped = null;

		try {
			int w = clip.width, h = clip.height;

			int x0 = (getWidth() - size.width) / 2;
			int y0 = (getHeight() - size.height) / 2;
			int x = clip.x-x0;
			int y = clip.y-y0;
			
			// getSubimage shares its pixel data with _image; a clip reaching outside the image
			// makes it throw, and the method then returns null.
			clipped = _image.getSubimage(x, y, w, h);

			return clipped;

		} catch (RasterFormatException rfe) {

		}

		return null;

	}

	public Rectangle getPhotoRect() {
		return this.photoRect;
	}

	public Rectangle getClip() {
		return this.clip;
	}

	public BufferedImage getImage() {
		return this._image;
	}

}
