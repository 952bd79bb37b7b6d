/*
 * Keeps one SSL connection to the server and moves packages over it with a reader thread and a
 * writer thread. The address and port come from serverAddress.properties, with defaults of
 * localhost and 1500. Outgoing packages wait in the _packages vector, and the writer sends only
 * the head, then pauses until either a reply with the same id removes it or a timer forges a
 * timeout error and empties the vector, so at most one request is in flight. Replies go to the
 * SocketManager's acknowledgement list, and packages arriving with nothing pending go to its
 * arrived list. Each connection failure marks the manager disconnected and, on every eleventh
 * call, queues an offline synchronization error.
 */
package com.brivonix.giga.control.communication;

import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.User;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SocketConnection {

	/**
	 * Reply timeout of 240000 ms, used for log reports and for RETRIEVE requests carrying a User.
	 * DELAY, 60000 ms, covers all other requests.
	 */
	private final int DELAY_LOG = 4 * 60 * 1000;
	private final int DELAY = 60 * 1000;
	private SSLSocket _sslSocket = null;
	/**
	 * Outgoing FIFO shared by send(), the writer and the reader. Its head stays in place while a
	 * reply is awaited, and the vector is also the monitor the writer waits on.
	 */
	private Vector<Package> _packages = null;
	private SocketReader _reader = null;
	private SocketWriter _writer = null;
	/**
	 * True from the moment the writer sends the head until a matching reply or the timeout clears
	 * it. While it is true the writer sends nothing.
	 */
	private boolean _isWaiting = false;
	private Timer _timer = null;
	private SocketManager _socketManager = null;
	/**
	 * Guards startConnection, so a call made while an attempt is running returns at once.
	 */
	private boolean _tryingConnection = false;
	/**
	 * Counts notifyConnectionClosed calls and resets on the eleventh. For example, 25 calls queue
	 * two offline results, at calls 11 and 22.
	 */
	private int _countOfflineNotification = 0;
	
	public SocketConnection(SocketManager socketManager) {
		_packages = new Vector<Package>();
		_socketManager = socketManager;
	}

	/**
	 * The properties file is read on every attempt. A missing file throws an IOException, which is
	 * logged and handled like a closed connection.
	 */
	public void startConnection() {
		if (!isTryingConnection()) {
			setTryingConnection(true);
			Log.LOGGER.info("Starting communication with The Server...");
			try {
				SSLSocketFactory sslsocketfactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
				String filePath = "serverAddress.properties";
				Properties properties = new Properties();
				FileInputStream propertiesStream = new FileInputStream(filePath);
				try {
					properties.load(propertiesStream);
				} finally {
					propertiesStream.close();
				}

				// An already connected socket is closed first, stopping its reader and writer, so
				// only one pair of threads serves this connection.
				if (this._sslSocket != null && this._sslSocket.isConnected()) {
					Log.LOGGER.debug("SSL was connected. Closing old SSLsocket and ready to open a new one!");
					this.closeConnection();
				}
				this._sslSocket = (SSLSocket) sslsocketfactory.createSocket(properties.getProperty("ipass.socket.address", "localhost"),
						Integer.parseInt(properties.getProperty("ipass.socket.port", "1500")));
				this._sslSocket.setKeepAlive(true);
				
				// setConnected(true) is reported right after the threads start, before either one
				// has opened its stream.
				_reader = new SocketReader();
				_writer = new SocketWriter();
				_reader.start();
				_writer.start();

				_socketManager.setConnected(true);
				// After a reconnect with an operator still in session, login is replayed and, if
				// monitoring was on, monitoring is enabled again. The id 21 lets
				// packageReceivedFromServer recognize and drop the monitoring reply.
				if (ClientSession.getOperator() != null) {
					Package pkg = new Package();
					// LOAD_LOGIN
					pkg.setCommand(CommandsConstant.LOAD_LOGIN);
					pkg.setObject(ClientSession.getOperator());
					send(pkg);
					
					if (ClientSession.isMonitoring()) {
						Package monitoringPkg = new Package();
						monitoringPkg.setId(21L);
						monitoringPkg.setCommand(CommandsConstant.ENABLE_MONITORING);
						monitoringPkg.setObject(ClientSession.getOperator());
						send(monitoringPkg);
					}
				}

				Log.LOGGER.info("Server online.");
			} catch (UnknownHostException uhe) {
				Log.LOGGER.error("UnknownHostException: " + uhe.getMessage(), uhe);
				notifyConnectionClosed();
			} catch (IOException ane) {
				// A refused connection is logged at info level without a stack trace. Other I/O
				// errors are logged at error level.
				if (ane.getMessage() != null && ane.getMessage().contains("refused:")) {
					Log.LOGGER.info(ane.getMessage());
				} else {
					Log.LOGGER.error("IOException: " + ane.getMessage(), ane);
				}
				notifyConnectionClosed();
			} finally {
				// The flag is cleared in finally, so a later attempt is allowed whether this one
				// succeeded or failed.
				setTryingConnection(false);
			}
		}
	}

	/**
	 * The reader is stopped before the socket is closed, which clears its flag first. The
	 * IOException its blocked read then gets is seen as a client close, so it does not call
	 * notifyConnectionClosed. The fields are nulled even if close throws.
	 */
	public void closeConnection() {
		Log.LOGGER.debug("Closing Communication With The Server.");
		try {
			if (_writer != null) {
				_writer.stopCommunication();
			}
			if (_reader != null) {
				_reader.stopCommunication();
			}
			if (this._sslSocket != null) {
				this._sslSocket.close();
			}
		} catch (IOException ioe) {
			Log.LOGGER.error("Error during closeConnection method: " + ioe.getMessage(), ioe);
		} finally {
			this._writer = null;
			this._reader = null;
			this._sslSocket = null;
		}
		Log.LOGGER.debug("Communication With The Server Closed.");
	}

	/**
	 * Each call cancels any earlier timer, discarding its pending task, and schedules a single
	 * timeout task after delay ms.
	 */
	private synchronized void startTimer(int delay) {
		Log.LOGGER.debug("startTimer()");
		
		if (_timer == null) {
			_timer = new Timer();
		} else {
			_timer.cancel();
			_timer = null;
			_timer = new Timer();
		}
		_timer.schedule(new TimerTask() {
			@Override
			public void run() {

				// The forged reply copies the head's id and command. The waiter for that id
				// therefore gets an ERROR with key "timeout", or "timeout.report.visit" for a
				// visit report.
				Package packageReceived = new Package();
				Package pkg = getPackage();
				if (pkg != null) {
					packageReceived.setId(pkg.getId());
					packageReceived.setCommand(pkg.getCommand());
				}
				packageReceived.setType(TypeResponseEnum.ERROR);
				if (pkg != null && pkg.getCommand() == CommandsConstant.REPORT_VISIT) {
					packageReceived.setKeyMsg("timeout.report.visit");
				} else {
					packageReceived.setKeyMsg("timeout");
				}
				
				Log.LOGGER.debug("No response so far... Forging timeout package received.");
				_socketManager.addPackagesACKReceived(packageReceived);

				// The whole queue is cleared, dropping every pending package and not only the one
				// that timed out. Resetting _isWaiting lets the writer resume with later sends.
				_packages.clear();
				_isWaiting = false;
				
				ProgressBarDialogControl.closeProgressBarDialog();
			}
		}, delay);
	}
	
	/**
	 * Clearing _isWaiting here is what lets the writer send the next head.
	 */
	private void stopTimer() {
		if (_timer != null) {
			_timer.cancel();
		}
		_isWaiting = false;
		_timer = null;
	}

	private void notifyConnectionClosed() {
		Log.LOGGER.debug("Notify Connection Closed.");
		_socketManager.setConnected(false);

		stopTimer();
		
		_countOfflineNotification++;
		if (_countOfflineNotification > 10) {
			_countOfflineNotification = 0;
			Package packageReceived = new Package();
			packageReceived.setType(TypeResponseEnum.ERROR);
			packageReceived.setKeyMsg("offline");
			packageReceived.setCommand(CommandsConstant.SYNCHRONIZE_FINISHED);
			_socketManager.addPackageArrived(packageReceived);
		}
		// Pending requests are discarded on disconnect and are not resent after a reconnect.
		_packages.clear();

	}

	// Not synchronized: its callers hold the SocketManager, which the reader locks while it holds this
	// connection (a package arrived), so both locks here deadlocked; the Vector guards itself.
	public void send(Package pkg) {
		this._packages.addElement(pkg);
		// notifyAll requires holding the vector's monitor. It wakes the writer from its 500 ms
		// wait early.
		synchronized (this._packages) {
			this._packages.notifyAll();
		}
		Log.LOGGER.debug("Package Added " + pkg.getObject() + " on vector to send. fifo.size = " + this._packages.size());
	}

	/**
	 * Membership is decided by Package.equals.
	 */
	public boolean containsPackage(Package pkg) {
		Log.LOGGER.debug("Contains Package : " + this._packages.size());
		return this._packages.contains(pkg);
	}

	/**
	 * Returns the head without removing it, or null when the queue is empty.
	 */
	private synchronized Package getPackage() {
		if (this._packages.size() > 0) {
			return this._packages.elementAt(0);
		} else {
			return null;
		}
	}

	public synchronized boolean isTryingConnection() {
		return this._tryingConnection;
	}

	private synchronized void setTryingConnection(boolean tryingConnection) {
		this._tryingConnection = tryingConnection;
	}

	public SocketManager getSocketManager() {
		return _socketManager;
	}

	/**
	 * A reply whose id equals the head's is its acknowledgement: the timer stops, the head is
	 * removed and the reply goes to the acknowledgement list, except the id 21 monitoring reply,
	 * which is dropped. A LOAD_LOGIN package removes the head whatever its id and goes to the
	 * arrived list. While a request is pending, any other package is only logged. With an empty
	 * queue, every package is passed on as a server push.
	 */
	private synchronized void packageReceivedFromServer(Package packageReceived) {
		Log.LOGGER.info("Received package fifo.size = " + _packages.size());
		
		if (this._packages.size() > 0) {

			if (packageReceived.getId() == this._packages.elementAt(0).getId()) {
				stopTimer();
				_packages.remove(0);
				Log.LOGGER.info("Received package ACK <-- " + packageReceived.toString());
				if (packageReceived.getCommand() == CommandsConstant.ENABLE_MONITORING
						&& packageReceived.getId() == 21L)
					return;
				_socketManager.addPackagesACKReceived(packageReceived);
			} else if (packageReceived.getCommand() == CommandsConstant.LOAD_LOGIN) {
				stopTimer();
				_packages.remove(0);
				Log.LOGGER.info("Received reponse package(LOAD_LOGIN) <-- " + packageReceived.toString());
				_socketManager.addPackageArrived(packageReceived);
			} else {
				Log.LOGGER.debug("Unknow package received <-- " + packageReceived.toString());
			}
		} else {
			Log.LOGGER.info("Received reponse package(NOTIFY) <-- " + packageReceived.toString());
			_socketManager.addPackageArrived(packageReceived);
		}
	}

	private class SocketReader extends Thread {

		private volatile boolean _keepAliveSocketReader = true;
		private ObjectInputStream _istream = null;

		public SocketReader() {
			setName("SocketReader");
		}

		@Override
		public void run() {
			Package packageReceived = null;
			try {
				Log.LOGGER.debug("Thread SocketReader Started.");
				this._istream = new ObjectInputStream(_sslSocket.getInputStream());
				// Reads until the flag is cleared or readObject returns null. Each package is
				// routed on this thread.
				while (this._keepAliveSocketReader && (packageReceived = (Package) this._istream.readObject()) != null) {
					packageReceivedFromServer(packageReceived);
				}
			} catch (EOFException eof) {
				stopCommunication();
				Log.LOGGER.warn("Server stopped (offline).");
				notifyConnectionClosed();
			} catch (IOException ioe) {
				// The flag is read before stopCommunication clears it. A false value means
				// closeConnection stopped the reader, so the resulting socket error is not
				// reported as a lost connection.
				boolean closedByClient = !this._keepAliveSocketReader;
				stopCommunication();
				// Errors whose message contains "socket closed" are not logged.
				if (ioe.getMessage() == null || !ioe.getMessage().contains("socket closed")) {
					Log.LOGGER.error("IOException: " + ioe.getMessage());
				}
				if (!closedByClient) {
					notifyConnectionClosed();
				}
			} catch (ClassNotFoundException cnfe) {
				stopCommunication();
				Log.LOGGER.error("ClassNotFoundException: " + cnfe.getMessage(), cnfe);
				notifyConnectionClosed();
			} catch (Exception e) {
				stopCommunication();
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
				notifyConnectionClosed();
			} finally {
				// Null on packageReceived means that the connection to the server was closed.
				if (packageReceived == null && this._keepAliveSocketReader) {
					// Reached when the loop ended on a null object while the reader was still
					// active. That case is handled as the server closing the connection.
					notifyConnectionClosed();
				}
				Log.LOGGER.debug("Thread SocketReader Finished");
			}
		}

		/**
		 * The flag is cleared in finally, so the loop and the IOException path see the stop even
		 * when closing the stream throws.
		 */
		private void stopCommunication() {
			Log.LOGGER.debug("Closing SocketReader Connection.");
			try {
				if (_istream != null) {
					_istream.close();
				}
			} catch (IOException ioe) {
				Log.LOGGER.error("Exception: " + ioe.getMessage(), ioe);
			} finally {
				this._keepAliveSocketReader = false;
				_istream = null;
				Log.LOGGER.debug("SocketReader Connection Closed.");
			}
		}
	}

	private class SocketWriter extends Thread {

		private boolean _keepAliveSocketWriter = true;
		private ObjectOutputStream _ostream = null;

		public SocketWriter() {
			setName("SocketWriter");
		}

		@Override
		public void run() {
			try {
				Log.LOGGER.debug("Thread SocketWriter Started.");
				this._ostream = new ObjectOutputStream(_sslSocket.getOutputStream());
				while (this._keepAliveSocketWriter) {
					// Waits in 500 ms slices while the queue is empty or a reply is pending,
					// checking the stop flag between slices. A stop therefore takes effect within
					// about half a second even without a notify.
					while (_packages.isEmpty() || _isWaiting) {
						if (!this._keepAliveSocketWriter)
							break;
						synchronized (_packages) {
							_packages.wait(500);
						}
					}
					if (!this._keepAliveSocketWriter)
						break;

					// The head is not removed here. The reader or the timeout removes it.
					String pkgString = _packages.elementAt(0).toString();

					if (_packages.elementAt(0).getCommand() == CommandsConstant.REPORT_LOG
							|| (_packages.elementAt(0).getCommand() == CommandsConstant.RETRIEVE
									&& _packages.elementAt(0).getObject() instanceof User)) {
						// The timer starts before the write, so a write that blocks still counts
						// toward the timeout.
						startTimer(DELAY_LOG);
					} else {
						startTimer(DELAY);
					}

					this._ostream.writeObject(_packages.elementAt(0));
					_isWaiting = true;
					Log.LOGGER.info("Sent Package         --> " + pkgString);
					this._ostream.flush();
					// reset() clears the stream's table of written objects. A package object that
					// is changed and sent again is then written in full rather than as a
					// back-reference to its earlier state.
					this._ostream.reset();
				}
			} catch (Exception e) {
				stopCommunication();
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
				notifyConnectionClosed();
			} finally {
				if (this._keepAliveSocketWriter) {
					notifyConnectionClosed();
				}
				stopCommunication();
				this._ostream = null;
				Log.LOGGER.debug("Thread SocketWriter Finished.");
			}
		}

		/**
		 * The stop flag is set in finally even if closing the stream throws. The writer loop sees
		 * it within one 500 ms wait.
		 */
		private void stopCommunication() {
			Log.LOGGER.debug("Closing SocketWriter Connection.");
			try {
				if (this._ostream != null) {
					this._ostream.close();
				}
			} catch (IOException ioe) {
				Log.LOGGER.error("Exception: " + ioe.getMessage(), ioe);
			} finally {
				this._keepAliveSocketWriter = false;
				Log.LOGGER.debug("SocketWriter Connection Closed.");
			}
		}
	}
	

}
