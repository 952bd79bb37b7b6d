package br.com.renvivia.ggatlib.ggsockets.connectional.tcp;

import br.com.renvivia.ggatlib.ggsockets.ServerConfig;
import br.com.renvivia.ggatlib.ggsockets.connectional.AbstractConnectionalSocketServer;
import br.com.renvivia.ggatlib.ggsockets.connectional.ServerWorker;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggthreads.ThreadPool;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.Stack;

/**
 * TCP server that hands each accepted client to the thread pool as a TcpServerWorker. It stops
 * listening while the client count is at maxConnections.
 */
public abstract class TcpSocketServer extends AbstractConnectionalSocketServer<TcpServerWorker>
{
	
	protected TcpSocketServer(){super();}
	public TcpSocketServer(final String host, final int port, final int timeout, final int maxConnections)
	{
		super();
		_config = new ServerConfig(host, port, timeout, maxConnections);
	}
	public TcpSocketServer(final String host, final int port, final int timeout, final int maxConnections, final long keepAliveTime)
	{
		super();
		_config = new ServerConfig(host, port, timeout, maxConnections, keepAliveTime);
	}
	public TcpSocketServer(final String serverConfig)
	{
		super();
		// Fields missing from the JSON stay null. initServer supplies defaults only for the thread
		// pool settings.
		_config = JsonUtils.fromJson(serverConfig, ServerConfig.class);
	}
	
	@Override
	protected boolean initServer()
	{
		boolean retVal = true;
		
		try
  		{
  			// maxConnections is also passed as the accept backlog.
  			_serverSocket = new ServerSocket(_config.getPort(), _config.getMaxConnections(), _config.getAdress());
  			// With a timeout set, accept throws SocketTimeoutException, which the accept loop
  			// ignores before waiting again.
  			_serverSocket.setSoTimeout(_config.getTimeout());
  			_serverSocket.setReuseAddress(false);
  			
  			//Instancia a lista de clientes, o pool de threads e sinaliza que o servidor esta de pe.
			_clients = new Stack<TcpServerWorker>();
			// The Boolean is null-checked before unboxing. Pool size defaults to 5 when absent.
			if (_config.isThreadPoolResizeable() != null && _config.isThreadPoolResizeable())
				{_pool = ThreadPool.newResizeableThreadPool(_config.getThreadPoolSize() != null ? _config.getThreadPoolSize() : ServerConfig.DEFAULT_THREADPOOL_SIZE, _config.getThreadPoolGrowth() != null ? _config.getThreadPoolGrowth() : ServerConfig.DEFAULT_THREADPOOL_GROWTH);}
			else {_pool = ThreadPool.newFixedThreadPool(_config.getThreadPoolSize() != null ? _config.getThreadPoolSize() : ServerConfig.DEFAULT_THREADPOOL_SIZE);}
			this.serverReady();
  		}
  		catch (IOException ex)
  		{   			
  			this.serverFailed(String.format("Could not listen to port %d: %s", _config.getPort(), ex.getMessage()));
  			this.killThread();
  			retVal = false;
  		}
		
		return retVal;
	}
	
	@Override
	protected void process()
	{
		while (_keepAlive)
		{		
			try
			{
				//Se o Socket de servidor estiver fechado, dormir por um tempo.
				//Isso acontece quando a quantidade maxima de conexoes e atingida.
				while (_serverSocket.isClosed()){this.yieldSleep();}
					   
				//Servidor aceita conexoes e as insere em um vetor
				TcpServerWorker worker = new TcpServerWorker(this, _serverSocket.accept());
				// The list is filled before the finally block compares its size with
				// maxConnections.
				_clients.add(worker);
				        
				//Submete worker com o novo socket para threadPool
				_pool.submitTask(worker);
				
				//Dispara o gerenciamento centralizado de conexao
				clientConnected(worker);
				
				//Thread dorme
				MonitoredThread.yieldSleep();
				
			}
			catch (SocketTimeoutException ex)
			{continue;}
			catch (IOException ex)
			{
				// Closing the socket during shutdown also raises an IOException here, so it is
				// reported only while still running.
				if (_keepAlive)
				{this.serverFailed(String.format("Accept failed on port %d: %s", _config.getPort(), ex.getMessage()));}
				break;
			}
			catch (InterruptedException ex)
			{
				this.serverFailed(String.format("Interrupted: %s", ex.getMessage()));
				break;
			}
			catch (Exception ex)
			{
				this.serverFailed(String.format("Internal Server Error: %s", ex.getMessage()));
				break;
			}
			finally
  		  	{
  				//Se a quantidade maxima de conexoes foi atingida, fecha o server socket.
  				synchronized (_clients) {
  				if (!_serverSocket.isClosed() && _clients.size() >= _config.getMaxConnections())
  				{
  					try {
  						// Closing the listener refuses new clients until one disconnects. For
  						// example, with maxConnections 2 it closes right after the second accept.
  						_serverSocket.close();
  						System.out.println("Server Socket Closed");
  					}
  					catch(IOException ex)
  					{this.serverFailed("Could not close the server socket !");}
  				}
  				}
  		  	}
			
		}
	}
	
	@Override
	protected void notifyDisconnection(final ServerWorker worker)
	{
		synchronized (_clients) {
		// Removed first, so the freed slot is counted before the listener is reopened.
		_clients.remove(worker);
		// A stopped server does not listen again.
		if (_keepAlive && _serverSocket.isClosed())
  		{
			try
			{
				// Reopens on the same port and settings as initServer, which wakes the accept loop
				// from its sleep. A failure is only reported.
				_serverSocket = new ServerSocket(_config.getPort(), _config.getMaxConnections(), _config.getAdress());
		  		_serverSocket.setSoTimeout(_config.getTimeout());
		  		_serverSocket.setReuseAddress(false);
	  		}
	  		catch (IOException ex)
	  		{
	  			this.serverFailed(String.format("Could not listen to port %d: %s", _config.getPort(), ex.getMessage()));
	  		}
  		}
		}
	}
}
