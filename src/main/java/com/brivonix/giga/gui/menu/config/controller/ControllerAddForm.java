package com.brivonix.giga.gui.menu.config.controller;

import com.brivonix.giga.custom.ui.DescriptionPane;
import com.brivonix.giga.custom.ui.IntegerJTextFieldGiga;
import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JRadioButtonGiga;
import com.brivonix.giga.custom.ui.JTextAreaGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.config.controller.control.ControllerAddFormControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Panel de Añadir Controlador
 */
public class ControllerAddForm extends JPanel {//NOSONAR

	private static final long	serialVersionUID					= -8658067169112173857L;

	private JFrame				_frame								= null;
	/** Panel datos **/
	private JPanel				_controllerPanel					= null;
	/** Panel puertas **/
	private JPanel				_doorsPanel							= null;
	/** Panel descripcion */
	private DescriptionPane		_descriptionPanel					= null;

	/** Panel datos **/
	private JLabelTitleGiga		_controllerPanelTitle				= null;
	/** Panel puertas **/
	private JLabelTitleGiga		_doorsPanelTitle					= null;
	/** Panel descripcion */
	private JLabelTitleGiga		_descriptionPanelTitle				= null;

	/** Labels formulario **/
	private JLabelGiga			_lblId								= null;
	private IntegerJTextFieldGiga		_textFieldId						= null;
	private JLabelGiga			_lblType							= null;
	private ButtonGroup			_buttonGroupConnection				= null;
	private JRadioButtonGiga	_radioDNS							= null;
	private JTextFieldGiga		_textFieldDNS						= null;
	private JRadioButtonGiga	_radioIP							= null;
	private JTextFieldGiga		_textFieldIP						= null;
	private JLabelGiga			_lblPort							= null;
	private IntegerJTextFieldGiga		_textFieldPort						= null;
	private ButtonGroup			_buttonGroupType					= null;
	private JRadioButtonGiga 	_radioIN							= null;
	private JRadioButtonGiga 	_radioOUT							= null;
	private JCheckBoxGiga		_checkReaderController				= null;
	private JLabelGiga			_lblDoorOne							= null;
	private JTextFieldGiga		_textFieldOne						= null;
	private JLabelGiga			_lblDoorTwo							= null;
	private JTextFieldGiga		_textFieldTwo						= null;
	private JLabelGiga			_lblDoorThree						= null;
	private JTextFieldGiga		_textFieldThree						= null;
	private JLabelGiga			_lblDoorFour						= null;
	private JTextFieldGiga		_textFieldFour						= null;

	private JTextAreaGiga 		_textAreaDescription				= null;
	private JComboBoxGiga   	_comboModel							= null;
	private JLabelGiga 			_lblComboModel						= null;

	/** Panel Botones Guardar/Cancelar **/
	private JPanelSaveCancelGiga _panelSaveCancelGiga				= null;
	private JPanel 				 _panelIPAndDoor                    = null;
	private JPanel 				 _panelType                         = null;

	private ControllerAddFormControl _controllerAddFormControl		= null;
	private ControllerDialog 	   _dialog							= null;

	/**
	 * Constructor
	 * @param dialog
	 * @param frame
	 */
	public ControllerAddForm(ControllerDialog dialog,JFrame frame){

		super();
		this.setBackground(GigaContantsUI.BACKGROUND);
		// Both fields are set before init() runs, because init() reaches
		// getControllerAddFormControl(), which reads _dialog and _frame once and keeps that single
		// instance.
		this._dialog = dialog;
		this._frame = frame;

		this.init();

	}

