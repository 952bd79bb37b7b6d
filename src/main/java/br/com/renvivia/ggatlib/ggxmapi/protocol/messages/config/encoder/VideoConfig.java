/*
 * Carries one stream's video encoder settings for Gson: numeric bit rate, frame rate, GOP and
 * quality, plus text values for bit-rate control, compression and resolution.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoConfig {

	/**
	 * The four numeric fields start at 0 and the three strings start as null, so when Gson builds
	 * through the no-argument constructor, a key missing from the JSON reads as 0 or null
	 * depending on its type.
	 */
	@SerializedName("BitRate")
	@Expose
	protected Integer _bitRate = 0;

	@SerializedName("BitRateControl")
	@Expose
	protected String _bitRateControl = null;

	@SerializedName("Compression")
	@Expose
	protected String _compression = null;

	/**
	 * Because it starts at 0 rather than null, this field is written out under Gson's default
	 * settings even when never set, unless it is set to null.
	 */
	@SerializedName("FPS")
	@Expose
	protected Integer _fps = 0;

	@SerializedName("GOP")
	@Expose
	protected Integer _gop = 0;

	@SerializedName("Quality")
	@Expose
	protected Integer _quality = 0;

	@SerializedName("Resolution")
	@Expose
	protected String _resolution = null;

	public VideoConfig() {
		super();
	}

	/**
	 * Arguments follow field order; passing null replaces the 0 defaults with null.
	 */
	public VideoConfig(Integer bitRate, String bitRateControl,
			String compression, Integer fps, Integer gop, Integer quality,
			String resolution) {
		super();
		_bitRate = bitRate;
		_bitRateControl = bitRateControl;
		_compression = compression;
		_fps = fps;
		_gop = gop;
		_quality = quality;
		_resolution = resolution;
	}

	public Integer getBitRate() {
		return _bitRate;
	}

	public void setBitRate(Integer bitRate) {
		this._bitRate = bitRate;
	}

	public String getBitRateControl() {
		return _bitRateControl;
	}

	public void setBitRateControl(String bitRateControl) {
		this._bitRateControl = bitRateControl;
	}

	public String getCompression() {
		return _compression;
	}

	public void setCompression(String compression) {
		this._compression = compression;
	}

	public Integer getFps() {
		return _fps;
	}

	public void setFps(Integer fps) {
		this._fps = fps;
	}

	public Integer getGop() {
		return _gop;
	}

	public void setGop(Integer gop) {
		this._gop = gop;
	}

	public Integer getQuality() {
		return _quality;
	}

	public void setQuality(Integer quality) {
		this._quality = quality;
	}

	public String getResolution() {
		return _resolution;
	}

	public void setResolution(String resolution) {
		this._resolution = resolution;
	}
}
