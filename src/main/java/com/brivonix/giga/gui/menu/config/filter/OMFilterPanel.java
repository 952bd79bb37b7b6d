package com.brivonix.giga.gui.menu.config.filter;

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
import com.brivonix.giga.gui.menu.config.filter.control.DoorsSearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.GroupsSearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.LogTypeSearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.OMFilterPanelControl;
import com.brivonix.giga.gui.menu.config.filter.control.SeveritySearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.UserSearchDialogControl;
import com.brivonix.giga.gui.menu.config.filter.control.VehicleSearchDialogControl;
import com.brivonix.giga.gui.om.OMConfigPanel;
import com.brivonix.giga.gui.om.OnlineMonitoringPanel;
import com.brivonix.giga.gui.table.RuleListTable;
import com.brivonix.giga.gui.table.model.RuleListTableModel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

/**
 * OMFilterPanel - Panel for editing the rules of the online monitoring filter.
 * 
 */
public class OMFilterPanel extends JPanel {

	/**
	 * Serialization identifier for this Swing panel class.
	 */
	private static final long serialVersionUID = 8449433882962664182L;

	// Variables here (private)
	private JTextFieldGiga _fieldFilterName = null;
	
	private JTextFieldGiga _fieldRuleName = null;

	private JTextFieldGiga _fieldUser = null;
	private JTextFieldGiga _fieldVehicle = null;
	private JTextFieldGiga _fieldGroup = null;
	private JTextFieldGiga _fieldDoor = null;
	private JTextFieldGiga _fieldType = null;
	private JTextFieldGiga _fieldSeverity = null;

	private JFormattedTextFieldGiga _fieldStartDate = null;
	private JFormattedTextFieldGiga _fieldEndDate = null;

	private JComboBoxGiga _comboWay = null;

	// Radio button conditions
	private ButtonGroup _buttonGroup = null;
	private JRadioButtonGiga _radioUsers = null;
	private JRadioButtonGiga _radioGroups = null;
	private JRadioButtonGiga _radioVehicles = null;

	// Labels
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

	// Buttons
	private JButtonGiga _btnAdd = null;

	private JButtonGiga _buttonSearchUser = null;
	private JButtonGiga _buttonSearchGroup = null;
	private JButtonGiga _buttonSearchVehicle = null;
	private JButtonGiga _buttonSearchType = null;
	private JButtonGiga _buttonSearchSeverity = null;
	private JButtonGiga _buttonSearchDoors = null;

	// Table
	private JScrollPaneGiga _scrollPaneRules = null;
	private RuleListTable _ruleListTable = null;
	private RuleListTableModel _ruleListTableModel = null;

	// Panels
	private JPanel _listRulePanel = null;
	private JPanel _panelRule = null;
	private JPanelSaveCancelGiga _panelSaveCancelGiga = null;
	private JPanel _containerListRulePanel = null;
	private OMConfigPanel _configPanel = null;

	private List<Object> _listRules = null;

	// Controller
	private OMFilterPanelControl _omFilterPanelControl = null;
	private OnlineMonitoringPanel _onlineMonitoringPanel = null;

	// Dialog
	private JDialog _dialog = null;
	
	// Frame
	private JFrame _frame = null;

	// Search Dialogs
	private SearchDialog _userSearchDialog = null;
	private SearchDialog _groupSearchDialog = null;
	private SearchDialog _vehicleSearchDialog = null;
	private SearchDialog _doorsSearchDialog = null;
	private SearchDialog _logTypeSearchDialog = null;
	private SearchDialog _severitySearchDialog = null;

	/**
	 * Creates a new <code>OMFilterPanel</code>.
	 *
	 * @param frame
	 *            the parent frame.
	 * @param dialog
	 *            the dialog that holds this panel.
	 * @param onlineMonitoringPanel
	 *            the online monitoring panel.
	 */
	public OMFilterPanel(JFrame frame, JDialog dialog, OnlineMonitoringPanel onlineMonitoringPanel) {
		this.setBackground(GigaContantsUI.BACKGROUND);
		// The three fields are assigned before initialize() because initialize() creates the
		// controller through getControl(), which captures _dialog and _onlineMonitoringPanel once
		// and keeps them, and getConfigPanel() reads _frame. If they were assigned later, those
		// objects would keep nulls.
		_frame = frame;
		_dialog = dialog;
		_onlineMonitoringPanel = onlineMonitoringPanel;
		initialize();
		// Load data
		getControl().loadData();
	}

