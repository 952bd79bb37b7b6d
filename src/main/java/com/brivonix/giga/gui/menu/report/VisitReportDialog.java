/*
 * Builds a modal dialog that collects a report period as a start date and hour and an end date and
 * hour, with generate and cancel buttons. Components come from lazy getters that create them on
 * first call and cache them in their fields, so repeated calls return the same instance. Both date
 * fields default to the moment they are created, and the hour fields default to 00:00 and 23:59,
 * which with the default dates spans the current day from its first to its last minute. A single
 * VisitReportDialogControl instance listens to the generate and cancel buttons.
 */
package com.brivonix.giga.gui.menu.report;

import com.brivonix.giga.custom.ui.DateFieldGiga;
import com.brivonix.giga.custom.ui.JFormattedTextFieldGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.report.control.VisitReportDialogControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ParserUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class VisitReportDialog 
	extends JDialog {
	
	private static final long serialVersionUID = -1053346574204166009L;
	
	private JPanel _panelPeriod						= null;
	private JLabelTitleGiga _titlePeriod			= null;
	private JLabelGiga _labelStart					= null;
	private DateFieldGiga _dateFieldStart			= null;
	private JLabelGiga _labelEnd					= null;
	private DateFieldGiga _dateFieldEnd				= null;
	private JFormattedTextFieldGiga _fieldStartHour	= null;
	private JFormattedTextFieldGiga _fieldEndHour	= null;
	private JLabelGiga _labelStartHour				= null;
	private JLabelGiga _labelEndHour				= null;
	private JPanelSaveCancelGiga _saveCancelGiga	= null;
	
	private VisitReportDialogControl _visitReportDialogControl	= null;
	
	private JFrame _frame = null;
	
	public VisitReportDialog(JFrame frame) {
		super(frame);
		
		_frame = frame;
		
		init();
	}
	
	private void init() {
		setTitle(BundleUtil.getString("ipass.visit.report.dialog.title"));
		// Size comes first so setLocationRelativeTo(null) centres a 510 by 283 window on the
		// screen.
		setSize(510, 283);
		setLocationRelativeTo(null);
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setLayout(new GridBagLayout());
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		
		GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        // The period panel on row 0 carries the column's weight, so the save/cancel panel on row
        // 1, though its own weightx is 0, still fills the column width through fill BOTH.
        gbc.weightx = 1d;
        gbc.insets = new Insets(20, 20, 10, 20);
        
        add(getPanelPeriod(), gbc);
        
        gbc.weightx = 0d;
        gbc.gridy = 1;
        gbc.insets = new Insets(10, 20, 20, 20);
        
        add(getSaveCancelGiga(), gbc);
	}
	
	public JPanel getPanelPeriod() {
		if(_panelPeriod == null) {
			_panelPeriod = new JPanel();
			_panelPeriod.setLayout(new GridBagLayout());
			_panelPeriod.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
            gbc.gridx = 0;
            gbc.gridy = 0;
            // The title spans all four columns used by the two rows below it.
            gbc.gridwidth = 4;
            gbc.insets = new Insets(10, 10, 0, 10);
            _panelPeriod.add(getTitlePeriod(), gbc);
            
            gbc.gridwidth = 1;
            // Weights in each row are .1, .5, .1 and .3 for date label, date field, hour label and
            // hour field, summing to 1; with 100 pixels of extra width each label gains 10, the
            // date field 50 and the hour field 30, and both rows use the same weights so the
            // columns line up.
            gbc.weightx = .1d;
            gbc.gridy = 1;
            gbc.insets = new Insets(10, 10, 10, 0);
            _panelPeriod.add(getLabelStart(), gbc);
            
            gbc.weightx = .5d;
            gbc.gridx = 1;
            gbc.insets = new Insets(10, 0, 10, 10);
            _panelPeriod.add(getDateFieldStart(), gbc);
            
            gbc.weightx = .1d;
            gbc.gridx = 2;
            gbc.insets = new Insets(10, 10, 10, 0);
            _panelPeriod.add(getLabelStartHour(), gbc);
            
            gbc.weightx = .3d;
            gbc.gridx = 3;
            gbc.insets = new Insets(10, 0, 10, 10);
            _panelPeriod.add(getFieldStartHour(), gbc);
            
            gbc.weightx = .1d;
            gbc.gridy = 2;
            gbc.gridx = 0;
            // The end row uses a top inset of 0 because the start row above already leaves a
            // 10-pixel bottom inset.
            gbc.insets = new Insets(0, 10, 10, 0);
            _panelPeriod.add(getLabelEnd(), gbc);
            
            gbc.weightx = .5d;
            gbc.gridx = 1;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelPeriod.add(getDateFieldEnd(), gbc);
            
            gbc.weightx = .1d;
            gbc.gridx = 2;
            gbc.insets = new Insets(0, 10, 10, 0);
            _panelPeriod.add(getLabelEndHour(), gbc);
            
            gbc.weightx = .3d;
            gbc.gridx = 3;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelPeriod.add(getFieldEndHour(), gbc);
		}
		
		return _panelPeriod;
	}
	
	public JLabelTitleGiga getTitlePeriod() {
		if(_titlePeriod == null) {
			_titlePeriod = new JLabelTitleGiga();
			_titlePeriod.setText(BundleUtil.getString("ipass.visit.report.dialog.panel.period.title"));
		}
		
		return _titlePeriod;
	}
	
	public JLabelGiga getLabelStart() {
		if(_labelStart == null) {
			_labelStart = new JLabelGiga();
			_labelStart.setText(BundleUtil.getString("ipass.visit.report.dialog.label.start"));
		}
		
		return _labelStart;
	}
	
	public DateFieldGiga getDateFieldStart() {
		if(_dateFieldStart == null) {
			_dateFieldStart = new DateFieldGiga();
			// Defaults to the current date and time at the moment this getter first runs, which is
			// during init when the dialog is constructed.
			_dateFieldStart.setDate(new Date());
			_dateFieldStart.setPreferredSize(new Dimension(35, 35));
			// The editor is not editable, so the date text cannot be typed directly.
			_dateFieldStart.getEditor().setEditable(false);
		}
		
		return _dateFieldStart;
	}
	
	public JLabelGiga getLabelEnd() {
		if(_labelEnd == null) {
			_labelEnd = new JLabelGiga();
			_labelEnd.setText(BundleUtil.getString("ipass.visit.report.dialog.label.end"));
		}
		
		return _labelEnd;
	}
	
	public DateFieldGiga getDateFieldEnd() {
		if(_dateFieldEnd == null) {
			_dateFieldEnd = new DateFieldGiga();
			_dateFieldEnd.setDate(new Date());
			_dateFieldEnd.setPreferredSize(new Dimension(35, 35));
			_dateFieldEnd.getEditor().setEditable(false);
		}
		
		return _dateFieldEnd;
	}
	
	public JPanelSaveCancelGiga getSaveCancelGiga() {
		if(_saveCancelGiga == null) {
			_saveCancelGiga = new JPanelSaveCancelGiga();
			_saveCancelGiga.getButtonSave().setText(BundleUtil.getString("ipass.visit.report.dialog.button.generate"));
			
			// Generate, the relabelled save button, and cancel both report to the one controller.
			_saveCancelGiga.getButtonSave().addActionListener(getVisitReportDialogControl());
			_saveCancelGiga.getButtonCancel().addActionListener(getVisitReportDialogControl());
		}
		
		return _saveCancelGiga;
	}
	
	public VisitReportDialogControl getVisitReportDialogControl() {
		if(_visitReportDialogControl == null) {
			_visitReportDialogControl = new VisitReportDialogControl(this);
		}
		
		return _visitReportDialogControl;
	}

	public JFrame getFrame() {
		return _frame;
	}

	public JFormattedTextFieldGiga getFieldStartHour() {
		if(_fieldStartHour == null) {
			// HH:mm reads and shows 24-hour time with two-digit hour and minute, for example 09:05
			// or 23:59.
			_fieldStartHour = new JFormattedTextFieldGiga(new SimpleDateFormat("HH:mm"));
			// Built from hour 00 and minute 00, so the period starts at the beginning of the start
			// day unless changed.
			_fieldStartHour.setValue(ParserUtil.createDateHour("00", "00"));
			_fieldStartHour.setHorizontalAlignment(SwingConstants.CENTER);
			_fieldStartHour.setLabelComponent(getLabelStartHour());
		}
		
		return _fieldStartHour;
	}

	public JFormattedTextFieldGiga getFieldEndHour() {
		if(_fieldEndHour == null) {
			_fieldEndHour = new JFormattedTextFieldGiga(new SimpleDateFormat("HH:mm"));
			// 23:59 is the last minute the HH:mm format can show, since seconds are not part of
			// it.
			_fieldEndHour.setValue(ParserUtil.createDateHour("23", "59"));
			_fieldEndHour.setHorizontalAlignment(SwingConstants.CENTER);
			_fieldEndHour.setLabelComponent(getLabelEndHour());
		}
		
		return _fieldEndHour;
	}

	public JLabelGiga getLabelStartHour() {
		if(_labelStartHour == null) {
			_labelStartHour = new JLabelGiga();
			// The start and end hour labels use the same text key but are separate instances,
			// because a Swing component can have only one parent and each row needs its own label.
			_labelStartHour.setText(BundleUtil.getString("ipass.visit.report.dialog.label.hour"));
		}
		
		return _labelStartHour;
	}

	public JLabelGiga getLabelEndHour() {
		if(_labelEndHour == null) {
			_labelEndHour = new JLabelGiga();
			_labelEndHour.setText(BundleUtil.getString("ipass.visit.report.dialog.label.hour"));
		}
		
		return _labelEndHour;
	}
	
}
