/*
 * Builds a Swing form for defining filter rules over old events. On the left is a rule editor:
 * rule name, one of user, group or vehicle picked by radio button, door, start and end date with
 * hour, type, severity and a way combo. On the right is a table of the rules added so far, with
 * save and cancel below it. Each component is created lazily by its getter on first call and
 * cached in a field, so the layout code and OldEventsFilterPanelControl work on the same
 * instances. The controller receives this panel, listens to every button and radio button built
 * here, and tells them apart by the action commands set below.
 */
package com.brivonix.giga.gui.menu.access.history;

import com.brivonix.giga.custom.ui.DateFieldGiga;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JFormattedTextFieldGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JRadioButtonGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.history.control.OldEventsFilterPanelControl;
import com.brivonix.giga.gui.menu.config.filter.control.DoorsSearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.GroupsSearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.LogTypeSearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.SeveritySearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.UserSearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.VehicleSearchDialogControl;
import com.brivonix.giga.gui.table.RuleListTable;
import com.brivonix.giga.gui.table.model.RuleListTableModel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ParserUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class OldEventsFilterPanel extends JPanel
{
    private static final long serialVersionUID = -2984953500044774020L;

    /**
     * Owner window passed to each SearchDialog created below; it stays null if the constructor
     * receives null.
     */
    private JDialog _dialog = null;

    private JTextFieldGiga _fieldFilterName = null;
    private JTextFieldGiga _fieldRuleName = null;
    private JTextFieldGiga _fieldUser = null;
    private JTextFieldGiga _fieldVehicle = null;
    private JTextFieldGiga _fieldGroup = null;
    private JTextFieldGiga _fieldDoor = null;
    private JTextFieldGiga _fieldType = null;
    private JTextFieldGiga _fieldSeverity = null;
    private DateFieldGiga _fieldStartDate = null;
    private JFormattedTextFieldGiga _fieldStartHour = null;
    private DateFieldGiga _fieldEndDate = null;
    private JFormattedTextFieldGiga _fieldEndHour = null;
    /**
     * Its choices come from the controller's getComboOptions, read once when the combo is first
     * built.
     */
    private JComboBoxGiga _comboWay = null;

    /**
     * Holds the user, group and vehicle radio buttons so that at most one of them is selected at a
     * time.
     */
    private ButtonGroup _buttonGroup = null;

    private JRadioButtonGiga _radioUsers = null;
    private JRadioButtonGiga _radioGroups = null;
    private JRadioButtonGiga _radioVehicles = null;

    private JLabelTitleGiga _labelEnrollFilter = null;
    private JLabelTitleGiga _labelTitleRule = null;
    private JLabelTitleGiga _labelTitleListRules = null;
    private JLabel _label = null;

    private JLabelGiga _labelFilterName = null;
    private JLabelGiga _labelRuleName = null;
    private JLabelGiga _labelUser = null;
    private JLabelGiga _labelStartDate = null;
    private JLabelGiga _labelStartHour = null;
    private JLabelGiga _labelEndDate = null;
    private JLabelGiga _labelEndHour = null;
    private JLabelGiga _labelVehicle = null;
    private JLabelGiga _labelGroup = null;
    private JLabelGiga _labelDoor = null;
    private JLabelGiga _labelType = null;
    private JLabelGiga _labelSeverity = null;
    private JLabelGiga _labelWay = null;

    private JButtonGiga _btnAdd = null;
    private JButtonGiga _buttonSearchUser = null;
    private JButtonGiga _buttonSearchGroup = null;
    private JButtonGiga _buttonSearchVehicle = null;
    private JButtonGiga _buttonSearchType = null;
    private JButtonGiga _buttonSearchSeverity = null;
    private JButtonGiga _buttonSearchDoors = null;

    private JScrollPaneGiga _scrollPaneRules = null;

    private RuleListTable _ruleListTable = null;
    /**
     * Wraps the same list object returned by getListRules, so the table model and that list share
     * one rule store.
     */
    private RuleListTableModel _ruleListTableModel = null;

    private JPanel _listRulePanel = null;
    private JPanel _panelDatesAndHours = null;
    private JPanel _panelRule = null;

    private JPanelSaveCancelGiga _panelSaveCancelGiga = null;

    private JPanel _containerListRulePanel = null;

    /**
     * Both formats are built from resource-bundle patterns on first use and then reused;
     * SimpleDateFormat keeps parse state and is not thread-safe, so the shared instances suit use
     * from one thread such as the Swing event thread.
     */
    private DateFormat _dateFormat = null;
    private DateFormat _hourFormat = null;

    /**
     * Element type is Object, so this panel places no constraint on what a rule entry is.
     */
    private List<Object> _listRules = null;

    /**
     * Each search dialog is built once and then reused, so whatever state a dialog keeps carries
     * over between openings.
     */
    private SearchDialog _userSearchDialog = null;
    private SearchDialog _groupSearchDialog = null;
    private SearchDialog _vehicleSearchDialog = null;
    private SearchDialog _doorsSearchDialog = null;
    private SearchDialog _logTypeSearchDialog = null;
    private SearchDialog _severitySearchDialog = null;

    /**
     * Only stored and handed back by getFrame; the search dialogs use _dialog as their owner
     * instead.
     */
    private JFrame _frame = null;

    /**
     * Created on demand by getControl; the first call happens partway through initialize, so the
     * controller exists before the layout is complete.
     */
    private OldEventsFilterPanelControl _oldEventsFilterPanelControl = null;

    /**
     * The dialog is stored before initialize runs because the layout code reaches getters that may
     * need it, and loadData runs only after initialize so the controller sees a fully built
     * component tree.
     */
    public OldEventsFilterPanel(JDialog dialog, JFrame frame)
    {
        this._frame = frame;
        // Outer background; the rule panel, the dates panel and the list container each set
        // BACKGROUND_PANEL instead, which sets them apart from this area.
        setBackground(GigaContantsUI.BACKGROUND);

        this._dialog = dialog;

        initialize();
        getControl().loadData();
    }

    /**
     * Lays out a three-column grid: title across columns 0 and 1 in row 0, rule editor in columns
     * 0 and 1 of row 1, rule list in column 2 of row 1, and save/cancel in column 2 of row 2. One
     * GridBagConstraints object is reused, so any field not reset keeps the value from the
     * previous add.
     */
    private void initialize()
    {
        this.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
        // Zero right inset because the title does not border column 2.
        gbc.insets = new Insets(20, 20, 20, 0);
        add(getLabelEnrollFilter(), gbc);

        gbc.gridy = 1;
        gbc.gridx = 0;
        // weighty 1 on row 1 gives that row all extra vertical space, so the editor and rule list
        // grow in height while the title and button rows keep their preferred heights.
        gbc.weighty = 1;
        gbc.weightx = 1;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(0, 20, 20, 0);
        add(getPanelRule(), gbc);

        // gridy stays 1 and fill stays BOTH from the previous step. With weightx 0 the rule list
        // keeps its preferred width, and column 0 (weightx 1) takes all extra horizontal space.
        gbc.gridx = 2;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.insets = new Insets(0, 20, 20, 20);
        add(getContainerListRulePanel(), gbc);

        // gridx 2, gridwidth 1, weightx 0 and fill BOTH carry over, so save/cancel sits under the
        // rule list with the same width. weighty is reset to 0 so this row does not take extra
        // height away from row 1.
        gbc.gridy = 2;
        gbc.weighty = 0;
        gbc.insets = new Insets(0, 20, 20, 20);
        add(getPanelSaveCancelGiga(), gbc);
    }

    /**
     * Builds the rule editor on first call as a grid of eleven rows (0 to 10) and three columns:
     * caption or radio button, value field, search button. Column 0 is weighted 0.1, column 1 is
     * weighted 0.9 and column 2 is weighted 0, so extra width goes mainly to the fields and the
     * 35-pixel search buttons never stretch.
     */
    public JPanel getPanelRule()
    {
        if (_panelRule == null) {

            _panelRule = new JPanel();
            _panelRule.setLayout(new GridBagLayout());
            _panelRule.setBackground(GigaContantsUI.BACKGROUND_PANEL);

            GridBagConstraints gbc = new GridBagConstraints();

            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.gridwidth = 3;
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(10, 10, 10, 10);
            _panelRule.add(getLabelTitleRule(), gbc);

            // gridx is still 0 from the title row; only span, weight and insets need resetting.
            gbc.gridy = 1;
            gbc.gridwidth = 1;
            gbc.weightx = 0.1;
            gbc.insets = new Insets(0, 10, 10, 0);
            _panelRule.add(getLabelRuleName(), gbc);

            // The rule name has no search button, so its field spans both the field column and the
            // button column.
            gbc.gridx = 1;
            gbc.gridwidth = 2;
            gbc.weightx = 0.9;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelRule.add(getFieldRuleName(), gbc);

            gbc.gridx = 0;
            gbc.gridy = 2;
            gbc.gridwidth = 1;
            gbc.weightx = 0.1;
            gbc.insets = new Insets(0, 10, 10, 0);
            // Rows 2 to 4 put a radio button where other rows have a caption label. Each radio is
            // tied to its field and search button, and the three radios share one ButtonGroup.
            _panelRule.add(getRadioUsers(), gbc);

            gbc.gridx = 1;
            gbc.weightx = 0.9;
            gbc.insets = new Insets(0, 0, 10, 0);
            _panelRule.add(getFieldUser(), gbc);

            gbc.gridx = 2;
            gbc.weightx = 0;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelRule.add(getButtonSearchUser(), gbc);

            gbc.gridx = 0;
            gbc.gridy = 3;
            gbc.weightx = 0.1;
            gbc.insets = new Insets(0, 10, 10, 0);
            _panelRule.add(getRadioGroups(), gbc);

            gbc.gridx = 1;
            gbc.weightx = 0.9;
            gbc.insets = new Insets(0, 0, 10, 0);
            _panelRule.add(getFieldGroup(), gbc);

            gbc.gridx = 2;
            gbc.weightx = 0;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelRule.add(getButtonSearchGroup(), gbc);

            gbc.gridy = 4;
            gbc.gridx = 0;
            gbc.weightx = 0.1;
            gbc.insets = new Insets(0, 10, 10, 0);
            _panelRule.add(getRadioVehicles(), gbc);

            gbc.gridx = 1;
            gbc.weightx = 0.9;
            gbc.insets = new Insets(0, 0, 10, 0);
            _panelRule.add(getFieldVehicle(), gbc);

            gbc.gridx = 2;
            gbc.weightx = 0;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelRule.add(getButtonSearchVehicle(), gbc);

            // Door uses a plain label, not a radio button, so it is set independently of the
            // user/group/vehicle choice.
            gbc.gridx = 0;
            gbc.gridy = 5;
            gbc.weightx = 0.1;
            gbc.insets = new Insets(0, 10, 10, 0);
            _panelRule.add(getLabelDoor(), gbc);

            gbc.gridx = 1;
            gbc.weightx = 0.9;
            gbc.insets = new Insets(0, 0, 10, 0);
            _panelRule.add(getFieldDoor(), gbc);

            gbc.gridx = 2;
            gbc.weightx = 0;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelRule.add(getButtonSearchDoors(), gbc);

            // The dates sub-panel spans all three columns with zero insets, because it carries its
            // own insets for each cell.
            gbc.gridx = 0;
            gbc.gridy = 6;
            gbc.weightx = 1;
            gbc.gridwidth = 3;
            gbc.insets = new Insets(0, 0, 0, 0);
            _panelRule.add(getPanelDatesAndHours(), gbc);

            // gridx is still 0 from the dates row; gridwidth returns to 1 so the usual caption,
            // field and button layout resumes.
            gbc.gridy = 7;
            gbc.weightx = 0.1;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 10, 10, 0);
            _panelRule.add(getLabelType(), gbc);

            gbc.gridx = 1;
            gbc.weightx = 0.9;
            gbc.insets = new Insets(0, 0, 10, 0);
            _panelRule.add(getFieldType(), gbc);

            gbc.gridx = 2;
            gbc.weightx = 0;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelRule.add(getButtonSearchType(), gbc);

            gbc.gridx = 0;
            gbc.gridy = 8;
            gbc.weightx = 0.1;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 10, 10, 0);
            _panelRule.add(getLabelSeverity(), gbc);

            gbc.gridx = 1;
            gbc.weightx = 0.9;
            gbc.insets = new Insets(0, 0, 10, 0);
            _panelRule.add(getFieldSeverity(), gbc);

            gbc.gridx = 2;
            gbc.weightx = 0;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelRule.add(getButtonSearchSeverity(), gbc);

            gbc.gridx = 0;
            gbc.gridy = 9;
            gbc.weightx = 0.1;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0, 10, 10, 0);
            _panelRule.add(getLabelWay(), gbc);

            gbc.gridx = 1;
            gbc.weightx = 0.9;
            // No search button in this row, so the combo spans columns 1 and 2 like the rule name
            // field.
            gbc.gridwidth = 2;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelRule.add(getComboWay(), gbc);

            gbc.gridx = 0;
            gbc.gridy = 10;
            gbc.weightx = 1;
            gbc.gridwidth = 3;
            // fill NONE with anchor LINE_END keeps the add button at its 132x35 preferred size,
            // pinned to the trailing edge instead of stretched across the row.
            gbc.fill = GridBagConstraints.NONE;
            gbc.insets = new Insets(10, 10, 10, 10);
            gbc.anchor = GridBagConstraints.LINE_END;
            _panelRule.add(getBtnAdd(), gbc);
        }

        return _panelRule;
    }

    /**
     * Builds on first call a 2x4 grid: date caption, date field, hour caption, hour field, with
     * start in row 0 and end in row 1. Extra width is split by the column weights 0.2, 0.2, 0.1
     * and 0.3, which sum to 0.8. For example, 80 spare pixels become 20, 20, 10 and 30.
     */
    public JPanel getPanelDatesAndHours()
    {
        if (_panelDatesAndHours == null) {

            _panelDatesAndHours = new JPanel();
            _panelDatesAndHours.setLayout(new GridBagLayout());
            _panelDatesAndHours.setBackground(GigaContantsUI.BACKGROUND_PANEL);

            GridBagConstraints gbc = new GridBagConstraints();

            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 0.2;
            // weighty 1.0 carries over to every cell, so when this panel is taller than it needs
            // to be, both rows share the extra height equally.
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(0, 10, 10, 0);
            _panelDatesAndHours.add(getLabelStartDate(), gbc);

            gbc.gridx = 1;
            gbc.weightx = 0.2;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelDatesAndHours.add(getFieldStartDate(), gbc);

            gbc.gridx = 2;
            gbc.weightx = 0.1;
            gbc.insets = new Insets(0, 0, 10, 0);
            _panelDatesAndHours.add(getLabelStartHour(), gbc);

            gbc.gridx = 3;
            gbc.weightx = 0.3;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelDatesAndHours.add(getFieldStartHour(), gbc);

            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 0.2;
            gbc.insets = new Insets(0, 10, 10, 0);
            _panelDatesAndHours.add(getLabelEndDate(), gbc);

            gbc.gridx = 1;
            gbc.weightx = 0.2;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelDatesAndHours.add(getFieldEndDate(), gbc);

            gbc.gridx = 2;
            gbc.weightx = 0.1;
            gbc.insets = new Insets(0, 0, 10, 0);
            _panelDatesAndHours.add(getLabelEndHour(), gbc);

            gbc.gridx = 3;
            gbc.weightx = 0.3;
            gbc.insets = new Insets(0, 0, 10, 10);
            _panelDatesAndHours.add(getFieldEndHour(), gbc);
        }

        return _panelDatesAndHours;
    }

    /**
     * Holds the list title over the scrolling rule table. Only row 1 has weights, so the table
     * takes all extra space and the title keeps its preferred height.
     */
    public JPanel getContainerListRulePanel()
    {
        if (_containerListRulePanel == null) {
            _containerListRulePanel = new JPanel();
            _containerListRulePanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
            _containerListRulePanel.setLayout(new GridBagLayout());

            GridBagConstraints gbc = new GridBagConstraints();

            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(10, 10, 10, 10);
            _containerListRulePanel.add(getLabelTitleListRules(), gbc);

            gbc.gridy = 1;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.insets = new Insets(0, 10, 10, 10);
            _containerListRulePanel.add(getListRulePanel(), gbc);
        }

        return _containerListRulePanel;
    }

    public JLabelTitleGiga getLabelEnrollFilter()
    {
        if (_labelEnrollFilter == null) {
            _labelEnrollFilter = new JLabelTitleGiga();
            _labelEnrollFilter.setText(BundleUtil.getString("ipass.filter.title.old"));
        }

        return _labelEnrollFilter;
    }

    /**
     * Save and cancel report to the same controller as every other button here; neither has an
     * action command set in this method.
     */
    public JPanelSaveCancelGiga getPanelSaveCancelGiga()
    {
        if (_panelSaveCancelGiga == null) {
            _panelSaveCancelGiga = new JPanelSaveCancelGiga();
            _panelSaveCancelGiga.getButtonSave().addActionListener(getControl());
            _panelSaveCancelGiga.getButtonCancel().addActionListener(getControl());
        }

        return _panelSaveCancelGiga;
    }

    public JLabelTitleGiga getLabelTitleRule()
    {
        if (_labelTitleRule == null) {
            _labelTitleRule = new JLabelTitleGiga();
            _labelTitleRule.setText(BundleUtil.getString("ipass.old.events.title.add.rule"));
        }

        return _labelTitleRule;
    }

    public JLabelTitleGiga getLabelTitleListRules()
    {
        if (_labelTitleListRules == null) {
            _labelTitleListRules = new JLabelTitleGiga();
            _labelTitleListRules.setText(BundleUtil.getString("ipass.old.events.title.list.rule"));
        }

        return _labelTitleListRules;
    }

    /**
     * Created on first use by whichever radio getter runs first; all three radios join this one
     * instance.
     */
    public ButtonGroup getButtonGroup()
    {
        if (_buttonGroup == null) {
            _buttonGroup = new ButtonGroup();
        }

        return _buttonGroup;
    }

    /**
     * Built on request with its bundle text. Getters like this one create a component only when
     * first called, so a component that is never requested is never built.
     */
    public JLabelGiga getLabelFilterName()
    {
        if (_labelFilterName == null) {
            _labelFilterName = new JLabelGiga();
            _labelFilterName.setText(BundleUtil.getString("ipass.old.events.label.filter.name"));
        }

        return _labelFilterName;
    }

    public JLabelGiga getLabelRuleName()
    {
        if (_labelRuleName == null) {
            _labelRuleName = new JLabelGiga();
            _labelRuleName.setText(BundleUtil.getString("ipass.old.events.label.rule.name"));
        }

        return _labelRuleName;
    }

    public JLabelGiga getLabelUser()
    {
        if (_labelUser == null) {
            _labelUser = new JLabelGiga();
            _labelUser.setText(BundleUtil.getString("ipass.old.events.label.user"));
        }

        return _labelUser;
    }

    public JLabelGiga getLabelStartDate()
    {
        if (_labelStartDate == null) {
            _labelStartDate = new JLabelGiga();
            _labelStartDate.setText(BundleUtil.getString("ipass.old.events.label.start.date"));
        }

        return _labelStartDate;
    }

    /**
     * The start and end hour captions use the same bundle key, so both show the same text.
     */
    public JLabelGiga getLabelStartHour()
    {
        if (_labelStartHour == null) {
            _labelStartHour = new JLabelGiga();
            _labelStartHour.setText(BundleUtil.getString("ipass.old.events.label.hour"));
        }

        return _labelStartHour;
    }

    public JLabelGiga getLabelEndDate()
    {
        if (_labelEndDate == null) {
            _labelEndDate = new JLabelGiga();
            _labelEndDate.setText(BundleUtil.getString("ipass.old.events.label.end.date"));
        }

        return _labelEndDate;
    }

    public JLabelGiga getLabelEndHour()
    {
        if (_labelEndHour == null) {
            _labelEndHour = new JLabelGiga();
            _labelEndHour.setText(BundleUtil.getString("ipass.old.events.label.hour"));
        }

        return _labelEndHour;
    }

    public JLabelGiga getLabelVehicle()
    {
        if (_labelVehicle == null) {
            _labelVehicle = new JLabelGiga();
            _labelVehicle.setText(BundleUtil.getString("ipass.old.events.label.car"));
        }

        return _labelVehicle;
    }

    public JLabelGiga getLabelGroup()
    {
        if (_labelGroup == null) {
            _labelGroup = new JLabelGiga();
            _labelGroup.setText(BundleUtil.getString("ipass.old.events.label.group"));
        }

        return _labelGroup;
    }

    public JLabelGiga getLabelDoor()
    {
        if (_labelDoor == null) {
            _labelDoor = new JLabelGiga();
            _labelDoor.setText(BundleUtil.getString("ipass.old.events.label.door"));
        }

        return _labelDoor;
    }

    public JLabelGiga getLabelType()
    {
        if (_labelType == null) {
            _labelType = new JLabelGiga();
            _labelType.setText(BundleUtil.getString("ipass.old.events.label.type"));
        }

        return _labelType;
    }

    public JLabelGiga getLabelSeverity()
    {
        if (_labelSeverity == null) {
            _labelSeverity = new JLabelGiga();
            _labelSeverity.setText(BundleUtil.getString("ipass.old.events.label.severity"));
        }

        return _labelSeverity;
    }

    public JLabelGiga getLabelWay()
    {
        if (_labelWay == null) {
            _labelWay = new JLabelGiga();
            _labelWay.setText(BundleUtil.getString("ipass.old.events.label.way"));
        }

        return _labelWay;
    }

    public JTextFieldGiga getFieldFilterName()
    {
        if (_fieldFilterName == null) {
            _fieldFilterName = new JTextFieldGiga();
        }

        return _fieldFilterName;
    }

    /**
     * Linking the field to its caption label lets the custom field refer back to that label.
     */
    public DateFieldGiga getFieldStartDate()
    {
        if (_fieldStartDate == null) {
            _fieldStartDate = new DateFieldGiga();
            _fieldStartDate.setLabelComponent(getLabelStartDate());
        }

        return _fieldStartDate;
    }

    /**
     * Edits the start time as hours and minutes in 24-hour form through a fixed "HH:mm" pattern.
     * This is separate from the bundle-based pattern returned by getHourFormat.
     */
    public JFormattedTextFieldGiga getFieldStartHour()
    {
        if (_fieldStartHour == null) {
            _fieldStartHour = new JFormattedTextFieldGiga(new SimpleDateFormat("HH:mm"));
            // The initial value is whatever ParserUtil.createDateHour builds from "00" and "00",
            // so the field never starts out empty.
            _fieldStartHour.setValue(ParserUtil.createDateHour("00", "00"));
            _fieldStartHour.setHorizontalAlignment(SwingConstants.CENTER);
            _fieldStartHour.setLabelComponent(getLabelStartHour());
        }

        return _fieldStartHour;
    }

    public DateFieldGiga getFieldEndDate()
    {
        if (_fieldEndDate == null) {
            _fieldEndDate = new DateFieldGiga();
            _fieldEndDate.setLabelComponent(getLabelEndDate());
        }

        return _fieldEndDate;
    }

    /**
     * Same setup as the start hour: a fixed "HH:mm" pattern, an initial value from
     * createDateHour("00", "00"), centred text and a link to its own caption.
     */
    public JFormattedTextFieldGiga getFieldEndHour()
    {
        if (_fieldEndHour == null) {
            _fieldEndHour = new JFormattedTextFieldGiga(new SimpleDateFormat("HH:mm"));
            _fieldEndHour.setValue(ParserUtil.createDateHour("00", "00"));
            _fieldEndHour.setHorizontalAlignment(SwingConstants.CENTER);
            _fieldEndHour.setLabelComponent(getLabelEndHour());
        }

        return _fieldEndHour;
    }

    /**
     * The pattern comes from the bundle, so it can differ between locales. It is read only once; a
     * later bundle change has no effect after the first call.
     */
    public DateFormat getDateFormat()
    {
        if (_dateFormat == null) {
            _dateFormat = new SimpleDateFormat(BundleUtil.getString("ipass.old.events.date.format"));
        }

        return _dateFormat;
    }

    public DateFormat getHourFormat()
    {
        if (_hourFormat == null) {
            _hourFormat = new SimpleDateFormat(BundleUtil.getString("ipass.old.events.hour.format"));
        }

        return _hourFormat;
    }

    /**
     * Read-only for the user, like the type and severity fields: their text can only be changed
     * from code, and each has a search button next to it in the rule editor.
     */
    public JTextFieldGiga getFieldDoor()
    {
        if (_fieldDoor == null) {
            _fieldDoor = new JTextFieldGiga();
            _fieldDoor.setEditable(false);
        }

        return _fieldDoor;
    }

    public JTextFieldGiga getFieldType()
    {
        if (_fieldType == null) {
            _fieldType = new JTextFieldGiga();
            _fieldType.setEditable(false);
        }

        return _fieldType;
    }

    public JTextFieldGiga getFieldSeverity()
    {
        if (_fieldSeverity == null) {
            _fieldSeverity = new JTextFieldGiga();
            _fieldSeverity.setEditable(false);
        }

        return _fieldSeverity;
    }

    /**
     * Calls getControl, so the controller is created here if nothing earlier has created it.
     */
    public JComboBoxGiga getComboWay()
    {
        if (_comboWay == null) {
            _comboWay = new JComboBoxGiga(getControl().getComboOptions());
        }

        return _comboWay;
    }

    public JPanel getListRulePanel()
    {
        if (_listRulePanel == null) {
            _listRulePanel = new JPanel();
            _listRulePanel.setLayout(new BorderLayout());
            // BorderLayout's default add puts the scroll pane in CENTER, so it fills the whole
            // panel.
            _listRulePanel.add(getScrollPaneRules());
        }

        return _listRulePanel;
    }

    /**
     * Delegates to the controller. The constructor already triggers one load, so each call here is
     * a further load.
     */
    public void loadData()
    {
        getControl().loadData();
    }

    /**
     * The users radio and getFieldUser refer to each other. Each getter assigns its field before
     * calling the other, so the nested call finds a non-null field and returns it instead of
     * recursing forever.
     */
    public JRadioButtonGiga getRadioUsers()
    {
        if (_radioUsers == null) {
            _radioUsers = new JRadioButtonGiga(BundleUtil.getString("ipass.filter.label.radio.user"));
            // Selected before the item listener is attached, so the controller gets no selection
            // event for this default. Because the button is already selected when added to the
            // empty group, it becomes the group's initial selection.
            _radioUsers.setSelected(true);
            _radioUsers.setTextFieldComponent(getFieldUser());
            _radioUsers.addItemListener(getControl());

            // If a selected button joins a group that already has a selection, ButtonGroup
            // deselects the newcomer. Adding users first in the layout keeps it as the default.
            getButtonGroup().add(_radioUsers);
        }

        return _radioUsers;
    }

    public JRadioButtonGiga getRadioGroups()
    {
        if (_radioGroups == null) {
            _radioGroups = new JRadioButtonGiga(BundleUtil.getString("ipass.filter.label.radio.group"));
            _radioGroups.setTextFieldComponent(getFieldGroup());
            _radioGroups.addItemListener(getControl());

            getButtonGroup().add(_radioGroups);
            // Called after the listener is attached, but the button starts unselected, so no item
            // event fires.
            _radioGroups.setSelected(false);
        }

        return _radioGroups;
    }

    public JRadioButtonGiga getRadioVehicles()
    {
        if (_radioVehicles == null) {
            _radioVehicles = new JRadioButtonGiga(BundleUtil.getString("ipass.filter.label.radio.car"));
            _radioVehicles.setTextFieldComponent(getFieldVehicle());
            _radioVehicles.addItemListener(getControl());

            getButtonGroup().add(_radioVehicles);
            _radioVehicles.setSelected(false);
        }

        return _radioVehicles;
    }

    /**
     * Fixed 35x35 minimum and preferred sizes keep each magnifier button square in the weight-0
     * button column.
     */
    public JButtonGiga getButtonSearchUser()
    {
        if (_buttonSearchUser == null) {
            _buttonSearchUser = new JButtonGiga();
            _buttonSearchUser.setMinimumSize(new Dimension(35, 35));
            _buttonSearchUser.setPreferredSize(new Dimension(35, 35));
            _buttonSearchUser.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
            // The controller tells buttons apart by these command strings. Renaming one here
            // breaks its dispatch unless the controller is changed to match.
            _buttonSearchUser.setActionCommand("SEARCH_USER");
            _buttonSearchUser.addActionListener(getControl());
        }

        return _buttonSearchUser;
    }

    public JButtonGiga getButtonSearchGroup()
    {
        if (_buttonSearchGroup == null) {
            _buttonSearchGroup = new JButtonGiga();
            _buttonSearchGroup.setMinimumSize(new Dimension(35, 35));
            _buttonSearchGroup.setPreferredSize(new Dimension(35, 35));
            _buttonSearchGroup.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
            _buttonSearchGroup.setActionCommand("SEARCH_GROUP");
            _buttonSearchGroup.addActionListener(getControl());
        }

        return _buttonSearchGroup;
    }

    public JButtonGiga getButtonSearchVehicle()
    {
        if (_buttonSearchVehicle == null) {
            _buttonSearchVehicle = new JButtonGiga();
            _buttonSearchVehicle.setMinimumSize(new Dimension(35, 35));
            _buttonSearchVehicle.setPreferredSize(new Dimension(35, 35));
            _buttonSearchVehicle.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
            _buttonSearchVehicle.setActionCommand("SEARCH_VEHICLE");
            _buttonSearchVehicle.addActionListener(getControl());
        }

        return _buttonSearchVehicle;
    }

    public JButtonGiga getButtonSearchDoors()
    {
        if (_buttonSearchDoors == null) {
            _buttonSearchDoors = new JButtonGiga();
            _buttonSearchDoors.setMinimumSize(new Dimension(35, 35));
            _buttonSearchDoors.setPreferredSize(new Dimension(35, 35));
            _buttonSearchDoors.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
            _buttonSearchDoors.setActionCommand("SEARCH_DOORS");
            _buttonSearchDoors.addActionListener(getControl());
        }

        return _buttonSearchDoors;
    }

    public JButtonGiga getButtonSearchType()
    {
        if (_buttonSearchType == null) {
            _buttonSearchType = new JButtonGiga();
            _buttonSearchType.setMinimumSize(new Dimension(35, 35));
            _buttonSearchType.setPreferredSize(new Dimension(35, 35));
            _buttonSearchType.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
            _buttonSearchType.setActionCommand("SEARCH_TYPE");
            _buttonSearchType.addActionListener(getControl());
        }

        return _buttonSearchType;
    }

    public JButtonGiga getButtonSearchSeverity()
    {
        if (_buttonSearchSeverity == null) {
            _buttonSearchSeverity = new JButtonGiga();
            _buttonSearchSeverity.setMinimumSize(new Dimension(35, 35));
            _buttonSearchSeverity.setPreferredSize(new Dimension(35, 35));
            _buttonSearchSeverity.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
            _buttonSearchSeverity.setActionCommand("SEARCH_SEVERITY");
            _buttonSearchSeverity.addActionListener(getControl());
        }

        return _buttonSearchSeverity;
    }

    /**
     * Add button; its "ADD_RULE" command is the controller's cue for this button, which sits in
     * the last row of the rule editor.
     */
    public JButtonGiga getBtnAdd()
    {
        if (_btnAdd == null) {
            _btnAdd = new JButtonGiga();
            _btnAdd.setText(BundleUtil.getString("ipass.filter.button.add"));
            _btnAdd.setFont(GigaContantsUI.FONT_BUTTON_14);
            _btnAdd.setPreferredSize(new Dimension(132, 35));
            _btnAdd.setMinimumSize(new Dimension(132, 35));
            _btnAdd.setActionCommand("ADD_RULE");
            _btnAdd.addActionListener(getControl());
        }

        return _btnAdd;
    }

    /**
     * _dialog is passed as the owner, so the dialog is tied to the window that holds this panel.
     * The dialog keeps the controller instance it was created with for its whole life.
     */
    public SearchDialog getUserSearchDialog()
    {
        if (_userSearchDialog == null) {
            _userSearchDialog = new SearchDialog(_dialog, new UserSearchDialogControl());
        }

        return _userSearchDialog;
    }

    public SearchDialog getGroupSearchDialog()
    {
        if (_groupSearchDialog == null) {
            _groupSearchDialog = new SearchDialog(_dialog, new GroupsSearchDialogControl());
        }

        return _groupSearchDialog;
    }

    public SearchDialog getVehicleSearchDialog()
    {
        if (_vehicleSearchDialog == null) {
            _vehicleSearchDialog = new SearchDialog(_dialog, new VehicleSearchDialogControl());
        }

        return _vehicleSearchDialog;
    }

    public SearchDialog getDoorSearchDialog()
    {
        if (_doorsSearchDialog == null) {
            _doorsSearchDialog = new SearchDialog(_dialog, new DoorsSearchDialogControl());
        }

        return _doorsSearchDialog;
    }

    /**
     * Only the type search dialog gets an explicit size, 1024x645, and is centred on the owner.
     * Both are set once at creation, so moving or resizing it later is not undone by the next
     * call.
     */
    public SearchDialog getTypeSearchDialog()
    {
        if (_logTypeSearchDialog == null) {
            _logTypeSearchDialog = new SearchDialog(_dialog, new LogTypeSearchDialogControl());
            _logTypeSearchDialog.setSize(1024, 645);
            _logTypeSearchDialog.setLocationRelativeTo(_dialog);
        }

        return _logTypeSearchDialog;
    }

    public SearchDialog getSeveritySearchDialog()
    {
        if (_severitySearchDialog == null) {
            _severitySearchDialog = new SearchDialog(_dialog, new SeveritySearchDialogControl());
        }

        return _severitySearchDialog;
    }

    /**
     * Named component: "FieldRuleName" is the string that getName() returns for this field, so
     * code can look it up by name.
     */
    public JTextFieldGiga getFieldRuleName()
    {
        if (_fieldRuleName == null) {
            _fieldRuleName = new JTextFieldGiga();
            _fieldRuleName.setName("FieldRuleName");
            _fieldRuleName.setLabelComponent(getLabelRuleName());
        }

        return _fieldRuleName;
    }

    /**
     * Ties the field to both its radio button and its search button. Because the field is not
     * editable, its text can only be set from code.
     */
    public JTextFieldGiga getFieldUser()
    {
        if (_fieldUser == null) {
            _fieldUser = new JTextFieldGiga();
            _fieldUser.setEditable(false);
            _fieldUser.setLabelRadioComponent(getRadioUsers());
            _fieldUser.setButtonComponent(getButtonSearchUser());
        }

        return _fieldUser;
    }

    public JTextFieldGiga getFieldVehicle()
    {
        if (_fieldVehicle == null) {
            _fieldVehicle = new JTextFieldGiga();
            _fieldVehicle.setEditable(false);
            _fieldVehicle.setLabelRadioComponent(getRadioVehicles());
            _fieldVehicle.setButtonComponent(getButtonSearchVehicle());
        }

        return _fieldVehicle;
    }

    public JTextFieldGiga getFieldGroup()
    {
        if (_fieldGroup == null) {
            _fieldGroup = new JTextFieldGiga();
            _fieldGroup.setEditable(false);
            _fieldGroup.setLabelRadioComponent(getRadioGroups());
            _fieldGroup.setButtonComponent(getButtonSearchGroup());
        }

        return _fieldGroup;
    }

    public JDialog getDialog()
    {
        return _dialog;
    }

    /**
     * Plain accessor for _label; none of the shown code assigns that field.
     */
    public JLabel getLabel()
    {
        return _label;
    }

    /**
     * Built from the lazily created model and passed this panel as its parent; the third
     * constructor argument is fixed to false for this panel.
     */
    public RuleListTable getRuleListTable()
    {
        if (_ruleListTable == null) {
            _ruleListTable = new RuleListTable(this, getRuleListTableModel(), false);
        }

        return _ruleListTable;
    }

    /**
     * Calling getListRules here ensures the backing list exists before the model is built, so the
     * model and getListRules share one list.
     */
    public RuleListTableModel getRuleListTableModel()
    {
        if (_ruleListTableModel == null) {
            _ruleListTableModel = new RuleListTableModel(getListRules());
        }

        return _ruleListTableModel;
    }

    /**
     * Created empty on first call and then reused, so entries added through this list and entries
     * shown by the table model are the same objects.
     */
    public List<Object> getListRules()
    {
        if (_listRules == null) {
            _listRules = new ArrayList<Object>();
        }

        return _listRules;
    }

    /**
     * The creation chain runs scroll pane, then table, then model, then list, so asking for the
     * scroll pane builds everything below it in the right order.
     */
    public JScrollPaneGiga getScrollPaneRules()
    {
        if (_scrollPaneRules == null) {
            _scrollPaneRules = new JScrollPaneGiga(getRuleListTable());
        }

        return _scrollPaneRules;
    }

    /**
     * Lazily creates the single controller and gives it this panel. Each listener registration and
     * each loadData call goes through here, so all of them share one controller.
     */
    public OldEventsFilterPanelControl getControl()
    {
        if (_oldEventsFilterPanelControl == null) {
            _oldEventsFilterPanelControl = new OldEventsFilterPanelControl(this);
        }

        return _oldEventsFilterPanelControl;
    }

    public JFrame getFrame()
    {
        return _frame;
    }
}
