/*
 * Single-selection table of doors whose third column acts as a remove button. The model is built
 * lazily from the list given to the constructor, every cell is drawn by a fresh DoorCellRenderer,
 * and a hand cursor marks the remove column.
 */
package com.brivonix.giga.gui.table.common;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * Tabla de puertas.
 *
 */
public class DoorTable extends JTable {

	private static final long serialVersionUID = 2629908793827337143L;

	private List<Object> _list = null;

	private DoorTableModel _tableModel = null;

	public DoorTable( List<Object> list ) {
		_list = list;
		// _list must be set before init, because init builds the model from it through
		// getTableModel.
		init();
	}

	private void init() {
		setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		setModel( getTableModel() );
		getColumnModel().getColumn( 0 ).setPreferredWidth( 600 );
		getColumnModel().getColumn( 1 ).setPreferredWidth( 600 );
		// The remove column gets a minimal preferred width so the two text columns take the space.
		getColumnModel().getColumn( 2 ).setPreferredWidth( 1 );
		addMouseMotionListener( new MouseMotionListener() {
			public void mouseDragged( MouseEvent e ) {}

			public void mouseMoved( MouseEvent event ) {
				int tableColumn = ((JTable) event.getSource()).columnAtPoint( event.getPoint() );
				// Column 2 and above show the hand cursor; columnAtPoint returns -1 outside any
				// column, which falls to the default cursor.
				if( tableColumn >= 2 )
					((JTable) event.getSource()).setCursor( new Cursor( Cursor.HAND_CURSOR ) );
				else
					((JTable) event.getSource()).setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			}
		} );
		getTableHeader().setReorderingAllowed( false );
	}

	public DoorTableModel getTableModel() {
		if( _tableModel == null )
			_tableModel = new DoorTableModel( _list );
		return _tableModel;
	}

	public TableCellRenderer getCellRenderer( int row, int column ) {
		return new DoorCellRenderer();
	}

}
