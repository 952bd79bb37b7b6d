/*
 * Builds and caches the Swing components of a time-zone link form. The left panel holds a title, a
 * selection combo, a name row and caption/value label pairs for Sunday to Saturday plus a
 * restricted-day row. The right panel holds a table inside a scroll pane. Each component is
 * created lazily by its getter on first call and kept in a field, so the panel builders and any
 * other caller share one instance. Choosing a combo entry makes the controller given at
 * construction set its current page to 1 and then call populateInfoLink.
 */
package com.brivonix.giga.gui.menu.access.timezone;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;
import com.brivonix.giga.gui.menu.access.timezone.control.TimezoneFormControl;
import com.brivonix.giga.gui.table.TimeZoneLinkTable;
import com.brivonix.giga.gui.table.model.TimeZoneLinkTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 * Owns no window of its own: it only creates components and hands them out through getters, which
 * are the single way to reach each cached instance.
 */
public class TimeZoneLinkForm {

	/**
	 * Left-hand grid panel, assembled once by getLinkPanel from the caption and value labels
	 * below.
	 */
	private JPanel _linkPanel = null;
	private JLabelTitleGiga _titleDataLink = null;
	private JLabelGiga _labelLink = null;
	private JComboBoxGiga _comboLink = null;

	/**
	 * Caption for the name row; its value sits in _labelLinkNameFirst beside it in column 1.
	 */
	private JLabelGiga _labelLinkName = null;

	private JLabelGiga _labelLinkNameFirst = null;
	private JLabelGiga _labelLinkNameSecond = null;

	/**
	 * Caption labels for the day rows, created with bundle text and the green decoration.
	 */
	private JLabelGiga _labelLinkSunday = null;
	private JLabelGiga _labelLinkMonday = null;
	private JLabelGiga _labelLinkTuesday = null;
	private JLabelGiga _labelLinkWednesday = null;
	private JLabelGiga _labelLinkThursday = null;
	private JLabelGiga _labelLinkFriday = null;
	private JLabelGiga _labelLinkSaturday = null;
	private JLabelGiga _labelLinkChild = null;
	private JLabelGiga _labelLinkRestrictDay = null;

	/**
	 * Right-hand panel holding the table, assembled once by getLinkSecondPanel.
	 */
	private JPanel _linkSecondPanel = null;

	private JLabelGiga _labelChild = null;

	/**
	 * Value labels placed in column 1 of the link panel, each created without text by its getter.
	 */
	private JLabelGiga _labelLinkSundayFirst = null;
	private JLabelGiga _labelLinkMondayFirst = null;
	private JLabelGiga _labelLinkTuesdayFirst = null;
	private JLabelGiga _labelLinkWednasdayFirst = null;
	private JLabelGiga _labelLinkThursdayFirst = null;
	private JLabelGiga _labelLinkFridayFirst = null;
	private JLabelGiga _labelLinkSaturdayFirst = null;
	private JLabelGiga _labelLinkRestrictDayFirst = null;

	/**
	 * Value labels for a second set, each created without text on first request by its getter.
	 */
	private JLabelGiga _labelLinkSundaySecond = null;
	private JLabelGiga _labelLinkMondaySecond = null;
	private JLabelGiga _labelLinkTuesdaySecond = null;
	private JLabelGiga _labelLinkWednasdaySecond = null;
	private JLabelGiga _labelLinkThursdaySecond = null;
	private JLabelGiga _labelLinkFridaySecond = null;
	private JLabelGiga _labelLinkSaturdaySecond = null;
	private JLabelGiga _labelLinkRestrictDaySecond = null;

	/**
	 * Navigation buttons, both created disabled at a fixed 50 by 50 size.
	 */
	private JButtonGiga _buttonNext = null;
	private JButtonGiga _buttonBack = null;

	/**
	 * Wraps whichever table getTable returned when the scroll pane was first built.
	 */
	private JScrollPaneGiga _scrollPane = null;
	private TimeZoneLinkTable _table = null;

	/**
	 * Controller read at event time by the combo listener; stays null for forms made with the
	 * no-argument constructor.
	 */
	private TimezoneFormControl _c;

	/**
	 * Leaves _c unset, so getController returns null for a form built this way.
	 */
	public TimeZoneLinkForm() {
		super();
	}

