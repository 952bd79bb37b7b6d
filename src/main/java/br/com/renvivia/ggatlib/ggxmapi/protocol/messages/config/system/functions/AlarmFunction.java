/*
 * Records one Boolean per JSON key, such as MotionDetect or StorageLowSpace, for Gson to fill from
 * or write to a message. No field has a default, so each value has three states: true, false, or
 * null when the key was absent. The full constructor sets all thirteen fields in the keys'
 * alphabetical order, and the setters change one at a time.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlarmFunction {

  /**
   * With Gson's default settings a null field is left out when serialising, so an unset value is
   * omitted from the output rather than written as false.
   */
  @SerializedName("AlarmConfig")
  @Expose
  protected Boolean _alarmConfig = null;

  @SerializedName("BlindDetect")
  @Expose
  protected Boolean _blindDetect = null;

  @SerializedName("IPCAlarm")
  @Expose
  protected Boolean _ipcAlarm = null;

  @SerializedName("LossDetect")
  @Expose
  protected Boolean _lossDetect = null;

  @SerializedName("MotionDetect")
  @Expose
  protected Boolean _motionDetect = null;

  @SerializedName("NetAbort")
  @Expose
  protected Boolean _netAbort = null;

  /**
   * NetAbortExtend is its own key, independent of NetAbort; neither value is derived from the
   * other.
   */
  @SerializedName("NetAbortExtend")
  @Expose
  protected Boolean _netAbortExtend = null;

  @SerializedName("NetAlarm")
  @Expose
  protected Boolean _netAlarm = null;

  @SerializedName("NetIpConflict")
  @Expose
  protected Boolean _netIpConflict = null;

  @SerializedName("StorageFailure")
  @Expose
  protected Boolean _storageFailure = null;

  @SerializedName("StorageLowSpace")
  @Expose
  protected Boolean _storageLowSpace = null;

  @SerializedName("StorageNotExist")
  @Expose
  protected Boolean _storageNotExist = null;

  @SerializedName("VideoAnalyze")
  @Expose
  protected Boolean _videoAnalyze = null;

  public AlarmFunction() {
    super();
  }

  /**
   * All thirteen parameters share the Boolean type, so the compiler cannot catch two swapped
   * arguments. Keep the order aligned with the field list above.
   */
  public AlarmFunction(
      Boolean alarmConfig,
      Boolean blindDetect,
      Boolean ipcAlarm,
      Boolean lossDetect,
      Boolean motionDetect,
      Boolean netAbort,
      Boolean netAbortExtend,
      Boolean netAlarm,
      Boolean netIpConflict,
      Boolean storageFailure,
      Boolean storageLowSpace,
      Boolean storageNotExist,
      Boolean videoAnalyze) {
    _alarmConfig = alarmConfig;
    _blindDetect = blindDetect;
    _ipcAlarm = ipcAlarm;
    _lossDetect = lossDetect;
    _motionDetect = motionDetect;
    _netAbort = netAbort;
    _netAbortExtend = netAbortExtend;
    _netAlarm = netAlarm;
    _netIpConflict = netIpConflict;
    _storageFailure = storageFailure;
    _storageLowSpace = storageLowSpace;
    _storageNotExist = storageNotExist;
    _videoAnalyze = videoAnalyze;
  }

  /**
   * Getters return Boolean, not boolean. Using one directly in an if or with ! unboxes it and
   * throws NullPointerException when the key was absent; Boolean.TRUE.equals(...) avoids that
   * where null is possible.
   */
  public Boolean getAlarmConfig() {
    return _alarmConfig;
  }

  public void setAlarmConfig(Boolean alarmConfig) {
    this._alarmConfig = alarmConfig;
  }

  public Boolean getBlindDetect() {
    return _blindDetect;
  }

  public void setBlindDetect(Boolean blindDetect) {
    this._blindDetect = blindDetect;
  }

  public Boolean getIpcAlarm() {
    return _ipcAlarm;
  }

  public void setIpcAlarm(Boolean ipcAlarm) {
    this._ipcAlarm = ipcAlarm;
  }

  public Boolean getLossDetect() {
    return _lossDetect;
  }

  public void setLossDetect(Boolean lossDetect) {
    this._lossDetect = lossDetect;
  }

  public Boolean getMotionDetect() {
    return _motionDetect;
  }

  public void setMotionDetect(Boolean motionDetect) {
    this._motionDetect = motionDetect;
  }

  public Boolean getNetAbort() {
    return _netAbort;
  }

  public void setNetAbort(Boolean netAbort) {
    this._netAbort = netAbort;
  }

  public Boolean getNetAbortExtend() {
    return _netAbortExtend;
  }

  public void setNetAbortExtend(Boolean netAbortExtend) {
    this._netAbortExtend = netAbortExtend;
  }

  public Boolean getNetAlarm() {
    return _netAlarm;
  }

  public void setNetAlarm(Boolean netAlarm) {
    this._netAlarm = netAlarm;
  }

  public Boolean getNetIpConflict() {
    return _netIpConflict;
  }

  public void setNetIpConflict(Boolean netIpConflict) {
    this._netIpConflict = netIpConflict;
  }

  public Boolean getStorageFailure() {
    return _storageFailure;
  }

  public void setStorageFailure(Boolean storageFailure) {
    this._storageFailure = storageFailure;
  }

  public Boolean getStorageLowSpace() {
    return _storageLowSpace;
  }

  public void setStorageLowSpace(Boolean storageLowSpace) {
    this._storageLowSpace = storageLowSpace;
  }

  public Boolean getStorageNotExist() {
    return _storageNotExist;
  }

  public void setStorageNotExist(Boolean storageNotExist) {
    this._storageNotExist = storageNotExist;
  }

  public Boolean getVideoAnalyze() {
    return _videoAnalyze;
  }

  public void setVideoAnalyze(Boolean videoAnalyze) {
    this._videoAnalyze = videoAnalyze;
  }
}
