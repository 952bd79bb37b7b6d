package com.brivonix.giga.control.communication;

import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.Log;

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

/**
 * manages the connection.
 * 
 */
public class SocketConnection{

	private final int DELAY = 60000;
	private SSLSocket     _sslSocket             = null;
	private Vector<Package>			_packages         = null;
	private SocketReader  _reader                = null;
	private SocketWriter  _writer                = null;
	private boolean    	  _isWaiting	         = false;
	private Timer         _timer                 = null; 
	private SocketManager _socketManager         = null;
	private boolean       _tryingConnection      = false;	
	private int			  _countOfflineNotification = 0; 

	/**
	 * constructor.
	 * 
	 * @param socketManager
	 */
	public SocketConnection   (SocketManager socketManager) 
	{
		// create the package list
		_packages = new Vector<Package>();
		_socketManager = socketManager;
	}

	/**
	 * starts the connection.
	 */
	public void startConnection()
	{
		if(!isTryingConnection())
		{
			// set trying connection
			setTryingConnection(true);
			
			// trace
			Log.LOGGER.info("Starting communication with The Server...");
	
			try                            
			{
				// create factory to connect
				SSLSocketFactory sslSocketFactory = 
						(SSLSocketFactory) SSLSocketFactory.getDefault();
				
				//Get server address of serverAddress.properties file.
				String configurationPath = "serverAddress.properties";
				Properties properties = new Properties();
				FileInputStream configurationStream = new FileInputStream(configurationPath);
				try
				{
					properties.load(configurationStream);
				}
				finally
				{
					configurationStream.close();
				}
				
				// ready do connect again
				if (_sslSocket != null && _sslSocket.isConnected()) 
				{
					// close old socket and create a new one
					Log.LOGGER.debug("SSL was connected. Closing old SSLsocket and ready to open a new one!");
					closeConnection();
				}
	
				// create the socket
				_sslSocket = (SSLSocket) sslSocketFactory.createSocket(
						properties.getProperty("ipass.socket.address", "localhost"),
						Integer.parseInt(properties.getProperty("ipass.socket.port", "1500")));
	
				_sslSocket.setKeepAlive(true);
				
				// create threads reader/writer
				_reader = new SocketReader();
				_writer = new SocketWriter();
	
				// start threads
				_reader.start();
				_writer.start();
				
				// notify server connected
				_socketManager.setConnected(true);
				
				// send login to server when an operator is logged in
				if ( ClientSession.getOperator() != null ) 
				{
					Package pckLogin = new Package();
					pckLogin.setCommand(38);
					pckLogin.setObject(ClientSession.getOperator());
					send(pckLogin);
		    	
					// send reload monitor to server update running tab
					if (ClientSession.isMonitoring())
					{
						Package pckMonitor = new Package();
						pckMonitor.setId(21L);
						pckMonitor.setCommand(21);
						pckMonitor.setObject(ClientSession.getOperator());
						send(pckMonitor);
					}
				}
	
				// trace
				Log.LOGGER.info("Server online.");
			} 
			catch (UnknownHostException e) 
			{
				Log.LOGGER.error("UnknownHostException: " + e.getMessage(), e);
				// notify connection closed
				notifyConnectionClosed();
			} 
			catch (IOException e) 
			{
				//only show message in log if it's a different from connection refused
				if(e.getMessage() != null && e.getMessage().contains("refused:"))
				{
					Log.LOGGER.info(e.getMessage());	
				}
				else
				{
					Log.LOGGER.error("IOException: " + e.getMessage(), e);
				}
				
				// notify connection closed
				notifyConnectionClosed();
			} 
			finally
			{
				// set trying connection
				setTryingConnection(false);
			}
		}
	}

	/**
	 * close the connection.
	 */
	public void closeConnection() 
	{
		// trace
		Log.LOGGER.debug("Closing Communication With The Server.");
		try
		{
			if(_writer != null)
			{
				_writer.stopCommunication();
			}
			if(_reader != null)
			{
				_reader.stopCommunication();
			}
			_sslSocket.close();
		}
		catch(IOException e)
		{
			Log.LOGGER.error("Error during closeConnection method: " + e.getMessage(), e);
		}
		finally
		{
			_writer         = null;
			_reader         = null;
			_sslSocket			= null;
		}

		// trace
		Log.LOGGER.debug("Communication With The Server Closed.");
	}

