/*
 * Text area that wraps long lines at word boundaries and sets a white background, light grey text,
 * the shared font and a compound border whose inner part is the shared margin border.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;

public class JTextAreaGiga extends JTextArea {

	private static final long serialVersionUID = -8702947160853545880L;

	public JTextAreaGiga() {
		super();
		initCustomUI();
	}
	
	private void initCustomUI(){		
		setBackground(Color.WHITE);
		setFont(GigaContantsUI.FONT_GIGA);
		setForeground(Color.LIGHT_GRAY);
		setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(), GigaContantsUI.MARGIN_AREA_BORDER));		
        setLineWrap(true); 
        setWrapStyleWord(true);
	}
	

}
