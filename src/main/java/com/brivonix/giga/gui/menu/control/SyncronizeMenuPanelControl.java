/*
 * Handles clicks on the synchronize menu buttons by branching on the button's action command. A
 * full sync asks for two confirmations, then sends a Synchronize request carrying the session
 * operator; if the response passes processing, it marks the session as synchronizing and shows the
 * sync message dialog. The user, controller and access-profile commands open a progress dialog and
 * queue the building of their own dialog on the event queue. Every branch first checks
 * ClientSession.isConnected() and shows the server-off error when there is no connection.
 */
package com.brivonix.giga.gui.menu.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.synchronize.SyncAccessProfileDialog;
import com.brivonix.giga.gui.menu.synchronize.SyncControllerDialog;
import com.brivonix.giga.gui.menu.synchronize.SyncMessageDialog;
import com.brivonix.giga.gui.menu.synchronize.SyncUserDialog;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Synchronize;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Controller of sync related menus.
 */
public class SyncronizeMenuPanelControl implements ActionListener {

	/** Main frame */
	private MainFrame _frame = null;

	/**
	 * Parameterized Constructor
	 * @param frame MainFrame instance
	 */
	public SyncronizeMenuPanelControl(MainFrame frame) {
		// The frame parents every dialog opened here and supplies the glass pane, cursor and menu
		// panel used by the handler.
		_frame = frame;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The command is read from the button, so events from any other source are ignored.
		if(e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();
			// Any button click hides a visible glass pane and restores the synchronize button's
			// LIGHT_GREEN background before the command is handled.
			if ( _frame.getGlassPane().isVisible() ) {
				_frame.getGlassPane().setVisible(false);
				_frame.getMenuPanel().getButtonSyncronize().setBackground(GigaContantsUI.LIGHT_GREEN);
			}
			// The commands are tested in separate if blocks, not else-if, but the four strings
			// differ, so at most one block runs per click.
			if (button.getActionCommand().equals("function_all_sync")) {
				if ( ClientSession.isConnected() ) {
					//Mensagem de confirmação
					int option = DialogGigaUtil.confirm("ipass.is.synchronize.start", _frame);
					// Declining either confirmation ends the handler with nothing sent and the
					// cursor left unchanged.
					if (option == JOptionPane.YES_OPTION) {
						option = DialogGigaUtil.confirm("ipass.is.synchronize.remove.standalone", _frame);
						if (option == JOptionPane.YES_OPTION) {
							// The request below runs on this thread, so the wait cursor shows for
							// the whole round trip; it is reset once the response is processed,
							// whether or not the sync started.
							_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							//Send message to server to start the synchronization
							Synchronize synchronize = new Synchronize();
							synchronize.setOperator(ClientSession.getOperator());
							com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(synchronize, CommandsConstant.SYNCHRONIZE);
							// processResponse judges the response under the sync-total title key;
							// only a true result sets the session's synchronizing flag and opens
							// the status dialog.
							boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.title.sync.total");
							//Show message regarding status of synchronization process
							if ( isCorrect ) {
								ClientSession.setIsSynchronizing(true);
								SyncMessageDialog.getInstance().showSyncMessageDialog(_frame);
							}
							_frame.setCursor(Cursor.getDefaultCursor());
						}
					}
				}
				else {
					DialogGigaUtil.alertError("server.off.error");
				}
			}
			//Synchronize users only
			if ( button.getActionCommand().equals("function_user_sync") ) {
				if ( ClientSession.isConnected() ) {
					// The progress dialog is opened on the calling thread before the dialog is
					// queued, so it is already showing while the dialog is built.
					ProgressBarDialogControl.startProgressBarDialog( _frame, BundleUtil.getString("ipass.menu.waiting.message"));
					Runnable gui = new Runnable() {				
						@Override
						public void run() {
							SyncUserDialog syncUserDialog = new SyncUserDialog(_frame);
							// Unlike the controller and access-profile branches, this runnable
							// neither closes the progress dialog nor calls setVisible itself.
							syncUserDialog.getSyncUserDialogControl();
						}
					};
					SwingUtilities.invokeLater(gui);
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			}
			//Synchronize controller data
			if ( button.getActionCommand().equals("function_controller_sync") ) {
				if ( ClientSession.isConnected() ) {
					ProgressBarDialogControl.startProgressBarDialog( _frame, BundleUtil.getString("ipass.menu.waiting.message"));
					Runnable gui = new Runnable() {				
						@Override
						public void run() {
							// The dialog is built first so the progress dialog covers the
							// construction time; progress is closed after the constructor returns
							// and before the dialog is shown.
							SyncControllerDialog syncControllerDialog = new SyncControllerDialog(_frame);
							ProgressBarDialogControl.closeProgressBarDialog();
							syncControllerDialog.setVisible(true);
						}
					};
					SwingUtilities.invokeLater(gui);
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			}
			//Synchronize access profile data only
			if ( button.getActionCommand().equals("function_access_profile_sync") ) {
				if ( ClientSession.isConnected() ) {
					ProgressBarDialogControl.startProgressBarDialog( _frame, BundleUtil.getString("ipass.menu.waiting.message"));
					Runnable gui = new Runnable() {				
						@Override
						public void run() {
							// This follows the same order as the controller branch: build, close
							// progress, then show.
							SyncAccessProfileDialog syncAccessProfileDialog = new SyncAccessProfileDialog(_frame);
							ProgressBarDialogControl.closeProgressBarDialog();
							syncAccessProfileDialog.setVisible(true);
						}
					};
					SwingUtilities.invokeLater(gui);
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			}
		}
	}

}
