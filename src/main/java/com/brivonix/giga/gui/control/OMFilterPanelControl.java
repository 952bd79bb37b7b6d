/*
 * Drives the online-monitoring filter dialog. It holds the operator's filter expression, a table
 * of rules edited in a rule sub-form, and the selections of users, groups, vehicles, doors, log
 * types and severities picked through search dialogs. Button action commands come through
 * actionPerformed. ADD_RULE turns the sub-form into a Rule in the table. SAVE first sends the
 * monitoring settings from the config panel, then sends the expression with the table's rules plus
 * the deleted ones. The selection lists are shared state: search dialogs and setRuleFields replace
 * them, fillRuleVO copies them into a rule, and cleanRuleFields empties them.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.table.common.RuleListTableModel;
import com.brivonix.giga.view.OMFilterPanel;
import com.brivonix.giga.view.OnlineMonitoringPanel;
import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.ListUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Expression;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.OnlineMonitoring;
import com.brivonix.gigautil.vo.Rule;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OMFilterPanelControl implements ICrudForm, ActionListener, ItemListener {
	private OMFilterPanel _form = null;
	private OnlineMonitoringPanel _onlineMonitoringPanel = null;
	/**
	 * Filter expression being edited. setFields never leaves it null, and a successful save
	 * replaces it with the server's reply, so whether its id is null decides add versus update.
	 */
	private Expression _vo;
	/**
	 * Rule loaded by edit. While it is non-null, addRule replaces it in the table with a filled
	 * clone instead of adding a new rule; addRule and closeDialog reset it to null.
	 */
	private Rule _editVo;
	// Rule
	private List<User> _selectedUsers = null;
	/**
	 * These selection lists, like the users list above, start null and are created empty by their
	 * getters on first use. The setters store the caller's list itself, so cleanRuleFields empties
	 * whatever list was stored last.
	 */
	private List<Group> _selectedGroups = null;
	private List<Vehicle> _selectedVehicles = null;
	private List<Doors> _selectedDoors = null;
	private List<LogType> _selectedLogTypes = null;
	private List<LogSeverityEnum> _selectedSeverities = null;

	/**
	 * Rules deleted from the table with their remove flag set; save sends them with the remaining
	 * rules, and cleanFields empties this list.
	 */
	private List<Rule> _listRemoved = null;

	/**
	 * Keeps the form and the monitoring panel and registers this controller on the save and cancel
	 * buttons only.
	 */
	public OMFilterPanelControl(OMFilterPanel omFilterPanel,
			JDialog dialog,
			OnlineMonitoringPanel onlineMonitoringPanel) {
		_form = omFilterPanel;
		_onlineMonitoringPanel = onlineMonitoringPanel;
		initialize();
	}

	private void initialize() {
		_form.getPanelSaveCancelGiga().getButtonCancel().addActionListener(this);
		_form.getPanelSaveCancelGiga().getButtonSave().addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		// Only button sources are handled. For SAVE, handlerOMProperties runs before save and
		// independently of it, so the monitoring settings are sent even if the user later declines
		// the save confirmation.
		if (ev.getSource() instanceof JButton) {
			JButton button = (JButton) ev.getSource();
			String actionCommand = button.getActionCommand();

			if (actionCommand.equals("SAVE")) {
				handlerOMProperties();
				save();
			}

			if (actionCommand.equals("ADD_RULE")) {
				addRule();
			}

			if (actionCommand.equals("CANCEL")) {
				cancel();
			}

			if (actionCommand.equals("SEARCH_USER")) {
				openUserSearchDialog();
			}

			if (actionCommand.equals("SEARCH_GROUP")) {
				openGroupsSearchDialog();
			}

			if (actionCommand.equals("SEARCH_VEHICLE")) {
				openVehiclesSearchDialog();
			}

			if (actionCommand.equals("SEARCH_DOORS")) {
				openDoorsSearchDialog();
			}

			if (actionCommand.equals("SEARCH_TYPE")) {
				openTypeSearchDialog();
			}

			if (actionCommand.equals("SEARCH_SEVERITY")) {
				openSeveritySearchDialog();
			}
		}
	}

	/**
	 * Chooses update (4) when the config panel holds settings with a nested monitoring record.
	 * Otherwise it chooses add (1), stamped with the session operator's id. If neither holds,
	 * nothing is sent. Example: no settings and operator id 7 give a new OnlineMonitoring with
	 * operator 7 sent with command 1.
	 */
	private void handlerOMProperties() {
		// 1 = add, 4 = update
		int command = 1;
		boolean sessionContainsClient = false;
		OnlineMonitoring onlineMonitoring = _form.getConfigPanel().getOmConfigPanelControl().getOnlineMonitoring();

		if (onlineMonitoring != null && onlineMonitoring.getOnlineMonitoring() != null) {
			command = 4;
			sessionContainsClient = true;
		} else if (ClientSession.getOperator().getOperatorId() != null) {
			if (onlineMonitoring == null) {
				onlineMonitoring = new OnlineMonitoring();
			}
			onlineMonitoring.setOperatorId(ClientSession.getOperator().getOperatorId().intValue());
			sessionContainsClient = true;
		}

		if (sessionContainsClient) {
			onlineMonitoring.setRemove(_form.getConfigPanel().getCheckRemoveEvents().isSelected());
			onlineMonitoring.setSeverity(_form.getConfigPanel().getCheckOrderEventsForSeverity().isSelected());
			onlineMonitoring.setTimeToRemoveEvent(_form.getConfigPanel().getSpinnerNumberModel().getNumber().intValue());

			// The response only changes the log message. When monitoring is active, the panel is
			// reloaded with these local settings whatever the outcome.
			final Package response = SocketDispatcher.request(onlineMonitoring, command);

			if (response.getType() == TypeResponseEnum.SUCCESS) {
				Log.LOGGER.debug("Online monitoring was created or updated with success");
			} else {
				Log.LOGGER.debug("Online monitoring was created or updated with error");
			}

			if (ClientSession.isMonitoring()) {
				_onlineMonitoringPanel.getOnlineMonitoringPanelControl().reloadOnlineMonitoringProperties(onlineMonitoring);
			}
		}
	}

	/**
	 * Names the expression after the operator, so an operator called ops gets "ops-OM FILTER". It
	 * marks the expression type 2, the same type loadData searches for, so a saved filter is found
	 * on the next load.
	 */
	public Expression fillVO(Expression vo) {
		if (vo == null) {
			vo = new Expression();
		}
		vo.setName(ClientSession.getOperator().getName() + "-OM FILTER");
		final Number operatorId = ClientSession.getOperator().getOperatorId();
		vo.setOperatorId(operatorId);
		vo.setType(2);
		return vo;
	}

	/**
	 * Each selection is copied into a new ArrayList, so clearing the selections later leaves the
	 * rule untouched. Null flags become false but existing ones are kept, so an edited clone keeps
	 * its enabled states. The way is the combo index, in the order of getComboOptions.
	 */
	private Rule fillRuleVO(Rule vo) {
		if (vo == null) {
			vo = new Rule();
		}
		vo.setName(_form.getFieldRuleName().getText());
		vo.setUsers(new ArrayList<User>(getSelectedUsers()));
		vo.setGroups(new ArrayList<Group>(getSelectedGroups()));
		vo.setVehicles(new ArrayList<Vehicle>(getSelectedVehicles()));
		vo.setDoors(new ArrayList<Doors>(getSelectedDoors()));
		vo.setLogTypes(new ArrayList<LogType>(getSelectedLogTypes()));
		vo.setSeverities(new ArrayList<LogSeverityEnum>(getSelectedSeverities()));

		if (vo.getEmailEnabled() == null) {
			vo.setEmailEnabled(false);
		}

		if (vo.getRuleEnabled() == null) {
			vo.setRuleEnabled(false);
		}

		if (vo.getSigmaEnabled() == null) {
			vo.setSigmaEnabled(false);
		}

		vo.setWay(_form.getComboWay().getSelectedIndex());

		return vo;
	}

	@Override
	public void setFields(Object obj) {
		// A null argument gives a blank Expression and leaves the fields as they are. The rule
		// table is only replaced when the expression has rules, otherwise its earlier contents
		// stay.
		Expression expression = (Expression) obj;
		_vo = expression;
		if (_vo == null) {
			_vo = new Expression();
		} else {
			_form.getFieldFilterName().setText(_vo.getName());

			if (_vo.getRules() != null) {
				_form.getRuleListTable().setList(_vo.getRules());
			}
		}
	}

	/**
	 * Expects non-null selection lists and a non-null way on the rule. The rule's own lists are
	 * stored as the current selections, and the text fields are then rebuilt from them.
	 */
	public void setRuleFields(Rule rule) {
		Rule r = rule;

		_form.getFieldRuleName().setText(r.getName());

		if (rule.getUsers().size() > 0) {
			_form.getRadioUsers().setSelected(true);
		}
		if (rule.getGroups().size() > 0) {
			_form.getRadioGroups().setSelected(true);
		}

		if (rule.getVehicles().size() > 0) {
			_form.getRadioVehicles().setSelected(true);
		}

		setSelectedUsers(rule.getUsers());
		setSelectedGroups(rule.getGroups());
		setSelectedVehicles(rule.getVehicles());
		setSelectedDoors(rule.getDoors());
		setSelectedLogTypes(rule.getLogTypes());
		setSelectedSeverities(rule.getSeverities());
		_form.getComboWay().setSelectedIndex(rule.getWay().intValue());

		_form.getFieldUser().setText(ListUtil.listToString(this.getSelectedUsers(), User.class, "name", ';'));
		_form.getFieldGroup().setText(ListUtil.listToString(this.getSelectedGroups(), Group.class, "name", ';'));
		_form.getFieldVehicle().setText(ListUtil.listToString(this.getSelectedVehicles(), Vehicle.class, "numberPlate", ';'));
		_form.getFieldDoor().setText(ListUtil.listToString(this.getSelectedDoors(), Doors.class, "name", ';'));
		_form.getFieldType().setText(ListUtil.listToString(this.getSelectedLogTypes(), LogType.class, "name", ';', BundleUtil.getLogBundle()));
		_form.getFieldSeverity().setText(ListUtil.listToString(this.getSelectedSeverities(), LogSeverityEnum.class, "label", ';', true));
	}

	/**
	 * Asks with command 2 for this operator's type-2 expressions and fills the form from the first
	 * one. If none exist, it starts blank. On a failed request, it also empties the rule table.
	 */
	public void loadData() {
		final Expression expression = new Expression();
		Number operatorId = ClientSession.getOperator().getOperatorId();
		expression.setOperatorId(operatorId);
		expression.setType(2);

		// 2 = find all matching the given vo
		int command = 2;
		final Package response = SocketDispatcher.request(expression, command);

		CommonGuiUtil.processResponse(response, "ipass.label.expression", false);
		if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
			final List<Expression> expressions = (List<Expression>) response.getObject();

			if (expressions.size() > 0) {
				setFields(expressions.get(0));
			} else {
				setFields(new Expression());
			}
		} else {
			_form.getRuleListTable().setList(new ArrayList());
			setFields(new Expression());
		}
	}

	private boolean checkFields() {
		return true;
	}

	/**
	 * The rule name is required first. After that, checkEmptyFields must find at least one filled
	 * field or a way other than the first, or an error is shown and false is returned.
	 */
	private boolean checkRuleFields() {
		final Object[] fields = {
				_form.getFieldRuleName()
		};
		boolean isValidFields = false;
		isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields);

		if (isValidFields) {
			if (!checkEmptyFields(_form.getPanelRule())) {
				isValidFields = false;
				CommonGuiUtil.alertError(_form, BundleUtil.getMsg("ipass.old.events.rules.fields.required"), BundleUtil.getString("ipass.filter.title.om"));
			}
		}

		return isValidFields;
	}

	public void edit(Rule rule) {
		_editVo = rule;
		setTextButtonAdd(true);
		setRuleFields(_editVo);
	}

	/**
	 * Always sets the add label first, so passing false restores it after an edit.
	 */
	private void setTextButtonAdd(boolean edit) {
		_form.getBtnAdd().setText(BundleUtil.getString("ipass.filter.button.add"));
		if (edit) {
			_form.getBtnAdd().setText(BundleUtil.getString("ipass.filter.button.save"));
		}
	}

	/**
	 * The remove flag is set before the table delete. The rule joins the removed list only when
	 * the table model reports it was deleted.
	 */
	public void delete(Rule vo) {
		final int confirm = CommonGuiUtil.confirm("ipass.filter.remove.rule", "ipass.label.rule");
		if (confirm == JOptionPane.OK_OPTION) {
			vo.setRemove(true);
			final boolean delete = _form.getRuleListTable().getTableModel().delete(vo);
			if (delete) {
				_form.getRuleListTable().getCheckColumn("check").cleanCheckboxObject();
				getListRemoved().add(vo);
			}
		}
	}

	/**
	 * Add rule in list
	 * 
	 * @return boolean value
	 */
	public boolean addRule() {
		// When editing, the clone keeps the edited rule's id and flags, and the original is
		// deleted from the table before the clone is added, so the edit replaces the row. If
		// cloning throws, the fresh Rule is filled instead. New rules start enabled.
		if (checkRuleFields()) {
			final RuleListTableModel tableModel = (RuleListTableModel) _form.getRuleListTable().getTableModel();
			Rule rule = new Rule();
			if (_editVo != null) {
				try {
					rule = (Rule) _editVo.clone();
				} catch (CloneNotSupportedException e) {
					Log.LOGGER.debug("Exception: " + e.getMessage(), e);
					e.printStackTrace();
				}
				tableModel.delete(_editVo);
			} else {
				rule.setRuleEnabled(true);
			}

			rule = fillRuleVO(rule);
			rule.setRemove(false);
			_form.getRuleListTable().getCheckColumn("check").cleanCheckboxObject();
			tableModel.addVo(rule);

			setTextButtonAdd(false);
			cleanRuleFields();
			_editVo = null;

			return true;
		}

		return false;
	}

	/**
	 * Resets the sub-form to its default of the users radio, with no selections, and gives focus
	 * back to the rule name.
	 */
	public void cleanRuleFields() {
		ValidatorCommonUtil.cleanFields(_form.getPanelRule());
		getSelectedUsers().clear();
		getSelectedGroups().clear();
		getSelectedVehicles().clear();
		getSelectedDoors().clear();
		getSelectedLogTypes().clear();
		getSelectedSeverities().clear();
		_form.getRadioGroups().setSelected(false);
		_form.getRadioVehicles().setSelected(false);
		_form.getRadioUsers().setSelected(true);
		_form.getFieldRuleName().hasError(false);
		_form.getFieldRuleName().grabFocus();
	}

	@Override
	public void cleanFields() {
		cleanRuleFields();
		_form.getRuleListTable().getTableModel().setList(new ArrayList<Rule>());
		getListRemoved().clear();
		_form.getRuleListTable().getCheckColumn("check").cleanCheckboxObject();
	}

	public void cancel() {
		final int resp = CommonGuiUtil.confirm("ipass.expression.without.add", "ipass.title.warning");
		if (resp == JOptionPane.OK_OPTION) {
			closeDialog();
		}
	}

	/**
	 * When ValidatorCommonUtil.checkEmptyFields returns false for the rule panel, the user must
	 * confirm before the expression is saved.
	 */
	public void save() {
		boolean save = false;

		if (checkFields()) {
			if (!ValidatorCommonUtil.checkEmptyFields(_form.getPanelRule())) {
				int resp = CommonGuiUtil.confirm("ipass.expression.without.add", "ipass.title.warning");
				if (resp == JOptionPane.OK_OPTION) {
					save = true;
				}
			} else {
				save = true;
			}

			if (save) {

				_form.getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				_vo = fillVO(_vo);

				final List listObject = _form.getRuleListTable().getList();
				final List<Rule> list = listObject;
				_vo.setRules(new ArrayList<Rule>());
				_vo.getRules().addAll(list);
				// Rules deleted from the table are sent along with the remaining ones, flagged
				// with setRemove(true) in delete. The removed list is emptied when the dialog
				// closes, so a failed save sends them again.
				_vo.getRules().addAll(getListRemoved());

				Package response = null;
				// An expression without an id is added (1); one with an id, such as a loaded or
				// earlier saved one, is updated (4).
				if (_vo.getId() == null) {
					response = SocketDispatcher.request(_vo, 1);
					Log.LOGGER.debug("Client: Adding Expression");
				} else {
					response = SocketDispatcher.request(_vo, 4);
					Log.LOGGER.debug("Client: Updating Expression");
				}

				final boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.expression", false);
				Log.LOGGER.debug("Client: " + isCorrect);
				// Only an Expression payload counts as success. It replaces _vo, is passed to the
				// monitoring panel, and the dialog closes. A successful status with any other
				// payload is only logged, and the dialog stays open.
				if (isCorrect && response.getObject() instanceof Expression) {
					final boolean created = _vo.getId() == null;
					_vo = (Expression) response.getObject();

					String msg = BundleUtil.getMsg("ipass.filter.create.success");

					// The message is chosen from whether the expression had an id before the request.
					if (!created) {
						msg = BundleUtil.getMsg("ipass.filter.update.success");
					}

					CommonGuiUtil.alertSuccess(msg, BundleUtil.getString("ipass.filter.title.om"));
					_onlineMonitoringPanel.getOnlineMonitoringPanelControl().loadExpression(_vo);
					_form.getDialog().setCursor(Cursor.getDefaultCursor());
					closeDialog();
				} else if (isCorrect) {
					Log.LOGGER.error("Error package arrived");
				}
			}
			// Restores the cursor on every path out of the save block, including a declined
			// confirmation.
			_form.getDialog().setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Clears the edit state, the rule table and the removed list before disposing, so the next
	 * opening starts blank until loadData or setFields runs.
	 */
	private void closeDialog() {
		_editVo = null;
		setTextButtonAdd(false);
		cleanFields();
		if (_form.getDialog() != null) {
			_form.getDialog().dispose();
		}
	}

	/**
	 * Returns true when a text field placed directly in the panel has no name and holds text, or
	 * when the way index is not 0. Named fields are skipped. Example: all fields empty with way
	 * index 1 gives true.
	 */
	public boolean checkEmptyFields(final JPanel panel) {
		boolean allRight = false;
		for (final Component comp : panel.getComponents()) {
			if (comp instanceof JTextField) {
				final JTextField jTextField = (JTextField) comp;
				if (jTextField.getName() == null && !jTextField.getText().isEmpty()) {
					allRight = true;
					break;
				}
			}
		}

		if (!allRight) {
			if (_form.getComboWay().getSelectedIndex() != 0) {
				allRight = true;
			}
		}

		return allRight;
	}

	/**
	 * The search dialogs share one pattern. The current list is preselected, and isSaved is read
	 * as soon as setVisible returns. The selection changes only when the dialog was saved, but the
	 * text field is rebuilt either way.
	 */
	public void openUserSearchDialog() {
		_form.getUserSearchDialog().setSeletedList(getSelectedUsers());
		_form.getUserSearchDialog().setVisible(true);

		if (_form.getUserSearchDialog().isSaved()) {
			this.setSelectedUsers((ArrayList) _form.getUserSearchDialog().getList());
		}

		_form.getFieldUser().setText(ListUtil.listToString(this.getSelectedUsers(), User.class, "name", ';'));
	}

	public void openGroupsSearchDialog() {
		_form.getGroupSearchDialog().setSeletedList(getSelectedGroups());
		_form.getGroupSearchDialog().setVisible(true);

		if (_form.getGroupSearchDialog().isSaved()) {
			this.setSelectedGroups((ArrayList) _form.getGroupSearchDialog().retriveList());
		}

		_form.getFieldGroup().setText(ListUtil.listToString(this.getSelectedGroups(), Group.class, "name", ';'));
	}

	public void openVehiclesSearchDialog() {
		_form.getVehicleSearchDialog().setSeletedList(getSelectedVehicles());
		_form.getVehicleSearchDialog().setVisible(true);

		if (_form.getVehicleSearchDialog().isSaved()) {
			this.setSelectedVehicles((ArrayList) _form.getVehicleSearchDialog().getList());
		}

		_form.getFieldVehicle().setText(ListUtil.listToString(this.getSelectedVehicles(), Vehicle.class, "numberPlate", ';'));
	}

	public void openDoorsSearchDialog() {
		_form.getDoorSearchDialog().setSeletedList(getSelectedDoors());
		_form.getDoorSearchDialog().setVisible(true);

		if (_form.getDoorSearchDialog().isSaved()) {
			this.setSelectedDoors((ArrayList) _form.getDoorSearchDialog().retriveList());
		}

		_form.getFieldDoor().setText(ListUtil.listToString(this.getSelectedDoors(), Doors.class, "name", ';'));
	}

	public void openTypeSearchDialog() {
		_form.getTypeSearchDialog().setSeletedList(getSelectedLogTypes());
		_form.getTypeSearchDialog().setVisible(true);

		if (_form.getTypeSearchDialog().isSaved()) {
			this.setSelectedLogTypes((ArrayList) _form.getTypeSearchDialog().retriveList());
		}

		_form.getFieldType().setText(ListUtil.listToString(this.getSelectedLogTypes(), LogType.class, "name", ';', BundleUtil.getLogBundle()));
	}

	public void openSeveritySearchDialog() {
		_form.getSeveritySearchDialog().setSeletedList(getSelectedSeverities());
		_form.getSeveritySearchDialog().setVisible(true);

		if (_form.getSeveritySearchDialog().isSaved()) {
			this.setSelectedSeverities((ArrayList) _form.getSeveritySearchDialog().retriveList());
		}

		_form.getFieldSeverity().setText(ListUtil.listToString(this.getSelectedSeverities(), LogSeverityEnum.class, "label", ';', true));
	}

	public List<User> getSelectedUsers() {
		if (_selectedUsers == null) {
			_selectedUsers = new ArrayList<User>();
		}

		return _selectedUsers;
	}

	public void setSelectedUsers(List<User> selectedUsers) {
		this._selectedUsers = selectedUsers;
	}

	public List<Group> getSelectedGroups() {
		if (_selectedGroups == null) {
			_selectedGroups = new ArrayList<Group>();
		}

		return _selectedGroups;
	}

	public void setSelectedGroups(List<Group> selectedGroups) {
		this._selectedGroups = selectedGroups;
	}

	public List<Vehicle> getSelectedVehicles() {
		if (_selectedVehicles == null) {
			_selectedVehicles = new ArrayList<Vehicle>();
		}

		return _selectedVehicles;
	}

	public void setSelectedVehicles(List<Vehicle> selectedVehicles) {
		this._selectedVehicles = selectedVehicles;
	}

	public List<Doors> getSelectedDoors() {
		if (_selectedDoors == null) {
			_selectedDoors = new ArrayList<Doors>();
		}

		return _selectedDoors;
	}

	public void setSelectedDoors(List<Doors> selectedDoors) {
		this._selectedDoors = selectedDoors;
	}

	public List<LogType> getSelectedLogTypes() {
		if (_selectedLogTypes == null) {
			_selectedLogTypes = new ArrayList<LogType>();
		}

		return _selectedLogTypes;
	}

	public void setSelectedLogTypes(List<LogType> selectedLogTypes) {
		this._selectedLogTypes = selectedLogTypes;
	}

	public List<LogSeverityEnum> getSelectedSeverities() {
		if (_selectedSeverities == null) {
			_selectedSeverities = new ArrayList<LogSeverityEnum>();
		}
		return _selectedSeverities;
	}

	public void setSelectedSeverities(List<LogSeverityEnum> selectedSeverity) {
		this._selectedSeverities = selectedSeverity;
	}

	public List<Rule> getListRemoved() {
		if (_listRemoved == null) {
			_listRemoved = new ArrayList<Rule>();
		}
		return _listRemoved;
	}

	/**
	 * The order fixes the meaning of the way index: 0 is both, 1 is in and 2 is out.
	 */
	public String[] getComboOptions() {
		final String[] options = {
				BundleUtil.getString("ipass.controller.label.radio.both"), // Both
				BundleUtil.getString("ipass.controller.label.radio.in"), // In
				BundleUtil.getString("ipass.controller.label.radio.out") // Out
		};

		return options;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		setSelectedUsers(new ArrayList<User>());
		setSelectedGroups(new ArrayList<Group>());
		setSelectedVehicles(new ArrayList<Vehicle>());
		_form.getFieldUser().setText("");
		_form.getFieldGroup().setText("");
		_form.getFieldVehicle().setText("");
	}

}
