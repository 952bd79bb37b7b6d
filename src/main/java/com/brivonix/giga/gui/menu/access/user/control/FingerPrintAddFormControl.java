/*
 * Drives the dialog for enrolling one new finger. Save checks that a biometric enrollment
 * controller is configured and a finger is chosen. It then opens the enrollment dialog for that
 * finger's address and marks the user as changed, after which the action handler asks the parent
 * fingerprint form's controller to redraw the hand image. Cancel and the window's close button
 * clear the choice, dispose this dialog and show the parent again.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.user.EnrollFingerPrint;
import com.brivonix.giga.gui.menu.access.user.FingerPrintAddForm;
import com.brivonix.giga.gui.menu.config.reader.control.ReaderControllerFile;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.enumerator.FingerPrintEnum;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.User;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonModel;
import javax.swing.JDialog;

public class FingerPrintAddFormControl implements ActionListener, WindowListener{

	private FingerPrintAddForm _fingerPrintAddForm = null;
	private User _user = null;
	
	public FingerPrintAddFormControl(JDialog dialog, User user) {
		super();
		this._fingerPrintAddForm = (FingerPrintAddForm)dialog;
		this._user = user;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(getFingerPrintAddForm().getPanelSaveCancelGiga().getButtonCancel())){
			this.close();
		} else if(e.getSource().equals(getFingerPrintAddForm().getPanelSaveCancelGiga().getButtonSave())){
			// save neither disposes this dialog nor shows the parent, and the redraw below runs
			// even after an error alert.
			this.save();
			this.getFingerPrintAddForm().getFingerPrintForm().getFingerPrintFormControl().addHandImage();
		} 
	}

	private void close(){
		this.cleanFields();
		this.getFingerPrintAddForm().dispose();
		this.getFingerPrintAddForm().getFingerPrintForm().setVisible(true);
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
		this.close();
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
	
	/**
	 * @return the _fingerPrintAddForm
	 */
	public FingerPrintAddForm getFingerPrintAddForm() {
		return _fingerPrintAddForm;
	}

	/**
	 * Rebinds the dialog to another user and clears the finger choice so an earlier pick is not
	 * reused.
	 */
	public void setFields(User user){
		this._user = user;
		this.getFingerPrintAddForm().getRadioGroup().clearSelection();
	}

	private void cleanFields() {
		this._user = null;
		this.getFingerPrintAddForm().getRadioGroup().clearSelection();
	}
	
	public void save(){
		getFingerPrintAddForm().setCursor(Cursor
				.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ReaderControllerFile controllerFile  = ReaderControllerFile.getInstance();
		// A null or empty configured value means no enrollment controller is set up, which leads
		// to the second error alert.
		String controller = controllerFile.getValueFromKey(ControllerModelEnum.BIOMETRIC.getLabel());
		if(controller != null && !controller.isEmpty()){
			getFingerPrintAddForm().setCursor(Cursor
					.getDefaultCursor());
			if(getFingerPrintAddForm().getRadioGroup().getSelection() != null){
				ButtonModel selected = getFingerPrintAddForm().getRadioGroup().getSelection();
				String actionCommand = selected.getActionCommand();
				// The radio button's action command is a FingerPrintEnum label; its int value is
				// the finger address passed to the enrollment dialog together with the parsed
				// controller number.
				Number address = FingerPrintEnum.fromLabel(actionCommand).getValue().intValue();
				new EnrollFingerPrint(getFingerPrintAddForm(),_user, address, ParserUtil.getNumber(controller)).setVisible(true);
				// Sets bit 0 of canInsert and keeps the other bits, e.g. 0x04 becomes 0x05 and
				// 0x05 stays 0x05.
				byte temp = (byte) (_user.getCanInsert() | 0x01);
				_user.setCanInsert(temp);
			} else {
				DialogGigaUtil.alertError(getFingerPrintAddForm(), "ipass.fingerprint.selectFingerAdd");
			}
		} else {
			DialogGigaUtil.alertError(getFingerPrintAddForm(), "ipass.fingerprint.selectEnrollController");
		}
		// Needed for both error paths, where the earlier cursor reset never runs.
		getFingerPrintAddForm().setCursor(Cursor
				.getDefaultCursor());
	}
	
}
