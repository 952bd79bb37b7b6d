/*
 * Wraps one NetNTP as the body of a request under the key NetWork.NetNTP, on top of
 * GeneralRequest.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetNTPRequest extends GeneralRequest
{	
	/**
	 * The dotted name is one JSON key, not a path. The field is null until set.
	 */
	@SerializedName("NetWork.NetNTP")
	@Expose
	protected NetNTP _netNTP = null;

	public NetNTPRequest()
	{
		super();
	}

	public NetNTPRequest(NetNTP netNTP)
	{
		super();
		_netNTP = netNTP;
	}

	public final NetNTP getNetNTP()
	{
		return _netNTP;
	}

	public final void setNetNTP(NetNTP value)
	{
		this._netNTP = value;
	}
}
