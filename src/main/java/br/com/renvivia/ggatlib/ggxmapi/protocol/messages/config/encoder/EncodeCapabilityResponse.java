/*
 * Wraps one EncodeCapability under the JSON key EncodeCapability, next to the fields inherited
 * from GeneralResponse; Gson fills it on reading and leaves it null when the key is absent.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncodeCapabilityResponse extends GeneralResponse {


	@SerializedName("EncodeCapability")
	@Expose
	protected EncodeCapability _encodeCapability = null;

	public EncodeCapabilityResponse() {
		super();
	}

	/**
	 * Stores the given object as is, without copying.
	 */
	public EncodeCapabilityResponse(EncodeCapability aHDEncodeL) {
		super();
		_encodeCapability = aHDEncodeL;
	}

	public EncodeCapability getEncodeCapability() {
		return _encodeCapability;
	}

	public void setEncodeCapability(EncodeCapability aHDEncodeL) {
		_encodeCapability = aHDEncodeL;
	}
}
