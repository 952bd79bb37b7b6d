/*
 * Backs a vehicle search dialog with a check-box table. The structure matches the user search
 * control, except the model is a VehicleUserTableModel and the filter is a Vehicle. getTable
 * lazily creates the SearchTable and registers this object as its "check" column. Server responses
 * are loaded into the table, and finish returns the checked vehicles. Unlike the user version,
 * refreshTable and getCheckColumn go through getTable, so they create the table on demand.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.table.common.SearchTable;
import com.brivonix.giga.gui.table.common.VehicleUserTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Vehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * Vehicle Search Dialog on the visualization panel
 */
public class VehicleSearchDialogControl implements
		ISearchDialogControlInterface, ICheckColumn {

	/**
	 * Built once on the first call to getTable.
	 */
	private SearchTable _table = null;

	public VehicleSearchDialogControl() {
	}

	/**
	 * Prepare the search of the vehicles on the JDialog
	 */
	@Override
	public void searchAction(String searchText) {
		// The typed text becomes a like-pattern filter and is sent with the search command.
		Vehicle vehicle = (Vehicle) prepareVOSearch(searchText);
		loadData(vehicle, true);
	}

	@Override
	public Integer getVoID(Object object) {
		Vehicle vo = (Vehicle) object;
		return vo.getVehicleId().intValue();
	}

	@Override
	public void setSeletedList(List list) {
	// Pre-checks the given vehicles in the check column.
	getCheckColumn().setSelectedObjects(list);
	}

	// Prepara o objeto de pesquisa
	@Override
	public Object prepareVOSearch(String like) {

		String search = CommonGuiUtil.getPatternLike(like);
		// The pattern fills the last four constructor arguments, and the first is null.
		return new Vehicle(null, search, search, search, search);
	}

	@Override
	public void loadData(Object filter) {
		loadData(filter, false);
	}

	@Override
	public void loadData() {
		// An empty Vehicle serves as the filter for the full list.
		loadData(new Vehicle());
	}

	@Override
	public void loadData(Object filter, boolean useSearch) {

		// list command, or search command when searching
		int command = CommandsConstant.RETRIEVE;
		if (useSearch) {
			command = CommandsConstant.SEARCH;
		}

		// Request data
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
		boolean isCorrect = CommonGuiUtil.processResponse(response,
				"ipass.label.vehicle", false);

		// Set data on response
		if (isCorrect) {
			// The table is only replaced on success. A failed response leaves the previous rows
			// shown.
			refreshTable(response.getObject());
		}
	}

	@Override
	public JTableGiga getTable() {
		if (_table == null) {
			ArrayList<Object> list = new ArrayList<Object>();
			VehicleUserTableModel utm = new VehicleUserTableModel(list);
			_table = new SearchTable(utm);
			// Registers this object as the check column, under the name that getName returns.
			_table.addCheckColumn(this);
			
		}
		return _table;
	}

	@Override
	public void refreshTable(Object obj) {
		// Uses getTable, so a response can arrive before the dialog has asked for the table.
		getTable().getTableModel().setList((ArrayList<Object>) obj);
	}

	@Override
	public boolean close() {
		// Closing is never refused.
		return true;
	}

	@Override
	public boolean validateSave() {
		// Saving is never refused.
		return true;
	}

	@Override
	public List<Object> finish() {
		// Returns the checked vehicles, not the table rows.
		return getCheckColumn().getSelectedObjects();
	}
	@Override
	public String getTableTitle() {
		return BundleUtil.getString("ipass.search.dialog.vehicle.list.title");
	}

	@Override
	public void checkAll(boolean selected) {
	// Every row currently in the table is set to the given state, and updateUI then repaints the
	// boxes.
	getCheckColumn().setSelectedObjects(getTable().getList(), selected);
		getTable().updateUI();
	}

	private CheckColumn getCheckColumn() {
		// Looks the column up by the key "check", which getName must keep returning.
		return getTable().getCheckColumn("check");
	}

	@Override
	public void onSelectVoCheckBox(boolean selection, Object object) {
		
	}

	@Override
	public String getName() {
		return "check";
	}

	@Override
	public String getHeaderName() {
		return "";
	}

	@Override
	public Boolean getVoBooleanField(Object object) {
		return null;
	}
}
