/*
 * Plain holder of per-quad settings: host, quad index, session, channel, recording flag and file,
 * the socket input stream, the recording output stream, the adaptive skip rate and the alive
 * interval. No value is checked; the no-argument constructor leaves every field null, zero or
 * false, and each can be set later. The viewer reads the quad index from it and closes the
 * recording stream when its display loop ends.
 */
package br.com.renvivia.ggatlib.ggxmapi.player;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;

public class QuadConfig {

	private String _hostIP = null;
	private int _quadIndex = 0;
	private int _sessionId = 0;
	private File _recordedFile = null;
	private int _channelNumber = 0;
	private boolean _enableRecording = false;
	private BufferedInputStream _avSocketInputStream = null;
	/**
	 * The PictureViewer closes this stream when its display loop ends, so it should not be reused
	 * after that.
	 */
	private DataOutputStream _recOutputStream = null;
	private int _adaptiveSkipRate = 0;
	private int _aliveInterval = 0;

	public QuadConfig(){ }
	
	/**
	 * Stores each argument as given, including the two stream references; nothing is opened or
	 * checked here.
	 */
	public QuadConfig( String hostIP, int quadIndex, int sessionId, File recordedFile, int channelNumber, 
					   boolean enableRecording, BufferedInputStream avSocketInputStream, DataOutputStream recOutputStream,
					   int adaptiveSkipRate, int aliveInterval ) {

		_hostIP = hostIP;
		_quadIndex = quadIndex;
		_sessionId = sessionId;
		_recordedFile = recordedFile;
		_channelNumber = channelNumber;
		_enableRecording = enableRecording;
		_avSocketInputStream = avSocketInputStream;
		_recOutputStream = recOutputStream;
		_adaptiveSkipRate = adaptiveSkipRate;
		_aliveInterval = aliveInterval;
	}


	public BufferedInputStream getAvSocketInputStream() {
		return _avSocketInputStream;
	}

	public void setAvSocketInputStream( BufferedInputStream avSocketInputStream ) {
		_avSocketInputStream = avSocketInputStream;
	}

	/**
	 * Final, like the session-id accessors, so subclasses cannot override it.
	 */
	public final void setRecordedFile( File recordedFile ) {
		_recordedFile = recordedFile;
	}

	public DataOutputStream getRecOutputStream() {
		return _recOutputStream;
	}

	public void setRecOutputStream( DataOutputStream recOutputStream ) {
		_recOutputStream = recOutputStream;
	}

	
	public int getQuadIndex() {
		return _quadIndex;
	}

	public void setQuadIndex( int index ) {
		_quadIndex = index;
	}

	public int getChannelNumber() {
		return _channelNumber;
	}

	public void setChannelNumber( int channelNumber ) {
		_channelNumber = channelNumber;
	}


	public boolean isEnableRecording() {
		return _enableRecording;
	}

	public void setEnableRecording( boolean enableRecording ) {
		_enableRecording = enableRecording;
	}

	
	public int getAdaptiveSkipRate() {
		return _adaptiveSkipRate;
	}

	public void setAdaptiveSkipRate(int adaptiveSkipRate) {
		_adaptiveSkipRate = adaptiveSkipRate;
	}

	public File getRecordedFile() {
		return _recordedFile;
	}

	/**
	 * Needs a recorded file to be set; with the no-argument constructor the file is null and this
	 * call throws NullPointerException.
	 */
	public String getRecordedFilePathName() {
		return _recordedFile.getPath();
	}

	public int getAliveInterval() {
		return _aliveInterval;
	}

	public void setAliveInterval(int aliveInterval) {
		_aliveInterval = aliveInterval;
	}

	public String getHostIP() {
		return _hostIP;
	}

	public void setHostIP(String hostIP) {
		_hostIP = hostIP;
	}

	public final int getSessionId() {
		return _sessionId;
	}

	public final void setSessionId(int sessionId) {
		_sessionId = sessionId;
	}
	
}
