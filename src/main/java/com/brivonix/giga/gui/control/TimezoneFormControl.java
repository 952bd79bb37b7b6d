/*
 * Drives the timezone edit form: it copies a Timezone's name, code, holiday flag and per-weekday
 * start and end times into the allowed-hours subform, fills the code and link combos from the list
 * returned by the dialog's list controller, and writes the form back into a Timezone before
 * sending it through SocketDispatcher as an add or an update. The edited Timezone, the
 * code-to-Timezone map built for the link combo and the link page number are shared state.
 * setFields and fillComboLink read the edited Timezone, and populateInfoLink reads the map and
 * page left by fillComboLink and the shift methods. Save and cancel arrive through actionPerformed
 * from buttons, and both return the dialog to its first card and forget the edited Timezone when
 * they complete.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.HourMinuteTextFieldGiga;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.dialog.TimeZonesDialog;
import com.brivonix.giga.gui.form.simple.TimeZoneAllowedForm;
import com.brivonix.giga.gui.form.simple.TimeZoneForm;
import com.brivonix.giga.gui.form.simple.TimeZoneLinkForm;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.table.component.TimeZoneLinkTable;
import com.brivonix.giga.gui.table.component.TimeZoneLinkTableModel;
import com.brivonix.giga.gui.util.BuildLinkLabelTimeZoneUtil;
import com.brivonix.giga.gui.util.ValidatorTimeZoneUtil;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.exception.ValidatorTimeZoneException;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserHourMinuteUtil;
import com.brivonix.gigautil.validate.CheckParentGroup;
import com.brivonix.gigautil.vo.ComboVO;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Classe de funcionalidade do formulario de Timzone. Utilizado pelo
 * {@link TimeZoneForm}.
 * 
 */
public class TimezoneFormControl implements ICrudForm, ActionListener {

	/** Objeto TimeZoneVO atualmente selecionado. */
	private Timezone _vo = null;

	/** Hashmap para mapear os objetos utilizados nos combos. */
	private HashMap<Number, Timezone> mapTimeZone = null;
	
	/** Classe para construir os links do timezone */
	private BuildLinkLabelTimeZoneUtil buildLinksLabel = null;

	/** Variavel utilizada para controlar a pagina atual */
	private int currentPage = 1;

	/** TimezoneForm a ser controlado. */
	private TimeZoneForm _form;

	/** TimeZoneAllowedForm a ser controlado. */
	private TimeZoneAllowedForm _allowedForm;

	/** TimeZoneLinkForm a ser controlado. */
	private TimeZoneLinkForm _linkForm;

	/** Dialogo de TimeZones a ser utilizado pela classe. */
	private TimeZonesDialog _dialog;

	/** Classe de validacao de time zones. */
	private ValidatorTimeZoneUtil _validatorTimeZoneUtil = new ValidatorTimeZoneUtil();
	
	/** Construtor que recebe o formulario a ser controlado. */
	public TimezoneFormControl(TimeZoneForm form) {
		// The dialog is captured once here and used by cancel, validateFields and save, while
		// setFields and fillCombo read _form.getDialog() again on each call.
		_form = form;
		_dialog = _form.getDialog();
	}

	/** Limpa os campos do formulario. */
	@Override
	public void cleanFields() {
		/** Limpa todos os campos do formulario. */
		ValidatorCommonUtil.cleanFields(getAllowedForm().getTimezoneAllowPanel());
	}

