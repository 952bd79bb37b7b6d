/*
 * Backs the group search dialog: it fetches groups from the server into a search table built on
 * first use, and returns the checked groups as the dialog's result. searchAction turns the typed
 * text into a like-pattern filter sent with SEARCH, while plain loading sends RETRIEVE.
 * Preselection, check-all and finish all go through the same "check" column, so that column holds
 * the selection.
 */
package com.brivonix.giga.gui.menu.config.filter.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.table.model.GroupSearchTableModel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Group;

import java.util.ArrayList;
import java.util.List;

public class GroupsSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

	private JTableGiga _table = null;

	public void searchAction(String searchText) {
		Group group = (Group) prepareVOSearch(searchText);
		loadData(group, true);
	}

	public Integer getVoID(Object object) {
		Group vo = (Group) object;
		// Throws if the group id is null.
		return vo.getGroupId().intValue();
	}

	public void setSeletedList(List list) {
		getCheckColumn().setSelectedObjects(list);
	}

	public Object prepareVOSearch(String like) {
		String search = CommonGuiUtil.getPatternLike(like);
		// The same like-pattern fills three constructor arguments, and the third is left null.
		Group filter = new Group(search, search, null, search);

		return filter;
	}

	public void loadData(Object filter) {
		loadData(filter, false);
	}

	public void loadData() {
		loadData(new Group());
	}

	public void loadData(Object filter, boolean useSearch) {

		int command = CommandsConstant.RETRIEVE;
		if (useSearch)
			command = CommandsConstant.SEARCH;

		Package response = SocketDispatcher.request(filter, command);
		CommonGuiUtil.processResponse(response, "ipass.label.group", false);
		// A failed response shows an empty table.
		if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
			refreshTable(response.getObject());
		} else {
			refreshTable(new ArrayList<Group>());
		}

	}

	/**
	 * Built once; registering this object as the check column provider adds the column that
	 * getCheckColumn finds by the name "check".
	 */
	public JTableGiga getTable() {
		if (_table == null) {
			ArrayList<Object> list = new ArrayList<>();
			GroupSearchTableModel m = new GroupSearchTableModel(list);
			_table = new SearchTable(m);
			_table.addCheckColumn(this);
		}

		return _table;
	}

	public void refreshTable(Object obj) {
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
		return BundleUtil.getString("ipass.search.dialog.group.list.title");
	}

	/** BEGIN ICheckColumn implementation **/

	public Boolean getVoBooleanField(Object vo) {
		return null;
	}

	public String getName() {
		return "check";
	}

	/**
	 * Applies only to the rows now in the table, then repaints so the boxes show the change.
	 */
	public void checkAll(boolean selected) {
		getCheckColumn().setSelectedObjects(getTable().getList(), selected);
		getTable().updateUI();
	}

	public String getHeaderName() {
		return "";
	}

	private CheckColumn getCheckColumn() {
		return getTable().getCheckColumn("check");
	}

	public void onSelectVoCheckBox(boolean selection, Object vo) {
	}

	/** END ICheckColumn implementation **/
}
