/*
 * Response that reads one NetCommon from the key NetWork.NetCommon, next to the GeneralResponse
 * fields.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetCommonResponse extends GeneralResponse
{
	/**
	 * The dotted key is matched whole. The field stays null when the reply does not contain it.
	 */
	@SerializedName("NetWork.NetCommon")
	@Expose
	protected NetCommon _netCommon = null;

	public NetCommonResponse()
	{
		super();
	}

	public NetCommonResponse(NetCommon netCommon)
	{
		super();
		_netCommon = netCommon;
	}

	public NetCommon getNetCommon()
	{
		return _netCommon;
	}

	public void setNetCommon(NetCommon netCommon)
	{
		this._netCommon = netCommon;
	}
}
