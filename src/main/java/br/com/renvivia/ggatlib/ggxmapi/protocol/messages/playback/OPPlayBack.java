package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.playback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OPPlayBack
    {

    @SerializedName("Action")
    @Expose
    protected String _action = null;
    @SerializedName("EndTime")
    @Expose
    protected String _endTime = null;
    @SerializedName("Parameter")
    @Expose
    protected Parameter _parameter = null;
    @SerializedName("StartTime")
    @Expose
    protected String _startTime = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public OPPlayBack()
        {
        }

    /**
     * 
     * @param action
     * @param endTime
     * @param parameter
     * @param startTime
     */
    public OPPlayBack(String action, String endTime, Parameter parameter, String startTime)
        {
        this._action = action;
        this._endTime = endTime;
        this._parameter = parameter;
        this._startTime = startTime;
        }

    /**
     * 
     * @return
     *         The action
     */
    public String getAction()
        {
        return _action;
        }

    /**
     * 
     * @param action
     *            The Action
     */
    public void setAction(String action)
        {
        this._action = action;
        }

    /**
     * 
     * @return
     *         The endTime
     */
    public String getEndTime()
        {
        return _endTime;
        }

    /**
     * 
     * @param endTime
     *            The EndTime
     */
    public void setEndTime(String endTime)
        {
        this._endTime = endTime;
        }

    /**
     * 
     * @return
     *         The parameter
     */
    public Parameter getParameter()
        {
        return _parameter;
        }

    /**
     * 
     * @param parameter
     *            The Parameter
     */
    public void setParameter(Parameter parameter)
        {
        this._parameter = parameter;
        }

    /**
     * 
     * @return
     *         The startTime
     */
    public String getStartTime()
        {
        return _startTime;
        }

    /**
     * 
     * @param startTime
     *            The StartTime
     */
    public void setStartTime(String startTime)
        {
        this._startTime = startTime;
        }

    }
