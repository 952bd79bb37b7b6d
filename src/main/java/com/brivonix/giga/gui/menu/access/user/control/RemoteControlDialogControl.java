/*
 * Lets a user's remote controls be edited in a Swing dialog: setFields loads the user's controls
 * into the table, add, edit and delete change the table model, save writes the rows back to the
 * user and cancel discards the session. Three pieces of state are shared. _vo is the user being
 * edited, _voEdit is the row being edited (null means Add creates a row), and listRemoved holds
 * controls flagged for removal. setFields must run before add, delete, edit or save, since they
 * all dereference _vo. Visitor-type users are held to one row by locking the inputs while the
 * table has one.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.user.RemoteControlDialog;
import com.brivonix.giga.gui.table.model.RemoteControlTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.util.TypeUserUtil;
import com.brivonix.gigautil.vo.Control;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * 
 * Classe controladora da camada GUI
 * 
 */
public class RemoteControlDialogControl implements ICrudForm, ActionListener, WindowListener {

	/**
	 * User whose controls are edited; assigned only by setFields.
	 */
	private User _vo = null;
	/**
	 * Row currently loaded by edit; null puts the Add button in create mode, and it is reset to
	 * null after each add and on cancel.
	 */
	private Control _voEdit = null;
	private RemoteControlDialog _form;
	private RemoteControlAction _formAction;
	/**
	 * Controls flagged remove=true, kept apart from the table so save can still hand them back to
	 * the user.
	 */
	private List<Control> listRemoved = new ArrayList<Control>(); 
	
	public RemoteControlDialogControl(RemoteControlDialog form) {
		_form = form;
		initNotificationListener();
	}
	
	/**
	 * If the serial field still holds text, asks for confirmation first, because that entry was
	 * never added and will be lost.
	 */
	public void save(){
		boolean save = false;		
		if(_form.getSerialNumberField().getText() != null && !_form.getSerialNumberField().getText().isEmpty()){
			int response = DialogGigaUtil.confirm("ipass.msg.remote.control.without.add");
			if(response == JOptionPane.YES_OPTION){
				save = true;
			}
		}else{
			save = true;
		}
		if(save){
			@SuppressWarnings("unchecked")
			List<Control> list = (List) _form.getTable().getTableModel().getList();
			
			if(this._vo.getRemoteControl() == null){
				this._vo.setRemoteControl(new ArrayList<Control>());
			}
			
			// The user's list is cleared before refilling so that repeated saves do not duplicate
			// rows; table rows come first, then removed controls.
			this._vo.getRemoteControl().clear();
			this._vo.getRemoteControl().addAll(list);
			this._vo.getRemoteControl().addAll(getListRemoved());
			
			// These clears run only after both addAll calls, because the table list was copied
			// into the user's list by them.
			this.getListRemoved().clear();
			list.clear();
			_form.dispose();
		}
	}
	
	/**
	 * Only a YES answer resets anything: edit mode and removed items are dropped and the inputs
	 * are re-enabled, so the dialog reopens in add mode.
	 */
	public void cancel(){
		
		int response = DialogGigaUtil.confirm("ipass.msg.confirmCancel");
		if (response == JOptionPane.YES_OPTION) {
			_voEdit = null;
			getListRemoved().clear();
			setTextButtonAdd(false);
			_form.getButtonAdd().setEnabled(true);
			_form.getSerialNumberField().setEnabled(true);
			_form.getCheckBlocked().setEnabled(true);
			_form.dispose();
		}
		
	}
	
	/**
	 * Called when the first control is deleted: it puts the user's own number back into the user
	 * number field and locks it.
	 */
	public void mainControlRemoved(){
		_form.getUserNumberField().setText(ParserUtil.getString(this._vo.getUserNumber()));
		_form.getUserNumberField().setEnabled(false);
	}

	/**
	 * Sends REFRESH_USER_NUMBER with no payload, and only on an accepted response passes the
	 * returned Long through the table model's checkNewUserNumber before showing it.
	 */
	public void refreshUserNumber() {
		int command = CommandsConstant.REFRESH_USER_NUMBER;
		com.brivonix.gigautil.packages.Package response = null;
		response = SocketDispatcher.request(null, command);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.user.nextUserNumber", false);
		if (isCorrect) {
			_form.getUserNumberField().setText(
					ParserUtil.getString(_form.getTable().getTableModel().checkNewUserNumber((Long) response.getObject())));
		}
	}
	
