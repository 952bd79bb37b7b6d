/*
 * Drives the operator alarm form: fills the operator combo from the server, sets up the hour
 * spinners and buttons, and turns Save and Cancel clicks into server requests and card switches in
 * the owning AlarmDialog. The _alarm field sets the mode. setFields stores an existing alarm and
 * loads its values, so Save updates it; when the field is null, Save creates a new alarm. Every
 * completed save and every confirmed cancel goes through cleanFields, which resets the form and
 * clears _alarm, so the next use starts in create mode. On success the returned alarm is started
 * through AlarmManager when it belongs to the session's operator.
 */
package com.brivonix.giga.gui.action;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.form.alarm.AddOperatorAlarmForm;
import com.brivonix.giga.form.alarm.AlarmManager;
import com.brivonix.giga.gui.dialog.AlarmDialog;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.TextFieldSize;
import com.brivonix.gigautil.vo.Alarm;
import com.brivonix.gigautil.vo.Operator;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;

/**
 * Class responsible for the actions of the screen of registration of alarms for operators.
 */
public class AddOperatorAlarmFormAction implements ActionListener
{

	private AddOperatorAlarmForm _addOperatorAlarmForm=null;
	private AlarmDialog _alarmDialog = null;
	/**
	 * Alarm being edited, or null when the form creates a new one; set by setFields, cleared by
	 * cleanFields, and read by processSave to choose the command and the object to send.
	 */
	private Alarm _alarm = null;

	/**
	 * Instantiates a new add operator alarm form action.
	 * 
	 * @param alarmDialog the alarm dialog
	 */
	public AddOperatorAlarmFormAction(AlarmDialog alarmDialog)
	{
		// init and setActionListener both reach into the form, so it is created before them.
		_addOperatorAlarmForm = new AddOperatorAlarmForm();
		this._alarmDialog = alarmDialog;
		init();
		setActionListener();
	}

	/**
	 * Gets the add operator alarm form.
	 * 
	 * @return the add operator alarm form
	 */
	public AddOperatorAlarmForm getAddOperatorAlarmForm() {
		return _addOperatorAlarmForm;
	}
	
	/**
	 * Loads the operators into the combo box.
	 */
	public void loadData()
	{
		// Clearing first keeps repeated calls, such as the one in every setFields, from stacking
		// duplicate operators in the combo.
		_addOperatorAlarmForm.getjComboOperators().removeAllItems();

		int command = 2;
		Package response = SocketDispatcher.request(new Operator() , command);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.Operator", false);

		// Operators are added only when processResponse accepts the response and its object is an
		// ArrayList; otherwise the combo stays empty.
		if (isCorrect && response.getObject() instanceof ArrayList<?>) {
			ArrayList<?> operators = (ArrayList<?>)response.getObject();
			for (Object operator : operators) {
				_addOperatorAlarmForm.getjComboOperators().addItem(operator);
			}			
		}
	}
	
	/**
	 * Initializes the form components.
	 */
	private void init()
	{
		_addOperatorAlarmForm.getjTextMessage().setDocument(new TextFieldSize(50));
		
		_addOperatorAlarmForm.getjBtnSave().setIcon(
				new ImageIcon(getClass().getResource("/images/btn_save.png")));
		_addOperatorAlarmForm.getjBtnCancel().setIcon(
				new ImageIcon(getClass().getResource("/images/btn_cancel.png")));
		
		// The same method runs again from cleanFields, so the spinners are reset to the starting
		// values shown below.
		setSpinner();
	}
	
	/**
	 * Sets the spinner.
	 */
	private void setSpinner()
	{
		try {
			DateFormat hourFormatter = new SimpleDateFormat("HH:mm");

			// Both times are parsed from "HH:mm" with no date part, so a fresh form's begin and
			// end fall on the same day. The models have no minimum or maximum, and the hour of day
			// is their step field. Begin starts at 00:00 and end one minute later, so an untouched
			// form already passes the end-before-begin check in actionJButtonSave.
			SpinnerDateModel modeBegin = new SpinnerDateModel(hourFormatter.parse("00:00"), null, null,Calendar.HOUR_OF_DAY);
			_addOperatorAlarmForm.getjSpinnerHourBegin().setModel(modeBegin);
			_addOperatorAlarmForm.getjSpinnerHourBegin().setEditor(new JSpinner.DateEditor(_addOperatorAlarmForm.getjSpinnerHourBegin() , "HH:mm"));

			SpinnerDateModel modeFinal = new SpinnerDateModel(hourFormatter.parse("00:01"), null, null,Calendar.HOUR_OF_DAY);
			_addOperatorAlarmForm.getjSpinnerHourFinal().setModel(modeFinal);
			_addOperatorAlarmForm.getjSpinnerHourFinal().setEditor(new JSpinner.DateEditor(_addOperatorAlarmForm.getjSpinnerHourFinal() , "HH:mm"));

			// Repeat count starts at 1 and is limited to 1 through 59 in steps of 1.
			SpinnerNumberModel modeRepeat = new SpinnerNumberModel(1,1,59,1);
			_addOperatorAlarmForm.getjSpinnerRepeat().setModel(modeRepeat);
		} catch (ParseException e) {
			// A parse failure only logs, leaving whatever models the spinners held before.
			Log.LOGGER.error("Exception: "+e.getMessage(), e);
		}
	}

