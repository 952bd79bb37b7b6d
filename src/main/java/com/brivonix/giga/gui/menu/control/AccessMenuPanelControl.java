/*
 * Routes clicks on the access-menu buttons, by action command, to one dialog per function: users,
 * groups, visits, pending visits, blacklist, old events, access profiles, time zones and holidays.
 * A click first hides a visible glass pane and recolours the access button. Each entry then checks
 * the client session, starts a progress bar and queues the matching get method with invokeLater,
 * so the dialog is built in a later event-queue turn. Each get method builds its dialog once,
 * keeps it in a field, refreshes it on later calls, closes the progress bar and shows it.
 */
package com.brivonix.giga.gui.menu.control;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.access.blacklist.BlacklistDialog;
import com.brivonix.giga.gui.menu.access.group.GroupDialog;
import com.brivonix.giga.gui.menu.access.holiday.HolidayDialog;
import com.brivonix.giga.gui.menu.access.profile.AccessProfileDialog;
import com.brivonix.giga.gui.menu.access.timezone.TimeZonesDialog;
import com.brivonix.giga.gui.menu.access.user.UserDialog;
import com.brivonix.giga.gui.menu.access.visit.PendingVisitsList;
import com.brivonix.giga.gui.menu.access.visit.VisitFormDialog;
import com.brivonix.giga.gui.menu.config.filter.FilterDialog;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.FilterUtil;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Timezone;
import com.brivonix.gigautil.vo.Visit;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class AccessMenuPanelControl implements ActionListener {
	/**
	 * Owner of most dialogs here. It also supplies the glass pane, the menu panel's access button
	 * and the online monitoring panel given to the filter dialog.
	 */
	private MainFrame _frame = null;
	/**
	 * Dialog caches, each null until its get method first runs. From then on the same instance is
	 * refreshed and shown again instead of rebuilt.
	 */
	private PendingVisitsList _visitListDialog = null;
	private VisitFormDialog _visitFormDialog;
	private BlacklistDialog _blacklistDialog;
	private GroupDialog _groupDialog = null;
	private FilterDialog _filterDialog = null;
	
	private TimeZonesDialog _timeZoneDialog = null;
	private AccessProfileDialog _AccessProfileDialog = null;
	private HolidayDialog _holidayDialog = null;
	private UserDialog _userDialog;

	public AccessMenuPanelControl(MainFrame frame) {
		_frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Events from any source other than a JButton are ignored, with no glass-pane or colour
		// change.
		if (e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();
			// The glass pane is hidden and the access button reset to LIGHT_GREEN only when the
			// pane is visible. With the pane already hidden, both are left as they are.
			if (_frame.getGlassPane().isVisible()) {
				_frame.getGlassPane().setVisible(false);
				_frame.getMenuPanel().getButtonAccess().setBackground(GigaContantsUI.LIGHT_GREEN);
			}
			// Commands are tested in a chain of equals calls. A command matching none of them does
			// nothing after the glass-pane step.
			if (button.getActionCommand().equals("function_users")) {
				// When disconnected, only an error alert is shown. No progress bar is started and
				// no task is queued. Every server-backed entry below follows the same pattern.
				if(ClientSession.isConnected()) {
					// The progress bar is opened here, but each get...Dialog method closes it
					// itself just before showing its dialog. The queued task therefore leaves
					// nothing else to close.
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getUserDialog();
						}
					});
					
				}else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_groups")) {
				if (ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getGroupDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_visits")) {
				if(ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getVisitFormDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_blacklist")) {
				if(ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getBlacklistDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_old_events")) {
				if(ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getFilterDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_pending_visits")) {
				if(ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getVisitListDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_access_profile")) {
				if (ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getAccessProfileDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_timezone")) {
				if (ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getTimeZoneDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_holiday")) {
				if(ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getHolidayDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			}
		}
	}

	/**
	 * The first call only constructs the list. A later call reloads it with a new, empty Visit as
	 * the argument before showing it.
	 */
	public PendingVisitsList getVisitListDialog() {
		if (_visitListDialog == null) {
			_visitListDialog = new PendingVisitsList(_frame);
		} else {
			
			Visit visit = new Visit();
			_visitListDialog.getPendingVisitsPanel().loadData(visit);
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_visitListDialog.setVisible(true);
		return _visitListDialog;
	}

	/**
	 * Reuse does not reload the form. It switches the CardLayout stack back to its "visitForm"
	 * card, so a dialog last left on another card reopens on the form.
	 */
	public VisitFormDialog getVisitFormDialog() {
		if (_visitFormDialog == null) {
			_visitFormDialog = new VisitFormDialog(_frame);
		} else {
			((CardLayout) _visitFormDialog.getStackPanel().getLayout()).show(_visitFormDialog.getStackPanel(), "visitForm");
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_visitFormDialog.setVisible(true);
		return _visitFormDialog;
	}

	/**
	 * BlacklistDialog is the only dialog here built with no owner argument. On reuse it reloads
	 * through its controller's load().
	 */
	public BlacklistDialog getBlacklistDialog() {
		if (_blacklistDialog == null) {
			_blacklistDialog = new BlacklistDialog();
		}else {
			_blacklistDialog.getController().load();
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_blacklistDialog.setVisible(true);
		return _blacklistDialog;
	}

	/**
	 * On reuse, the title is set back to the list title and the table is refreshed with an empty
	 * list. This call therefore shows no rows from the last opening.
	 */
	public UserDialog getUserDialog() {
		if (_userDialog == null) {
			_userDialog = new UserDialog(_frame);
		} else {
			_userDialog.setTitle(BundleUtil.getString("ipass.user.dialog.list.title"));
			_userDialog.getPanelList().refreshTable(new ArrayList<>());
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_userDialog.setVisible(true);
		return _userDialog;
	}

	/**
	 * Reuse reloads the group list with a new, empty Group as its argument.
	 */
	public GroupDialog getGroupDialog() {
		if (_groupDialog == null) {
			_groupDialog = new GroupDialog(_frame);
		} else {
			_groupDialog.getGroupPanelList().loadData(new Group());
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_groupDialog.setVisible(true);
		return _groupDialog;
	}

	public FilterDialog getFilterDialog() {
		if (_filterDialog == null) {
			_filterDialog = new FilterDialog(_frame, _frame.getOnlineMonitoringPanel(), FilterUtil.TYPE_OLD_EVENTS);
		} else {
			_filterDialog.getOldEventsFilterPanel().loadData();
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_filterDialog.setVisible(true);
		return _filterDialog;
	}

	/**
	 * Reuse reloads the profile list with a Hierarchy built from null, null and false.
	 */
	public AccessProfileDialog getAccessProfileDialog() {
		if (_AccessProfileDialog == null) {
			_AccessProfileDialog = new AccessProfileDialog(_frame);
		} else {
			_AccessProfileDialog.getPanelList().loadData(new Hierarchy(null, null, false));
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_AccessProfileDialog.setVisible(true);
		return _AccessProfileDialog;
	}

	/**
	 * The owner passed is _userDialog, not the frame. The dialog is made modal once, at creation,
	 * so setVisible(true) below blocks until it is closed, and only then does the method return.
	 */
	public TimeZonesDialog getTimeZoneDialog() {
		if (_timeZoneDialog == null) {
			_timeZoneDialog = new TimeZonesDialog(_userDialog);
			_timeZoneDialog.setModal(true);
		} else {
			_timeZoneDialog.getPanelList().loadData(new Timezone());
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_timeZoneDialog.setVisible(true);
		return _timeZoneDialog;
	}
	
	/**
	 * Reuse reloads through the dialog's own control rather than through a list panel.
	 */
	public HolidayDialog getHolidayDialog() {
		if (_holidayDialog == null) {
			_holidayDialog = new HolidayDialog(_frame);
		} else {
			_holidayDialog.getHolidayDialogControl().loadData();
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_holidayDialog.setVisible(true);
		return _holidayDialog;
	}
}
