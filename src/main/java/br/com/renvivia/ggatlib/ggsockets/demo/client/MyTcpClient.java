/*
 * Console TCP client built on the library's TCP socket client. It prints the connection, received
 * text decoded as UTF-8 and failures to standard output or error. Losing the connection exits the
 * process with status 0, which also ends Demo's input loop.
 */
package br.com.renvivia.ggatlib.ggsockets.demo.client;

import br.com.renvivia.ggatlib.ggsockets.connectional.tcp.TcpSocketClient;

import java.io.UnsupportedEncodingException;

public class MyTcpClient extends TcpSocketClient {

	/**
	 * Demo polls this between console lines to decide whether to keep sending.
	 */
	public boolean isConnected() {
		return _tcpConnection.isConnected();
	}

	@Override
	public void connected() {
		System.out.println("Successfully connected to server: " + _tcpConnection.getAddress());
	}

	@Override
	public void disconnected() {
		System.err.println("Disconnected from server !");
		System.exit(0); // We are not in server mode. We might as well get nuts
	}

	@Override
	public void gotMessage(byte[] message) {
		try {
			String msg = new String(message, "utf-8");
			System.out.println("[Received] " + msg);
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void failed(String message) {
		System.err.println(message);
	}
}
