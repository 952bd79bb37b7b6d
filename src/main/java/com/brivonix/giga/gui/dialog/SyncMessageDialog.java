/*
 * Keeps one modal message dialog with a sync icon and text, and the window frame cannot close it.
 * showSyncMessageDialog arms a timer that disposes the dialog after one hour, then blocks while
 * the dialog is visible. disposeSyncMessageDialog closes it early and cancels the timer. The
 * private constructor means any instance comes from getInstance.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.gigautil.util.BundleUtil;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Message dialog for users.
 * 
 * @see JDialog
 */
public class SyncMessageDialog extends JDialog{

	private static final long serialVersionUID = 3836546023988865353L;
	/**
	 * 60 * 60 * 1000 = 3,600,000 milliseconds, which is one hour before the timer disposes the
	 * dialog.
	 */
	private final int DELAY = 60 * 60 * 1000;
	private JLabel _message = null;
	private static SyncMessageDialog _syncMessageDialog = null;
	private Timer _timer = null;
	
	private SyncMessageDialog() {
		initialize();
		setSize(260, 350);
		setTitle(BundleUtil.getString("ipass.title.sync.message.dialog"));
		setResizable(false);
		setLocationRelativeTo(null);
		// Closing from the window frame is ignored, so the dialog goes away only through dispose,
		// from the timer task or from disposeSyncMessageDialog.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setModal(true);
	}
	
	private void initialize() {
		getMessage().setText(BundleUtil.getString("ipass.title.sync.message.dialog.msg"));
		getMessage().setVerticalTextPosition(SwingConstants.BOTTOM);
		getMessage().setHorizontalTextPosition(SwingConstants.CENTER);
		// Loaded from the classpath; if the image is missing, getResource returns null and the
		// ImageIcon constructor throws.
		getMessage().setIcon(new ImageIcon(getClass().getResource("/images/synchronize-icon.png")));
		add(getMessage());
	}
	
	public JLabel getMessage() {
		if (_message == null) {
			_message = new JLabel();
		}
		return _message;
	}
	
	public static SyncMessageDialog getInstance() {
		if (_syncMessageDialog == null) {
			_syncMessageDialog = new SyncMessageDialog();
		}
		return _syncMessageDialog;
	}
	
	public void showSyncMessageDialog() {
		if (_syncMessageDialog != null) {	
			if (_timer == null) {
				_timer = new Timer();
			}
			// Scheduled before setVisible, because the modal dialog blocks the calling thread
			// until it is disposed; each call without a dispose in between adds another task to
			// the same timer.
			_timer.schedule(new TimerTask(){

				@Override
				public void run() {
					if (_syncMessageDialog != null) {
						_syncMessageDialog.dispose();
					}
				}
			}, DELAY);
			
			_syncMessageDialog.setVisible(true);
		}
	}
	
	public void disposeSyncMessageDialog() {
		if (_syncMessageDialog != null && _syncMessageDialog.isVisible()) {
			_syncMessageDialog.dispose();
		}
		if (_timer != null) {
			_timer.cancel();
		}
		// Dropped because a cancelled java.util.Timer cannot accept new tasks; the next show
		// creates a fresh one.
		_timer = null;
	}
}
