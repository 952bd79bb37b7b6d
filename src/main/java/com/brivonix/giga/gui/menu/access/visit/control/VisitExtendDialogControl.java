/*
 * Controls the dialog that moves a visit's planned end to a new date and HH:mm time and records a
 * reason. It works in two modes: after setFields with a visit it extends that one visit, and with
 * no visit it extends every row selected in the dialog's table. Each new end is validated first.
 * Then the visit gets the new end, the reason appended to its description and ACTIVATE status, and
 * is sent as UPDATE. On success the table row is replaced with the server's copy and the alarm is
 * rescheduled. The dialog closes and resets only when the whole extension succeeds.
 */
package com.brivonix.giga.gui.menu.access.visit.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.timezone.control.ValidatorTimeZoneUtil;
import com.brivonix.giga.gui.menu.access.visit.VisitExtendDialog;
import com.brivonix.gigautil.enumerator.VisitStatusEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Visit;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VisitExtendDialogControl implements ActionListener {

	private VisitExtendDialog _visitExtendDialog = null;
	/**
	 * Holds the visit set by setFields, or null for selected-rows mode; clearFields sets it back
	 * to null.
	 */
	private Visit _visit=null;
	private ValidatorTimeZoneUtil _validatorTimeZoneUtil = new ValidatorTimeZoneUtil();

	
	public VisitExtendDialogControl(VisitExtendDialog visitExtendDialog){
		this._visitExtendDialog = visitExtendDialog;
	}



	public VisitExtendDialog getVisitExtendDialog() {
		return _visitExtendDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the EXTEND and CANCEL commands are handled; CANCEL hides the dialog without
		// clearing its fields.
		if( e.getActionCommand().equals("EXTEND") ){
			this.extend();
		}else if( e.getActionCommand().equals("CANCEL") ){
			this.getVisitExtendDialog().setVisible(false);
		}
	}

	private void extend() {
		this.getVisitExtendDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// If processing fails, the dialog stays open with its inputs, so the user can correct
		// them.
		if(processVisit()){
			clearFields();
			this.getVisitExtendDialog().setVisible(false);
		}
		this.getVisitExtendDialog().setCursor(Cursor.getDefaultCursor());
	}

    private boolean processVisit() {
        boolean result = false;
        
        if(_visit == null) {
            int[] indexes = this.getVisitExtendDialog().getVisitTableGiga().getSelectedRows();
            boolean update = true;
            
            // Every selected visit is validated before any is sent, so one invalid row stops the
            // whole batch before the server is asked to change anything.
            for (int j = 0; j < indexes.length; j++) {
                int index = indexes[j];
                if (!verifyToUpdateVisit((Visit)this.getVisitExtendDialog().getVisitTableGiga().getTableModel().getVo(index))) {
                    update = false;
                    result = false;
                    break;
                }
            }
            
            // With no rows selected, nothing is sent and the result is still true, so the dialog
            // closes.
            if(update){
                for (int i = 0; i < indexes.length; i++) {
                    int index = indexes[i];
                    updateVisitList((Visit)this.getVisitExtendDialog().getVisitTableGiga().getTableModel().getVo(index), index);
                }
                result = true;
            }
        } else {
            if(verifyToUpdateVisit(_visit)){
                updateVisitList(_visit);
                result = true;
            }
        }

        return result;
    }
	
	private boolean verifyToUpdateVisit(Visit visit) {
		boolean result = false;
		
		// Both the date and a valid time are required; the text is split on ":" only after
		// isValidTime accepts it.
		if (ValidatorTimeZoneUtil.validateFieldsRequired(new Object[] { this.getVisitExtendDialog().getFieldDate() })
				&& _validatorTimeZoneUtil.isValidTime(this.getVisitExtendDialog().getTextHour())) {
			String[] hourMinute = this.getVisitExtendDialog().getTextHour().getText().trim().split(":");
			Calendar date = Calendar.getInstance();
			date.setTime(this.getVisitExtendDialog().getFieldDate().getDate());
			// Only hour and minute are replaced. Example: date field on the 10th with "14:30"
			// gives 14:30 on the 10th, and seconds come from the date field's value.
			date.set(Calendar.HOUR_OF_DAY, new Integer(hourMinute[0]));
			date.set(Calendar.MINUTE, new Integer(hourMinute[1]));
			
			// A new end before the visit's previewStart is checked first, then an end already in
			// the past; each failure shows its own error and returns false.
			if(new Timestamp(date.getTimeInMillis()).before(visit.getPreviewStart())){
				DialogGigaUtil.alertError("ipass.extendedVisit.endBeforeStart");			
			} else if(date.getTimeInMillis() < System.currentTimeMillis()) {
				DialogGigaUtil.alertError("ipass.extendedVisit.endBeforeSystemDate");
			} else {
				result = true;
			}
		}
		return result;
	}

	private void updateVisitList(Visit visit, int row) {

		// Rebuilds the same date and time that verifyToUpdateVisit checked, from the fields as
		// they are now.
		String[] hourMinute = this.getVisitExtendDialog().getTextHour().getText().trim().split(":");
		Calendar date = Calendar.getInstance();
		date.setTime(this.getVisitExtendDialog().getFieldDate().getDate());
		date.set(Calendar.HOUR_OF_DAY, new Integer(hourMinute[0]));
		date.set(Calendar.MINUTE, new Integer(hourMinute[1]));
		visit.setPreviewEnd(new Timestamp(date.getTimeInMillis()));
		String description = visit.getDescription();
		if(description != null && !description.isEmpty()) {
			// The reason is added after " || ". Example: description "Guest" and reason "late"
			// give "Guest || late"; with a null or empty description the result is just "late".
			description = description+" || ";
		} else {
			description = "";
		}
		description += this.getVisitExtendDialog().getTextAreaReason().getDescription();
		visit.setDescription(description);
		// Status is set to ACTIVATE before the update is sent.
		visit.setStatus(VisitStatusEnum.ACTIVATE.getValue());
		
		Package response = SocketDispatcher.request(visit, CommandsConstant.UPDATE);
		Log.LOGGER.debug("Client: Updating Visit");
		boolean isCorrect = CommonGuiUtil.processResponse(response,
				"ipass.label.visit",
				false);
			Log.LOGGER.debug("Client: "+isCorrect);
			if(isCorrect){
				
				if(this.getVisitExtendDialog().getVisitTableGiga()!=null){
					// The given row index is replaced with the object the server returned, not
					// with the local visit.
					this.getVisitExtendDialog().getVisitTableGiga().getTableModel().setVo(
						row, 
						response.getObject());
				} 
				// The alarm is rescheduled from the local visit, whose previewEnd now holds the
				// new end.
				VisitAlarmManager.getInstance().updateAlarm(visit);
			}
	}
	
	private void updateVisitList(Visit visit) {

		String[] hourMinute = this.getVisitExtendDialog().getTextHour().getText().trim().split(":");
		Calendar date = Calendar.getInstance();
		date.setTime(this.getVisitExtendDialog().getFieldDate().getDate());
		date.set(Calendar.HOUR_OF_DAY, new Integer(hourMinute[0]));
		date.set(Calendar.MINUTE, new Integer(hourMinute[1]));
		visit.setPreviewEnd(new Timestamp(date.getTimeInMillis()));
		String description = visit.getDescription();
		if(description != null && !description.isEmpty()) {
			description = description+" || ";
		} else {
			description = "";
		}
		description += this.getVisitExtendDialog().getTextAreaReason().getDescription();
		visit.setDescription(description);
		visit.setStatus(VisitStatusEnum.ACTIVATE.getValue());
		
		Package response = SocketDispatcher.request(visit, CommandsConstant.UPDATE);
		Log.LOGGER.debug("Client: Updating Visit");
		boolean isCorrect = CommonGuiUtil.processResponse(response,
				"ipass.label.visit",
				false);
		Log.LOGGER.debug("Client: "+isCorrect);
		if(isCorrect){
			// The alarm is rescheduled before the table is touched.
			VisitAlarmManager.getInstance().updateAlarm(visit);
			
			if(this.getVisitExtendDialog().getVisitTableGiga()!=null){
				// The row written is the table's current selection, not a stored index.
				this.getVisitExtendDialog().getVisitTableGiga().getTableModel().setVo(
					this.getVisitExtendDialog().getVisitTableGiga().getSelectedRow(), 
					response.getObject());
			} 
		}
	}

	public void setFields(Visit visit){
	    
	    if(visit!=null){
	        // Storing the visit switches processVisit to single-visit mode.
	        _visit=visit;
	        Calendar date = Calendar.getInstance();
	        date.setTimeInMillis(visit.getPreviewEnd().getTime());
	        this.getVisitExtendDialog().getFieldDate().setDate(date.getTime());
	        // The time field shows previewEnd in 24-hour HH:mm, the same format that
	        // verifyToUpdateVisit splits on ":".
	        String hour = new SimpleDateFormat("HH:mm").format(_visit.getPreviewEnd());
	        this.getVisitExtendDialog().getTextHour().setText(hour);
	        this.getVisitExtendDialog().getTextAreaHistory().setDescription(_visit.getDescription());
	    } else {
	        // Without a visit, the date and time default to now and the history area shows a fixed
	        // bundle message.
	        _visit=null;
	        Calendar date = Calendar.getInstance();
	        date.setTimeInMillis(System.currentTimeMillis());
	        this.getVisitExtendDialog().getFieldDate().setDate(date.getTime());
	        String hour = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
	        this.getVisitExtendDialog().getTextHour().setText(hour);
	        this.getVisitExtendDialog().getTextAreaHistory().setDescription(BundleUtil.getMsg("ipass.text.visit.extend"));
	    }
	}
	
	public void clearFields(){
		// Clearing _visit puts the dialog back in selected-rows mode until setFields runs again.
		_visit=null;
		this.getVisitExtendDialog().getTextAreaHistory().setDescription("");
		this.getVisitExtendDialog().getTextAreaReason().setDescription("");
		this.getVisitExtendDialog().getTextHour().setText("00:00");
		this.getVisitExtendDialog().getFieldDate().setDate(new Date(System.currentTimeMillis()));
	}

}
