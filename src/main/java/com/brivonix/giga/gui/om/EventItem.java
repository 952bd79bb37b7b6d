/*
 * Builds one fixed-size row of an event list: a white 200 by 53 panel whose GridBagLayout places a
 * status icon, a photo, name and door text, an hour and date pair and a close button, divided by
 * vertical separators and underlined by a horizontal separator. Each child is built by a getter
 * that caches it in a field, except the vertical separator, which is rebuilt on every call. The
 * panel only arranges the components; their text, icons and button actions are set elsewhere. The
 * event it shows is stored through setEvent and read back through getEvent, and its controller is
 * created on first request with this panel.
 */
package com.brivonix.giga.gui.om;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.om.control.EventItemControl;
import com.brivonix.gigautil.vo.LogMonitor;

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
import javax.swing.border.LineBorder;

public class EventItem extends JPanel {

	private static final long serialVersionUID = -3197121733378492364L;
	private JLabel _statusIcon = null;
	private JLabel _lblName = null;
	private JLabel _lblDoor = null;
	private JLabel _lblDate = null;
	private JLabel _lblHour = null;
	private JButton _btnClose = null;
	/**
	 * Holds only the most recent separator returned by getSeparator; the three vertical dividers
	 * in the layout are separate instances.
	 */
	private JSeparator _separator = null;
	private final Font ROBOTO_18 = FontConstant.getBoldFont(18);
	private final Font ROBOTO_11 = FontConstant.getBoldFont(11);
	private JLabel _lblPhoto = null;
	private LogMonitor _event = null;
	private EventItemControl _eventItemControl = null;
	private JSeparator _separatorPanel = null;

	public EventItem() {
		init();
	}

	public void init() {
		this.setBackground(Color.WHITE);
		this.setLayout(new GridBagLayout());
		this.setBorder(new LineBorder(GigaContantsUI.GRAY_225));
		this.setPreferredSize(new Dimension(200, 53));

		// One constraints object is reused for every cell, so each setting carries over to later
		// adds until it is changed; the grid uses columns 0, 1 and 3 to 8 in rows 0 and 1, and row
		// 2 for the bottom line.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridheight = 2;
		gbc.insets = new Insets(0, 8, 0, 8);
		this.add(getStatusIcon(), gbc);

		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1;
		// The photo still spans both rows because gridheight is left at 2 from the status icon,
		// and it fills its cell both ways while taking the vertical slack.
		this.add(getPhoto(), gbc);

		gbc.gridheight = 1;
		gbc.gridx = 3;
		gbc.insets = new Insets(5, 9, 0, 5);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weighty = 0;
		// weightx 1 gives the name and door column all extra width, which pushes the hour, date
		// and close button to the right edge.
		gbc.weightx = 1;
		this.add(getLblName(), gbc);

		gbc.insets = new Insets(2, 9, 8, 5);
		gbc.gridx = 3;
		gbc.gridy = 1;
		this.add(getLblDoor(), gbc);

		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 0;
		gbc.weighty = 1;
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.gridheight = 2;
		gbc.insets = new Insets(0, 0, 0, 0);
		this.add(getSeparator(), gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 5, 0, 5);
		gbc.weighty = 0;
		gbc.gridx = 5;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		this.add(getLblHour(), gbc);

		gbc.insets = new Insets(0, 5, 10, 5);
		gbc.gridx = 5;
		gbc.gridy = 1;
		this.add(getLblDate(), gbc);

		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 0;
		gbc.weighty = 1;
		gbc.gridx = 6;
		gbc.gridy = 0;
		gbc.gridheight = 2;
		gbc.insets = new Insets(0, 0, 0, 0);
		this.add(getSeparator(), gbc);

		gbc.gridx = 7;
		gbc.gridy = 0;
		// The close button inherits the settings of the separator before it: vertical fill,
		// weighty 1, a two-row span and zero insets.
		this.add(getBtnClose(), gbc);

		gbc.weightx = 0;
		gbc.weighty = 1;
		gbc.gridx = 8;
		gbc.gridy = 0;
		this.add(getSeparator(), gbc);

		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.gridx = 0;
		gbc.gridy = 2;
		// A width of 9 stretches the bottom line under every column from 0 to 8.
		gbc.gridwidth = 9;
		this.add(getSeparatorPanel(), gbc);
	}

