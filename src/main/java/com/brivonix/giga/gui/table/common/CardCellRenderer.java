/*
 * Card table renderer with the edit icon in column 4 and the delete icon in column 5, the two
 * action columns CardTableModel leaves empty.
 */
package com.brivonix.giga.gui.table.common;

/**
 * Classe Cell Renderer Card table
 */
public class CardCellRenderer extends AbstractCellRenderer {

	private static final long serialVersionUID = 515359283122505847L;

	/**
	 * CardTable's click handler checks the same column numbers, 4 and 5, as literals.
	 */
	public static final int EDIT = 4;
	public static final int DELETE = 5;

	@Override
	public int getColumnEdit() {
		return EDIT;
	}

	@Override
	public int getColumnDelete() {
		return DELETE;
	}
}
