package com.brivonix.giga.gui.menu.report.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.report.EventReportDialog;
import com.brivonix.giga.gui.menu.report.ReportDialog;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ListUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.LogReport;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.Report;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Controller do EventReportDialog
 * 
 */
public class EventReportDialogControl implements ActionListener {

	/**
	 * Objeto de interface EventReportDialog
	 */
	private EventReportDialog _eventReportDialog = null;
	/**
	 * Selections survive between openings of the search dialogs. They are null until first read,
	 * and the getters then turn null into an empty list.
	 */
	private List<User> _selectedUsers = null;
	private List<Doors> _selectedDoors = null;
	private List<LogType> _selectedLogTypes = null;

	public EventReportDialogControl(EventReportDialog eventReportDialog) {
		_eventReportDialog = eventReportDialog;
	}

	public EventReportDialog getEventReportDialog() {
		return _eventReportDialog;
	}

	/**
	 * Each command shows a progress dialog and then runs its work on a new thread (the search
	 * dialogs in a later event), so the event handler returns at once. SAVE starts nothing if the
	 * date check fails, and unknown commands are ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("CANCEL")) {
			cancel();
		}

		else if (e.getActionCommand().equals("SAVE")) {
			// The date check runs on the event thread before any progress dialog opens, so a
			// rejected range only moves focus or alerts.
			if (checkDateFields()) {
				ProgressBarDialogControl.startProgressBarDialog(getEventReportDialog(), BundleUtil.getString("ipass.report.message.loading"));
				new Thread(new Runnable() {
					@Override
					public void run() {
						generate();
					}
				}).start();
			}
		} else if (e.getActionCommand().equals("SEARCH_USER")) {
			ProgressBarDialogControl.startProgressBarDialog(getEventReportDialog(), BundleUtil.getString("ipass.report.waiting.message"));
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					openSearchUser();
				}
			});
		} else if (e.getActionCommand().equals("SEARCH_DOORS")) {
			ProgressBarDialogControl.startProgressBarDialog(getEventReportDialog(), BundleUtil.getString("ipass.report.waiting.message"));
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					openSearchDoorsDialog();
				}
			});
		} else if (e.getActionCommand().equals("SEARCH_TYPE")) {
			ProgressBarDialogControl.startProgressBarDialog(getEventReportDialog(), BundleUtil.getString("ipass.report.waiting.message"));
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					openSearchLogTypeDialog();
				}
			});
		}

	}

	/**
	 * Vailda campos de data
	 * @return true se os campos de data forem válidos
	 */
	public boolean checkDateFields() {

		// Checks stop at the first failure, in this order: missing start date, missing end date,
		// start after end. Only the last one shows an alert. Equal start and end pass, because
		// only after() is rejected.
		boolean isValidFields = true;

		boolean startDateField = getEventReportDialog().getDateFieldStart().getDate() != null;
		boolean endDateField = getEventReportDialog().getDateFieldEnd().getDate() != null;

		Date dateStart = getEventReportDialog().getDateFieldStart().getDate();
		String hourStart = getEventReportDialog().getFieldStartHour().getText();
		Date dateEnd = getEventReportDialog().getDateFieldEnd().getDate();
		String hourEnd = getEventReportDialog().getFieldEndHour().getText();

		if (!startDateField) {
			ValidatorCommonUtil.focus(getEventReportDialog().getDateFieldStart());
			isValidFields = false;
		} else if (!endDateField) {
			ValidatorCommonUtil.focus(getEventReportDialog().getDateFieldEnd());
			isValidFields = false;
		}
		else if (isValidFields) {
			// The comparison uses date plus hour text, so a single day with a start hour later
			// than the end hour is also rejected.
			Timestamp startTimestamp = ParserUtil.datePlusHourStringTimestamp(dateStart, hourStart);
			Timestamp endTimestamp = ParserUtil.datePlusHourStringTimestamp(dateEnd, hourEnd);
			if (startTimestamp.after(endTimestamp)) {
				isValidFields = false;
				ValidatorCommonUtil.focus(getEventReportDialog().getDateFieldStart());
				DialogGigaUtil.alertError(getEventReportDialog(), BundleUtil.getMsg("ipass.report.erro.date.initial"));
			}
		}

		return isValidFields;
	}

