/*
 * Modal dialog with a read-only user field, a search button and generate and cancel buttons. Every
 * component is built lazily by its getter and cached, so init, the panel builder and the links
 * between field, label and button all get the same instances. A single
 * UserDoorsReportDialogControl is the action listener for the search, generate and cancel buttons,
 * and the owning frame is exposed through getFrame.
 */
package com.brivonix.giga.gui.menu.report;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.report.control.ReportUserSearchDialogControl;
import com.brivonix.giga.gui.menu.report.control.UserDoorsReportDialogControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class UserDoorsReportDialog extends JDialog {

	private static final long serialVersionUID = 8433366605629385119L;

	private JPanel _panelUserDoors = null;
	private JLabelTitleGiga _titleUserDoors = null;
	private JLabelGiga _labelUser = null;
	private JTextFieldGiga _fieldUser = null;
	private JButtonGiga _buttonSearchUser = null;
	private SearchDialog _searchReportUserDialog = null;
	
	private JPanelSaveCancelGiga _saveCancelGiga = null;
	
	private UserDoorsReportDialogControl _doorsReportDialogControl = null;
	
	private JFrame _frame = null;
	
	public UserDoorsReportDialog(JFrame frame) {
		super(frame);
		_frame = frame;
		this.init();
	}

	private void init() {
		// Title
		this.setTitle(BundleUtil.getString("ipass.user.doors.report.dialog.title"));
		// Fix this size
		this.setSize(390, 245);
		// Center into screen
		this.setLocationRelativeTo(null);
		// Set modal
		this.setModal(true);
		// Not resizable
		this.setResizable(false);
		// Dispose on close
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Layout
		this.setLayout(new GridBagLayout());
		// Background
		this.getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		// Add components
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The content panel has no bottom inset; the 20-pixel top inset of the button row supplies
		// the gap between the two rows.
		gbc.insets = new Insets(20, 20, 0, 20);
		this.add(this.getPanelUserDoors(), gbc);
		gbc.gridy = 1;
		gbc.insets = new Insets(20, 20, 20, 20);
		this.add(this.getSaveCancelGiga(), gbc);
	}
	
	public JPanel getPanelUserDoors() {
		if(_panelUserDoors == null) {
			_panelUserDoors = new JPanel();
			_panelUserDoors.setLayout(new GridBagLayout());
			_panelUserDoors.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			// The title spans all three columns of the label, field and search-button row below
			// it.
			gbc.gridwidth = 3;
			gbc.insets = new Insets(10, 10, 10, 10);
			_panelUserDoors.add(this.getTitleUserDoors(), gbc);
			gbc.gridwidth = 1;
			gbc.gridy = 1;
			// Outer edges get 10-pixel insets and inner edges 0, so label, field and button sit
			// directly next to each other.
			gbc.insets = new Insets(10, 10, 10, 0);
			_panelUserDoors.add(this.getLabelUser(), gbc);
			gbc.gridx = 1;
			// Only the field column takes extra width; weightx goes back to 0 for the button so it
			// stays at its 35-pixel size.
			gbc.weightx = 1d;
			gbc.insets = new Insets(10, 0, 10, 0);
			_panelUserDoors.add(this.getFieldUser(), gbc);
			gbc.gridx = 2;
			gbc.weightx = 0d;
			gbc.insets = new Insets(10, 0, 10, 10);
			_panelUserDoors.add(this.getButtonSearchUser(), gbc);
		}
		return _panelUserDoors;
	}
	
	public JLabelTitleGiga getTitleUserDoors() {
		if(_titleUserDoors == null) {
			_titleUserDoors = new JLabelTitleGiga();
			_titleUserDoors.setText(BundleUtil.getString("ipass.user.doors.report.dialog.panel.title"));
		}
		return _titleUserDoors;
	}
	
	public JLabelGiga getLabelUser() {
		if(_labelUser == null) {
			_labelUser = new JLabelGiga();
			_labelUser.setText(BundleUtil.getString("ipass.user.doors.report.dialog.label.user"));
		}
		return _labelUser;
	}
	
	public JTextFieldGiga getFieldUser() {
		if(_fieldUser == null) {
			_fieldUser = new JTextFieldGiga();
			// Not editable, so the value cannot be typed and must be set from code.
			_fieldUser.setEditable(false);
			_fieldUser.setLabelComponent(this.getLabelUser());
			_fieldUser.setButtonComponent(this.getButtonSearchUser());
		}
		return _fieldUser;
	}
	
	public JButtonGiga getButtonSearchUser() {
		if(_buttonSearchUser == null) {
			_buttonSearchUser = new JButtonGiga();
			_buttonSearchUser.setMinimumSize(new Dimension(35, 35));
			_buttonSearchUser.setPreferredSize(new Dimension(35, 35));
			_buttonSearchUser.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
			// Marks this button's events, since the same control instance also listens to the
			// generate and cancel buttons.
			_buttonSearchUser.setActionCommand("SEARCH_USER");
			// This call can create the control while init is still running, so its constructor
			// receives a dialog whose layout is not yet finished.
			_buttonSearchUser.addActionListener(this.getDoorsReportDialogControl());
		}
		return _buttonSearchUser;
	}
	
	public SearchDialog getSearchReportUserDialog() {
		if(_searchReportUserDialog == null) {
			// Created on first use with this dialog as owner and reused for later searches.
			_searchReportUserDialog = new SearchDialog(this, new ReportUserSearchDialogControl());
			_searchReportUserDialog.oneSelectionMode(true);
		}
		return _searchReportUserDialog;
	}
	
	public JPanelSaveCancelGiga getSaveCancelGiga() {
		if(_saveCancelGiga == null) {
			_saveCancelGiga = new JPanelSaveCancelGiga();
			// The save button is relabeled as generate; it and cancel report to the same control
			// as the search button.
			_saveCancelGiga.getButtonSave().setText(BundleUtil.getString("ipass.user.doors.report.dialog.button.generate"));
			_saveCancelGiga.getButtonSave().addActionListener(this.getDoorsReportDialogControl());
			_saveCancelGiga.getButtonCancel().addActionListener(this.getDoorsReportDialogControl());
		}
		return _saveCancelGiga;
	}

	public UserDoorsReportDialogControl getDoorsReportDialogControl() {
		if(_doorsReportDialogControl == null) {
			// Created once and shared by all three buttons, so any state it keeps is common to
			// them.
			_doorsReportDialogControl = new UserDoorsReportDialogControl(this);
		}
		return _doorsReportDialogControl;
	}
	
	public JFrame getFrame() {
		return _frame;
	}

}
