/*
 * Adds four nullable values (DvrMac, EncryptType, Username, Password) to the inherited network
 * settings, each bound to its JSON key by @SerializedName for Gson. With the no-argument
 * constructor, keys missing from a message leave these fields null. The long constructor sets
 * everything by hand and forwards the fifteen inherited values to the superclass.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network.v2;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network.NetCommon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetCommon_v2 extends NetCommon {

  @SerializedName("DvrMac")
  @Expose
  protected String _dvrMac = null;

  @SerializedName("EncryptType")
  @Expose
  protected Integer _encryptType = null;

  @SerializedName("Username")
  @Expose
  protected String _username = null;

  @SerializedName("Password")
  @Expose
  protected String _password = null;

  public NetCommon_v2() {
    super();
  }

  /**
   * This class's four values come first, and the rest follow in the order they are passed to
   * super. Many arguments share the String or Integer type, so a swapped pair still compiles.
   */
  public NetCommon_v2(
      String dvrMac,
      Integer encryptType,
      String username,
      String password,
      String gateway,
      String hostIP,
      String hostName,
      Integer httpPort,
      String macAddress,
      Integer maxBps,
      String monitoringMode,
      String serialNumber,
      Integer sslPort,
      String submask,
      Integer tcpMaxConn,
      Integer tcpPort,
      String transferPlan,
      Integer udpPort,
      Boolean useHSDownload) {
    super(
        gateway,
        hostIP,
        hostName,
        httpPort,
        macAddress,
        maxBps,
        monitoringMode,
        serialNumber,
        sslPort,
        submask,
        tcpMaxConn,
        tcpPort,
        transferPlan,
        udpPort,
        useHSDownload);
    _dvrMac = dvrMac;
    _encryptType = encryptType;
    _username = username;
    _password = password;
  }

  /**
   * These accessors are final, so a subclass cannot override them, though it can still reach the
   * protected fields directly.
   */
  public final String getDvrMac() {
    return this._dvrMac;
  }

  public final void setDvrMac(String dvrMac) {
    this._dvrMac = dvrMac;
  }

  public final Integer getEncryptType() {
    return this._encryptType;
  }

  public final void setEncryptType(Integer encryptType) {
    this._encryptType = encryptType;
  }

  public final String getUsername() {
    return this._username;
  }

  public final void setUsername(String username) {
    this._username = username;
  }

  public final String getPassword() {
    return this._password;
  }

  public final void setPassword(String password) {
    this._password = password;
  }
}
