/*
 * Drives a dialog that starts synchronizing one controller: on construction it wires the panel's
 * OK and Cancel buttons, then fills the controller combo from a server request. OK asks for two
 * confirmations, sends a Synchronize carrying the selected Controller through SocketDispatcher,
 * and on a correct response closes the dialog, marks the client session as synchronizing and shows
 * the sync message dialog. The panel is created lazily and shared by the listeners and the loader,
 * and the dialog passed in is the parent for prompts and the target of cursor changes and dispose.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.SyncMessageDialog;
import com.brivonix.giga.gui.form.simple.PanelSyncController;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Synchronize;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class ControlSyncController {

	/**
	 * Created on the first call to getPanelSyncController, so the listeners and loadData work on
	 * the same panel instance.
	 */
	private PanelSyncController _panelSyncController = null;
	private JDialog _dialog = null;

	/**
	 * Listeners are attached before loadData runs, so the buttons are wired even when the combo
	 * ends up empty because the load response was not correct.
	 */
	public ControlSyncController(JDialog dialog) {
		this._dialog = dialog;
		addActionListeners();
		loadData();
	}

	public PanelSyncController getPanelSyncController() {
		if ( _panelSyncController == null ) {
			_panelSyncController = new PanelSyncController();
		}
		return _panelSyncController;
	}

	public void addActionListeners() {
		getPanelSyncController().getButtonOk().addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				int option = CommonGuiUtil.confirm( "ipass.is.synchronize.start", "ipass.title.confirm", _dialog );
				if ( option == JOptionPane.YES_OPTION ) {

					// Confirmation message
					option = CommonGuiUtil.confirm( "ipass.is.synchronize.controller.remove.standalone", "ipass.title.confirm", _dialog );
					// A second YES is required; answering NO at either prompt returns without
					// touching the cursor or sending anything.
					if ( option == JOptionPane.YES_OPTION ) {

						// Observer Client - Server
						_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						Controller item = (Controller) getPanelSyncController().getComboController().getSelectedItem();

						// Null when the combo has no items, for example after an incorrect load
						// response; the error alert then replaces the request.
						if ( item != null ) {
							// Request to server
							Synchronize synchronize = new Synchronize();
							synchronize.setController( item );
							Package response = SocketDispatcher.request( synchronize, 23 );
							boolean isCorrect = CommonGuiUtil.processResponse( response, "ipass.menu.tool.sync.controller" );
							// Only a correct response closes the dialog; otherwise it stays open
							// and the cursor is reset below.
							if (isCorrect) {
								_dialog.dispose();
								ClientSession.setIsSynchronizing( true );
								SyncMessageDialog.getInstance().showSyncMessageDialog();
							}

						} else {
							CommonGuiUtil.alertError( "ipass.msg.start.sync.controller.error", "ipass.title.error" );
						}

						// Observer Client - Server
						_dialog.setCursor( Cursor.getDefaultCursor() );
					}
				}

			}
		});

		getPanelSyncController().getButtonCancel().addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if ( _dialog != null ) {
					_dialog.dispose();
				}
			}
		});

	}

	public void loadData() {

		// Load data
		Package response = SocketDispatcher.request( new Controller(), 2 );
		boolean isCorrect = CommonGuiUtil.processResponse( response, "ipass.label.controller" );
		if (isCorrect) {
			@SuppressWarnings("unchecked")
			ArrayList<Controller> controllers = (ArrayList<Controller>) response.getObject();
			// Items are appended in the order the server returned them, with no filtering.
			for ( Controller controller : controllers ) {
				getPanelSyncController().getComboController().addItem( controller );
			}
		}

	}

}
