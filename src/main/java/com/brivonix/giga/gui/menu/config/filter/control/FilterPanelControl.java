/*
 * Runs the email-filter dialog for the current operator. It loads the operator's expression of
 * email type from the server and shows its rules in a table. The user builds or edits one rule at
 * a time from the rule panel and six selection lists, and each search dialog reads and writes one
 * of those lists. Button events reach actionPerformed, which sends each command to addRule, save,
 * cancel or a search dialog. addRule moves the panel's contents into the table model. delete flags
 * a rule and keeps it aside, so save can send it with the live rules when it inserts or updates
 * the whole expression.
 */
package com.brivonix.giga.gui.menu.config.filter.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.config.filter.FilterPanel;
import com.brivonix.giga.gui.table.model.RuleListTableModel;
import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.FilterUtil;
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
import javax.swing.SwingUtilities;

public class FilterPanelControl implements ICrudForm, ActionListener, ItemListener {

	private FilterPanel _form = null;
	/**
	 * Expression being edited, set by setFields; while its id is null save sends INSERT, otherwise
	 * UPDATE.
	 */
	private Expression _vo;

	/**
	 * Rule loaded into the panel by edit; while non-null, addRule replaces this row instead of
	 * adding one, and the add button reads as save.
	 */
	private Rule _editVo;

	/**
	 * Each selection list is created on first use by its getter; setters store the list they are
	 * given, not a copy, so after setRuleFields these refer to the rule's own lists.
	 */
	private List<User> _selectedUsers = null;
	private List<Group> _selectedGroups = null;
	private List<Vehicle> _selectedVehicles = null;
	private List<Doors> _selectedDoors = null;
	private List<LogType> _selectedLogTypes = null;
	private List<LogSeverityEnum> _selectedSeverities = null;

	/**
	 * Rules deleted from the table and flagged remove; save appends them to the rules it sends,
	 * and they are cleared by cleanFields and after a successful save.
	 */
	private List<Rule> _listRemoved = null;

	public FilterPanelControl(FilterPanel filterPanel) {
		_form = filterPanel;
	}

	/**
	 * Sets only the fields that depend on the operator: a name built from the operator name, the
	 * operator id and the email filter type; rules are left as they are, and a null argument gets
	 * a new Expression.
	 */
	public Expression fillVO(Expression vo) {

		if (vo == null)
			vo = new Expression();

		vo.setName(ClientSession.getOperator().getName() + "-EMAIL FILTER");
		int type = FilterUtil.TYPE_EMAIL_FILTER; // 0 IS EMAIL EXPRESSIONS

		Number operatorId = ClientSession.getOperator().getOperatorId();
		vo.setOperatorId(operatorId);

		vo.setType(type);

		return vo;
	}

	/**
	 * Copies the panel into the rule; each selection list is copied into a new ArrayList, so
	 * clearing the selection lists afterwards in cleanRuleFields leaves the rule's lists intact.
	 */
	private Rule fillRuleVO(Rule vo) {
		if (vo == null)
			vo = new Rule();

		vo.setName(_form.getFieldRuleName().getText());

		vo.setUsers(new ArrayList<User>(getSelectedUsers()));
		vo.setGroups(new ArrayList<Group>(getSelectedGroups()));
		vo.setVehicles(new ArrayList<Vehicle>(getSelectedVehicles()));
		vo.setDoors(new ArrayList<Doors>(getSelectedDoors()));

		vo.setLogTypes(new ArrayList<LogType>(getSelectedLogTypes()));
		vo.setSeverities(new ArrayList<LogSeverityEnum>(getSelectedSeverities()));

		// The three flags become false only when unset, so an edited rule keeps the values it
		// already had.
		if (vo.getEmailEnabled() == null)
			vo.setEmailEnabled(false);

		if (vo.getRuleEnabled() == null)
			vo.setRuleEnabled(false);

		if (vo.getSigmaEnabled() == null)
			vo.setSigmaEnabled(false);

		// The way is stored as the combo's selected index, not as its label.
		vo.setWay(_form.getComboWay().getSelectedIndex());

		return vo;
	}

	/**
	 * A null argument gives a fresh Expression and leaves the form as it is; otherwise the name
	 * and rules are shown, with null rules shown as an empty table.
	 */
	@Override
	public void setFields(Object obj) {

		Expression expression = (Expression) obj;
		_vo = expression;
		if (_vo == null) {
			_vo = new Expression();
		} else {
			_form.getFieldFilterName().setText(_vo.getName());
			_form.getRuleListTable().setList(_vo.getRules() != null ? _vo.getRules() : new ArrayList<Rule>());
		}
	}

