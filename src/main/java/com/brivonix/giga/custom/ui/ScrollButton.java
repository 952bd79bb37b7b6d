/*
 * Builds an icon button with a 20 by 20 pixel preferred size, styled by the shared gray button
 * decorator.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.util.GigaDecoratorUI;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * @description Boton que realizará el scroll
 */
public class ScrollButton extends JButton{
	private static final long serialVersionUID = 1176991224259731400L;
	
	public ScrollButton(Icon icon) {
		super(icon);
		// This is only a size hint, so a layout manager may still give the button another size.
		setPreferredSize(new Dimension(20, 20));
		GigaDecoratorUI.decoratorGrayButton(this);
	}
}
