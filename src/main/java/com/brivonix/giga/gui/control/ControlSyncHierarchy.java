/*
 * Drives a dialog that starts synchronizing one hierarchy, wired like the controller version:
 * attach OK and Cancel, then fill the hierarchy combo from the server. OK shows one confirmation,
 * sends a Synchronize carrying the selected Hierarchy, and on a correct response closes the
 * dialog, flags the session as synchronizing and shows the sync message dialog. Unlike the
 * controller flow, the wait cursor is set before the prompt, so it shows during the question and
 * is reset at the end of the handler whether the answer is yes or no.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.SyncMessageDialog;
import com.brivonix.giga.gui.form.simple.PanelSyncHierarchy;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Synchronize;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class ControlSyncHierarchy {

	private PanelSyncHierarchy _panelSyncHierarchy = null;
	private JDialog _dialog = null;

	public ControlSyncHierarchy(JDialog dialog) {
		this._dialog = dialog;
		addActionListeners();
		loadData();
	}

	public PanelSyncHierarchy getPanelSyncHierarchy() {
		if ( _panelSyncHierarchy == null ) {
			_panelSyncHierarchy = new PanelSyncHierarchy();
		}
		return _panelSyncHierarchy;
	}

	public void addActionListeners() {
		getPanelSyncHierarchy().getButtonOk().addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Observer Client - Server
				_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				int option = CommonGuiUtil.confirm( "ipass.is.synchronize.start", "ipass.title.confirm", _dialog );
				if ( option == JOptionPane.YES_OPTION ) {

					Hierarchy item = (Hierarchy) getPanelSyncHierarchy().getComboHierarchies().getSelectedItem();
					// Null when the combo is empty, which happens when the load failed or every
					// hierarchy was custom.
					if ( item != null ) {
						// Request to server
						Synchronize synchronize = new Synchronize();
						synchronize.setHierarchy( item );
						Package response = SocketDispatcher.request( synchronize, 23 );
						boolean isCorrect = CommonGuiUtil.processResponse( response, "ipass.msg.start.sync.hierarchy" );
						// Only a correct response closes the dialog; on failure it stays open for
						// another attempt.
						if (isCorrect) {
							_dialog.dispose();
							ClientSession.setIsSynchronizing( true );
							SyncMessageDialog.getInstance().showSyncMessageDialog();
						}

					} else {
						CommonGuiUtil.alertError( "ipass.msg.start.sync.hierarchy.error", "ipass.title.error" );
					}

				}

				// Observer Client - Server
				_dialog.setCursor(Cursor.getDefaultCursor());

			}
		});

		getPanelSyncHierarchy().getButtonCancel().addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if ( _dialog != null ) {
					_dialog.dispose();
				}
			}
		});

	}

	public void loadData() {

		Package response = SocketDispatcher.request( new Hierarchy(), 2 );
		boolean isCorrect = CommonGuiUtil.processResponse( response, "ipass.label.hierarchy" );
		if (isCorrect) {
			@SuppressWarnings("unchecked")
			ArrayList<Hierarchy> hierarchies = (ArrayList<Hierarchy>) response.getObject();
			// A null or empty list leaves the combo empty, so a later OK shows the error alert.
			if ( hierarchies != null && hierarchies.size() > 0 ) {

				for ( Hierarchy hierarchie : hierarchies ) {
					// Custom hierarchies are skipped; for example, three returned hierarchies with
					// one custom yield two combo items.
					if ( ! hierarchie.getCustom() ) {
						getPanelSyncHierarchy().getComboHierarchies().addItem( hierarchie );
					}
				}
			}
		}

	}

}
