/*
 * Runs the main fingerprint dialog for one user and edits a copy rather than the user itself.
 * setFields stores the user, clones it, shows the name and draws the hands. The Add, Remove and
 * Panic buttons hide this dialog and open a freshly built sub-dialog on the clone, and those
 * sub-dialogs' controllers call addHandImage to redraw. Save copies the clone's fingerprints and
 * canInsert flag back to the original user, while Cancel drops the clone.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.gui.menu.access.user.FingerPrintAddForm;
import com.brivonix.giga.gui.menu.access.user.FingerPrintForm;
import com.brivonix.giga.gui.menu.access.user.FingerPrintPanicForm;
import com.brivonix.giga.gui.menu.access.user.FingerPrintRemoveForm;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class FingerPrintFormControl implements ActionListener {

	private FingerPrintForm _fingerPrintForm = null;
	private User _user = null;
	/**
	 * Working copy shared with every sub-dialog; it is null until setFields runs, so addHandImage
	 * and the form getters need setFields first.
	 */
	private User _userTemp = null;
	private FingerPrintAddForm _fingerPrintAddForm = null;
	private FingerPrintRemoveForm _fingerPrintRemoveForm = null;
	private FingerPrintPanicForm _fingerPrintPanicForm = null;
	
	public FingerPrintFormControl(JDialog fingerPrintForm) {
		super();
		this._fingerPrintForm = (FingerPrintForm)fingerPrintForm;
	}
	
	/**
	 * @return the _fingerPrintForm
	 */
	public FingerPrintForm getFingerPrintForm() {
		return _fingerPrintForm;
	}

	public void addHandImage() {
		if(this.getFingerPrintForm().getPanelHands() != null){
			this.getFingerPrintForm().getPanelHands().removeAll();
		} 
		// The panel is emptied first so each redraw replaces the hand image instead of adding
		// another beside it.
		this.getFingerPrintForm().getPanelHands().add(this.getFingerPrintForm().getFingerPrintUtil().getPanelImage(this.getUserTemp().getFingerPrints()));
		this.getFingerPrintForm().getPanelHands().revalidate();
		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
	if(e.getSource().equals(this.getFingerPrintForm().getButtonAdd())){
			this.getFingerPrintForm().setVisible(false);
			this.getFingerPrintAddForm().setVisible(true);
		} else if(e.getSource().equals(this.getFingerPrintForm().getButtonRemove())){
			this.getFingerPrintForm().setVisible(false);
			this.getFingerPrintRemoveForm().setVisible(true);
		}else if(e.getSource().equals(this.getFingerPrintForm().getButtonPanic())){
			this.getFingerPrintForm().setVisible(false);
			this.getFingerPrintPanicForm().setVisible(true);
		} else if(e.getSource().equals(this.getFingerPrintForm().getPanelSaveCancelGiga().getButtonSave())){
			// Only fingerprints and canInsert are written back; any other change made to the clone
			// is not carried over.
			_user.setFingerPrints(this.getUserTemp().getFingerPrints());
			_user.setCanInsert(this.getUserTemp().getCanInsert());
			this.getFingerPrintForm().dispose();
		} else if(e.getSource().equals(this.getFingerPrintForm().getPanelSaveCancelGiga().getButtonCancel())){
			_userTemp = null;
			this.getFingerPrintForm().dispose();
		}
	}

	/**
	 * @param user
	 */
	public void setFields(User user) {
		this._user = user;
		this._userTemp = ParserUtil.cloneUser(user);
		this.getFingerPrintForm().getLblUserName().setText(this._userTemp.getName());
		this.addHandImage();
	}

	public FingerPrintAddForm getFingerPrintAddForm() {
		// A new form is built on every call, so each Add, Remove or Panic click opens a fresh
		// dialog bound to the current clone; the field only keeps the latest one.
		this._fingerPrintAddForm = new FingerPrintAddForm(this.getFingerPrintForm(), this.getUserTemp());
		return _fingerPrintAddForm;
	}
	
	public FingerPrintRemoveForm getFingerPrintRemoveForm() {
		this._fingerPrintRemoveForm = new FingerPrintRemoveForm(this.getFingerPrintForm(), this.getUserTemp());
		return _fingerPrintRemoveForm;
	}
	
	public FingerPrintPanicForm getFingerPrintPanicForm() {
		this._fingerPrintPanicForm = new FingerPrintPanicForm(this.getFingerPrintForm(), this.getUserTemp());
		return _fingerPrintPanicForm;
	}

	/**
	 * @return the _userTemp
	 */
	public User getUserTemp() {
		return _userTemp;
	}
	
}
