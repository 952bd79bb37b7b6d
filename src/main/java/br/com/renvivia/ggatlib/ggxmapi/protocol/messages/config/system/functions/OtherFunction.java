/*
 * Holds a second group of device capability flags that Gson maps to and from JSON, each a nullable
 * Boolean bound to one key by @SerializedName. Gson creates the object with the no-argument
 * constructor and writes the fields directly by reflection. Java callers use the getter/setter
 * pairs or the all-arguments constructor. A null field means the key was not received or was never
 * set, and with default Gson settings such a field is omitted from the JSON it produces. Nothing
 * is shared between instances, and no order of calls is required.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain mutable data holder. No method checks or combines flags, so any relation between two keys
 * must be handled by the caller.
 */
public class OtherFunction
{
    /**
     * Starts as null so an absent "AlterDigitalName" key can be told apart from an explicit false.
     */
    @SerializedName("AlterDigitalName")
    @Expose
    protected Boolean _alterDigitalName = null;

    @SerializedName("DownLoadPause")
    @Expose
    protected Boolean _downLoadPause = null;

    @SerializedName("HideDigital")
    @Expose
    protected Boolean _hideDigital = null;

    @SerializedName("MusicFilePlay")
    @Expose
    protected Boolean _musicFilePlay = null;

    /**
     * The key "NOHDDRECORD" is all upper case while the field and accessors use noHddRecord. Gson
     * matches the annotation string exactly and case-sensitively, so the key must not be
     * "normalised".
     */
    @SerializedName("NOHDDRECORD")
    @Expose
    protected Boolean _noHddRecord = null;

    /**
     * The three NotSupport flags are stored exactly as received and are never inverted by this
     * class. null here is neither true nor false.
     */
    @SerializedName("NotSupportAH")
    @Expose
    protected Boolean _notSupportAH = null;

    @SerializedName("NotSupportAV")
    @Expose
    protected Boolean _notSupportAV = null;

    @SerializedName("NotSupportTalk")
    @Expose
    protected Boolean _notSupportTalk = null;

    /**
     * The key "SDsupportRecord" has mixed capitalisation, and the field name differs from it. The
     * annotation alone ties the two together.
     */
    @SerializedName("SDsupportRecord")
    @Expose
    protected Boolean _sdSupportRecord = null;

    @SerializedName("SupportBT")
    @Expose
    protected Boolean _supportBT = null;

    @SerializedName("SupportC7Platform")
    @Expose
    protected Boolean _supportC7Platform = null;

    /**
     * The field and its accessors carry an extra trailing letter compared with the key
     * "SupportCamareStyle". Java callers must use the field's spelling, while the JSON uses the
     * annotation's.
     */
    @SerializedName("SupportCamareStyle")
    @Expose
    protected Boolean _supportCamareStylel = null;

    @SerializedName("SupportMailTest")
    @Expose
    protected Boolean _supportMailTest = null;

    @SerializedName("SupportMaxPlayback")
    @Expose
    protected Boolean _supportMaxPlayback = null;

    @SerializedName("SupportNVR")
    @Expose
    protected Boolean _supportNVR = null;

    @SerializedName("SupportNetLocalSearch")
    @Expose
    protected Boolean _supportNetLocalSearch = null;

    @SerializedName("SupportOSDInfo")
    @Expose
    protected Boolean _supportOSDInfo = null;

    @SerializedName("SupportOnvifClient")
    @Expose
    protected Boolean _supportOnvifClient = null;

    @SerializedName("SupportPlayBackExactSeek")
    @Expose
    protected Boolean _supportPlayBackExactSeek = null;

    @SerializedName("SupportSetDigIP")
    @Expose
    protected Boolean _supportSetDigIP = null;

    @SerializedName("SupportShowConnectStatus")
    @Expose
    protected Boolean _supportShowConnectStatus = null;

    @SerializedName("SupportShowProductType")
    @Expose
    protected Boolean _supportShowProductType = null;

    @SerializedName("TitleAndStateUpload")
    @Expose
    protected Boolean _titleAndStateUpload = null;

    /**
     * "USBsupportRecord" maps to _usbSupportRecord; as with the other fields, only the annotation
     * string affects the JSON.
     */
    @SerializedName("USBsupportRecord")
    @Expose
    protected Boolean _usbSupportRecord = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public OtherFunction()
    {
    }

