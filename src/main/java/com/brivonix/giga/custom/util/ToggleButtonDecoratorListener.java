/*
 * Repaints a JToggleButton's background on each mouse event according to the button's state. A
 * selected button is always dark green and a disabled one uses the disable colour. Otherwise the
 * button shows the hover colour while the pointer is over it or pressing it, and the normal colour
 * after it leaves or is released. The three colours are fields set by the constructors and read by
 * every handler, and events from any source other than a JToggleButton are ignored.
 */
package com.brivonix.giga.custom.util;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JToggleButton;

class ToggleButtonDecoratorListener implements MouseListener {
	
	/**
	 * Defaults used by the no-argument constructor; the two-argument constructor replaces only
	 * normal and hover, so this disable colour is kept.
	 */
	Color _hoverColor = GigaContantsUI.BTN_LIGHT_GREEN_OVER;
	Color _normalColor = GigaContantsUI.BTN_LIGHT_GREEN;
	Color _disableColor = GigaContantsUI.GREEN_GIGA_DISABLE;
	
	public ToggleButtonDecoratorListener() {
		
	}
	
	public ToggleButtonDecoratorListener(Color normal, Color hover) {
		this._normalColor = normal;
		this._hoverColor = hover;
	}

	public ToggleButtonDecoratorListener(Color normal, Color hover, Color disable) {
		this._normalColor = normal;
		this._hoverColor = hover;
		this._disableColor = disable;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getSource() instanceof JToggleButton) {
			JToggleButton button = (JToggleButton) e.getSource();
			// Enabled is checked before selected, so a disabled button that is selected shows the
			// disable colour rather than dark green.
			if (button.isEnabled()) {
				if (button.isSelected()) {
					button.setBackground(GigaContantsUI.BTN_DARK_GREEN);
				} else {
					button.setBackground(this._hoverColor);
				}
			} else {
				button.setBackground(this._disableColor);
			}
		}
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		if (e.getSource() instanceof JToggleButton) {
			JToggleButton button = (JToggleButton) e.getSource();
			if (button.isEnabled()) {
				if (button.isSelected()) {
					button.setBackground(GigaContantsUI.BTN_DARK_GREEN);
				} else {
					button.setBackground(this._hoverColor);
				}
			} else {
				button.setBackground(this._disableColor);
			}
		}
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (e.getSource() instanceof JToggleButton) {
			JToggleButton button = (JToggleButton) e.getSource();
			if (button.isEnabled()) {
				if (button.isSelected()) {
					button.setBackground(GigaContantsUI.BTN_DARK_GREEN);
				} else {
					// Leaving the button returns an unselected one to the normal colour, whereas
					// entered, pressed and clicked use the hover colour.
					button.setBackground(this._normalColor);
				}
			} else {
				button.setBackground(this._disableColor);
			}
		}
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (e.getSource() instanceof JToggleButton) {
			JToggleButton button = (JToggleButton) e.getSource();
			if (button.isEnabled()) {
				if (button.isSelected()) {
					button.setBackground(GigaContantsUI.BTN_DARK_GREEN);
				} else {
					button.setBackground(this._hoverColor);
				}
			} else {
				button.setBackground(this._disableColor);
			}
		}
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.getSource() instanceof JToggleButton) {
			JToggleButton button = (JToggleButton) e.getSource();
			if (button.isEnabled()) {
				if (button.isSelected()) {
					button.setBackground(GigaContantsUI.BTN_DARK_GREEN);
				} else {
					// Released uses the normal colour, like exited, even when the pointer is still
					// over the button.
					button.setBackground(this._normalColor);
				}
			} else {
				button.setBackground(this._disableColor);
			}
		}
		
	}

}
