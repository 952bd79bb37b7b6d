/*
 * Holds the name and session ID of a JSON request under the keys "Name" and "SessionID", and
 * toString renders it as JSON through JsonUtils. The session ID is kept as a string, and the int
 * accessors convert it with HexUtils.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages;

import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//
//
// CLASS : General Request
//
//
public class GeneralRequest {

	// --------------------------------------------------------------------------------------------------
	// FIELDS WITH ANNOTATIONS
	@SerializedName("Name")
	@Expose
	protected String _name = null;

	@SerializedName("SessionID")
	@Expose
	protected String _sessionId = null;

	// END FIELDS
	// --------------------------------------------------------------------------------------------------

	public GeneralRequest() {
	};

	public GeneralRequest(String name, String sessionId) {
		_name = name;
		_sessionId = sessionId;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getSessionId() {
		return _sessionId;
	}

	/**
	 * Passes the stored string to HexUtils unchanged, including any "0x" prefix that
	 * setIntSessionId adds.
	 */
	public Integer getIntSessionId() {
		return HexUtils.stringToInt(_sessionId);
	}

	public void setSessionId(String sessionId) {
		_sessionId = sessionId;
	}

	public void setIntSessionId(Integer sessionId) {
		// The "0x" prefix becomes part of the stored string, so it also appears in the JSON.
		_sessionId = "0x" + HexUtils.intToString(sessionId);
	}

	@Override
	public String toString() {
		return JsonUtils.toJson(this, true);
	}
}
