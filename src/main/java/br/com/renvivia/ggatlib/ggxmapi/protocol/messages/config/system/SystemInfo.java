/*
 * Holds a device description that Gson reads from a SystemInfo JSON object: channel counts, plus
 * build, runtime, version, serial and update strings kept as plain text. Every field is a nullable
 * wrapper bound to its key by @SerializedName. A parsed instance therefore mixes field defaults,
 * for keys the message omits, with the values it carries. The no-argument constructor keeps those
 * defaults, while the full constructor overwrites every field, null included.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SystemInfo {

  /**
   * The count fields start at 0 rather than null, so after Gson parses a message without
   * AlarmInChannel the getter returns 0 and absent cannot be told from zero. An explicit JSON null
   * still replaces the 0 with null.
   */
  @SerializedName("AlarmInChannel")
  @Expose
  protected Integer _alarmInChannelQuantity = 0;

  @SerializedName("AlarmOutChannel")
  @Expose
  protected Integer _alarmOutChannelQuantity = 0;

  @SerializedName("AudioInChannel")
  @Expose
  protected Integer _audioInChannelQuantity = 0;

  /**
   * String fields default to null and stay null when their key is absent. Their text is stored as
   * received, with no parsing into dates or numbers.
   */
  @SerializedName("BuildTime")
  @Expose
  protected String _buildTime = null;

  /**
   * CombineSwitch also starts at 0, so an omitted key reads the same as a reported 0.
   */
  @SerializedName("CombineSwitch")
  @Expose
  protected Integer _combineSwitch = 0;

  @SerializedName("DeviceRunTime")
  @Expose
  protected String _deviceRunTime = null;

  /**
   * Unlike the other Integer fields, DigChannel starts at null, so a missing key leaves it null.
   * Code that unboxes getDigChannel() into an int then throws NullPointerException.
   */
  @SerializedName("DigChannel")
  @Expose
  protected Integer _digChannel = null;

  @SerializedName("EncryptVersion")
  @Expose
  protected String _encryptVersion = null;

  @SerializedName("ExtraChannel")
  @Expose
  protected Integer _extraChannelQuantity = 0;

  /**
   * The key is spelled HardWare with a capital W, and Gson matches keys case-sensitively, so the
   * string must stay exactly as written even though the field name differs.
   */
  @SerializedName("HardWare")
  @Expose
  protected String _hardware = null;

  @SerializedName("HardWareVersion")
  @Expose
  protected String _hwVersion = null;

  @SerializedName("SerialNo")
  @Expose
  protected String _serialNumber = null;

  @SerializedName("SoftWareVersion")
  @Expose
  protected String _swVersion = null;

  @SerializedName("TalkInChannel")
  @Expose
  protected Integer _talkInChannelQuantity = 0;

  @SerializedName("TalkOutChannel")
  @Expose
  protected Integer _talkOutChannelQuantity = 0;

  @SerializedName("UpdataTime")
  @Expose
  protected String _updataTime = null;

  @SerializedName("UpdataType")
  @Expose
  protected String _updataType = null;

  @SerializedName("VideoInChannel")
  @Expose
  protected Integer _videoInChannelQuantity = 0;

  @SerializedName("VideoOutChannel")
  @Expose
  protected Integer _videoOutChannelQuantity = 0;

  public SystemInfo() {
    super();
  }

  /**
   * Parameters follow the JSON keys in alphabetical order and every field is assigned. Passing
   * null for a count replaces its 0 default with null, and the long run of Integer and String
   * parameters lets a misordered call compile.
   */
  public SystemInfo(
      Integer alarmInChannelQuantity,
      Integer alarmOutChannelQuantity,
      Integer audioInChannelQuantity,
      String buildTime,
      Integer combineSwitch,
      String deviceRunTime,
      Integer digChannel,
      String encryptVersion,
      Integer extraChannelQuantity,
      String hardware,
      String hwVersion,
      String serialNumber,
      String swVersion,
      Integer talkInChannelQuantity,
      Integer talkOutChannelQuantity,
      String updataTime,
      String updataType,
      Integer videoInChannelQuantity,
      Integer videoOutChannelQuantity) {
    _alarmInChannelQuantity = alarmInChannelQuantity;
    _alarmOutChannelQuantity = alarmOutChannelQuantity;
    _audioInChannelQuantity = audioInChannelQuantity;
    _buildTime = buildTime;
    _combineSwitch = combineSwitch;
    _deviceRunTime = deviceRunTime;
    _digChannel = digChannel;
    _encryptVersion = encryptVersion;
    _extraChannelQuantity = extraChannelQuantity;
    _hardware = hardware;
    _hwVersion = hwVersion;
    _serialNumber = serialNumber;
    _swVersion = swVersion;
    _talkInChannelQuantity = talkInChannelQuantity;
    _talkOutChannelQuantity = talkOutChannelQuantity;
    _updataTime = updataTime;
    _updataType = updataType;
    _videoInChannelQuantity = videoInChannelQuantity;
    _videoOutChannelQuantity = videoOutChannelQuantity;
  }

  /**
   * Getters return the stored wrapper unchanged, so any of them can return null, including counts
   * after the full constructor or an explicit JSON null.
   */
  public Integer getAlarmInChannelQuantity() {
    return _alarmInChannelQuantity;
  }

  /**
   * Setters accept any value, including null and negatives, with no range check.
   */
  public void setAlarmInChannelQuantity(Integer alarmInChannelQuantity) {
    this._alarmInChannelQuantity = alarmInChannelQuantity;
  }

  public Integer getAlarmOutChannelQuantity() {
    return _alarmOutChannelQuantity;
  }

  public void setAlarmOutChannelQuantity(Integer alarmOutChannelQuantity) {
    this._alarmOutChannelQuantity = alarmOutChannelQuantity;
  }

  public Integer getAudioInChannelQuantity() {
    return _audioInChannelQuantity;
  }

  public void setAudioInChannelQuantity(Integer audioInChannelQuantity) {
    this._audioInChannelQuantity = audioInChannelQuantity;
  }

  public String getBuildTime() {
    return _buildTime;
  }

  public void setBuildTime(String buildTime) {
    this._buildTime = buildTime;
  }

  public Integer getCombineSwitch() {
    return _combineSwitch;
  }

  public void setCombineSwitch(Integer combineSwitch) {
    this._combineSwitch = combineSwitch;
  }

  public String getDeviceRunTime() {
    return _deviceRunTime;
  }

  public void setDeviceRunTime(String deviceRunTime) {
    this._deviceRunTime = deviceRunTime;
  }

  public Integer getDigChannel() {
    return _digChannel;
  }

  public void setDigChannel(Integer digChannel) {
    this._digChannel = digChannel;
  }

  public String getEncryptVersion() {
    return _encryptVersion;
  }

  public void setEncryptVersion(String encryptVersion) {
    this._encryptVersion = encryptVersion;
  }

  public Integer getExtraChannelQuantity() {
    return _extraChannelQuantity;
  }

  public void setExtraChannelQuantity(Integer extraChannelQuantity) {
    this._extraChannelQuantity = extraChannelQuantity;
  }

  public String getHardware() {
    return _hardware;
  }

  public void setHardware(String hardware) {
    this._hardware = hardware;
  }

  public String getHwVersion() {
    return _hwVersion;
  }

  public void setHwVersion(String hwVersion) {
    this._hwVersion = hwVersion;
  }

  public String getSerialNumber() {
    return _serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this._serialNumber = serialNumber;
  }

  public String getSwVersion() {
    return _swVersion;
  }

  public void setSwVersion(String swVersion) {
    this._swVersion = swVersion;
  }

  public Integer getTalkInChannelQuantity() {
    return _talkInChannelQuantity;
  }

  public void setTalkInChannelQuantity(Integer talkInChannelQuantity) {
    this._talkInChannelQuantity = talkInChannelQuantity;
  }

  public Integer getTalkOutChannelQuantity() {
    return _talkOutChannelQuantity;
  }

  public void setTalkOutChannelQuantity(Integer talkOutChannelQuantity) {
    this._talkOutChannelQuantity = talkOutChannelQuantity;
  }

  public String getUpdataTime() {
    return _updataTime;
  }

  public void setUpdataTime(String updataTime) {
    this._updataTime = updataTime;
  }

  public String getUpdataType() {
    return _updataType;
  }

  public void setUpdataType(String updataType) {
    this._updataType = updataType;
  }

  public Integer getVideoInChannelQuantity() {
    return _videoInChannelQuantity;
  }

  public void setVideoInChannelQuantity(Integer videoInChannelQuantity) {
    this._videoInChannelQuantity = videoInChannelQuantity;
  }

  public Integer getVideoOutChannelQuantity() {
    return _videoOutChannelQuantity;
  }

  public void setVideoOutChannelQuantity(Integer videoOutChannelQuantity) {
    this._videoOutChannelQuantity = videoOutChannelQuantity;
  }
}
