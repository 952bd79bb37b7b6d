/*
 * Controls the user list card of the user dialog. It builds the table lazily, runs text searches
 * on a background thread behind a progress dialog, and switches the dialog's card stack between
 * the list and the form. Searches wrap the text in a like-pattern and send a SEARCH request, while
 * loadData without a flag sends RETRIEVE. On failure loadData closes the progress dialog itself.
 * On success it passes the rows to the panel list's refreshTable; this controller's refreshTable
 * sets the rows and then closes the dialog.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.access.user.UserDialog;
import com.brivonix.giga.gui.table.UserTable;
import com.brivonix.giga.gui.table.model.UserTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.User;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.util.ArrayList;

/**
 * Classe que controla os eventos do usuário na tabela.
 */
public class UserListPaneControl implements IListPaneControllerInterface {

	private UserTable _table = null;
	private UserDialog _dialog = null;

	public UserListPaneControl(UserDialog userDialogNew) {
		this._dialog = userDialogNew;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void refreshTable(Object obj) {
		// Closes the progress dialog opened by searchAction once the rows are in the model.
		_table.getTableModel().setList((ArrayList) obj);
		ProgressBarDialogControl.closeProgressBarDialog();
	}

	public Object prepareVOSearch(String like) {
		String search = CommonGuiUtil.getPatternLike(like);
		// The same like-pattern fills five constructor positions, and every other position is
		// null.
		return new User(null, null, search, search, search, null, null, null, search, null, search, null, null, null, null, null, null);
	}

	public void loadData(Object filter) {
		// Mostra o painel de lista.
		CardLayout cl = (CardLayout) _dialog.getStackPanel().getLayout();
		// The list card is shown first, then a RETRIEVE runs on the calling thread.
		cl.show(_dialog.getStackPanel(), "list");
		loadData(filter, false);
	}

	public void loadData(Object filter, boolean useSearch) {
		int command = CommandsConstant.RETRIEVE;
		if (useSearch) {
			command = CommandsConstant.SEARCH;
		}
		// When called from searchAction, this runs on the background thread, not the event thread.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
		if (CommonGuiUtil.processResponse(response, "ipass.label.user", false)) {
			CardLayout cl = (CardLayout) _dialog.getStackPanel().getLayout();
			// The first card in the stack is the list.
			cl.first(_dialog.getStackPanel());
			_dialog.setTitle(BundleUtil.getString("ipass.user.dialog.list.title"));
			_dialog.getPanelList().refreshTable(response.getObject());
		} else {
			// Fecha a tela de espera.
			ProgressBarDialogControl.closeProgressBarDialog();
		}
	}

	public JTableGiga getTable() {
		// Built on the first call with an empty model; later calls return the same table.
		if (_table == null) {
			ArrayList<Object> userList = new ArrayList<Object>();
			UserTableModel utm = new UserTableModel(userList);
			_table = new UserTable(utm, _dialog);
		}
		return _table;
	}

	public void addAction() {
		// Muda cursor para espera.
		_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Limpa os campos da tela.
		_dialog.setFields(null);
		// Mostra o painel de cadastro.
		CardLayout cl = (CardLayout) (_dialog.getStackPanel().getLayout());
		// Moves from the list card to the next card, the form, so the form must follow the list in
		// the stack.
		cl.next(_dialog.getStackPanel()); 
		_dialog.setTitle(BundleUtil.getString("ipass.user.dialog.insert.title"));
		_dialog.setCursor(Cursor.getDefaultCursor());
	}

	public void searchAction(final String searchText) {
		ProgressBarDialogControl.startProgressBarDialog(_dialog, BundleUtil.getString("ipass.menu.waiting.message"));

		// The request runs off the event thread so the progress dialog can appear while the reply
		// is awaited.
		new Thread(new Runnable() {
			@Override
			public void run() {
				User user = (User) prepareVOSearch(searchText);
				loadData(user, true);
			}
		}).start();

	}

	public void close() {
		_dialog.getController().close();
	}

	public void loadAll() {
		// Runs the same background search with empty search text.
		searchAction("");
	}
}
