/*
 * Builds a modal settings dialog in which the user picks one reader controller for each of three
 * roles (fingerprint, card and remote control), each from its own combo box. Each component is
 * created lazily by its getter and cached in a field, so the layout and the controller share the
 * same instances. The save and cancel buttons both go to one ReaderControllerControl, which this
 * dialog creates and passes itself to. That controller fills the combos and writes the chosen IDs,
 * and because it is created while the dialog is being built, the combos are filled before the
 * dialog is first shown.
 */
package com.brivonix.giga.gui.menu.config.reader;

import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.config.reader.control.ReaderControllerControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class ReaderControllerDialog extends JDialog{
	
	private static final long serialVersionUID = 5142316178634440397L;
	private JPanel _panelReaderController = null;
	private JLabelTitleGiga _titleReaderController = null;
	private JLabelGiga _labelComboFingerprint = null;
	private JComboBoxGiga _comboFingerprint = null;
	private JLabelGiga _labelComboCard = null;
	private JComboBoxGiga _comboCard = null;
	private JLabelGiga _labelComboRemoteControl = null;
	private JComboBoxGiga _comboRemoteControl = null;
	private JPanelSaveCancelGiga _saveCancelGiga = null;
	private ReaderControllerControl _readerControllerControl = null;


	public ReaderControllerDialog( MainFrame frame ) {
		super( frame );
		// The size is fixed and resizing is off, so the grid below always lays out into this one
		// 476 by 342 area.
		setSize(476, 342);
		setResizable(false);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Being modal, showing this dialog blocks the caller until save or cancel disposes it.
		setModal(true);
		setTitle( BundleUtil.getString( "ipass.reader.controller.title" ));
		// This runs after setSize because centering uses the current size, and as the later
		// location call it replaces the earlier centering on the screen.
		setLocationRelativeTo(frame);
		getContentPane().setBackground( GigaContantsUI.BACKGROUND );
		// init also creates the control through getSaveCancelGiga, so constructing the dialog
		// issues a SocketDispatcher request to fill the combos.
		init();
	}

	/**
	 * Stacks two rows in one column: the form panel at gridy 0 and the save/cancel panel at gridy
	 * 1, both stretched by fill BOTH and weightx 1. The second row's top inset is 0 because the
	 * first row already leaves a 20-pixel bottom margin.
	 */
	private void init() {
		setLayout( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.insets = new Insets(20, 20, 20, 20);
		add( getPanelReaderController(), gbc );
		gbc.gridy = 1;
		gbc.insets = new Insets(0, 20, 20, 20);
		add( getSaveCancelGiga(), gbc );
	}

	/**
	 * Lays out two columns: the title spans both in row 0, then rows 1 to 3 pair a label (column
	 * 0, weightx 0.2) with its combo (column 1, weightx 1), so about one sixth of any extra width
	 * goes to the labels. The single gbc is changed between adds, so gridx, weightx and insets are
	 * set again for every cell.
	 */
	public JPanel getPanelReaderController() {
		if( _panelReaderController == null ) {
			_panelReaderController = new JPanel();
			_panelReaderController.setBackground( GigaContantsUI.BACKGROUND_PANEL );
			_panelReaderController.setLayout( new GridBagLayout() );
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 2;
			// The right inset of 80 keeps the title clear of the panel's right edge.
			gbc.insets = new Insets(10, 10, 10, 80);
			_panelReaderController.add( getTitleReaderController(), gbc );
			// gridwidth returns to 1 here; left at 2, every later cell would span both columns.
			gbc.gridwidth = 1;
			gbc.gridy = 1;
			gbc.weightx = 0.2;
			gbc.insets = new Insets(10, 10, 10, 0);
			_panelReaderController.add( getLabelComboFingerprint(), gbc );
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.insets = new Insets(10, 0, 10, 10);
			_panelReaderController.add( getComboFingerprint(), gbc );
			gbc.gridy = 2;
			gbc.gridx = 0;
			gbc.weightx = 0.2;
			gbc.insets = new Insets(10, 10, 10, 0);
			_panelReaderController.add( getLabelComboCard(), gbc );
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.insets = new Insets(10, 0, 10, 10);
			_panelReaderController.add( getComboCard(), gbc );
			gbc.gridy = 3;
			gbc.gridx = 0;
			gbc.weightx = 0.2;
			gbc.insets = new Insets(10, 10, 10, 0);
			_panelReaderController.add( getLabelComboRemoteControl(), gbc );
			gbc.gridx = 1;
			gbc.weightx = 1;
			gbc.insets = new Insets(10, 0, 10, 10);
			_panelReaderController.add( getComboRemoteControl(), gbc );
		}

		return _panelReaderController;
	}

	public JLabelTitleGiga getTitleReaderController() {
		if( _titleReaderController == null ) {
			_titleReaderController = new JLabelTitleGiga();
			_titleReaderController.setText( BundleUtil.getString( "ipass.reader.controller.title" ));
		}

		return _titleReaderController;
	}

	public JLabelGiga getLabelComboFingerprint() {
		if( _labelComboFingerprint == null ) {
			_labelComboFingerprint = new JLabelGiga();
			// Fingerprint uses bundle key model.2, card model.3 and remote control model.1, the
			// same numbered keys that ReaderControllerFile seeds.
			_labelComboFingerprint.setText( BundleUtil.getString( "ipass.label.controller.model.2" ));
		}

		return _labelComboFingerprint;
	}

	public JComboBoxGiga getComboFingerprint() {
		if( _comboFingerprint == null ) {
			_comboFingerprint = new JComboBoxGiga();
			_comboFingerprint.setLabelComponent( getLabelComboFingerprint() );
		}

		return _comboFingerprint;
	}

	public JLabelGiga getLabelComboCard() {
		if( _labelComboCard == null ) {
			_labelComboCard = new JLabelGiga();
			_labelComboCard.setText( BundleUtil.getString( "ipass.label.controller.model.3" ));
		}

		return _labelComboCard;
	}

	public JComboBoxGiga getComboCard() {
		if( _comboCard == null ) {
			_comboCard = new JComboBoxGiga();
			_comboCard.setLabelComponent( getLabelComboCard() );
		}

		return _comboCard;
	}

	public JLabelGiga getLabelComboRemoteControl() {
		if( _labelComboRemoteControl == null ) {
			_labelComboRemoteControl = new JLabelGiga();
			_labelComboRemoteControl.setText( BundleUtil.getString( "ipass.label.controller.model.1" ));
		}

		return _labelComboRemoteControl;
	}

	public JComboBoxGiga getComboRemoteControl() {
		if( _comboRemoteControl == null ) {
			_comboRemoteControl = new JComboBoxGiga();
			_comboRemoteControl.setLabelComponent( getLabelComboRemoteControl() );
		}

		return _comboRemoteControl;
	}

	public JPanelSaveCancelGiga getSaveCancelGiga() {
		if( _saveCancelGiga == null ) {
			_saveCancelGiga = new JPanelSaveCancelGiga();
			// Both buttons share one listener, which tells them apart by action command; the
			// getter returns the cached control, so only one control is created and the combos
			// load once.
			_saveCancelGiga.getButtonSave().addActionListener( getReaderControllerControl() );
			_saveCancelGiga.getButtonCancel().addActionListener( getReaderControllerControl() );
		}

		return _saveCancelGiga;
	}
	
	/**
	 * Created on first call with this dialog, so the control can reach the combos; its constructor
	 * loads the combo contents at once.
	 */
	public ReaderControllerControl getReaderControllerControl() {
		if( _readerControllerControl == null ) {
			_readerControllerControl = new ReaderControllerControl( this );
		}
		
		return _readerControllerControl;
	}

}
