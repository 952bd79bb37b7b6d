/*
 * Lays out the message bean builder window: bean name fields and options on top, a Json and a Java
 * Code text tab in the middle, and the action buttons with a status line below. The constructor
 * sets defaults: a fixed package name, the author from the user.name system property, Response as
 * the base class and both generation boxes ticked. main creates the dialog on the Swing event
 * thread and passes it to Act_MessageBeanBuilderDialog.setup. Only after that does it show the
 * dialog.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.mbbuilder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Message bean builder form: a sample JSON message (tab 0) becomes the Java source of a Gson bean
 * (tab 1) with the chosen package, name, author and base class. Act_MessageBeanBuilderDialog
 * wires it and sets the title.
 */
public class MessageBeanBuilderDialog extends JDialog
{
    private static final long serialVersionUID = 1L;

    private final JTextField   _lePackage                = new JTextField( "br.com.renvivia.ggatlib.ggxmapi.protocol.messages", 30 );
    private final JTextField   _leBeanName               = new JTextField( 16 );
    /**
     * Takes the user.name system property, or an empty string if it is not set.
     */
    private final JTextField   _leAuthor                 = new JTextField( System.getProperty( "user.name", "" ), 12 );
    private final JRadioButton _chkRequest               = new JRadioButton( "Request" );
    /**
     * Starts selected; within the button group this makes Response the default base class.
     */
    private final JRadioButton _chkResponse              = new JRadioButton( "Response", true );
    private final JRadioButton _chkNone                  = new JRadioButton( "None" );
    private final JCheckBox    _chkGenerateConstructor   = new JCheckBox( "Constructors", true );
    private final JCheckBox    _chkGenerateAccessors     = new JCheckBox( "Getters / Setters", true );
    private final JTabbedPane  _tabs                     = new JTabbedPane();
    private final JTextArea    _taJSonText               = new JTextArea( 24, 80 );
    private final JTextArea    _taCodeText               = new JTextArea( 24, 80 );
    private final JButton      _btnFormat                = new JButton( "Format Json" );
    private final JButton      _btnGenerate              = new JButton( "Generate" );
    private final JButton      _btnSaveJson              = new JButton( "Save Json" );
    private final JButton      _btnSaveCode              = new JButton( "Save Code" );
    private final JButton      _btnLoadBean              = new JButton( "Load Bean" );
    private final JButton      _btnClose                 = new JButton( "Close" );
    private final JLabel       _lblStatusText            = new JLabel( " " );

    /**
     * Uses the JDialog constructor with no owner, so the dialog has no parent frame and no title
     * is set here.
     */
    public MessageBeanBuilderDialog()
    {
        // Puts the three base class buttons in one group so selecting one clears the others; each
        // button's model keeps the group reachable, so no field is needed.
        ButtonGroup baseGroup = new ButtonGroup();
        baseGroup.add( _chkRequest );
        baseGroup.add( _chkResponse );
        baseGroup.add( _chkNone );

        JPanel bean = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        bean.add( new JLabel( "Package:" ) );
        bean.add( _lePackage );
        bean.add( new JLabel( "Bean:" ) );
        bean.add( _leBeanName );
        bean.add( new JLabel( "Author:" ) );
        bean.add( _leAuthor );

        JPanel options = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        options.add( new JLabel( "Base class:" ) );
        options.add( _chkRequest );
        options.add( _chkResponse );
        options.add( _chkNone );
        options.add( _chkGenerateConstructor );
        options.add( _chkGenerateAccessors );

        // Two equal rows: the name fields above the base class and generation options.
        JPanel north = new JPanel( new GridLayout( 2, 1 ) );
        north.setBorder( BorderFactory.createTitledBorder( "Bean" ) );
        north.add( bean );
        north.add( options );

        // A monospaced font keeps the columns of the JSON and the generated code aligned.
        Font mono = new Font( Font.MONOSPACED, Font.PLAIN, 12 );
        _taJSonText.setFont( mono );
        _taCodeText.setFont( mono );
        // Each tab's index comes from this add order, so swapping these lines changes which index
        // shows which text.
        _tabs.addTab( "Json", new JScrollPane( _taJSonText ) );
        _tabs.addTab( "Java Code", new JScrollPane( _taCodeText ) );

        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        buttons.add( _btnFormat );
        buttons.add( _btnGenerate );
        buttons.add( _btnSaveJson );
        buttons.add( _btnSaveCode );
        buttons.add( _btnLoadBean );
        buttons.add( _btnClose );
        JPanel south = new JPanel( new BorderLayout() );
        south.add( buttons, BorderLayout.NORTH );
        // The lowered bevel frames the status line; its text starts as a single space so the strip
        // keeps one line's height.
        _lblStatusText.setBorder( BorderFactory.createLoweredBevelBorder() );
        south.add( _lblStatusText, BorderLayout.SOUTH );

        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( north, BorderLayout.NORTH );
        getContentPane().add( _tabs, BorderLayout.CENTER );
        getContentPane().add( south, BorderLayout.SOUTH );
        pack();
    }

    /**
     * Starts the tool: nothing else in the program opens it.
     */
    public static void main( String[] args )
    {
        // Builds and shows the dialog on the Swing event dispatch thread, where Swing components
        // are meant to be created and used.
        SwingUtilities.invokeLater( new Runnable()
        {
            @Override
            public void run()
            {
                MessageBeanBuilderDialog dialog = new MessageBeanBuilderDialog();
                // Runs before setVisible, so setup has finished by the time the dialog first
                // appears.
                Act_MessageBeanBuilderDialog.setup( dialog );
                // A null argument centres the dialog on the screen.
                dialog.setLocationRelativeTo( null );
                dialog.setVisible( true );
            }
        } );
    }

    public final JTextField getLePackage() { return _lePackage; }
    public final JTextField getLeBeanName() { return _leBeanName; }
    public final JTextField getLeAuthor() { return _leAuthor; }
    /**
     * No getter exists for the Response button; while one of the three is selected, Response is
     * the selected one exactly when neither getChkRequest nor getChkNone is.
     */
    public final JRadioButton getChkRequest() { return _chkRequest; }
    public final JRadioButton getChkNone() { return _chkNone; }
    public final JCheckBox getChkGenerateConstructor() { return _chkGenerateConstructor; }
    public final JCheckBox getChkGenerateAccessors() { return _chkGenerateAccessors; }
    public final JTabbedPane getTabs() { return _tabs; }
    public final JTextArea getTaJSonText() { return _taJSonText; }
    public final JTextArea getTaCodeText() { return _taCodeText; }
    public final JButton getBtnFormat() { return _btnFormat; }
    public final JButton getBtnGenerate() { return _btnGenerate; }
    public final JButton getBtnSaveJson() { return _btnSaveJson; }
    public final JButton getBtnSaveCode() { return _btnSaveCode; }
    public final JButton getBtnLoadBean() { return _btnLoadBean; }
    public final JButton getBtnClose() { return _btnClose; }
    public final JLabel getLblStatusText() { return _lblStatusText; }
}