	/**
	 * Registers the action listeners.
	 */
	private void setActionListener()
	{
		_addOperatorAlarmForm.getjBtnSave().addActionListener(this);
		_addOperatorAlarmForm.getjBtnCancel().addActionListener(this);
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		// The source is compared by identity with the two buttons registered in setActionListener;
		// any other source is ignored.
		if (source == _addOperatorAlarmForm.getjBtnSave()) {
			actionJButtonSave();
		}
		else
		if (source == _addOperatorAlarmForm.getjBtnCancel()) {
			actionJButtonCancel();
		}
	}
	
	/**
	 * The action after pressing the "Cancel" button
	 */
	private void actionJButtonCancel() {
		int answer= CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"), BundleUtil.getMsg("ipass.title.warning"));
		// Only an OK answer discards the input; any other answer leaves the form untouched. The
		// first card of the stack panel is the list view, which matches the title set afterwards.
		if (answer == JOptionPane.OK_OPTION) {
			cleanFields();
			CardLayout cl = (CardLayout)(_alarmDialog.getStackPanel().getLayout());
			cl.first(_alarmDialog.getStackPanel());
			_alarmDialog.setTitle(BundleUtil.getString("ipass.label.alarm.list"));
		}
	}
	
	/**
	 * The action after pressing the "Save" button.
	 */
	private void actionJButtonSave() {
		// The default cursor is restored at the end on every path: failed validation, the hour
		// error, or after processSave returns.
		_alarmDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Object[] objects = new Object[]{
				_addOperatorAlarmForm.getjTextMessage(), 
				_addOperatorAlarmForm.getjComboOperators()
		};
		
		new ValidatorCommonUtil();
		if (ValidatorCommonUtil.validateFieldsRequired(objects)) {
			
			Date begin = ((SpinnerDateModel)_addOperatorAlarmForm.getjSpinnerHourBegin().getModel()).getDate();
			Date finalDate = ((SpinnerDateModel)_addOperatorAlarmForm.getjSpinnerHourFinal().getModel()).getDate();

			// Example: begin 09:00 and end 08:00 makes before() true, so the error is shown and
			// nothing is saved. Equal times such as 09:00 and 09:00 are not before each other and
			// are saved.
			if (finalDate.before(begin)) 
			{
				JOptionPane.showMessageDialog(_alarmDialog, BundleUtil.getMsg("ipass.msg.alarm.hours.error"), BundleUtil.getString("ipass.title.error"), JOptionPane.ERROR_MESSAGE);
			}
			else
				processSave();
		}
		_alarmDialog.setCursor(Cursor.getDefaultCursor());
	}
	
