/*
 * Highlights a JButton while the pointer is over it: the opaque menu color on entry, the plain
 * menu color on exit. One shared instance can serve every button it is added to, and events from
 * sources that are not buttons are ignored.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

public final class ColorMenuButtonListener implements MouseListener{
	
	/**
	 * Holds only the button from the latest enter or exit event, since each event overwrites it.
	 */
	private JButton _button = null;
	private static ColorMenuButtonListener _instance = null;
	
	private ColorMenuButtonListener() {}
	
	@Override
	public void mouseClicked(MouseEvent e) {}

	@Override
	public void mouseEntered(MouseEvent e) {
		if (e.getSource() instanceof JButton) {
			_button = (JButton) e.getSource();
			_button.setBackground(GigaContantsUI.BTN_MENU_OPAQUE);
		}
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (e.getSource() instanceof JButton) {
			_button = (JButton) e.getSource();
			_button.setBackground(GigaContantsUI.BTN_MENU);
		}
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
	}
	
	public static ColorMenuButtonListener getInstance(){
		if(_instance == null){
			_instance = new ColorMenuButtonListener();
		}
		
		return _instance;
	}

}
