/*
 * Shows a filled JasperReports print in a modal window. The viewer can save the report as PDF,
 * HTML, RTF, or single- or multi-sheet XLS.
 */
package com.brivonix.giga.gui.menu.report;

import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JFrame;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRSaveContributor;
import net.sf.jasperreports.view.save.JRHtmlSaveContributor;
import net.sf.jasperreports.view.save.JRMultipleSheetsXlsSaveContributor;
import net.sf.jasperreports.view.save.JRPdfSaveContributor;
import net.sf.jasperreports.view.save.JRRtfSaveContributor;
import net.sf.jasperreports.view.save.JRSingleSheetXlsSaveContributor;

public class ReportDialog extends JDialog {

	private static final long serialVersionUID = -5770414331087862887L;

	public ReportDialog(final JasperPrint report, JFrame owner) {
		this.setSize(new Dimension(830, 860));
		// The owner is used only to centre the window at its final size; it is never passed to the
		// JDialog superclass.
		this.setLocationRelativeTo(owner);
		
		// Keeps this window from being blocked by application-modal or toolkit-modal dialogs
		// already on screen.
		this.setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
		
		this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);

		this.setTitle(BundleUtil.getString("ipass.report.title"));

		this.setModal(true);
		
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/favicon.png")));
		
		ReportViewer viewer = new ReportViewer(report);
		
		// Each contributor uses the default locale and no resource bundle. The array order below
		// is the order in which the five formats are handed to the viewer.
		JRPdfSaveContributor jrPdfSaveContributor = new JRPdfSaveContributor(Locale.getDefault(), null);
		JRHtmlSaveContributor jrHtmlSaveContributor = new JRHtmlSaveContributor(Locale.getDefault(), null);
		JRRtfSaveContributor jrRtfSaveContributor = new JRRtfSaveContributor(Locale.getDefault(), null);
		JRSingleSheetXlsSaveContributor jrSingleSheetXlsSaveContributor = new JRSingleSheetXlsSaveContributor(Locale.getDefault(), null);
		JRMultipleSheetsXlsSaveContributor jrMultipleSheetsXlsSaveContributor = new JRMultipleSheetsXlsSaveContributor(Locale.getDefault(), null);

		viewer.setSaveContributors(new JRSaveContributor[]{jrPdfSaveContributor,jrHtmlSaveContributor,jrRtfSaveContributor,jrSingleSheetXlsSaveContributor,jrMultipleSheetsXlsSaveContributor});

		this.add(viewer);
	}
}
