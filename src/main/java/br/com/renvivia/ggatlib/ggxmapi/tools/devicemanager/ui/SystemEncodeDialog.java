/*
 * Lays out the encode settings dialog as a three-column grid, with a caption, the main stream
 * control and the extra stream control on each row, and Refresh, OK and Cancel below. The
 * constructor fills the lists whose values do not depend on the device before it builds the grid;
 * the other combos start empty. Each stream setting comes as a main and an Extra pair with a
 * getter each, so code for one stream has a twin for the other. The getters return the same final
 * instances on every call.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui;

import br.com.renvivia.ggatlib.ggxmapi.enums.QualitySetting;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Encode settings of one channel, main stream and extra stream side by side. The bit rate
 * control, quality and I-frame interval lists are fixed here; Act_SystemEncodeDialog fills the
 * channel, compression, resolution, fps and bit rate lists from the device.
 */
public class SystemEncodeDialog extends JDialog
{
    private static final long serialVersionUID = 1L;

    /**
     * Shared by both bit rate type combos, so index 0 is CBR and index 1 is VBR in either stream.
     */
    private static final String[] BIT_RATE_TYPES = { "CBR", "VBR" };
    /**
     * Highest I-frame interval offered; the loop in the constructor adds 1 through this value, so
     * the list holds 12 entries.
     */
    private static final int      MAX_GOP        = 12;

    private final JComboBox<String> _cmbChannel             = new JComboBox<String>();
    private final JComboBox<String> _cmbCompression         = new JComboBox<String>();
    private final JComboBox<String> _cmbCompressionExtra    = new JComboBox<String>();
    private final JComboBox<String> _cmbResolution          = new JComboBox<String>();
    private final JComboBox<String> _cmbResolutionExtra     = new JComboBox<String>();
    private final JComboBox<String> _cmbFps                 = new JComboBox<String>();
    private final JComboBox<String> _cmbFpsExtra            = new JComboBox<String>();
    /**
     * Built from the array, so these start with CBR selected; the quality and I-frame combos get
     * their first item selected when it is added, while combos left empty here have no selection.
     */
    private final JComboBox<String> _cmbBitRateType         = new JComboBox<String>( BIT_RATE_TYPES );
    private final JComboBox<String> _cmbBitRateTypeExtra    = new JComboBox<String>( BIT_RATE_TYPES );
    /**
     * Filled in the constructor from QualitySetting.values(), one entry per enum constant in
     * declaration order.
     */
    private final JComboBox<String> _cmbQuality             = new JComboBox<String>();
    private final JComboBox<String> _cmbQualityExtra        = new JComboBox<String>();
    private final JComboBox<String> _cmbBitRate             = new JComboBox<String>();
    private final JComboBox<String> _cmbBitRateExtra        = new JComboBox<String>();
    private final JComboBox<String> _cmbIFrameInterval      = new JComboBox<String>();
    private final JComboBox<String> _cmbIFrameIntervalExtra = new JComboBox<String>();
    private final JCheckBox         _chkVideoEnable         = new JCheckBox( "Video" );
    private final JCheckBox         _chkVideoEnableExtra    = new JCheckBox( "Video" );
    private final JCheckBox         _chkAudioEnable         = new JCheckBox( "Audio" );
    private final JCheckBox         _chkAudioEnableExtra    = new JCheckBox( "Audio" );
    private final JButton           _btnRefresh             = new JButton( "Refresh" );
    private final JButton           _btnOk                  = new JButton( "OK" );
    private final JButton           _btnCancel              = new JButton( "Cancel" );

