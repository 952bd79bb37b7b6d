/*
 * Pairs two EncoderConfigFormat objects, one under MainFormat and one under ExtraFormat, forming
 * one element of the Simplify.Encode payload that SimplifyEncodeRequest sends and
 * SimplifyEncodeResponse receives.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimplifyEncode {

	@SerializedName("ExtraFormat")
	@Expose
	protected EncoderConfigFormat _extraFormat = null;
	
	@SerializedName("MainFormat")
	@Expose
	protected EncoderConfigFormat _mainFormat = null;

	public SimplifyEncode() {
		super();
	}

	/**
	 * Mind the argument order: the extra format comes first and the main format second.
	 */
	public SimplifyEncode(EncoderConfigFormat extraFormat,
			EncoderConfigFormat mainFormat) {
		super();
		_extraFormat = extraFormat;
		_mainFormat = mainFormat;
	}

	public EncoderConfigFormat getExtraFormat() {
		return _extraFormat;
	}

	public void setExtraFormat(EncoderConfigFormat extraFormat) {
		this._extraFormat = extraFormat;
	}

	public EncoderConfigFormat getMainFormat() {
		return _mainFormat;
	}

	public void setMainFormat(EncoderConfigFormat mainFormat) {
		this._mainFormat = mainFormat;
	}
}
