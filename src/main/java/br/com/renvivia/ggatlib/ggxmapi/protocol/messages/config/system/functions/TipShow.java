package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * Class that holds values of tip show options
 *
 */
public class TipShow {
    /**
     * All three flags start as null, so with default Gson settings only the flags that were set
     * appear in the JSON.
     */
    @SerializedName("NoBeepTipShow")
    @Expose
    protected Boolean _noBeepTipShow = null;
    @SerializedName("NoEmailTipShow")
    @Expose
    protected Boolean _noEmailTipShow = null;
    /**
     * The key uses upper-case "FTP" and must match exactly.
     */
    @SerializedName("NoFTPTipShow")
    @Expose
    protected Boolean _noFTPTipShow = null;

    //----------------------------------------------------------------------------------------------

    /***
     * Default constructor
     */
    public TipShow() {
    }

    //----------------------------------------------------------------------------------------------

    /***
     * Complete constructor
     *
     * @param noBeepTipShow Value of no beep tip show option.
     * @param noEmailTipShow Value of no email tip show option.
     * @param noFTPTipShow Value of no ftp tip show option.
     */
    public TipShow(Boolean noBeepTipShow,
                   Boolean noEmailTipShow,
                   Boolean noFTPTipShow) {

        // Values are stored as given. A null argument leaves that flag unset.
        _noBeepTipShow = noBeepTipShow;
        _noEmailTipShow = noEmailTipShow;
        _noFTPTipShow = noFTPTipShow;
    }

    //----------------------------------------------------------------------------------------------

    /***
     * Gets no beep tip show option value.
     *
     * @return No beep tip show option value.
     */
    public Boolean getNoBeepTipShow() {
        // This returns null when the flag is unset. Assigning the result to a boolean would then
        // throw NullPointerException, while comparing with Boolean.TRUE does not.
        return _noBeepTipShow;
    }

    /***
     * Sets no beep tip show option value.
     *
     * @param noBeepTipShow No beep tip show option value.
     */
    public void setNoBeepTipShow(Boolean noBeepTipShow) {
        _noBeepTipShow = noBeepTipShow;
    }

    /***
     * Gets no email tip show option value.
     *
     * @return No email tip show option value.
     */
    public Boolean getNoEmailTipShow() {
        return _noEmailTipShow;
    }

    /***
     * Sets no email tip show option value.
     *
     * @param noEmailTipShow No email tip show option value.
     */
    public void setNoEmailTipShow(Boolean noEmailTipShow) {
        _noEmailTipShow = noEmailTipShow;
    }

    /***
     * Gets no ftp tip show option value.
     *
     * @return No ftp tip show option value.
     */
    public Boolean getNoFTPTipShow() {
        return _noFTPTipShow;
    }

    /***
     * Sets no ftp tip show option value.
     *
     * @param noFTPTipShow No ftp tip show option value.
     */
    public void setNoFTPTipShow(Boolean noFTPTipShow) {
        _noFTPTipShow = noFTPTipShow;
    }
}
