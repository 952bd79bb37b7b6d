/*
 * Carries two nullable Boolean values, CommRS232 and CommRS485, mapped to those JSON keys for
 * Gson. Null means the key was not present, which is distinct from false.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommFunction {

  @SerializedName("CommRS232")
  @Expose
  protected Boolean _commRS232 = null;

  @SerializedName("CommRS485")
  @Expose
  protected Boolean _commRS485 = null;

  public CommFunction() {
    super();
  }

  /**
   * Either argument may be null, and the fields take it as given.
   */
  public CommFunction(Boolean commRS232, Boolean commRS485) {
    _commRS232 = commRS232;
    _commRS485 = commRS485;
  }

  public Boolean getCommRS232() {
    return _commRS232;
  }

  public void setCommRS232(Boolean commRS232) {
    this._commRS232 = commRS232;
  }

  public Boolean getCommRS485() {
    return _commRS485;
  }

  public void setCommRS485(Boolean commRS485) {
    this._commRS485 = commRS485;
  }
}
