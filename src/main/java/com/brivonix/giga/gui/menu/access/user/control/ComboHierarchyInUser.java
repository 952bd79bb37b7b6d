/*
 * Combo box that marks programmatic selections: setSelectedItem raises selectedBySystem for the
 * duration of the super call. Listeners fired during that call can therefore tell code-driven
 * changes from user choices.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.custom.ui.JComboBoxGiga;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class ComboHierarchyInUser extends JComboBoxGiga {

	private static final long serialVersionUID = -3709827750337531122L;
	private boolean selectedBySystem = false;
	
	@Override
	public void setSelectedItem(Object anObject) {
		selectedBySystem = true;
		super.setSelectedItem(anObject);
		selectedBySystem = false;
	}
	
	public boolean isSelectedBySystem() {
		return selectedBySystem;
	}
}
