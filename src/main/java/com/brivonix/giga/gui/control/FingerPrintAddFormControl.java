/*
 * Manages the dialog that adds a fingerprint for one user. Save looks up the biometric controller
 * in the reader controller file and stops with an error when none is set. Otherwise it takes the
 * finger chosen in the radio group and opens an EnrollFingerPrint dialog for the user, controller
 * and finger. After Save, the parent fingerprint form's control is asked to add the hand image.
 * Cancel and closing the window clear the state, dispose this dialog and show the parent form
 * again.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.gui.dialog.EnrollFingerPrint;
import com.brivonix.giga.gui.util.ReaderControllerFile;
import com.brivonix.giga.gui.menu.access.user.FingerPrintAddForm;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.enumerator.FingerPrintEnum;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.User;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonModel;
import javax.swing.JDialog;

public class FingerPrintAddFormControl implements ActionListener,WindowListener {
	private FingerPrintAddForm _fingerPrintAddForm = null;

	private User _user = null;

	public FingerPrintAddFormControl(JDialog externalJDiag, User vo) {
		// The dialog passed in must be a FingerPrintAddForm, or this cast throws
		// ClassCastException.
		this._fingerPrintAddForm = (FingerPrintAddForm) externalJDiag;
		this._user = vo;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(getFingerPrintAddForm().getPanelSaveCancelGiga().getButtonCancel())) {
			close();
		} else if (e.getSource().equals(getFingerPrintAddForm().getPanelSaveCancelGiga().getButtonSave())) {
			save();			
			// Runs after every save call, including when save stopped early for a missing
			// controller or no selected finger.
			getFingerPrintAddForm().getFingerPrintForm().getFingerPrintFormControl().addHandImage();
		}
	}

	private void close() {
		// State is cleared before disposal, and the parent form is shown only after this dialog is
		// gone.
		cleanFields();
		getFingerPrintAddForm().dispose();
		getFingerPrintAddForm().getFingerPrintForm().setVisible(true);
	}

	@Override
	public void windowClosing(WindowEvent e) {
		close();
	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	@Override
	public void windowOpened(WindowEvent e) {		
	}

	@Override
	public void windowActivated(WindowEvent e) {		
	}

	@Override
	public void windowIconified(WindowEvent e) {		
	}

	@Override
	public void windowDeactivated(WindowEvent e) {		
	}

	@Override
	public void windowDeiconified(WindowEvent e) {		
	}
	
	public FingerPrintAddForm getFingerPrintAddForm() {
		return _fingerPrintAddForm;
	}
	

	public void setFields(User user) {
		this._user = user;
		getFingerPrintAddForm().getRadioGroup().clearSelection();
	}

	private void cleanFields() {
		// After this, save needs a user set again through setFields, because _user is used without
		// a null check.
		this._user = null;
		getFingerPrintAddForm().getRadioGroup().clearSelection();
	}
	
	public void save() {
		getFingerPrintAddForm().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));	
		String controller  = null;
		ReaderControllerFile controllerFile = ReaderControllerFile.getInstance();
		// The controller number is stored under the label of the BIOMETRIC model; a missing or
		// empty value stops the save with an error.
		controller = controllerFile.getValueFromKey(ControllerModelEnum.BIOMETRIC.getLabel());
		if (controller == null || controller.isEmpty()) {
			CommonGuiUtil.alertError(getFingerPrintAddForm(), "ipass.fingerprint.selectEnrollController",
					"ipass.user.fingerprint.form.add.title");
			getFingerPrintAddForm().setCursor(Cursor.getDefaultCursor());
			return;
		}

		getFingerPrintAddForm().setCursor(Cursor.getDefaultCursor());

		if(getFingerPrintAddForm().getRadioGroup().getSelection() != null){
			ButtonModel selected = getFingerPrintAddForm().getRadioGroup().getSelection();
			String actionCommand = selected.getActionCommand();
			// The selected radio's action command is a FingerPrintEnum label, and its value gives
			// the finger address passed to the enroll dialog.
			Number address = FingerPrintEnum.fromLabel(actionCommand).getValue().intValue();
			EnrollFingerPrint dialog = new EnrollFingerPrint(getFingerPrintAddForm(), _user, address, ParserUtil.getNumber(controller));
			dialog.setVisible(true);					
			// Set bit 0 of the user's canInsert flags.
			_user.setCanInsert((byte) (_user.getCanInsert() | 0x01));
		}else{
			// No finger selected: an error is shown, and no enroll dialog opens.
			CommonGuiUtil.alertError(getFingerPrintAddForm(), "ipass.fingerprint.selectFingerAdd",
					"ipass.user.fingerprint.form.add.title");
		}

		getFingerPrintAddForm().setCursor(Cursor.getDefaultCursor());
	}
}