	/**
	 * Iniciamos el panel
	 */
	private void init(){

		this.setLayout(new GridBagLayout());

		// One constraints object is reused for every add. Each component inherits whatever the
		// previous add left set, so a field changed here carries over to all later adds unless it
		// is reset.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(20,20,110,0);
		gbc.gridx=0;
		gbc.gridy=0;
		// The data panel spans rows 0 and 1 in column 0, beside both the doors panel and the
		// description panel.
		gbc.gridheight=2;

		gbc.weightx = 0.75;
		gbc.weighty = 0.4;
		gbc.fill = GridBagConstraints.BOTH;
		this.add(this.getControllerPanel(), gbc);

		// The doors panel, description panel and button row all keep gridx 1 from here, so they
		// stack in the right column.
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.insets = new Insets(20,10,10,20);
		gbc.gridx = 1;
		gbc.weightx = 0.25;
		gbc.weighty = 0.0;
		gbc.gridheight=1;
		this.add(this.getDoorsPanel(), gbc);

		gbc.insets = new Insets(0,10,20,20);
		gbc.gridy = 1;
		// Only the description panel takes extra vertical space. The doors panel above keeps
		// weighty 0 and stays at its preferred height.
		gbc.weighty = 1.0;
		this.add(this.getDescriptionPanel(), gbc);

		// With fill NONE and LINE_END, the save/cancel row keeps its preferred size and sits at
		// the trailing edge of row 2.
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		gbc.insets = new Insets(0,0,20,20);
		gbc.weighty = 0.0;
		gbc.gridy = 2;
		this.add(this.getPanelSaveCancelGiga(), gbc);

		// This matches the default IP selection: the DNS field starts disabled and empty while the
		// IP field is editable.
		this.getTextFieldDNS().setEnabled(false);
		this.getTextFieldDNS().setText("");
		this.getTextFieldIP().setEnabled(true);
		// These calls replace the texts set in the radio getters, so these keys are the ones shown
		// when the form opens.
		this.getRadioButtonIP().setText(BundleUtil.getString("ipass.controller.label.obrigatory.ip"));
		this.getRadioButtonDNS().setText(BundleUtil.getString("ipass.controller.label.dns"));

	}

	/**
	 * Metodo que devuelve el JPanel con los datos de un controlador
	 * @return JPanel Panel de datos
	 */
	public JPanel getControllerPanel(){

		// The panel is built once. Later calls return the same instance, so the radios and fields
		// are never added or grouped twice.
		if (null==this._controllerPanel){

			_controllerPanel = new JPanel();
			_controllerPanel.setLayout(new GridBagLayout());
			_controllerPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_controllerPanel.setOpaque(true);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx=0;
			gbc.gridy=0;
			gbc.insets = new Insets(10,10,10,0);
			gbc.gridwidth = 3;
			gbc.anchor = GridBagConstraints.LINE_START;

			_controllerPanel.add(this.getControllerPanelTitle(),gbc);

			// From here each row puts a label in column 0 (weight 0.05) and its field in column 1
			// (weight 0.95), so the fields take most of the extra width.
			gbc.insets = new Insets(0,10,10,0);
			gbc.gridy = 1;
			gbc.gridwidth = 1;
			gbc.weightx = 0.05;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.fill = GridBagConstraints.BOTH;
			_controllerPanel.add(this.getLblId(),gbc);

			gbc.gridx = 1;
			gbc.weightx = 0.95;
			gbc.insets = new Insets(0,0,10,10);
			_controllerPanel.add(this.getTextFieldId(),gbc);

			//Botones de conexion
			this.getButtonGroupConnection().add(this.getRadioButtonDNS());
			// DNS joins the group first, unselected. IP was selected in its getter, so it becomes
			// the group's selection and the form opens in IP mode.
			this.getButtonGroupConnection().add(this.getRadioButtonIP());

			gbc.insets = new Insets(0,10,10,0);
			gbc.gridy = 2;
			gbc.gridx=0;
			gbc.weightx = 0.05;
			_controllerPanel.add(this.getRadioButtonDNS(),gbc);

			gbc.insets = new Insets(0,0,10,10);
			gbc.gridx = 1;
			gbc.weightx = 0.95;
			_controllerPanel.add(this.getTextFieldDNS(),gbc);

			gbc.insets = new Insets(0,10,10,0);
			gbc.gridy = 3;
			gbc.gridx=0;
			// The IP/port row spans the label and field columns, because it holds its own radio,
			// field, port label and port field in one sub-panel.
			gbc.gridwidth=2;
			_controllerPanel.add(this.getPanelIPAndDoor(),gbc);

			gbc.insets = new Insets(0,10,10,0);
			gbc.gridy = 4;
			gbc.gridx=0;
			gbc.gridwidth=1;
			gbc.weightx = 0.25;
			_controllerPanel.add(this.getLblComboModel(),gbc);

			// The combo spans from column 1 across three columns. The rows after it reset gridx
			// but keep this width unless it is changed.
			gbc.gridwidth=3;
			gbc.gridx = 1;
			gbc.insets = new Insets(0,0,10,10);
			gbc.weightx = 0.8;
			_controllerPanel.add(this.getComboModel(),gbc);

			// Botones de Tipo
			this.getButtonGroupType().add(this.getRadioButtonIN());
			// IN was selected in its getter and joins first, so it stays the group's selection and
			// OUT starts deselected.
			this.getButtonGroupType().add(this.getRadioButtonOUT());

			gbc.gridy = 5;
			gbc.gridx=0;
			gbc.insets = new Insets(0,10,10,20);
			_controllerPanel.add(this.getPanelType(),gbc);

			// The reader checkbox spans the full row width at column 0, below the type panel.
			gbc.gridy = 6;
			gbc.gridx=0;
			gbc.gridwidth=3;
			gbc.insets = new Insets(0,10,10,20);
			_controllerPanel.add(this.getCheckReaderController(),gbc);

		}

		return this._controllerPanel;

	}


