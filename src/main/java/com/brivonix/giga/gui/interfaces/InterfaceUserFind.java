/*
 * Contract for a view with a user text field that accepts a selected User.
 */
package com.brivonix.giga.gui.interfaces;

import com.brivonix.gigautil.vo.User;

import javax.swing.JTextField;

public interface InterfaceUserFind {

	public JTextField getUserField();
	
	public void setUser(User user);
	
}
