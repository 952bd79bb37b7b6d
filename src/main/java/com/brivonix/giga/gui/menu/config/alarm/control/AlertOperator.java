/*
 * Shows a warning alert for an alarm and keeps a sound going until the alert call returns. The
 * constructor reads an audio file name from the first line of "audioAlarmFile.bin". run marks the
 * executor as in progress, then either loops that file under "audio/" through the JLayer Player on
 * a timer thread, or beeps once a second. When the alert returns, run clears the flag and stops
 * the sound. The playback thread and cancelAudio share the volatile keep-alive flag and the
 * current Player under this object's lock. Playback errors switch to beeping.
 */
package com.brivonix.giga.gui.menu.config.alarm.control;

import com.brivonix.giga.custom.util.DialogGigaUtil;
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

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

/**
 * 
 * This component will hold the alert alarm executed by event
 *
 */
public class AlertOperator implements Runnable {

    private String _message = null;
    /**
     * Its progress field is true while the alert is open and set back to false once the alert call
     * returns.
     */
    private AlarmExecutor _alarmExecutor = null;

    /**
     * Name taken from the config file and resolved under the relative "audio/" directory. It stays
     * null when no line was read.
     */
    private String _audioFileName = null;
    private File _audioFile = null;

    private Timer _timerAudio = null;
    /**
     * Volatile so that the playback thread sees the false written by cancelAudio on the thread
     * that runs run().
     */
    private volatile boolean _audioKeepAlive = false;
    /**
     * The latest Player built by the playback thread, kept so that cancelAudio can close it while
     * it is playing.
     */
    private Player _player = null;

    /**
     * Construtor.
     * 
     * @param message
     *            Text present in alert.
     */
    public AlertOperator(String message, AlarmExecutor alarmExecutor) {
        super();
        _message = message;
        _alarmExecutor = alarmExecutor;
        // The file is read once, at construction, so a change to it only affects AlertOperator
        // instances created later.
        loadFilePath();
    }

    @Override
    public void run() {

        _alarmExecutor.progress = true;
        Timer timer = null;

        // Without a name, _audioFile stays null and the next test takes the beep branch.
        if (_audioFileName != null) {
            _audioFile = new File("audio/" + _audioFileName);
        }
        if (_audioFile != null && _audioFile.exists()) {
            // The flag must be set before startAudio, because the playback loop exits at once
            // while it is false.
            _audioKeepAlive = true;
            startAudio();
        }
        else {
            // With no configured file, or one missing under "audio/", it beeps every 1000 ms
            // starting immediately, until the alert call returns.
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    Toolkit.getDefaultToolkit().beep();
                }
            }, 0, 1000);
        }

        // Everything after this call stops the sound, so the sound lasts exactly as long as this
        // call does.
        DialogGigaUtil.alertWarning(_message, null);
        _alarmExecutor.progress = false;
        // Closing the current Player ends its play() on the playback thread; cancelling the timer
        // stops any beeps scheduled on it.
        cancelAudio();

        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Method that loads the current executed audio file.
     * 
     */
    public void loadFilePath() {

        // A relative path, resolved against the process working directory.
        File file = new File("audioAlarmFile.bin");
        BufferedReader bufferedReader = null;

        if (file.exists()) {
            try {

                FileReader reader = null;

                reader = new FileReader(file);

                bufferedReader = new BufferedReader(reader);

                // Only the first line is used; an empty file leaves _audioFileName null.
                String line = bufferedReader.readLine();

                if (line != null) {
                    _audioFileName = line;
                }
            }
            catch (java.io.FileNotFoundException f) {
                Log.LOGGER.error("Exception: " + f.getMessage(), f);
            }
            catch (java.io.IOException e) {
                Log.LOGGER.error("Exception: " + e.getMessage(), e);
            }
            finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    }
                    catch (IOException e) {
                        Log.LOGGER.error("Exception: " + e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * Method responsible for starting the audio reproduction when in the realization of the alarm.
     * 
     */
    public void startAudio() {

        // Cancels any earlier timer before replacing it, so a task still pending on that timer
        // never starts.
        if (_timerAudio == null) {
            _timerAudio = new Timer();
        }
        else {
            _timerAudio.cancel();
            _timerAudio = new Timer();
        }

        _timerAudio.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    FileInputStream audioFile;
                    BufferedInputStream inputStream;
                    // Each pass reopens the file and plays it to the end, so the sound repeats
                    // until the flag is cleared.
                    while (_audioKeepAlive) {

                        audioFile = new FileInputStream("audio/" + _audioFileName);
                        try {
                            inputStream = new BufferedInputStream(audioFile);
                            Player player;
                            // Publishing the player and re-checking the flag under the same lock
                            // as cancelAudio covers a cancel that runs between creating the player
                            // and playing it. If the cancel came first, the new player is closed
                            // and the loop ends.
                            synchronized (AlertOperator.this) {
                                player = new Player(inputStream);
                                _player = player;
                                if (!_audioKeepAlive) {
                                    player.close();
                                    break;
                                }
                            }
                            player.play();
                        }
                        finally {
                            // A pass that fails to decode leaves the file open; closing it twice is harmless.
                            try {
                                audioFile.close();
                            }
                            catch (IOException e) {
                                Log.LOGGER.error("Exception: " + e.getMessage(), e);
                            }
                        }
                    }
                }
                catch (FileNotFoundException e) {
                    Log.LOGGER.error("Exception: " + e.getMessage(), e);
                    beepFallback();
                }
                catch (JavaLayerException e) {
                    Log.LOGGER.error("Exception: " + e.getMessage(), e);
                    beepFallback();
                }
            }
        }, 0);
    }

    /**
     * Beeps every 1000 ms, as without an audio file, while the alert is still open.
     */
    private synchronized void beepFallback() {
        // The check runs under the lock, so beeping never starts after cancelAudio. Scheduling on
        // _timerAudio lets cancelAudio's cancel stop the beeps as well.
        if (_audioKeepAlive) {
            _timerAudio.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    Toolkit.getDefaultToolkit().beep();
                }
            }, 0, 1000);
        }
    }

    /**
     * Method responsible for canceling the audio playback when it is in the process of executing the alarm.
     * 
     */
    public synchronized void cancelAudio() {
        // Cleared first, so the loop and beepFallback stop even when no Player exists yet.
        _audioKeepAlive = false;

        if (_player != null) {
            _player.close();
        }
        if (_timerAudio != null) {
            _timerAudio.cancel();
        }
    }
}
