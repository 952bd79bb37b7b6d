/*
 * A Swing panel for entering a user's vehicles, with plate, model, manufacturer and color fields,
 * a photo pane, an add button and a table of vehicles. Each component is built lazily by its
 * getter on first call and cached in a field, so repeated calls return the same instance. The
 * panel holds one VehicleUserFormControl, which the add button, the photo pane and the table all
 * receive, and setFields and cleanFields pass straight to it. The panel is laid out in three
 * stacked rows: breadcrumbs, the data entry area, and the vehicle list.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.PhotoManagerPane;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.user.control.VehicleUserFormControl;
import com.brivonix.giga.gui.table.VehicleUserTable;
import com.brivonix.giga.gui.table.model.VehicleUserTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class VehicleUserForm extends JPanel implements ICrudForm
{

	private static final long serialVersionUID = 3208069707056857790L;

	private Breadcrumbs _breadcrumbs 			= null;
	private JPanel _panelVehicleData 			= null;
	private JLabelTitleGiga _lblVehicleTitle 	= null;
	private JLabelGiga _lblPlate 				= null;
	private JTextFieldGiga _fieldPlate 			= null;
	private JLabelGiga _lblModel 				= null;
	private JTextFieldGiga _fieldModel 			= null;
	private JLabelGiga _lblManufacturer 		= null;
	private JTextFieldGiga _fieldManufacturer 	= null;
	private JLabelGiga _lblColor 				= null;
	private JTextFieldGiga _fieldColor 			= null;
	private PhotoManagerPane _photoManagerPane 	= null;
	private JButtonGiga _buttonAdd 				= null;
	private JPanel _panelListVehicles 			= null;
	private VehicleUserTable _vehicleUserTable 	= null;
	private VehicleUserTableModel _vehicleUserTableModel 	= null;
	private JScrollPaneGiga _vehicleScrollPane 	= null;
	private JPanel _containerListPanel = null;
	private VehicleUserFormControl _vehicleByUserFormControl = null;
	/**
	 * Stays null when the no-argument constructor is used, so getUserDialog returns null in that
	 * case.
	 */
	private UserDialog _dialog;

	/**
	 * Opens the form on its own in an 843 by 700 dialog, with no UserDialog attached.
	 */
	public static void main( String[] args )
	{
		JDialog dialog = new JDialog();
		
		VehicleUserForm form = new VehicleUserForm();
		
		dialog.setSize( 843, 700 );

		dialog.add( form );

		dialog.setVisible( true );
	}

	public VehicleUserForm()
	{
		init();
	}

	public VehicleUserForm(UserDialog dialog)
	{
		// Assigned before init because init already creates the control through the add button and
		// photo pane getters, so the control can read getUserDialog while the constructor is still
		// running.
		_dialog = dialog;
		
		init();
	}

	/**
	 * Stacks three rows in one column, each with 20 pixels of side inset.
	 */
	private void init()
	{
		setLayout( new GridBagLayout() );

		setBackground( GigaContantsUI.BACKGROUND );

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets( 20, 20, 0, 20 );
		gbc.gridx = 0;
		gbc.gridy = 0;
		// Column 0 takes its horizontal weight from this row; rows 1 and 2 set weightx back to 0
		// without changing how wide the single column is.
		gbc.weightx = 1;
		add( getBreadcrumbs(), gbc );

		gbc.insets = new Insets( 10, 20, 0, 20 );
		gbc.gridy = 1;
		gbc.weightx = 0.0;
		// Rows 1 and 2 split leftover height by weighty 0.1 to 1.0, so the list row gets about
		// 1/1.1, or roughly 91 percent, and the breadcrumbs row gets none.
		gbc.weighty = 0.1;
		add( getPanelVehicleData(), gbc );

		gbc.insets = new Insets( 0, 20, 0, 20 );
		gbc.gridy = 2;
		gbc.weighty = 1.0;
		add( getContainerVehicleList(), gbc );
	}

	/**
	 * Builds the data area as two side-by-side cells: a grid of labels and fields on the left, and
	 * the photo pane on the right.
	 */
	public JPanel getPanelVehicleData()
	{
		if ( _panelVehicleData == null )
		{
			_panelVehicleData = new JPanel();

			_panelVehicleData.setBackground( GigaContantsUI.BACKGROUND_PANEL );

			JPanel internalData = new JPanel();

			internalData.setBackground( GigaContantsUI.BACKGROUND_PANEL );

			_panelVehicleData.setLayout( new GridBagLayout() );

			GridBagLayout gridBagLayout = new GridBagLayout();
			// Column 0 has a 100 pixel minimum width and weight 0, so labels keep that width;
			// leftover width goes to columns 1 and 2 in the ratio 1 to 0.2.
			gridBagLayout.columnWidths = new int[] { 100, 0, 0 };
			gridBagLayout.columnWeights = new double[] { 0d, 1d, .2d };

			GridBagConstraints gbcInternal = new GridBagConstraints();
			internalData.setLayout( gridBagLayout );

			gbcInternal.fill = GridBagConstraints.BOTH;
			gbcInternal.insets = new Insets( 0, 0, 10, 0 );

			gbcInternal.gridx = 0;
			gbcInternal.gridy = 0;
			// The title spans all three columns; each label row below places its label in column 0
			// and its field across columns 1 and 2.
			gbcInternal.gridwidth = 3;
			internalData.add( getLabelVehicleTitle(), gbcInternal );

			gbcInternal.insets = new Insets( 0, 0, 10, 0 );
			gbcInternal.gridwidth = 1;
			gbcInternal.gridy = 1;
			internalData.add( getLabelPlate(), gbcInternal );

			gbcInternal.insets = new Insets( 0, 0, 10, 0 );
			gbcInternal.gridwidth = 2;
			gbcInternal.gridx = 1;
			internalData.add( getFieldPlate(), gbcInternal );

			gbcInternal.insets = new Insets( 0, 0, 10, 0 );
			gbcInternal.gridy = 2;
			gbcInternal.gridx = 0;
			gbcInternal.gridwidth = 1;
			internalData.add( getLabelModel(), gbcInternal );

			gbcInternal.insets = new Insets( 0, 0, 10, 0 );
			gbcInternal.gridx = 1;
			gbcInternal.gridwidth = 2;
			internalData.add( getFieldModel(), gbcInternal );

			gbcInternal.insets = new Insets( 0, 0, 10, 0 );
			gbcInternal.gridy = 3;
			gbcInternal.gridx = 0;
			gbcInternal.gridwidth = 1;
			internalData.add( getLabelManufacturer(), gbcInternal );

			gbcInternal.insets = new Insets( 0, 0, 10, 0 );
			gbcInternal.gridx = 1;
			gbcInternal.gridwidth = 2;
			internalData.add( getFieldManufacturer(), gbcInternal );

			gbcInternal.insets = new Insets( 0, 0, 10, 0 );
			gbcInternal.gridy = 4;
			gbcInternal.gridx = 0;
			gbcInternal.gridwidth = 1;
			internalData.add( getLabelColor(), gbcInternal );

			gbcInternal.insets = new Insets( 0, 0, 10, 0 );
			gbcInternal.gridx = 1;
			gbcInternal.gridwidth = 2;
			internalData.add( getFieldColor(), gbcInternal );

			// Only the button row gets weighty 1, so extra height in the grid collects here rather
			// than stretching the field rows.
			gbcInternal.insets = new Insets( 0, 0, 0, 0 );
			gbcInternal.gridy = 5;
			gbcInternal.gridx = 2;
			gbcInternal.weighty = 1.0;
			gbcInternal.gridwidth = 1;
			// With fill NONE and an EAST anchor, the button keeps its 155 by 50 size and sits at
			// the right edge of column 2.
			gbcInternal.fill = GridBagConstraints.NONE;
			gbcInternal.anchor = GridBagConstraints.EAST;
			internalData.add( getButtonAdd(), gbcInternal );

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets( 10, 10, 10, 10 );
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1d;
			gbc.weighty = 1d;
			_panelVehicleData.add( internalData, gbc );

			gbc.gridx = 1;
			gbc.gridheight = 1;
			// Weight 0 keeps the photo pane at its own width, so internalData takes all extra
			// horizontal space.
			gbc.weightx = 0d;
			_panelVehicleData.add( getPhotoManagerPane(), gbc );
		}

		return _panelVehicleData;
	}

	/**
	 * Wraps the vehicle panel in a padded container so that the list gets a 10 pixel margin
	 * against the panel background.
	 */
	public JPanel getContainerVehicleList()
	{
		if ( _containerListPanel == null )
		{
			_containerListPanel = new JPanel();
			_containerListPanel.setLayout( new GridBagLayout() );
			_containerListPanel.setBackground( GigaContantsUI.BACKGROUND_PANEL );
			_containerListPanel.setOpaque( true );

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.insets = new Insets( 10, 10, 10, 10 );
			gbc.fill = GridBagConstraints.BOTH;
			_containerListPanel.add( getPanelVehicles(), gbc );
		}
		return _containerListPanel;
	}

	public JPanel getPanelVehicles()
	{
		if ( _panelListVehicles == null )
		{
			_panelListVehicles = new JPanel();

			// BorderLayout with the default CENTER placement lets the scroll pane fill the whole
			// panel.
			_panelListVehicles.setLayout( new BorderLayout() );
			_panelListVehicles.add( getScrollPaneVehicles() );
		}

		return _panelListVehicles;
	}

	public JScrollPaneGiga getScrollPaneVehicles()
	{
		if ( _vehicleScrollPane == null )
		{
			// Building the scroll pane also builds the table, its model and the shared control if
			// they do not exist yet.
			_vehicleScrollPane = new JScrollPaneGiga( getVehicleUserTable() );
		}

		return _vehicleScrollPane;
	}

	public Breadcrumbs getBreadcrumbs()
	{
		if ( _breadcrumbs == null )
		{
			String[] crumbs = { BundleUtil.getString( "ipass.user.breadcrumbs.data" ),
					BundleUtil.getString( "ipass.user.breadcrumbs.hierarchy" ),
					BundleUtil.getString( "ipass.user.breadcrumbs.access" ),
					BundleUtil.getString( "ipass.user.breadcrumbs.groups" ),
					BundleUtil.getString( "ipass.user.breadcrumbs.vehicles" ) };

			// Five crumbs are passed, and 4 is the zero-based position of the vehicles entry in
			// that array.
			_breadcrumbs = new Breadcrumbs( crumbs, 4 );
		}

		return _breadcrumbs;
	}

	public JLabelTitleGiga getLabelVehicleTitle()
	{
		if ( _lblVehicleTitle == null )
		{
			_lblVehicleTitle = new JLabelTitleGiga();
			_lblVehicleTitle.setText( BundleUtil.getString( "ipass.vehicle.user.form.title" ) );
		}

		return _lblVehicleTitle;
	}

	public JLabelGiga getLabelPlate()
	{
		if ( _lblPlate == null )
		{
			_lblPlate = new JLabelGiga();
			_lblPlate.setText( BundleUtil.getString( "ipass.vehicle.user.form.plate" ) );
		}

		return _lblPlate;
	}

	public JTextFieldGiga getFieldPlate()
	{
		if ( _fieldPlate == null )
		{
			_fieldPlate = new JTextFieldGiga();
			// Links the plate field to its label; only the plate and model fields are linked this
			// way in this form.
			_fieldPlate.setLabelComponent( getLabelPlate() );
		}

		return _fieldPlate;
	}

	public JLabelGiga getLabelModel()
	{
		if ( _lblModel == null )
		{
			_lblModel = new JLabelGiga();
			_lblModel.setText( BundleUtil.getString( "ipass.vehicle.user.form.model" ) );
		}

		return _lblModel;
	}

	public JTextFieldGiga getFieldModel()
	{
		if ( _fieldModel == null )
		{
			_fieldModel = new JTextFieldGiga();
			_fieldModel.setLabelComponent( getLabelModel() );
		}

		return _fieldModel;
	}

	public JLabelGiga getLabelManufacturer()
	{
		if ( _lblManufacturer == null )
		{
			_lblManufacturer = new JLabelGiga();
			_lblManufacturer.setText( BundleUtil.getString( "ipass.vehicle.user.form.manufacturer" ) );
		}

		return _lblManufacturer;
	}

	public JTextFieldGiga getFieldManufacturer()
	{
		if ( _fieldManufacturer == null )
		{
			_fieldManufacturer = new JTextFieldGiga();
		}

		return _fieldManufacturer;
	}

	public JLabelGiga getLabelColor()
	{
		if ( _lblColor == null )
		{
			_lblColor = new JLabelGiga();
			_lblColor.setText( BundleUtil.getString( "ipass.vehicle.user.form.color" ) );
		}

		return _lblColor;
	}

	public JTextFieldGiga getFieldColor()
	{
		if ( _fieldColor == null )
		{
			_fieldColor = new JTextFieldGiga();
		}

		return _fieldColor;
	}

	public JButtonGiga getButtonAdd()
	{
		if ( _buttonAdd == null )
		{
			_buttonAdd = new JButtonGiga();
			_buttonAdd.setText( BundleUtil.getString( "ipass.vehicle.user.form.add" ) );
			// The control receives this button's events as its ActionListener, with the command
			// string SAVE.
			_buttonAdd.setActionCommand( "SAVE" );
			// Minimum and preferred sizes are both set so the layout does not shrink the button
			// below 155 by 50.
			_buttonAdd.setMinimumSize( new Dimension( 155, 50 ) );
			_buttonAdd.setPreferredSize( new Dimension( 155, 50 ) );
			_buttonAdd.addActionListener( getVehicleByUserFormControl() );
		}

		return _buttonAdd;
	}

	public PhotoManagerPane getPhotoManagerPane()
	{
		if ( _photoManagerPane == null )
		{
			// The photo pane receives the shared control, the large vehicle profile image as its
			// default picture, and a size of 171 by 171.
			_photoManagerPane = new PhotoManagerPane( getVehicleByUserFormControl(),
					GigaContantsUI.PROFILE_VEHICLE_LARGE.getImage(), 171, 171 );
		}
		return _photoManagerPane;
	}

	public VehicleUserTable getVehicleUserTable()
	{
		if ( _vehicleUserTable == null )
		{
			// The table receives the same control instance as the button and photo pane, so events
			// from all three reach one object.
			_vehicleUserTable = new VehicleUserTable( getVehicleUserTableModel(), getVehicleByUserFormControl() );
			_vehicleUserTable.setOpaque( true );
			// The header is given a height of 35 to match the row height set below.
			_vehicleUserTable.getTableHeader().setPreferredSize( new Dimension( 1, 35 ) );
			_vehicleUserTable.setRowHeight( 35 );
		}

		return _vehicleUserTable;
	}

	public VehicleUserTableModel getVehicleUserTableModel()
	{
		if ( _vehicleUserTableModel == null )
		{
			// Starts with an empty list, so the table shows no rows until the model's data is
			// changed elsewhere.
			_vehicleUserTableModel = new VehicleUserTableModel( new ArrayList<>() );
		}
		return _vehicleUserTableModel;
	}

	/**
	 * Creates the control on first use and passes this form to it, so the control can reach every
	 * component through these getters.
	 */
	public VehicleUserFormControl getVehicleByUserFormControl()
	{
		if ( _vehicleByUserFormControl == null )
		{
			_vehicleByUserFormControl = new VehicleUserFormControl( this );
		}

		return _vehicleByUserFormControl;
	}

	public UserDialog getUserDialog()
	{
		return _dialog;
	}

	/**
	 * The control sets all field values; this form holds no data of its own outside its
	 * components.
	 */
	@Override
	public void setFields( Object obj )
	{
		getVehicleByUserFormControl().setFields( obj );

	}

	@Override
	public void cleanFields()
	{
		getVehicleByUserFormControl().cleanFields();
	}

}
