/*
 * Builds a fixed-size modal window where the user picks an access profile from a combo box and
 * then either starts the sync or cancels. The constructor sets the window options and then calls
 * init, which places the form panel above the button panel. Each component is created by its
 * getter on first call and reused after that. Both buttons report to one
 * SyncAccessProfileDialogControl, which is built with this dialog and so can reach its public
 * getters.
 */
package com.brivonix.giga.gui.menu.synchronize;

import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.synchronize.control.SyncAccessProfileDialogControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SyncAccessProfileDialog extends JDialog {
	
	private static final long serialVersionUID = 4161786504819225230L;

	// painel do formulário
	private JPanel _panelSyncAccessProfile = null;
	private JLabelTitleGiga _titleSyncAccessProfile = null;
	private JLabelGiga _labelAccessProfile = null;
	private JComboBoxGiga _comboAccessProfile = null;
	private JPanelSaveCancelGiga _saveCancelGiga = null;
	
	// controller do formulário
	private SyncAccessProfileDialogControl _syncAccessProfileDialogControl = null;
	
	// referência do frame pai
	private JFrame _frame = null;
	
	public SyncAccessProfileDialog(JFrame frame) {
		super(frame);
		
		// Kept separately so getFrame can hand the parent back typed as JFrame.
		_frame = frame;
		
		// definimos o texto do titulo do dialog
		setTitle(BundleUtil.getString("ipass.sync.access.profile.title"));
		
		// opções gerais para dialog
		setSize(569, 240);
		// Placed after setSize so the window is centred on the screen at its final 569 x 240 size;
		// the null argument centres it on the screen, not on the parent.
		setLocationRelativeTo(null);
		// Once the dialog is shown with setVisible(true), the caller's thread blocks until the
		// dialog is closed.
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		// Builds and adds every child component; their getters create them here on first use.
		init();
	}
	
	/**
	 * método responsável por adicionar os componentes visuais do form à dialog
	 */
	private void init() {
		setLayout(new GridBagLayout());
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		
		GridBagConstraints cons = new GridBagConstraints();
		cons.fill = GridBagConstraints.BOTH;
		cons.gridx = 0;
		cons.gridy = 0;
		// Column 0 gets all the spare width, so both rows stretch across the dialog; weighty stays
		// 0 in every cell, so spare height is left around the grid and no row receives it.
		cons.weightx = 1;
		cons.insets = new Insets(20, 20, 20, 20);
		add(getPanelSyncController(), cons);
		
		cons.gridy = 1;
		cons.weightx = 0;
		// The top inset is 0 because the form panel's 20-pixel bottom inset already separates the
		// two rows.
		cons.insets = new Insets(0, 20, 20, 20);
		add(getSaveCancelGiga(), cons);
	}
	
	public JPanel getPanelSyncController() {
		if(_panelSyncAccessProfile == null) {
			_panelSyncAccessProfile = new JPanel();
			_panelSyncAccessProfile.setLayout(new GridBagLayout());
			_panelSyncAccessProfile.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints cons = new GridBagConstraints();
			cons.fill = GridBagConstraints.BOTH;
			cons.gridx = 0;
			cons.gridy = 0;
			// The title spans both columns of the label and combo row below it.
			cons.gridwidth = 2;
			cons.insets = new Insets(10, 10, 0, 10);
			_panelSyncAccessProfile.add(getTitleSyncController(), cons);
			
			// Spare width is split 0.1 to 0.9 between the label and combo columns, so 100 extra
			// pixels gives about 10 to the label and 90 to the combo; gridx is still 0, so the
			// label lands in the first column.
			cons.weightx = 0.1;
			cons.gridwidth = 1;
			cons.gridy = 1;
			cons.insets = new Insets(10, 10, 10, 0);
			_panelSyncAccessProfile.add(getLabelAccessProfile(), cons);
			
			cons.weightx = 0.9;
			cons.gridx = 1;
			cons.insets = new Insets(10, 0, 10, 10);
			_panelSyncAccessProfile.add(getComboAccessProfile(), cons);
		}
		
		return _panelSyncAccessProfile;
	}
	
	public JLabelTitleGiga getTitleSyncController() {
		if(_titleSyncAccessProfile == null) {
			_titleSyncAccessProfile = new JLabelTitleGiga();
			_titleSyncAccessProfile.setText(BundleUtil.getString("ipass.sync.access.profile.title"));
		}
		
		return _titleSyncAccessProfile;
	}
	
	public JLabelGiga getLabelAccessProfile() {
		if(_labelAccessProfile == null) {
			_labelAccessProfile = new JLabelGiga();
			_labelAccessProfile.setText(BundleUtil.getString("ipass.sync.access.profile.label.controller"));
		}
		
		return _labelAccessProfile;
	}
	
	public JComboBoxGiga getComboAccessProfile() {
		if(_comboAccessProfile == null) {
			_comboAccessProfile = new JComboBoxGiga();
			// getLabelAccessProfile returns the cached label, so the combo is tied to the same
			// instance already placed in the panel.
			_comboAccessProfile.setLabelComponent(getLabelAccessProfile());
		}
		
		return _comboAccessProfile;
	}
	
	public JPanelSaveCancelGiga getSaveCancelGiga() {
		if(_saveCancelGiga == null) {
			_saveCancelGiga = new JPanelSaveCancelGiga();
			_saveCancelGiga.getButtonSave().setText(BundleUtil.getString("ipass.sync.access.profile.button.sync"));
		
			// Both calls return the same lazily created control, so one object receives the action
			// events of both save and cancel.
			_saveCancelGiga.getButtonSave().addActionListener(getSyncAccessProfileDialogControl());
			_saveCancelGiga.getButtonCancel().addActionListener(getSyncAccessProfileDialogControl());
		}
		
		return _saveCancelGiga;
	}
	
	public SyncAccessProfileDialogControl getSyncAccessProfileDialogControl() {
		if(_syncAccessProfileDialogControl == null) 
			_syncAccessProfileDialogControl = new SyncAccessProfileDialogControl(this);
		return _syncAccessProfileDialogControl;
	}

	public JFrame getFrame() {
		return _frame;
	}
}
