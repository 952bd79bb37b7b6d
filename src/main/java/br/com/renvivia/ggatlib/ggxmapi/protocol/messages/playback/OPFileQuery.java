package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.playback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OPFileQuery {

	@SerializedName("BeginTime")
	@Expose
	protected String _beginTime = null;
	@SerializedName("Channel")
	@Expose
	protected Integer _channel = null;
	@SerializedName("DriverTypeMask")
	@Expose
	protected String _driverTypeMask = null;
	@SerializedName("EndTime")
	@Expose
	protected String _endTime = null;
	@SerializedName("Event")
	@Expose
	protected String _event = null;
	@SerializedName("StreamType")
	@Expose
	protected String _streamType = null;
	@SerializedName("Type")
	@Expose
	protected String _type = null;
	@SerializedName("DiskNo")
	@Expose
	protected String _diskNo = null;
	@SerializedName("FileLength")
	@Expose
	protected String _fileLength = null;
	@SerializedName("FileName")
	@Expose
	protected String _fileName = null;
	@SerializedName("SerialNo")
	@Expose
	protected String _serialNo = null;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public OPFileQuery() {
	}

	/**
	 * 
	 * @param serialNo
	 * @param diskNo
	 * @param channel
	 * @param streamType
	 * @param endTime
	 * @param fileName
	 * @param driverTypeMask
	 * @param type
	 * @param beginTime
	 * @param event
	 * @param fileLength
	 */
	public OPFileQuery(String beginTime, Integer channel,
			String driverTypeMask, String endTime, String event,
			String streamType, String type, String diskNo, String fileLength,
			String fileName, String serialNo) {
		this._beginTime = beginTime;
		this._channel = channel;
		this._driverTypeMask = driverTypeMask;
		this._endTime = endTime;
		this._event = event;
		this._streamType = streamType;
		this._type = type;
		this._diskNo = diskNo;
		this._fileLength = fileLength;
		this._fileName = fileName;
		this._serialNo = serialNo;
	}

	/**
	 * 
	 * @return The beginTime
	 */
	public String getBeginTime() {
		return _beginTime;
	}

	/**
	 * 
	 * @param beginTime
	 *            The BeginTime
	 */
	public void setBeginTime(String beginTime) {
		this._beginTime = beginTime;
	}

	/**
	 * 
	 * @return The channel
	 */
	public Integer getChannel() {
		return _channel;
	}

	/**
	 * 
	 * @param channel
	 *            The Channel
	 */
	public void setChannel(Integer channel) {
		this._channel = channel;
	}

	/**
	 * 
	 * @return The driverTypeMask
	 */
	public String getDriverTypeMask() {
		return _driverTypeMask;
	}

	/**
	 * 
	 * @param driverTypeMask
	 *            The DriverTypeMask
	 */
	public void setDriverTypeMask(String driverTypeMask) {
		this._driverTypeMask = driverTypeMask;
	}

	/**
	 * 
	 * @return The endTime
	 */
	public String getEndTime() {
		return _endTime;
	}

	/**
	 * 
	 * @param endTime
	 *            The EndTime
	 */
	public void setEndTime(String endTime) {
		this._endTime = endTime;
	}

	/**
	 * 
	 * @return The event
	 */
	public String getEvent() {
		return _event;
	}

	/**
	 * 
	 * @param event
	 *            The Event
	 */
	public void setEvent(String event) {
		this._event = event;
	}

	/**
	 * 
	 * @return The streamType
	 */
	public String getStreamType() {
		return _streamType;
	}

	/**
	 * 
	 * @param streamType
	 *            The StreamType
	 */
	public void setStreamType(String streamType) {
		this._streamType = streamType;
	}

	/**
	 * 
	 * @return The type
	 */
	public String getType() {
		return _type;
	}

	/**
	 * 
	 * @param type
	 *            The Type
	 */
	public void setType(String type) {
		this._type = type;
	}

	/**
	 * @return The diskNo
	 */
	public final String getDiskNo() {
		return _diskNo;
	}

	/**
	 * @param diskNo
	 *            The DiskNo
	 */
	public final void setDiskNo(String diskNo) {
		this._diskNo = diskNo;
	}

	/**
	 * @return The fileLength
	 */
	public final String getFileLength() {
		return _fileLength;
	}

	/**
	 * @param fileLength
	 *            The FileLength
	 */
	public final void setFileLength(String fileLength) {
		this._fileLength = fileLength;
	}

	/**
	 * @return The fileName
	 */
	public final String getFileName() {
		return _fileName;
	}

	/**
	 * @param fileName
	 *            The FileName
	 */
	public final void setFileName(String fileName) {
		this._fileName = fileName;
	}

	/**
	 * @return The serialNo
	 */
	public final String getSerialNo() {
		return _serialNo;
	}

	/**
	 * @param serialNo
	 *            The SerialNo
	 */
	public final void setSerialNo(String serialNo) {
		this._serialNo = serialNo;
	}

}
