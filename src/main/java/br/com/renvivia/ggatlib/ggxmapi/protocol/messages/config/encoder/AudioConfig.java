/*
 * Carries the audio encoder settings BitRate, MaxVolume and SampleRate as boxed integers bound to
 * JSON keys by Gson. Each starts as null, so a value missing from the JSON stays null, and with
 * Gson's default settings a null field is left out when writing.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AudioConfig {

	@SerializedName("BitRate")
	@Expose
	protected Integer _bitRate = null;

	@SerializedName("MaxVolume")
	@Expose
	protected Integer _maxVolume = null;

	@SerializedName("SampleRate")
	@Expose
	protected Integer _sampleRate = null;

	public AudioConfig() {
		super();
	}

	/**
	 * Takes values in the order bit rate, max volume, sample rate; nulls are kept as they are.
	 */
	public AudioConfig(Integer bitrate, Integer maxVolume, Integer sampleRate) {
		super();
		_bitRate = bitrate;
		_maxVolume = maxVolume;
		_sampleRate = sampleRate;
	}

	public final Integer getBitRate() {
		return _bitRate;
	}

	public final void setBitRate(Integer bitRate) {
		this._bitRate = bitRate;
	}

	public final Integer getMaxVolume() {
		return _maxVolume;
	}

	public final void setMaxVolume(Integer maxVolume) {
		this._maxVolume = maxVolume;
	}

	public final Integer getSampleRate() {
		return _sampleRate;
	}

	public final void setSampleRate(Integer sampleRate) {
		this._sampleRate = sampleRate;
	}
}
