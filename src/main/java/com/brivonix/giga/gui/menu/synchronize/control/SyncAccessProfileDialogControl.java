/*
 * Fills the dialog's access-profile combo and, on SAVE, asks the server to synchronize the chosen
 * hierarchy. The constructor loads the data at once, so the dialog passed in must already provide
 * its combo. A SAVE action asks for confirmation, sends a SYNCHRONIZE request carrying the
 * selected hierarchy, and on success closes the dialog, flags the client session as synchronizing
 * and shows the sync message dialog. A CANCEL action only disposes the dialog.
 */
package com.brivonix.giga.gui.menu.synchronize.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.synchronize.SyncAccessProfileDialog;
import com.brivonix.giga.gui.menu.synchronize.SyncMessageDialog;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Synchronize;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class SyncAccessProfileDialogControl implements ActionListener {
	private SyncAccessProfileDialog _syncAccessProfileDialog = null;

	public SyncAccessProfileDialogControl(
			SyncAccessProfileDialog syncAccessProfileDialog) {
		_syncAccessProfileDialog = syncAccessProfileDialog;
		// Loading here fills the combo before the user can press SAVE, so the selection read in
		// sincronize comes from this list.
		loadData();
	}

	public SyncAccessProfileDialog getSyncAccessProfileDialog() {
		return _syncAccessProfileDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Action commands other than SAVE and CANCEL are ignored.
		if (e.getActionCommand().equals("SAVE")) {
			sincronize();
		} else if (e.getActionCommand().equals("CANCEL")) {
			getSyncAccessProfileDialog().dispose();
		}
	}

	private void sincronize() {
		// The wait cursor is set before the confirmation prompt, and the last line of the method
		// restores it on every normal exit, including a declined prompt.
		getSyncAccessProfileDialog().setCursor(
				Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		int option = DialogGigaUtil.confirm("ipass.is.synchronize.start",
				getSyncAccessProfileDialog());
		if (option == JOptionPane.OK_OPTION) {
			Hierarchy hierarchy = (Hierarchy) getSyncAccessProfileDialog()
					.getComboAccessProfile().getSelectedItem();
			// The selection is null when the combo is empty, for example when loadData found no
			// non-custom hierarchy.
			if (hierarchy != null) {
				Synchronize synchronize = new Synchronize();
				synchronize.setHierarchy(hierarchy);
				Package response = SocketDispatcher.request(synchronize, CommandsConstant.SYNCHRONIZE);
				boolean isCorrect = CommonGuiUtil
						.processResponse(response,
								"ipass.msg.start.sync.hierarchy");
				// The dialog is disposed before the session flag is set, and its frame is still
				// read afterwards to parent the message dialog.
				if (isCorrect) {
					getSyncAccessProfileDialog().dispose();
					ClientSession.setIsSynchronizing(true);
					SyncMessageDialog.getInstance().showSyncMessageDialog(
							getSyncAccessProfileDialog().getFrame());
				}
			} else {
				DialogGigaUtil.alertError("ipass.msg.start.sync.hierarchy.error");
			}
		}
		getSyncAccessProfileDialog().setCursor(Cursor.getDefaultCursor());

	}

	@SuppressWarnings("unchecked")
	public void loadData() {
		// An empty Hierarchy is sent as the RETRIEVE filter.
		Package response = SocketDispatcher
				.request(new Hierarchy(), CommandsConstant.RETRIEVE);
		boolean isCorrect = CommonGuiUtil.processResponse(response,
				"ipass.label.hierarchy");
		if (isCorrect) {
			ArrayList<Hierarchy> hierarchies = (ArrayList<Hierarchy>) response
					.getObject();
			// A null or empty result leaves the combo unchanged.
			if (hierarchies != null && hierarchies.size() > 0) {
				for (Hierarchy hierarchie : hierarchies) {
					// Hierarchies whose getCustom() is true are left out of the combo.
					if (!hierarchie.getCustom()) {
						getSyncAccessProfileDialog().getComboAccessProfile()
								.addItem(hierarchie);
					}
				}
			}
		}
	}
}
