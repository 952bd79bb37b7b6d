/*
 * Shows a fixed-size modal dialog with a user-number field, a password field and a save/cancel
 * button pair. Lazy getters build each component once and hand back the same instance afterwards.
 * The constructor runs init, which places the info panel and then the button panel. Building the
 * button panel also creates the one SwitchDoorUserControl that listens to both buttons. The
 * DoorsDetails given to the constructor is only stored and returned by getDoorsDetails; the
 * no-argument constructor used by main leaves it null.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JPasswordFieldGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.SwitchDoorUserControl;
import com.brivonix.giga.gui.om.DoorsDetails;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class SwitchDoorUserDialog extends JDialog {
	private static final long serialVersionUID = -1523839834040839964L;

	private JPanel _infoSwitchDoor = null;
	private JLabelTitleGiga _titleSwitchDoor = null;
	private JLabelGiga _labelIdUser = null;
	private JTextFieldGiga _fieldIdUser = null;
	private JLabelGiga _labelPasswordUser = null;
	private JPasswordFieldGiga _fieldPasswordUser = null;
	private JPanelSaveCancelGiga _panelSaveCancelGiga = null;
	private SwitchDoorUserControl _switchDoorUserControl = null;
	
	private DoorsDetails _doorsDetails = null;
	
	/**
	 * Uses the no-argument constructor, so getDoorsDetails returns null; setVisible blocks here
	 * until the dialog closes, because init makes the dialog modal.
	 */
	public static void main(String[] args) {
		SwitchDoorUserDialog user = new SwitchDoorUserDialog();
		user.setVisible(true);
	}
	
	public SwitchDoorUserDialog() {
		init();
	}
	
	public SwitchDoorUserDialog(DoorsDetails doorsDetails) {
		_doorsDetails = doorsDetails;
		init();
	}
	
	private void init() {
		
		setSize(380, 270);
		setResizable(false);
		setModal(true);
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		setTitle(BundleUtil.getString("ipass.om.title.switch.door"));
		setLocationRelativeTo(rootPane);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		setLayout(new GridBagLayout());
		
		GridBagConstraints gbc = new GridBagConstraints();
		
		//Default parameters for gbc
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The same constraints object is reused for the button panel below, and only insets,
		// gridheight, gridy and gridx change there, so that panel also gets fill BOTH, gridwidth
		// 2, weightx 2 and weighty 0.5.
		gbc.gridwidth = 2;
		gbc.weightx = 2;
		gbc.weighty = 0.5;
		gbc.insets = new Insets(20, 20, 0, 20);
		gbc.fill = GridBagConstraints.BOTH;
		
		//Add info panel
		add(getInfoSwitchDoor(), gbc);
		
		//Change default parameters
		gbc.insets = new Insets(20, 20, 20, 20);
		// The button panel starts at column 1, row 1, under the info panel, and spans four rows
		// from there.
		gbc.gridheight = 4;
		gbc.gridy = 1;
		gbc.gridx = 1;
		
		//add button panel
		add(getPanelSaveCancelGiga(), gbc);
		
		
	}

	/**
	 * On first call builds a two-column grid: the title in row 0, the user-number label and field
	 * in row 1, and the password label and field in row 2; later calls return the same panel.
	 */
	public JPanel getInfoSwitchDoor() {
		if(_infoSwitchDoor == null) {
			_infoSwitchDoor = new JPanel();
			_infoSwitchDoor.setLayout(new GridBagLayout());
			_infoSwitchDoor.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_infoSwitchDoor.setOpaque(true);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.insets = new Insets(10, 10, 10, 0);
			gbc.anchor = GridBagConstraints.LINE_START;
			_infoSwitchDoor.add(getTitleSwitchDoor(), gbc);
			
			gbc.insets = new Insets(0, 10, 0, 0);
			gbc.gridy = 1;
			// Every cell from here on fills its area, while the title, added before this line,
			// keeps its natural size at the line start.
			gbc.fill = GridBagConstraints.BOTH;
			_infoSwitchDoor.add(getLabelIdUser(), gbc);
			
			gbc.gridx = 1;
			// Only the field column gets horizontal weight, so extra width goes to the inputs and
			// not to the labels.
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 0, 10);
			_infoSwitchDoor.add(getFieldIdUser(), gbc);
			
			gbc.insets = new Insets(10, 10, 10, 0);
			gbc.gridy = 2;
			gbc.gridx = 0;
			// Resets the weight to 0 for the label column, since the value 1 set for the field
			// above would otherwise carry over to this label.
			gbc.weightx = 0;
			_infoSwitchDoor.add(getLabelPasswordUser(), gbc);
			
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.insets = new Insets(10, 0, 10, 10);
			_infoSwitchDoor.add(getFieldPasswordUser(), gbc);
			
		}
		return _infoSwitchDoor;
	}

	public JLabelTitleGiga getTitleSwitchDoor() {
		if(_titleSwitchDoor == null) {
			_titleSwitchDoor = new JLabelTitleGiga();
			_titleSwitchDoor.setText("ABRIR PORTA");
		}
		return _titleSwitchDoor;
	}

	public JLabelGiga getLabelIdUser() {
		if(_labelIdUser == null) {
			_labelIdUser = new JLabelGiga();
			_labelIdUser.setText("NÚMERO DO USUÁRIO");
		}
		return _labelIdUser;
	}

	public JTextFieldGiga getFieldIdUser() {
		if(_fieldIdUser == null) {
			_fieldIdUser = new JTextFieldGiga();
			// Calls the label getter, so the same label instance that goes into the info panel is
			// linked here, whichever getter runs first.
			_fieldIdUser.setLabelComponent(getLabelIdUser());
		}
		return _fieldIdUser;
	}

	public JLabelGiga getLabelPasswordUser() {
		if(_labelPasswordUser == null) {
			_labelPasswordUser = new JLabelGiga();
			_labelPasswordUser.setText("SENHA");
		}
		return _labelPasswordUser;
	}

	public JPasswordFieldGiga getFieldPasswordUser() {
		if(_fieldPasswordUser == null) {
			_fieldPasswordUser = new JPasswordFieldGiga();
			// The document is replaced with a TextFieldSize built with 4 before the label is
			// linked.
			_fieldPasswordUser.setDocument(new TextFieldSize(4));
			_fieldPasswordUser.setLabelComponent(getLabelPasswordUser());
		}
		return _fieldPasswordUser;
	}

	public JPanelSaveCancelGiga getPanelSaveCancelGiga() {
		if(_panelSaveCancelGiga == null) {
			_panelSaveCancelGiga = new JPanelSaveCancelGiga();
			_panelSaveCancelGiga.getButtonSave().setText("ABRIR PORTA");
			// Both buttons register the same control, because getSwitchDoorUserControl caches the
			// first instance it creates.
			_panelSaveCancelGiga.getButtonSave().addActionListener(getSwitchDoorUserControl());
			_panelSaveCancelGiga.getButtonCancel().addActionListener(getSwitchDoorUserControl());
		}
		return _panelSaveCancelGiga;
	}

	public DoorsDetails getDoorsDetails() {
		return _doorsDetails;
	}
	
	public SwitchDoorUserControl getSwitchDoorUserControl() {
		if (_switchDoorUserControl == null) {
			// Passes this dialog to the control; the control is created once and shared by the
			// save and cancel buttons.
			_switchDoorUserControl = new SwitchDoorUserControl(this);
		}
		return _switchDoorUserControl;
	}

}
