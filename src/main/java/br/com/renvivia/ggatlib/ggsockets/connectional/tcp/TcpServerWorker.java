/*
 * Wraps a client socket accepted by the owning server in a TcpConnection that is already marked
 * connected.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional.tcp;

import br.com.renvivia.ggatlib.ggsockets.connectional.AbstractConnectionalSocketServer;
import br.com.renvivia.ggatlib.ggsockets.connectional.AbstractServerWorker;

import java.net.Socket;

public class TcpServerWorker extends AbstractServerWorker
{
    //------------------------------------------------------------------------------------------------------
    //Construtores
    //------------------------------------------------------------------------------------------------------
    public TcpServerWorker(final AbstractConnectionalSocketServer<TcpServerWorker> owner, final Socket client) throws Exception
    {
    	super(owner, client);
    	_owner = owner;
    	// The connection is built here, after super has taken the owner and the client socket, so
    	// _connection exists once the constructor returns.
    	this.initWorker(client);
    }
    
    //------------------------------------------------------------------------------------------------------
    //Inicializacao
    //------------------------------------------------------------------------------------------------------
    @Override
    protected void initWorker(Socket socket) throws Exception
    {
		_connection = new TcpConnection(socket);
		// TcpConnection starts out disconnected, but the accepted socket is already open, so the
		// flag is raised at once.
		_connection.setConnected(true);
    }
}
