/*
 * Builds a dialog panel for editing a filter. On the left is a form for one rule: a name, one
 * choice among user, group or vehicle picked by radio buttons, plus door, type, severity and a way
 * option. On the right is a table of rules, with a save/cancel bar below it. Each component is
 * created by its getter on first call and cached, and initialize brings the whole tree into being
 * by calling the top-level getters. One FilterPanelControl instance listens to every button and
 * radio, supplies the combo options and loads the initial data. Selector fields are read-only and
 * paired with magnifier buttons that open SearchDialog instances owned by the parent dialog.
 */
package com.brivonix.giga.gui.menu.config.filter;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JRadioButtonGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.config.filter.control.DoorsSearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.FilterPanelControl;
import com.brivonix.giga.gui.menu.config.filter.control.GroupsSearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.LogTypeSearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.SeveritySearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.UserSearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.VehicleSearchDialogControl;
import com.brivonix.giga.gui.table.RuleListTable;
import com.brivonix.giga.gui.table.model.RuleListTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Component fields stay null until their getter first runs, so code should reach components
 * through the getters rather than the fields.
 */
public class FilterPanel extends JPanel {
	private static final long serialVersionUID = 2225752800375924663L;

	/* Components */
	private JTextFieldGiga _fieldFilterName = null;
	private JTextFieldGiga _fieldRuleName = null;
	private JTextFieldGiga _fieldUser = null;
	private JTextFieldGiga _fieldVehicle = null;
	private JTextFieldGiga _fieldGroup = null;
	private JTextFieldGiga _fieldDoor = null;
	private JTextFieldGiga _fieldType = null;
	private JTextFieldGiga _fieldSeverity = null;

	private JComboBoxGiga _comboWay = null;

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
	private RuleListTableModel _ruleListTableModel = null;

	private JPanel _listRulePanel = null;
	private JPanel _panelRule = null;

	private JPanelSaveCancelGiga _panelSaveCancelGiga = null;
	private JPanel _containerListRulePanel = null;
	
	/* Data */
	private List<Object> _listRules = null;

	/* Dialog search */
	private SearchDialog _userSearchDialog = null;
	private SearchDialog _groupSearchDialog = null;
	private SearchDialog _vehicleSearchDialog = null;
	private SearchDialog _doorsSearchDialog = null;
	private SearchDialog _logTypeSearchDialog = null;
	private SearchDialog _severitySearchDialog = null;

	/* Control */
	private FilterPanelControl _filterPanelControl = null;

	/* Parent Dialog */
    private JDialog _dialog;

	/**
	 * The owner dialog is stored first so that every getter run during or after initialize sees
	 * it. The control is asked to load data only after initialize has built the whole tree, so
	 * loadData runs against a complete panel.
	 */
	public FilterPanel(JDialog frame) {
		setBackground(GigaContantsUI.BACKGROUND);

		this._dialog = frame;
		initialize();
		getControl().loadData();
	}

