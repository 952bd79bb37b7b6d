/*
 * Raises one alarm alert: a warning dialog that blocks its thread while a sound repeats until the
 * user closes it. The constructor registers an MP3 decoder with JMF and reads the sound file name.
 * run then loops that file through a JLayer Player on a timer thread, or beeps once a second when
 * the file is absent or can't be played. Closing the dialog clears the executor's progress flag
 * and stops the sound through cancelAudio.
 */
package com.brivonix.giga.form.alarm;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;

import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.media.Format;
import javax.media.PlugInManager;
import javax.media.format.AudioFormat;
import javax.swing.JOptionPane;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

public class AlertOperator implements Runnable {

	private String _message = null;
	private String _title;
	private AlarmExecutor _alarmExecutor = null;
	private String _audioFileName = null;
	private File _audioFile = null;
	private Timer _timerAudio = null;
	private volatile boolean _audioKeepAlive = false;
	private Player _player = null;

	public AlertOperator(String message, AlarmExecutor alarmExecutor) {
		this._message = message;
		this._alarmExecutor = alarmExecutor;
		this._title = "ipass.title.alarmAlert";
		
		Format[] inFormats = new Format[2];
		inFormats[0] = new AudioFormat("mpeglayer3");
		inFormats[1] = new AudioFormat("mpegaudio");
		
		Format[] outFormats = new Format[1];
		outFormats[0] = new AudioFormat("LINEAR");
		String plugInName = "com.sun.media.codec.audio.mp3.JavaDecoder";

		PlugInManager.addPlugIn(plugInName, inFormats, outFormats,
				PlugInManager.CODEC);
		
		// Only the first line of audioAlarmFile.bin is read, as a file name under the audio
		// directory; without that file the alert just beeps.
		loadFilePath();
		
	}

	@Override
	public void run() {
		
		Timer timer = null;
		_alarmExecutor.progress = true;
		
		if (_audioFileName != null) {
			_audioFile = new File("audio/"+_audioFileName);
		}
		if (_audioFile != null && _audioFile.exists()) {
			_audioKeepAlive = true;
			startAudio();
		} else {
		
			timer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
		
				@Override
				public void run() {
					Toolkit.getDefaultToolkit().beep();
				}
			}, 0, 1000);
		}
		
		// showMessageDialog blocks this thread until the dialog is dismissed, and that is what
		// keeps the sound going for the whole alert.
		JOptionPane.showMessageDialog(null, _message,  BundleUtil.getString(_title), JOptionPane.WARNING_MESSAGE);
		_alarmExecutor.progress = false;
		cancelAudio();
		if (timer != null) {
			timer.cancel();
		}
	}
	
	public void loadFilePath() {
		
		File file = new File("audioAlarmFile.bin");
		
		if (file.exists()) {
			
			FileReader fReader = null;
			BufferedReader bReader = null;
			
			try {
				
				fReader = new FileReader(file);
				bReader = new BufferedReader(fReader);
				String audioFileName = bReader.readLine();
				
				if (audioFileName != null) {
					_audioFileName = audioFileName;
				}
				
			} catch (FileNotFoundException e) {
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
			} catch (IOException e) {	
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
			} finally {
				
				if (bReader != null) {
					try {
						bReader.close();
					} catch (IOException e) {
						Log.LOGGER.error("Exception: " + e.getMessage(), e);
					}
				}
			}
		}
	}
	
	public void startAudio() {
		
		if (_timerAudio == null) {
			_timerAudio = new Timer();
		} else {
			_timerAudio.cancel();
			_timerAudio = new Timer();
		}
		
		_timerAudio.schedule(new TimerTask() {
			
			@Override
			public void run() {
				try {
					
					// Each pass makes a new Player over a freshly opened stream; play blocks until
					// the file ends, and the loop then starts it again while _audioKeepAlive
					// holds.
					while(_audioKeepAlive) {
						FileInputStream audioStream = new FileInputStream("audio/"+_audioFileName);
						try {
							BufferedInputStream inputStream = new BufferedInputStream(audioStream);
							Player player;
							// Creating and publishing the player under the same lock as
							// cancelAudio means a cancel either finds this player and closes it,
							// or is seen here before playing starts.
							synchronized (AlertOperator.this) {
								player = new Player(inputStream);
								_player = player;
								if (!_audioKeepAlive) {
									player.close();
									break;
								}
							}
							player.play();
						} finally {
							// A pass that fails to decode leaves the file open; closing it twice is harmless.
							try {
								audioStream.close();
							} catch (IOException e) {
								Log.LOGGER.error("Exception: " + e.getMessage(), e);
							}
						}
					}
					
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					beepFallback();
				} catch (JavaLayerException e) {
					e.printStackTrace();
					beepFallback();
				}
			}
		}, 0);
	}
	
	/**
	 * Synchronized with cancelAudio so beeps are scheduled only while the alert is open; the beep
	 * task shares _timerAudio and stops when cancelAudio cancels that timer.
	 */
	private synchronized void beepFallback() {
		if (_audioKeepAlive) {
			_timerAudio.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					Toolkit.getDefaultToolkit().beep();
				}
			}, 0, 1000);
		}
	}
	
	public synchronized void cancelAudio() {
		
		_audioKeepAlive = false;
		if (_player != null) {
			// Closing the player is what ends a play() still in progress; the loop then sees the
			// cleared flag and stops.
			_player.close();
		}
		
		if (_timerAudio != null) {
			_timerAudio.cancel();
		}
	}
}
