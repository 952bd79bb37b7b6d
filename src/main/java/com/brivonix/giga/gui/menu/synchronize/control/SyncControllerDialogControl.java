/*
 * Fills the dialog's controller combo and, on SAVE, asks the server to synchronize the chosen
 * controller. The constructor loads every retrieved controller into the combo. SAVE needs two
 * accepted confirmations, the second with its own message key. Only then are the wait cursor set
 * and a SYNCHRONIZE request sent. On success the dialog is closed, the client session is flagged
 * as synchronizing and the sync message dialog is shown over the dialog's frame. CANCEL only
 * disposes the dialog.
 */
package com.brivonix.giga.gui.menu.synchronize.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.synchronize.SyncControllerDialog;
import com.brivonix.giga.gui.menu.synchronize.SyncMessageDialog;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Synchronize;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class SyncControllerDialogControl implements ActionListener {

	SyncControllerDialog _syncControllerDialog = null;

	public SyncControllerDialogControl(SyncControllerDialog syncController) {
		_syncControllerDialog = syncController;
		// The combo is filled during construction, so it holds its items before any SAVE action
		// reaches sincronize.
		loadData();
	}

	public SyncControllerDialog getSyncControllerDialog() {
		return _syncControllerDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("SAVE")) {
			sincronize();
		} else if (e.getActionCommand().equals("CANCEL")) {
			getSyncControllerDialog().dispose();
		}
	}

	private void sincronize() {
		int option = DialogGigaUtil.confirm("ipass.is.synchronize.start",
				getSyncControllerDialog());
		// Declining the first prompt ends the method before the second prompt, and no cursor
		// change has happened yet.
		if (option == JOptionPane.OK_OPTION) {
			option = DialogGigaUtil.confirm(
					"ipass.is.synchronize.controller.remove.standalone",
					getSyncControllerDialog());
			// The wait cursor is set only once both prompts are accepted. It is reset inside this
			// branch, so declined prompts never touch the cursor.
			if (option == JOptionPane.OK_OPTION) {
				getSyncControllerDialog().setCursor(
						Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				Controller controller = (Controller) getSyncControllerDialog()
						.getComboController().getSelectedItem();
				// A null selection, as with an empty combo, shows an error instead of sending a
				// request.
				if (controller != null) {
					Synchronize synchronize = new Synchronize();
					synchronize.setController(controller);
					Package response = SocketDispatcher.request(synchronize, CommandsConstant.SYNCHRONIZE);
					boolean isCorrect = CommonGuiUtil
							.processResponse(response,
									"ipass.menu.tool.sync.controller");
					if (isCorrect) {
						// The dialog is disposed first, yet its frame is still read afterwards to
						// parent the message dialog.
						getSyncControllerDialog().dispose();
						ClientSession.setIsSynchronizing(true);
						SyncMessageDialog.getInstance().showSyncMessageDialog(
								getSyncControllerDialog().getFrame());
					}
				} else {
					DialogGigaUtil.alertError("ipass.msg.start.sync.controller.error");
				}
				getSyncControllerDialog().setCursor(Cursor.getDefaultCursor());
			}

		}
	}

	@SuppressWarnings("unchecked")
	public void loadData() {
		// An empty Controller is sent as the RETRIEVE filter.
		Package response = SocketDispatcher.request(new Controller(), CommandsConstant.RETRIEVE);
		boolean isCorrect = CommonGuiUtil.processResponse(response,
				"ipass.label.controller");
		if (isCorrect) {
			ArrayList<Controller> controllers = (ArrayList<Controller>) response
					.getObject();
			// Every returned controller is added as it comes, with no filtering, unlike the
			// access-profile variant.
			for (Controller controller : controllers) {
				getSyncControllerDialog().getComboController().addItem(
						controller);
			}
		}
	}
}
