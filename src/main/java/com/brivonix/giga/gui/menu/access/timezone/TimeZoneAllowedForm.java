/*
 * Builds and holds the widgets of a schedule form in Swing. It has a title, a name field held to a
 * 50-size document, a checkbox, a code combo box, and for each of the seven days a green label
 * with a start and an end hour-minute field. Every widget is created lazily by its own getter and
 * cached in a field, so the panel builder and outside callers share the same instances.
 * getTimezoneAllowPanel lays them out once on a twelve-row GridBagLayout grid: labels in column 0,
 * start times in column 1, end times in column 2. Two copy buttons under those columns forward
 * clicks to the controller given to the constructor.
 */
package com.brivonix.giga.gui.menu.access.timezone;

import com.brivonix.giga.custom.ui.HourMinuteTextFieldGiga;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;
import com.brivonix.giga.gui.menu.access.timezone.control.TimezoneFormControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Values live only in the widgets, read or written by callers through the public getters; this
 * class has no load, save or check logic of its own.
 */
public class TimeZoneAllowedForm {

	/**
	 * Built by the first call to getTimezoneAllowPanel and null until then.
	 */
	private JPanel _timezoneAllowPanel 							= null;

	// TITLE
	private JLabelTitleGiga _titleTimezoneAllowed				= null;

	// CAMPOS
	private JCheckBoxGiga _checkRestrictDay 					= null;

	private JLabelGiga _labelRestrictDay 						= null;

	/**
	 * Starts empty; nothing here fills its items, so any entries must be supplied through
	 * getComboCode.
	 */
	private JComboBoxGiga _comboCode 							= null;

	private JTextFieldGiga _fieldName							= null;

	/**
	 * Day labels, each given the green decoration at creation; the panel shows them in column 0,
	 * Sunday on row 4 through Saturday on row 10.
	 */
	private JLabelGiga _labelSaturday 							= null;
	private JLabelGiga _labelFriday 							= null;
	private JLabelGiga _labelThursday 							= null;
	private JLabelGiga _labelWednesday 							= null;
	private JLabelGiga _labelTuesday 							= null;
	private JLabelGiga _labelMonday 							= null;
	private JLabelGiga _labelSunday 							= null;
	/**
	 * Code and name labels keep the default look, unlike the day labels.
	 */
	private JLabelGiga _labelCode								= null;
	private JLabelGiga _labelName								= null;

	/**
	 * Start-time fields, one per day, placed in grid column 1; the Thursday and Wednesday fields
	 * keep the spellings used here and are returned by getFieldStartThursday and
	 * getFieldStartWednesday.
	 */
	private HourMinuteTextFieldGiga _fieldStartSunday 			= null;
	private HourMinuteTextFieldGiga _fieldStartMonday 			= null;
	private HourMinuteTextFieldGiga _fieldStartThusrday 		= null;
	private HourMinuteTextFieldGiga _fieldStartWednasday 		= null;
	private HourMinuteTextFieldGiga _fieldStartTuesday 			= null;
	private HourMinuteTextFieldGiga _fieldStartFriday 			= null;
	private HourMinuteTextFieldGiga _fieldStartSaturday 		= null;

	/**
	 * End-time fields, one per day, placed in grid column 2 on the same row as the matching start
	 * field.
	 */
	private HourMinuteTextFieldGiga _fieldEndSunday 			= null;
	private HourMinuteTextFieldGiga _fieldEndMonday 			= null;
	private HourMinuteTextFieldGiga _fieldEndTuesday			= null;
	private HourMinuteTextFieldGiga _fieldEndWednesday 			= null;
	private HourMinuteTextFieldGiga _fieldEndThursday 			= null;
	private HourMinuteTextFieldGiga _fieldEndFriday 			= null;
	private HourMinuteTextFieldGiga _fieldEndSaturday 			= null;

	// BUTTON
	private JButtonGiga _buttonCopyStart						= null;
	/**
	 * Sits under the end column, as the copy-start button sits under the start column; each calls
	 * the controller method whose name matches its column.
	 */
	private JButtonGiga _buttonCopyEnd 							= null;

	// CONTROLLER
	private TimezoneFormControl _controller						= null;