	/**
	 * Aplica valores selecionados em dialog de seleção de usuário
	 */
	private void openSearchUser() {
		//Seta lista de usuários
		getEventReportDialog().getUserSearchDialog().setSeletedList(getSelectedUsers());
		// The isSaved check below runs right after setVisible, so it depends on setVisible
		// returning only once the search dialog is closed.
		ProgressBarDialogControl.closeProgressBarDialog();
		getEventReportDialog().getUserSearchDialog().setVisible(true);

		//Aplica seleção
		if (getEventReportDialog().getUserSearchDialog().isSaved()) {
			// Only a saved dialog replaces the selection. On cancel the earlier list stays and is
			// shown again below.
			setSelectedUsers((ArrayList) getEventReportDialog().getUserSearchDialog().getList());
		}

		//Seta seleção em campo de exibição
		getEventReportDialog().getFieldUser().setText(ListUtil.listToString(getSelectedUsers(), User.class, "name", ';'));
	}

	/**
	 * Aplica valores selecionados em dialog de seleção de tipo
	 */
	public void openSearchLogTypeDialog() {
		//Seta lista de tipos
		getEventReportDialog().getLogTypeSearchDialog().setSeletedList(getSelectedLogTypes());
		ProgressBarDialogControl.closeProgressBarDialog();
		getEventReportDialog().getLogTypeSearchDialog().setVisible(true);

		//Aplica seleção
		if (getEventReportDialog().getLogTypeSearchDialog().isSaved()) {
			setSelectedLogTypes((ArrayList) getEventReportDialog().getLogTypeSearchDialog().retriveList());
		}

		//Seta seleção em campo de exibição
		getEventReportDialog().getFieldLogType().setText(ListUtil.listToString(getSelectedLogTypes(), LogType.class, "name", ';', BundleUtil.getLogBundle()));
	}

	/**
	 * Aplica valores selecionados em dialog de seleção de controladores
	 */
	public void openSearchDoorsDialog() {
		//Seta lista vazia de controladores
		getEventReportDialog().getDoorsSearchDialog().setSeletedList(new ArrayList<Object>());
		// The door dialog always opens with an empty preselection. If it is not saved, the stored
		// door selection is still kept.
		ProgressBarDialogControl.closeProgressBarDialog();
		getEventReportDialog().getDoorsSearchDialog().setVisible(true);

		//Aplica seleção
		if (getEventReportDialog().getDoorsSearchDialog().isSaved()) {
			setSelectedDoors((ArrayList) getEventReportDialog().getDoorsSearchDialog().retriveList());
		}

		//Seta seleção em campo de exibição
		getEventReportDialog().getFieldDoor().setText(ListUtil.listToString(getSelectedDoors(), Doors.class, "name", ';'));
	}

	/**
	 * A setter may store null again; the next get then returns a fresh empty list, so callers
	 * never iterate over null.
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

	/**
	 * Monta requisição e chama o método para montagem do relatório
	 */
	private void generate() {

		// A filter is added only when its display field has text, and then only the first element
		// of the matching selection is used. get(0) relies on the open methods keeping each
		// field's text and list in step.
		Map<String, Object> params = new HashMap<String, Object>();

		//Aplica filtro de usuário
		if (getEventReportDialog().getFieldUser() != null && !getEventReportDialog().getFieldUser().getText().isEmpty()) {
			User user = getSelectedUsers().get(0);
			params.put("user", user);
		}

		//Aplica filtros de doors
		if (getEventReportDialog().getFieldDoor() != null && !getEventReportDialog().getFieldDoor().getText().isEmpty()) {
			Doors door = getSelectedDoors().get(0);
			params.put("doors", door);
		}

		//Aplica filtros de tipo
		if (getEventReportDialog().getFieldLogType() != null && !getEventReportDialog().getFieldLogType().getText().isEmpty()) {
			LogType logType = getSelectedLogTypes().get(0);
			params.put("type", logType);
		}

		fillReport(params);

	}

