/*
 * One DHCP entry as a JSON object: an Enable flag and the name of the interface it applies to.
 * NetDHCPRequest and NetDHCPResponse carry arrays of these.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetDHCP
{
	/**
	 * Starts false, so an entry read without an Enable key counts as disabled.
	 */
	@SerializedName("Enable")
	@Expose
	protected Boolean _enable = false;
	
	@SerializedName("Interface")
	@Expose
	protected String _interface = null;
	
	public NetDHCP()
	{
		super();
	}
	
	public NetDHCP(
		Boolean enable,
		String networkInterface)
	{
		super();
		_enable = enable;
		_interface = networkInterface;
	}

	public Boolean getEnable()
	{
		return _enable;
	}

	public void setEnable(Boolean enable)
	{
		this._enable = enable;
	}

	public String getInterface()
	{
		return _interface;
	}

	public void setInterface(String networkInterface)
	{
		this._interface = networkInterface;
	}
}
