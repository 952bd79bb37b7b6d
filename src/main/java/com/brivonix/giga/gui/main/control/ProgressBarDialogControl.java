/*
 * Shows a progress dialog on its own thread and closes it later, with two static volatile fields
 * shared between callers and those threads. Start clears the close flag before the dialog is
 * built; close sets the flag, waits 100 ms, then disposes the dialog if it is visible.
 */
package com.brivonix.giga.gui.main.control;

import com.brivonix.giga.custom.ui.ProgressBarDialog;
import com.brivonix.gigautil.util.Log;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ProgressBarDialogControl {
	private static volatile ProgressBarDialog _progressBarDialog = null;
	private static volatile boolean _closeRequested = false;

	public static void closeProgressBarDialog() {
		// Set first so that a dialog which has not opened yet disposes itself in windowOpened
		// instead of staying on screen.
		_closeRequested = true;
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Log.LOGGER.error(e.getMessage(), e);
		}
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(_progressBarDialog != null && _progressBarDialog.isVisible()) {
					_progressBarDialog.dispose();
				}				
			}
		}).start();
		
	}

	public static void startProgressBarDialog(final Component owner,final String text) {
		_closeRequested = false;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				
				_progressBarDialog = new ProgressBarDialog(owner, text);
				_progressBarDialog.addWindowListener(new WindowAdapter() {
					@Override
					public void windowOpened(WindowEvent e) {
						if(_closeRequested) {
							e.getWindow().dispose();
						}
					}
				});
				_progressBarDialog.setVisible(true);
			}
		});
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();		
	}

}
