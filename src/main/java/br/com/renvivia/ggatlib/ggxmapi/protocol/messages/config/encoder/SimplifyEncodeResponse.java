/*
 * Reads the reply under the literal JSON key "Simplify.Encode" as an array of SimplifyEncode, one
 * entry per JSON element, together with the fields inherited from GeneralResponse.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimplifyEncodeResponse extends GeneralResponse {

	@SerializedName("Simplify.Encode")
	@Expose
	protected SimplifyEncode[] _simplifyEncodes = null;

	public SimplifyEncodeResponse() {
		super();
	}

	public SimplifyEncodeResponse(SimplifyEncode[] simplifyEncodes) {
		super();
		_simplifyEncodes = simplifyEncodes;
	}

	/**
	 * Returns the stored array itself, or null when the key was absent.
	 */
	public SimplifyEncode[] getSimplifyEncodes() {
		return _simplifyEncodes;
	}

	public void setSimplifyEncodes(SimplifyEncode[] simplifyEncodes) {
		this._simplifyEncodes = simplifyEncodes;
	}
}