	/**
	 * start timer to control a timeout.
	 */
	private synchronized void startTimer()
	{
		if(_timer == null)
		{
			_timer = new Timer();	
		}
		else
		{
			// reset timer
			_timer.cancel();
			_timer = null;
			_timer = new Timer();
		}

		_timer.schedule(new TimerTask()
		{
			@Override
			public void run() 
			{
				Package pkg = new Package();        
				
				// get first package sent
				Package pkgAux = getPackage();
	
                if(pkgAux != null)
                {
                    pkg.setId(pkgAux.getId());
                    pkg.setCommand(pkgAux.getCommand());      
                }
				
				// fire event
				pkg.setType(TypeResponseEnum.ERROR);
				pkg.setKeyMsg("timeout");
				
				_socketManager.addPackagesACKReceived(pkg);

				// clear vector
				_packages.clear();
				_isWaiting = false;
			}
		}, DELAY);
	}

	/**
	 * stop the timer if the package confirmation arrived.
	 */
	private void stopTimer()
	{
		if(_timer != null)
		{
			_timer.cancel();
		}

		_isWaiting = false;
		_timer = null;
	}

	/**
	 * notify the connection was closed.
	 */
	private void notifyConnectionClosed()
	{
		// trace
		Log.LOGGER.debug("Notify Connection Closed.");
		
		// notify server disconnected
		_socketManager.setConnected(false);
		
		// stop timer
		stopTimer();
		_countOfflineNotification++;

		if(_countOfflineNotification > 10) 
		{
			_countOfflineNotification = 0;
			Package pckError = new Package();
			pckError.setType(TypeResponseEnum.ERROR);
			pckError.setKeyMsg("offline");
			pckError.setCommand(27);
			_socketManager.addPackageArrived(pckError);	
		}		

		// clear vectors
		_packages.clear();
	}
	
	/**
	 * send the package to server and alert that has something to send.
	 * 
	 * @param pck
	 */
	public synchronized void send(Package pck) 
	{
		_packages.addElement(pck);
		
		synchronized(_packages)
		{
			// alert writer that has something to send
			_packages.notifyAll();
		}

		// trace
		Log.LOGGER.debug("Package Added " + pck.getObject() + " on vector to send. fifo.size = " + _packages.size());
	}


	/**
	 * verify if a package already exists.
	 * 
	 * @param pck
	 */
	public boolean containsPackage(Package pck) 
	{
		// trace
		Log.LOGGER.debug("Contains Package : " + _packages.size());
		return _packages.contains(pck);
	}

	/**
	 * get the first package on list.
	 */
	private synchronized Package getPackage()
	{
		Package pck = null;

		if(_packages.size() > 0)
		{
			pck = (Package)_packages.elementAt(0);
		}

		return pck;
	}

	/**
	 * states if is trying connection to server.
	 */
	public synchronized boolean isTryingConnection()
	{
		return _tryingConnection;
	}

	/**
	 * sets if is trying connection to server.
	 * 
	 * @param status
	 */
	private synchronized void setTryingConnection(boolean status)
	{
		_tryingConnection = status;
	}

	/**
	 * get the socketManager object.
	 */
	public SocketManager getSocketManager()
	{
		return _socketManager;
	}

	//	------------------------------------ Private Classes -----------------------------------------------	
	private class SocketReader extends Thread 
	{
		private volatile boolean _keepAliveSocketReader = true;
		private ObjectInputStream _istream = null;

		public SocketReader ()
		{
			// set the thread name
			this.setName("SocketReader");
		}

		public void run ()
		{
			Package packageReceived = null;

			try
			{
				// trace
				Log.LOGGER.debug("Thread SocketReader Started.");
                
                // create the input stream
                _istream = new ObjectInputStream(_sslSocket.getInputStream());
                
				// loops until the socket is closed
				while (_keepAliveSocketReader && 
				        (packageReceived = (Package) _istream.readObject()) != null)
				{
				    // process package received
					packageReceivedFromServer(packageReceived);
				}
			}
			catch(EOFException e)
			{
				// stop communication
				stopCommunication();
				Log.LOGGER.warn("Server stopped (offline).");
				notifyConnectionClosed();
			}
			catch (IOException e)
			{
				// a close made by closeConnection is not the server going offline
				boolean closedByClient = !_keepAliveSocketReader;
				// stop communication
				stopCommunication();
				//only show a log as error, when the message doesn't contains socket closed
				if(e.getMessage() == null || !e.getMessage().contains("socket closed"))
				{
					Log.LOGGER.error("IOException: " + e.getMessage());
				}
				if(!closedByClient)
				{
					notifyConnectionClosed();
				}
			}
			catch (ClassNotFoundException e)
			{
				// trace             
				Log.LOGGER.error("ClassNotFoundException: " + e.getMessage(), e);
				// stop communication
				stopCommunication();
				notifyConnectionClosed();
			}
			catch(Exception e)
			{
				// stop communication
				stopCommunication();
				// trace
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
				notifyConnectionClosed();
			}
			finally
			{
				// check finish
				if(packageReceived == null && _keepAliveSocketReader)
				{
					// notify connection closed
					notifyConnectionClosed();
				}

				// trace
				Log.LOGGER.debug("Thread SocketReader Finished");
			}
		}

