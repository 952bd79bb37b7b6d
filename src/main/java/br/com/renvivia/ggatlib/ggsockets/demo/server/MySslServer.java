/*
 * SSL server that logs client events. A message containing a GET for the root path is answered
 * with a fixed HTML page; any other message is relayed to the other connected clients. Each
 * message arrives through clientMessageReceived with the worker that read it. An HTTP reply goes
 * back on that worker, which is then disconnected. The constructor passes the bind address, the
 * port, fixed numeric settings and keystore settings to SslSocketServer.
 */
package br.com.renvivia.ggatlib.ggsockets.demo.server;

import br.com.renvivia.ggatlib.ggsockets.connectional.ServerWorker;
import br.com.renvivia.ggatlib.ggsockets.connectional.ssl.SslSocketServer;
import br.com.renvivia.ggatlib.ggutils.FileUtils;

import java.io.UnsupportedEncodingException;
import java.net.SocketAddress;

public class MySslServer extends SslSocketServer {

	public MySslServer(String host, int port) {
		super(host, port, 0, 5, "mySrvKeystore", "KEYSTORE_PASSWORD");
	}

	/**
	 * Skips any worker whose address equals the sender's, so a client never receives its own
	 * message; a null sender means every client receives it.
	 */
	protected void broadcastMessage(byte[] message, SocketAddress senderAddress) {
		for (ServerWorker next : _clients) {
			// Don't send to the sender
			if (senderAddress != null && next.getAddress().equals(senderAddress)) {
				continue;
			}
			next.sendBytes(message);
		}
	}

	@Override
	public void serverReady() {
		System.out.println("[Server] TCP Server initialization complete: " + _serverSocket.getLocalSocketAddress() + " [T.O = " + _config.getTimeout() + "], [K.A = " + _config.getKeepAliveTime() + "], [MAX = " + _config.getMaxConnections() + "]");
		System.out.println("[Server] Waiting for connections ...");
	}

	@Override
	public void clientConnected(ServerWorker worker) {
		System.out.println("[Client:" + worker.getAddress() + "] connected. (" + _clients.size() + ") connected clients !");
	}

	@Override
	public void clientDisconnected(ServerWorker worker, SocketAddress clientAddress) {
		System.out.println("[Client:" + worker.getAddress() + "] disconnected. (" + _clients.size() + ") remaining clients !");
	}

	@Override
	public void clientMessageReceived(byte[] message, ServerWorker worker, SocketAddress senderAddress) {
		try {
			String msg = new String(message, "utf-8");
			System.out.println("[Client:" + senderAddress + "] " + msg.trim());
			// This is a plain substring test, so any message with GET / HTTP/ anywhere in it gets
			// the page, whatever else it holds.
			if (msg.contains("GET / HTTP/")) {
				// The page is read from index.html relative to the working directory, and its
				// UTF-8 byte length is sent as Content-Length.
				String respHtml = FileUtils.readText("index.html", 0, 2048L);
				byte[] respBody = respHtml.getBytes("utf-8");
				worker.sendBytes(("HTTP/1.1 200 OK\r\n" + "Content-Type: text/html\r\n" + "Content-Length: " + respBody.length + "\r\n" + "Server: Bot" + "\r\n" + "\r\n" + respHtml + "\r\n").getBytes("utf-8"));
				// Disconnecting right after the reply ends the exchange on this worker.
				worker.disconnect();
			} else {
				// Messages are trimmed before relaying, so surrounding whitespace and line endings
				// are dropped.
				broadcastMessage(msg.trim().getBytes(), senderAddress);
			}
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void serverFailed(String message) {
		System.err.println("[Server] " + message);
	}

}