	public JPanel getPanelIPAndDoor() {

		// One row: the IP radio, the IP field, the port label and the port field. The weights 0.3,
		// 0.6, 0.05 and 0.3 give the IP field the largest share of extra width.
		if(_panelIPAndDoor == null) {

			_panelIPAndDoor = new JPanel();
			_panelIPAndDoor.setLayout(new GridBagLayout());
			_panelIPAndDoor.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			// weighty 1 with fill BOTH lets the row fill whatever height the parent cell gives it.
			gbc.weightx = 0.3;
			gbc.weighty = 1;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(0, 0, 10, 0);
			_panelIPAndDoor.add(this.getRadioButtonIP(), gbc);

			gbc.gridx = 1;
			gbc.weightx = 0.6;
			gbc.insets = new Insets(0, 0, 10, 10);
			_panelIPAndDoor.add(this.getTextFieldIP(), gbc);

			gbc.gridx = 2;
			gbc.weightx = 0.05;
			gbc.insets = new Insets(0, 0, 10, 0);
			 _panelIPAndDoor.add(this.getLblPort(),gbc);

			gbc.gridx = 3;
			gbc.weightx = 0.3;
			gbc.insets = new Insets(0, 0, 10, 10);
			_panelIPAndDoor.add(this.getTextFieldPort(), gbc);
		}

		return _panelIPAndDoor;
	}

	public JPanel getPanelType() {

		if(_panelType == null) {

			_panelType = new JPanel();
			_panelType.setLayout(new GridBagLayout());
			_panelType.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			// One row with the type label and the IN/OUT radios. The two radios take equal shares
			// (0.4 each) of extra width.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 0.2;
			gbc.weighty = 1;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(0, 0, 10, 0);
			_panelType.add(this.getLblType(), gbc);

			gbc.gridx = 1;
			gbc.weightx = 0.4;
			gbc.insets = new Insets(0, 0, 10, 0);
			_panelType.add(this.getRadioButtonIN(), gbc);

			gbc.gridx = 2;
			gbc.weightx = 0.4;
			gbc.insets = new Insets(0, 0, 10, 10);
			 _panelType.add(this.getRadioButtonOUT(),gbc);
		}

		return _panelType;
	}

