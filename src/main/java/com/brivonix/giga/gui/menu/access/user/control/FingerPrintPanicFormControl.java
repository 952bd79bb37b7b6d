/*
 * Drives the dialog that marks fingers as panic fingers among a user's enrolled fingerprints. Save
 * clears every panic flag, flags the enrolled finger behind each checked box, reports whether any
 * were flagged, marks the user as changed and disposes the dialog. The action handler then redraws
 * the parent's hand image and shows the parent again. Cancel and closing the window uncheck all
 * ten boxes, dispose this dialog and return to the parent.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.user.FingerPrintPanicForm;
import com.brivonix.gigautil.enumerator.FingerPrintEnum;
import com.brivonix.gigautil.vo.Fingerprint;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;

public class FingerPrintPanicFormControl  implements ActionListener, WindowListener{

	private FingerPrintPanicForm _fingerPrintPanicForm = null;
	private User _user = null;
	
	public FingerPrintPanicFormControl(JDialog dialog, User user) {
		super();
		this._fingerPrintPanicForm = (FingerPrintPanicForm)dialog;
		this._user = user;
		// Redraws the parent's hand image as soon as this controller is built, before any choice
		// is made.
		this.getFingerPrintPanicForm().getFingerPrintForm().getFingerPrintFormControl().addHandImage();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(getFingerPrintPanicForm().getPanelSaveCancelGiga().getButtonCancel())){
			this.close();
		} else if(e.getSource().equals(getFingerPrintPanicForm().getPanelSaveCancelGiga().getButtonSave())){
			this.setFingersPanic();
			// setFingersPanic has already disposed this dialog by now, so this redraw shows the
			// new flags.
			this.getFingerPrintPanicForm().getFingerPrintForm().getFingerPrintFormControl().addHandImage();
			this.getFingerPrintPanicForm().getFingerPrintForm().setVisible(true);
		} 
	}

	private void close(){
		this.cleanFields();
		this.getFingerPrintPanicForm().dispose();
		this.getFingerPrintPanicForm().getFingerPrintForm().setVisible(true);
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
	
	private void cleanFields() {
		// With the user dropped, setFields must supply a user again before another save, since
		// setFingersPanic walks _user's fingerprints.
		this._user = null;
		this.getFingerPrintPanicForm().getCheckFinger1().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger2().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger3().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger4().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger5().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger6().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger7().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger8().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger9().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger10().setSelected(false);
	}

	/**
	 * Binds the dialog to a user and starts with all ten boxes unchecked, like cleanFields but
	 * keeping the user.
	 */
	public void setFields(User user){
		this._user = user;
		this.getFingerPrintPanicForm().getCheckFinger1().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger2().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger3().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger4().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger5().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger6().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger7().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger8().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger9().setSelected(false);
		this.getFingerPrintPanicForm().getCheckFinger10().setSelected(false);
	}
	
	/**
	 * @return the _fingerPrintPanicForm
	 */
	public FingerPrintPanicForm getFingerPrintPanicForm() {
		return _fingerPrintPanicForm;
	}
	
	public void setFingersPanic(){
		// Every flag is reset first, so after saving only fingers whose boxes are checked are
		// panic fingers; unchecking a box and saving clears its flag.
		for(Fingerprint f : this._user.getFingerPrints()){
			f.setPanic(new Boolean(false));
		}
		int count = 0;
		count += this.setFingerPanic(getFingerPrintPanicForm().getCheckFinger1());
		count += this.setFingerPanic(getFingerPrintPanicForm().getCheckFinger2());
		count += this.setFingerPanic(getFingerPrintPanicForm().getCheckFinger3());
		count += this.setFingerPanic(getFingerPrintPanicForm().getCheckFinger4());
		count += this.setFingerPanic(getFingerPrintPanicForm().getCheckFinger5());
		count += this.setFingerPanic(getFingerPrintPanicForm().getCheckFinger6());
		count += this.setFingerPanic(getFingerPrintPanicForm().getCheckFinger7());
		count += this.setFingerPanic(getFingerPrintPanicForm().getCheckFinger8());
		count += this.setFingerPanic(getFingerPrintPanicForm().getCheckFinger9());
		count += this.setFingerPanic(getFingerPrintPanicForm().getCheckFinger10());
		
		// Both outcomes use the success alert; only the message key differs between none and some
		// flagged.
		if(count == 0){
			DialogGigaUtil.alertSuccess(getFingerPrintPanicForm(),"ipass.fingerprint.addZeroPanic");
		} else {
			DialogGigaUtil.alertSuccess(getFingerPrintPanicForm(),"ipass.fingerprint.addPanic");
		}
		// Bit 0 of canInsert is set whether or not any finger was flagged, e.g. 0x00 becomes 0x01,
		// with other bits kept.
		byte temp = (byte) (_user.getCanInsert() | 0x01);
		_user.setCanInsert(temp);
		getFingerPrintPanicForm().dispose();
	}

	/**
	 * Returns 1 if the box is checked and its finger address matches an enrolled fingerprint, else
	 * 0. A checked finger that is not enrolled adds nothing, and only the first match not marked
	 * for removal is flagged.
	 */
	private int setFingerPanic(JCheckBoxGiga checkBox) {
		int result = 0;
		if(checkBox.isSelected()){
			for(Fingerprint f : this._user.getFingerPrints()){
				// The lookup maps the box's action command to a finger address and gives the same
				// value on every pass.
				FingerPrintEnum enumFP = FingerPrintEnum.fromLabel(checkBox.getActionCommand());
				// Fingerprints already marked for removal are skipped, so a finger removed earlier
				// cannot become a panic finger; both sides are compared as int values.
				if(!f.isRemove() && f.getAddress().intValue() == enumFP.getValue().intValue()){
					f.setPanic(new Boolean(true));
					result++;
					// Stopping at the first match keeps each box worth at most 1, so count ranges
					// from 0 to 10.
					break;
				}
			}
		}
		return result;
	}
}
