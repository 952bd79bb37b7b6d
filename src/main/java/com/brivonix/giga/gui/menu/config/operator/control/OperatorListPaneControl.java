/*
 * Controls the operator list card of the operator dialog. loadData retrieves or searches operators
 * on the server. On success it shows the first card, sets the list title and passes the rows to
 * the dialog's list panel. addAction resets the dialog's fields and advances to the next card to
 * enter a new operator. getTable builds the table lazily, and refreshTable expects getTable to
 * have created it already.
 */
package com.brivonix.giga.gui.menu.config.operator.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.menu.config.operator.OperatorDialog;
import com.brivonix.giga.gui.table.OperatorTable;
import com.brivonix.giga.gui.table.model.OperatorTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Operator;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.util.ArrayList;

public class OperatorListPaneControl implements IListPaneControllerInterface {

	private OperatorTable _table   = null;
	private OperatorDialog _dialog = null;
			
	
	public OperatorListPaneControl(OperatorDialog OperatorDialogNew){
		this._dialog = OperatorDialogNew;
	}
	
	public void refreshTable( Object obj ) {
		_table.getTableModel().setList( (ArrayList<Object>) obj );
	}
	
	public Object prepareVOSearch(String like) {
		// The same like-pattern fills four string slots of the filter Operator, and the other two
		// slots stay null.
		String search  = CommonGuiUtil.getPatternLike(like);
		return new Operator(null, search,search,search,null,search);
	}
	
	public void loadData( Object filter ) {
		((CardLayout) (_dialog.getStackPanel().getLayout()) ).show(_dialog.getStackPanel(), "list");
		loadData(filter, false);
	}
	
	
	public void loadData( Object filter , boolean useSearch) {
		int command = CommandsConstant.RETRIEVE;
		// A search sends the SEARCH command with the filter Operator; otherwise RETRIEVE is sent.
		if(useSearch){
			command = CommandsConstant.SEARCH;
		}
		
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.operator", false);
		if(isCorrect){
			((CardLayout) (_dialog.getStackPanel().getLayout()) ).first(_dialog.getStackPanel());
			_dialog.setTitle( BundleUtil.getString("ipass.operator.dialog.list.title") );
			// Rows go to the dialog's list panel rather than straight into _table.
			_dialog.getPanelList().refreshTable(response.getObject());
		}
	}
	
	public JTableGiga getTable() {
		if(_table == null){
			ArrayList<Object> OperatorList = new ArrayList<Object>();
			OperatorTableModel utm = new OperatorTableModel(OperatorList);
			_table = new OperatorTable(utm, this._dialog);
		} 
		return _table;
	}

	public void addAction() {
		_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Fields are reset with null before the card layout advances from the list to the
		// following card.
		_dialog.setFields(null);
		((CardLayout) (_dialog.getStackPanel().getLayout()) ).next(_dialog.getStackPanel());
		_dialog.setTitle( BundleUtil.getString("ipass.operator.dialog.insert.title") );
		_dialog.setCursor(Cursor.getDefaultCursor());
	}
	
	public void searchAction(String searchText) {
		_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    	// The wait cursor stays on for the whole server round trip and is restored afterwards.
    	Operator operatorFilter = (Operator) prepareVOSearch(searchText);
		loadData(operatorFilter, true);
		_dialog.setCursor(Cursor.getDefaultCursor());
	}
	
	public void close(){
		_dialog.getController().close();
	}

	@Override
	public void loadAll() {
		
	}
	
}
