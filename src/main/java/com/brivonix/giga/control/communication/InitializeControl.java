/*
 * Starts the client's communication threads and shuts the application down when the main window is
 * closed. startCommunication fetches the SocketManager singleton once, registers two of the
 * frame's status panels as its observers, then starts the socket manager and a lazily created
 * PackageArrivedHandler, each on a new thread. Of the window callbacks, only windowClosing does
 * anything: it asks for confirmation, then stops the socket manager, the monitoring timer and the
 * CFTV connection, pauses, logs and exits the JVM.
 */
package com.brivonix.giga.control.communication;

import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;

/**
 * The Class InitializeControl.
 */
public class InitializeControl implements WindowListener {
	
	/** The main socket. */
	private SocketManager _socketManager = null;
	
	Thread _socketManagerThread;
	
	Thread _packageArrivedHandlerThread;
	
	/** The package arrived handler. */
	private PackageArrivedHandler _packageArrivedHandler = null;
	
	private MainFrame _frame = null;
	
	/**
	 * Instantiates a new initialize control.
	 *
	 * @param frame the frame
	 */
	public InitializeControl(MainFrame frame){
		_frame = frame;
	}
	
	/**
	 * Start comm manager.
	 */
	public void startCommunication(){
		// Observers are added only on the first call, so calling again does not register the
		// panels twice; the threads below are still created on every call, each wrapping the same
		// SocketManager instance.
		if(_socketManager == null){
			_socketManager = SocketManager.getInstance();
			_socketManager.addObserver(_frame.getOnlineMonitoringPanel().getStatusPanel());
			_socketManager.addObserver(_frame.getStatusPanel());
		}
		
		_socketManagerThread = new Thread(_socketManager);
		_socketManagerThread.start();
		
		
		// getPackageArrivedHandler returns the same handler on each call, so every thread started
		// here runs one shared handler object.
		_packageArrivedHandlerThread = new Thread(this.getPackageArrivedHandler());
		_packageArrivedHandlerThread.start();
		
	}
	
	/**
	 * Close window.
	 */
	public void closeWindow(){
		int isClose = DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.app.close.confirm"), _frame);
		if(isClose == JOptionPane.YES_OPTION){
			try{
				stopProcesses();
				// An interrupted sleep is only logged; shutdown continues either way.
				try {
					Thread.sleep(500);
				} catch (InterruptedException exception) {
					Log.LOGGER.error("Exception: " + exception.getMessage(), exception);
				}
		    } catch (Exception e) {
		        Log.LOGGER.error("Exception: " + e.getMessage(), e);
		    }finally{		    	
		    	Log.LOGGER.info("End Client: " + BundleUtil.getString("ipass.version"));
			    System.exit(0);
		    }
		}
	}
	
	/**
	 * Stops the socket manager, the monitoring timer and the CFTV connection.
	 */
	public void stopProcesses(){
		// The socket manager is stopped only if it exists and reports a connection; the timer and
		// CFTV steps below run regardless.
		if((_socketManager!=null)&&(_socketManager.isConnected())){
			_socketManager.stop();
		}
		
		_frame.getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().stopTimer();
		
		_frame.getOnlineMonitoringPanel().getSimpleDetails().getSimpleDetailsControl().disconnectCFTV();
	}

	@Override
	public void windowOpened(WindowEvent event) {
		
	}

	@Override
	public void windowClosing(WindowEvent event) {
		closeWindow();
	}

	@Override
	public void windowClosed(WindowEvent event) {
		
	}

	@Override
	public void windowIconified(WindowEvent event) {
		
	}

	@Override
	public void windowDeiconified(WindowEvent event) {
		
	}

	@Override
	public void windowActivated(WindowEvent event) {
		
	}

	@Override
	public void windowDeactivated(WindowEvent event) {
		
	}
	
	/**
	 * Gets the package arrived handler.
	 *
	 * @return the package arrived handler
	 */
	public PackageArrivedHandler getPackageArrivedHandler() {
		// Lazy creation on first use; later calls return the same instance.
		if(_packageArrivedHandler == null) {
			_packageArrivedHandler = new PackageArrivedHandler();
		}
		return _packageArrivedHandler;
	}		
}
