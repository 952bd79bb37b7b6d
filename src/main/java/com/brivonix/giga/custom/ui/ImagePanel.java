/*
 * Lets the user pick a square region of an image. The image is drawn darkened at the panel origin,
 * and the square is overlaid with the original pixels, a dashed white border and a corner handle.
 * The panel is its own mouse listener. `mousePressed` chooses between dragging and resizing,
 * `mouseDragged` applies the change, and `mouseReleased` ends it. `mouseMoved` only updates the
 * cursor. Callers read the final square through the getters.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.RescaleOp;
import java.awt.image.WritableRaster;

import javax.swing.JPanel;

public class ImagePanel extends JPanel implements MouseMotionListener,
		MouseListener {

	private static final long serialVersionUID = -4357663394092362772L;

	private int _x = 0;
	private int _y = 0;
	/**
	 * Offset from the square's corner to the point where it was grabbed, so dragging keeps the
	 * pointer at the same spot inside the square.
	 */
	private int _xdiff = 20;
	private int _ydiff = 20;

	private int _sizeY = 0;
	private int _sizeX = 0;

	private boolean _toDrag = false;
	private boolean _toResize = false;

	private BufferedImage _image = null;
	private BufferedImage _imageDark = null;

	public ImagePanel(Image image, int sizeY, int startX, int startY) {

		_image = toBufferedImage(image);
		// A side of 0 means the default of 100. The side is then kept at least 20 pixels shorter
		// than the image height; for example, a 90-pixel-tall image cuts 100 down to 70.
		_sizeY = sizeY != 0 ? sizeY : 100;

		if (_sizeY + 20 > _image.getHeight(null)) {
			_sizeY = _image.getHeight(null) - 20;
		}

		// The darkening works on a raster copy, so `_image` keeps its original pixels for the
		// selected area. The rescale multiplies the samples by 0.8 in place.
		_imageDark = deepCopy(_image);

		RescaleOp rescaleOp = new RescaleOp(0.8f, 0, null);
		_imageDark = rescaleOp.filter(_imageDark, _imageDark);

		_sizeX = _sizeY;
		// A start coordinate of 0 means the default of 20.
		_x = startX != 0 ? startX : 20;
		_y = startY != 0 ? startY : 20;

		// The square must also fit within the image width from the start x.
		if (_x + _sizeX > _image.getWidth(null)) {
			_sizeY = _image.getWidth(null) - _x;
			_sizeX = _sizeY;
		}

		addMouseMotionListener(this);
		addMouseListener(this);

	}

	/**
	 * `copyData(null)` allocates a fresh raster, so the copy shares no pixel storage with the
	 * source.
	 */
	public static BufferedImage deepCopy(BufferedImage bi) {
		ColorModel cm = bi.getColorModel();
		boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
		WritableRaster raster = bi.copyData(null);
		return new BufferedImage(cm, raster, isAlphaPremultiplied, null);
	}

	public static BufferedImage toBufferedImage(Image img) {
		if (img instanceof BufferedImage) {
			return (BufferedImage) img;
		}

		// Create a buffered image with transparency
		BufferedImage bimage = new BufferedImage(img.getWidth(null),
				img.getHeight(null), BufferedImage.TYPE_INT_ARGB);

		// Draw the image on to the buffered image
		Graphics2D bGr = bimage.createGraphics();
		bGr.drawImage(img, 0, 0, null);
		bGr.dispose();

		// Return the buffered image
		return bimage;
	}

	@Override
	public void paint(Graphics og) {
		super.paint(og);
		Graphics2D g = (Graphics2D) og;
		Rectangle2D rect = new Rectangle2D.Float(_x, _y, _sizeX, _sizeY);
		// getSubimage throws unless the selection lies inside the image, so only the part of the
		// selection inside the image is taken.
		Rectangle part = new Rectangle(_x, _y, _sizeX, _sizeY)
				.intersection(new Rectangle(0, 0, _image.getWidth(), _image.getHeight()));
		BufferedImage dest = part.isEmpty() ? null : _image
				.getSubimage(part.x, part.y, part.width, part.height);

		if (_image != null) {

			g.drawImage(_imageDark, 0, 0, _imageDark.getWidth(null),
					_imageDark.getHeight(null), null);
			if (dest != null) {
				g.drawImage(dest, part.x, part.y, part.width, part.height, null);
			}
		}

		Color c = g.getColor();
		g.setColor(GigaContantsUI.WHITE_GIGA);
		float[] dash = { 5f, 5f };
		Stroke dashedStroke = new BasicStroke(2.0f, BasicStroke.CAP_SQUARE,
				BasicStroke.JOIN_MITER, 3.0f, dash, 0.0f);
		g.fill(dashedStroke.createStrokedShape(rect));

		g.fillRect(_x + _sizeX - 4, _y + _sizeY - 4, 8, 8);
		g.setColor(c);

	}

	@Override
	public void mouseDragged(MouseEvent ev) {
		if (_toDrag) {
			_x = ev.getX() - _xdiff;
			_y = ev.getY() - _ydiff;

			// Clamps the left edge: at 0 or below it snaps to 0, and past the panel's right limit
			// it snaps 5 pixels inside. For example, with a 400-pixel panel and a side of 100, a
			// computed x of 350 becomes 295. The y coordinate is clamped the same way.
			_x = _x > 0 ? _x < getWidth() - _sizeX ? _x : getWidth() - _sizeX
					- 5 : 0;
			_y = _y > 0 ? _y < getHeight() - _sizeY ? _y : getHeight() - _sizeY
					- 5 : 0;
		} else if (_toResize) {
			// The new side is the pointer's y minus the top. It is accepted only above 20 px and
			// while it leaves 10 px below and fits within the image width. The width follows,
			// keeping the square.
			int limit = ev.getY() - _y;

			if (limit > 20
					&& limit < getHeight() - 10 - _y
					&& _x + limit <= _image.getWidth(null)) {
				_sizeY = limit;
				_sizeX = _sizeY;
			}
		}

		repaint();
	}

	@Override
	public void mouseMoved(MouseEvent ev) {
		boolean resize = false;

		// The resize cursor shows within 4 pixels of the bottom-right corner in both directions.
		// The move cursor covers the square's interior, except the last 4 columns, so the two
		// regions never overlap.
		int overX = Math.abs(_x + _sizeX - ev.getX());
		int overY = Math.abs(_y + _sizeY - ev.getY());

		if (overX < 4 && overY < 4) {
			setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
			resize = true;
		} else {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			resize = false;
		}

		if (ev.getX() > _x && ev.getX() < _x + _sizeX - 4
				&& ev.getY() > _y
				&& ev.getY() < _y + _sizeY) {
			setCursor(new Cursor(Cursor.MOVE_CURSOR));
		} else if (!resize) {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

		// The grab offset is recorded on every press; a drag starts only when the press is
		// strictly inside the square and more than 5 pixels from its right and bottom edges.
		_xdiff = e.getX() - _x;
		_ydiff = e.getY() - _y;

		if (_xdiff > 0 && _x + _sizeX - 5 > e.getX() && _ydiff > 0
				&& _y + _sizeY - 5 > e.getY()) {

			_toDrag = true;
		} else {
			_toDrag = false;
		}

		// Otherwise a press within 5 pixels of the bottom-right corner starts a resize.
		if (!_toDrag) {
			int distanceX = Math.abs(_x + _sizeX - e.getX());
			int distanceY = Math.abs(_y + _sizeY - e.getY());

			if (distanceX < 5 && distanceY < 5) {
				_toResize = true;
			} else {
				_toResize = false;
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		_toDrag = false;
		_toResize = false;
	}

	/**
	 * Coordinates are in panel space, which matches image space because the image is drawn at the
	 * origin.
	 */
	public int getXValue() {
		return _x;
	}

	public int getYValue() {
		return _y;
	}

	public int getSizeX() {
		return _sizeX;
	}

	public int getSizeY() {
		return _sizeY;
	}

}
