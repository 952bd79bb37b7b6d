package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;
import br.com.renvivia.ggatlib.ggui.quad.QuadPanel;
import br.com.renvivia.ggatlib.ggutils.ImageUtils;
import br.com.renvivia.ggatlib.ggutils.SocketUtils;
import br.com.renvivia.ggatlib.ggxmapi.player.QuadPlayer;
import br.com.renvivia.ggatlib.ggxmapi.player.QuadPlayerFactory;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.playback.FileSearcher;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.playback.OPFileQuery;
import br.com.renvivia.ggatlib.ggxmapi.streamer.AbstractStreamer;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.FileDownloaderTask;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ObservableHashMap;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.DeviceManagerWindow;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Controller of the Playback tab: lists the logged-in devices (it follows the login map), searches
 * the recordings of a channel, downloads the selected one to <dir>/download.h264 and plays that
 * file in the tab's own quad with the codec slot given to setup.
 */
public class Act_PlaybackTab implements Subscribable {

    private final static String THIS_PROVIDER = Act_PlaybackTab.class.getSimpleName();
    /**
     * Times are sent to the device and shown in the fields in this form.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DOWNLOAD_FILE_NAME = "download.h264";
    private static Act_PlaybackTab myInstance = null;
    private static final EventBus statusBus = EventBus.getEventBus("StatusMsgEventBus");
    private static final EventBus streamerBus = EventBus.getEventBus(AbstractStreamer.STREAMER_EVENT_BUS);
    private static final EventBus searcherBus = EventBus.getEventBus(FileSearcher.FILE_SEARCHER_EVENT_BUS);

    private DeviceManagerWindow _ui = null;
    private ObservableHashMap<String, LoginSession> _loginMap = null;
    private int _codecIndex = 0;
    private QuadPanel _playbackPanel = null;
    private QuadPlayer _player = null;
    private OPFileQuery[] _files = new OPFileQuery[0];
    private String _lastUsedDir = null;
    private String _downloadingFile = null;
    private String _downloadedFile = null;

    static {
        if (myInstance == null) {
            myInstance = new Act_PlaybackTab() {
            };
        }
    }

    /**
     * Setup procedure.
     *
     * @param ui The main window holding the playback tab
     * @param loginMap The logins of the device tree, by IP
     * @param codecIndex The decoder slot used for playback
     */
    public static void setup(DeviceManagerWindow ui,
            ObservableHashMap<String, LoginSession> loginMap, int codecIndex) {

        myInstance._ui = ui;
        myInstance._loginMap = loginMap;
        myInstance._codecIndex = codecIndex;
        myInstance.configureUi();

        loginMap.addPropertyChangeCallback(myInstance, "loginMapChanged");
        streamerBus.subscribe(myInstance, EventBus.ALL_PROVIDERS, "streamProgress", "streamProgress");
        // Subscribed before any download task, so the file is playable before the result shows.
        searcherBus.subscribe(myInstance, EventBus.ALL_PROVIDERS, "downloadFinished", "downloadFinished");
    }

    /**
     * Stops the playback, if any.
     */
    public static void haltPlayback() {
        myInstance.stopPlayback();
    }

    public final DeviceManagerWindow getUi() {
        return _ui;
    }

