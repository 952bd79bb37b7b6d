/*
 * Holds the stream selection sent with a monitor operation: channel number, combine mode, stream
 * type and transport mode, under the JSON keys Channel, CombinMode, StreamType and TransMode.
 * Field names differ from their keys; _transportMode, for example, maps to TransMode. Renaming a
 * field keeps its key, but changing an annotation changes the JSON.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.monitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parameter select information.
 *
 */
public class Parameter {
	@SerializedName("Channel")
	@Expose
	private Integer _channel = null;
	@SerializedName("CombinMode")
	@Expose
	private String _combinMode = null;
	@SerializedName("StreamType")
	@Expose
	private String _streamType = null;
	@SerializedName("TransMode")
	@Expose
	private String _transportMode = null;

	//----------------------------------------------------------------------------------------------
	// Constructors
	//----------------------------------------------------------------------------------------------

	public Parameter() {
	}

	//----------------------------------------------------------------------------------------------

	public Parameter(int channel,
			         String combinMode,
	                 String streamType,
	                 String transportMode) {

		// The channel arrives as an int and is boxed, so this constructor never stores a null
		// channel, though setChannel can. Monitor calls it as new Parameter(4, "NONE", "Main",
		// "TCP") for channel 4, giving Channel 4, CombinMode NONE, StreamType Main, TransMode TCP.
		_channel = channel;
		_combinMode = combinMode;
		_streamType = streamType;
		_transportMode = transportMode;
	}
	
	//----------------------------------------------------------------------------------------------
	// Public methods
	//----------------------------------------------------------------------------------------------

	public Integer getChannel() {
		return _channel;
	}

	public void setChannel(Integer channel) {
		_channel = channel;
	}

	public String getCombinMode() {
		return _combinMode;
	}

	public void setCombinMode(String combinMode) {
		_combinMode = combinMode;
	}

	public String getStreamType() {
		return _streamType;
	}

	public void setStreamType(String streamType) {
		_streamType = streamType;
	}

	public String getTransportMode() {
		return _transportMode;
	}

	public void setTransportMode(String transportMode) {
		_transportMode = transportMode;
	}
}
