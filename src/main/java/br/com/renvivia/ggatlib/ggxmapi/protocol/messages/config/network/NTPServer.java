/*
 * Describes one time server as a JSON object: name, address and port, an optional user name and
 * password, and an Anonymity flag. NetNTP holds one instance under the key Server.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NTPServer
{
	@SerializedName("Name")
	@Expose
	protected String _name = null;

	@SerializedName("UserName")
	@Expose
	protected String _username = null;

	@SerializedName("Password")
	@Expose
	protected String _password = null;

	@SerializedName("Port")
	@Expose
	protected Integer _port = 0;

	@SerializedName("Address")
	@Expose
	protected String _address = null;

	/**
	 * Anonymity starts false. No code here ties it to whether UserName and Password are filled, so
	 * the flag and the credentials may disagree.
	 */
	@SerializedName("Anonymity")
	@Expose
	protected Boolean _anonymity = false;

	/**
	 * Leaves Port at 0, Anonymity at false and the strings at null until Gson or the setters fill
	 * them.
	 */
	public NTPServer()
	{
		super();
	}

	/**
	 * Stores each argument as given; a null port or anonymity replaces the 0 or false default.
	 */
	public NTPServer(
		String name,
		String username,
		String password,
		Integer port,
		String address,
		Boolean anonymity)
	{
		super();
		_name = name;
		_username = username;
		_password = password;
		_port = port;
		_address = address;
		_anonymity = anonymity;
	}

	public final String getName()
	{
		return _name;
	}

	public final void setName(String value)
	{
		_name = value;
	}

	public final String getUsername()
	{
		return _username;
	}

	public final void setUsername(String value)
	{
		_username = value;
	}

	public final String getPassword()
	{
		return _password;
	}

	public final void setPassword(String value)
	{
		_password = value;
	}

	public final Integer getPort()
	{
		return _port;
	}

	public final void setPort(Integer value)
	{
		_port = value;
	}

	public final String getAddress()
	{
		return _address;
	}

	public final void setAddress(String value)
	{
		_address = value;
	}

	public final Boolean getAnonymity()
	{
		return _anonymity;
	}

	public final void setAnonymity(Boolean value)
	{
		_anonymity = value;
	}
}
