/*
 * Manages the dialog where an operator edits their e-mail filter expression and its rules.
 * loadData fetches the operator's stored Expression from the server and fills the rule table. The
 * user builds each Rule from the rule fields plus six selection lists, which the search dialogs
 * fill. addRule copies those lists into a rule with fillRuleVO, and either adds it or replaces the
 * rule chosen through edit. Deleted rules are kept aside with their remove flag set, so save can
 * send them together with the table rows as one INSERT or UPDATE request. Button clicks are routed
 * by action command in actionPerformed.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.table.common.RuleListTableModel;
import com.brivonix.giga.gui.menu.config.filter.FilterPanel;
import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.ListUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Expression;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.LogType;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Controller of the e-mail filter panel and its rules.
 */
public class FilterPanelControl implements ICrudForm, ActionListener, ItemListener{
	/**
	 * Panel whose fields, rule table, radios, combo and search dialogs this controller reads and
	 * writes.
	 */
	private FilterPanel _form = null;
	/**
	 * Expression being edited; setFields replaces it, fillVO refreshes it in save, and whether its
	 * id is null decides between INSERT and UPDATE.
	 */
	private Expression _vo;
	
	/**
	 * Rule currently being edited, or null when adding a new one.
	 */
	private Rule _editVo;
	
	/**
	 * Selections for the rule being built; each stays null until its getter first creates it, and
	 * each setter stores the list it is given, not a copy.
	 */
	private List<User> _selectedUsers = null;	
	private List<Group> _selectedGroups = null;
	private List<Vehicle> _selectedVehicles = null;
	private List<Doors> _selectedDoors = null;
	private List<LogType> _selectedLogTypes = null;
	private List<LogSeverityEnum> _selectedSeverities = null;
	
	/**
	 * Rules deleted from the table since the last clean; save sends them so the server can delete
	 * them, and cleanFields empties this list.
	 */
	private List<Rule> _listRemoved = null;
	
	public FilterPanelControl(FilterPanel filterPanel) {	
		this._form = filterPanel;				
	}
	
	/**
	 * Creates an expression when given null, then overwrites the name, type and operator id; for
	 * an operator named "ops" the name becomes "ops-EMAIL FILTER". Rules are not touched here;
	 * save sets them afterwards.
	 */
	public Expression fillVO(Expression vo) {
		
		if(vo == null)
			vo = new Expression();

		vo.setName(ClientSession.getOperator().getName() + "-EMAIL FILTER");
		vo.setType(0);
		vo.setOperatorId(ClientSession.getOperator().getOperatorId());
		

		return vo;
	}
	
	/**
	 * Fills the rule with the values of the rule fields.
	 */
	private Rule fillRuleVO(Rule vo) {
		
		// A null argument gives a fresh rule; addRule passes either a clone of the edited rule or
		// a new rule.
		if(vo == null) {
			vo = new Rule();
		}

		vo.setName(_form.getFieldRuleName().getText());
		
		// Each selection is copied into a new list, so the later clear in cleanRuleFields does not
		// empty the lists held by the rule just added.
		vo.setUsers(new ArrayList<User>(getSelectedUsers()));
		vo.setGroups(new ArrayList<Group>(getSelectedGroups()));
		vo.setVehicles(new ArrayList<Vehicle>(getSelectedVehicles()));
		vo.setDoors(new ArrayList<Doors>(getSelectedDoors()));	
		vo.setLogTypes(new ArrayList<LogType>(getSelectedLogTypes()));	
		vo.setSeverities(new ArrayList<LogSeverityEnum>(getSelectedSeverities()));	
		
		// Flags already set are kept, for example e-mail enabled true on a new rule from addRule
		// or values carried by a clone; only nulls become false.
		if (vo.getEmailEnabled() == null) {
			vo.setEmailEnabled(false);
		}
		if (vo.getRuleEnabled() == null) {
			vo.setRuleEnabled(false);
		}
		if (vo.getSigmaEnabled() == null) {
			vo.setSigmaEnabled(false);
		}
		
		// Stored as the combo's selected index; getComboOptions lists the labels in the order
		// both, in, out.
		vo.setWay(_form.getComboWay().getSelectedIndex());
		
		return vo;
	}
	
