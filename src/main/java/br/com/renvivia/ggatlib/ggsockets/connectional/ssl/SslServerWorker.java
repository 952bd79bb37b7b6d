/*
 * Server-side worker that wraps each accepted SSL socket in an SslConnection and marks it
 * connected at construction. A failed handshake therefore surfaces as an exception from the
 * constructor.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional.ssl;

import br.com.renvivia.ggatlib.ggsockets.connectional.AbstractConnectionalSocketServer;
import br.com.renvivia.ggatlib.ggsockets.connectional.AbstractServerWorker;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

public class SslServerWorker extends AbstractServerWorker
{
    public SslServerWorker( AbstractConnectionalSocketServer<SslServerWorker> owner, SSLSocket socket) throws Exception
    {
        super( owner, socket );
        _owner = owner;
        initWorker(socket);
    }
    
    @Override
    protected void initWorker(Socket socket) throws SslException
    {
        _connection = new SslConnection( (SSLSocket)socket );
        _connection.setConnected(true);
    }
}
