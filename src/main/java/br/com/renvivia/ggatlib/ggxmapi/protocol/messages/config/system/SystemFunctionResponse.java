/*
 * Wraps one SystemFunction under the JSON key "SystemFunction" on top of GeneralResponse so Gson
 * can map a whole response. The payload is null until it is parsed or set.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.functions.SystemFunction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SystemFunctionResponse extends GeneralResponse {

  @SerializedName("SystemFunction")
  @Expose
  protected SystemFunction _systemFunction = null;

  public SystemFunctionResponse() {
    super();
  }

  /**
   * There is no explicit super() here, but Java still runs the superclass no-argument constructor
   * before the assignment.
   */
  public SystemFunctionResponse(SystemFunction systemFunction) {
    _systemFunction = systemFunction;
  }

  public SystemFunction getSystemFunction() {
    return _systemFunction;
  }

  public void setSystemFunction(SystemFunction systemFunction) {
    this._systemFunction = systemFunction;
  }
}