	public JLabel getStatusIcon() {
		if (_statusIcon == null) {
			_statusIcon = new JLabel();
			_statusIcon.setOpaque(true);
			_statusIcon.setBackground(Color.WHITE);
		}
		return _statusIcon;
	}

	public JLabel getPhoto() {
		if (_lblPhoto == null) {
			_lblPhoto = new JLabel();
		}
		return _lblPhoto;
	}

	/**
	 * @return the _lblName
	 */
	public JLabel getLblName() {
		if (_lblName == null) {
			_lblName = new JLabel();
			_lblName.setForeground(GigaContantsUI.DARK_GREEN);
			_lblName.setBackground(Color.WHITE);
			_lblName.setFont(ROBOTO_18);
		}
		return _lblName;
	}

	/**
	 * @return the _lblDoor
	 */
	public JLabel getLblDoor() {
		if (_lblDoor == null) {
			_lblDoor = new JLabel();
			_lblDoor.setFont(ROBOTO_11);
			_lblDoor.setForeground(GigaContantsUI.EVENT_ITEM_FOREGROUND);
			_lblDoor.setBackground(Color.WHITE);
		}
		return _lblDoor;
	}

	/**
	 * @return the _lblDate
	 */
	public JLabel getLblDate() {
		if (_lblDate == null) {
			_lblDate = new JLabel();
			_lblDate.setForeground(GigaContantsUI.EVENT_ITEM_FOREGROUND);
			_lblDate.setFont(ROBOTO_11);
			_lblDate.setHorizontalAlignment(JLabel.CENTER);
		}
		return _lblDate;
	}

	/**
	 * @return the _lblHour
	 */
	public JLabel getLblHour() {
		if (_lblHour == null) {
			_lblHour = new JLabel();
			_lblHour.setForeground(GigaContantsUI.EVENT_ITEM_FOREGROUND);
			_lblHour.setFont(ROBOTO_11);
			_lblHour.setHorizontalAlignment(JLabel.CENTER);
			_lblHour.setBackground(Color.WHITE);
		}
		return _lblHour;
	}

	/**
	 * @return the _btnClose
	 */
	public JButton getBtnClose() {
		if (_btnClose == null) {
			_btnClose = new JButton();
			_btnClose.setIcon(new ImageIcon(
					getClass().getResource("/images/eve-apagar.png")));
			_btnClose.setBorderPainted(false);
			_btnClose.setContentAreaFilled(false);
			_btnClose.setFocusPainted(false);
		}
		return _btnClose;
	}

	/**
	 * Returns a new separator on every call instead of a cached one, because a Swing component can
	 * sit in only one place in a container: reusing one instance would move it and leave a single
	 * vertical divider. The preferred width of 2 keeps each divider thin, while vertical fill sets
	 * its height.
	 */
	public JSeparator getSeparator() {
		_separator = new JSeparator();
		_separator.setOrientation(SwingConstants.VERTICAL);
		_separator.setForeground(GigaContantsUI.GRAY_225);
		_separator.setBackground(GigaContantsUI.GRAY_225);
		_separator.setPreferredSize(new Dimension(2, 0));
		return _separator;
	}

	public JSeparator getSeparatorPanel() {
		if (_separatorPanel == null) {
			_separatorPanel = new JSeparator(SwingConstants.HORIZONTAL);
			_separatorPanel.setForeground(GigaContantsUI.GRAY_225);
			_separatorPanel.setBackground(GigaContantsUI.GRAY_225);
			_separatorPanel.setPreferredSize(new Dimension(0, 2));
		}
		return _separatorPanel;
	}

	public void setEvent(LogMonitor event) {
		this._event = event;
	}

	public LogMonitor getEvent() {
		return _event;
	}

	public EventItemControl getEventItemControl() {
		if (_eventItemControl == null) {
			// Later calls return the same controller.
			_eventItemControl = new EventItemControl(this);
		}
		return _eventItemControl;
	}
}
