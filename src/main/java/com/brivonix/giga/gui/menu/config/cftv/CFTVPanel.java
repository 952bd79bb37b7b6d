package com.brivonix.giga.gui.menu.config.cftv;

import com.brivonix.giga.custom.ui.IntegerJTextFieldGiga;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPasswordFieldGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.config.cftv.control.CFTVPanelControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Painel/Tela de camera CFTV integradas a aplicação iPass
 *   
 */
public class CFTVPanel extends JPanel{

	private static final long serialVersionUID = 90266896527238427L;
	
	/** Dialog principal */
	private CFTVDialog _dialog = null;
	
	/** label porta  */
	private JLabelGiga _labelDoor = null;
	
	/** label Cam  Title */
	private JLabelTitleGiga _labelCamTitle = null;
	
	/** label Cam IP */
	private JLabelGiga _labelAddress  = null;
	
	/** label porta  */
	private JLabelGiga _labelDoorNumber = null;
	
	/** Label Usuario da Camera */
	private JLabelGiga _labelUser =  null;
	
	/** Label senha do USuario da Camera */
	private JLabelGiga _labelPassword =  null;
	
	/** Label canal da camera */
	private JLabelGiga _labelChannel = null;
	
	/** Campo de input do IP da Camera */
	private JTextFieldGiga _fieldAddress = null;
	
	/** Campo de input do número da porta da Camera */
	private IntegerJTextFieldGiga _fieldDoorNumber = null;
	
	/** Campo de input de usuario da Camera */
	private JTextFieldGiga _fieldUser = null;
	
	/** Campo de input de senha de usuario */
	private JPasswordFieldGiga _fieldPassword = null;
	
	/** Combo com os nomes das Portas */
	private JComboBoxGiga _comboDoorsNames = null;
	
	/** Combo com os canais da CAM */
	private JComboBoxGiga _comboChannel = null;
	
	/** Painel de atributos da Camera */
	private JPanel _panelCam = null;
	
	/** Painel de Botões */
	private JPanel _panelButtons = null;

	/** Botão de cancelamento */
	private JButtonGiga _buttonCancel = null;
	
	/** Botão de save */
	private JButtonGiga _buttonSave = null;
	
	/** Botão apply */
	private JButtonGiga _buttonApply = null;
	
	/** Controller da tela Painel principal da tela */
	private CFTVPanelControl _cftvPanelControl = null;
	
	
	public CFTVPanel(CFTVDialog dialog){
		this._dialog = dialog;
		// The components are built before the controller, so they exist when it is constructed.
		initialize();
		getCftvPanelControl();
	}
	
	/**
	 * Inicialização da tela
	 */
	private void initialize(){
		this.setBackground(GigaContantsUI.BACKGROUND);
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// Every cell fills its area, and weighty 1 gives each row an equal share of extra height.
		// The one constraints object is reused, so each later cell changes only what differs.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.1;
		gbc.weighty = 1;
		gbc.insets = new Insets(20, 20, 20, 0);
		this.add(getLabelDoor(), gbc);
		gbc.gridx = 1;
		// Row 0 splits extra width 10/90 between the door label and its combo.
		gbc.weightx = 0.9;
		gbc.insets = new Insets(20, 0, 20, 20);
		this.add(getComboDoorsNames(), gbc);
		gbc.gridx = 0;
		gbc.gridy = 1;
		// gridwidth 2 also carries over to the button row below. Resetting it would confine the
		// buttons to column 0.
		gbc.gridwidth = 2;
		gbc.insets = new Insets(0, 20, 20, 20);
		this.add(getPanelCam(), gbc);
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.insets = new Insets(0, 20, 20, 12);
		this.add(getPanelButtons(), gbc);
	}
	
