/*
 * Builds a fixed 200x51 panel with a photo label on the left, spanning two rows, and a name label
 * stacked above a user-type label to its right. The labels are created lazily and cached. The
 * `UserGroupPanelControl` is created with this panel only when `getUserGroupPanelControl` is first
 * called. Nothing in `initialize` creates it.
 */
package com.brivonix.giga.gui.om;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.om.control.UserGroupPanelControl;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class UserGroupPanel extends JPanel {

	private static final long serialVersionUID = -2956390331138452067L;
	
	private JLabel	_photoPerson = null;
	
	private JLabel	_lblName = null;
	
	private JLabel	_lblTypeUser = null;

	

	private UserGroupPanelControl _userGroupPanelControl = null;
	
	
	public UserGroupPanel () {
		
		this.initialize();
	}
	
	/**
	 * The photo cell has no weight and no insets, so all extra width goes to the text column
	 * through its `weightx` of 1.
	 */
	private void initialize () {
		
		
		
		
		this.setLayout(new GridBagLayout());
		this.setPreferredSize(new Dimension(200, 51));
		this.setMinimumSize(new Dimension(200, 51));
		
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridheight = 2;
		
		this.add(this.getPhotoPerson(), gbc);
		
		// From here on the text labels only stretch horizontally, keeping their own height inside
		// the 51-pixel panel.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.gridx = 1;
		gbc.gridy = 0;
		
		this.add(this.getLblName(), gbc);
		
		// A top inset of 0 keeps the type label close under the name label, which has 5 pixels of
		// padding on every side.
		gbc.insets = new Insets(0, 5, 5, 5);
		gbc.gridx = 1;
		gbc.gridy = 1;
		
		this.add(this.getLblTypeUser(), gbc);
	}
	
	
	
	public JLabel getPhotoPerson() {
		
		if (_photoPerson == null) {
			
			_photoPerson = new JLabel();
			
		}
		return _photoPerson;
	}
	
	/**
	 * The name is bold at size 16 and the type label below it is bold at size 12. Both use the
	 * same grey.
	 */
	public JLabel getLblName () {
		
		if (_lblName == null) {
			
			_lblName = new JLabel();
			_lblName.setForeground(GigaContantsUI.GRAY_109);
			_lblName.setFont(FontConstant.getBoldFont(16));
		}
		return _lblName;
	}
	
	public JLabel getLblTypeUser () {
		
		if (_lblTypeUser == null) {
			
			_lblTypeUser = new JLabel();
			_lblTypeUser.setForeground(GigaContantsUI.GRAY_109);
			_lblTypeUser.setFont(FontConstant.getBoldFont(12));
		}
		return _lblTypeUser;
	}
	
	
	public UserGroupPanelControl getUserGroupPanelControl () {
		
		if (_userGroupPanelControl == null) {
			
			_userGroupPanelControl = new UserGroupPanelControl(this);
		}
		
		return _userGroupPanelControl;
	}
}
