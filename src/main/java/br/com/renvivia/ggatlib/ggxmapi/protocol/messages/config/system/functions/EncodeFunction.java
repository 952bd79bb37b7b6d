/*
 * Holds four nullable Boolean values for the JSON keys CombineStream, DoubleStream, SnapStream and
 * WaterMark, filled by Gson or by the constructor. Each stays null until a key or setter supplies
 * it.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncodeFunction {

  @SerializedName("CombineStream")
  @Expose
  protected Boolean _combineStream = null;

  @SerializedName("DoubleStream")
  @Expose
  protected Boolean _doubleStream = null;

  @SerializedName("SnapStream")
  @Expose
  protected Boolean _snapStream = null;

  /**
   * The key is WaterMark with a capital M, and Gson matches keys exactly, so a message spelling it
   * differently leaves this field null.
   */
  @SerializedName("WaterMark")
  @Expose
  protected Boolean _waterMark = null;

  public EncodeFunction() {
    super();
  }

  /**
   * Arguments go in field order, which matches the keys alphabetically; all four are Booleans, so
   * a swap still compiles.
   */
  public EncodeFunction(
      Boolean combineStream, Boolean doubleStream, Boolean snapStream, Boolean waterMark) {
    _combineStream = combineStream;
    _doubleStream = doubleStream;
    _snapStream = snapStream;
    _waterMark = waterMark;
  }

  public Boolean getCombineStream() {
    return _combineStream;
  }

  public void setCombineStream(Boolean combineStream) {
    this._combineStream = combineStream;
  }

  public Boolean getDoubleStream() {
    return _doubleStream;
  }

  public void setDoubleStream(Boolean doubleStream) {
    this._doubleStream = doubleStream;
  }

  public Boolean getSnapStream() {
    return _snapStream;
  }

  public void setSnapStream(Boolean snapStream) {
    this._snapStream = snapStream;
  }

  public Boolean getWaterMark() {
    return _waterMark;
  }

  public void setWaterMark(Boolean waterMark) {
    this._waterMark = waterMark;
  }
}
