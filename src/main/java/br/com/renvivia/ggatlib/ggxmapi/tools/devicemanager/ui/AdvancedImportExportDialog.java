/*
 * Builds the import and export dialog as a passive view. The constructor lays out three action
 * buttons, a read-only file field and an OK button. The getters hand those same component
 * instances to other code, which attaches the listeners and fills the field. No component here has
 * a listener of its own, so the buttons do nothing until that outside code runs.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Configuration import and export dialog (and log export); the destination field shows the last
 * file written or read. Act_AdvancedImportExportDialog appends the device address to the title.
 */
public class AdvancedImportExportDialog extends JDialog
{
    private static final long serialVersionUID = 1L;

    private final JButton    _btnCfgImport   = new JButton( "Import Config" );
    private final JButton    _btnCfgExport   = new JButton( "Export Config" );
    private final JButton    _btnLogExport   = new JButton( "Export Log" );
    /**
     * Sized to 36 columns, which sets its preferred width and so the width that pack() gives the
     * dialog.
     */
    private final JTextField _teDestination  = new JTextField( 36 );
    private final JButton    _btnOk          = new JButton( "OK" );

    public AdvancedImportExportDialog( Frame owner, boolean modal )
    {
        super( owner, "Import / Export", modal );

        JPanel actions = new JPanel( new GridLayout( 1, 3, 4, 4 ) );
        actions.setBorder( BorderFactory.createTitledBorder( "Configuration" ) );
        actions.add( _btnCfgImport );
        actions.add( _btnCfgExport );
        actions.add( _btnLogExport );

        JPanel destination = new JPanel( new BorderLayout() );
        destination.setBorder( BorderFactory.createTitledBorder( "File" ) );
        // The user cannot type here, so the shown path only changes through setText calls made via
        // getTeDestination().
        _teDestination.setEditable( false );
        destination.add( _teDestination, BorderLayout.CENTER );

        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        buttons.add( _btnOk );

        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( actions, BorderLayout.NORTH );
        getContentPane().add( destination, BorderLayout.CENTER );
        getContentPane().add( buttons, BorderLayout.SOUTH );
        // Runs after every panel is added, so the dialog size comes from the preferred sizes
        // above; components added later would need another pack() or a revalidate.
        pack();
    }

    public final JButton getBtnCfgImport()
    {
        return _btnCfgImport;
    }

    public final JButton getBtnCfgExport()
    {
        return _btnCfgExport;
    }

    public final JButton getBtnLogExport()
    {
        return _btnLogExport;
    }

    public final JTextField getTeDestination()
    {
        return _teDestination;
    }

    public final JButton getBtnOk()
    {
        return _btnOk;
    }
}
