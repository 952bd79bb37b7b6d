/*
 * Holds two mask strings that Gson maps through the field annotations to the JSON keys AHDLMask
 * and AHDMMask. The masks are stored and returned as given, with no parsing or checks.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AHDEncodeL {

	@SerializedName("AHDLMask")
	@Expose
	protected String _aHDLMask = null;
	
	@SerializedName("AHDMMask")
	@Expose
	protected String _aHDMMask = null;
	
	public AHDEncodeL() {
		super();
	}
	
	/**
	 * Arguments map in order: the first goes to AHDLMask and the second to AHDMMask.
	 */
	public AHDEncodeL(String ahdLMask, String ahdmMask) {
		super();
		_aHDLMask = ahdLMask;
		_aHDMMask = ahdmMask;
	}

	public final String getaHDLMask() {
		return _aHDLMask;
	}

	public final void setaHDLMask(String aHDLMask) {
		this._aHDLMask = aHDLMask;
	}

	public final String getaHDMMask() {
		return _aHDMMask;
	}

	public final void setaHDMMask(String aHDMMask) {
		this._aHDMMask = aHDMMask;
	}
}
