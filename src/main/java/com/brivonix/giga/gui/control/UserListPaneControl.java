package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.dialog.UserDialog;
import com.brivonix.giga.gui.table.common.UserTable;
import com.brivonix.giga.gui.table.common.UserTableModel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.User;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.util.ArrayList;

/**
 * Responsible for list the users in the visualization Class
 */
public class UserListPaneControl implements IListPaneControllerInterface {

	/**
	 * Created lazily by getTable. refreshTable reads the field directly, so getTable must have run
	 * before any refresh.
	 */
	private UserTable _table = null;
	private UserDialog _dialog = null;

	/**
	 * Prepare the class for the list of the users and choose the Dialog witch
	 * the same action are called
	 * 
	 * @param userDialogNew
	 */
	public UserListPaneControl(UserDialog userDialogNew) {
		_dialog = userDialogNew;
	}

	// preparar a lista de usuarios no jDialog
	public void refreshTable(Object obj) {
		_table.getTableModel().setList((ArrayList) obj);
	}

	/**
	 * Prepare the User to searching protocol
	 * 
	 */
	@Override
	public Object prepareVOSearch(String like) {
		String search = CommonGuiUtil.getPatternLike(like);

		// The same like-pattern fills several positions, so one search text is matched against
		// each of those fields; the rest stay null.
		User filter = new User(null, null, search, search, search, null, null,
				null, search, null, search, null, null, null, null, null, null);
		return filter;
	}

	@Override
	public void loadData(Object filter) {
		((CardLayout) _dialog.getStackPanel().getLayout()).show(_dialog
				.getStackPanel(), "list");
		// The "list" card is shown first, then the full list is requested with the list command.
		loadData(filter, false);
	}

	@Override
	public void loadData(Object filter, boolean useSearch) {
		// Common procedures to load data for search or full list. Send a
		// different command.
		int command = 2;
		// Command 2 lists everything; command 5 searches with the filter's pattern fields.
		if (useSearch) {
			command = 5;
		}

		// Request data
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
		// On a failed response, the card, title and table keep their previous state.
		boolean isCorrect = CommonGuiUtil.processResponse(response,
				"ipass.label.user", false);

		// Set data on response
		if (isCorrect) {
			((CardLayout) _dialog.getStackPanel().getLayout()).first(_dialog
					.getStackPanel());
			_dialog.setTitle(BundleUtil
					.getString("ipass.user.dialog.list.title"));
			// The rows go through the dialog's list panel, not this object's refreshTable.
			_dialog.getPanelList().refreshTable(response.getObject());
		}
	}

	@Override
	public JTableGiga getTable() {
		if (_table == null) {
			ArrayList<Object> userList = new ArrayList<Object>();
			UserTableModel utm = new UserTableModel(userList);
			_table = new UserTable(utm, _dialog);
		}
		return _table;
	}

	public void addAction() {
		// The wait cursor covers the form reset and the card switch, and is restored afterwards.
		_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		_dialog.setFields(null);
		((CardLayout) _dialog.getStackPanel().getLayout()).next(_dialog
				.getStackPanel());
		_dialog.setTitle(BundleUtil.getString("ipass.user.dialog.insert.title"));
		_dialog.setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void searchAction(String searchText) {
		_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		User user = (User) prepareVOSearch(searchText);
		loadData(user, true);

		_dialog.setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void close() {
		_dialog.getController().close();
	}

}
