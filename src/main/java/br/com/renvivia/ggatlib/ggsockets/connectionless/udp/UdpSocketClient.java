/*
 * Queues outgoing datagrams and sends them from the client's own thread. sendDatagram resolves the
 * host and pushes a packet onto the _toBeSent FIFO from any caller. process pops at most one
 * packet per pass, sends it, reports it through datagramSent, then sleeps 250 ms. startClient must
 * succeed first so that _clientSocket exists when process runs, and the socket is closed only
 * after the loop exits.
 */
package br.com.renvivia.ggatlib.ggsockets.connectionless.udp;

import br.com.renvivia.ggatlib.ggthreads.Fifo;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public abstract class UdpSocketClient extends MonitoredThread implements UdpClientActions
{
    //------------------------------------------------------------------------------------------------------
    // Atributos de Classe
    //------------------------------------------------------------------------------------------------------
    protected DatagramSocket _clientSocket = null;
    /**
     * Shared by callers of sendDatagram, which push, and the client thread, which pops. It is
     * created in the constructor, so packets can be queued even before startClient.
     */
    protected Fifo<DatagramPacket> _toBeSent = null;
	
	//------------------------------------------------------------------------------------------------------
	// Construtores
	//------------------------------------------------------------------------------------------------------
    public UdpSocketClient()
    {
    	super("GGUdpSocketClient");
    	_toBeSent = new Fifo<DatagramPacket>();
    }
	
	
	//------------------------------------------------------------------------------------------------------
	// Metodos Publicos
	//------------------------------------------------------------------------------------------------------
    public boolean startClient()
    {
    	boolean retVal = false;
		if(initClient()){resumeThread();retVal = true;}
		else{this.killThread();}
		return retVal;
    }
    public void stopClient(){this.killThread();}
    
    
    //------------------------------------------------------------------------------------------------------
    //Inicializacao
    //------------------------------------------------------------------------------------------------------
    protected boolean initClient()
    {
		boolean retVal = true;
		
		// No port is given, so the socket binds to a local port chosen by the system.
		try{_clientSocket = new DatagramSocket();}
		catch (IOException ex)
		{
			this.failed(String.format("Unable to create datagram client: %s", ex.getMessage()));
			retVal = false;
		}

		return retVal;
    }
    
    
	//------------------------------------------------------------------------------------------------------
	// Monitoramento
	//------------------------------------------------------------------------------------------------------
	@Override
	protected void process()
	{
		while(_keepAlive)
	    {
	    	try
	        {
	    		//Envia dados se houver algo na Fifo
	    		if(!_toBeSent.isEmpty())
	    		{
	    			// Only one packet is sent per pass. With the 250 ms sleep, 10 queued packets
	    			// take about 2.5 s to drain.
	    			DatagramPacket toSend = _toBeSent.pop();
	    			_clientSocket.send(toSend);
	    			// The callback gets the packet's whole data array, which here is the same
	    			// datagram array passed to sendDatagram.
	    			this.datagramSent(toSend.getData(), toSend.getAddress().getHostName(), toSend.getPort());
	    		}
	    		
	        	//Dorme
	    		MonitoredThread.yieldSleep(TimeUnit.MILLISECONDS.toMillis(250));
	        }
	    	catch (Exception ex){this.failed("Fail to send datagram to server: " + ex.getMessage());this.killThread();}
	    }
		// Reached once _keepAlive turns false. The socket is closed here, not in stopClient, so it
		// stays open until the loop notices the stop.
		if(_clientSocket != null){_clientSocket.close();}
	}
	
	//------------------------------------------------------------------------------------------------------
	// Envio de datagramas
	//------------------------------------------------------------------------------------------------------
	public void sendDatagram(byte[] datagram, String host, Integer port)
	{
		try
		{
			// Name resolution runs on the caller's thread, so a slow lookup delays the caller, not
			// the send loop. An unknown host is reported via failed, and nothing is queued.
			InetAddress address = InetAddress.getByName(host);
			// The packet spans the full array from offset 0, and the destination is fixed here,
			// before the send loop picks it up.
			_toBeSent.push(new DatagramPacket(datagram, datagram.length, address, port));
		}
		catch(UnknownHostException ex){this.failed("Fail to send datagram to server: " + ex.getMessage());}
	}
}
