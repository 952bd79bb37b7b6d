/*
 * UDP echo server: each received datagram is printed as UTF-8 text with the sender address and
 * then sent back to that sender. Failures go to standard error. Datagrams handed to
 * localDatagramSkipped are printed in hex and not echoed.
 */
package br.com.renvivia.ggatlib.ggsockets.demo.server;

import br.com.renvivia.ggatlib.ggsockets.connectionless.udp.UdpSocketServer;
import br.com.renvivia.ggatlib.ggutils.HexUtils;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;

public class MyUdpServer extends UdpSocketServer {

	public MyUdpServer(int port) {
		super(port);
	}

	@Override
	public void serverReady() {
		System.out.println("[Server] UDP Server initialization complete: " + _serverSocket.getLocalSocketAddress());
		System.out.println("[Server] Waiting for datagrams ...");
	}
	
	@Override
	public void datagramReceived(byte[] datagram, InetAddress senderAddress) {
		try {
			String msg = new String(datagram, "utf-8");
			System.out.println("[Datagram:" + senderAddress + "] " + msg);
			// The echo reuses the received bytes rather than the decoded string, so payloads that
			// are not text go back unchanged.
			sendDatagram(datagram,senderAddress);
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void serverFailed(String message) {
		System.err.println("[Server] " + message);
	}

	@Override
	public void localDatagramSkipped(byte[] datagram) {
		// Hex output keeps binary payloads readable in the log.
		System.out.println("Self datagram skipped: "+HexUtils.byteArrayToString(datagram, " ", 20));
	}

}
