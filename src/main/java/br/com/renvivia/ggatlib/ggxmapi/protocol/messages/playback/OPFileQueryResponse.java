/*
 * Reply to a file search: the inherited return code plus an array of matching entries, which
 * getFileQuery hands back only when that code is OK.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.playback;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OPFileQueryResponse
    extends GeneralResponse
    {

    /**
     * Same key as in the request, but here the value is an array, one element per matching file.
     */
    @SerializedName("OPFileQuery")
    @Expose
    protected OPFileQuery[] _oPFileQuery;

    /**
     * No args constructor for use in serialization
     * 
     */
    public OPFileQueryResponse()
        {
        }

    /**
     * 
     * @param oPFileQuery
     */
    public OPFileQueryResponse(OPFileQuery[] oPFileQuery)
        {
        this._oPFileQuery = oPFileQuery;
        }

    /**
     * 
     * @return
     *         The oPFileQuery
     */
    public OPFileQuery[] getOPFileQuery()
        {
        // Stays null unless parsing or a setter filled it, since the field has no initializer.
        return _oPFileQuery;
        }

    /**
     * 
     * @param oPFileQuery
     *            The OPFileQuery
     */
    public void setOPFileQuery(OPFileQuery[] oPFileQuery)
        {
        this._oPFileQuery = oPFileQuery;
        }

    }