	/**
	 * Expects the rule's lists and way to be non-null, since size() and intValue() are called on
	 * them directly.
	 */
	public void setRuleFields(Rule rule) {
		Rule r = rule;
		_form.getFieldRuleName().setText(r.getName());
		// Each non-empty list selects its radio button, checked in the order users, groups,
		// vehicles.
		if (rule.getUsers().size() > 0) {
			_form.getRadioUsers().setSelected(true);
		}
		if (rule.getGroups().size() > 0) {
			_form.getRadioGroups().setSelected(true);
		}
		if (rule.getVehicles().size() > 0) {
			_form.getRadioVehicles().setSelected(true);
		}

		// These store the rule's own lists as the current selections, without copying.
		setSelectedUsers(rule.getUsers());
		setSelectedGroups(rule.getGroups());
		setSelectedVehicles(rule.getVehicles());
		setSelectedDoors(rule.getDoors());

		setSelectedLogTypes(rule.getLogTypes());
		setSelectedSeverities(rule.getSeverities());

		_form.getComboWay().setSelectedIndex(rule.getWay().intValue());

		// Each list is shown joined by ';' on one property, e.g. two users named A and B show as
		// "A;B"; vehicles use their number plate.
		_form.getFieldUser().setText(ListUtil.listToString(getSelectedUsers(), User.class, "name", ';'));
		_form.getFieldGroup().setText(ListUtil.listToString(getSelectedGroups(), Group.class, "name", ';'));
		_form.getFieldVehicle().setText(ListUtil.listToString(getSelectedVehicles(), Vehicle.class, "numberPlate", ';'));
		_form.getFieldDoor().setText(ListUtil.listToString(getSelectedDoors(), Doors.class, "name", ';'));

		_form.getFieldType().setText(
				ListUtil.listToString(getSelectedLogTypes(), LogType.class, "name", ';', BundleUtil.getLogBundle()));

		_form.getFieldSeverity()
				.setText(ListUtil.listToString(getSelectedSeverities(), LogSeverityEnum.class, "label", ';', true));

	}