		/**
		 * stop the reading method.
		 */
		private void stopCommunication()
		{
		    // trace
		    Log.LOGGER.debug("Closing SocketReader Connection.");
		    
			try
			{
				if (_istream != null)
				{
                    _istream.close();
				}
			}
			catch (IOException e)
			{
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
			}
			finally
			{
				// reset the stop thread
				_keepAliveSocketReader = false;
				_istream = null;
				
				// trace
				Log.LOGGER.debug("SocketReader Connection Closed.");
			}
		}
	}

	private class SocketWriter extends Thread 
	{
		private boolean      _keepAliveSocketWriter = true;
        private ObjectOutputStream _ostream              = null;

		public SocketWriter()
		{
			// set the thread name
			this.setName("SocketWriter");
		}

		public void run ()
		{
			try
			{
				// trace
				Log.LOGGER.debug("Thread SocketWriter Started.");
				
				// create the ObjectOutputStream
				_ostream = new ObjectOutputStream(_sslSocket.getOutputStream());
				
				// sit in a loop until the socket should be close
				while(_keepAliveSocketWriter)
				{
					// wait until there is a package to send and no answer is pending
					while((_packages.isEmpty() || _isWaiting) && _keepAliveSocketWriter)
					{
						synchronized (_packages)
						{
							// wait for command to continue
                            _packages.wait(500);
						}
					}

					/*waiting for release writer after connection close*/
					if(!_keepAliveSocketWriter)
					{
						return;
					}
					
					/*get first package*/
					String pg = "";
					pg	= ((Package)_packages.elementAt(0)).toString();

					// start timer to control timeout
					startTimer();
                    
					// send to server
					_ostream.writeObject(_packages.elementAt(0));
					_isWaiting = true;
					
					// trace
					Log.LOGGER.info("Sent Package         --> " + pg);
					_ostream.flush();
					_ostream.reset();
				}
			}
			catch (Exception e)
			{
				// trace
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
				// stop communication
				stopCommunication();
				// notify
				notifyConnectionClosed();
			}
			finally
			{
				if(_keepAliveSocketWriter)
				{
					// notify
					notifyConnectionClosed();
				}
	
				// clear
				stopCommunication();
				_ostream = null;

	            // trace
	            Log.LOGGER.debug("Thread SocketWriter Finished.");
            }
        }

        /**
         * stop the writing method.
         */
        private void stopCommunication()
        {
            // trace
            Log.LOGGER.debug("Closing SocketWriter Connection.");
            try
            {
                 if (_ostream != null)
                {
                     _ostream.close();
                }
            }
            catch (IOException e)
            {
                Log.LOGGER.error("Exception: " + e.getMessage(), e);
            }
            finally
            {
                // reset the stop thread
                _keepAliveSocketWriter = false;
                
                // trace
                Log.LOGGER.debug("SocketWriter Connection Closed.");
            }
		}
	}
	
	/**
	 * method responsible to communicate client/server via server process command in
	 * client side.
	 * 
	 * @param packageReceived
	 */
	private synchronized void packageReceivedFromServer(Package packageReceived)
	{
		// trace
		Log.LOGGER.info("Received package fifo.size = " + _packages.size());
		
		// check if this is a response to a send package
		if(_packages.size() > 0)
		{
			if(packageReceived.getId() == _packages.elementAt(0).getId()) 
			{
				// stop timeout counter
				stopTimer();
				
				// process return
				_packages.remove(0);
				
				// trace
				Log.LOGGER.info("Received package ACK <-- " + packageReceived.toString());
				
				// the monitoring tab reload answer is not queued as ACK
				if(packageReceived.getCommand() != 21 || packageReceived.getId() != 21L)
				{
					_socketManager.addPackagesACKReceived(packageReceived);
				}
			} 
			else
			{
				// this is a package response but not to the last package sent
				if(packageReceived.getCommand() == 38)
				{
					// stop timeout counter
					stopTimer();
					
					// process return
					_packages.remove(0);
					
					// trace
					Log.LOGGER.info("Received reponse package(LOAD_LOGIN) <-- " + packageReceived.toString());
					_socketManager.addPackageArrived(packageReceived);
				}
				else
				{
					// trace
					Log.LOGGER.debug("Unknow package received <-- " + packageReceived.toString());
				}
			}
		}
		else
		{
			// trace
			Log.LOGGER.info("Received reponse package(NOTIFY) <-- " + packageReceived.toString());
			_socketManager.addPackageArrived(packageReceived);
		}
	}
}
