/*
 * Callbacks a UDP client raises after sending a datagram or on failure.
 */
package br.com.renvivia.ggatlib.ggsockets.connectionless.udp;

public interface UdpClientActions
{
	void datagramSent(byte[] datagram, String host, Integer port);
	void failed(String message);
}
