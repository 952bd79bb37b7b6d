/*
 * Shows a fixed-size modal window for choosing a controller from a combo box before a
 * synchronisation starts. Construction sets the title, size and close behaviour, and then init
 * places the form panel in row 0 and the save/cancel panel in row 1 of a GridBagLayout. Each child
 * comes from a getter that creates it on the first call and returns the cached instance
 * afterwards, so the layout code and the control object work on the same components. A single
 * SyncControllerDialogControl, created with this dialog, listens to both buttons.
 */
package com.brivonix.giga.gui.menu.synchronize;

import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.synchronize.control.SyncControllerDialogControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SyncControllerDialog extends JDialog {
	
	private static final long serialVersionUID = 208955542138673476L;
	
	// painel do formulário
	private JPanel _panelSyncController = null;
	private JLabelTitleGiga _titleSyncController = null;
	private JLabelGiga _labelController = null;
	private JComboBoxGiga _comboController = null;
	private JPanelSaveCancelGiga _saveCancelGiga = null;
	
	// controller do formulário
	private SyncControllerDialogControl _syncControllerDialogControl = null;
	
	// referência do frame pai
	private JFrame _frame = null;
	
	public SyncControllerDialog(JFrame frame) {
		super(frame);
		
		_frame = frame;
		
		// definimos o texto do titulo do dialog
		setTitle(BundleUtil.getString("ipass.sync.controller.title"));
		
		// opções gerais para dialog
		setSize(569, 240);
		// Runs after setSize so the window is centred on the screen at its final size; passing
		// null ignores where the parent is.
		setLocationRelativeTo(null);
		setModal(true);
		setResizable(false);
		// Closing from the title bar disposes the window instead of only hiding it.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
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
		// Row 1 has weight 0, so this row alone sets column 0's weight, and both panels fill the
		// full width; no cell has weighty, so extra height stays outside the grid.
		cons.weightx = 1;
		cons.insets = new Insets(20, 20, 20, 20);
		add(getPanelSyncController(), cons);
		
		cons.gridy = 1;
		cons.weightx = 0;
		cons.insets = new Insets(0, 20, 20, 20);
		add(getSaveCancelGiga(), cons);
	}
	
	public JPanel getPanelSyncController() {
		if(_panelSyncController == null) {
			_panelSyncController = new JPanel();
			_panelSyncController.setLayout(new GridBagLayout());
			_panelSyncController.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints cons = new GridBagConstraints();
			cons.fill = GridBagConstraints.BOTH;
			cons.gridx = 0;
			cons.gridy = 0;
			// Spanning two columns puts the title over both the label and the combo.
			cons.gridwidth = 2;
			cons.insets = new Insets(10, 10, 0, 10);
			_panelSyncController.add(getTitleSyncController(), cons);
			
			cons.weightx = 0.1;
			// Reset to 1 because cons is reused from the title row; gridx is still 0, so the label
			// goes in the first column.
			cons.gridwidth = 1;
			cons.gridy = 1;
			cons.insets = new Insets(10, 10, 10, 0);
			_panelSyncController.add(getLabelController(), cons);
			
			// With weights 0.1 and 0.9, spare width is split one to nine, so 50 extra pixels gives
			// the combo about 45.
			cons.weightx = 0.9;
			cons.gridx = 1;
			cons.insets = new Insets(10, 0, 10, 10);
			_panelSyncController.add(getComboController(), cons);
		}
		
		return _panelSyncController;
	}
	
	public JLabelTitleGiga getTitleSyncController() {
		if(_titleSyncController == null) {
			_titleSyncController = new JLabelTitleGiga();
			_titleSyncController.setText(BundleUtil.getString("ipass.sync.controller.title"));
		}
		
		return _titleSyncController;
	}
	
	public JLabelGiga getLabelController() {
		if(_labelController == null) {
			_labelController = new JLabelGiga();
			_labelController.setText(BundleUtil.getString("ipass.sync.controller.label.controller"));
		}
		
		return _labelController;
	}
	
	public JComboBoxGiga getComboController() {
		if(_comboController == null) {
			_comboController = new JComboBoxGiga();
			// getLabelController returns the cached label, so the combo is bound to the one
			// already in the panel.
			_comboController.setLabelComponent(getLabelController());
		}
		
		return _comboController;
	}
	
	public JPanelSaveCancelGiga getSaveCancelGiga() {
		if(_saveCancelGiga == null) {
			_saveCancelGiga = new JPanelSaveCancelGiga();
			_saveCancelGiga.getButtonSave().setText(BundleUtil.getString("ipass.sync.controller.button.sync"));
		
			// The getter is called twice but yields one control instance, and that instance then
			// receives the events of both buttons.
			_saveCancelGiga.getButtonSave().addActionListener(getSyncControllerDialogControl());
			_saveCancelGiga.getButtonCancel().addActionListener(getSyncControllerDialogControl());
		}
		
		return _saveCancelGiga;
	}
	
	/**
	 * Created with this dialog so the control can read its components through the public getters.
	 */
	public SyncControllerDialogControl getSyncControllerDialogControl() {
		if(_syncControllerDialogControl == null) 
			_syncControllerDialogControl = new SyncControllerDialogControl(this);
		return _syncControllerDialogControl;
	}

	public JFrame getFrame() {
		return _frame;
	}
}
