/*
 * A JTableGiga for the route editor that passes its model and the strings "edit" and "delete"
 * straight to the three-argument JTableGiga constructor.
 */
package com.brivonix.giga.custom.test;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.JTableModelGiga;

/**
 * DnDRouteTable Class
 */
public class DnDRouteTable extends JTableGiga {
	private static final long serialVersionUID = -1732609399633267695L;

	// PUBLIC METHODS
	public DnDRouteTable(JTableModelGiga model) {
		super(model, "edit", "delete");
	}
}
