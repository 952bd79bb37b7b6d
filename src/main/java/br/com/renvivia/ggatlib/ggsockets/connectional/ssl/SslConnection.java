/*
 * Wraps an SSL socket as a connection by limiting its cipher suites, running the handshake,
 * recording the peer address and opening data streams over the socket. If any of these steps
 * throws an IOException, the socket is closed and SslException is thrown instead.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional.ssl;

import br.com.renvivia.ggatlib.ggsockets.connectional.AbstractSocketConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;

public class SslConnection extends AbstractSocketConnection
{
    public SslConnection(SSLSocket socket) throws SslException
    {
        setSocket(socket);
        // The connection starts out as not connected even after a good handshake, so
        // SslServerWorker and SslSocketClient each mark it connected themselves.
        _connected = false;
    }
    
    public final boolean setSocket(SSLSocket socket) throws SslException
    {
        boolean retVal = false;
        
        _socket = socket;   
        
        try
        {     
            // Only the suites that authenticatedSuites keeps stay enabled, so the handshake can't
            // settle on a suite whose name marks it as anonymous, null or export.
            socket.setEnabledCipherSuites(authenticatedSuites(socket.getSupportedCipherSuites()));
            socket.startHandshake();
            
            _address = socket.getRemoteSocketAddress();
            
            socket.startHandshake();
        
            _in = new DataInputStream( new DataInputStream(socket.getInputStream()) );
            _out = new DataOutputStream(socket.getOutputStream());
            
            retVal = true;       
        }
        catch( IOException ex )
        {
            try
            {
                socket.close();
            }
            catch( IOException closeEx )
            {
            }
            throw new SslException("Unable to establish SSL connection: " + ex.getMessage());
        }
        
        return retVal;
    }
    
    /**
     * Keeps the suites in their given order and drops any whose name contains "_anon_", "_NULL_"
     * or "_EXPORT". An empty input gives an empty array.
     */
    private static String[] authenticatedSuites(String[] suites)
    {
        List<String> accepted = new ArrayList<>();
        for( String suite : suites )
        {
            if( suite.contains("_anon_") || suite.contains("_NULL_") || suite.contains("_EXPORT") )
                continue;
            accepted.add(suite);
        }
        return accepted.toArray(new String[0]);
    }
}
