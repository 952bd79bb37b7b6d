/*
 * Builds and runs a per-operator filter for past events: an Expression that holds a list of Rules,
 * each Rule made from the rule panel's name, date range, direction and six selection lists.
 * loadData fetches the operator's stored expression and setFields shows its rules in the table.
 * edit loads one rule into the panel, and addRule validates the panel, builds a Rule and puts it
 * in the table. delete keeps removed rules aside so that save can send them flagged. save inserts
 * or updates the expression, asks the server for matching LogMonitor entries by the returned
 * expression id, sorts them by log date and opens them in an OldEventsDialog.
 */
package com.brivonix.giga.gui.menu.access.history.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.access.history.OldEventsDialog;
import com.brivonix.giga.gui.menu.access.history.OldEventsFilterPanel;
import com.brivonix.giga.gui.table.model.RuleListTableModel;
import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.FilterUtil;
import com.brivonix.gigautil.util.ListUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Expression;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.LogMonitor;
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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class OldEventsFilterPanelControl implements ICrudForm,ActionListener,ItemListener {

	/**
	 * The panel whose widgets are read and written by every method here.
	 */
	private OldEventsFilterPanel _form = null;
	/**
	 * The expression being edited, set by setFields and completed by fillVO in save; a null id
	 * makes save send INSERT, otherwise UPDATE.
	 */
	private Expression _vo;
	/**
	 * Rule loaded by edit and still shown in the table; null while adding. addRule replaces that
	 * row and resets this to null.
	 */
	private Rule _editVo;

	/**
	 * The six selection lists are created lazily by their getters, so they are never null when
	 * read. Their setters may install a list handed over by a picker dialog or taken straight from
	 * a rule in setRuleFields.
	 */
	private List<User> _selectedUsers = null;
	private List<Group> _selectedGroups = null;
	private List<Vehicle> _selectedVehicles = null;
	private List<Doors> _selectedDoors = null;
	private List<LogType> _selectedLogTypes = null;
	private List<LogSeverityEnum> _selectedSeverities = null;
	/**
	 * Parsed once when the control is built; a non-numeric bundle value makes Integer.parseInt
	 * throw NumberFormatException, and the constructor fails with it.
	 */
	private final int MAX_NUMBER_OF_ROWS = Integer.parseInt(BundleUtil.getString("ipass.event.history.max.registers"));
	/**
	 * Rules deleted from the table since the last accepted save; save appends them to the request
	 * and clears the list only when the server accepts.
	 */
	private List<Rule> _listRemoved = null;

	public OldEventsFilterPanelControl(OldEventsFilterPanel oldEventsFilterPanel) {
		_form = oldEventsFilterPanel;
	}

	/**
	 * Creates an Expression when given null, then names it after the operator plus the "-OLD
	 * EVENT" suffix (operator "op1" gives "op1-OLD EVENT") and stamps the operator id and the
	 * old-events type. Rules are left untouched; save sets them afterwards.
	 */
	public Expression fillVO(Expression vo) {
		if (vo == null)
			vo = new Expression();

		vo.setName(ClientSession.getOperator().getName() + "-OLD EVENT");
		Number operatorId = ClientSession.getOperator().getOperatorId();
		vo.setOperatorId(operatorId);
		vo.setType(FilterUtil.TYPE_OLD_EVENTS);
		return vo;
	}

	/**
	 * Methods used to generate a Rule object using the form's fields
	 * 
	 * @TodoReview Replace the Object 'vo' by the object vo responsible for the
	 * communication with the server
	 * 
	 * 
	 */
	private Rule fillRuleVO(Object vo) {
		// A null argument yields a new Rule, so addRule can pass either a fresh rule or a clone of
		// the edited one.
		if (vo == null)
			vo = new Rule();
		((Rule) vo).setName(_form.getFieldRuleName().getText());
		
		Date date = _form.getFieldStartDate().getDate();
		// The date range is written only when a start date is set. Otherwise the rule's dates are
		// cleared.
		if(date != null){
			// The end date is read without its own null check; when reached through addRule,
			// checkRuleFields has already required an end date whenever a start date is set.
			Date dateStart = _form.getFieldStartDate().getDate();		
			String hourStart = _form.getFieldStartHour().getText();
			
			Date dateEnd = _form.getFieldEndDate().getDate();
			String hourEnd = _form.getFieldEndHour().getText();
						
			((Rule) vo).setDateStart(ParserUtil.datePlusHourStringTimestamp(dateStart, hourStart));
			((Rule) vo).setDateEnd(ParserUtil.datePlusHourStringTimestamp(dateEnd, hourEnd));
		} else {
			((Rule) vo).setDateStart(null);
			((Rule) vo).setDateEnd(null);
		}
		
		((Rule)vo).setUsers(new ArrayList<User>(getSelectedUsers()));	
		((Rule)vo).setGroups(new ArrayList<Group>(getSelectedGroups()));	
		((Rule)vo).setVehicles(new ArrayList<Vehicle>(getSelectedVehicles()));
		
		((Rule) vo).setDoors(new ArrayList<Doors>(getSelectedDoors()));
		((Rule) vo).setLogTypes(new ArrayList<LogType>(getSelectedLogTypes()));
		((Rule) vo).setSeverities(new ArrayList<LogSeverityEnum>(getSelectedSeverities()));
		((Rule) vo).setWay(_form.getComboWay().getSelectedIndex());
		
		// Flags are defaulted only when null, so a clone of an edited rule keeps its values and a
		// new rule from addRule keeps ruleEnabled true. A blank rule from a failed clone ends up
		// with all three set to false.
		if(((Rule) vo).getEmailEnabled() == null)
			((Rule) vo).setEmailEnabled(false);
		if(((Rule) vo).getRuleEnabled() == null)
			((Rule) vo).setRuleEnabled(false);
		if(((Rule) vo).getSigmaEnabled() == null)
			((Rule) vo).setSigmaEnabled(false);

		return (Rule) vo;
	}

	/**
	 * Method used to set VO fields to the correspondent component on the form
	 * 
	 * @TodoReview Replace the Object 'obj' by the correspondent object used on
	 *             the form
	 * 
	 */
	@Override
	public void setFields(Object obj) {
		// A null argument installs a fresh Expression and leaves the form as it is; otherwise the
		// name is shown and, when present, the rules fill the table.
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
	 * Assigns the rule's own lists as the current selection lists, without copying them. A rule
	 * whose lists are null leaves the getters to create empty ones on the next read.
	 */
	public void setRuleFields(Rule rule) {
		Rule r = rule;
		_form.getFieldRuleName().setText(r.getName());

		setSelectedUsers(r.getUsers());
		setSelectedGroups(r.getGroups());
		setSelectedVehicles(r.getVehicles());
		setSelectedDoors(r.getDoors());
		setSelectedLogTypes(r.getLogTypes());
		setSelectedSeverities(r.getSeverities());
		
		// Dates and hours are written only when the rule has a start date; otherwise the date
		// fields keep whatever they held before.
		if(r.getDateStart()!=null){
			_form.getFieldStartDate().setDate(r.getDateStart());
			_form.getFieldEndDate().setDate(r.getDateEnd());
			
			_form.getFieldStartHour().setValue(r.getDateStart());
			_form.getFieldEndHour().setValue(r.getDateEnd());	
		}		
		
		// The way value is used as a combo index, matching the order in getComboOptions: 0 both, 1
		// in, 2 out.
		_form.getComboWay().setSelectedIndex(r.getWay().intValue());
		
		// Each text field shows the chosen items' names (plate numbers for vehicles) joined with
		// ';'.
		_form.getFieldUser().setText(ListUtil.listToString(getSelectedUsers(), User.class, "name", ';'));
		_form.getFieldGroup().setText(ListUtil.listToString(getSelectedGroups(), Group.class, "name", ';'));
		_form.getFieldVehicle().setText(ListUtil.listToString(getSelectedVehicles(), Vehicle.class, "numberPlate", ';'));
		_form.getFieldDoor().setText(ListUtil.listToString(getSelectedDoors(), Doors.class, "name", ';'));
		_form.getFieldType().setText(ListUtil.listToString(getSelectedLogTypes(), LogType.class, "name", ';',BundleUtil.getLogBundle()));
		_form.getFieldSeverity().setText(ListUtil.listToString(getSelectedSeverities(), LogSeverityEnum.class, "label", ';',true));
	}

	/**
	 * Method used to load data necessaries to populate some controls on the
	 * form
	 * 
	 */
	public void loadData() {
		// Asks the server for this operator's old-events expressions; only the first one returned
		// is used, and a failed response leaves an empty table and a fresh expression.
		int type = FilterUtil.TYPE_OLD_EVENTS;
		Expression expression = new Expression();
		Number operatorId = ClientSession.getOperator().getOperatorId();
		expression.setOperatorId(operatorId);
		expression.setType(type);
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(expression, CommandsConstant.RETRIEVE);
		CommonGuiUtil.processResponse(response, "ipass.label.expression", false);
		if(response.getType().equals(TypeResponseEnum.SUCCESS))
		{
			@SuppressWarnings("unchecked")
			List<Expression> expressions = 	(List<Expression>) response.getObject();

			if(expressions.size()>0)
			{
				setFields(expressions.get(0));
			}
			else 
			{	
				setFields(new Expression());
			}
		}
		else
		{
			
			_form.getRuleListTable().setList(new ArrayList<Rule>());
			setFields(new Expression());
		}
		
	}

	/**
	 * Validate if the field is correct	 
	 * @return boolean
	 */
	private boolean checkFields() {
		// Returns true in every case, so save goes straight on to the rule-panel check.
		return true;
	}
	
	/**
	 * A rule needs a name. If either date is set, the date checks decide. With no dates, at least
	 * one unnamed text field in the panel must hold text or the direction must be other than index
	 * 0, else an error is shown.
	 */
	private boolean checkRuleFields() {

		Object[] fields = { _form.getFieldRuleName() };

		boolean isValidFields = false;

		isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields);
		if (isValidFields) {
			
			if(!checkDateFieldsEmpty()){
				isValidFields = checkDateFields();
			}else{
				if(isValidFields && !checkEmptyFields(_form.getPanelRule())){
					isValidFields = false;
					DialogGigaUtil.alertError(_form, BundleUtil.getMsg("ipass.old.events.rules.fields.required"));
				} 
			}
				
		}	
		
		return isValidFields;
	}
	
	/**
	 * True only when both the start and end dates are empty; a single filled date makes it false.
	 */
	public boolean checkDateFieldsEmpty(){
		boolean isValidFields = true;
		
		boolean startDate = _form.getFieldStartDate().getDate()!= null ? true : false; 
		boolean endDate = _form.getFieldEndDate().getDate() != null ? true : false;
		
		if(startDate || endDate){
			isValidFields = false;
		}
		
		return isValidFields;
	}
	
	/**
	 * Moves focus to the first missing date without an alert. With both present, it joins each
	 * date with its hour text and fails with an alert only when start is strictly after end, so
	 * equal timestamps pass. Example: the same day from 10:00 to 09:00 fails.
	 */
	public boolean checkDateFields(){
		boolean isValidFields = true;
		
		boolean startDateField = _form.getFieldStartDate().getDate() != null ? true : false;	
		boolean endDateField = _form.getFieldEndDate().getDate() != null ? true : false;
	
		Date dateStart = _form.getFieldStartDate().getDate();		
		String hourStart = _form.getFieldStartHour().getText();
		
		Date dateEnd = _form.getFieldEndDate().getDate();
		String hourEnd = _form.getFieldEndHour().getText();

		if (!startDateField) {
			ValidatorCommonUtil.focus(_form.getFieldStartDate());
			isValidFields = false;
		} else if (!endDateField) {
			ValidatorCommonUtil.focus(_form.getFieldEndDate());
			isValidFields = false;
		} else if (isValidFields) {
			
			Timestamp startTimestamp = ParserUtil.datePlusHourStringTimestamp(dateStart, hourStart);
			Timestamp endTimestamp = ParserUtil.datePlusHourStringTimestamp(dateEnd, hourEnd);
			
			if (startTimestamp.after(endTimestamp)) {
				isValidFields = false;
				ValidatorCommonUtil.focus(_form.getFieldStartDate());
				DialogGigaUtil.alertError(_form, BundleUtil.getMsg("ipass.old.events.rules.fields.required"));
			}
		}
		
		return isValidFields;
	}

	/**
	 * The rule stays in the table until addRule deletes it and adds the rebuilt copy; the add
	 * button switches to the save label meanwhile.
	 */
	public void edit(Rule rule) {

		_editVo = rule;
		setTextButtonAdd(true);
		setRuleFields(_editVo);
	}
	
	/**
	 * The add label is always set first and then replaced by the save label when editing, so both
	 * modes can be restored from any state.
	 */
	private void setTextButtonAdd(boolean edit){
		_form.getBtnAdd().setText(BundleUtil.getString("ipass.filter.button.add").toUpperCase());
		if(edit)
			_form.getBtnAdd().setText(BundleUtil.getString("ipass.filter.button.save").toUpperCase());
	}
	
	/**
	 * The remove flag is set once the operator confirms, but the rule goes into the removed list
	 * only when the table model reports that it deleted it.
	 */
	public void delete(Rule vo) {
		
		int resp = DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.filter.remove.rule"));
		
		if(resp == JOptionPane.YES_OPTION){
			vo.setRemove(true);
			if(_form.getRuleListTable().getTableModel().delete(vo))
				getListRemoved().add(vo);
		} 
		
	}

	/**
	 * When editing, the rule is cloned from _editVo before its row is deleted, so fields the panel
	 * does not show are kept. If cloning throws, the error is logged and a blank Rule is filled
	 * instead.
	 */
	public boolean addRule() {
		if (checkRuleFields()) {
			@SuppressWarnings("unchecked")
			RuleListTableModel tableModel = (RuleListTableModel) _form.getRuleListTable().getTableModel();
			
			Rule rule = new Rule();
			
			if(_editVo != null){
				try {
					rule = (Rule) _editVo.clone();
				} catch (CloneNotSupportedException e) {
					Log.LOGGER
					.debug(new StringBuilder("Exception: ").append(e.getMessage()).toString(), e);
					e.printStackTrace();
				}
				tableModel.delete(_editVo);
			}else{
				// Newly added rules start enabled; fillRuleVO only defaults flags that are still
				// null.
				rule.setRuleEnabled(true);
			}
			
			rule = fillRuleVO(rule);
			// Cleared so that the added rule is not sent as a removal.
			rule.setRemove(false);
			setTextButtonAdd(false);
			
			// Checkbox selections in the table are reset before the row list changes.
			_form.getRuleListTable().getCheckColumn("check").cleanCheckboxObject();
			tableModel.addVo(rule);
			
			cleanRuleFields();
			// Returns the form to add mode after the panel has been cleared.
			_editVo = null;
			return true;
		}
		return false;
	}

	/**
	 * The selection lists are cleared in place, so any list installed by reference, such as a
	 * rule's lists from setRuleFields, is emptied too. Hours reset to 00:00 and the Users radio is
	 * selected again.
	 */
	public void cleanRuleFields() {
		ValidatorCommonUtil.cleanFields(_form.getPanelRule());

		getSelectedUsers().clear();
		getSelectedGroups().clear();
		getSelectedVehicles().clear();
		getSelectedDoors().clear();
		getSelectedLogTypes().clear();
		getSelectedSeverities().clear();
		
		_form.getFieldStartDate().setDate(null);
		_form.getFieldEndDate().setDate(null);
		
		_form.getFieldStartHour().setValue(ParserUtil.createDateHour("00", "00"));
		_form.getFieldEndHour().setValue(ParserUtil.createDateHour("00", "00"));
		
		_form.getRadioGroups().setSelected(false);
		_form.getRadioVehicles().setSelected(false);
		_form.getRadioUsers().setSelected(true);		
		_form.getFieldRuleName().hasError(false);
		_form.getFieldRuleName().grabFocus();
	}

	@Override
	public void cleanFields() {
		cleanRuleFields();
		_form.getRuleListTable().getTableModel().setList(new ArrayList<Object>());
		_form.getRuleListTable().getCheckColumn("check").cleanCheckboxObject();
		
	}

	/**
	 * Method used to close the form's window
	 * 
	 */
	public void cancel() {

		// Closes only when the operator answers yes; closeDialog then resets edit state and
		// fields.
		int resp = DialogGigaUtil.confirm("ipass.expression.without.add");
		if (resp == JOptionPane.YES_OPTION) {
			closeDialog();
		}

	}

	/**
	 * Method used to save an object using a dispatcher server
	 * 
	 */
	public void save() {
		// Runs the whole save path: an optional confirmation, the insert or update request, a
		// follow-up query for matching events, then either the events dialog or a notice.
		boolean save = false;
		if (checkFields()) {

			// When the library's check of the rule panel returns false, the operator must confirm
			// before saving; otherwise the save goes ahead.
			if (!ValidatorCommonUtil.checkEmptyFields(_form.getPanelRule())) {				
				int resp = DialogGigaUtil.confirm("ipass.expression.without.add");
				if (resp == JOptionPane.YES_OPTION) {
					save = true;
				}
			} else {
				save = true;
			}

			if (save) {
				// A wait cursor is shown for the two requests; it is reset both after a save
				// attempt and on every path out of the checked branch.
				_form.getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				_vo = fillVO(_vo);
				@SuppressWarnings("unchecked")
				List<Rule> list = (List) _form.getRuleListTable().getList();
				// The table only holds visible rules, so the rules deleted since the last save are
				// appended with their remove flag set so that the request carries them too. The
				// removed list is cleared once the server accepts the save, so they are sent only
				// once.
				_vo.setRules(new ArrayList<Rule>());
				// Visible rules come first, then the removed ones, which carry remove=true from
				// delete.
				_vo.getRules().addAll(list);
				_vo.getRules().addAll(getListRemoved());
				
				com.brivonix.gigautil.packages.Package response = null;
				if (_vo.getId() == null) {
					response = SocketDispatcher.request(_vo, CommandsConstant.INSERT);
					Log.LOGGER.debug("Client: Adding Rule");
				} else {
					response = SocketDispatcher.request(_vo, CommandsConstant.UPDATE);
					Log.LOGGER.debug("Client: Updating Expression");
				}
				boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.expression", false);
				Log.LOGGER.debug("Client: " + isCorrect);
				if (isCorrect) {
					// Cleared only on acceptance, so a failed save sends the same removals again
					// next time.
					getListRemoved().clear();
				}
				
				// The result is read only when the response object is an Expression; instanceof
				// also rules out null here.
				if (isCorrect && response.getObject() instanceof Expression) {

					Expression expression = (Expression) response.getObject();
					if (expression != null && expression.getRules() != null) {
						@SuppressWarnings("unchecked")
						ArrayList<Rule> rules = (ArrayList<Rule>) expression.getRules();
						// Rules flagged for removal are dropped from the returned expression's
						// list.
						ArrayList<Rule> temp = new ArrayList<Rule>(); 
						for (Rule rule : rules) {
							if(!rule.isRemove())
								temp.add(rule);
						}
						expression.setRules(temp);
					}

					String msg = BundleUtil.getMsg("ipass.filter.create.success");
					// The success message is chosen by _vo's id as it stands after the request.
					if (_vo.getId() != null) {
						msg = BundleUtil.getMsg("ipass.filter.update.success");
					}
					
					DialogGigaUtil.alertSuccess(msg);
					
					// The query is bounded by MAX_NUMBER_OF_ROWS and keyed by the id the server
					// returned; a null result set becomes an empty list.
					LogMonitor logMonitor = new LogMonitor();
					logMonitor.setMaxRegisters(MAX_NUMBER_OF_ROWS);
					logMonitor.setExpressionId(expression.getId().intValue());
					response = SocketDispatcher.request(logMonitor, CommandsConstant.RETRIEVE);
					@SuppressWarnings("unchecked")
					HashSet<LogMonitor> logMonitors = (HashSet<LogMonitor>) response.getObject();
					
					ArrayList<LogMonitor> lmFiltered = logMonitors == null ? new ArrayList<LogMonitor>() : new ArrayList<LogMonitor>(logMonitors);
					
					ArrayList<LogMonitor> logOrders = null;
					if (lmFiltered != null && !lmFiltered.isEmpty()) {
						logOrders = new ArrayList<LogMonitor>();

						// Oldest log date first
						Comparator date = new Comparator() {

							// Sorts ascending by log date through Timestamp.compareTo.
							int primeiraComparacao = 0;

							@Override
							public int compare(final Object o1, final Object o2) {
								Timestamp n1 = ((LogMonitor) o1).getLog().getLogDate();
								Timestamp n2 = ((LogMonitor) o2).getLog().getLogDate();
								primeiraComparacao = n1.compareTo(n2);
								return primeiraComparacao;

							}
						};
						Collections.sort(lmFiltered, date);

						// logOrders receives the sorted entries, so index 0 holds the oldest
						// entry.
						for (LogMonitor logMonitor2 : lmFiltered) {

							logOrders.add(logMonitor2);
						}
					}
					if (logOrders != null && !logOrders.isEmpty()) {
						
						// The count carried by the first entry is compared with the limit.
						// Example: with a limit of 1000 and a count of 2500, a notice shows both
						// numbers and the dialog still opens with the returned entries.
						if (logOrders.get(0).getCountRegisters() > MAX_NUMBER_OF_ROWS){
							DialogGigaUtil.alertSuccess(BundleUtil.getMsg("ipass.msg.max.number.of.rows", new Object[]{MAX_NUMBER_OF_ROWS, lmFiltered.get(0).getCountRegisters()}), _form);						
						}
						
						// The events dialog and its control are built while the form's dialog
						// still exists, then the form is closed, the events are inserted and the
						// events dialog is shown.
						OldEventsDialog oldEventsDialog = new OldEventsDialog(logOrders, _form.getDialog(), _form.getFrame());
						OldEventsPanelControl control = new OldEventsPanelControl(oldEventsDialog, logOrders);
						closeDialog();
						control.insertEvents();
						oldEventsDialog.setVisible(true);
					} else {
						// No entries: only a notice; the form still closes below because the save
						// was accepted.
						DialogGigaUtil.alertSuccess(BundleUtil.getMsg("ipass.old.events.without.events"), _form);
					}

				} else {
					if (isCorrect) {
						
						Log.LOGGER.error("Error package arrived");
					}
				}
				
				_form.getDialog().setCursor(Cursor.getDefaultCursor());
				if (isCorrect) {
					closeDialog();
				}
			}
			_form.getDialog().setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Resets edit mode, the button label and all fields before disposing the dialog; the removed
	 * list is not cleared here.
	 */
	private void closeDialog() {
		_editVo = null;
		setTextButtonAdd(false);
		cleanFields();
		_form.getDialog().dispose();		
	}

	/**
	 * Scans only the panel's direct children. A text field with a name is skipped; any unnamed
	 * text field with text, or a direction other than index 0, counts as a criterion and returns
	 * true.
	 */
	public boolean checkEmptyFields(JPanel panel) {
		boolean allRight = false;
		
		for (Component comp : panel.getComponents()) {
			if (comp instanceof JTextField) {
				JTextField jTextField = (JTextField) comp;
				
				if(jTextField.getName() == null){
					if(!jTextField.getText().isEmpty()){
						allRight = true;
						break;
					}	
				}	
			}
		}

		if(!allRight && _form.getComboWay().getSelectedIndex() != 0 )
        	allRight = true;
		
		return allRight;
	}

	/**
	 * isSaved is read right after setVisible returns, which relies on setVisible blocking until
	 * the picker closes, as a modal dialog does. If the picker was not saved, the field is
	 * rewritten from the unchanged selection.
	 */
	public void openUserSearchDialog() {

		_form.getUserSearchDialog().setSeletedList(getSelectedUsers());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getUserSearchDialog().setVisible(true);
		if (_form.getUserSearchDialog().isSaved()) {
			setSelectedUsers((ArrayList) _form.getUserSearchDialog().getList());
		}

		_form.getFieldUser().setText(ListUtil.listToString(getSelectedUsers(), User.class, "name", ';'));

	}

	/**
	 * Same flow as the user picker; this picker's list is read with retriveList.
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
	 * Same flow as the user picker; vehicles are shown by plate number.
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
	 * Same flow as the user picker, for doors.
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
	 * Same flow as the user picker; type names are rendered with the log bundle.
	 */
	public void openTypeSearchDialog() {

		_form.getTypeSearchDialog().setSeletedList(getSelectedLogTypes());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getTypeSearchDialog().setVisible(true);
		if (_form.getTypeSearchDialog().isSaved()) {
			setSelectedLogTypes((ArrayList) _form.getTypeSearchDialog().retriveList());
			
		}

		_form.getFieldType().setText(ListUtil.listToString(getSelectedLogTypes(), LogType.class, "name", ';',BundleUtil.getLogBundle()));
	}
	
	/**
	 * Same flow as the user picker; severities are shown by their label.
	 */
	public void openSeveritySearchDialog() {

		_form.getSeveritySearchDialog().setSeletedList(getSelectedSeverities());
		ProgressBarDialogControl.closeProgressBarDialog();
		_form.getSeveritySearchDialog().setVisible(true);
		if (_form.getSeveritySearchDialog().isSaved()) {
			setSelectedSeverities((ArrayList) _form.getSeveritySearchDialog().retriveList());
		}

		_form.getFieldSeverity().setText(ListUtil.listToString(getSelectedSeverities(), LogSeverityEnum.class, "label", ';',true));
	}

	/**
	 * Lazily creates the list, so callers such as fillRuleVO and cleanRuleFields never see null.
	 */
	public List<User> getSelectedUsers() {
		if (_selectedUsers == null) {
			_selectedUsers = new ArrayList<User>();
		}
		return _selectedUsers;
	}

	public void setSelectedUsers(List<User> selectedUsers) {
		_selectedUsers = selectedUsers;
	}

	public List<Group> getSelectedGroups() {
		if (_selectedGroups == null) {
			_selectedGroups = new ArrayList<Group>();
		}
		return _selectedGroups;
	}

	public void setSelectedGroups(List<Group> selectedGroups) {
		_selectedGroups = selectedGroups;
	}

	public List<Vehicle> getSelectedVehicles() {
		if (_selectedVehicles == null) {
			_selectedVehicles = new ArrayList<Vehicle>();
		}
		return _selectedVehicles;
	}

	public void setSelectedVehicles(List<Vehicle> selectedVehicles) {
		_selectedVehicles = selectedVehicles;
	}

	public List<Doors> getSelectedDoors() {
		if (_selectedDoors == null) {
			_selectedDoors = new ArrayList<Doors>();
		}
		return _selectedDoors;
	}

	public void setSelectedDoors(List<Doors> selectedDoors) {
		_selectedDoors = selectedDoors;
	}

	public List<LogType> getSelectedLogTypes() {
		if (_selectedLogTypes == null) {
			_selectedLogTypes = new ArrayList<LogType>();
		}
		return _selectedLogTypes;
	}

	public void setSelectedLogTypes(List<LogType> selectedLogTypes) {
		_selectedLogTypes = selectedLogTypes;
	}

	public List<LogSeverityEnum> getSelectedSeverities() {
		if (_selectedSeverities == null) {
			_selectedSeverities = new ArrayList<LogSeverityEnum>();
		}
		return _selectedSeverities;
	}

	public void setSelectedSeverities(List<LogSeverityEnum> selectedSeverity) {
		_selectedSeverities = selectedSeverity;
	}

	/**
	 * Lazily created like the selection lists; delete appends to it and save sends and clears it.
	 */
	public List<Rule> getListRemoved() {
		if (_listRemoved == null) {
			_listRemoved = new ArrayList<Rule>();
		}
		return _listRemoved;
	}

	/**
	 * The order fixes the meaning of the way index: 0 both, 1 in, 2 out. checkEmptyFields treats
	 * index 0 as no direction filter.
	 */
	public String[] getComboOptions() {

		String[] options = { BundleUtil.getString("ipass.controller.label.radio.both"), 
							 BundleUtil.getString("ipass.controller.label.radio.in"), 
							 BundleUtil.getString("ipass.controller.label.radio.out") };


		return options;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource() instanceof JButton) {
			final String actionCommand = ((JButton) e.getSource()).getActionCommand();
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
				ProgressBarDialogControl.startProgressBarDialog(_form, BundleUtil.getString("ipass.menu.waiting.message"));
				// Each search is queued on the event thread after the progress dialog is shown. The
				// task closes the progress dialog before opening the search dialog.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						openUserSearchDialog();
					}
				});
			}
			if (actionCommand.equals("SEARCH_GROUP")) {
				ProgressBarDialogControl.startProgressBarDialog(_form, BundleUtil.getString("ipass.menu.waiting.message"));
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						openGroupsSearchDialog();
					}
				});
			}
			if (actionCommand.equals("SEARCH_VEHICLE")) {
				ProgressBarDialogControl.startProgressBarDialog(_form, BundleUtil.getString("ipass.menu.waiting.message"));
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						openVehiclesSearchDialog();
					}
				});
			}
			if (actionCommand.equals("SEARCH_DOORS")) {
				ProgressBarDialogControl.startProgressBarDialog(_form, BundleUtil.getString("ipass.menu.waiting.message"));
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						openDoorsSearchDialog();
					}
				});
			}
			if (actionCommand.equals("SEARCH_TYPE")) {
				ProgressBarDialogControl.startProgressBarDialog(_form, BundleUtil.getString("ipass.menu.waiting.message"));
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						openTypeSearchDialog();
					}
				});
			}
			if (actionCommand.equals("SEARCH_SEVERITY")) {
				ProgressBarDialogControl.startProgressBarDialog(_form, BundleUtil.getString("ipass.menu.waiting.message"));
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						openSeveritySearchDialog();
					}
				});
			}
		}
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
