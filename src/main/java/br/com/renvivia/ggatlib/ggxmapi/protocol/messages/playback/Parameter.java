package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.playback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Parameter
    {

    @SerializedName("FileName")
    @Expose
    protected String _fileName;
    @SerializedName("PlayMode")
    @Expose
    protected String _playMode;
    @SerializedName("TransMode")
    @Expose
    protected String _transMode;
    @SerializedName("Value")
    @Expose
    protected Integer _value;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Parameter()
        {
        }

    /**
     * 
     * @param fileName
     * @param playMode
     * @param value
     * @param transMode
     */
    public Parameter(String fileName, String playMode, String transMode, Integer value)
        {
        this._fileName = fileName;
        this._playMode = playMode;
        this._transMode = transMode;
        this._value = value;
        }

    /**
     * 
     * @return
     *         The fileName
     */
    public String getFileName()
        {
        return _fileName;
        }

    /**
     * 
     * @param fileName
     *            The FileName
     */
    public void setFileName(String fileName)
        {
        this._fileName = fileName;
        }

    /**
     * 
     * @return
     *         The playMode
     */
    public String getPlayMode()
        {
        return _playMode;
        }

    /**
     * 
     * @param playMode
     *            The PlayMode
     */
    public void setPlayMode(String playMode)
        {
        this._playMode = playMode;
        }

    /**
     * 
     * @return
     *         The transMode
     */
    public String getTransMode()
        {
        return _transMode;
        }

    /**
     * 
     * @param transMode
     *            The TransMode
     */
    public void setTransMode(String transMode)
        {
        this._transMode = transMode;
        }

    /**
     * 
     * @return
     *         The value
     */
    public Integer getValue()
        {
        return _value;
        }

    /**
     * 
     * @param value
     *            The Value
     */
    public void setValue(Integer value)
        {
        this._value = value;
        }

    }
