/*
 * Turns mouse input on a CroppingPanel into moving or resizing its clip square. A press inside the
 * clip's interior starts a drag and remembers the pointer's offset from the clip's top-left. A
 * press within 5 pixels of the bottom-right corner starts a resize. Drags then act on whichever
 * flag is set, and release clears both.
 */
package com.brivonix.giga.form.alarm;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

class ClipMover extends MouseInputAdapter {

	CroppingPanel cropping;

	// Determine offset (distance between top left of clip and point where
	// mouse was pressed)
	Point offset;

	// Determine if we are dragging
	boolean dragging;

	boolean resize;

	public ClipMover(CroppingPanel cp) {
		cropping = cp;
		offset = new Point();
		dragging = false;
	}

	// Determine if a mouse down event occurred inside the clip
	public void mousePressed(MouseEvent e) {

		Point p = e.getPoint();
		if (cropping.clip.contains(p)) {
			offset.x = p.x - cropping.clip.x;
			offset.y = p.y - cropping.clip.y;
			// A press in the 5-pixel band along the right or bottom edge is not a drag, which
			// leaves it for the corner resize check below.
			if (offset.x > 0
					&& (cropping.clip.x + cropping.clip.width) - 5 > e.getX()
					&& offset.y > 0
					&& (cropping.clip.y + cropping.clip.height) - 5 > e.getY()) {
				dragging = true;
			} else {
				dragging = false;
			}

		}

		if (!dragging) {

			int distanceX = Math.abs((cropping.clip.x + cropping.clip.width)
					- e.getX());
			int distanceY = Math.abs((cropping.clip.y + cropping.clip.height)
					- e.getY());

			if (distanceX < 5 && distanceY < 5) {
				resize = true;
			} else {
				resize = false;
			}
		}
	}

	public void mouseReleased(MouseEvent e) {
		dragging = false;
		resize = false;
	}
	
	public void mouseMoved(MouseEvent ev) {
		
		boolean resize = false;
		int overX = Math.abs((cropping.clip.x + cropping.clip.width)
				- ev.getX());
		int overY = Math.abs((cropping.clip.y + cropping.clip.height)
				- ev.getY());
		
		if (overX < 5 && overY < 5) {
			cropping.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
			resize = true;
		} else {
			cropping.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			resize = false;
		}
		
		// The move cursor overrides whatever was set above when the pointer is inside the clip and
		// left of its last 4 pixels.
		if(ev.getX()>cropping.clip.x && ev.getX()<(cropping.clip.x+cropping.clip.width)-4) {
			if(ev.getY()>cropping.clip.y && ev.getY()<cropping.clip.y+cropping.clip.height) {
				cropping.setCursor(new Cursor(Cursor.MOVE_CURSOR));
				}else if(!resize){
					cropping.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));				
				}
		} 		
	}

	public void mouseDragged(MouseEvent e) {

		if (dragging) {
			int x = e.getX() - offset.x;
			int y = e.getY() - offset.y;
			cropping.setClip(x, y);
		} else if (resize) {
			// The clip stays square, with a side equal to the pointer's distance below its top,
			// e.g. top 100 and pointer y 180 give 80; sides of 50 or less are ignored, and a size
			// that leaves the photo area is undone.
			int limit = e.getY() - cropping.clip.y;
			if (limit > 50) {
				int height = cropping.clip.height;
				int width = cropping.clip.width;
				
				cropping.clip.height = limit;
				cropping.clip.width = limit;
				
				if (!SwingUtilities
						.isRectangleContainingRectangle(
								cropping.getPhotoRect(),
								cropping.getClip())) {
					
					cropping.clip.height = height;
					cropping.clip.width = width;
				} else {
				cropping.repaint();
				}				
			}

		}
	}
}
