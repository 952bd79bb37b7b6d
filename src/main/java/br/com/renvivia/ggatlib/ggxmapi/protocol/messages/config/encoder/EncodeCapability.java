/*
 * Describes what an encoder can do, as Gson reads it from the JSON object under EncodeCapability:
 * limits as integers, per-stream entries as arrays of EncodeInfo, and per-channel values as arrays
 * of strings. Nothing is parsed or checked here. Every field is null until Gson or a setter fills
 * it, and getters hand back the stored arrays themselves, so changing an element changes this
 * object.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.encoder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncodeCapability {

	@SerializedName("ChannelMaxSetSync")
	@Expose
	protected Integer _channelMaxSetSync = null;
	
	/**
	 * Same element type as EncodeInfo below but under a separate JSON key, so the two lists are
	 * filled independently.
	 */
	@SerializedName("CombEncodeInfo")
	@Expose
	protected EncodeInfo[] _combEncodeInfo = null;
	
	@SerializedName("EncodeInfo")
	@Expose
	protected EncodeInfo[] _encodeInfo = null;
	
	@SerializedName("ExImageSizePerChannel")
	@Expose
	protected String[] _exImageSizePerChannel = null;

	/**
	 * A JSON array of arrays, read as one inner String array per outer element; inner arrays may
	 * differ in length, since Java arrays of arrays need not be rectangular.
	 */
	@SerializedName("ExImageSizePerChannelEx")
	@Expose
	protected String[][] _exImageSizePerChannelEx = null;

	/**
	 * Values are kept as raw strings, one per array element; callers that need numbers or masks
	 * must parse them.
	 */
	@SerializedName("ImageSizePerChannel")
	@Expose
	protected String[] _imageSizePerChannel = null;
	
	@SerializedName("MaxBitrate")
	@Expose
	protected Integer _maxBitrate = null;

	@SerializedName("MaxEncodePower")
	@Expose
	protected Integer _maxEncodePower = null;
	
	@SerializedName("MaxEncodePowerPerChannel")
	@Expose
	protected String[] _maxEncodePowerPerChannel = null;
	
	public EncodeCapability() {
		super();
	}
	
	/**
	 * Parameters follow field order; arrays are stored by reference, not copied, so later edits by
	 * the caller show through here.
	 */
	public EncodeCapability(Integer channelMaxSetSync,
			EncodeInfo[] combEncodeInfo, EncodeInfo[] encodeInfo,
			String[] exImageSizePerChannel,
			String[][] exImageSizePerChannelEx,
			String[] imageSizePerChannel, Integer maxBitrate,
			Integer maxEncodePower, String[] maxEncodePowerPerChannel) {
		super();
		_channelMaxSetSync = channelMaxSetSync;
		_combEncodeInfo = combEncodeInfo;
		_encodeInfo = encodeInfo;
		_exImageSizePerChannel = exImageSizePerChannel;
		_exImageSizePerChannelEx = exImageSizePerChannelEx;
		_imageSizePerChannel = imageSizePerChannel;
		_maxBitrate = maxBitrate;
		_maxEncodePower = maxEncodePower;
		_maxEncodePowerPerChannel = maxEncodePowerPerChannel;
	}

	public final Integer getChannelMaxSetSync() {
		return _channelMaxSetSync;
	}

	public final void setChannelMaxSetSync(Integer channelMaxSetSync) {
		this._channelMaxSetSync = channelMaxSetSync;
	}

	public final EncodeInfo[] getCombEncodeInfo() {
		return _combEncodeInfo;
	}

	public final void setCombEncodeInfo(EncodeInfo[] combEncodeInfo) {
		this._combEncodeInfo = combEncodeInfo;
	}

	public final EncodeInfo[] getEncodeInfo() {
		return _encodeInfo;
	}

	public final void setEncodeInfo(EncodeInfo[] encodeInfo) {
		this._encodeInfo = encodeInfo;
	}

	public final String[] getExImageSizePerChannel() {
		return _exImageSizePerChannel;
	}

	public final void setExImageSizePerChannel(String[] exImageSizePerChannel) {
		this._exImageSizePerChannel = exImageSizePerChannel;
	}

	/**
	 * Returns the outer array; an inner entry may itself be null if the JSON held null there.
	 */
	public final String[][] getExImageSizePerChannelEx() {
		return _exImageSizePerChannelEx;
	}

	public final void setExImageSizePerChannelEx(
			String[][] exImageSizePerChannelEx) {
		this._exImageSizePerChannelEx = exImageSizePerChannelEx;
	}

	public final String[] getImageSizePerChannel() {
		return _imageSizePerChannel;
	}

	public final void setImageSizePerChannel(String[] imageSizePerChannel) {
		this._imageSizePerChannel = imageSizePerChannel;
	}

	public final Integer getMaxBitrate() {
		return _maxBitrate;
	}

	public final void setMaxBitrate(Integer maxBitrate) {
		this._maxBitrate = maxBitrate;
	}

	public final Integer getMaxEncodePower() {
		return _maxEncodePower;
	}

	public final void setMaxEncodePower(Integer maxEncodePower) {
		this._maxEncodePower = maxEncodePower;
	}

	public final String[] getMaxEncodePowerPerChannel() {
		return _maxEncodePowerPerChannel;
	}

	public final void setMaxEncodePowerPerChannel(
			String[] maxEncodePowerPerChannel) {
		this._maxEncodePowerPerChannel = maxEncodePowerPerChannel;
	}
}
