/*
 * Drives a dialog that prints the doors report for one user. It reacts to the dialog's button
 * commands, keeps the users picked in a user search dialog, and fills a JasperReports template
 * with the server's answer. SEARCH_USER opens the search dialog with the current selection
 * preloaded and writes the chosen names into the user field. SAVE runs generate on a new thread,
 * which requests report data for the first selected user and passes it to populateReport. A
 * progress dialog opens before each of these steps and is closed on each path, and after each
 * generation the user field and search dialog are cleared.
 */
package com.brivonix.giga.gui.menu.report.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.report.ReportDialog;
import com.brivonix.giga.gui.menu.report.UserDoorsReportDialog;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ListUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Report;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.UserReport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Control to control report dialog. All the actions will be performed here.
 */
public class UserDoorsReportDialogControl implements ActionListener {

	/**
	 * Created empty on first use by getSelectedUsers and replaced by the search dialog's list
	 * whenever that dialog is saved.
	 */
	private List<User> _selectedUsers = null;
	private UserDoorsReportDialog _doorsReportDialog = null;
	
	public UserDoorsReportDialogControl(UserDoorsReportDialog doorsReportDialog){
		_doorsReportDialog = doorsReportDialog;
	}

	public UserDoorsReportDialog getDoorsReportDialog() {
		return _doorsReportDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("CANCEL")) {
			cancel();
		} else if (e.getActionCommand().equals("SAVE")) {
			ProgressBarDialogControl.startProgressBarDialog(getDoorsReportDialog(), BundleUtil.getString("ipass.report.message.loading"));
			// generate runs on a new thread, not on the thread that delivered this action, while
			// the progress dialog is shown.
			new Thread(new Runnable() {
				@Override
				public void run() {
					generate();
				}
			}).start();
		} else if (e.getActionCommand().equals("SEARCH_USER")) {
			ProgressBarDialogControl.startProgressBarDialog(getDoorsReportDialog(), BundleUtil.getString("ipass.report.waiting.message"));
			// openSearchUser is queued on the Swing event thread and runs after this handler
			// returns.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					openSearchUser();
				}
			});
		}
	}

	/* Open search user dialog. */
	private void openSearchUser() {
		getDoorsReportDialog().getSearchReportUserDialog().setSeletedList(getSelectedUsers());// load pre-selected users
		// The progress dialog is closed before the search dialog is shown.
		ProgressBarDialogControl.closeProgressBarDialog();
		getDoorsReportDialog().getSearchReportUserDialog().setVisible(true);
		// The selection is replaced only when the search dialog reports it was saved; otherwise
		// the previous users stay selected.
		if (getDoorsReportDialog().getSearchReportUserDialog().isSaved()) {
			setSelectedUsers( (ArrayList) getDoorsReportDialog().getSearchReportUserDialog().getList());
		}
		// The field text written here is what generate checks to decide whether a user has been
		// chosen.
		getDoorsReportDialog().getFieldUser().setText(ListUtil.listToString(getSelectedUsers(), User.class, "name", ';'));
	}

	public List<User> getSelectedUsers() {
		if (_selectedUsers == null) {
			_selectedUsers = new ArrayList<User>();
		}
		return _selectedUsers;
	}

	public void setSelectedUsers(List<User> selectedUsers) {
		this._selectedUsers = selectedUsers;
	}

	/* Close this dialog. */
	private void cancel() {
		getDoorsReportDialog().dispose();
	}

	/**
	 * Generate report.
	 */
	private void generate() {
		// The check is on the field text, not on the selected list; only the first selected user
		// is reported.
		if ( getDoorsReportDialog().getFieldUser() != null && !getDoorsReportDialog().getFieldUser().getText().isEmpty()) {
			
			User user = getSelectedUsers().get(0);
			Report report = new Report();
			report.setFilter(user);
			
			// The Report carries the user as its filter for the REPORT_CONTROLLER_USER command.
			com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(report, CommandsConstant.REPORT_CONTROLLER_USER);
			boolean isCorret = CommonGuiUtil.processResponse(response, "ipass.label.report", false);
			
            if (isCorret) {
            	String title = BundleUtil.getString("ipass.label.controllerReport");
            	populateReport(response.getObject(), title, populateUserReport(user));
            }
        } else {
            // Without a user, the progress dialog is closed before the error alert appears.
            ProgressBarDialogControl.closeProgressBarDialog();
            DialogGigaUtil.alertError("ipass.report.selectOne");
        }
        // Runs on every path, including after populateReport, so the progress dialog is closed
        // whether or not a report was produced.
        ProgressBarDialogControl.closeProgressBarDialog();
        // The field and search dialog are reset after each attempt, so the next report needs the
        // user field filled again through the search dialog.
        cleanFields();
	}

	/**
	 * Populate UserReport.
	 * @param user
	 */
	private UserReport populateUserReport(User user) {
		// Fill user attributes in Report Dialog
		UserReport uReport = new UserReport();
		uReport.setName(user.getName());
		uReport.setCpf(user.getCpf());
		uReport.setTel(user.getTel());
		uReport.setUserNumber(user.getUserNumber());

		// For photo
		if (user.getPhotos() == null) {
			ImageIcon imgIcon = new ImageIcon(getClass().getResource("/images/perfil-grd.png"));
			uReport.setPhotos(imgIcon.getImage());
		} else if (user.getPhotos().size() > 0) {
			ImageIcon img = new ImageIcon(user.getPhotos().get(0).getPhoto());
			uReport.setPhotos(img.getImage());
		} else {
			ImageIcon imgIcon = new ImageIcon(getClass().getResource("/images/perfil-grd.png"));
			uReport.setPhotos(imgIcon.getImage());
		}
		return uReport;
	}
	
	/**
	 * Populate report.
	 * @param data    the data of the report.
	 * @param title   the title of the Report.
	 * @param user	  the user that will be populated.
	 */
	public void populateReport(Object data, String title, UserReport user ) {
		try {
			Map parameters = new HashMap();
			// TITLE and USER are parameters read by the template, while the bean collection
			// supplies the rows.
			parameters.put("TITLE", title);
			parameters.put("USER", user);
			
			// data must be a Collection (here the server's response object), and each element
			// becomes one report row.
			JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource((Collection<?>) data);
			// The loader closes the template stream itself.
			JasperPrint report = JasperFillManager.fillReport(
					(JasperReport) JRLoader.loadObject(UserDoorsReportDialogControl.class.getResource("/reports/user_controller_report.jasper")), parameters, ds);
			
			// A fill that produces no pages shows a warning instead of an empty viewer.
			if (!report.getPages().isEmpty()) {
				final ReportDialog reportDialog = new ReportDialog(report, getDoorsReportDialog().getFrame());
				ProgressBarDialogControl.closeProgressBarDialog();
	            reportDialog.setVisible(true);
			} else {
				DialogGigaUtil.alertWarning(getDoorsReportDialog(), BundleUtil.getMsg("ipass.report.no.pages"));
			}
		} catch (Exception e) {
			// Any failure while loading the template or filling it is logged with its stack trace.
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		} finally {
			// The finally block closes the progress dialog whether filling succeeded or failed.
			ProgressBarDialogControl.closeProgressBarDialog();
		}
	}

	/**
	 * Clean the field of search user.
	 */
	private void cleanFields() {
		getDoorsReportDialog().getFieldUser().setText("");
		// Clears the search dialog's own state as well as the text field.
		getDoorsReportDialog().getSearchReportUserDialog().clean();
	}
}
