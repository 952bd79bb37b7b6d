/*
 * Supplies group data to a generic search dialog through ISearchDialogControlInterface and
 * provides its selection column through ICheckColumn. Loading sends a request over
 * SocketDispatcher, either a plain listing or a search with a Group whose text fields hold a LIKE
 * pattern, and puts the returned list into a lazily created SearchTable; a failed request leaves
 * the table empty. The check column registered under the name "check" tracks the chosen groups,
 * and finish returns them.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.table.common.GroupSearchTableModel;
import com.brivonix.giga.gui.table.common.SearchTable;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Group;

import java.util.ArrayList;
import java.util.List;

public class GroupsSearchDialogControl implements
		ISearchDialogControlInterface, ICheckColumn {

	/**
	 * Built on the first getTable call; every other method reaches it through getTable.
	 */
	private JTableGiga _table = null;

	@Override
	public void searchAction(String searchText) {

		Group group = (Group) prepareVOSearch(searchText);
		loadData(group, true);
	}

	@Override
	public Integer getVoID(Object object) {
		// Unboxes the group ID, so a group with a null ID would throw here.
		return ((Group) object).getGroupId().intValue();
	}

	@Override
	public Object prepareVOSearch(String like) {
		// The same pattern fills three text fields of the filter, and the third constructor
		// argument is left null.
		String search = CommonGuiUtil.getPatternLike(like);
		return new Group(search, search, null, search);
	}
	@Override
	public void loadData(Object filter) {
		loadData(filter, false);
	}

	@Override
	public void loadData() {
		// An empty Group serves as the filter for an unfiltered listing.
		loadData(new Group());
	}

	public void loadData(Object filter, boolean useSearch) {
		
		// 2 lists all groups, 5 searches with the filter
		int command = CommandsConstant.RETRIEVE;
		if(useSearch){
			command = CommandsConstant.SEARCH;
		}
		
		com.brivonix.gigautil.packages.Package response = SocketDispatcher
				.request(filter, command);
		CommonGuiUtil.processResponse(response, "ipass.label.group", false);

		if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
			refreshTable(response.getObject());
		} else {
			// On failure the table is emptied, so rows from an earlier load do not stay on screen.
			refreshTable(new ArrayList<Object>());
		}
	}

	@Override
	public JTableGiga getTable() {

		if (_table == null) {
			ArrayList<Object> list = new ArrayList<Object>();
			GroupSearchTableModel m = new GroupSearchTableModel(list);
			_table = new SearchTable(m);
			// Registers this object as the column provider; the name "check" from getName is the
			// key that getCheckColumn looks up.
			_table.addCheckColumn(this);
		}

		return _table;

	}

	@Override
	public void refreshTable(Object obj) {
		// The cast assumes that a successful response carries an ArrayList.
		getTable().getTableModel().setList((ArrayList<Object>) obj);
	}

	/**
	 * There is no confirmation step, so closing and saving are always allowed.
	 */
	@Override
	public boolean close() {
		return true;
	}

	@Override
	public boolean validateSave() {
		return true;
	}

	@Override
	public List<Object> finish() {
		return getCheckColumn().getSelectedObjects();
	}

	@Override
	public String getTableTitle() {
		return BundleUtil
				.getString("ipass.search.dialog.group.list.title");
	}

	@Override
	public void onSelectVoCheckBox(boolean selection, Object object) {

	}

	@Override
	public void checkAll(boolean selected) {
		// Ticks or unticks every row in the table, and updateUI then redraws the checkboxes.
		getCheckColumn().setSelectedObjects(getTable().getList(), selected);
		getTable().updateUI();
	}

	private CheckColumn getCheckColumn() {
		return getTable().getCheckColumn("check");
	}

	@Override
	public void setSeletedList(List list) {
		getCheckColumn().setSelectedObjects(list);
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