	public void onAddClick() {
		// Short-circuits, so addRemoteControl never runs when canAddRemoteControl refuses.
		if(canAddRemoteControl() && addRemoteControl()){
			setTextButtonAdd(false);
		}
	}
	
	/**
	 * An empty table always allows adding. Otherwise a duplicate serial is rejected and adding
	 * needs a first-flagged row with a user number. For example, with row A(first, userNumber 5),
	 * typing B in add mode is allowed, but if A had no user number the addMoreRemoteControl error
	 * is shown.
	 */
	private boolean canAddRemoteControl(){
		boolean can = false;
		
		@SuppressWarnings("unchecked")
		List<Control> list =  (List) _form.getTable().getTableModel().getList();
		if(list != null && list.size() > 0){
			String serialNumber = _form.getSerialNumberField().getText().trim();
			
			for(Control remoteControl : list){
				// In add mode any matching serial is a duplicate; in edit mode a match is ignored
				// when it is the serial of the control being edited itself.
				if(remoteControl.getSerial().equals(serialNumber) && _voEdit == null){
					DialogGigaUtil.alertError(_form, "ipass.msg.serial.control.duplicated");
					return false;
				}else if(serialNumber.equals(remoteControl.getSerial()) && _voEdit != null && !remoteControl.getSerial().equals(_voEdit.getSerial())){
					DialogGigaUtil.alertError(_form, "ipass.msg.tag.remote.control.duplicated");
					return false;
				}
			}
			
			for(Control control : list){
				if(new Boolean(true).equals(control.getFirst())){
						if(control.getUserNumber() != null){
							can = true;
							break;
						}					
				}
			}
			
		}else{
			can = true;
		}
		
		if(!can){
			DialogGigaUtil.alertError(_form, "ipass.msg.addMoreRemoteControl");
		}
		
		return can;
	}
	

	/**
	 * Fails without changes if checkFields rejects the inputs. Edit mode overwrites _voEdit in
	 * place at its current table index, while add mode appends a new row flagged first only when
	 * the table is empty.
	 */
	private boolean addRemoteControl() {
			
			if(checkFields()){
				
				RemoteControlTableModel tableModel = _form.getTable().getTableModel();
				Control remoteControl = new Control();
	
				if (_voEdit != null) {
					int index = tableModel.getList().indexOf(_voEdit);
					
					_voEdit = fillVO(_voEdit);
					tableModel.setVo(index, _voEdit);
	
				} else {
					remoteControl.setFirst(false);
					if(tableModel.getList() == null || (tableModel.getList()).isEmpty()){
						remoteControl.setFirst(true);
					} 
				
					remoteControl = fillVO(remoteControl);
					remoteControl.setRemove(false);
					tableModel.addVo(remoteControl);
				}
				
				// Locks the inputs for a visitor once a row exists; delete unlocks them when the
				// table empties again.
				if(this._vo.getType().equals(TypeUserUtil.getVisitType())){
					_form.getButtonAdd().setEnabled(false);
					_form.getSerialNumberField().setEnabled(false);
					_form.getCheckBlocked().setEnabled(false);
				}
	
				// Clears the inputs and leaves edit mode, then rechecks which user-number controls
				// should be enabled.
				cleanFields();
				_voEdit = null;
				verifyUserNumber();
				
				return true;
			}
			return false;
	}

	/**
	 * Copies serial, parsed user number and the blocked flag from the form; a null argument gets a
	 * fresh Control.
	 */
	private Control fillVO(Control vo) {

		if (vo == null) {
			vo = new Control();
		}

		vo.setSerial(_form.getSerialNumberField().getText());
		vo.setUserNumber(ParserUtil.getNumber(_form.getUserNumberField().getText()));
		vo.setBlocked(_form.getCheckBlocked().isSelected());
		return vo;
	}
	
	private void initNotificationListener() {
		this._formAction = new RemoteControlAction(_form);		
	}
	
	/**
	 * Creates the action on demand if the constructor's instance is absent.
	 */
	public RemoteControlAction getRemoteControlDialogAction() {
		if (this._formAction == null) {
			this._formAction = new RemoteControlAction(_form);
		}
		return this._formAction;
	}

