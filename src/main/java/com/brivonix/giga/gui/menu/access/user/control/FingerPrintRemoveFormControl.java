/*
 * Drives the dialog that marks a user's enrolled fingers for removal. Save flags the enrolled
 * fingerprint behind each checked box, marks the user as changed, reports success or asks for a
 * finger, and disposes the dialog. The action handler then redraws the parent's hand image and
 * shows the parent. Cancel and closing the window uncheck all ten boxes, dispose this dialog and
 * show the parent again.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.user.FingerPrintRemoveForm;
import com.brivonix.gigautil.enumerator.FingerPrintEnum;
import com.brivonix.gigautil.vo.Fingerprint;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;

public class FingerPrintRemoveFormControl implements ActionListener , WindowListener{

	private FingerPrintRemoveForm _fingerPrintRemoveForm = null;
	private User _user = null;
	
	public FingerPrintRemoveFormControl(JDialog dialog, User user) {
		super();
		this._fingerPrintRemoveForm = (FingerPrintRemoveForm)dialog;
		this._user = user;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(getFingerPrintRemoveForm().getPanelSaveCancelGiga().getButtonCancel())){
			this.close();
		} else if(e.getSource().equals(getFingerPrintRemoveForm().getPanelSaveCancelGiga().getButtonSave())){
			// remove disposes this dialog on both outcomes, so showing the parent afterwards
			// always returns the user to it.
			this.remove();
			this.getFingerPrintRemoveForm().getFingerPrintForm().getFingerPrintFormControl().addHandImage();
			this.getFingerPrintRemoveForm().getFingerPrintForm().setVisible(true);
		} 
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
	 * Unlike the panic controller, close keeps the user and only unchecks the boxes.
	 */
	private void close(){
		this.cleanFields();
		this.getFingerPrintRemoveForm().dispose();
		this.getFingerPrintRemoveForm().getFingerPrintForm().setVisible(true);
	}
	
	private void cleanFields() {
		this.getFingerPrintRemoveForm().getCheckFinger1().setSelected(false);
		this.getFingerPrintRemoveForm().getCheckFinger2().setSelected(false);
		this.getFingerPrintRemoveForm().getCheckFinger3().setSelected(false);
		this.getFingerPrintRemoveForm().getCheckFinger4().setSelected(false);
		this.getFingerPrintRemoveForm().getCheckFinger5().setSelected(false);
		this.getFingerPrintRemoveForm().getCheckFinger6().setSelected(false);
		this.getFingerPrintRemoveForm().getCheckFinger7().setSelected(false);
		this.getFingerPrintRemoveForm().getCheckFinger8().setSelected(false);
		this.getFingerPrintRemoveForm().getCheckFinger9().setSelected(false);
		this.getFingerPrintRemoveForm().getCheckFinger10().setSelected(false);
	}

	/**
	 * @return the _fingerPrintRemoveForm
	 */
	public FingerPrintRemoveForm getFingerPrintRemoveForm() {
		return _fingerPrintRemoveForm;
	}

	/**
	 * Earlier flags are kept, so repeated saves only add removals; nothing here unflags a finger.
	 */
	public void remove(){
		int count = 0;
		count += this.remove(this.getFingerPrintRemoveForm().getCheckFinger1());
		count += this.remove(this.getFingerPrintRemoveForm().getCheckFinger2());
		count += this.remove(this.getFingerPrintRemoveForm().getCheckFinger3());
		count += this.remove(this.getFingerPrintRemoveForm().getCheckFinger4());
		count += this.remove(this.getFingerPrintRemoveForm().getCheckFinger5());
		count += this.remove(this.getFingerPrintRemoveForm().getCheckFinger6());
		count += this.remove(this.getFingerPrintRemoveForm().getCheckFinger7());
		count += this.remove(this.getFingerPrintRemoveForm().getCheckFinger8());
		count += this.remove(this.getFingerPrintRemoveForm().getCheckFinger9());
		count += this.remove(this.getFingerPrintRemoveForm().getCheckFinger10());
		
		// Bit 0 of canInsert is set even when nothing was chosen, e.g. 0x02 becomes 0x03.
		byte temp = (byte) (_user.getCanInsert() | 0x01);
		_user.setCanInsert(temp);
		// Zero covers both no box checked and only boxes whose fingers are not enrolled or are
		// already flagged.
		if(count == 0){
			DialogGigaUtil.alertError(this.getFingerPrintRemoveForm(), "ipass.fingerprint.selectFingerRemove");
			this.getFingerPrintRemoveForm().dispose();
		} else {
			DialogGigaUtil.alertSuccess(this.getFingerPrintRemoveForm(), "ipass.fingerprint.remove");
			this.getFingerPrintRemoveForm().dispose();
		}
	}

	/**
	 * Returns 1 if the box is checked and matches an enrolled fingerprint's address, else 0. Only
	 * the first match not marked for removal is flagged.
	 */
	private int remove(JCheckBoxGiga checkBox) {
		int result = 0;
		if(checkBox.isSelected()){
			for(Fingerprint f : this._user.getFingerPrints()){
				// The lookup gives the same finger address on every pass of the loop.
				FingerPrintEnum enumFP = FingerPrintEnum.fromLabel(checkBox.getActionCommand());
				if(!f.isRemove() && f.getAddress().intValue() == enumFP.getValue().intValue()){
					// The entry is only flagged and stays in the list, so later lookups still meet
					// it and skip it through isRemove.
					f.setRemove(true);
					result++;
					break;
				}
			}
		}
		return result;
	}
	
}
