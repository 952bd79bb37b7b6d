/*
 * Describes one encode stream entry as Gson reads it: two mask strings, a stream type string and
 * two flags. The flags are Boolean objects, so each can be true, false or null, and null means the
 * JSON left the key out.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncodeInfo {

	/**
	 * Kept as the raw string sent; this class does not decode the mask.
	 */
	@SerializedName("CompressionMask")
	@Expose
	protected String _compressionMask = null;
	
	/**
	 * Unboxing getEnable() into a boolean when the key was absent throws NullPointerException, so
	 * check for null first.
	 */
	@SerializedName("Enable")
	@Expose
	protected Boolean _enable = null;
	
	@SerializedName("HaveAudio")
	@Expose
	protected Boolean _haveAudio = null;
	
	@SerializedName("ResolutionMask")
	@Expose
	protected String _resolutionMask = null;
	
	@SerializedName("StreamType")
	@Expose
	protected String _streamType = null;
	
	public EncodeInfo() {
		super();
	}

	public EncodeInfo(String compressionMask, String enable, String haveAudio,
			String resolutionMask, String streamType) {
		super();
	}

	public String getCompressionMask() {
		return _compressionMask;
	}

	public void setCompressionMask(String compressionMask) {
		this._compressionMask = compressionMask;
	}

	public Boolean getEnable() {
		return _enable;
	}

	public void setEnable(Boolean enable) {
		this._enable = enable;
	}

	public Boolean getHaveAudio() {
		return _haveAudio;
	}

	public void setHaveAudio(Boolean haveAudio) {
		this._haveAudio = haveAudio;
	}

	public String getResolutionMask() {
		return _resolutionMask;
	}

	public void setResolutionMask(String resolutionMask) {
		this._resolutionMask = resolutionMask;
	}

	public String getStreamType() {
		return _streamType;
	}

	public void setStreamType(String streamType) {
		_streamType = streamType;
	}
}
