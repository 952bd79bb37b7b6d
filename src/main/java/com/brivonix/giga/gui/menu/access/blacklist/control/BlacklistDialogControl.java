/*
 * Controls the two-table blacklist editor. load fetches blacklist entries and users from the
 * server, putting blocked entries in the selection table and other non-visitor users, wrapped as
 * new Blacklist objects, in the all table. Moves between the tables pass through hooks: an add
 * opens BlacklistDetailsDialog for a description and reports its isSave result, a remove clears
 * the description, and each sets the remove flag. save gives every row of both tables a status and
 * sends them in one UPDATE request. On success it reloads the tables and closes.
 */
package com.brivonix.giga.gui.menu.access.blacklist.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.duallistpane.DualListPaneAbstractControl;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.blacklist.BlacklistDetailsDialog;
import com.brivonix.giga.gui.menu.access.blacklist.BlacklistDialog;
import com.brivonix.gigautil.enumerator.BlacklistStatusEnum;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.AlphabeticOrderList;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Blacklist;
import com.brivonix.gigautil.vo.User;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JOptionPane;

public class BlacklistDialogControl extends DualListPaneAbstractControl implements WindowListener {

	private BlacklistDialog _dialog;

	public BlacklistDialogControl(BlacklistDialog dialog) {
		this._dialog = dialog;
	}

	@SuppressWarnings("unchecked")
	public void load() {

		// Used as a set of blocked user ids; only the keys are checked.
		HashMap<Number, Number> hashUsersBloqued = new HashMap<Number, Number>();

		List<Object> listBlocked = new ArrayList<Object>();
		List<Object> listUnblocked = new ArrayList<Object>();

		// The selection pane is cleared before reloading, so rows are not kept from a previous
		// load.
		_dialog.getSelectionListPane().getControl().cleanFields();

		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(new Blacklist(), CommandsConstant.RETRIEVE);

		// If this request fails, no user counts as blocked and every non-visitor user lands in the
		// unblocked table.
		if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
			List<Blacklist> blacklist = (List<Blacklist>) response.getObject();

			if (blacklist != null && blacklist.size() > 0) {
				for (Blacklist b : blacklist) {
					hashUsersBloqued.put(b.getUserId(), b.getUserId());
					listBlocked.add(b);
				}
			}
		}

		User user = new User();
		com.brivonix.gigautil.packages.Package response2 = SocketDispatcher.request(user, CommandsConstant.RETRIEVE);

		if (response2.getType().equals(TypeResponseEnum.SUCCESS)) {
			List<User> allUsers = (List<User>) response2.getObject();

			if (allUsers != null && allUsers.size() > 0) {
				for (User u : allUsers) {
					// Visitors are never listed, and blocked users are skipped, so a user appears
					// in at most one table.
					if (!u.isVisit() && !hashUsersBloqued.containsKey(u.getUserId())) {
						// The new entry has no blacklist id, so addList treats it as unstored and
						// sends INSERT if it ends up blocked.
						Blacklist b = new Blacklist();
						b.setUserId(u.getUserId());
						b.setUserName(u.getName());
						listUnblocked.add(b);
					}
				}
			}
		}

