/*
 * Adds an OPMachine object, written under the key OPMachine, to the fields of GeneralRequest.
 * DeviceUpdater.doReboot sets it to a Reboot action and sends the request's string form.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.update;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is used to serialize a reboot request.<br>
 * *    "OPMachine" : {"Action" : "Reboot"}
 * 
 */

public class RebootRequest extends GeneralRequest
{
	@SerializedName("OPMachine")
	@Expose
	OPMachine _opMachine = null;

	public RebootRequest()
	{
		super();
	}

	/**
	 * Java still runs the no-argument GeneralRequest constructor implicitly before this
	 * assignment.
	 */
	public RebootRequest( OPMachine opMachine )
	{
		_opMachine = opMachine;
	}

	public OPMachine getOpMachine()
	{
		return _opMachine;
	}

	public void setOpMachine( OPMachine opMachine )
	{
		_opMachine = opMachine;
	}
}
