/*
 * Builds a Swing panel for entering a vehicle's plate, model, manufacturer and color, with a photo
 * pane beside the inputs and a table of vehicles below them, all placed with GridBagLayout. Each
 * child component is built by its getter on the first call and cached in a field, so the three
 * getters that init() calls assemble the whole tree. One VehicleUserFormControl, created with this
 * form, is shared by the add button, the photo pane and the table. The ICrudForm methods pass
 * straight through to that controller.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.Breadcrumbs;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.PhotoManagerPane;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.VehicleUserFormControl;
import com.brivonix.giga.gui.dialog.UserDialog;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.table.common.VehicleUserTable;
import com.brivonix.giga.gui.table.common.VehicleUserTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class VehicleUserForm extends JPanel implements ICrudForm{

	private static final long serialVersionUID = 3208069707056857790L;
	private Breadcrumbs _breadcrumbs = null;
	private JPanel _panelVehicleData = null;
	private JLabelTitleGiga _lblVehicleTitle = null;
	private JLabelGiga _lblPlate = null;
	private JTextFieldGiga _fieldPlate = null;
	private JLabelGiga _lblModel = null;
	private JTextFieldGiga _fieldModel = null;
	private JLabelGiga _lblManufacturer = null;
	private JTextFieldGiga _fieldManufacturer = null;
	private JLabelGiga _lblColor = null;
	private JTextFieldGiga _fieldColor = null;
	private PhotoManagerPane _photoManagerPane = null;
	private JButtonGiga _buttonAdd = null;
	private JPanel _panelListVehicles = null;
	private VehicleUserTable _vehicleUserTable = null;
	private VehicleUserTableModel _vehicleUserTableModel = null;
	private JScrollPaneGiga _vehicleScrollPane = null;
	private JPanel _containerListPanel = null;
	/**
	 * Created on first use and shared, so the button, photo pane and table all report to the same
	 * controller instance.
	 */
	private VehicleUserFormControl _vehicleByUserFormControl = null;
	/**
	 * Stays null when the no-argument constructor is used, and getUserDialog then returns null.
	 */
	private UserDialog _dialog;
	
	/**
	 * Shows the form alone in a plain 843x700 JDialog with no UserDialog attached.
	 */
	public static void main(String[] args) {
		JDialog diag = new JDialog();
		VehicleUserForm form = new VehicleUserForm();
		diag.setSize(843, 700);
		diag.add(form);
		diag.setVisible(true);
	}
	

	public VehicleUserForm(){
		init();
	}
	
	public VehicleUserForm(UserDialog dialog){
		_dialog = dialog;
		init();
	}
	
	/**
	 * Stacks three rows in one column: breadcrumbs, vehicle data and vehicle list. The single gbc
	 * is reused, so values carry over unless reset. Row 0 sets weightx 1, which gives the column
	 * all spare width, and fill BOTH then stretches rows 1 and 2 as well. Of the spare height, the
	 * list (weighty 1) gets about ten times the data panel's share (0.1), and the breadcrumbs get
	 * none.
	 */
	private void init(){
		
		setLayout(new GridBagLayout());
		setBackground(GigaContantsUI.BACKGROUND);
		
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(20, 20, 0, 20);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		add(getBreadcrumbs(), gbc);

		gbc.insets = new Insets(10, 20, 0, 20);
		gbc.gridy = 1;
		gbc.weightx = 0;
		gbc.weighty = 0.1;
		add(getPanelVehicleData(), gbc);
		
		gbc.insets = new Insets(0, 20, 0, 20);
		gbc.gridy = 2;
		gbc.weighty = 1;
		add(getContainerVehicleList(), gbc);
		
	}
	
	/**
	 * The outer panel holds the input grid at left with weightx 1 and the photo pane at right with
	 * weightx 0. The inner grid has three columns: labels in column 0, fields spanning columns 1
	 * and 2, and the button alone in column 2. Spare width splits 1 : 0.2, so 120 extra pixels
	 * give 100 to column 1 and 20 to column 2.
	 */
	public JPanel getPanelVehicleData(){
		if(_panelVehicleData == null ){
			_panelVehicleData = new JPanel();
			_panelVehicleData.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			JPanel internalData = new JPanel();
			internalData.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			_panelVehicleData.setLayout(new GridBagLayout());
			
			// INNER DATA COLUMN
			GridBagLayout gridBagLayout = new GridBagLayout();
			// Column 0 is at least 100 pixels wide; a 0 sets no minimum for the other two columns.
			gridBagLayout.columnWidths = new int[] {100, 0, 0};
			gridBagLayout.columnWeights = new double[] { 0, 1, 0.2 };
			GridBagConstraints internalGbc = new GridBagConstraints();
			internalData.setLayout(gridBagLayout);
			internalGbc.fill = GridBagConstraints.BOTH;
			internalGbc.insets = new Insets(0, 0, 10, 0);
			internalGbc.gridx = 0;
			internalGbc.gridy = 0;
			// The title spans all three columns and sits above the label/field pairs.
			internalGbc.gridwidth = 3;
			internalData.add(getLabelVehicleTitle(),internalGbc);
			
			internalGbc.insets = new Insets(0, 0, 10, 0);
			internalGbc.gridwidth = 1;
			internalGbc.gridy = 1;
			internalData.add(getLabelPlate(), internalGbc);

			internalGbc.insets = new Insets(0, 0, 10, 0);
			internalGbc.gridwidth = 2;
			internalGbc.gridx = 1;
			internalData.add(getFieldPlate(), internalGbc);

			internalGbc.insets = new Insets(0, 0, 10, 0);
			internalGbc.gridy = 2;
			internalGbc.gridx = 0;
			internalGbc.gridwidth = 1;
			internalData.add(getLabelModel(), internalGbc);

			internalGbc.insets = new Insets(0, 0, 10, 0);
			internalGbc.gridx = 1;
			internalGbc.gridwidth = 2;
			internalData.add(getFieldModel(), internalGbc);

			internalGbc.insets = new Insets(0, 0, 10, 0);
			internalGbc.gridy = 3;
			internalGbc.gridx = 0;
			internalGbc.gridwidth = 1;
			internalData.add(getLabelManufacturer(), internalGbc);

			internalGbc.insets = new Insets(0, 0, 10, 0);
			internalGbc.gridx = 1;
			internalGbc.gridwidth = 2;
			internalData.add(getFieldManufacturer(), internalGbc);

			internalGbc.insets = new Insets(0, 0, 10, 0);
			internalGbc.gridy = 4;
			internalGbc.gridx = 0;
			internalGbc.gridwidth = 1;
			internalData.add(getLabelColor(), internalGbc);

			internalGbc.insets = new Insets(0, 0, 10, 0);
			internalGbc.gridx = 1;
			internalGbc.gridwidth = 2;
			internalData.add(getFieldColor(), internalGbc);
			
			// Insets are cleared and fill is set to NONE, so the button keeps its 155x50 size
			// instead of stretching. weighty 1 makes this last row take the spare height, which
			// keeps rows 0 to 4 packed at the top.
			internalGbc.insets = new Insets(0, 0, 0, 0);
			internalGbc.gridy = 5;
			internalGbc.gridx = 2 ;
			internalGbc.weighty = 1;
			internalGbc.gridwidth = 1;
			internalGbc.fill = GridBagConstraints.NONE;
			internalGbc.anchor = GridBagConstraints.EAST;
			internalData.add(getButtonAdd(), internalGbc);

			// INITIAL COLUMN
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(10, 10, 10, 10);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			
			_panelVehicleData.add(internalData, gbc);
			
			// fill BOTH and weighty 1 carry over from the first cell, so the photo pane stretches
			// to the row's height. With weightx 0 it gains no extra width.
			gbc.gridx = 1;
			gbc.gridheight = 1;
			gbc.weightx = 0;
			_panelVehicleData.add(getPhotoManagerPane(), gbc);
			
		}
		return _panelVehicleData;
	}
	
	/**
	 * Wraps the vehicle list in a 10-pixel margin of BACKGROUND_PANEL color. The list fills the
	 * rest of the cell.
	 */
	public JPanel getContainerVehicleList(){
		
		if(_containerListPanel == null){
			_containerListPanel = new JPanel();
			_containerListPanel.setLayout(new GridBagLayout());
			_containerListPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_containerListPanel.setOpaque(true);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx=0;
			gbc.gridy=0;
			gbc.weightx=1;
			gbc.weighty=1;
			gbc.insets = new Insets(10, 10, 10, 10);
			gbc.fill = GridBagConstraints.BOTH;
			_containerListPanel.add(getPanelVehicles(),gbc);
		}
		return _containerListPanel;
	}
	
	/**
	 * Adding with no constraint puts the scroll pane in BorderLayout's CENTER, so it fills the
	 * panel.
	 */
	public JPanel getPanelVehicles(){
		
		if(_panelListVehicles == null){
			_panelListVehicles = new JPanel();
			_panelListVehicles.setLayout(new BorderLayout());
			_panelListVehicles.add(getScrollPaneVehicles());
		}
		return _panelListVehicles;
	}
	
	public JScrollPaneGiga getScrollPaneVehicles(){
		if (_vehicleScrollPane == null) {
			_vehicleScrollPane = new JScrollPaneGiga(getVehicleUserTable());
		}
		return _vehicleScrollPane;
	}
	
	/**
	 * The five bundle strings are looked up once, on the first call.
	 */
	public Breadcrumbs getBreadcrumbs() {
		if (_breadcrumbs == null) {
			String[] crumbs = { 
					BundleUtil.getString("ipass.user.breadcrumbs.data"),
					BundleUtil.getString("ipass.user.breadcrumbs.hierarchy"),
					BundleUtil.getString("ipass.user.breadcrumbs.access"),
					BundleUtil.getString("ipass.user.breadcrumbs.groups"),
					BundleUtil.getString("ipass.user.breadcrumbs.vehicles")};
			_breadcrumbs = new Breadcrumbs(crumbs, 4);
		}
		return _breadcrumbs;
	}
	
	public JLabelTitleGiga getLabelVehicleTitle (){
		if(_lblVehicleTitle == null){
			_lblVehicleTitle = new JLabelTitleGiga();
			_lblVehicleTitle.setText(BundleUtil.getString("ipass.vehicle.user.form.title"));
		}
		return _lblVehicleTitle;
	}
	
	public JLabelGiga getLabelPlate(){
		if(_lblPlate == null){
			_lblPlate = new JLabelGiga();
			_lblPlate.setText(BundleUtil.getString("ipass.vehicle.user.form.obrigatory.plate"));
		}
		return _lblPlate;
	}
	
	/**
	 * Only the plate and model fields are linked to their labels; the manufacturer and color
	 * fields have no linked label.
	 */
	public JTextFieldGiga getFieldPlate(){
		if(_fieldPlate == null){
			_fieldPlate = new JTextFieldGiga();
			_fieldPlate.setLabelComponent(getLabelPlate());
		}
		return _fieldPlate;
	}
	
	public JLabelGiga getLabelModel(){
		if(_lblModel == null){
			_lblModel = new JLabelGiga();
			_lblModel.setText(BundleUtil.getString("ipass.vehicle.user.form.obrigatory.model"));
		}
		return _lblModel;
	}
	
	public JTextFieldGiga getFieldModel(){
		if(_fieldModel == null){
			_fieldModel = new JTextFieldGiga();
			_fieldModel.setLabelComponent(getLabelModel());
		}
		return _fieldModel;
	}
	
	public JLabelGiga getLabelManufacturer(){
		if(_lblManufacturer == null){
			_lblManufacturer = new JLabelGiga();
			_lblManufacturer.setText(BundleUtil.getString("ipass.vehicle.user.form.manufacturer"));
		}
		return _lblManufacturer;
	}
	
	/**
	 * Unlike plate and model, this field has no linked label.
	 */
	public JTextFieldGiga getFieldManufacturer(){
		if(_fieldManufacturer == null){
			_fieldManufacturer = new JTextFieldGiga();
		}
		return _fieldManufacturer;
	}
	
	public JLabelGiga getLabelColor(){
		if(_lblColor == null){
			_lblColor = new JLabelGiga();
			_lblColor.setText(BundleUtil.getString("ipass.vehicle.user.form.color"));
		}
		return _lblColor;
	}
	
	public JTextFieldGiga getFieldColor(){
		if(_fieldColor == null){
			_fieldColor = new JTextFieldGiga();
		}
		return _fieldColor;
	}

	/**
	 * The shared controller receives "SAVE" as the event's action command. The minimum and
	 * preferred sizes are both 155x50, so the layout does not shrink the button when space is
	 * tight.
	 */
	public JButtonGiga getButtonAdd(){
		if(_buttonAdd == null){
			_buttonAdd = new JButtonGiga();
			_buttonAdd.setText(BundleUtil.getString("ipass.vehicle.user.form.add"));
			_buttonAdd.setActionCommand("SAVE");
			_buttonAdd.setMinimumSize(new Dimension(155,50));
			_buttonAdd.setPreferredSize(new Dimension(155,50));
			_buttonAdd.addActionListener(getVehicleByUserFormControl());
		}
		return _buttonAdd;
	}
	
	/**
	 * Gets the same controller as the button and table, with the large vehicle profile image
	 * passed as its starting image.
	 */
	public PhotoManagerPane getPhotoManagerPane() {
		if (_photoManagerPane == null) {
			_photoManagerPane = new PhotoManagerPane(
					getVehicleByUserFormControl(), GigaContantsUI.PROFILE_VEHICLE_LARGE.getImage(), 171,171);
		}
		return _photoManagerPane;
	}
	
	/**
	 * Gets the shared model and controller. The header height and the row height are both 35
	 * pixels, so the header and rows line up in height.
	 */
	public VehicleUserTable getVehicleUserTable(){
		if (_vehicleUserTable == null) {
			_vehicleUserTable = new VehicleUserTable(getVehicleUserTableModel(), getVehicleByUserFormControl());
			_vehicleUserTable.setOpaque(true);
			_vehicleUserTable.getTableHeader().setPreferredSize(new Dimension(1, 35));
			_vehicleUserTable.setRowHeight(35);					
		}
		return _vehicleUserTable;
	}
	
	/**
	 * The model starts with an empty list, so the table shows no rows until it is filled.
	 */
	public VehicleUserTableModel getVehicleUserTableModel(){
		if (_vehicleUserTableModel == null) {
			_vehicleUserTableModel = new VehicleUserTableModel(new ArrayList<>());
		}
		return _vehicleUserTableModel;
	}
	
	/**
	 * During init the first call comes from getButtonAdd. At that point this form is passed to the
	 * controller before the panel has all of its children added.
	 */
	public VehicleUserFormControl getVehicleByUserFormControl(){
		if(_vehicleByUserFormControl==null){
			_vehicleByUserFormControl = new VehicleUserFormControl(this);
		}
		return _vehicleByUserFormControl;
	}
	
	public UserDialog getUserDialog(){
		return _dialog;
	}

	/**
	 * Calling this before any getter that needs the controller creates the controller here.
	 */
	@Override
	public void setFields(Object obj) {
		getVehicleByUserFormControl().setFields(obj);
	}
	
	@Override
	public void cleanFields() {
		getVehicleByUserFormControl().cleanFields();
	}

}
