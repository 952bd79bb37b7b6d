package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

//-----------------------------------------------------
// Classe publica: LoginRequest
//
/**
 * Classe responsavel pela interface de entrada que especifica o gerenciamento
 * geral por usuario
 * <p>
 * Deriva de GeneralRequest
 * <p>
 * 
 * @see GeneralRequest
 * @see GeneralResponse
 *          <p>
 */
public class LoginRequest extends GeneralRequest {

	// Atributos protegidos
	@SerializedName("EncryptType")
	@Expose
	protected String _encryptType = "GIGA";
	/**
	 * The SerializedName strings are the exact keys sent to the DVR, so renaming them changes the
	 * message.
	 */
	@SerializedName("LoginType")
	@Expose
	protected String _loginType = "DVRIP-Web";
	/**
	 * This initial value is replaced in the constructor unless encryption throws.
	 */
	@SerializedName("PassWord")
	@Expose
	protected String _passWord = "tlJwpbo6";
	/**
	 * The constructor always overwrites this, even with null.
	 */
	@SerializedName("UserName")
	@Expose
	protected String _userName = "admin";

	//-----------------------------------------------------
	// Metodo publico: Construtor
	//
	/**
	 * @throws UnsupportedEncodingException
	 * 
	 */
	public LoginRequest(String user, String password, String prefix, String loginType) throws UnsupportedEncodingException {
		try {
			// A login carries no request name or session id, because the session id comes from the
			// login reply.
			this._name = null;
			this._sessionId = null;
			this._userName = user;
			// The password is sent as the XMUtils result of prefix plus password with "MD5", not
			// as plain text. If the algorithm is unavailable, the exception is printed, the
			// constructor still completes, and _passWord keeps its initial value.
			this._passWord = br.com.renvivia.ggatlib.ggxmapi.XMUtils.encryptPassword(prefix, password, "MD5");
			// The value is stored as given, usually Authenticator.LOGIN_WEB or LOGIN_UPGRADE. It
			// is not checked.
			this._loginType = loginType;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	//-----------------------------------------------------
	// Metodo publico: getEncryptType
	//
	/**
	 * Tipo de criptografia da senha
	 * <p>
	 * 
	 * @return tipo de criptografia
	 */
	public String getEncryptType() {
		return _encryptType;
	}

	//-----------------------------------------------------
	// Metodo publico: setEncryptType
	//
	/**
	 * Define o tipo de criptografia da senha
	 * <p>
	 * 
	 * @param encryptType
	 *            novo tipo de criptografia
	 */
	public void setEncryptType(String encryptType) {
		// The constructor never sets this, so every login sends the initial value unless this
		// setter is called.
		this._encryptType = encryptType;
	}

	//-----------------------------------------------------
	// Metodo publico: getLoginType
	//
	/**
	 * Tipo de sessao
	 * <p>
	 * 
	 * @return tipo de sessao
	 */
	public String getLoginType() {
		return _loginType;
	}

	//-----------------------------------------------------
	// Metodo publico: setLoginType
	//
	/**
	 * Define o tipo de sessao a ser usada
	 * <p>
	 * 
	 * @param loginType
	 *            novo tipo de sessao
	 * @see Authenticator
	 */
	public void setLoginType(String loginType) {
		this._loginType = loginType;
	}

	//-----------------------------------------------------
	// Metodo publico: getPassWord
	//
	/**
	 * Senha
	 * <p>
	 * 
	 * @return a senha
	 */
	public String getPassWord() {
		return _passWord;
	}

	//-----------------------------------------------------
	// Metodo publico: setPassWord
	//
	/**
	 * Define nova senha
	 * <p>
	 * 
	 * @param passWord
	 *            nova senha
	 */
	public void setPassWord(String passWord) {
		// Stores the value as given with no encryption, unlike the constructor. The caller must
		// pass an already encrypted value.
		this._passWord = passWord;
	}

	//-----------------------------------------------------
	// Metodo publico: getUserName
	//
	/**
	 * Nome de usuario
	 * <p>
	 * 
	 * @return nome do usuario
	 */
	public String getUserName() {
		return _userName;
	}

	//-----------------------------------------------------
	// Metodo publico: setUserName
	//
	/**
	 * Define o nome do usuario
	 * <p>
	 * 
	 * @param userName
	 *            novo nome de usuario
	 */
	public void setUserName(String userName) {
		this._userName = userName;
	}

}
