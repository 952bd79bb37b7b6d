/*
 * Renderer that draws the edit icon in column 9 and the delete icon in column 10 of its table.
 */
package com.brivonix.giga.gui.table.common;

public class ControllerCellRenderer extends AbstractCellRenderer {

	private static final long serialVersionUID = -6564775409352198852L;

	public int getColumnEdit() {
		return 9;
	}

	public int getColumnDelete() {
		return 10;
	}

}
