package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.TimeZonesDialog;
import com.brivonix.giga.gui.form.simple.TimeZoneAllowedForm;
import com.brivonix.giga.gui.form.simple.TimeZoneForm;
import com.brivonix.giga.gui.form.simple.TimeZoneLinkForm;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.CardLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;

/**
 * Listens on the dialog's window; closing either returns from the form to the list after
 * confirmation or disposes the dialog.
 */
public class TimeZoneDialogControl implements WindowListener {
	private Timezone _vo = null;

	TimeZonesDialog _dialog;
	TimeZoneForm _timezoneForm;
	
	public TimeZoneDialogControl(TimeZonesDialog dialog) {
		_dialog = dialog;
	}
	/*************************************************************************************
	 * Method: edit( )
	 *-------------------------------------------------------------------------------------
	 * Description: Check that the timeZone still exists and take it to panelForm to allow
	 *              edition.
	 * Affects: _vo.
	 *          Change fields in the TimeZoneForm.
	 *-------------------------------------------------------------------------------------
	 * Argument: Timezone vo: vo to load data for edition.
	 *-------------------------------------------------------------------------------------
	 * Return: void.
	 ************************************************************************************/
	public void edit(Timezone vo) {
		// The edit title is set before the existence check, so it changes even when the form is
		// not shown.
		_dialog.setTitle(BundleUtil.getString("ipass.timezone.dialog.edit.title"));
		// When the zone is gone, exist() has already reloaded the list and shown the message, so
		// nothing more is done here.
		if(this.exist(vo.getTimezoneId())){
			((CardLayout) _dialog.getStackPanel().getLayout()).show(_dialog.getStackPanel(), "form");
			// _vo is replaced only for a zone that still exists; otherwise the previous value
			// stays.
			_vo = vo;
			this.getTimeZoneForm().setFields(_vo);
		}
	}
	/*************************************************************************************
	 * Method: exist( )
	 *-------------------------------------------------------------------------------------
	 * Description: Verify if a timeZone is in database or not.
	 *              When it was removed, the list is reloaded.
	 *-------------------------------------------------------------------------------------
	 * Argument: Number timeZoneId.
	 *-------------------------------------------------------------------------------------
	 * Return: boolean true if timeZone is in database,
	 *		   in other case return false.
	 ************************************************************************************/
	public boolean exist(Number timeZoneId) {
		// Starts true: any response other than the specific removed-zone error, including other
		// errors, counts as existing.
		boolean exist = true;

		Timezone timezone = new Timezone();
		timezone.setTimezoneId(timeZoneId);
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(timezone, 19);
		if(response.getType().equals(TypeResponseEnum.ERROR) && response.getKeyMsg().equals("ipass.timezone.removed.table")){
			// The list is reloaded with an empty Timezone as search criteria, before the message
			// is shown.
			_dialog.getPanelList().loadData(new Timezone());
			CommonGuiUtil.processResponse(response, "ipass.menu.crud.timeZone", false);
			exist = false;
		}

		return exist;
	}

	/*************************************************************************************
	* Function: getTimeZoneForm( )
	*-------------------------------------------------------------------------------------
	* Description: return the TimeZoneForm of the dialog, cached in _timezoneForm.
	*-------------------------------------------------------------------------------------
	* Arguments: none
	*-------------------------------------------------------------------------------------
	* Return: TimeZoneForm instance.
	************************************************************************************/
	public TimeZoneForm getTimeZoneForm( ) {
		// Cached on first use; later calls return this same form even if the dialog's panel form
		// is replaced.
		if( _timezoneForm == null ) {
			_timezoneForm = _dialog.getPanelForm();
		}
		return _timezoneForm;
	}

	public TimeZoneAllowedForm getAllowedForm() {
		return getTimeZoneForm().getTimeZoneAllowedForm();
	}

	/**
	 * Delegates so the window close button and close() from the list share one path.
	 */
	public void windowClosing(WindowEvent e) {
		windowClosing();
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public TimeZoneLinkForm getLinkForm() {
		return getTimeZoneForm().getTimeZoneLinkForm();
	}

	/**
	 * method windowClosing().
	 * Description: close the dialog, or go back to the list after confirmation
	 * when the form is shown.
	 */
	public void windowClosing() {
		// A hidden list means the form card is showing; a null list falls through to disposing the
		// dialog.
		if(_dialog.getPanelList() != null && !_dialog.getPanelList().isVisible()) {
			// Only YES goes back to the list; any other answer leaves the form and its fields as
			// they were.
			if(CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"), BundleUtil.getMsg("ipass.title.warning")) == JOptionPane.YES_OPTION) {
				_dialog.getPanelForm().cleanFields();
				CardLayout cardLayout = (CardLayout) _dialog.getStackPanel().getLayout();
				// Relies on the list being the first card of the stack panel.
				cardLayout.first(_dialog.getStackPanel());
			}
		} else {
			// Fields are cleared in both branches before leaving the form.
			_dialog.getPanelForm().cleanFields();
			_dialog.dispose();
		}
	}
}
