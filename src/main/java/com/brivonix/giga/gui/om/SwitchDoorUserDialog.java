/*
 * Builds a modal dialog that asks for a user number and a password, with a button panel
 * underneath. Each component is created lazily by its getter and cached in a field, so `init` and
 * the panel builders always get back the same instances. Both the save button and the cancel
 * button send their action events to one `SwitchDoorUserControl`, which is created with a
 * reference to this dialog. The `DoorsDetails` given to the one-argument constructor is only
 * stored and handed out by `getDoorsDetails`. With the no-argument constructor, which `main` uses,
 * that value stays null.
 */
package com.brivonix.giga.gui.om;

import com.brivonix.giga.custom.ui.JIntegerPasswordFieldGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.om.control.SwitchDoorUserControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class SwitchDoorUserDialog extends JDialog  {


	private static final long serialVersionUID = -1523839834040839964L;

	

	private JPanel						_infoSwitchDoor = null;
	
	private JLabelTitleGiga				_titleSwitchDoor = null;
	
	private JLabelGiga					_labelIdUser = null;
	
	private JTextFieldGiga				_fieldIdUser = null;
	
	private JLabelGiga					_labelPasswordUser = null;
	
	private JIntegerPasswordFieldGiga	_fieldPasswordUser = null;	
	
	private JPanelSaveCancelGiga 		_panelSaveCancelGiga = null;
	
	/**
	 * A single controller instance, created on first request, that listens to both buttons of the
	 * save/cancel panel.
	 */
	private SwitchDoorUserControl 		_switchDoorUserControl = null;
	
	/**
	 * Set only by the one-argument constructor, so it is null when the dialog comes from the
	 * default constructor or from `main`.
	 */
	private DoorsDetails 				_doorsDetails = null;
	

	/**
	 * Opens the dialog standalone, without a `DoorsDetails`, so anything the controller reads
	 * through `getDoorsDetails` is null here.
	 */
	public static void main(String[] args) {

		
		SwitchDoorUserDialog user = new SwitchDoorUserDialog();
		user.setVisible(true);
	}
	
	public SwitchDoorUserDialog() {
		
		this.init();
	}
	
	public SwitchDoorUserDialog (DoorsDetails doorsDetails) {
		
		_doorsDetails = doorsDetails;
		
		this.init();
	}
	
	/**
	 * The size is set before `setLocationRelativeTo`, so positioning uses the final 380x270 size.
	 * The root pane is not showing at this point, and Swing then centres the dialog on the screen.
	 */
	private void init() {
		
		this.setSize(380, 270);
		this.setResizable(false);
		this.setModal(true);
		this.getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		this.setTitle(BundleUtil.getString("ipass.om.title.switch.door"));
		this.setLocationRelativeTo(this.rootPane);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setLayout(new GridBagLayout());
		
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.weightx = 2;
		gbc.weighty = 0.5;
		gbc.insets = new Insets(20, 20, 0, 20);
		gbc.fill = GridBagConstraints.BOTH;
		// Row 0 holds the info panel across two columns with `fill` set to BOTH, so it takes up
		// the width and part of the height.
		add(this.getInfoSwitchDoor(), gbc);
		
		// The same constraints object is reused, so `gridwidth` 2, `weightx` 2, `weighty` 0.5 and
		// `fill` BOTH carry over. The button panel starts at column 1 of row 1 and spans four
		// rows.
		gbc.insets = new Insets(20, 20, 20, 20);
		gbc.gridheight = 4;
		gbc.gridy = 1;
		gbc.gridx = 1;
		add(this.getPanelSaveCancelGiga(), gbc);
		
	}
	
	/**
	 * Lays out a three-row grid: the title in row 0, then the user number row and the password
	 * row. Labels sit in column 0, and the fields sit in column 1 with `weightx` 1 so they take
	 * the extra width.
	 */
	public JPanel getInfoSwitchDoor () {
		
		if (_infoSwitchDoor == null) {
			
			_infoSwitchDoor = new JPanel();
			_infoSwitchDoor.setLayout(new GridBagLayout());
			_infoSwitchDoor.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_infoSwitchDoor.setOpaque(true);
			
			GridBagConstraints gbc = new GridBagConstraints();
			
			
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.insets = new Insets(10, 10, 10, 0);
			gbc.anchor = GridBagConstraints.WEST;
			_infoSwitchDoor.add(this.getTitleSwitchDoor(), gbc);
			
			gbc.insets = new Insets(0, 10, 0, 0);
			gbc.gridy = 1;
			// `fill` BOTH is set only after the title is added, so the title keeps its natural
			// size. Every later component stretches, because the constraints object is never
			// reset.
			gbc.fill = GridBagConstraints.BOTH;
			_infoSwitchDoor.add(this.getLabelIdUser(), gbc);
			
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 0, 10);
			_infoSwitchDoor.add(this.getFieldIdUser(), gbc);
			
			gbc.insets = new Insets(10, 10, 10, 0);
			gbc.gridy = 2;
			gbc.gridx = 0;
			// `weightx` goes back to 0 so the label column does not compete with the field column
			// for extra width.
			gbc.weightx = 0;
			_infoSwitchDoor.add(this.getLabelPasswordUser(), gbc);
			
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.insets = new Insets(10, 0 , 10, 10);
			_infoSwitchDoor.add(this.getFieldPasswordUser(), gbc);
			

		}
		
		return _infoSwitchDoor;
	}
	
	public JLabelTitleGiga getTitleSwitchDoor () {
		
		if (_titleSwitchDoor == null) {
			
			_titleSwitchDoor = new JLabelTitleGiga();
			_titleSwitchDoor.setText("ABRIR PORTA");
		}
		
		return _titleSwitchDoor;
	}
	
	public JLabelGiga getLabelIdUser () {
		
		if (_labelIdUser == null) {
			
			_labelIdUser = new JLabelGiga();
			_labelIdUser.setText("N\u00daMERO DO USU\u00c1RIO");
		}
		
		return _labelIdUser;
	}
	
	/**
	 * The field is linked to the label returned by `getLabelIdUser`. This is the same cached
	 * instance that `getInfoSwitchDoor` adds, so both share one label object whichever getter runs
	 * first.
	 */
	public JTextFieldGiga getFieldIdUser() {
		
		if (_fieldIdUser == null) {
			
			_fieldIdUser = new JTextFieldGiga();
			_fieldIdUser.setLabelComponent(this.getLabelIdUser());
		}
		
		return _fieldIdUser;
	}
	
	public JLabelGiga getLabelPasswordUser () {
		
		if (_labelPasswordUser == null) {
			
			_labelPasswordUser = new JLabelGiga();
			_labelPasswordUser.setText("SENHA");
		}
		
		return _labelPasswordUser;
	}
	
	public JIntegerPasswordFieldGiga getFieldPasswordUser () {
		
		if (_fieldPasswordUser == null) {
			
			_fieldPasswordUser = new JIntegerPasswordFieldGiga();
			_fieldPasswordUser.setLabelComponent(this.getLabelPasswordUser());
			
			// The field's document is replaced right after creation with a `TextFieldSize` built
			// with 4. Any document behaviour therefore comes from that class, not from the field's
			// default document.
			_fieldPasswordUser.setDocument(new TextFieldSize(4));
		}
		
		return _fieldPasswordUser;
	}
	
	
	/**
	 * The save button's text is replaced with the dialog's action title. Both buttons register the
	 * same listener from `getSwitchDoorUserControl`, so that one object receives the events of
	 * both buttons.
	 */
	public JPanelSaveCancelGiga getPanelSaveCancelGiga () {
		
		if (_panelSaveCancelGiga == null) {
			
			_panelSaveCancelGiga = new JPanelSaveCancelGiga();
			_panelSaveCancelGiga.getButtonSave().setText("ABRIR PORTA");
			_panelSaveCancelGiga.getButtonSave().addActionListener(this.getSwitchDoorUserControl());
			_panelSaveCancelGiga.getButtonCancel().addActionListener(this.getSwitchDoorUserControl());
		}
		
		return _panelSaveCancelGiga;
		
	}
	
	
	public DoorsDetails getDoorsDetails() {
		return _doorsDetails;
	}

	
	/**
	 * The controller is built with this dialog, which lets it reach the fields and
	 * `getDoorsDetails`. It is created the first time the button panel is built.
	 */
	public SwitchDoorUserControl getSwitchDoorUserControl () {
		
		if (_switchDoorUserControl == null) {
			
			_switchDoorUserControl = new SwitchDoorUserControl(this);
		}
		
		return _switchDoorUserControl;
	}
}
