/*
 * Modal dialog hosting an AudioAlarmPanel that is built on first request and given this dialog.
 * The constructor shows the dialog and blocks until it is hidden; closing the window only hides
 * it, so the dialog and its panel are kept rather than disposed.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.gui.panels.AudioAlarmPanel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Audio alarm dialog.
 * 
 *
 */
public class AudioAlarmDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private AudioAlarmPanel _audioAlarmPanel = null;

	/**
	 * Main constructor.
	 */
	public AudioAlarmDialog() {
		initialize();
	}

	/**
	 * Initialize this dialog.
	 */
	private void initialize() {
		this.setTitle(BundleUtil.getString("ipass.label.alarm.audio"));
		this.setSize(500, 130);
		this.setLocationRelativeTo(this.rootPane);
		this.setContentPane(getAudioAlarmPanel());
		this.setResizable(false);
		// The listener added next decides what closing does.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.addWindowEvents();
		this.setModal(true);
		this.setVisible(true);
	}

	/**
	 * Set dialog events.
	 */
	public void addWindowEvents() {
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Hides instead of disposing, which also ends the modal wait in the constructor.
				AudioAlarmDialog.this.setVisible(false);
			}

		});
	}

	/**
	 * Get the audio alarm panel.
	 * 
	 * @return Audio alarm panel.
	 */
	public AudioAlarmPanel getAudioAlarmPanel() {
		if (_audioAlarmPanel == null) {
			_audioAlarmPanel = new AudioAlarmPanel(this);
		}

		return _audioAlarmPanel;
	}
}