	/**
	 * Only stores the controller; no component is built here, because every getter builds its own
	 * component on first call.
	 */
	public TimeZoneLinkForm(TimezoneFormControl controller) {

		_c = controller;

	}

	public JLabelTitleGiga getTitleDataLink() {

		// Created on first call only, so later calls return the same title label, including the
		// one getLinkPanel adds.
		if (_titleDataLink == null) {
			_titleDataLink = new JLabelTitleGiga(BundleUtil.getString("ipass.timezone.dialog.link.form.panel.title")); //$NON-NLS-1$ 
		}

		return _titleDataLink;
	}

	/**
	 * Lays out two columns: captions at gridx 0 and values at gridx 1. Row 0 is the title, row 1
	 * the combo, row 2 the name, rows 3 to 9 Sunday to Saturday and row 10 the restricted day.
	 * Built once, so later calls return the same panel.
	 */
	public JPanel getLinkPanel() {

		if (_linkPanel == null) {

			_linkPanel = new JPanel();

			GridBagLayout gridBagLayout = new GridBagLayout();
			// These are minimum column widths in pixels: 95 for the captions and 138 for the
			// values.
			gridBagLayout.columnWidths = new int[] { 95, 138 };
			_linkPanel.setLayout(gridBagLayout);
			_linkPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_linkPanel.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			// The title spans both columns, and its 20 px bottom inset separates it from the combo
			// row.
			gbc.gridwidth = 2;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.insets = new Insets(0, 0, 20, 0);
			_linkPanel.add(getTitleDataLink(), gbc);

			GridBagConstraints gbcLabelLink = new GridBagConstraints();
			// With fill BOTH the label is stretched to its cell, so the EAST anchor only takes
			// effect if the fill is changed.
			gbcLabelLink.anchor = GridBagConstraints.EAST;
			gbcLabelLink.fill = GridBagConstraints.BOTH;
			// A 10 px gap below the combo row separates the selector from the detail rows.
			gbcLabelLink.insets = new Insets(0, 0, 10, 0);
			gbcLabelLink.gridx = 0;
			gbcLabelLink.gridy = 1;
			_linkPanel.add(getLabelLink(), gbcLabelLink);

			GridBagConstraints gbcComboLink = new GridBagConstraints();
			gbcComboLink.insets = new Insets(0, 0, 10, 0);
			gbcComboLink.fill = GridBagConstraints.BOTH;
			gbcComboLink.gridx = 1;
			gbcComboLink.gridy = 1;
			_linkPanel.add(getComboLink(), gbcComboLink);

			GridBagConstraints gbcNameL = new GridBagConstraints();
			gbcNameL.anchor = GridBagConstraints.EAST;
			gbcNameL.fill = GridBagConstraints.BOTH;
			// Caption cells carry a 3 px right inset to keep them off the value column, and every
			// detail row has a 3 px bottom gap.
			gbcNameL.insets = new Insets(0, 0, 3, 3);
			gbcNameL.gridx = 0;
			gbcNameL.gridy = 2;
			_linkPanel.add(getLabelLinkName(), gbcNameL);

			GridBagConstraints gbcNameF = new GridBagConstraints();
			gbcNameF.insets = new Insets(0, 0, 3, 0);
			gbcNameF.fill = GridBagConstraints.BOTH;
			gbcNameF.gridx = 1;
			gbcNameF.gridy = 2;
			_linkPanel.add(getLabelLinkNameFirst(), gbcNameF);

			// Day rows run from Sunday, with gridy equal to 3 plus the day's index: Sunday is 3,
			// Wednesday is 6, Saturday is 9. Inserting a row means shifting the gridy of every row
			// below it.
			GridBagConstraints gbcLabelSunday = new GridBagConstraints();
			gbcLabelSunday.anchor = GridBagConstraints.EAST;
			gbcLabelSunday.fill = GridBagConstraints.BOTH;
			gbcLabelSunday.insets = new Insets(0, 0, 3, 3);
			gbcLabelSunday.gridx = 0;
			gbcLabelSunday.gridy = 3;
			_linkPanel.add(getLabelLinkSunday(), gbcLabelSunday);

			GridBagConstraints gbcLabelLinkSunday = new GridBagConstraints();
			gbcLabelLinkSunday.insets = new Insets(0, 0, 3, 0);
			gbcLabelLinkSunday.fill = GridBagConstraints.BOTH;
			gbcLabelLinkSunday.gridx = 1;
			gbcLabelLinkSunday.gridy = 3;
			_linkPanel.add(getLabelLinkSundayFirst(), gbcLabelLinkSunday);

			GridBagConstraints gbcLabelMonday = new GridBagConstraints();
			gbcLabelMonday.anchor = GridBagConstraints.EAST;
			gbcLabelMonday.fill = GridBagConstraints.BOTH;
			gbcLabelMonday.insets = new Insets(0, 0, 3, 3);
			gbcLabelMonday.gridx = 0;
			gbcLabelMonday.gridy = 4;
			_linkPanel.add(getLabelLinkMonday(), gbcLabelMonday);

			GridBagConstraints gbcLabelLinkMonday = new GridBagConstraints();
			gbcLabelLinkMonday.insets = new Insets(0, 0, 3, 0);
			gbcLabelLinkMonday.fill = GridBagConstraints.BOTH;
			gbcLabelLinkMonday.gridx = 1;
			gbcLabelLinkMonday.gridy = 4;
			_linkPanel.add(getLabelLinkMondayFirst(), gbcLabelLinkMonday);

			GridBagConstraints gbcLabelTuesday = new GridBagConstraints();
			gbcLabelTuesday.anchor = GridBagConstraints.EAST;
			gbcLabelTuesday.fill = GridBagConstraints.BOTH;
			gbcLabelTuesday.insets = new Insets(0, 0, 3, 3);
			gbcLabelTuesday.gridx = 0;
			gbcLabelTuesday.gridy = 5;
			_linkPanel.add(getLabelLinkTuesday(), gbcLabelTuesday);

			GridBagConstraints gbcLabelLinkTuesday = new GridBagConstraints();
			gbcLabelLinkTuesday.insets = new Insets(0, 0, 3, 0);
			gbcLabelLinkTuesday.fill = GridBagConstraints.BOTH;
			gbcLabelLinkTuesday.gridx = 1;
			gbcLabelLinkTuesday.gridy = 5;
			_linkPanel.add(getLabelLinkTuesdayFirst(), gbcLabelLinkTuesday);

			GridBagConstraints gbcLabelWednasday = new GridBagConstraints();
			gbcLabelWednasday.anchor = GridBagConstraints.EAST;
			gbcLabelWednasday.fill = GridBagConstraints.BOTH;
			gbcLabelWednasday.insets = new Insets(0, 0, 3, 3);
			gbcLabelWednasday.gridx = 0;
			gbcLabelWednasday.gridy = 6;
			// Wednesday's caption comes from getLabelLinkWednesday and its value from
			// getLabelLinkWednesdayFirst, which fills the _labelLinkWednasdayFirst field.
			_linkPanel.add(getLabelLinkWednesday(), gbcLabelWednasday);

			GridBagConstraints gbcLabelLinkWednasday = new GridBagConstraints();
			gbcLabelLinkWednasday.insets = new Insets(0, 0, 3, 0);
			gbcLabelLinkWednasday.fill = GridBagConstraints.BOTH;
			gbcLabelLinkWednasday.gridx = 1;
			gbcLabelLinkWednasday.gridy = 6;
			_linkPanel.add(getLabelLinkWednesdayFirst(), gbcLabelLinkWednasday);

			GridBagConstraints gbcLabelThursday = new GridBagConstraints();
			gbcLabelThursday.anchor = GridBagConstraints.EAST;
			gbcLabelThursday.fill = GridBagConstraints.BOTH;
			gbcLabelThursday.insets = new Insets(0, 0, 3, 3);
			gbcLabelThursday.gridx = 0;
			gbcLabelThursday.gridy = 7;
			_linkPanel.add(getLabelLinkThursday(), gbcLabelThursday);

			GridBagConstraints gbcLabelLinkThursday = new GridBagConstraints();
			gbcLabelLinkThursday.insets = new Insets(0, 0, 3, 0);
			gbcLabelLinkThursday.fill = GridBagConstraints.BOTH;
			gbcLabelLinkThursday.gridx = 1;
			gbcLabelLinkThursday.gridy = 7;
			_linkPanel.add(getLabelLinkThursdayFirst(), gbcLabelLinkThursday);

			GridBagConstraints gbcLabelFriday = new GridBagConstraints();
			gbcLabelFriday.anchor = GridBagConstraints.EAST;
			gbcLabelFriday.fill = GridBagConstraints.BOTH;
			gbcLabelFriday.insets = new Insets(0, 0, 3, 3);
			gbcLabelFriday.gridx = 0;
			gbcLabelFriday.gridy = 8;
			_linkPanel.add(getLabelLinkFriday(), gbcLabelFriday);

			GridBagConstraints gbcLabelLinkFriday = new GridBagConstraints();
			gbcLabelLinkFriday.insets = new Insets(0, 0, 3, 0);
			gbcLabelLinkFriday.fill = GridBagConstraints.BOTH;
			gbcLabelLinkFriday.gridx = 1;
			gbcLabelLinkFriday.gridy = 8;
			_linkPanel.add(getLabelLinkFridayFirst(), gbcLabelLinkFriday);

			GridBagConstraints gbcLabelSaturday = new GridBagConstraints();
			gbcLabelSaturday.anchor = GridBagConstraints.EAST;
			gbcLabelSaturday.fill = GridBagConstraints.BOTH;
			gbcLabelSaturday.insets = new Insets(0, 0, 3, 3);
			gbcLabelSaturday.gridx = 0;
			gbcLabelSaturday.gridy = 9;
			_linkPanel.add(getLabelLinkSaturday(), gbcLabelSaturday);

			GridBagConstraints gbcLabelLinkSaturday = new GridBagConstraints();
			gbcLabelLinkSaturday.insets = new Insets(0, 0, 3, 0);
			gbcLabelLinkSaturday.fill = GridBagConstraints.BOTH;
			gbcLabelLinkSaturday.gridx = 1;
			gbcLabelLinkSaturday.gridy = 9;
			_linkPanel.add(getLabelLinkSaturdayFirst(), gbcLabelLinkSaturday);

			GridBagConstraints gbcLabelLinkRestrictDay = new GridBagConstraints();
			gbcLabelLinkRestrictDay.anchor = GridBagConstraints.EAST;
			gbcLabelLinkRestrictDay.fill = GridBagConstraints.BOTH;
			// Both cells of the last row carry the same 65 px bottom inset, leaving empty space
			// below the list inside the panel.
			gbcLabelLinkRestrictDay.insets = new Insets(0, 0, 65, 3);
			gbcLabelLinkRestrictDay.gridx = 0;
			gbcLabelLinkRestrictDay.gridy = 10;
			_linkPanel.add(getLabelLinkRestrictDay(), gbcLabelLinkRestrictDay);

			GridBagConstraints gbcLabelLinkRestrictDayFirst = new GridBagConstraints();
			gbcLabelLinkRestrictDayFirst.insets = new Insets(0, 0, 65, 0);
			gbcLabelLinkRestrictDayFirst.fill = GridBagConstraints.BOTH;
			gbcLabelLinkRestrictDayFirst.gridx = 1;
			gbcLabelLinkRestrictDayFirst.gridy = 10;
			_linkPanel.add(getLabelLinkRestrictDayFirst(), gbcLabelLinkRestrictDayFirst);

		}

		return _linkPanel;
	}

