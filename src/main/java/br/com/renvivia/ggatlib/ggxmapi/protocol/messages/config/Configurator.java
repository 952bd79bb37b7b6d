package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.MessageBase;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.channel.ChannelTitleResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.AHDEncodeLResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.EncodeCapabilityResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.SimplifyEncode;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.SimplifyEncodeRequest;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder.SimplifyEncodeResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general.GeneralInfo;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general.GeneralInfoRequest;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general.GeneralInfoResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general.GeneralLocation;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general.GeneralLocationRequest;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general.GeneralLocationResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network.NetCommonResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network.NetDHCP;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network.NetDHCPRequest;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network.NetDHCPResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network.NetNTP;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network.NetNTPRequest;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.SystemFunctionResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.SystemInfoResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.time.TimeSettingRequest;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.time.TimeZone;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.time.TimeZoneRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

//-----------------------------------------------------
// Classe publica: Configurator
//
/**
 * CLasse Configurator.
 * 
 * 
 */
public final class Configurator extends MessageBase {
	// Atributos privados estaticos
	private static br.com.renvivia.ggatlib.ggxmapi.XMApiLogger log = br.com.renvivia.ggatlib.ggxmapi.XMApiLogger.getLogger();
	// Atributos
	private LoginSession _session = null;

	//-----------------------------------------------------
	// Metodo publico: Construtor
	//
	/**
	 * Construtor da classe Configurator
	 * 
	 * @param session
	 *            sessao de login previamente criada (logada e com sessao ativa)
	 */
	public Configurator(LoginSession session) {
		// Checked only when assertions are enabled. Otherwise a null session fails on the first
		// request.
		assert session != null;
		this._session = session;
	}

	//-----------------------------------------------------
	// Metodo publico: getSession
	//
	/**
	 * Obtem a sessao de login ativa
	 * 
	 * @return sessao de login ativa
	 */
	public final LoginSession getSession() {
		return _session;
	}

	//-----------------------------------------------------
	// Metodo privado: getConfig
	//
	/**
	 * Tenta obter a configuracao do servidor DVR
	 * 
	 * @param aConfigName
	 *            Nome da configuracao (ex.: EncodeCapability)
	 * @param aMessageCode
	 *            Codigo do tipo de mensagem
	 * @param aResponseClazz
	 *            classe de resposta
	 * @return objeto com a resposta
	 * @throws IOException
	 */
	private GeneralResponse getConfig(String aConfigName, br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode aMessageCode, Class<?> aResponseClazz) throws IOException {
		GeneralRequest request = new GeneralRequest();
		GeneralResponse response = null;

		request.setName(aConfigName);
		// The session must still be logged in. This id comes from the login reply that
		// LoginSession captured.
		request.setIntSessionId(_session.getSessionId());
		String data = request.toString();
		// The session id goes both in the JSON body and in the send argument. The two must match.
		byte[] recvBytes = send(true, true, 0, aMessageCode, data.getBytes("UTF-8"), _session.getGeneralSocket(), _session.getSessionId());
		// A reply with a non-OK code is logged but still returned, not replaced by null. Callers
		// must check getReturnCode. Null means no bytes were received or parsing failed.
		if (recvBytes != null) {
			response = parseResponse(recvBytes, aResponseClazz);
			if (response == null || response.getReturnCode() != br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes.OK.getValue()) {
				log.error(
						"<CFG-MSG>",
						"[GET-CONF]",
						String.format("Unable get config. Return code is ( %s ) - %s", (response != null ? response.getReturnCode() : "<null>"),
								(response != null ? br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes.toReturnCode(response.getReturnCode()).getDescription() : "<null>")));
			}
		}
		return response;
	}

