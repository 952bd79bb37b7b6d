/*
 * Single-selection table of functions with two sized columns, fixed row height, font and grid
 * color. Its model is created lazily from the list passed to the constructor, so init must run
 * after the list field is set.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.gui.dialog.LevelDialog;
import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.constant.FontsConstant;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * 
 * Tabla de funciones.
 *
 */
public class FunctionTable extends JTable {

	private static final long serialVersionUID = -8363941203795131631L;

	private FunctionTableModel tableModel = null;

	private List<Object> list = null;

	public FunctionTable( ArrayList<Object> list, LevelDialog dialog ) {
		this.list = list;
		init();
	}

	private void init() {
		setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		// getTableModel builds the model from the list field here; a later setList does not
		// rebuild it.
		setModel( getTableModel() );
		getColumnModel().getColumn( 0 ).setPreferredWidth( 70 );
		getColumnModel().getColumn( 1 ).setPreferredWidth( 435 );
		setFont( FontsConstant.TABLE_ROW_FONT );
		// Row height of 28 pixels matches GroupTable and HierarchyTable.
		setRowHeight( 28 );
		setGridColor( ColorsConstant.TABLE_GRID );
		getTableHeader().setReorderingAllowed( false );
		addMouseListener( new MouseAdapter() {
			public void mouseClicked( MouseEvent event ) {

			}
		} );

	}

	public FunctionTableModel getTableModel() {
		if( tableModel == null )
			tableModel = new FunctionTableModel( list );
		return tableModel;
	}

	public List<Object> getList() {
		return list;
	}

	public void setList( List<Object> list ) {
		this.list = list;
	}
}
