/*
 * Backs a user search dialog whose table has a check-box column. getTable lazily builds a
 * SearchTable over a UserTableModel and registers this object as its "check" column. loadData and
 * searchAction request users from the server and load the returned list into that table, and
 * finish returns the users whose boxes are checked. getTable must run before refreshTable,
 * setSeletedList, checkAll or finish, because getCheckColumn and refreshTable read _table
 * directly.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.table.common.SearchTable;
import com.brivonix.giga.gui.table.common.UserTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.User;

import java.util.ArrayList;
import java.util.List;

/**
 * User Search Dialog on the visualization panel
 */
public class UserSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

	/**
	 * Built once on the first call to getTable.
	 */
	private SearchTable _table = null;

	/**
	 * Prepare the search of the user
	 */
	@Override
	public void searchAction(String searchText) {
		// The typed text becomes a like-pattern filter and is sent with the search command.
		User user = (User) prepareVOSearch(searchText);
		loadData(user, true);
	}

	@Override
	public Integer getVoID(Object object) {
		User vo = (User) object;
		return vo.getUserId().intValue();
	}

	@Override
	public void setSeletedList(List list) {
	// Pre-checks the given users in the check column.
	getCheckColumn().setSelectedObjects(list);
	}

	// Prepara o objeto de pesquisa
	@Override
	public Object prepareVOSearch(String like) {
		String search = CommonGuiUtil.getPatternLike(like);
		// The same pattern fills five of the constructor's seventeen arguments, and the rest stay
		// null.
		User u = new User(null, null, search, search, search, null, null,
				null, search, null, search, null, null, null, null, null, null);
		return u;
	}

	@Override
	public void loadData() {
		// An empty User serves as the filter for the full list.
		loadData(new User());
	}

	@Override
	public void loadData(Object filter) {
		loadData(filter, false);
	}

	@Override
	public void loadData(Object filter, boolean useSearch) {

		// Common procedures to load data for search or full list. Send a
		// different command.
		int command = CommandsConstant.RETRIEVE;
		if (useSearch) {
			command = CommandsConstant.SEARCH;
		}

		// Request data
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
		boolean isCorrect = CommonGuiUtil.processResponse(response,
				"ipass.label.user", false);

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
			ArrayList<Object> userList = new ArrayList<Object>();
			UserTableModel utm = new UserTableModel(userList);
			_table = new SearchTable(utm);
			// Registers this object as the check column, under the name that getName returns.
			_table.addCheckColumn(this);
		}
		return _table;
	}

	@Override
	public void refreshTable(Object obj) {
		// The response object must be an ArrayList of users.
		_table.getTableModel().setList((ArrayList<Object>) obj);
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
		// Returns the checked users, not the table rows.
		return getCheckColumn().getSelectedObjects();
	}

	@Override
	public String getTableTitle() {
		return BundleUtil.getString("ipass.search.dialog.user.list.title");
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
		return _table.getCheckColumn("check");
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