	@Override
	public void setFields(Object obj) {
		// Resets the dialog to add mode for the given user before the table is loaded.
		_vo = (User) obj;
		_form.getLabelName().setText(_vo.getName());
		_form.getUserNumberField().setEnabled(false);
		_form.getUserNumberButtom().setEnabled(false);
		setTextButtonAdd(false);
		_form.getButtonAdd().setEnabled(true);
		_form.getSerialNumberField().setEnabled(true);
		_form.getCheckBlocked().setEnabled(true);
		

		
		// Splits the user's controls: those not flagged remove go into the table, the rest into
		// listRemoved so save can return them.
		if (_vo.getRemoteControl() != null) {
			List<Control> list = new ArrayList<Control>();
			for(Control c : _vo.getRemoteControl()){
				if(!c.isRemove()){
					list.add(c);
				}else{
					getListRemoved().add(c);
				}
			}
            _form.getTable().setList(list);
            
            if(this._vo.getType().equals(TypeUserUtil.getVisitType()) && !_form.getTable().getList().isEmpty()){			
				_form.getButtonAdd().setEnabled(false);
				_form.getSerialNumberField().setEnabled(false);
				_form.getCheckBlocked().setEnabled(false);
			}
			
		}
		
		
		@SuppressWarnings("unchecked")
		List<Object> remotesControls = _form.getTable().getTableModel().getList();
		
		// With no rows the user's own number is shown; otherwise verifyUserNumber decides whether
		// the number field and button are enabled.
		if(remotesControls != null && remotesControls.size() == 0){
			_form.getUserNumberField().setText(ParserUtil.getString(this._vo.getUserNumber()));
		} else {
			verifyUserNumber();
		}
			
	}

	@Override
	public void cleanFields() {
		_form.getUserNumberField().setText("");
		_form.getSerialNumberField().setText("");
		_form.getCheckBlocked().setSelected(false);		
	}
	
	public void cleanDialogFields() {
		cleanFields();
		_form.getTable().getTableModel().clear();
		
	}

