/*
 * Body of the claim and download-start requests, holding one OPPlayBack under its key;
 * buildRequestData builds it through the one-argument constructor and sends its string form.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.playback;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OPPlayBackRequest
    extends GeneralRequest
    {

    /**
     * Gson writes this under the key OPPlayBack, holding the action, the times and the Parameter.
     */
    @SerializedName("OPPlayBack")
    @Expose
    protected OPPlayBack _oPPlayBack = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public OPPlayBackRequest()
        {
        }

    /**
     * 
     * @param oPPlayBack
     */
    public OPPlayBackRequest(OPPlayBack oPPlayBack)
        {
        // buildRequestData's only entry point; the field is left null if the no-args constructor
        // is used and no setter is called.
        this._oPPlayBack = oPPlayBack;
        }

    /**
     * 
     * @return
     *         The oPPlayBack
     */
    public OPPlayBack getOPPlayBack()
        {
        return _oPPlayBack;
        }

    /**
     * 
     * @param oPPlayBack
     *            The OPPlayBack
     */
    public void setOPPlayBack(OPPlayBack oPPlayBack)
        {
        this._oPPlayBack = oPPlayBack;
        }

    }
