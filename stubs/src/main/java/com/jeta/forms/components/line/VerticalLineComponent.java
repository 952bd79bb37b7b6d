/*
 * Stand-in for the JETA forms (Abeille) VerticalLineComponent, which no package registry serves.
 * Written from its caller (012 gui.form.simple.TimeZoneFormOld), which places it in a form cell
 * as a separator: it draws a vertical line down the middle of its cell in the foreground colour.
 */
package com.jeta.forms.components.line;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class VerticalLineComponent extends JComponent {

	private static final long serialVersionUID = 1L;

	public VerticalLineComponent() {
		setPreferredSize(new Dimension(3, 10));
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(getForeground());
		int x = getWidth() / 2;
		g.drawLine(x, 0, x, getHeight() - 1);
	}
}
