package com.brivonix.giga.gui.form.simple;

import com.brivonix.giga.gui.table.component.ImagesCellRender;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.LogReport;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Date;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

/**
 * The Class DetailsLogFilter.
 */
public class DetailsLogFilter extends javax.swing.JDialog 
{

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 7159261055559550791L;

	/** The jPanel details. */
	private javax.swing.JPanel _paneldetails  = new javax.swing.JPanel();
	
	/** The list pictures. */
	private javax.swing.JList _listPictures;

	/** The label log type value. */
	private javax.swing.JLabel _labelLogTypeValue;
	
	/** The label hour value. */
	private javax.swing.JLabel _labelHourValue;
	
	/** The label date value. */
	private javax.swing.JLabel _labelDateValue;
	
	/** The label name value. */
	private javax.swing.JLabel _labelNameValue;
	
	/** The label door value. */
	private javax.swing.JLabel _labelDoorValue;
	
	/** The list picture model. */
	private javax.swing.DefaultListModel _listModelPictures = null;

	/**
	 * Creates a new DetailsLogFilter object.
	 *
	 *
	 */
	public DetailsLogFilter()
	{
		// The list and labels must exist before initializePanel(), because createpaneldetails()
		// places them in the layout.
		super();
		_listPictures = new javax.swing.JList();
		_labelLogTypeValue = new javax.swing.JLabel();
		_labelHourValue = new javax.swing.JLabel();
		_labelDateValue = new javax.swing.JLabel();
		_labelNameValue = new javax.swing.JLabel();
		_labelDoorValue = new javax.swing.JLabel();
		initializePanel();
	}
	
	/**
	 * Add fill component to empty cells in the first row and first column of the grid.
	 * @param cols an array of column indices in the first row where fill components should be added.
	 * @param rows an array of row indices in the first column where fill components should be added.
	 */
	void addFillComponents( Container panel, int[] cols, int[] rows )
	{
		Dimension filler = new Dimension(10,10);

		// Cell (1,1) gets one area when both arrays start with 1, and any later 1 is skipped. For
		// cols {1,2} and rows {1,3} this adds (1,1), (2,1) and (1,3). Indices are 1-based and must
		// lie inside the layout grid; empty arrays add nothing.
		boolean filled_cell_11 = false;
		CellConstraints cc = new CellConstraints();
		if ( cols.length > 0 && rows.length > 0 )
		{
			if ( cols[0] == 1 && rows[0] == 1 )
			{
				///// add a rigid area  
				panel.add( Box.createRigidArea( filler ), cc.xy(1,1) );
				filled_cell_11 = true;
			}
		}

		for( int index = 0; index < cols.length; index++ )
		{
			if ( cols[index] == 1 && filled_cell_11 )
			{
				continue;
			}
			panel.add( Box.createRigidArea( filler ), cc.xy(cols[index],1) );
		}

		for( int index = 0; index < rows.length; index++ )
		{
			if ( rows[index] == 1 && filled_cell_11 )
			{
				continue;
			}
			panel.add( Box.createRigidArea( filler ), cc.xy(1,rows[index]) );
		}

	}

