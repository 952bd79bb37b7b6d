/*
 * Controls a dialog where the operator edits a single online monitoring filter, a list of rules,
 * and the monitoring display options. Button clicks come through actionPerformed. Search buttons
 * open picker dialogs that fill the selection lists. Add builds a Rule from those lists and the
 * form and puts it in the rule table. Save sends the display options and then the whole filter to
 * the server over SocketDispatcher, including rules deleted in the table. The selection lists, the
 * rule being edited and the removed rules are shared state; closeDialog resets all of them.
 */
package com.brivonix.giga.gui.menu.config.filter.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.config.filter.OMFilterPanel;
import com.brivonix.giga.gui.om.OnlineMonitoringPanel;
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
import javax.swing.SwingUtilities;

public class OMFilterPanelControl implements ICrudForm, ActionListener, ItemListener{
	private OMFilterPanel _form = null;
	private OnlineMonitoringPanel _onlineMonitoringPanel = null;
	/**
	 * Filter being edited. setFields assigns it, and save creates or fills it before sending.
	 */
	private Expression _vo;
	/**
	 * Rule loaded by edit. It stays null while adding a new rule, and addRule and closeDialog set
	 * it back to null.
	 */
	private Rule _editVo;
	private List<User> _selectedUsers = null;
	private List<Group> _selectedGroups = null;
	private List<Vehicle> _selectedVehicles = null;
	
	private List<Doors> _selectedDoors = null;
	private List<LogType> _selectedLogTypes = null;
	private List<LogSeverityEnum> _selectedSeverities = null;
	/**
	 * Rules deleted from the table since the last reset. save sends them with the rest, and
	 * cleanFields empties the list.
	 */
	private List<Rule> _listRemoved= null;
	
	public OMFilterPanelControl(OMFilterPanel form, JDialog dialog, OnlineMonitoringPanel onlineMonitoringPanel) {
		_form = form;
		_onlineMonitoringPanel = onlineMonitoringPanel;
		initialize();
	}
	
