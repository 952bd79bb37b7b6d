/*
 * Drives a user search table and starts a synchronization for one chosen user. With the
 * two-argument constructor the search dialog opens at once. When the user saves there, the checked
 * users reach setSelectedUsers, and only the first is passed to syncronize. That method confirms,
 * sends a SYNCHRONIZE request and, on success, flags the session as synchronizing and shows the
 * message dialog over the stored frame. The table is built lazily with a check column in
 * one-selection mode. That check column holds the selection that finish and validateSave read, and
 * the table model is refilled from RETRIEVE or SEARCH responses.
 */
package com.brivonix.giga.gui.menu.synchronize.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.synchronize.SyncMessageDialog;
import com.brivonix.giga.gui.menu.synchronize.SyncUserDialog;
import com.brivonix.giga.gui.table.model.UserTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Synchronize;
import com.brivonix.gigautil.vo.User;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class SyncUserDialogControl implements ISearchDialogControlInterface,
		ICheckColumn {

	private SearchTable _table = null;
	private SyncUserDialog _syncUserDialog = null;
	private JFrame _frame = null;

	public SyncUserDialogControl(SyncUserDialog syncUserDialog, JFrame frame) {
		_syncUserDialog = syncUserDialog;
		_frame = frame;
		// Opening the search dialog from the constructor means the whole pick-and-sync flow runs
		// during construction.
		openUserSearchDialog();
	}

	public SyncUserDialogControl(JFrame frame) {
		// No search dialog is stored here; only openUserSearchDialog reads that field, while
		// syncronize needs just the frame.
		_frame = frame;
	}

	public void openUserSearchDialog() {
		// The selection list is reset before the dialog is shown, so earlier picks are not carried
		// into this search.
		_syncUserDialog.getSearchSyncUser().setSeletedList(
				new ArrayList<Object>());
		ProgressBarDialogControl.closeProgressBarDialog();
		_syncUserDialog.getSearchSyncUser().setVisible(true);
		// isSaved is read right after setVisible returns, and the saved list is cast to a list of
		// User.
		if (_syncUserDialog.getSearchSyncUser().isSaved()) {
			setSelectedUsers((ArrayList<User>) _syncUserDialog
					.getSearchSyncUser().getList());
		}
	}

	public void setSelectedUsers(List<User> selectedUsers) {
		// Null or empty input does nothing, and only the first user is used, matching the
		// one-selection check column set up in getTable.
		if (selectedUsers != null && !selectedUsers.isEmpty()) {
			syncronize(selectedUsers.get(0));
		}
	}

	@Override
	public void searchAction(String searchText) {
		// The text becomes a User filter with the pattern in several fields, sent with the SEARCH
		// command through loadData.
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
		String search = CommonGuiUtil.getPatternLike(like);
		// The pattern fills five of the seventeen constructor arguments, the 3rd, 4th, 5th, 9th
		// and 11th, and leaves the rest null.
		User filter = new User(null, null, search, search, search, null, null,
				null, search, null, search, null, null, null, null, null, null);

		return filter;
	}

	@Override
	public void loadData() {
		// An empty User acts as the filter for a plain RETRIEVE.
		loadData(new User());
	}

	@Override
	public void loadData(Object filter) {
		loadData(filter, false);
	}

	public void loadData(Object filter, boolean useSearch) {
		int command = CommandsConstant.RETRIEVE;
		if (useSearch) {
			command = CommandsConstant.SEARCH;
		}
		// The same filter object is sent whichever command is chosen; only the command differs
		// between retrieve and search.
		Package response = SocketDispatcher.request(filter, command);
		boolean isCorrect = CommonGuiUtil.processResponse(response,
				"ipass.label.user", false);
		if (isCorrect) {
			// The table is refreshed only on a successful response; otherwise its current rows
			// stay.
			refreshTable(response.getObject());
		}
	}

	@Override
	public JTableGiga getTable() {
		// The table is built on first use with an empty user model, and this object serves as its
		// check column definition.
		if (_table == null) {
			ArrayList<Object> userList = new ArrayList<Object>();
			UserTableModel utm = new UserTableModel(userList);
			_table = new SearchTable(utm);
			_table.addCheckColumn(this);
			// One-selection mode limits the check column to a single row.
			getCheckColumn().oneSelectionMode(true);
		}
		return _table;

	}

	@SuppressWarnings("unchecked")
	@Override
	public void refreshTable(Object obj) {
		// The response object is cast to an ArrayList, so the server must return one for both
		// RETRIEVE and SEARCH.
		getTable().getTableModel().setList((ArrayList<Object>) obj);

	}

	@Override
	public boolean close() {
		return true;
	}

	@Override
	public boolean validateSave() {
		List<Object> finish = finish();
		// Saving is refused when no row is checked, and the required-selection message is shown.
		if (finish.size() == 0) {
			DialogGigaUtil.alertError(null,
					BundleUtil.getMsg("ipass.search.dialog.required"));
			return false;
		} else {
			return true;
		}
	}

	public void syncronize(User user) {
		if (user != null) {
			// This confirm call has no parent component, unlike the dialog-based variants.
			int option = DialogGigaUtil.confirm("ipass.is.synchronize.start");
			if (option == JOptionPane.OK_OPTION) {
				Synchronize synchronize = new Synchronize();
				synchronize.setUser(user);
				Package response = SocketDispatcher.request(synchronize, CommandsConstant.SYNCHRONIZE);
				boolean isCorrect = CommonGuiUtil
						.processResponse(response, "ipass.title.sync.user");
				if (isCorrect) {
					ClientSession.setIsSynchronizing(true);
					// No dialog is disposed here; the message dialog is parented to the frame
					// given at construction.
					SyncMessageDialog.getInstance().showSyncMessageDialog(_frame);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Object> finish() {
		return getCheckColumn().getSelectedObjects();
	}

	@Override
	public String getTableTitle() {
		return BundleUtil.getString("ipass.sync.user.title");
	}

	@Override
	public void checkAll(boolean selected) {

	}

	private CheckColumn getCheckColumn() {
		// The column is found by the name getName returns, so that name must match the column
		// registered in getTable.
		return getTable().getCheckColumn(getName());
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
