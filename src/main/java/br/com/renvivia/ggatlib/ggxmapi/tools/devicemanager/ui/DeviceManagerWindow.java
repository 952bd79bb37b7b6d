/*
 * Builds the Device Manager main frame as a passive view. The constructor assembles a horizontal
 * split with the device tree and its two buttons on the left and a three-tab pane on the right,
 * plus a two-line status strip below. createPlaybackTab builds the Playback tab from fields that
 * are already set, because field initializers run before the constructor body. No component gets a
 * listener here; other code reaches them through the getters, which return the same final
 * instances, and adds the behaviour.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui;

import br.com.renvivia.ggatlib.ggui.list.images.ImageListItem;
import br.com.renvivia.ggatlib.ggui.tree.GenericTree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Main window of the Device Manager: the device tree with Search and Ping on the left, the tabs
 * Monitor (quad wall), Playback and Configuration in the middle, and the status and network
 * labels at the bottom. Act_DeviceManagerWindow and Act_PlaybackTab wire the behaviour; title and
 * size are set by DeviceManagerApp.
 */
public class DeviceManagerWindow extends JFrame
{
    private static final long serialVersionUID = 1L;

    /**
     * Holds the device tree; the constructor replaces its model with one whose root node has no
     * user object.
     */
    private final GenericTree             _tvDevices          = new GenericTree();
    private final JButton                 _btnIpSearch        = new JButton( "Search" );
    private final JButton                 _btnPing            = new JButton( "Ping" );
    private final JTabbedPane             _tabs               = new JTabbedPane();
    /**
     * Left empty with the default FlowLayout; its content comes from code that calls
     * getTabMonitor().
     */
    private final JPanel                  _tabMonitor         = new JPanel();
    private final JList<ImageListItem>    _lstConfigCategory  = new JList<ImageListItem>();
    private final JList<ImageListItem>    _lstConfigItem      = new JList<ImageListItem>();
    /**
     * The status labels start with a single space instead of an empty string, so each keeps the
     * height of one text line while it has nothing to show.
     */
    private final JLabel                  _lblStatusText      = new JLabel( " " );
    private final JLabel                  _lblNetStatus       = new JLabel( " " );

    // Playback tab
    private final JComboBox<String>       _cmbPlaybackDevice  = new JComboBox<String>();
    private final JComboBox<String>       _cmbPlaybackChannel = new JComboBox<String>();
    private final JTextField              _teBeginTime        = new JTextField( 16 );
    private final JTextField              _teEndTime          = new JTextField( 16 );
    private final JButton                 _btnFileSearch      = new JButton( "Search Files" );
    /**
     * Four columns and zero rows at start; the anonymous model subclass returns false from
     * isCellEditable, so no cell can be edited in the table and rows change only through the
     * model.
     */
    private final JTable                  _tblFiles           = new JTable( new DefaultTableModel(
            new Object[] { "File", "Begin", "End", "Length" }, 0 )
    {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean isCellEditable( int row, int column )
        {
            return false;
        }
    } );
    private final JButton                 _btnDownloadFile    = new JButton( "Download" );
    private final JLabel                  _lblDonwloadProgress = new JLabel( "" );
    private final JButton                 _btnPlay            = new JButton( "Play" );
    private final JButton                 _btnStop            = new JButton( "Stop" );
    /**
     * Range 0 to 1000 starting at 0, so a position reads as thousandths of the full range; for
     * example 250 means a quarter of the way.
     */
    private final JSlider                 _sldPlayProgress    = new JSlider( 0, 1000, 0 );
    /**
     * Empty panel with BorderLayout placed in the centre of the player area; a single component
     * added at CENTER fills it.
     */
    private final JPanel                  _pnlPlayback        = new JPanel( new BorderLayout() );

    public DeviceManagerWindow()
    {
        // With DO_NOTHING_ON_CLOSE the title bar close button neither hides nor disposes the
        // frame; only a WindowListener registered on the frame can react to it.
        setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
        getContentPane().setLayout( new BorderLayout() );

        // Devices; Act_DeviceManagerWindow labels the root
        _tvDevices.setModel( new DefaultTreeModel( new DefaultMutableTreeNode() ) );
        JPanel devicePanel = new JPanel( new BorderLayout() );
        devicePanel.setBorder( BorderFactory.createTitledBorder( "Devices" ) );
        devicePanel.add( new JScrollPane( _tvDevices ), BorderLayout.CENTER );
        JPanel deviceButtons = new JPanel( new GridLayout( 1, 2, 4, 4 ) );
        deviceButtons.add( _btnIpSearch );
        deviceButtons.add( _btnPing );
        devicePanel.add( deviceButtons, BorderLayout.SOUTH );
        // The preferred size of 260 by 600 sets the starting width of the left side of the main
        // split.
        devicePanel.setPreferredSize( new Dimension( 260, 600 ) );

        // Configuration
        JSplitPane configPanel = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                new JScrollPane( _lstConfigCategory ), new JScrollPane( _lstConfigItem ) );
        // Places the divider 200 pixels from the top, giving the category list that height and the
        // item list the rest.
        configPanel.setDividerLocation( 200 );

