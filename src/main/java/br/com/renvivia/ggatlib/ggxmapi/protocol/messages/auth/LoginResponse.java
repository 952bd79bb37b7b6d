package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//-----------------------------------------------------
// Classe publica: LoginResponse
//
/**
 * Classe responsavel pela interface de saida que especifica o gerenciamento
 * geral por usuario
 * <p>
 * Deriva de GeneralResponse
 * <p>
 * 
 * @see GeneralRequest
 * @see GeneralResponse
 * 
 */
public class LoginResponse extends GeneralResponse {
	// Atributos protegidos
	@SerializedName("AliveInterval")
	@Expose
	protected String _aliveInterval = "";
	/**
	 * These fields keep the received text unchanged. Only AliveInterval is converted, and only
	 * when its getter is called.
	 */
	@SerializedName("ChannelNum")
	@Expose
	protected String _channelNum = "";
	@SerializedName("DeviceType")
	@Expose
	protected String _deviceType = "";
	@SerializedName("ExtraChannel")
	@Expose
	protected String _extraChannel = "";

	//-----------------------------------------------------
	// Metodo publico: Construtor
	//
	public LoginResponse() {
	}

	//-----------------------------------------------------
	// Metodo publico: Construtor
	//
	public LoginResponse(String aliveInterval, String channelNum, String deviceType, String extraChannel) {
		// Values are stored as given, without parsing or null checks.
		this._aliveInterval = aliveInterval;
		this._channelNum = channelNum;
		this._deviceType = deviceType;
		this._extraChannel = extraChannel;
	}

	//-----------------------------------------------------
	// Metodo publico: getAliveInterval
	//
	/**
	 * Obtem o tempo de intervalo entre PINGs no servidor
	 * 
	 * @return intervalo (convertido da string recebida)
	 * 
	 */
	public long getAliveInterval() {
		// Parses the received text. For example, "20" gives 20. The initial "" or any non-numeric
		// text throws NumberFormatException. A null field throws as well.
		return Long.valueOf(_aliveInterval);
	}

	//-----------------------------------------------------
	// Metodo publico: getChannelNum
	//
	/**
	 * Obtem a quantidade de canal cadastrados
	 * <p>
	 * 
	 * @return channel num
	 * 
	 */
	public String getChannelNum() {
		// The count stays text. Callers must parse it themselves.
		return _channelNum;
	}

	//-----------------------------------------------------
	// Metodo publico: getDeviceType
	//
	/**
	 * Obtem a descricao do tipo de dispositivo
	 * 
	 * @return tipo de dispositivo
	 */
	public String getDeviceType() {
		return _deviceType;
	}

	//-----------------------------------------------------
	// Metodo publico: getExtraChannel
	//
	public String getExtraChannel() {
		return _extraChannel;
	}
}
