/*
 * Draws a 24-pixel-high title bar on a light green background, with a centred white title and up
 * to two small icon buttons on its right, chosen by the constructor flags. The lock button toggles
 * the locked state kept by the OnlineMonitoringPanelControl and swaps its icon to match. The other
 * button asks the same control to clear its events.
 */
package com.brivonix.giga.gui.om;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.om.control.OnlineMonitoringPanelControl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OMTitleBarPanel extends JPanel {

	private static final long serialVersionUID = 5607469054693732844L;
	private JButton _buttonLockUnlock = null;
	private JButton _buttonClose = null;
	private final int HEIGHT = 24;
	private boolean _showButtonLock = false;
	private boolean _showButtonRemoveAll = false;
	private String _title = null;
	private JLabel _labelTitle = null;
	private Font ROBOTO_14 = FontConstant.getBoldFont(14);
	private OnlineMonitoringPanelControl _control = null;

	/**
	 * Construtor
	 */
	public OMTitleBarPanel(OnlineMonitoringPanelControl control, String title, boolean showButtonLock, boolean showButtonRemoveAll) {
		this._title = title;
		this._control = control;
		this._showButtonLock = showButtonLock;
		this._showButtonRemoveAll = showButtonRemoveAll;
		// initialize reads the title and both flags, so the fields must be set before it runs.
		initialize();
	}

	/**
	 * Inicialização dos componentes.
	 */
	private void initialize() {
		this.setPreferredSize(new Dimension(200, HEIGHT));
		this.setLayout(new GridBagLayout());
		this.setBackground(GigaContantsUI.LIGHT_GREEN);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// weightx 1 gives the title all spare width, so the buttons stay at the right edge and the
		// title is centred in the remaining space.
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.CENTER;
		this.add(getLabelTitle(), gbc);
		
		// Reset so each button takes only its own 16 by 16 width.
		gbc.weightx = 0.0;
		if (_showButtonLock) {
			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.insets = new Insets(0, 0, 0, 4);
			this.add(getButtonLockUnlock(), gbc);
		}
		if (_showButtonRemoveAll) {
			// Column 2 is used even when the lock button is absent; an empty column takes no
			// width, so the close button still sits at the right edge.
			gbc.gridx = 2;
			gbc.gridy = 0;
			gbc.insets = new Insets(0, 0, 0, 4);
			this.add(getButtonClose(), gbc);
		}
	}

	/**
	 * @return the _buttonLockUnlock
	 */
	public JButton getButtonLockUnlock() {
		if (_buttonLockUnlock == null) {
			_buttonLockUnlock = new JButton();
			_buttonLockUnlock.setPreferredSize(new Dimension(16, 16));
			_buttonLockUnlock.setIcon(new ImageIcon(this.getClass().getResource("/images/det-unlock.png")));
			_buttonLockUnlock.setFocusable(false);
			_buttonLockUnlock.setOpaque(false);
			_buttonLockUnlock.setContentAreaFilled(false);
			_buttonLockUnlock.setBorderPainted(false);
			_buttonLockUnlock.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {
					// The control's state, not the icon, decides the toggle: locked becomes
					// unlocked with the unlock icon, and unlocked becomes locked with the lock
					// icon.
					if (_control.isLocked()) {
						_control.setLocked(false);
						// Inside the listener this.getClass() is the anonymous class, but the
						// leading slash makes the resource path absolute, so the same image is
						// loaded.
						_buttonLockUnlock.setIcon(new ImageIcon(this.getClass().getResource("/images/det-unlock.png")));
					} else {
						_control.setLocked(true);
						_buttonLockUnlock.setIcon(new ImageIcon(this.getClass().getResource("/images/det-lock.png")));
					}

				}
			});
		}
		return _buttonLockUnlock;
	}

	/**
	 * @return the _buttonClose
	 */
	public JButton getButtonClose() {
		if (_buttonClose == null) {
			_buttonClose = new JButton();
			_buttonClose.setPreferredSize(new Dimension(16, 16));
			_buttonClose.setIcon(new ImageIcon(this.getClass().getResource("/images/det-fechar.png")));
			_buttonClose.setFocusable(false);
			_buttonClose.setOpaque(false);
			_buttonClose.setContentAreaFilled(false);
			_buttonClose.setBorderPainted(false);
			_buttonClose.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// The bar keeps no events itself; clearing is left entirely to the control.
					_control.clearEvents();
				}
			});
		}
		return _buttonClose;
	}

	/**
	 * @return the _labelTitle
	 */
	public JLabel getLabelTitle() {
		if (_labelTitle == null) {
			_labelTitle = new JLabel();
			_labelTitle.setForeground(Color.WHITE);
			_labelTitle.setFont(ROBOTO_14);
			// A null title leaves the label with no text.
			if (_title != null) {
				_labelTitle.setText(_title);
			}
		}
		return _labelTitle;
	}
}