	/**
	 * Load image.
	 *
	 * @param imageName the image name
	 * @return the image icon
	 */
	public ImageIcon loadImage( String imageName )
	{
		try
		{
			ClassLoader classLoader = getClass().getClassLoader();
			// The ClassLoader resolves names from the classpath root without a leading slash. A
			// missing resource, or any exception while loading, ends in IllegalArgumentException,
			// so this never returns null.
			URL url = classLoader.getResource( imageName );
			if ( url != null )
			{
				return new ImageIcon( url );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		throw new IllegalArgumentException( "Unable to load image: " + imageName );
	}

	/**
	 * Method 'createPanel'.
	 *
	 * @return javax.swing.JPanel
	 */
	public javax.swing.JPanel createPanel()
	{
		// Create Content Pane
		javax.swing.JPanel cpane = new javax.swing.JPanel();
		FormLayout contentPaneLayout = new FormLayout("FILL:400PX:GROW(1.0)","FILL:DEFAULT:GROW(1.0)");
		CellConstraints cc = new CellConstraints();
		cpane.setLayout( contentPaneLayout );
		
		cpane.add( createpaneldetails(), cc.xy(1,1) );

		addFillComponents(cpane,new int[]{ 1 },new int[]{ 1 });
		return cpane;
	}

	/**
	 * This method initializes jPanel details
	 *
	 * @return javax.swing.JPanel
	 */
	public javax.swing.JPanel createpaneldetails()
	{
		_paneldetails.setName( "paneldetails" );
		TitledBorder editorPanelTitledBorder = new TitledBorder(null,BundleUtil.getString("detailslogfilter.title.details"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,null,new Color(49,106,196));
		_paneldetails.setBorder( editorPanelTitledBorder );
		FormLayout editorPanelLayout = new FormLayout("FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:90PX:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:5PX:NONE,FILL:100PX:GROW(1.0),FILL:DEFAULT:NONE,FILL:10PX:NONE","CENTER:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:30PX:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE");
		CellConstraints cc = new CellConstraints();
		_paneldetails.setLayout( editorPanelLayout );

		_listPictures.setName( "listPictures" );
		JScrollPane jScrollPanel = new JScrollPane();
		jScrollPanel.setViewportView( _listPictures );
		jScrollPanel.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER );
		jScrollPanel.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS );
		// Spans columns 2 to 4 and rows 2 to 11; with no vertical bar, the pictures scroll only
		// sideways.
		_paneldetails.add( jScrollPanel, cc.xywh(2,2,3,10) );

		_labelLogTypeValue.setName( "labelLogTypeValue" );
		_labelLogTypeValue.setToolTipText( "" );
		_paneldetails.add( _labelLogTypeValue, cc.xywh(6,8,3,1) );

		_labelHourValue.setName( "labelHourValue" );
		_paneldetails.add( _labelHourValue, cc.xywh(6,6,3,1) );

		_labelDateValue.setName( "labelDateValue" );
		_paneldetails.add( _labelDateValue, cc.xywh(6,4,3,1) );

		_labelNameValue.setName( "labelNameValue" );
		// Rows hold name 2, date 4, hour 6, log type 8 and door 10, spanning columns 6 to 8, which
		// is not the field order.
		_paneldetails.add( _labelNameValue, cc.xywh(6,2,3,1) );

		_labelDoorValue.setName( "labelDoorValue" );
		_paneldetails.add( _labelDoorValue, cc.xywh(6,10,3,1) );

		// Puts a 10x10 area in row 1 of every column and column 1 of every row: 10 + 13 - 1 = 22
		// areas, with cell (1,1) only once.
		addFillComponents(_paneldetails,new int[]{ 1,2,3,4,5,6,7,8,9,10 },new int[]{ 1,2,3,4,5,6,7,8,9,10,11,12,13 });
		return _paneldetails;
	}

	/**
	 * method for fill de log to show.
	 *
	 * @param log the log
	 */
	public void fillLogInfo( LogReport log )
	{
		// A null log changes nothing, so the values of the previous log stay on screen.
		if ( log != null )
		{
			// A fresh model on every call keeps earlier photos from piling up, so the list holds
			// exactly one picture, from this log.
			_listModelPictures= new DefaultListModel();
			// Copying through getTime() gives a plain java.util.Date for the formatters, whatever
			// Date subtype getDate() returns.
			Date dateServer = new Date( log.getDate().getTime() );
			_labelNameValue.setText( log.getName() );
			_labelDateValue.setText( ParserUtil.getStrDate( dateServer ) );
			_labelDoorValue.setText( BundleUtil.getString("ipass.label.door.log") + " " + log.getController() );
			_labelLogTypeValue.setText( log.getLog() );
			// The same text as a tooltip keeps a clipped log type readable in the fixed-size
			// dialog.
			_labelLogTypeValue.setToolTipText( log.getLog() );
			_labelHourValue.setText( ParserUtil.getStrTime( dateServer ) );
			// The cast means getPhoto() must hold a byte array.
			_listModelPictures.addElement( ParserUtil.byteToImage( (byte [])log.getPhoto() ) );
			_listPictures.setModel( _listModelPictures );
			_listPictures.repaint();
		}
	}

	/**
	 * Method 'initializePanel'.
	 */
	protected void initializePanel()
	{
		_listPictures.setCellRenderer( new ImagesCellRender( 109, 160 ) );
		setLayout( new BorderLayout() );
		//////CONTENT PANE////
		add( createPanel(), BorderLayout.CENTER );
		//////END CONTENT PANE//////
		setTitle( BundleUtil.getString("ipass.menu.logHistory") );
		setSize( 450, 300);
		// This comes after setSize because centering uses the size the dialog has at this point.
		setLocationRelativeTo(null);
		setResizable( false );
		// The window is closed only through the listener added in addWindowEvents; removing that
		// listener leaves the close button doing nothing.
		setDefaultCloseOperation( javax.swing.JFrame.DO_NOTHING_ON_CLOSE );
		addWindowEvents();
		// Being modal, showing the dialog blocks the caller until dispose() runs.
		setModal(true);

	}

	/**
	 * Adds the window events.
	 */
	public void addWindowEvents()
	{
		addWindowListener( new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				dispose();
			}
		});
	}
}