    private void configureUi() {
        _playbackPanel = new QuadPanel(1, 1,
                ImageUtils.loadIcon("resources/images/logo.png",
                        getClass().getClassLoader(), "Logo"),
                ImageUtils.loadIcon("resources/images/loader.gif",
                        getClass().getClassLoader(), "Loader"));
        _ui.getPnlPlayback().add(_playbackPanel, BorderLayout.CENTER);

        // The search covers today up to now unless the user types other times.
        SimpleDateFormat fmt = new SimpleDateFormat(TIME_FORMAT);
        long now = System.currentTimeMillis();
        _ui.getTeBeginTime().setText(fmt.format(new Date(now - TimeUnit.DAYS.toMillis(1))));
        _ui.getTeEndTime().setText(fmt.format(new Date(now)));

        _ui.getSldPlayProgress().setEnabled(false);
        _ui.getBtnFileSearch().setEnabled(false);
        _ui.getBtnDownloadFile().setEnabled(false);

        _ui.getCmbPlaybackDevice().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fillChannels();
            }
        });

        _ui.getBtnFileSearch().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                searchFiles();
            }
        });

        _ui.getBtnDownloadFile().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                downloadSelectedFile();
            }
        });

        _ui.getBtnPlay().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                startPlayback();
            }
        });

        _ui.getBtnStop().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                stopPlayback();
            }
        });
    }

    /**
     * Login map callback: the device list follows the logged-in devices.
     *
     * @param map The login map that changed
     */
    public void loginMapChanged(final Object map) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Object selected = _ui.getCmbPlaybackDevice().getSelectedItem();

                _ui.getCmbPlaybackDevice().removeAllItems();
                for (String ip : _loginMap.keySet()) {
                    _ui.getCmbPlaybackDevice().addItem(ip);
                }
                if (selected != null && _loginMap.get(selected) != null) {
                    _ui.getCmbPlaybackDevice().setSelectedItem(selected);
                }

                _ui.getBtnFileSearch().setEnabled(_loginMap.size() > 0);
                fillChannels();
            }
        });
    }

    private void fillChannels() {
        _ui.getCmbPlaybackChannel().removeAllItems();
        LoginSession session = selectedSession();

        if (session != null && session.getChannelTitles() != null) {
            for (String title : session.getChannelTitles()) {
                _ui.getCmbPlaybackChannel().addItem(title);
            }
        }
    }

    private LoginSession selectedSession() {
        Object ip = _ui.getCmbPlaybackDevice().getSelectedItem();
        return (ip == null) ? null : _loginMap.get(ip);
    }

    /**
     * Searches the recordings of the selected device and channel between the given times.
     */
    private void searchFiles() {
        LoginSession session = selectedSession();
        int channel = _ui.getCmbPlaybackChannel().getSelectedIndex();
        DefaultTableModel model = (DefaultTableModel) _ui.getTblFiles().getModel();

        model.setRowCount(0);
        _files = new OPFileQuery[0];
        _ui.getBtnDownloadFile().setEnabled(false);

        if (session == null || channel < 0) {
            setFailStatusText("A logged in device and a channel are required to search files !");
            return;
        }

        OPFileQuery query = new OPFileQuery();
        query.setBeginTime(_ui.getTeBeginTime().getText().trim());
        query.setEndTime(_ui.getTeEndTime().getText().trim());
        query.setChannel(channel);
        query.setDriverTypeMask("0x0000FFFF");
        query.setEvent("*");
        query.setStreamType("0x00000000");
        query.setType("h264");

        try {
            OPFileQuery[] found = new FileSearcher(session, null).getFileQuery(query);

            if (found == null || found.length == 0) {
                setInfoStatusText("No files found !");
            } else {
                _files = found;
                for (OPFileQuery next : found) {
                    model.addRow(new Object[]{next.getFileName(), next.getBeginTime(),
                        next.getEndTime(), next.getFileLength()});
                }
                _ui.getTblFiles().setRowSelectionInterval(0, 0);
                _ui.getBtnDownloadFile().setEnabled(true);
                setInfoStatusText("Files found: " + found.length);
            }
        } catch (IOException ex) {
            setFailStatusText("Unable to search files: " + ex.getMessage());
        }
    }

    private void downloadSelectedFile() {
        LoginSession session = selectedSession();

        if (session == null || _ui.getTblFiles().getSelectedRow() < 0) {
            setFailStatusText("Select a file to download !");
            return;
        }

        String curDir = _lastUsedDir == null ? System.getProperty("user.dir") : _lastUsedDir;
        JFileChooser chooser = new JFileChooser(curDir != null ? curDir : "./");
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        if (chooser.showOpenDialog(_ui) == JFileChooser.APPROVE_OPTION) {
            _lastUsedDir = chooser.getSelectedFile().getAbsolutePath();
            new FileDownloaderTask(this, session.getIp(), session, _lastUsedDir).execute();
        }
    }

    /**
     * Downloads the file selected in the table. Blocks until the download ends; the searcher
     * publishes its start and end on its bus.
     *
     * @param ip The device IP address
     * @param session The login session of the device
     * @param pathToSave The directory where download.h264 is written
     */
    public void executeDownload(String ip, LoginSession session, String pathToSave) {
        OPFileQuery file = _files[_ui.getTblFiles().getSelectedRow()];
        Socket playbackSocket = null;

        try {
            // The end of a download is seen as a read timeout on this socket.
            playbackSocket = SocketUtils.createSocket(ip, session.getGeneralSocket().getPort(), 5000, 5000);
            FileSearcher searcher = new FileSearcher(session, playbackSocket);

            if (searcher.claim(file.getFileName(), file.getEndTime(), file.getBeginTime())) {
                _downloadingFile = pathToSave + File.separatorChar + DOWNLOAD_FILE_NAME;
                searcher.doDownload(pathToSave, file.getFileName(), file.getEndTime(), file.getBeginTime());
            } else {
                setFailStatusText("Unable to claim the file for download: " + file.getFileName());
            }
        } catch (IOException ex) {
            setFailStatusText("Unable to download file: " + ex.getMessage());
        } catch (InterruptedException ex) {
            setFailStatusText("Download interrupted !");
        } finally {
            if (playbackSocket != null) {
                try {
                    playbackSocket.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Searcher callback: a successful download becomes the file to play.
     *
     * @param downloadSuccess Whether the download succeeded
     */
    public void downloadFinished(boolean downloadSuccess) {
        if (downloadSuccess) {
            _downloadedFile = _downloadingFile;
        }
    }

    /**
     * Plays the last downloaded file in the playback quad.
     */
    private void startPlayback() {
        if (_downloadedFile == null) {
            setFailStatusText("Download a file first !");
            return;
        }

        stopPlayback();

        _player = QuadPlayerFactory.createQuadPlayer(_codecIndex, _downloadedFile, _playbackPanel);
        _player.startup();
        setInfoStatusText("Playing " + _downloadedFile);
    }

    private void stopPlayback() {
        if (_player != null) {
            _player.shutdown();
            _player.setBackgroundState(0, true);
            _player = null;
            _ui.getSldPlayProgress().setValue(0);
        }
    }

    /**
     * Streamer callback: progress of the played file, 0 to 1000.
     *
     * @param progress The progress
     */
    public void streamProgress(int progress) {
        _ui.getSldPlayProgress().setValue(progress);
    }

    public void setInfoStatusText(String text) {
        statusBus.publish(THIS_PROVIDER, "setInfoStatusText", new Object[]{text});
    }

    public void setFailStatusText(String text) {
        statusBus.publish(THIS_PROVIDER, "setFailStatusText", new Object[]{text});
    }

    @Override
    public String uuid() {
        return String.valueOf(hashCode());
    }
}
