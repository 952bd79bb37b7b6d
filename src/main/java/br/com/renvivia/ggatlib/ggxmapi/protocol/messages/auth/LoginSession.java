package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.Session;

import java.net.Socket;

//-----------------------------------------------------
// Classe publica: LoginSession
//
/**
 * CLasse LoginSession.
 * <p>
 * Sessao de login com o DVR, derivada de Session.
 * <p>
 * 
 */
public class LoginSession extends Session {

	// Atributos protegidos
	protected String _ip = null;
	/**
	 * Stays 0 only until the constructor assigns the caller's port, which may be null.
	 */
	protected Integer _port = 0;
	protected String[] _channelTitles = null;

	//-----------------------------------------------------
	// Metodo publico: Construtor
	//
	public LoginSession(String ip, Integer port, Authenticator authenticator) {
		// Requires a successful prior login. If login returned null with no reply, or after
		// logout, getLoginResponse is null and this throws NullPointerException.
		super(authenticator.getLoginResponse().getIntSessionId(), authenticator);
		this._ip = ip;
		this._port = port;
	}

	//-----------------------------------------------------
	// Metodo publico: getAuthenticator
	//
	public final Authenticator getAuthenticator() {
		return _authenticator;
	}

	//-----------------------------------------------------
	// Metodo publico: getGeneralSocket
	//
	public final Socket getGeneralSocket() {
		// Not a separate connection. It is the authenticator's socket, shared with it and with
		// Configurator.
		return _authenticator.getGeneralSocket();
	}

	//-----------------------------------------------------
	// Metodo publico: getIp
	//
	public final String getIp() {
		return _ip;
	}

	//-----------------------------------------------------
	// Metodo publico: getPort
	//
	public final Integer getPort() {
		return _port;
	}

	//-----------------------------------------------------
	// Metodo publico: finalize
	//
	@Override
	protected void finalize() throws Throwable {
		// Keep-alives are stopped after the superclass finalizer runs. System.gc only requests a
		// collection.
		super.finalize();
		stopKeepAlives();
		System.gc();
	}

	//-----------------------------------------------------
	// Metodo publico: setChannelTitles
	//
	public void setChannelTitles(String[] channelTitles) {
		// Stores the array reference as given, without copying.
		this._channelTitles = channelTitles;
	}

	//-----------------------------------------------------
	// Metodo publico: getChannelTitles
	//
	public final String[] getChannelTitles() {
		return _channelTitles;
	}

}