    /**
     * All-arguments constructor with 24 Boolean parameters in field declaration order, from
     * alterDigitalName to usbSupportRecord. Because they share one type, arguments placed out of
     * order still compile but set the wrong flags. Passing null leaves that key unset.
     */
    public OtherFunction(Boolean alterDigitalName, Boolean downLoadPause, Boolean hideDigital,
            Boolean musicFilePlay, Boolean noHddRecord, Boolean notSupportAH,
            Boolean notSupportAV, Boolean notSupportTalk, Boolean sdSupportRecord,
            Boolean supportBT, Boolean supportC7Platform, Boolean supportCamareStylel,
            Boolean supportMailTest, Boolean supportMaxPlayback, Boolean supportNVR,
            Boolean supportNetLocalSearch, Boolean supportOSDInfo, Boolean supportOnvifClient,
            Boolean supportPlayBackExactSeek, Boolean supportSetDigIP,
            Boolean supportShowConnectStatus, Boolean supportShowProductType,
            Boolean titleAndStateUpload, Boolean usbSupportRecord)
    {
        // Explicit call to Object's constructor; it has no effect beyond the implicit one.
        super();
        // Values are stored unchanged. Boolean is immutable, so the caller keeps no way to alter
        // them afterwards.
        this._alterDigitalName = alterDigitalName;
        this._downLoadPause = downLoadPause;
        this._hideDigital = hideDigital;
        this._musicFilePlay = musicFilePlay;
        this._noHddRecord = noHddRecord;
        this._notSupportAH = notSupportAH;
        this._notSupportAV = notSupportAV;
        this._notSupportTalk = notSupportTalk;
        this._sdSupportRecord = sdSupportRecord;
        this._supportBT = supportBT;
        this._supportC7Platform = supportC7Platform;
        this._supportCamareStylel = supportCamareStylel;
        this._supportMailTest = supportMailTest;
        this._supportMaxPlayback = supportMaxPlayback;
        this._supportNVR = supportNVR;
        this._supportNetLocalSearch = supportNetLocalSearch;
        this._supportOSDInfo = supportOSDInfo;
        this._supportOnvifClient = supportOnvifClient;
        this._supportPlayBackExactSeek = supportPlayBackExactSeek;
        this._supportSetDigIP = supportSetDigIP;
        this._supportShowConnectStatus = supportShowConnectStatus;
        this._supportShowProductType = supportShowProductType;
        this._titleAndStateUpload = titleAndStateUpload;
        this._usbSupportRecord = usbSupportRecord;
    }

    /**
     * Returns null when the key was absent. Unboxing in a condition then throws
     * NullPointerException, so Boolean.TRUE.equals(...) is the safe test.
     */
    public Boolean getAlterDigitalName()
    {
        return _alterDigitalName;
    }

    public void setAlterDigitalName(Boolean alterDigitalName)
    {
        this._alterDigitalName = alterDigitalName;
    }

    public Boolean getDownLoadPause()
    {
        return _downLoadPause;
    }

    public void setDownLoadPause(Boolean downLoadPause)
    {
        this._downLoadPause = downLoadPause;
    }

    public Boolean getHideDigital()
    {
        return _hideDigital;
    }

    public void setHideDigital(Boolean hideDigital)
    {
        this._hideDigital = hideDigital;
    }

    public Boolean getMusicFilePlay()
    {
        return _musicFilePlay;
    }

    public void setMusicFilePlay(Boolean musicFilePlay)
    {
        this._musicFilePlay = musicFilePlay;
    }

    public Boolean getNoHddRecord()
    {
        return _noHddRecord;
    }

    /**
     * Passing null makes default Gson output drop the "NOHDDRECORD" key instead of sending false.
     */
    public void setNoHddRecord(Boolean noHddRecord)
    {
        this._noHddRecord = noHddRecord;
    }

    public Boolean getNotSupportAH()
    {
        return _notSupportAH;
    }

    public void setNotSupportAH(Boolean notSupportAH)
    {
        this._notSupportAH = notSupportAH;
    }

    public Boolean getNotSupportAV()
    {
        return _notSupportAV;
    }

    public void setNotSupportAV(Boolean notSupportAV)
    {
        this._notSupportAV = notSupportAV;
    }

    public Boolean getNotSupportTalk()
    {
        return _notSupportTalk;
    }

