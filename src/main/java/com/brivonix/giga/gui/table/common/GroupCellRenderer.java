package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.vo.Group;

import java.awt.Component;

import javax.swing.JTable;

/**
 * 
 * Clase para renderizar la tabla de grupos.
 *
 */
public class GroupCellRenderer extends AbstractCellRenderer {

	private static final long serialVersionUID = -6564775409352198852L;

	/**
	 * Retorna el numero de la columna con el boton remover.
	 * 
	 * @return columna del boton borrar.
	 */
	public int getColumnDelete() {
		// GroupTable compares clicked columns with these numbers. They must match the five columns
		// of GroupTableModel.
		return 4;
	}

	/**
	 * Retorna el numero de la columna con el boton editar.
	 * 
	 * @return columna del boton editar.
	 */
	public int getColumnEdit() {
		return 3;
	}

	/**
	 * Renderiza cada celda; oculta el boton borrar de los grupos que no se pueden eliminar.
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
		// Works only inside a GroupTable. Any other table fails this cast.
		GroupTableModel tableModel = ((GroupTable) table).getTableModel();
		Group vo = (Group) tableModel.getVo( row );
		// canDel is recomputed by GroupTableModel on every data change. Undeletable groups get a
		// blank delete cell and skip the parent rendering.
		if( !vo.canDel() && column == getColumnDelete() ) {
			setText( "" );
			return this;
		}
		return super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
	}

}
