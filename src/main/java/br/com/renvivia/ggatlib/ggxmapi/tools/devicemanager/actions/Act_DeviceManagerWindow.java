/*
 * Drives the device manager window as a singleton: it wires Swing handlers onto a
 * DeviceManagerWindow, then answers tree double-clicks, buttons and event-bus messages by logging
 * into devices, opening and closing video streams in quad player slots, and showing status text.
 * Shared state lives in two maps, login sessions keyed by device IP and monitor sessions keyed by
 * "ip/channel", and the device tree mirrors both. While a device is logged in its node is in
 * DEFAULT state and has channel nodes under it. setup must run before the other entry points,
 * because most methods dereference the window it stores. Logout always stops the device's streams
 * first, then drops its channel nodes and its login entry.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;
import br.com.renvivia.ggatlib.ggthreads.SingleTaskExecutor;
import br.com.renvivia.ggatlib.ggui.list.images.ImageListItem;
import br.com.renvivia.ggatlib.ggui.list.images.ImagesCellRenderer;
import br.com.renvivia.ggatlib.ggui.tree.GenericTree;
import br.com.renvivia.ggatlib.ggui.tree.NodeStates;
import br.com.renvivia.ggatlib.ggutils.ImageUtils;
import br.com.renvivia.ggatlib.ggutils.SocketUtils;
import br.com.renvivia.ggatlib.ggutils.StringUtils;
import br.com.renvivia.ggatlib.ggxmapi.enums.ReturnCodes;
import br.com.renvivia.ggatlib.ggxmapi.player.QuadPlayer;
import br.com.renvivia.ggatlib.ggxmapi.player.QuadPlayerFactory;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.Session;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.Authenticator;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.auth.LoginSession;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.Configurator;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.device.DeviceManager;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.device.DeviceSearchResponse;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.monitor.Monitor;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.monitor.MonitorSession;
import br.com.renvivia.ggatlib.ggxmapi.quad.QuadManager;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.IpSearchTask;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ObservableHashMap;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ShutdownTask;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.AdvancedImportExportDialog;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.AdvancedUpgradeDialog;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.DeviceManagerWindow;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.SystemEncodeDialog;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.tree.NodeCategories;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.tree.NodeObject;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.tree.NodeObjectFactory;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * Device Manager and Search Tool.
 */
public class Act_DeviceManagerWindow implements Subscribable {

    //
    // Static Data
    //
    public static final String STATUS_MSG_EVENT_BUS = "StatusMsgEventBus";
    /**
     * Length of a button-started IP search, in seconds; ipSearch receives it converted to
     * milliseconds (2 becomes 2000).
     */
    public static final long IP_SEARCH_TIME = 2;
    /**
     * Ping timeout in seconds; doPing converts it to 4000 milliseconds for
     * DeviceManager.checkDeviceOnline.
     */
    public static final int PING_TIMEOUT = 4;
    /**
     * Sole instance, created in the static block; the static methods setup and quit work through
     * it.
     */
    private static Act_DeviceManagerWindow myInstance = null;
    /**
     * Bus named "StatusMsgEventBus", the same text as STATUS_MSG_EVENT_BUS, which delivers status
     * and logout-request events to this instance after setup.
     */
    private static final EventBus statusBus;
    /**
     * Bus named "SessionEventBus", subscribed to in doLogin so that session failures reach
     * sessionFailure.
     */
    private static final EventBus sessionBus;
    private static final int QUAD_PLAYBACK = 1;
    //
    // Non-Static Data
    //
    private DeviceManagerWindow _ui = null;
    /**
     * Logged-in sessions keyed by device IP. An IP is treated as logged in only while its key is
     * present, and doLogout removes the key in every case. The map is also handed to ShutdownTask
     * and to Act_PlaybackTab.
     */
    private ObservableHashMap<String, LoginSession> _loginMap = new ObservableHashMap<>();;
    /**
     * Active streams keyed as ip + "/" + channel, so channel 2 of a device at IP X is stored under
     * X + "/2". startMonitor adds entries and stopMonitor removes them.
     */
    private HashMap<String, MonitorSession> _streamMap = new HashMap<>();
    /**
     * Created in configureTabs, so it is null until setup has run; startMonitor and stopMonitor
     * use it to claim and free player slots.
     */
    private QuadManager _quadManager = null;
    private IpSearchTask _task = null;
    /**
     * Codec offset set to 36 in configureTabs and then passed to Act_PlaybackTab.setup;
     * configureStackPanel therefore has to run after configureTabs.
     */
    private int _playbackCodecIndex = 0;

    //
    // Default
    //
    static {

        // Both buses are looked up by name when the class loads, before the instance is created.
        myInstance = null;
        statusBus = EventBus.getEventBus("StatusMsgEventBus");
        sessionBus = EventBus.getEventBus("SessionEventBus");

        if (myInstance == null) {
            // Instance created eagerly at class load, as an empty anonymous subclass.
            myInstance = new Act_DeviceManagerWindow() {
            };
        }
    }

    //
    // Interface
    //
    /**
     * Setup procedure
     *
     * @param ui The UI JFrame
     */
    public static void setup(DeviceManagerWindow ui) {

        // The window is stored before configureUi runs, because every configure step reads its
        // components through _ui.
        myInstance._ui = ui;
        myInstance.configureUi();

        //
        // Event bus listeners
        //
        statusBus.subscribe(myInstance, EventBus.ALL_PROVIDERS,
                "setInfoStatusText", "setInfoStatusText");
        // Each subscription's names are identical to a public method of this class:
        // setInfoStatusText, setFailStatusText and logoutRequested.
        statusBus.subscribe(myInstance, EventBus.ALL_PROVIDERS,
                "setFailStatusText", "setFailStatusText");
        statusBus.subscribe(myInstance, EventBus.ALL_PROVIDERS,
                "logoutRequested", "logoutRequested");
    }

