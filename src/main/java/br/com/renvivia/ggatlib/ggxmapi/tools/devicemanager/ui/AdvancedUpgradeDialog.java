/*
 * Lays out the firmware upgrade dialog as a passive view with no listeners of its own. Device info
 * labels sit at the top, the file field with its Browse button and a progress row in the middle,
 * and Upgrade and Cancel at the bottom. Other code reaches the components through the getters,
 * which return the same final instances on every call. That code fills the labels, reads the file
 * name and moves the progress bar.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * Firmware upgrade dialog: device model and firmware version, the firmware file and the upload
 * and install progress. Act_AdvancedUpgradeDialog appends the device address to the title.
 */
public class AdvancedUpgradeDialog extends JDialog
{
    private static final long serialVersionUID = 1L;

    /**
     * Model and firmware labels start as "-" so the value column has a width and a visible
     * placeholder before device data is set.
     */
    private final JLabel       _lblModel     = new JLabel( "-" );
    private final JLabel       _lblFwVersion = new JLabel( "-" );
    private final JTextField   _teFileName   = new JTextField( 30 );
    private final JButton      _btnBrowse    = new JButton( "Browse ..." );
    private final JLabel       _lblProgress  = new JLabel( "Progress:" );
    /**
     * Range 0 to 100, so setValue takes a percentage; for example 37 of 148 units is 37 * 100 /
     * 148 = 25 in integer arithmetic.
     */
    private final JProgressBar _pbProgress   = new JProgressBar( 0, 100 );
    private final JButton      _btnUpgrade   = new JButton( "Upgrade" );
    private final JButton      _btnCancel    = new JButton( "Cancel" );

    public AdvancedUpgradeDialog( Frame owner, boolean modal )
    {
        super( owner, "Firmware Upgrade", modal );

        // Two rows of caption and value filled row by row, so the add order below pairs each
        // caption with its value label.
        JPanel info = new JPanel( new GridLayout( 2, 2, 4, 4 ) );
        info.setBorder( BorderFactory.createTitledBorder( "Device" ) );
        info.add( new JLabel( "Model:" ) );
        info.add( _lblModel );
        info.add( new JLabel( "Firmware Version:" ) );
        info.add( _lblFwVersion );

        JPanel file = new JPanel( new BorderLayout( 4, 4 ) );
        file.setBorder( BorderFactory.createTitledBorder( "Firmware File" ) );
        file.add( _teFileName, BorderLayout.CENTER );
        file.add( _btnBrowse, BorderLayout.EAST );
        JPanel progress = new JPanel( new BorderLayout( 4, 4 ) );
        progress.add( _lblProgress, BorderLayout.WEST );
        progress.add( _pbProgress, BorderLayout.CENTER );
        // The progress row sits under the file field inside the same titled border rather than in
        // a panel of its own.
        file.add( progress, BorderLayout.SOUTH );

        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        buttons.add( _btnUpgrade );
        buttons.add( _btnCancel );

        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( info, BorderLayout.NORTH );
        getContentPane().add( file, BorderLayout.CENTER );
        getContentPane().add( buttons, BorderLayout.SOUTH );
        pack();
    }

    public final JLabel getLblModel()
    {
        return _lblModel;
    }

    public final JLabel getLblFwVersion()
    {
        return _lblFwVersion;
    }

    public final JTextField getTeFileName()
    {
        return _teFileName;
    }

    public final JButton getBtnBrowse()
    {
        return _btnBrowse;
    }

    public final JLabel getLblProgress()
    {
        return _lblProgress;
    }

    public final JProgressBar getPbProgress()
    {
        return _pbProgress;
    }

    public final JButton getBtnUpgrade()
    {
        return _btnUpgrade;
    }

    public final JButton getBtnCancel()
    {
        return _btnCancel;
    }
}
