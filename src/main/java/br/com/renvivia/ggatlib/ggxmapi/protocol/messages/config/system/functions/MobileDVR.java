/*
 * Holds five nullable Boolean values for the JSON keys CarPlateSet, DVRBootType, DelaySet,
 * GpsTiming and StatusExchange. They are read and written by Gson or set through the constructor
 * and setters. Null means the key was not present, which differs from false.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileDVR {

  @SerializedName("CarPlateSet")
  @Expose
  protected Boolean _carPlateSet = null;

  /**
   * DVRBootType is typed Boolean, so a numeric value for this key makes Gson throw during parsing
   * instead of converting it.
   */
  @SerializedName("DVRBootType")
  @Expose
  protected Boolean _dvrBootType = null;

  @SerializedName("DelaySet")
  @Expose
  protected Boolean _delaySet = null;

  @SerializedName("GpsTiming")
  @Expose
  protected Boolean _gpsTiming = null;

  @SerializedName("StatusExchange")
  @Expose
  protected Boolean _statusExchange = null;

  public MobileDVR() {
    super();
  }

  /**
   * The five Boolean parameters follow field order, and swapped arguments still compile, so match
   * them by position with the fields above.
   */
  public MobileDVR(
      Boolean carPlateSet,
      Boolean dvrBootType,
      Boolean delaySet,
      Boolean gpsTiming,
      Boolean statusExchange) {
    _carPlateSet = carPlateSet;
    _dvrBootType = dvrBootType;
    _delaySet = delaySet;
    _gpsTiming = gpsTiming;
    _statusExchange = statusExchange;
  }

  public Boolean getCarPlateSet() {
    return _carPlateSet;
  }

  public void setCarPlateSet(Boolean carPlateSet) {
    this._carPlateSet = carPlateSet;
  }

  public Boolean getDvrBootType() {
    return _dvrBootType;
  }

  public void setDvrBootType(Boolean dvrBootType) {
    this._dvrBootType = dvrBootType;
  }

  public Boolean getDelaySet() {
    return _delaySet;
  }

  public void setDelaySet(Boolean delaySet) {
    this._delaySet = delaySet;
  }

  public Boolean getGpsTiming() {
    return _gpsTiming;
  }

  public void setGpsTiming(Boolean gpsTiming) {
    this._gpsTiming = gpsTiming;
  }

  public Boolean getStatusExchange() {
    return _statusExchange;
  }

  public void setStatusExchange(Boolean statusExchange) {
    this._statusExchange = statusExchange;
  }
}
