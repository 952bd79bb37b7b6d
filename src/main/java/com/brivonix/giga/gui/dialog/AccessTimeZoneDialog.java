/*
 * Modal dialog that edits the time zone of the controller behind one row of a controller port
 * table. The constructor stores the table and row, fetches the time zone list over the socket when
 * none was passed, sets the save and cancel buttons from the table's read-only flag, then builds
 * and shows the TimeZonePageForm. setTimeZone writes the chosen zone back into the table model's
 * controller and refreshes the table. The table must be a TableControllerPort, since every cast
 * here assumes so.
 */
package com.brivonix.giga.gui.dialog;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.form.hierarchy.TimeZonePageForm;
import com.brivonix.giga.gui.table.component.TableControllerPort;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Timezone;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;

public class AccessTimeZoneDialog extends JDialog {

	private static final long serialVersionUID = 6355065157191462461L;

	private TimeZonePageForm _panelTimeZone = null;

	private List<Timezone> timeZones = null;

	private Timezone timeZone = null;

	private int row = 0;

	private JTable table = null;

	private JDialog _dialog = null;

	private boolean _readOnly = false;

	/**
	 * 
	 * @param timeZones
	 *            caso seja retiado da página
	 * @param timeZone
	 *            Timezone da controladora
	 */
	public AccessTimeZoneDialog(JDialog dialog, JTable tableControllerPort,
			int row, List<Timezone> timeZones, Timezone timeZone) {
		super(dialog);

		_dialog = dialog;
		table = tableControllerPort;
		this.row = row;
		this.timeZones = timeZones;
		this.timeZone = timeZone;

		// Must precede any getTimeZonePageForm call, since the form is built with the list held in
		// timeZones.
		loadTimezones();

		_readOnly = ((TableControllerPort) table).isReadOnly();

		// Read-only hides and disables save and relabels cancel as a close button; otherwise save
		// is shown and enabled with the normal cancel text.
		if (_readOnly) {
			this.getTimeZonePageForm().getPanelButtons().getButtonSave()
					.setEnabled(false);
			getTimeZonePageForm().getPanelButtons().getButtonSave()
					.setVisible(false);
			this.getTimeZonePageForm()
					.getPanelButtons()
					.getButtonCancel()
					.setText(
							BundleUtil
									.getString("ipass.panel.save.cancel.button.close"));
		} else {
			this.getTimeZonePageForm().getPanelButtons().getButtonSave()
					.setEnabled(true);
			this.getTimeZonePageForm().getPanelButtons().getButtonSave()
					.setVisible(true);
			this.getTimeZonePageForm()
					.getPanelButtons()
					.getButtonCancel()
					.setText(
							BundleUtil
									.getString("ipass.panel.save.cancel.button.cancel"));
		}

		this.init();
		this.setTitle(BundleUtil
				.getString("ipass.timezoneform.title.timezone"));
		this.setModal(true);
		// init already made the dialog modal, so this blocks the constructor until the dialog is
		// closed.
		this.setVisible(true);
	}

	protected void init() {

		this.setSize(725, 650);
		this.setBackground(GigaContantsUI.BACKGROUND);
		this.setTitle(BundleUtil
				.getString("ipass.timezoneform.title.timezone"));
		this.setLocationRelativeTo(_dialog);
		this.setContentPane(getTimeZonePageForm());
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setModal(true);
	}

	private TimeZonePageForm getTimeZonePageForm() {
		if (_panelTimeZone == null) {
			_panelTimeZone = new TimeZonePageForm(timeZones, timeZone, this);
		}
		return _panelTimeZone;
	}

	private void loadTimezones() {

		// Caso seja retirado
		if (timeZones == null) {
			// Only reached when the caller passed a null list; the reply object is cast unchecked
			// to a list of Timezone.
			com.brivonix.gigautil.packages.Package tzPkg = SocketDispatcher.request(new Timezone(),
					2);
			timeZones = (List<Timezone>) tzPkg.getObject();
		}

	}

	/**
	 * Picks the first zone whose code equals code compared as long, so an Integer 5 matches a Long
	 * 5; with no match tz stays null and the controller's zone is set to null.
	 */
	public void setTimeZone(Number code) {

		Timezone tz = null;

		for (Timezone aux : timeZones) {
			if (aux.getCode().longValue() == code.longValue()) {
				tz = aux;
				break;
			}
		}

		// The door at this row names the controller, which is then looked up by id in the model's
		// controller map.
		Doors door = (Doors) ((TableControllerPort) table).getTableModel()
				.getList().get(row);

		Controller controller = ((TableControllerPort) table)
				.getTableModel().getHashIdControllers()
				.get(door.getControllerId());

		controller.setTimeZone(tz);

		((TableControllerPort) table).getTableModel().fireTableDataChanged();

	}

	public boolean isReadOnly() {
		return _readOnly;
	}

}
