/*
 * Lists a user's vehicles with four action columns (details, share, edit, delete). Each action
 * forwards the selected row's object to a VehicleUserFormControl, which does the actual work. The
 * constructor casts the model and stores the control but runs no init of its own.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.user.control.VehicleUserFormControl;
import com.brivonix.giga.gui.table.model.VehicleUserTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.table.TableModel;

public class VehicleUserTable extends JTableGiga {

	private static final long serialVersionUID = 633536486519756019L;
	
	private VehicleUserFormControl _vehicleUserFormControl = null;
	private VehicleUserTableModel _tableModel = null;
	
	/**
	 * The given model must be a VehicleUserTableModel, or the cast throws.
	 */
	public VehicleUserTable(final TableModel tblModel, final VehicleUserFormControl vehicleUserFormControl) {
		super(tblModel);
		_tableModel = (VehicleUserTableModel)tblModel;
		_vehicleUserFormControl = vehicleUserFormControl;
	}

	/**
	 * Replaces the base set of action columns. Details and share are added here, then edit and
	 * delete through the inherited helpers, in that call order.
	 */
	protected void initActionColumns() {
		addDetailsColumn();
		addShareColumn();
		addEditColumn();
		addDeleteColumn();
	}
	
	public void addDetailsColumn() {
		addActionColumn(detailsAction(), GigaContantsUI.BUTTON_VIEW_20x20, BundleUtil.getString("ipass.label.vehicleDetail"));
	}
	
	public void addShareColumn() {
		addActionColumn(shareAction(), GigaContantsUI.BUTTON_SHARE_20x20, BundleUtil.getString("ipass.vehiclegroupselectform.lbl.share"));
	}
	
	public AbstractAction editAction() {
		return new AbstractAction() {
			public void actionPerformed(final ActionEvent e) {
				// Unlike the other tables here, every action uses getSelectedRow rather than a row
				// index in the event's action command. With no selection, -1 is passed to getVo.
				getVehicleUserFormControl().editVehicle(getTableModel().getVo(getSelectedRow()));
			}
		};
	}
	
	public AbstractAction shareAction() {
		return new AbstractAction() {
			public void actionPerformed(final ActionEvent e) {
				getVehicleUserFormControl().shareVehicle(getTableModel().getVo(getSelectedRow()));
			}
		};
	}
	
	public AbstractAction detailsAction() {
		return new AbstractAction() {
			public void actionPerformed(final ActionEvent e) {
				getVehicleUserFormControl().detailsVehicle(getTableModel().getVo(getSelectedRow()));
			}
		};
	}
	
	public AbstractAction deleteAction() {
		return new AbstractAction() {
			public void actionPerformed(final ActionEvent e) {
				getVehicleUserFormControl().deleteVehicle(getTableModel().getVo(getSelectedRow()));
			}
		};
	}
	
	public VehicleUserFormControl getVehicleUserFormControl() {
		return _vehicleUserFormControl;
	}
	
	/**
	 * Returns the model given to the constructor, with no lazy creation.
	 */
	public VehicleUserTableModel  getTableModel() {
		return _tableModel;
	}
	
}
