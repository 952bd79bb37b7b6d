/*
 * Builds a fixed-size dialog for choosing share groups for a vehicle. It has a title row with the
 * user labels, a row with two combo boxes, a dual-list selection pane and a save/cancel bar. Each
 * component is created lazily by its getter and cached in a field, so init only asks for the two
 * top-level panels and the rest are built through that call chain. One
 * VehicleShareGroupsFormControl, built from this dialog and the vehicle, is shared by the
 * dual-list pane and by both the save and cancel buttons. The vehicle must be stored before init
 * runs, because building that control reads it.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.duallistpane.DualListPane;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.user.control.VehicleShareGroupsFormControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class VehicleShareGroupsDialog extends JDialog {

	private static final long serialVersionUID = 1595857599839844123L;

	private JPanel _groupsPanel = null;

	private JPanel _panelTitleAndUser = null;

	private JLabelTitleGiga _lblTitleAndUser = null;

	private JLabelGiga _lblUser = null;

	private JLabelGiga _lblUserName = null;

	private JPanel _panelComboBox = null;

	private JComboBoxGiga _comboCards = null;

	private JComboBoxGiga _comboRemotesControl = null;

	private JPanelSaveCancelGiga _panelSaveCancelGiga = null;

	private VehicleShareGroupsFormControl _vehicleShareGroupsFormControl = null;

	private VehicleUserForm _vehicleUserForm = null;

	private Vehicle _vehicle = null;

	private DualListPane _groupListSelectionPane = null;

	/**
	 * Opens the dialog through the default constructor, so no owning form or vehicle is set, the
	 * dialog is not modal and it is not positioned relative to a parent.
	 */
	public static void main(String[] args) {

		VehicleShareGroupsDialog form = new VehicleShareGroupsDialog();
		form.setVisible(true);

	}

	/**
	 * Default constructor.
	 */
	public VehicleShareGroupsDialog() {
		// Leaves _vehicleUserForm and _vehicle null, so the form control built during init
		// receives a null vehicle.
		this.init();
	}

	/**
	 * Overloaded constructor, bound to the vehicle user form.
	 */
	public VehicleShareGroupsDialog(JPanel vehicleUserForm, Vehicle vehicle) {
		// The cast requires the passed panel to be a VehicleUserForm; any other JPanel throws
		// ClassCastException.
		this._vehicleUserForm = (VehicleUserForm) vehicleUserForm;
		// Must be assigned before init, because init reaches getVehicleShareGroupsFormControl,
		// which passes getVehicle() to the control; if the order were reversed, the control would
		// be created with null and then cached.
		this._vehicle = vehicle;
		this.setModal(true);
		this.init();
		// Runs after init because centering uses the window size that init sets to 820 by 700;
		// calling it earlier would place the window using a zero size.
		this.setLocationRelativeTo(this._vehicleUserForm.getUserDialog());
	}

	/**
	 * Init all componets in screen.
	 */
	private void init() {
		this.setSize(820, 700);
		this.setLayout(new GridBagLayout());
		this.setTitle(BundleUtil
				.getString("ipass.vehicle.share.group.select.form.title"));
		this.setResizable(false);

		this.getContentPane().setBackground(GigaContantsUI.BACKGROUND);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(20, 20, 20, 20);
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The constraints object is reused, so the save/cancel row below keeps fill BOTH and
		// column 0 and changes only its insets and row.
		this.add(this.getGroupsPanel(), gbc);

		gbc.insets = new Insets(0, 20, 20, 20);
		gbc.gridy = 1;
		this.add(this.getSaveCancelGiga(), gbc);
	}

	public JPanel getGroupsPanel() {
		// Lazy-creation guard: the panel and its children are built on the first call only, and
		// later calls return the cached instance.
		if (null == this._groupsPanel) {

			this._groupsPanel = new JPanel();
			this._groupsPanel.setLayout(new GridBagLayout());
			this._groupsPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(0, 0, 0, 0);
			gbc.gridx = 0;
			gbc.gridy = 0;
			// The title row spans four columns. The rows below inherit this gridwidth because the
			// same constraints object is reused.
			gbc.gridwidth = 4;
			this._groupsPanel.add(this.getPanelTitleAndUser(), gbc);

			gbc.gridy = 1;
			gbc.weightx = 0.8;
			this._groupsPanel.add(this.getPanelCombos(), gbc);

			gbc.insets = new Insets(10, 20, 20, 20);
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.gridy = 2;
			gbc.weightx = 1.0;
			// Only this row has a nonzero weighty, so the groups panel gives all its spare
			// vertical space to the dual-list pane. The title and combo rows keep their preferred
			// heights.
			gbc.weighty = 1.0;
			this._groupsPanel.add(this.getSelectionListPane(), gbc);
		}
		return this._groupsPanel;
	}

	/**
	 * @return a panel with all the groups vehicle assignment and assignment of
	 *         access groups grid.
	 */
	public DualListPane getSelectionListPane() {
		if (null == this._groupListSelectionPane) {
			// Getting the shared control here also creates and caches it if the save/cancel bar
			// has not done so yet. Either path ends with a single control instance.
			this._groupListSelectionPane = new DualListPane(
					this.getVehicleShareGroupsFormControl());

			// Switches the pane's control to multiple-interval selection, so several non-adjacent
			// entries can be selected at once.
			this._groupListSelectionPane.getControl().setSelectionMode(
					ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		}

		return this._groupListSelectionPane;
	}

	/**
	 * @return a panel with the title and user information of the assigned
	 *         vehicle user.
	 */
	public JPanel getPanelTitleAndUser() {
		if (null == this._panelTitleAndUser) {
			this._panelTitleAndUser = new JPanel();
			this._panelTitleAndUser.setLayout(new GridBagLayout());
			this._panelTitleAndUser.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			GridBagConstraints gbc = new GridBagConstraints();

			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 2;
			gbc.insets = new Insets(10, 20, 0, 550);
			this._panelTitleAndUser.add(this.getLblTitleAndUser(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.insets = new Insets(10, 10, 0, 0);
			this._panelTitleAndUser.add(this.getLabelUser(), gbc);

			gbc.gridx = 1;
			gbc.insets = new Insets(10, 78, 0, 0);
			this._panelTitleAndUser.add(this.getLabelUserName(), gbc);

		}
		return this._panelTitleAndUser;
	}

	public JLabelTitleGiga getLblTitleAndUser() {
		if (null == this._lblTitleAndUser) {
			this._lblTitleAndUser = new JLabelTitleGiga();
			// Uses the same bundle key as the window title, so the heading and the title bar show
			// the same text.
			this._lblTitleAndUser.setText(BundleUtil
					.getString("ipass.vehicle.share.group.select.form.title"));
		}
		return this._lblTitleAndUser;
	}

	public JLabelGiga getLabelUser() {
		if (null == this._lblUser) {
			this._lblUser = new JLabelGiga();
			this._lblUser.setText(BundleUtil
					.getString("ipass.vehicle.share.group.select.form.user"));
			this._lblUser.setOpaque(false);
		}
		return this._lblUser;
	}

	public JLabelGiga getLabelUserName() {
		if (null == this._lblUserName) {
			this._lblUserName = new JLabelGiga();
			this._lblUserName
					.setText(BundleUtil
							.getString("ipass.vehicle.share.group.select.form.userName"));
			this._lblUserName.setOpaque(false);
			this._lblUserName.setForeground(GigaContantsUI.GREEN_GIGA);
		}
		return this._lblUserName;
	}

	/**
	 * @return panel holds the cards and remote controls combo boxes.
	 */
	public JPanel getPanelCombos() {
		if (null == this._panelComboBox) {
			this._panelComboBox = new JPanel();
			this._panelComboBox.setLayout(new GridBagLayout());
			this._panelComboBox.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			GridBagConstraints gbc = new GridBagConstraints();
			// The cards combo gets weightx 1.0. The remotes combo inherits that weight because the
			// constraints object is reused, so the two split any extra width evenly. The right
			// inset of 130 leaves the gap between them.
			gbc.insets = new Insets(20, 20, 0, 130);
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			this._panelComboBox.add(this.getComboCards(), gbc);

			gbc.insets = new Insets(20, 0, 0, 19);
			gbc.gridx = 1;
			gbc.gridy = 0;
			this._panelComboBox.add(this.getComboRemotesControl(), gbc);
		}
		return this._panelComboBox;
	}

	public JComboBoxGiga getComboCards() {
		if (null == this._comboCards) {
			this._comboCards = new JComboBoxGiga();
		}
		return this._comboCards;
	}

	public JComboBoxGiga getComboRemotesControl() {
		if (null == this._comboRemotesControl) {
			this._comboRemotesControl = new JComboBoxGiga();
		}
		return this._comboRemotesControl;
	}

	/**
	 * @return panel save and cancel operations.
	 */
	public JPanelSaveCancelGiga getSaveCancelGiga() {

		if (null == this._panelSaveCancelGiga) {

			this._panelSaveCancelGiga = new JPanelSaveCancelGiga();

			// Both buttons register the same cached control as their ActionListener, so one
			// handler receives save and cancel events alike.
			this._panelSaveCancelGiga.getButtonSave().addActionListener(this.getVehicleShareGroupsFormControl());
			this._panelSaveCancelGiga.getButtonCancel().addActionListener(this.getVehicleShareGroupsFormControl());
		}

		return this._panelSaveCancelGiga;
	}

	/**
	 * @return reference of Control for vehicle share form.
	 */
	public VehicleShareGroupsFormControl getVehicleShareGroupsFormControl() {
		if (null == this._vehicleShareGroupsFormControl) {
			// Created once and cached. The dialog passes itself so the control can reach its
			// components; the vehicle is whatever the constructor stored, which is null under the
			// default constructor.
			this._vehicleShareGroupsFormControl = 
						new VehicleShareGroupsFormControl(this, this.getVehicle());
		}
		return this._vehicleShareGroupsFormControl;
	}

	/**
	 * @return reference of the VehicleUserForm form.
	 */
	public VehicleUserForm getVehicleUserForm() {
		return this._vehicleUserForm;
	}

	/**
	 * @return reference of the selected vehicle.
	 */
	public Vehicle getVehicle() {
		return this._vehicle;
	}

}
