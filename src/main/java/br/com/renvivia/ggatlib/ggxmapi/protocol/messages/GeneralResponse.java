/*
 * Holds the reply fields Name, Ret and SessionID. MessageBase.parseResponse casts whatever it
 * deserializes to this type, so reply classes must be this class or extend it. The session ID
 * stays a string as received, and getIntSessionId strips the hex prefix before converting it.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages;

import br.com.renvivia.ggatlib.ggutils.HexUtils;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//
//
// CLASS : General Response
//
//
public class GeneralResponse {

	// --------------------------------------------------------------------------------------------------
	// FIELDS WITH ANNOTATIONS
	@SerializedName("Name")
	@Expose
	protected String _name = null;

	/**
	 * Ret is 0 until a constructor, setter or deserialization assigns it.
	 */
	@SerializedName("Ret")
	@Expose
	protected Integer _returnCode = 0;

	@SerializedName("SessionID")
	@Expose
	protected String _sessionId = null;
	// END FIELDS
	// --------------------------------------------------------------------------------------------------

	public GeneralResponse() {
	};

	public GeneralResponse(String name, Integer returnCode, String sessionId) {
		_name = name;
		_returnCode = returnCode;
		_sessionId = sessionId;
	}

	public String getName() {
		return _name;
	}

	public Integer getReturnCode() {
		return _returnCode;
	}

	public Integer getIntSessionId() {
		// replaceAll removes every "0x" or "0X" in the string, not just a leading one, so "0x1A"
		// becomes "1A"; _sessionId must be non-null here.
		return HexUtils.stringToInt(_sessionId.replaceAll("0(x|X)", ""));
	}

	public void setName(String name) {
		_name = name;
	}

	public void setReturnCode(Integer returnCode) {
		_returnCode = returnCode;
	}

	/**
	 * Stores the given string unchanged, with no number conversion.
	 */
	public void setIntSessionId(String sessionId) {
		_sessionId = sessionId;
	}

	public final String getSessionId() {
		return _sessionId;
	}

	public final void setSessionId(String sessionId) {
		_sessionId = sessionId;
	}

	@Override
	public String toString() {
		return JsonUtils.toJson(this, true);
	}
}
