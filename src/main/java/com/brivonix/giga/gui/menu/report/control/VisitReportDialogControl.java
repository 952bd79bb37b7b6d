/*
 * Runs the visit report dialog. Save first checks the start and end date-and-hour inputs. A worker
 * thread then sends the combined period to the server and fills a Jasper template with the
 * returned rows. The progress dialog and wait cursor are set before the request and reset once it
 * returns. Cancel resets both date pickers and closes the dialog.
 */
package com.brivonix.giga.gui.menu.report.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.report.ReportDialog;
import com.brivonix.giga.gui.menu.report.VisitReportDialog;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.Report;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Class that controls the visit report dialog actions.
 */
public class VisitReportDialogControl implements ActionListener {

	private VisitReportDialog _visitReportDialog = null;

	/**
	 * The Constructor.
	 * @param visitReportDialog
	 */
	public VisitReportDialogControl(VisitReportDialog visitReportDialog) {
		_visitReportDialog = visitReportDialog;
	}

	public VisitReportDialog getVisitReportDialog() {
		return _visitReportDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("SAVE")) {
			// Invalid input leaves focus on the failing field and starts neither the progress
			// dialog nor the worker thread.
			if (checkDateFields()) {
				ProgressBarDialogControl.startProgressBarDialog(getVisitReportDialog(), BundleUtil.getString("ipass.report.message.loading"));
				new Thread(new Runnable() {
					@Override
					public void run() {
						generate();
					}
				}).start();
			}
		} else if (e.getActionCommand().equals("CANCEL")) {
			cancel();
		}
	}

	/**
	 * Method that checks the visit report dialog fileds
	 * @return true or false
	 */
	public boolean checkDateFields() {
		boolean isValidFields = true;
		boolean startDateField = getVisitReportDialog().getDateFieldStart().getDate() != null;
		boolean endDateField = getVisitReportDialog().getDateFieldEnd().getDate() != null;
		Date dateStart = getVisitReportDialog().getDateFieldStart().getDate();
		String hourStart = getVisitReportDialog().getFieldStartHour().getText();
		Date dateEnd = getVisitReportDialog().getDateFieldEnd().getDate();
		String hourEnd = getVisitReportDialog().getFieldEndHour().getText();

		// Checks run in order and stop at the first failure: missing start date, then missing end
		// date, then the order of the two. Only the order check shows a message; the first two
		// just move focus.
		if (!startDateField) {
			ValidatorCommonUtil.focus(getVisitReportDialog().getDateFieldStart());
			isValidFields = false;
		} else if (!endDateField) {
			ValidatorCommonUtil.focus(getVisitReportDialog().getDateFieldEnd());
			isValidFields = false;
		} else if (isValidFields) {
			// Each picker date is merged with its hour text into one timestamp. Start 10:00 and
			// end 09:00 on the same day fails. Equal timestamps pass because after is strict.
			Timestamp startTimestamp = ParserUtil.datePlusHourStringTimestamp(dateStart, hourStart);
			Timestamp endTimestamp = ParserUtil.datePlusHourStringTimestamp(dateEnd, hourEnd);
			if (startTimestamp.after(endTimestamp)) {
				isValidFields = false;
				ValidatorCommonUtil.focus(getVisitReportDialog().getDateFieldStart());
				DialogGigaUtil.alertError(getVisitReportDialog(), BundleUtil.getMsg("ipass.report.erro.date.initial"));
			}
		}
		return isValidFields;
	}

	/**
	 * Method to cancel the action and close the dialog
	 */
	private void cancel() {
		// Both pickers are set to the current date before dispose, so they hold today if the
		// dialog is shown again.
		getVisitReportDialog().getDateFieldStart().setDate(new Date());
		getVisitReportDialog().getDateFieldEnd().setDate(new Date());
		getVisitReportDialog().dispose();
	}

	/**
	 * method to generate the report
	 */
	private void generate() {
		getVisitReportDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Map<String, Object> params = new HashMap<String, Object>();
		Date dateStart = getVisitReportDialog().getDateFieldStart().getDate();
		String hourStart = getVisitReportDialog().getFieldStartHour().getText();
		Date dateEnd = getVisitReportDialog().getDateFieldEnd().getDate();
		String hourEnd = getVisitReportDialog().getFieldEndHour().getText();

		// The server receives plain Date values built from the merged timestamps' milliseconds,
		// not Timestamp objects, and an ireport flag set to true.
		params.put("beginDate", new Date(ParserUtil.datePlusHourStringTimestamp(dateStart, hourStart).getTime()));
		params.put("endDate", new Date(ParserUtil.datePlusHourStringTimestamp(dateEnd, hourEnd).getTime()));
		params.put("ireport", true);
		fillReport(params);
		// fillReport has already restored the default cursor; this sets it once more after that
		// call returns.
		getVisitReportDialog().setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * Method that fill and creates the report
	 * @param params
	 */
	private void fillReport(Map<String, Object> params) {
		Report report = new Report();
		report.setFilter(params);
		Package response = SocketDispatcher.request(report, CommandsConstant.REPORT_VISIT);
		boolean isCorret = CommonGuiUtil.processResponse(response, "ipass.label.report", false);
		if (isCorret) {
			String title = BundleUtil.getString("ipass.visit.report.dialog.title");
			report = (Report) response.getObject();
			// A count of zero still goes to populateVisitReport. Only a negative count skips the
			// report and shows the ipass.report.big warning.
			if (report.getCountRegister().intValue() >= 0) {
				populateVisitReport(report.getFilter(), title);
			} else {
				ProgressBarDialogControl.closeProgressBarDialog();
				DialogGigaUtil.alertWarning(getVisitReportDialog(), BundleUtil.getMsg("ipass.report.big"));
			}
		}
		// Closes the progress dialog on every outcome, including a rejected reply where nothing
		// else closes it.
		ProgressBarDialogControl.closeProgressBarDialog();
		getVisitReportDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Method that creates the jasper report
	 * @param data
	 * @param title
	 */
	private void populateVisitReport(Object data, String title) {
		try {
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("TITLE", title);
			// The template gets the picker dates as they are, not the hour-adjusted values sent to
			// the server.
			parameters.put("BEGIN_DATE", getVisitReportDialog().getDateFieldStart().getDate());
			parameters.put("END_DATE", getVisitReportDialog().getDateFieldEnd().getDate());
			JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource((Collection<?>) data);
			// The loader closes the template stream itself.
			JasperPrint report = JasperFillManager.fillReport(
					(JasperReport) JRLoader.loadObject(VisitReportDialogControl.class.getResource("/reports/visit_report.jasper")), parameters, ds);
			// A fill that yields no pages shows a warning instead of an empty viewer; the finally
			// block closes the progress dialog either way.
			if (!report.getPages().isEmpty()) {
				ReportDialog reportDialog = new ReportDialog(report, getVisitReportDialog().getFrame());
				ProgressBarDialogControl.closeProgressBarDialog();
				reportDialog.setVisible(true);
			} else {
				DialogGigaUtil.alertWarning(getVisitReportDialog(), BundleUtil.getMsg("ipass.report.no.pages"));
			}
		} catch (Exception e) {
			// Failures while loading or filling the template are only logged, with no message to
			// the user.
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		} finally {
			ProgressBarDialogControl.closeProgressBarDialog();
		}
	}

}