	/**
	 * Devuelve el panel con los datos de las puertas asociadas
	 * @return JPanel Panel
	 */
	public JPanel getDoorsPanel(){

		if(null==this._doorsPanel){

			this._doorsPanel = new JPanel();
			this._doorsPanel.setLayout(new GridBagLayout());
			this._doorsPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(10,10,10,10);
			gbc.gridx=0;
			gbc.gridy=0;
			gbc.gridwidth = 2;
			gbc.anchor = GridBagConstraints.LINE_START;

			this._doorsPanel.add(this.getDoorsPanelTitle(),gbc);

			// Each door row uses a label at weight 0.25 and a field at 0.75.
			gbc.insets = new Insets(0,10,10,0);
			gbc.gridwidth = 1;
			gbc.gridy = 1;
			gbc.weightx = 0.25;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.fill = GridBagConstraints.BOTH;
			this._doorsPanel.add(this.getLblDoorOne(),gbc);

			gbc.insets = new Insets(0,0,10,10);
			gbc.gridx = 1;
			gbc.weightx = 0.75;
			this._doorsPanel.add(this.getTextFieldDoorOne(),gbc);

			gbc.insets = new Insets(0,10,10,0);
			gbc.gridy = 2;
			gbc.gridx=0;
			gbc.weightx = 0.25;
			this._doorsPanel.add(this.getLblDoorTwo(),gbc);

			gbc.insets = new Insets(0,0,10,10);
			gbc.gridx = 1;
			gbc.weightx = 0.75;
			this._doorsPanel.add(this.getTextFieldDoorTwo(),gbc);

			gbc.insets = new Insets(0,10,10,0);
			gbc.gridy = 3;
			gbc.gridx=0;
			gbc.weightx = 0.25;
			this._doorsPanel.add(this.getLblDoorThree(),gbc);

			gbc.insets = new Insets(0,0,10,10);
			gbc.gridx = 1;
			gbc.weightx = 0.75;
			this._doorsPanel.add(this.getTextFieldDoorThree(),gbc);

			// The last door row uses a bottom inset of 20 instead of 10 to leave extra space under
			// the final field.
			gbc.insets = new Insets(0,10,20,0);
			gbc.gridy = 4;
			gbc.gridx=0;
			gbc.weightx = 0.25;
			this._doorsPanel.add(this.getLblDoorFour(),gbc);

			gbc.insets = new Insets(0,0,20,10);
			gbc.gridx = 1;
			gbc.weightx = 0.75;
			this._doorsPanel.add(this.getTextFieldDoorFour(),gbc);

		}

		return this._doorsPanel;
	}

	/**
	 * Devuelve el panel con la descripcion
	 * @return DescriptionPane Panel
	 */
	public DescriptionPane getDescriptionPanel(){
		if(null== this._descriptionPanel){
			this._descriptionPanel = new DescriptionPane();
		}

		return this._descriptionPanel;

	}

	/**
	 * Devuelve el JLabelGiga con el titulo
	 * @return JLabelGiga Titulo
	 */
	public JLabelTitleGiga getControllerPanelTitle(){

		if (null==this._controllerPanelTitle){
			this._controllerPanelTitle = new JLabelTitleGiga();
			this._controllerPanelTitle.setText(BundleUtil.getString("ipass.controller.title.data"));
		}

		return this._controllerPanelTitle;

		}

	/**
	 * Devuelve el JLabel con el titulo del panel de puertas
	 * @return JLabelGiga Titulo
	 */
	public JLabelTitleGiga getDoorsPanelTitle() {
		if(null== this._doorsPanelTitle){
			this._doorsPanelTitle = new JLabelTitleGiga();
			this._doorsPanelTitle.setText(BundleUtil.getString("ipass.controller.title.doors"));
		}
		return this._doorsPanelTitle;
	}

	/**
	 * Devuelve el JLabel con el titulo del panel de descripcion
	 * @return JLabelGiga  Titulo
	 */
	public JLabelTitleGiga getDescritpionPanelTitle(){
		if(null==this._descriptionPanelTitle){
			this._descriptionPanelTitle = new JLabelTitleGiga();
			this._descriptionPanelTitle.setText(BundleUtil.getString("ipass.controller.title.description"));
		}
		return this._descriptionPanelTitle;
	}

	/**
	 * Devuelve el JLabel con la etiqueta de id
	 * @return JlabelGiga Label
	 */
	public JLabelGiga getLblId(){
		if(null==this._lblId){
			this._lblId = new JLabelGiga();
			this._lblId.setText(BundleUtil.getString("ipass.controller.label.id"));
		}
		return this._lblId;
	}

	/**
	 * Devuelve el textfield con el id del controlador
	 * @return IntegerJTextFieldGiga TextField
	 */
	public IntegerJTextFieldGiga getTextFieldId(){
		if(null==this._textFieldId){
			this._textFieldId = new IntegerJTextFieldGiga();
			// The id field is an IntegerJTextFieldGiga and is linked to its label, like the port
			// field below.
			this._textFieldId.setDocument(new TextFieldSize(7));
			this._textFieldId.setLabelComponent(this.getLblId());
		}
		return this._textFieldId;
	}

