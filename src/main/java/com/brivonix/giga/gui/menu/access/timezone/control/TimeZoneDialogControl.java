/*
 * Drives the timezone dialog's switch between its list and form cards, and its closing. edit asks
 * the server through exist whether the timezone is still present before showing the form card and
 * filling it. exist reloads the list and reports the message when the server says the entry was
 * removed. Closing the window disposes the dialog from the list card, or, after a confirmed
 * cancel, returns from the form to the list.
 */
package com.brivonix.giga.gui.menu.access.timezone.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.timezone.TimeZoneAllowedForm;
import com.brivonix.giga.gui.menu.access.timezone.TimeZoneForm;
import com.brivonix.giga.gui.menu.access.timezone.TimeZoneLinkForm;
import com.brivonix.giga.gui.menu.access.timezone.TimeZonesDialog;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.CardLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;

public class TimeZoneDialogControl implements WindowListener{

	private Timezone _vo = null;
	TimeZonesDialog _dialog;
	TimeZoneForm _timezoneForm;
	
	public TimeZoneDialogControl(TimeZonesDialog dialog) {
		_dialog = dialog;
	}

	/**
	 * edit
	 * 
	 * @param vo
	 */
	public void edit(Timezone vo) {
		_dialog.setTitle(BundleUtil.getString("ipass.timezone.dialog.edit.title"));
		// The title changes even when the timezone is gone; in that case the list card stays shown
		// and the form is not filled.
		if(this.exist(vo.getTimezoneId())) {
			((CardLayout) _dialog.getStackPanel().getLayout()).show(_dialog.getStackPanel(), "form");
			_vo = vo;
			this.getTimeZoneForm().setFields(_vo);
		}
	}

	/**
	 * exist. <br/>
	 * Check if the timezone still exists; if it was removed, reloads the list and shows the response.
	 * @param id - Number
	 * @return boolean
	 */
	public boolean exist(Number id) {
		boolean exist = true;
		Timezone timezone = new Timezone();
		timezone.setTimezoneId(id);
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(timezone, CommandsConstant.EXIST);
		// Only an ERROR carrying this exact key counts as removed; any other response, including
		// other errors, leaves exist true.
		if(response.getType().equals(TypeResponseEnum.ERROR) && response.getKeyMsg().equals("ipass.timezone.removed.table")) {
			_dialog.getPanelList().loadData(new Timezone());
			CommonGuiUtil.processResponse(response, "ipass.menu.crud.timeZone", false);
			exist = false;
		}
		return exist;
	}

	public TimeZoneForm getTimeZoneForm() {
		if(_timezoneForm == null) {
			// Takes the dialog's lazily built form, so it is the same instance the stack panel
			// shows.
			_timezoneForm = _dialog.getPanelForm();
		}
		return _timezoneForm;
	}
	
	public TimeZoneAllowedForm getAllowedForm() {
		return getTimeZoneForm().getTimeZoneAllowedForm();
	}

	// closing goes through the same handling as cancelling the form
	@Override
	public void windowClosing(WindowEvent e) {
		windowClosing();
	}

	@Override
	public void windowClosed(WindowEvent e) {}

	@Override
	public void windowOpened(WindowEvent e) {}

	@Override
	public void windowActivated(WindowEvent e) {}

	@Override
	public void windowIconified(WindowEvent e) {}

	@Override
	public void windowDeactivated(WindowEvent e) {}

	@Override
	public void windowDeiconified(WindowEvent e) {}

	public TimeZoneLinkForm getLinkForm() {
		return getTimeZoneForm().getTimeZoneLinkForm();
	}

	/**
	 * Disposes the dialog when the list is shown; otherwise asks for confirmation
	 * and returns from the form to the list.
	 */
	public void windowClosing() {
		if(_dialog.getPanelList() == null || _dialog.getPanelList().isVisible()) {
			// Form and search are cleared before dispose, so a dialog shown again starts blank.
			_dialog.getPanelForm().cleanFields();
			_dialog.getPanelList().cleanFieldSearch();
			_dialog.dispose();
		} else {
			// Any answer other than OK leaves the form card shown with its fields unchanged.
			if(DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel")) == JOptionPane.OK_OPTION) {
				_dialog.getPanelForm().setFields(null);
				CardLayout cardLayout = (CardLayout) _dialog.getStackPanel().getLayout();
				// first shows the "list" card, since TimeZonesDialog adds it to the stack panel
				// before the form.
				cardLayout.first(_dialog.getStackPanel());
				_dialog.getPanelList().cleanFieldSearch();
			}
		}
	}
}
