/*
 * Starts a user synchronization by opening a UserListDialog that gets this object as its
 * InterfaceUserFind callback, then confirming and sending a Synchronize that carries the chosen
 * user.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.SyncMessageDialog;
import com.brivonix.giga.gui.dialog.UserListDialog;
import com.brivonix.giga.gui.interfaces.InterfaceUserFind;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Synchronize;
import com.brivonix.gigautil.vo.User;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ControlSyncUser implements InterfaceUserFind {
	
	private User _user = null;

	@Override
	public JTextField getUserField() {
		// Returns no text field; in this class the selection arrives only through setUser.
		return null;
	}

	@Override
	public void setUser( User user ) {
		this._user = user;
	}
	
	public void initSyncronize() {
		new UserListDialog( this );
		// Read right after the dialog is built, so it is non-null only if setUser was called by
		// then; otherwise nothing is sent.
		if ( _user != null ) {
			
			int option = CommonGuiUtil.confirm( "ipass.is.synchronize.start", "ipass.title.confirm" );
			if ( option == JOptionPane.YES_OPTION ) {

				// Request Synchronize
				Synchronize synchronize = new Synchronize();
				synchronize.setUser( _user );
				Package response = SocketDispatcher.request( synchronize, 23 );
				boolean isCorrect = CommonGuiUtil.processResponse( response, "ipass.title.sync.user" );
				// There is no dialog to dispose here, so success only sets the session flag and
				// shows the sync message.
				if (isCorrect) {
					
					// Put synchronizing status
					ClientSession.setIsSynchronizing( true );
					SyncMessageDialog.getInstance().showSyncMessageDialog();
				}
			}
		}
		// Cleared after each run so a later call does not reuse the previous choice unless setUser
		// sets it again.
		_user = null;
	}

}