	/**
	 * Devuelve el contenedor de los buttonroups de la conexion
	 * @return ButtonGroup Contenedor
	 */
	public ButtonGroup getButtonGroupConnection(){
		if(null==this._buttonGroupConnection){
			this._buttonGroupConnection = new ButtonGroup();
		}
		return this._buttonGroupConnection;
	}

	/**
	 * Devuelve el boton de direccion por dns
	 * @return JRadioButton Radio
	 */
	public JRadioButtonGiga getRadioButtonDNS(){
		if(null==this._radioDNS){
			this._radioDNS = new JRadioButtonGiga();
			this._radioDNS.setText(BundleUtil.getString("ipass.controller.label.dns"));
			// This getter and getTextFieldDNS() call each other. It stays finite only because
			// _radioDNS is assigned before the cross-link, so the nested call returns the existing
			// button instead of building another.
			this._radioDNS.setTextFieldComponent(this.getTextFieldDNS());
			this._radioDNS.addActionListener(this.getControllerAddFormControl());

		}
		return this._radioDNS;
	}

	/**
	 * Devuelve el textfield con el dns del controlador
	 * @return JTextFieldGiga TextField
	 */
	public JTextFieldGiga getTextFieldDNS(){
		if(null==this._textFieldDNS){
			this._textFieldDNS = new JTextFieldGiga();
			this._textFieldDNS.setDocument(new TextFieldSize(50));
			// The radio is created first, so the call back into getTextFieldDNS() finds
			// _textFieldDNS already assigned and returns it. Keep the assignment ahead of this
			// line.
			this._textFieldDNS.setLabelRadioComponent(this.getRadioButtonDNS());

		}
		return this._textFieldDNS;
	}

	/**
	 * Devuelve el boton de direccion por ip
	 * @return JRadioButton Radio
	 */
	public JRadioButtonGiga getRadioButtonIP(){
		if(null==this._radioIP){
			this._radioIP = new JRadioButtonGiga();
			this._radioIP.setText(BundleUtil.getString("ipass.controller.label.ip.obrigatory"));
			// IP is the default connection mode. init() relies on this when it disables the DNS
			// field.
			this._radioIP.setSelected(true);
			// The IP radio and field are linked the same way as the DNS pair. Each field must be
			// assigned before the call to the other getter, or the two getters recurse without
			// end.
			this._radioIP.setTextFieldComponent(this.getTextFieldIP());
			this._radioIP.addActionListener(this.getControllerAddFormControl());

		}
		return this._radioIP;
	}

	/**
	 * Devuelve el textfield con la ip del controlador
	 * @return JTextFieldGiga textfield
	 */
	public JTextFieldGiga getTextFieldIP(){
		if(null==this._textFieldIP){
			this._textFieldIP= new JTextFieldGiga();
			this._textFieldIP.setDocument(new TextFieldSize(20));
			this._textFieldIP.setLabelRadioComponent(this.getRadioButtonIP());
		}
		return this._textFieldIP;
	}

	/**
	 * Devuelve el JLabel con la etiqueta del puerto
	 * @return JlabelGiga Label
	 */
	public JLabelGiga getLblPort(){
		if(null==this._lblPort){
			this._lblPort = new JLabelGiga();
			this._lblPort.setText(BundleUtil.getString("ipass.controller.label.port"));
		}
		return this._lblPort;
	}

	/**
	 * Devuelve el textfield con el port del controlador
	 * @return IntegerJTextFieldGiga textfield
	 */
	public IntegerJTextFieldGiga getTextFieldPort() {

		if(this._textFieldPort ==null) {

			this._textFieldPort = new IntegerJTextFieldGiga();
			this._textFieldPort.setDocument(new TextFieldSize(5));
			this._textFieldPort.setLabelComponent(this.getLblPort());
		}

		return this._textFieldPort;
	}

