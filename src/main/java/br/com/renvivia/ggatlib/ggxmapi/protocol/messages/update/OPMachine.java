package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is used to serialize a machine operation.<br>
 * *    {"Action" : "Reboot"}
 * 
 */

public class OPMachine
{
	@SerializedName("Action")
	@Expose
	protected String _action;


	public OPMachine()
	{
		_action = null;
	}

	public OPMachine( String action )
	{
		_action = action;
	}

	public String getAction()
	{
		return (_action);
	}

	public void setAction( String action )
	{
		_action = action;
	}
}
