package com.brivonix.giga.gui.panels;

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

/**
 * Panel used to paint an actual image by the user selected.
 */
public class ImagePanel extends JPanel implements MouseMotionListener, MouseListener
{

	/**
	 * Shows the image darkened, with a square selection at full brightness that the user drags or
	 * resizes by its bottom-right corner.
	 */
	private static final long serialVersionUID = -4357663394092362772L;

	private int _x = 0;
	private int _y = 0;
	private int _xdiff = 20;
	private int _ydiff = 20;
	private int _sizeY = 0;
	private int _sizeX = 0;

	private boolean _toDrag = false;
	private boolean _toResize = false;

	private BufferedImage _image = null;
	private BufferedImage _imageDark = null;

	public ImagePanel(Image image, int sizeY, int startX, int startY)
	{
		_image = toBufferedImage(image);

		// A zero size defaults to 100, then shrinks so size plus 20 fits the image height; for
		// example, an image 90 high gives 70.
		_sizeY = sizeY != 0 ? sizeY : 100;

		if((_sizeY + 20) > _image.getHeight(null))
		{
			_sizeY = (_image.getHeight(null) - 20);
		}

		_imageDark = deepCopy(_image);
        // Scales by 0.8, which darkens the image by 20%; the copy keeps _image unchanged.
        RescaleOp rescaleOp = new RescaleOp(0.8f, 0f, null);
        _imageDark = rescaleOp.filter(_imageDark, _imageDark);
        // The selection is always square.
        _sizeX = _sizeY;


		_x = (startX != 0) ? startX : 20;
		_y = (startY != 0) ? startY : 20;

		addMouseMotionListener(this);
		addMouseListener(this);
	}


	/**
	 * Method used to copy the BufferedImage object
	 * @param bi BufferedImage to be copied
	 * @return BufferedImage copied image.
	 */
	public static BufferedImage deepCopy(BufferedImage bi)
	{
		ColorModel cm = bi.getColorModel();
		boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
		WritableRaster raster = bi.copyData(null);
		return new BufferedImage(cm, raster, isAlphaPremultiplied, null);
	}

	/**
	 * This method returns a buffered image with the contents of an image
	 */
	public static BufferedImage toBufferedImage(Image img)
	{
		if (img instanceof BufferedImage)
		{
			return (BufferedImage)img;
		}

		// Create a buffered image with transparency
		BufferedImage bimage = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);

		// Draw the image on to the buffered image
		Graphics2D bGr = bimage.createGraphics();
		bGr.drawImage(img, 0, 0, null);
		bGr.dispose();

