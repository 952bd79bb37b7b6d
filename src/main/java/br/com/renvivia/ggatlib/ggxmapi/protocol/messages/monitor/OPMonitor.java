/*
 * Holds the operation part of a monitor request: an action string under the JSON key Action and a
 * Parameter object under the key Parameter. Monitor.buildRequestData fills the action with the
 * MonitorActions value and fills the parameters with the channel settings. The no-argument
 * constructor leaves both fields null, and the setters accept any value, including null.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.monitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * Monitor information class.
 *
 */
public class OPMonitor {
	@SerializedName("Action")
	@Expose
	private String _action = null;
	@SerializedName("Parameter")
	@Expose
	private Parameter _params = null;
	
	//----------------------------------------------------------------------------------------------
	// Constructors
	//----------------------------------------------------------------------------------------------

	public OPMonitor() {
	}

	//----------------------------------------------------------------------------------------------

	public OPMonitor(String action, Parameter params) {
		_action = action;
		_params = params;
	}

	//----------------------------------------------------------------------------------------------
	// Public methods
	//----------------------------------------------------------------------------------------------

	public String getAction() {
		return _action;
	}

	public void setAction(String action) {
		_action = action;
	}

	public Parameter getParams() {
		return _params;
	}

	public void setParams(Parameter params) {
		_params = params;
	}
}
