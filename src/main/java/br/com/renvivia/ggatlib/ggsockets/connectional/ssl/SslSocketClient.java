/*
 * Runs an SSL client on a monitored thread. startClient connects and handshakes on the caller's
 * thread, reports connected or failed through the SslClientActions callbacks, and resumes the
 * thread only when that works. The thread then loops in process, reading from the shared
 * _sslConnection and raising gotMessage or disconnected until _keepAlive is cleared or the
 * connection is marked down. sendBytes writes over the same connection from the caller's thread.
 * Setup either uses a keystore file through JVM-wide system properties or uses a caller-supplied
 * SslTrustManager.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional.ssl;

import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public abstract class SslSocketClient extends MonitoredThread implements SslClientActions
{
    /**
     * Set by whichever initClient ran; the connection's socket is created from it.
     */
    protected SSLSocketFactory _sslSocketFactory = null;
    protected SslConnection _sslConnection = null;
    
    public SslSocketClient()
    {
        super("GGSslSocketClient");                
    }
    
    public boolean startClient(String host, int port, String keystoreFilePath, String keystorePassword)
    {
        boolean retVal = false;
        
        // When the start fails, the thread is killed rather than resumed, and the failed callback
        // has already fired inside initClient.
        if( initClient( host, port, keystoreFilePath, keystorePassword ) )
        {
            resumeThread();
            retVal = true;
        }
        else killThread();
        
        return retVal;
    }
    
    public boolean startClient(String host, int port, SslTrustManager trustManager)
    {
        boolean retVal = false;
        
        if( initClient( host, port, trustManager ) )
        {
            resumeThread();
            retVal = true;
        }
        else killThread();
        
        return retVal;
    }
    
    public void stopClient()
    {
        killThread();
        // Closes the connection after the thread has been told to stop. finalize is called
        // directly here and does nothing when no connection was ever made.
        finalize();
    }
    
    protected boolean initClient(String host, int port, String keystoreFilePath, String keystorePassword)
    {
        boolean retVal = true;
        
        // These are JVM-wide system properties that the default SSL context reads, shared with any
        // other code in the process. One file serves as both trust store and key store.
        System.setProperty("javax.net.ssl.trustStore", keystoreFilePath);
        System.setProperty("javax.net.ssl.keyStore", keystoreFilePath);
        System.setProperty("javax.net.ssl.keyStorePassword", keystorePassword);
             
        try
        {
            _sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
            
            // Get own socket and connection
            _sslConnection = new SslConnection( (SSLSocket)_sslSocketFactory.createSocket(host, port));         
            // The flag is set before the connected callback, so isConnected is already true inside
            // that handler and when process starts looping.
            _sslConnection.setConnected(true);
            
            // Throws the event
            connected();
        }
        catch(IOException ex)
        {
            // An IOException here comes from createSocket, such as an unreachable host. Handshake
            // errors arrive as SslException from SslConnection. Both cases are reported through
            // failed and make this return false.
            failed(String.format("Unable to connect to SSL server on port %d: %s", port,  ex.getMessage()));
            retVal = false;
        }
        catch(SslException ex ) 
        { 
            failed(String.format("Failed to establish a secure connection on port %d: %s", port,  ex.getMessage())); 
            retVal = false;
        }
                
        return retVal;
    }
    
    protected boolean initClient(String host, int port, SslTrustManager trustManager) 
    {
        boolean retVal = true;
       
        try 
        {
            // Set the trust manager
            SSLContext sslContext = SSLContext.getInstance("SSL");
            TrustManager[] trustManagers = { trustManager };
            // Only the trust side is customised here. The given SslTrustManager judges the
            // server's certificate chain during the handshake that SslConnection runs.
            sslContext.init(null, trustManagers, new SecureRandom());
            
            _sslSocketFactory = sslContext.getSocketFactory();
            
            // Get own socket and connection
            _sslConnection = new SslConnection( (SSLSocket)_sslSocketFactory.createSocket(host, port) );         
            _sslConnection.setConnected(true);
            
            // Throws the event
            connected();
        }
        catch (IOException ex)
        {
            failed(String.format("Unable to connect to SSL server on port %d: %s", port,  ex.getMessage()));
            retVal = false;
        }
        catch (NoSuchAlgorithmException | SslException | KeyManagementException ex)
        {
            failed(String.format("Failed to establish a secure connection on port %d: %s", port,  ex.getMessage()));
            retVal = false;
        }
        
        return retVal;
    }
    
    protected void process()
    {
        // Each failure path below clears the connected flag, and that is what ends this loop apart
        // from _keepAlive.
        while( _keepAlive && _sslConnection.isConnected() )
        {
            // Each pass does one read, reports the result, then sleeps 250 ms. At most about four
            // reads are therefore handled per second.
            try
            {       
                // wait for incoming messages from server
                byte[] fromServer = _sslConnection.readBytes();

                // check if the socket has been closed on the other side
                if( fromServer == null ) 
                {
                    // A null read is taken to mean the peer closed the stream. Clearing the flag
                    // ends the loop after this pass's sleep.
                    _sslConnection.setConnected(false);
                    disconnected();
                }
                else
                {
                    // got a new message !
                    gotMessage(fromServer);
                }               
                
                // wait a bit before checking for new message to avoid using too much CPU power
                MonitoredThread.yieldSleep(TimeUnit.MILLISECONDS.toMillis(250));
            }
            catch (Exception ex)
            {
                // Any exception from the read or from a callback drops the connection and fires
                // disconnected, then failed.
                _sslConnection.setConnected(false);
                disconnected();
                failed("Disconnected from server !");
            }
            
        }
    }
    
    public void sendBytes(byte[] bytes)
    {
        try
        {
            // This runs on the caller's thread. A write error is only reported through failed and
            // does not mark the connection down.
            _sslConnection.writeBytes(bytes);
        }
        catch(IOException ex)
        {
            failed(String.format("Unable to write bytes: %s ",  ex.getMessage()));
        }
    }
    
    public final SslConnection getConnection()
    {
        return _sslConnection;
    }
    
    @Override
    protected void finalize()
    {
        try
        {
            // The null check covers a client whose initClient never created a connection. A close
            // error is only printed.
            if( _sslConnection != null ) _sslConnection.close();
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
    }
    
}
