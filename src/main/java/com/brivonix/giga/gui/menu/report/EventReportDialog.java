/*
 * Builds a modal dialog where the user picks a date and hour window plus user, door and log-type
 * filters for an event report. Each component is created by its getter on first call, and init()
 * builds the whole tree by calling the two panel getters and then the button panel. The getters
 * call one another to link labels, fields and buttons. All three search buttons and the generate
 * and cancel buttons share one EventReportDialogControl. That control receives this dialog and can
 * reach its parts through the public getters.
 */
package com.brivonix.giga.gui.menu.report;

import com.brivonix.giga.custom.ui.DateFieldGiga;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JFormattedTextFieldGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.report.control.EventReportDialogControl;
import com.brivonix.giga.gui.menu.report.control.ReportDoorsSearchDialogControl;
import com.brivonix.giga.gui.menu.report.control.ReportLogTypeSearchDialogControl;
import com.brivonix.giga.gui.menu.report.control.ReportUserSearchDialogControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ParserUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class EventReportDialog extends JDialog {
	
	private static final long serialVersionUID = -6904364749940748236L;
	
	private JPanel _panelPeriod = null;
	
	private JLabelTitleGiga _titlePeriod = null;
	
	private JLabelGiga _labelStart = null;
	
	private DateFieldGiga _dateFieldStart = null;
	
	private JLabelGiga _labelEnd = null;
	
	private DateFieldGiga _dateFieldEnd = null;
	
	private JFormattedTextFieldGiga _fieldStartHour = null;
	
	private JFormattedTextFieldGiga _fieldEndHour = null;
	
	private JLabelGiga _labelStartHour = null;
	
	private JLabelGiga _labelEndHour = null;
	
	private JPanel _panelFilter = null;
	
	private JLabelTitleGiga _titleFilter = null;
	
	private JLabelGiga _labelUser = null;
	
	private JTextFieldGiga _fieldUser = null;
	
	private JButtonGiga _buttonSearchUser = null;
	
	/**
	 * Built on the first getUserSearchDialog call and kept, so later calls return the same dialog
	 * instance.
	 */
	private SearchDialog _userSearchDialog = null;
	
	private JLabelGiga _labelDoor = null;
	
	private JTextFieldGiga _fieldDoor = null;
	
	private JButtonGiga _buttonSearchDoor = null;
	
	private SearchDialog _doorsSearchDialog = null;
	
	private JLabelGiga _labelLogType = null;
	
	private JTextFieldGiga _fieldLogType = null;
	
	private JButtonGiga _buttonSearchLogType = null;
	
	private SearchDialog _logTypeSearchDialog = null;
	
	private JPanelSaveCancelGiga _saveCancelGiga = null;
	
	/**
	 * One listener instance for all five buttons, created by the first getter that asks for it.
	 */
	private EventReportDialogControl _reportDialogControl = null;
	
	/**
	 * Owner frame from the constructor, kept only so getFrame can hand it out.
	 */
	private JFrame _frame = null;
	
	public EventReportDialog(JFrame frame) {
		super(frame);
		
		this._frame = frame;
		
		// init runs inside the constructor, so every component and the control exist once the
		// constructor returns.
		this.init();
	}
	
	private void init() {
		
		this.setTitle(BundleUtil.getString("ipass.event.report.dialog.title"));
		// The size must be set before centring, because setLocationRelativeTo(null) centres the
		// window on the screen using its current size.
		this.setSize(520,470);
		this.setLocationRelativeTo(null);
		// Being modal, setVisible(true) blocks the caller until the dialog is closed, and closing
		// disposes it.
		this.setModal(true);
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setLayout(new GridBagLayout());
		this.getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		
		// One constraints object is reused for all three rows. GridBagLayout copies it on each
		// add, so later changes don't alter components already placed, but any field not reset
		// carries into the next add.
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(20,20,10,20);
		this.add(this.getPanelPeriod(),gridBagConstraints);
		
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0,20,10,20);
		this.add(this.getPanelFilter(),gridBagConstraints);
		
		// This zero weight has no effect on width. The single column takes the largest weight of
		// its cells, 1.0, so with fill BOTH the button panel still stretches as wide as the panels
		// above.
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(10,20,20,20);
		this.add(this.getSaveCancelGiga(),gridBagConstraints);
	}
	
	/**
	 * Lays out a four-column grid with the title across row 0, the start row on row 1 and the end
	 * row on row 2. Each of those rows holds a label, a date field, an hour label and an hour
	 * field. Extra width is split by weightx 0.1, 0.5, 0.1 and 0.3, so the date field grows most.
	 */
	public JPanel getPanelPeriod() {
		
		if(this._panelPeriod == null) {
			this._panelPeriod = new JPanel();
			this._panelPeriod.setLayout(new GridBagLayout());
			this._panelPeriod.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			final GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 4;
			gridBagConstraints.insets = new Insets(10,10,0,10);
			// The title keeps the default weightx of 0, so it doesn't pull width from the columns
			// below it.
			this._panelPeriod.add(this.getTitlePeriod(),gridBagConstraints);

			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.weightx = 0.1;
			gridBagConstraints.gridy = 1;
			// A right inset of 0 on each label and a left inset of 0 on its field keep each pair
			// together, while 10 px separates the pairs.
			gridBagConstraints.insets = new Insets(10,10,10,0);
			this._panelPeriod.add(this.getLabelStart(),gridBagConstraints);
			
			gridBagConstraints.weightx = 0.5;
			gridBagConstraints.gridx = 1;
			gridBagConstraints.insets = new Insets(10,0,10,10);
			this._panelPeriod.add(this.getDateFieldStart(),gridBagConstraints);
			
			gridBagConstraints.weightx = 0.1;
			gridBagConstraints.gridx = 2;
			gridBagConstraints.insets = new Insets(10,10,10,0);
			this._panelPeriod.add(this.getLabelStartHour(),gridBagConstraints);
			
			gridBagConstraints.weightx = 0.3;
			gridBagConstraints.gridx = 3;
			gridBagConstraints.insets = new Insets(10,0,10,10);
			this._panelPeriod.add(this.getFieldStartHour(),gridBagConstraints);
			
			// gridx must go back to 0 here, because the constraints still hold column 3 from the
			// start hour field.
			gridBagConstraints.weightx = 0.1;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(0,10,10,0);
			this._panelPeriod.add(this.getLabelEnd(),gridBagConstraints);
			
			gridBagConstraints.weightx = 0.5;
			gridBagConstraints.gridx = 1;
			gridBagConstraints.insets = new Insets(0,0,10,10);
			this._panelPeriod.add(this.getDateFieldEnd(),gridBagConstraints);
			
			gridBagConstraints.weightx = 0.1;
			gridBagConstraints.gridx = 2;
			gridBagConstraints.insets = new Insets(0,10,10,0);
			this._panelPeriod.add(this.getLabelEndHour(),gridBagConstraints);
			
			gridBagConstraints.weightx = 0.3;
			gridBagConstraints.gridx = 3;
			gridBagConstraints.insets = new Insets(0,0,10,10);
			this._panelPeriod.add(this.getFieldEndHour(),gridBagConstraints);
		}
		
		return this._panelPeriod;
	}
	
	public JLabelTitleGiga getTitlePeriod() {
		
		if(this._titlePeriod == null) {
			this._titlePeriod = new JLabelTitleGiga();
			this._titlePeriod.setText(BundleUtil.getString("ipass.event.report.dialog.panel.period.title"));
		}
		
		return this._titlePeriod;
	}
	
	public JLabelGiga getLabelStart() {
		
		if(this._labelStart == null) {
			this._labelStart = new JLabelGiga();
			this._labelStart.setText(BundleUtil.getString("ipass.event.report.dialog.label.start"));
		}
		
		return this._labelStart;
	}
	
	/**
	 * Defaults to the current date. With the end field also on today and the hour fields at 00:00
	 * and 23:59, an untouched dialog covers the current day.
	 */
	public DateFieldGiga getDateFieldStart() {
		
		if(this._dateFieldStart == null) {
			this._dateFieldStart = new DateFieldGiga();
			this._dateFieldStart.setDate(new Date());
			// The 35 px size is only a preferred size; fill BOTH and the column weights decide the
			// real width.
			this._dateFieldStart.setPreferredSize(new Dimension(35,35));
			// The editor text is read-only, so the date can't be typed in and changes only through
			// the field's other controls or setDate.
			this._dateFieldStart.getEditor().setEditable(false);
		}
		
		return this._dateFieldStart;
	}
	
	public JLabelGiga getLabelEnd() {
		
		if(this._labelEnd == null) {
			this._labelEnd = new JLabelGiga();
			this._labelEnd.setText(BundleUtil.getString("ipass.event.report.dialog.label.end"));
		}
		
		return this._labelEnd;
	}
	
	/**
	 * Set up like the start field, so by default start and end fall on the same day.
	 */
	public DateFieldGiga getDateFieldEnd() {
		
		if(this._dateFieldEnd == null) {
			this._dateFieldEnd = new DateFieldGiga();
			this._dateFieldEnd.setDate(new Date());
			this._dateFieldEnd.setPreferredSize(new Dimension(35,35));
			this._dateFieldEnd.getEditor().setEditable(false);
		}
		
		return this._dateFieldEnd;
	}
	
	/**
	 * Lays out a three-column grid with the title across all three columns, then one row each for
	 * user, door and log type. Each row holds a label, a read-only field and a search button. Only
	 * the field cells carry weight 1.0, so the fields take all extra width while labels and
	 * buttons keep their sizes.
	 */
	public JPanel getPanelFilter() {
		
		if(this._panelFilter == null) {
			this._panelFilter = new JPanel();
			this._panelFilter.setLayout(new GridBagLayout());
			this._panelFilter.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			final GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			// The title spans all three columns.
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.insets = new Insets(10,10,0,10);
			this._panelFilter.add(this.getTitleFilter(),gridBagConstraints);
			
			// gridwidth must return to 1, or the following cells would also span three columns.
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.insets = new Insets(10,10,10,0);
			this._panelFilter.add(this.getLabelUser(),gridBagConstraints);
			
			gridBagConstraints.gridx = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(10,0,10,0);
			this._panelFilter.add(this.getFieldUser(),gridBagConstraints);
			
			gridBagConstraints.gridx = 2;
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.insets = new Insets(10,0,10,10);
			this._panelFilter.add(this.getButtonSearchUser(),gridBagConstraints);
			
			// weightx is still 0 from the button cell, so the label column stays at its natural
			// width.
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.insets = new Insets(0,10,10,0);
			this._panelFilter.add(this.getLabelDoor(),gridBagConstraints);
			
			gridBagConstraints.gridx = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(0,0,10,0);
			this._panelFilter.add(this.getFieldDoor(),gridBagConstraints);
			
			gridBagConstraints.gridx = 2;
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.insets = new Insets(0,0,10,10);
			this._panelFilter.add(this.getButtonSearchDoor(),gridBagConstraints);
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.insets = new Insets(0,10,10,0);
			this._panelFilter.add(this.getLabelLogType(),gridBagConstraints);
			
			gridBagConstraints.gridx = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(0,0,10,0);
			this._panelFilter.add(this.getFieldLogType(),gridBagConstraints);
			
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.gridx = 2;
			gridBagConstraints.insets = new Insets(0,0,10,10);
			this._panelFilter.add(this.getButtonSearchLogType(),gridBagConstraints);
		}
		
		return this._panelFilter;
	}
	
	public JLabelTitleGiga getTitleFilter() {
		
		if(this._titleFilter == null) {
			this._titleFilter = new JLabelTitleGiga();
			this._titleFilter.setText(BundleUtil.getString("ipass.event.report.dialog.panel.filter.title"));
		}
		
		return this._titleFilter;
	}
	
	public JLabelGiga getLabelUser() {
		
		if(this._labelUser == null) {
			this._labelUser = new JLabelGiga();
			this._labelUser.setText(BundleUtil.getString("ipass.event.report.dialog.label.user"));
		}
		
		return this._labelUser;
	}
	
	/**
	 * The field is not editable, so its text can only be set from code. Calling
	 * getButtonSearchUser here may be that button's first call, which then also creates the shared
	 * control.
	 */
	public JTextFieldGiga getFieldUser() {
		
		if(this._fieldUser == null) {
			this._fieldUser = new JTextFieldGiga();
			this._fieldUser.setEditable(false);
			this._fieldUser.setLabelComponent(this.getLabelUser());
			this._fieldUser.setButtonComponent(this.getButtonSearchUser());
		}
		
		return this._fieldUser;
	}
	
	public JButtonGiga getButtonSearchUser() {
		
		if(this._buttonSearchUser == null) {
			this._buttonSearchUser = new JButtonGiga();
			// The minimum size stops GridBagLayout from shrinking the button below 35 px when
			// space is short.
			this._buttonSearchUser.setMinimumSize(new Dimension(35,35));
			this._buttonSearchUser.setPreferredSize(new Dimension(35,35));
			this._buttonSearchUser.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
			// All search buttons send events to the same listener, so this command string is what
			// tells this button's events apart. It must match what the control checks.
			this._buttonSearchUser.setActionCommand("SEARCH_USER");
			this._buttonSearchUser.addActionListener(this.getReportDialogControl());
		}
		
		return this._buttonSearchUser;
	}
	
	public JLabelGiga getLabelDoor() {
		
		if(this._labelDoor == null) {
			this._labelDoor = new JLabelGiga();
			this._labelDoor.setText(BundleUtil.getString("ipass.event.report.dialog.label.door"));
		}
		
		return this._labelDoor;
	}
	
	public JTextFieldGiga getFieldDoor() {
		
		if(this._fieldDoor == null) {
			this._fieldDoor = new JTextFieldGiga();
			this._fieldDoor.setEditable(false);
			this._fieldDoor.setLabelComponent(this.getLabelDoor());
			this._fieldDoor.setButtonComponent(this.getButtonSearchDoor());
		}
		
		return this._fieldDoor;
	}
	
	/**
	 * Shows and parses its value with the 24-hour pattern HH:mm, so typed text is read as hour and
	 * minute only.
	 */
	public JFormattedTextFieldGiga getFieldStartHour() {
		
		if(this._fieldStartHour == null) {
			this._fieldStartHour = new JFormattedTextFieldGiga(new SimpleDateFormat("HH:mm"));
			// Starts at 00:00, the beginning of the day.
			this._fieldStartHour.setValue(ParserUtil.createDateHour("00","00"));
			this._fieldStartHour.setHorizontalAlignment(JFormattedTextField.CENTER);
			this._fieldStartHour.setLabelComponent(this.getLabelStartHour());
		}
		
		return this._fieldStartHour;
	}
	
	public JFormattedTextFieldGiga getFieldEndHour() {
		
		if(this._fieldEndHour == null) {
			this._fieldEndHour = new JFormattedTextFieldGiga(new SimpleDateFormat("HH:mm"));
			// Starts at 23:59. With both dates on today, the default window runs from midnight to
			// the last minute of the day.
			this._fieldEndHour.setValue(ParserUtil.createDateHour("23","59"));
			this._fieldEndHour.setHorizontalAlignment(JFormattedTextField.CENTER);
			this._fieldEndHour.setLabelComponent(this.getLabelEndHour());
		}
		
		return this._fieldEndHour;
	}
	
	/**
	 * The start and end hour labels are separate instances with the same text, because a Swing
	 * component can have only one parent position.
	 */
	public JLabelGiga getLabelStartHour() {
		
		if(this._labelStartHour == null) {
			this._labelStartHour = new JLabelGiga();
			this._labelStartHour.setText(BundleUtil.getString("ipass.event.report.dialog.label.hour"));
		}
		
		return this._labelStartHour;
	}
	
	public JLabelGiga getLabelEndHour() {
		
		if(this._labelEndHour == null) {
			this._labelEndHour = new JLabelGiga();
			this._labelEndHour.setText(BundleUtil.getString("ipass.event.report.dialog.label.hour"));
		}
		
		return this._labelEndHour;
	}
	
	public JButtonGiga getButtonSearchDoor() {
		
		if(this._buttonSearchDoor == null) {
			this._buttonSearchDoor = new JButtonGiga();
			this._buttonSearchDoor.setMinimumSize(new Dimension(35,35));
			this._buttonSearchDoor.setPreferredSize(new Dimension(35,35));
			this._buttonSearchDoor.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
			// Command string that marks door-search events for the shared listener.
			this._buttonSearchDoor.setActionCommand("SEARCH_DOORS");
			this._buttonSearchDoor.addActionListener(this.getReportDialogControl());
		}
		
		return this._buttonSearchDoor;
	}
	
	public JLabelGiga getLabelLogType() {
		
		if(this._labelLogType == null) {
			this._labelLogType = new JLabelGiga();
			this._labelLogType.setText(BundleUtil.getString("ipass.event.report.dialog.label.log.type"));
		}
		
		return this._labelLogType;
	}
	
	public JTextFieldGiga getFieldLogType() {
		
		if(this._fieldLogType == null) {
			this._fieldLogType = new JTextFieldGiga();
			this._fieldLogType.setEditable(false);
			this._fieldLogType.setLabelComponent(this.getLabelLogType());
			this._fieldLogType.setButtonComponent(this.getButtonSearchLogType());
		}
		
		return this._fieldLogType;
	}
	
	public JButtonGiga getButtonSearchLogType() {
		
		if(this._buttonSearchLogType == null) {
			this._buttonSearchLogType = new JButtonGiga();
			this._buttonSearchLogType.setMinimumSize(new Dimension(35,35));
			this._buttonSearchLogType.setPreferredSize(new Dimension(35,35));
			this._buttonSearchLogType.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
			// Command string that marks log-type-search events for the shared listener.
			this._buttonSearchLogType.setActionCommand("SEARCH_TYPE");
			this._buttonSearchLogType.addActionListener(this.getReportDialogControl());
		}
		
		return this._buttonSearchLogType;
	}

	public JPanelSaveCancelGiga getSaveCancelGiga() {
		
		if(this._saveCancelGiga == null) {
			this._saveCancelGiga = new JPanelSaveCancelGiga();
			// The save button is relabelled with the generate text. Both it and the cancel button
			// report to the same listener as the search buttons.
			this._saveCancelGiga.getButtonSave().setText(BundleUtil.getString("ipass.event.report.dialog.button.generate"));
			this._saveCancelGiga.getButtonSave().addActionListener(this.getReportDialogControl());
			this._saveCancelGiga.getButtonCancel().addActionListener(this.getReportDialogControl());
		}
		
		return this._saveCancelGiga;
	}
	
	public SearchDialog getUserSearchDialog() {
		
		if(this._userSearchDialog == null) {
			// Each search dialog gets its own control object, created here and not shared, and is
			// owned by this dialog.
			this._userSearchDialog = new SearchDialog(this,new ReportUserSearchDialogControl());
			// One-selection mode is turned on for the user search dialog.
			this._userSearchDialog.oneSelectionMode(true);
		}
		
		return this._userSearchDialog;
	}
	
	public SearchDialog getDoorsSearchDialog() {
		
		if(this._doorsSearchDialog == null) {
			this._doorsSearchDialog = new SearchDialog(this,new ReportDoorsSearchDialogControl());
			this._doorsSearchDialog.oneSelectionMode(true);
		}
		
		return this._doorsSearchDialog;
	}

	public SearchDialog getLogTypeSearchDialog() {
		
		if(this._logTypeSearchDialog == null) {
			this._logTypeSearchDialog = new SearchDialog(this,new ReportLogTypeSearchDialogControl());
			this._logTypeSearchDialog.oneSelectionMode(true);
			// The size is set before centring so that centring on this dialog uses 1024x645. The
			// other two search dialogs keep whatever size SearchDialog gives them.
			this._logTypeSearchDialog.setSize(1024,645);
			this._logTypeSearchDialog.setLocationRelativeTo(this);
		}
		
		return this._logTypeSearchDialog;
	}

	/**
	 * Created once and passed this dialog. The button getters first call this while init is still
	 * running, so the control's constructor sees a dialog whose later components, such as the save
	 * and cancel panel, are not yet built.
	 */
	public EventReportDialogControl getReportDialogControl() {
		
		if(this._reportDialogControl == null) {
			this._reportDialogControl = new EventReportDialogControl(this);
		}
		
		return this._reportDialogControl;
	}

	public JFrame getFrame() {
		return this._frame;
	}
}