	/**
	 * Devuelve el combo box con los modelos de controlador
	 * @return JComboBox con los modelos
	 */
	public JComboBoxGiga getComboModel() {

		if(null== this._comboModel) {

			this._comboModel = new JComboBoxGiga();

			this._comboModel.addItem(BundleUtil.getString("ipass.label.controller.model.1"));
			this._comboModel.addItem(BundleUtil.getString("ipass.label.controller.model.2"));
			this._comboModel.addItem(BundleUtil.getString("ipass.label.controller.model.3"));
			// The listener is added after the items. The first addItem on an empty combo selects
			// that item and fires an item event, and that would otherwise reach the control while
			// the form is still being built.
			this._comboModel.addItemListener(this.getControllerAddFormControl());
		}
		return this._comboModel;
	}

	/**
	 * Devolvemos el JLabel con el texto de modelo
	 * @return Label modelo
	 */
	public JLabelGiga getLblComboModel() {
		if(null==this._lblComboModel) {

			this._lblComboModel = new JLabelGiga();
			this._lblComboModel.setText(BundleUtil.getString("ipass.controller.label.model"));
		}

		return this._lblComboModel;
	}

	/**
	 * Devuelve el JLabel con el texto de Tipo
	 * @return Label tipo
	 */
	public JLabelGiga getLblType() {
		if(null == this._lblType) {
			this._lblType = new JLabelGiga();
			this._lblType.setText(BundleUtil.getString("ipass.controller.label.type"));
			this._lblType.setOpaque(false);
		}
		return this._lblType;
	}

	/**
	 * Devuelve el contenedor del radio button de tipo
	 * @return ButtonGroup contenedor
	 */
	public ButtonGroup getButtonGroupType() {

		if(null== this._buttonGroupType) {
			this._buttonGroupType = new ButtonGroup();
		}

		return this._buttonGroupType;
	}

	/**
	 * Devuelve el radio button con el status "IN"
	 * @return JRadioButton Radio
	 */
	public JRadioButtonGiga getRadioButtonIN() {
		if(null== this._radioIN) {

			this._radioIN = new JRadioButtonGiga();
			this._radioIN.setText(BundleUtil.getString("ipass.controller.label.radio.in"));
			this._radioIN.setOpaque(false);
			// IN is the default type. It must be selected before it joins the type group so the
			// group adopts it.
			this._radioIN.setSelected(true);

		}

		return this._radioIN;
	}
	/**
	 * Devuelve el radio buttom con le estado "OUT"
	 * @return JRadioButton Radio
	 */
	public JRadioButtonGiga getRadioButtonOUT() {
		if(null== this._radioOUT) {

			this._radioOUT = new JRadioButtonGiga();
			this._radioOUT.setText(BundleUtil.getString("ipass.controller.label.radio.out"));
			this._radioOUT.setOpaque(false);

		}

		return this._radioOUT;
	}

	/**
	 * Devuelve el checkbox con la opcion de configurar readers desde el validador
	 * @return Checbox lectores
	 */
	public JCheckBoxGiga getCheckReaderController() {

		if(null == this._checkReaderController) {
			this._checkReaderController = new JCheckBoxGiga();
			this._checkReaderController.setText(BundleUtil.getString("ipass.controller.label.check.reader"));
			this._checkReaderController.setOpaque(false);
		}

		return this._checkReaderController;
	}

	/**
	 * Devuelve el jlabel con la etiqueta de la puerta 1
	 * @return JlabelGiga Label
	 */
	public JLabelGiga getLblDoorOne() {
		if(null == this._lblDoorOne) {

			this._lblDoorOne = new JLabelGiga();
			this._lblDoorOne.setText(BundleUtil.getString("ipass.controller.label.door.1"));
		}

		return this._lblDoorOne;
	}

	/**
	 * Devuelve el textfield con el nombre de la puerta 1
	 * @return JTextFieldGiga textfield
	 */
	public JTextFieldGiga getTextFieldDoorOne() {

		if(null == this._textFieldOne) {

			this._textFieldOne = new JTextFieldGiga();
			this._textFieldOne.setDocument(new TextFieldSize(50));
			this._textFieldOne.setLabelComponent(this.getLblDoorOne());

		}

		return this._textFieldOne;
	}