    public SystemEncodeDialog( Frame owner, boolean modal )
    {
        super( owner, "Encode", modal );

        // The combo index is the device quality minus one.
        for( QualitySetting next : QualitySetting.values() )
        {
            _cmbQuality.addItem( next.getDescription() );
            _cmbQualityExtra.addItem( next.getDescription() );
        }

        // Adds the strings "1" to "12", so the selected index is the interval minus one; for
        // example index 4 shows "5".
        for( int gop = 1; gop <= MAX_GOP; gop++ )
        {
            _cmbIFrameInterval.addItem( String.valueOf( gop ) );
            _cmbIFrameIntervalExtra.addItem( String.valueOf( gop ) );
        }

        // Zero rows with three columns lets GridLayout add rows as needed; every addRow call must
        // add exactly three cells, or later captions shift into the wrong column.
        JPanel grid = new JPanel( new GridLayout( 0, 3, 6, 4 ) );
        // The channel applies to both streams, so an empty label fills the third column to keep
        // the rows aligned.
        addRow( grid, "Channel", _cmbChannel, new JLabel() );
        // Header row: the empty caption keeps the column headings above the controls.
        addRow( grid, "", new JLabel( "Main Stream" ), new JLabel( "Extra Stream" ) );
        addRow( grid, "Compression", _cmbCompression, _cmbCompressionExtra );
        addRow( grid, "Resolution", _cmbResolution, _cmbResolutionExtra );
        addRow( grid, "Frame Rate (FPS)", _cmbFps, _cmbFpsExtra );
        addRow( grid, "Bit Rate Type", _cmbBitRateType, _cmbBitRateTypeExtra );
        addRow( grid, "Quality", _cmbQuality, _cmbQualityExtra );
        addRow( grid, "Bit Rate (Kb/S)", _cmbBitRate, _cmbBitRateExtra );
        addRow( grid, "I Frame Interval", _cmbIFrameInterval, _cmbIFrameIntervalExtra );
        // A grid cell holds one component, so pair puts the video and audio check boxes of one
        // stream into a single panel.
        addRow( grid, "Video / Audio", pair( _chkVideoEnable, _chkAudioEnable ), pair( _chkVideoEnableExtra, _chkAudioEnableExtra ) );

        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        buttons.add( _btnRefresh );
        buttons.add( _btnOk );
        buttons.add( _btnCancel );

        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( grid, BorderLayout.CENTER );
        getContentPane().add( buttons, BorderLayout.SOUTH );
        pack();
    }

    /**
     * Adds caption, main and extra in that order, which places them in columns one, two and three
     * of the current row.
     */
    private static void addRow( JPanel grid, String label, JComponent main, JComponent extra )
    {
        grid.add( new JLabel( label ) );
        grid.add( main );
        grid.add( extra );
    }

    private static JPanel pair( JComponent first, JComponent second )
    {
        // Zero gaps keep the two boxes tight together inside the grid cell.
        JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        panel.add( first );
        panel.add( second );
        return panel;
    }

    /**
     * One-line getters that expose the fields; nothing in this class reads the selections itself.
     */
    public final JComboBox<String> getCmbChannel() { return _cmbChannel; }
    public final JComboBox<String> getCmbCompression() { return _cmbCompression; }
    public final JComboBox<String> getCmbCompressionExtra() { return _cmbCompressionExtra; }
    public final JComboBox<String> getCmbResolution() { return _cmbResolution; }
    public final JComboBox<String> getCmbResolutionExtra() { return _cmbResolutionExtra; }
    public final JComboBox<String> getCmbFps() { return _cmbFps; }
    public final JComboBox<String> getCmbFpsExtra() { return _cmbFpsExtra; }
    public final JComboBox<String> getCmbBitRateType() { return _cmbBitRateType; }
    public final JComboBox<String> getCmbBitRateTypeExtra() { return _cmbBitRateTypeExtra; }
    public final JComboBox<String> getCmbQuality() { return _cmbQuality; }
    public final JComboBox<String> getCmbQualityExtra() { return _cmbQualityExtra; }
    public final JComboBox<String> getCmbBitRate() { return _cmbBitRate; }
    public final JComboBox<String> getCmbBitRateExtra() { return _cmbBitRateExtra; }
    public final JComboBox<String> getCmbIFrameInterval() { return _cmbIFrameInterval; }
    public final JComboBox<String> getCmbIFrameIntervalExtra() { return _cmbIFrameIntervalExtra; }
    public final JCheckBox getChkVideoEnable() { return _chkVideoEnable; }
    public final JCheckBox getChkVideoEnableExtra() { return _chkVideoEnableExtra; }
    public final JCheckBox getChkAudioEnable() { return _chkAudioEnable; }
    public final JCheckBox getChkAudioEnableExtra() { return _chkAudioEnableExtra; }
    public final JButton getBtnRefresh() { return _btnRefresh; }
    public final JButton getBtnOk() { return _btnOk; }
    public final JButton getBtnCancel() { return _btnCancel; }
}