	/**
	 * Assembles all of the GUI components on the Filter panel.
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
		gbc.weighty = 1;
		gbc.weightx = 1;
		gbc.gridwidth = 2;
		gbc.gridheight = 2;
		gbc.insets = new Insets(0, 20, 20, 0);
		// The rule panel spans rows 1 and 2 of columns 0 and 1, and the right column is stacked
		// beside it. It has weightx 1 against the right column's 0.2, so it takes most of the
		// extra width. For example, with 120 spare pixels, about 100 go to the rule panel and 20
		// go to the right column.
		add(getPanelRule(), gbc);
		
		// gbc is reused, so gridx stays 2 and fill stays BOTH for every later add in this method.
		// Only the values that are set again change.
		gbc.gridx = 2;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.2;
		// weighty 0 keeps the config panel at its preferred height. The rule list below, with
		// weighty 1, takes the vertical space that is left over.
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 20, 20, 20);
		add(getConfigPanel(), gbc);
		
		gbc.gridy = 2;
		gbc.weighty = 1;
		gbc.insets = new Insets(0, 20, 20, 20);
		add(getContainerListRulePanel(), gbc);

		gbc.gridy = 3;
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 20, 20, 20);
		add(getPanelSaveCancelGiga(), gbc);

	}

	/**
	 * Returns a <code>JPanel</code> the panel that contains the rule fields.
	 * 
	 * @return <code>JPanel</code>
	 */
	public JPanel getPanelRule(){
		if (_panelRule == null) {
			_panelRule = new JPanel();
			_panelRule.setLayout( new GridBagLayout());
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
			// Setting gridwidth back to 1 here carries through rows 2 to 7, so every label, field
			// and button row uses three single columns. Row 8 sets the width again for the combo,
			// and row 9 sets it again for the Add button.
			gbc.gridwidth = 1;
			gbc.weightx = 0.1;
			gbc.insets = new Insets(0, 10, 10, 0);
			_panelRule.add(getLabelRuleName(), gbc);
			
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
			_panelRule.add(getRadioUsers(), gbc);
			
			gbc.gridx = 1;
			gbc.weightx = 0.9;
			gbc.insets = new Insets(0, 0, 10, 0);
			_panelRule.add(getFieldUser(), gbc);

			gbc.gridx = 2;
			// weightx 0 keeps the search-button column at the buttons' 35-pixel size. Extra width
			// goes to the field column, at 0.9, and the label column, at 0.1.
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
			_panelRule.add(getLabelDoor(), gbc);
			
			gbc.gridx = 1;
			gbc.weightx = 0.9;
			gbc.insets = new Insets(0, 0, 10, 0);
			_panelRule.add(getFieldDoor(), gbc);
			
			gbc.gridx = 2;
			gbc.weightx = 0;
			gbc.insets = new Insets(0, 0, 10, 10);
			_panelRule.add(getButtonSearchDoors(), gbc);
			
			gbc.gridy = 6;
			gbc.gridx = 0;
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
			
			gbc.gridx = 1;
			gbc.weightx = 0.9;
			gbc.gridwidth = 2;
			gbc.insets = new Insets(0, 0, 10, 10);
			_panelRule.add(getComboWay(), gbc);

			gbc.gridx = 0;
			gbc.gridy = 9;
			gbc.weightx = 1;
			gbc.gridwidth = 3;
			// fill NONE and the LINE_END anchor keep the Add button at its 132x35 size, aligned to
			// the trailing edge, instead of stretching across all three columns. Any component
			// added after this point would inherit these settings.
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(10, 10, 10, 10);
			gbc.anchor = GridBagConstraints.LINE_END;
			_panelRule.add(getBtnAdd(), gbc);

		}
		return _panelRule;
	}

	/**
	 * Returns a <code>JPanel</code> the panel that contains the list of added rules.
	 * 
	 * @return <code>JPanel</code>
	 */
	public JPanel getContainerListRulePanel() {
		if (_containerListRulePanel == null) {
			_containerListRulePanel = new JPanel();
			// The same panel colour as the rule panel.
			_containerListRulePanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_containerListRulePanel.setLayout(new GridBagLayout());

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(10, 10, 10, 10);
			_containerListRulePanel.add(getLabelTitleListRules(), gbc);

			// Only the list row has weights, so the title keeps its natural height and the rule
			// table gets all the extra space.
			gbc.gridy = 1;
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.insets = new Insets(0, 10, 10, 10);
			_containerListRulePanel.add(getListRulePanel(), gbc);
		}
		return _containerListRulePanel;
	}

