/*
 * Console SSL client built on the library's SSL socket client. It prints connection events,
 * failures and incoming messages, which are decoded as UTF-8. startClient builds a trust manager
 * whose certificate check prints the principal and returns true, then starts the base client with
 * it; an SslException goes to failed and makes the method return false. A disconnect ends the
 * whole process with status 0.
 */
package br.com.renvivia.ggatlib.ggsockets.demo.client;

import br.com.renvivia.ggatlib.ggsockets.connectional.ssl.SslException;
import br.com.renvivia.ggatlib.ggsockets.connectional.ssl.SslSocketClient;
import br.com.renvivia.ggatlib.ggsockets.connectional.ssl.SslTrustManager;

import java.io.UnsupportedEncodingException;
import java.security.Principal;

public class MySslClient extends SslSocketClient {

	class MyTrustManager extends SslTrustManager {

		public MyTrustManager() throws SslException {
			super();
		}

		@Override
		protected boolean requestCertificateTrust(Principal certificate) {
			System.out.println("Accepted a certificate: " + certificate);
			return true;
		}
	}

	public boolean startClient(String host, int port) {
		boolean retVal = true;
		MyTrustManager myManager = null;
		try {
			myManager = new MyTrustManager();
			super.startClient(host, port, myManager);
		} catch (SslException ex) {
			failed("Unable to start SSL client " + ex.getMessage());
			retVal = false;
		}

		return retVal;
	}

	/**
	 * Reads the _sslConnection field of the base class; Demo polls this between console lines.
	 */
	public boolean isConnected() {
		return _sslConnection.isConnected();
	}

	@Override
	public void connected() {
		System.out.println("Successfully connected to server: " + _sslConnection.getAddress());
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
