/*
 * Controls the fingerprint dialog for one user: it fills the user-name label and hand image, and
 * sends button clicks to sub-dialogs that add, remove or mark panic fingerprints. Each sub-dialog
 * is built fresh on each click with the same form and User, so its edits land directly on the
 * user's Fingerprint objects. Save only disposes, which keeps those edits. Cancel undoes them: it
 * clears remove marks, drops fingerprints flagged new, and restores panic flags from the snapshot
 * that setFields takes, so setFields must run before the dialog is shown.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.gui.menu.access.user.FingerPrintAddForm;
import com.brivonix.giga.gui.menu.access.user.FingerPrintForm;
import com.brivonix.giga.gui.menu.access.user.FingerPrintPanicForm;
import com.brivonix.giga.gui.menu.access.user.FingerPrintRemoveForm;
import com.brivonix.gigautil.vo.Fingerprint;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JDialog;

public class FingerPrintFormControl implements ActionListener {

	private FingerPrintForm _fingerPrintForm = null;
	private User _user = null;
	private FingerPrintAddForm _fingerPrintAddForm = null;
	private FingerPrintRemoveForm _fingerPrintRemoveForm = null;
	private FingerPrintPanicForm _fingerPrintPanicForm = null;
	/**
	 * Snapshot of each fingerprint's panic flag, keyed by object identity so that Cancel finds the
	 * very same instances whatever Fingerprint.equals does; it is refilled on every setFields.
	 */
	private Map<Fingerprint, Boolean> _savedPanic = new IdentityHashMap<Fingerprint, Boolean>();
	

	public FingerPrintFormControl(JDialog fingerPrintForm, User user) {
		super();
		_fingerPrintForm = (FingerPrintForm)fingerPrintForm;
		_user = user;
		// The constructor fills the form at once, so the form must already expose its label and
		// hand panel.
		setFields(_user);
	}

	public FingerPrintForm getFingerPrintForm() {
		return _fingerPrintForm;
	}
	
	/**
	 * Rebuilds the hand panel from the user's current fingerprint list; the panic dialog's control
	 * calls this again after saving so the image shows the new flags, and revalidate makes the
	 * layout pick up the swapped child.
	 */
	public void addHandImage(){
		if(getFingerPrintForm().getPanelHands() != null)
			getFingerPrintForm().getPanelHands().removeAll();
		getFingerPrintForm().getPanelHands().add(getFingerPrintForm().getFingerPrintUtil().getPanelImage(getUser().getFingerPrints()));
		getFingerPrintForm().getPanelHands().revalidate();
		getFingerPrintForm().getPanelHands().setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(getFingerPrintForm().getButtonAdd())){
			// The main dialog stays hidden while a sub-dialog is open, and the sub-dialog's
			// control shows it again.
			getFingerPrintForm().setVisible(false);
			getFingerPrintAddForm().setVisible(true);
		}else if(e.getSource().equals(getFingerPrintForm().getButtonRemove())){
			getFingerPrintForm().setVisible(false);
			getFingerPrintRemoveForm().setVisible(true);
		}else if(e.getSource().equals(getFingerPrintForm().getButtonPanic())){
			getFingerPrintForm().setVisible(false);			
			getFingerPrintPanicForm().setVisible(true);
		}else if(e.getSource().equals(getFingerPrintForm().getPanelSaveCancelGiga().getButtonSave())){
			// Save only disposes, because the sub-dialogs already changed the user's Fingerprint
			// objects in place.
			getFingerPrintForm().dispose();
		}else if(e.getSource().equals(getFingerPrintForm().getPanelSaveCancelGiga().getButtonCancel())){
			// New fingerprints are collected here and removed after the loop, because removing
			// them from the list during the for-each would break the iteration for standard
			// collections.
			ArrayList<Object> removed = new ArrayList<Object>();
			for (Fingerprint f : _user.getFingerPrints()) {
				// Clears any pending removal mark left by the remove dialog.
				f.setRemove(false);
				if(f.isNew()){
					removed.add(f);
				}
				// Panic flags go back to the values they had when the dialog was filled.
				if(_savedPanic.containsKey(f)){
					f.setPanic(_savedPanic.get(f));
				}
				
			}
			
			_user.getFingerPrints().removeAll(removed);
			
			// ORs the parsed value into the canInsert byte so bits already set stay set; the cast
			// is needed because | yields an int.
			_user.setCanInsert((byte)(_user.getCanInsert() | Byte.parseByte("65")));
			getFingerPrintForm().dispose();
		}
		
	}
	
	
	public void setFields(User user){
		_user = user;
		// Cleared before refilling so entries from an earlier user do not linger.
		_savedPanic.clear();
		// With a null list the snapshot stays empty, and Cancel then restores no panic flags.
		if(_user.getFingerPrints() != null){
			for (Fingerprint f : _user.getFingerPrints()) {
				_savedPanic.put(f, f.getPanic());
			}
		}
		getFingerPrintForm().getLblUserName().setText(_user.getName());
		addHandImage();
		
	}
	
	public void open(User user){
		setFields(user);
		
		_fingerPrintForm.setVisible(true);
	}
	
	/**
	 * Each of these getters builds a new dialog on every call instead of reusing the stored field,
	 * so a sub-dialog always starts from the user's current data.
	 */
	public FingerPrintAddForm getFingerPrintAddForm() {
		_fingerPrintAddForm = new FingerPrintAddForm(getFingerPrintForm(), getUser());
		return _fingerPrintAddForm;
	}
	public FingerPrintRemoveForm getFingerPrintRemoveForm() {
		_fingerPrintRemoveForm = new FingerPrintRemoveForm(getFingerPrintForm(), getUser());
		return _fingerPrintRemoveForm;
	}
	public FingerPrintPanicForm getFingerPrintPanicForm() {
		_fingerPrintPanicForm = new FingerPrintPanicForm(getFingerPrintForm(), getUser());
		return _fingerPrintPanicForm;
	}
	public User getUser() {
		return _user;
	}
	
	
}
