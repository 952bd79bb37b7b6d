/*
 * Builds a fixed-size dialog that shows a vehicle's group assignments in a table next to a vehicle
 * photo, with a close button underneath. As in the other dialogs, each component is created lazily
 * by its getter and cached, so init builds the whole tree by asking for the details panel and the
 * close button. The table is backed by a model built over a list that starts empty and is exposed
 * through getListGroups. The photo pane is driven by a VehicleUserFormControl made from the owning
 * form, and its delete, camera and upload buttons are removed.
 */
package com.brivonix.giga.gui.menu.access.user;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.PhotoManagerPane;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.user.control.VehicleUserFormControl;
import com.brivonix.giga.gui.table.VehicleDetailsGroupTable;
import com.brivonix.giga.gui.table.model.VehicleDetailsGroupTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class VehicleUserDetailsDialog extends JDialog {

	private static final long serialVersionUID = 2150618529264190588L;

	private JLabelTitleGiga _lblTitleDetails = null;

	private JPanel _panelDetails = null;

	private JLabelGiga _lblPhotos = null;
	private PhotoManagerPane _photoManagerPane = null;

	private JPanel _panelGroups = null;
	private JScrollPaneGiga _scrollPaneGroups = null;
	private VehicleDetailsGroupTable _vehicleDetailsGroupTable = null;
	private List<Object> _listVehicleDetailsGroups = null;
	private VehicleDetailsGroupTableModel _vehicleDetailsGroupTableModel = null;
	private VehicleUserFormControl _vehicleUserFormControl = null;
	private VehicleUserForm _vehicleUserForm = null;

	private JPanel _panelPhoto = null;

	private JButtonGiga _btnClose = null;

	/**
	 * Opens the dialog through the default constructor, so it has no owning form, is not modal and
	 * is not positioned relative to a parent.
	 */
	public static void main(String[] args) {

		VehicleUserDetailsDialog panel = new VehicleUserDetailsDialog();
		panel.setVisible(true);

	}

	/**
	 * Default constructor.
	 */
	public VehicleUserDetailsDialog() {
		this.init();
	}

	/**
	 * Overloaded constructor.
	 * 
	 * @param panel
	 *            represents a reference to the form that contains the user's
	 *            vehicle
	 * 
	 */
	public VehicleUserDetailsDialog(JPanel panel) {

		// The cast requires the passed panel to be a VehicleUserForm; any other JPanel throws
		// ClassCastException. It must be assigned before init, because init builds the photo pane,
		// whose control is created from this field.
		this._vehicleUserForm = (VehicleUserForm) panel;

		this.setModal(true);
		this.init();

		// Comes after init so centering uses the 760 by 645 size set there rather than a zero
		// size.
		this.setLocationRelativeTo(this._vehicleUserForm.getUserDialog());
	}

	/**
	 * Init all components in detail window.
	 */
	private void init() {

		this.setSize(760, 645);
		this.setResizable(false);

		this.setLayout(new GridBagLayout());
		this.setTitle(BundleUtil.getString("ipass.vehicle.share.form.title"));

		this.getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		this.setBackground(GigaContantsUI.BACKGROUND_PANEL);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(20, 20, 20, 20);
		gbc.gridx = 0;
		gbc.gridy = 0;
		this.add(this.getPanelDetails(), gbc);

		// The left inset of 550 and fill NONE keep the close button at its 155 by 50 preferred
		// size and push it toward the right edge, instead of stretching it across the column.
		gbc.insets = new Insets(0, 550, 20, 20);
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.NONE;
		this.add(this.getButtonClose(), gbc);

	}

	/**
	 * @return Panel that holds the title, the vehicle groups grid and the
	 *         vehicle photo.
	 */
	public JPanel getPanelDetails() {

		if (null == this._panelDetails) {

			this._panelDetails = new JPanel();
			this._panelDetails.setLayout(new GridBagLayout());
			this._panelDetails.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(10, 20, 0, 0);
			gbc.gridx = 0;
			gbc.gridy = 0;
			// Column 0 holds the title in row 0 and the groups table in row 1. Column 1 holds the
			// photo panel.
			this._panelDetails.add(this.getLabelTitleDetails(), gbc);

			gbc.insets = new Insets(10, 20, 20, 20);
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.gridwidth = 1;
			this._panelDetails.add(this.getPanelGroups(), gbc);

			gbc.insets = new Insets(0, 0, 0, 0);
			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.gridwidth = 1;
			// The photo panel spans four rows from row 0, so it sits beside both the title and the
			// table. Anchored NORTH with weighty 1.0, it stays at the top when extra height is
			// handed out.
			gbc.gridheight = 4;
			gbc.weighty = 1.0;
			gbc.anchor = GridBagConstraints.NORTH;
			this._panelDetails.add(this.getPanelPhoto(), gbc);
		}
		return this._panelDetails;
	}

	/**
	 * @return title with the title of the panel.
	 */
	public JLabelTitleGiga getLabelTitleDetails() {
		if (null == this._lblTitleDetails) {
			this._lblTitleDetails = new JLabelTitleGiga();
			this._lblTitleDetails.setText(BundleUtil
					.getString("ipass.vehicle.share.form.title"));
		}
		return this._lblTitleDetails;
	}

	/**
	 * 
	 * @return panel photo.
	 */
	public JPanel getPanelPhoto() {
		if (null == this._panelPhoto) {
			this._panelPhoto = new JPanel();
			this._panelPhoto.setLayout(new GridBagLayout());
			this._panelPhoto.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(11, 0, 0, 20);
			// The label and the photo pane share column 2 because gridx carries over to the second
			// add. The label's row is left at the default relative position, and the pane is
			// placed explicitly in row 2 below it.
			gbc.gridx = 2;
			this._panelPhoto.add(this.getLabelPhotos(), gbc);

			// The bottom inset of 200 reserves empty space under the photo inside this panel.
			gbc.insets = new Insets(0, 0, 200, 20);
			gbc.weightx = 0.4;
			gbc.gridwidth = 1;
			gbc.gridy = 2;
			this._panelPhoto.add(this.getPhotoManagerPane(), gbc);
		}

		return this._panelPhoto;
	}

	/**
	 * 
	 * @return label photo.
	 */
	public JLabelGiga getLabelPhotos() {
		if (null == this._lblPhotos) {
			this._lblPhotos = new JLabelGiga();
			this._lblPhotos.setText(BundleUtil
					.getString("ipass.vehicle.share.form.photos"));
			this._lblPhotos.setForeground(Color.WHITE);
			this._lblPhotos.setBackground(GigaContantsUI.TABLE_HEADER_COLOR);
			// The fixed width of 171 matches the 171 by 171 size given to the photo pane, so the
			// header label lines up with the image.
			this._lblPhotos.setPreferredSize(new Dimension(171, 35));
		}
		return this._lblPhotos;
	}

	/**
	 * 
	 * @return photo vehicle.
	 */
	public PhotoManagerPane getPhotoManagerPane() {
		if (null == this._photoManagerPane) {
			this._photoManagerPane = new PhotoManagerPane(
					this.getVehicleByUserFormControl(),
					GigaContantsUI.PROFILE_VEHICLE_LARGE.getImage(), 171, 171);

			// Removes the delete, camera and upload buttons from the pane's button panel, so the
			// buttons for changing the photo are not shown.
			this._photoManagerPane.getButtonsPanel().remove(
					this._photoManagerPane.getDeleteButton());
			this._photoManagerPane.getButtonsPanel().remove(
					this._photoManagerPane.getCamButton());
			this._photoManagerPane.getButtonsPanel().remove(
					this._photoManagerPane.getUploadButton());
		}

		return this._photoManagerPane;
	}

	/**
	 * @return VehicleUserFormControl used by the photo pane.
	 */
	public VehicleUserFormControl getVehicleByUserFormControl() {

		if (null == this._vehicleUserFormControl) {
			// The control is built from _vehicleUserForm as it stands when this is first called.
			// Under the default constructor that is null, and that value is cached with the
			// control.
			this._vehicleUserFormControl = new VehicleUserFormControl(this._vehicleUserForm);
		}

		return this._vehicleUserFormControl;
	}

	/**
	 * @return panel grid's group holding.
	 */
	public JPanel getPanelGroups() {
		if (null == this._panelGroups) {
			this._panelGroups = new JPanel();
			this._panelGroups.setLayout(new BorderLayout());
			this._panelGroups.add(this.getScrollPaneGroups());

		}
		return this._panelGroups;
	}

	/**
	 * 
	 * @return scroll grid.
	 */
	public JScrollPaneGiga getScrollPaneGroups() {
		if (null == this._scrollPaneGroups) {
			// Wraps the table in the scroll pane so that rows beyond the visible height can be
			// scrolled. The scroll pane is then added to the groups panel's BorderLayout, where it
			// fills the panel.
			this._scrollPaneGroups = new JScrollPaneGiga(this.getVehicleDetailsGroupTable());
		}
		return this._scrollPaneGroups;
	}

	/**
	 * 
	 * @return grid grup details
	 */
	public VehicleDetailsGroupTable getVehicleDetailsGroupTable() {
		if (null == this._vehicleDetailsGroupTable) {
			this._vehicleDetailsGroupTable = new VehicleDetailsGroupTable(
					this.getVehicleDetailsGroupTableModel());
		}
		return this._vehicleDetailsGroupTable;
	}

	/**
	 * 
	 * @return grid assign groups.
	 */
	public VehicleDetailsGroupTableModel getVehicleDetailsGroupTableModel() {
		if (null == this._vehicleDetailsGroupTableModel) {

			this._vehicleDetailsGroupTableModel = 
					new VehicleDetailsGroupTableModel(this.getListGroups());
		}
		return this._vehicleDetailsGroupTableModel;
	}

	/**
	 * 
	 * @return list grid. 
	 */
	public List<Object> getListGroups() {
		if (null == this._listVehicleDetailsGroups) {
			// Created empty on first access and cached; every later call returns the same list
			// instance.
			this._listVehicleDetailsGroups = new ArrayList<Object>();
		}
		return this._listVehicleDetailsGroups;
	}

	/**
	 * @return JButton close form
	 */
	public JButtonGiga getButtonClose() {
		if (null == this._btnClose) {
			this._btnClose = new JButtonGiga();
			this._btnClose.setText(BundleUtil
					.getString("ipass.search.dialog.button.close"));
			this._btnClose.setMinimumSize(new Dimension(155, 50));
			this._btnClose.setPreferredSize(new Dimension(155, 50));
			this._btnClose.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Disposes the dialog. Because the constructor makes it modal, this also ends
					// the blocking setVisible call of whoever opened it.
					VehicleUserDetailsDialog.this.dispose();
				}
			});
		}
		return this._btnClose;
	}

}
