/*
 * Moves or resizes the clip rectangle of a CroppingPanel with the mouse. mousePressed picks the
 * mode: a press inside the clip, away from its bottom and right edges, starts a drag, and a press
 * within 5 px of the bottom-right corner starts a resize. mouseDragged then moves the clip or
 * grows it as a square, mouseReleased clears both modes, and mouseMoved only changes the cursor.
 */
package com.brivonix.giga.custom.ui;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

class ClipMover extends MouseInputAdapter {

	CroppingPanel cropping;

	Point offset;

	boolean dragging, resize;

	public ClipMover(CroppingPanel crop) {
		cropping = crop;
		offset = new Point();
		dragging = false;
	}

	@Override
	public void mousePressed(MouseEvent ev) {

		Point p = ev.getPoint();
		if (cropping.clip.contains(p)) {
			// offset keeps the press point relative to the clip, so the clip does not jump to the
			// pointer. Example: clip at (100,100) and press at (130,120) give offset (30,20);
			// dragging to (150,150) calls setClip(120,130).
			offset.x = p.x - cropping.clip.x;
			offset.y = p.y - cropping.clip.y;

			// Drag only when the point is not on the bottom or right border of the box.
			if (offset.x > 0 && cropping.clip.x + cropping.clip.width - 5 > ev.getX() && offset.y > 0
					&& cropping.clip.y + cropping.clip.height - 5 > ev.getY()) {
				dragging = true;
			} else {
				dragging = false;
			}
		}

		if (!dragging) {
			int offX = Math.abs((cropping.clip.x + cropping.clip.width) - ev.getX());
			int offY = Math.abs((cropping.clip.y + cropping.clip.height) - ev.getY());
			if (offX < 5 && offY < 5) {
				resize = true;
			} else {
				resize = false;
			}

		}

	}

	@Override
	public void mouseReleased(MouseEvent ev) {
		dragging = false;
		resize = false;
	}

	@Override
	public void mouseMoved(MouseEvent ev) {
		boolean hit = false;
		int offX = Math.abs((cropping.clip.x + cropping.clip.width) - ev.getX());
		int offY = Math.abs((cropping.clip.y + cropping.clip.height) - ev.getY());
		if (offX < 5 && offY < 5) {
			cropping.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
			hit = true;
		} else {
			cropping.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			hit = false;
		}
		if (ev.getX() > cropping.clip.x && ev.getX() < cropping.clip.x + cropping.clip.width - 4
				&& ev.getY() > cropping.clip.y && ev.getY() < cropping.clip.y + cropping.clip.height) {
			cropping.setCursor(new Cursor(Cursor.MOVE_CURSOR));
		} else if (!hit) {
			cropping.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	@Override
	public void mouseDragged(MouseEvent ev) {
		if (dragging) {
			int dragX = ev.getX() - offset.x;
			int dragY = ev.getY() - offset.y;
			cropping.setClip(dragX, dragY);
		} else if (resize) {
			// The new side is the vertical distance from the clip top to the pointer, used for
			// width too. Example: clip.y 100 and pointer y 180 give an 80 by 80 clip; 50 or less
			// is ignored.
			int df = ev.getY() - cropping.clip.y;
			if (df > 50) {
				int h = cropping.clip.height;
				int w = cropping.clip.width;
				cropping.clip.height = df;
				cropping.clip.width = df;
				// If the larger square would leave the photo rectangle, the old size is restored
				// and nothing repaints.
				if (!SwingUtilities.isRectangleContainingRectangle(cropping.getPhotoRect(), cropping.getClip())) {
					cropping.clip.height = h;
					cropping.clip.width = w;
				} else {
					cropping.repaint();
				}
			}

		}

	}
}
