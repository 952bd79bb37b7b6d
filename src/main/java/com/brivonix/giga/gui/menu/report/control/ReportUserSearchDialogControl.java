/*
 * Backs a search dialog that lists users in a single-selection check table, sending the search to
 * the server instead of filtering locally. prepareVOSearch puts one pattern into several fields of
 * a User. loadData sends that User with the SEARCH command, or an empty User with RETRIEVE to list
 * everyone. getTable must run before refreshTable or getCheckColumn, because both read the table
 * field directly.
 */
package com.brivonix.giga.gui.menu.report.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.table.model.UserTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Control to search users. All the actions will be performed here. 
 */
public class ReportUserSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

	private SearchTable _table = null;
	
	/** {@inheritDoc} */
	@Override
	public void searchAction(String searchText) {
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
		getCheckColumn().setSelectedObjects(list);
	}

	@Override
	public Object prepareVOSearch(String like) {
		// The same pattern goes into five of the User constructor's arguments; the rest stay null.
		String search = CommonGuiUtil.getPatternLike(like);
		
		User filter = new User(null, null, search, search, search, null, null, null, search, null, search, null, null,
				null, null, null, null);
		
		return filter;
	}

	@Override
	public void loadData() {
		// An empty User sent with RETRIEVE asks the server for the full list.
		loadData(new User());
	}
	
	@Override
	public void loadData(Object filter) {
		loadData(filter, false);
	}
	
	/**
	 * Load data of the table.
	 * @param filter Filter with the user.
	 * @param useSearch Define if will need send to service the filter.
	 */
	@Override
	public void loadData(Object filter, boolean useSearch) {
		int command = CommandsConstant.RETRIEVE;
		
		if (useSearch) {
			// Only SEARCH sends the filter as a search; the default RETRIEVE is used for plain
			// listing.
			command = CommandsConstant.SEARCH;
		}
		
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
		
		// Success is taken from processResponse's return value; a failure clears the table instead
		// of keeping old rows.
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.user", false);
		
		if (isCorrect) {
			refreshTable(response.getObject());
		} else {
			refreshTable(new ArrayList<Object>());
		}
	}
	
	
	/**
	 * @return the table.
	 */
	@Override
	public JTableGiga getTable() {
		if (_table == null) {
			ArrayList<Object> userList = new ArrayList<Object>();

			UserTableModel utm = new UserTableModel(userList);
			_table = new SearchTable(utm);
			_table.addCheckColumn(this);
			// getCheckColumn reads _table directly, which works here because _table has just been
			// assigned.
			getCheckColumn().oneSelectionMode(true);
		}
		return _table;
	}

	/**
	 * Refresh data of the table.
	 * 
	 * @param obj
	 *            The object data.
	 */
	@Override
	public void refreshTable(Object obj) {
		// Reads the field directly, so getTable must already have built the table.
		_table.getTableModel().setList((ArrayList<Object>) obj);
	}
	
	@Override
	public boolean close() {
		return true;
	}

	/**
	 * Validate save: at least one user must be selected.
	 */
	@Override
	public boolean validateSave() {
		List<Object> finish = finish();
		// An empty selection shows the required-selection error and keeps the dialog from saving.
		if (finish.size() == 0) {
			DialogGigaUtil.alertError(null, BundleUtil.getMsg("ipass.search.dialog.required"));
			return false;
		}

		return true;
	}

	/** {@inheritDoc} */
	@Override
	public List<Object> finish() {
		return getCheckColumn().getSelectedObjects();
	}

	@Override
	public String getTableTitle() {
		return BundleUtil.getString("ipass.search.dialog.user.list.title");
	}
	
	/**
	 * Check-all has no effect in this dialog.
	 */
	@Override
	public void checkAll(boolean selected) {
	}

	private CheckColumn getCheckColumn() {
		// The name must match getName, the column this control registered in getTable.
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
