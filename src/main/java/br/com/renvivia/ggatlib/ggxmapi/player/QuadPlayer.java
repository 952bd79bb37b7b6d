package br.com.renvivia.ggatlib.ggxmapi.player;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;
import br.com.renvivia.ggatlib.ggthreads.ExecutableTask;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggthreads.SingleTaskExecutor;
import br.com.renvivia.ggatlib.ggui.quad.InfoTextTypes;
import br.com.renvivia.ggatlib.ggui.quad.QuadPanel;
import br.com.renvivia.ggatlib.ggutils.ByteUnit;
import br.com.renvivia.ggatlib.ggutils.ConvertUtils;
import br.com.renvivia.ggatlib.ggutils.StringUtils;
import br.com.renvivia.ggatlib.ggutils.VMUtils;
import br.com.renvivia.ggatlib.ggxmapi.XMApiLogger;
import br.com.renvivia.ggatlib.ggxmapi.XMProfiler;
import br.com.renvivia.ggatlib.ggxmapi.enums.FrameTypes;
import br.com.renvivia.ggatlib.ggxmapi.streamer.AbstractStreamer;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Representa a implementaçao de um Player contendo todos os modulos e componentes para a decodificação
 * e exibiçao através de uma UI.
 */
public final class QuadPlayer extends MonitoredThread implements Subscribable   {
    
    private static XMApiLogger log = XMApiLogger.getLogger();
    
    /** O barramento de eventos para notificação das atualizações dos streamers */
    private final static EventBus streamerBus = EventBus.getEventBus("StreamerEventBus"); 
    
    /** O barramento de eventos para notificação das atualizações dos player */
    private final static EventBus playerBus = EventBus.getEventBus("PlayerEventBus"); 
    
    /** Representa a configuração do player associado*/
    private final QuadConfig _config = new QuadConfig();
    
    /** O Viewer para a exibicao de imagens */
    private final PictureViewer _viewer = new PictureViewer(this);
    
    /** Obtem as estatisticas sobre o Player */
    private final XMProfiler _profiler = XMProfiler.getInstance();
    
    /** Report frames per second */
    private Timer _fpsTimer = null;
    
    /** Variaveis utilizadas no algoritmo de decisao de bypass */
    private long _adaptiveSkipCount = 0L;
    private int _framesPerSecond = 0;
    private int _pendingFrames = 0;
    private int _preferredFps = 25;
    private final Object _fpsLock = new Object();
    
