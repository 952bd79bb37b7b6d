/*
 * Callbacks a UDP server raises on start, remote or local datagrams, and failure.
 */
package br.com.renvivia.ggatlib.ggsockets.connectionless.udp;

import java.net.InetAddress;

public interface UdpServerActions
{
	void serverReady();
	void datagramReceived(byte[] datagram, InetAddress clientAddress);
	void localDatagramSkipped(byte[] datagram);
	void serverFailed(String message);
}