	/**
	 * The controller is stored as given, with no null check; it is read only when a copy button is
	 * clicked, so a null controller fails with a NullPointerException at click time, not here.
	 */
	public TimeZoneAllowedForm(TimezoneFormControl controller) {
		_controller = controller;
	}

	/**
	 * TITULO
	 */
	public JLabelTitleGiga getTitleTimezoneAllowed(){
		// The first call builds the label from the resource bundle and later calls return the same
		// instance, so the text is looked up once.
		if (_titleTimezoneAllowed == null) {
			_titleTimezoneAllowed = new JLabelTitleGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.panel.title"));
		}
		return _titleTimezoneAllowed;
	}

	/**
	 * PANEL
	 */
	public JPanel getTimezoneAllowPanel(){
		// The guard runs the layout only once; a later call returns the filled panel instead of
		// adding the widgets a second time.
		if (_timezoneAllowPanel == null) {
			_timezoneAllowPanel = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			// Column 3 holds no widget, but its weight of 1.0 gives it a share of any extra width,
			// so the three laid-out columns do not take all of it.
			gridBagLayout.columnWeights = new double[]{0.0, 0.0, 0.0, 1.0};
			// Twelve rows, 0 to 11; a zero entry sets no minimum, so those rows take their
			// widgets' preferred heights, while row 11, the button row, is kept at least 35 pixels
			// tall.
			int[] rowHeights = new int[12];
			rowHeights[11] = 35;
			gridBagLayout.rowHeights = rowHeights;
			// Minimum widths of 85 pixels for the label, start and end columns; column 3 has no
			// entry and so no minimum.
			gridBagLayout.columnWidths = new int[]{85, 85, 85};
			_timezoneAllowPanel.setLayout(gridBagLayout);

			_timezoneAllowPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_timezoneAllowPanel.setBorder(GigaContantsUI.MARGIN_BORDER);

			// TITULO
			GridBagConstraints gbc = new GridBagConstraints();
			// Title on row 0, spanning the three used columns and stretched across them, with a
			// 20-pixel gap below it.
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.gridwidth = 3;
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0,0,20,0);
			_timezoneAllowPanel.add(getTitleTimezoneAllowed(), gbc);

			// The name label in column 0 and the name field spanning columns 1 and 2 share row 1,
			// so the field is as wide as the start and end columns together.
			GridBagConstraints gbcNameL = new GridBagConstraints();
			gbcNameL.anchor = GridBagConstraints.EAST;
			gbcNameL.fill = GridBagConstraints.BOTH;
			gbcNameL.insets = new Insets(0, 0, 3, 0);
			gbcNameL.gridx = 0;
			gbcNameL.gridy = 1;
			_timezoneAllowPanel.add(getLabelName(), gbcNameL);

			GridBagConstraints gbcNameF = new GridBagConstraints();
			gbcNameF.gridwidth = 2;
			gbcNameF.insets = new Insets(0, 0, 3, 3);
			gbcNameF.fill = GridBagConstraints.BOTH;
			gbcNameF.gridx = 1;
			gbcNameF.gridy = 1;
			_timezoneAllowPanel.add(getFieldName(), gbcNameF);

			// The checkbox gets row 2 alone across all three columns, with 15 pixels above and
			// below to set it apart from the name and code rows.
			GridBagConstraints gbcCheckRestrictDay = new GridBagConstraints();
			gbcCheckRestrictDay.gridwidth = 3;
			gbcCheckRestrictDay.insets = new Insets(15, 0, 15, 0);
			gbcCheckRestrictDay.fill = GridBagConstraints.BOTH;
			gbcCheckRestrictDay.gridx = 0;
			gbcCheckRestrictDay.gridy = 2;
			_timezoneAllowPanel.add(getCheckRestrictDay(), gbcCheckRestrictDay);

			GridBagConstraints gbcLabelCode = new GridBagConstraints();
			gbcLabelCode.anchor = GridBagConstraints.EAST;
			gbcLabelCode.fill = GridBagConstraints.BOTH;
			gbcLabelCode.insets = new Insets(0, 0, 3, 0);
			gbcLabelCode.gridx = 0;
			gbcLabelCode.gridy = 3;
			_timezoneAllowPanel.add(getLabelCode(), gbcLabelCode);

			// The combo box takes only column 1, leaving column 2 of row 3 empty.
			GridBagConstraints gbcComboCode = new GridBagConstraints();
			gbcComboCode.insets = new Insets(0, 0, 3, 0);
			gbcComboCode.fill = GridBagConstraints.BOTH;
			gbcComboCode.gridx = 1;
			gbcComboCode.gridy = 3;
			_timezoneAllowPanel.add(getComboCode(), gbcComboCode);

			// Each day row follows one pattern: label in column 0, start field in column 1 with a
			// 3-pixel right inset, end field in column 2 with none, all with 3 pixels below.
			// Sunday is row 4 and each next day moves one row down, so Saturday lands on row 10.
			GridBagConstraints gbcLabelSunday = new GridBagConstraints();
			gbcLabelSunday.anchor = GridBagConstraints.EAST;
			gbcLabelSunday.fill = GridBagConstraints.BOTH;
			gbcLabelSunday.insets = new Insets(0, 0, 3, 3);
			gbcLabelSunday.gridx = 0;
			gbcLabelSunday.gridy = 4;
			_timezoneAllowPanel.add(getLabelSunday(), gbcLabelSunday);

			GridBagConstraints gbcFieldStartSunday = new GridBagConstraints();
			gbcFieldStartSunday.insets = new Insets(0, 0, 3, 3);
			gbcFieldStartSunday.fill = GridBagConstraints.BOTH;
			gbcFieldStartSunday.gridx = 1;
			gbcFieldStartSunday.gridy = 4;
			_timezoneAllowPanel.add(getFieldStartSunday(), gbcFieldStartSunday);

			GridBagConstraints gbcFieldEndSunday = new GridBagConstraints();
			gbcFieldEndSunday.insets = new Insets(0, 0, 3, 0);
			gbcFieldEndSunday.fill = GridBagConstraints.BOTH;
			gbcFieldEndSunday.gridx = 2;
			gbcFieldEndSunday.gridy = 4;
			_timezoneAllowPanel.add(getFieldEndSunday(), gbcFieldEndSunday);

			GridBagConstraints gbcLabelMonday = new GridBagConstraints();
			gbcLabelMonday.anchor = GridBagConstraints.EAST;
			gbcLabelMonday.fill = GridBagConstraints.BOTH;
			gbcLabelMonday.insets = new Insets(0, 0, 3, 3);
			gbcLabelMonday.gridx = 0;
			gbcLabelMonday.gridy = 5;
			_timezoneAllowPanel.add(getLabelMonday(), gbcLabelMonday);

			GridBagConstraints gbcFieldStartMonday = new GridBagConstraints();
			gbcFieldStartMonday.insets = new Insets(0, 0, 3, 3);
			gbcFieldStartMonday.fill = GridBagConstraints.BOTH;
			gbcFieldStartMonday.gridx = 1;
			gbcFieldStartMonday.gridy = 5;
			_timezoneAllowPanel.add(getFieldStartMonday(), gbcFieldStartMonday);

			GridBagConstraints gbcFieldEndMonday = new GridBagConstraints();
			gbcFieldEndMonday.insets = new Insets(0, 0, 3, 0);
			gbcFieldEndMonday.fill = GridBagConstraints.BOTH;
			gbcFieldEndMonday.gridx = 2;
			gbcFieldEndMonday.gridy = 5;
			_timezoneAllowPanel.add(getFieldEndMonday(), gbcFieldEndMonday);

			GridBagConstraints gbcLabelTuesday = new GridBagConstraints();
			gbcLabelTuesday.anchor = GridBagConstraints.EAST;
			gbcLabelTuesday.fill = GridBagConstraints.BOTH;
			gbcLabelTuesday.insets = new Insets(0, 0, 3, 3);
			gbcLabelTuesday.gridx = 0;
			gbcLabelTuesday.gridy = 6;
			_timezoneAllowPanel.add(getLabelTuesday(), gbcLabelTuesday);

			GridBagConstraints gbcFieldStartTuesday = new GridBagConstraints();
			gbcFieldStartTuesday.insets = new Insets(0, 0, 3, 3);
			gbcFieldStartTuesday.fill = GridBagConstraints.BOTH;
			gbcFieldStartTuesday.gridx = 1;
			gbcFieldStartTuesday.gridy = 6;
			_timezoneAllowPanel.add(getFieldStartTuesday(), gbcFieldStartTuesday);

			GridBagConstraints gbcFieldEndTuesday = new GridBagConstraints();
			gbcFieldEndTuesday.insets = new Insets(0, 0, 3, 0);
			gbcFieldEndTuesday.fill = GridBagConstraints.BOTH;
			gbcFieldEndTuesday.gridx = 2;
			gbcFieldEndTuesday.gridy = 6;
			_timezoneAllowPanel.add(getFieldEndTuesday(), gbcFieldEndTuesday);

			GridBagConstraints gbcLabelWednasday = new GridBagConstraints();
			gbcLabelWednasday.anchor = GridBagConstraints.EAST;
			gbcLabelWednasday.fill = GridBagConstraints.BOTH;
			gbcLabelWednasday.insets = new Insets(0, 0, 3, 3);
			gbcLabelWednasday.gridx = 0;
			gbcLabelWednasday.gridy = 7;
			_timezoneAllowPanel.add(getLabelWednesday(), gbcLabelWednasday);

			GridBagConstraints gbcFieldStartWednasday = new GridBagConstraints();
			gbcFieldStartWednasday.insets = new Insets(0, 0, 3, 3);
			gbcFieldStartWednasday.fill = GridBagConstraints.BOTH;
			gbcFieldStartWednasday.gridx = 1;
			gbcFieldStartWednasday.gridy = 7;
			_timezoneAllowPanel.add(getFieldStartWednesday(), gbcFieldStartWednasday);

			GridBagConstraints gbcFieldEndWednasday = new GridBagConstraints();
			gbcFieldEndWednasday.insets = new Insets(0, 0, 3, 0);
			gbcFieldEndWednasday.fill = GridBagConstraints.BOTH;
			gbcFieldEndWednasday.gridx = 2;
			gbcFieldEndWednasday.gridy = 7;
			_timezoneAllowPanel.add(getFieldEndWednesday(), gbcFieldEndWednasday);

			GridBagConstraints gbcLabelThursday = new GridBagConstraints();
			gbcLabelThursday.anchor = GridBagConstraints.EAST;
			gbcLabelThursday.fill = GridBagConstraints.BOTH;
			gbcLabelThursday.insets = new Insets(0, 0, 3, 3);
			gbcLabelThursday.gridx = 0;
			gbcLabelThursday.gridy = 8;
			_timezoneAllowPanel.add(getLabelThursday(), gbcLabelThursday);

			GridBagConstraints gbcFieldStartThursday = new GridBagConstraints();
			gbcFieldStartThursday.insets = new Insets(0, 0, 3, 3);
			gbcFieldStartThursday.fill = GridBagConstraints.BOTH;
			gbcFieldStartThursday.gridx = 1;
			gbcFieldStartThursday.gridy = 8;
			_timezoneAllowPanel.add(getFieldStartThursday(), gbcFieldStartThursday);

			GridBagConstraints gbcFieldEndThursday = new GridBagConstraints();
			gbcFieldEndThursday.insets = new Insets(0, 0, 3, 0);
			gbcFieldEndThursday.fill = GridBagConstraints.BOTH;
			gbcFieldEndThursday.gridx = 2;
			gbcFieldEndThursday.gridy = 8;
			_timezoneAllowPanel.add(getFieldEndThursday(), gbcFieldEndThursday);

			GridBagConstraints gbcLabelFriday = new GridBagConstraints();
			gbcLabelFriday.anchor = GridBagConstraints.EAST;
			gbcLabelFriday.fill = GridBagConstraints.BOTH;
			gbcLabelFriday.insets = new Insets(0, 0, 3, 3);
			gbcLabelFriday.gridx = 0;
			gbcLabelFriday.gridy = 9;
			_timezoneAllowPanel.add(getLabelFriday(), gbcLabelFriday);

			GridBagConstraints gbcFieldStartFriday = new GridBagConstraints();
			gbcFieldStartFriday.insets = new Insets(0, 0, 3, 3);
			gbcFieldStartFriday.fill = GridBagConstraints.BOTH;
			gbcFieldStartFriday.gridx = 1;
			gbcFieldStartFriday.gridy = 9;
			_timezoneAllowPanel.add(getFieldStartFriday(), gbcFieldStartFriday);

			GridBagConstraints gbcFieldEndFriday = new GridBagConstraints();
			gbcFieldEndFriday.insets = new Insets(0, 0, 3, 0);
			gbcFieldEndFriday.fill = GridBagConstraints.BOTH;
			gbcFieldEndFriday.gridx = 2;
			gbcFieldEndFriday.gridy = 9;
			_timezoneAllowPanel.add(getFieldEndFriday(), gbcFieldEndFriday);

			GridBagConstraints gbcLabelSaturday = new GridBagConstraints();
			gbcLabelSaturday.anchor = GridBagConstraints.EAST;
			gbcLabelSaturday.fill = GridBagConstraints.BOTH;
			gbcLabelSaturday.insets = new Insets(0, 0, 3, 3);
			gbcLabelSaturday.gridx = 0;
			gbcLabelSaturday.gridy = 10;
			_timezoneAllowPanel.add(getLabelSaturday(), gbcLabelSaturday);

			GridBagConstraints gbcFieldStartSaturday = new GridBagConstraints();
			gbcFieldStartSaturday.insets = new Insets(0, 0, 3, 3);
			gbcFieldStartSaturday.fill = GridBagConstraints.BOTH;
			gbcFieldStartSaturday.gridx = 1;
			gbcFieldStartSaturday.gridy = 10;
			_timezoneAllowPanel.add(getFieldStartSaturday(), gbcFieldStartSaturday);

			GridBagConstraints gbcFieldEndSaturday = new GridBagConstraints();
			gbcFieldEndSaturday.insets = new Insets(0, 0, 3, 0);
			gbcFieldEndSaturday.fill = GridBagConstraints.BOTH;
			gbcFieldEndSaturday.gridx = 2;
			gbcFieldEndSaturday.gridy = 10;
			_timezoneAllowPanel.add(getFieldEndSaturday(), gbcFieldEndSaturday);

			// The copy buttons go on row 11, directly under the start and end columns; the start
			// button's 5-pixel right inset keeps a gap between the two.
			GridBagConstraints gbcButtonCopyStart = new GridBagConstraints();
			gbcButtonCopyStart.anchor = GridBagConstraints.BELOW_BASELINE;
			gbcButtonCopyStart.insets = new Insets(0, 0, 3, 5);
			gbcButtonCopyStart.fill = GridBagConstraints.BOTH;
			gbcButtonCopyStart.gridx = 1;
			gbcButtonCopyStart.gridy = 11;
			_timezoneAllowPanel.add(getButtonCopyStart(), gbcButtonCopyStart);

			GridBagConstraints gbcButtonCopyEnd = new GridBagConstraints();
			gbcButtonCopyEnd.anchor = GridBagConstraints.BELOW_BASELINE;
			gbcButtonCopyEnd.insets = new Insets(0,0, 3, 0);
			gbcButtonCopyEnd.fill = GridBagConstraints.BOTH;
			gbcButtonCopyEnd.gridx = 2;
			gbcButtonCopyEnd.gridy = 11;
			_timezoneAllowPanel.add(getButtonCopyEnd(), gbcButtonCopyEnd);
		}
		// On a second call this returns the cached panel unchanged.
		return _timezoneAllowPanel;
	}

	public JCheckBoxGiga getCheckRestrictDay(){
		if (_checkRestrictDay == null) {
			// The same bundle key supplies the text and the tooltip, so both show the same string.
			_checkRestrictDay = new JCheckBoxGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.check.holiday.access"));
			_checkRestrictDay.setToolTipText(BundleUtil.getString("ipass.timezone.dialog.allowed.form.check.holiday.access"));
			// A null border removes the checkbox's own border; the space around it then comes only
			// from the 15-pixel layout insets.
			_checkRestrictDay.setBorder(null);
		}
		return _checkRestrictDay;
	}

	/**
	 * Creates a green-decorated label in the same way as the day labels; getTimezoneAllowPanel
	 * does not place it, so a caller that wants it shown must add it.
	 */
	public JLabelGiga getLabelRestrictDay(){
		if (_labelRestrictDay == null) {
			_labelRestrictDay = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.label.holiday"));
			GigaDecoratorUI.decoratorGreenLabel(_labelRestrictDay);
		}
		return _labelRestrictDay;
	}

	/**
	 * Created empty; no items, renderer or listener are set here.
	 */
	public JComboBoxGiga getComboCode(){
		if (_comboCode == null) {
			_comboCode = new JComboBoxGiga();
		}
		return _comboCode;
	}

	public JTextFieldGiga getFieldName(){
		if (_fieldName == null) {
			_fieldName = new JTextFieldGiga();
			// The document is replaced before any text goes in. The tooltip quotes the same 50
			// through its message argument, so both numbers must change together.
			_fieldName.setDocument(new TextFieldSize(50));
			_fieldName.setToolTipText(BundleUtil.getString("ipass.timezone.dialog.allowed.form.character.max", new Object[]{50}));
		}
		return _fieldName;
	}

	/**
	 * Every day-label getter follows one pattern: read the text from the bundle on the first call,
	 * apply the green decoration, cache it, and return the same label afterwards.
	 */
	public JLabelGiga getLabelSaturday(){
		if (_labelSaturday == null) {
			_labelSaturday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.label.saturday"));
			GigaDecoratorUI.decoratorGreenLabel(_labelSaturday);
		}
		return _labelSaturday;
	}

	public JLabelGiga getLabelMonday(){
		if (_labelMonday == null) {
			_labelMonday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.label.monday"));
			GigaDecoratorUI.decoratorGreenLabel(_labelMonday);
		}
		return _labelMonday;
	}

	public JLabelGiga getLabelThursday(){
		if (_labelThursday == null) {
			_labelThursday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.label.thursday"));
			GigaDecoratorUI.decoratorGreenLabel(_labelThursday);
		}
		return _labelThursday;
	}

	public JLabelGiga getLabelWednesday(){
		if (_labelWednesday == null) {
			_labelWednesday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.label.wednesday"));
			GigaDecoratorUI.decoratorGreenLabel(_labelWednesday);
		}
		return _labelWednesday;
	}

	public JLabelGiga getLabelTuesday(){
		if (_labelTuesday == null) {
			_labelTuesday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.label.tuesday"));
			GigaDecoratorUI.decoratorGreenLabel(_labelTuesday);
		}
		return _labelTuesday;
	}

	public JLabelGiga getLabelFriday(){
		if (_labelFriday == null) {
			_labelFriday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.label.friday"));
			GigaDecoratorUI.decoratorGreenLabel(_labelFriday);
		}
		return _labelFriday;
	}

	public JLabelGiga getLabelSunday(){
		if (_labelSunday == null) {
			_labelSunday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.label.sunday"));
			GigaDecoratorUI.decoratorGreenLabel(_labelSunday);
		}
		return _labelSunday;
	}

	/**
	 * Unlike the day labels, the code and name labels get no decoration.
	 */
	public JLabelGiga getLabelCode(){
		if (_labelCode == null) {
			_labelCode = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.label.code"));
		}
		return _labelCode;
	}

	public JLabelGiga getLabelName(){
		if (_labelName == null) {
			_labelName = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.label.name"));
		}
		return _labelName;
	}

	/**
	 * Each hour-minute getter creates a plain HourMinuteTextFieldGiga on the first call and caches
	 * it. No initial value or listener is set, so the fields start blank until a caller fills
	 * them.
	 */
	public HourMinuteTextFieldGiga getFieldStartSaturday(){
		if (_fieldStartSaturday == null) {
			_fieldStartSaturday = new HourMinuteTextFieldGiga();
		}
		return _fieldStartSaturday;
	}

	public HourMinuteTextFieldGiga getFieldStartFriday(){
		if (_fieldStartFriday == null) {
			_fieldStartFriday = new HourMinuteTextFieldGiga();
		}
		return _fieldStartFriday;
	}

	public HourMinuteTextFieldGiga getFieldStartThursday(){
		// The cached field here is _fieldStartThusrday, so a rename must keep the getter and the
		// field in step.
		if (_fieldStartThusrday == null) {
			_fieldStartThusrday = new HourMinuteTextFieldGiga();
		}
		return _fieldStartThusrday;
	}

	public HourMinuteTextFieldGiga getFieldStartWednesday(){
		// Likewise, this getter caches into _fieldStartWednasday.
		if (_fieldStartWednasday == null) {
			_fieldStartWednasday = new HourMinuteTextFieldGiga();
		}
		return _fieldStartWednasday;
	}

	public HourMinuteTextFieldGiga getFieldStartTuesday(){
		if (_fieldStartTuesday == null) {
			_fieldStartTuesday = new HourMinuteTextFieldGiga();
		}
		return _fieldStartTuesday;
	}

	public HourMinuteTextFieldGiga getFieldStartMonday(){
		if (_fieldStartMonday == null) {
			_fieldStartMonday = new HourMinuteTextFieldGiga();
		}
		return _fieldStartMonday;
	}

	public HourMinuteTextFieldGiga getFieldStartSunday(){
		if (_fieldStartSunday == null) {
			_fieldStartSunday = new HourMinuteTextFieldGiga();
		}
		return _fieldStartSunday;
	}

	/**
	 * The end-time getters mirror the start-time ones, with one cached field per day.
	 */
	public HourMinuteTextFieldGiga getFieldEndSaturday(){
		if (_fieldEndSaturday == null) {
			_fieldEndSaturday = new HourMinuteTextFieldGiga();
		}
		return _fieldEndSaturday;
	}

	public HourMinuteTextFieldGiga getFieldEndFriday(){
		if (_fieldEndFriday == null) {
			_fieldEndFriday = new HourMinuteTextFieldGiga();
		}
		return _fieldEndFriday;
	}

	public HourMinuteTextFieldGiga getFieldEndThursday(){
		if (_fieldEndThursday == null) {
			_fieldEndThursday = new HourMinuteTextFieldGiga();
		}
		return _fieldEndThursday;
	}

	public HourMinuteTextFieldGiga getFieldEndWednesday(){
		if (_fieldEndWednesday == null) {
			_fieldEndWednesday = new HourMinuteTextFieldGiga();
		}
		return _fieldEndWednesday;
	}

	public HourMinuteTextFieldGiga getFieldEndTuesday(){
		if (_fieldEndTuesday == null) {
			_fieldEndTuesday = new HourMinuteTextFieldGiga();
		}
		return _fieldEndTuesday;
	}

	public HourMinuteTextFieldGiga getFieldEndMonday(){
		if (_fieldEndMonday == null) {
			_fieldEndMonday = new HourMinuteTextFieldGiga();
		}
		return _fieldEndMonday;
	}

	public HourMinuteTextFieldGiga getFieldEndSunday(){
		if (_fieldEndSunday == null) {
			_fieldEndSunday = new HourMinuteTextFieldGiga();
		}
		return _fieldEndSunday;
	}

	/**
	 * Both copy buttons show the same bundle text; only their grid column and the controller
	 * method they call tell them apart.
	 */
	public JButtonGiga getButtonCopyStart(){
		if (_buttonCopyStart == null) {
			_buttonCopyStart = new JButtonGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.button.equal.all"));
			// The 35 by 35 minimum matches the 35-pixel minimum height given to row 11.
			_buttonCopyStart.setMinimumSize(new Dimension(35, 35));
			// The listener is added only inside the null guard, so repeated getter calls do not
			// stack duplicate listeners on the button.
			_buttonCopyStart.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The controller is fetched through getController at click time, not captured
					// when the button is built.
					getController().copyFieldsStart();
				}
			});
		}
		return _buttonCopyStart;
	}

	public JButtonGiga getButtonCopyEnd(){
		if (_buttonCopyEnd == null) {
			_buttonCopyEnd = new JButtonGiga(BundleUtil.getString("ipass.timezone.dialog.allowed.form.button.equal.all"));
			_buttonCopyEnd.setMinimumSize(new Dimension(35, 35));
			_buttonCopyEnd.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// This works like the start button but calls copyFieldsEnd; the call carries
					// no arguments and no event data.
					getController().copyFieldsEnd();
				}
			});
		}
		return _buttonCopyEnd;
	}

	/**
	 * Returns the controller passed to the constructor, which may be null because it is never
	 * checked.
	 */
	public TimezoneFormControl getController(){
		return _controller;
	}
}