	/**
	 * Single-column panel. The column is at least 275 px wide and its weight of 1 gives it all
	 * extra width. The row weights {0, 1} give all extra height to row 1, which holds the table.
	 */
	public JPanel getLinkSecondPanel() {

		if (_linkSecondPanel == null) {

			_linkSecondPanel = new JPanel();

			GridBagLayout gridBagLayout = new GridBagLayout();
			gridBagLayout.rowWeights = new double[] { 0.0, 1.0 };
			gridBagLayout.columnWeights = new double[] { 1.0 };
			gridBagLayout.columnWidths = new int[] { 275 };
			_linkSecondPanel.setLayout(gridBagLayout);
			_linkSecondPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_linkSecondPanel.setBorder(GigaContantsUI.MARGIN_BORDER);

			// A blank title label in row 0 takes the place of the title in the link panel, with a
			// 20 px bottom gap like the title's, so the table starts below that band. The single
			// space gives the label a line of text height.
			GridBagConstraints gbcEmptyLabel = new GridBagConstraints();
			gbcEmptyLabel.insets = new Insets(6, 0, 20, 0);
			gbcEmptyLabel.fill = GridBagConstraints.BOTH;
			gbcEmptyLabel.gridx = 0;
			gbcEmptyLabel.gridy = 0;
			_linkSecondPanel.add(new JLabelTitleGiga(" "), gbcEmptyLabel); //$NON-NLS-1$

			GridBagConstraints gbcTable = new GridBagConstraints();
			gbcTable.insets = new Insets(0, 0, 3, 0);
			gbcTable.fill = GridBagConstraints.BOTH;
			gbcTable.gridx = 0;
			gbcTable.weightx = 1.0;
			gbcTable.gridy = 1;
			// getScrollPane also creates the table on its first call, so building this panel
			// builds the table too.
			_linkSecondPanel.add(getScrollPane(), gbcTable);

		}

		return _linkSecondPanel;

	}