	/**
	 * Acessa o servidor para carregar a lista de acordo com o filtro
	 * selecionado pelo usuario,Organiza os registros e seta informações 
	 * específicas para montagem do relatório
	 * 
	 * @param params - lista de filtros
	 */
	private void fillReport(Map<String, Object> params) {

		int count = -1;

		/*
		 * Processa valores de data e hora
		 */
		Date dateStart = getEventReportDialog().getDateFieldStart().getDate();
		String hourStart = getEventReportDialog().getFieldStartHour().getText();
		Date dateEnd = getEventReportDialog().getDateFieldEnd().getDate();
		String hourEnd = getEventReportDialog().getFieldEndHour().getText();

		// Both bounds are sent as plain Date values built from the date field plus its hour text.
		params.put("beginDate", new Date(ParserUtil.datePlusHourStringTimestamp(dateStart, hourStart).getTime()));
		params.put("endDate", new Date(ParserUtil.datePlusHourStringTimestamp(dateEnd, hourEnd).getTime()));

		params.put("ireport", true);

		Report report = new Report();
		report.setFilter(params);

		// This blocks on the socket; it runs on the worker thread started by SAVE.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(report, CommandsConstant.REPORT_LOG);
		// If processResponse returns false, no report is built; the progress dialog is still
		// closed at the end.
		boolean isCorret = CommonGuiUtil.processResponse(response, "ipass.label.report", false);

		if (isCorret) {
			Report reportResponse = (Report) response.getObject();
			count = reportResponse.getCountRegister().intValue();

			// A negative register count skips the report and shows the ipass.report.big warning
			// instead.
			if (count >= 0) {

				/*
				 * Params de montagem do relatório
				 */
				String title = BundleUtil.getString("ipass.logreport.title");
				// Header values for the template. An unused filter gets an empty string, not a
				// missing key. BEGIN_DATE and END_DATE carry only the date fields, without the
				// hour text.
				Map parameters = new HashMap<String, Object>();
				parameters.put("TITLE", title);
				if (getEventReportDialog().getFieldDoor() != null && !getEventReportDialog().getFieldDoor().getText().isEmpty()) {
					parameters.put("CONTROLLER", getEventReportDialog().getFieldDoor().getText());
				}
				else {
					parameters.put("CONTROLLER", "");
				}

				if (getEventReportDialog().getFieldUser() != null && !getEventReportDialog().getFieldUser().getText().isEmpty()) {
					parameters.put("USER", getEventReportDialog().getFieldUser().getText());
				}
				else {
					parameters.put("USER", "");
				}
				if (getEventReportDialog().getFieldLogType() != null && !getEventReportDialog().getFieldLogType().getText().isEmpty()) {
					parameters.put("TYPELOG", getEventReportDialog().getFieldLogType().getText());
				}
				else {
					parameters.put("TYPELOG", "");
				}
				parameters.put("BEGIN_DATE", getEventReportDialog().getDateFieldStart().getDate());
				parameters.put("END_DATE", getEventReportDialog().getDateFieldEnd().getDate());

				/*
				 * Trata os valores recebidos do servidor
				 */
				for (LogReport logReport : (List<LogReport>) (List) reportResponse.getFilter()) {

					// Each log code is replaced in place by its bundle text before the fill.
					logReport.setLog(BundleUtil.getLogType(logReport.getLog()));

					// A row with photo bytes gets them decoded into an image. A row without one
					// gets an icon for severity 0 to 3; any other severity keeps the profile
					// image.
					if (logReport.getPhoto() != null) {
						ImageIcon imgIcon = new ImageIcon((byte[]) logReport.getPhoto());
						logReport.setPhoto(imgIcon.getImage());
					} else {
						ImageIcon imgIcon = new ImageIcon(getClass().getResource("/images/perfil-grd.png"));
						switch (logReport.getSeverity().intValue()) {
						case 0:
							imgIcon = new ImageIcon(getClass().getResource("/images/report_none.png"));
							break;
						case 1:
							imgIcon = new ImageIcon(getClass().getResource("/images/report_normal.png"));
							break;
						case 2:
							imgIcon = new ImageIcon(getClass().getResource("/images/report_warning.png"));
							break;
						case 3:
							imgIcon = new ImageIcon(getClass().getResource("/images/report_fatal.png"));
							break;
						default:
							break;
						}

						//Seta imagem conforme a severidade
						logReport.setPhoto(imgIcon.getImage());
					}
				}

				//Chama o método para exibição 
				populateReport((List) ((Report) response.getObject()).getFilter(), parameters);
			} else {
				ProgressBarDialogControl.closeProgressBarDialog();
				DialogGigaUtil.alertWarning(getEventReportDialog(), BundleUtil.getMsg("ipass.report.big"));
			}
		}

		// This runs on every path, including a rejected response, so closing again after
		// populateReport has closed it must be harmless.
		ProgressBarDialogControl.closeProgressBarDialog();
	}

