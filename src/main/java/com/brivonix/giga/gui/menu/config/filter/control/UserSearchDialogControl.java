/*
 * Fetches users from the server through SocketDispatcher and shows them in a table with a check
 * column for picking some. loadData sends RETRIEVE with an empty User, or SEARCH with a User whose
 * fields hold the search pattern. It replaces the table rows only when
 * CommonGuiUtil.processResponse accepts the reply. refreshTable and getCheckColumn read the _table
 * field directly, so getTable must have run first.
 */
package com.brivonix.giga.gui.menu.config.filter.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.table.model.UserTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.User;

import java.util.ArrayList;
import java.util.List;

public class UserSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

    private SearchTable _table = null;

    public void searchAction(String searchValue) {
	User user = (User) prepareVOSearch(searchValue);
	loadData(user, true);
    }

    public Integer getVoID(Object obj) {
	User vo = (User) obj;
	return vo.getUserId().intValue();

    }

    public void setSeletedList(List listFromParent) {
	getCheckColumn().setSelectedObjects(listFromParent);
    }

    public Object prepareVOSearch(String like) {
	String search = CommonGuiUtil.getPatternLike(like);
	// The same pattern fills five of the arguments and the others stay null, so one typed text is
	// set on several fields of the search object.
	User user = new User(null, null, search, search, search, null, null, null, search, null, search, null, null,
		null, null, null, null);
	return user;
    }

    public void loadData() {
	// An empty User is the filter for the plain listing.
	loadData(new User());
    }

    public void loadData(Object vo) {
	loadData(vo, false);
    }

    public void loadData(Object vo, boolean search) {
	// 2 = list, 5 = search
	int command = CommandsConstant.RETRIEVE;

	if (search) {
	    command = CommandsConstant.SEARCH;
	}

	com.brivonix.gigautil.packages.Package pckge = SocketDispatcher.request(vo, command);
	// When the reply is not accepted, the table keeps its previous rows.
	boolean isCorrect = CommonGuiUtil.processResponse(pckge, "ipass.label.user", false);

	if (isCorrect) {
	    // The reply object must be an ArrayList, because refreshTable casts it.
	    refreshTable(pckge.getObject());
	}
    }

    public JTableGiga getTable() {
	// Built once with an empty UserTableModel. Adding this object as a check column registers the
	// "check" column.
	if (_table == null) {
	    ArrayList<Object> userList = new ArrayList<Object>();
	    UserTableModel model = new UserTableModel(userList);
	    _table = new SearchTable(model);
	    _table.addCheckColumn(this);
	}
	return _table;
    }

    public void refreshTable(Object obj) {
	_table.getTableModel().setList((ArrayList) obj);
    }

    public boolean close() {
	return true;
    }

    public boolean validateSave() {
	return true;
    }

    public List<Object> finish() {

	// The ticked users are the dialog's result.
	return getCheckColumn().getSelectedObjects();
    }

    public String getTableTitle() {
	return BundleUtil.getString("ipass.search.dialog.user.list.title");
    }

    public void onSelectVoCheckBox(boolean selected, Object vo) {

    }

    public void checkAll(boolean selected) {
	// Ticks or unticks every row now shown, then repaints.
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
     * Obtiene la columna
     * 
     * @return devuelve la CheckColumn de la tabla
     */
    private CheckColumn getCheckColumn() {
	return _table.getCheckColumn("check");
    }

    public String getHeaderName() {
	return "";
    }

}
