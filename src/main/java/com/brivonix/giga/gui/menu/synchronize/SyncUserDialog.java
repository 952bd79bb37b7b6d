/*
 * Holds the parent frame and lazily supplies a cached SyncUserDialogControl and a SearchDialog
 * owned by this dialog and set to one-selection mode.
 */
package com.brivonix.giga.gui.menu.synchronize;

import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.gui.menu.synchronize.control.SyncUserDialogControl;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class SyncUserDialog extends JDialog {

	private static final long serialVersionUID = 1374336104550844158L;
	
	private SearchDialog _searchSyncUser = null;
	
	private SyncUserDialogControl _syncUserDialogControl = null;
	
	private JFrame _frame = null;
	
	/**
	 * The implicit JDialog() super call is used, so the frame is only stored and is not made the
	 * owner.
	 */
	public SyncUserDialog(JFrame frame) {
		_frame = frame;
	}
	
	public JFrame getFrame() {
		return _frame;
	}
	
	public SearchDialog getSearchSyncUser() {
		if(_searchSyncUser == null){ 
			// The search gets its own control built from the frame alone, a separate instance from
			// the one getSyncUserDialogControl caches.
			_searchSyncUser = new SearchDialog(this, new SyncUserDialogControl(getFrame()));
			_searchSyncUser.oneSelectionMode(true);
		}
		
		return _searchSyncUser;
	}
	
	public SyncUserDialogControl getSyncUserDialogControl() {
		if(_syncUserDialogControl == null){ 
			_syncUserDialogControl = new SyncUserDialogControl(this, getFrame());
		}
		
		return _syncUserDialogControl;
	}
}
