/*
 * Receives UDP datagrams on a configured port in its own thread. Each datagram from a remote host
 * goes to datagramReceived, while those from any of this machine's own addresses go to
 * localDatagramSkipped. startServer binds the socket and sizes the receive buffer before resuming
 * the thread, and stopServer kills the thread and closes the socket. A single receive failure
 * reports serverFailed and ends the loop for good.
 */
package br.com.renvivia.ggatlib.ggsockets.connectionless.udp;

import br.com.renvivia.ggatlib.ggsockets.ServerConfig;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;

public abstract class UdpSocketServer extends MonitoredThread implements UdpServerActions
{
    //------------------------------------------------------------------------------------------------------
    // Atributos de Classe
    //------------------------------------------------------------------------------------------------------
    protected ServerConfig _config = null;
    protected DatagramSocket _serverSocket = null;
    /**
     * Reused for every receive and sized to the socket's receive buffer size. Callbacks get copies
     * trimmed to each datagram's length, so they never hold this shared buffer.
     */
    protected byte[] _recvData = null;
	
	
	//------------------------------------------------------------------------------------------------------
	// Construtores
	//------------------------------------------------------------------------------------------------------
	protected UdpSocketServer(){super("GGUdpSocketServer");}
	public UdpSocketServer(final int port)
    {
    	super("GGUdpSocketServer");
    	// Only the port is set, because initServer binds by port alone and sendDatagram reads only
    	// the port.
    	_config = new ServerConfig(null, port, null, null);
    }
	public UdpSocketServer(final String serverConfig)
	{
		super("GGUdpSocketServer");
		// The JSON must supply at least the port, since initServer binds to it and sendDatagram
		// targets it.
		_config = JsonUtils.fromJson(serverConfig, ServerConfig.class);
	}
	
	
	//------------------------------------------------------------------------------------------------------
	// Metodos Publicos
	//------------------------------------------------------------------------------------------------------
	public boolean startServer()
    {
    	boolean retVal = false;
		// The receive loop starts only after the bind succeeded and serverReady has fired.
		if(initServer()){resumeThread();retVal = true;}
		else{this.killThread();}
		return retVal;
    }
    public void stopServer()
    {
    	this.killThread();
    	// Closing the socket while receive is blocked makes receive throw. The loop then reports
    	// serverFailed and exits, so a normal stop also raises that callback.
    	this.finalize();
    }
	
    
    //------------------------------------------------------------------------------------------------------
    //Inicializacao
    //------------------------------------------------------------------------------------------------------
    protected boolean initServer()
    {
		boolean retVal = true;
		
		try
  		{
  			// Binds to all local addresses on the configured port. A port that is already in use
  			// lands in the catch.
  			_serverSocket = new DatagramSocket(_config.getPort());
  			
  			//Instancia o buffer de recepcao e sinaliza que o servidor esta de pe.
			_recvData = new byte[_serverSocket.getReceiveBufferSize()];
			this.serverReady();
  		}
  		catch (IOException ex)
  		{   			
  			this.serverFailed(String.format("Could not listen on port %d: %s", _config.getPort(), ex.getMessage()));
  			this.killThread();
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
		while (_keepAlive)
		{
			try
			{
				//Prepara o pacote de recebimento.
				DatagramPacket receivePacket = new DatagramPacket(_recvData, _recvData.length);
				
				//Limpa o buffer do receivePacket antes de a thread bloquear.
				HexUtils.fillByteArray(_recvData, (byte) 0x00);
				// Blocks until a datagram arrives. A longer datagram is cut to the buffer length,
				// and getLength reports only the bytes stored.
				_serverSocket.receive(receivePacket);
				
				//Verifica se e um endereco remoto. Se nao, descarta o datagrama, ja que o
				//servidor nao aceita mensagens locais.
				String ip = receivePacket.getAddress().getHostAddress();
				if(!this.isLocalAddress(ip) && receivePacket != null)
				{this.datagramReceived(Arrays.copyOf(receivePacket.getData(), receivePacket.getLength()), receivePacket.getAddress());}
				else
        		{
					//Alguem do lado servidor esta enviando dados para o proprio servidor
					this.localDatagramSkipped(Arrays.copyOf(receivePacket.getData(), receivePacket.getLength()));
					//Limpa o buffer do recvData antes de a thread bloquear.
					HexUtils.fillByteArray(_recvData, (byte) 0x00);
        		}
				
				//Thread dorme
				MonitoredThread.yieldSleep(TimeUnit.MILLISECONDS.toMillis(250));
				
			}
			catch (Exception ex)
			{
				// Any exception ends the loop. The socket is left open here and is closed by
				// stopServer or finalize.
				this.serverFailed(String.format("Failed to receive UDP datagram: %s", ex.getMessage()));
				break;
			}
			
		}
	}
	
	/**
	 * Compares the sender's textual address with every address of every network interface. It
	 * returns true for loopback and for each address assigned to this host, and false otherwise.
	 */
	protected boolean isLocalAddress(final String hostIP) throws SocketException
	{
		//Obtem todas as interfaces
		Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
		while (ifaces.hasMoreElements())
		{
			//Obtem todos os enderecos
			NetworkInterface nextInterface = ifaces.nextElement();
			Enumeration<InetAddress> addrs = nextInterface.getInetAddresses();
			
			//Checa com o endereco do cliente que enviou a mensagem
		    while (addrs.hasMoreElements())
		    {
		    	String nextAddress = addrs.nextElement().getHostAddress();
		    	// Matching is exact string equality, so the same address written in a different
		    	// textual form would not count as local.
		    	if (hostIP.equals(nextAddress)) {return true;} 
		    }
		}
		return false;
	}
	
	
	//------------------------------------------------------------------------------------------------------
	// Envio de datagramas
	//------------------------------------------------------------------------------------------------------
	public void sendDatagram(byte[] datagram, InetAddress address)
	{
		try
		{
			// The destination port is always the server's configured port, not the port the
			// datagram came from. Send errors are only printed and never reach serverFailed.
			_serverSocket.send(new DatagramPacket(datagram, datagram.length, address, _config.getPort()));
		}
		catch (IOException ex){ex.printStackTrace();}
	}
	
	
    //------------------------------------------------------------------------------------------------------
    //Metodos de Classe Padrao Object
    //------------------------------------------------------------------------------------------------------
	@Override
	protected void finalize()
	{
		// Does nothing if initServer never created the socket.
		if(_serverSocket != null){_serverSocket.close();}
	}
	
}
