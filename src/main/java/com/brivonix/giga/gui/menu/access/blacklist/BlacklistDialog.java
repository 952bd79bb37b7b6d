/*
 * Shows blacklist entries in a fixed-size 950x745 modal dialog, using a DualListPane with
 * multiple-interval selection placed between a title panel and save/cancel buttons. A lazily
 * created BlacklistDialogControl is the central piece. It is the window listener, the listener of
 * both buttons and the controller passed to the DualListPane, and it adds the details column and
 * loads the entries at the end of init(). Child panels are also built lazily by their getters, so
 * the layout code in init() creates them in row order. dispose() clears the fields through the
 * control before releasing the window.
 */
package com.brivonix.giga.gui.menu.access.blacklist;

import com.brivonix.giga.custom.duallistpane.DualListPane;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.blacklist.control.BlacklistDialogControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class BlacklistDialog extends JDialog implements ICrudForm {

	private static final long serialVersionUID = -424196614387042784L;
	private JPanel _panelTitle = null;
	private JLabelTitleGiga _title = null;
	private JPanel _panelTable = null;
	private DualListPane _blackListSelectionPane = null;
	private JPanelSaveCancelGiga _panelButtons = null;
	private BlacklistDialogControl _c = null;
	/**
	 * Parent of the same type, used only to position this dialog; it is null when the no-argument
	 * constructor is used.
	 */
	private BlacklistDialog _blacklistDialog = null;

	/**
	 * This component already comes with the parent and modal.
	 * 
	 * @param blacklistDialog
	 *            Is the parent BlacklistDialog to take a centre of the same and
	 *            modal.
	 */
	public BlacklistDialog(BlacklistDialog blacklistDialog) {
		_blacklistDialog = blacklistDialog;
		setTitle(BundleUtil.getString("ipass.blackList.datails.title"));
		setSize(950, 745);
		setLocationRelativeTo(_blacklistDialog);
		setModal(true);
		init();
	}

	/**
	 * This component is centered on the screen.
	 */
	public BlacklistDialog() {
		setTitle(BundleUtil.getString("ipass.blackList.datails.title"));
		setSize(950, 745);
		// _blacklistDialog is never assigned in this constructor, so it is null here and the
		// dialog is centered on the screen.
		setLocationRelativeTo(_blacklistDialog);
		init();
		setModal(true);
	}

	private void init() {
		setResizable(false);
		// This first call of getController() creates the control before any child panel exists.
		addWindowListener(getController());
		// The title-bar close button does not hide the dialog by itself; the window listener
		// registered just above handles it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);

		GridBagLayout gridBagLayout = new GridBagLayout();
		getContentPane().setLayout(gridBagLayout);
		GridBagConstraints gbcProfile = new GridBagConstraints();
		gbcProfile.gridx = 0;
		gbcProfile.gridy = 0;
		gbcProfile.weightx = 1.0;
		gbcProfile.fill = GridBagConstraints.BOTH;
		gbcProfile.insets = new Insets(10, 10, 0, 10);
		getContentPane().add(getPanelTitle(), gbcProfile);

		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.gridy = 1;
		gbc2.gridx = 0;
		gbc2.weightx = 1.0;
		// Only the selection row has vertical weight, so the list takes all extra height while the
		// title and button rows keep their preferred heights.
		gbc2.weighty = 1.0;
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.insets = new Insets(0, 10, 0, 10);
		getContentPane().add(getPanelSelectionList(), gbc2);

		// Panels buttoms
		GridBagConstraints getPanelButtoms = new GridBagConstraints();
		getPanelButtoms.gridy = 2;
		getPanelButtoms.gridx = 0;
		getPanelButtoms.insets = new Insets(20, 20, 20, 20);
		getPanelButtoms.fill = GridBagConstraints.BOTH;
		getContentPane().add(getPanelButtons(), getPanelButtoms);

		// load values in the selection table
		getController().load();
	}

	public JPanel getPanelTitle() {
		if (_panelTitle == null) {
			_panelTitle = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelTitle.setLayout(gridBagLayout);
			_panelTitle.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTitle.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.NORTH;
			// This row holds no other cell, so the title fills the width through weightx and
			// horizontal fill, whatever the gridwidth.
			gbc.gridwidth = 8;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.insets = new Insets(0, 0, 0, 0);
			_panelTitle.add(getTitleAccessProfile(), gbc);
		}
		return _panelTitle;
	}

	public JPanel getPanelSelectionList() {
		if (_panelTable == null) {
			_panelTable = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelTable.setLayout(gridBagLayout);
			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(0, 10, 10, 10);
			gbc.gridx = 0;
			// Row 0 of this panel stays empty; GridBagLayout gives an empty row no height, so the
			// list sits at the top.
			gbc.gridy = 1;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			_panelTable.add(getSelectionListPane(), gbc);
		}
		return _panelTable;
	}

	public JLabelTitleGiga getTitleAccessProfile() {
		if (_title == null) {
			_title = new JLabelTitleGiga(
					BundleUtil.getString("ipass.blackList.datails.title"));
		}
		return _title;
	}

	public JPanel getPanelButtons() {
		if (_panelButtons == null) {
			_panelButtons = new JPanelSaveCancelGiga();
			_panelButtons.getButtonSave().addActionListener(getController());
			_panelButtons.getButtonCancel().addActionListener(getController());
		}
		return _panelButtons;
	}

	public DualListPane getSelectionListPane() {
		if (_blackListSelectionPane == null) {
			// The pane receives the same controller that listens to the window and the buttons.
			_blackListSelectionPane = new DualListPane(getController());
			_blackListSelectionPane.getControl().setSelectionMode(
					ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			// Runs only once, on first creation, after the field has been assigned and the
			// selection mode has been set.
			getController().addDetailsColumn();
		}
		return _blackListSelectionPane;
	}

	public BlacklistDialogControl getController() {
		if (_c == null) {
			_c = new BlacklistDialogControl(this);
		}
		return _c;
	}

	/**
	 * Replacing the controller here does not affect the window listener, the button listeners or
	 * the list pane, which keep the instance they were given.
	 */
	public void setController(BlacklistDialogControl controller) {
		_c = controller;
	}

	public static void main(String[] args) {
		// Construction alone runs init(), including the controller's load().
		new BlacklistDialog();
	}

	@Override
	public void setFields(Object obj) {
	}

	@Override
	public void dispose() {
		// Fields are cleared through the controller first, then the window resources are released.
		cleanFields();
		super.dispose();
	}

	@Override
	public void cleanFields() {
		getController().cleanFields();
	}
}
