/*
 * Lets a mouse drag move any JComponent this listener is registered on, and moves a clicked
 * component into the form's route panel. mousePressed records the press point in the component's
 * own coordinates and sets the drag flag. Each mouseDragged then shifts the component by the
 * pointer's offset from that point and repaints the route panel, and mouseReleased clears both
 * fields.
 */
package com.brivonix.giga.custom.test;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

/**
 * DnDRouteDragControl Class
 */
public class DnDRouteDragControl implements MouseListener, MouseMotionListener {
	// Private variables
	private DnDRouteForm _dnDRouteForm = null;
	private boolean elementDragged;
	private Point initial;
	
	public DnDRouteDragControl(DnDRouteForm dnDRouteForm) {
		_dnDRouteForm = dnDRouteForm;
	}
	
	public void mouseClicked(MouseEvent e) {
		// Event sources must be JComponents, as the cast assumes; adding the component to the
		// route panel takes it out of its current parent.
		JComponent c = (JComponent) e.getSource();
		_dnDRouteForm.getPanelRoute().add(c);
	}
	
	public void mouseEntered(MouseEvent arg0) {
	}

	public void mouseExited(MouseEvent arg0) {
	}

	public void mousePressed(MouseEvent e) {
		this.mousePressedEvent(e);
		
	}

	public void mouseReleased(MouseEvent e) {
		System.out.println("test release");
		this.mouseReleasedEvent(e);
	}

	
	
	private void mousePressedEvent(MouseEvent e) {
		JComponent c = (JComponent) e.getSource();

		if (c.contains(e.getPoint())) {
			initial = new Point(
					(int) e.getPoint().getX(),
					(int) e.getPoint().getY());
			elementDragged = true;
		}
		
	}
	
	private void mouseDraggedEvent(MouseEvent e){
		JComponent c = (JComponent) e.getSource();

		// The flag is only ever set together with initial, so initial is non-null whenever the
		// offset is computed. For example, pressed at (5,5) and dragged to (12,9), the component
		// moves by (7,4).
		if (elementDragged) {
			c.setLocation(
					(int) (c.getX() + e.getPoint().getX() - initial.getX()),
					(int) (c.getY() + e.getPoint().getY() - initial.getY()));
			_dnDRouteForm.getPanelRoute().repaint();
		}
	}
	
	public void mouseReleasedEvent(MouseEvent e) {
		elementDragged = false;
		initial = null;
	}

	public void mouseDragged(MouseEvent e) {
		this.mouseDraggedEvent(e);
	}

	public void mouseMoved(MouseEvent arg0) {
	}
}
