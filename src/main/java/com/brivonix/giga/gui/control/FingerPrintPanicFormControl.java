/*
 * Drives the panic-finger dialog, which has ten checkboxes, one per finger; each checkbox's action
 * command maps through FingerPrintEnum.fromLabel to a value that is compared with each
 * Fingerprint's address. setFields ticks the boxes from the user's panic flags. Save resets every
 * panic flag, sets it on the fingerprints whose box is ticked, shows one of two messages depending
 * on whether any was marked, and then shows the parent dialog again with a refreshed hand image.
 * Cancel or closing the window clears the boxes and the held user and shows the parent again. The
 * flags live on the shared User objects, so the parent's Cancel can still restore them.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.gui.menu.access.user.FingerPrintPanicForm;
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

public class FingerPrintPanicFormControl implements ActionListener, WindowListener {

	private FingerPrintPanicForm _fingerPrintPanicForm = null;
	private User _user = null;

	public FingerPrintPanicFormControl(JDialog dialog, User user) {
		super();
		_fingerPrintPanicForm = (FingerPrintPanicForm) dialog;
		_user = user;
		// The parent's hand image is refreshed as soon as this control is built; _user here is the
		// constructor argument until setFields replaces it.
		getFingerPrintPanicForm()
				.getFingerPrintForm()
				.getFingerPrintFormControl()
				.addHandImage();
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(
				getFingerPrintPanicForm().getPanelSaveCancelGiga().getButtonCancel())) {
			close();
		} else if (e.getSource().equals(
				getFingerPrintPanicForm().getPanelSaveCancelGiga().getButtonSave())) {

			// setFingersPanic disposes this dialog itself; afterwards the parent is redrawn and
			// shown.
			setFingersPanic();
			
			getFingerPrintPanicForm()
					.getFingerPrintForm()
					.getFingerPrintFormControl()
					.addHandImage();

			getFingerPrintPanicForm()
					.getFingerPrintForm()
					.setVisible(true);

		}
	}

	/**
	 * cleanFields runs first, so no ticks or user reference remain once the dialog is gone and the
	 * parent is back.
	 */
	private void close() {
		cleanFields();
		getFingerPrintPanicForm().dispose();
		getFingerPrintPanicForm()
				.getFingerPrintForm().setVisible(true);
	}

	@Override
	public void windowActivated(WindowEvent e) {

	}

	@Override
	public void windowClosed(WindowEvent e) {

	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing from the window frame takes the same path as Cancel; the other window events are
		// ignored.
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

	private void cleanFields() {
		// After this, setFields must run before loading or saving again, since both
		// loadFingerPanic and setFingersPanic read _user.
		_user = null;
		
		getFingerPrintPanicForm().getCheckFinger1().setSelected(false);
		getFingerPrintPanicForm().getCheckFinger2().setSelected(false);
		getFingerPrintPanicForm().getCheckFinger3().setSelected(false);
		getFingerPrintPanicForm().getCheckFinger4().setSelected(false);
		getFingerPrintPanicForm().getCheckFinger5().setSelected(false);
		getFingerPrintPanicForm().getCheckFinger6().setSelected(false);
		getFingerPrintPanicForm().getCheckFinger7().setSelected(false);
		getFingerPrintPanicForm().getCheckFinger8().setSelected(false);
		getFingerPrintPanicForm().getCheckFinger9().setSelected(false);
		getFingerPrintPanicForm().getCheckFinger10().setSelected(false);
		
	}
	
	/**
	 * Ticks the box only when the first fingerprint whose address equals the finger's enum value
	 * has panic TRUE; a missing finger or a null flag leaves it unticked, thanks to
	 * Boolean.TRUE.equals. Example: a box mapping to value 3 plus a fingerprint with address 3 and
	 * panic true ends up selected.
	 */
	private void loadFingerPanic(JCheckBoxGiga checkBox){
		boolean panic = false;
		FingerPrintEnum enumFP = FingerPrintEnum.fromLabel(checkBox.getActionCommand());
		for (Fingerprint f : _user.getFingerPrints()) {
			if(f.getAddress().intValue() == enumFP.getValue().intValue()){
				panic = Boolean.TRUE.equals(f.getPanic());
				break;
			}
		}
		checkBox.setSelected(panic);
	}
	
	public void setFields(User user){
		_user = user;
		
		loadFingerPanic(getFingerPrintPanicForm().getCheckFinger1());
		loadFingerPanic(getFingerPrintPanicForm().getCheckFinger2());
		loadFingerPanic(getFingerPrintPanicForm().getCheckFinger3());
		loadFingerPanic(getFingerPrintPanicForm().getCheckFinger4());
		loadFingerPanic(getFingerPrintPanicForm().getCheckFinger5());
		loadFingerPanic(getFingerPrintPanicForm().getCheckFinger6());
		loadFingerPanic(getFingerPrintPanicForm().getCheckFinger7());
		loadFingerPanic(getFingerPrintPanicForm().getCheckFinger8());
		loadFingerPanic(getFingerPrintPanicForm().getCheckFinger9());
		loadFingerPanic(getFingerPrintPanicForm().getCheckFinger10());
		
	}

	
	public FingerPrintPanicForm getFingerPrintPanicForm() {
		return _fingerPrintPanicForm;
	}
	
	/**
	 * All flags are reset first so that fingers left unticked end up false; the ten calls below
	 * then mark the ticked ones. Example: three ticked boxes, only two of them enrolled fingers,
	 * give a count of 2 and the addPanic message.
	 */
	public void setFingersPanic(){
	
		for (Fingerprint f : _user.getFingerPrints()) {
			f.setPanic(new Boolean(false));
		}
		
		int count = 0;
		count += setFingerPanic(getFingerPrintPanicForm().getCheckFinger1());
		count += setFingerPanic(getFingerPrintPanicForm().getCheckFinger2());
		count += setFingerPanic(getFingerPrintPanicForm().getCheckFinger3());
		count += setFingerPanic(getFingerPrintPanicForm().getCheckFinger4());
		count += setFingerPanic(getFingerPrintPanicForm().getCheckFinger5());
		count += setFingerPanic(getFingerPrintPanicForm().getCheckFinger6());
		count += setFingerPanic(getFingerPrintPanicForm().getCheckFinger7());
		count += setFingerPanic(getFingerPrintPanicForm().getCheckFinger8());
		count += setFingerPanic(getFingerPrintPanicForm().getCheckFinger9());
		count += setFingerPanic(getFingerPrintPanicForm().getCheckFinger10());

		// Zero covers both nothing ticked and only unenrolled fingers ticked.
		if(count == 0){
			CommonGuiUtil.alertSuccess(getFingerPrintPanicForm(), "ipass.fingerprint.addZeroPanic",
					"ipass.user.fingerprint.form.add.title");	
		}else{
			CommonGuiUtil.alertSuccess(getFingerPrintPanicForm(), "ipass.fingerprint.addPanic",
			"ipass.user.fingerprint.form.add.title");
		}		
		
		// ORs the parsed value into canInsert and leaves the other bits as they were.
		_user.setCanInsert((byte) (_user.getCanInsert() | Byte.parseByte("1")));
		getFingerPrintPanicForm().dispose();
	}
	
	/**
	 * Returns 1 when the box is ticked and a fingerprint with the matching address exists,
	 * otherwise 0; break stops at the first match, so duplicate addresses count once.
	 */
	private int setFingerPanic(JCheckBoxGiga checkBox){
		int result = 0;
		if(checkBox.isSelected()){
			Iterator iterator = _user.getFingerPrints().iterator();
			while(iterator.hasNext()){
				Fingerprint f = (Fingerprint) iterator.next();
				FingerPrintEnum enumFP =  FingerPrintEnum.fromLabel(checkBox.getActionCommand());
				if(f.getAddress().intValue() == enumFP.getValue().intValue()){
					f.setPanic(new Boolean(true));
					result++;
					break;
				}
			}
		}
		return result;
	}
	
	
}
