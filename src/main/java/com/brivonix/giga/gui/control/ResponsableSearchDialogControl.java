/*
 * Backs a search dialog that lists users who are not visitors and lets exactly one row be checked.
 * A search turns the typed text into a like pattern spread over a User filter and sends it with
 * the SEARCH command; plain loads send the filter with RETRIEVE. Visitors are removed from the
 * response before the table is refilled. getTable must be called before refreshTable,
 * setSeletedList, finish or validateSave, since those read _table directly. validateSave accepts
 * the result only when a row is checked.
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

public class ResponsableSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

	/**
	 * Built lazily by getTable; other methods assume it already exists.
	 */
	private SearchTable _table = null;

	@Override
	public void searchAction(String searchText) {
		User user = (User) this.prepareVOSearch(searchText);

		this.loadData(user, true);
	}

	/**
	 * Returns the ID of the given object
	 *
	 * @param object
	 * @return
	 */
	@Override
	public Integer getVoID(Object object) {
		User vo = (User) object;
		return vo.getUserId().intValue();
	}

	/**
	 * Set the list of selected objects
	 *
	 * @param list
	 */
	@Override
	public void setSeletedList(List list) {
		this.getCheckColumn().setSelectedObjects(list);
	}

	/**
	 * Return the search object from the given pattern
	 *
	 * @param like
	 * @return
	 */
	@Override
	public Object prepareVOSearch(String like) {
		// The same like pattern goes into five constructor positions and every other slot is null,
		// so one value is repeated across several filter fields.
		String search = CommonGuiUtil.getPatternLike(like);

		return new User(null, null, search, search, search, null, null, null, search, null, search, null, null, null,
				null, null,null);
	}

	@Override
	public void loadData() {
		// RETRIEVE with a blank User as the filter.
		this.loadData(new User());
	}

	@Override
	public void loadData(Object filter) {
		this.loadData(filter, false);
	}

	@Override
	public void loadData(Object filter, boolean useSearch) {
		int command = CommandsConstant.RETRIEVE;

		if (useSearch) {
			command = CommandsConstant.SEARCH;
		}

		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);

		// Errors are reported by processResponse; on failure the table keeps its current rows.
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.visit", false);

		if (isCorrect) {
			ArrayList<Object> responseList = (ArrayList<Object>) response.getObject();
			List<User> list = new ArrayList<>();
			for (Object obj : responseList) {
				User user = (User) obj;
				// Visitor users are left out, so the list only offers users who are not visitors.
				if (!user.isVisit()) {
					list.add(user);
				}
			}
			this.refreshTable(list);
		}

	}

	/**
	 * Starts with an empty model, adds this object as a check column and switches it to single
	 * selection.
	 */
	public JTableGiga getTable() {
		if (_table == null) {
			ArrayList<Object> userList = new ArrayList<>();
			UserTableModel tableModel = new UserTableModel(userList);
			_table = new SearchTable(tableModel);
			_table.addCheckColumn(this);
			getCheckColumn().oneSelectionMode(true);

		}
		return _table;
	}

	public void refreshTable(Object obj) {
		// Replaces the model's list; loadData passes an ArrayList, which this cast relies on.
		_table.getTableModel().setList((ArrayList<Object>) obj);
	}

	@Override
	public boolean close() {
		return true;
	}

	@Override
	public boolean validateSave() {
		List<Object> finish = finish();
		// An empty selection shows the required-selection warning and blocks saving.
		if (finish.size() == 0) {
			CommonGuiUtil.alertError(null, BundleUtil.getMsg("ipass.search.dialog.required"), BundleUtil.getString("ipass.title.warning"));
			return false;
		} else {
			return true;
		}
	}

	@Override
	public List<Object> finish() {
		return getCheckColumn().getSelectedObjects();
	}

	@Override
	public String getTableTitle() {
		return BundleUtil.getString("ipass.search.dialog.responsable.list.title");
	}

	/**
	 * the header of checkColumn is checkbox and its necessary to implement this method
	 * @see com.brivonix.giga.custom.interfaces.ICheckColumn#checkAll(boolean)
	 */
	@Override
	public void checkAll(boolean selected) {
	}

	/**
	 * The column is looked up by getName, so both must keep the same name.
	 */
	private CheckColumn getCheckColumn() {
		return _table.getCheckColumn(this.getName());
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