        // Tab indices follow this add order: Monitor 0, Playback 1, Configuration 2; any code that
        // selects tabs by index depends on it.
        _tabs.addTab( "Monitor", _tabMonitor );
        _tabs.addTab( "Playback", createPlaybackTab() );
        _tabs.addTab( "Configuration", configPanel );

        // Status
        JPanel statusPanel = new JPanel( new GridLayout( 2, 1 ) );
        _lblStatusText.setBorder( BorderFactory.createLoweredBevelBorder() );
        _lblNetStatus.setBorder( BorderFactory.createLoweredBevelBorder() );
        statusPanel.add( _lblStatusText );
        statusPanel.add( _lblNetStatus );

        // The split is created inline and not kept in a field, so no getter exists for moving its
        // divider.
        getContentPane().add( new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, devicePanel, _tabs ), BorderLayout.CENTER );
        getContentPane().add( statusPanel, BorderLayout.SOUTH );
    }

    private JPanel createPlaybackTab()
    {
        JPanel query = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        query.add( new JLabel( "Device:" ) );
        query.add( _cmbPlaybackDevice );
        query.add( new JLabel( "Channel:" ) );
        query.add( _cmbPlaybackChannel );
        query.add( new JLabel( "Begin:" ) );
        query.add( _teBeginTime );
        query.add( new JLabel( "End:" ) );
        query.add( _teEndTime );
        query.add( _btnFileSearch );

        // Single selection, so at most one file row is selected at any time.
        _tblFiles.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        JPanel files = new JPanel( new BorderLayout() );
        files.add( new JScrollPane( _tblFiles ), BorderLayout.CENTER );
        JPanel download = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        download.add( _btnDownloadFile );
        download.add( _lblDonwloadProgress );
        files.add( download, BorderLayout.SOUTH );
        // Preferred size of the file list side, which sets where the playback split starts.
        files.setPreferredSize( new Dimension( 420, 400 ) );

        JPanel player = new JPanel( new BorderLayout() );
        player.add( _pnlPlayback, BorderLayout.CENTER );
        JPanel controls = new JPanel( new BorderLayout() );
        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        buttons.add( _btnPlay );
        buttons.add( _btnStop );
        controls.add( buttons, BorderLayout.WEST );
        // The slider takes the centre so it stretches with the window, while Play and Stop keep
        // their size on the west.
        controls.add( _sldPlayProgress, BorderLayout.CENTER );
        player.add( controls, BorderLayout.SOUTH );

        JPanel tab = new JPanel( new BorderLayout() );
        tab.add( query, BorderLayout.NORTH );
        tab.add( new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, files, player ), BorderLayout.CENTER );
        return tab;
    }

    public final GenericTree getTvDevices()
    {
        return _tvDevices;
    }

    public final JButton getBtnIpSearch()
    {
        return _btnIpSearch;
    }

    public final JButton getBtnPing()
    {
        return _btnPing;
    }

    public final JPanel getTabMonitor()
    {
        return _tabMonitor;
    }

    public final JList<ImageListItem> getLstConfigCategory()
    {
        return _lstConfigCategory;
    }

    public final JList<ImageListItem> getLstConfigItem()
    {
        return _lstConfigItem;
    }

    public final JLabel getLblStatusText()
    {
        return _lblStatusText;
    }

    public final JLabel getLblNetStatus()
    {
        return _lblNetStatus;
    }

    public final JComboBox<String> getCmbPlaybackDevice()
    {
        return _cmbPlaybackDevice;
    }

    public final JComboBox<String> getCmbPlaybackChannel()
    {
        return _cmbPlaybackChannel;
    }

    public final JTextField getTeBeginTime()
    {
        return _teBeginTime;
    }

    public final JTextField getTeEndTime()
    {
        return _teEndTime;
    }

    public final JButton getBtnFileSearch()
    {
        return _btnFileSearch;
    }

    public final JTable getTblFiles()
    {
        return _tblFiles;
    }

    public final JButton getBtnDownloadFile()
    {
        return _btnDownloadFile;
    }

    public final JLabel getLblDonwloadProgress()
    {
        return _lblDonwloadProgress;
    }

    public final JButton getBtnPlay()
    {
        return _btnPlay;
    }

    public final JButton getBtnStop()
    {
        return _btnStop;
    }

    public final JSlider getSldPlayProgress()
    {
        return _sldPlayProgress;
    }

    public final JPanel getPnlPlayback()
    {
        return _pnlPlayback;
    }
}
