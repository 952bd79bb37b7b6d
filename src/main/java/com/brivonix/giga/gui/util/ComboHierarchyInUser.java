/*
 * Combo box that sets selectedBySystem only while its own setSelectedItem runs, so listeners fired
 * inside that call can read it through isSelectedBySystem.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.giga.custom.ui.JComboBoxGiga;

public class ComboHierarchyInUser extends JComboBoxGiga{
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