	/**
	 * Lays the panel out on a grid. The title fills row 0 across columns 0 and 1. The rule form
	 * takes row 1 across the same columns, the rule list sits in column 2 of row 1, and the
	 * save/cancel bar sits under the list in column 2 of row 2. One constraints object is reused,
	 * and GridBagLayout copies it on each add. Only the fields changed before an add differ, and
	 * untouched ones such as fill BOTH carry forward to later components.
	 */
	private void initialize() {
		setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(20, 20, 20, 0);
		add(getLabelEnrollFilter(), gbc);

		gbc.gridy = 1;
		gbc.gridx = 0;
		// Row 1 gets all spare height through weighty 1. The form and the list both carry weightx
		// 0.5, so extra width is split evenly: 200 spare pixels give about 100 to each.
		gbc.weighty = 1;
		gbc.weightx = 0.5;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(0, 20, 20, 0);
		add(getPanelRule(), gbc);

		gbc.gridx = 2;
		gbc.gridwidth = 1;
		gbc.weightx = 0.5;
		gbc.insets = new Insets(0, 20, 20, 20);
		add(getContainerListRulePanel(), gbc);

		// gridx 2 and gridwidth 1 carry over from the list, so the save/cancel bar lines up
		// beneath the list. weighty 0 keeps this row at its preferred height.
		gbc.gridy = 2;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 20, 20, 20);
		add(getPanelSaveCancelGiga(), gbc);
	}

	/**
	 * Builds the rule form as a three-column grid: label or radio, value field, and search button.
	 * Most spare width goes to the field column, while the button column has weight 0 and keeps
	 * the 35x35 button size.
	 */
	public JPanel getPanelRule() {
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

			gbc.gridy = 1;
			gbc.gridwidth = 1;
			gbc.weightx = 0.1;
			gbc.insets = new Insets(0, 10, 10, 0);
			_panelRule.add(getLabelRuleName(), gbc);

			// The rule name field spans columns 1 and 2 because this row has no search button.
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
			// The radios in column 0 act as the labels for the user, group and vehicle rows.
			// Getting the radio first also creates its field and search button through the linked
			// getters, so the later getFieldUser and getButtonSearchUser calls return cached
			// instances.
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

			gbc.gridx = 0;
			gbc.gridy = 5;
			gbc.weightx = 0.1;
			gbc.insets = new Insets(0, 10, 10, 0);
			// The door, type and severity rows use plain labels instead of radios, so they are not
			// part of the exclusive user/group/vehicle choice.
			_panelRule.add(getLabelDoor(), gbc);

			gbc.gridx = 1;
			gbc.weightx = 0.9;
			gbc.insets = new Insets(0, 0, 10, 0);
			_panelRule.add(getFieldDoor(), gbc);

			gbc.gridx = 2;
			gbc.weightx = 0;
			gbc.insets = new Insets(0, 0, 10, 10);
			_panelRule.add(getButtonSearchDoors(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 6;
			gbc.weightx = 0.1;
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
			gbc.gridy = 7;
			gbc.weightx = 0.1;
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
			gbc.gridy = 8;
			gbc.weightx = 0.1;
			gbc.gridwidth = 1;
			gbc.insets = new Insets(0, 10, 10, 0);
			_panelRule.add(getLabelWay(), gbc);

			// Like the rule name field, the combo spans columns 1 and 2 since this row has no
			// search button.
			gbc.gridx = 1;
			gbc.weightx = 0.9;
			gbc.gridwidth = 2;
			gbc.insets = new Insets(0, 0, 10, 10);
			_panelRule.add(getComboWay(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 9;
			gbc.weightx = 1;
			gbc.gridwidth = 3;
			// fill NONE with a LINE_END anchor keeps the Add button at its 132x35 preferred size
			// on the right edge, instead of stretching it across all three columns.
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(10, 10, 10, 10);
			gbc.anchor = GridBagConstraints.LINE_END;
			_panelRule.add(getBtnAdd(), gbc);
		}
		return _panelRule;
	}
	
	/**
	 * Holds the list title on row 0 and the table panel on row 1. Only row 1 has weights of 1, so
	 * the table absorbs all extra space inside this container while the title keeps its height.
	 */
	public JPanel getContainerListRulePanel(){
		if(_containerListRulePanel == null){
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

	/**
	 * The text is looked up by key through BundleUtil once, when the label is first created.
	 */
	public JLabelTitleGiga getLabelEnrollFilter() {
		if (_labelEnrollFilter == null) {
			_labelEnrollFilter = new JLabelTitleGiga();
			_labelEnrollFilter.setText(BundleUtil.getString("ipass.filter.title.email"));
		}

		return _labelEnrollFilter;
	}

	/**
	 * Save and Cancel both report to the shared control. This getter assigns no action command to
	 * either button.
	 */
	public JPanelSaveCancelGiga getPanelSaveCancelGiga() {
		if (_panelSaveCancelGiga == null) {
			_panelSaveCancelGiga = new JPanelSaveCancelGiga();

			_panelSaveCancelGiga.getButtonSave().addActionListener(getControl());
			_panelSaveCancelGiga.getButtonCancel().addActionListener(getControl());
		}

		return _panelSaveCancelGiga;
	}

	public JLabelTitleGiga getLabelTitleRule() {
		if (_labelTitleRule == null) {
			_labelTitleRule = new JLabelTitleGiga();
			_labelTitleRule.setText(BundleUtil.getString("ipass.filter.title.add.rule"));
		}
		return _labelTitleRule;
	}

	public JLabelTitleGiga getLabelTitleListRules() {
		if (_labelTitleListRules == null) {
			_labelTitleListRules = new JLabelTitleGiga();
			_labelTitleListRules.setText(BundleUtil.getString("ipass.filter.title.list.rule"));
		}
		return _labelTitleListRules;
	}

	/**
	 * The three radios share this group, so selecting one deselects the other two.
	 */
	public ButtonGroup getButtonGroup() {
		if (_buttonGroup == null) {
			_buttonGroup = new ButtonGroup();
		}
		return _buttonGroup;
	}

	public JTextFieldGiga getFieldFilterName() {
		if (_fieldFilterName == null) {
			_fieldFilterName = new JTextFieldGiga();
			_fieldFilterName.setLabelComponent(getLabelFilterName());
		}

		return _fieldFilterName;
	}

	public JLabelGiga getLabelFilterName() {
		if (_labelFilterName == null) {
			_labelFilterName = new JLabelGiga();
			_labelFilterName.setText(BundleUtil.getString("ipass.filter.label.filter.name"));
		}

		return _labelFilterName;
	}

	public JLabelGiga getLabelRuleName() {
		if (_labelRuleName == null) {
			_labelRuleName = new JLabelGiga();
			_labelRuleName.setText(BundleUtil.getString("ipass.filter.label.rule.name"));
		}

		return _labelRuleName;
	}

	public JLabelGiga getLabelUser() {
		if (_labelUser == null) {
			_labelUser = new JLabelGiga();
			_labelUser.setText(BundleUtil.getString("ipass.filter.label.user"));
		}
		return _labelUser;
	}

	public JLabelGiga getLabelVehicle() {
		if (_labelVehicle == null) {
			_labelVehicle = new JLabelGiga();
			_labelVehicle.setText(BundleUtil.getString("ipass.filter.label.car"));
		}
		return _labelVehicle;
	}

	public JLabelGiga getLabelGroup() {
		if (_labelGroup == null) {
			_labelGroup = new JLabelGiga();
			_labelGroup.setText(BundleUtil.getString("ipass.filter.label.group"));
		}
		return _labelGroup;
	}

	public JLabelGiga getLabelDoor() {
		if (_labelDoor == null) {
			_labelDoor = new JLabelGiga();
			_labelDoor.setText(BundleUtil.getString("ipass.filter.label.door"));
		}
		return _labelDoor;
	}

	public JLabelGiga getLabelType() {
		if (_labelType == null) {
			_labelType = new JLabelGiga();
			_labelType.setText(BundleUtil.getString("ipass.filter.label.type"));
		}
		return _labelType;
	}

	public JLabelGiga getLabelSeverity() {
		if (_labelSeverity == null) {
			_labelSeverity = new JLabelGiga();
			_labelSeverity.setText(BundleUtil.getString("ipass.filter.label.severity"));
		}
		return _labelSeverity;
	}

	public JLabelGiga getLabelWay() {
		if (_labelWay == null) {
			_labelWay = new JLabelGiga();
			_labelWay.setText(BundleUtil.getString("ipass.filter.label.way"));
		}
		return _labelWay;
	}

	/**
	 * Reloads through the control, making the same call the constructor makes once the panel is
	 * built.
	 */
	public void loadData() {
		getControl().loadData();
	}

	/**
	 * getRadioUsers and getFieldUser call each other. The recursion ends because _radioUsers is
	 * assigned before getFieldUser runs, so the nested getRadioUsers call returns the radio still
	 * being built. The users radio starts selected, and it is selected before the control is
	 * attached, so the control gets no item event for that initial state.
	 */
	public JRadioButtonGiga getRadioUsers() {
		if (_radioUsers == null) {
			_radioUsers = new JRadioButtonGiga(BundleUtil.getString("ipass.filter.label.radio.user"));
			_radioUsers.setSelected(true);
			_radioUsers.setTextFieldComponent(getFieldUser());
			_radioUsers.addItemListener(getControl());
			getButtonGroup().add(_radioUsers);
		}
		return _radioUsers;
	}

	/**
	 * Follows the same mutual-getter pattern as the users radio. The group radio starts
	 * unselected, leaving users as the default choice within the button group.
	 */
	public JRadioButtonGiga getRadioGroups() {
		if (_radioGroups == null) {
			_radioGroups = new JRadioButtonGiga(BundleUtil.getString("ipass.filter.label.radio.group"));
			_radioGroups.setTextFieldComponent(getFieldGroup());
			_radioGroups.addItemListener(getControl());
			getButtonGroup().add(_radioGroups);
			_radioGroups.setSelected(false);
		}
		return _radioGroups;
	}

	/**
	 * Follows the same pattern as the group radio. The vehicle radio starts unselected and is
	 * linked to the vehicle field, which links back to it.
	 */
	public JRadioButtonGiga getRadioVehicles() {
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
	 * Minimum and preferred sizes are both 35x35 so the button column stays square. Since one
	 * control listens to every button, the action command is what identifies this button in the
	 * event the control receives.
	 */
	public JButtonGiga getButtonSearchUser() {
		if (_buttonSearchUser == null) {
			_buttonSearchUser = new JButtonGiga();
			_buttonSearchUser.setMinimumSize(new Dimension(35, 35));
			_buttonSearchUser.setPreferredSize(new Dimension(35, 35));
			_buttonSearchUser.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
			_buttonSearchUser.setActionCommand("SEARCH_USER");
			_buttonSearchUser.addActionListener(getControl());
		}
		return _buttonSearchUser;
	}

	public JButtonGiga getButtonSearchGroup() {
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

	public JButtonGiga getButtonSearchVehicle() {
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

	public JButtonGiga getButtonSearchDoors() {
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

	public JButtonGiga getButtonSearchType() {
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

	/**
	 * Matches the other search buttons. The SEARCH_SEVERITY command marks its events for the
	 * shared control.
	 */
	public JButtonGiga getButtonSearchSeverity() {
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
	 * The Add button sends ADD_RULE to the same control. Its fixed 132x35 size is kept in the
	 * layout by fill NONE.
	 */
	public JButtonGiga getBtnAdd() {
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
	 * Each search dialog is created on first request, with the panel's owner dialog as parent and
	 * a fresh control of the matching kind. Later calls return the same dialog instance.
	 */
	public SearchDialog getUserSearchDialog() {
		if (_userSearchDialog == null) {
			_userSearchDialog = new SearchDialog(_dialog, new UserSearchDialogControl());
		}
		return _userSearchDialog;
	}

	public SearchDialog getGroupSearchDialog() {
		if (_groupSearchDialog == null) {
			_groupSearchDialog = new SearchDialog(_dialog, new GroupsSearchDialogControl());
		}
		return _groupSearchDialog;
	}

	public SearchDialog getVehicleSearchDialog() {
		if (_vehicleSearchDialog == null) {
			_vehicleSearchDialog = new SearchDialog(_dialog, new VehicleSearchDialogControl());
		}
		return _vehicleSearchDialog;
	}

	public SearchDialog getDoorSearchDialog() {
		if (_doorsSearchDialog == null) {
			_doorsSearchDialog = new SearchDialog(_dialog, new DoorsSearchDialogControl());
		}
		return _doorsSearchDialog;
	}

	/**
	 * Unlike the other search dialogs, the log type dialog is sized explicitly to 1024x645 and
	 * centred over the owner dialog when it is created.
	 */
	public SearchDialog getTypeSearchDialog() {
		if (_logTypeSearchDialog == null) {
			_logTypeSearchDialog = new SearchDialog(_dialog, new LogTypeSearchDialogControl());
			_logTypeSearchDialog.setSize(1024, 645);
			_logTypeSearchDialog.setLocationRelativeTo(_dialog);
		}
		return _logTypeSearchDialog;
	}

	public SearchDialog getSeveritySearchDialog() {
		if (_severitySearchDialog == null) {
			_severitySearchDialog = new SearchDialog(_dialog, new SeveritySearchDialogControl());
		}
		return _severitySearchDialog;
	}

	/**
	 * This is the only rule input the user types into; the selector fields below are read-only. It
	 * is also given a component name.
	 */
	public JTextFieldGiga getFieldRuleName() {
		if (_fieldRuleName == null) {
			_fieldRuleName = new JTextFieldGiga();
			_fieldRuleName.setName("FieldRuleName");
			_fieldRuleName.setLabelComponent(getLabelRuleName());
		}

		return _fieldRuleName;
	}

	/**
	 * The user field is read-only and linked to its radio and magnifier button. When getRadioUsers
	 * is what entered here, the getRadioUsers call returns that radio, already assigned, instead
	 * of recursing again.
	 */
	public JTextFieldGiga getFieldUser() {
		if (_fieldUser == null) {
			_fieldUser = new JTextFieldGiga();
			_fieldUser.setEditable(false);
			_fieldUser.setLabelRadioComponent(getRadioUsers());
			_fieldUser.setButtonComponent(getButtonSearchUser());
		}
		return _fieldUser;
	}

	/**
	 * The vehicle field has the same read-only setup, linked to its radio and search button. The
	 * mutual call with getRadioVehicles ends because each field is assigned before the cross-call.
	 */
	public JTextFieldGiga getFieldVehicle() {
		if (_fieldVehicle == null) {
			_fieldVehicle = new JTextFieldGiga();
			_fieldVehicle.setEditable(false);
			_fieldVehicle.setLabelRadioComponent(getRadioVehicles());
			_fieldVehicle.setButtonComponent(getButtonSearchVehicle());
		}
		return _fieldVehicle;
	}

	/**
	 * The group field mirrors the user field. The mutual getRadioGroups call ends because each
	 * field is assigned before the cross-call.
	 */
	public JTextFieldGiga getFieldGroup() {
		if (_fieldGroup == null) {
			_fieldGroup = new JTextFieldGiga();
			_fieldGroup.setEditable(false);
			_fieldGroup.setLabelRadioComponent(getRadioGroups());
			_fieldGroup.setButtonComponent(getButtonSearchGroup());
		}
		return _fieldGroup;
	}

	/**
	 * The combo's options come from the control at creation time, so getting the combo also
	 * creates the control if it does not yet exist.
	 */
	public JComboBoxGiga getComboWay() {
		if (_comboWay == null) {
			_comboWay = new JComboBoxGiga(getControl().getComboOptions());
		}
		return _comboWay;
	}

	/**
	 * The door, type and severity fields are read-only but not linked to a radio or button, unlike
	 * the user, group and vehicle fields.
	 */
	public JTextFieldGiga getFieldDoor() {
		if (_fieldDoor == null) {
			_fieldDoor = new JTextFieldGiga();
			_fieldDoor.setEditable(false);
		}
		return _fieldDoor;
	}

	public JTextFieldGiga getFieldType() {
		if (_fieldType == null) {
			_fieldType = new JTextFieldGiga();
			_fieldType.setEditable(false);
		}
		return _fieldType;
	}

	public JTextFieldGiga getFieldSeverity() {
		if (_fieldSeverity == null) {
			_fieldSeverity = new JTextFieldGiga();
			_fieldSeverity.setEditable(false);
		}
		return _fieldSeverity;
	}

	/**
	 * The scroll pane is added without a constraint, which BorderLayout places in the centre, so
	 * it fills the whole list panel.
	 */
	public JPanel getListRulePanel() {
		if (_listRulePanel == null) {
			_listRulePanel = new JPanel();
			_listRulePanel.setLayout(new BorderLayout());
			_listRulePanel.add(getScrollPaneRules());
		}
		return _listRulePanel;
	}

	public JLabel getLabel() {
		return _label;
	}

	/**
	 * Building the table forces the model, and through it the rule list, into existence. The table
	 * receives this panel, the model and a true flag.
	 */
	public RuleListTable getRuleListTable() {
		if (_ruleListTable == null) {
			_ruleListTable = new RuleListTable(this, getRuleListTableModel(), true);
		}
		return _ruleListTable;
	}

	/**
	 * The model is constructed over the list that getListRules returns.
	 */
	public RuleListTableModel getRuleListTableModel() {
		if (_ruleListTableModel == null) {
			_ruleListTableModel = new RuleListTableModel(getListRules());
		}
		return _ruleListTableModel;
	}

	/**
	 * The list starts empty and is created only once, holding rule entries as plain Objects.
	 */
	public List<Object> getListRules() {
		if (_listRules == null) {
			_listRules = new ArrayList<Object>();
		}
		return _listRules;
	}

	public JScrollPaneGiga getScrollPaneRules() {
		if (_scrollPaneRules == null) {
			_scrollPaneRules = new JScrollPaneGiga(getRuleListTable());
		}
		return _scrollPaneRules;
	}

	/**
	 * There is one control per panel, created with a reference back to it. Its first creation
	 * happens inside initialize, from the radio and search button getters, while the panel is only
	 * partly built. It therefore exists by the time the constructor calls loadData.
	 */
	public FilterPanelControl getControl() {
		if (_filterPanelControl == null) {
			_filterPanelControl = new FilterPanelControl(this);
		}
		return _filterPanelControl;
	}

	/**
	 * Returns the dialog passed to the constructor, which also owns every search dialog.
	 */
	public JDialog getDialog() {
		return _dialog;
	}

}