		populateObjects(listUnblocked, listBlocked);
		onAllListChange();
		onRemoveListChange();
	}

	public void addDetailsColumn() {

		// The description button is added only to the selection (blocked) table.
		_dialog.getSelectionListPane().getSelectionTable()
				.addActionColumn(getDetailsColAction(), GigaContantsUI.BUTTON_EDIT_20x20, "Descrição");
	}

	public AbstractAction getDetailsColAction() {

		return new AbstractAction() {
			private static final long serialVersionUID = 8931136096603243004L;

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// The action command carries the row index as text, which is read back through the
				// table model.
				int row = Integer.parseInt(e.getActionCommand());

				Blacklist vo = (Blacklist) getSelectionListPane().getSelectionTable().getTableModel().getVo(row);

				BlacklistDetailsDialog blacklistDetailsDialog = new BlacklistDetailsDialog(_dialog, vo, true);
				blacklistDetailsDialog.setVisible(true);

			}

		};

	}

	@SuppressWarnings("unchecked")
	@Override
	public void populateObjects(List<Object> allList, List<Object> selList) {
		// Both lists are sorted alphabetically before they are shown.
		getSelectionListPane().getAllTable().setList(AlphabeticOrderList.alphabeticOrderList(allList));
		getSelectionListPane().getSelectionTable().setList(AlphabeticOrderList.alphabeticOrderList(selList));
	}

	protected boolean onBeforeAddObject(Object object) {

		Blacklist vo = (Blacklist) object;
		BlacklistDetailsDialog blacklistDetailsDialog = new BlacklistDetailsDialog(_dialog, vo);
		blacklistDetailsDialog.setVisible(true);

		// Reports the details dialog's isSave flag as read once setVisible returns; it is true
		// only if a description was saved.
		return blacklistDetailsDialog.isSave();
	}

	@SuppressWarnings("unchecked")
	protected boolean onBeforeAddObjects(List list) {

		// The raw list is copied into a typed list for the dialog, but the entries are the same
		// objects, so descriptions are written into the moved rows.
		List<Blacklist> blacklist = new ArrayList<Blacklist>(list);
		BlacklistDetailsDialog blacklistDetailsDialog = new BlacklistDetailsDialog(_dialog, blacklist);
		blacklistDetailsDialog.setVisible(true);

		return blacklistDetailsDialog.isSave();
	}

	protected void onAfterAddObject(Object object) {
		Blacklist vo = (Blacklist) object;
		// Clears the flag so that an entry removed earlier and moved back is not sent as DELETE.
		vo.setRemove(false);
	}

	@SuppressWarnings("unchecked")
	protected void onAfterAddObjects(List list) {
		List<Blacklist> blacklist = list;

		if (blacklist != null && blacklist.size() > 0) {
			for (Blacklist b : blacklist) {
				b.setRemove(false);
			}
		}
	}

	protected void onAfterRemoveObject(Object object) {
		Blacklist vo = (Blacklist) object;
		// For a stored entry this flag later yields DELETE; an unstored entry is sent without a
		// status.
		vo.setDescription("");
		vo.setRemove(true);
	}

	@SuppressWarnings("unchecked")
	protected void onAfterRemoveObjects(List list) {
		List<Blacklist> blacklist = list;

		if (blacklist != null && blacklist.size() > 0) {
			for (Blacklist b : blacklist) {
				b.setDescription("");
				b.setRemove(true);
			}
		}
	}

	/**
	 * Every row is returned; only the status may change. A stored entry (has an id) that is
	 * flagged as removed becomes DELETE. An unstored entry that is not removed becomes INSERT, but
	 * only in the blocked table. Any other row gets no status, so none is left over from a save that
	 * failed (an entry added and removed again before saving is sent as unchanged).
	 */
	@SuppressWarnings("unchecked")
	private List<Object> addList(JTableGiga table, boolean listBloqued) {

		List<Object> list = new ArrayList<Object>();

		int size = table.getList().size();

		for (int i = 0; i < size; i++) {
			Blacklist vo = (Blacklist) table.getTableModel().getVo(i);

			// Example: a stored entry with id 7 moved to the all table with remove true gets
			// DELETE. A new entry moved to the blocked table with remove false gets INSERT.
			if (vo.isRemove() && vo.getBlacklistId() != null) {
				vo.setStatus(BlacklistStatusEnum.DELETE.getLabel());
			} else if (!vo.isRemove() && vo.getBlacklistId() == null && listBloqued) {
				vo.setStatus(BlacklistStatusEnum.INSERT.getLabel());
			} else {
				vo.setStatus(null);
			}

			list.add(vo);
		}

		return list;
	}

	@SuppressWarnings("unchecked")
	public void save() {

		boolean save = false;
		// The wait cursor is restored at the end on both the success and error paths.
		this._dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		List<Object> list = new ArrayList<Object>();

		// All-table rows pass false, so they can never become INSERT; only selection-table rows
		// can.
		List<Object> addListAll = addList(getSelectionListPane().getAllTable(), false);
		list.addAll(addListAll);

		List<Object> addListSelection = addList(getSelectionListPane().getSelectionTable(), true);
		list.addAll(addListSelection);

		Blacklist b = new Blacklist();
		// The raw List turns List<Object> into List<Blacklist> unchecked, which holds because
		// every row is a Blacklist.
		List listObject = list;
		List<Blacklist> blacklist = listObject;
		b.setListAll(blacklist);

		// Only a successful save rebuilds both tables from the server; a failed one keeps the
		// unsaved moves and descriptions.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(b, CommandsConstant.UPDATE);

		if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
			load();
			DialogGigaUtil.alertSuccess(_dialog, response.getKeyMsg());
			save = true;
		} else {
			DialogGigaUtil.alertError(_dialog, response.getKeyMsg());
		}

		// On error the dialog stays open, so the user can retry the save.
		if (save) {
			_dialog.dispose();
		}

		_dialog.setCursor(Cursor.getDefaultCursor());
	}

	public void cancel() {
		// Unlike the details dialog, this always asks before closing, even with no changes.
		int response = DialogGigaUtil.confirm(_dialog, "ipass.msg.confirmCancel");

		if (response == JOptionPane.YES_OPTION) {
			_dialog.cleanFields();
			_dialog.dispose();
		}

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The base class handles the event first; the SAVE and CANCEL commands are checked after
		// it.
		super.actionPerformed(e);

		if (e.getSource() instanceof JButton) {
			String actionCommand = ((JButton) e.getSource()).getActionCommand();

			if (actionCommand.equals("SAVE")) {
				save();
			}

			if (actionCommand.equals("CANCEL")) {
				cancel();
			}
		}
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window takes the same path as the Cancel button, including the confirmation.
		cancel();
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	public String getListUnselectedTitle() {
		return BundleUtil.getMsg("ipass.blacklist.unblocked");
	}

	public String getListSelectedTitle() {
		return BundleUtil.getMsg("ipass.blacklist.blocked");
	}

	/**
	 * The entry's user name is the label used for the entry in the lists.
	 */
	public String getVOLabel(Object object) {
		Blacklist vo = (Blacklist) object;
		return vo.getUserName();
	}

}