	//-----------------------------------------------------
	// Metodo privado: getConfig
	//
	/**
	 * Tenta obter a configuracao do servidor DVR
	 * 
	 * @param aConfigName
	 *            Nome da configuracao
	 * @param aResponseClazz
	 *            classe de resposta
	 * @return objeto com a resposta
	 * @throws IOException
	 */
	private GeneralResponse getConfig(String aConfigName, Class<?> aResponseClazz) throws IOException {
		// Plain configuration reads use CONFIG_GET. Capability reads use other codes and call the
		// three-argument form.
		return getConfig(aConfigName, br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode.CONFIG_GET, aResponseClazz);
	}

	//-----------------------------------------------------
	// Metodo publico: setConfig
	//
	/**
	 * Tenta efetuar uma alteracao de uma configuracao no DVR.
	 * 
	 * @param aRequestData
	 *            string formatada (JSON format) para ser enviada ao DVR
	 * @param aMessageCode
	 *            Codigo do tipo de servicos a ser contatado
	 * @return objeto com a resposta
	 * @throws IOException
	 */
	public GeneralResponse setConfig(String aRequestData, br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode aMessageCode) throws IOException {
		GeneralResponse response = null;
		// The text is sent unchanged. It must already contain the config name and the session id,
		// as the typed setters below build them.
		byte[] recvBytes = send(true, true, 0, aMessageCode, aRequestData.getBytes("UTF-8"), _session.getGeneralSocket(), _session.getSessionId());
		if (recvBytes != null) {
			// Always parsed as GeneralResponse, whatever was set. Only the return code is
			// meaningful to callers.
			response = parseResponse(recvBytes, br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse.class);
			if (response == null || response.getReturnCode() != br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes.OK.getValue()) {
				log.error("<CFG-MSG>", "[SET-CONF]",
						String.format("Unable set config. Return code is: %s", (response != null ? response.getReturnCode() : "<null>")));
			}
		}
		// As in getConfig, a non-OK reply is returned, not null.
		return response;
	}

	//-----------------------------------------------------
	// Metodo publico: setConfig
	//
	/**
	 * Tenta efetuar uma alteracao de uma configuracao no DVR.
	 * 
	 * @param aRequestData
	 *            string formatada (JSON format) para ser enviada ao DVR
	 * @return objeto com a resposta
	 * @throws IOException
	 */
	public GeneralResponse setConfig(String aRequestData) throws IOException {
		// Default code for configuration writes. setTimeSetting uses another code.
		return setConfig(aRequestData, br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode.CONFIG_SET);
	}

	//-----------------------------------------------------
	// Metodo publico: getSystemInfo
	//
	/**
	 * Obter configuracao de sistema
	 * 
	 * @return Configuracao de sistema (SystemInfo)
	 * @throws IOException
	 */
	public SystemInfoResponse getSystemInfo() throws IOException {
		// The cast matches because the reply is parsed into the class passed in. A null result
		// passes through the cast unchanged.
		return (SystemInfoResponse) getConfig("SystemInfo", br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode.SYSINFO_REQ, SystemInfoResponse.class);
	}

	//-----------------------------------------------------
	// Metodo publico: getSystemFunction
	//
	/**
	 * Obter configuracao de funcoes de sistema
	 * 
	 * @return Configuracao de funcoes de sistema (SystemFunction)
	 * @throws IOException
	 */
	public SystemFunctionResponse getSystemFunction() throws IOException {
		// SystemFunction, EncodeCapability and AHDEncodeL are read with ABILITY_GET, not
		// CONFIG_GET.
		return (SystemFunctionResponse) getConfig("SystemFunction", br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode.ABILITY_GET, SystemFunctionResponse.class);
	}

	//-----------------------------------------------------
	// Metodo publico: getSimplifyEncode
	//
	/**
	 * Obter configuracao de Encoder simplificada
	 * 
	 * @return Configuracao de encoder (Simplify.Encode)
	 * @throws IOException
	 */
	public SimplifyEncodeResponse getSimplifyEncode() throws IOException {
		return (SimplifyEncodeResponse) getConfig("Simplify.Encode", SimplifyEncodeResponse.class);
	}

