/*
 * Drives a dialog that edits the remote controls of one user. setFields copies the user's controls
 * into the dialog table and keeps entries already flagged for removal in listRemoved. Add, edit
 * and delete then change only the table and that list. save writes the table rows plus listRemoved
 * back onto the user and closes the dialog, while cancel drops them. The first control added to an
 * empty table is marked first, and more controls may be added only while a first control with a
 * user number exists. setFields has to run before save, the first add, or removing a first
 * control, because those read _vo.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.form.user.RemoteControlDialog;
import com.brivonix.giga.gui.form.user.RemoteControlDialogAction;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.table.common.RemoteControlTableModel;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.ParserUtil;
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

public class RemoteControlDialogControl implements ICrudForm,ActionListener, WindowListener {

	/**
	 * User being edited; set by setFields, and its control list is replaced in save.
	 */
	private User _vo = null;
	/**
	 * Row currently being edited; null means add mode. It changes how duplicates are checked and
	 * whether addRemoteControl replaces a row.
	 */
	private Control _voEdit = null;
	private RemoteControlDialog _form;
	private RemoteControlDialogAction _formAction;
	/**
	 * Controls flagged as removed, whether loaded that way or deleted in this session. They are
	 * appended after the table rows on save so the removal flag reaches the user; save and cancel
	 * clear the list.
	 */
	private List<Control> listRemoved = new ArrayList<Control>();
	

	/**
	 * The action helper is created here, so getRemoteControlDialogAction normally returns this
	 * instance.
	 */
	public RemoteControlDialogControl(RemoteControlDialog form) {
		_form = form;
		initNotificationListener();
	}

	public void save() {
		boolean save = false;
		// Text left in the serial field means a control was typed but not added, so the user must
		// confirm before it is lost.
		if (_form.getSerialNumberField().getText() != null && (!_form.getSerialNumberField().getText().isEmpty())) {
			int response = CommonGuiUtil.confirm("ipass.msg.remote.control.without.add", "ipass.title.warning");
			if (response == JOptionPane.YES_OPTION) {
				save = true;
			}
		} else {
			save = true;
		}
		if (save) {
			List listObject = _form.getTable().getTableModel().getList();
			List<Control> list = (List<Control>) listObject;
			if (_vo.getRemoteControl() == null) {
				_vo.setRemoteControl(new ArrayList<>());
			}
			// The user's list becomes table rows followed by removed entries; e.g. two table rows
			// and one deleted control give three elements, the last with remove set.
			_vo.setRemoteControl(new ArrayList<Control>());
			_vo.getRemoteControl().addAll(list);
			_vo.getRemoteControl().addAll(listRemoved);
			getListRemoved().clear();
			
			_form.dispose();
		}
	}

	/**
	 * Only a YES answer resets edit mode, the removed list and the button label. _vo is not
	 * touched because the table holds copies built in setFields.
	 */
	public void cancel() {
		int response = CommonGuiUtil.confirm("ipass.msg.confirmCancel", "ipass.title.warning");
		if (response == JOptionPane.YES_OPTION) {
			_voEdit = null;
			getListRemoved().clear();
			setTextButtonAdd(false);
			_form.dispose();
		}

	}

	/**
	 * Called when the first control is deleted: shows the user's own number again and keeps the
	 * field locked.
	 */
	public void mainControlRemoved() {
		_form.getUserNumberField().setText(ParserUtil.getString(_vo.getUserNumber()));
		_form.getUserNumberField().setEnabled(false);
	}

	/**
	 * Sends command 10 with no payload. On success the returned Long goes through the table
	 * model's checkNewUserNumber before it is shown; on failure the field is left as it was.
	 */
	public void refreshUserNumber() {
		int command = 10;
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(null, command);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.user.nextUserNumber", false);
		if (isCorrect) {
			_form.getUserNumberField().setText(ParserUtil.getString(_form.getTable().getTableModel().checkNewUserNumber((Long)response.getObject())));
		}
	}	

	/**
	 * The button returns to its add label only when both the checks and the add succeed; otherwise
	 * the dialog stays in its current mode.
	 */
	public void onAddClick() {
		if (canAddRemoteControl() && addRemoteControl()) {
			setTextButtonAdd(false);
		}
	}

	/**
	 * The first pass rejects duplicate serials; the second allows a new row only if some row is
	 * first and has a user number. An empty table is always allowed.
	 */
	private boolean canAddRemoteControl() {
		boolean can = false;
    	
		List listObject = _form.getTable().getTableModel().getList();
		List<Control> list = (List<Control>) listObject;
		if (list != null && list.size() > 0) {
			String serialNumber = _form.getSerialNumberField().getText().trim();
			for(Control remoteControl : list) {
				if (remoteControl.getSerial().equals(serialNumber) && _voEdit == null) {
					CommonGuiUtil.alertError(_form, "ipass.msg.serial.control.duplicated", "ipass.title.warning");
					return false;
				}
				// In edit mode a match fails only when the typed serial differs from the edited
				// row's serial: editing "A" and typing an existing "B" fails, keeping "A" passes.
				if (serialNumber.equals(remoteControl.getSerial()) && _voEdit != null) {
						if (!remoteControl.getSerial().equals(_voEdit.getSerial())) {
							CommonGuiUtil.alertError(_form, "ipass.msg.tag.remote.control.duplicated", "ipass.title.warning");
							return false;
						}
					
				}
			}
			for(Control vo : list) {
				if (new Boolean(true).equals(vo.getFirst()) && vo.getUserNumber() != null) {
					can = true;
					break;
				}
			}
		} else {
			can = true;			
		}
		if (!can) {
			CommonGuiUtil.alertError(_form, "ipass.msg.addMoreRemoteControl", "ipass.menu.crud.users.remoteControl");
		}
		
		return can;
	}

	private boolean addRemoteControl() {
		if (checkFields()) {
			RemoteControlTableModel tableModel = _form.getTable().getTableModel(); 
			Control remoteControl = new Control();
			// Edit mode builds a new Control carrying the edited row's id, user id, access mode,
			// first flag and old user number. It then swaps out the old row instead of mutating
			// it.
			if (_voEdit != null) {
				remoteControl = new Control(_voEdit.getControlId(), _voEdit.getSerial(), _voEdit.getUserId(), _voEdit.getUserNumber(),
						_voEdit.getAccessMode(), _voEdit.getFirst());
				remoteControl.setOldUserNumber(_voEdit.getOldUserNumber());
				tableModel.remove(_voEdit);
			} else {
				remoteControl.setFirst(false);
				// In add mode only a control added to an empty table becomes first.
				if (tableModel.getList() == null || tableModel.getList().isEmpty()) {
					remoteControl.setFirst(true);
				}
			}
			// Serial, user number and blocked state come from the form, overwriting values copied
			// from the edited row.
			remoteControl = fillVO(remoteControl);
			remoteControl.setRemove(false);
			tableModel.addVo(remoteControl);
			cleanFields();
			_voEdit = null;
			// May enable the refresh button now that a first control with a number could exist.
			verifyUserNumber();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A null argument gets a new Control; the serial is stored as typed, without trimming.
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
		_formAction = new RemoteControlDialogAction(_form);
	}

	public RemoteControlDialogAction getRemoteControlDialogAction() {
		if (_formAction == null) {
			_formAction = new RemoteControlDialogAction(_form);
		}
		return _formAction;
	}

	/**
	 * Each control is copied. Removed ones go to listRemoved with the flag set, the rest fill the
	 * table. If the table ends up empty the user's own number is shown; otherwise verifyUserNumber
	 * decides the refresh button.
	 */
	@Override
	public void setFields(Object obj) {
		User u = (User) obj;
		this._vo = u;
		_form.getLabelName().setText(_vo.getName());

		_form.getUserNumberField().setEnabled(false);
		_form.getUserNumberButtom().setEnabled(false);
		if (_vo.getRemoteControl() != null) {
			List<Control> list = new ArrayList<Control>();
			for (Control c : this._vo.getRemoteControl()) {
				Control remoteControl = new Control(c.getControlId(), c.getSerial(), c.getUserId(), c.getUserNumber(),
						c.getAccessMode(), c.getFirst());
				remoteControl.setOldUserNumber(c.getOldUserNumber());
				
				if (!c.isRemove()) {
					list.add(remoteControl);
				} else {
					remoteControl.setRemove(true);
					getListRemoved().add(remoteControl);
				}
			}
			_form.getTable().setList(list);
		}
		List<Object> remotesControls = (List<Object>)_form.getTable().getTableModel().getList();
		if (remotesControls != null && remotesControls.size() == 0) {
			_form.getUserNumberField().setText(ParserUtil.getString(_vo.getUserNumber()));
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

	/**
	 * Also empties the table; listRemoved is left as it is.
	 */
	public void cleanDialogFields() {
		cleanFields();
		_form.getTable().getTableModel().clear();
	}

	private boolean checkFields() {
		Object[] fields = { _form.getSerialNumberField() };
		Object[] fields2 = { _form.getSerialNumberField(), _form.getUserNumberField()};
		boolean isValidFields = false;
		// The first control needs only a serial; once rows exist the user number is required too.
		if (_form.getTable().getTableModel().getList() == null || _form.getTable().getTableModel().getList().isEmpty()) {
			isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields);
		} else {
			isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields2);
		}
		return isValidFields;
	}

	/**
	 * The add label is set first and replaced with the save label in edit mode.
	 */
	private void setTextButtonAdd(boolean edit) {
		_form.getButtonAdd().setText(BundleUtil.getString("ipass.user.remote.control.form.button.add"));
		if (edit) {
			_form.getButtonAdd().setText(BundleUtil.getString("ipass.user.remote.control.form.button.save"));
		}
	}

	public void delete(Control vo) {
		boolean isShared = false;
		// Sends command 2 with a blank Vehicle, and the response is read as the full vehicle list.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(new Vehicle(), 2);
		ArrayList<Vehicle> vehicles = (ArrayList<Vehicle>) response.getObject();
		
		// A control used by a vehicle cannot be removed
		for(Vehicle v : vehicles) {
			// Ids are compared by int value; a null id on either side never counts as a match.
			if(v.getControlId() != null && vo.getControlId() != null && vo.getControlId().intValue() == v.getControlId().intValue()) {
				isShared = true;
				break;
			}
		}
		if(!isShared) {
			if (Boolean.TRUE.equals(vo.getFirst())) {
				List listObject = _form.getTable().getTableModel().getList();
				List<Control> list = (List<Control>) listObject;
				// A first control may be removed only as the last row; e.g. with a first control
				// and one other, delete the other before the first.
				if (list.size() > 1) {
					CommonGuiUtil.alertError(_form, "ipass.msg.removeFirstRemoteControl", "ipass.title.warning");
					return;
				}
			}
			if (CommonGuiUtil.confirm("ipass.msg.confirmRemoveRemoteControl", "ipass.menu.crud.users.remoteControl") == JOptionPane.YES_OPTION) {
				if (Boolean.TRUE.equals(vo.getFirst())) {
					mainControlRemoved();
				}
				
				vo.setRemove(true);
				// The control is added to listRemoved only when the model actually removed it, so
				// save gets one entry per deletion.
				if (_form.getTable().getTableModel().remove(vo)) {
					listRemoved.add(vo);
				}
			}
		}else {
			CommonGuiUtil.alertError(_form, "ipass.msg.remote.control.shared", "ipass.title.warning");
		}
		
	}

	/**
	 * Only enables the refresh button and never disables it, so an earlier state stays when no
	 * first control with a number is found.
	 */
	private void verifyUserNumber() {
		List listObject = _form.getTable().getTableModel().getList();
		List<Control> remotesControls = (List<Control>) listObject;
		if (remotesControls != null) {
			for (Control c : remotesControls) {
				if (new Boolean(true).equals(c.getFirst()) && c.getUserNumber() != null) {
					_form.getUserNumberField().setEnabled(false);
					_form.getUserNumberButtom().setEnabled(true);
					break;
				}
			}
		}
	}

	public void edit(Control vo) {
		_voEdit = (Control)vo;
		setTextButtonAdd(true);
		// The refresh button is enabled only for non-first rows, and a null first flag counts as
		// non-first. The number field stays locked, so a new number comes only from refresh.
		boolean enable = vo.getFirst()==null?true:!vo.getFirst();
		_form.getUserNumberField().setEnabled(false);
		_form.getUserNumberField().setText(ParserUtil.getString(vo.getUserNumber()));
		_form.getUserNumberButtom().setEnabled(enable);
		_form.getSerialNumberField().setText(_voEdit.getSerial());
		_form.getSerialNumberField().requestFocus();
		_form.getCheckBlocked().setSelected(_voEdit.isBlocked());
	}

	public List<Control> getListRemoved() {
		return listRemoved;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Each command is compared on its own; sources other than buttons and unknown commands are
		// ignored.
		if(e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();
			String actionCommand = button.getActionCommand();
			if(actionCommand.equals("ADD_REMOTE_CONTROL")) {
				onAddClick();
			}
			if(actionCommand.equals("REFRESH_USER_NUMBER")) {
				refreshUserNumber();
			}
			if(actionCommand.equals("SAVE")) {
				save();
			}
			if(actionCommand.equals("CANCEL")) {
				cancel();
			}
		}
		
	}

	@Override
	public void windowOpened(WindowEvent e) {
		
	}

	/**
	 * Closing the window goes through cancel, so it asks for confirmation and only a YES disposes
	 * the dialog and drops pending changes.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		cancel();
		
	}

	@Override
	public void windowClosed(WindowEvent e) {
		
	}

	@Override
	public void windowIconified(WindowEvent e) {
		
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		
	}

	@Override
	public void windowActivated(WindowEvent e) {
		
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		
	}

}
