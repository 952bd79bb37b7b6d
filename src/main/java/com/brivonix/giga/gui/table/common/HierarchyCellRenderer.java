package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.vo.Hierarchy;

import java.awt.Component;

import javax.swing.JTable;

public class HierarchyCellRenderer extends AbstractCellRenderer {

	private static final long serialVersionUID = 3914072599318383308L;

	/**
	 * Retorna el numero de la columna con el boton remover.
	 * 
	 * @return columna del boton borrar.
	 */
	public int getColumnDelete() {
		// Columns 2 and 1 must match the three columns of HierarchyTableModel and the click checks
		// in HierarchyTable.
		return 2;
	}

	/**
	 * Retorna el numero de la columna con el boton editar.
	 * 
	 * @return columna del boton editar.
	 */
	public int getColumnEdit() {
		return 1;
	}

	/**
	 * Renderiza cada celda; oculta el boton borrar de la jerarquia 99999.
	 * 
	 * @param table
	 * @param value
	 * @param isSelected
	 * @param hasFocus
	 * @param row
	 * @param column
	 * 
	 * @return componente con la celda renderizada.
	 */
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column ) {
		// Uses table.getModel, so any table whose model is a HierarchyTableModel works here.
		HierarchyTableModel tableModel = (HierarchyTableModel) table.getModel();
		Hierarchy hierarchy = tableModel.getVo( row );
		int hierarchyId = hierarchy.getHierarchyId().intValue();
		// Id 99999 never shows the delete cell. HierarchyTable refuses the same id, so both checks
		// must change together.
		if( column == getColumnDelete() && hierarchyId == 99999 ) {
			setText( "" );
			return this;
		}
		return super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
	}

}
