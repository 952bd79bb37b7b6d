/*
 * Paints a scroll bar with flat colours and its own arrow buttons, on top of BasicScrollBarUI. The
 * constructor builds one solid image for the thumb and one for the track, and takes the four arrow
 * icons from GigaContantsUI. The basic UI then calls paintThumb and paintTrack with the rectangles
 * to fill. It also calls the create button methods with an orientation, which getAppropriateIcon
 * maps to an icon.
 */
package com.brivonix.giga.custom.ui.render;

import com.brivonix.giga.custom.ui.ScrollButton;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicScrollBarUI;

public class GigaScrollbarUI extends BasicScrollBarUI {
	private Image imageThumb;
	private Image imageTrack;
	private ImageIcon downArrow;
	private ImageIcon upArrow;
	private ImageIcon leftArrow;
	private ImageIcon rightArrow;

	public GigaScrollbarUI() {

		// Single-color images, stretched by drawImage to the thumb and track rectangles.
		imageThumb = FlatImage.create(GigaContantsUI.SCROLLBAR_HEIGHT, GigaContantsUI.SCROLLBAR_WIDTH, GigaContantsUI.SCROLLBAR_THUMB_COLOR);
		imageTrack = FlatImage.create(GigaContantsUI.SCROLLBAR_HEIGHT, GigaContantsUI.SCROLLBAR_WIDTH, GigaContantsUI.SCROLLBAR_TRACK_COLOR);

		upArrow = GigaContantsUI.SCROLLBAR_ARROW_UP;
		downArrow = GigaContantsUI.SCROLLBAR_ARROW_DOWN;
		rightArrow = GigaContantsUI.SCROLLBAR_ARROW_RIGHT;
		leftArrow = GigaContantsUI.SCROLLBAR_ARROW_LEFT;

	}

	/**
	 * The same thumb image is stretched over whatever rectangle the basic UI computes, so its size
	 * and position follow the scroll model.
	 */
	@Override
	protected void paintThumb(Graphics g, JComponent c, Rectangle r) {
		((Graphics2D) g).drawImage(imageThumb, r.x, r.y, r.width, r.height, null);
	}

	@Override
	protected void paintTrack(Graphics g, JComponent c, Rectangle r) {
		((Graphics2D) g).drawImage(imageTrack, r.x, r.y, r.width, r.height, null);
	}

	/**
	 * BasicScrollBarUI passes the direction the button points, such as NORTH for the top button of
	 * a vertical bar. So one icon lookup serves both the decrease and increase buttons.
	 */
	@Override
	protected JButton createDecreaseButton(int orientation) {
		JButton decreaseButton = new ScrollButton(getAppropriateIcon(orientation));
		return decreaseButton;
	}

	@Override
	protected JButton createIncreaseButton(int orientation) {
		JButton increaseButton = new ScrollButton(getAppropriateIcon(orientation));
		return increaseButton;
	}

	private ImageIcon getAppropriateIcon(int orientation) {
		ImageIcon icon = null;
		switch (orientation) {
		case SwingConstants.NORTH:
			icon = upArrow;
			break;
		case SwingConstants.EAST:
			icon = rightArrow;
			break;
		case SwingConstants.SOUTH:
			icon = downArrow;
			break;
		// Covers WEST and any other orientation value.
		default:
			icon = leftArrow;
			break;
		}
		return icon;
	}

	/**
	 * Fills a w by h ARGB image with one colour and keeps any alpha in that colour. The graphics
	 * context is disposed once the fill is done.
	 */
	private static class FlatImage {
		public static Image create(int w, int h, Color c) {
			BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2d = bi.createGraphics();
			g2d.setPaint(c);
			g2d.fillRect(0, 0, w, h);
			g2d.dispose();
			return bi;
		}
	}
}
