/*
 * Keeps one shared dialog instance whose label, showing the synchronise icon, is displayed inside
 * a lightbox over a given frame. showSyncMessageDialog records the frame, schedules an automatic
 * close after DELAY on a java.util.Timer and opens the lightbox effect. disposeSyncMessageDialog
 * closes the lightbox over the same recorded frame and cancels the timer.
 */
package com.brivonix.giga.gui.menu.synchronize;

import com.brivonix.giga.custom.ui.lightbox.LightBox;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.gigautil.util.BundleUtil;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SyncMessageDialog extends JDialog {

	private static final long serialVersionUID = 3836546023988865353L;
	
	private final int DELAY = 3600000; // 1 HORA
	
	private JLabel _message = null;
	
	private static SyncMessageDialog _syncMessageDialog = null;
	
	private Timer _timer = null;
	
	private LightBox _lightbox = null;
	private JPanel _lightboxPanel = null;
	
	private JFrame _mainFrame;
	
	private SyncMessageDialog() {
		initialize();
		
		setSize(183, 184);
		setTitle(BundleUtil.getString("ipass.title.sync.message.dialog"));
		setResizable(false);
		setLocationRelativeTo(null);
		// Clicking the title-bar close button has no effect on this window.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setModal(true);
	}
	
	private void initialize() {
	    getMessage().setVerticalTextPosition(SwingConstants.BOTTOM);
	    getMessage().setHorizontalTextPosition(SwingConstants.CENTER);
	    getMessage().setIcon(GigaContantsUI.SYNCHRONIZE_ICO);
		add(getMessage());
	}
	
	public JLabel getMessage() {
		if(_message == null) {
			_message = new JLabel();
		}
		
		return _message;
	}
	
	public LightBox getLightbox() {
		if(_lightbox == null) {
			_lightbox = new LightBox(true);
		}
		
		return _lightbox;
	}
	
	public JPanel getLightboxPanel() {
		if(_lightboxPanel == null) {
			_lightboxPanel = new JPanel();
			// Swing lets a component have only one parent, so adding the shared label here moves
			// it out of the dialog that initialize added it to.
			_lightboxPanel.add(getMessage());
	        _lightboxPanel.setOpaque(false); 
	        _lightboxPanel.setSize(260, 350);
		}
		
		return _lightboxPanel;
	}

	/**
	 * Lazily creates the single instance through the private constructor; later calls return the
	 * same object.
	 */
	public static SyncMessageDialog getInstance() {
		if(_syncMessageDialog == null) {
			_syncMessageDialog = new SyncMessageDialog(); 
		}
		
		return _syncMessageDialog;
	}
	
	public void showSyncMessageDialog(JFrame frame) {
		this._mainFrame = frame;
		
		// A cancelled Timer cannot take new tasks, which is why disposeSyncMessageDialog sets it
		// to null and a fresh one is made here.
		if(_timer == null) {
			_timer = new Timer();
		}
		
		// Each call schedules another one-shot close, and tasks from earlier calls stay pending
		// until the timer is cancelled.
		_timer.schedule(new TimerTask() {
			@Override
			public void run() {
				getLightbox().closeLightBox(_mainFrame, getLightboxPanel());
			}
		}, DELAY);
		
		getLightbox().createLightBoxEffect(_mainFrame, getLightboxPanel());
	}
	
	public void disposeSyncMessageDialog() {
		getLightbox().closeLightBox(_mainFrame, getLightboxPanel());
		
		if(_timer != null) {
			_timer.cancel();
		}
		
		_timer = null;
	}
}