	//-----------------------------------------------------
	// Metodo publico: getEncodeCapability
	//
	/**
	 * Obter capabilidades de Encoder
	 * 
	 * @return Encoder Capability
	 * @throws IOException
	 */
	public EncodeCapabilityResponse getEncodeCapability() throws IOException {
		return (EncodeCapabilityResponse) getConfig("EncodeCapability", br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode.ABILITY_GET, EncodeCapabilityResponse.class);
	}

	//-----------------------------------------------------
	// Metodo publico: getNetDhcp
	//
	/**
	 * Obter configuracao de Network DHCP
	 * 
	 * @return Configuracao de DHCP (NetWork.NetDHCP)
	 * @throws IOException
	 */
	public NetDHCPResponse getNetDhcp() throws IOException {
		return (NetDHCPResponse) getConfig("NetWork.NetDHCP", NetDHCPResponse.class);
	}

	//-----------------------------------------------------
	// Metodo publico: getGeneralInfo
	//
	/**
	 * Obter informacoes gerais
	 * 
	 * @return informacoes gerais
	 * @throws IOException
	 */
	public GeneralInfoResponse getGeneralInfo() throws IOException {
		return (GeneralInfoResponse) getConfig("General.General", GeneralInfoResponse.class);
	}

	//-----------------------------------------------------
	// Metodo publico: getGeneralLocation
	//
	/**
	 * Obter informacoes gerais de localizacao
	 * 
	 * @return informacoes gerais
	 * @throws IOException
	 */
	public GeneralLocationResponse getGeneralLocation() throws IOException {
		return (GeneralLocationResponse) getConfig("General.Location", GeneralLocationResponse.class);
	}

	//-----------------------------------------------------
	// Metodo publico: getNetCommon
	//
	/**
	 * Obter informacoes gerais de rede (Interface)
	 * 
	 * @return Dados da interface de rede (NetCommon)
	 * @throws IOException
	 */
	public NetCommonResponse getNetCommon() throws IOException {
		return (NetCommonResponse) getConfig("NetWork.NetCommon", NetCommonResponse.class);
	}

	//-----------------------------------------------------
	// Metodo publico: getAHDEncodeL
	//
	/**
	 * Obter informacoes sobre AHD Encode
	 * 
	 * @return Dados de configuracao AHD Encode
	 * @throws IOException
	 */
	public AHDEncodeLResponse getAHDEncodeL() throws IOException {
		return (AHDEncodeLResponse) getConfig("AHDEncodeL", br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode.ABILITY_GET, AHDEncodeLResponse.class);
	}

	//-----------------------------------------------------
	// Metodo publico: getChannelTitle
	//
	/**
	 * Obter titulos dos canais
	 * 
	 * @return titulo dos canais (ChannelTitle)
	 * @throws IOException
	 */
	public ChannelTitleResponse getChannelTitle() throws IOException {
		// Channel titles have their own message code.
		return (ChannelTitleResponse) getConfig("ChannelTitle", br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode.CONFIG_CHANNELTILE_GET, ChannelTitleResponse.class);
	}

	//-----------------------------------------------------
	// Metodo publico: setSimplifyEncode
	//
	/**
	 * Tenta efetuar uma alteracao no Encoder (Simplify.Encode)
	 * 
	 * @return objeto com a resposta
	 * @throws IOException
	 */
	public GeneralResponse setSimplifyEncode(int channelNo, SimplifyEncode simplifyEncodes) throws IOException {
		SimplifyEncodeRequest request = new SimplifyEncodeRequest();
		// The name is set plainly and then rewritten below to add the channel index.
		request.setName("Simplify.Encode");
		request.setIntSessionId(_session.getSessionId());
		request.setSimplifyEncodes(simplifyEncodes);
		// replaceAll takes a regex, so the "." also matches any character. Every match in the JSON
		// is replaced, not only the name. The channel is written in lowercase hex: channel 10
		// becomes "Simplify.Encode.[a]" and channel 0 becomes "Simplify.Encode.[0]".
		String data = request.toString().replaceAll("Simplify.Encode", String.format("Simplify.Encode.[%x]", channelNo));
		return setConfig(data);
	}

