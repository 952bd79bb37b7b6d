/*
 * Adds an OPSystemUpgrade object, written under the key OPSystemUpgrade, to the fields of
 * GeneralRequest. DeviceUpdater.beginUpgrade builds one with Start and System and sends its string
 * form as the start request.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.update;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is used to serialize a system upgrade request.<br>
 * *    "OPSystemUpgrade" : {"Action" : "Start", "Type" : "System"}
 * 
 */

public class SystemUpgradeRequest extends GeneralRequest
{
	@SerializedName("OPSystemUpgrade")
	@Expose
	protected OPSystemUpgrade _opSystemUpgrade = null;

	public SystemUpgradeRequest()
	{
		super();
	}

	/**
	 * Java still runs the no-argument GeneralRequest constructor implicitly before this
	 * assignment.
	 */
	public SystemUpgradeRequest( OPSystemUpgrade opSystemUpgrade )
	{
		_opSystemUpgrade = opSystemUpgrade;
	}

	public OPSystemUpgrade getOpSystemUpgrade()
	{
		return _opSystemUpgrade;
	}

	public void setOpSystemUpgrade( OPSystemUpgrade opSystemUpgrade )
	{
		_opSystemUpgrade = opSystemUpgrade;
	}
}