    /**
     * Quit program.
     */
    public static void quit() {

        // The shutdown work runs on its own executor, so the thread that called quit is free to
        // show the modal wait dialog below.
        SingleTaskExecutor shutdownTask = new SingleTaskExecutor();

        // ShutdownTask gets the instance and the live login map, so it sees whatever sessions are
        // open at the moment quit is called.
        shutdownTask.execute(new ShutdownTask(myInstance, myInstance._loginMap));

        //
        // Show loading dialog to wait for all task to complete
        //
        ImageIcon icon = ImageUtils.loadIcon(
                "resources/images/loader.gif",
                Act_DeviceManagerWindow.class.getClassLoader(), "");

        // The options array is empty, so the dialog offers no choice buttons; the modal call
        // blocks the calling thread while the dialog is shown.
        JOptionPane.showOptionDialog(myInstance._ui,
                "Shutting down. Please wait ...",
                "System Information",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.INFORMATION_MESSAGE,
                icon,
                new Object[]{},
                null);
    }

    /**
     * Gets the UI instance.
     *
     * @return UI instance
     */
    public final DeviceManagerWindow getUi() {
        // Returns null until setup has run.
        return _ui;
    }

    /**
     * Configure the main program window.
     */
    private void configureUi() {

        //
        // Multi-tab UI and QUAD manager
        //
        configureTabs();

        //
        // Device tree control
        //
        configureTreeView();

        //
        // Device configuration UI
        //
        configureList();

        //
        // Button and Menu handlers
        //
        configureButtons();

        //
        // Additional stacked playback control panel
        //
        configureStackPanel();

        //
        // Network status
        //
        _ui.getLblNetStatus().setForeground(Color.red);
        // The label starts red with a waiting message, and the initial search is started from the
        // window-open listener below.
        _ui.getLblNetStatus().setText(
                " Detecting network information please wait...");
        setInfoStatusText("Searching for devices please wait ...");

        //
        // Perform an IP search at startup
        //
        _ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                super.windowOpened(e);
                // The startup search lasts one second, shorter than the IP_SEARCH_TIME used by the
                // search button; it starts only once the window is actually opened.
                ipSearch(TimeUnit.SECONDS.toMillis(1));
            }
        });
    }

    /**
     * Multi-tab UI and QUAD manager.
     */
    private void configureTabs() {
        // Must run before configureStackPanel, which reads _playbackCodecIndex, and before any
        // stream starts, since startMonitor uses _quadManager.
        _quadManager = new QuadManager(_ui, 6, 6,
                ImageUtils.loadIcon("resources/images/logo.png",
                        getClass().getClassLoader(), "Logo"),
                ImageUtils.loadIcon("resources/images/loader.gif",
                        getClass().getClassLoader(), "Loader"));

        // A CardLayout with a single card makes the quad panel fill the whole monitor tab.
        _ui.getTabMonitor().setLayout(new CardLayout());
        _ui.getTabMonitor().add(_quadManager.getQuadPanel());

        //
        // Codec Index offset
        //
        _playbackCodecIndex = 36;

        // Codecs are initialised with the offset plus one, which is 37 here.
        QuadPlayerFactory.initializeCodecs(_playbackCodecIndex + 1);
    }

    /**
     * Device tree control.
     */
    private void configureTreeView() {
        final GenericTree theTree = _ui.getTvDevices();

        // A null preferred size lets the tree report its size from its contents.
        theTree.setPreferredSize(null);

        //
        // Generate initial node structure
        //
        NodeObject rootObject = NodeObjectFactory.newTreeNodeObject(
                "LAN-Devices",
                "Available Devices on the network",
                NodeCategories.ROOT);

        // Placeholder leaf shown under the root until a search fills the tree; ipSearch clears the
        // tree's nodes before it searches.
        final NodeObject tempLeaf = NodeObjectFactory.newTreeNodeObject(
                "Searching ...",
                "Searching for devices on the network",
                NodeCategories.INFO);

        final DefaultTreeModel model = theTree.getDefaultModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();

        root.setUserObject(rootObject);
        theTree.addNode(root, tempLeaf);
        // Fires a change event for the root so the tree repaints it with its new user object.
        model.nodeChanged(root);

        //
        // Node selection/expansion event listener
        //
        theTree.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent ev) {

                // Any press with a click count of two or more counts as a double-click, so triple
                // clicks also toggle.
                if (ev.getClickCount() >= 2) {
                    DefaultMutableTreeNode selNode
                            = (DefaultMutableTreeNode) theTree.getLastSelectedPathComponent();

                    if (selNode != null) {
                        NodeObject selObject = (NodeObject) selNode.getUserObject();
                        String ip = selObject.getIp();

                        // Device nodes toggle login and channel nodes toggle streaming;
                        // double-clicks on root or info nodes do nothing.
                        if (selObject != null
                                && selObject.getCategory() == NodeCategories.DEVICE) {
                            checkLoginOrLogout(ip, selObject.getTcpPort());

                        } else if (selObject != null
                                && selObject.getCategory() == NodeCategories.CHANNEL) {
                            // Channel nodes carry their device's IP and port, so the same login
                            // key finds the session.
                            checkOpenOrCloseStreaming(ip,
                                    selObject.getTcpPort(), selObject);
                        }
                    }
                }
            }
        });
    }

    /**
     * Device configuration UI.
     */
    private void configureList() {
        final JList<ImageListItem> categoryList
                = _ui.getLstConfigCategory();
        categoryList.setCellRenderer(new ImagesCellRenderer());
        // Selection is limited to a single interval; the handlers only ever read the single
        // selected value.
        categoryList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // A visible row count of -1 with HORIZONTAL_WRAP lets the fixed 120x90 cells flow across
        // as many rows as the width allows.
        categoryList.setVisibleRowCount(-1);
        categoryList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        categoryList.setFixedCellWidth(120);
        categoryList.setFixedCellHeight(90);

        // The five category labels must match the strings tested in switchConfigItems and
        // popupConfigDialog exactly.
        final DefaultListModel<ImageListItem> model = new DefaultListModel<>();
        model.addElement(new ImageListItem("Record",
                "info_normal.png", "info_selected.png", "Record"));
        model.addElement(new ImageListItem("Alarm",
                "info_normal.png", "info_selected.png", "Alarm"));
        model.addElement(new ImageListItem("System",
                "info_normal.png", "info_selected.png", "System"));
        model.addElement(new ImageListItem("Advanced",
                "info_normal.png", "info_selected.png", "Advanced"));
        model.addElement(new ImageListItem("Info",
                "info_normal.png", "info_selected.png", "Info"));
        categoryList.setModel(model);

        categoryList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent ev) {
                // Each selection change rebuilds the item list for the newly selected category.
                switchConfigItems(categoryList.getSelectedValue());
            }
        });

        final JList<ImageListItem> itemsList
                = _ui.getLstConfigItem();
        itemsList.setCellRenderer(new ImagesCellRenderer());
        itemsList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        itemsList.setVisibleRowCount(-1);
        itemsList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        itemsList.setFixedCellWidth(120);
        itemsList.setFixedCellHeight(90);
        // switchConfigItems casts this model to DefaultListModel, so it must stay a
        // DefaultListModel.
        itemsList.setModel(new DefaultListModel<ImageListItem>());

        itemsList.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent ev) {
                if (ev.getClickCount() == 2) {
                    // Exactly two clicks opens a dialog for the item that is currently selected.
                    popupConfigDialog(itemsList.getSelectedValue());
                }
            }
        });
        // Runs last, after the listener and the item model are in place, so the Record items
        // appear at startup.
        categoryList.setSelectedIndex(0);
    }

    /**
     * Button and menu handlers.
     */
    private void configureButtons() {

        // Both buttons start disabled; this class does not re-enable the search button, and ping
        // is re-enabled only at the end of doPing.
        _ui.getBtnIpSearch().setEnabled(false);
        _ui.getBtnPing().setEnabled(false);

        _ui.getBtnIpSearch().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setInfoStatusText("Searching for devices please wait ...");
                _ui.getLblNetStatus().setForeground(Color.red);
                _ui.getLblNetStatus().setText(
                        " Detecting network information please wait ...");
                // The search button searches for IP_SEARCH_TIME seconds, 2000 ms.
                ipSearch(TimeUnit.SECONDS.toMillis(IP_SEARCH_TIME));
            }
        });

        _ui.getBtnPing().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                DefaultMutableTreeNode selNode
                        = (DefaultMutableTreeNode) _ui.getTvDevices().getLastSelectedPathComponent();

                if (selNode != null) {

                    NodeObject device = (NodeObject) selNode.getUserObject();
                    final String ip = device.getIp();

                    if (ip != null) {
                        // Disabled until doPing's finally block, which keeps overlapping pings
                        // from starting.
                        _ui.getBtnPing().setEnabled(false);
                        setInfoStatusText("Pinging device " + ip + " ...");

                        // The ping is deferred to a later event, so the disabled button and status
                        // text are handled first; the check itself then runs on the event dispatch
                        // thread for up to PING_TIMEOUT seconds.
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                doPing(ip);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Additional stacked playback control panel.
     */
    private void configureStackPanel() {

        // Shares the same login map and codec offset, so the playback tab sees logins made here.
        Act_PlaybackTab.setup(_ui, _loginMap, _playbackCodecIndex);

    }

    /**
     * Switch configuration items.
     *
     * @param item Selected Item
     */
    private void switchConfigItems(final ImageListItem item) {

        // Only checked when assertions are enabled; otherwise a null item fails at getLabel.
        assert item != null;

        String label = item.getLabel();
        DefaultListModel<ImageListItem> model
                = (DefaultListModel<ImageListItem>) _ui.getLstConfigItem().getModel();

        // The list is cleared first, so any label that matches no branch leaves it empty.
        model.clear();

        if ("Record".equals(label)) {

            // Each item keeps its category item as parent, which popupConfigDialog reads back
            // through getParent to pick a dialog.
            model.addElement(new ImageListItem(item, "RECORD",
                    "info_normal.png", "info_selected.png", "Record"));

        } else if ("Alarm".equals(label)) {
            model.addElement(new ImageListItem(item, "VIDEO MOTION",
                    "info_normal.png", "info_selected.png", "Video Motion"));
            model.addElement(new ImageListItem(item, "VIDEO BLIND",
                    "info_normal.png", "info_selected.png", "Video Blind"));
            model.addElement(new ImageListItem(item, "VIDEO LOSS",
                    "info_normal.png", "info_selected.png", "Video Loss"));
            model.addElement(new ImageListItem(item, "ABNORMAL",
                    "info_normal.png", "info_selected.png", "Abnormal"));

        } else if ("System".equals(label)) {
            model.addElement(new ImageListItem(item, "GENERAL",
                    "info_normal.png", "info_selected.png", "General"));
            model.addElement(new ImageListItem(item, "ENCODE",
                    "info_normal.png", "info_selected.png", "Encode"));
            model.addElement(new ImageListItem(item, "NETWORK",
                    "info_normal.png", "info_selected.png", "Network"));
            model.addElement(new ImageListItem(item, "NET SERVICE",
                    "info_normal.png", "info_selected.png", "Net Service"));
            model.addElement(new ImageListItem(item, "GUI DISPLAY",
                    "info_normal.png", "info_selected.png", "GUI Display"));
            model.addElement(new ImageListItem(item, "PTZ CONFIG",
                    "info_normal.png", "info_selected.png", "PTZ Config"));
            model.addElement(new ImageListItem(item, "RS232",
                    "info_normal.png", "info_selected.png", "RS232"));

        } else if ("Advanced".equals(label)) {
            // The labels IMPORT/EXPORT, REBOOT and UPGRADE here, and ENCODE under System, are the
            // exact strings popupConfigDialog compares against.
            model.addElement(new ImageListItem(item, "HDD MANAGE",
                    "info_normal.png", "info_selected.png", "HDD Manage"));
            model.addElement(new ImageListItem(item, "ACCOUNT",
                    "info_normal.png", "info_selected.png", "Account"));
            model.addElement(new ImageListItem(item, "AUTO MAINTAIN",
                    "info_normal.png", "info_selected.png", "Auto Maintain"));
            model.addElement(new ImageListItem(item, "DEFAULT",
                    "info_normal.png", "info_selected.png", "Default"));
            model.addElement(new ImageListItem(item, "IMPORT/EXPORT",
                    "info_normal.png", "info_selected.png", "Import Export"));
            model.addElement(new ImageListItem(item, "REBOOT",
                    "info_normal.png", "info_selected.png", "Reboot"));
            model.addElement(new ImageListItem(item, "UPGRADE",
                    "info_normal.png", "info_selected.png", "Upgrade"));
            model.addElement(new ImageListItem(item, "CHANNEL TYPE",
                    "info_normal.png", "info_selected.png", "Channel Type"));

        } else if ("Info".equals(label)) {
            model.addElement(new ImageListItem(item, "HDD INFO",
                    "info_normal.png", "info_selected.png", "HDD Info"));
            model.addElement(new ImageListItem(item, "LOG",
                    "info_normal.png", "info_selected.png", "Log"));
            model.addElement(new ImageListItem(item, "VERSION",
                    "info_normal.png", "info_selected.png", "Version"));
        }
    }

    /**
     * Popup the configuraton dialog.
     *
     * @param item Selected Item
     */
    private void popupConfigDialog(final ImageListItem item) {

        GenericTree theTree = _ui.getTvDevices();

        DefaultMutableTreeNode selNode
                = (DefaultMutableTreeNode) theTree.getLastSelectedPathComponent();

        if (selNode != null) {
            NodeObject selDevice = (NodeObject) selNode.getUserObject();
            // The session is looked up by the selected node's IP; channel nodes carry their device
            // IP, so a selected channel also finds its device's session.
            LoginSession session = _loginMap.get(selDevice.getIp());

            if (session != null) {
                // Only four pairs are handled: System/ENCODE, Advanced/UPGRADE,
                // Advanced/IMPORT/EXPORT and Advanced/REBOOT; every other item shows a warning.
                String category = item.getParent().getLabel();
                String label = item.getLabel();
                JDialog dlg = null;
                boolean setupSuccess = false;

                //
                // Determine which dialog to popup
                //
                if (category.equals("System")
                        && label.equals("ENCODE")) {
                    // Each dialog is built modal, and its Act_ setup method returns whether it
                    // managed to load what it needs.
                    dlg = new SystemEncodeDialog(_ui, true);
                    setupSuccess = Act_SystemEncodeDialog.setup(
                            (SystemEncodeDialog) dlg, session);

                } else if (category.equals("Advanced")
                        && label.equals("UPGRADE")) {
                    dlg = new AdvancedUpgradeDialog(_ui, true);
                    // The upgrade dialog also gets the device IP, in addition to the session.
                    setupSuccess = Act_AdvancedUpgradeDialog.setup(
                            (AdvancedUpgradeDialog) dlg,
                            selDevice.getIp(), session);

                } else if (category.equals("Advanced")
                        && label.equals("IMPORT/EXPORT")) {
                    dlg = new AdvancedImportExportDialog(_ui, true);
                    setupSuccess = Act_AdvancedImportExportDialog.setup(
                            (AdvancedImportExportDialog) dlg, session);

                } else if (category.equals("Advanced")
                        && label.equals("REBOOT")) {
                    // Reboot opens no dialog; if the reboot command succeeds, the session is
                    // logged out at once.
                    if (Act_AdvancedUpgradeDialog.reboot(session)) {
                        doLogout(session);
                        setInfoStatusText("Device will now reboot ...");
                    }
                    
                } else {
                    JOptionPane.showMessageDialog(
                            _ui,
                            "This Configuration Feature is not yet implemented !",
                            "Warning", JOptionPane.WARNING_MESSAGE);
                }

                //
                // Launch dialog
                //
                if (dlg != null) {
                    // A dialog whose setup failed is never shown; setVisible on a modal dialog
                    // blocks until the user closes it.
                    if (setupSuccess) {
                        dlg.setLocationRelativeTo(null);
                        dlg.setVisible(true);
                    }
                    
                    dlg = null;
                }

            } else {
                setFailStatusText("A Login on the device is required prior to configure it !");
            }
        } else {
            setFailStatusText("No device selected to configure !");
        }
    }

    /**
     * Perform an IP search for devices on the network.
     *
     * @param searchTime How long to perform IP search in milliseconds.
     */
    private void ipSearch(long searchTime) {
        // Both buttons stay disabled while the search runs; this method does not re-enable them.
        _ui.getBtnIpSearch().setEnabled(false);
        _ui.getBtnPing().setEnabled(false);

        // Old device and channel nodes are cleared, but the login and stream maps are not touched,
        // so addDeviceNode can rebuild channels for devices that are still logged in.
        _ui.getTvDevices().clearNodes();

        //
        // Perform the IP search
        //
        _ui.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The task receives this instance along with the duration in milliseconds.
        _task = new IpSearchTask(this, searchTime);
        _task.execute();
        // The field is cleared right after execute, so it holds no reference once this method
        // returns.
        _task = null;
    }

    /**
     * Show an information status message.
     *
     * @param text The input text.
     */
    public void setInfoStatusText(String text) {

        // Empty text is ignored and the current message stays visible; null text throws
        // NullPointerException here.
        if (text.isEmpty()) {
            return;
        }

        // The text is passed to StringUtils.wrapString with 120 and false, and shown after one
        // leading space.
        String fmtText = StringUtils.wrapString(text, 120, false);

        _ui.getLblStatusText().setForeground(Color.black);
        _ui.getLblStatusText().setText(" " + fmtText);

    }

    /**
     * Show an error status message.
     *
     * @param text The input text.
     */
    public void setFailStatusText(String text) {

        // Same empty-text rule as setInfoStatusText.
        if (text.isEmpty()) {
            return;
        }

        String fmtText = StringUtils.wrapString(text, 120, false);

        _ui.getLblStatusText().setForeground(Color.red);
        _ui.getLblStatusText().setText(" " + fmtText);
        // Unlike info messages, failures also beep and print the unwrapped text to standard error.
        Toolkit.getDefaultToolkit().beep();
        System.err.println(text);
    }

    /**
     * Handles a logout request for a session.
     *
     * @param session The login session to log out
     */
    public void logoutRequested(LoginSession session) {
        // Receiver for the "logoutRequested" bus event and for internal callers; all of the logout
        // work is done in doLogout.
        doLogout(session);
    }

    /**
     * Open or close the video streaming
     *
     * @param ip The input IP address
     * @param port The TCP port of the device
     * @param selObject The channel node to open/close the stream for
     */
    private void checkOpenOrCloseStreaming(String ip, int port, final NodeObject selObject) {

        // Streaming needs a login session for the IP; without one only the "Not logged in" failure
        // is shown.
        final LoginSession loginSession = _loginMap.get(ip);
        final int channel = selObject.getChannel();
        final String ip_final = ip;

        if (loginSession != null) {
            final MonitorSession streamSession = findMonitorSession(ip, channel);

            // A stream exists under ip/channel, so this double-click closes it; otherwise it opens
            // one.
            if (streamSession != null
                    && streamSession.getChannel() == channel) {

                //
                // Close streaming
                //
                setInfoStatusText("Closing Video Streaming on channel "
                        + ip + ":" + port + "/" + channel);

                try {
                    // Stopping is deferred to a later event, which lets the status text update
                    // first.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {

                            if (!stopMonitor(ip_final, streamSession)) {
                                System.err.println("### Failed to stop streaming !");
                            }

                            // The node goes to ERROR after any stop attempt, because stopMonitor
                            // frees the slot either way.
                            selObject.setNodeState(NodeStates.ERROR);
                            _ui.getTvDevices().repaint();

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                //
                // Open streaming
                //
                setInfoStatusText("Opening Video Streaming on channel "
                        + ip + ":" + port + "/" + channel);

                try {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {

                            // startMonitor returns false when the selected quad slot is out of
                            // range or already has a player, so that case also marks the node
                            // ERROR.
                            if (!startMonitor(ip_final, port, channel, loginSession)) {
                                setFailStatusText(String.format(
                                        "Failed to start streamming: %s:%d, Channel (%d) with Session Id: 0x%08X",
                                        ip_final, port, channel, loginSession.getSessionId()));
                                
                                selObject.setNodeState(NodeStates.ERROR);
                                
                            } else {
                                selObject.setNodeState(NodeStates.DEFAULT);
                            }

                            _ui.getTvDevices().repaint();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            setFailStatusText("Not logged in !");
        }
    }

    /**
     * Finds the monitor session by channel.
     *
     * @param ip The device IP address
     * @param channel The streaming video channel
     * @return The monitor session or null
     */
    public MonitorSession findMonitorSession(String ip, int channel) {

        // Null if no stream is open on that channel.
        return _streamMap.get(ip + "/" + channel);
    }

    /**
     * Finds all monitor session for the provided logged in ip.
     *
     * @param ip The login ip of the device
     * @return The monitor sessions found, possibly none
     */
    private MonitorSession[] findAllMonitorSessions(String ip) {
        int index = 0;

        // The array is sized for every stream, filled only with this IP's streams, then trimmed;
        // with 3 streams, 2 of them on this IP, a length-3 array becomes length 2.
        MonitorSession[] sessions = new MonitorSession[_streamMap.size()];
        Set<Map.Entry<String, MonitorSession>> allSessions = _streamMap.entrySet();

        for (Map.Entry<String, MonitorSession> next : allSessions) {
            // The trailing "/" keeps an IP from matching another IP it is a prefix of, for example
            // one ending in .1 against one ending in .12.
            if (next.getKey().startsWith(ip + "/")) {
                sessions[index++] = next.getValue();
            }
        }

        // Returns an empty array when nothing matches.
        return Arrays.copyOf(sessions, index);
    }

    /**
     * Toggles a login and logout for an IP address.
     *
     * @param ip The device IP address
     * @param port The device TCP port
     */
    public void checkLoginOrLogout(String ip, Integer port) {

        final String ip_final = ip;
        final Integer port_final = port;
        // A session for the IP means this double-click logs out; no session means it prompts for
        // credentials.
        final LoginSession session = _loginMap.get(ip_final);

        if (session == null) {
            String msg = String.format(
                    "Device Login (%s:%d)\nUse format <username:password:prefix>",
                    ip, port);
            
            // The prefilled text already fits the format and only needs editing; a cancelled
            // dialog returns null and does nothing.
            final String loginInfo
                    = JOptionPane.showInputDialog(_ui, msg, "admin::GIGA_");

            // The pattern needs a non-empty username followed by at least two colons: "u:p:x" and
            // "u::" pass, while "u:p" fails.
            if (loginInfo != null && loginInfo.matches(".+:.*:.*")) {
                try {
                    // Login is deferred to a later event and then runs on the event dispatch
                    // thread, socket work included.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            doLogin(ip_final, port_final, loginInfo);
                        }
                    });
                } catch (Exception ex) {
                    System.err.println(
                            "### Login failed: " + ex.getMessage());
                }
            } else if (loginInfo != null) {
                setFailStatusText("Unable to login with credentials: invalid format");
            }
        } else {
            // Logout is deferred in the same way; the session captured here is the one that is
            // logged out.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    doLogout(session);
                }
            });
        }
    }

    /**
     * Add a device node to the tree.
     *
     * @param device This IP Search Device Information
     * @param ip The IP address of this device
     * @param tooltip The tooltip text
     */
    public void addDeviceNode(DeviceSearchResponse device,
            String ip, String tooltip) {

        GenericTree theTree = _ui.getTvDevices();

        // New device nodes start in ERROR state, which marks them as not logged in;
        // addChannelNodes switches them to DEFAULT.
        NodeObject newDeviceNode = NodeObjectFactory.newTreeNodeObject(
                ip, tooltip, NodeCategories.DEVICE, NodeStates.ERROR);

        newDeviceNode.setDevice(device);
        // The node's port is the TCP port the device reported in its search response, and later
        // double-clicks use it for login.
        newDeviceNode.setPort(device.getNetCommon().getTcpPort());
        newDeviceNode.setIp(ip);
        theTree.addNode(newDeviceNode);

        LoginSession session = _loginMap.get(ip);

        // If the device is still logged in from before this search, its channel nodes are rebuilt
        // under the new node.
        if (session != null) {
            addChannelNodes(session);
        }
    }

    /**
     * Add a channel node to the tree.
     *
     * @param session The current login session
     */
    private void addChannelNodes(LoginSession session) {
        
        // The channel count is parsed from the login response's channel number.
        int channels = Integer.valueOf(
                session.getAuthenticator().getLoginResponse().getChannelNum());

        GenericTree theTree = _ui.getTvDevices();

        // The device node is found by IP among the root's direct children.
        DefaultMutableTreeNode currentDeviceNode = findDeviceNode(session.getIp());

        ((NodeObject) currentDeviceNode.getUserObject()).setNodeState(NodeStates.DEFAULT);

        // The titles are fetched over the login session; a fetch that throws logs the session out
        // and reports the error.
        Configurator cfg = new Configurator(session);
        String[] channelTitles = null;
        
        try {
            channelTitles = cfg.getChannelTitle().getChannelTitle();
            // The titles are stored on the session so other users of the session can read them.
            session.setChannelTitles(channelTitles);

            if (currentDeviceNode != null && channelTitles != null) {

                // Existing children are removed first, so a repeated call does not duplicate
                // channel nodes.
                theTree.removeChildNodes(currentDeviceNode);
                // Nodes are counted from 1 but channels are 0-based: 4 channels give channels 0 to
                // 3 titled channelTitles[0] to [3], and fewer titles than channels throws
                // ArrayIndexOutOfBoundsException, which the catch below handles.
                for (int i = 1; i <= channels; i++) {

                    NodeObject newChannelNode = NodeObjectFactory.newTreeNodeObject(
                            channelTitles[i - 1],
                            "Enabled device channel",
                            NodeCategories.CHANNEL,
                            NodeStates.ERROR);

                    newChannelNode.setChannel(i - 1);
                    // Channel nodes take the port of the session's general socket, so streaming
                    // connects to the port the login used.
                    newChannelNode.setPort(session.getGeneralSocket().getPort());
                    newChannelNode.setIp(session.getIp());

                    theTree.addNode(currentDeviceNode, newChannelNode);
                }
                
                theTree.expandAll();
            } else {
                // Without titles or a device node the session is logged out, which removes it from
                // _loginMap; doLogin then sees the missing entry and does not report success.
                logoutRequested(session);
            }
        } catch (IOException | RuntimeException ex) {
            logoutRequested(session);
            setFailStatusText(
                    String.format("Unable to get channel titles => %s", ex.getMessage()));
        }
    }

    /**
     * Finds the device node of an IP address in the tree.
     *
     * @param ip The IP address of the device
     * @return The device node, or null
     */
    private DefaultMutableTreeNode findDeviceNode(String ip) {

        DefaultMutableTreeNode root = _ui.getTvDevices().getRootNode();

        // Only the root's direct children are searched, since device nodes are added at the top
        // level.
        for (int i = 0; i < root.getChildCount(); i++) {
            DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode) root.getChildAt(i);

            if (ip.equals(((NodeObject) nextNode.getUserObject()).getIp())) {
                return nextNode;
            }
        }
        return null;
    }

    /**
     * Find and remove all child channels for a device node in the tree.
     *
     * @param ip The IP address of the device.
     */
    private void findAndRemoveChannelNodes(String ip) {
        
        GenericTree theTree = _ui.getTvDevices();
        TreeModel theModel = theTree.getModel();
        DefaultMutableTreeNode rootNode
                = theTree.getRootNode();

        // Reset the matching device node and drop its channels
        int count = theModel.getChildCount(rootNode);

        // Walks from the last child to the first, and every device node with a matching IP is
        // reset, not just the first one found.
        for (int i = count - 1; i >= 0; i--) {
            DefaultMutableTreeNode nextNode
                    = (DefaultMutableTreeNode) theModel.getChild(rootNode, i);
            NodeObject nextObj = (NodeObject) nextNode.getUserObject();

            if (nextObj.getIp().equals(ip)) {
                nextObj.setNodeState(NodeStates.ERROR);
                // Only the channel children are removed; the device node stays in the tree in
                // ERROR state.
                theTree.removeChildNodes(nextNode);
            }
        }
    }

    /**
     * Execute a login on the device.
     *
     * @param ip The Device IP address
     * @param port The Device DVRIP port
     * @param loginTokenStrng The login token string
     * @return true if logged in, false otherwise
     */
    private boolean doLogin(String ip, Integer port,
            String loginTokenStrng) {

        boolean retVal = false;
        // String.split drops trailing empty fields, so "u::" gives just ["u"]; the length checks
        // below then set both password and prefix to "".
        String[] loginParts = loginTokenStrng.split(":");

        // Always true, because split returns at least one element.
        if (loginParts.length > 0) {
            setInfoStatusText("Executing login, please wait ...");
            final String un = (loginParts[0] == null) ? "" : loginParts[0];
            final String pw = (loginParts.length < 2) ? "" : loginParts[1];
            final String prefix = (loginParts.length < 3) ? "" : loginParts[2];

            try {
                // This socket becomes the session's control connection; it is closed here only
                // when the login response is null or not OK.
                Socket authSocket = SocketUtils.createSocket(ip, port, 5000, 5000);
                Authenticator devAuth = new Authenticator(authSocket);

                // The prefix and the fixed "DVRIP-Web" string are passed to the login along with
                // the credentials.
                LoginResponse loginResponse = devAuth.login(un, pw, prefix, "DVRIP-Web");

                if (loginResponse == null) {
                    authSocket.close();
                    setFailStatusText("Failed to login. Response is null. ");
                } else if (loginResponse != null
                        && loginResponse.getReturnCode()
                        == ReturnCodes.OK.getValue()) {

                    //
                    // Maintain key=>value mapping
                    // 
                    LoginSession session = new LoginSession(ip, port, devAuth);
                    
                    //
                    // Special UI only listener
                    //
                    sessionBus.subscribe(this,
                            EventBus.ALL_PROVIDERS, "sessionFailure", "sessionFailure");
                            
                    // The device's alive interval is in seconds and is converted to milliseconds
                    // for the keep-alive timer.
                    session.startKeepAlives(
                            TimeUnit.SECONDS.toMillis(loginResponse.getAliveInterval()));

                    // The session enters _loginMap before its channel nodes are built; a failed
                    // build logs it out and removes it again. While it stays in the map the IP
                    // counts as logged in for configuration, streaming and the playback tab.
                    _loginMap.put(ip, session);

                    //
                    // Add channels
                    //
                    addChannelNodes(session);

                    // An identity check confirms that addChannelNodes did not log the session out;
                    // only then is success reported.
                    if (_loginMap.get(ip) == session) {
                        setInfoStatusText(
                                String.format("Logged in { %s => Type: \"%s\", Channels: [%s], SessionID: <0x%08X> }",
                                        ip,
                                        loginResponse.getDeviceType(),
                                        loginResponse.getChannelNum(),
                                        loginResponse.getIntSessionId()));

                        retVal = true;
                    }

                } else if (loginResponse != null) {
                    // A non-OK return code closes the socket and reports the code's description.
                    authSocket.close();
                    setFailStatusText("Failed to login: "
                            + ReturnCodes.toReturnCode(
                                    loginResponse.getReturnCode()).getDescription());
                }
            } catch (Exception ex) {
                // Any exception, including one from socket creation, ends up here and leaves the
                // method returning false.
                setFailStatusText("Failed to login: " + ex.getMessage());
            }

        }
        return retVal;
    }

    /**
     * Execute a logout for the device.
     *
     * @param loginSession The device login session
     * @return true if logged out, false otherwise
     */
    private boolean doLogout(LoginSession loginSession) {

        boolean retVal = false;
        // The IP is read first because the finally block needs it even when the logout itself
        // fails.
        String ip = loginSession.getIp();

        try {

            final Authenticator auth = loginSession.getAuthenticator();

            if (auth != null) {
                //
                // Stop all keepalives for this connection and
                //  all streamming
                //
                loginSession.stopKeepAlives();
                // Keep-alives and all of this IP's streams are stopped before the logout request
                // is sent to the device.
                stopAll(ip);

                setInfoStatusText("Executing logout, please wait ...");
                
                GeneralResponse logoutResponse
                        = auth.logout(loginSession.getSessionId());

                // True is returned only when the device answers OK; a null or non-OK answer still
                // goes through the cleanup below.
                if (logoutResponse == null) {
                    setFailStatusText("Failed to logout. Response is null. ");

                } else if (logoutResponse != null
                        && logoutResponse.getReturnCode()
                        == ReturnCodes.OK.getValue()) {
                    setInfoStatusText("Logged out from " + ip);
                    retVal = true;

                } else if (logoutResponse != null) {
                    setFailStatusText("Failed to logout: "
                            + ReturnCodes.toReturnCode(
                                    logoutResponse.getReturnCode()).getDescription());
                }

            }
        } catch (Exception ex) {
            setFailStatusText("Failed to logout: " + ex.getMessage());
        } finally {
            // Runs on every path, including a null authenticator and any exception, so the IP
            // always leaves the tree and the login map.
            findAndRemoveChannelNodes(ip);
            _loginMap.remove(ip);
        }

        return retVal;
    }

    /**
     * Ping a device to see if it is available and online.
     *
     * @param ip The IP address of the device to ping.
     */
    public void doPing(String ip) {

        assert ip != null;
        
        try {
            // Converts PING_TIMEOUT seconds to milliseconds as an int: 4 becomes 4000.
            int timeout = new Long(
                    TimeUnit.SECONDS.toMillis(PING_TIMEOUT)).intValue();

            if (DeviceManager.checkDeviceOnline(ip, timeout)) {
                setInfoStatusText("Device " + ip + " is Alive !");
            } else {
                setFailStatusText("Device " + ip + " is Unreachable !");
            }
        } catch (Exception ex) {
            setFailStatusText("Device " + ip + " is not alive: "
                    + ex.getMessage());
        } finally {
            // Runs on every outcome, undoing the disable done by the ping button handler.
            _ui.getBtnPing().setEnabled(true);
        }
    }

    /**
     * Start streamming on a particular channel.
     *
     * @param ip The IP address of the device
     * @param port The TCP port of the dvrip control path
     * @param channel The channel to stream
     * @param loginSession The pre-existant valid login session
     * @return true on success of streaming, false otherwise
     */
    private boolean startMonitor(String ip, Integer port, Integer channel,
            LoginSession loginSession) {

        assert ip != null && loginSession != null;

        boolean retVal = false;
        int sessionId = loginSession.getSessionId();
        // The stream goes into whichever quad slot is currently selected in the quad manager.
        int quadIndex = _quadManager.getSelectedIndex();
        String streamKey = ip + "/" + channel;

        // The slot must be in range and empty; otherwise the method returns false and shows
        // nothing itself.
        if (quadIndex >= 0
                && quadIndex <= _quadManager.getMaxQuads()
                && _quadManager.getQuadPlayer(quadIndex) == null) {
            try {
                // Streaming uses a separate socket from the login connection, with its own
                // arguments of 5000 and 120000.
                Socket streamingSocket = SocketUtils.createSocket(
                        ip, port, 5000, 120000);

                Monitor monitor = new Monitor(loginSession, streamingSocket);
                // The player reads video from the monitor's input stream and is tagged with slot,
                // IP, channel and session id.
                QuadPlayer quadPlayer = QuadPlayerFactory.createQuadPlayer(
                        quadIndex, ip, channel, sessionId, _quadManager.getQuadPanel(),
                        monitor.getInputStream());

                // The loading state is shown before the claim and start commands are sent.
                quadPlayer.setLoadingState(quadIndex, true);

                //
                // Start claim and start action traffic (command channel)
                //
                if (monitor.claim(channel)
                        && monitor.start(channel)) {

                    //
                    // Initialize the QUAD player and services
                    //
                    MonitorSession session
                            = new MonitorSession(monitor, channel, quadIndex, sessionId);

                    // The player is started, then keep-alives, then the slot and stream-map
                    // registration; stopMonitor later finds the player by session id and channel.
                    quadPlayer.startup();
                    // The login session's alive interval is passed as is.
                    session.startKeepAlives(loginSession.getAliveInterval());
                    _quadManager.setQuadPlayer(quadIndex, quadPlayer);
                    _streamMap.put(streamKey, session);

                    setInfoStatusText(String.format(
                            "QUAD-%d Streaming started: %s:%d, Channel (%d) with Session Id: 0x%08X",
                            quadIndex, ip, port, channel, sessionId));

                    retVal = true;
                }
                
                // On a failed claim or start the player is shut down, its slot goes back to
                // background and the streaming socket is closed.
                if (!retVal) {
                    quadPlayer.shutdown();
                    quadPlayer.setBackgroundState(quadIndex, true);
                    streamingSocket.close();
                    setFailStatusText(String.format(
                            "QUAD-%d Failed to start streamming: %s:%d, Channel (%d) with Session Id: 0x%08X",
                            quadIndex, ip, port, channel, sessionId));
                }
            } catch (IOException ex) {
                // An IOException lands here and the method returns false.
                setFailStatusText("Failed to start streamming: "
                        + ex.getMessage());
            }
        }

        return retVal;

    }

    /**
     * Stop streamming on a particular channel.
     *
     * @param ip The IP address of the device
     * @param streamSession The pre-existant start streaming session object
     * @return true once the stream resources are released, false otherwise
     */
    private boolean stopMonitor(String ip, MonitorSession streamSession) {

        assert ip != null && streamSession != null ;

        boolean retVal = false;

        if (streamSession != null) {

            Monitor monitor = streamSession.getMonitor();
            
            assert monitor != null ;

            int sessionId = streamSession.getSessionId();
            int channel = streamSession.getChannel();
            int quadIndex = streamSession.getQuadIndex();
            String streamKey = ip + "/" + channel;

            try {
                // A failed or throwing stop command is only reported; the cleanup in the finally
                // block still runs.
                if (!monitor.stop(channel)) {
                    setFailStatusText(String.format(
                            "Failed to stop streamming: %s with session Id: 0x%08X",
                            ip, sessionId));
                }
            } catch (IOException ex) {
                setFailStatusText("Failed to stop streamming: "
                        + ex.getMessage());
            } finally {
                //
                // Reclaim resources that may or may not have been closed
                //
                QuadPlayer quadPlayer = _quadManager.findQuadPlayer(sessionId, channel);

                //
                // Reset state and shutdown QUAD player
                //
                if (quadPlayer.isMaximized()) {
                    // Maximize and keep-aspect are switched back off before shutdown, so the
                    // slot's player is left in its default view.
                    quadPlayer.toggleMaximizedVideo();
                }

                if (quadPlayer.isKeepAspect()) {
                    quadPlayer.toggleKeepAspectRatio();
                }

                quadPlayer.shutdown();
                quadPlayer.setBackgroundState(quadIndex, true);
                // Frees the slot, so startMonitor's empty-slot check lets a new stream use it.
                _quadManager.setQuadPlayer(quadIndex, null);
                _streamMap.remove(streamKey);
                setInfoStatusText(String.format(
                        "QUAD-%d Streaming stopped: %s, Channel (%d) with Session Id: 0x%08X",
                        quadIndex, ip, channel, sessionId));
                // Once the cleanup has run, true is returned even if the device rejected the stop.
                retVal = true;

                //
                // Stop the keep alive session
                //
                streamSession.stopKeepAlives();
            }
        }

        return retVal;
    }

    /**
     * Stops all active streaming sessions for the IP.
     *
     * @param ip The IP to stop all streaming for
     */
    public void stopAll(String ip) {

        // A snapshot array is used because stopMonitor removes entries from _streamMap while this
        // loop runs.
        MonitorSession[] sessions = findAllMonitorSessions(ip);

        if (sessions.length > 0) {
            setInfoStatusText("Stopping current streaming sessions ...");

            for (MonitorSession nextSession : sessions) {
                stopMonitor(ip, nextSession);
            }
        }
    }

    /**
     * Checks if any QUAD is currently active.
     *
     * @return true if any QUAD is active, false otherwise
     */
    public boolean hasActiveQuads() {
        // Delegates to the quad manager, so it depends on setup having created it.
        return _quadManager.hasActiveQuads();
    }

    /**
     * Tell the parent window that the session has failed.
     *
     * @param session The session obect
     * @param errorMessage This error message
     */
    public void sessionFailure(Object session, final String errorMessage) {
        // The error is shown first, then the session is matched to a login by its host address.
        setFailStatusText(errorMessage);
        final LoginSession loginSession =
              _loginMap.get(((Session)session).getHostAddress());
        // Only an IP that is still in the login map is logged out, so a failure reported after
        // logout does nothing more.
        if (loginSession != null)
            logoutRequested(loginSession);
    }

    /**
     * Obtain a unique identifier for the object
     *
     * @return A unique identifier string
     */
    @Override
    public String uuid() {
        // Derived from hashCode, which neither this class nor its anonymous subclass overrides.
        return String.valueOf(hashCode());
    }

}
