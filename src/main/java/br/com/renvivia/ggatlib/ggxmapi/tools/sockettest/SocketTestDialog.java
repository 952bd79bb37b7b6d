package br.com.renvivia.ggatlib.ggxmapi.tools.sockettest;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Socket test form: client or server, TCP (optionally SSL) or UDP, address and port, a line to
 * send as text or hex bytes and the messages sent and received. Act_SocketTestDialog wires it.
 */
public class SocketTestDialog extends JDialog
{
    private static final long serialVersionUID = 1L;

    private final JRadioButton _rbClient              = new JRadioButton( "Client", true );
    private final JRadioButton _rbServer              = new JRadioButton( "Server" );
    private final JRadioButton _rbTcp                 = new JRadioButton( "TCP", true );
    private final JRadioButton _rbUdp                 = new JRadioButton( "UDP" );
    /**
     * The SSL box is not grouped with the protocol buttons, so it can stay ticked while UDP is
     * chosen.
     */
    private final JCheckBox    _chkSecure             = new JCheckBox( "Secure (SSL)" );
    /**
     * Address and port are plain text fields, so the port arrives as the string "34567" and
     * whoever reads it must parse it; this class checks neither value.
     */
    private final JTextField   _leIpAddress           = new JTextField( "127.0.0.1", 14 );
    private final JTextField   _lePort                = new JTextField( "34567", 6 );
    private final JButton      _btnStart              = new JButton( "Start" );
    private final JLabel       _lblStatusConnection   = new JLabel( "Not Connected ! " );
    private final JRadioButton _rbAscii               = new JRadioButton( "ASCII", true );
    private final JRadioButton _rbHex                 = new JRadioButton( "Hex" );
    /**
     * Starts as "Text:", matching the ASCII default of the format buttons.
     */
    private final JLabel       _lblHexAsc             = new JLabel( "Text:" );
    private final JTextField   _leMessageToSend       = new JTextField( 40 );
    private final JButton      _btnSend               = new JButton( "Send" );
    /**
     * 16 rows by 60 columns sets the preferred size of the message area and so most of the packed
     * dialog size.
     */
    private final JTextArea    _taReceivedMessages    = new JTextArea( 16, 60 );
    private final JButton      _btnClear              = new JButton( "Clear" );
    private final JButton      _btnClose              = new JButton( "Close" );
    private final JLabel       _lblStatusText         = new JLabel( " " );

    /**
     * Uses the JDialog constructor with no owner, so the title is set with setTitle instead of
     * through super.
     */
    public SocketTestDialog()
    {
        setTitle( "Socket Test" );

        // Three separate groups: Client/Server, TCP/UDP and ASCII/Hex are independent choices, and
        // buttons in different groups do not clear each other.
        group( _rbClient, _rbServer );
        group( _rbTcp, _rbUdp );
        group( _rbAscii, _rbHex );

        JPanel connection = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        connection.setBorder( BorderFactory.createTitledBorder( "Connection" ) );
        connection.add( _rbClient );
        connection.add( _rbServer );
        connection.add( _rbTcp );
        connection.add( _rbUdp );
        connection.add( _chkSecure );
        connection.add( new JLabel( "Address:" ) );
        connection.add( _leIpAddress );
        connection.add( new JLabel( "Port:" ) );
        connection.add( _lePort );
        connection.add( _btnStart );

        JPanel send = new JPanel( new BorderLayout( 4, 4 ) );
        send.setBorder( BorderFactory.createTitledBorder( "Send" ) );
        JPanel format = new JPanel( new FlowLayout( FlowLayout.LEFT, 2, 0 ) );
        format.add( _rbAscii );
        format.add( _rbHex );
        // A fixed 12-pixel gap separates the format buttons from the caption label.
        format.add( Box.createHorizontalStrut( 12 ) );
        format.add( _lblHexAsc );
        send.add( format, BorderLayout.WEST );
        send.add( _leMessageToSend, BorderLayout.CENTER );
        send.add( _btnSend, BorderLayout.EAST );

        // Two rows of equal height, so the taller of the two panels sets the height of both.
        JPanel north = new JPanel( new GridLayout( 2, 1 ) );
        north.add( connection );
        north.add( send );

        JScrollPane messages = new JScrollPane( _taReceivedMessages );
        messages.setBorder( BorderFactory.createTitledBorder( "Messages" ) );

        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        // The connection status label shares the right-aligned button row, left of Clear and
        // Close.
        buttons.add( _lblStatusConnection );
        buttons.add( _btnClear );
        buttons.add( _btnClose );
        JPanel south = new JPanel( new BorderLayout() );
        south.add( buttons, BorderLayout.NORTH );
        _lblStatusText.setBorder( BorderFactory.createLoweredBevelBorder() );
        south.add( _lblStatusText, BorderLayout.SOUTH );

        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( north, BorderLayout.NORTH );
        getContentPane().add( messages, BorderLayout.CENTER );
        getContentPane().add( south, BorderLayout.SOUTH );
        pack();
    }

    private static void group( JRadioButton first, JRadioButton second )
    {
        // The group is not kept in a field; ButtonGroup.add registers it with each button's model,
        // which keeps it reachable.
        ButtonGroup group = new ButtonGroup();
        group.add( first );
        group.add( second );
    }

    /**
     * Starts the tool: nothing else in the program opens it.
     */
    public static void main( String[] args )
    {
        // Creation, setup and showing all happen on the event dispatch thread.
        SwingUtilities.invokeLater( new Runnable()
        {
            @Override
            public void run()
            {
                SocketTestDialog dialog = new SocketTestDialog();
                Act_SocketTestDialog.setup( dialog );
                dialog.setLocationRelativeTo( null );
                dialog.setVisible( true );
            }
        } );
    }

    public final JRadioButton getRbClient() { return _rbClient; }
    public final JRadioButton getRbServer() { return _rbServer; }
    public final JRadioButton getRbTcp() { return _rbTcp; }
    public final JRadioButton getRbUdp() { return _rbUdp; }
    public final JCheckBox getChkSecure() { return _chkSecure; }
    public final JTextField getLeIpAddress() { return _leIpAddress; }
    public final JTextField getLePort() { return _lePort; }
    public final JButton getBtnStart() { return _btnStart; }
    public final JLabel getLblStatusConnection() { return _lblStatusConnection; }
    public final JRadioButton getRbAscii() { return _rbAscii; }
    public final JRadioButton getRbHex() { return _rbHex; }
    public final JLabel getLblHexAsc() { return _lblHexAsc; }
    public final JTextField getLeMessageToSend() { return _leMessageToSend; }
    public final JButton getBtnSend() { return _btnSend; }
    public final JTextArea getTaReceivedMessages() { return _taReceivedMessages; }
    public final JButton getBtnClear() { return _btnClear; }
    public final JButton getBtnClose() { return _btnClose; }
    public final JLabel getLblStatusText() { return _lblStatusText; }
}
