package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.dialog.TimeZonesDialog;
import com.brivonix.giga.gui.table.common.TimeZoneTable;
import com.brivonix.giga.gui.table.common.TimeZoneTableModel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.util.ArrayList;

/**
 * Drives the time zone list panel: loading, searching, adding and closing.
 */
public class TimeZoneListPaneControl implements IListPaneControllerInterface {
	private JTableGiga _table = null;
	private TimeZonesDialog _dialog = null;
	
	public TimeZoneListPaneControl(TimeZonesDialog dialog) {
		_dialog = dialog;
	}
	
	/*************************************************************************************
	 * Method: refreshTable()
	 * Description: fill a table with the objects given
	 *-------------------------------------------------------------------------------------
	 * Argument: obj list with data to put in table
	 * Return: void
	 ************************************************************************************/
	public void refreshTable( Object obj ) {
		((TimeZoneTable)_table).setList((ArrayList<Timezone>)obj);
	}
	/*************************************************************************************
	 * Method: prepareVOSearch()
	 * Description: return a TimeZone vo with the searchText into the name field
	 * Argument: searchText
	 * Return: vo with findables fields into dialog like searchText
	 ************************************************************************************/
	public Object prepareVOSearch(String searchText) {
		// Only the name gets the pattern; other fields keep their defaults.
		String patternLike = CommonGuiUtil.getPatternLike(searchText);
		Timezone vo = new Timezone( );
		//note that search verification is only about the name field
		vo.setName(patternLike);
		return vo;
	}
	/*************************************************************************************
	 * Method: loadData()
	 * Description: call to loadData()
	 * Argument: searchVO vo with fields to do a search
	 * Return: void
	 ************************************************************************************/
	public void loadData(Object searchVO) {
		// This variant always sends the list request, never the search request.
		loadData(searchVO, false);
	}
	/*************************************************************************************
	 * Method: loadData()
	 * Description: Loads the PanelList with the data
	 * Argument: searchVO vo with fields to do a search
	 *           useSearch flag to use the search request instead of the list request
	 * Return: void
	 ************************************************************************************/
	public void loadData(Object searchVO, boolean useSearch) {
		boolean isExecute = true;
		if( isExecute ) {
			// Only the request code depends on useSearch; searchVO is sent unchanged either way.
			int command = 2;
			if(useSearch){
				command = 5;
			}
			// list() already reports the response to the user, so the code below only updates the
			// panel.
			com.brivonix.gigautil.packages.Package pack = list(searchVO, command);
			((CardLayout)_dialog.getStackPanel().getLayout()).first(_dialog.getStackPanel());
			// The list card and title are shown whatever the result, so a failed load still
			// returns to the list.
			_dialog.setTitle(BundleUtil.getString("ipass.label.timeZone.list"));
			// The response's editable flag drives both the add button and table editing, keeping
			// them in step.
			if( pack.getType( ).equals( TypeResponseEnum.SUCCESS ) ) {
				_dialog.getPanelList().refreshTable(pack.getObject());
				if (!pack.isEditable()) {
					_dialog.getPanelList().getButtonAdd().setEnabled(false);
					((TimeZoneTable)_dialog.getPanelList().getTable()).setIsEditable(false);
				} else {
					_dialog.getPanelList().getButtonAdd().setEnabled(true);
					((TimeZoneTable)_dialog.getPanelList().getTable()).setIsEditable(true);
				}
			} else {
				// On failure the table is emptied rather than keeping stale rows.
				_dialog.getPanelList().refreshTable(new ArrayList<Timezone>());
			}
		}
	}
	/*************************************************************************************
	 * Method: getTable()
	 * Description: create an instance if table is null
	 * Argument: no arguments
	 * Return: _table
	 ************************************************************************************/
	public JTableGiga getTable() {
		// Created once, with an empty model until refreshTable fills it.
		if(_table == null){
			TimeZoneTableModel model = new TimeZoneTableModel(new ArrayList<Timezone>( ));
			_table = new TimeZoneTable(model, _dialog);
		}
		return _table;
	}
	/*************************************************************************************
	 * Method: list()
	 * Description: list timeZone with like criteria
	 * Argument: object to search.
	 * Return: the TimeZones list in a Package.
	 ************************************************************************************/
	public com.brivonix.gigautil.packages.Package list(Object object, int requestID) {
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request( object, requestID );
		// Messages are handled here so every caller of list() gets the same reporting.
		CommonGuiUtil.processResponse(response, "ipass.label.timeZone", false );
		return response;
	}

	/*************************************************************************************
	 * Function: addAction( )
	 *-------------------------------------------------------------------------------------
	 * Description: show the form to insert a new time zone and fill its combos.
	 *-------------------------------------------------------------------------------------
	 * Arguments : none.
	 *-------------------------------------------------------------------------------------
	 * Return: void.
	************************************************************************************/
	public void addAction(){
		// The busy cursor covers the card switch and the combo loading.
		_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		((CardLayout)_dialog.getStackPanel().getLayout()).next(_dialog.getStackPanel());
		// Assumes next() moves from the list to the form card.
		_dialog.setTitle(BundleUtil.getString("ipass.label.timeZone.insert"));
		_dialog.getPanelForm().getController().fillCombo(true, true);
		_dialog.setCursor(Cursor.getDefaultCursor());
	}

	public void searchAction(String searchText) {
		_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The cast holds because prepareVOSearch always returns a Timezone.
		Timezone vo= (Timezone)prepareVOSearch(searchText);
		loadData( vo, true );
		_dialog.setCursor(Cursor.getDefaultCursor());
	}

	public void close() {
		// Closing from the list uses the same logic as the window close button.
		_dialog.getControl().windowClosing();
	}
}
