/*
 * Single-selection table of hierarchies where a left click in column 1 opens the row in the
 * HierarchyDialog and a click in column 2 removes it. Removal is skipped for hierarchy id 99999,
 * needs the dialog to report the id as existing and a confirm response of 0, then sends the
 * request over SocketDispatcher and drops the row only when the response is accepted.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.HierarchyDialog;
import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Hierarchy;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * Tabla de jurisdicciones.
 *
 */
public class HierarchyTable extends JTable {
	private static final long serialVersionUID = 3552550195730092198L;

	private HierarchyDialog _dialog = null;

	private List<Object> _list = null;

	private HierarchyCellRenderer cellRenderer = new HierarchyCellRenderer();

	private HierarchyTableModel tableModel = null;

	public HierarchyTable( ArrayList<Object> list, HierarchyDialog dialog ) {
		_list = list;
		_dialog = dialog;
		init();
	}

	private void init() {
		setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		setModel( getTableModel() );
		int i = 0;
		// Only column 0 gets a preferred width; the button columns keep their defaults.
		getColumnModel().getColumn( i++ ).setPreferredWidth( 538 );
		setRowHeight( 28 );
		setGridColor( ColorsConstant.TABLE_GRID );
		getTableHeader().setReorderingAllowed( false );
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent event) {
				if (event.getButton() == MouseEvent.BUTTON1) {
					_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					int column = ((JTable) event.getSource()).getSelectedColumn();
					int row = ((JTable) event.getSource()).getSelectedRow();
					// getVo already returns Hierarchy, so no cast is needed; the id is unboxed
					// with intValue below, so it must be non-null.
					Hierarchy vo = getTableModel().getVo(row);
					// Column numbers come from the cellRenderer field, 2 deletes and 1 edits; edit
					// receives the row object itself, not a clone.
					if (cellRenderer.getColumnDelete() == column) {
						// Id 99999 matches the row whose delete cell HierarchyCellRenderer leaves
						// blank, so the click and the drawing agree.
						if (vo.getHierarchyId().intValue() != 99999) {
							if (_dialog.exist(vo.getHierarchyId())) {
								int response = CommonGuiUtil.confirm("ipass.msg.confirmRemoveHierarchy", "ipass.label.hierarchy");
								if (response == 0) {
									// 3: solicitud de borrado
									com.brivonix.gigautil.packages.Package responsePackage = SocketDispatcher.request(vo, 3);
									boolean isCorrect = CommonGuiUtil.processResponse(responsePackage, "ipass.label.hierarchy", false);
									if (isCorrect)
										tableModel.delete(vo);
								}
							}
						}
					} else if (cellRenderer.getColumnEdit() == column)
						_dialog.edit( vo );

					_dialog.setCursor(Cursor.getDefaultCursor());
				}
			}

		} );
	}

	public HierarchyTableModel getTableModel() {
		if( tableModel == null )
			tableModel = new HierarchyTableModel( _list );
		return tableModel;
	}

	public TableCellRenderer getCellRenderer( int row, int column ) {
		return new HierarchyCellRenderer();
	}
}
