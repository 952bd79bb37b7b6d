/*
 * Builds an outgoing monitor request from the inherited GeneralResponse fields for name, session
 * id and return code. It adds one OPMonitor object under the JSON key OPMonitor. The only
 * constructor needs all three values and sets the return code to null. Monitor passes the name
 * OPMonitor and the session id as text.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.monitor;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Monitor request information.
 *
 */
public class MonitorRequest
		extends GeneralResponse  {
	@SerializedName("OPMonitor")
	@Expose
	private OPMonitor _operation = null;

	//----------------------------------------------------------------------------------------------
	// Constructors
	//----------------------------------------------------------------------------------------------

	public MonitorRequest(String name,
			              OPMonitor operation,
	                      String sessionId) {

		// Field values.
		_returnCode = null;
		_name = name;
		_sessionId = sessionId;
		_operation = operation;
	}

	//----------------------------------------------------------------------------------------------
	// Public methods
	//----------------------------------------------------------------------------------------------

	public OPMonitor getOperation() {
		return _operation;
	}

	public void setOperation(OPMonitor operation) {
		_operation = operation;
	}
}
