/*
 * Builds the add/edit panel of the alarm dialog and hands its input controls to code outside
 * through public getters. The constructor lays out three areas in one GridBagLayout: the data
 * panel on the left, the message pane on the right, and the save/cancel bar below both, pinned to
 * the right end. Every child is created on first call to its getter and cached, so later calls
 * return the same component. The data panel stacks a title and five label/field rows through
 * addRow, which edits one shared GridBagConstraints. All button actions go to the control passed
 * to the constructor.
 */
package com.brivonix.giga.gui.menu.config.alarm;

import com.brivonix.giga.custom.ui.DescriptionPane;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JSpinnerGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;
import com.brivonix.giga.gui.menu.config.alarm.control.AlarmDialogControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;

/**
 * Add/edit card of the alarm dialog: operator, begin and end hour (HH:mm), repeat interval in
 * minutes, message and the MP3 file played while the alarm is on.
 */
public class AlarmAddForm extends JPanel {

	private static final long serialVersionUID = -4301843117412036544L;

	private AlarmDialogControl _control = null;

	private JPanel _panelData = null;
	private JLabelTitleGiga _labelTitle = null;
	private JLabelGiga _labelOperator = null;
	private JComboBoxGiga _comboOperator = null;
	private JLabelGiga _labelHourBegin = null;
	private JSpinnerGiga _spinnerHourBegin = null;
	private JLabelGiga _labelHourEnd = null;
	private JSpinnerGiga _spinnerHourEnd = null;
	private JLabelGiga _labelTimeRepeat = null;
	private JSpinnerGiga _spinnerTimeRepeat = null;
	private JTextFieldGiga _fieldFile = null;
	private JButtonGiga _buttonSearchFile = null;
	private DescriptionPane _textAreaMessage = null;
	private JPanelSaveCancelGiga _panelSaveCancel = null;

