/*
 * Keeps one shared client-side manager that owns the socket connection, retries it in a background
 * loop and buffers packages that come back from the server. Its run method must be executed on its
 * own thread; it loops until stop clears the keep-alive flag. Acknowledged and arrived packages go
 * into two shared vectors, and each add wakes every thread waiting on this instance's monitor.
 * Connection changes are stored in ClientSession and pushed to observers as a Boolean.
 */
package com.brivonix.giga.control.communication;

import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.Log;

import java.util.Observable;
import java.util.Vector;

public class SocketManager extends Observable implements Runnable {

	private boolean _keepAlive = true;
	private SocketConnection _socketConnection = null;
	private Vector<Package> _packagesACKReceived = null;
	private Vector<Package> _packagesArrived = null;

	private static SocketManager _socketManager = null;
	
	private SocketManager() {
		Log.LOGGER.debug("Client: Creating SocketManager");
		_socketConnection = new SocketConnection(this);
		_packagesArrived = new Vector<Package>();
		_packagesACKReceived = new Vector<Package>();
		Log.LOGGER.debug("Client: SocketManager Created");
	}

	public void run() {
		Log.LOGGER.debug("Client: Thread SocketManager Started");
		// Checks every two seconds and starts a connection only when disconnected and no attempt
		// is already in progress, so attempts never overlap.
		while (this._keepAlive) {
			if (!isConnected() && !this._socketConnection.isTryingConnection()) {
				Log.LOGGER.debug("Client: Starting Connection With Socket");
				_socketConnection.startConnection();
			}

			try {
				Thread.sleep(2000L);
			} catch (InterruptedException ie) {
				Log.LOGGER.error("Client Exception: " + ie.getMessage(), ie);
			}
		}
		// Sets the flag back after the loop exits, so run can be started again after stop.
		this._keepAlive = true;
		Log.LOGGER.debug("Client: Thread SocketManager Finished");
	}

	public synchronized boolean isConnected() {
		return ClientSession.isConnected();
	}

	/**
	 * Stores the connection state in the session and notifies the observers.
	 * @param isConnected
	 */
	public synchronized void setConnected(boolean isConnected) {
		ClientSession.setConnected(isConnected);
		setChanged();
		// setChanged must come first, or notifyObservers sends nothing.
		notifyObservers(new Boolean(isConnected));
	}

	public synchronized void sendCommand(Package pkg) {
		Log.LOGGER.debug("Client: Thread SocketManager Sending Command");
		this._socketConnection.send(pkg);
		Log.LOGGER.debug("Client: Thread SocketManager Command Sent");
	}

	public synchronized boolean isWaitingCommand(Package pkg) {
		return this._socketConnection.containsPackage(pkg);
	}

	public synchronized void stop() {
		this._socketConnection.closeConnection();
		this._keepAlive = false;
		ClientSession.setConnected(false);
		Log.LOGGER.debug("Client: SocketManager Connection Closed");
	}

	public synchronized void addPackagesACKReceived(Package pkg) {
		synchronized (this) {
			this._packagesACKReceived.addElement(pkg);
			// Wakes callers such as SocketDispatcher.request that wait on this instance, so they
			// can take the new acknowledgement.
			notifyAll();
		}
	}

	public synchronized void addPackageArrived(Package pkg) {
		synchronized (this) {
			this._packagesArrived.addElement(pkg);
			notifyAll();
		}
	}

	/**
	 * Returns the live vector, so callers remove responses from the shared list itself.
	 */
	public synchronized Vector<Package> getPackagesACKReceived() {
		return this._packagesACKReceived;
	}

	public synchronized Vector<Package> getPackagesArrived() {
		return this._packagesArrived;
	}

	public static synchronized SocketManager getInstance() {
		// The static lock lets only one caller create the instance.
		if (_socketManager == null) {
			_socketManager = new SocketManager();
		}
		return _socketManager;
	}

	/**
	 * Keeps the singleton from being copied; an exception object is returned
	 * instead of a clone.
	 * 
	 * @return a CloneNotSupportedException instance
	 */
	protected Object clone() throws CloneNotSupportedException {
		return new CloneNotSupportedException();
	}
}
