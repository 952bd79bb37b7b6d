/*
 * Wraps one SystemInfo under the JSON key "SystemInfo" on top of GeneralResponse so Gson can map a
 * whole response. The payload stays null when the key is missing.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SystemInfoResponse extends GeneralResponse {

  @SerializedName("SystemInfo")
  @Expose
  protected SystemInfo _systemInfo = null;

  public SystemInfoResponse() {
    super();
  }

  public SystemInfoResponse(SystemInfo systemInfo) {
    _systemInfo = systemInfo;
  }

  public SystemInfo getSystemInfo() {
    return _systemInfo;
  }

  public void setSystemInfo(SystemInfo systemInfo) {
    this._systemInfo = systemInfo;
  }
}
