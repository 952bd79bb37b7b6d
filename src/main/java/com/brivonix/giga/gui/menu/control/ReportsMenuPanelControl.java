/*
 * Handles clicks on the report submenu's buttons. Each click first closes the drop-down on the
 * glass pane and restores the Reports button's colour. It then opens the report dialog matching
 * the button's action command, but only while the client session is connected; otherwise it raises
 * an error alert. Each dialog is created on first use and reused afterwards.
 */
package com.brivonix.giga.gui.menu.control;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.report.EventReportDialog;
import com.brivonix.giga.gui.menu.report.UserDoorsReportDialog;
import com.brivonix.giga.gui.menu.report.UserReportDialog;
import com.brivonix.giga.gui.menu.report.VisitReportDialog;
import com.brivonix.gigautil.session.ClientSession;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 *
 * This class respond to events of the report panel.
 *
 */
public class ReportsMenuPanelControl implements ActionListener {

	/**
	 * Typed as MainFrame because the handler needs getMenuPanel() to reach the Reports button.
	 */
	private MainFrame _frame = null;

	private EventReportDialog _eventReportDialog = null;
	private UserDoorsReportDialog _userDoorsReportDialog = null;
	private UserReportDialog _userReportDialog = null;
	private VisitReportDialog _visitReportDialog = null;

	public ReportsMenuPanelControl(MainFrame frame) {
		_frame = frame;

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();

			// Closing the drop-down before opening a dialog keeps it from lingering over the
			// dialog. LIGHT_GREEN matches the idle colour that MenuPanelControl's glass pane
			// handler restores.
			if (_frame.getGlassPane().isVisible()) {
				_frame.getGlassPane().setVisible(false);
				_frame.getMenuPanel().getButtonReports().setBackground(GigaContantsUI.LIGHT_GREEN);
			}
			// An unrecognised action command only closes the menu and opens nothing.
			if (button.getActionCommand().equals("function_event_report")) {
				if (ClientSession.isConnected()) {
					getEventReportDialog();
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}

			} else if (button.getActionCommand().equals("function_user_doors_report")) {
				if (ClientSession.isConnected()) {
					getUserDoorsReportDialog();
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_user_report")) {
				if (ClientSession.isConnected()) {
					getUserReportDialog();
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_visit_report")) {
				if (ClientSession.isConnected()) {
					getVisitReportDialog();
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			}
		}
	}

	/**
	 * Shows a wait cursor while the dialog is built on first call. The same instance is shown
	 * again on later calls, and the cursor is reset afterwards.
	 */
	public EventReportDialog getEventReportDialog() {
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (_eventReportDialog == null) {
			_eventReportDialog = new EventReportDialog(_frame);
		}

		_eventReportDialog.setVisible(true);
		_frame.setCursor(Cursor.getDefaultCursor());
		return _eventReportDialog;
	}

	/**
	 * Same lazy create-then-show pattern as getEventReportDialog, for the user-doors report.
	 */
	public UserDoorsReportDialog getUserDoorsReportDialog() {
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (_userDoorsReportDialog == null) {
			_userDoorsReportDialog = new UserDoorsReportDialog(_frame);
		}

		_userDoorsReportDialog.setVisible(true);
		_frame.setCursor(Cursor.getDefaultCursor());
		return _userDoorsReportDialog;
	}

	public UserReportDialog getUserReportDialog() {
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (_userReportDialog == null) {
			_userReportDialog = new UserReportDialog(_frame);
		}

		_userReportDialog.setVisible(true);
		_frame.setCursor(Cursor.getDefaultCursor());
		return _userReportDialog;
	}

	public VisitReportDialog getVisitReportDialog() {
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (_visitReportDialog == null) {
			_visitReportDialog = new VisitReportDialog(_frame);
		}

		_visitReportDialog.setVisible(true);
		_frame.setCursor(Cursor.getDefaultCursor());
		return _visitReportDialog;
	}

}
