/*
 * Alarm table renderer that puts the edit icon in column 5 and the delete icon in column 6, the
 * two columns the alarm model leaves as empty strings.
 */
package com.brivonix.giga.gui.table.common;

/**
 * Classe Cell Renderer alarm table
 */
public class AlarmCellRenderer extends AbstractCellRenderer {

	private static final long serialVersionUID = -1588402893637866827L;

	@Override
	public int getColumnDelete() {
		return 6;
	}

	@Override
	public int getColumnEdit() {
		return 5;
	}

}
