/*
 * Binds a socket to a connection object by keeping the socket, its remote address, and data
 * streams over its input and output. A new connection starts marked as not connected, and callers
 * set the flag once they treat the link as live.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional.tcp;

import br.com.renvivia.ggatlib.ggsockets.connectional.AbstractSocketConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

public final class TcpConnection extends AbstractSocketConnection
{
	//------------------------------------------------------------------------------------------------------
    //Construtores
    //------------------------------------------------------------------------------------------------------
    public TcpConnection(Socket socket)
    {
    	// The socket must be non-null, because its remote address is read before the try, so a
    	// null socket throws instead of returning false.
    	this.setSocket(socket);
		_connected = false;
    }
    
    //------------------------------------------------------------------------------------------------------
    //Setters/Getters
    //------------------------------------------------------------------------------------------------------
	public final boolean setSocket(Socket socket)
    {
		boolean retVal = false;
		_socket = socket;
		_address = socket.getRemoteSocketAddress();  
		
		try
		{
			_in = new DataInputStream(new DataInputStream(socket.getInputStream()));
			_out = new DataOutputStream(socket.getOutputStream());
			// Only reached when both streams open. On a stream error the trace is printed and
			// false is returned, while _socket and _address keep the new values.
			retVal = true;
		}
		catch(Exception ex){ ex.printStackTrace(); }

		return retVal;
    }
	public final Socket getSocket(){return _socket;}
}