	/**
	 * Limpa os campos referentes as informacoes do <code>TimeZoneVO</code>
	 * referente ao container dos links.
	 * 
	 * @param cleanFirst
	 *            Boolean para indicar se e para limpar o primeiro container ou
	 *            nao.
	 */
	private void cleanInfoLink(boolean cleanFirst) {
		// The second container is always cleared, and the first only on request, so a failed
		// second fill keeps the first container's text while a missing selection wipes both.
		if (cleanFirst) {
			getLinkForm().getLabelLinkSundayFirst().setText("");
			getLinkForm().getLabelLinkMondayFirst().setText("");
			getLinkForm().getLabelLinkTuesdayFirst().setText("");
			getLinkForm().getLabelLinkWednesdayFirst().setText("");
			getLinkForm().getLabelLinkThursdayFirst().setText("");
			getLinkForm().getLabelLinkFridayFirst().setText("");
			getLinkForm().getLabelLinkSaturdayFirst().setText("");
			getLinkForm().getLabelLinkRestrictDayFirst().setText("");
			getLinkForm().getLabelLinkChild().setText("");
			getLinkForm().getLabelLinkNameFirst().setText("");
		}

		getLinkForm().getLabelLinkSundaySecond().setText("");
		getLinkForm().getLabelLinkMondaySecond().setText("");
		getLinkForm().getLabelLinkTuesdaySecond().setText("");
		getLinkForm().getLabelLinkWednasdaySecond().setText("");
		getLinkForm().getLabelLinkThursdaySecond().setText("");
		getLinkForm().getLabelLinkFridaySecond().setText("");
		getLinkForm().getLabelLinkSaturdaySecond().setText("");
		getLinkForm().getLabelLinkRestrictDaySecond().setText("");
		getLinkForm().getLabelLinkNameSecond().setText("");
	}

	/**
	 * Cadastra informacoes no formulario a partir do Timezone informado (obj).
	 * 
	 * @param obj
	 *            <code>Timezone</code> selecionado.
	 */
	@Override
	public void setFields(Object obj) {
		// A null argument only clears the allowed-hours panel and leaves _vo as it was.
		if (obj != null) {
			// _vo must be set before fillCombo below, because fillComboLink reads it to place the
			// current parent first and to filter the candidate links.
			_vo = (Timezone) obj;

			getAllowedForm().getFieldName().setText(_vo.getName());
			getAllowedForm().getFieldEndSunday().setValue(ParserHourMinuteUtil.parseToString(_vo.getSundayEnd()));
			getAllowedForm().getFieldEndMonday().setValue(ParserHourMinuteUtil.parseToString(_vo.getMondayEnd()));
			getAllowedForm().getFieldEndTuesday().setValue(ParserHourMinuteUtil.parseToString(_vo.getTuesdayEnd()));
			getAllowedForm().getFieldEndThursday().setValue(ParserHourMinuteUtil.parseToString(_vo.getThursdayEnd()));
			getAllowedForm().getFieldEndWednesday()
					.setValue(ParserHourMinuteUtil.parseToString(_vo.getWednesdayEnd()));
			getAllowedForm().getFieldEndFriday().setValue(ParserHourMinuteUtil.parseToString(_vo.getFridayEnd()));
			getAllowedForm().getFieldEndSaturday()
					.setValue(ParserHourMinuteUtil.parseToString(_vo.getSaturdayEnd()));

			getAllowedForm().getFieldStartSunday().setValue(ParserHourMinuteUtil.parseToString(_vo.getSundayStart()));
			getAllowedForm().getFieldStartMonday().setValue(ParserHourMinuteUtil.parseToString(_vo.getMondayStart()));
			getAllowedForm().getFieldStartTuesday().setValue(ParserHourMinuteUtil.parseToString(_vo.getTuesdayStart()));
			getAllowedForm().getFieldStartWednesday()
					.setValue(ParserHourMinuteUtil.parseToString(_vo.getWednesdayStart()));
			getAllowedForm().getFieldStartThursday()
					.setValue(ParserHourMinuteUtil.parseToString(_vo.getThursdayStart()));
			getAllowedForm().getFieldStartFriday().setValue(ParserHourMinuteUtil.parseToString(_vo.getFridayStart()));
			getAllowedForm().getFieldStartSaturday()
					.setValue(ParserHourMinuteUtil.parseToString(_vo.getSaturdayStart()));

			// When editing, the code combo holds only the timezone's own code and is made
			// non-editable, so an existing timezone keeps its code; fillCombo(true, ...) makes it
			// editable again when creating.
			getAllowedForm().getComboCode().removeAllItems();
			getAllowedForm().getComboCode().addItem(_vo.getCode().intValue());
			getAllowedForm().getComboCode().setSelectedIndex(0);
			getAllowedForm().getComboCode().setEditable(false);

			// Only the link combo is refilled here (fillCode is false), so the single code entry
			// set above is kept.
			if (_form.getDialog() != null) {
				fillCombo(false, true);
			}
			// The parent is selected by passing a ComboVO built from the parent code alone with no
			// name.
			if (_vo.getParentCode() != null) {
				getLinkForm().getComboLink().setSelectedItem(new ComboVO(_vo.getParentCode(), null));
			}
			getAllowedForm().getCheckRestrictDay().setSelected(_vo.getHoliday());

			// Refreshes the link labels and ancestor table for whatever the link combo now has
			// selected.
			populateInfoLink();
		} else {
			cleanFields();
		}
	}
	