	/**
	 * The first control needs only a serial, while later rows also need a user number; for
	 * example, with an empty table only the serial field is validated.
	 */
	private boolean checkFields() {
		Object[] fields = new Object[] { _form.getSerialNumberField()};
		Object[] fields2 = new Object[] { _form.getSerialNumberField(), _form.getUserNumberField()};
		boolean isValidFields = false;
		
		if(_form.getTable().getTableModel().getList().isEmpty()){
			isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields);
		}else{
			isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields2);
		}
		
		return isValidFields;
	}

	/**
	 * Always sets the add label first, so passing false also undoes an earlier save label.
	 */
	private void setTextButtonAdd(boolean edit) {
		_form.getButtonAdd().setText(BundleUtil.getString("ipass.user.remote.control.form.button.add"));
		
		if(edit){
			_form.getButtonAdd().setText(BundleUtil.getString("ipass.user.remote.control.form.button.save"));
		}
	}

	

	/**
	 * Delete specific control
	 * @param vo
	 */
	public void delete(Control vo) {
		
		// A control counts as shared when any vehicle returned by RETRIEVE carries the same
		// controlId; shared controls are refused with an error.
		boolean isShared = false;
		
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(new Vehicle(), CommandsConstant.RETRIEVE);
		ArrayList<Vehicle> vehicles = (ArrayList<Vehicle>) response.getObject();

		for (Vehicle v : vehicles) {

			if ((v.getControlId() != null) && (vo.getControlId() != null)
					&& (vo.getControlId().intValue() == v.getControlId().intValue())) {
				isShared = true;
				break;
			}
		}
		//só permite deletar controle se não estiver compartilhado
		if(!isShared){
			
			//ao deletar primeiro controle, é obrigado a deletar os demais
			if(Boolean.TRUE.equals(vo.getFirst())){
				List<Control> list;
				 list = (List) _form.getTable().getTableModel().getList();
				 if (list.size() > 1 ){
					 DialogGigaUtil.alertError(_form, "ipass.msg.removeFirstRemoteControl");
					 return;
				 }
				 list = null;
			}
			
			if (DialogGigaUtil.confirm("ipass.msg.confirmRemoveRemoteControl") == JOptionPane.YES_OPTION) {
				if(Boolean.TRUE.equals(vo.getFirst())){
					mainControlRemoved();
				} 
				
				// The control is flagged and added to listRemoved only when the table model
				// reports that it actually removed it.
				vo.setRemove(true);	
				if(this._form.getTable().getTableModel().remove(vo) ){
					getListRemoved().add(vo);
				}
			}
			
			// Runs whether or not removal was confirmed, and re-enables a visitor's inputs once
			// the table is empty.
			if(this._vo.getType().equals(TypeUserUtil.getVisitType()) && _form.getTable().getTableModel().getList().isEmpty()){
				_form.getButtonAdd().setEnabled(true);
				_form.getSerialNumberField().setEnabled(true);
				_form.getCheckBlocked().setEnabled(true);
			}
		}else{
			DialogGigaUtil.alertError(_form, "ipass.msg.remote.control.shared");
		}
	}
	
	/**
	 * For a non-visitor whose first-flagged row has a user number, locks manual entry in the
	 * number field and enables the refresh button; in every other case the controls are left
	 * unchanged.
	 */
	private void verifyUserNumber(){
		@SuppressWarnings("unchecked")
		List<Control> remotesControls = (List) _form.getTable().getTableModel().getList(); 
		if(remotesControls != null){
			for(Control c : remotesControls){
				if(new Boolean(true).equals(c.getFirst())){
					if(c.getUserNumber() != null){
						if(!(this._vo.getType().equals(TypeUserUtil.getVisitType()))){
							_form.getUserNumberField().setEnabled(false);
							_form.getUserNumberButtom().setEnabled(true);
							return;
						}
						
					}
				}
			}
		}
	}
	
	/**
	 * Loads the row into the inputs and switches the button to its save label. The refresh button
	 * is enabled unless the control is flagged first, and a null flag counts as not first.
	 */
	public void edit(Control remoteControl) {
		
		this._voEdit = remoteControl;
		setTextButtonAdd(true);
		boolean enable = remoteControl.getFirst() == null ? true : !remoteControl.getFirst();
		
		_form.getUserNumberField().setEnabled(false);
		_form.getUserNumberField().setText(
				ParserUtil.getString(remoteControl.getUserNumber()));
		_form.getUserNumberButtom().setEnabled(enable);
		_form.getSerialNumberField().setText(remoteControl.getSerial());
		_form.getSerialNumberField().requestFocus();
		_form.getCheckBlocked().setSelected(this._voEdit.isBlocked());
		
		// Unlocks a visitor's inputs, which add or setFields locked, so the single row can be
		// changed.
		if(this._vo.getType().equals(TypeUserUtil.getVisitType())){
			_form.getButtonAdd().setEnabled(true);
			_form.getSerialNumberField().setEnabled(true);
			_form.getCheckBlocked().setEnabled(true);
		}
	}

	/**
	 * Returns the live list, so callers such as save and delete change the controller's own state
	 * through it.
	 */
	public List<Control> getListRemoved() {
		return listRemoved;
	}
	
	
	/************************** Controle de ações de botões***************************/
	
	@Override
	public void actionPerformed(ActionEvent e) {
	
		// Dispatches on the action command of button sources only; any other source is ignored.
		if(e.getSource() instanceof JButton) {
			
			String actionCommand = ((JButton) e.getSource()).getActionCommand();				
			 
			if(actionCommand.equals("ADD_REMOTE_CONTROL")){
				this.onAddClick();
			}
			
			if(actionCommand.equals("REFRESH_USER_NUMBER")){
				this.refreshUserNumber();
			}
			
			if(actionCommand.equals("SAVE")){
				this.save();
			}
			
			if(actionCommand.equals("CANCEL")){
				this.cancel();
			}
			
		}
	
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window goes through the same confirmation as the Cancel button.
		this.cancel();
		
	}

	@Override
	public void windowClosed(WindowEvent e) {}

	@Override
	public void windowOpened(WindowEvent e) {}

	@Override
	public void windowActivated(WindowEvent e) {}

	@Override
	public void windowIconified(WindowEvent e) {}

	@Override
	public void windowDeactivated(WindowEvent e) {}

	@Override
	public void windowDeiconified(WindowEvent e) {}
}
