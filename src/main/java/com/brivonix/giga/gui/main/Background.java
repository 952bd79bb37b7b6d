package com.brivonix.giga.gui.main;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Idle view of the main window, shown while online monitoring is off: the background image in the
 * centre and the server connection status at the bottom.
 */
public class Background extends JPanel {

	private static final long serialVersionUID = 5036418467015447043L;

	public Background(StatusPanel statusPanel) {
		setLayout(new BorderLayout());
		setBackground(GigaContantsUI.GRAY_225);
		add(statusPanel, BorderLayout.SOUTH);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Image image = GigaContantsUI.BACKGROUND_OM_EMPTY_LIST.getImage();
		// Centred on the visible area, not on the oversized bounds MainFrame gives at first.
		int x = (getVisibleRect().width - image.getWidth(this)) / 2;
		int y = (getVisibleRect().height - image.getHeight(this)) / 2;
		g.drawImage(image, x, y, this);
	}
}