	/**
	 * Preenche todos os combos atraves da lista de timezones retornada do
	 * "list". Preenche o combo referente ao codigo e depois o combo de links.
	 * 
	 * @param fillCode
	 *            Boolean apontando a necessidade de preencher o combo de codigo
	 *            ou nao.
	 * @param fillLink
	 *            Boolean apontando a necessidade de preencher o combo de links
	 *            ou nao.
	 */
	public void fillCombo(boolean fillCode, boolean fillLink) {		
		// The server list is copied into mem so that a successful response with a null object
		// still gives an empty list to the fill methods.
		List<Timezone> mem = new ArrayList<Timezone>();
		List<Timezone> timezones = new ArrayList<Timezone>();
		TimeZoneListPaneControl timeZoneListPaneControl = (TimeZoneListPaneControl)_form.getDialog().getPanelList().getController();
		Package response = timeZoneListPaneControl.list(new Timezone(), 2);
		if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
			timezones = (List<Timezone>)response.getObject();		
			if (timezones != null) {
				mem.addAll(timezones);
			}
			if (fillCode) {
				getAllowedForm().getComboCode().setEditable(true);
				fillComboCode(mem);
			}
			if (fillLink) {
				fillComboLink(mem);
			}
		} else {
			getAllowedForm().getComboCode().removeAllItems();
			getLinkForm().getComboLink().removeAllItems();
			cleanFields();
		}
	}

	/**
	 * Preenche o combo de codigo.
	 * 
	 * @param mem
	 *            Lista de Timezones existentes.
	 */
	public void fillComboCode(List<Timezone> mem) {
		getAllowedForm().getComboCode().removeAllItems();

		// Offers every code from 0 to 63 not taken by an existing timezone; for example, with
		// existing codes 0, 1 and 5 the combo receives 2, 3, 4 and 6 through 63, which is 61
		// items.
		boolean checked = true;
		for (int j = 0; j < 64; j++) {
			checked = true;
			// Each candidate code scans the whole list, so the work is 64 times the number of
			// timezones.
			for (int i=0; i < mem.size(); i++) {
				if (j == mem.get(i).getCode().intValue()) {
					checked = false;
				}
			}
			if (checked) {
				getAllowedForm().getComboCode().addItem(j);
			}
		}
	}	

	/**
	 * Preenche o ComboBox de Links
	 * 
	 * @param mem
	 *            Lista de Timezones existentes.
	 */
	public void fillComboLink(List<Timezone> mem) {
		// Code zero is left out of the link combo by default.
		fillComboLink(mem, false);
	}
	
	/**
	 * Preenche o ComboBox de Links
	 * 
	 * @param mem
	 *            Lista de Timezones existentes.
	 * @param useZero
	 *            Indica se o timezone de codigo zero deve ser incluido.
	 */
	public void fillComboLink(List<Timezone> mem, boolean useZero) {

		getLinkForm().getComboLink().removeAllItems();
		// mapTimeZone is rebuilt on every fill, keyed by code, and is the lookup that
		// populateInfoLink uses for the labels and the ancestor chain.
		mapTimeZone = new HashMap<Number, Timezone>();
		CheckParentGroup cpg = new CheckParentGroup();
		for (int i = 0; i < mem.size(); i++) {
			// Only timezones with an id enter the CheckParentGroup, each keyed by its code and
			// carrying its parent code; mapTimeZone still receives every timezone.
			if (mem.get(i).getTimezoneId() != null) {
				cpg.put(mem.get(i).getCode().intValue(), new CheckParentGroup(mem.get(i).getParentCode()));
			}
			mapTimeZone.put(mem.get(i).getCode(), mem.get(i));
		}
		// The first entry, with no id and no name, stands for no link.
		getLinkForm().getComboLink().addItem(new ComboVO(null, null));
		// The current parent, when there is one, goes right after the empty entry so it stays
		// choosable whatever the later filter decides.
		if (_vo != null && _vo.getParentCode() != null) {
			int parentCode = _vo.getParentCode().intValue();
			Timezone parentTimezone = mapTimeZone.get(parentCode);
			getLinkForm().getComboLink().addItem(new ComboVO(parentTimezone.getCode(), parentTimezone.getName()));
		}
		for (int i = 0; i < mem.size(); i++) {
			if (!useZero && mem.get(i).getCode().intValue() == 0) {
				continue;
			}
			// The current parent was already added above.
			if (_vo != null && _vo.getParentCode() != null && mem.get(i).getCode() != null
					&& mem.get(i).getCode().intValue() == _vo.getParentCode().intValue()) {
				continue;
			}
			/** Verifica para o caso de criar um timezone ou de editar um existente. */
			if (_vo == null || (_vo.getCode() == null) || mem.get(i).getCode() == null) {
				getLinkForm().getComboLink().addItem(new ComboVO(mem.get(i).getCode(), mem.get(i).getName()));
				mapTimeZone.put(mem.get(i).getCode(), mem.get(i));
			} else {
				// When editing, the timezone itself is never offered as its own link, and any
				// other timezone is offered only when CheckParentGroup.intersection passes for the
				// pair of codes.
				if ((_vo.getCode().longValue() != mem.get(i).getCode().longValue()) && 
						(cpg.intersection((_vo.getCode()), (mem.get(i).getCode())))) {
					getLinkForm().getComboLink().addItem(new ComboVO(mem.get(i).getCode(), mem.get(i).getName()));
					mapTimeZone.put(mem.get(i).getCode(), mem.get(i));
				}
			}
		}
	}

	/**
	 * Popula o primeiro label de link com o nome e os labels com as informacoes
	 * do Timezone selecionado no combo de link.
	 */
	public void populateInfoLink() {
		ComboVO comboVO = new ComboVO();
		// Reads the link combo's selection; with nothing selected both label containers are
		// cleared and a fresh ComboVO supplies the id passed on below.
		if (getLinkForm().getComboLink().getSelectedItem() != null) {
			comboVO = (ComboVO) getLinkForm().getComboLink().getSelectedItem();
		} else {
			/** No-Link, entao limpar todas as informacoes do link */
			cleanInfoLink(true);
		}

		// Both fills receive the current page and the whole map, and the builder reports success
		// as a boolean.
		buildLinksLabel = new BuildLinkLabelTimeZoneUtil();
		if (!buildLinksLabel.fillLinkLabelFirst(currentPage, mapTimeZone, getLinkForm().getLabelLinkChild(),
				getLinkForm().getLabelLinkNameFirst(), getLinkForm().getLabelLinkSundayFirst(),
				getLinkForm().getLabelLinkMondayFirst(), getLinkForm().getLabelLinkTuesdayFirst(),
				getLinkForm().getLabelLinkWednesdayFirst(), getLinkForm().getLabelLinkThursdayFirst(),
				getLinkForm().getLabelLinkFridayFirst(), getLinkForm().getLabelLinkSaturdayFirst(),
				getLinkForm().getLabelLinkRestrictDayFirst(), ((ComboVO) comboVO).getId())) {
			// A failed first fill clears both containers, not only the first.
			cleanInfoLink(true);
		}

		if (!buildLinksLabel.fillLinkLabelSecond(currentPage, mapTimeZone, getLinkForm().getLabelLinkRestrictDaySecond(),
				getLinkForm().getLabelLinkChild(), getLinkForm().getLabelLinkNameSecond(),
				getLinkForm().getLabelLinkSundaySecond(), getLinkForm().getLabelLinkMondaySecond(),
				getLinkForm().getLabelLinkTuesdaySecond(), getLinkForm().getLabelLinkWednasdaySecond(),
				getLinkForm().getLabelLinkThursdaySecond(), getLinkForm().getLabelLinkFridaySecond(),
				getLinkForm().getLabelLinkSaturdaySecond(), getLinkForm().getLabelLinkRestrictDaySecond(),
				((ComboVO) comboVO).getId())) {
			// A failed second fill clears only the second container, so a valid first container
			// stays visible.
			cleanInfoLink(false);
		}

		/** Adiciona o link filho se for existente. */
		List<Timezone> map = new ArrayList<Timezone>();
		Timezone timeZone = null;
		// Walks upward from the selected timezone through parent codes, adding each ancestor found
		// but not the selected timezone itself; for example, selecting C whose parent is B, whose
		// parent is A with no parent, gives the list [B, A].
		Number selectedItem = ((ComboVO) comboVO).getId();
		if (selectedItem != null) {
			if (timeZone == null) {
				timeZone = mapTimeZone.get(selectedItem);
			}
				/** Enquanto não for raiz. */
				while (timeZone != null && timeZone.getParentCode() != null) {
					selectedItem = timeZone.getParentCode();
					timeZone = mapTimeZone.get(selectedItem);
					map.add(timeZone);
				}
		}

		// A new table is built on each refresh and replaces the scroll pane's view, so the
		// ancestor table always matches the latest selection.
		TimeZoneLinkTableModel model = new TimeZoneLinkTableModel(map);
		TimeZoneLinkTable table = new TimeZoneLinkTable(model);

		getLinkForm().getScrollPane().setViewportView(table);

	}
	/**
	 * Metodo para retornar o form de timezone.
	 * 
	 * @return the timezoneForm
	 */
	public TimeZoneAllowedForm getAllowedForm() {
		// Fetched from the main form on first use and cached afterwards; getLinkForm below works
		// the same way.
		if (_allowedForm == null) {
			_allowedForm = _form.getTimeZoneAllowedForm();
		}

		return _allowedForm;
	}

	/**
	 * Metodo para retornar o form de timezone.
	 * 
	 * @return the timezoneForm
	 */
	public TimeZoneLinkForm getLinkForm() {
		if (_linkForm == null) {
			_linkForm = _form.getTimeZoneLinkForm();
		}

		return _linkForm;
	}

	/** Copia o valor digitado no campo "Inicio" de Domingo para os demais dias. */
	public void copyFieldsStart() {
		// Copies only when Sunday's start passes the required formatted-field check; otherwise
		// focus returns to Sunday's start and the other days stay untouched.
		if (ValidatorCommonUtil.validateTextFieldFormatedRequired(getAllowedForm().getFieldStartSunday(), true)) {
			getAllowedForm().getFieldStartMonday().setText(getAllowedForm().getFieldStartSunday().getText());
			getAllowedForm().getFieldStartTuesday().setText(getAllowedForm().getFieldStartSunday().getText());
			getAllowedForm().getFieldStartWednesday().setText(getAllowedForm().getFieldStartSunday().getText());
			getAllowedForm().getFieldStartThursday().setText(getAllowedForm().getFieldStartSunday().getText());
			getAllowedForm().getFieldStartFriday().setText(getAllowedForm().getFieldStartSunday().getText());
			getAllowedForm().getFieldStartSaturday().setText(getAllowedForm().getFieldStartSunday().getText());
		} else {
			ValidatorCommonUtil.focus(getAllowedForm().getFieldStartSunday());
		}
	}

	/** Copia o valor digitado no campo "Fim" de Domingo para os demais dias. */
	public void copyFieldsEnd() {
		// Same rule as copyFieldsStart, applied to the end fields with Sunday's end as the source.
		if (ValidatorCommonUtil.validateTextFieldFormatedRequired(getAllowedForm().getFieldEndSunday(), true)) {
			getAllowedForm().getFieldEndMonday().setText(getAllowedForm().getFieldEndSunday().getText());
			getAllowedForm().getFieldEndTuesday().setText(getAllowedForm().getFieldEndSunday().getText());
			getAllowedForm().getFieldEndThursday().setText(getAllowedForm().getFieldEndSunday().getText());
			getAllowedForm().getFieldEndWednesday().setText(getAllowedForm().getFieldEndSunday().getText());
			getAllowedForm().getFieldEndFriday().setText(getAllowedForm().getFieldEndSunday().getText());
			getAllowedForm().getFieldEndSaturday().setText(getAllowedForm().getFieldEndSunday().getText());
		} else {
			ValidatorCommonUtil.focus(getAllowedForm().getFieldEndSunday());
		}
	}

	/** Cancela a edicao/criacao. */
	public void cancel() {
		// Nothing changes unless the user confirms with YES.
		if (CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"), BundleUtil.getMsg("ipass.title.warning")) == JOptionPane.YES_OPTION) {
			cleanFields();
			((CardLayout) _dialog.getStackPanel().getLayout()).first(_dialog.getStackPanel());
			_dialog.setTitle(BundleUtil.getString("ipass.timezone.dialog.list.title"));
			// Clearing _vo makes the next save create a new timezone rather than update this one.
			_vo = null;
		}
	}

	/** Salva todas as informacoes digitadas. */
	public void finish() {
		// save runs only when every check in validateFields passes.
		if (validateFields()) {
			save();
		}
	}

	/** Metodo para validar todos os campos antes de salvar. */
	public boolean validateFields() {
		// Stays false unless every check below passes, so any failure blocks the save.
		boolean allRight = false;
		Object[] fieldRequired = { getAllowedForm().getFieldName() };
		// The wait cursor is set before the checks and restored after them on every path that
		// returns normally.
		_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The start and end arrays share the same Sunday-to-Saturday order, so areValidTime gets
		// each day's start and end at the same index.
		HourMinuteTextFieldGiga[] fieldsStart = { getAllowedForm().getFieldStartSunday(),
				getAllowedForm().getFieldStartMonday(),
				getAllowedForm().getFieldStartTuesday(),
				getAllowedForm().getFieldStartWednesday(),
				getAllowedForm().getFieldStartThursday(),
				getAllowedForm().getFieldStartFriday(),
				getAllowedForm().getFieldStartSaturday() };
		HourMinuteTextFieldGiga[] fieldsEnd = { getAllowedForm().getFieldEndSunday(),
				getAllowedForm().getFieldEndMonday(), getAllowedForm().getFieldEndTuesday(),
				getAllowedForm().getFieldEndWednesday(), getAllowedForm().getFieldEndThursday(),
				getAllowedForm().getFieldEndFriday(), getAllowedForm().getFieldEndSaturday() };

		// The code combo and the time ranges are checked first, then the required name, then that
		// a code is actually selected; the code error message is shown only at the last step.
		if (ValidatorCommonUtil.validateComboBoxRequired(getAllowedForm().getComboCode())
				&& _validatorTimeZoneUtil.areValidTime(fieldsStart, fieldsEnd)) {
			if (ValidatorCommonUtil.validateFieldsRequired(fieldRequired)) {
				if (getAllowedForm().getComboCode().getSelectedIndex() != -1) {
					allRight = true;
				} else {
					CommonGuiUtil.alertError("ipass.timezone.codeError", "ipass.title.warning");
				}
			}
		}

		_dialog.setCursor(Cursor.getDefaultCursor());

		return allRight;
	}

	/** Metodo para salvar o Timezone. Faz a inclusao ou a atualizacao conforme necessario. */
	public void save() {
		// With no timezone loaded a new one is built, which has no id and so leads to an add
		// below.
		if (_vo == null) {
			_vo = new Timezone();
		}
		Package response = null;
		_vo.setCode((Number) getAllowedForm().getComboCode().getSelectedItem());
		// The parent code is taken from the link combo whenever it has any selection, the empty
		// no-link entry included.
		if (getLinkForm().getComboLink().getSelectedIndex() != -1) {
			_vo.setParentCode(((ComboVO) getLinkForm().getComboLink().getSelectedItem()).getId());
		}
		try {
			// The name is copied only when the required check passes; otherwise the field is
			// focused and the name already in _vo is kept.
			if (ValidatorCommonUtil.validateTextFieldRequired(getAllowedForm().getFieldName())) {
				_vo.setName(getAllowedForm().getFieldName().getText());
			} else {
				ValidatorCommonUtil.focus(getAllowedForm().getFieldName());
			}
			// For a Swing check box getSelectedObjects is null when it is unchecked, so the
			// holiday flag is true only when the box is checked.
			_vo.setHoliday((getAllowedForm().getCheckRestrictDay().getSelectedObjects() != null)
					&& (getAllowedForm().getCheckRestrictDay().getSelectedObjects().length > 0));
			_vo.setSundayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartSunday().getText()));
			_vo.setSundayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndSunday().getText()));
			_vo.setMondayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartMonday().getText()));
			_vo.setMondayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndMonday().getText()));

			_vo.setTuesdayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartTuesday().getText()));
			_vo.setTuesdayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndTuesday().getText()));

			_vo.setThursdayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartThursday().getText()));
			_vo.setThursdayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndThursday().getText()));

			_vo.setWednesdayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartWednesday().getText()));
			_vo.setWednesdayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndWednesday().getText()));

			_vo.setFridayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartFriday().getText()));
			_vo.setFridayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndFriday().getText()));

			_vo.setSaturdayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartSaturday().getText()));
			_vo.setSaturdayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndSaturday().getText()));
		} catch (ValidatorTimeZoneException e) {
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		}

		/** Determina qual operacao sera feita com o SocketDispatcher. */
		int cmd = 0;
		// A timezone without an id is sent with command 1 (add); one that has an id is sent with
		// command 4 (update), which also picks the success message below.
		if (_vo.getTimezoneId() == null) {
			cmd = 1;
			Log.LOGGER.debug("Client: Adding Timezone");
		} else {
			cmd = 4;
			Log.LOGGER.debug("Client: Updating Timezone");
		}
		response = SocketDispatcher.request(_vo, cmd);
		// The boolean from processResponse decides whether the dialog closes back to the list.
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.timeZone", false);
		Log.LOGGER.debug("Client: " + isCorrect);
		if (isCorrect) {
			String title = BundleUtil.getMsg("ipass.timezone.create.success");
			if (cmd == 4) {
				title = BundleUtil.getMsg("ipass.timezone.update.success");
			}
			// The returned object is handed to the list table's model, the first card and list
			// title are restored, and then _vo is dropped and the fields cleared so the form is
			// ready for a new entry.
			_dialog.getPanelList().getTable().getTableModel().addVo(response.getObject());
			((CardLayout) _dialog.getStackPanel().getLayout()).first(_dialog.getStackPanel());
			_dialog.setTitle(BundleUtil.getString("ipass.timezone.dialog.list.title"));
			CommonGuiUtil.alertSuccess(title, BundleUtil.getMsg("ipass.title.confirm"));
			_vo = null;
			cleanFields();
		}
	}

	/** Para mover para a pagina seguinte */
	public void shiftNext() {
		// The page is passed as is to the label builder, which decides what each page shows.
		currentPage++;
		populateInfoLink();
	}

	/** Para mover para a pagina de referencia */
	public void shiftBack() {
		// Same as shiftNext, one page back.
		currentPage--;
		populateInfoLink();
	}

	/**
	 * @return the currentPage
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * @param currentPage
	 *            the currentPage to set
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * Only JButton sources are handled, and only the SAVE and CANCEL action commands have an
	 * effect; any other source or command is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			String actionCommand = ((JButton) e.getSource()).getActionCommand();
			if (actionCommand.equals("SAVE")) {
				finish();
			}
			if (actionCommand.equals("CANCEL")) {
				cancel();
			}
		}

	}
}
