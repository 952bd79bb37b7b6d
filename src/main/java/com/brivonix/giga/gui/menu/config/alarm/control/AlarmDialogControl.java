/*
 * Drives the alarm dialog: it answers its buttons, fills the add/edit form from an alarm, and
 * sends insert, update, remove and existence requests through SocketDispatcher. Edit and delete
 * first ask the server whether the alarm still exists, and if it is gone they reload or prune the
 * list instead of acting. Saving validates the form, sends INSERT or UPDATE, updates the list
 * table, copies the chosen MP3 into ./audio/, records its name in audioAlarmFile.bin and
 * reschedules the alarm through AlarmManager. The field _alarm is the shared state: non-null means
 * the next save updates that alarm, and null means it inserts a new one.
 */
package com.brivonix.giga.gui.menu.config.alarm.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.FileChooserGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.menu.config.alarm.AlarmDialog;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ExtensionFileFilter;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Alarm;
import com.brivonix.gigautil.vo.Operator;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SpinnerDateModel;
import javax.swing.filechooser.FileFilter;

/**
 * Dialog control
 * 
 */
public class AlarmDialogControl implements ActionListener {

	/**
	 * Dialog whose form, list panel and card stack this controller reads and switches.
	 */
	private AlarmDialog _alarmDialog = null;
	/**
	 * Alarm under edit; it is set by edit, delete and setFields and cleared by cleanFields, and
	 * processSave uses it to choose UPDATE over INSERT.
	 */
	private Alarm _alarm = null;
	/**
	 * Replaced by a new chooser on every getFileChooserGiga call.
	 */
	private FileChooserGiga _fileChooserGiga = null;

	
	/**
	 * Constructor
	 * 
	 * @param alarmDialog
	 */
	public AlarmDialogControl(AlarmDialog alarmDialog) {
		_alarmDialog = alarmDialog;
	}

	/**
	 * Returns the a viewer.
	 * 
	 * @return AlarmDialog
	 */
	public AlarmDialog getAlarmDialog() {
		return _alarmDialog;
	}

	/**
	 * Method for to edit the object
	 * 
	 * @param vo alarme VO
	 */
	public void edit(Object vo) {
		// _alarm is assigned before the existence check, so it keeps this value even when the
		// check below fails.
		_alarm = (Alarm) vo;

		// When the server reports the alarm removed, exist has already reloaded the list and shown
		// the error, so the form is not opened.
		if (exist(_alarm.getAlarmId())) {
			this.setFields(_alarm);
			((CardLayout) getAlarmDialog().getStackPanel().getLayout()).show(getAlarmDialog().getStackPanel(), "form");
			getAlarmDialog().setTitle(BundleUtil.getString("ipass.alarm.dialog.edit.title"));
		} // end-if
	} // end-method: edit(Object)

	/**
	 * Delete the Alarm
	 * 
	 * @param vo Alarm
	 */
	public void delete(Object vo) {
		_alarm = (Alarm) vo;

		if (exist(_alarm.getAlarmId())) {
			// The REMOVE request is sent only when the user confirms with OK.
			if (DialogGigaUtil.confirm("ipass.msg.confirmRemoveOperator") == JOptionPane.OK_OPTION) {
				com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(_alarm, CommandsConstant.REMOVE);
				boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.alarm", false);

				// The table row and the alarm's timers are dropped only when processResponse
				// reports success; a failed removal leaves both in place.
				if (isCorrect) {
					getAlarmDialog().getAlarmPanelList().getTable().getTableModel().delete(_alarm);
					AlarmManager.stopAlarm(_alarm);
				} // end-if	
			} // end-if	
		} // end-if
	} // end-method: delete(Object)

	/**
	 * Method to check if the register exist in the table.
	 * 
	 * @param alarmId
	 * @return false if the alarm was removed from the table
	 */
	private boolean exist(Number alarmId) {
		// Defaults to true, so any response except the one removed-from-table error, including
		// other errors, counts as existing.
		boolean exist = true;

		Alarm aux = new Alarm();
		aux.setAlarmId(alarmId);

		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(aux, CommandsConstant.EXIST);

		// Both the ERROR type and this exact message key must match.
		if (response.getType().equals(TypeResponseEnum.ERROR) && response.getKeyMsg().equals("ipass.alarm.removed.table")) {
			// Reload the data
			getAlarmDialog().getAlarmPanelList().loadData(new Alarm(), false);

			// Show the error
			DialogGigaUtil.alertError("ipass.alarm.removed.table.error");

			exist = false;

		} // end-if

		return exist;
	} // end-method: exist(Number)