    /** Writes the recorded packets in arrival order */
    private final ExecutorService _recExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "QuadRecorder");
            t.setDaemon(true);
            return t;
        }
    });
    
    /** Time-out para conversao do video gravado */
    private static final long CONVERSION_PROC_TIMEOUT = 1000L * 60L * 2L;
    
    /** Referência para o Player de Midia  */
    private AbstractPlayer _player = null;
    
    /** O streamer associado ao player, caso o mesmo seja baseado em streamers */
    private AbstractStreamer _streamer = null;
    
    /** Referência para o painel de vídeo UI*/
    private QuadPanel _videoPanel = null;
    
    private boolean _isStream = true;
    private boolean _maximized = false;
    private boolean _keepAspect = false;
    
    /* Alert flags */
    private boolean _latencyAlertEnable = false;
    private boolean _errorAlertEnable = false;
    
    /**
     * Cria uma nova instancia do QuadPlayer
     * */
    public QuadPlayer() {
        super("QuadPlayer");
        _processTime = 0L;
        
        if(_config.isEnableRecording()) {
            setRecording(true);
        }
    }
    
    /**
     * Define o painel de vídeo associado ao player.
     * @param parentPanel
     */
    public void setPlayerUI(QuadPanel parentPanel) {
        // setPlayer must be called first, because the size calls below and every later resize go
        // to _player. Each call to this method adds another resize listener.
        this._videoPanel = parentPanel;
        
        /* Add a componente listener to detect frame resizes */
        this._videoPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                super.componentResized(e);
                
                setVideoSizeWithOriginalAspectRatio(_keepAspect);
            }
        });
        
        /* Set the initial frame size */
        setVideoWidth(_videoPanel.getQuadVideoWidth());
        setVideoHeight(_videoPanel.getQuadVideoHeight());
    }
    
    @Override
    public void process() {
        log.debug("<PLAYER>", "[RUN]", "QuadPlayer started !");
        try {
            
            _framesPerSecond = 0;
            _pendingFrames = 0;
            
            // The counters are cleared above before the timer starts. The startFpsTimer call
            // inside resumeAllThreads then finds the timer already created and does nothing.
            startFpsTimer();
            
            resumeAllThreads();
                
            log.debug("<PLAYER>", "[START]", String.format("QUAD-%d Video Decoding STARTED !", getQuadIndex()));
            
            // This thread only waits. It runs until _keepAlive is cleared or the player thread
            // dies.
            while(_keepAlive && _player.isAlive()) {
                /* Check the fall condition or throttle */
                yieldSleep();
            }
            
        }catch(Exception ex) {
            log.error("<PLAYER>", "[RUN]", String.format("QUAD-%d Exception Thrown: %s ==> %s", 
                    getQuadIndex(), ex.getCause(), ex.getMessage()));
        }
    }
    
    /**
     * Requires _videoPanel and _player to be set. It clears the error alert and returns to
     * stretched sizing before the thread resumes.
     */
    public void startup() {
        /* Preset Image Parameters */
        setVideoSizeWithOriginalAspectRatio(false);
        setErrorAlert(false);
        
        /* Resumes the threads*/
        resumeThread();
    }
    
    /**
     * Inibido o streamer, player e viewer
     */
    public void shutdown() {
        /* Stop recording */
        _config.setEnableRecording(false);
        
        /* Stop Threads */
        if(_streamer != null) {
            // Threads are stopped in pipeline order: the streamer that feeds frames, then the
            // player that decodes them, then the viewer. Recording is disabled beforehand, so
            // frames still arriving queue no writes.
            _streamer.killThread();
        }
        
        if(_player != null) {
            _player.killThread();
        }
        
        /* Then stops the viewer */
        if(_viewer != null) {
            _viewer.killThread();
        }
        
        /* Then stops the fps counter */
        if(_fpsTimer != null) {
            _fpsTimer.cancel();
            _fpsTimer.purge();
        }
        
        killThread();
        
        /* It is necessary also to leave the streamer bus */
        streamerBus.leaveAll(this);
        playerBus.leaveAll(this);
        
        /* Queued recording writes still finish; then the writer thread ends */
        _recExecutor.shutdown();
        
        /* Restore the image size */
        setVideoSizeWithOriginalAspectRatio(false);
        
        log.debug("<PLAYER>", "[HALT]", String.format("QUAD-%d Video Decoding HALTED !", getQuadIndex()));
    }
    
    /**
     * Activates the FPS timer
     */
    private void startFpsTimer() {
        if(_fpsTimer == null) {
            _fpsTimer = new Timer();
            _fpsTimer.scheduleAtFixedRate(new TimerTask() {
                // Runs once per second on the Timer thread. _pendingFrames is the percentage by
                // which the last second fell short of _preferredFps, using integer division. For
                // example, 20 frames against 25 preferred gives 100 - 2000/25 = 20. Reaching or
                // passing the preferred rate gives 0.
                @Override
                public void run() {
                    
                    /* Simple Algorithm to calculate adaptive skip rate 
                     * X / preferredFps =  ( 100 - pendingFrames ) / 100*/
                    synchronized(_fpsLock) {
                    _pendingFrames = (_framesPerSecond < _preferredFps) ? (100 - ( (_framesPerSecond * 100) / _preferredFps)) : 0;
                     
                    _profiler.reportFps(getQuadIndex(), _framesPerSecond, _preferredFps, _pendingFrames, 2);

                    /* Show data information */
                    showInfoText();
                    
                    // The counter is cleared only after reportFps and showInfoText have read it,
                    // so the FPS text shows the full count of the second that just ended.
                    _framesPerSecond = 0;
                    }
                }
            }, 0L, 1000L);
            log.debug("<PLAYER>", "[QUAD-" + _config.getQuadIndex() + "]","FPS timer has been Activted !");
        }
    }
    
    /**
     * Deactivates the FPS timer
     */
    private void stopFpsTimer() {
        if(_fpsTimer != null) {
            _fpsTimer.cancel();
            _fpsTimer.purge();
            log.debug("<PLAYER>", "[QUAD-" + _config.getQuadIndex() + "]","FPS timer has been Deactivted !");
        }
        // Clearing the field lets startFpsTimer build a new Timer, since a cancelled
        // java.util.Timer accepts no more tasks. shutdown cancels the timer without clearing the
        // field.
        _fpsTimer = null;
    }
    
    /**
     * Pause all associated threads
     */
    public void pauseAllThreads() {
        if(_viewer != null) {
            _viewer.pauseThread();
        }
        if(_player != null) {
            _player.pauseThread();
        }
        if(_streamer != null) {
            _streamer.pauseThread();
        }
        
        /* Stop the FPS Timer */
        stopFpsTimer();
    }

    public void resumeAllThreads() {
        if(_viewer != null) {
            _viewer.resumeThread();
        }
        if(_player != null) {
            _player.resumeThread();
        }
        if(_streamer != null) {
            _streamer.resumeThread();
        }
        
        /* Start the FPS Timer */
        startFpsTimer();
    }

    public boolean hasActiveThreads() {
        // Streamer, player and viewer must all be set before this is called.
        if(_streamer.isAlive() || _player.isAlive() || _viewer.isAlive()) {
            return true;
        }
        return false;
    }
    
    /**
     * Shows information on the screen variables such as: FPS, CPU, MEM, etc....
     */
    private void showInfoText() {
        if(_videoPanel.getInfoTextType() == InfoTextTypes.SHOW_IP_INFO) {
            if(_isStream) {
                // Channels are stored zero-based and shown one-based, so channel 0 appears as
                // [01].
                _videoPanel.getPlayerPanel(getQuadIndex()).setInfoText(String.format("%s [%02d]", getHostIp(), getChannelNumber() + 1));
            }
            else {
                _videoPanel.getPlayerPanel(getQuadIndex()).setInfoText(String.format("File: %s", "<Insert the Filename>"));
            }
        }
        /* Frame rates */
        else if(_videoPanel.getInfoTextType() == InfoTextTypes.SHOW_FPS_INFO) {
            _videoPanel.getPlayerPanel(getQuadIndex()).setInfoText(String.format("FPS: %02d", _framesPerSecond));
        }
        /* CPU Info */
        else if(_videoPanel.getInfoTextType() == InfoTextTypes.SHOW_CPU_INFO) {
            // The CPU value has at most one decimal place and is padded to five characters, so
            // 12.34 shows as " 12.3".
            DecimalFormat fmt = new DecimalFormat("#.0");
            _videoPanel.getPlayerPanel(getQuadIndex()).setInfoText(String.format("CPU(%d) %5s%%", 
                                VMUtils.getAvailableProcessors(), 
                                fmt.format(VMUtils.getSystemCpuLoad())));
        }
        /* MEM Info */
        else if(_videoPanel.getInfoTextType() == InfoTextTypes.SHOW_MEM_INFO) {
            _videoPanel.getPlayerPanel(getQuadIndex()).setInfoText(String.format("MEM(%s) %8s", 
                                ByteUnit.readableUnit(VMUtils.getSystemTotalMemory()),
                                ByteUnit.readableUnit(VMUtils.getProcessUsedMemory())));
        }
        /* Custom user text is left untouched */
        else if(_videoPanel.getInfoTextType() == InfoTextTypes.CUSTOM_INFO) {
            
        }
        /* Nothing */
        else if(_videoPanel.getInfoTextType() == InfoTextTypes.NO_INFO) {
            _videoPanel.getPlayerPanel(getQuadIndex()).setInfoText("");
        }
    }
    
    /* ****************************************************** */
    /*                    Recording Methods                   */
    /* ****************************************************** */
    
    /**
     * Define um novo arquivo para gravaçao do video
     */
    public void setRecordedFile(String pathName) {
        
        /* Close the current stream */
        if(_config.getRecOutputStream() != null) {
            try {
                _config.getRecOutputStream().close();
            } catch(IOException ex) {
                log.error("<PLAYER>", "[RECORD]", String.format("QUAD-%d Unable to close recording stream: %s", getQuadIndex(), ex.getMessage()));
            }
        }
        
        /* Delete the current file */
        if(_config.getRecordedFile() != null && _config.getRecordedFile().exists()) {
            // The previous recording is discarded, not converted, when a new file is set.
            _config.getRecordedFile().delete();
        }
        
        /* Set the new file */
        try {
            _config.setRecordedFile(new File(pathName));
            // The stream is opened in append mode. If pathName already exists and is not the file
            // just deleted, new packets go after its current content.
            _config.setRecOutputStream(new DataOutputStream(new FileOutputStream(pathName, true)));
        }catch(Exception ex) {
            log.error("<PLAYER>", "[RECORD]", 
                            String.format("QUAD-%d Exception Thrown: %s ==> %s", 
                            getQuadIndex(), ex.getCause(), ex.getMessage()));
            _config.setRecOutputStream(null);
        }
    }
    
    /**
     * Verifica se o player está com a gravação ativa
     * @return
     */
    public boolean isRecording() {
        return _config.isEnableRecording();
    }
    
    public void setRecording(boolean recording) {
        _config.setEnableRecording(recording);
        // Requires _videoPanel to be set. The REC marker follows the flag.
        _videoPanel.getPlayerPanel(getQuadIndex()).setExtraText((recording) ? "REC" : "");
    }
    
    /**
     * Ativa ou desativa a gravação do video streaming
     */
    public void toggleRecordingEnable() {
        setRecording(!isRecording());
    }
    
    /**
     * Grava o conteudo do pacote H264 em uma unica arquivo 
     * @param avPacket
     */
    private void recordAVPacket(final int[] avPacket, final int dataPointer) {
        if(_config.isEnableRecording()) {
            // Each packet is queued to a single writer thread, in arrival order, so frameArrived does not wait for the disk.
            // A missing output stream is skipped without error, and write failures are only
            // printed. The bytes are taken here: the streamer reuses the frame array for the next frame.
            final byte[] packet = ConvertUtils.intArrayToByteArray(avPacket, dataPointer);
            _recExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(_config.getRecOutputStream() != null) {
                            _profiler.start("RECORD-" + _config.getQuadIndex());
                            _config.getRecOutputStream().write(packet);
                           _profiler.stop("RECORD-" + _config.getQuadIndex());
                        }
                    }catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
    
    /**
     * Start conversion of the recorded file from h264 to mp4 container using FFMPEG
     */
    public void convertRecordedFileToMP4(boolean deleteSourceOnSuccess) {
        
        /* Just a debug info */
        _profiler.start("CONVERT-" + (_config.getQuadIndex()));
        
        // When the recorded file does not exist, no conversion is scheduled.
        if(_config.getRecordedFile().exists()) {
            
            SingleTaskExecutor converter = new SingleTaskExecutor();
            // The task is given CONVERSION_PROC_TIMEOUT, 1000 * 60 * 2 = 120000 ms, before
            // timedout is reported.
            converter.execute(new ExecutableTask(CONVERSION_PROC_TIMEOUT) {
                @Override
                public void started(String threadName) {}

                @Override
                public void finished(String threadName, Integer executionStatus) {}

                @Override
                public void timedout(String threadName) {
                    log.error("<PLAYER>", "[QUAD-" + _config.getQuadIndex() + "]", "TIMEOUT converting recorded H264 into MPEG4 video.");
                }

                @Override
                public Integer call() throws Exception {
                
                    String h264PathName = _config.getRecordedFilePathName();
                    // Only a trailing ".h264" extension is replaced; any other name gets ".mp4"
                    // appended. For example, "/rec/h264/cam1.h264" becomes
                    // "/rec/h264/cam1.mp4".
                    String mp4PathName = h264PathName.endsWith(".h264")
                            ? h264PathName.substring(0, h264PathName.length() - ".h264".length()) + ".mp4"
                            : h264PathName + ".mp4";
                    int retVal = 1;
                
                    log.debug("<PLAYER>", "[QUAD-" + (_config.getQuadIndex()) + "]", "Converting recorded H264 into MPEG4 video.");
                  
                    /* Assure the file is deleted before create again */
                    File fileMP4 = new File(mp4PathName);
                    // Removing a leftover MP4 also keeps ffmpeg from stopping to ask about
                    // overwriting, since no -y flag is passed.
                    if(fileMP4.exists()) fileMP4.delete();
                  
                    /* Build the command line array */
                    // The stream's frame rate: every frame is recorded, whatever the display shows.
                    final String[] cmdArgs = {"ffmpeg","-f","h264", // From h264 format
                            "-r", String.valueOf(_preferredFps),
                            "-i", h264PathName,
                            "-pix_fmt","yuv420p",
                            "-vcodec","copy",
                            mp4PathName
                    };
                    System.out.println(StringUtils.joinStringArray(cmdArgs, " "));
                    
                    ProcessBuilder procBuilder = new ProcessBuilder(cmdArgs);
                    // ffmpeg writes its progress to stderr. Merging it into stdout lets the single
                    // reader below drain everything, so the child never stalls on a full pipe.
                    procBuilder.redirectErrorStream(true);
                    
                    int quad = _config.getQuadIndex();
                    Process ffmpeg = null;
                    
                    try {
                        BufferedReader procReader;
                        String line;

                        /* Flush the stream just to be a litte bit sure */
                        _config.getRecOutputStream().flush();
                        // The recording stream is flushed and closed so ffmpeg reads a complete
                        // file. It is not reopened here, so later packets fail in the writer
                        // thread until setRecordedFile supplies a new stream.
                        _config.getRecOutputStream().close();
                        
                        /* A very little bit delay */
                        yieldSleep();
                        
                        /* Start execution of Process Builder */
                        ffmpeg = procBuilder.start(); 
                        
                        procReader = new BufferedReader(
                                                new InputStreamReader(
                                                    ffmpeg.getInputStream()));

                        line = null;
                        // All output is read to the end of the stream before waitFor, for the same
                        // reason.
                        while ((line = procReader.readLine()) != null) {
                            log.debug("<PLAYER>", "[QUAD-" + quad + "]", String.format("FFMPEG %s", line));
                            
                            /* Just a little yield */
                            yieldSleep();
                        }
                        
                        retVal = ffmpeg.waitFor();

                        /* release all resources */ 
                        procReader.close();
                        ffmpeg.getInputStream().close();
                        ffmpeg.getOutputStream().close();
                        ffmpeg.getErrorStream().close();
                        ffmpeg.destroy();
                        
                        yieldSleep();
            
                    } catch (IOException | InterruptedException ex) {
                        log.error("<PLAYER>", "[QUAD-" + quad + "]", 
                                String.format("FFMPEG IOException > %s", ex.getMessage()));

                    }finally {
                        
                        /* Just a debug info */
                        _profiler.stop("CONVERT-" + quad);
                        
                        /* Release the process if it was left running */
                        if(ffmpeg != null) {
                            ffmpeg.destroy();
                            try {
                                ffmpeg.getInputStream().close();
                                ffmpeg.getOutputStream().close();
                                ffmpeg.getErrorStream().close();
                            } catch (IOException ex) {
                                log.error("<PLAYER>", "[QUAD-" + quad + "]", "Unable to release FFMPEG streams: " + ex.getMessage());
                            }
                        }
                       
                        Path srcPath = Paths.get(h264PathName);
                        Path dstPath = Paths.get(mp4PathName);
                        
                        // Success is judged by the MP4 file existing, which is why any old one is
                        // deleted first. Only then is the exit code mapped: 0 becomes EXECUTION_OK
                        // and anything else EXECUTION_FAILED. When the file is missing, the task
                        // returns the raw exit code, or 1 if waitFor was never reached.
                        if(Files.exists(dstPath)) {
                            log.debug("<PLAYER>", "[QUAD-" + quad + "]", 
                                    String.format("FFMPEG Conversion suceeded: %s -> %s !", h264PathName, mp4PathName));
                            retVal = (retVal == 0) ? EXECUTION_OK : EXECUTION_FAILED;
                       
                            /* Auto remove the h264 source file after conversion */
                            if(deleteSourceOnSuccess) {
                                // The source is removed whenever the MP4 exists, whatever ffmpeg's
                                // exit code was.
                                try {
                                    Files.deleteIfExists(srcPath);
                                } catch (IOException ex) {
                                    log.error("<PLAYER>", "[QUAD-" + quad + "]", "Unable to remove source file after conversion: " + ex.getMessage());
                                } 
                            }
                        }
                        else {
                            log.error("<PLAYER>", "[QUAD-" + quad + "]", 
                                    String.format("FFMPEG Conversion failed: %s -> %s !", h264PathName, mp4PathName));
                        }
                    }
                    
                    return retVal;
                }
            });
        }
    }

    /* ****************************************************** */
    /*                 Adaptive-Fps Methods                   */
    /* ****************************************************** */
    
    /**
     * Calcula o valor para configurar o bypass adaptativo
     */
    public boolean adaptiveSkip() {
        
        /* Avoids capturing more frames if the CPU goes beyond 95% */
        if(_profiler.getCpuLoad() > XMProfiler.CRITICAL_CPU_LOAD) {
            return true;
        }
        int rate = _config.getAdaptiveSkipRate();
        
        /* Avoids capturing more frames if the CPU goes beyond 70% */
        if(_profiler.getCpuLoad() > 70.0) {
            rate = 2;
        }
        
        // A rate of 0 never skips and leaves the counter untouched. Otherwise every rate-th call
        // returns true, starting with the first: rate 3 gives true, false, false, true and so on.
        // Above 95% CPU every call skips. Above 70% the rate is forced to 2, even when the
        // configured rate is 0.
        return (rate == 0) ? false : (_adaptiveSkipCount++ % rate == 0);
    }
    
    /* ****************************************************** */
    /*               Getters & Setter Methods                 */
    /* ****************************************************** */
    public AbstractStreamer getStreamer() {
        return _streamer;
    }
    
    public void setStreamer(AbstractStreamer streamer) {
        this._streamer = streamer;
        streamerBus.subscribe(this, _streamer.getProviderName(), "socketException", "socketException");
        streamerBus.subscribe(this, _streamer.getProviderName(), "frameArrived", "frameArrived");
        streamerBus.subscribe(this, _streamer.getProviderName(), "latencyWarning", "latencyWarning");
        streamerBus.subscribe(this, _streamer.getProviderName(), "packetError", "packetError");
        // invalidFrame events go to the packetError handler, so they raise the same error alert.
        // The streamer passed in must be non-null.
        streamerBus.subscribe(this, _streamer.getProviderName(), "invalidFrame", "packetError");
    }
    
    public AbstractPlayer getPlayer() {
        return _player;
    }
    
    /**
     * The player passed in must be non-null. Its requestShowFrame events reach requestShowFrame
     * below, which forwards them to the viewer.
     */
    public void setPlayer(AbstractPlayer player) {
        /* Configuração Prévia*/
        this._player = player;
        
        /* Configurações do Bus de Eventos */
        playerBus.subscribe(this, _player.getProviderName(), "requestShowFrame", "requestShowFrame");
    }

    public QuadPanel getVideoPanel() {
        return _videoPanel;
    }
    
    public final QuadConfig getQuadConfig() {
        return _config;
    }
    
    public void setChannelNumber(int channelNumber) {
        _config.setChannelNumber(channelNumber);
    }
    
    public int getChannelNumber() {
        return _config.getChannelNumber();
    }
    
    public void setQuadIndex(int index) {
        _config.setQuadIndex(index);
    }
    
    public int getQuadIndex() {
        return _config.getQuadIndex();
    }
    
    public void setHostIp(String hostIp) {
        _config.setHostIP(hostIp);
    }
    
    public void setSessionId(int sessionId) {
        _config.setSessionId(sessionId);
    }
    
    public int getSessionId() {
        return _config.getSessionId();
    }
    
    public void setAdaptiveSkipRate(int fpsControlRate) {
        _config.setAdaptiveSkipRate(fpsControlRate);
    }
    
    public void setKeepAliveInterval(int interval) {
        _config.setAliveInterval(interval);
    }
    
    public int getKeepAliveInterval() {
        return _config.getAliveInterval();
    }
    
    public void setVideoWidth(int width) {
        log.debug("<PLAYER>", "[CONFIG]", String.format("QUAD-%d Video width set to: %d", getQuadIndex(), width));
        _player.setVideoWidth(width);
    }
    
    public int getVideoWidth() {
        return _player.getVideoWidth();
    }
    
    public void setVideoHeight(int height) {
        log.debug("<PLAYER>", "[CONFIG]", String.format("QUAD-%d height width set to: %d", getQuadIndex(), height));
        _player.setVideoHeight(height);
    }
    
    public int getVideoHeight() {
        return _player.getVideoHeight();
    }
    
    public int getOriginalWideoWidth() {
        return _player.getOriginalVideoWidth();
    }
    
    public int getOriginalVideoHeight() {
        return _player.getOriginalVideoHeight();
    }
    
    public void toggleMaximizedVideo() {
        setMaximizedVideo(!_maximized);
    }
    
    public void toggleKeepAspectRatio() {
        setVideoSizeWithOriginalAspectRatio(!_keepAspect);
    }
    
    public void setMaximizedVideo(boolean maximized) {
        _maximized = maximized;
        
        //@TODO Needs remove this part from here
        _videoPanel.setQuadMaximized(getQuadIndex(), maximized);
        
        // The current aspect mode is re-applied within the new bounds.
        setVideoSizeWithOriginalAspectRatio(_keepAspect);
        
        log.debug("<PLAYER>", "[MAXIMIZE]", "QUAD-" + getQuadIndex() + " Maximized video state set to " + _maximized);
    }
    
    public void setVideoSizeWithOriginalAspectRatio(boolean keepAspect) {
        this._keepAspect = keepAspect;
        
        if(_keepAspect) {
            double height = getOriginalVideoHeight();
            double width = getOriginalWideoWidth();
            // The video is scaled to the available width first and then capped by height. For a
            // 1920x1080 source the ratio is 0.5625, so a 640-wide quad gives 360 high. If the quad
            // is only 300 high, height becomes 300 and width 300 / 0.5625 = 533.
            if(height > 0 && width > 0) {
                double ratio = height / width;
                int newWidth = _maximized ? _videoPanel.getWidth() : _videoPanel.getQuadVideoWidth();
                int newHeight = new Double(ratio * newWidth).intValue();

                int maxHeight = _maximized ? _videoPanel.getHeight() : _videoPanel.getQuadVideoHeight();
                if(newHeight > maxHeight) {
                    newHeight = maxHeight;
                    newWidth = new Double(newHeight / ratio).intValue();
                }

                setVideoWidth(newWidth);
                setVideoHeight(newHeight);

                centerImageOffset();
            }
            else {
                // With no known source size yet, the whole panel is used, even when not maximized.
                setVideoWidth(_videoPanel.getWidth());
                setVideoHeight(_videoPanel.getHeight());
                centerImageOffset();
            }
        }
        else {
            setVideoWidth(_maximized ? _videoPanel.getWidth() : _videoPanel.getQuadVideoWidth());
            setVideoHeight(_maximized ? _videoPanel.getHeight() : _videoPanel.getQuadVideoHeight());
            // The stretched image fills the area exactly, so the offset goes back to 0,0.
            _videoPanel.setImageOffset(getQuadIndex(), 0,0);
        }
        
        log.debug("<PLAYER>", "[ASPECT]", "QUAD-" + getQuadIndex() + " Video aspect ration set to " + _keepAspect + " and maximized = " + _maximized);
    }
    
    public boolean isMaximized() {
        return _maximized;
    }
    
    public final boolean isKeepAspect() {
        return _keepAspect;
    }
    
    public boolean isRunning() {
        return _keepAlive;
    }
    
    public boolean isKeepAlive() {
        return _keepAlive;
    }
    
    /**
     * The same flag decides whether showInfoText shows the host and channel or the file text.
     */
    public boolean isRequiredLogin() {
        return _isStream;
    }
    
    public void setRequiresLogin(boolean require) {
        _isStream = require;
    }
    
    public void setLoadingState(int quadIndex, boolean loading) {
        _videoPanel.setLoadImage(quadIndex, loading);
        _videoPanel.repaint();
    }
    
    public void setBackgroundState(int quadIndex, boolean background) {
        _videoPanel.setBackImageFlag(quadIndex, background);
        _videoPanel.repaint();
    }
    
    public void setPlayingState(int quadIndex, boolean playing) {
        _videoPanel.setPlayImageFlag(quadIndex, playing);
        _videoPanel.repaint();
    }
    
    public void setLatencyAlert(boolean latencyAlert) {
        _videoPanel.getPlayerPanel(getQuadIndex()).setLatencyWarning(latencyAlert);
    }
    
    public void setErrorAlert(boolean errorAlert) {
        _videoPanel.getPlayerPanel(getQuadIndex()).setHasErrors(errorAlert);
    }
    
    /**
     * This must run after the video size is set. A 640x480 quad showing 640x360 video gets offsets
     * 0 and 240 - 180 = 60, centering it vertically.
     */
    public void centerImageOffset() {
        int centerOffsetX = 0, centerOffsetY = 0;
        
        if(_maximized) {
            centerOffsetX = new Double((_videoPanel.getWidth() / 2.0) - (_player.getVideoWidth() / 2.0)).intValue();
            centerOffsetY = new Double((_videoPanel.getHeight() / 2.0) - (_player.getVideoHeight() / 2.0)).intValue();
        }
        else {
            centerOffsetX = new Double((_videoPanel.getQuadVideoWidth() / 2.0) - (_player.getVideoWidth() / 2.0)).intValue();
            centerOffsetY = new Double((_videoPanel.getQuadVideoHeight() / 2.0) - (_player.getVideoHeight() / 2.0)).intValue();
        }
        
        _videoPanel.setImageOffset(getQuadIndex(), centerOffsetX, centerOffsetY);
    }
    
    public void setImageOffset(int quadIndex, int offsetX, int offsetY) {
        _videoPanel.setImageOffset(quadIndex, offsetX, offsetY);
    }

    /**
     * Counts a displayed frame for the FPS statistics and profiles the time between frames
     */
    public void frameReady(long frameNumber, int quadIndex) {
        // Stopping and then restarting FRAME-<quadIndex> makes the profiler measure the gap between
        // consecutive frames.
        _profiler.stop("FRAME-" + quadIndex);
        synchronized(_fpsLock) {
            _framesPerSecond++;
        }
        _profiler.start("FRAME-" + quadIndex);
    }
    
    /**
     * Sets the preferred FPS of the deoded frames, based on the streamed value
     * @param preferredFps
     */
    public void setPreferredFps(int preferredFps) {
        _preferredFps = preferredFps;
    }
    
    public String getHostIp() {
        return _config.getHostIP();
    }

    public boolean isLatencyAlertEnable() {
        return _latencyAlertEnable;
    }

    public void setLatencyAlertEnable(boolean latencyAlertEnable) {
        this._latencyAlertEnable = latencyAlertEnable;
    }

    public boolean isErrorAlertEnable() {
        return _errorAlertEnable;
    }

    public void setErrorAlertEnable(boolean errorAlertEnable) {
        this._errorAlertEnable = errorAlertEnable;
    }

    /* ****************************************************** */
    /*                   Streaming Server Events              */
    /* ****************************************************** */
    
    /**
     * (Event) Socket Exception raised.
     * It happens if server connection fails or internal error inside the Socket.
     * @param errorMessage
     */
    public void socketException(String errorMessage) {
        
        /* Log the source of Socket Exception */
        log.debug("<PLAYER>", "[QUAD-" + _config.getQuadIndex() + "]", 
                String.format("Player will halt due to connection problems: %s", errorMessage));
        
        // Any socket error stops the whole player, recording included.
        shutdown();
    }
    
    /**
     * (Event) Frame arrived
     * It happens when a Frame has been received and is ready to be decoded
     * @param frame
     * @param frameRate
     * @param frameType - h264 frame type such as: I,P,B,SPS,PPS
     * @param frameSize - Frame arrive in bytes
     */
    public void frameArrived(int[] frame, int frameSize, int frameRate, FrameTypes frameType) {
        // A frame rate of 0 or less keeps the previous preferred fps.
        this._preferredFps = (frameRate > 0) ? frameRate : this._preferredFps;
        _player.fillDecoderBuffer(frame, frameSize, frameType, _videoPanel.isIconified());
        
        /* it there's a recorded file, then write data into */
        recordAVPacket(frame, frameSize);
    }
    
    /**
     * (Event) Latency Warning
     * It happens when a latency has been detected at delivering frames by the streamer socket
     * @param warning
     */
    public void latencyWarning(boolean warning) {
        if(_latencyAlertEnable) {
            // The alert follows the warning only while enabled, so a false warning also clears it
            // then.
            setLatencyAlert(warning);
        }
    }
    
    
    /**
     * (Event) packetError
     * It happens when an undetermined error in the byte array has thrown by the parser
     * @param message - the message describing the error
     */
    public void packetError(String message) {
        if(_errorAlertEnable) {
            // The error flag is only ever set here; startup clears it.
            setErrorAlert(true);
        }
    }
    
    /* ****************************************************** */
    /*                    Player  Events                      */
    /* ****************************************************** */
    
    /**
     * (Event) requestShowFrame
     * It happens when the Decoded Surface has completed and the frame can be displayed on screen.
     */
    public void requestShowFrame() {
        _viewer.requestFrameChange();
    }
    
    /* ****************************************************** */
    /*                       Utils Methods                    */
    /* ****************************************************** */
    /**
     * Returns an identifier for the QuadPlayer based on its hash code
     */
    @Override
    public String uuid() {
        return String.valueOf(hashCode());
    }
    
}
