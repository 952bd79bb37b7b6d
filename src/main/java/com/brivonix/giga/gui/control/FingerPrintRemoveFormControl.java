/*
 * Handles the dialog in which ticked finger checkboxes mark a user's fingerprints for removal. On
 * save, remove() walks the ten checkboxes and flags each matching Fingerprint of the user. It also
 * sets the low bit of the user's canInsert byte. When at least one finger was marked, it hides the
 * dialog, and actionPerformed then redraws the parent form's hand image and shows that form.
 * Cancel and the window's close button both go through close(), which unticks every box, disposes
 * the dialog and shows the parent form again.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.gui.menu.access.user.FingerPrintRemoveForm;
import com.brivonix.gigautil.enumerator.FingerPrintEnum;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Fingerprint;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Iterator;

import javax.swing.JDialog;

/**
 * Controller for the remove dialog. Fingerprints are only marked for removal here;
 * FingerPrintFormControl's cancel clears the marks.
 */
public class FingerPrintRemoveFormControl implements ActionListener, WindowListener{
	
	private FingerPrintRemoveForm _fingerPrintRemoveForm = null;
	private User _user = null;
	
	public FingerPrintRemoveFormControl(JDialog dialog, User user) {
		super();
		// The dialog passed in must be a FingerPrintRemoveForm, or this cast throws
		// ClassCastException when the control is built.
		_fingerPrintRemoveForm = (FingerPrintRemoveForm) dialog;
		_user = user;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Events are told apart by comparing the source to the cancel and save buttons; any other
		// source does nothing.
		if (e.getSource().equals(
				getFingerPrintRemoveForm().getPanelSaveCancelGiga().getButtonCancel())) {
			close();
		} else if (e.getSource().equals(
				getFingerPrintRemoveForm().getPanelSaveCancelGiga().getButtonSave())) {
			// The parent is redrawn and shown only once the dialog has been hidden.
			remove();
			if (!getFingerPrintRemoveForm().isVisible()) {
			getFingerPrintRemoveForm().getFingerPrintForm()
			.getFingerPrintFormControl().addHandImage();

			getFingerPrintRemoveForm().getFingerPrintForm()
					.setVisible(true);
			}


		}
	}

	@Override
	public void windowActivated(WindowEvent e) {

	}

	@Override
	public void windowClosed(WindowEvent e) {

	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window takes the same path as the cancel button.
		close();
	}

	@Override
	public void windowDeactivated(WindowEvent e) {

	}

	@Override
	public void windowDeiconified(WindowEvent e) {

	}

	@Override
	public void windowIconified(WindowEvent e) {

	}

	@Override
	public void windowOpened(WindowEvent e) {

	}
	
	private void close(){
		// Unticking comes first, so a reopened dialog starts with no fingers selected; flags that
		// an earlier save set on fingerprints stay as they are.
		cleanFields();
		getFingerPrintRemoveForm().dispose();
		getFingerPrintRemoveForm()
		.getFingerPrintForm().setVisible(true);	
	}
	
	private void cleanFields(){
		getFingerPrintRemoveForm().getCheckFinger1().setSelected(false);
		getFingerPrintRemoveForm().getCheckFinger2().setSelected(false);
		getFingerPrintRemoveForm().getCheckFinger3().setSelected(false);
		getFingerPrintRemoveForm().getCheckFinger4().setSelected(false);
		getFingerPrintRemoveForm().getCheckFinger5().setSelected(false);
		getFingerPrintRemoveForm().getCheckFinger6().setSelected(false);
		getFingerPrintRemoveForm().getCheckFinger7().setSelected(false);
		getFingerPrintRemoveForm().getCheckFinger8().setSelected(false);
		getFingerPrintRemoveForm().getCheckFinger9().setSelected(false);
		getFingerPrintRemoveForm().getCheckFinger10().setSelected(false);
	}
	
	public FingerPrintRemoveForm getFingerPrintRemoveForm(){
		return _fingerPrintRemoveForm;
	}


	/**
	 * Each checkbox adds 0 or 1 to the count, so the count runs from 0 to 10.
	 */
	public void remove(){
		int count = 0;
		// Each call is independent, so ticking two fingers that both match stored fingerprints
		// gives a count of 2.
		count += remove(getFingerPrintRemoveForm().getCheckFinger1());
		count += remove(getFingerPrintRemoveForm().getCheckFinger2());
		count += remove(getFingerPrintRemoveForm().getCheckFinger3());
		count += remove(getFingerPrintRemoveForm().getCheckFinger4());
		count += remove(getFingerPrintRemoveForm().getCheckFinger5());
		count += remove(getFingerPrintRemoveForm().getCheckFinger6());
		count += remove(getFingerPrintRemoveForm().getCheckFinger7());
		count += remove(getFingerPrintRemoveForm().getCheckFinger8());
		count += remove(getFingerPrintRemoveForm().getCheckFinger9());
		count += remove(getFingerPrintRemoveForm().getCheckFinger10());
			
		// The bit is set even when no finger was selected. For example, 4 becomes 5.
		_user.setCanInsert((byte)(_user.getCanInsert() | Byte.parseByte("1")));
		
		// With nothing selected, the dialog stays visible so the user can pick a finger.
		if(count == 0){
			CommonGuiUtil.alertError(getFingerPrintRemoveForm(), "ipass.fingerprint.selectFingerRemove",
					"ipass.user.fingerprint.form.add.title");			
		}else{
			CommonGuiUtil.alertSuccess(getFingerPrintRemoveForm(), "ipass.fingerprint.remove",
					"ipass.user.fingerprint.form.add.title");	
			// Unlike close, this path hides the dialog without unticking the boxes, and the hidden
			// state is what actionPerformed checks before it redraws the parent.
			getFingerPrintRemoveForm().setVisible(false);
		}
	}
	
	/**
	 * Matches the checkbox's FingerPrintEnum label against fingerprint addresses. It marks at most
	 * one fingerprint and returns 1 for a mark, otherwise 0.
	 */
	private int remove(JCheckBoxGiga checkBox){
		int result = 0;
		// An unticked checkbox returns 0 without looking at the user's fingerprints.
		if(checkBox.isSelected()){
			Iterator iterator = _user.getFingerPrints().iterator();
			while(iterator.hasNext()){
				Fingerprint f = (Fingerprint) iterator.next();
				// The checkbox's action command must be a FingerPrintEnum label; the lookup
				// repeats for every fingerprint visited.
				FingerPrintEnum enumFP =  FingerPrintEnum.fromLabel(checkBox.getActionCommand());
				// Because of the break, if two fingerprints share an address, only the first one
				// in iteration order is flagged.
				if(f.getAddress().intValue() == enumFP.getValue().intValue()){
					f.setRemove(true);
					result++;
					break;
				}
			}
		}
		return result;
	}
}
