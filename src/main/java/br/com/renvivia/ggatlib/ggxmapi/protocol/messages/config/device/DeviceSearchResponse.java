package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.device;

import br.com.renvivia.ggatlib.ggutils.JsonUtils;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network.NetCommon;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network.v2.NetCommon_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the broadcast device search. Gson reads the network block from the NetWork.NetCommon
 * key.
 */
public class DeviceSearchResponse extends GeneralResponse {
	
	public enum ProtocolVersion
	{
		V1_ORIG,
		V2_NEW_IPCS
	}
	
	@SerializedName("NetWork.NetCommon")
	@Expose
	protected NetCommon_v2 _netCommon = null;
	
	/**
	 * This field has no Gson annotations. Only the NetCommon_v2 constructor and setter switch it
	 * to V2_NEW_IPCS.
	 */
	private ProtocolVersion _protocolVersion = ProtocolVersion.V1_ORIG;

	public DeviceSearchResponse() {
	}

	public DeviceSearchResponse(NetCommon netCommon) {
		// A plain NetCommon is copied into a NetCommon_v2 through its JSON keys, leaving the v2
		// fields null. The version stays V1_ORIG.
		_netCommon = (netCommon instanceof NetCommon_v2) ? (NetCommon_v2) netCommon : JsonUtils.fromJson(JsonUtils.toJson(netCommon, false), NetCommon_v2.class);
	}
	
	public DeviceSearchResponse(NetCommon_v2 netCommon) {
		_netCommon = netCommon;
		_protocolVersion = ProtocolVersion.V2_NEW_IPCS;
	}

	public NetCommon getNetCommon()
	{
		return _netCommon;
	}

	public void setNetCommon(NetCommon netCommon)
	{
		// The overload is picked by the argument's static type, so a NetCommon_v2 held as
		// NetCommon comes here and leaves the version unchanged. A plain NetCommon is copied as in
		// the NetCommon constructor.
		this._netCommon = (netCommon instanceof NetCommon_v2) ? (NetCommon_v2) netCommon : JsonUtils.fromJson(JsonUtils.toJson(netCommon, false), NetCommon_v2.class);
	}
	
	public NetCommon_v2 getNetCommon_v2()
	{
		return _netCommon;
	}

	public void setNetCommon(NetCommon_v2 netCommon)
	{
		this._netCommon = netCommon;
		_protocolVersion = ProtocolVersion.V2_NEW_IPCS;
	}
	
	public final ProtocolVersion getProtocolVersion()
	{
		return _protocolVersion;
	}

	public final void setProtocolVersion(ProtocolVersion protocolVersion)
	{
		_protocolVersion = protocolVersion;
	}
	
	@Override
	public String toString() {
		return JsonUtils.toJson(this, true);
	}
}