	/**
	 * Save procedure 
	 */
	private void processSave()
	{
		Package response = null;
		Alarm alarm = null;
		// The command stays 1 for a new alarm and becomes 4 when _alarm is set; the success
		// message below tests for 4.
		int command = 1;
		
		if (_alarm != null)
		{
			Alarm aux = new Alarm();
			aux.setAlarmId(_alarm.getAlarmId());
			
			// Check whether the alarm still exists on the server before updating it
			response = SocketDispatcher.request(aux, 19);
			// When the server reports the alarm gone, its row is dropped from the active alarm
			// table, the dialog returns to the first card, the form is cleared and no save request
			// is sent.
			if (response.getKeyMsg().equals("ipass.alarm.removed.table"))
			{
				_alarmDialog.getPanelListForm().getjTableActiveAlarms().getAlarmTableModel().delete(_alarm);
				CardLayout cl = (CardLayout)(_alarmDialog.getStackPanel().getLayout());
				cl.first(_alarmDialog.getStackPanel());
				cleanFields();
				
				CommonGuiUtil.alertError(_alarmDialog, "ipass.alarm.removed.table.error", "ipass.menu.crud.alarm");
				return;
			}
			
			try { 
				// Form values are written onto the object returned by clone rather than onto
				// _alarm.
				alarm = (Alarm)_alarm.clone(); 
			} catch(CloneNotSupportedException e) {
				Log.LOGGER.error("Exception: "+e.getMessage(), e);
			}
			
			command = 4;
		}
		else
		{
			alarm = new Alarm();
		}

		// The times are read again here rather than passed from actionJButtonSave; both reads use
		// the same spinner models.
		Date begin = ((SpinnerDateModel)_addOperatorAlarmForm.getjSpinnerHourBegin().getModel()).getDate();
		Date finalDate = ((SpinnerDateModel)_addOperatorAlarmForm.getjSpinnerHourFinal().getModel()).getDate();

			alarm.setDateBegin(begin);
			alarm.setDateEnd(finalDate);
			alarm.setMessage(_addOperatorAlarmForm.getjTextMessage().getText());
			// The selected item is one of the objects loadData received from the server, cast to
			// Operator; both its id and the object itself are set on the alarm.
			alarm.setOperatorId( ((Operator)_addOperatorAlarmForm.getjComboOperators().getSelectedItem()).getOperatorId() );
			alarm.setTimeRepeat( (Number)_addOperatorAlarmForm.getjSpinnerRepeat().getValue());
			alarm.setOperator((Operator)_addOperatorAlarmForm.getjComboOperators().getSelectedItem());
		
			response = SocketDispatcher.request(alarm, command);

			Log.LOGGER.debug("Client: Adding Alarm");
			boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.alarm", false);
			Log.LOGGER.debug("Client: "+isCorrect);
			
			// When processResponse returns false none of this runs, but cleanFields below still
			// clears the form and _alarm.
			if (isCorrect) {
				String title = BundleUtil.getMsg("ipass.alarm.create.success");

				if (command == 4)
					title = BundleUtil.getMsg("ipass.alarm.update.success");

				_alarmDialog.getPanelListForm();
				CardLayout cl = (CardLayout)(_alarmDialog.getStackPanel().getLayout());
				cl.first(_alarmDialog.getStackPanel());
				CommonGuiUtil.alertSuccess(title, BundleUtil.getMsg("ipass.title.confirm"));
				_alarmDialog.setTitle(BundleUtil.getString("ipass.label.alarm.list"));
				// The alarm returned in the response, not the local one, is what gets compared
				// with the session operator and started.
				Alarm alarmTemp = ( (Alarm)response.getObject() );
				
				// Only start the alarm locally when it belongs to the logged-in operator
				if ( alarmTemp.getOperatorId().intValue() == ClientSession.getOperator().getOperatorId().intValue() )
				{
					AlarmManager.startAlarm( (Alarm)response.getObject() );
				}
				System.out.println("New Alarm's ID: "+ ((Alarm)response.getObject()).getAlarmId() );
				
			}
				
		// Runs after success and failure alike, putting the form back into create mode.
		cleanFields();
	}
	
	/**
	 * Clean fields.
	 */
	public void cleanFields()
	{
		_addOperatorAlarmForm.getjTextMessage().setText("");
		// Guards against an empty combo, as after a failed loadData, where setSelectedIndex(0)
		// would throw for an out-of-range index.
		if (_addOperatorAlarmForm.getjComboOperators().getItemCount() > 0)
			_addOperatorAlarmForm.getjComboOperators().setSelectedIndex(0);
		
		// Rebuilding the spinner models resets begin to 00:00, end to 00:01 and repeat to 1.
		setSpinner();		
		_alarm = null;
	}
	
	/**
	 * Sets the fields.
	 * 
	 * @param alarm the new fields
	 */
	public void setFields(Alarm alarm)
	{
		// The combo is reloaded before matching, so the alarm's operator is looked up among
		// current server data. _alarm is set after that, which puts Save into update mode.
		loadData();
		
		_alarm = alarm;
		_addOperatorAlarmForm.getjTextMessage().setText(alarm.getMessage());
		_addOperatorAlarmForm.getjSpinnerHourBegin().setValue(alarm.getDateBegin());
		_addOperatorAlarmForm.getjSpinnerHourFinal().setValue(alarm.getDateEnd());
		// The repeat spinner model works with Integers from 1 to 59, so the stored Number is
		// converted with intValue.
		_addOperatorAlarmForm.getjSpinnerRepeat().setValue(alarm.getTimeRepeat().intValue() );
		
		for(int i=0; i < _addOperatorAlarmForm.getjComboOperators().getItemCount(); i++)
		{
			// Ids are compared as long values. If several items match, the last one stays
			// selected; with no match the selection is left as it was.
			if (((Operator)_addOperatorAlarmForm.getjComboOperators().getItemAt(i)).getOperatorId().longValue() == alarm.getOperatorId().longValue())
				_addOperatorAlarmForm.getjComboOperators().setSelectedIndex(i);
		}
	}
	
}
