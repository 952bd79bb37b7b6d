package com.brivonix.giga.custom.util;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * Keeps a button's background in step with the mouse: the hover color while the pointer is over
 * it or pressing it, the normal color once it leaves or is released, and the disable color while
 * the button is disabled.
 */
class ButtonDecoratorListener extends MouseAdapter {

	Color _hoverColor = GigaContantsUI.BTN_LIGHT_GREEN_OVER;
	Color _normalColor = GigaContantsUI.BTN_LIGHT_GREEN;
	Color _disableColor = GigaContantsUI.GREEN_GIGA_DISABLE;

	public ButtonDecoratorListener() {

	}

	public ButtonDecoratorListener(Color normal, Color hover) {
		this._normalColor = normal;
		this._hoverColor = hover;
	}

	public ButtonDecoratorListener(Color normal, Color hover, Color disable) {
		this._normalColor = normal;
		this._hoverColor = hover;
		this._disableColor = disable;
	}

	private void paint(MouseEvent e, Color color) {
		if (e.getSource() instanceof AbstractButton) {
			AbstractButton button = (AbstractButton) e.getSource();
			button.setBackground(button.isEnabled() ? color : this._disableColor);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		paint(e, this._hoverColor);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		paint(e, this._hoverColor);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		paint(e, this._normalColor);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		paint(e, this._normalColor);
	}
}
