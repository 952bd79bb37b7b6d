/*
 * Opens a modal dialog for choosing the time zone of the controller behind one door row of a
 * controller-port table, and writes the choice into that table's model. The constructor does all
 * the work in order: it fetches the time-zone list when none is supplied, builds the page form,
 * sets the buttons to read-only or editable, lays out the dialog and shows it. The page form's
 * control calls setTimeZone on save and then disposes the dialog.
 */
package com.brivonix.giga.gui.menu.access.profile;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.table.ControllerPortTable;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Timezone;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.WindowConstants;

public class AccessTimeZoneDialog extends JDialog {
	private static final long serialVersionUID = 6355065157191462461L;

	private TimeZonePageForm _panelTimeZone = null;

	private List<Timezone> timeZones = null;
	private Timezone timeZone = null;

	private int row = 0;

	private JTable table = null;

	private JDialog _dialog = null;

	private boolean _readOnly = false;

	public AccessTimeZoneDialog(JDialog dialog,
			JTable tableControllerPort, int row, List<Timezone> timeZones,
			Timezone timeZone) {
		super(dialog);

		this._dialog = dialog;
		table = tableControllerPort;
		this.row = row;
		this.timeZones = timeZones;
		this.timeZone = timeZone;

		loadTimezones();
		// The table must be a ControllerPortTable, since this cast and those in setTimeZone assume
		// it. In read-only mode the save button is disabled and hidden, and cancel is relabelled
		// as close.
		this._readOnly = ((ControllerPortTable)table).isReadOnly();
		if (this._readOnly) {
			this.getTimeZonePageForm().getPanelButtons().getButtonSave().setEnabled(false);
			this.getTimeZonePageForm().getPanelButtons().getButtonSave().setVisible(false);
			this.getTimeZonePageForm().getPanelButtons().getButtonCancel().setText(BundleUtil.getString("ipass.panel.save.cancel.button.close"));
		} else {
			this.getTimeZonePageForm().getPanelButtons().getButtonSave().setEnabled(true);
			this.getTimeZonePageForm().getPanelButtons().getButtonSave().setVisible(true);
			this.getTimeZonePageForm().getPanelButtons().getButtonCancel().setText(BundleUtil.getString("ipass.panel.save.cancel.button.cancel"));
		}
		init();
        this.setTitle(BundleUtil.getString("ipass.timezoneform.title.timezone"));
        this.setModal(true);
        // A modal setVisible(true) blocks until the dialog is disposed, so the constructor returns
        // only after the user closes it.
        this.setVisible(true);
	}
	
	protected void init(){
		this.setSize(725, 650);
		this.setBackground(GigaContantsUI.BACKGROUND);
		this.setTitle(BundleUtil.getString("ipass.timezoneform.title.timezone"));
		this.setLocationRelativeTo(this._dialog);
		this.setContentPane(getTimeZonePageForm());
		this.setResizable(false);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setModal(true);
	}
	
	private TimeZonePageForm getTimeZonePageForm(){
		if(this._panelTimeZone == null){
			this._panelTimeZone = new TimeZonePageForm(timeZones, timeZone, this);
		}
		return this._panelTimeZone;
	}
	
	private void loadTimezones() {
		if (timeZones == null) {
			// The server is asked only when the caller passed null; a supplied list, even an empty
			// one, is used as it is.
			com.brivonix.gigautil.packages.Package tzPkg = SocketDispatcher.request(new Timezone(), CommandsConstant.RETRIEVE);
			timeZones = (List<Timezone>) tzPkg.getObject();
		}
	}

	/**
	 * Codes are compared by longValue, so an Integer code matches a Long one; for example, code 3
	 * matches a Timezone whose code is 3L. The first match wins, and if none matches, tz stays
	 * null and null is what gets set.
	 */
	public void setTimeZone(Number code) {
		Timezone tz = null;
		for (Timezone aux : timeZones) {
			if (aux.getCode().longValue() == code.longValue()) {
				tz = aux;
				break;
			}
		}

		// The row index fixed at construction picks the door, and its controller is found by
		// controller id in the model's id map. The zone is set on that controller object, and
		// fireTableDataChanged then makes the table redraw from the model.
		Doors door = (Doors) ((ControllerPortTable)table).getTableModel().getList().get(row);
		Controller controller = ((ControllerPortTable)table).getTableModel().getHashIdControllers().get(door.getControllerId());
		controller.setTimeZone(tz);

		((ControllerPortTable)table).getTableModel().fireTableDataChanged();
	}

	public boolean isReadOnly() {
		return _readOnly;
	}
}
