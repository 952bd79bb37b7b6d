/*
 * UDP client that logs each datagram it sends, decoded as UTF-8, together with the target host and
 * port, and prints failures to standard error. sendSearchDiagram passes a fixed byte payload to
 * the inherited sendDatagram.
 */
package br.com.renvivia.ggatlib.ggsockets.demo.client;

import br.com.renvivia.ggatlib.ggsockets.connectionless.udp.UdpSocketClient;

import java.io.UnsupportedEncodingException;

public class MyUdpClient extends UdpSocketClient {

	@Override
	public void datagramSent(byte[] datagram, String host, Integer port) {
		try {
			String msg = new String(datagram, "utf-8");
			System.out.println("[Datagram] Sent to host " + host +"/"+port+": " + msg);
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void failed(String message) {
		System.err.println(message);
	}
	
	/**
	 * Demo calls this for the xm-search console command; the array is built fresh on each call.
	 */
	public void sendSearchDiagram(String host, Integer port) {
		byte[] CMD_DEVICE_IP_SEARCH = { (byte) 0xFF, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, (byte) 0xFA, 05, 00, 00, 00, 00 };
		sendDatagram(CMD_DEVICE_IP_SEARCH, host, port);
	} 
}
