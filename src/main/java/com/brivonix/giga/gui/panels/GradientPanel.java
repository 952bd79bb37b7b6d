/*
 * Fills the whole panel with a top-to-bottom gradient once both colours are set, and draws nothing
 * while either is null. The setters store colours without repainting, while resetColor sets both
 * to the starting background and repaints.
 */
package com.brivonix.giga.gui.panels;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Custom JPanel used to paint a gradient.
 */
public class GradientPanel extends JPanel
{

	private static final long serialVersionUID = 2577522324231516741L;


	private Color _color1 = null;
	private Color _color2 = null;
	private Color _defaultColor = getBackground();


	@Override
	public void paintComponent(Graphics g)
	{
		Graphics2D g2d = (Graphics2D)g;
		if(_color1 != null  && _color2 != null)
        {
			// Both points share the mid-width x, so colour varies only vertically.
			GradientPaint gradient = new GradientPaint(getWidth()/2,0,_color1,getWidth()/2,getHeight(),_color2);

			g2d.setPaint(gradient);
			g2d.fillRect(0, 0, getWidth(), getHeight());
        }
	}


	public void setColor1(Color color1)
	{
		_color1 = color1;
	}

	public void setColor2(Color color2)
	{
		_color2 = color2;
	}


	public void resetColor()
	{
		_color1 = _defaultColor;
		_color2 = _defaultColor;
		repaint();
	}
}
