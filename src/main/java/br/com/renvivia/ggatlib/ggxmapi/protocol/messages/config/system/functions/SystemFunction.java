package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.system.functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * Class that holds system function values.
 *
 */
public class SystemFunction {
    /**
     * Each member becomes one nested JSON object under the key in its SerializedName, and the key
     * decides the JSON, not the Java field name. Keys are case-sensitive.
     */
    @SerializedName("AlarmFunction")
    @Expose
    protected AlarmFunction _alarmFunction = null;
    /**
     * Fields are written only when Gson is built to require Expose. A field added without Expose
     * would be skipped in that setup.
     */
    @SerializedName("CommFunction")
    @Expose
    protected CommFunction _commFunction = null;
    @SerializedName("EncodeFunction")
    @Expose
    protected EncodeFunction _encodeFunction = null;
    @SerializedName("InputMethod")
    @Expose
    protected InputMethod _inputMethod = null;
    /**
     * The key keeps the capitals of "MobileDVR", and the accessor names mirror it.
     */
    @SerializedName("MobileDVR")
    @Expose
    protected MobileDVR _mobileDVR = null;
    @SerializedName("NetServerFunction")
    @Expose
    protected NetServerFunction _netServerFunction = null;
    @SerializedName("OtherFunction")
    @Expose
    protected OtherFunction _otherFunction = null;
    @SerializedName("PreviewFunction")
    @Expose
    protected PreviewFunction _previewFunction = null;
    /**
     * Every group defaults to null. With default Gson settings a partly filled SystemFunction
     * carries only the groups that were set. When parsing, groups missing from the JSON stay null.
     */
    @SerializedName("TipShow")
    @Expose
    protected TipShow _tipShow = null;

    //----------------------------------------------------------------------------------------------

    /***
     * Default constructor
     */
    public SystemFunction() {
    }

    /***
     * Complete constructor
     * @param alarmFunction Alarm function object.
     * @param commFunction Comm function object.
     * @param encodeFunction Encode function object.
     * @param inputMethod Input method object.
     * @param mobileDVR Mobile DVR object.
     * @param netServerFunction Net server function object.
     * @param otherFunction Other function object.
     * @param previewFunction Preview function object.
     * @param tipShow Tip show object.
     */
    public SystemFunction(AlarmFunction alarmFunction,
                          CommFunction commFunction,
                          EncodeFunction encodeFunction,
                          InputMethod inputMethod,
                          MobileDVR mobileDVR,
                          NetServerFunction netServerFunction,
                          OtherFunction otherFunction,
                          PreviewFunction previewFunction,
                          TipShow tipShow) {

        // The references are stored without copying, so later changes to the passed objects show
        // up in this instance. Null arguments leave that group unset.
        _alarmFunction = alarmFunction;
        _commFunction = commFunction;
        _encodeFunction = encodeFunction;
        _inputMethod = inputMethod;
        _mobileDVR = mobileDVR;
        _netServerFunction = netServerFunction;
        _otherFunction = otherFunction;
        _previewFunction = previewFunction;
        _tipShow = tipShow;
    }

    //----------------------------------------------------------------------------------------------

    /***
     * Get alarm function object
     * @return Alarm function object.
     */
    public AlarmFunction getAlarmFunction() {
        // This returns the stored object itself, so changing it changes this SystemFunction. Null
        // means the group was never set or was absent from parsed JSON.
        return _alarmFunction;
    }

    /***
     * Sets alarm function object.
     *
     * @param alarmFunction Alarm function object.
     */
    public void setAlarmFunction(AlarmFunction alarmFunction) {
        // Passing null removes the group from the serialized output under default Gson settings.
        _alarmFunction = alarmFunction;
    }

    /***
     * Gets comm function object.
     *
     * @return Comm function.
     */
    public CommFunction getCommFunction() {
        return _commFunction;
    }

    /***
     * Sets comm function object.
     * @param commFunction Comm function object.
     */
    public void setCommFunction(CommFunction commFunction) {
        _commFunction = commFunction;
    }

    /***
     * Gets encode function object.
     *
     * @return Encode function object.
     */
    public EncodeFunction getEncodeFunction() {
        return _encodeFunction;
    }

    /***
     * Sets encode function object.
     *
     * @param encodeFunction Encode function object.
     */
    public void setEncodeFunction(EncodeFunction encodeFunction) {
        _encodeFunction = encodeFunction;
    }

    /***
     * Gets input method object.
     * @return Input method object.
     */
    public InputMethod getInputMethod() {
        return _inputMethod;
    }

    /***
     * Sets input method object.
     *
     * @param inputMethod Input method object.
     */
    public void setInputMethod(InputMethod inputMethod) {
        _inputMethod = inputMethod;
    }

    /***
     * Gets mobile DVR object.
     * @return Mobile DVR object.
     */
    public MobileDVR getMobileDVR() {
        return _mobileDVR;
    }

    /***
     * Sets mobile DVR object.
     *
     * @param mobileDVR Mobile DVR object.
     */
    public void setMobileDVR(MobileDVR mobileDVR) {
        _mobileDVR = mobileDVR;
    }

    /***
     * Gets net server function object.
     *
     * @return Net server function object.
     */
    public NetServerFunction getNetServerFunction() {
        return _netServerFunction;
    }

    /***
     * Sets net server function object.
     *
     * @param netServerFunction Net server function object.
     */
    public void setNetServerFunction(NetServerFunction netServerFunction) {
        _netServerFunction = netServerFunction;
    }

    /***
     * Gets other function object.
     *
     * @return Other function object
     */
    public OtherFunction getOtherFunction() {
        return _otherFunction;
    }

    /***
     * Sets other function object.
     * @param otherFunction Other function object
     */
    public void setOtherFunction(OtherFunction otherFunction) {
        _otherFunction = otherFunction;
    }

    /***
     * Gets preview function object.
     * @return Preview function object.
     */
    public PreviewFunction getPreviewFunction() {
        return _previewFunction;
    }

    /***
     * Sets preview function object.
     *
     * @param previewFunction Preview function object;
     */
    public void setPreviewFunction(PreviewFunction previewFunction) {
        _previewFunction = previewFunction;
    }

    /***
     * Gets tip show object.
     *
     * @return Tip show object.
     */
    public TipShow getTipShow() {
        return _tipShow;
    }

    /***
     * Sets tip show object.
     *
     * @param tipShow Tip show object.
     */
    public void setTipShow(TipShow tipShow) {
        _tipShow = tipShow;
    }
}