	/**
	 * Clean the fields in the Alarm form
	 */
	public void cleanFields() {
		getAlarmDialog().getAlarmAddForm().getTextAreaMessage().setDescription("");
		
		// The guard avoids setSelectedIndex(0) on an empty combo, which JComboBox rejects with
		// IllegalArgumentException.
		if (getAlarmDialog().getAlarmAddForm().getComboOperator().getItemCount() > 0) {
			getAlarmDialog().getAlarmAddForm().getComboOperator().setSelectedIndex(0);
		}
		
		getAlarmDialog().getAlarmPanelList().cleanFieldSearch();		
		// With _alarm null the next save is an insert; the spinners and the file field keep their
		// values.
		this._alarm = null;
		
	} // end-method: cleanFields()

	
	/**
	 * Dispatches on the action command strings SAVE, CANCEL and SEARCH_FILE; any other command is
	 * ignored.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// If save button is pressed
		if (e.getActionCommand().equals("SAVE")) {
			save();

			// If cancel button is pressed
		} else if (e.getActionCommand().equals("CANCEL")) {
			// Only after OK does it clear the form, return to the first card (the list) and
			// restore the list title.
			if (DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel")) == JOptionPane.OK_OPTION) {
				this.cleanFields();
				((CardLayout) getAlarmDialog().getStackPanel().getLayout()).first(getAlarmDialog().getStackPanel());
				getAlarmDialog().setTitle(BundleUtil.getString("ipass.alarm.dialog.list.title"));				
			} // end-if

			// If search file
		} else if (e.getActionCommand().equals("SEARCH_FILE")) {
			// The warning is shown on every search, before the chooser opens; the chooser writes
			// the chosen path into the file field.
			DialogGigaUtil.alertWarning(BundleUtil.getMsg("ipass.msg.alarm.one.music"), getAlarmDialog());
			getFileChooserGiga();			
		} // end-else if
	} // end-method: actionPerformed(ActionEvent)


	
	/**
	 * Method to save an alarm.
	 */
	private void save() {
		// The wait cursor is restored at the end of save on every path, including the early return
		// inside processSave.
		getAlarmDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		Object[] fieldsRequired = 
			{ getAlarmDialog().getAlarmAddForm().getTextAreaMessage().getDescription(),
				getAlarmDialog().getAlarmAddForm().getComboOperator() };
		
		if ( ValidatorCommonUtil.validateFieldsRequired( fieldsRequired ) ) {

			Date begin = 
				((SpinnerDateModel) getAlarmDialog().getAlarmAddForm().getSpinnerHourBegin().getModel()).getDate();

			Date finalDate = 
				((SpinnerDateModel) getAlarmDialog().getAlarmAddForm().getSpinnerHourEnd().getModel()).getDate();

			// before is strict, so equal begin and end times pass; a begin of 10:00 with an end of
			// 09:30 on the same date is rejected here.
			if (finalDate.before(begin)) {
				DialogGigaUtil.alertError(BundleUtil.getMsg("ipass.msg.alarm.hours.error"), getAlarmDialog());
			} else {
				processSave();
			}

		} // end-if

		getAlarmDialog().setCursor(Cursor.getDefaultCursor());
	} // end-method: save()

	
	
