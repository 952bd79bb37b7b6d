/*
 * Builds a modal dialog whose content depends on the action command of the button passed in. One
 * command shows the controller sync panel with its title; another shows the hierarchy sync panel.
 * Each panel comes from a lazily created control that receives this dialog. Making the dialog
 * visible is left to the caller.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.gui.control.ControlSyncController;
import com.brivonix.giga.gui.control.ControlSyncHierarchy;
import com.brivonix.gigautil.util.BundleUtil;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Dialog for synchronize of Controller/Hierarchy.
 */
public class SyncDialog extends JDialog {
	
	private static final long serialVersionUID = 8763458687225359320L;
	private JButton _button = null;
	
	private ControlSyncController _controlSyncController = null;
	private ControlSyncHierarchy _controlSyncHierarchy = null;
	
	public SyncDialog(JFrame jFrame, JButton button) {
		super(jFrame);
		this._button = button;
		// Runs after _button is assigned, because initialize reads that button's action command.
		initialize();
		
		setSize(500, 110);
		setResizable(false);
		setLocationRelativeTo(jFrame);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setModal(true);
	}
	
	private void initialize() {
		// Only these two exact commands are handled; any other command adds no panel and leaves
		// the title unset.
		if (_button.getActionCommand().equals("fer_sinc_controladora")) {
			this.setTitle(BundleUtil.getString("ipass.menu.sync.controller"));
			add(getControlSyncController().getPanelSyncController());
		} else if (_button.getActionCommand().equals("fer_sinc_hierarquia")) {
			this.setTitle(BundleUtil.getString("ipass.menu.sync.hierarchy"));
			add(getControlSyncHierarchy().getPanelSyncHierarchy());
		}
	}
	
	private ControlSyncController getControlSyncController() {
		if (_controlSyncController == null) {
			_controlSyncController = new ControlSyncController(this);
		}
		return _controlSyncController;
	}
	
	private ControlSyncHierarchy getControlSyncHierarchy() {
		if (_controlSyncHierarchy == null) {
			_controlSyncHierarchy = new ControlSyncHierarchy(this);
		}
		return _controlSyncHierarchy;
	}
}