	/* Labels */
	public JLabelTitleGiga getLabelEnrollFilter() {
		if (_labelEnrollFilter == null) {
			_labelEnrollFilter = new JLabelTitleGiga();
			_labelEnrollFilter.setText(BundleUtil.getString("ipass.filter.title.om"));
		}
		return _labelEnrollFilter;
	}

	/**
	 * This method initializes _panelSaveCancelGiga
	 * 
	 * @return com.brivonix.giga.custom.ui.JPanelSaveCancelGiga
	 */
	public JPanelSaveCancelGiga getPanelSaveCancelGiga() {
		if (_panelSaveCancelGiga == null) {
			_panelSaveCancelGiga = new JPanelSaveCancelGiga();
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
	 * Returns ButtonGroup useful to manage events for the radio buttons.
	 * 
	 * @return <code>ButtonGroup</code>
	 */
	public ButtonGroup getButtonGroup() {
		if (_buttonGroup == null) {
			_buttonGroup = new ButtonGroup();
		}
		return _buttonGroup;
	}

	/**
	 * Returns a <code>JLabel</code> the label related to the field of the filter name.
	 * 
	 * @return <code>JLabelGiga</code>
	 */
	public JLabelGiga getLabelFilterName() {
		if (_labelFilterName == null) {
			_labelFilterName = new JLabelGiga();
			_labelFilterName.setText(BundleUtil.getString("ipass.filter.label.filter.name"));
		}
		return _labelFilterName;
	}

	/**
	 * Returns a <code>JLabel</code> the label related to the field of the rule name.
	 * 
	 * @return <code>JLabelGiga</code>
	 */
	public JLabelGiga getLabelRuleName() {
		if (_labelRuleName == null) {
			_labelRuleName = new JLabelGiga();
			_labelRuleName.setText(BundleUtil.getString("ipass.filter.label.rule.name"));
		}
		return _labelRuleName;
	}

	/**
	 * Returns a <code>JLabelGiga</code> the label related to the field of the user.
	 * 
	 * @return <code>JLabelGiga</code>
	 */
	public JLabelGiga getLabelUser() {
		if (_labelUser == null) {
			_labelUser = new JLabelGiga();
			_labelUser.setText(BundleUtil.getString("ipass.filter.label.user"));
		}
		return _labelUser;
	}

	/**
	 * Returns a <code>JLabel</code> the label related to the field of the vehicle.
	 * 
	 * @return <code>JLabelGiga</code>
	 */
	public JLabelGiga getLabelVehicle() {
		if (_labelVehicle == null) {
			_labelVehicle = new JLabelGiga();
			_labelVehicle.setText(BundleUtil.getString("ipass.filter.label.car"));
		}
		return _labelVehicle;
	}

	/**
	 * Returns a <code>JLabel</code> the label related to the field of the group.
	 * 
	 * @return <code>JLabelGiga</code>
	 */
	public JLabelGiga getLabelGroup() {
		if (_labelGroup == null) {
			_labelGroup = new JLabelGiga();
			_labelGroup.setText(BundleUtil.getString("ipass.filter.label.group"));
		}
		return _labelGroup;
	}

	/**
	 * Returns a <code>JLabel</code> the label related to the field of the door.
	 * 
	 * @return <code>JLabelGiga</code>
	 */
	public JLabelGiga getLabelDoor() {
		if (_labelDoor == null) {
			_labelDoor = new JLabelGiga();
			_labelDoor.setText(BundleUtil.getString("ipass.filter.label.door"));
		}
		return _labelDoor;
	}

	/**
	 * Returns a <code>JLabel</code> the label related to the field of the log type.
	 * 
	 * @return <code>JLabelGiga</code>
	 */
	public JLabelGiga getLabelType() {
		if (_labelType == null) {
			_labelType = new JLabelGiga();
			_labelType.setText(BundleUtil.getString("ipass.filter.label.type"));
		}
		return _labelType;
	}
	
	/**
	 * Returns a <code>JLabel</code> the label related to the field of the severity.
	 * 
	 * @return <code>JLabelGiga</code>
	 */
	public JLabelGiga getLabelSeverity() {
		if (_labelSeverity == null) {
			_labelSeverity = new JLabelGiga();
			_labelSeverity.setText(BundleUtil.getString("ipass.filter.label.severity"));
		}
		return _labelSeverity;
	}

	/**
	 * Returns a <code>JLabelGiga</code> the label related to the field of the way.
	 * 
	 * @return <code>JLabelGiga</code>
	 */
	public JLabelGiga getLabelWay() {
		if (_labelWay == null) {
			_labelWay = new JLabelGiga();
			_labelWay.setText(BundleUtil.getString("ipass.filter.label.way"));
		}
		return _labelWay;
	}

	/**
	 * Returns a <code>JTextFieldGiga</code> the field of the filter name.
	 * 
	 * @return JTextFieldGiga
	 */
	public JTextFieldGiga getFieldFilterName() {
		if (_fieldFilterName == null) {
			_fieldFilterName = new JTextFieldGiga();
		}
		return _fieldFilterName;
	}
	
	/**
	 * Returns a <code>JFormattedTextFieldGiga</code> the field of the start date.
	 * 
	 * @return <code>JFormattedTextFieldGiga</code>
	 */
	public JFormattedTextFieldGiga getFieldStartDate() {
		if (_fieldStartDate == null) {
			_fieldStartDate = new JFormattedTextFieldGiga();

			try {
				// The mask accepts only digits in a 2/2/4 pattern, with the slashes fixed. It
				// checks the shape of the text only, not whether the date exists.
				MaskFormatter maskFormatter = new MaskFormatter("##/##/####");
				maskFormatter.install(_fieldStartDate);
				// With COMMIT, leaving the field commits the text when the mask accepts it.
				// Otherwise the field's value stays as it was.
				_fieldStartDate.setFocusLostBehavior(JFormattedTextField.COMMIT);
			} catch (ParseException e) {
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
			}
		}
		return _fieldStartDate;
	}
	
	/**
	 * Returns a <code>JFormattedTextFieldGiga</code> the field of the end date.
	 * 
	 * @return <code>JFormattedTextFieldGiga</code>
	 */
	public JFormattedTextFieldGiga getFieldEndDate() {
		if (_fieldEndDate == null) {
			_fieldEndDate = new JFormattedTextFieldGiga();
			try {
				MaskFormatter maskFormatter = new MaskFormatter("##/##/####");
				maskFormatter.install(_fieldEndDate);
				// Same mask and focus-lost behaviour as the start date, so both fields accept text
				// in the same form.
				_fieldEndDate.setFocusLostBehavior(JFormattedTextField.COMMIT);
			} catch (ParseException e) {
				Log.LOGGER.error("Exception: " + e.getMessage(), e);
			}
		}
		return _fieldEndDate;
	}
	
	/**
	 * This method initializes _configPanel
	 * 
	 * @return com.brivonix.giga.gui.om.OMConfigPanel
	 */
	public OMConfigPanel getConfigPanel() {
		if (_configPanel == null) {
			// The config panel is built with the frame given to the constructor. It will be null
			// if that frame was null.
			_configPanel = new OMConfigPanel(getFrame());
		}
		return _configPanel;
	}
	
	/**
	 * This method initializes _omFilterPanelControl
	 * 
	 * @return com.brivonix.giga.gui.menu.config.filter.control.OMFilterPanelControl
	 */
	public OMFilterPanelControl getControl() {
		if (_omFilterPanelControl == null) {
			// The controller is created once, on first use. The dialog and monitoring panel passed
			// here are the ones it keeps for the panel's lifetime.
			_omFilterPanelControl = new OMFilterPanelControl(this, _dialog, _onlineMonitoringPanel);
		}

		return _omFilterPanelControl;
	}
	
	/**
	 * Returns a <code>JTextFieldGiga</code> the field of the door.
	 * 
	 * @return <code>JTextFieldGiga</code>
	 */
	public JTextFieldGiga getFieldDoor() {
		if (_fieldDoor == null) {
			_fieldDoor = new JTextFieldGiga();
			// Door, type and severity are read-only for the same reason as the user, group and
			// vehicle fields.
			_fieldDoor.setEditable(false);
		}
		return _fieldDoor;
	}
	
	/**
	 * Returns a <code>JTextFieldGiga</code> the field of the log type.
	 * 
	 * @return <code>JTextFieldGiga</code>
	 */
	public JTextFieldGiga getFieldType() {
		if (_fieldType == null) {
			_fieldType = new JTextFieldGiga();
			_fieldType.setEditable(false);
		}
		return _fieldType;
	}
	
	/**
	 * Returns a <code>JTextFieldGiga</code> the field of the severity.
	 * 
	 * @return <code>JTextFieldGiga</code>
	 */
	public JTextFieldGiga getFieldSeverity() {
		if (_fieldSeverity == null) {
			_fieldSeverity = new JTextFieldGiga();
			_fieldSeverity.setEditable(false);
		}
		return _fieldSeverity;
	}
	
	/**
	 * Returns a <code>JComboBox</code> the combo of the way.
	 * 
	 * @return <code>JComboBoxGiga</code>
	 */
	public JComboBoxGiga getComboWay() {
		if (_comboWay == null) {
			// The combo options come from the controller, so this creates the controller if it
			// does not exist yet. That is why the constructor must set _dialog and
			// _onlineMonitoringPanel first.
			_comboWay = new JComboBoxGiga(getControl().getComboOptions());
		}
		return _comboWay;
	}
	
	/**
	 * This method initializes _listRulePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getListRulePanel() {
		if (_listRulePanel == null) {
			_listRulePanel = new JPanel();
			_listRulePanel.setLayout(new BorderLayout());
			// The scroll pane is added at BorderLayout's default centre position, so it fills the
			// whole list panel.
			_listRulePanel.add(getScrollPaneRules());
		}

		return _listRulePanel;
	}
	
	/**
	 * Loads the data through the control.
	 */
	public void loadData() {
		// Runs the same load that the constructor performs, so the panel's data can be reloaded
		// later.
		getControl().loadData();
	}
	
	/**
	 * This method initializes _radioUsers
	 * 
	 * @return <code>JRadioButtonGiga</code>
	 */
	public JRadioButtonGiga getRadioUsers() {
		if (_radioUsers == null) {
			// The field is stored before getFieldUser() is called, and getFieldUser() calls back
			// into getRadioUsers(). This call returns the stored instance instead of recursing
			// again, which links the radio and the field to each other. The same holds for the
			// group and vehicle pairs, whichever getter runs first.
			_radioUsers = new JRadioButtonGiga(BundleUtil.getString("ipass.filter.label.radio.user"));
			// The button is selected before the controller is registered as an item listener, so
			// the initial selection does not send an item event to the controller. It is also
			// added to the button group already selected, which makes users the group's selection
			// from the start.
			_radioUsers.setSelected(true);
			_radioUsers.setTextFieldComponent(getFieldUser());
			_radioUsers.addItemListener(getControl());
			// The users, groups and vehicles radios share one ButtonGroup, so exactly one of the
			// three can be selected at a time. The door, type and severity rows use plain labels
			// and are outside this choice.
			getButtonGroup().add(_radioUsers);
		}
		return _radioUsers;
	}

	/**
	 * This method initializes _radioGroups
	 * 
	 * @return <code>JRadioButtonGiga</code>
	 */
	public JRadioButtonGiga getRadioGroups() {
		if (_radioGroups == null) {
			_radioGroups = new JRadioButtonGiga(BundleUtil.getString("ipass.filter.label.radio.group"));
			_radioGroups.setTextFieldComponent(getFieldGroup());
			_radioGroups.addItemListener(getControl());
			getButtonGroup().add(_radioGroups);
			// This runs after the listener is attached. The button is still unselected here, so
			// the call changes no state and fires no item event.
			_radioGroups.setSelected(false);
		}
		return _radioGroups;
	}

	/**
	 * This method initializes _radioVehicles
	 * 
	 * @return <code>JRadioButtonGiga</code>
	 */
	public JRadioButtonGiga getRadioVehicles() {
		if (_radioVehicles == null) {
			_radioVehicles = new JRadioButtonGiga(BundleUtil.getString("ipass.filter.label.radio.car"));
			_radioVehicles.setTextFieldComponent(getFieldVehicle());
			_radioVehicles.addItemListener(getControl());
			getButtonGroup().add(_radioVehicles);
			// As with groups, this does not change state, so the controller sees no event.
			_radioVehicles.setSelected(false);
		}
		return _radioVehicles;
	}

	/**
	 * Returns a <code>JButtonGiga</code> the button of magnifier for select the user search.
	 *
	 * @return <code>JButtonGiga</code>
	 */
	public JButtonGiga getButtonSearchUser() {
		if (_buttonSearchUser == null) {
			_buttonSearchUser = new JButtonGiga();
			// Minimum and preferred sizes are both 35x35, so GridBagLayout keeps the button square
			// even when the row is narrow.
			_buttonSearchUser.setMinimumSize(new Dimension(35, 35));
			_buttonSearchUser.setPreferredSize(new Dimension(35, 35));
			_buttonSearchUser.setIcon(GigaContantsUI.BUTTON_MAGNIFIER);
			_buttonSearchUser.setActionCommand("SEARCH_USER");
			// One controller instance listens to every search button and the Add button. The
			// action command string is the only thing that tells the events apart, so each button
			// needs a distinct command.
			_buttonSearchUser.addActionListener(getControl());
		}

		return _buttonSearchUser;
	}

	/**
	 * Returns a <code>JButtonGiga</code> the button of magnifier for select the group search.
	 *
	 * @return <code>JButtonGiga</code>
	 */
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

	/**
	 * Returns a <code>JButtonGiga</code> the button of magnifier for select the vehicle search.
	 *
	 * @return <code>JButtonGiga</code>
	 */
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
	
	/**
	 * Returns a <code>JButtonGiga</code> the button of magnifier for select the door search.
	 *
	 * @return <code>JButtonGiga</code>
	 */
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

	/**
	 * Returns a <code>JButtonGiga</code> the button of magnifier for select the log type search.
	 *
	 * @return <code>JButtonGiga</code>
	 */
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
	 * Returns a <code>JButtonGiga</code> the button of magnifier for select the severity search.
	 *
	 * @return <code>JButtonGiga</code>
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
	 * Returns a button used to for adding new rule.
	 * 
	 * @return <code>JButtonGiga</code>
	 */
	public JButtonGiga getBtnAdd() {
		if (_btnAdd == null) {
			_btnAdd = new JButtonGiga();
			_btnAdd.setText(BundleUtil.getString("ipass.filter.button.add"));
			_btnAdd.setFont(GigaContantsUI.FONT_BUTTON_14);
			// Minimum and preferred sizes are both 132x35. Together with fill NONE in the layout,
			// this keeps the Add button's size fixed.
			_btnAdd.setPreferredSize(new Dimension(132, 35));
			_btnAdd.setMinimumSize(new Dimension(132, 35));
			_btnAdd.setActionCommand("ADD_RULE");
			_btnAdd.addActionListener(getControl());
		}
		return _btnAdd;
	}

	/**
	 * Returns a <code>JDialog</code> a dialog for select a user.
	 *
	 * @return <code>SearchDialog</code>
	 */
	public SearchDialog getUserSearchDialog() {
		if (_userSearchDialog == null) {
			// Each search dialog is created once, with _dialog as its owner, and the same instance
			// is returned on every later call.
			_userSearchDialog = new SearchDialog(_dialog, new UserSearchDialogControl());
		}

		return _userSearchDialog;
	}
	
	/**
	 * Returns a <code>JDialog</code> a dialog for select a group.
	 *
	 * @return <code>SearchDialog</code>
	 */
	public SearchDialog getGroupSearchDialog() {
		if (_groupSearchDialog == null) {
			_groupSearchDialog = new SearchDialog(_dialog, new GroupsSearchDialogControl());
		}

		return _groupSearchDialog;
	}

	/**
	 * Returns a <code>JDialog</code> a dialog for select a vehicle.
	 *
	 * @return <code>SearchDialog</code>
	 */
	public SearchDialog getVehicleSearchDialog() {
		if (_vehicleSearchDialog == null) {
			_vehicleSearchDialog = new SearchDialog(_dialog, new VehicleSearchDialogControl());
		}

		return _vehicleSearchDialog;
	}
	
	/**
	 * Returns a <code>JDialog</code> a dialog for select a door.
	 *
	 * @return <code>SearchDialog</code>
	 */
	public SearchDialog getDoorSearchDialog() {
		if (_doorsSearchDialog == null) {
			_doorsSearchDialog = new SearchDialog(_dialog, new DoorsSearchDialogControl());
		}

		return _doorsSearchDialog;
	}

	/**
	 * Returns a <code>JDialog</code> a dialog for select a log type.
	 *
	 * @return <code>SearchDialog</code>
	 */
	public SearchDialog getTypeSearchDialog() {
		if (_logTypeSearchDialog == null) {
			_logTypeSearchDialog = new SearchDialog(_dialog, new LogTypeSearchDialogControl());
			// Only the log type dialog gets a fixed size, 1024x645, and is centred on the owning
			// dialog. The other search dialogs keep the size that SearchDialog gives them.
			_logTypeSearchDialog.setSize(1024, 645);
			_logTypeSearchDialog.setLocationRelativeTo(_dialog);

		}

		return _logTypeSearchDialog;
	}

	/**
	 * Returns a <code>JDialog</code> a dialog for select a severity.
	 * 
	 * @return <code>SearchDialog</code>
	 */
	public SearchDialog getSeveritySearchDialog() {
		if (_severitySearchDialog == null) {
			_severitySearchDialog = new SearchDialog(_dialog, new SeveritySearchDialogControl());
		}

		return _severitySearchDialog;
	}

	/**
	 * Returns a <code>JTextFieldGiga</code> the field of the name of rule.
	 * 
	 * @return <code>JTextFieldGiga</code>
	 */
	public JTextFieldGiga getFieldRuleName() {
		if (_fieldRuleName == null) {
			_fieldRuleName = new JTextFieldGiga();
			// The component name lets this field be found by name, separately from its visible
			// label.
			_fieldRuleName.setName("FieldRuleName");
			_fieldRuleName.setLabelComponent(getLabelRuleName());
		}
		return _fieldRuleName;
	}

	/**
	 * Returns a <code>JTextFieldGiga</code> the field of the user.
	 * 
	 * @return <code>JTextFieldGiga</code>
	 */
	public JTextFieldGiga getFieldUser() {
		if (_fieldUser == null) {
			_fieldUser = new JTextFieldGiga();
			// Not editable, so the text cannot be typed. It can only be set from code. The radio
			// and the search button are attached to the field so that the three behave as one row.
			_fieldUser.setEditable(false);
			_fieldUser.setLabelRadioComponent(getRadioUsers());
			_fieldUser.setButtonComponent(getButtonSearchUser());
		}
		return _fieldUser;
	}
	
	/**
	 * Returns a <code>JTextFieldGiga</code> the field of the vehicle.
	 * 
	 * @return <code>JTextFieldGiga</code>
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
	 * Returns a <code>JTextFieldGiga</code> the field of the group.
	 * 
	 * @return <code>JTextFieldGiga</code>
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
	 * Get <code>JLabel</code>.
	 * 
	 * @return <code>JLabel</code>
	 */
	public JLabel getLabel() {
		return _label;
	}


	/**
	 * This method initializes _ruleListTable
	 * 
	 * @return <code>RuleListTable</code>
	 */
	public RuleListTable getRuleListTable() {
		if (_ruleListTable == null) {
			// This panel is passed to the table, so the table has to be created after the panel's
			// constructor has set its fields.
			_ruleListTable = new RuleListTable(this, getRuleListTableModel(), false);
		}

		return _ruleListTable;
	}

	/**
	 * This method initializes a model for _ruleListTableModel.
	 * 
	 * @return <code>RuleListTableModel</code>
	 */
	public RuleListTableModel getRuleListTableModel() {
		if (_ruleListTableModel == null) {
			// The rule list is created before the model, so the model is built from the list
			// instance that getListRules() returns.
			_ruleListTableModel = new RuleListTableModel(getListRules());
		}
		return _ruleListTableModel;
	}
	
	/**
	 * This method initializes a list of rules.
	 * 
	 * @return <code>List</code>
	 */
	public List<Object> getListRules() {
		if (_listRules == null) {
			// Created on first access. After that the method never returns null.
			_listRules = new ArrayList<>();
		}
		return _listRules;
	}

	public JScrollPaneGiga getScrollPaneRules() {
		if (_scrollPaneRules == null) {
			_scrollPaneRules = new JScrollPaneGiga(getRuleListTable());
		}
		return _scrollPaneRules;
	}
	
	public JFrame getFrame() {
		return _frame;
	}
	
	public JDialog getDialog() {
		return _dialog;
	}
	
}