		// Return the buffered image
		return bimage;
	}


	@Override
	public void paint(Graphics og)
	{
		super.paint(og);

		Graphics2D g = (Graphics2D) og;
		Rectangle2D rect = new Rectangle2D.Float(_x,_y,_sizeX,_sizeY);

		// getSubimage throws unless the selection lies inside the image, so only the part of the
		// selection inside the image is taken.
		Rectangle part = new Rectangle(_x, _y, _sizeX, _sizeY).intersection(new Rectangle(0, 0, _image.getWidth(), _image.getHeight()));
		BufferedImage dest = part.isEmpty() ? null : _image.getSubimage(part.x, part.y, part.width, part.height);

		if(_image != null)
		{
			g.drawImage(_imageDark,0, 0, _imageDark.getWidth(null),_imageDark.getHeight(null),null);
			if(dest != null)
			{
				g.drawImage(dest, part.x, part.y, part.width, part.height, null);
			}
		}

		Color c = g.getColor();
        g.setColor(GigaContantsUI.WHITE_GIGA);

        //Create a float array for the dash pattern for Stroke
        float[] dash = { 5.0f, 5.0f };
        // Dashes 5 on and 5 off, 2 wide.
        Stroke dashedStroke = new BasicStroke( 2 , BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER, 3, dash, 0.0f);

        g.fill(dashedStroke.createStrokedShape(rect));
        // 8x8 handle centred on the bottom-right corner.
        g.fillRect(_x + _sizeX - 4,_y + _sizeY - 4, 8, 8);
        g.setColor(c);
	}


	@Override
	public void mouseDragged(MouseEvent ev)
	{
		if(_toDrag)
		{
			_x = ev.getX()-_xdiff;
			_y = ev.getY()-_ydiff;

			// Clamped: negative values go to 0, and past the far edge the box is pulled back to
			// leave a 5 px gap.
			_x = (_x > 0)  ? ((_x < (this.getWidth() - _sizeX))  ? _x : (this.getWidth() - _sizeX - 5)) : 0;
			_y = (_y > 0)  ? ((_y < (this.getHeight() - _sizeY)) ? _y : (this.getHeight() - _sizeY - 5)): 0;
		}
		else if(_toResize)
		{
			// Resize follows only the pointer's y, and the width is copied from it. The new size
			// must be above 20 and leave 10 px below the box.
			int limit = ev.getY() - _y;
			if(limit > 20 && limit < (getHeight() - 10 - _y))
			{
				_sizeY = limit;
				_sizeX = _sizeY;
			}
		}

		repaint();
	}


	@Override
	public void mouseMoved(MouseEvent ev)
	{
		int overX = 0;
		int overY = 0;

		boolean resize = false;

		// Within 4 px of the bottom-right corner, the resize cursor is shown.
		overX = Math.abs((_x + _sizeX) - ev.getX());
		overY = Math.abs((_y + _sizeY) - ev.getY());

		if(overX < 4 && overY < 4)
		{
			setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
			resize = true;
		}
		else
		{
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			resize = false;
		}

		// Inside the box, the move cursor overrides the resize cursor, except in the 4 px strip at
		// the right.
		if(ev.getX() > _x && ev.getX() < ((_x + _sizeX) - 4) && ev.getY() > _y && ev.getY() < (_y + _sizeY))
		{
			setCursor(new Cursor(Cursor.MOVE_CURSOR));
		}
		else if(!resize)
		{
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

	}


	@Override
	public void mouseClicked(MouseEvent e)
	{}


	@Override
	public void mouseEntered(MouseEvent e)
	{}


	@Override
	public void mouseExited(MouseEvent e)
	{}


	@Override
	public void mousePressed(MouseEvent e)
	{
		// The grab offset is kept so the box stays under the pointer while dragging.
		_xdiff = e.getX() - _x;
		_ydiff = e.getY() - _y;

		// Dragging starts only strictly inside the box, away from the 5 px right and bottom
		// margins. Otherwise, a press within 5 px of the corner starts a resize.
		if(_xdiff > 0 && (_x + _sizeX - 5) > e.getX() && _ydiff > 0 && (_y + _sizeY - 5) > e.getY())
		{
			_toDrag = true;
		}
		else
		{
			_toDrag = false;
		}

		if(!_toDrag)
		{
			int distanceX = 0;
			int distanceY = 0;

			distanceX = Math.abs((_x + _sizeX) - e.getX());
			distanceY = Math.abs((_y + _sizeY) - e.getY());

			if(distanceX < 5 && distanceY < 5)
			{
				_toResize = true;
			}
			else
			{
				_toResize = false;
			}
		}
	}


	@Override
	public void mouseReleased(MouseEvent e)
	{
		_toDrag = false;
		_toResize = false;
	}


	/**
	 * Method to get the X value;
	 * @return value X.
	 */
	public int getXValue()
	{
		return _x;
	}


	/**
	 * Method to get the Y value.
	 * @return value Y.
	 */
	public int getYValue()
	{
		return _y;
	}


	/**
	 * Method to get the value size X.
	 * @return size X.
	 */
	public int getSizeX()
	{
		return _sizeX;
	}


	/**
	 * Method to get the value size Y.
	 * @return size Y.
	 */
	public int getSizeY()
	{
		return _sizeY;
	}

}
