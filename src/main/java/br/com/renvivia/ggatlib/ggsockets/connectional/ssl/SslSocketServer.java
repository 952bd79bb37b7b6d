/*
 * Runs an SSL server on a monitored thread. initServer sets the JVM key store properties from
 * ServerConfig, binds the server socket and builds the worker pool. process then accepts clients
 * one at a time, wrapping each in an SslServerWorker, tracking it in _clients and submitting it to
 * the pool. Once the tracked count reaches the configured maximum, the server socket is closed so
 * no more clients are accepted. notifyDisconnection removes a worker and rebinds while the server
 * is still running. The count check and the removal both synchronize on _clients.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional.ssl;

import br.com.renvivia.ggatlib.ggsockets.ServerConfig;
import br.com.renvivia.ggatlib.ggsockets.connectional.AbstractConnectionalSocketServer;
import br.com.renvivia.ggatlib.ggsockets.connectional.ServerWorker;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggthreads.ThreadPool;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Stack;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;

public abstract class SslSocketServer extends AbstractConnectionalSocketServer<SslServerWorker>
{
    /**
     * Kept so that notifyDisconnection can rebind with the same factory after the socket was
     * closed for being full.
     */
    protected SSLServerSocketFactory _sslSocketFactory = null;
    
    /**
     * Leaves _config unset, and initServer dereferences it, so a subclass using this constructor
     * must set _config first.
     */
    protected SslSocketServer()
    {
        
    }
    
    public SslSocketServer(String host, int port, int timeout, int maxConnections, String keystoreFilePath, String keystorePassword)
    {
        _config = new ServerConfig(host, port, timeout, maxConnections, keystoreFilePath, keystorePassword);
    }
    
    public SslSocketServer(String host, int port, int timeout, int maxConnections, long keepAliveTime, String keystoreFilePath, String keystorePassword)
    {
        _config = new ServerConfig(host, port, timeout, maxConnections, keepAliveTime, keystoreFilePath, keystorePassword);
    }
    
    public SslSocketServer(String serverConfig)
    {
        // The whole configuration comes from a JSON string mapped onto ServerConfig fields.
        _config = JsonUtils.fromJson(serverConfig, ServerConfig.class);
    }
    
    @Override
    protected boolean initServer()
    {
        boolean retVal = true;
        
        // Set the KeyStore
        System.setProperty("javax.net.ssl.keyStore", _config.getKeystoreFilePath());
        System.setProperty("javax.net.ssl.keyStorePassword", _config.getKeystorePassword());
        
        try
        {
            // creates the server socket bound to the configured address and port
            _sslSocketFactory = (SSLServerSocketFactory) SSLServerSocketFactory.getDefault();
            // maxConnections serves both as the listen backlog here and as the cap that process
            // enforces.
            _serverSocket = (SSLServerSocket) _sslSocketFactory.createServerSocket( _config.getPort(), _config.getMaxConnections(), _config.getAdress());
            // With a non-zero timeout, accept returns now and then with SocketTimeoutException,
            // which lets process recheck _keepAlive.
            _serverSocket.setSoTimeout(_config.getTimeout());
            _serverSocket.setReuseAddress(false);

            // _clients is only created here, so process and notifyDisconnection depend on
            // initServer having succeeded. The pool below is resizeable only when the flag is
            // explicitly true; a null flag gives a fixed pool. Any unset size or growth falls back
            // to the ServerConfig defaults.
            _clients = new Stack<>();

            // create the thread pool
            if( _config.isThreadPoolResizeable() != null && _config.isThreadPoolResizeable() )
                _pool = ThreadPool.newResizeableThreadPool( (_config.getThreadPoolSize() != null ) ? _config.getThreadPoolSize() : ServerConfig.DEFAULT_THREADPOOL_SIZE, (_config.getThreadPoolGrowth() != null ) ? _config.getThreadPoolGrowth() : ServerConfig.DEFAULT_THREADPOOL_GROWTH );
            else
                _pool = ThreadPool.newFixedThreadPool( (_config.getThreadPoolSize() != null ) ? _config.getThreadPoolSize() : ServerConfig.DEFAULT_THREADPOOL_SIZE );
            
            serverReady(); // throws event
        }
        catch(IOException ex)
        {
            serverFailed( String.format("Could not listen to port %d: %s",_config.getPort(), ex.getMessage() ) );
            // The thread is killed as well, since without a server socket process has nothing to
            // accept on.
            killThread();
            retVal = false;
        }
        
        return retVal;
    }
    
     /**
      * Each pass waits while the socket is closed for being full, accepts one client, tracks and
      * submits it, then in finally closes the socket if the count has reached maxConnections. For
      * example, with maxConnections 2 the second accept brings _clients to 2, and the socket stays
      * closed until a worker disconnects. A timeout just repeats the loop. An IOException after
      * _keepAlive is cleared returns silently. Any other exception reports serverFailed and
      * returns.
      */
     protected void process() 
    {
        while(_keepAlive)
        {   
            try
            {
                // wait until the server socket is open again
                while( _serverSocket.isClosed() ) MonitoredThread.yieldSleep();

                // 1) gets a connexion from a client ( this call blocks until a connection is available )
                SslServerWorker worker = new SslServerWorker(this, (SSLSocket)_serverSocket.accept());
                // The client is added before submission, so the count in finally includes it even
                // if submitTask throws.
                _clients.add(worker);

                // 2) hand the new connection to the pool of workers
                _pool.submitTask(worker); // Executes the logic that emits events, the events are fired from the worker

                // This fires after the worker is already in the pool, so the worker may already be
                // raising its own events.
                clientConnected( worker );                    
                MonitoredThread.yieldSleep();  
            }
            catch( SocketTimeoutException ex ) { continue; }
            catch( IOException ex ) { if(_keepAlive) serverFailed( String.format("Accept failed on port %d: %s", _config.getPort(), ex.getMessage())); return; }
            catch( InterruptedException ex ) { serverFailed( String.format("Interrupted: %s", ex.getMessage())); return; }
            catch( SslException ex ) { serverFailed(String.format("Unable to establish a secure connection: %s", ex.getMessage())); return; }
            catch( Exception ex ) { serverFailed( String.format("Internal Server Error: %s", ex.getMessage())); return; }
            finally{ synchronized( _clients ) { if( !_serverSocket.isClosed() &&  _clients.size() >= _config.getMaxConnections() ) try{ _serverSocket.close(); System.out.println("Server Socket Closed");  }catch(IOException ex){ serverFailed("Could not close the server socket !"); } } }
        }
        
    }
     
    @Override
    protected void notifyDisconnection(ServerWorker worker)
    {
        // This uses the same monitor as the finally block in process, so removal and rebind can't
        // interleave with the full-check.
        synchronized( _clients ) {
        _clients.remove(worker);
               
        // reopen the server socket if it was closed because it was full (not when the server was stopped)
        if( _keepAlive && _serverSocket.isClosed() )
        {
           try
            {
                // Rebinds with the same port, backlog, address and timeout as initServer. The wait
                // loop in process sees the new socket as open and resumes accepting.
                _serverSocket = (SSLServerSocket) _sslSocketFactory.createServerSocket( _config.getPort(), _config.getMaxConnections(), _config.getAdress());
                _serverSocket.setSoTimeout(_config.getTimeout());
                _serverSocket.setReuseAddress(false);
            }
            catch(IOException ex)
            {
                // A failed rebind is only reported. The socket stays closed, so process keeps
                // waiting.
                serverFailed( String.format("Could not listen to port %d: %s",_config.getPort(), ex.getMessage() ) );
            }    
        }
        }
     }
    
}