	/**
	 * Monta a tela de exibição do relatório, de acordo com os dados carregados pelo método fillReport
	 * e apresenta os dados na tela
	 * 
	 * @param data - lista dos dados do relatório
	 * @param params - lista de parâmetros necessários, como tipo, data, hora, etc
	 */
	private void populateReport(List data, Map params) {
		try {

			Map parameters = params;
			// Each LogReport becomes one row through its bean getters. The compiled template is
			// read from the classpath.
			JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(data);
			// The loader closes the template stream itself.
			JasperPrint report = JasperFillManager.fillReport(
					(JasperReport) JRLoader.loadObject(EventReportDialogControl.class.getResource("/reports/log_report.jasper")), parameters, ds);

			// With no pages, a warning is shown instead of the viewer.
			if (!report.getPages().isEmpty()) {
				ReportDialog reportDialog = new ReportDialog(report, getEventReportDialog().getFrame());

				// The progress dialog is closed before the viewer opens, so it does not sit over
				// the report.
				ProgressBarDialogControl.closeProgressBarDialog();
				reportDialog.setVisible(true);

			} else {
				DialogGigaUtil.alertWarning(getEventReportDialog(), BundleUtil.getMsg("ipass.report.no.pages"));
			}
		} catch (JRException e) {
			// A fill error is only logged; finally still closes the progress dialog.
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		} finally {
			ProgressBarDialogControl.closeProgressBarDialog();
		}
	}

	/**
	 * Limpa valores e fecha o dialog
	 */
	private void cancel() {
		// Fields are reset before dispose, so the dialog starts from defaults if it is shown
		// again.
		cleanFields();
		getEventReportDialog().dispose();
	}

	/**
	 * Limpa campos
	 */
	private void cleanFields() {
		//Seta data inicial
		getEventReportDialog().getDateFieldStart().setDate(new Date());
		// Both dates become today, and the hours become 00:00 and 23:59, which spans the whole
		// current day.
		getEventReportDialog().getDateFieldEnd().setDate(new Date());

		//Seta hora inicial
		getEventReportDialog().getFieldStartHour().setValue(ParserUtil.createDateHour("00", "00"));
		getEventReportDialog().getFieldEndHour().setValue(ParserUtil.createDateHour("23", "59"));

		//Reseta seleção
		getEventReportDialog().getUserSearchDialog().clean();
		// The search dialogs, display fields and this controller's stored selection lists are
		// all cleared.
		getEventReportDialog().getDoorsSearchDialog().clean();
		getEventReportDialog().getLogTypeSearchDialog().clean();
		setSelectedUsers(null);
		setSelectedDoors(null);
		setSelectedLogTypes(null);

		//Reseta valores
		getEventReportDialog().getFieldUser().setText("");
		getEventReportDialog().getFieldDoor().setText("");
		getEventReportDialog().getFieldLogType().setText("");
	}
}