	/** {@inheritDoc} */
	@Override
	public void setFields(Object obj) {
		// A null argument yields a fresh Expression and leaves the form unchanged; a non-null one
		// shows its name, and also its rules when those are not null.
		Expression expression = (Expression) obj;
		this._vo = expression;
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
	 * Shows the given rule in the rule fields.
	 */
	public void setRuleFields(Rule r) {
		// The rule's lists and way must be non-null, since size() and intValue() are called on
		// them directly.
		Rule rule = r;
		_form.getFieldRuleName().setText(rule.getName());
		// A radio is selected for each non-empty list among users, groups and vehicles.
		if (rule.getUsers().size() > 0) {
			_form.getRadioUsers().setSelected(true);
		}
		if (rule.getGroups().size() > 0){			
			_form.getRadioGroups().setSelected(true);
		}
		if (rule.getVehicles().size() > 0){			
			_form.getRadioVehicles().setSelected(true);
		}
		// The rule's own list objects become the current selections, without a copy.
		setSelectedUsers(rule.getUsers());
		setSelectedGroups(rule.getGroups());
		setSelectedVehicles(rule.getVehicles());
		setSelectedDoors(rule.getDoors());
		setSelectedLogTypes(rule.getLogTypes());
		setSelectedSeverities(rule.getSeverities());
		_form.getComboWay().setSelectedIndex(rule.getWay().intValue());
		// Each text field shows the chosen items joined with ';', using the property named here:
		// name, numberPlate or label.
		_form.getFieldUser().setText(ListUtil.listToString(getSelectedUsers(),
				User.class, "name", ';'));
		_form.getFieldGroup().setText(ListUtil.listToString(getSelectedGroups(),
				Group.class, "name", ';'));
		_form.getFieldVehicle().setText(ListUtil.listToString(getSelectedVehicles(),
				Vehicle.class, "numberPlate", ';'));
		_form.getFieldDoor().setText(ListUtil.listToString(getSelectedDoors(),
				Doors.class, "name", ';'));
		_form.getFieldType().setText(ListUtil.listToString(getSelectedLogTypes(),
				LogType.class, "name", ';', BundleUtil.getLogBundle()));
		_form.getFieldSeverity().setText(ListUtil.listToString(getSelectedSeverities(),
				LogSeverityEnum.class, "label", ';', true));
	}
	
	public void loadData() {
		
		// Query object: the server is asked for type-0 expressions of the current operator.
		Expression exp = new Expression();
		exp.setOperatorId(ClientSession.getOperator().getOperatorId());
		exp.setType(0);
		
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(exp, CommandsConstant.RETRIEVE);
		
		// The boolean result is ignored here; success is judged by the response type on the next
		// line.
		CommonGuiUtil.processResponse(response, "ipass.label.expression", false);
		
		if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
			
			// Only the first returned expression is shown; an empty list gives a blank Expression.
			List<Expression> expressions = (List<Expression>) response.getObject();
			if (expressions.size() > 0) {
				setFields(expressions.get(0));	
			} else {
				setFields(new Expression());
			}
			
		} else {
			// On failure the table is emptied and a blank Expression becomes current.
			_form.getRuleListTable().setList(new ArrayList<Rule>());
			setFields(new Expression());
		}
	}

	private boolean checkFields() {
		
		// Always true, so save's only check is its confirm about the rule panel.
		return true;
	}
	
	/**
	 * Checks that the rule name is filled and at least one criterion is set.
	 */
	private boolean checkRuleFields() {
		Object[] fields = {_form.getFieldRuleName()};
		boolean isValidFields = false;
		// The rule name must be filled first; the criteria check and its error alert run only when
		// the name is valid.
		isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields);
		
