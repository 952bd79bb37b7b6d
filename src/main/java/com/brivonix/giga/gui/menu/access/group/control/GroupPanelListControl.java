/*
 * Acts as the list pane's controller for groups. It loads either all groups or those matching a
 * search pattern from the server, shows them in a GroupTable, and opens the form card for a new
 * group. Every list goes through CheckDelHasParent.checkDelParentGroup before it reaches the table
 * model. A successful load switches back to the list card and resets the dialog title, while a
 * failed load empties the table.
 */
package com.brivonix.giga.gui.menu.access.group.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.menu.access.group.GroupDialog;
import com.brivonix.giga.gui.table.GroupTable;
import com.brivonix.giga.gui.table.model.GroupTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.validate.CheckDelHasParent;
import com.brivonix.gigautil.vo.Group;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

/**
 * Controller of {@code ListPane} {@code Group}.
 * 
 */
public class GroupPanelListControl implements IListPaneControllerInterface {

	private GroupDialog _groupDialog = null;

	private GroupTable _groupTable = null;

	public GroupPanelListControl(final GroupDialog groupDialog) {
		_groupDialog = groupDialog;
	}

	public GroupDialog getGroupDialog() {
		return _groupDialog;
	}

	public void refreshTable(final Object obj) {
		// obj must be a List, since the raw cast passes it straight to the parent filter.
		this.getTable().getTableModel()
				.setList(CheckDelHasParent.checkDelParentGroup((List) obj));
	}

	@Override
	public Object prepareVOSearch(final String like) {
		// The like pattern built from the typed text fills three of the Group constructor's four
		// arguments, and the third is null.
		final String search = CommonGuiUtil.getPatternLike(like);
		return new Group(search, search, null, search);
	}

	@Override
	public void loadData(final Object filter) {
		((CardLayout) getGroupDialog().getStackPanel().getLayout()).show(
				getGroupDialog().getStackPanel(), GroupDialog.CARD_LIST);
		loadData(filter, false);
	}

	@Override
	public void loadData(final Object filter, final boolean useSearch) {
		// 2: find all groups, 5: search groups
		int command = CommandsConstant.RETRIEVE;
		// With useSearch the filter goes out as a search; without it, all groups are retrieved.
		if (useSearch) {
			command = CommandsConstant.SEARCH;
		}
		final Package response = SocketDispatcher.request(filter, command);
		final boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.group", false);
		if (isCorrect) {
			((CardLayout) getGroupDialog().getStackPanel().getLayout()).first(getGroupDialog()
					.getStackPanel());
			getGroupDialog().setTitle(BundleUtil.getString("ipass.group.dialog.list.title"));
			this.refreshTable(response.getObject());
		} else {
			// On failure the table is emptied, and the current card and title are left as they
			// are.
			this.refreshTable(new ArrayList<Group>());
		}
	}

	public JTableGiga getTable() {
		if (_groupTable == null) {
			// The table starts with an empty model and is filled by refreshTable.
			final ArrayList<Object> groupList = new ArrayList<Object>();
			GroupTableModel pvtm = new GroupTableModel(groupList);
			_groupTable = new GroupTable(pvtm, this);
		}
		return _groupTable;
	}

	@Override
	public void addAction() {
		this.addGroup();
	}

	private void addGroup() {
		getGroupDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// setFields(null) clears the form and _group so that save inserts. fillCombo then offers
		// every group, because no id is excluded.
		getGroupDialog().getGroupDialogControl().setFields(null);
		getGroupDialog().getGroupDialogControl().fillCombo();
		((CardLayout) getGroupDialog().getStackPanel().getLayout()).next(getGroupDialog()
				.getStackPanel());
		getGroupDialog().setTitle(BundleUtil.getString("ipass.group.form.title.insert"));
		getGroupDialog().setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void searchAction(final String searchText) {
		getGroupDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Turns the text into a like filter and loads with the search command.
		Group group = (Group) this.prepareVOSearch(searchText);
		this.loadData(group, true);
		getGroupDialog().setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void close() {
		// Disposes directly, so the confirmation in the dialog's window close handler is not shown
		// here.
		getGroupDialog().dispose();
	}

	@Override
	public void loadAll() {
	}

}
