/*
 * Wraps an array of NetDHCP entries under the key NetWork.NetDHCP as a request built on
 * GeneralRequest.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetDHCPRequest extends GeneralRequest
{	
	/**
	 * The caller's array is stored, not copied. Changes to its elements made before serialization
	 * show up in the message, and the field stays null until set.
	 */
	@SerializedName("NetWork.NetDHCP")
	@Expose
	protected NetDHCP[] _networkNetDhcp = null;

	public NetDHCPRequest()
	{
		super();
	}

	public NetDHCPRequest(NetDHCP[] networkNetDhcp)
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