		if (isValidFields && !checkEmptyFields(_form.getPanelRule())) {
			isValidFields = false;
			CommonGuiUtil.alertError(_form, BundleUtil
					.getMsg("ipass.old.events.rules.fields.required"),
					BundleUtil.getString("ipass.filter.title.email"));
		}
		return isValidFields;
	}

	public void edit(Rule rule) {

		// Kept so addRule replaces this rule instead of adding a new one, and the add button
		// switches to its save label.
		_editVo = rule;
		setTextButtonAdd(true);
		setRuleFields(_editVo);
	}
	/**
	 * @param edit true to show the save label instead of the add label
	 */
	private void setTextButtonAdd(boolean edit) {
		// The add label is set first and overridden only in edit mode, so false always restores
		// it.
		_form.getBtnAdd().setText(BundleUtil.getString("ipass.filter.button.add"));
		
		if (edit) {
			_form.getBtnAdd().setText(BundleUtil.getString("ipass.filter.button.save"));
		}
	}
	
	public void delete(Rule vo) {

		int r = CommonGuiUtil.confirm("ipass.filter.remove.rule",
				"ipass.label.rule");
		// Only OK proceeds. The remove flag is set before the table delete, and the rule joins the
		// removed list only when the model reports it was deleted.
		if (r == JOptionPane.OK_OPTION) {
			vo.setRemove(true);
			if (_form.getRuleListTable().getTableModel().delete(vo)) {
				getListRemoved().add(vo);				
			}
		}
	}
	
	
	public boolean addRule() {
		if (checkRuleFields()) {
			// Returns false without changing anything when checkRuleFields fails.
			RuleListTableModel tableModel = (RuleListTableModel) _form.getRuleListTable().getTableModel();

			Rule rule = new Rule();
			if (_editVo != null) {
				try {
					// The clone keeps the edited rule's id and flags; if cloning fails, the new
					// Rule created above is used instead.
					rule = (Rule) _editVo.clone();
				} catch (CloneNotSupportedException e) {
					Log.LOGGER.debug("Exception: " + e.getMessage(), e);
					e.printStackTrace();
				}
				// The original row is removed, and the filled clone is added back below, so
				// editing replaces one row with one row.
				tableModel.delete(_editVo);
			} else {
				// New rules start with e-mail enabled; fillRuleVO then defaults the rule and sigma
				// flags to false.
				rule.setEmailEnabled(true);
			}
								
			rule = fillRuleVO(rule);
			rule.setRemove(false);
			// Check columns are cleared before the row is added.
			cleanCheckColumns();
			tableModel.addVo(rule);
								
			cleanRuleFields();
			setTextButtonAdd(false);
			
			// Reset so the next addRule creates a new rule.
			_editVo = null;
			return true;
		}
		return false;
	}

	private void cleanCheckColumns() {
		// The "check" column is used without a null test; the "sigma" column may be absent and is
		// tested first.
		_form.getRuleListTable().getCheckColumn("check").cleanCheckboxObject();		
		CheckColumn sigmaColumn = _form.getRuleListTable().getCheckColumn("sigma");
		if (sigmaColumn != null) {
			sigmaColumn.cleanCheckboxObject();
		}
	}

	public void cleanRuleFields() {
		
		ValidatorCommonUtil.cleanFields(_form.getPanelRule());
		// The selection lists are cleared in place, so any list object shared through
		// setRuleFields is emptied too.
		this.getSelectedUsers().clear();
		this.getSelectedGroups().clear();
		this.getSelectedVehicles().clear();	
		this.getSelectedDoors().clear();	
		this.getSelectedLogTypes().clear();
		this.getSelectedSeverities().clear();
		_form.getRadioGroups().setSelected(false);
		_form.getRadioVehicles().setSelected(false);
		// The form returns to the users radio, the error mark is removed, and focus goes to the
		// rule name.
		_form.getRadioUsers().setSelected(true);
		_form.getFieldRuleName().hasError(false);
		_form.getFieldRuleName().grabFocus();
	}

	/* (non-Javadoc)
	 * @see com.brivonix.giga.gui.interfaces.ICrudForm#cleanFields()
	 */
	@Override
	public void cleanFields() {

		cleanRuleFields();		
		// Also empties the table and the removed list, which discards unsaved deletions.
		_form.getRuleListTable().getTableModel().setList(new ArrayList<>());
		getListRemoved().clear();
		cleanCheckColumns();
		
	}
	
	public void cancel() {

		int resp = CommonGuiUtil.confirm("ipass.expression.without.add", "ipass.title.warning");
		
		// Only OK closes; closing discards all unsaved changes through cleanFields.
		if (resp == JOptionPane.OK_OPTION) {
			closeDialog();
		}
		
	}

	private void closeDialog() {
		// Edit state and the button label are reset before the fields are cleared and the dialog
		// is disposed.
		_editVo = null;
		setTextButtonAdd(false);
		cleanFields();
		_form.getDialog().dispose();
	}
	
	public void save() {

		boolean save = false;
		if (checkFields()) {			
			
			// This calls ValidatorCommonUtil's checkEmptyFields, not this class's method; when it
			// returns false, the user must confirm the same message cancel shows before saving.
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
		
				// The request carries the table rows plus the removed rules, whose remove flag
				// lets the server delete them. The removed list is cleared when the dialog closes
				// after an accepted save.
				List listObject = _form.getRuleListTable().getList();
				// Unchecked assignment of the table's raw list to a list of rules.
				List<Rule> list = listObject;
				// The rule list is rebuilt on every save, table rows first and then the removed
				// rules.
				_vo.setRules(new ArrayList<Rule>());
				_vo.getRules().addAll(list);			
				_vo.getRules().addAll(getListRemoved());
				
				com.brivonix.gigautil.packages.Package response = null;
				// An expression without an id has not been stored yet, so it is inserted;
				// otherwise it is updated.
				if (_vo.getId() == null) {
					response = SocketDispatcher.request(_vo, CommandsConstant.INSERT);
					Log.LOGGER.debug("Client: Adding Expression");
				} else {
					response = SocketDispatcher.request(_vo, CommandsConstant.UPDATE);
					Log.LOGGER.debug("Client: Updating Expression");
				}
				
				boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.expression", false);
				Log.LOGGER.debug("Client: " + isCorrect);
				if (isCorrect && response.getObject() instanceof Expression) {
					Expression expression = (Expression) response.getObject();					
					if (expression != null && expression.getRules() != null) {
						ArrayList<Rule> rules = (ArrayList<Rule>) expression.getRules();		
						ArrayList<Rule> temp = new ArrayList<Rule>();
						for (Rule rule : rules) {
							if (!rule.isRemove()) {
								temp.add(rule);
							}
						}			
						expression.setRules(temp);
					}	

					// The message is chosen by whether _vo has an id after the request.
					String msg =  BundleUtil.getMsg("ipass.filter.create.success");
					if (_vo.getId() != null) {
						msg =  BundleUtil.getMsg("ipass.filter.update.success");					
					}
					
					CommonGuiUtil.alertSuccess(msg, BundleUtil.getString("ipass.filter.title.email"));
								
					cleanFields();
				} else if (isCorrect) {
					// The server reported success but returned something that is not an
					// Expression; this is only logged, and the dialog still closes below.
					Log.LOGGER.error("Error package arrived");
				}				
				// The dialog closes only when the server accepted the save.
				_form.getDialog().setCursor(Cursor.getDefaultCursor());	
				if (isCorrect) {
					closeDialog();
				}
			}
			// Restores the cursor on the path where the user declined the confirm.
			_form.getDialog().setCursor(Cursor.getDefaultCursor());	
		}			
	}
	
	/**
	 * @return true if an unnamed text field of the panel is filled or a way other than the first is selected
	 */
	public boolean checkEmptyFields(JPanel panel) {

		// Looks only at the panel's direct children. Named text fields are skipped, and a
		// non-first way counts as filled; for example, all unnamed fields empty and combo index 1
		// give true.
		boolean allRight = false;
		for (Component comp : panel.getComponents()) {
			if (comp instanceof JTextField){
				JTextField jTextField = (JTextField) comp;
				
				if(jTextField.getName() == null && !jTextField.getText().isEmpty()) {
					allRight = true;
					break;
				}
			}
		}
		if (!allRight && _form.getComboWay().getSelectedIndex() != 0) {
			allRight = true;
		}
		return allRight;
	}
	
	/*
	 * Dialogs
	 */
	public void openUserSearchDialog() {

		// The current selection is passed in, and the result replaces it only when the dialog
		// reports a save. The text field is refreshed either way. The cast needs the dialog to
		// return an ArrayList.
		_form.getUserSearchDialog().setSeletedList(this.getSelectedUsers());
		_form.getUserSearchDialog().setVisible(true);
		
		if (_form.getUserSearchDialog().isSaved()) {
			this.setSelectedUsers((ArrayList<User>) _form.getUserSearchDialog().getList());
		}
		
		_form.getFieldUser().setText(ListUtil.listToString(this.getSelectedUsers(),
				User.class, "name", ';'));
	}
	
	public void openGroupsSearchDialog() {

		_form.getGroupSearchDialog().setSeletedList(this.getSelectedGroups());
		_form.getGroupSearchDialog().setVisible(true);
		
		if (_form.getGroupSearchDialog().isSaved()) {
			// Groups are read through retriveList, while users and vehicles use getList.
			this.setSelectedGroups((ArrayList<Group>) _form.getGroupSearchDialog().retriveList());
		}
		
		_form.getFieldGroup().setText(ListUtil.listToString(this.getSelectedGroups(),
				Group.class, "name", ';'));
	}
	
	public void openVehiclesSearchDialog() {

		_form.getVehicleSearchDialog().setSeletedList(this.getSelectedVehicles());
		_form.getVehicleSearchDialog().setVisible(true);
		
		if (_form.getVehicleSearchDialog().isSaved()) {
			this.setSelectedVehicles((ArrayList<Vehicle>) _form.getVehicleSearchDialog().getList());
		}
		
		_form.getFieldVehicle().setText(ListUtil.listToString(this.getSelectedVehicles(),
				Vehicle.class, "numberPlate", ';'));
	}
	
	public void openDoorsSearchDialog() {

		_form.getDoorSearchDialog().setSeletedList(this.getSelectedDoors());
		_form.getDoorSearchDialog().setVisible(true);
		
		if (_form.getDoorSearchDialog().isSaved()) {
			this.setSelectedDoors((ArrayList<Doors>) _form.getDoorSearchDialog().retriveList());
		}
		
		_form.getFieldDoor().setText(ListUtil.listToString(this.getSelectedDoors(),
				Doors.class, "name", ';'));
	}
	
	public void openTypeSearchDialog() {

		_form.getTypeSearchDialog().setSeletedList(this.getSelectedLogTypes());
		_form.getTypeSearchDialog().setVisible(true);
		
		if (_form.getTypeSearchDialog().isSaved()) {
			this.setSelectedLogTypes((ArrayList<LogType>) _form.getTypeSearchDialog().retriveList());
		}
		
		_form.getFieldType().setText(ListUtil.listToString(this.getSelectedLogTypes(),
				LogType.class, "name", ';', BundleUtil.getLogBundle()));
	}
	
	public void openSeveritySearchDialog() {

		_form.getSeveritySearchDialog().setSeletedList(this.getSelectedSeverities());
		_form.getSeveritySearchDialog().setVisible(true);
		
		if (_form.getSeveritySearchDialog().isSaved()) {
			this.setSelectedSeverities((ArrayList<LogSeverityEnum>) _form.getSeveritySearchDialog().retriveList());
		}
		
		_form.getFieldSeverity().setText(ListUtil.listToString(this.getSelectedSeverities(),
				LogSeverityEnum.class, "label", ';', true));
	}
	
	public List<User> getSelectedUsers() {
		// Each selection getter creates an empty list on first use, so callers never receive null
		// unless a setter stored null.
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
		// Created on first use, like the selection lists.
		if (_listRemoved == null) {
			_listRemoved = new ArrayList<Rule>();
		}
		return _listRemoved;
	}

	/**
	 * @return the labels of the way combo
	 */
	public String[] getComboOptions() {
		// The index of each label is the way value that fillRuleVO stores: 0 both, 1 in, 2 out.
		String[] options = new String[]{			
			BundleUtil.getString("ipass.controller.label.radio.both"),
			BundleUtil.getString("ipass.controller.label.radio.in"),
			BundleUtil.getString("ipass.controller.label.radio.out")};
		return options;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only button events are handled. Each command is compared with equals, so the button
		// needs a non-null command, and unknown commands are ignored.
		if(e.getSource() instanceof JButton){
			
			String actionCommand = ((JButton) e.getSource()).getActionCommand();
			
			if(actionCommand.equals("ADD_RULE"))
				this.addRule();
			
			if(actionCommand.equals("SAVE"))
				this.save();
			
			if(actionCommand.equals("CANCEL"))
				this.cancel();
			
			if (actionCommand.equals("SEARCH_USER")) {
				this.openUserSearchDialog();
			}
			
			if (actionCommand.equals("SEARCH_GROUP")) {
				this.openGroupsSearchDialog();
			}
			
			if (actionCommand.equals("SEARCH_VEHICLE")) {
				this.openVehiclesSearchDialog();
			}
			
			if (actionCommand.equals("SEARCH_DOORS")) {
				this.openDoorsSearchDialog();
			}
			
			if (actionCommand.equals("SEARCH_TYPE")) {
				this.openTypeSearchDialog();
			}
			
			if (actionCommand.equals("SEARCH_SEVERITY")) {
				this.openSeveritySearchDialog();
			}			
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		
		// Runs on every item event it receives, whether selected or deselected. It swaps in new
		// lists instead of clearing, so lists shared with a rule keep their items.
		this.setSelectedUsers(new ArrayList<User>());
		this.setSelectedGroups(new ArrayList<Group>());
		this.setSelectedVehicles(new ArrayList<Vehicle>());
		
		_form.getFieldUser().setText("");
		_form.getFieldGroup().setText("");
		_form.getFieldVehicle().setText("");
		
	}
}
