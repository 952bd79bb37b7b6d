/*
 * Single-selection table of groups that turns left clicks into edit or delete actions. Column 3
 * opens the group in the GroupsDialog and column 4 removes it after confirmation, a server request
 * and a successful response. The column numbers come from a GroupCellRenderer field, while each
 * cell is drawn by a fresh GroupCellRenderer that blanks the delete cell of groups that cannot be
 * deleted.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.GroupsDialog;
import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Group;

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
 * Tabla de group.
 *
 */
public class GroupTable extends JTable {

	private static final long serialVersionUID = -8363941203795131631L;

	private GroupTableModel tableModel = null;

	private GroupCellRenderer cellRenderer = new GroupCellRenderer();

	private List<Object> list = null;

	private GroupsDialog dialog = null;

	public GroupTable( ArrayList<Object> list, GroupsDialog dialog ) {
		this.list = list;
		this.dialog = dialog;
		init();
	}

	private void init() {
		setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		setModel( getTableModel() );
		getColumnModel().getColumn( 0 ).setPreferredWidth( 150 );
		getColumnModel().getColumn( 1 ).setPreferredWidth( 200 );
		getColumnModel().getColumn( 2 ).setPreferredWidth( 150 );
		setRowHeight( 28 );
		setGridColor( ColorsConstant.TABLE_GRID );
		getTableHeader().setReorderingAllowed( false );
		addMouseListener( new MouseAdapter() {
			public void mouseClicked( MouseEvent event ) {
				if( event.getButton() == MouseEvent.BUTTON1 ) {
					dialog.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
					int column = ((JTable) event.getSource()).getSelectedColumn();
					int row = ((JTable) event.getSource()).getSelectedRow();
					Group vo = (Group) getTableModel().getVo( row );
					// Delete needs both the delete column and vo.canDel(); a click on the blank
					// delete cell of a non-deletable group matches neither branch and does
					// nothing, while a click in column 3 passes vo.clone() to the dialog rather
					// than the row object.
					if( cellRenderer.getColumnDelete() == column && vo.canDel() ) {

						// Removal only proceeds for a group the dialog reports as existing, and
						// only a confirm response of 0 sends the request.
						if( dialog.exist( vo.getGroupId() ) ) {
							int response = CommonGuiUtil.confirm( "ipass.msg.confirmRemoveGroup", "ipass.label.group" );
							if( response == 0 ) {
								// 3: solicitud de borrado
								com.brivonix.gigautil.packages.Package responsePackage = SocketDispatcher.request( vo, CommandsConstant.REMOVE );
								boolean isCorrect = CommonGuiUtil.processResponse( responsePackage, "ipass.label.group", false );
								// The row leaves the model only after processResponse accepts the
								// server reply, so a failed removal keeps it visible.
								if( isCorrect )
									tableModel.delete( vo );
							}
						}
					} else if( cellRenderer.getColumnEdit() == column )
						dialog.edit( vo.clone() );
					dialog.setCursor( Cursor.getDefaultCursor() );
				}
			}

		} );
	}

	public GroupTableModel getTableModel() {
		if( tableModel == null )
			tableModel = new GroupTableModel( list );
		return tableModel;
	}

	public TableCellRenderer getCellRenderer( int row, int column ) {
		return new GroupCellRenderer();
	}

}
