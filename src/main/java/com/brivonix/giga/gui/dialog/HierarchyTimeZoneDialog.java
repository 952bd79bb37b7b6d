/*
 * Opens a modal time zone picker for one row of a controller table and writes the chosen zone back
 * into that row. The zone list is fetched from the server only when the caller passed none, and it
 * must be ready before the form is built because the form receives it. Saving is disabled when the
 * table is a TableControllerPort and enabled otherwise.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.form.hierarchy.TimeZonePageFormOld;
import com.brivonix.giga.gui.table.component.TableControllerPort;
import com.brivonix.giga.gui.table.component.TableControllerPortOld;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Timezone;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;

public class HierarchyTimeZoneDialog extends JDialog {

	private static final long serialVersionUID = 6355065157191462461L;

	private TimeZonePageFormOld _panelTimeZone = null;

	private List<Timezone> timeZones = null;

	private Timezone timeZone = null;

	private int row = 0;

	private JTable table = null;

	private JDialog _dialog = null;

	public HierarchyTimeZoneDialog(final JDialog dialog, final JTable tableControllerPort, final int row,
			final List<Timezone> timeZones, final Timezone timeZone) {
		super(dialog);
		_dialog = dialog;
		table = tableControllerPort;
		this.row = row;
		this.timeZones = timeZones;
		this.timeZone = timeZone;
		// Must run before getJContentPane, which passes timeZones into the form.
		loadTimezones();
		if (table instanceof TableControllerPort) {
			this.getJContentPane().getBtnSave().setEnabled(false);
		} else {
			this.getJContentPane().getBtnSave().setEnabled(true);
		}
		// Called last, because it shows the modal dialog and blocks until it closes.
		init();
	}

	private void loadTimezones() {
		if (timeZones == null) {
			com.brivonix.gigautil.packages.Package tzPkg = SocketDispatcher.request(new Timezone(), 2);
			timeZones = (List<Timezone>) tzPkg.getObject();
		}
	}

	private void init() {
		this.setTitle(BundleUtil.getString("ipass.label.timeZone"));
		this.setSize(650, 470);
		this.setLocationRelativeTo(_dialog);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setModal(true);
		this.setVisible(true);
	}

	/**
	 * This method initializes _panelTimeZone
	 * 
	 * @return the time zone page form
	 */
	private TimeZonePageFormOld getJContentPane() {
		if (_panelTimeZone == null) {
			_panelTimeZone = new TimeZonePageFormOld(timeZones, timeZone, this);
		}
		return _panelTimeZone;
	}

	public void setTimeZone(Number code) {
		Timezone tz = null;
		// Codes are compared by longValue, so an Integer code matches a Long code of the same
		// value; if nothing matches, tz stays null and the row's time zone is set to null.
		for (Timezone aux : timeZones) {
			if (aux.getCode().longValue() == code.longValue()) {
				tz = aux;
				break;
			}
		}
		((Controller) ((TableControllerPortOld) table).getList().get(row)).setTimeZone(tz);
		((TableControllerPortOld) table).getTableModel().fireTableCellUpdated(row, 3);

	}

}
