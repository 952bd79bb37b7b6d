/*
 * Controls the operator data card of a multi-card dialog. setFields copies an Operator into the
 * form, checkFields validates the input, and fillVO writes the values back into an Operator.
 * setFields or cleanFields records the password shown in the form in _passwordAux, and fillVO
 * compares against it to decide whether a new password must be encrypted. onNext runs the
 * validation before the card layout moves on, then passes the typed name to the dialog's
 * controller.
 */
package com.brivonix.giga.gui.menu.config.operator.control;

import com.brivonix.giga.custom.ui.CardLayoutGiga;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.config.operator.OperatorForm;
import com.brivonix.giga.gui.util.EmailValidatorUtil;
import com.brivonix.gigautil.util.CriptoPwdUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Operator;

import java.awt.Cursor;

public class OperatorFormControl implements ICrudForm, CardLayoutManager.ICardLayoutManager{
	
	private Operator    _vo = null;
	private OperatorForm _form;
	/**
	 * Holds the password loaded into the form by setFields, or "" after cleanFields; fillVO reads
	 * it to detect whether the password field was edited.
	 */
	private String _passwordAux;
	
	public OperatorFormControl(OperatorForm useForm){
		_form 		= useForm;
		_form.getOperatorDialog().getController().getVo();
	}
	
	@Override
	public void setFields(Object obj) {
		if(obj != null){
			_vo = (Operator) obj;
			
			// The operator with id 1 gets its name and login fields and the next button disabled,
			// and every other id turns them back on. The same form is reused across operators, so
			// the else branch is needed to undo an earlier lock.
			if( _vo.getOperatorId().intValue() == 1 ) {
				CardLayoutGiga cardLayoutGiga = (CardLayoutGiga) _form.getOperatorDialog().getStackPanel().getLayout();
				cardLayoutGiga.getNextButton().setEnabled(false);
				_form.getFieldName().setEnabled(false);
				_form.getFieldLogin().setEnabled(false);
			}else {
				CardLayoutGiga cardLayoutGiga = (CardLayoutGiga) _form.getOperatorDialog().getStackPanel().getLayout();
				cardLayoutGiga.getNextButton().setEnabled(true);
				_form.getFieldName().setEnabled(true);
				_form.getFieldLogin().setEnabled(true);
			}
			
			_form.getFieldName().setText(_vo.getName());
			_form.getFieldLogin().setText(_vo.getUserName());
			// The stored password goes into both password fields, so an untouched form passes the
			// confirmation check.
			_form.getFieldPassword().setText(_vo.getPassword());
			_form.getFieldPassConfirm().setText(_vo.getPassword());
			_form.getFieldEmail().setText(_vo.getEmail());
			_form.getDescriptionPanel().setDescription(_vo.getDescription());
			_form.getFieldDocument().setText(_vo.getCpf());

			_passwordAux = _vo.getPassword();
		}
	}
	
	@Override
	public void cleanFields() {
		ValidatorCommonUtil.cleanFields(_form.getPanelData());
		_form.getDescriptionPanel().setDescription("");	
		_passwordAux = "";
	}
	
	public boolean checkFields() {
		// Checks run in this order: required fields, login format, email format, then password
		// match. The first failure alerts and moves focus to that field, and the checks after it
		// are skipped.
		boolean allRight = false;
		_form.getOperatorDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Object[] fieldsRequired = new Object[] { _form.getFieldName(), 
				_form.getFieldLogin(), 
				_form.getFieldPassword(), 
				_form.getFieldPassConfirm(), 
				_form.getFieldEmail(),
				_form.getFieldDocument(),};
		
		if(ValidatorCommonUtil.validateFieldsRequired(fieldsRequired)){
			
			LoginValidatorUtil loginUtil = new LoginValidatorUtil();
			if( loginUtil.validate(_form.getFieldLogin().getText()) ){
				
				EmailValidatorUtil emailUtil = new EmailValidatorUtil();
				if( emailUtil.validate(_form.getFieldEmail().getText()) ){
					
					if( ValidatorCommonUtil.isSamePwd(_form.getFieldPassword(), _form.getFieldPassConfirm()) ){
						allRight =  true;
					}else{
						DialogGigaUtil.alertError("ipass.msg.passwordDif");
						ValidatorCommonUtil.focus(_form.getFieldPassword());
					}
				}else{
					DialogGigaUtil.alertError("ipass.invalid.email.error");
					ValidatorCommonUtil.focus(_form.getFieldEmail());
				}
			}else{
				DialogGigaUtil.alertError("ipass.invalid.login.error");
				ValidatorCommonUtil.focus(_form.getFieldLogin());
			}
		}	
		// Restores the normal cursor on every path, failures included, after the wait cursor set
		// above.
		_form.getOperatorDialog().setCursor(Cursor.getDefaultCursor());
		return allRight;
	}
	
	public void fillVO(Operator op) {
		// Name and email are trimmed, while login and document are stored as typed.
		op.setName(_form.getFieldName().getText().trim());
		op.setUserName(_form.getFieldLogin().getText());
		
		// For an existing operator, the password is encrypted and replaced only when the field
		// differs from _passwordAux, so leaving it unchanged keeps op's current password. A new
		// operator, with a null id, always gets the encrypted field value. This branch needs
		// setFields or cleanFields to have set _passwordAux first.
		if(op.getOperatorId() != null ){
			String viewPasswd = new String( _form.getFieldPassword().getPassword() );
			if(!_passwordAux.equals(viewPasswd)){
				CriptoPwdUtil pwdUtil = new CriptoPwdUtil();
				op.setPassword(pwdUtil.encrypt(new String(_form.getFieldPassword().getPassword()) ));
			}
		}else{
			CriptoPwdUtil pwdUtil = new CriptoPwdUtil();
			op.setPassword(pwdUtil.encrypt(new String(_form.getFieldPassword().getPassword())));
		}
		
		op.setEmail(_form.getFieldEmail().getText().trim());
		op.setCpf(_form.getFieldDocument().getText());
		op.setDescription(_form.getDescriptionPanel().getDescription());
		Log.LOGGER.debug("Password Operator: ****");
	}
	
	@Override
	public boolean onNext() {
		// The name reaches the other cards only after validation passes.
		boolean allRight = checkFields();
		if(allRight){
			_form.getOperatorDialog().getController().setOperatorNameOnForms(_form.getFieldName().getText());
		}
		return allRight;
	}
	
	@Override
	public void onCardFocus() {
		_form.getOperatorDialog().revalidate();
	}
	
	@Override
	public boolean onPrevious() {
		return true;
	}

	public void setVo(Operator vo){
		_vo = vo;
	}
}
