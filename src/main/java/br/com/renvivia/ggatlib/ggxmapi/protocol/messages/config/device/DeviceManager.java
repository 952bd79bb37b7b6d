/*
 * Finds devices on the local network over UDP and broadcasts network configuration to them,
 * publishing each outcome on an event bus. The single instance starts a listener thread on port
 * 34569. That thread pushes each datagram from a non-local sender that is at least one CMS header
 * long onto a shared stack. ipSearch and setDeviceConfig clear that stack, broadcast a request and
 * sleep while replies arrive. They then drain the stack through their parse methods, which fill
 * the device map or announce config results. Static helpers open a TCP socket with retries and
 * test whether a host is reachable.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.device;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggutils.ConvertUtils;
import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;
import br.com.renvivia.ggatlib.ggutils.SocketUtils;
import br.com.renvivia.ggatlib.ggutils.StringUtils;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes;
import br.com.renvivia.ggatlib.ggxmapi.protocol.CMSPacket;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.MessageBase;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network.v2.NetCommon_v2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

public final class DeviceManager extends MessageBase
{
	/**
	 * Name under which the event bus is looked up; every search and config event goes to it.
	 */
	public static final String		DEVICE_MANAGER_EVENT_BUS		= "DeviceManagerEventBus";
	/**
	 * Provider name passed with each published event: searchFinished, deviceFound,
	 * deviceConfigFinished and deviceConfigChanged.
	 */
	public static final String		DEVICE_MANAGER_PROVIDER		= "DeviceManagerProvider";

	/**
	 * Search and config requests go to this address; the "xmapi.broadcast.address" property can
	 * point them at another network, such as a test one.
	 */
	public static final String		BROADCAST_IP					= System.getProperty("xmapi.broadcast.address", "255.255.255.255");
	/**
	 * Used both as the listener's bind port and as the destination of every broadcast.
	 */
	public static final int			UDP_SERVER_PORT				= 34569;
	/**
	 * A longer datagram is cut to this many bytes by DatagramSocket.
	 */
	public static final int			UDP_IN_BUFFER_SIZE			= 2048;
	
	private static DeviceManager myInstance = null;
	
	private static final EventBus bus = EventBus.getEventBus(DEVICE_MANAGER_EVENT_BUS);	
	private static XMApiLogger log = XMApiLogger.getLogger();
	/**
	 * Running number for device map keys; ipSearch resets it, so the first device accepted in a
	 * search gets 1.
	 */
	private static int count = 0;
	
	/**
	 * Devices from the latest search, keyed "#n#@" plus StringUtils.toHexIpString of the host IP.
	 */
	private final HashMap<String, DeviceSearchResponse>	_deviceMap					= new HashMap<String, DeviceSearchResponse>();
	/**
	 * Pushed by the listener thread and popped by the parse methods; Stack is synchronized and
	 * yields the newest datagram first.
	 */
	private final Stack<String>							_datagrams					= new Stack<String>();
	private Thread												_serverThread			= null;
	/**
	 * Checked before each receive, which blocks, so a change only takes effect after the next
	 * datagram arrives.
	 */
	private boolean												_serverKeepAlive		= true;
	
	public static DeviceManager getInstance() {
		if (myInstance == null) {
			myInstance = new DeviceManager();
		}
		return myInstance;

	}
	
	private DeviceManager() {
		// Start the UDP Server
		startUDPServer();
	}
	
	/**
	 * Makes up to retries attempts and returns the first connected socket, else null. A timeout
	 * retries at once, while a refused connection sleeps connectionTimeout ms first. Example:
	 * retries=2 with two ConnectExceptions gives attempt 1, a sleep, attempt 2, then a break and
	 * null. retries=0 makes no attempt.
	 */
	public static Socket getConnection(String deviceIP, int port, int retries, int connectionTimeout, int readTimeout) {
		
		Socket socket = null;
		int retry = 1;
		
		log.debug("<DEV-MAN>", "[CONNECT]", String.format("Connecting to: %15s:%d, SO/T.O = %d [ms], RD/T.O = %d [ms]", deviceIP, port, connectionTimeout, readTimeout));
	
		while( ((socket == null) || !socket.isConnected()) && (retry <= retries) ) {
			
			try {
				socket = SocketUtils.createSocket(deviceIP, port, connectionTimeout, readTimeout);
				if ( (socket != null) && socket.isConnected()) {

					// Success
					log.debug("<DEV-MAN>", "[CONNECT]", String.format("Successfully got connection to: %15s:%d", deviceIP, port));
					return socket;
				}
			} catch (SocketTimeoutException stoex) {
				
				// On the last attempt the loop stops here instead of logging a retry.
				if ((retry + 1) <= retries) {
					log.debug("<DEV-MAN>", "[CONNECT]", String.format( "Connection failed due to: %s",stoex.getMessage().toLowerCase()));
					log.debug("<DEV-MAN>", "[CONNECT]", String.format("(%d) Retrying connect to: %15s:%d, SO/T.O = %d [ms], RD/T.O = %d [ms]", retry, deviceIP, port, connectionTimeout, readTimeout));
				} else {
					break;
				}
			} catch (ConnectException cex) {
				
				log.debug("<DEV-MAN>", "[CONNECT]", String.format( "Connection failed due to: %s", cex.getMessage().toLowerCase()));
				
				if ((retry + 1) <= retries) {
					try {
						// The pause spaces out attempts against a port that refuses at once; an
						// interrupt ends the retries.
						Thread.sleep(connectionTimeout);
						log.debug("<DEV-MAN>", "[CONNECT]", String.format("(%d) Retrying connect to: %15s:%d, SO/T.O = %d [ms], RD/T.O = %d [ms]", retry, deviceIP, port, connectionTimeout, readTimeout));
					} catch (InterruptedException iex) {
						log.debug("<DEV-MAN>", "[CONNECT]", String.format( "Connection failed due to: %s", iex.getMessage().toLowerCase()));
						break;
					}
				}
				
				else {
					break;
				}

			} catch (IOException ioex) {
				// Other I/O errors are printed and the loop moves on to the next attempt.
				ioex.printStackTrace();
			} finally {
				// Runs on the break paths too, so retry counts every attempt made.
				retry++;
			}
		}

		// Reached when all attempts failed, a break ended the loop, or retries was below 1.
		return null;
	}
	
	/**
	 * Starts at most one background thread, which receives into a single reused 2048-byte buffer.
	 */
	private void startUDPServer()
	{
		if (_serverThread == null)
		{
			_serverThread = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					log.debug("<DEV-MAN>", "[SERVER]", "Starting UDP Server ...");

					DatagramSocket serverSocket = null;
					try
					{
						// If binding fails, for example because the port is taken, the error is
						// logged, the thread ends and nothing is ever queued.
						serverSocket = new DatagramSocket(UDP_SERVER_PORT);
						byte[] receiveData = new byte[UDP_IN_BUFFER_SIZE];
						DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
						int port;
						String hostIP;

						while (_serverKeepAlive)
						{
							// The whole buffer is decoded later, so zeroing keeps bytes from a
							// longer earlier datagram out of this one's string.
							Arrays.fill(receiveData, (byte) 0x00);

							// Try to get a datagram
							serverSocket.receive(receivePacket);
							
							port = receivePacket.getPort();
							hostIP = receivePacket.getAddress().getHostAddress();

							// Drops the echo of this host's own broadcasts, and any datagram too
							// short to hold the header that the parsers strip.
							if (!isLocalAddress(hostIP) && (receivePacket != null) && (receivePacket.getLength() >= CMSPacket.CMS_HEADER_LENGTH) ) {

								// Received a new datagram, queue it
								_datagrams.push(new String (receiveData, "UTF-8"));
								
								log.debug("<DEV-MAN>", "[SERVER]", String.format("Received UDP Datagram <= From: %s:%d { %s }", hostIP, port, HexUtils.byteArrayToString(receiveData, " ", 20) ) );
								continue;
							}
							
							Arrays.fill(receiveData, (byte) 0x00);
						}

						serverSocket.close();
					}
					catch (Exception ex)
					{
						log.error("<DEV-MAN>", "[SERVER]", String.format("UDP Server error: %s", ex.getLocalizedMessage()));
					}
					finally
					{
						if (serverSocket != null) {
							serverSocket.close();
						}
						log.debug("<DEV-MAN>", "[SERVER]", "UDP Server stopped !");
					}
				}
			});

			_serverThread.start();
		}
	}
	
	/**
	 * Compares the sender's textual address with every address of every local interface; a match
	 * means the datagram came from this host.
	 */
	private boolean isLocalAddress(final String hostIP) throws SocketException {
		
		String pAddrs;
		NetworkInterface netIf;
		Enumeration<NetworkInterface> netIfs = NetworkInterface.getNetworkInterfaces();
		Enumeration<InetAddress> pAddrLst;
			
		while(netIfs.hasMoreElements()){

			netIf = netIfs.nextElement();
			pAddrLst = netIf.getInetAddresses();
			while(pAddrLst.hasMoreElements()){
				pAddrs = pAddrLst.nextElement().getHostAddress();
				if (hostIP.equals(pAddrs)) {
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Opens a fresh socket for each send and closes it even when send throws.
	 */
	private void sendUDPDatagram(byte[] datagram) throws IOException {
			
		DatagramSocket clientSocket = new DatagramSocket();
		try {
		String data = new String (datagram, "UTF-8"); 
		
		InetAddress IPAddress = InetAddress.getByName(BROADCAST_IP);
		
		log.debug("<DEV-MAN>", "[SEND]", String.format("Sending UDP Datagram => To: %s:%d { %s }", IPAddress.getHostAddress(), UDP_SERVER_PORT, data));
		
		DatagramPacket sendPacket = new DatagramPacket(datagram, datagram.length, IPAddress, UDP_SERVER_PORT);
		clientSocket.send(sendPacket);
		} finally {
			clientSocket.close();
		}
	}
	
	/**
	 * Broadcasts IP_SEARCH and gathers replies into the device map, skipping devices whose MAC
	 * starts with a non-empty filteredMacPrefix. It ends by publishing searchFinished, even after
	 * an error.
	 */
	public void ipSearch(long waitTime, String filteredMacPrefix) {
		
		// Reset so keys restart at #1 and replies to earlier requests are not parsed.
		count = 0;
		_deviceMap.clear();
		_datagrams.clear();

		log.debug("<DEV-MAN>", "[IPSEARCH]", "Searching XM devices ...");

		try
		{
			sendUDPDatagram(CMSUdpHeaders.IP_SEARCH);

			// Wait until we allow the devices to respond
			MonitoredThread.yieldSleep(waitTime);

			parseDeviceSearchDatagrams(filteredMacPrefix);

			// Parsing empties the stack, so this loop repeats only when replies arrived meanwhile;
			// each round waits another waitTime first.
			while (!_datagrams.empty())
			{
				MonitoredThread.yieldSleep(waitTime);
				parseDeviceSearchDatagrams(filteredMacPrefix);
			}

		}
		catch (Exception ex)
		{
			try
			{
				MonitoredThread.yieldSleep(waitTime);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			log.error("<DEV-MAN>", "[IPSEARCH]", String.format("Failed to search for XM devices: %s", ex.getLocalizedMessage()));
		}
		finally
		{
			log.debug("<DEV-MAN>", "[IPSEARCH]", "Device Search Finished");
			bus.publish(DEVICE_MANAGER_PROVIDER, "searchFinished", new Object[0]);
		}
	}
	
	/**
	 * Packet layout: the 16-byte SET_CONFIG header, a 4-byte body length at offset 16, then the
	 * JSON at offset 20. One extra zero byte stays at the end. Example: a 100-byte UTF-8 JSON gives
	 * an array of CMS_HEADER_LENGTH + 101 bytes.
	 */
	public void setDeviceConfig(String hostIP, NetCommon_v2 cfg, int waitTime)
	{
		String data = JsonUtils.toJson(cfg, true);
		byte[] dataBytes = data.getBytes(StandardCharsets.UTF_8);
		byte[] dataLength = ConvertUtils.intToByteArray(dataBytes.length,4);
		int dataLen = CMSPacket.CMS_HEADER_LENGTH + dataBytes.length + 1;
		byte[] packet = new byte[dataLen];
		
		// Cleared before sending so only replies to this request are parsed afterwards.
		_datagrams.clear();

		try
		{

			// Add headers before sending
			addBytes (packet, 0, CMSUdpHeaders.SET_CONFIG);
			addBytes (packet, 16, dataLength);
			addBytes (packet, CMSPacket.CMS_HEADER_LENGTH, data.getBytes("UTF-8"));

			// Broadcast the config change request
			log.debug("<DEV-MAN>", "[SET-CONF]", "Broadcasting the config change request ...");

			sendUDPDatagram(packet);

			// Wait until we allow the devices to respond
			MonitoredThread.yieldSleep(waitTime);

			// Each call pops at most one datagram, so the loop drains the stack with no further
			// wait; replies arriving after it empties are not handled.
			parseSetConfigDatagrams();

			while (!_datagrams.empty())
			{
				parseSetConfigDatagrams();
			}
			
		}
		catch (Exception ex)
		{
			log.error("<DEV-MAN>", "[SET-CONF]", String.format("Failed to set config for XM devices: %s", ex.getLocalizedMessage()));
		}
		finally
		{
			log.debug("<DEV-MAN>", "[SET-CONF]", "Config change finished");
			bus.publish(DEVICE_MANAGER_PROVIDER, "deviceConfigFinished", new Object[0]);
		}
	}
	
	/**
	 * Pops every queued datagram, strips the header and parses the body as a DeviceSearchResponse.
	 * Each OK reply that passes the MAC filter is stored and announced as deviceFound. A reply
	 * that fails to parse or lacks a return code is logged and dropped.
	 */
	private void parseDeviceSearchDatagrams(final String filteredMacPrefix) throws UnsupportedEncodingException {
		
		String temp;
		DeviceSearchResponse response;
		
		log.debug("<DEV-MAN>", "[IPSEARCH]", String.format("Parsing Device Search datagrams[%d] ...",_datagrams.size()));
		
		while (!_datagrams.empty())
		{
			temp = _datagrams.pop();

			// The replaceAll below cuts the text from the "DvrMac" key up to "EncryptType", so
			// that field never reaches the parser. Its greedy .* reaches the last match on the
			// line.
			try
			{
				// Remove the header and drop the DvrMac field before parsing
				temp = temp.substring(CMSPacket.CMS_HEADER_LENGTH).replaceAll("\"DvrMac\" ?: ?\".*\", ?\"EncryptType", "\"EncryptType");
				response = (DeviceSearchResponse) parseResponse (temp.getBytes("UTF-8"), DeviceSearchResponse.class); 
				
				if ((response != null) && (response.getReturnCode().intValue() == ReturnCodes.OK.getValue())) {

					// A non-empty prefix excludes matching devices rather than selecting them;
					// null or "" keeps all.
					if ( (filteredMacPrefix != null) && (!"".equals(filteredMacPrefix)) && (response.getNetCommon_v2().getMacAddress().startsWith(filteredMacPrefix)) ) {
						log.debug("<DEV-MAN>", "[IPSEARCH]", String.format("Skipping device with filtered MAC: %s ", response.getNetCommon_v2().getMacAddress()));
						continue;
					} else {
						count ++;
						String hostIp = response.getNetCommon_v2().getHostIP();
						// Example: the third accepted device gets "#3#@" followed by the hex form
						// of its host IP.
						String key = String.format("#%d#@%s", count, StringUtils.toHexIpString (hostIp));
						
						// The count prefix keeps keys distinct, so two replies with the same host
						// IP are both kept.
						_deviceMap.put(key, response);
						bus.publish(DEVICE_MANAGER_PROVIDER, "deviceFound", new Object[] { response });
						log.debug("<DEV-MAN>", "[IPSEARCH]", String.format("Device Search Response successfully parsed: %s ", response));
					}
				} else {
					log.error("<DEV-MAN>", "[IPSEARCH]", String.format("Unable to parse datagram. Response is: %s", ((response != null)?(response.getReturnCode()):"<null>")));
				}
			}
			catch (Exception ex)
			{
				log.error("<DEV-MAN>", "[IPSEARCH]", String.format("Ignoring non-DeviceSearchResponse data"));
			} finally {
				log.debug("<DEV-MAN>", "[IPSEARCH]", String.format("Successfully parsed %d devices.", _deviceMap.size()));
			}
		}
	}
	
	/**
	 * Handles one queued datagram per call: strips the header, parses a GeneralResponse and
	 * publishes deviceConfigChanged when the code is OK.
	 */
	private void parseSetConfigDatagrams() throws UnsupportedEncodingException {
		
		String temp;
		GeneralResponse response;

		log.debug("<DEV-MAN>", "[SET-CONF]", String.format("Parsing Set Config datagrams[%d] ...",_datagrams.size()));
		
		if (!_datagrams.empty()) {
			temp = _datagrams.pop();

			try	{	
				response = parseResponse (temp.substring(CMSPacket.CMS_HEADER_LENGTH).getBytes("UTF-8"), GeneralResponse.class); 
				if ((response != null) && (response.getReturnCode().intValue() == ReturnCodes.OK.getValue())) {
					bus.publish(DEVICE_MANAGER_PROVIDER, "deviceConfigChanged", new Object[] { response });
				} else {
					log.error("<DEV-MAN>", "[SET-CONF]", String.format("Unable to set config. Response is: %s", (response != null)?response:"<NULL>"));
				}
			} catch (Exception ex) {
				log.error("<DEV-MAN>", "[SET-CONF]", String.format("Ignoring non-GeneralResponse data"));
			}
		} else {
			log.debug("<DEV-MAN>", "[SET-CONF]", "No Set Config datagram to parse");
		}
	}
	
	public int getDeviceCount() {
		return _deviceMap.size();
	}
	
	/**
	 * Takes a full key from a search, such as "#1#@…", not a bare IP, since every key carries the
	 * count prefix.
	 */
	public DeviceSearchResponse getDeviceByIP (String deviceKey) {
		return _deviceMap.get (deviceKey);
	}
	
	/**
	 * Walks values in HashMap order, which does not follow discovery order; a negative or too
	 * large position gives null.
	 */
	public DeviceSearchResponse getDeviceByPositionInMap (int position) {
		
		DeviceSearchResponse response;
		Collection<DeviceSearchResponse> values = _deviceMap.values();
		int pos = 0;

		Iterator<DeviceSearchResponse> itr = values.iterator();
		while (itr.hasNext()) {
			response = itr.next();
			if (position == pos) {
				return response;
			}
			pos++;
		}

		return null;
	}
	
	/**
	 * Builds the address from the IP's bytes, so no name lookup happens. InetAddress.isReachable
	 * may use ICMP echo or a TCP attempt on port 7, and returns false after timeout ms.
	 */
	public static boolean checkDeviceOnline(String deviceIP, int timeout) throws IOException {
		log.debug("<DEV-MAN>", "[PING]", String.format("Checking device: %15s status", deviceIP));
		InetAddress inet = InetAddress.getByAddress(StringUtils.toIpBytes(deviceIP));
		return inet.isReachable(timeout);
	}

}