	/**
	 * Asks the server for the expressions matching this operator id and the email type, then shows
	 * the result through setFields.
	 */
	public void loadData() {

		/** Consultando todas as regras */
		int type = FilterUtil.TYPE_EMAIL_FILTER; // 0 IS EMAIL EXPRESSIONS

		Expression expression = new Expression();
		Number operatorId = ClientSession.getOperator().getOperatorId();
		expression.setOperatorId(operatorId);
		expression.setType(type);

		int command = CommandsConstant.RETRIEVE;

		Package response = SocketDispatcher.request(expression, command);

		CommonGuiUtil.processResponse(response, "ipass.label.expression", false);

		if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
			@SuppressWarnings("unchecked")
			List<Expression> expressions = (List<Expression>) response.getObject();

			// Only the first returned expression is shown; an empty result gives a blank one, with
			// no rules.
			if (expressions.size() > 0) {
				setFields(expressions.get(0));
			} else {
				setFields(new Expression());
			}
		} else {
			setFields(new Expression());
		}
	}

	/**
	 * Performs no checks and returns true, so in save the only gate is the prompt about unadded
	 * rule fields.
	 */
	private boolean checkFields() {
		boolean isValidFields = true;

		return isValidFields;
	}

	/**
	 * The rule name is checked first; only when it is filled must at least one other field or a
	 * non-zero way be set, else an error dialog is shown.
	 */
	private boolean checkRuleFields() {
		Object[] fields = { _form.getFieldRuleName() };
		boolean isValidFields = false;

		isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields);

		if (isValidFields) {
			if (!checkEmptyFields(_form.getPanelRule())) {
				isValidFields = false;
				DialogGigaUtil.alertError(_form, BundleUtil.getMsg("ipass.old.events.rules.fields.required"));
			}
		}
		return isValidFields;
	}

	/**
	 * Puts the panel in edit mode: the rule is kept in _editVo, the button reads save, and its
	 * values fill the panel.
	 */
	public void edit(Rule rule) {
		_editVo = rule;
		setTextButtonAdd(true);
		setRuleFields(_editVo);
	}

	/**
	 * The add label is set first and replaced with the save label only in edit mode.
	 */
	private void setTextButtonAdd(boolean edit) {
		_form.getBtnAdd().setText(BundleUtil.getString("ipass.filter.button.add"));
		if (edit) {
			_form.getBtnAdd().setText(BundleUtil.getString("ipass.filter.button.save"));
		}
	}

	/**
	 * Asks for confirmation; the rule is added to the removed list only when the table model
	 * reports it deleted, so a rule not in the table is not sent for removal.
	 */
	public void delete(Rule vo) {

		if (DialogGigaUtil.confirm("ipass.filter.remove.rule") == JOptionPane.OK_OPTION) {
			vo.setRemove(true);

			if (_form.getRuleListTable().getTableModel().delete(vo)) {
				getListRemoved().add(vo);
			}
		}
	}

	/**
	 * Returns false without changes when checkRuleFields fails; otherwise the rule is added to the
	 * table and the panel goes back to add mode.
	 */
	public boolean addRule() {

		if (checkRuleFields()) {

			RuleListTableModel tableModel = (RuleListTableModel) _form.getRuleListTable().getTableModel();

			Rule rule = new Rule();

			if (_editVo != null) {
				// The clone keeps the edited rule's id and flags, while the old row is taken out
				// of the table; if clone throws, the blank Rule created above is filled instead.
				try {
					rule = (Rule) _editVo.clone();
				} catch (CloneNotSupportedException e) {
					Log.LOGGER.debug("Exception: " + e.getMessage(), e);
					e.printStackTrace();
				}
				tableModel.delete(_editVo);
			} else {
				// New rules start with email enabled; fillRuleVO then sets the other unset flags
				// to false.
				rule.setEmailEnabled(true);
			}

			rule = fillRuleVO(rule);
			rule.setRemove(false);

			// Check column selections are cleared before the row is added.
			cleanCheckColumns();

			tableModel.addVo(rule);
			cleanRuleFields();
			setTextButtonAdd(false);
			_editVo = null;

			return true;
		}

		return false;
	}

	/**
	 * The "check" column is used without a null test, while the "sigma" column is cleared only
	 * when the table has one.
	 */
	private void cleanCheckColumns() {
		_form.getRuleListTable().getCheckColumn("check").cleanCheckboxObject();
		CheckColumn sigmaColumn = _form.getRuleListTable().getCheckColumn("sigma");
		if (sigmaColumn != null) {
			sigmaColumn.cleanCheckboxObject();
		}
	}

	/**
	 * Clears the panel's fields and empties the selection lists in place, so any list shared with
	 * a rule by setRuleFields is emptied too; the radio returns to users and the rule name loses
	 * its error mark and takes focus.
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
		// Unlike cleanRuleFields, this also empties the rule table and the removed rules.
		_form.getRuleListTable().getTableModel().setList(new ArrayList<>());
		getListRemoved().clear();
		cleanCheckColumns();
	}

	/**
	 * Nothing is discarded unless the user confirms; closeDialog then resets and disposes the
	 * dialog.
	 */
	public void cancel() {

		int resp = DialogGigaUtil.confirm("ipass.expression.without.add");
		if (resp == JOptionPane.OK_OPTION) {
			closeDialog();
		}

	}

	/**
	 * Edit state is dropped before cleanFields, so the dialog opens next time in add mode with
	 * empty tables.
	 */
	private void closeDialog() {
		_editVo = null;
		setTextButtonAdd(false);
		cleanFields();
		_form.getDialog().dispose();
	}

	/**
	 * If the rule panel still holds unadded values, the same confirmation as cancel is asked
	 * first, because those values are not part of what is saved.
	 */
	public void save() {

		boolean save = false;
		if (checkFields()) {

			if (!ValidatorCommonUtil.checkEmptyFields(_form.getPanelRule())) {

				int resp = DialogGigaUtil.confirm("ipass.expression.without.add");
				if (resp == JOptionPane.OK_OPTION) {

					save = true;
				}
			} else {
				save = true;
			}

			if (save) {

				// Shows a wait cursor during the blocking request; it is reset below whether or
				// not anything was sent.
				_form.getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				_vo = fillVO(_vo);

				// The rules sent are the table rows followed by the rules flagged removed, so the
				// server receives deletions in the same list as live rules.
				List<Rule> list = (List) _form.getRuleListTable().getList();
				_vo.setRules(new ArrayList<Rule>());
				_vo.getRules().addAll(list);
				_vo.getRules().addAll(getListRemoved());

				Package response = null;

				/** Finding validation if is insert or update **/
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

					/** Creating success response message **/
					String msg = BundleUtil.getMsg("ipass.filter.create.success");
					// The update message is chosen when the expression had an id by this point.
					if (_vo.getId() != null) {
						msg = BundleUtil.getMsg("ipass.filter.update.success");
					}
					DialogGigaUtil.alertSuccess(msg);

					cleanFields();

				} else if (isCorrect) {
					Log.LOGGER.error("Error package arrived");
				}
				_form.getDialog().setCursor(Cursor.getDefaultCursor());
				// The dialog closes only when the server accepted the save.
				if (isCorrect) {
					getListRemoved().clear();
					closeDialog();
				}

			}
			_form.getDialog().setCursor(Cursor.getDefaultCursor());
		}

	}

	/**
	 * Method that checks if any fields is not empty (EXCLUDING RULE NAME FIELD)
	 * 
	 * @param panel
	 * @return true -> if any field is not empty (IGNORING RULE NAME FIELD)<br>
	 *         false -> if all fields is empty (IGNORING RULE NAME FIELD)
	 */
	public boolean checkEmptyFields(JPanel panel) {

		// Example: every unnamed text field empty but way at index 1 gives true; everything empty
		// with way 0 gives false.
		boolean allRight = false;
		for (Component comp : panel.getComponents()) {
			if (comp instanceof JTextField) {
				JTextField jTextField = (JTextField) comp;

				/** Validar se não tem nenhum campo preenchido */
				if (jTextField.getName() == null && !jTextField.getText().isEmpty()) {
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

	/**
	 * Seeds the dialog with the current users and closes the progress bar that actionPerformed
	 * opened before the dialog is shown.
	 */
	public void openUserSearchDialog() {
		_form.getUserSearchDialog().setSeletedList(getSelectedUsers());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getUserSearchDialog().setVisible(true);
		// The selection is replaced only when the dialog reports it was saved; the text is
		// refreshed either way.
		if (_form.getUserSearchDialog().isSaved()) {
			setSelectedUsers((ArrayList) _form.getUserSearchDialog().getList());
		}
		_form.getFieldUser().setText(ListUtil.listToString(getSelectedUsers(), User.class, "name", ';'));
	}

	/**
	 * Same steps as openUserSearchDialog for groups, which are read back with retriveList.
	 */
	public void openGroupsSearchDialog() {
		_form.getGroupSearchDialog().setSeletedList(getSelectedGroups());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getGroupSearchDialog().setVisible(true);
		if (_form.getGroupSearchDialog().isSaved()) {
			setSelectedGroups((ArrayList) _form.getGroupSearchDialog().retriveList());
		}
		_form.getFieldGroup().setText(ListUtil.listToString(getSelectedGroups(), Group.class, "name", ';'));
	}

	/**
	 * Same steps as openUserSearchDialog for vehicles, shown by number plate.
	 */
	public void openVehiclesSearchDialog() {
		_form.getVehicleSearchDialog().setSeletedList(getSelectedVehicles());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getVehicleSearchDialog().setVisible(true);
		if (_form.getVehicleSearchDialog().isSaved()) {
			setSelectedVehicles((ArrayList) _form.getVehicleSearchDialog().getList());
		}
		_form.getFieldVehicle().setText(ListUtil.listToString(getSelectedVehicles(), Vehicle.class, "numberPlate", ';'));
	}

	/**
	 * Same steps as openUserSearchDialog for doors, read back with retriveList.
	 */
	public void openDoorsSearchDialog() {
		_form.getDoorSearchDialog().setSeletedList(getSelectedDoors());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getDoorSearchDialog().setVisible(true);
		if (_form.getDoorSearchDialog().isSaved()) {
			setSelectedDoors((ArrayList) _form.getDoorSearchDialog().retriveList());
		}
		_form.getFieldDoor().setText(ListUtil.listToString(getSelectedDoors(), Doors.class, "name", ';'));
	}

	/**
	 * Same steps for log types, whose names are shown through the log bundle.
	 */
	public void openTypeSearchDialog() {
		_form.getTypeSearchDialog().setSeletedList(getSelectedLogTypes());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getTypeSearchDialog().setVisible(true);
		if (_form.getTypeSearchDialog().isSaved()) {
			setSelectedLogTypes((ArrayList) _form.getTypeSearchDialog().retriveList());
		}
		_form.getFieldType()
				.setText(ListUtil.listToString(getSelectedLogTypes(), LogType.class, "name", ';', BundleUtil.getLogBundle()));
	}

	/**
	 * Same steps for severities, shown by their label.
	 */
	public void openSeveritySearchDialog() {
		_form.getSeveritySearchDialog().setSeletedList(getSelectedSeverities());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getSeveritySearchDialog().setVisible(true);
		if (_form.getSeveritySearchDialog().isSaved()) {
			setSelectedSeverities((ArrayList) _form.getSeveritySearchDialog().retriveList());
		}
		_form.getFieldSeverity()
						.setText(ListUtil.listToString(getSelectedSeverities(), LogSeverityEnum.class, "label", ';', true));
	}

	/**
	 * Never returns null; a missing list is replaced by a new empty one that later calls share.
	 */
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

	/**
	 * Never returns null; the list is created on first use and reused afterwards.
	 */
	public List<Rule> getListRemoved() {
		if (_listRemoved == null) {
			_listRemoved = new ArrayList<Rule>();
		}
		return _listRemoved;
	}

	/**
	 * Labels in the order both, in, out; when the way combo uses them, index 0 is both, the value
	 * checkEmptyFields treats as no choice.
	 */
	public String[] getComboOptions() {
		String options[] = { BundleUtil.getString("ipass.controller.label.radio.both"),
				BundleUtil.getString("ipass.controller.label.radio.in"),
				BundleUtil.getString("ipass.controller.label.radio.out") };

		return options;
	}

	/**
	 * Events from anything other than a JButton are ignored, and an unknown action command does
	 * nothing.
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() instanceof JButton) {
			String actionCommand = ((JButton) e.getSource()).getActionCommand();

			if (actionCommand.equals("ADD_RULE")) {
				addRule();
			}

			if (actionCommand.equals("SAVE")) {
				save();
			}

			if (actionCommand.equals("CANCEL")) {
				cancel();
			}

			if (actionCommand.equals("SEARCH_USER")) {
				ProgressBarDialogControl.startProgressBarDialog(_form,
						BundleUtil.getString("ipass.menu.waiting.message"));

				// The dialog is opened in a later event, so this handler returns while the progress
				// bar is showing. The other search commands do the same.
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						openUserSearchDialog();
					}
				});
			}

			if (actionCommand.equals("SEARCH_GROUP")) {
				ProgressBarDialogControl.startProgressBarDialog(_form,
						BundleUtil.getString("ipass.menu.waiting.message"));

				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						openGroupsSearchDialog();
					}
				});
			}

			if (actionCommand.equals("SEARCH_VEHICLE")) {
				ProgressBarDialogControl.startProgressBarDialog(_form,
						BundleUtil.getString("ipass.menu.waiting.message"));

				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						openVehiclesSearchDialog();
					}
				});
			}

			if (actionCommand.equals("SEARCH_DOORS")) {
				ProgressBarDialogControl.startProgressBarDialog(_form,
						BundleUtil.getString("ipass.menu.waiting.message"));

				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						openDoorsSearchDialog();
					}
				});
			}

			if (actionCommand.equals("SEARCH_TYPE")) {
				ProgressBarDialogControl.startProgressBarDialog(_form,
						BundleUtil.getString("ipass.menu.waiting.message"));

				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						openTypeSearchDialog();
					}
				});
			}

			if (actionCommand.equals("SEARCH_SEVERITY")) {
				ProgressBarDialogControl.startProgressBarDialog(_form,
						BundleUtil.getString("ipass.menu.waiting.message"));

				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						openSeveritySearchDialog();
					}
				});
			}

		}
	}

	/**
	 * Any item event, whether a select or a deselect, resets users, groups and vehicles to new
	 * lists and blanks their text; doors, types and severities are kept.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Clean List
		setSelectedUsers(new ArrayList<User>());
		setSelectedGroups(new ArrayList<Group>());
		setSelectedVehicles(new ArrayList<Vehicle>());

		// Clean Labels
		_form.getFieldUser().setText("");
		_form.getFieldGroup().setText("");
		_form.getFieldVehicle().setText("");
	}
}
