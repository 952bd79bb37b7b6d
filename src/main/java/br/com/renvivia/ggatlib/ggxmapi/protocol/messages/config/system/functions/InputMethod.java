/*
 * Wraps a single nullable Boolean bound by Gson to the JSON key NoSupportChinese. Null means the
 * key was absent, and the getter returns the stored value unchanged.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputMethod {

  @SerializedName("NoSupportChinese")
  @Expose
  protected Boolean _noSupportChinese = null;

  public InputMethod() {
    super();
  }

  public InputMethod(Boolean noSupportChinese) {
    _noSupportChinese = noSupportChinese;
  }

  public Boolean getNoSupportChinese() {
    return _noSupportChinese;
  }

  public void setNoSupportChinese(Boolean noSupportChinese) {
    this._noSupportChinese = noSupportChinese;
  }
}
