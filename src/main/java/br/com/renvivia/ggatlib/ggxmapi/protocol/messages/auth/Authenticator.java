package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.MessageBase;

import java.io.IOException;
import java.net.Socket;

//-----------------------------------------------------
// Classe publica: Authenticator
//
/**
 * CLasse Authenticator.
 * <p>
 * Classe responsavel pela autenticacao no DVR
 * 
 */
public final class Authenticator extends MessageBase {
	// Atributos privados estaticos
	private static br.com.renvivia.ggatlib.ggxmapi.XMApiLogger log = br.com.renvivia.ggatlib.ggxmapi.XMApiLogger.getLogger();
	// Atributos privados
	private java.net.Socket _generalSocket = null;
	/**
	 * Holds the last parsed login reply. login sets it, even when the return code is not OK.
	 * logout clears it.
	 */
	private LoginResponse _loginResponse = null;
	// Atributos publicos
	public static final String LOGIN_WEB = "DVRIP-Web";
	/**
	 * Accepted values for the loginType argument of login. LoginRequest sends the string
	 * unchanged.
	 */
	public static final String LOGIN_UPGRADE = "DVRIP-Upgrade";

	//-----------------------------------------------------
	// Metodo publico: Construtor
	//
	public Authenticator(java.net.Socket aGeneralSocket) {
		// The socket is supplied by the caller and not opened here. Every request from this class
		// goes over it, and finalize closes it.
		this._generalSocket = aGeneralSocket;
	}

	//-----------------------------------------------------
	// Metodo publico: Login (sincrono)
	//
	/**
	 * Realiza login no DVR<p> usuario/senha passados como parametro, GIGA +
	 * MD5.
	 * 
	 * 
	 * @param user
	 *            Nome de usuario
	 * @param password
	 *            Senha
	 * @param prefix
	 *            Prefixo da senha, usado na criptografia da senha
	 * @param loginType
	 *            Especifica se esta sendo realizado o login em uma sessao Web
	 *            ou nao
	 * @return resposta do login, ou null se falhou
	 */
	public LoginResponse login(String user, String password, String prefix, String loginType) throws IOException {
		LoginRequest request = new LoginRequest(user, password, prefix, loginType);
		String data = request.toString();
		byte[] recvBytes = null;
		// Session id 0 is passed because no session exists before login.
		recvBytes = send(true, false, 0, br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode.LOGIN_REQ, data.getBytes("UTF-8"), _generalSocket, 0);
		if (recvBytes != null) {
			// The field is assigned before the return code is checked. So after a refused login,
			// getLoginResponse still returns that refused reply, while this method returns null.
			_loginResponse = (LoginResponse) parseResponse(recvBytes, LoginResponse.class);
			if (_loginResponse != null && _loginResponse.getReturnCode() == br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes.OK.getValue()) {
				return _loginResponse;
			}
			// A null return covers two cases: no bytes received, and a reply that was not parsed
			// or not OK. Only the second case is logged.
			log.error("<AUTH-MSG>", "[LOGIN]", String.format("Unable to login. Return code is: %s", (_loginResponse != null ? _loginResponse.getReturnCode() : "<null>")));
		}
		return null;
	}

	//-----------------------------------------------------
	// Metodo publico: Logout (sincrono)
	//
	/**
	 * Deslogar sessao atual
	 * 
	 * @param sessionId
	 *            sessionId (assinado int) de uma sessao ativa
	 * @return Pacote de resposta ao logout, se deu certo
	 * 
	 */
	public GeneralResponse logout(Integer sessionId) throws IOException {
		GeneralRequest request = new GeneralRequest();
		request.setIntSessionId(sessionId);
		String data = request.toString();
		byte[] recvBytes = null;
		recvBytes = send(true, false, 0, br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode.LOGOUT_REQ, data.getBytes("UTF-8"), _generalSocket, sessionId);
		GeneralResponse response = null;
		// Session data is dropped before the reply is examined. It stays cleared even if logout
		// fails or no reply arrives.
		_loginResponse = null;
		if (recvBytes != null) {
			response = parseResponse(recvBytes, GeneralResponse.class);
			if (response != null && response.getReturnCode() == br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes.OK.getValue()) {
				return response;
			}
			log.error("<AUTH-MSG>", "[LOGOUT]", String.format("Unable to logout. Return code is: %s", (response != null ? response.getReturnCode() : "<null>")));
		}
		return null;
	}

	//-----------------------------------------------------
	// Metodo publico: KeepAlive (sincrono)
	//
	/**
	 * Enviar um PING para o DVR
	 * 
	 * @param sessionId
	 *            Sessao atual
	 * @param waitResponse
	 *            Se deve aguardar a resposta do DVR
	 * @return Pacote de resposta (nao sempre usado)
	 * 
	 */
	public GeneralResponse keepAlive(Integer sessionId, boolean waitResponse) throws IOException {
		GeneralRequest request = new GeneralRequest();
		request.setName("KeepAlive");
		request.setIntSessionId(sessionId);
		String data = request.toString();
		byte[] recvBytes = null;
		// The first argument follows waitResponse here, where login and logout always pass true.
		// Without received bytes this returns null and logs nothing.
		recvBytes = send(waitResponse, false, 0, br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode.KEEPALIVE_REQ, data.getBytes("UTF-8"), _generalSocket, sessionId);
		if (recvBytes != null) {
			GeneralResponse response = parseResponse(recvBytes, GeneralResponse.class);
			if (response != null && response.getReturnCode() == br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes.OK.getValue()) {
				// %08X prints the id as 8 hex digits. For example, 42 prints as 0x0000002A and -1
				// as 0xFFFFFFFF.
				log.debug("<AUTH-MSG>", "[K-ALIVE]", String.format("KEEP ALIVE SessionID: 0x%08X, IP: %s", sessionId, _generalSocket.getInetAddress()
						.getHostAddress()));
				return response;
			}
			log.error("<AUTH-MSG>", "[K-ALIVE]", String.format("Unable to keepAlive. Return code is: %s", (response != null ? response.getReturnCode() : "<null>")));
		}
		return null;
	}

	//-----------------------------------------------------
	// Metodo publico: getGeneralSocket
	//
	/**
	 * Obtem o socket de conexao do login (um socket de controle para o servico
	 * lowlevel)
	 * 
	 * @return socket de login
	 */
	public final Socket getGeneralSocket() {
		return _generalSocket;
	}

	//-----------------------------------------------------
	// Metodo publico: getLoginResponse
	//
	/**
	 * Obtem a informacoes de sessao atual
	 * <p>
	 * 
	 * @return Sessao atual
	 */
	public final LoginResponse getLoginResponse() {
		return _loginResponse;
	}

	//-----------------------------------------------------
	// Metodo publico: finalize
	//
	@Override
	protected void finalize() {
		try {
			super.finalize();
			// This closes the shared socket, including for any LoginSession that still reads it
			// through getGeneralSocket. Any Throwable, including one from a null socket, is
			// printed and not rethrown.
			_generalSocket.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
