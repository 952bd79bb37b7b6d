package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import javax.swing.JPanel;

/**
 * Fills the scroll pane corner beside a table header with the header colour.
 */
public class JPanelCornerGiga extends JPanel {

	private static final long serialVersionUID = -4129406410744006224L;

	public JPanelCornerGiga() {
		setOpaque(true);
		setBackground(GigaContantsUI.TABLE_HEADER_COLOR);
		setBorder(GigaContantsUI.TABLE_HEADER_BORDER);
	}
}
