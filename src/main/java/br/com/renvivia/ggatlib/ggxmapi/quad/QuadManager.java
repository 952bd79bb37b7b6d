/*
 * Presents a grid of video quads and binds each grid cell index to an optional QuadPlayer held in
 * an array sized rows times columns at construction, with empty slots left null and skipped by
 * every loop over the array. Mouse events on a cell drive that slot's player: double click toggles
 * maximize and pauses or resumes the rest, right click toggles aspect ratio, and middle click
 * starts a timestamped recording or stops it and converts it to MP4. Window minimize and restore
 * pause and resume players through the same helpers, and a player added to a slot inherits the
 * current alert setting.
 */
package br.com.renvivia.ggatlib.ggxmapi.quad;

import br.com.renvivia.ggatlib.ggui.quad.InfoTextTypes;
import br.com.renvivia.ggatlib.ggui.quad.PlayerPanel;
import br.com.renvivia.ggatlib.ggui.quad.QuadLayoutFactory;
import br.com.renvivia.ggatlib.ggui.quad.QuadWidget;
import br.com.renvivia.ggatlib.ggutils.FileUtils;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.player.QuadPlayer;

import java.awt.Color;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.border.EtchedBorder;

public class QuadManager extends QuadWidget 
{
	private static XMApiLogger log = XMApiLogger.getLogger();
	//--------------------------
	protected QuadPlayer[] _quadPlayers = null;
	protected String _recordingDir = "recordings";
	/**
	 * Format pattern filled with the quad index when a recording starts, so index 2 yields
	 * "Quad-2-".
	 */
	protected String _quadPrefix = "Quad-%d-";
	/**
	 * Path of the most recently started recording across all quads, reused by the middle-click log
	 * message.
	 */
	protected String _lastFilePath = null;
	protected boolean _deleteOnConvert = true;
	protected boolean _alertsEnable = true;
	//--------------------------
	public QuadManager(JFrame parentFrame, 
			int maxColumns, int maxRows, 		
			ImageIcon logo, ImageIcon loader) 
	{
		super(parentFrame, maxColumns, maxRows, logo, loader);
		// Capacity is the full grid, so maxColumns 4 and maxRows 3 give 12 slots.
		initialize(maxRows * maxColumns);
	}
	//----------------------------------------------------------------------	
	protected void initialize(int maxQuads)
	{
		PlayerPanel.setPanelBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		PlayerPanel.setSelectionColor(Color.green);
		PlayerPanel.setDeselectionColor(Color.gray);
		// The visible layout is reset to 3 by 3 here regardless of the max size passed in.
		QuadLayoutFactory.relayoutQuads(_quadPanel, 3, 3);
		_quadPanel.setInfoTextType(InfoTextTypes.CUSTOM_INFO);
		
		_quadPlayers = new QuadPlayer[maxQuads];
		FileUtils.createParentDirectories(_recordingDir);
		log.debug("<QUADMAN>", "[ACTION]", String.format("QuadPlayer initialized with %d QUADS !", maxQuads));
	}
	//-----------------------------------------------------------------------------------------------------------
	public boolean hasActiveQuads()
	{
		// Stays false for an empty array or when all slots are null; the first non-null player
		// with active threads makes it true.
		boolean retVal = false;
		for(QuadPlayer player : _quadPlayers) {
			if(player != null) 
				retVal = player.hasActiveThreads();
			if(retVal) break; //as soon as true "exit" the loop
		}
		return retVal;
	}
	//----------------------------------------------------
	public final String getRecordingDir() {
		return _recordingDir;
	}

	public final void setRecordingDir(String recordingDir) {
		this._recordingDir = recordingDir;
		// initialize creates only the default folder; recordings and snapshots go into this one.
		new File(recordingDir).mkdirs();
	}

	public final String getRecordingFilePrefix() {
		return _quadPrefix;
	}

