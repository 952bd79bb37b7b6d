/*
 * Wraps an AHDEncodeL under the JSON key AHDEncodeL, next to the fields inherited from
 * GeneralResponse, so Gson reads the whole reply into one object; the wrapped value stays null
 * when the key is absent.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AHDEncodeLResponse extends GeneralResponse {


	@SerializedName("AHDEncodeL")
	@Expose
	protected AHDEncodeL _aHDEncodeL = null;

	public AHDEncodeLResponse() {
		super();
	}

	public AHDEncodeLResponse(AHDEncodeL aHDEncodeL) {
		super();
		_aHDEncodeL = aHDEncodeL;
	}

	public AHDEncodeL getAHDEncodeL() {
		return _aHDEncodeL;
	}

	public void setAHDEncodeL(AHDEncodeL aHDEncodeL) {
		_aHDEncodeL = aHDEncodeL;
	}
}