	private void initialize() {
		// Save and Cancel are the only buttons wired here. The other action commands handled in
		// actionPerformed depend on this class being registered as listener on their buttons
		// elsewhere.
		this._form.getPanelSaveCancelGiga().getButtonCancel().addActionListener(this);
		this._form.getPanelSaveCancelGiga().getButtonSave().addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e) { 
		// Only buttons are handled, and each branch tests the exact action command string.
		// Commands that match no branch are ignored.
		if(e.getSource() instanceof JButton) {
			JButton button = (JButton)e.getSource();
			String actionCommand = button.getActionCommand();
			// The display options are sent before save runs. They are stored even if the user then
			// declines the save confirmation or the filter save fails.
			if(actionCommand.equals("SAVE")) {
				handlerOMProperties();
				save();
			}
			if(actionCommand.equals("ADD_RULE")) {
				addRule();
			}
			if(actionCommand.equals("CANCEL")) {
				cancel();
			}
			if(actionCommand.equals("SEARCH_USER")) {
				ProgressBarDialogControl.startProgressBarDialog(this._form, BundleUtil.getString("ipass.menu.waiting.message"));
				// The search dialog is opened in a later event on the event thread. Each open
				// method closes the progress dialog before showing its own dialog.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						openUserSearchDialog();
					}
				});
			}
			if(actionCommand.equals("SEARCH_GROUP")) {
				ProgressBarDialogControl.startProgressBarDialog(this._form, BundleUtil.getString("ipass.menu.waiting.message"));
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						openGroupsSearchDialog();
					}
				});
			}
			if(actionCommand.equals("SEARCH_VEHICLE")) {
				ProgressBarDialogControl.startProgressBarDialog(this._form, BundleUtil.getString("ipass.menu.waiting.message"));
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						openVehiclesSearchDialog();
					}
				});
			}
			if(actionCommand.equals("SEARCH_DOORS")) {
				ProgressBarDialogControl.startProgressBarDialog(_form, BundleUtil.getString("ipass.menu.waiting.message"));
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						openDoorsSearchDialog();
					}
				});
			}
			if(actionCommand.equals("SEARCH_TYPE")) {
				ProgressBarDialogControl.startProgressBarDialog(_form, BundleUtil.getString("ipass.menu.waiting.message"));
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						openTypeSearchDialog();
					}
				});
			}
			if(actionCommand.equals("SEARCH_SEVERITY")) {
				ProgressBarDialogControl.startProgressBarDialog(_form, BundleUtil.getString("ipass.menu.waiting.message"));
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						openSeveritySearchDialog();
					}
				});
			}
		}	
	}
	
	/**
	 * Send a socket request to save a Online Monitoring Properties
	 */
	private void handlerOMProperties() {
		// 1 = create, 4 = update
		int command = CommandsConstant.INSERT;
		// True once there is something to send: an existing record, or an operator id for a new
		// one. With neither, nothing is sent.
		boolean sessionContainsClient = false;
		OnlineMonitoring onlineMonitoring = _form.getConfigPanel().getOmConfigPanelControl().getOnlineMonitoring();
		// A record that already has an id is updated. Otherwise a new record, tied to the
		// logged-in operator's id, is inserted.
		if(onlineMonitoring != null && onlineMonitoring.getOnlineMonitoring() != null) {
			command = CommandsConstant.UPDATE;
			sessionContainsClient = true;
		} else {
			if(ClientSession.getOperator().getOperatorId() != null) {
				if(onlineMonitoring == null) {
					onlineMonitoring = new OnlineMonitoring();
				}
				onlineMonitoring.setOperatorId(ClientSession.getOperator().getOperatorId().intValue());
				sessionContainsClient = true;
			}
		}
		if(sessionContainsClient) {
			onlineMonitoring.setRemove(_form.getConfigPanel().getCheckRemoveEvents().isSelected());
			onlineMonitoring.setSeverity(_form.getConfigPanel().getCheckOrderEventsForSeverity().isSelected());
			// The spinner's number is narrowed to int for the time before events are removed.
			onlineMonitoring.setTimeToRemoveEvent(_form.getConfigPanel().getSpinnerNumberModel().getNumber().intValue());
			Package response = SocketDispatcher.request(onlineMonitoring, command);
	        // On failure only a debug line is logged, and the record keeps whatever id it had.
	        if(response.getType() == TypeResponseEnum.SUCCESS) {
	        	Log.LOGGER.debug("Online monitoring was created or updated with success");
	        	// The id the server gave makes the next save an update of this row.
	        	onlineMonitoring.setOnlineMonitoring(((OnlineMonitoring) response.getObject()).getOnlineMonitoring());
	        } else {
	        	Log.LOGGER.debug("Online monitoring was created or updated with error");
	        }
	        // The monitoring panel is only refreshed while a monitoring session is active.
	        if(ClientSession.isMonitoring()) {
	        	_onlineMonitoringPanel.getOnlineMonitoringPanelControl().reloadOnlineMonitoringProperties(onlineMonitoring);
	    	}
		}
	}

	/**
	 * Gives the filter its name, the operator's id and the OM filter type, reusing vo or creating
	 * one when null. Example: operator name "North" gives "North-OM FILTER". Rules are not set
	 * here.
	 */
	public Expression fillVO(Expression vo) {
		if(vo == null) {
			vo = new Expression();
		}
		vo.setName(ClientSession.getOperator().getName()+"-OM FILTER");
		Number operatorId = ClientSession.getOperator().getOperatorId();
		vo.setOperatorId(operatorId);
		vo.setType(FilterUtil.TYPE_OM_FILTER);
		return vo;
	}
	
	/**
	 * Builds a rule from the form. Each selection list is copied into a new ArrayList, so the rule
	 * does not share lists with this control's selections, which cleanRuleFields later clears.
	 */
	private Rule fillRuleVO(Rule vo) {
		if(vo == null) {
			vo = new Rule();
		}
		vo.setName(_form.getFieldRuleName().getText());
		vo.setUsers(new ArrayList<User>(getSelectedUsers()));
		vo.setGroups(new ArrayList<Group>(getSelectedGroups()));
		vo.setVehicles(new ArrayList<Vehicle>(getSelectedVehicles()));
		vo.setDoors(new ArrayList<Doors>(getSelectedDoors()));
		vo.setLogTypes(new ArrayList<LogType>(getSelectedLogTypes()));
		vo.setSeverities(new ArrayList<LogSeverityEnum>(getSelectedSeverities()));
		// The three flags are only defaulted to false when unset, so an edited rule cloned in
		// addRule keeps its enabled, e-mail and sigma settings.
		if(vo.getEmailEnabled() == null) {
			vo.setEmailEnabled(false);
		}
		if(vo.getRuleEnabled() == null) {
			vo.setRuleEnabled(false);
		}
		if(vo.getSigmaEnabled() == null) {
			vo.setSigmaEnabled(false);
		}
		// The way is stored as the combo index: 0 both, 1 in, 2 out, matching the order in
		// getComboOptions.
		vo.setWay(_form.getComboWay().getSelectedIndex());
		return vo;
	}
	
	/**
	 * Set the fields in GUI
	 */
	public void setFields(Object obj) {
		// The cast throws ClassCastException for anything other than an Expression or null.
		Expression expression = ((Expression)obj);
		_vo = expression;
		// With null, a blank Expression is used and the name field and rule table keep their
		// current contents.
		if(_vo == null) {
			_vo = new Expression();
		} else {
			_form.getFieldFilterName().setText(_vo.getName());
			// A filter without rules shows an empty table instead of passing null to it.
			_form.getRuleListTable().setList(_vo.getRules() != null ? _vo.getRules() : new ArrayList<Rule>());
		}
	}
	
	/**
	 * Set the rule fields in GUI
	 */
	public void setRuleFields(Rule rule) {
		Rule r = rule;
		// The rule's user, group, vehicle, door, type and severity lists and its way must be
		// non-null, otherwise this method throws NullPointerException.
		_form.getFieldRuleName().setText(r.getName());
		// A radio button is selected for each non-empty list among users, groups and vehicles, in
		// that order.
		if(rule.getUsers().size() > 0) {
			_form.getRadioUsers().setSelected(true);
		}
		if(rule.getGroups().size() > 0) {
			_form.getRadioGroups().setSelected(true);
		}
		if(rule.getVehicles().size() > 0) {
			_form.getRadioVehicles().setSelected(true);
		}
		// The setters keep the rule's own lists, not copies, so later changes to the selections
		// act on those list objects.
		setSelectedUsers(rule.getUsers());
		setSelectedGroups(rule.getGroups());
		setSelectedVehicles(rule.getVehicles());
		setSelectedDoors(rule.getDoors());
		setSelectedLogTypes(rule.getLogTypes());
		setSelectedSeverities(rule.getSeverities());
		// The stored way becomes the combo index directly, so it must be 0, 1 or 2.
		_form.getComboWay().setSelectedIndex(rule.getWay().intValue());

		// Each text field shows the selected items joined with ';', using the named property of
		// each item. Types are read through the log bundle, and severities use their label.
		_form.getFieldUser().setText(ListUtil.listToString(getSelectedUsers(), User.class, "name", ';'));
		_form.getFieldGroup().setText(ListUtil.listToString(getSelectedGroups(), Group.class, "name", ';'));
		_form.getFieldVehicle().setText(ListUtil.listToString(getSelectedVehicles(), Vehicle.class, "numberPlate", ';'));	
		_form.getFieldDoor().setText(ListUtil.listToString(getSelectedDoors(), Doors.class, "name", ';'));	
		_form.getFieldType().setText(ListUtil.listToString(getSelectedLogTypes(), LogType.class, "name", ';', BundleUtil.getLogBundle()));	
		_form.getFieldSeverity().setText(ListUtil.listToString(getSelectedSeverities(), LogSeverityEnum.class, "label", ';', true));	

	}
	
	/**
	 * Load the operator's filter expression from the server
	 */
	public void loadData() {
		// The request is keyed by the operator's id and the OM filter type.
		Expression expression = new Expression();
		Number operatorId = ClientSession.getOperator().getOperatorId();
		expression.setOperatorId(operatorId);
		expression.setType(FilterUtil.TYPE_OM_FILTER);
		Package response = SocketDispatcher.request(expression, CommandsConstant.RETRIEVE);
		// processResponse is called with false as its last argument before the type check. The
		// result is still read only on SUCCESS.
		CommonGuiUtil.processResponse(response, "ipass.label.expression", false);
		if(response.getType().equals(TypeResponseEnum.SUCCESS)) {
			// An unchecked cast: on success the server is expected to reply with a list of
			// Expression.
			List<Expression> expressions = (List<Expression>)response.getObject();
			// Only the first expression returned is used. An empty result gives a blank filter,
			// with no rules.
			if(expressions.size() > 0) {
				setFields(expressions.get(0));
			} else {
				setFields(new Expression());
			}
		} else {
			// On failure the rule table is emptied and a blank filter is used, so a save
			// afterwards inserts a new one.
			_form.getRuleListTable().setList(new ArrayList());
			setFields(new Expression());
		}
	}
	
	/**
	 * Check if all required fields are filled
	 */
	private boolean checkFields() {
		return true;
	}
	
	/**
	 * Check if all required rule fields are filled
	 */
	private boolean checkRuleFields() {
		// The rule name is the only field checked for being filled in.
		Object[] fields = {
			_form.getFieldRuleName()
		};
		boolean isValidFields = false;
		isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields);
		// The name alone is not enough: checkEmptyFields must also find at least one criterion.
		// The error alert only appears when the name passed, so both problems are never reported
		// together.
		if(isValidFields && !checkEmptyFields(_form.getPanelRule())) {
			isValidFields = false;
			DialogGigaUtil.alertError(_form, BundleUtil.getMsg("ipass.old.events.rules.fields.required"));
		}
		return isValidFields;
	}
	
	/**
	 * Loads the given rule into the form for editing
	 */
	public void edit(Rule rule) {
		// The rule stays in the table until addRule replaces it. Cancelling the edit by closing
		// the dialog leaves it untouched.
		_editVo = rule;
		setTextButtonAdd(true);
		setRuleFields(_editVo);
	}
	
	/**
	 * Sets the button add text change to ipass.filter.button.save if filter was selected
	 * for edition.
	 * @param edit
	 */
	private void setTextButtonAdd(boolean edit) {
		// The label is always reset to "add" first, so false alone restores it.
		_form.getBtnAdd().setText(BundleUtil.getString("ipass.filter.button.add"));
		if(edit) {
			_form.getBtnAdd().setText(BundleUtil.getString("ipass.filter.button.save"));
		}
	}
	
	/**
	 * Listener for row removing
	 * @param vo
	 */
	public void delete(Rule vo) {
		// Nothing changes unless the user answers yes.
		int confirm = DialogGigaUtil.confirm("ipass.filter.remove.rule");
		if(confirm == JOptionPane.YES_OPTION) {
			// The flag is set before removal, so the rule kept in the removed list carries
			// remove=true when save sends it.
			vo.setRemove(true);
			// The rule is only tracked for removal when the table actually deleted it. The check
			// column's stored checkbox state is cleared after each deletion.
			if(_form.getRuleListTable().getTableModel().delete(vo)) {
				_form.getRuleListTable().getCheckColumn("check").cleanCheckboxObject();
				this.getListRemoved().add(vo);
			}
		}
	}
	
	/**
	 * Add the rule to the table, replacing the one being edited
	 */
	public boolean addRule() {
		if(checkRuleFields()) {
			RuleListTableModel tableModel = (RuleListTableModel)_form.getRuleListTable().getTableModel();
			Rule rule = new Rule();
			// When editing, the clone keeps the edited rule's other fields, such as its flags, and
			// the old row is removed so the table does not show both.
			if(_editVo != null) {
				try {
					rule = (Rule)_editVo.clone();
				} catch (CloneNotSupportedException e) {
					Log.LOGGER.debug("Exception: "+e.getMessage(), e);
					e.printStackTrace();
				}
				tableModel.delete(_editVo);
			} else {
				// A new rule starts enabled. fillRuleVO leaves this value in place.
				rule.setRuleEnabled(true);
			}
			rule = fillRuleVO(rule);
			// Resetting remove ensures a rule put back into the table is never sent as a deletion.
			rule.setRemove(false);
			_form.getRuleListTable().getCheckColumn("check").cleanCheckboxObject();
			tableModel.addVo(rule);
			// After adding, the form goes back to add mode: button label, rule fields and edit
			// reference are all reset.
			setTextButtonAdd(false);
			cleanRuleFields();
			_editVo = null;
			return true;
		}
		return false;
	}
	
	/**
	 * Clean rules fields
	 */
	public void cleanRuleFields() {
		// The lists are cleared in place. This empties whichever list objects the setters last
		// stored, including lists taken from a rule by setRuleFields.
		ValidatorCommonUtil.cleanFields(_form.getPanelRule());
		getSelectedUsers().clear();
		getSelectedGroups().clear();
		getSelectedVehicles().clear();
		getSelectedDoors().clear();
		getSelectedLogTypes().clear();
		getSelectedSeverities().clear();
		_form.getRadioGroups().setSelected(false);
		_form.getRadioVehicles().setSelected(false);
		// Users is the default radio choice after a reset.
		_form.getRadioUsers().setSelected(true);
		// Clears any error mark on the rule name and puts the cursor there for the next rule.
		_form.getFieldRuleName().hasError(false);
		_form.getFieldRuleName().grabFocus();
	}
	
	/**
	 * GUI - Clean all fields
	 */
	public void cleanFields() {
		cleanRuleFields();
		// Also empties the table and the removed-rule list, so reopening the dialog starts from
		// nothing until loadData or setFields runs.
		_form.getRuleListTable().getTableModel().setList(new ArrayList());
		getListRemoved().clear();
		_form.getRuleListTable().getCheckColumn("check").cleanCheckboxObject();
	}
	
	/**
	 * GUI - cancel action for form
	 */
	public void cancel() {
		// Closing resets every field and the removed-rule list, so changes not yet saved are lost.
		int resp = DialogGigaUtil.confirm("ipass.expression.without.add");
		if(resp == JOptionPane.YES_OPTION) {
			closeDialog();
		}
	}
	
	/**
	 * GUI - save control
	 */
	public void save() {
		boolean save = false;
		if(checkFields()) {
			// Depending on ValidatorCommonUtil's check of the rule panel, the user is asked to
			// confirm first. Declining keeps the dialog open and its state as it was.
			if(!ValidatorCommonUtil.checkEmptyFields(_form.getPanelRule())) {
				int resp = DialogGigaUtil.confirm("ipass.expression.without.add");
				if(resp == JOptionPane.YES_OPTION) {
					save = true;
				}
			} else {
				save = true;
			}
			if(save) {
				// The wait cursor is set on the dialog for the duration of the request.
				_form.getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				_vo = fillVO(_vo);
				// Raw cast of the table's list. The rules are copied into a fresh list so the
				// table's own list is not modified by the additions below.
				List<Rule> list = (List)_form.getRuleListTable().getList();
				_vo.setRules(new ArrayList<Rule>());
				_vo.getRules().addAll(list);
				// Removed rules go after the table's rules and carry remove=true, so one request
				// both stores the live rules and lets the server delete the removed ones. The list
				// is cleared when the dialog closes, so a failed save sends them again.
				_vo.getRules().addAll(getListRemoved());
				Package response = null;
				// 1 = create, 4 = update
				if(_vo.getId() == null) {
					response = SocketDispatcher.request(_vo, CommandsConstant.INSERT);
					Log.LOGGER.debug("Client: Adding Expression");
				} else {
					response = SocketDispatcher.request(_vo, CommandsConstant.UPDATE);
					Log.LOGGER.debug("Client: Updating Expression");
				}
				
				boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.expression", false);
				Log.LOGGER.debug("Client: "+isCorrect);
				// The reply must carry an Expression. Rules marked remove are filtered out of it
				// before it is handed on, so the monitoring panel only gets live rules.
				if(isCorrect && response.getObject() instanceof Expression) {
					Expression expression = ((Expression)response.getObject());
					if(expression != null && expression.getRules() != null) {
						ArrayList<Rule> rules = (ArrayList)expression.getRules();
						ArrayList<Rule> temp = new ArrayList();
						for(Rule rule : rules) {
							if(!rule.isRemove()) {
								temp.add(rule);
							}
						}
						expression.setRules(temp);
					}
					String msg = BundleUtil.getMsg("ipass.filter.create.success");
					// The create message is used when the sent filter had no id, and the update
					// message otherwise.
					if(_vo.getId() != null) {
						msg = BundleUtil.getMsg("ipass.filter.update.success");
					}
					DialogGigaUtil.alertSuccess(msg);
					// The monitoring panel receives the filter returned by the server, not _vo.
					_onlineMonitoringPanel.getOnlineMonitoringPanelControl().loadExpression(expression);
					_form.getDialog().setCursor(Cursor.getDefaultCursor());
					closeDialog();
				} else if(isCorrect) {
					Log.LOGGER.error("Error package arrived");
				}
			}
			// Runs on every path that passes the checkFields test, including a declined
			// confirmation.
			_form.getDialog().setCursor(Cursor.getDefaultCursor());
		}
	}
	
	/**
	 * Close dialog and clean the fields
	 */
	private void closeDialog() {
		// Resets edit mode before cleaning the fields, so the next opening starts in add mode.
		_editVo = null;
		setTextButtonAdd(false);
		cleanFields();
		// Disposing is skipped when the form has no dialog. The fields are still cleaned.
		if(_form.getDialog() != null) {
			_form.getDialog().dispose();
		}
	}
	
	/**
	 * Check whether any unnamed text field in the panel is filled or a way other than the first is selected
	 * @param panel
	 */
	public boolean checkEmptyFields(JPanel panel) {
		// Returns true when any unnamed text field directly in the panel has text, or when the way
		// combo is not at index 0. Named fields and fields nested in child panels are not
		// examined. Example: all fields empty but way "in" (index 1) gives true. All fields empty
		// and way "both" (index 0) gives false.
		boolean allRight = false;
		for(Component comp : panel.getComponents()) {
			if(comp instanceof JTextField) {
				JTextField jTextField = (JTextField)comp;
				if(jTextField.getName() == null && !jTextField.getText().isEmpty()) {
					allRight = true;
					break;
				}
			}
		}
		
		if(!allRight && _form.getComboWay().getSelectedIndex() != 0) {
			allRight = true;
		}
		return allRight;
	}

	public void openUserSearchDialog() {
		// The current selection is handed to the picker so it opens with those items chosen. The
		// progress dialog started by actionPerformed is closed just before the picker is shown.
		_form.getUserSearchDialog().setSeletedList(getSelectedUsers());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getUserSearchDialog().setVisible(true);
		// The selection is only replaced when the picker reports it was saved. Either way the text
		// field is rebuilt from the current selection afterwards.
		if(_form.getUserSearchDialog().isSaved()) {
			setSelectedUsers((ArrayList<User>)_form.getUserSearchDialog().getList());
		}
		_form.getFieldUser().setText(ListUtil.listToString(getSelectedUsers(), User.class, "name", ';'));	
	}
	
	public void openGroupsSearchDialog() {
		// Same flow as the user picker. This picker's result is read with retriveList.
		_form.getGroupSearchDialog().setSeletedList(getSelectedGroups());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getGroupSearchDialog().setVisible(true);
		if(_form.getGroupSearchDialog().isSaved()) {
			setSelectedGroups((ArrayList<Group>)_form.getGroupSearchDialog().retriveList());
		}
		_form.getFieldGroup().setText(ListUtil.listToString(getSelectedGroups(), Group.class, "name", ';'));	
	}
	
	public void openVehiclesSearchDialog() {
		// Vehicles are listed in the field by number plate rather than by name.
		_form.getVehicleSearchDialog().setSeletedList(getSelectedVehicles());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getVehicleSearchDialog().setVisible(true);
		if(_form.getVehicleSearchDialog().isSaved()) {
			setSelectedVehicles((ArrayList<Vehicle>)_form.getVehicleSearchDialog().getList());
		}
		_form.getFieldVehicle().setText(ListUtil.listToString(getSelectedVehicles(), Vehicle.class, "numberPlate", ';'));
	}

	public void openDoorsSearchDialog() {
		// Same picker flow for doors. The field shows door names.
		_form.getDoorSearchDialog().setSeletedList(getSelectedDoors());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getDoorSearchDialog().setVisible(true);
		if(_form.getDoorSearchDialog().isSaved()) {
			setSelectedDoors((ArrayList<Doors>)_form.getDoorSearchDialog().retriveList());
		}
		_form.getFieldDoor().setText(ListUtil.listToString(getSelectedDoors(), Doors.class, "name", ';'));	
	}
	
	public void openTypeSearchDialog() {
		// Type names are resolved through the log bundle when they are written into the field.
		_form.getTypeSearchDialog().setSeletedList(getSelectedLogTypes());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getTypeSearchDialog().setVisible(true);
		if(_form.getTypeSearchDialog().isSaved()) {
			setSelectedLogTypes((ArrayList<LogType>)_form.getTypeSearchDialog().retriveList());
		}
		_form.getFieldType().setText(ListUtil.listToString(getSelectedLogTypes(), LogType.class, "name", ';', BundleUtil.getLogBundle()));	
	}
	
	public void openSeveritySearchDialog() {
		// Severities are shown by their label, with the extra true argument passed to
		// listToString.
		_form.getSeveritySearchDialog().setSeletedList(getSelectedSeverities());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getSeveritySearchDialog().setVisible(true);
		if(_form.getSeveritySearchDialog().isSaved()) {
			setSelectedSeverities((ArrayList<LogSeverityEnum>)_form.getSeveritySearchDialog().retriveList());
		}
		_form.getFieldSeverity().setText(ListUtil.listToString(getSelectedSeverities(), LogSeverityEnum.class, "label", ';', true));	
	}
	
	/**
	 * Each selection getter creates an empty list on first use, so callers never get null from it.
	 */
	public List<User> getSelectedUsers() {
		if(_selectedUsers == null) {
			_selectedUsers = new ArrayList<User>();
		}
		return _selectedUsers;
	}
	
	/**
	 * 
	 * @param selectedUsers
	 */
	public void setSelectedUsers(List<User> selectedUsers) {
		// Keeps the given list itself. A null argument is replaced by a new empty list on the next
		// get.
		_selectedUsers = selectedUsers;
	}
	
	public List<Group> getSelectedGroups() {
		if(_selectedGroups == null) {
			_selectedGroups = new ArrayList<Group>();
		}
		return _selectedGroups;
	}
	
	/**
	 * 
	 * @param selectedGroups
	 */
	public void setSelectedGroups(List<Group> selectedGroups) {
		_selectedGroups = selectedGroups;
	}
	
	public List<Vehicle> getSelectedVehicles() {
		if(_selectedVehicles == null) {
			_selectedVehicles = new ArrayList<Vehicle>();
		}
		return _selectedVehicles;
	}
	
	/**
	 * 
	 * @param selectedVehicles
	 */
	public void setSelectedVehicles(List<Vehicle> selectedVehicles) {
		_selectedVehicles = selectedVehicles;
	}

	/**
	 * @return the _selectedDoors
	 */
	public List<Doors> getSelectedDoors() {
		if(_selectedDoors == null) {
			_selectedDoors = new ArrayList<Doors>();
		}
		return _selectedDoors;
	}

	/**
	 * @param selectedDoors the _selectedDoors to set
	 */
	public void setSelectedDoors(List<Doors> selectedDoors) {
		this._selectedDoors = selectedDoors;
	}

	/**
	 * @return the _selectedLogTypes
	 */
	public List<LogType> getSelectedLogTypes() {
		if(_selectedLogTypes == null) {
			_selectedLogTypes = new ArrayList<LogType>();
		}
		return _selectedLogTypes;
	}

	/**
	 * @param selectedLogTypes the _selectedLogTypes to set
	 */
	public void setSelectedLogTypes(List<LogType> selectedLogTypes) {
		this._selectedLogTypes = selectedLogTypes;
	}

	public List<LogSeverityEnum> getSelectedSeverities() {
		if(_selectedSeverities == null) {
			_selectedSeverities = new ArrayList<LogSeverityEnum>();
		}
		return _selectedSeverities;
	}

	/**
	 * 
	 * @param selectedSeverity
	 */
	public void setSelectedSeverities(List<LogSeverityEnum> selectedSeverity) {
		this._selectedSeverities = selectedSeverity;
	}

	/**
	 * Created on first use, emptied by cleanFields, and filled by delete.
	 */
	public List<Rule> getListRemoved() {
		if(_listRemoved == null) {
			_listRemoved = new ArrayList<Rule>();
		}
		return _listRemoved;
	}
	
	public String[] getComboOptions() {
		// The order fixes the way index used elsewhere: 0 both, 1 in, 2 out. checkEmptyFields
		// treats index 0 as no choice.
		String[] options = new String[]{
			BundleUtil.getString("ipass.controller.label.radio.both"),
			BundleUtil.getString("ipass.controller.label.radio.in"),
			BundleUtil.getString("ipass.controller.label.radio.out")
		};
		return options;
	}

	public void itemStateChanged(ItemEvent e) {
		// Any item event, whether selecting or deselecting, drops the user, group and vehicle
		// selections and their text. Doors, types and severities are kept.
		setSelectedUsers(new ArrayList<User>());
		setSelectedGroups(new ArrayList<Group>());
		setSelectedVehicles(new ArrayList<Vehicle>());
		_form.getFieldUser().setText("");
		_form.getFieldGroup().setText("");
		_form.getFieldVehicle().setText("");
	}
}
