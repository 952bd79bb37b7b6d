/*
 * Holds the Action and Type values of a system upgrade operation, and the annotations map each
 * field to that JSON key for Gson. SystemUpgradeRequest nests it, and DeviceUpdater fills it with
 * Start and System.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is used to serialize a system upgrade operation.<br>
 * *    {
        "Action" : "Start",
        "Type" : "System" }
 *             
 * 
 */

public class OPSystemUpgrade
{
	@SerializedName("Action")
	@Expose
	protected String _action;

	@SerializedName("Type")
	@Expose
	protected String _type;
	

	/**
	 * Both fields stay null until a setter supplies them.
	 */
	public OPSystemUpgrade()
	{
		_action = null;
		_type = null;
	}

	public OPSystemUpgrade( String action, String type )
	{
		_action = action;
		_type = type;
	}
	
	public String getAction()
	{
		return (_action);
	}

	public void setAction( String action )
	{
		_action = action;
	}
	
	public String getType()
	{
		return (_type);
	}

	public void setType( String type )
	{
		_type = type;
	}
}
