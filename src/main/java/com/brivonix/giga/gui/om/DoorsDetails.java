/*
 * Builds a white strip of six grid columns: a status icon, a vertical separator, a door label that
 * takes all spare width, another separator, an icon-only open button and a final separator. A
 * horizontal separator fills a second row beneath them. The components other than separators are
 * created lazily by their getters. getSeparator returns a fresh separator on each call because the
 * same instance cannot be placed in three cells. The panel also stores a Controller object and a
 * warning flag for callers; nothing in this class reads either one, and the panel's controller is
 * created only on request.
 */
package com.brivonix.giga.gui.om;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.om.control.DoorsDetailsControl;
import com.brivonix.gigautil.vo.Controller;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Painel com o estado, o nome e o botao de abertura de uma porta.
 */
public class DoorsDetails extends JPanel {

	private static final long serialVersionUID = 7028698103851824706L;
	private JLabel _statusDoor = null;
	private JSeparator _separator = null;
	private JLabel _lblDoor = null;
	private JButton _btnOpenDoor = null;
	private boolean _isOpen = true;
	private final Font ROBOTO_14 = FontConstant.getBoldFont(14);
	private DoorsDetailsControl _doorsDetailsControl = null;
	/**
	 * Set and read only through its accessors; the layout does not depend on it.
	 */
	private Controller _controller = null;
	/**
	 * Only stored and returned; nothing in this class changes its display when the flag is set.
	 */
	private boolean _warning = false;
	private JSeparator _separatorPanel = null;
	
	/**
	 * Construtor.
	 */
	public DoorsDetails() {
		this.setBackground(Color.WHITE);
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 5, 0, 5);
		this.add(getStatusDoor(), gbc);

		gbc.insets = new Insets(0, 0, 0, 5);
		gbc.gridx = 1;
		// Vertical fill stretches the separator to the row height, since its preferred height is
		// 0.
		gbc.fill = GridBagConstraints.VERTICAL;
		this.add(getSeparator(), gbc);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		// The door label is the only cell with horizontal weight, so it absorbs any extra width.
		// The weight is reset to 0 before the next cells.
		gbc.weightx = 1;
		gbc.gridx = 2;
		gbc.insets = new Insets(0, 5, 0, 0);
		this.add(getLblDoor(), gbc);

		gbc.gridx = 3;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.weightx = 0;
		// A new separator is needed for each cell, because adding one component again would move
		// it out of its earlier cell.
		this.add(getSeparator(), gbc);

		gbc.gridx = 4;
		// The button keeps the vertical fill and zero weight set for the preceding separator.
		this.add(getBtnOpenDoor(), gbc);

		gbc.gridx = 5;
		gbc.weightx = 0;
		this.add(getSeparator(), gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		// The second row spans all six columns, and its vertical weight of 1 gives any spare
		// height to the bottom separator row.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridwidth = 6;
		this.add(getSeparatorPanel(), gbc);
	}

	/**
	 * @return the statusDoor
	 */
	public JLabel getStatusDoor() {
		if (_statusDoor == null) {
			_statusDoor = new JLabel();
			_statusDoor.setHorizontalAlignment(JLabel.CENTER);
			// The icon is loaded from a classpath resource when the label is first created.
			_statusDoor.setIcon(new ImageIcon(getClass().getResource(
					"/images/por-verde.png")));
		}
		return _statusDoor;
	}

	/**
	 * Cria um novo separador vertical a cada chamada.
	 * 
	 * @return the separator
	 */
	public JSeparator getSeparator() {
		// The field is overwritten on each call, so it only refers to the most recently created
		// separator.
		_separator = new JSeparator(SwingConstants.VERTICAL);
		_separator.setForeground(GigaContantsUI.GRAY_225);
		_separator.setBackground(GigaContantsUI.GRAY_225);
		// A preferred width of 2 with height 0 leaves the height to the vertical fill in the
		// layout.
		_separator.setPreferredSize(new Dimension(2, 0));
		return _separator;
	}

	/**
	 * @return the separatorPanel
	 */
	public JSeparator getSeparatorPanel() {
		if (_separatorPanel == null) {
			_separatorPanel = new JSeparator(JSeparator.HORIZONTAL);
			_separatorPanel.setForeground(GigaContantsUI.GRAY_225);
			_separatorPanel.setBackground(GigaContantsUI.GRAY_225);
			_separatorPanel.setPreferredSize(new Dimension(0, 2));
		}
		return _separatorPanel;
	}

	/**
	 * @return the lblDoor
	 */
	public JLabel getLblDoor() {
		if (_lblDoor == null) {
			// The label starts with this fixed text until it is changed through the returned
			// label.
			_lblDoor = new JLabel("Portão de Acesso Sul");
			_lblDoor.setForeground(GigaContantsUI.GRAY_109);
			_lblDoor.setFont(ROBOTO_14);
		}
		return _lblDoor;
	}

	/**
	 * @return the btnOpenDoor
	 */
	public JButton getBtnOpenDoor() {
		if (_btnOpenDoor == null) {
			_btnOpenDoor = new JButton();
			_btnOpenDoor.setPreferredSize(new Dimension(90, 24));
			_btnOpenDoor.setIcon(new ImageIcon(getClass().getResource(
					"/images/por-fechada.png")));
			// With no border, no filled content area and no focus mark, only the icon is drawn.
			_btnOpenDoor.setBorderPainted(false);
			_btnOpenDoor.setContentAreaFilled(false);
			_btnOpenDoor.setFocusPainted(false);

		}
		return _btnOpenDoor;
	}

	/**
	 * retorna o controlador.
	 * 
	 * @return controlador
	 */
	public DoorsDetailsControl getDoorsDetailsControl() {
		if (_doorsDetailsControl == null) {
			// Created on first call and given this panel; the constructor never creates it.
			_doorsDetailsControl = new DoorsDetailsControl(this);
		}
		return _doorsDetailsControl;
	}

	/**
	 * Retorna o controlador do panel.
	 * 
	 * @return controlador do panel
	 */
	public Controller getController() {
		return _controller;
	}

	/**
	 * Seta o controlador do panel.
	 * 
	 * @param controller
	 *            controlador do panel
	 */
	public void setController(Controller controller) {
		_controller = controller;
	}

	/**
	 * @return the warning
	 */
	public boolean isWarning() {
		return _warning;
	}

	/**
	 * @param warning
	 *            the warning to set
	 */
	public void setWarning(boolean warning) {
		_warning = warning;
	}

}