	/**
	 * Painel de atributos da Camera e seus configurações de conexão
	 */
	private JPanel getPanelCam(){
		// Built once and cached, so repeated calls return the same panel.
		if(_panelCam == null){
			_panelCam = new JPanel();
			_panelCam.setLayout(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weighty = 1;
			gbc.insets = new Insets(10, 10, 10, 0);
			// The title takes only column 0, and weightx is still the default 0 until row 1 sets
			// it.
			_panelCam.add(getLabelCamTitle(), gbc);
			// Each following row uses the same pattern: label in column 0 at weight 0.1 with left
			// inset 10, and field in column 1 at weight 0.9 with right inset 10.
			gbc.gridy = 1;
			gbc.insets = new Insets(0, 10, 10, 0);
			gbc.weightx = 0.1;
			_panelCam.add(getLabelAddress(), gbc);
			gbc.gridx = 1;
			gbc.insets = new Insets(0, 0, 10, 10);
			gbc.weightx = 0.9;
			_panelCam.add(getFieldAddress(), gbc);
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.insets = new Insets(0, 10, 10, 0);
			gbc.weightx = 0.1;
			_panelCam.add(getLabelDoorNumber(), gbc);
			gbc.gridx = 1;
			gbc.insets = new Insets(0, 0, 10, 10);
			gbc.weightx = 0.9;
			_panelCam.add(getFieldDoorNumber(), gbc);
			gbc.gridx = 0;
			gbc.gridy = 3;
			gbc.insets = new Insets(0, 10, 10, 0);
			gbc.weightx = 0.1;
			_panelCam.add(getLabelUser(), gbc);
			gbc.gridx = 1;
			gbc.insets = new Insets(0, 0, 10, 10);
			gbc.weightx = 0.9;
			_panelCam.add(getFieldUser(), gbc);
			gbc.gridx = 0;
			gbc.gridy = 4;
			gbc.insets = new Insets(0, 10, 10, 0);
			gbc.weightx = 0.1;
			_panelCam.add(getLabelPassword(), gbc);
			gbc.gridx = 1;
			gbc.insets = new Insets(0, 0, 10, 10);
			gbc.weightx = 0.9;
			_panelCam.add(getFieldPassword(), gbc);
			gbc.gridx = 0;
			gbc.gridy = 5;
			gbc.insets = new Insets(0, 10, 10, 0);
			gbc.weightx = 0.1;
			_panelCam.add(getLabelChannel(), gbc);
			gbc.gridx = 1;
			gbc.insets = new Insets(0, 0, 10, 10);
			gbc.weightx = 0.9;
			_panelCam.add(getComboChannel(), gbc);
		}
		return _panelCam;
	}
	
	/**
	 * Retorna o Tilulo da Label "Endereço"
	 */
	public JLabelGiga getLabelAddress(){
		// The getters create their component on first call and cache it, so layout code and
		// controller share one instance.
		if(_labelAddress == null){
			_labelAddress = new JLabelGiga(BundleUtil.getString("ipass.cftv.label.address"));
		}
		return _labelAddress;
	}

	/**
	 * @return the _labelCamTitle
	 */
	public JLabelTitleGiga getLabelCamTitle() {
		if(_labelCamTitle == null){
			_labelCamTitle = new JLabelTitleGiga(BundleUtil.getString("ipass.cftv.label.cam"));
		}
		return _labelCamTitle;
	}

	/**
	 * Retorna o Tilulo da Label "Canal"
	 */
	public JLabelGiga getLabelChannel(){
		if(_labelChannel == null){
			_labelChannel = new JLabelGiga(BundleUtil.getString("ipass.cftv.label.channel"));
		}
		return _labelChannel;
	}

	/**
	 * Retorna o Tilulo da Label "Nome da Porta"
	 */
	public JLabelGiga getLabelDoor(){
		if(_labelDoor == null){
			_labelDoor = new JLabelGiga(BundleUtil.getString("ipass.cftv.label.door"));
		}
		return _labelDoor;
	}
	
	/**
	 * Retorna o Tilulo da Label "Porta"
	 */
	public JLabelGiga getLabelDoorNumber(){
		if(_labelDoorNumber == null){
			_labelDoorNumber = new JLabelGiga(BundleUtil.getString("ipass.cftv.label.door"));
		}
		return _labelDoorNumber;
	}

	/**
	 * Retorna o Tilulo da Label "Senha"
	 */
	public JLabelGiga getLabelPassword(){
		if(_labelPassword == null){
			_labelPassword = new JLabelGiga(BundleUtil.getString("ipass.cftv.label.password"));
		}
		return _labelPassword;
	}

	/**
	 * Retorna o Tilulo da Label "Usuário"
	 */
	public JLabelGiga getLabelUser(){
		if(_labelUser == null){
			_labelUser = new JLabelGiga(BundleUtil.getString("ipass.cftv.label.user"));
		}
		return _labelUser;
	}

	/**
	 * Retorna Campo de input do ip da camera
	 */
	public JTextFieldGiga getFieldAddress(){
		if(_fieldAddress == null){
			_fieldAddress = new JTextFieldGiga();
		}
		return _fieldAddress;
	}

	/**
	 * Retorna Campo de input de porta da camera
	 */
	public IntegerJTextFieldGiga getFieldDoorNumber(){
		if(_fieldDoorNumber == null){
			_fieldDoorNumber = new IntegerJTextFieldGiga();
		}
		return _fieldDoorNumber;
	}

	/**
	 * Retorna Campo de input de senha de usuario
	 */
	public JPasswordFieldGiga getFieldPassword(){
		if(_fieldPassword == null){
			_fieldPassword = new JPasswordFieldGiga();
		}
		return _fieldPassword;
	}

	/**
	 * Retorna Campo de input de nome de usuario
	 */
	public JTextFieldGiga getFieldUser(){
		if(_fieldUser == null){
			_fieldUser = new JTextFieldGiga();
		}
		return _fieldUser;
	}

	/**
	 * Retorna Combo de nomes das portas do iPass
	 */
	public JComboBoxGiga getComboDoorsNames(){
		if(_comboDoorsNames == null){
			_comboDoorsNames = new JComboBoxGiga();
		}
		return _comboDoorsNames;
	}

	/**
	 * Retorna Combo com os canais da Camera
	 */
	public JComboBoxGiga getComboChannel(){
		if(_comboChannel == null){
			_comboChannel = new JComboBoxGiga();
		}
		return _comboChannel;
	}

	/**
	 * Retorna Botão Apply, utilizar para aplicar os dados e manter na tela
	 */
	public JButtonGiga getButtonApply(){
		if(_buttonApply == null){
			_buttonApply = new JButtonGiga(BundleUtil.getString("ipass.cftv.btn.apply"));
			// Listeners receive this string through getActionCommand, so renaming it changes the
			// value they compare.
			_buttonApply.setActionCommand("APPLY");
			_buttonApply.setFont(GigaContantsUI.FONT_BUTTON_14);
			// All three buttons share 155 x 50. At that size three buttons plus default FlowLayout
			// gaps take 3 × 155 + 4 × 5 = 485 pixels, which must fit the 600-wide dialog.
			_buttonApply.setPreferredSize(new Dimension(155, 50));
			_buttonApply.setMinimumSize(new Dimension(155, 50));
		}
		return _buttonApply;
	}

	/**
	 * Retorna Botão Cancel, utilizar para fechar a tela, sem alterar a configuração.
	 */
	public JButtonGiga getButtonCancel(){
		if(_buttonCancel == null){
			_buttonCancel = new JButtonGiga(BundleUtil.getString("ipass.cftv.btn.cancel"));
			_buttonCancel.setActionCommand("CANCEL");
			_buttonCancel.setFont(GigaContantsUI.FONT_BUTTON_14);
			_buttonCancel.setPreferredSize(new Dimension(155, 50));
			_buttonCancel.setMinimumSize(new Dimension(155, 50));
		}
		return _buttonCancel;
	}

	/**
	 * Retorna Botão Save, deve salvar e aplicar os dados no iPass Giga
	 */
	public JButtonGiga getButtonSave(){
		if(_buttonSave == null){
			_buttonSave = new JButtonGiga(BundleUtil.getString("ipass.cftv.btn.save"));
			_buttonSave.setActionCommand("SAVE");
			_buttonSave.setFont(GigaContantsUI.FONT_BUTTON_14);
			_buttonSave.setPreferredSize(new Dimension(155, 50));
			_buttonSave.setMinimumSize(new Dimension(155, 50));
		}
		return _buttonSave;
	}
	
	/**
	 * @return Painel dos botões da tela
	 */
	private JPanel getPanelButtons(){
		if(_panelButtons == null){
			_panelButtons = new JPanel();
			// Right-aligned row. The add order puts Apply, Cancel and Save from left to right.
			_panelButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
			_panelButtons.setBackground(GigaContantsUI.BACKGROUND);
			_panelButtons.add(getButtonApply());
			_panelButtons.add(getButtonCancel());
			_panelButtons.add(getButtonSave());
		}
		return _panelButtons;
	}

	/**
	 * @return the _cftvPanelControl
	 */
	public CFTVPanelControl getCftvPanelControl() {
		// Created once per panel. Later calls return the same controller.
		if(_cftvPanelControl == null){
			_cftvPanelControl = new CFTVPanelControl(this, _dialog);
		}
		return _cftvPanelControl;
	}
	
	
}
