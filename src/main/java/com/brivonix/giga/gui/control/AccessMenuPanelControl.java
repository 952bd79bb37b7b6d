/*
 * Routes clicks on the access menu's buttons to dialogs that are created on first use and then
 * kept in fields, so later clicks reuse the same instance. actionPerformed hides the frame's glass
 * pane if it is showing, matches the button's action command, and calls the matching get method
 * only when ClientSession reports a connection; otherwise it shows a server-off alert. Each get
 * method sets a wait cursor on the frame, builds the dialog on the first call or reloads it and
 * shows it on later calls, restores the default cursor and returns the dialog.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.dialog.BlacklistDialog;
import com.brivonix.giga.gui.dialog.FilterDialog;
import com.brivonix.giga.gui.dialog.GroupsDialog;
import com.brivonix.giga.gui.dialog.HierarchyDialog;
import com.brivonix.giga.gui.dialog.HolidayDialog;
import com.brivonix.giga.gui.dialog.TimeZonesDialog;
import com.brivonix.giga.gui.dialog.UserDialog;
import com.brivonix.giga.gui.dialog.VisitFormDialog;
import com.brivonix.giga.gui.dialog.VisitListDialog;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Blacklist;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Holiday;
import com.brivonix.gigautil.vo.Timezone;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Visit;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class AccessMenuPanelControl implements ActionListener {

	/**
	 * Must not be null, since every handler uses it for the cursor and glass pane; most dialogs
	 * also take it as their owner.
	 */
	private MainFrame _frame = null;

	/**
	 * Each dialog field stays null until its get method first runs and is never cleared
	 * afterwards, so one instance per dialog lives as long as this control.
	 */
	private VisitListDialog _visitListDialog = null;;

	private VisitFormDialog _visitFormDialog;
	
	private BlacklistDialog _blacklistDialog;
	
	private GroupsDialog _groupDialog = null;

	private FilterDialog _filterDialog = null;

	private TimeZonesDialog _timeZoneDialog = null;

	private HierarchyDialog _hierarchyDialog = null;

	private HolidayDialog _holidayDialog = null;

	/**
	 * Also used as the owner of the time-zone dialog, so it is still null there if the user dialog
	 * has not been opened yet.
	 */
	private UserDialog _userDialog;


	public AccessMenuPanelControl(MainFrame frame) {

		this._frame = frame;
	}

	/**
	 * Events from sources other than a JButton are ignored, and an action command that matches no
	 * branch does nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			final JButton button = (JButton) e.getSource();

			// Retira a GlassPane quando clicar em um botão do menu
			if (_frame.getGlassPane().isVisible()) {
				_frame.getGlassPane().setVisible(false);
				// The access button's highlight is reset together with hiding the glass pane, so
				// the two always change together.
				_frame.getMenuPanel().getButtonAccess().setBackground(GigaContantsUI.LIGHT_GREEN);
			}

			// Commands are matched by exact string equality, and the connection check comes first,
			// so no dialog is built or reloaded while offline.
			if (button.getActionCommand().equals("acess_usuarios")) {
				// USERS
				if (ClientSession.isConnected())
					getUserDialog();
				else
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");

			} else if (button.getActionCommand().equals("cad_grupos")) {
				// GROUPS
				if (ClientSession.isConnected())
					getGroupDialog();
				else
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");

			} else if (button.getActionCommand().equals("acess_visitas")) {
				// VISITS NEW VISIT
				if (ClientSession.isConnected())
					getVisitFormDialog();
				else
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");

			} else if (button.getActionCommand().equals("acess_lista_negra")) {
				// BLACKLIST
				if (ClientSession.isConnected())
					getBlacklistDialog();
				else
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");

			} else if (button.getActionCommand().equals("fer_his_logs")) {
				// FILTERS
				if (ClientSession.isConnected())
					getFilterDialog();
				else
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");

			} else if (button.getActionCommand().equals("acess_visitas_pendentes")) {
				// VISITS PENDING
				if (ClientSession.isConnected())
					getVisitListDialog();
				else
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");

			} else if (button.getActionCommand().equals("cad_hierarquia")) {
				// HIERARCHY
				if (ClientSession.isConnected())
					getHierarchyDialog();
				else
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");

			} else if (button.getActionCommand().equals("cad_zona_tempo")) {
				// TIMEZONES
				if (ClientSession.isConnected())
					getTimeZoneDialog();
				else
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");

			} else if (button.getActionCommand().equals("cad_feriados")) {
				// HOLIDAYS
				if (ClientSession.isConnected())
					getHolidayDialog();
				else
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
			}

		}
	}

	/**
	 * Unlike the other get methods, this one reloads the list and shows the dialog on every call,
	 * including right after construction.
	 */
	public VisitListDialog getVisitListDialog() {

		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (_visitListDialog == null)
			_visitListDialog = new VisitListDialog(_frame);

		_visitListDialog.getPanelList().loadData(new Visit());

		_visitListDialog.setVisible(true);

		_frame.setCursor(Cursor.getDefaultCursor());

		return _visitListDialog;
	}

	/**
	 * The first call only constructs the dialog; later calls switch the stack panel's CardLayout
	 * back to the "visitForm" card before showing it, so a dialog closed on another card reopens
	 * on the form.
	 */
	public VisitFormDialog getVisitFormDialog() {

		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (_visitFormDialog == null)
			_visitFormDialog = new VisitFormDialog(_frame);

		else {
			((CardLayout) _visitFormDialog.getStackPanel().getLayout()).show(_visitFormDialog.getStackPanel(),
					"visitForm");

			_visitFormDialog.setVisible(true);

		}

		_frame.setCursor(Cursor.getDefaultCursor());

		return _visitFormDialog;
	}

	/**
	 * Built without an owner argument; on later calls it is reloaded with a new Blacklist before
	 * being shown again.
	 */
	public BlacklistDialog getBlacklistDialog() {

		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (_blacklistDialog == null)
			_blacklistDialog = new BlacklistDialog();

		else {
			_blacklistDialog.load(new Blacklist());
			_blacklistDialog.setVisible(true);
		}

		_frame.setCursor(Cursor.getDefaultCursor());

		return _blacklistDialog;
	}

	public UserDialog getUserDialog() {

		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (_userDialog == null)
			_userDialog = new UserDialog(_frame);

		else {

			_userDialog.getPanelList().loadData(new User());

			// The title is set again from the resource bundle on every reopen, which overrides any
			// title the dialog changed while it was open.
			_userDialog.setTitle(BundleUtil.getString("ipass.user.dialog.list.title"));

			Log.LOGGER.debug("UserDialog is visible");

			_userDialog.setVisible(true);
		}

		_frame.setCursor(Cursor.getDefaultCursor());

		return _userDialog;
	}

	public GroupsDialog getGroupDialog() {

		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (_groupDialog == null)
			_groupDialog = new GroupsDialog(_frame);
		else {
			_groupDialog.getPanelList().loadData(new Group());

			_groupDialog.setVisible(true);
		}

		_frame.setCursor(Cursor.getDefaultCursor());

		return _groupDialog;
	}

	public FilterDialog getFilterDialog() {

		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// The filter dialog receives the frame's online monitoring panel; on reopen, only its
		// old-events filter panel is reloaded.
		if (_filterDialog == null)
			_filterDialog = new FilterDialog(_frame, _frame.getOnlineMonitoringPanel(), 1);
		else {

			_filterDialog.getOldEventsFilterPanel().loadData();
			_filterDialog.setVisible(true);
		}

		_frame.setCursor(Cursor.getDefaultCursor());

		return _filterDialog;
	}

	public HierarchyDialog getHierarchyDialog() {

		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (_hierarchyDialog == null)
			_hierarchyDialog = new HierarchyDialog();
		else {
			_hierarchyDialog.getPanelList().loadData(new Hierarchy(null, null,false));
			_hierarchyDialog.setVisible(true);
		}

		_frame.setCursor(Cursor.getDefaultCursor());

		return _hierarchyDialog;
	}

	public TimeZonesDialog getTimeZoneDialog() {
		
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// A modal dialog's setVisible(true) blocks until the dialog closes, so the default cursor
		// here comes back only after the user closes the time-zone dialog.
		if (_timeZoneDialog == null) {
			_timeZoneDialog = new TimeZonesDialog(_userDialog);
			_timeZoneDialog.setModal(true);
			_timeZoneDialog.setVisible(true);
		} else {
			_timeZoneDialog.getPanelList().loadData(new Timezone());
			_timeZoneDialog.setVisible(true);
		}

		_frame.setCursor(Cursor.getDefaultCursor());

		return _timeZoneDialog;
	}

	public HolidayDialog getHolidayDialog() {

		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (_holidayDialog == null)
			_holidayDialog = new HolidayDialog(_frame);
		else {
			// The holiday dialog is refreshed through its form panel rather than a list panel like
			// the other dialogs.
			_holidayDialog.getPanelForm().loadData(new Holiday());
			_holidayDialog.setVisible(true);
		}

		_frame.setCursor(Cursor.getDefaultCursor());

		return _holidayDialog;
	}
}