	/**
	 * @param control receives the SAVE, CANCEL and SEARCH_FILE actions
	 */
	public AlarmAddForm(AlarmDialogControl control) {
		// Assigned before anything is built because the button getters register it as their action
		// listener while the panel is being assembled.
		_control = control;
		setBackground(GigaContantsUI.BACKGROUND);
		setLayout(new GridBagLayout());

		// One constraints object serves all three adds, so each block changes only what it needs;
		// the message pane inherits weightx 0.5, weighty 1 and BOTH, giving both columns the same
		// share of extra width.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.5;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(20, 20, 10, 10);
		// Both halves share the width equally, whatever their contents would prefer.
		getPanelData().setPreferredSize(new Dimension(1, 1));
		getTextAreaMessage().setPreferredSize(new Dimension(1, 1));
		add(getPanelData(), gbc);

		gbc.gridx = 1;
		gbc.insets = new Insets(20, 10, 10, 20);
		add(getTextAreaMessage(), gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		// Spanning both columns with weighty 0 keeps the bar at its preferred height under the two
		// halves, and fill NONE with LINE_END keeps the buttons at the right edge instead of
		// stretching them.
		gbc.gridwidth = 2;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_END;
		gbc.insets = new Insets(0, 0, 20, 20);
		add(getPanelSaveCancel(), gbc);
	}

	private JPanel getPanelData() {
		if (_panelData == null) {
			_panelData = new JPanel();
			_panelData.setLayout(new GridBagLayout());
			_panelData.setBackground(GigaContantsUI.BACKGROUND_PANEL);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			// The title spans both columns of the data panel; gridwidth goes back to 1 before the
			// rows, otherwise every label would also cover the field column.
			gbc.gridwidth = 2;
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.insets = new Insets(10, 10, 10, 10);
			_panelData.add(getLabelTitle(), gbc);

			gbc.gridwidth = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(0, 10, 10, 10);
			// Rows 1 to 4 inherit HORIZONTAL fill, the insets set just above, weighty 0 and the
			// LINE_START anchor; addRow itself only moves the cell and sets weightx.
			addRow(1, getLabelOperator(), getComboOperator(), gbc);
			addRow(2, getLabelHourBegin(), getSpinnerHourBegin(), gbc);
			addRow(3, getLabelHourEnd(), getSpinnerHourEnd(), gbc);
			addRow(4, getLabelTimeRepeat(), getSpinnerTimeRepeat(), gbc);
			// The last row takes the spare height, so the rows stay at the top.
			gbc.weighty = 1;
			gbc.anchor = GridBagConstraints.NORTH;
			// Row 5 puts the search button in the label column with the read-only path field
			// beside it.
			addRow(5, getButtonSearchFile(), getFieldFile(), gbc);
		}
		return _panelData;
	}

	/**
	 * Works only while getPanelData is building, since it adds straight into _panelData. It
	 * changes gridx, gridy and weightx on the caller's constraints and leaves the rest, so
	 * anything set before a call carries on to later rows. Weight 0 on the label column and 1 on
	 * the field column sends all spare width to the fields.
	 */
	private void addRow(int row, Component label, Component field, GridBagConstraints gbc) {
		gbc.gridy = row;
		gbc.gridx = 0;
		gbc.weightx = 0;
		_panelData.add(label, gbc);
		gbc.gridx = 1;
		gbc.weightx = 1;
		_panelData.add(field, gbc);
	}

	private JLabelTitleGiga getLabelTitle() {
		if (_labelTitle == null) {
			_labelTitle = new JLabelTitleGiga();
			_labelTitle.setText(BundleUtil.getString("ipass.alarm.dialog.insert.title"));
		}
		return _labelTitle;
	}

	private JLabelGiga getLabelOperator() {
		if (_labelOperator == null) {
			_labelOperator = new JLabelGiga(BundleUtil.getString("ipass.alarm.table.model.label.operator"));
		}
		return _labelOperator;
	}

	public JComboBoxGiga getComboOperator() {
		if (_comboOperator == null) {
			_comboOperator = new JComboBoxGiga();
			_comboOperator.setLabelComponent(getLabelOperator());
		}
		return _comboOperator;
	}

	private JLabelGiga getLabelHourBegin() {
		if (_labelHourBegin == null) {
			_labelHourBegin = new JLabelGiga(BundleUtil.getString("ipass.alarm.table.model.label.hour.begin"));
		}
		return _labelHourBegin;
	}

	public JSpinnerGiga getSpinnerHourBegin() {
		if (_spinnerHourBegin == null) {
			_spinnerHourBegin = getHourSpinner(0);
		}
		return _spinnerHourBegin;
	}

	private JLabelGiga getLabelHourEnd() {
		if (_labelHourEnd == null) {
			_labelHourEnd = new JLabelGiga(BundleUtil.getString("ipass.alarm.table.model.label.hour.end"));
		}
		return _labelHourEnd;
	}

	public JSpinnerGiga getSpinnerHourEnd() {
		if (_spinnerHourEnd == null) {
			// One minute after the begin, so the defaults pass the order check on save.
			_spinnerHourEnd = getHourSpinner(1);
		}
		return _spinnerHourEnd;
	}

	/**
	 * An HH:mm spinner starting at 00:mm of today.
	 */
	private JSpinnerGiga getHourSpinner(int minute) {
		// Seconds and milliseconds are zeroed so the defaults are whole minutes: minute 0 gives
		// today 00:00:00.000 and minute 1 gives today 00:01:00.000, exactly 60000 ms apart.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date start = calendar.getTime();

		JSpinnerGiga spinner = new JSpinnerGiga();
		// Null bounds leave the value unbounded and HOUR_OF_DAY is the model's step field; when it
		// steps by hours, 23:30 plus one becomes 00:30 of the next day.
		spinner.setModel(new SpinnerDateModel(start, null, null, Calendar.HOUR_OF_DAY));
		// The editor shows 24-hour hours and minutes only, so the day part of the value is not
		// visible.
		spinner.setEditor(new JSpinner.DateEditor(spinner, "HH:mm"));
		return spinner;
	}

	private JLabelGiga getLabelTimeRepeat() {
		if (_labelTimeRepeat == null) {
			_labelTimeRepeat = new JLabelGiga(BundleUtil.getString("ipass.alarm.table.model.label.time.repeat"));
		}
		return _labelTimeRepeat;
	}

	public JSpinnerGiga getSpinnerTimeRepeat() {
		if (_spinnerTimeRepeat == null) {
			_spinnerTimeRepeat = new JSpinnerGiga();
			// Minutes between two alerts.
			_spinnerTimeRepeat.setModel(new SpinnerNumberModel(1, 1, 59, 1));
			_spinnerTimeRepeat.setLabelComponent(getLabelTimeRepeat());
		}
		return _spinnerTimeRepeat;
	}

	public JTextFieldGiga getFieldFile() {
		if (_fieldFile == null) {
			_fieldFile = new JTextFieldGiga();
			// Filled only through the file chooser.
			_fieldFile.setEditable(false);
		}
		return _fieldFile;
	}

	private JButtonGiga getButtonSearchFile() {
		if (_buttonSearchFile == null) {
			_buttonSearchFile = new JButtonGiga();
			GigaDecoratorUI.decoratorButton(_buttonSearchFile);
			_buttonSearchFile.setText(BundleUtil.getString("ipass.alarm.dialog.audio.search"));
			// This string reaches the control as the ActionEvent's command, matching the
			// SEARCH_FILE action named in the constructor's documentation.
			_buttonSearchFile.setActionCommand("SEARCH_FILE");
			_buttonSearchFile.addActionListener(_control);
		}
		return _buttonSearchFile;
	}

	public DescriptionPane getTextAreaMessage() {
		if (_textAreaMessage == null) {
			_textAreaMessage = new DescriptionPane();
			_textAreaMessage.getLabelDescription().setText(BundleUtil.getString("ipass.alarm.table.model.label.message"));
			_textAreaMessage.getTextDescription().setDocument(new TextFieldSize(50));
		}
		return _textAreaMessage;
	}

	private JPanelSaveCancelGiga getPanelSaveCancel() {
		if (_panelSaveCancel == null) {
			_panelSaveCancel = new JPanelSaveCancelGiga();
			// Save and cancel share the one control with the search button, so all three events
			// arrive at the same listener.
			_panelSaveCancel.getButtonSave().addActionListener(_control);
			_panelSaveCancel.getButtonCancel().addActionListener(_control);
		}
		return _panelSaveCancel;
	}
}