	//-----------------------------------------------------
	// Metodo publico: setNetDHCP
	//
	/**
	 * Tenta efetuar uma alteracao do DHCP (NetWork.NetDHCP)
	 * 
	 * @return objeto com a resposta
	 * @throws IOException
	 */
	public GeneralResponse setNetDHCP(NetDHCP[] netDhcps) throws IOException {
		NetDHCPRequest request = new NetDHCPRequest();
		request.setName("NetWork.NetDHCP");
		request.setIntSessionId(_session.getSessionId());
		request.setNetworkNetDhcp(netDhcps);
		// The name matches the one used by getNetDhcp, so a value read can be written back.
		return setConfig(request.toString());
	}

	//-----------------------------------------------------
	// Metodo publico: setGeneralInformation
	//
	/**
	 * Tenta efetuar uma alteracao dos dados gerais (General.General)
	 * 
	 * @return objeto com a resposta
	 * @throws IOException
	 */
	public GeneralResponse setGeneralInformation(GeneralInfo generalInfo) throws IOException {
		GeneralInfoRequest request = new GeneralInfoRequest();
		request.setName("General.General");
		request.setIntSessionId(_session.getSessionId());
		request.setGeneralInfo(generalInfo);
		return setConfig(request.toString());
	}

	//-----------------------------------------------------
	// Metodo publico: setGeneralLocation
	//
	/**
	 * Tenta efetuar uma alteracao dos generalLocation (General.Location)
	 * 
	 * @return objeto com a resposta
	 * @throws IOException
	 */
	public GeneralResponse setGeneralLocation(GeneralLocation generalLocation) throws IOException {
		GeneralLocationRequest request = new GeneralLocationRequest();
		request.setName("General.Location");
		request.setIntSessionId(_session.getSessionId());
		request.setGeneralLocation(generalLocation);
		return setConfig(request.toString());
	}

	//-----------------------------------------------------
	// Metodo publico: setTimeSetting
	//
	/**
	 * Tenta efetuar uma alteracao da da data e hora (SYS_MANAGER Ability:
	 * OPTimeSetting )
	 * 
	 * @return objeto com a resposta
	 * @throws IOException
	 */
	public GeneralResponse setTimeSetting(Date newDate) throws IOException {
		// No zone appears in the pattern. The date is formatted in this JVM's default time zone,
		// for example "2001-02-03 04:05:06". SimpleDateFormat is not thread-safe, so a new one is
		// made per call.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		TimeSettingRequest request = new TimeSettingRequest();
		request.setName("OPTimeSetting");
		request.setIntSessionId(_session.getSessionId());
		request.setTimeSetting(fmt.format(newDate));
		// Time is set through SYSMANAGER_REQ with the name OPTimeSetting, not through CONFIG_SET.
		return setConfig(request.toString(), br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode.SYSMANAGER_REQ);
	}

	//-----------------------------------------------------
	// Metodo publico: setNetNTP
	//
	/**
	 * Tenta efetuar uma alteracao de NTP (NetWork.NetNTP)
	 * 
	 * @return objeto com a resposta
	 * @throws IOException
	 */
	public GeneralResponse setNetNTP(NetNTP netNTP) throws IOException {
		NetNTPRequest request = new NetNTPRequest();
		request.setName("NetWork.NetNTP");
		request.setIntSessionId(_session.getSessionId());
		request.setNetNTP(netNTP);
		return setConfig(request.toString());
	}

	//-----------------------------------------------------
	// Metodo publico: setTimeZone
	//
	/**
	 * Tenta efetuar uma alteracao de fuso horario (System.TimeZone)
	 * 
	 * @return objeto com a resposta
	 * @throws IOException
	 */
	public GeneralResponse setTimeZone(TimeZone timeZone) throws IOException {
		TimeZoneRequest request = new TimeZoneRequest();
		request.setName("System.TimeZone");
		request.setIntSessionId(_session.getSessionId());
		request.setTimeZone(timeZone);
		// The name here is System.TimeZone. This class has no getter that reads it back.
		return setConfig(request.toString());
	}
}
