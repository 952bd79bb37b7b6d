/*
 * Tells the inherited renderer that column 5 holds edit and column 6 delete.
 */
package com.brivonix.giga.gui.table.common;

public class UserCellrenderer extends AbstractCellRenderer{

	private static final long serialVersionUID = -7489826286650891975L;

	@Override
	public int getColumnDelete() {
		return 6;
	}

	@Override
	public int getColumnEdit() {		
		return 5;
	}
	
}