    public void setNotSupportTalk(Boolean notSupportTalk)
    {
        this._notSupportTalk = notSupportTalk;
    }

    /**
     * No defaulting: {"SDsupportRecord":true} yields true, and {} yields null.
     */
    public Boolean getSdSupportRecord()
    {
        return _sdSupportRecord;
    }

    public void setSdSupportRecord(Boolean sdSupportRecord)
    {
        this._sdSupportRecord = sdSupportRecord;
    }

    public Boolean getSupportBT()
    {
        return _supportBT;
    }

    public void setSupportBT(Boolean supportBT)
    {
        this._supportBT = supportBT;
    }

    public Boolean getSupportC7Platform()
    {
        return _supportC7Platform;
    }

    public void setSupportC7Platform(Boolean supportC7Platform)
    {
        this._supportC7Platform = supportC7Platform;
    }

    /**
     * The accessor name follows the field spelling, so bean-style tools report supportCamareStylel
     * rather than the JSON key.
     */
    public Boolean getSupportCamareStylel()
    {
        return _supportCamareStylel;
    }

    public void setSupportCamareStylel(Boolean supportCamareStylel)
    {
        this._supportCamareStylel = supportCamareStylel;
    }

    public Boolean getSupportMailTest()
    {
        return _supportMailTest;
    }

    public void setSupportMailTest(Boolean supportMailTest)
    {
        this._supportMailTest = supportMailTest;
    }

    public Boolean getSupportMaxPlayback()
    {
        return _supportMaxPlayback;
    }

    public void setSupportMaxPlayback(Boolean supportMaxPlayback)
    {
        this._supportMaxPlayback = supportMaxPlayback;
    }

    public Boolean getSupportNVR()
    {
        return _supportNVR;
    }

    public void setSupportNVR(Boolean supportNVR)
    {
        this._supportNVR = supportNVR;
    }

    public Boolean getSupportNetLocalSearch()
    {
        return _supportNetLocalSearch;
    }

    public void setSupportNetLocalSearch(Boolean supportNetLocalSearch)
    {
        this._supportNetLocalSearch = supportNetLocalSearch;
    }

    public Boolean getSupportOSDInfo()
    {
        return _supportOSDInfo;
    }

    public void setSupportOSDInfo(Boolean supportOSDInfo)
    {
        this._supportOSDInfo = supportOSDInfo;
    }

    /**
     * Like all getters here, this only returns the stored reference, with no side effects or
     * caching.
     */
    public Boolean getSupportOnvifClient()
    {
        return _supportOnvifClient;
    }

    public void setSupportOnvifClient(Boolean supportOnvifClient)
    {
        this._supportOnvifClient = supportOnvifClient;
    }

    public Boolean getSupportPlayBackExactSeek()
    {
        return _supportPlayBackExactSeek;
    }

    public void setSupportPlayBackExactSeek(Boolean supportPlayBackExactSeek)
    {
        this._supportPlayBackExactSeek = supportPlayBackExactSeek;
    }

    public Boolean getSupportSetDigIP()
    {
        return _supportSetDigIP;
    }

    public void setSupportSetDigIP(Boolean supportSetDigIP)
    {
        this._supportSetDigIP = supportSetDigIP;
    }

    public Boolean getSupportShowConnectStatus()
    {
        return _supportShowConnectStatus;
    }

    public void setSupportShowConnectStatus(Boolean supportShowConnectStatus)
    {
        this._supportShowConnectStatus = supportShowConnectStatus;
    }

    public Boolean getSupportShowProductType()
    {
        return _supportShowProductType;
    }

    public void setSupportShowProductType(Boolean supportShowProductType)
    {
        this._supportShowProductType = supportShowProductType;
    }

    public Boolean getTitleAndStateUpload()
    {
        return _titleAndStateUpload;
    }

    public void setTitleAndStateUpload(Boolean titleAndStateUpload)
    {
        this._titleAndStateUpload = titleAndStateUpload;
    }

    /**
     * This is the last field set by the all-arguments constructor. The same null and unboxing
     * rules apply.
     */
    public Boolean getUsbSupportRecord()
    {
        return _usbSupportRecord;
    }

    /**
     * Overwrites any value that Gson parsed or the constructor set. The next serialization writes
     * this new value.
     */
    public void setUsbSupportRecord(Boolean usbSupportRecord)
    {
        this._usbSupportRecord = usbSupportRecord;
    }

}
