package com.brivonix.giga.gui.main.control;

import com.brivonix.giga.custom.ui.ProgressBarDialog;
import com.brivonix.gigautil.util.Log;

import java.awt.Component;

public class ProgressBarDialogControl {
	private static ProgressBarDialog _progressBarDialog = null;

	public static void closeProgressBarDialog() {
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
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				
				_progressBarDialog = new ProgressBarDialog(owner, text);
				_progressBarDialog.setVisible(true);
			}
		});
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();		
	}

}