	public final void setRecordingFilePrefix(String recordingFilePrefix) {
		this._quadPrefix = recordingFilePrefix;
	}
	//--------------------------
	public void setQuadPlayer(int index, QuadPlayer player) 
	{
		// An out-of-range index is ignored without error; a null player clears the slot.
		if(index >= 0 && index < _quadPlayers.length) {
			if(player != null) {
				// Both alert kinds follow the single manager-wide flag at the moment of insertion.
				player.setLatencyAlertEnable(_alertsEnable);
				player.setErrorAlertEnable(_alertsEnable);
			}
			_quadPlayers[index] = player;
		}
	}
	//--------------------------
	public QuadPlayer getQuadPlayer(int index) 
	{
		// Returns null both for an out-of-range index and for an empty slot.
		return ( index >= 0 && index < _quadPlayers.length) ? _quadPlayers[index] : null; 
	}	
	//=======================================================================
	@Override
	public void panelClicked(Integer index) 
	{
		_selectedIndex = index;
	}
	//----------------------------------------------------
	@Override
	public void panelDoubleClicked(Integer index) 
	{
		// The toggle runs first, so the checks below read the player's new maximized state.
		if(index >= 0 && index < _quadPlayers.length)
			if( _quadPlayers[index] != null)			
				_quadPlayers[index].toggleMaximizedVideo();
		
		if( _quadPlayers[index] != null && _quadPlayers[index].isMaximized() ) {
			// pauseAllPlayers skips maximized players, so the quad just maximized keeps playing
			// while all others pause.
			pauseAllPlayers();
			log.debug("<QUADMAN>", "[ACTION]", 
					String.format("QUAD-%d maximized. All other quads paused !", index));
		}
		else if( _quadPlayers[index] != null && !_quadPlayers[index].isMaximized() ) {
			resumeAllPlayers();
			log.debug("<QUADMAN>", "[ACTION]", 
					String.format("QUAD-%d unmaximized. All other quads resumed !", index));
		}
	}
	//----------------------------------------------------
	@Override
	public void panelRightClicked(Integer index) 
	{
		// Right-click on an empty slot does nothing.
		if(_quadPlayers[index] != null) {
			_quadPlayers[index].toggleKeepAspectRatio();
			log.debug("<QUADMAN>", "[ACTION]", 
					String.format("QUAD-%d aspect ratio set to %b !", index, _quadPlayers[index].isKeepAspect()));
		}
	}
	//----------------------------------------------------
	@Override
	public void panelMiddleClicked(Integer index) {
		if(_quadPlayers[index] != null) {
			String pathName = null;
			_quadPlayers[index].toggleRecordingEnable();
			// Recording state is read after the toggle: true means a recording just began and
			// needs a file, false means one just ended and is converted.
			if(_quadPlayers[index].isRecording()) {
				String prefix = String.format(_quadPrefix, index);
				// The file name is the current time in day, month, two-digit year, hour, minute,
				// second order plus ".h264", giving e.g. "recordings/Quad-2-ddMMyyHHmmss.h264"
				// with the platform separator.
				pathName = new SimpleDateFormat("ddMMyyHHmmss".toString()).format(new Date(System.currentTimeMillis()))+".h264";
				_lastFilePath = String.format("%s%c%s%s", _recordingDir, File.separatorChar, prefix, pathName);
				_quadPlayers[index].setRecordedFile(_lastFilePath);
			}
			else {
				// The flag decides whether the raw recording is removed after MP4 conversion.
				_quadPlayers[index].convertRecordedFileToMP4(_deleteOnConvert);
			}
			log.debug("<QUADMAN>", "[ACTION]", 
				String.format("QUAD-%d recording is %s !", index,
				_quadPlayers[index].isRecording() ? "enabled: \""+_lastFilePath+"\"" : "disabled") );
		}
	}
	//------------------------------------------------------------------------
	public QuadPlayer findQuadPlayer(int sessionId, int channel) 
	{
		// Returns the first non-null player matching both session id and channel, or null when
		// none match.
		for(QuadPlayer player : _quadPlayers) {
			if(player != null) {
				if(player.getSessionId() == sessionId 
						&& player.getChannelNumber() == channel)
					return player;
			}
		}
		return null;
	}
	//------------------------------------
	public void windowIconified(boolean iconified) 
	{		
		// Because pausing spares maximized players, a maximized quad keeps running while the
		// window is minimized.
		if(iconified) pauseAllPlayers();		
		else resumeAllPlayers();
		log.debug("<QUADMAN>", "[ACTION]", "Main window has been " + (iconified ? "iconified." : "restored."));
	}	
	//-------------------------------------
	public void resumeAllPlayers() 
	{		
		// Resumes every non-null player, including any that were not paused.
		for(QuadPlayer player : _quadPlayers) {
			if(player != null)
				player.resumeAllThreads();
		}
	}
	//----------------------------------
	public void pauseAllPlayers() 
	{		
		for(QuadPlayer player : _quadPlayers) {
			if(player != null) {
				if(!player.isMaximized()) {
					player.pauseAllThreads();
				}
			}
		}
	}
	//---------------------------------
	public int getMaxQuads() {		
		// Counts all slots, empty ones included.
		return _quadPlayers.length;
	}
	//-----------------------------------------------------
	public final boolean isDeleteOnConvert() {
		return _deleteOnConvert;
	}
	//--------------------------------------------------------
	public final void setDeleteOnConvert(boolean deleteOnConv) {
		// Only affects recordings stopped after this call.
		_deleteOnConvert = deleteOnConv;
	}
}
