/*
 * A client thread connects to a TCP server, then polls the connection for incoming bytes and hands
 * each message to gotMessage. startClient must run first, because initClient opens the socket and
 * creates _tcpConnection before the thread is resumed, and process reads from that field.
 * Connection events go out through connected, disconnected and failed. Outgoing bytes are written
 * by sendBytes on the caller's thread, not on the polling thread.
 */
package br.com.renvivia.ggatlib.ggsockets.connectional.tcp;

import br.com.renvivia.ggatlib.ggsockets.connectional.ConnectionalClientActions;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

public abstract class TcpSocketClient extends MonitoredThread implements ConnectionalClientActions
{
    //------------------------------------------------------------------------------------------------------
    // Atributos de Classe
    //------------------------------------------------------------------------------------------------------
    protected TcpConnection _tcpConnection = null;
	
	
	//------------------------------------------------------------------------------------------------------
	// Construtores
	//------------------------------------------------------------------------------------------------------
    public TcpSocketClient()
    {
    	super("GGTcpSocketClient");
    }
	
	
	//------------------------------------------------------------------------------------------------------
	// Metodos Publicos
	//------------------------------------------------------------------------------------------------------
    public boolean startClient(final String host, final int port)
    {
    	boolean retVal = false;
		// The thread is resumed only after a successful connect. On failure it is killed and false
		// is returned, so process does not start against a null connection.
		if(initClient(host, port)){resumeThread();retVal = true;}
		else{this.killThread();}
		return retVal;
    }
    public void stopClient()
    {
    	this.killThread();
    	// finalize is called directly to close the connection now rather than at garbage
    	// collection. It does nothing if no connection was ever made.
    	this.finalize();
    }
    
    
    //------------------------------------------------------------------------------------------------------
	// Monitoramento
	//------------------------------------------------------------------------------------------------------
	protected boolean initClient(final String host, final int port)
	{
		boolean retVal = true;
		
		try
		{
			// The Socket constructor resolves the host and connects in one step, so an unknown
			// host or a refused connection both surface here as an IOException.
			_tcpConnection = new TcpConnection(new Socket(host, port));
			// The flag is set before connected() fires and before process first tests it.
			// Otherwise the polling loop would exit at once.
			_tcpConnection.setConnected(true);
			this.connected();
		}
		catch (IOException ex)
		{
			this.failed(String.format("Unable to connect to server on port %d: %s", port, ex.getMessage()));
			retVal = false;
		}

		return retVal;
	}
	@Override
	protected void process()
	{
		// The loop ends when the thread is told to stop, or once a null read or an error has
		// cleared the connected flag in the pass before.
		while(_keepAlive && _tcpConnection.isConnected())
	    {
	    	try
	        {
	    		//Le I/O
	    		byte[] fromServer = _tcpConnection.readBytes();
	    		
	    		//Se o cliente tiver desconectado, o readBytes retorna null
	    		if(fromServer == null)
	    		{
	    			// Clearing the flag is what ends the loop after the server side closes, since
	    			// readBytes keeps returning null from then on.
	    			this._tcpConnection.setConnected(false);
	    			this.disconnected();
	            }
	    		else {this.gotMessage(fromServer);}
	    		
	        	//Dorme
	    		MonitoredThread.yieldSleep(TimeUnit.MILLISECONDS.toMillis(250));
	        }
	        catch (Exception ex)
	        {
	        	this._tcpConnection.setConnected(false);
			    this.disconnected();
	            // Any read or sleep error is treated as a lost link. The flag is cleared so the
	            // loop ends, and both disconnected and failed are reported, in that order.
	            this.failed("Disconnected from server !");
	        }
	    }
	}
	
	//------------------------------------------------------------------------------------------------------
	// Implementacao ConnectionalClientActions
	//------------------------------------------------------------------------------------------------------
	@Override
	public void sendBytes(byte[] bytes)
	{
		try
		{
			// An IOException is reported through failed rather than thrown, so callers learn of a
			// write error only through that callback.
			_tcpConnection.writeBytes(bytes);
		}
		catch (IOException ex)
		{
			this.failed(String.format("Unable to write bytes: %s ", ex.getMessage()));
		}
	}
	
	
	//------------------------------------------------------------------------------------------------------
    //Setters/Getters de Classe
    //------------------------------------------------------------------------------------------------------
	public final TcpConnection getConnection(){return _tcpConnection;}
	
    //------------------------------------------------------------------------------------------------------
    //Metodos de Classe Padrao Object
    //------------------------------------------------------------------------------------------------------
	@Override
	protected void finalize()
	{
		try{if(_tcpConnection != null){_tcpConnection.close();}}
		catch(IOException ex){		
			// A failure to close is only printed, and stopClient still returns normally.
			ex.printStackTrace();
		}
	}
}
