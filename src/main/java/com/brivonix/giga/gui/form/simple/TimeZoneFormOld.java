/*
 * Builds the Swing panel for creating or editing a Timezone record, with a name, a numeric code, a
 * holiday flag and a start and end time for each weekday, next to a read-only panel showing the
 * timezone chosen as its link. Each constructor builds the whole component tree once through
 * initializePanel, createTimeZonePanelForm, createTimeZone and createLink. setFields loads a
 * record into the widgets and cleanFields resets them. Save checks the input, copies the widgets
 * into the shared vo field and sends it through SocketDispatcher as an add or an update; on
 * success it feeds the list table of the owning dialog and flips the dialog's card stack back to
 * the list. The link panel pages through mapTimeZone, which fillComboLink rebuilds, and pageActual
 * is its page counter.
 */
package com.brivonix.giga.gui.form.simple;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.dialog.TimeZonesDialog;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.util.BuildLinkLabelTimeZoneUtil;
import com.brivonix.giga.gui.util.HourMinuteTextField;
import com.brivonix.giga.gui.util.ValidatorTimeZoneUtil;
import com.brivonix.gigautil.exception.ValidatorTimeZoneException;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserHourMinuteUtil;
import com.brivonix.gigautil.util.TextFieldSize;
import com.brivonix.gigautil.validate.CheckParentGroup;
import com.brivonix.gigautil.vo.ComboVO;
import com.brivonix.gigautil.vo.Timezone;
import com.jeta.forms.components.line.VerticalLineComponent;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class TimeZoneFormOld extends JPanel implements ICrudForm {

	private static final long serialVersionUID = 1548462567951846291L;

	JPanel TimeZonePanelForm = new JPanel();
	JPanel TimeZone = new JPanel();
	JButton buttonCopyEnd = new JButton();
	JButton buttonCopyEnd1 = new JButton();
	HourMinuteTextField fieldStartSaturday = new HourMinuteTextField();
	JLabel labelSaturday = new JLabel();
	HourMinuteTextField fieldStartFriday = new HourMinuteTextField();
	JLabel labelFriday = new JLabel();
	HourMinuteTextField fieldEndSaturday = new HourMinuteTextField();
	HourMinuteTextField fieldEndFriday = new HourMinuteTextField();
	HourMinuteTextField fieldEndThursday = new HourMinuteTextField();
	HourMinuteTextField fieldEndWednasday = new HourMinuteTextField();
	HourMinuteTextField fieldEndTuesday = new HourMinuteTextField();
	HourMinuteTextField fieldEndMonday = new HourMinuteTextField();
	HourMinuteTextField fieldEndSunday = new HourMinuteTextField();
	JCheckBox checkHoliday = new JCheckBox();
	HourMinuteTextField fieldStartThusrday = new HourMinuteTextField();
	HourMinuteTextField fieldStartWednasday = new HourMinuteTextField();
	HourMinuteTextField fieldStartTuesday = new HourMinuteTextField();
	HourMinuteTextField fieldStartMonday = new HourMinuteTextField();
	HourMinuteTextField fieldStartSunday = new HourMinuteTextField();
	JComboBox comboCode = new JComboBox();
	JLabel labelThursday = new JLabel();
	JLabel labelWednasday = new JLabel();
	JLabel labelTuesday = new JLabel();
	JLabel labelMonday = new JLabel();
	JLabel labelSunday = new JLabel();
	JLabel labelCode = new JLabel();
	JLabel labelName = new JLabel();
	JLabel labelHoliday = new JLabel();
	JTextField fieldName = new JTextField();
	JPanel Link = new JPanel();
	JLabel labelLink = new JLabel();
	JComboBox comboLink = new JComboBox();
	JLabel labelLinkHoliday = new JLabel();
	JLabel labelSunday1 = new JLabel();
	JLabel labelMonday1 = new JLabel();
	JLabel labelTuesday1 = new JLabel();
	JLabel labelWednasday1 = new JLabel();
	JLabel labelThursday1 = new JLabel();
	JLabel labelFriday1 = new JLabel();

	JLabel labelSaturday1 = new JLabel();
	JLabel labelLinkSunday = new JLabel();
	JLabel labelLinkMonday = new JLabel();
	JLabel labelLinkTuesday = new JLabel();
	JLabel labelLinkWednasday = new JLabel();
	JLabel labelLinkThursday = new JLabel();
	JLabel labelLinkFriday = new JLabel();
	JLabel labelLinkChild = new JLabel();
	JLabel labelLinkSaturday = new JLabel();
	JLabel labelLinkSunday1 = new JLabel();
	JLabel labelLinkMonday1 = new JLabel();
	JLabel labelLinkTuesday1 = new JLabel();
	JLabel labelLinkWednasday1 = new JLabel();
	JLabel labelLinkThursday1 = new JLabel();
	JLabel labelLinkFriday1 = new JLabel();
	JLabel labelLinkSaturday1 = new JLabel();
	JLabel labelSunday2 = new JLabel();
	JLabel labelName1 = new JLabel();
	JLabel labelName2 = new JLabel();
	JLabel _labelHoliday = new JLabel();
	VerticalLineComponent verticallinecomponent1 = new VerticalLineComponent();
	VerticalLineComponent verticallinecomponent2 = new VerticalLineComponent();
	JButton buttonRigth = new JButton();
	JButton buttonLeft = new JButton();
	JButton buttonSave = new JButton();
	JButton buttonCancel = new JButton();
	/**
	 * Owning dialog, used by the Save and Cancel listeners to set the cursor, switch cards, change
	 * the title and reach the list table; the no-argument constructor leaves it null.
	 */
	private TimeZonesDialog dialog = null;
	/**
	 * Record being edited; null means a new record. processSave creates one when it is null,
	 * setFields replaces it with the passed object, and both Cancel and a successful save set it
	 * back to null.
	 */
	private Timezone vo = null;
	/**
	 * Timezones keyed by code, rebuilt by fillComboLink with exactly the entries it adds to
	 * comboLink, and read by BuildLinkLabelTimeZoneUtil when the link labels are filled; null
	 * until fillComboLink has run.
	 */
	private HashMap<Number, Timezone> mapTimeZone = null;
	private ValidatorCommonUtil validatorUtil = new ValidatorCommonUtil();
	private ValidatorTimeZoneUtil validatorTimeZoneUtil = new ValidatorTimeZoneUtil();
	/**
	 * Recreated on every populateInfoLink call; its getSizeTotal result decides which paging
	 * buttons are enabled.
	 */
	private BuildLinkLabelTimeZoneUtil buildLinksLabel = null;
	/**
	 * One-based page of the link panel. The comboLink listener resets it to 1, and shiftRigth and
	 * shiftLeft move it by one before repainting the labels.
	 */
	private int pageActual = 1;

	/**
	 * Builds the panel with no owning dialog, so dialog stays null.
	 */
	public TimeZoneFormOld() {
		initializePanel();
	}

	/**
	 * <p>Cria o painel de criação e alteração de TimeZone</p>
	 * @param dialog
	 */
	public TimeZoneFormOld(TimeZonesDialog dialog) {
		this.dialog = dialog;
		initializePanel();
	}

	/** Add fill components to empty cells in the first row and first column of the grid.
	 * @param panel The panel.
	 * @param rows An array of row indices where fill components should be added.
	 * @param cols An array of column indices where fill components should be added.
	 */
	void addFillComponents(Container panel, int[] cols, int[] rows) {
		// Adds a 10x10 rigid area in row 1 of every listed column and in column 1 of every listed
		// row, so that grid tracks with no real component still keep a minimum size. Cell (1,1) is
		// handled first and only once when both arrays start with 1; the loops then skip index 1.
		// Example: cols {1,2} and rows {1,3} give fillers at (1,1), (2,1) and (1,3).
		Dimension filler = new Dimension(10, 10);

		boolean filled_cell_11 = false;
		CellConstraints cc = new CellConstraints();
		if (cols.length > 0 && rows.length > 0) {
			if (cols[0] == 1 && rows[0] == 1) /** add a rigid area  */{
				panel.add(Box.createRigidArea(filler), cc.xy(1, 1));
				filled_cell_11 = true;
			}
		}

		for (int index = 0; index < cols.length; index++) {
			if (cols[index] == 1 && filled_cell_11) {
				continue;
			}
			panel.add(Box.createRigidArea(filler), cc.xy(cols[index], 1));
		}

		for (int index = 0; index < rows.length; index++) {
			if (rows[index] == 1 && filled_cell_11) {
				continue;
			}
			panel.add(Box.createRigidArea(filler), cc.xy(1, rows[index]));
		}
	}
	
	/**
	 * Looks the name up through the class loader, so it is resolved from the classpath root with
	 * no leading slash. Any failure, whether a missing resource or an exception during the lookup,
	 * ends in an IllegalArgumentException naming the image; an exception is printed first.
	 */
	public ImageIcon loadImage(String imageName) {
        try {
        	ClassLoader classLoader = this.getClass().getClassLoader();
            URL url = classLoader.getResource(imageName);
            if (url != null) {
                return new ImageIcon(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new IllegalArgumentException("Unable to load image: " + imageName);
    }

	/**
	 * Puts the timezone editor in row 2, column 3 and the link panel in row 2 across columns 6 to
	 * 20. Row 3 holds Cancel and Save, each spanning several of the narrow columns.
	 */
	public JPanel createTimeZonePanelForm() {
		TimeZonePanelForm.setName("TimeZonePanelForm");
		FormLayout formLayout = new FormLayout(
				"FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:9PX:NONE,FILL:12PX:NONE,FILL:287PX:NONE,FILL:DEFAULT:NONE,FILL:10PX:NONE,FILL:10PX:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:15PX:NONE,FILL:45PX:NONE,FILL:15PX:NONE,FILL:30PX:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:45PX:NONE",
				"CENTER:DEFAULT:NONE,FILL:451PX:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE");
		CellConstraints cc = new CellConstraints();
		TimeZonePanelForm.setLayout(formLayout);
		TimeZonePanelForm.add(createTimeZone(), cc.xy(3, 2));
		TimeZonePanelForm.add(createLink(), cc.xywh(6, 2, 15, 1));

		buttonSave.setActionCommand("Salvar");
		buttonSave.setName("buttonSave");
		buttonSave.setIcon(new ImageIcon(getClass().getResource("/images/btn_save.png")));
		buttonSave.setText(BundleUtil.getString("ipass.label.save"));
		buttonSave.setPreferredSize(new Dimension(110, 35));
		buttonSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The name field is the only text field checked as required here.
				Object[] fieldRequired = new Object[] { fieldName };
				// A wait cursor is shown while the checks and the save run, and it is restored
				// after them whether or not the checks passed.
				dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				HourMinuteTextField[] fieldsStart = new HourMinuteTextField[] { fieldStartSunday,
						fieldStartMonday, fieldStartTuesday, fieldStartWednasday, fieldStartThusrday,
						fieldStartFriday, fieldStartSaturday };
				HourMinuteTextField[] fieldsEnd = new HourMinuteTextField[] { fieldEndSunday,
						fieldEndMonday, fieldEndTuesday, fieldEndWednasday, fieldEndThursday,
						fieldEndFriday, fieldEndSaturday };

				// The && chain stops at the first failing check, in this order: code selected,
				// then the start and end pairs, then the name. A later check's message appears
				// only once the earlier checks pass.
				if (ValidatorCommonUtil.validateComboBoxRequired(comboCode)
						&& validatorTimeZoneUtil.areValidTime(fieldsStart, fieldsEnd)
						&& ValidatorCommonUtil.validateFieldsRequired(fieldRequired)) {
					// After the checks pass, a code combo with no selection still shows the code
					// error alert instead of saving.
					if (comboCode.getSelectedIndex() != -1) {
						processSave();
					} else {
						CommonGuiUtil.alertError("ipass.timezone.codeError", "ipass.title.warning");
					}
				}
				dialog.setCursor(Cursor.getDefaultCursor());
			}
		});
		TimeZonePanelForm.add(buttonSave, cc.xywh(15, 3, 6, 1));

		buttonCancel.setActionCommand("Cancelar");
		buttonCancel.setName("buttonCancel");
		buttonCancel.setIcon(new ImageIcon(getClass().getResource("/images/btn_cancel.png")));
		buttonCancel.setText(BundleUtil.getString("ipass.label.cancel"));
		buttonCancel.setPreferredSize(new Dimension(100, 35));
		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only a return of 0 from the confirm dialog discards the edit; any other answer
				// leaves the form as it is.
				if (CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"),
						BundleUtil.getMsg("ipass.title.warning")) == 0) {
					// Clears the widgets and then shows the first card, which is the list, and
					// restores the list title. Setting vo to null makes the next Save create a new
					// record rather than update this one.
					cleanFields();
					((CardLayout) dialog.getStackPanel().getLayout()).first(dialog.getStackPanel());
					dialog.setTitle(BundleUtil.getString("ipass.label.timeZone.list"));
					vo = null;
				}

			}
		});
		TimeZonePanelForm.add(buttonCancel, cc.xywh(7, 3, 7, 1));
		// Every column from 1 to 20 and every row from 1 to 4 gets a filler, so empty tracks keep
		// their size.
		addFillComponents(
				TimeZonePanelForm,
				new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 },
				new int[] { 1, 2, 3, 4 });
		return TimeZonePanelForm;
	}

	/**
	 * Lays the editor out on a grid: labels in column 2, start times in column 4 and end times in
	 * column 7, with Sunday to Saturday on rows 6 to 18 in steps of two. The name and code are on
	 * rows 2 and 4, the holiday box is at column 7, and the two copy buttons are on row 20.
	 */
	public JPanel createTimeZone() {
		TimeZone.setName("TimeZone");
		TitledBorder titledBorder6 = new TitledBorder(null, BundleUtil
				.getString("ipass.timezoneform.title.timezone"), 0, 0, null, new Color(0, 0, 0));
		TimeZone.setBorder(titledBorder6);
		FormLayout formLayout1 = new FormLayout(
				"FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:110PX:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:110PX:NONE,FILL:DEFAULT:NONE",
				"CENTER:10PX:NONE,CENTER:25PX:NONE,CENTER:16PX:NONE,CENTER:24PX:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:DEFAULT:NONE,CENTER:28PX:NONE");
		CellConstraints cc = new CellConstraints();
		TimeZone.setLayout(formLayout1);
		// These two buttons are set up and added again further down with other text, names and
		// listeners. Re-adding a component to its own container moves it instead of duplicating
		// it, so the later settings are the ones that stay.
		buttonCopyEnd.setActionCommand("Todos Iguais");
		buttonCopyEnd.setName("buttonCopyEnd");
		buttonCopyEnd.setText(BundleUtil.getString("ipass.timezoneform.equal.all"));
		TimeZone.add(buttonCopyEnd, cc.xy(7, 20));
		buttonCopyEnd1.setActionCommand(BundleUtil.getString("ipass.timezoneform.equal.all"));
		buttonCopyEnd1.setName("buttonCopyEnd");
		buttonCopyEnd1.setText(BundleUtil.getString("ipass.timezoneform.equal.all"));
		TimeZone.add(buttonCopyEnd1, cc.xy(4, 20));
		fieldStartSaturday.setName("fieldStartSaturday");
		TimeZone.add(fieldStartSaturday, cc.xy(4, 18));
		labelSaturday.setName("labelSaturday");
		labelSaturday.setText("Sab.");
		TimeZone.add(labelSaturday, cc.xy(2, 18));
		fieldStartFriday.setName("fieldStartFriday");
		TimeZone.add(fieldStartFriday, cc.xy(4, 16));
		labelFriday.setName("labelFriday");
		labelFriday.setText(BundleUtil.getString("ipass.timezoneform.lbl.friday"));
		TimeZone.add(labelFriday, cc.xy(2, 16));
		fieldEndSaturday.setName("fieldEndSaturday");
		TimeZone.add(fieldEndSaturday, cc.xy(7, 18));
		fieldEndFriday.setName("fieldEndFriday");
		TimeZone.add(fieldEndFriday, cc.xy(7, 16));
		fieldEndThursday.setName("fieldEndThursday");
		TimeZone.add(fieldEndThursday, cc.xy(7, 14));
		fieldEndWednasday.setName("fieldEndWednasday");
		TimeZone.add(fieldEndWednasday, cc.xy(7, 12));
		fieldEndTuesday.setName("fieldEndTuesday");
		TimeZone.add(fieldEndTuesday, cc.xy(7, 10));
		fieldEndMonday.setName("fieldEndMonday");
		TimeZone.add(fieldEndMonday, cc.xy(7, 8));
		fieldEndSunday.setName("fieldEndSunday");
		TimeZone.add(fieldEndSunday, cc.xy(7, 6));
		checkHoliday.setActionCommand("Feriado");
		checkHoliday.setName("checkHoliday");
		checkHoliday.setText(BundleUtil.getString("ipass.timezoneform.holiday.access"));
		labelHoliday.setText(BundleUtil.getString("ipass.timezoneform.lbl.holidays"));
		TimeZone.add(labelHoliday, cc.xy(7, 3));
		checkHoliday.setHorizontalAlignment(SwingConstants.LEFT);
		TimeZone.add(checkHoliday, cc.xy(7, 2));
		fieldStartThusrday.setName("fieldStartThusrday");
		TimeZone.add(fieldStartThusrday, cc.xy(4, 14));
		fieldStartWednasday.setName("fieldStartWednasday");
		TimeZone.add(fieldStartWednasday, cc.xy(4, 12));
		fieldStartTuesday.setName("fieldStartTuesday");
		TimeZone.add(fieldStartTuesday, cc.xy(4, 10));
		fieldStartMonday.setName("fieldStartMonday");
		TimeZone.add(fieldStartMonday, cc.xy(4, 8));
		fieldStartSunday.setName("fieldStartSunday");
		TimeZone.add(fieldStartSunday, cc.xy(4, 6));
		comboCode.setName("comboCode");
		TimeZone.add(comboCode, cc.xy(4, 4));
		labelThursday.setName("labelThursday");
		labelThursday.setText(BundleUtil.getString("ipass.timezoneform.lbl.thursday"));
		TimeZone.add(labelThursday, cc.xy(2, 14));
		labelWednasday.setName("labelWednasday");
		labelWednasday.setText(BundleUtil.getString("ipass.timezoneform.lbl.wednesday"));
		TimeZone.add(labelWednasday, cc.xy(2, 12));
		labelTuesday.setName("labelTuesday");
		labelTuesday.setText(BundleUtil.getString("ipass.timezoneform.lbl.tuesday"));
		TimeZone.add(labelTuesday, cc.xy(2, 10));
		labelMonday.setName("labelMonday");
		labelMonday.setText(BundleUtil.getString("ipass.timezoneform.lbl.monday"));
		TimeZone.add(labelMonday, cc.xy(2, 8));
		labelSunday.setName("labelSunday");
		labelSunday.setText(BundleUtil.getString("ipass.timezoneform.lbl.sunday"));
		TimeZone.add(labelSunday, cc.xy(2, 6));
		labelCode.setName("labelCode");
		labelCode.setText(BundleUtil.getString("ipass.timezoneform.lbl.code"));
		TimeZone.add(labelCode, cc.xy(2, 4));
		labelName.setName("labelName");
		labelName.setText(BundleUtil.getString("ipass.timezoneform.lbl.name"));
		TimeZone.add(labelName, cc.xy(2, 2));
		fieldName.setName("fieldName");
		// Input length is governed by the TextFieldSize document, which is built with 50.
		fieldName.setDocument(new TextFieldSize(50));
		fieldName.setToolTipText(BundleUtil.getString("ipass.timezoneform.tip.character.max.50"));
		TimeZone.add(fieldName, cc.xy(4, 2));

		buttonCopyEnd.setActionCommand("Todos Iguais");
		buttonCopyEnd.setName("buttonCopyEnd");
		buttonCopyEnd.setText(BundleUtil.getString("ipass.label.allEquals"));
		// The button under the end column copies Sunday's end time to every other day.
		buttonCopyEnd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyFieldsEnd();
			}
		});
		TimeZone.add(buttonCopyEnd, cc.xy(7, 20));

		buttonCopyEnd1.setActionCommand("Todos Iguais");
		buttonCopyEnd1.setName("buttonCopyEnd1");
		buttonCopyEnd1.setText(BundleUtil.getString("ipass.label.allEquals"));
		// The button under the start column copies Sunday's start time to every other day.
		buttonCopyEnd1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyFieldsStart();
			}
		});
		TimeZone.add(buttonCopyEnd1, cc.xy(4, 20));

		// Fillers in every one of the 8 columns and 20 rows keep the empty spacer tracks open.
		addFillComponents(TimeZone, new int[] { 1, 2, 3, 4, 5, 6, 7, 8 }, new int[] { 1, 2, 3, 4, 5, 6, 7,
				8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 });
		return TimeZone;
	}

	/**
	 * Lays out two side-by-side detail columns for the linked timezone data: column 4 holds the
	 * labels without a suffix and column 16 holds the labels with a 1 suffix. Vertical lines in
	 * columns 14 and 21 run the full 22 rows, and the paging buttons sit on row 22.
	 */
	public JPanel createLink() {
		Link.setName("Link");
		TitledBorder titledBorder4 = new TitledBorder(null, BundleUtil
				.getString("ipass.timezoneform.title.link.data"), 0, 0, null, new Color(0, 0, 0));
		Link.setBorder(titledBorder4);
		FormLayout formLayout2 = new FormLayout(
				"FILL:30PX:NONE,FILL:50PX:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:GROW(1.0),FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:1PX:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:45PX:NONE,FILL:DEFAULT:GROW(1.0),FILL:134PX:NONE,FILL:46PX:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE,FILL:DEFAULT:NONE",
				"CENTER:12PX:NONE,CENTER:25PX:NONE,CENTER:DEFAULT:NONE,CENTER:25PX:NONE,CENTER:5PX:NONE,CENTER:25PX:NONE,CENTER:5PX:NONE,CENTER:25PX:NONE,CENTER:5PX:NONE,CENTER:25PX:NONE,CENTER:5PX:NONE,CENTER:22PX:NONE,CENTER:5PX:NONE,CENTER:25PX:NONE,CENTER:5PX:NONE,CENTER:25PX:NONE,CENTER:5PX:NONE,CENTER:25PX:NONE,CENTER:12PX:NONE,CENTER:DEFAULT:NONE,CENTER:12PX:NONE,CENTER:DEFAULT:NONE");
		CellConstraints cc = new CellConstraints();
		Link.setLayout(formLayout2);
		labelLink.setName("labelLink");
		labelLink.setText(BundleUtil.getString("ipass.label.link"));
		labelLink.setHorizontalAlignment(SwingConstants.LEFT);
		Link.add(labelLink, cc.xy(2, 2));
		comboLink.setName("comboLink");
		// Fires on user picks and also on programmatic selection changes, such as setSelectedIndex
		// in cleanFields or setSelectedItem in setFields. Each firing restarts paging at page 1
		// and repaints both detail columns.
		comboLink.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pageActual = 1;
				populateInfoLink();

			}
		});
		Link.add(comboLink, cc.xywh(4, 2, 9, 1));
		labelLinkHoliday.setName("labelLinkHoliday");
		Link.add(labelLinkHoliday, cc.xywh(4, 20, 10, 1));
		labelSunday1.setName("labelSunday");
		labelSunday1.setText(BundleUtil.getString("ipass.timezoneform.lbl.sunday"));
		Link.add(labelSunday1, cc.xy(2, 6));
		labelMonday1.setName("labelMonday");
		labelMonday1.setText(BundleUtil.getString("ipass.timezoneform.lbl.monday"));
		Link.add(labelMonday1, cc.xy(2, 8));
		labelTuesday1.setName("labelTuesday");
		labelTuesday1.setText(BundleUtil.getString("ipass.timezoneform.lbl.tuesday"));
		Link.add(labelTuesday1, cc.xy(2, 10));
		labelWednasday1.setName("labelWednasday");
		labelWednasday1.setText(BundleUtil.getString("ipass.timezoneform.lbl.wednesday"));
		Link.add(labelWednasday1, cc.xy(2, 12));
		labelThursday1.setName("labelThursday");
		labelThursday1.setText(BundleUtil.getString("ipass.timezoneform.lbl.thursday"));
		Link.add(labelThursday1, cc.xy(2, 14));
		labelFriday1.setName("labelFriday");
		labelFriday1.setText(BundleUtil.getString("ipass.timezoneform.lbl.friday"));
		Link.add(labelFriday1, cc.xy(2, 16));
		labelSaturday1.setName("labelSaturday");
		labelSaturday1.setText(BundleUtil.getString("ipass.timezoneform.lbl.saturday"));
		Link.add(labelSaturday1, cc.xy(2, 18));
		labelLinkSunday.setName("labelLinkSunday");
		Link.add(labelLinkSunday, cc.xywh(4, 6, 9, 1));
		JLabel label10 = new JLabel();
		label10.setText(BundleUtil.getString("ipass.timezoneform.lbl.holidays.2"));
		Link.add(label10, cc.xy(2, 20));


		labelLinkMonday.setName("labelLinkMonday");
		Link.add(labelLinkMonday, cc.xywh(4, 8, 9, 1));
		labelLinkTuesday.setName("labelLinkTuesday");
		Link.add(labelLinkTuesday, cc.xywh(4, 10, 9, 1));
		labelLinkWednasday.setName("labelLinkWednasday");
		Link.add(labelLinkWednasday, cc.xywh(4, 12, 9, 1));
		labelLinkThursday.setName("labelLinkThursday");
		Link.add(labelLinkThursday, cc.xywh(4, 14, 9, 1));
		labelLinkFriday.setName("labelLinkFriday");
		Link.add(labelLinkFriday, cc.xywh(4, 16, 9, 1));
		labelLinkChild.setName("labelLinkChild");
		Link.add(labelLinkChild, cc.xywh(16, 2, 3, 1));
		buttonLeft.setActionCommand("<");
		buttonLeft.setName("buttonLeft");
		buttonLeft.setIcon(new ImageIcon(getClass().getResource("/images/btn_back.png")));
		// Both paging buttons start disabled; only populateInfoLink turns them on, based on the
		// current page and the total size.
		buttonLeft.setEnabled(false);
		buttonLeft.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				shiftLeft();

			}
		});
		Link.add(buttonLeft, cc.xy(16, 22));
		// The line spans all 22 rows of column 14, which is why that column is left out of the
		// filler list below.
		Link.add(verticallinecomponent1, cc.xywh(14, 1, 1, 22));
		labelLinkSaturday.setName("labelLinkSaturday");
		Link.add(labelLinkSaturday, cc.xywh(4, 18, 9, 1));
		labelLinkSunday1.setName("labelLinkSunday1");
		Link.add(labelLinkSunday1, cc.xywh(16, 6, 3, 1));
		labelLinkMonday1.setName("labelLinkMonday1");
		Link.add(labelLinkMonday1, cc.xywh(16, 8, 3, 1));
		labelLinkTuesday1.setName("labelLinkTuesday1");
		Link.add(labelLinkTuesday1, cc.xywh(16, 10, 3, 1));
		labelLinkWednasday1.setName("labelLinkWednasday1");
		Link.add(labelLinkWednasday1, cc.xywh(16, 12, 3, 1));
		labelLinkThursday1.setName("labelLinkThursday1");
		Link.add(labelLinkThursday1, cc.xywh(16, 14, 3, 1));
		labelLinkFriday1.setName("labelLinkFriday1");
		Link.add(labelLinkFriday1, cc.xywh(16, 16, 3, 1));
		labelLinkSaturday1.setName("labelLinkSaturday1");
		Link.add(labelLinkSaturday1, cc.xywh(16, 18, 3, 1));
		buttonRigth.setActionCommand(">");
		buttonRigth.setName("buttonRigth");
		buttonRigth.setIcon(new ImageIcon(getClass().getResource("/images/btn_next.png")));
		buttonRigth.setEnabled(false);
		buttonRigth.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				shiftRigth();

			}
		});
		Link.add(buttonRigth, cc.xy(19, 22));
		labelSunday2.setName("labelSunday");
		labelSunday2.setText(BundleUtil.getString("ipass.timezoneform.lbl.name"));
		Link.add(labelSunday2, cc.xy(2, 4));
		labelName1.setName("labelName");
		Link.add(labelName1, cc.xywh(4, 4, 9, 1));
		labelName2.setName("labelName");
		Link.add(labelName2, cc.xywh(16, 4, 3, 1));
		_labelHoliday.setName("labelHoliday");
		Link.add(_labelHoliday, cc.xywh(16, 20, 3, 1));
		Link.add(verticallinecomponent2, cc.xywh(21, 1, 1, 22));
		// Columns 14 and 21 are left out because the vertical lines already fill them top to
		// bottom.
		addFillComponents(Link, new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20,
				22 }, new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22 });
		return Link;
	}

	/**
	 * Inicializa o painel principal.
	 */
	protected void initializePanel() {
		// BorderLayout.CENTER lets the form panel take all the space this panel gets.
		setLayout(new BorderLayout());
		add(createTimeZonePanelForm(), BorderLayout.CENTER);

	}

	/**
	 * Copies the widget values into vo and asks the server to add it or update it. On success it
	 * hands the server's answer to the dialog's table and returns the dialog to the list.
	 */
	private void processSave() {
		if (vo == null) {
			vo = new Timezone();
		} else {
			vo.getTimezoneId();
		}

		com.brivonix.gigautil.packages.Package response = null;
		// comboCode holds Integer items from fillComboCode or setFields, so the selected item is
		// cast to Number.
		vo.setCode(((Number) comboCode.getSelectedItem()));
		// The parent code is set only when comboLink has a selection. Its leading entry, added by
		// fillComboLink, was built with a null id.
		if (comboLink.getSelectedIndex() != -1) {
			vo.setParentCode(((ComboVO) comboLink.getSelectedItem()).getId());
		}
		try {
			// The name is copied only when the field passes the required check. Otherwise focus
			// moves to the field and vo keeps whatever name it already had.
			if (ValidatorCommonUtil.validateTextFieldRequired(fieldName)) {
				vo.setName(fieldName.getText());
			} else {
				ValidatorCommonUtil.focus(fieldName);
			}
			// For a JCheckBox, getSelectedObjects returns null when it is unticked, so this
			// expression is true exactly when the box is ticked.
			vo.setHoliday((checkHoliday.getSelectedObjects() != null)
					&& (checkHoliday.getSelectedObjects().length > 0));
			// Each parseToInt turns the field text into an int. If one throws
			// ValidatorTimeZoneException, the copying stops at that field, the error is logged,
			// and the method goes on to the request with the values set so far.
			vo.setSundayStart(ParserHourMinuteUtil.parseToInt(fieldStartSunday.getText()));
			vo.setSundayEnd(ParserHourMinuteUtil.parseToInt(fieldEndSunday.getText()));
			vo.setMondayStart(ParserHourMinuteUtil.parseToInt(fieldStartMonday.getText()));
			vo.setMondayEnd(ParserHourMinuteUtil.parseToInt(fieldEndMonday.getText()));
			vo.setTuesdayStart(ParserHourMinuteUtil.parseToInt(fieldStartTuesday.getText()));
			vo.setTuesdayEnd(ParserHourMinuteUtil.parseToInt(fieldEndTuesday.getText()));
			vo.setThursdayStart(ParserHourMinuteUtil.parseToInt(fieldStartThusrday.getText()));
			vo.setThursdayEnd(ParserHourMinuteUtil.parseToInt(fieldEndThursday.getText()));
			vo.setWednesdayStart(ParserHourMinuteUtil.parseToInt(fieldStartWednasday.getText()));
			vo.setWednesdayEnd(ParserHourMinuteUtil.parseToInt(fieldEndWednasday.getText()));
			vo.setFridayStart(ParserHourMinuteUtil.parseToInt(fieldStartFriday.getText()));
			vo.setFridayEnd(ParserHourMinuteUtil.parseToInt(fieldEndFriday.getText()));
			vo.setSaturdayStart(ParserHourMinuteUtil.parseToInt(fieldStartSaturday.getText()));
			vo.setSaturdayEnd(ParserHourMinuteUtil.parseToInt(fieldEndSaturday.getText()));

		} catch (ValidatorTimeZoneException e) {
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		}
		// 1 = add service, 4 = update service
		int cmd = 0;
		// A vo without a timezone id has not been stored yet, so it is added. A vo loaded through
		// setFields carries its id and is updated.
		if (vo.getTimezoneId() == null) {
			cmd = 1;
			Log.LOGGER.debug("Client: Adding Timezone");
		} else {
			cmd = 4;

			Log.LOGGER.debug("Client: Updating Timezone");
		}
		response = SocketDispatcher.request(vo, cmd);
		// The response is checked under the timezone label key, and this flag controls every
		// follow-up step below.
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.timeZone", false);
		Log.LOGGER.debug("Client: " + isCorrect);

		if (isCorrect) {
			String title = "";
			// The create message is the default and is replaced only when the command was 4, the
			// update.
			title = BundleUtil.getMsg("ipass.timezone.create.success");
			if (cmd == 4) {
				title = BundleUtil.getMsg("ipass.timezone.update.success");
			}

			// The object returned by the server goes to the table model's addVo for both adds and
			// updates.
			dialog.getPanelList().getTable().getTableModel().addVo(response.getObject());
			((CardLayout) dialog.getStackPanel().getLayout()).first(dialog.getStackPanel());
			dialog.setTitle(BundleUtil.getString("ipass.label.timeZone.list"));
			CommonGuiUtil.alertSuccess(title, BundleUtil.getMsg("ipass.title.confirm"));
			// Resetting vo and then the widgets leaves the form ready for a new record the next
			// time it is shown.
			vo = null;
			cleanFields();
		}
	}

	@Override
	public void cleanFields() {
		fieldName.setText("");
		fieldEndSunday.setValue("");
		fieldEndMonday.setValue("");
		fieldEndTuesday.setValue("");
		fieldEndThursday.setValue("");
		fieldEndWednasday.setValue("");
		fieldEndFriday.setValue("");
		fieldEndSaturday.setValue("");
		fieldStartSunday.setValue("");
		fieldStartMonday.setValue("");
		fieldStartTuesday.setValue("");
		fieldStartWednasday.setValue("");
		fieldStartThusrday.setValue("");
		fieldStartFriday.setValue("");
		fieldStartSaturday.setValue("");
		cleanInfoLink(true);
		if (comboCode.getItemCount() > 0) {
			comboCode.setSelectedIndex(0);
		}
		if (comboLink.getItemCount() > 0) {
			comboLink.setSelectedIndex(0);
		}

		checkHoliday.setSelected(false);
	}

	/**
	 * With true it clears the first detail column, the holiday and child labels and the second
	 * column. With false it clears only the second column. populateInfoLink uses false when the
	 * first column filled but the second did not.
	 */
	private void cleanInfoLink(boolean isLabel1) {
		if (isLabel1) {
			labelLinkSunday.setText("");
			labelLinkMonday.setText("");
			labelLinkTuesday.setText("");
			labelLinkWednasday.setText("");
			labelLinkThursday.setText("");
			labelLinkFriday.setText("");
			labelLinkSaturday.setText("");
			labelLinkHoliday.setText("");
			labelLinkChild.setText("");
			labelName1.setText("");
		}
		labelLinkSunday1.setText("");
		labelLinkMonday1.setText("");
		labelLinkTuesday1.setText("");
		labelLinkWednasday1.setText("");
		labelLinkThursday1.setText("");
		labelLinkFriday1.setText("");
		labelLinkSaturday1.setText("");
		labelName2.setText("");
		_labelHoliday.setText("");
	}

	@Override
	public void setFields(Object obj) {
		if (obj != null) {
			vo = (Timezone) obj;
			fieldName.setText(vo.getName());
			fieldEndSunday.setValue(ParserHourMinuteUtil.parseToString(vo.getSundayEnd()));
			fieldEndMonday.setValue(ParserHourMinuteUtil.parseToString(vo.getMondayEnd()));
			fieldEndTuesday.setValue(ParserHourMinuteUtil.parseToString(vo.getTuesdayEnd()));
			fieldEndThursday.setValue(ParserHourMinuteUtil.parseToString(vo.getThursdayEnd()));
			fieldEndWednasday.setValue(ParserHourMinuteUtil.parseToString(vo.getWednesdayEnd()));
			fieldEndFriday.setValue(ParserHourMinuteUtil.parseToString(vo.getFridayEnd()));
			fieldEndSaturday.setValue(ParserHourMinuteUtil.parseToString(vo.getSaturdayEnd()));
			fieldStartSunday.setValue(ParserHourMinuteUtil.parseToString(vo.getSundayStart()));
			fieldStartMonday.setValue(ParserHourMinuteUtil.parseToString(vo.getMondayStart()));
			fieldStartTuesday.setValue(ParserHourMinuteUtil.parseToString(vo.getTuesdayStart()));
			fieldStartWednasday.setValue(ParserHourMinuteUtil.parseToString(vo.getWednesdayStart()));
			fieldStartThusrday.setValue(ParserHourMinuteUtil.parseToString(vo.getThursdayStart()));
			fieldStartFriday.setValue(ParserHourMinuteUtil.parseToString(vo.getFridayStart()));
			fieldStartSaturday.setValue(ParserHourMinuteUtil.parseToString(vo.getSaturdayStart()));
			// The code combo is reduced to the record's own code and made non-editable, so an edit
			// cannot move the record to another code.
			comboCode.removeAllItems();
			comboCode.addItem(vo.getCode().intValue());
			comboCode.setSelectedIndex(0);
			comboCode.setEditable(false);
			fillCombo(false, true);
			if (vo.getParentCode() != null) {
				comboLink.setSelectedItem(new ComboVO(vo.getParentCode(), null));
			}

			checkHoliday.setSelected(vo.getHoliday());

			// Repaints the link panel for the selected parent using the current pageActual, which
			// the comboLink listener resets to 1 when the selection changed.
			populateInfoLink();
		} else {
			cleanFields();
		}
	}

	public void fillCombo(boolean fillCode, boolean fillLink) {
		List<Timezone> memCode = new ArrayList<Timezone>();
		List<Timezone> memLink = new ArrayList<Timezone>();
	}

	/**
	 * Refills comboCode with codes missing from mem, checking each candidate against every entry,
	 * which costs 64 times mem.size() comparisons. Example: mem codes {0, 2} give the items 1, 3,
	 * 4 and so on up to 63.
	 */
	public void fillComboCode(List<Timezone> mem) {
		comboCode.removeAllItems();
		boolean checked = true;
		int i;
		// offer only the codes 0..63 not yet used
		for (int j = 0; j < 64; j++) {
			checked = true;
			for (i = 0; i < mem.size(); i++) {
				if (j == mem.get(i).getCode().intValue()) {
					checked = false;
				}
			}
			if (checked) {
				comboCode.addItem(j);

			}
		}

	}

	/**
	 * Delegates with useZero set to false, so code 0 is never offered as a link.
	 */
	public void fillComboLink(List<Timezone> mem) {
		fillComboLink(mem, false);
	}

	/**
	 * Rebuilds comboLink and mapTimeZone from mem. A CheckParentGroup is filled with the code and
	 * parent code of every stored entry, meaning one with a timezone id. The combo gets a blank
	 * first entry and then the entries allowed by the rules below.
	 */
	public void fillComboLink(List<Timezone> mem, boolean useZero) {
		comboLink.removeAllItems();
		mapTimeZone = new HashMap<Number, Timezone>();
		CheckParentGroup cpg = new CheckParentGroup();
		for (int i = 0; i < mem.size(); i++) {
			if (mem.get(i).getTimezoneId() != null) {
				// Only entries with a timezone id go into the group; entries not yet stored take
				// no part in the intersection checks below.
				cpg.put(mem.get(i).getCode().intValue(), new CheckParentGroup(mem.get(i).getParentCode()));
			}
		}
		// The blank first entry lets the cleanFields call to setSelectedIndex(0) select no link.
		comboLink.addItem(new ComboVO(null, null));
		for (int i = 0; i < mem.size(); i++) {
			// Code 0 is skipped unless useZero is true.
			if (!useZero && mem.get(i).getCode().intValue() == 0) {
				continue;
			}
			// While editing a record that has a code, the record itself is never listed, and
			// another entry is listed only when cpg.intersection returns true for the pair.
			// Example: with vo code 5 and mem codes {0, 3, 5}, 0 and 5 are skipped and 3 depends
			// on intersection(5, 3).
			if ((vo != null) && (vo.getCode() != null) && (mem.get(i).getCode() != null)) {
				if (vo.getCode().longValue() != mem.get(i).getCode().longValue()) {
					if (cpg.intersection(vo.getCode(), mem.get(i).getCode()) == false) {
						continue;
					}
				} else {
					continue;
				}
				comboLink.addItem(new ComboVO(mem.get(i).getCode(), mem.get(i).getName()));
				mapTimeZone.put(mem.get(i).getCode(), (mem.get(i)));
			} else {
				// With no record being edited, or a code missing on either side, every remaining
				// entry is listed.
				comboLink.addItem(new ComboVO(mem.get(i).getCode(), mem.get(i).getName()));
				mapTimeZone.put(mem.get(i).getCode(), (mem.get(i)));
			}

		}
	}

	/**
	 * Fills the two detail columns for the selected link at page pageActual, then sets the paging
	 * buttons. With no selection it clears everything and goes on with an empty ComboVO.
	 */
	private void populateInfoLink() {
		ComboVO comboVO = new ComboVO();
		if (comboLink.getSelectedItem() != null) {
			comboVO = (ComboVO) comboLink.getSelectedItem();
		} else {
			cleanInfoLink(true);
		}
		buildLinksLabel = new BuildLinkLabelTimeZoneUtil();

		// If the first column cannot be filled, both columns and the shared labels are cleared.
		if (!buildLinksLabel.fillLinkLabelFirst(pageActual, mapTimeZone, labelLinkChild, labelName1, labelLinkSunday,
				labelLinkMonday, labelLinkTuesday, labelLinkWednasday, labelLinkThursday, labelLinkFriday,
				labelLinkSaturday, labelLinkHoliday, comboVO.getId())) {
			cleanInfoLink(true);
		}
		// If the second column cannot be filled, only that column is cleared, keeping the first
		// column on screen.
		if (!buildLinksLabel.fillLinkLabelSecond(pageActual, mapTimeZone, _labelHoliday, labelLinkChild, labelName2,
				labelLinkSunday1, labelLinkMonday1, labelLinkTuesday1, labelLinkWednasday1, labelLinkThursday1,
				labelLinkFriday1, labelLinkSaturday1, labelLinkHoliday, comboVO.getId())) {
			cleanInfoLink(false);
		}
		// The page step is 2 when the total size is even and 3 when it is odd, and Next stays
		// enabled while the total exceeds pageActual times that step. Example: total 5 gives step
		// 3, so Next is on at page 1 (5 > 3) and off at page 2 (5 ≤ 6). Total 4 gives step 2, so
		// Next is on at page 1 and off at page 2.
		int temp = 2;
		if (buildLinksLabel.getSizeTotal() % 2 == 0) {
			temp = 2;
		} else {
			temp = 3;
		}
		if (pageActual < 1 || buildLinksLabel.getSizeTotal() <= pageActual * temp) {
			buttonRigth.setEnabled(false);
		} else {
			buttonRigth.setEnabled(true);
		}

		// Back is enabled on every page after the first.
		if (pageActual > 1) {
			buttonLeft.setEnabled(true);
		} else {
			buttonLeft.setEnabled(false);
		}
	}

	/**
	 * Runs only when Sunday's start passes the formatted-required check. It then writes Sunday's
	 * raw text into the six other start fields with setText, not setValue.
	 */
	private void copyFieldsStart() {
		if (ValidatorCommonUtil.validateTextFieldFormatedRequired(fieldStartSunday, true)) {
			fieldStartMonday.setText(fieldStartSunday.getText());
			fieldStartTuesday.setText(fieldStartSunday.getText());
			fieldStartWednasday.setText(fieldStartSunday.getText());
			fieldStartThusrday.setText(fieldStartSunday.getText());
			fieldStartFriday.setText(fieldStartSunday.getText());
			fieldStartSaturday.setText(fieldStartSunday.getText());
		}

	}

	/**
	 * Same copy for the end column, except that a failed check on Sunday's end moves focus back to
	 * that field.
	 */
	private void copyFieldsEnd() {
		if (ValidatorCommonUtil.validateTextFieldFormatedRequired(fieldEndSunday, true)) {
			fieldEndMonday.setText(fieldEndSunday.getText());
			fieldEndTuesday.setText(fieldEndSunday.getText());
			fieldEndThursday.setText(fieldEndSunday.getText());
			fieldEndWednasday.setText(fieldEndSunday.getText());
			fieldEndFriday.setText(fieldEndSunday.getText());
			fieldEndSaturday.setText(fieldEndSunday.getText());
		} else {
			ValidatorCommonUtil.focus(fieldEndSunday);
		}
	}

	/**
	 * Has no upper bound of its own; the Next button is enabled only while populateInfoLink finds
	 * more data past the current page.
	 */
	private void shiftRigth() {
		pageActual++;
		populateInfoLink();
	}

	/**
	 * Has no lower bound of its own; the Back button is enabled only while pageActual is above 1.
	 */
	private void shiftLeft() {
		pageActual--;
		populateInfoLink();

	}

	/**
	 * Gives callers the link detail panel, the one holding the paging buttons.
	 */
	public JPanel getPanelPagination() {
		return this.Link;
	}

	/**
	 * Gives callers the link combo itself, so they can fill it or attach listeners.
	 */
	public JComboBox getComboLink() {
		return this.comboLink;
	}
}
