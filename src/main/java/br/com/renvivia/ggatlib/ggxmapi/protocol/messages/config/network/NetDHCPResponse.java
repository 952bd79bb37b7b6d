/*
 * Reads the NetWork.NetDHCP key of a reply into an array of NetDHCP, one element per JSON array
 * entry, next to the GeneralResponse fields.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetDHCPResponse extends GeneralResponse
{	
	/**
	 * Null when the reply has no such key, while an empty JSON array yields a zero-length array,
	 * so callers should check for both.
	 */
	@SerializedName("NetWork.NetDHCP")
	@Expose
	protected NetDHCP[] _networkNetDhcp = null;

	public NetDHCPResponse()
	{
		super();
	}

	public NetDHCPResponse(NetDHCP[] networkNetDhcp)
	{
		super();
		_networkNetDhcp = networkNetDhcp;
	}

	public NetDHCP[] getNetworkNetDhcp()
	{
		return _networkNetDhcp;
	}

	public void setNetworkNetDhcp(NetDHCP networkNetDhcp[])
	{
		this._networkNetDhcp = networkNetDhcp;
	}
}