	public JLabelGiga getLabelLink() {

		if (_labelLink == null) {
			_labelLink = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.link.form.label.link")); //$NON-NLS-1$ 
		}

		return _labelLink;
	}

	/**
	 * Built once. The listener is attached only at creation, so repeated calls do not stack
	 * listeners.
	 */
	public JComboBoxGiga getComboLink() {

		if (_comboLink == null) {

			_comboLink = new JComboBoxGiga();

			// JComboBox also fires action events when its selection is set from code, so filling
			// or selecting in the combo programmatically triggers the controller as well.
			_comboLink.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The page is reset before populating, so the populate call runs with page 1
					// for the newly chosen entry instead of the page left from the previous one.
					getController().setCurrentPage(1);
					getController().populateInfoLink();
				}
			});

		}

		return _comboLink;
	}

	/**
	 * Plain label with no text and no decoration, created once on first call.
	 */
	public JLabelGiga getLabelChild() {

		if (_labelChild == null) {
			_labelChild = new JLabelGiga();
		}

		return _labelChild;
	}

	/**
	 * Caption labels read their text from the bundle once, at creation, and get the green
	 * decoration then. Text changed in the bundle later is not picked up by an existing label.
	 */
	public JLabelGiga getLabelLinkName() {

		if (_labelLinkName == null) {
			_labelLinkName = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.link.form.label.name")); //$NON-NLS-1$ 
			GigaDecoratorUI.decoratorGreenLabel(_labelLinkName);
		}

		return _labelLinkName;
	}

	/**
	 * Starts with no text. It is the value cell beside the name caption in row 2 of the link
	 * panel.
	 */
	public JLabelGiga getLabelLinkNameFirst() {

		if (_labelLinkNameFirst == null) {
			_labelLinkNameFirst = new JLabelGiga();
		}

		return _labelLinkNameFirst;

	}

	/**
	 * Value label for the name in the second set, created without text on first call.
	 */
	public JLabelGiga getLabelLinkNameSecond() {

		if (_labelLinkNameSecond == null) {
			_labelLinkNameSecond = new JLabelGiga();
		}

		return _labelLinkNameSecond;

	}

	/**
	 * Sunday caption, the first day row at gridy 3 in the link panel.
	 */
	public JLabelGiga getLabelLinkSunday() {

		if (_labelLinkSunday == null) {
			_labelLinkSunday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.link.form.label.sunday")); //$NON-NLS-1$ 
			GigaDecoratorUI.decoratorGreenLabel(_labelLinkSunday);
		}

		return _labelLinkSunday;
	}

	public JLabelGiga getLabelLinkMonday() {

		if (_labelLinkMonday == null) {
			_labelLinkMonday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.link.form.label.monday")); //$NON-NLS-1$ 
			GigaDecoratorUI.decoratorGreenLabel(_labelLinkMonday);
		}

		return _labelLinkMonday;
	}

	public JLabelGiga getLabelLinkTuesday() {

		if (_labelLinkTuesday == null) {
			_labelLinkTuesday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.link.form.label.tuesday")); //$NON-NLS-1$ 
			GigaDecoratorUI.decoratorGreenLabel(_labelLinkTuesday);
		}

		return _labelLinkTuesday;
	}

	public JLabelGiga getLabelLinkWednesday() {

		if (_labelLinkWednesday == null) {
			_labelLinkWednesday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.link.form.label.wednesday")); //$NON-NLS-1$ 
			GigaDecoratorUI.decoratorGreenLabel(_labelLinkWednesday);
		}

		return _labelLinkWednesday;
	}

	public JLabelGiga getLabelLinkThursday() {

		if (_labelLinkThursday == null) {
			_labelLinkThursday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.link.form.label.thursday")); //$NON-NLS-1$ 
			GigaDecoratorUI.decoratorGreenLabel(_labelLinkThursday);
		}

		return _labelLinkThursday;
	}

	public JLabelGiga getLabelLinkFriday() {
		if (_labelLinkFriday == null) {
			_labelLinkFriday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.link.form.label.friday")); //$NON-NLS-1$ 
			GigaDecoratorUI.decoratorGreenLabel(_labelLinkFriday);
		}

		return _labelLinkFriday;
	}

	/**
	 * Gets the green decoration like the captions but no bundle text.
	 */
	public JLabelGiga getLabelLinkChild() {

		if (_labelLinkChild == null) {
			_labelLinkChild = new JLabelGiga();
			GigaDecoratorUI.decoratorGreenLabel(_labelLinkChild);
		}

		return _labelLinkChild;
	}

	/**
	 * Saturday caption, the last day row at gridy 9.
	 */
	public JLabelGiga getLabelLinkSaturday() {

		if (_labelLinkSaturday == null) {
			_labelLinkSaturday = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.link.form.label.saturday")); //$NON-NLS-1$ 
			GigaDecoratorUI.decoratorGreenLabel(_labelLinkSaturday);
		}

		return _labelLinkSaturday;
	}

	public JLabelGiga getLabelLinkRestrictDay() {

		if (_labelLinkRestrictDay == null) {
			// The restricted-day caption takes its text from the holiday bundle key.
			_labelLinkRestrictDay = new JLabelGiga(BundleUtil.getString("ipass.timezone.dialog.link.form.label.holiday")); //$NON-NLS-1$ 
			GigaDecoratorUI.decoratorGreenLabel(_labelLinkRestrictDay);
		}

		return _labelLinkRestrictDay;
	}

	/**
	 * Value label in column 1 of the Sunday row; the other day getters below follow the same lazy
	 * pattern.
	 */
	public JLabelGiga getLabelLinkSundayFirst() {

		if (_labelLinkSundayFirst == null) {
			_labelLinkSundayFirst = new JLabelGiga();
		}

		return _labelLinkSundayFirst;
	}

	public JLabelGiga getLabelLinkMondayFirst() {

		if (_labelLinkMondayFirst == null) {
			_labelLinkMondayFirst = new JLabelGiga();
		}

		return _labelLinkMondayFirst;
	}

	public JLabelGiga getLabelLinkTuesdayFirst() {

		if (_labelLinkTuesdayFirst == null) {
			_labelLinkTuesdayFirst = new JLabelGiga();
		}

		return _labelLinkTuesdayFirst;
	}

	public JLabelGiga getLabelLinkWednesdayFirst() {

		if (_labelLinkWednasdayFirst == null) {
			_labelLinkWednasdayFirst = new JLabelGiga();
		}

		return _labelLinkWednasdayFirst;
	}

	public JLabelGiga getLabelLinkThursdayFirst() {

		if (_labelLinkThursdayFirst == null) {
			_labelLinkThursdayFirst = new JLabelGiga();
		}

		return _labelLinkThursdayFirst;
	}

	public JLabelGiga getLabelLinkFridayFirst() {

		if (_labelLinkFridayFirst == null) {
			_labelLinkFridayFirst = new JLabelGiga();
		}

		return _labelLinkFridayFirst;
	}

	public JLabelGiga getLabelLinkSaturdayFirst() {

		if (_labelLinkSaturdayFirst == null) {
			_labelLinkSaturdayFirst = new JLabelGiga();
		}

		return _labelLinkSaturdayFirst;
	}

	/**
	 * Value cell of row 10, sharing the 65 px bottom inset with its caption.
	 */
	public JLabelGiga getLabelLinkRestrictDayFirst() {

		if (_labelLinkRestrictDayFirst == null) {
			_labelLinkRestrictDayFirst = new JLabelGiga();
		}

		return _labelLinkRestrictDayFirst;
	}

	/**
	 * Value labels for the second set follow the same create-once pattern, each starting with no
	 * text.
	 */
	public JLabelGiga getLabelLinkSundaySecond() {

		if (_labelLinkSundaySecond == null) {
			_labelLinkSundaySecond = new JLabelGiga();
		}

		return _labelLinkSundaySecond;
	}

	public JLabelGiga getLabelLinkMondaySecond() {

		if (_labelLinkMondaySecond == null) {
			_labelLinkMondaySecond = new JLabelGiga();
		}

		return _labelLinkMondaySecond;
	}

	public JLabelGiga getLabelLinkTuesdaySecond() {

		if (_labelLinkTuesdaySecond == null) {
			_labelLinkTuesdaySecond = new JLabelGiga();
		}

		return _labelLinkTuesdaySecond;
	}

	public JLabelGiga getLabelLinkWednasdaySecond() {

		if (_labelLinkWednasdaySecond == null) {
			_labelLinkWednasdaySecond = new JLabelGiga();
		}

		return _labelLinkWednasdaySecond;
	}

	public JLabelGiga getLabelLinkThursdaySecond() {

		if (_labelLinkThursdaySecond == null) {
			_labelLinkThursdaySecond = new JLabelGiga();
		}

		return _labelLinkThursdaySecond;
	}

	public JLabelGiga getLabelLinkFridaySecond() {

		if (_labelLinkFridaySecond == null) {
			_labelLinkFridaySecond = new JLabelGiga();
		}

		return _labelLinkFridaySecond;
	}

	public JLabelGiga getLabelLinkSaturdaySecond() {

		if (_labelLinkSaturdaySecond == null) {
			_labelLinkSaturdaySecond = new JLabelGiga();
		}

		return _labelLinkSaturdaySecond;
	}

	public JLabelGiga getLabelLinkRestrictDaySecond() {

		if (_labelLinkRestrictDaySecond == null) {
			_labelLinkRestrictDaySecond = new JLabelGiga();
		}

		return _labelLinkRestrictDaySecond;
	}

	/**
	 * Preferred, minimum and maximum sizes are all set to 50 by 50, so layouts that honour them
	 * keep the button square. It starts disabled, and nothing in this class enables it.
	 */
	public JButtonGiga getButtonNext() {

		if (_buttonNext == null) {

			_buttonNext = new JButtonGiga();
			_buttonNext.setPreferredSize(new Dimension(50, 50));
			_buttonNext.setMinimumSize(new Dimension(50, 50));
			_buttonNext.setMaximumSize(new Dimension(50, 50));
			_buttonNext.setIcon(GigaContantsUI.BUTTON_NEXT);
			_buttonNext.setEnabled(false);

		}

		return _buttonNext;
	}

	/**
	 * Same fixed 50 by 50 sizing and initial disabled state as the next button, with the back
	 * icon.
	 */
	public JButtonGiga getButtonBack() {

		if (_buttonBack == null) {

			_buttonBack = new JButtonGiga();
			_buttonBack.setPreferredSize(new Dimension(50, 50));
			_buttonBack.setMinimumSize(new Dimension(50, 50));
			_buttonBack.setMaximumSize(new Dimension(50, 50));
			_buttonBack.setIcon(GigaContantsUI.BUTTON_BACK);
			_buttonBack.setEnabled(false);

		}

		return _buttonBack;
	}

	/**
	 * On first call builds the table around a fresh TimeZoneLinkTableModel. After that it returns
	 * whatever table is in the field, including one given to setTable.
	 */
	public TimeZoneLinkTable getTable() {

		if (_table == null) {
			TimeZoneLinkTableModel model = new TimeZoneLinkTableModel();
			_table = new TimeZoneLinkTable(model);
		}

		return _table;

	}

	/**
	 * Replaces only the field. The scroll pane keeps the table it wrapped when first built, so a
	 * table set after getScrollPane or getLinkSecondPanel has run is returned by getTable but not
	 * shown.
	 */
	public void setTable(TimeZoneLinkTable table) {
		_table = table;
	}

	/**
	 * Wraps getTable's result once. Later changes to the table field do not reach this scroll
	 * pane.
	 */
	public JScrollPaneGiga getScrollPane() {

		if (_scrollPane == null) {

			_scrollPane = new JScrollPaneGiga(getTable());
			// Clears the background image, so no image is drawn behind the table.
			_scrollPane.setBackgroundImage(null);
			// With the vertical bar set to never, rows beyond the viewport's height cannot be
			// scrolled to. Keeping the horizontal bar always visible reserves its height, so the
			// table area does not change size when the columns fit.
			_scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			_scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

		}

		return _scrollPane;
	}

	/**
	 * Returns the controller given at construction, or null for the no-argument constructor; the
	 * combo listener calls it at each event rather than caching the value.
	 */
	public TimezoneFormControl getController() {
		return _c;
	}

}