	/**
	 * Devuelve el jlabel con la etiqueta de la puerta 2
	 * @return JlabelGiga Label
	 */
	public JLabelGiga getLblDoorTwo() {
		if(null == this._lblDoorTwo) {

			this._lblDoorTwo = new JLabelGiga();
			this._lblDoorTwo.setText(BundleUtil.getString("ipass.controller.label.door.2"));
		}

		return this._lblDoorTwo;
	}

	/**
	 * Devuelve el textfield con el nombre de la puerta 2
	 * @return JTextFieldGiga textfield
	 */
	public JTextFieldGiga getTextFieldDoorTwo() {

		if(null == this._textFieldTwo) {

			this._textFieldTwo= new JTextFieldGiga();
			this._textFieldTwo.setDocument(new TextFieldSize(50));
			this._textFieldTwo.setLabelComponent(this.getLblDoorTwo());

		}

		return this._textFieldTwo;
	}

	/**
	 * Devuelve el jlabel con la etiqueta de la puerta 3
	 * @return JlabelGiga Label
	 */
	public JLabelGiga getLblDoorThree() {
		if(null == this._lblDoorThree) {

			this._lblDoorThree = new JLabelGiga();
			this._lblDoorThree.setText(BundleUtil.getString("ipass.controller.label.door.3"));
		}

		return this._lblDoorThree;
	}

	/**
	 * Devuelve el textfield con el nombre de la puerta 3
	 * @return JTextFieldGiga textfield
	 */
	public JTextFieldGiga getTextFieldDoorThree() {

		if(null == this._textFieldThree) {

			this._textFieldThree= new JTextFieldGiga();
			this._textFieldThree.setDocument(new TextFieldSize(50));
			this._textFieldThree.setLabelComponent(this.getLblDoorThree());

		}

		return this._textFieldThree;
	}

	/**
	 * Devuelve el jlabel con la etiqueta de la puerta 4
	 * @return JlabelGiga Label
	 */
	public JLabelGiga getLblDoorFour() {
		if(null == this._lblDoorFour) {

			this._lblDoorFour = new JLabelGiga();
			this._lblDoorFour.setText(BundleUtil.getString("ipass.controller.label.door.4"));
		}

		return this._lblDoorFour;
	}

	/**
	 * Devuelve el textfield con el nombre de la puerta 4
	 * @return JTextFieldGiga textfield
	 */
	public JTextFieldGiga getTextFieldDoorFour() {

		if(null == this._textFieldFour) {

			this._textFieldFour= new JTextFieldGiga();
			this._textFieldFour.setDocument(new TextFieldSize(50));
			this._textFieldFour.setLabelComponent(this.getLblDoorFour());

		}

		return this._textFieldFour;
	}

	/**
	 * Devuelve el text area
	 * @return JTextArea Area
	 */
	public JTextAreaGiga getTextAreaDescription() {

		if(null == this._textAreaDescription) {

			this._textAreaDescription = new JTextAreaGiga();
			this._textAreaDescription.setDocument(new TextFieldSize(255));
		}

		return this._textAreaDescription;
	}

	/**
	 * Metodo que devuelve el panel con los botones save y cancel
	 * @return JPanel Panel
	 */
	public JPanelSaveCancelGiga getPanelSaveCancelGiga(){

		if(null==this._panelSaveCancelGiga){
			this._panelSaveCancelGiga = new JPanelSaveCancelGiga();

			// Save and cancel share the form's single control, so it tells the two apart by event
			// source or command, not by listener instance.
			this._panelSaveCancelGiga.getButtonCancel().addActionListener(this.getControllerAddFormControl());
			this._panelSaveCancelGiga.getButtonSave().addActionListener(this.getControllerAddFormControl());

		}
		return this._panelSaveCancelGiga;
	}

	/**
	 * Devuelve el controlador de eventos
	 * @return ControllerAddFormControl Controlador
	 */
	public ControllerAddFormControl getControllerAddFormControl(){
		if(null==this._controllerAddFormControl){
			// The frame must be a MainFrame or the cast throws ClassCastException. One instance
			// listens to the radios, the model combo and both save/cancel buttons, so it is built
			// lazily and reused.
			this._controllerAddFormControl = new ControllerAddFormControl(this._dialog, (MainFrame)this._frame);
		}
		return this._controllerAddFormControl;
	}



}
