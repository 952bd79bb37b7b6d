/*
 * Binds one user's access data to the access form: setFields copies the user's passback flag,
 * password, user number and access mode into the widgets, and getModeAccessConfig and the check
 * methods read them back out. The user object given to setFields is kept and shared with the
 * fingerprint, badge and remote dialogs, so setFields must run before those dialogs are opened or
 * the user number is refreshed. Button clicks reach actionPerformed, which dispatches on the
 * action command. checkFields runs the form's user number check first, and the password rules
 * apply only after it passes.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.JPasswordFieldGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.access.user.AccessForm;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.ByteUtil;
import com.brivonix.gigautil.util.CriptoPwdUtil;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.Card;
import com.brivonix.gigautil.vo.Control;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class AccessFormControl implements ICrudForm,ActionListener{

	/**
	 * The user being edited, assigned by setFields; refreshUserNumber and the open*Dialog methods
	 * use it without a null check.
	 */
	private User _vo = null;
	private AccessForm _form;
	/**
	 * A stored password equal to this value is shown as empty fields instead of being decoded.
	 */
	private final int EMPTY_PASSWORD = 65535;
	public static final Number CUSTOM_HC = 9999;

	public AccessFormControl(AccessForm useForm){
		_form = useForm;
	}


	@Override
	public void setFields(Object obj) {
		_vo = (User) obj;
		// A null passback leaves the checkbox in whatever state it already had.
		if(_vo.getPassback() != null)_form.getCheckDoubleAccess().setSelected(_vo.getPassback());
		String passwd = null;
		if(_vo.getPassword()!=null){
			if( _vo.getPassword().intValue() == EMPTY_PASSWORD){
			    passwd=null;
			}else{
				// Any other stored value goes through CriptoPwdUtil.XORNumber and is shown as
				// decimal text in both fields, so the confirm field already matches.
				passwd = String.valueOf(CriptoPwdUtil.XORNumber(_vo.getPassword().intValue()) );
			}
		}
		_form.getPassField().setText( passwd );
		_form.getPassConfirmField().setText( passwd);
		_form.getUserNumberField().setText(ParserUtil.getString(_vo.getUserNumber()));
		
		// A fingerprint mode is used before a Mifare mode. An RFID mode is applied afterwards, so
		// when it is present it overrides either one.
		if( _vo.getAccessModeFP() != null)
		   setModeAccessConfig((Integer)_vo.getAccessModeFP());
		else if( _vo.getAccessModeMifare() != null)
			setModeAccessConfig((Integer)_vo.getAccessModeMifare());
	    if( _vo.getAccessModeRFID() != null)
		   setModeAccessConfig((Integer)_vo.getAccessModeRFID());
	}
	public void refreshUserNumber(){

		// Asks the server for a user number. On success it goes into both the field and the user;
		// on failure the progress dialog is closed.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(null,CommandsConstant.REFRESH_USER_NUMBER);
		boolean isCorrect = CommonGuiUtil.processResponse(response,"ipass.label.user",false);
		if(isCorrect){
			Long userNumber =(Long) response.getObject();
			_form.getUserNumberField().setText(ParserUtil.getString(userNumber));
			_vo.setUserNumber(userNumber);
		}else{
			ProgressBarDialogControl.closeProgressBarDialog();
		}
	}
	/**
	 * Verify the user number with card first or Control remote. 
	 * @return
	 */
	public boolean validateUserNumber(){
		boolean isCorrect=true;
		// A null result means the field holds no number. That is the case the checks below reject
		// when a linked item already has one.
		Number userNumber=ParserUtil.getNumber(_form.getUserNumberField().getText());
		// Only the first card whose getFirst is true is examined. If the field was emptied while
		// that card holds a number, an error is shown and false is returned; otherwise the card
		// takes the field's number, which may be null.
		if(_vo.getCards()!=null){
			for (Card card : _vo.getCards()) {
				if (new Boolean(true).equals(card.getFirst())){
					if (userNumber==null && card.getUserNumber()!=null ){
						DialogGigaUtil.alertError("ipass.user.deleteUserNumber",_form.getUserDialog());
						isCorrect=false;
						break;
					}
					card.setUserNumber(userNumber);
					break;
				}
			}
		}if(_vo.getRemoteControl()!=null && isCorrect){
			for (Control remote : _vo.getRemoteControl()) {
				if (new Boolean(true).equals(remote.getFirst())){
					if (userNumber==null && remote.getUserNumber()!=null ){
						DialogGigaUtil.alertError("ipass.user.deleteUserNumber",_form.getUserDialog());
						isCorrect=false;
						break;
					}
					remote.setUserNumber(userNumber);
					break;
				}
			}
		}
		return isCorrect;
	}
	/**
	 * verify that all information is filled correct
	 * @return
	 */
	public boolean checkFields(){
		boolean allRight = false;
		// Uses the form's own validateUserNumber. The password is validated only when that check
		// passes; otherwise the result stays false.
		if (_form.validateUserNumber()){
			allRight =true;
			if(validatePassword()){
				allRight = true;
			}else{
				allRight = false;
			}
			
		}
		return allRight;
	}
	
	/**
	 * return the mode configuration
	 */
	public int getModeAccessConfig(){
		int byteInt=0;
		// Eight flags become one int through ByteUtil. Indexes 0 to 2 are never set here, so they
		// stay false.
		boolean accessMode[] = new boolean [8];		
		final int COMBO_CARD=1;//Combo index for card
		final int COMBO_CARD_PASSWORD=2;

		// Bit positions: 7 remote, 6 password, 5 fingerprint, 4 card, 3 card with password
		accessMode[7]=_form.getCheckRemote().isSelected() ;
		accessMode[6]=_form.getCheckPassword().isSelected() ;
		accessMode[5]=_form.getCheckFinger().isSelected() ;
		
		// The combo maps to indexes 4 and 3 so that at most one is true. Index 0 of the combo, or
		// any other index, clears both.
		if(_form.getComboCard().getSelectedIndex() == COMBO_CARD){
			accessMode[4]=true;
			accessMode[3]=false;
		} else if (_form.getComboCard().getSelectedIndex() == COMBO_CARD_PASSWORD){
			accessMode[4]=false;
			accessMode[3]=true;
		}else {
			accessMode[4]=false;
			accessMode[3]=false;
		}
		
		byteInt=ByteUtil.boolArrayToInt(accessMode);
		return byteInt;
		
	}
	/**
	 * configuration of mode access
	 */
	public void setModeAccessConfig(int intAccessMode){
		// Inverse of getModeAccessConfig. It reads the same eight flags and sets the three
		// checkboxes and the card combo.
		boolean accessMode[]=ByteUtil.intToBoolArray(intAccessMode, 8);
		final int COMBO_NO_CARD=0;
		final int COMBO_CARD=1;//Combo index for card
		final int COMBO_CARD_PASSWORD=2;

		_form.getCheckRemote().setSelected(accessMode[7]) ;
		_form.getCheckPassword().setSelected(accessMode[6]) ;
		_form.getCheckFinger().setSelected(accessMode[5]) ;
		
		// When both flags 4 and 3 are set, flag 4 wins and the combo shows card only.
		if (accessMode[4]){
			_form.getComboCard().setSelectedIndex(COMBO_CARD);
		}else if (accessMode[3]){
			_form.getComboCard().setSelectedIndex(COMBO_CARD_PASSWORD);
		}else {
			_form.getComboCard().setSelectedIndex(COMBO_NO_CARD);
		}		
	}
	
	/**
	 * valid the  data require of the user data 
	 * @return
	 */
	private boolean validatePassword(){
		boolean allRight = true;
		JPasswordFieldGiga passField =  _form.getPassField();
		JPasswordFieldGiga passConfirmField =  _form.getPassConfirmField();
		String passwd = new String (passField.getPassword() );
		
		// An empty password is accepted, so a password is optional. A non-empty one must have a
		// filled confirm field and trim to exactly four characters: "12345" or "12" gives the
		// passwordMin error.
		if (passwd != null && !passwd.isEmpty()){
			Object[] fieldConfirmPasswd = {passConfirmField};
			if(ValidatorCommonUtil.validateFieldsRequired(fieldConfirmPasswd) && passwd.trim().length() == 4){
				// On a mismatch the confirm field is cleared and focused, so the user retypes only
				// that field.
				if (!ValidatorCommonUtil.isSamePwd(passField,passConfirmField)){
					DialogGigaUtil.alertError("ipass.msg.passwordDif");
					passConfirmField.setText("");
					passConfirmField.requestFocus();
					allRight =  false;
				}
			}else {
				DialogGigaUtil.alertError("ipass.msg.passwordMin");
				allRight =  false;
			}
		}
		return allRight;
		
	}
	/**
	 * clean the data of fields 
	 */
	@Override
	public void cleanFields() {
		// The badge and remote sub-forms are cleared too, so no cards or remotes from a previous
		// user are left behind.
		ValidatorCommonUtil.cleanFields(_form.getDataAccessPanel());
		ValidatorCommonUtil.cleanFields(_form.getModeAccessPanel());
		_form.getBadgeForm().cleanFields();
		_form.getRemoteForm().cleanFields();
	}
	
	/**
	 * Open finger print dialog
	 */
	public void openFingerPrintDialog(){
		_form.getFingerPrintForm().setFields(_vo);
		_form.getFingerPrintForm().setVisible(true);
	}
	  public void openRemotesControlDialog(){
		  _form.getRemoteForm().setFields(_vo);
		  _form.getRemoteForm().setVisible(true);
	  }
	  public void openBadgesDialog(){
		  _form.getBadgeForm().setFields(_vo);
		  _form.getBadgeForm().setVisible(true);
	  }
	
	@Override
	public void actionPerformed(ActionEvent e) {
		  // Only JButton sources are handled; unknown commands are ignored.
		  if( e.getSource() instanceof  JButton){
			  String actionCommand=	((JButton)e.getSource()).getActionCommand();
			  if(actionCommand.equals("OPEN_FINGERPRINT"))
				  openFingerPrintDialog();
			  else if  (actionCommand.equals("OPEN_BADGE"))
				  openBadgesDialog();
			  else if  (actionCommand.equals("OPEN_REMOTE_CONTROL"))
					  openRemotesControlDialog();
			  else if  (actionCommand.equals("REFRESH_USER_NUMBER"))
					  refreshUserNumber();
				 
		  }
		
	}
	
}