	/**
	 * Method save a Alarm.
	 */
	private void processSave() {
		com.brivonix.gigautil.packages.Package response = null;
		Alarm alarm = null;
		// Stays INSERT unless an alarm is under edit.
		int command = CommandsConstant.INSERT;

		// Check if the alarm is edited
		if (_alarm != null) {
			Alarm aux = new Alarm();
			aux.setAlarmId(_alarm.getAlarmId());
			response = SocketDispatcher.request(aux, CommandsConstant.EXIST);

			// Unlike exist, only the message key is compared here; if it matches, the stale row is
			// removed, the form is cleared and nothing is sent.
			if (response.getKeyMsg().equals("ipass.alarm.removed.table")) {
				// Remove the alarm out of the list
				getAlarmDialog().getAlarmPanelList().getTable().getTableModel()
						.delete(_alarm);
				
				((CardLayout) getAlarmDialog().getStackPanel().getLayout()).first(getAlarmDialog().getStackPanel());
				this.cleanFields();

				DialogGigaUtil.alertError("ipass.alarm.removed.table.error", getAlarmDialog());

				return;
			} // end-if

			try {
				// The form values are written to a clone, so _alarm stays unchanged for the
				// indexOf lookup and the stopAlarm call further down.
				alarm = (Alarm) this._alarm.clone();
			} catch (CloneNotSupportedException e) {
				Log.LOGGER.error( "Exception: " + e.getMessage(), e);
			} // end try/catch

			command = CommandsConstant.UPDATE;
			
		} else {
			alarm = new Alarm();
		}

		// The operator id and the operator object both come from the same selected combo item.
		alarm.setDateBegin(((SpinnerDateModel) getAlarmDialog().getAlarmAddForm().getSpinnerHourBegin().getModel()).getDate());
		alarm.setDateEnd(((SpinnerDateModel) getAlarmDialog().getAlarmAddForm().getSpinnerHourEnd().getModel()).getDate());
		alarm.setMessage(getAlarmDialog().getAlarmAddForm().getTextAreaMessage().getDescription());
		alarm.setOperatorId(((Operator) getAlarmDialog().getAlarmAddForm().getComboOperator().getSelectedItem()).getOperatorId());
		alarm.setTimeRepeat((Number) getAlarmDialog().getAlarmAddForm().getSpinnerTimeRepeat().getValue());
		alarm.setOperator((Operator) getAlarmDialog().getAlarmAddForm().getComboOperator().getSelectedItem());

		// The request is sent only when the file field holds non-blank text; otherwise the error
		// below is shown and the form keeps its values.
		if ( getAlarmDialog().getAlarmAddForm().getFieldFile().getText().trim().length() > 0 ) {
			
			// Send the create or update request
			response = SocketDispatcher.request(alarm, command);

			Log.LOGGER.debug("Client: Adding Alarm");
			
			boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.alarm", false);

			Log.LOGGER.debug("Client: " + isCorrect);
			
			if (isCorrect) {
				String title = BundleUtil.getMsg("ipass.alarm.create.success");

				// If the alarm is edited
				if (command == CommandsConstant.UPDATE) {
					title = BundleUtil.getMsg("ipass.alarm.update.success");

					// Update the vo in the table
					int index = getAlarmDialog().getAlarmPanelList().getTable().getTableModel().getList().indexOf(_alarm);
					getAlarmDialog().getAlarmPanelList().getTable().getTableModel().setVo(index, response.getObject());

					// If the alarm is new
				} else {
					// Add the vo in the table
					getAlarmDialog().getAlarmPanelList().getTable().getTableModel().addVo(response.getObject());
				} // end-if

				((CardLayout) getAlarmDialog().getStackPanel().getLayout()).first(getAlarmDialog().getStackPanel());
				DialogGigaUtil.alertSuccess(title);
				
				getAlarmDialog().setTitle(BundleUtil.getString("ipass.alarm.dialog.list.title"));								
				
				// The server's returned alarm is the one checked against the session operator and
				// scheduled.
				Alarm alarmTemp = (Alarm) response.getObject();

				File source = new File( this.getAlarmDialog().getAlarmAddForm().getFieldFile().getText() );
				// The copy goes under the same file name into ./audio/, relative to the working
				// directory.
				File dest =  new File( "./audio/" + source.getName() );
				
				try {
					// Canonical paths are compared, so a field refilled by setFields as
					// "./audio/x.mp3" is not copied onto itself.
					if ( !source.getCanonicalPath().equals( dest.getCanonicalPath() ) ) {
						copyFile( source, dest );
					}
					
					// Only the bare name is stored; setFields reads it back and prefixes it with
					// ./audio/.
					this.saveProperties( dest.getName() );					
				} catch (IOException e1) {
					// A copy failure is only logged and reported; the alarm is already saved and
					// the table already updated.
					Log.LOGGER.error( "Exception: " + e1.getMessage() );
					
					DialogGigaUtil.alertError("ipass.msg.audio.alarm.erro");					
				}
				
				
				// ==========
				// Send Alarm to the processor; an edited alarm leaves its former schedule
				if (command == CommandsConstant.UPDATE) {
					// The old timers for this id are cancelled before the new schedule starts.
					AlarmManager.stopAlarm(_alarm);
				}
				// Only alarms of the logged-in operator are scheduled on this client; alarms saved
				// for other operators are stored but not started here.
				if (alarmTemp.getOperatorId().intValue() == ClientSession.getOperator().getOperatorId().intValue()) {
					AlarmManager.startAlarm( (Alarm) response.getObject() );
				} // end-if
				
				// Only a save the server accepted clears the form; a rejected one keeps it and
				// _alarm.
				this.cleanFields();
			} // end-if	
			
		} else {
			DialogGigaUtil.alertError("ipass.msg.audio.alarm.empty");
		}
	} // end-method: processSave()

	
	
