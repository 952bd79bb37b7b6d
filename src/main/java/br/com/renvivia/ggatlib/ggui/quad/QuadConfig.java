/*
 * Plain holder of one quad's settings: a recorded file, channel number, quad index, host IP text,
 * a recording switch, an input stream, an output stream, a skip rate and an alive interval. Values
 * come from the full constructor or the setters. Nothing is checked, opened or closed here.
 */
package br.com.renvivia.ggatlib.ggui.quad;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;

public class QuadConfig
{
	private File _recordedFile = null;
	private int _channelNumber = 0;
	private int _quadIndex = 0;
	private String _hostIP = null;
	/**
	 * Package-private, unlike the other fields, so classes in this package can read and write it
	 * directly as well as through the accessors.
	 */
	boolean _enableRecording = false;
	/**
	 * Only the reference is kept. Opening and closing this stream and the recording stream is left
	 * to whoever supplied them.
	 */
	private BufferedInputStream _avSocketInputStream = null;
	private DataOutputStream _recOutputStream = null;
	private int _adaptiveSkipRate = 0;
	private int _aliveInterval = 0;

	/**
	 * Leaves all references null, all numbers zero and recording off.
	 */
	public QuadConfig()
	{
		
	}
	
	/**
	 * The only way to set the recorded file, since there is no setter for it.
	 */
	public QuadConfig(File p_recordedFile, int p_channelNumber, int p_quadIndex, String p_hostIP, boolean p_enableRecording, BufferedInputStream p_avSocketInputStream, DataOutputStream p_recOutputStream, int p_adaptiveSkipRate, int p_aliveInterval)
	{
		this._recordedFile = p_recordedFile;
		this._channelNumber = p_channelNumber;
		this._quadIndex = p_quadIndex;
		this._hostIP = p_hostIP;
		this._enableRecording = p_enableRecording;
		this._avSocketInputStream = p_avSocketInputStream;
		this._recOutputStream = p_recOutputStream;
		this._adaptiveSkipRate = p_adaptiveSkipRate;
		this._aliveInterval = p_aliveInterval;
	}
	
	public BufferedInputStream getAvSocketInputStream()
	{
		return _avSocketInputStream;
	}
	
	public void setAvSocketInputStream(BufferedInputStream p_avSocketInputStream)
	{
		this._avSocketInputStream = p_avSocketInputStream;
	}
	
	public DataOutputStream getRecOutputStream()
	{
		return _recOutputStream;
	}
	
	public void setRecOutputStream(DataOutputStream p_recOutputStream)
	{
		this._recOutputStream = p_recOutputStream;
	}
	
	public int getQuadIndex() 
	{
		return _quadIndex;
	}

	public void setQuadIndex(int p_index)
	{
		this._quadIndex = p_index;
	}
	
	public int getChannelNumber() 
	{
		return _channelNumber;
	}
	
	public void setChannelNumber(int p_channelNumber) 
	{
		this._channelNumber = p_channelNumber;
	}
	
	public boolean isEnableRecording() {
		return _enableRecording;
	}
	
	public void setEnableRecording(boolean p_enableRecording) 
	{
		this._enableRecording = p_enableRecording;
	}
	
	public int getAdaptiveSkipRate() 
	{
		return _adaptiveSkipRate;
	}
	
	public void setAdaptiveSkipRate(int p_adaptiveSkipRate) 
	{
		this._adaptiveSkipRate = p_adaptiveSkipRate;
	}
	
	public File getRecordedFile()
	{
		return _recordedFile;
	}
	
	/**
	 * Throws NullPointerException when no file was given, for example after the default
	 * constructor.
	 */
	public String getRecordedFilePathName()
	{
		return _recordedFile.getAbsolutePath();
	}
	
	public int getAliveInterval() 
	{
		return _aliveInterval;
	}
	
	public void setAliveInterval(int p_aliveInterval) 
	{
		this._aliveInterval = p_aliveInterval;
	}

	public String getHostIP() 
	{
		return _hostIP;
	}

	public void setHostIP(String p_hostIP)
	{
		this._hostIP = p_hostIP;
	}
}
