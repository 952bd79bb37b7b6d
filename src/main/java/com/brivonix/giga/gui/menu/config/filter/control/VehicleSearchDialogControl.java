/*
 * Fetches vehicles from the server through SocketDispatcher and shows them in a table with a check
 * column for picking some. loadData sends RETRIEVE with a plain Vehicle, or SEARCH with a Vehicle
 * built from the search pattern. CommonGuiUtil.processResponse checks the reply, and only an
 * accepted reply replaces the rows. Both refreshTable and getCheckColumn go through getTable, so
 * they also work before the table was first requested.
 */
package com.brivonix.giga.gui.menu.config.filter.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.table.model.VehicleUserTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Vehicle;

import java.util.ArrayList;
import java.util.List;

public class VehicleSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

    private SearchTable _table = null;

    public void searchAction(String searchValue) {
	Vehicle vehicle = (Vehicle) prepareVOSearch(searchValue);
	loadData(vehicle, true);
    }

    public Integer getVoID(Object obj) {
	Vehicle vo = (Vehicle) obj;
	return vo.getVehicleId().intValue();

    }

    public void setSeletedList(List listFromParent) {
	getCheckColumn().setSelectedObjects(listFromParent);
    }

    public Object prepareVOSearch(String like) {
	String search = CommonGuiUtil.getPatternLike(like);
	// The first argument stays null and the pattern fills the other four.
	return new Vehicle(null, search, search, search, search);
    }

    public void loadData(Object date) {
	loadData(date, false);
    }

    public void loadData() {
	// An empty Vehicle is the filter for the plain listing.
	loadData(new Vehicle());
    }

    public void loadData(Object vo, boolean search) {
	// 2 = list, 5 = search
	int command = CommandsConstant.RETRIEVE;
	if (search) {
	    command = CommandsConstant.SEARCH;
	}

	com.brivonix.gigautil.packages.Package pckge = SocketDispatcher.request(vo, command);
	// When the reply is not accepted, the table keeps the rows it had.
	boolean isCorrect = CommonGuiUtil.processResponse(pckge, "ipass.label.vehicle", false);

	if (isCorrect) {
	    refreshTable(pckge.getObject());
	}
    }

    public JTableGiga getTable() {
	// Built once with an empty VehicleUserTableModel. Adding this object as a check column
	// registers the column named "check".
	if (_table == null) {
	    ArrayList<Object> list = new ArrayList<Object>();
	    VehicleUserTableModel model = new VehicleUserTableModel(list);
	    _table = new SearchTable(model);
	    _table.addCheckColumn(this);
	}

	return _table;
    }

    public void refreshTable(Object obj) {
	// The reply object must be an ArrayList, or the cast throws.
	getTable().getTableModel().setList((ArrayList) obj);
    }

    public boolean close() {
	return true;
    }

    public boolean validateSave() {
	return true;
    }

    public List<Object> finish() {
	return getCheckColumn().getSelectedObjects();
    }

    public String getTableTitle() {
	return BundleUtil.getString("ipass.search.dialog.vehicle.list.title");
    }

    public void onSelectVoCheckBox(boolean selected, Object vo) {
    }

    public void checkAll(boolean selected) {
	// Sets every row now in the table to the given state, then updateUI repaints the boxes.
	getCheckColumn().setSelectedObjects(getTable().getList(), selected);
	getTable().updateUI();
    }

    public String getName() {
	return "check";
    }

    public Boolean getVoBooleanField(Object vo) {
	return null;
    }

    /**
     * Get the SearchTable CheckColumn
     * 
     * @return checkColumn
     */
    private CheckColumn getCheckColumn() {
	return getTable().getCheckColumn("check");
    }

    public String getHeaderName() {
	return "";
    }
}