	/**
	 * Method for add data in the combobox
	 */
	public void loadData() {
		// The combo is emptied first so that repeated calls do not duplicate operators.
		getAlarmDialog().getAlarmAddForm().getComboOperator().removeAllItems();

		Operator operatorAux = new Operator();

		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(operatorAux, CommandsConstant.RETRIEVE);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.operator", false);

		// On failure or a non-list payload the combo stays empty.
		if ((isCorrect) && (response.getObject() instanceof ArrayList<?>)) {
			ArrayList<Operator> listOper = (ArrayList) response.getObject();

			for (Object element : listOper) {
				getAlarmDialog().getAlarmAddForm().getComboOperator().addItem(element);
			} // end for each
		} // end-if
	} // end-method: loadData()

	
	
	/**
	 * Method set the fields of the dialog
	 */
	public void setFields(Object object) {
		// Operators are loaded before the selection loop below so there are items to match
		// against.
		loadData();

		_alarm = (Alarm) object;

		getAlarmDialog().getAlarmAddForm().getTextAreaMessage().setDescription(_alarm.getMessage());
		
		getAlarmDialog().getAlarmAddForm().getSpinnerHourBegin().setValue(_alarm.getDateBegin());
		getAlarmDialog().getAlarmAddForm().getSpinnerHourEnd().setValue(_alarm.getDateEnd());		
		getAlarmDialog().getAlarmAddForm().getSpinnerTimeRepeat().setValue(_alarm.getTimeRepeat().intValue());
		
		// Ids are compared as long values and the last match wins; with no match, the first
		// operator stays selected, as addItem leaves it.
		for (int i = 0; i < getAlarmDialog().getAlarmAddForm().getComboOperator().getItemCount(); i++) {
			if ( ((Operator) getAlarmDialog().getAlarmAddForm().getComboOperator().getItemAt(i)).getOperatorId().longValue() == 
					_alarm.getOperatorId().longValue() ) {
				getAlarmDialog().getAlarmAddForm().getComboOperator().setSelectedIndex(i);
			}
		}	// end-for

		
		// A single file in the working directory holds one audio name for every alarm, so the
		// field shows the last saved name whichever alarm is being edited.
		File file = new File("audioAlarmFile.bin");
	
		if (file.exists()) {
			FileReader fileReader = null;
			BufferedReader bufferedReader = null;

			try {
				fileReader = new FileReader(file);
				bufferedReader = new BufferedReader(fileReader);
				
				String fileName = bufferedReader.readLine();
				
				// An empty file gives a null readLine, and the field is left untouched.
				if ( fileName != null)
					this.getAlarmDialog().getAlarmAddForm().getFieldFile().setText( "./audio/" + fileName );
			
			} catch (FileNotFoundException e) {
				// Exception logged
				Log.LOGGER.error( "Exception: " + e.getMessage(), e);
			} catch (IOException e) {
				// Exception logged
				Log.LOGGER.error( "Exception: " + e.getMessage(), e);
			} finally {
				// Closing the BufferedReader also closes the wrapped FileReader.
				if (bufferedReader != null)
					try {
						bufferedReader.close();
					} catch (IOException e) {
						// Exception logged
						Log.LOGGER.error( "Exception: " + e.getMessage(), e);
					}			
			}
		} else {
			try {
				// Creates an empty file so later reads find it; it returns false if the file
				// appeared in the meantime.
				if (file.createNewFile()) {
					Log.LOGGER.debug( "New Audio Alarm file created" );
				}
			} catch (IOException e) {
				// Exception logged
				Log.LOGGER.error( "Exception: " + e.getMessage(), e);
			}		
		}
	}

	
	/**
	 * Copies src file to dst file.
	 * If the dst file does not exist, it is created
	 */
	public void copyFile(File source, File dest) throws IOException {
	    
		// If the ./audio directory does not exist, createNewFile throws IOException, which
		// processSave reports.
		if (!dest.exists()) {
	        dest.createNewFile();
	    }

	    InputStream in = null;
	    OutputStream out = null;
	    
	    try {
	        in = new FileInputStream(source);
	        // FileOutputStream truncates an existing destination before writing.
	        out = new FileOutputStream(dest);

	        // Transfer bytes from in to out
	        byte[] buf = new byte[1024];
	        int len;
	        
	        if ( (in == null) || (out == null) ) {
	        	return;
	        }
	        
	        // read returns -1 at end of stream; a 2500-byte file is copied in chunks of 1024, 1024
	        // and 452 bytes.
	        while ((len = in.read(buf)) > 0) {
	            out.write(buf, 0, len);
	        }
	    } finally {
	    	// The nested finally still closes out when in.close throws.
	    	try {
	    		if (in != null) {
	    			in.close();
	    		}
	    	} finally {
	    		if (out != null) {
	    			out.close();
	    		}
	    	}
	    }
	}
	
	
	/**
	 * Stores the audio file name of the alarm.
	 * 
	 * @param fileName
	 */
	public void saveProperties( String fileName ) {
		File file = new File("audioAlarmFile.bin");

		FileWriter fileWriter = null;
		BufferedWriter bufferedWriter = null;

		try {
			// FileWriter truncates the file, so each save replaces the previously stored name.
			fileWriter = new FileWriter(file);
			bufferedWriter = new BufferedWriter(fileWriter);

			// When the field is blank, the file is left empty.
			if ( this.getAlarmDialog().getAlarmAddForm().getFieldFile().getText().trim().length() > 0 ) {
				bufferedWriter.write( fileName );				
			}
			
		} catch (FileNotFoundException e) {
			// Exception logged
			Log.LOGGER.error( "Exception: " + e.getMessage(), e);
		} catch (IOException e) {
			// Exception logged
			Log.LOGGER.error( "Exception: " + e.getMessage(), e);
		} finally {
			// Closing the BufferedWriter flushes the name and closes the FileWriter.
			if (bufferedWriter != null)
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					// Exception logged
					Log.LOGGER.error( "Exception: " + e.getMessage(), e);
				}
			}
		}
	
	
	/**
	 * Gets the file chooser gui that allow to visually select a file
	 * 
	 * @return
	 */
	public FileChooserGiga getFileChooserGiga() {
		_fileChooserGiga = new FileChooserGiga();
		_fileChooserGiga.setCurrentDirectory(new File("C:\\"));
		_fileChooserGiga.setDialogTitle( BundleUtil.getString("ipass.alarm.dialog.audio.search") );
		_fileChooserGiga.setFileSelectionMode(JFileChooser.FILES_ONLY);

		// The filter only limits what is listed, and a user can still type another name, hence the
		// extension check below.
		FileFilter fileFilter = new ExtensionFileFilter("MP3", "mp3");
		_fileChooserGiga.setFileFilter(fileFilter);

		if (_fileChooserGiga.showOpenDialog(getAlarmDialog()) == JFileChooser.APPROVE_OPTION) {
			// The check ignores case, so "SONG.MP3" is accepted; a rejected file leaves the field
			// unchanged.
			if ( !_fileChooserGiga.getSelectedFile().toString().toLowerCase().endsWith(".mp3") ) {
				DialogGigaUtil.alertError("ipass.msg.audio.alarm.wrong.file");
			} else {
				this.getAlarmDialog().getAlarmAddForm().getFieldFile().setText( _fileChooserGiga.getSelectedFile().toString() );				
			}
		}

		return _fileChooserGiga;
	}

	
	
} // end-class: AlarmDialogControl
