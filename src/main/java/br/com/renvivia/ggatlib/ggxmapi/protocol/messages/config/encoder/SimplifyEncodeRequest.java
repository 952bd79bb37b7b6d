/*
 * Wraps a single SimplifyEncode under the JSON key "Simplify.Encode", next to the fields inherited
 * from GeneralRequest; Gson uses the dotted name as one literal key, not as a nested path.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimplifyEncodeRequest extends GeneralRequest {

	/**
	 * Unlike the response, this holds one object, not an array.
	 */
	@SerializedName("Simplify.Encode")
	@Expose
	protected SimplifyEncode _simplifyEncodes = null;

	public SimplifyEncodeRequest() {
		super();
	}

	public SimplifyEncodeRequest(SimplifyEncode simplifyEncodes) {
		super();
		_simplifyEncodes = simplifyEncodes;
	}

	public SimplifyEncode getSimplifyEncodes() {
		return _simplifyEncodes;
	}

	public void setSimplifyEncodes(SimplifyEncode simplifyEncodes) {
		this._simplifyEncodes = simplifyEncodes;
	}
}
