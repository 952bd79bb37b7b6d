/*
 * Groups one stream's audio and video settings with an on/off flag for each, mapped by Gson to
 * Audio, AudioEnable, Video and VideoEnable. SimplifyEncode uses it for both its main and extra
 * formats.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncoderConfigFormat {

	@SerializedName("Audio")
	@Expose
	protected AudioConfig _audioConfig = null;

	/**
	 * Starts as false, so when Gson builds the object through the no-argument constructor and the
	 * key is missing, the flag reads false rather than null.
	 */
	@SerializedName("AudioEnable")
	@Expose
	protected Boolean _audioEnable = false;

	@SerializedName("Video")
	@Expose
	protected VideoConfig _videoConfig = null;

	@SerializedName("VideoEnable")
	@Expose
	protected Boolean _videoEnable = false;

	public EncoderConfigFormat() {
		super();
	}

	/**
	 * Unlike the field defaults, passing null for a flag stores null, and isAudioEnable or
	 * isVideoEnable then returns null.
	 */
	public EncoderConfigFormat(AudioConfig audioConfig, Boolean audioEnable,
			VideoConfig videoConfig, Boolean videoEnable) {
		super();
		_audioConfig = audioConfig;
		_audioEnable = audioEnable;
		_videoConfig = videoConfig;
		_videoEnable = videoEnable;
	}

	public final AudioConfig getAudioConfig() {
		return _audioConfig;
	}

	public final void setAudioConfig(AudioConfig audioConfig) {
		this._audioConfig = audioConfig;
	}

	public final Boolean isAudioEnable() {
		return _audioEnable;
	}

	public final void setAudioEnable(Boolean audioEnable) {
		this._audioEnable = audioEnable;
	}

	public final VideoConfig getVideoConfig() {
		return _videoConfig;
	}

	public final void setVideoConfig(VideoConfig videoConfig) {
		this._videoConfig = videoConfig;
	}

	public final Boolean isVideoEnable() {
		return _videoEnable;
	}
	
	public final void setVideoEnable(Boolean videoEnable) {
		this._videoEnable = videoEnable;
	}
}
