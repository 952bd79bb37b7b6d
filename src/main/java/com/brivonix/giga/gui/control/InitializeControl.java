/*
 * Links the main frame to the communication layer and handles closing the window.
 * startCommunication registers two status panels with the SocketManager singleton, then starts the
 * socket manager and a package handler on new threads. On close, closeWindow asks for
 * confirmation; after a yes it stops the socket and the monitoring timer, pauses briefly, logs the
 * version and exits the JVM. windowClosing is the only window event with code.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.PackageArrivedHandler;
import com.brivonix.giga.control.communication.SocketManager;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Timer;

import javax.swing.JOptionPane;

public class InitializeControl implements WindowListener {
	private final int PING_DELAY = 180000;
	private SocketManager _socketManager = null;
	private PackageArrivedHandler _packageArrivedHandler = null;
	private MainFrame _frame = null;
	private Timer _timer = null;

	public InitializeControl(MainFrame frame) {
		this._frame = frame;
	}

	public void startCommunication() {
		// Observers are registered only on the first call, but every call starts two new threads.
		if (_socketManager == null) {
			_socketManager = SocketManager.getInstance();
			_socketManager.addObserver(_frame.getOnlineMonitoringPanel().getStatusPanel());
			_socketManager.addObserver(_frame.getStatusPanel());
		}
		new Thread(_socketManager).start();
		new Thread(getPackageArrivedHandler()).start();
	}

	public void closeWindow() {
		int isClose = JOptionPane.showConfirmDialog(_frame, BundleUtil.getMsg("ipass.app.close.confirm"),
				BundleUtil.getString("ipass.title.confirm"), JOptionPane.YES_NO_OPTION); //$NON-NLS-3$
		// 0 equals JOptionPane.YES_OPTION, so "No" or closing the dialog keeps the application
		// running.
		if (isClose == 0) {
			// The socket is stopped only when a connection exists.
			if (_socketManager != null && _socketManager.isConnected()) {
				_socketManager.stop();
			}
			_frame.getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().stopTimer();
			try {
				// Waits 500 ms between stopping the socket and timer and calling System.exit; an
				// interrupt is only logged, and shutdown continues.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
			}
			Log.LOGGER.info("End Client: " + BundleUtil.getString("ipass.version"));
			System.exit(0);
		}
	}

	public void windowOpened(WindowEvent e) {

	}

	public void windowClosing(WindowEvent e) {
		closeWindow();
	}

	public void windowClosed(WindowEvent e) {

	}

	public void windowIconified(WindowEvent e) {

	}

	public void windowDeiconified(WindowEvent e) {

	}

	public void windowActivated(WindowEvent e) {

	}

	public void windowDeactivated(WindowEvent e) {

	}

	/**
	 * Created lazily, so every caller, including startCommunication, gets the same handler
	 * instance.
	 */
	public PackageArrivedHandler getPackageArrivedHandler() {
		if (_packageArrivedHandler == null) {
			_packageArrivedHandler = new PackageArrivedHandler();
		}
		return _packageArrivedHandler;
	}

}
