package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.table.common.RuleListTableModel;
import com.brivonix.giga.view.OldEventsFilterPanel;
import com.brivonix.giga.view.OldEventsPanel;
import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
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
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Controller for the old-events filter dialog. It edits a list of rules held in the table, saves
 * the operator's expression, then queries its log monitors and opens the events window.
 */
public class OldEventsFilterPanelControl implements ICrudForm,
		ActionListener, ItemListener {

	private OldEventsFilterPanel _form = null;
	private Expression _vo;
	private Rule _editVo;

	private List<User> _selectedUsers = null;
	private List<Group> _selectedGroups = null;
	private List<Vehicle> _selectedVehicles = null;
	private List<Doors> _selectedDoors = null;
	private List<LogType> _selectedLogTypes = null;
	private List<LogSeverityEnum> _selectedSeverities = null;

	/**
	 * Read once per instance from the bundle. The value must be a plain integer, or
	 * Integer.parseInt throws NumberFormatException and the constructor fails.
	 */
	private final int MAX_NUMBER_OF_ROWS = Integer
			.parseInt(BundleUtil.getString("ipass.event.history.max.registers"));

	private List<Rule> _listRemoved = null;

	public OldEventsFilterPanelControl(OldEventsFilterPanel oldEventsFilterPanel) {
		_form = oldEventsFilterPanel;
	}

	/**
	 * Preenche o VO
	 * 
	 * @param vo
	 *            Se receber algum vo é uma update
	 * @return O VO a ser usado para persistir
	 */
	public Expression fillVO(Expression vo) {
		if (vo == null) {
			vo = new Expression();
		}

		// The name is derived from the operator, for example operator "op1" gives "op1-OLD EVENT".
		// Type 1 matches the type used by loadData() to query this operator's expression.
		vo.setName(ClientSession.getOperator().getName() + "-OLD EVENT");
		Number operatorId = ClientSession.getOperator().getOperatorId();
		vo.setOperatorId(operatorId);
		vo.setType(1);
		return vo;
	}

	/**
	 * Preenche o VO <br>
	 * Obs: Este método vai ser usado sempre que houver ADD RULE ou somente
	 * carregar uma regra Deve fazer sempre a atualização dos objetos do VO da
	 * Regra
	 * 
	 * @param vo
	 *            Se receber algum vo é uma update
	 * @return O VO a ser usado para atualização da tabela de DisplayList de
	 *         Regras
	 */
	private Rule fillRuleVO(Rule vo) {
		if (vo == null) {
			vo = new Rule();
		}

		vo.setName(_form.getFieldRuleName().getText());

		// Dates are stored only when a start date is set. Otherwise the rule's dates are cleared.
		Date date = _form.getFieldStartDate().getDate();
		if (date != null) {
			Date dateStart = _form.getFieldStartDate().getDate();
			String hourStart = _form.getFieldStartHour().getText();
			Date dateEnd = _form.getFieldEndDate().getDate();
			String hourEnd = _form.getFieldEndHour().getText();

			vo.setDateStart(ParserUtil.datePlusHourStringTimestamp(dateStart,
					hourStart));
			vo.setDateEnd(ParserUtil.datePlusHourStringTimestamp(dateEnd,
					hourEnd));
		} else {
			vo.setDateStart(null);
			vo.setDateEnd(null);
		}

		// Copies are stored because cleanRuleFields() later calls clear() on the selected lists;
		// sharing them would empty the lists of the rule just added.
		vo.setUsers(new ArrayList<User>(getSelectedUsers()));
		vo.setGroups(new ArrayList<Group>(getSelectedGroups()));
		vo.setVehicles(new ArrayList<Vehicle>(getSelectedVehicles()));
		vo.setDoors(new ArrayList<Doors>(getSelectedDoors()));
		vo.setLogTypes(new ArrayList<LogType>(getSelectedLogTypes()));
		vo.setSeverities(new ArrayList<LogSeverityEnum>(getSelectedSeverities()));
		// The way is stored as the combo index, using the order of getComboOptions(): 0 both, 1
		// in, 2 out.
		vo.setWay(_form.getComboWay().getSelectedIndex());

		// Defaults apply only to unset flags; flags already set on a cloned rule are kept.
		if (vo.getEmailEnabled() == null) {
			vo.setEmailEnabled(false);
		}
		if (vo.getRuleEnabled() == null) {
			vo.setRuleEnabled(false);
		}
		if (vo.getSigmaEnabled() == null) {
			vo.setSigmaEnabled(false);
		}

		return vo;
	}

	/**
	 * Preenche uma VO em campos
	 * 
	 * @param obj
	 *            VO a ser preenchido o panel (Expression)
	 */
	@Override
	public void setFields(Object obj) {
		Expression expression = (Expression) obj;
		// A null argument means a new expression; it has no id until the server returns one.
		_vo = expression;// Atribui um valor ao atributo _vo para alteração ou
							// inclusão

		if (_vo == null) { // Caso o Vo seja nulo é inclusão
			_vo = new Expression();
		} else { // Carrega no form
			_form.getFieldFilterName().setText(_vo.getName());

			if (_vo.getRules() != null) {
				_form.getRuleListTable().setList(_vo.getRules());
			}

		}
	}

	/**
	 * Preenche uma VO em campos ao dar um duplo Click
	 * 
	 * @param rule
	 *            VO a ser preenchido o panel (Rule)
	 */
	public void setRuleFields(Rule rule) {
		final Rule r = rule;
		_form.getFieldRuleName().setText(r.getName());

		// The rule's own list instances become the selection, not copies. A null list from the
		// rule is tolerated, since every getter replaces null with an empty list.
		setSelectedUsers(rule.getUsers());
		setSelectedGroups(rule.getGroups());
		setSelectedVehicles(rule.getVehicles());
		setSelectedDoors(rule.getDoors());
		setSelectedLogTypes(rule.getLogTypes());
		setSelectedSeverities(rule.getSeverities());

		// seta as datas e horas que estavam nos campos de data
		if (rule.getDateStart() != null) {
			_form.getFieldStartDate().setDate(rule.getDateStart());
			_form.getFieldEndDate().setDate(rule.getDateEnd());
			_form.getFieldStartHour().setValue(rule.getDateStart());
			_form.getFieldEndHour().setValue(rule.getDateEnd());
		}

		// getWay() must be non-null and a valid combo index, or this throws.
		_form.getComboWay().setSelectedIndex(rule.getWay().intValue());

		_form.getFieldUser().setText(
				ListUtil.listToString(getSelectedUsers(), User.class, "name",
						';'));
		_form.getFieldGroup().setText(
				ListUtil.listToString(getSelectedGroups(), Group.class, "name",
						';'));
		_form.getFieldVehicle().setText(
				ListUtil.listToString(getSelectedVehicles(), Vehicle.class,
						"numberPlate", ';'));
		_form.getFieldDoor().setText(
				ListUtil.listToString(getSelectedDoors(), Doors.class, "name",
						';'));
		_form.getFieldType().setText(
				ListUtil.listToString(getSelectedLogTypes(), LogType.class,
						"name", ';', BundleUtil.getLogBundle()));
		_form.getFieldSeverity().setText(
				ListUtil.listToString(getSelectedSeverities(),
						LogSeverityEnum.class, "label", ';', true));

	}

	/**
	 * Executa uma busca na base carregando o VO no form, se vazio cria um novo
	 */
	public void loadData() {
		/*
		 * Verifica se existe uma Expression para o operador se existir uma
		 * atribui ela ao VO _vo e chama setFields(Expression) pra alimentar o
		 * form se não, chama setFields com uma Expression nova
		 */
		Expression expression;

		// Queries by operator id and type 1. When several expressions come back, only the first is
		// loaded.
		expression = new Expression();
		Number operatorId = ClientSession.getOperator().getOperatorId();
		expression.setOperatorId(operatorId);
		expression.setType(1);
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(expression,
				2);
		CommonGuiUtil.processResponse(response, "ipass.label.expression", false);
		if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
			List<Expression> expressions = (List<Expression>) response
					.getObject();
			if (expressions.size() > 0) {
				setFields(expressions.get(0));
			} else {
				setFields(new Expression());
			}
		} else {
			// On a failed request the table is emptied and a fresh expression without an id is
			// used, so the next save takes the create path.
			_form.getRuleListTable().setList(new ArrayList<Rule>());
			setFields(new Expression());
		}
	}

	/**
	 * Checa os campos obrigatorios
	 * 
	 * @return Boolean - true caso todas as validações sejam OK.
	 */
	private boolean checkFields() {
		return true;
	}

	/**
	 * Checa os campos contidos no panel expressão regular (rule)
	 * 
	 * @return Boolean - true caso todas as validações sejam OK.
	 */
	private boolean checkRuleFields() {
		Object[] fields = { _form.getFieldRuleName() };
		boolean isValidFields = false;
		isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields);

		if (isValidFields) {

			// When either date is set, only the date check decides. When neither is set, at least
			// one filter field or a way other than index 0 is required.
			if (!(checkDateFieldsEmpty())) {//Se alguma data estiver preenchida
				isValidFields = checkDateFields();
			} else {
				//se nenhum filtro estiver preenchido, emite msg de erro
				if(isValidFields && (checkEmptyFields(_form.getPanelRule()) != true)){
					isValidFields = false;
					CommonGuiUtil
						.alertError(
								_form,
								BundleUtil
										.getMsg("ipass.old.events.rules.fields.required"),
								BundleUtil
										.getString("ipass.filter.title.old"));
				}
				}
		}
		return isValidFields;
	}

	public boolean checkDateFieldsEmpty() {
		boolean isEmpty = false;
		boolean startDate = _form.getFieldStartDate().getDate() != null;
		boolean endDate = _form.getFieldEndDate().getDate() != null;

		if (!startDate && !endDate)
			isEmpty = true;

		return isEmpty;
	}
	/**
	 * Checa se o campo IniDate é menor que o campo EndDate, se o campo InDate
	 * não for deixado em branco.
	 * 
	 * @return Boolean - true caso a data inicial seja menor que a data final
	 */
	public boolean checkDateFields() {
		// Once either date is set, both are required. The start date gets focus first when both
		// are missing.
		boolean isValidFields = true;
		boolean startDateField = _form.getFieldStartDate().getDate() != null;
		boolean endDateField = _form.getFieldEndDate().getDate() != null;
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
		} else {
			if (isValidFields == true) {
				Timestamp startTimestamp = ParserUtil
						.datePlusHourStringTimestamp(dateStart, hourStart);
				Timestamp endTimestamp = ParserUtil
						.datePlusHourStringTimestamp(dateEnd, hourEnd);
				// after() is strict, so a start equal to the end is accepted.
				if (startTimestamp.after(endTimestamp)) {
					isValidFields = false;
					ValidatorCommonUtil.focus(_form.getFieldStartDate());
					CommonGuiUtil
							.alertError(
									_form,
									BundleUtil
											.getMsg("ipass.old.events.rules.fields.required"),
									BundleUtil
											.getString("ipass.filter.title.old"));

				}

			}

		}
		return isValidFields;

	}

	/**
	 * Configura para edição
	 */
	public void edit(Rule rule) {
		_editVo = rule;
		setTextButtonAdd(true);
		setRuleFields(_editVo);
	}

	/**
	 * The label is first reset to add, then overridden with save in edit mode. Calling with false
	 * always restores the add label.
	 */
	private void setTextButtonAdd(final boolean edit) {
		_form.getBtnAdd().setText(
				BundleUtil.getString("ipass.filter.button.add").toUpperCase());
		if (edit) {
			_form.getBtnAdd().setText(
					BundleUtil.getString("ipass.filter.button.save")
							.toUpperCase());
		}

	}

	/**
	 * Remove a regra da tabela de regras
	 * 
	 * @param vo
	 *            Regra a ser removida
	 */
	public void delete(Rule vo) {
		if (CommonGuiUtil
				.confirm(
						BundleUtil.getMsg("ipass.filter.remove.rule"),

						BundleUtil.getString("ipass.filter.title.old")) == JOptionPane.YES_OPTION) {
			vo.setRemove(true);
			// The rule is recorded for removal only if the table actually deleted it. The remove
			// flag is set either way.
			if (_form.getRuleListTable().getTableModel().delete(vo)) {
				getListRemoved().add(vo);
			}
		}
	}

	/**
	 * Realiza a validação dos campos de regra e chama o fillRuleVO para criar
	 * um objeto fazer um ADD na Lista de Regras
	 */
	public boolean addRule() {

		if (checkRuleFields()) {

			RuleListTableModel tableModel = (RuleListTableModel) _form
					.getRuleListTable().getTableModel();

			Rule rule = new Rule();// cria nova regra

			// Caso for update, remove a regra e faz o ADD
			if (_editVo != null) {
				try {
					// Editing starts from a clone, so the rule keeps its id and enabled flags. If
					// cloning throws, the empty Rule created above is used instead. The old
					// instance is deleted from the table before the updated one is added.
					rule = (Rule) _editVo.clone();
				} catch (CloneNotSupportedException e) {
					Log.LOGGER.debug("Exception: " + e.getMessage(), e);
					e.printStackTrace();
				}

				tableModel.delete(_editVo);
			}

			else {
				// Only new rules are enabled here. fillRuleVO defaults the flags to false only
				// when they are null, so this value survives.
				rule.setRuleEnabled(true);
			}

			// retorna a rule com o fillRuleVO
			rule = fillRuleVO(rule);
			rule.setRemove(false);
			setTextButtonAdd(false);
			// Clears the checkbox selection so the re-added or new rule does not inherit a checked
			// state.
			_form.getRuleListTable().getCheckColumn("check")
					.cleanCheckboxObject();

			tableModel.addVo(rule);// add a rule na lista da tabela

			// Runs after addVo, because it clears the selected lists that fillRuleVO has already
			// copied.
			cleanRuleFields();// apaga os campos para preenchimento de outra regra
			_editVo = null;// seta o _editVo como null

			return true;
		}
		return false;
	}

	/**
	 * Limpa os campos contidos na aba Rule
	 */
	public void cleanRuleFields() {
		ValidatorCommonUtil.cleanFields(_form.getPanelRule());// limpa todos os
																// fields

		// limpa as listas de users, groups, vehicles, doors, types e severities
		getSelectedUsers().clear();
		getSelectedGroups().clear();
		getSelectedVehicles().clear();
		getSelectedDoors().clear();
		getSelectedLogTypes().clear();
		getSelectedSeverities().clear();

		_form.getFieldStartDate().setDate(null);
		_form.getFieldEndDate().setDate(null);

		// Hours reset to 00:00, so a date entered without a time starts at midnight.
		_form.getFieldStartHour().setValue(ParserUtil.createDateHour("00", "00"));
		_form.getFieldEndHour().setValue(
				ParserUtil.createDateHour("00", "00"));

		// Setando os radioButtons
		_form.getRadioGroups().setSelected(false);
		_form.getRadioVehicles().setSelected(false);
		// Users is the radio selected after every clear.
		_form.getRadioUsers().setSelected(true);

		_form.getFieldRuleName().hasError(false);
		_form.getFieldRuleName().grabFocus();
	}

	/**
	 * Limpa o form
	 */
	@Override
	public void cleanFields() {
		cleanRuleFields(); // limpa os fields

		// limpa a lista
		_form.getRuleListTable().getTableModel().setList(new ArrayList<Rule>());

		// limpa o objeto do checkbox
		_form.getRuleListTable().getCheckColumn("check")
				.cleanCheckboxObject();
	}

	/**
	 * Método executado ao apertar em Cancel
	 */
	public void cancel() {

		int resp = CommonGuiUtil.confirm("ipass.expression.without.add",
				"ipass.title.warning");
		if (resp == JOptionPane.YES_OPTION) {
			closeDialog();
		}

	}

	/**
	 * Método executado ao apertar em Save
	 */
	public void save() {
		boolean save = false;

		if (checkFields()) {// checa campos da aba MAIN

			// This uses ValidatorCommonUtil's check, not this class's checkEmptyFields. When it
			// returns false, the user must confirm before saving.
			if (!(ValidatorCommonUtil.checkEmptyFields(_form.getPanelRule()))) {// se os campos
																				// da aba Rule
																				// estao vazios,
																				// pede confirmacao

				int resp = CommonGuiUtil.confirm("ipass.expression.without.add",
						"ipass.title.warning");
				if (resp == JOptionPane.YES_OPTION) {
					save = true;
				}

			} else {// se os campos da aba Rule estiverem preenchidos segue o
					// fluxo normal
				save = true;
			}

			if (save) {
				_form.getDialog().setCursor(
						Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				com.brivonix.gigautil.packages.Package response = null;

				_vo = fillVO(_vo);// preenche a VO

				// ajusta a lista de regras que sera persistida
				List listObject = _form.getRuleListTable().getList();
				List<Rule> list = listObject;
				_vo.setRules(new ArrayList<Rule>());
				_vo.getRules().addAll(list);
				// Rules removed from the table are sent along with the kept ones, still flagged by
				// setRemove(true) from delete(). The removed list is cleared once the server accepts
				// the save, so the same removals are not sent again on the next save.
				_vo.getRules().addAll(getListRemoved());

				// An expression without an id takes request code 1, otherwise code 4.
				// setFields(null) and a failed loadData() both leave an expression with no id.
				if (_vo.getId() == null) {
					response = SocketDispatcher
							.request(_vo, 1);
					Log.LOGGER.debug("Client: Adding Rule");
				} else {
					response = SocketDispatcher.request(_vo,
							4);
					Log.LOGGER.debug("Client: Updating Expression");
				}

				boolean isCorrect = CommonGuiUtil.processResponse(response,
						"ipass.label.expression", false);
				Log.LOGGER.debug("Client: " + isCorrect);
				if (isCorrect) {
					getListRemoved().clear();
				}
				if (isCorrect
						&& response.getObject() instanceof Expression) {
					Expression expression = (Expression) response.getObject();

					if (expression != null && expression.getRules() != null) {
						ArrayList<Rule> rules = (ArrayList<Rule>) expression
								.getRules();
						final ArrayList<Rule> temp = new ArrayList<Rule>();
						// The returned rules are filtered by the remove flag, so rules sent for
						// removal do not come back into the expression.
						for (Rule rule : rules) {
							if (!rule.isRemove()) {
								temp.add(rule);
							}
						}
						expression.setRules(temp);
					}
					String msg = BundleUtil
							.getMsg("ipass.filter.create.success");
					if (_vo.getId() != null) {
						msg = BundleUtil.getMsg("ipass.filter.update.success");
					}
					CommonGuiUtil.alertSuccess(msg,
							BundleUtil.getString("ipass.filter.title.old"));
					// checagem do tamanho da tabela
					LogMonitor logMonitor = new LogMonitor();
					logMonitor.setMaxRegisters(MAX_NUMBER_OF_ROWS);
					// This needs the returned expression to carry an id; the log query is keyed by
					// that id.
					logMonitor.setExpressionId(expression.getId().intValue());
					response = SocketDispatcher
							.request(logMonitor,
									2);
					HashSet<LogMonitor> logMonitors = (HashSet<LogMonitor>) response
							.getObject();

		/*recupera as atividades */		ArrayList<LogMonitor> lmFiltered = logMonitors == null ? new ArrayList<LogMonitor>() : new ArrayList<LogMonitor>(logMonitors);
		/*ordena os eventos*/		ArrayList<LogMonitor> logOrders = null;
					if (lmFiltered != null && !lmFiltered.isEmpty()) {
						logOrders = new ArrayList<LogMonitor>();
						Comparator date = new Comparator() {
							int primeiraComparacao = 0;

							@Override
							public int compare(Object o1, Object o2) {

								Timestamp n1 = ((LogMonitor) o1).getLog()
										.getLogDate();
								Timestamp n2 = ((LogMonitor) o2).getLog()
										.getLogDate();
								primeiraComparacao = n1.compareTo(n2);

								return primeiraComparacao;
							}

						};
						// Sorts ascending by log date, so index 0 is the oldest entry. Every
						// LogMonitor must carry a log with a non-null date or compareTo throws.
						Collections.sort(lmFiltered, date);
						Iterator<LogMonitor> iterator = lmFiltered.iterator();
						while (iterator.hasNext()) {
							logOrders.add(iterator.next());						
						}
					}

					if (logOrders != null && !logOrders.isEmpty()) {
						// Only the count on the first entry is compared with the limit. For
						// example, with a limit of 500 and a count of 812, the warning shows 500
						// and 812 but the results are still opened.
						if (logOrders.get(0).getCountRegisters() > MAX_NUMBER_OF_ROWS) {

							JOptionPane.showMessageDialog(_form,
									BundleUtil.getMsg(
											"ipass.msg.max.number.of.rows",
											new Object[] {
													MAX_NUMBER_OF_ROWS,
													lmFiltered.get(0).getCountRegisters() }),
									BundleUtil.getString("ipass.title.warning"),
									JOptionPane.INFORMATION_MESSAGE);
						}
				/*table*/	OldEventsPanel oldEventsPanel = new OldEventsPanel(logOrders, _form.getDialog());
				/*control*/	OldEventsPanelControl control = new OldEventsPanelControl(oldEventsPanel,logOrders);
						// closeDialog() clears the filter form and disposes the dialog before the
						// events window is filled and shown. The events panel only keeps a
						// reference to that dialog.
						closeDialog();
						control.insertEvents();
						oldEventsPanel.setVisible(true);
					} else {
						JOptionPane
								.showMessageDialog(
										_form,
										BundleUtil
												.getMsg("ipass.old.events.without.events"),
										BundleUtil
												.getString("ipass.title.warning"),
										JOptionPane.INFORMATION_MESSAGE);
					}
				} else if (isCorrect) {
					Log.LOGGER.error("Error package arrived");
				}
				// This reset covers the paths that reach the request. The outer reset also runs
				// when the user declined the confirmation.
				_form.getDialog().setCursor(Cursor.getDefaultCursor());
				if (isCorrect) {
					closeDialog();
				}
			}
			_form.getDialog().setCursor(Cursor.getDefaultCursor());
		}
	}

	private void closeDialog() {
		// Setar valores padrão para os atributos
		_editVo = null;
		setTextButtonAdd(false);

		cleanFields();
		_form.getDialog().dispose();

	}

	/**
	 * Checa os campos do Panel <br>
	 * Obs: Se achar um campo preenchido, retorna true e para
	 * 
	 * @param panel
	 *            panel a ser verificado
	 * @return Boolean - true caso algum campo esteja preenchido ou o combo way
	 *         nao esteja na primeira opcao.
	 */
	public boolean checkEmptyFields(JPanel panel) {

		boolean allRight = false; // valor padrão
		// Only direct children of the panel are scanned. Text fields nested in sub-panels are not
		// seen.
		for (Component comp : panel.getComponents()) {

			if (comp instanceof JTextField) {
				JTextField jTextField = (JTextField) comp;

				// Named text fields never count as filled; only unnamed ones are checked.
				if (jTextField.getName() == null) {

					if (!jTextField.getText().isEmpty()) {
						allRight = true;
						break;
					}
				}

			}

		}
		
		// A way other than the first option counts as a filter even with every text field empty.
		if(allRight!= true && _form.getComboWay().getSelectedIndex()!=0){
			allRight = true;	
		}

		return allRight;
	}

	/**
	 * Abre UserSearchDialog
	 */
	public void openUserSearchDialog() {
		_form.getUserSearchDialog().setSeletedList(getSelectedUsers());

		_form.getUserSearchDialog().setVisible(true);

		// The selection is replaced only when the dialog reports it was saved. The text is
		// re-rendered either way, so a cancelled dialog shows the previous selection.
		if (_form.getUserSearchDialog().isSaved()) {
			setSelectedUsers((ArrayList<User>) _form.getUserSearchDialog()
					.getList());
		}

		_form.getFieldUser().setText(
				ListUtil.listToString(getSelectedUsers(), User.class, "name",
						';'));
	}

	/**
	 * Abre GroupSearchDialog
	 */
	public void openGroupsSearchDialog() {
		_form.getGroupSearchDialog().setSeletedList(getSelectedGroups());

		_form.getGroupSearchDialog().setVisible(true);

		if (_form.getGroupSearchDialog().isSaved()) {
			setSelectedGroups((ArrayList<Group>) _form.getGroupSearchDialog()
					.retriveList());
		}

		_form.getFieldGroup().setText(
				ListUtil.listToString(getSelectedGroups(), Group.class, "name",
						';'));
	}

	/**
	 * Abre VehicleSearchDialog
	 */
	public void openVehiclesSearchDialog() {
		_form.getVehicleSearchDialog().setSeletedList(getSelectedVehicles());
		_form.getVehicleSearchDialog().setVisible(true);

		if (_form.getVehicleSearchDialog().isSaved()) {
			setSelectedVehicles((ArrayList<Vehicle>) _form
					.getVehicleSearchDialog().getList());
		}

		_form.getFieldVehicle().setText(
				ListUtil.listToString(getSelectedVehicles(), Vehicle.class,
						"numberPlate", ';'));
	}

	/**
	 * Abre DoorSearchDialog
	 */
	public void openDoorsSearchDialog() {
		_form.getDoorSearchDialog().setSeletedList(getSelectedDoors());

		_form.getDoorSearchDialog().setVisible(true);

		if (_form.getDoorSearchDialog().isSaved()) {
			setSelectedDoors((ArrayList<Doors>) _form.getDoorSearchDialog()
					.retriveList());
		}

		_form.getFieldDoor().setText(
				ListUtil.listToString(getSelectedDoors(), Doors.class, "name",
						';'));
	}

	/**
	 * Abre TypeSearchDialog
	 */
	public void openTypeSearchDialog() {
		_form.getTypeSearchDialog().setSeletedList(getSelectedLogTypes());

		_form.getTypeSearchDialog().setVisible(true);

		if (_form.getTypeSearchDialog().isSaved()) {
			setSelectedLogTypes((ArrayList<LogType>) _form
					.getTypeSearchDialog().retriveList());
		}

		_form.getFieldType().setText(
				ListUtil.listToString(getSelectedLogTypes(), LogType.class,
						"name", ';', BundleUtil.getLogBundle()));
	}

	/**
	 * Abre SeveritySearchDialog
	 */
	public void openSeveritySearchDialog() {
		_form.getSeveritySearchDialog().setSeletedList(getSelectedSeverities());

		_form.getSeveritySearchDialog().setVisible(true);

		if (_form.getSeveritySearchDialog().isSaved()) {
			setSelectedSeverities((ArrayList<LogSeverityEnum>) _form
					.getSeveritySearchDialog().retriveList());
		}

		_form.getFieldSeverity().setText(
				ListUtil.listToString(getSelectedSeverities(),
						LogSeverityEnum.class, "label", ';', true));
	}

	/**
	 * Pega a instancia da lista de usuarios selecionados na janela de dialogo
	 * da Users
	 * 
	 * @return Retorna a lista de elementos
	 */
	public List<User> getSelectedUsers() {
		// Lazily created, so this getter never returns null. The same holds for the other
		// selection getters and getListRemoved().
		if (_selectedUsers == null) {
			_selectedUsers = new ArrayList<>();
		}
		return _selectedUsers;
	}

	/**
	 * Salva a lista de usuarios recebida da janela de dialogo de usuarios.
	 * 
	 * @param selectedUsers
	 */
	public void setSelectedUsers(List<User> selectedUsers) {
		_selectedUsers = selectedUsers;
	}

	/**
	 * Pega a instancia da lista de grupos selecionados na janela de dialogo da
	 * Groups
	 * 
	 * @return Retorna a lista de elementos
	 */
	public List<Group> getSelectedGroups() {
		if (_selectedGroups == null) {
			_selectedGroups = new ArrayList<>();
		}
		return _selectedGroups;
	}

	/**
	 * Salva a lista de grupos recebida da janela de dialogo de grupos.
	 * 
	 * @param selectedGroups
	 */
	public void setSelectedGroups(List<Group> selectedGroups) {
		_selectedGroups = selectedGroups;
	}

	/**
	 * Pega a instancia da lista de veiculos selecionados na janela de dialogo
	 * da Vehicles
	 * 
	 * @return Retorna a lista de elementos
	 */
	public List<Vehicle> getSelectedVehicles() {
		if (_selectedVehicles == null) {
			_selectedVehicles = new ArrayList<>();
		}
		return _selectedVehicles;
	}

	/**
	 * Salva a lista de veiculos recebida da janela de dialogo de veiculos.
	 * 
	 * @param selectedVehicles
	 */
	public void setSelectedVehicles(List<Vehicle> selectedVehicles) {
		_selectedVehicles = selectedVehicles;
	}

	/**
	 * Pega a instancia da lista de Portas selecionadas na janela de dialogo da
	 * Doors
	 * 
	 * @return Retorna a lista de elementos
	 */
	public List<Doors> getSelectedDoors() {
		if (_selectedDoors == null) {
			_selectedDoors = new ArrayList<>();
		}
		return _selectedDoors;
	}

	/**
	 * Salva a lista de portas recebida da janela de dialogo de portas.
	 * 
	 * @param selectedDoors
	 */
	public void setSelectedDoors(List<Doors> selectedDoors) {
		_selectedDoors = selectedDoors;
	}

	/**
	 * Pega a instancia da lista de tipos de log selecionados na janela de
	 * dialogo de tipos
	 * 
	 * @return Retorna a lista de elementos
	 */
	public List<LogType> getSelectedLogTypes() {
		if (_selectedLogTypes == null) {
			_selectedLogTypes = new ArrayList<>();
		}
		return _selectedLogTypes;
	}

	/**
	 * Salva a lista de tipos de log recebida da janela de dialogo de tipos.
	 * 
	 * @param selectedLogTypes
	 */
	public void setSelectedLogTypes(List<LogType> selectedLogTypes) {
		_selectedLogTypes = selectedLogTypes;
	}

	/**
	 * Pega a instancia da lista de severitys selecionadas na janela de dialogo
	 * da Severity
	 * 
	 * @return Retorna a lista de elementos
	 */
	public List<LogSeverityEnum> getSelectedSeverities() {
		if (_selectedSeverities == null) {
			_selectedSeverities = new ArrayList<>();
		}
		return _selectedSeverities;
	}

	/**
	 * Salva a lista de severitys recebida da janela de dialogo de severitys.
	 * 
	 * @param selectedSeverity
	 */
	public void setSelectedSeverities(List<LogSeverityEnum> selectedSeverity) {
		_selectedSeverities = selectedSeverity;
	}

	/**
	 * Recupera a lista de regras removidas, criando-a se nula.
	 * 
	 * @return Retorna a lista de elementos
	 */
	public List<Rule> getListRemoved() {
		if (_listRemoved == null) {
			_listRemoved = new ArrayList<>();
		}
		return _listRemoved;
	}

	/**
	 * Método que contém as opção do comboBox way
	 * 
	 * @return opções do comboBox
	 */

	public String[] getComboOptions() {

		// The order of these options defines the way index stored in each rule.
		String[] options = { BundleUtil.getString("ipass.controller.label.radio.both"),
				BundleUtil.getString("ipass.controller.label.radio.in"),
				BundleUtil.getString("ipass.controller.label.radio.out") };

		return options;
	}

	/*
	 * ************************************************************************
	 * ACTIONS
	 * *************************************************************************
	 */
	/**
	 * Implementa método para fazer a ação apropriada do comando realizado
	 * 
	 * @param e
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			final String actionCommand = ((JButton) e.getSource())
					.getActionCommand();
			// Each command string must match the action command set on the matching button.
			// Commands with no match are ignored.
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
	 * Implementa método para fazer a ação apropriada do comando realizado nos
	 * radioButton - apagar os campos preenchidos anteriormente
	 * 
	 * @param e
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Any radio change resets users, groups and vehicles, together with their text fields.
		// Doors, types and severities are kept.
		setSelectedUsers(new ArrayList<User>());
		setSelectedGroups(new ArrayList<Group>());
		setSelectedVehicles(new ArrayList<Vehicle>());
		_form.getFieldUser().setText("");
		_form.getFieldGroup().setText("");
		_form.getFieldVehicle().setText("");
	}

}
