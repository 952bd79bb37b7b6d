/*
 * Drives the user dialog's create and edit flow. It fills the dialog's five sub-forms from one
 * shared User held in _vo and validates the typed values. It then rebuilds _vo from the forms,
 * sends it to the server through SocketDispatcher, and either moves the stacked card panel back to
 * the user list or disposes the dialog. Saving must run checkFields, then fillVO, then save,
 * because fillVO replaces _vo with a fresh object that save then sends. The _visitMode flag, set
 * only by setToVisitMode, changes where cancel, close and a successful save leave the dialog.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.CardLayoutGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JPasswordFieldGiga;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.dialog.UserDialog;
import com.brivonix.giga.gui.form.user.AccessForm;
import com.brivonix.giga.gui.form.user.AccessProfileForm;
import com.brivonix.giga.gui.form.user.UserForm;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.view.GroupSelectForm;
import com.brivonix.giga.view.VehicleUserForm;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.CriptoPwdUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.util.TypeUserUtil;
import com.brivonix.gigautil.vo.Card;
import com.brivonix.gigautil.vo.ComboLabelVO;
import com.brivonix.gigautil.vo.Control;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Fingerprint;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Timezone;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.UsersController;
import com.brivonix.gigautil.vo.UsersPhoto;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Serves as both the window listener and the button listener, so the window's close box and the
 * CANCEL button in visit mode both end in close.
 */
public class UserDialogControl implements ICrudForm, WindowListener, ActionListener{

    /**
     * vo.
     */
    private User _vo = null;
    
    /**
     * UserDialog
     */
    private UserDialog _userDialog; 
       
    /**
     * When true, a confirmed close or a successful save disposes the dialog instead of returning
     * to the list card, and CANCEL is routed to close instead of cancel.
     */
    private boolean _visitMode = false;
    
    /**
     * Constructor.
     * @param userDialogNew - modal dialog to control
     */
	public UserDialogControl(UserDialog userDialogNew) {
		// Only stores the dialog; no user is loaded until edit or setFields is called.
		_userDialog = userDialogNew;
	}
			
	
	/**
	 * @param user - user to edit
	 */
	public void edit(User user) {
		// fillVO reads this byte back as its starting value and ORs bits into it for password,
		// passback and type changes, so an edit starts from zero.
		user.setCanInsert((byte) 0);
		setFields(user);
		_userDialog.setTitle(BundleUtil.getString("ipass.user.dialog.edit.title"));
        ((CardLayoutGiga)_userDialog.getStackPanel().getLayout()).next(_userDialog.getStackPanel());		
	}
	
	
	/* (non-Javadoc)
     * @see com.brivonix.giga.gui.interfaces.ICrudForm#setFields(java.lang.Object)
     */
    @Override
    public void setFields(Object obj) {
    	// With a user, each sub-form is filled from that object. With null, a blank User is
    	// created, the forms are cleared and the reference lists are fetched from the server
    	// before any form receives the user, so the forms see hierarchies, controllers and groups
    	// already attached.
    	if(obj != null){
    		User u = (User)obj;
    		_vo = u;
    		_userDialog.getPanelForm().setFields(_vo);    		
    		_userDialog.getAccessProfileForm().setFields(_vo);
    		_userDialog.getAccessForm().setFields(_vo);
    		_userDialog.getGroupSelectForm().setFields(_vo);
    		_userDialog.getVehicleUserForm().setFields(_vo);
    	}else{
    		_vo = new User();
    		cleanFields();
        	listInfoUsers();
    		// The main form only takes the reference through setVo here; the other four forms are
    		// filled from the new user.
    		_userDialog.getPanelForm().setVo(_vo);
    		_userDialog.getAccessProfileForm().setFields(_vo);
    		_userDialog.getAccessForm().setFields(_vo);    		
    		_userDialog.getAccessForm().getController().refreshUserNumber();
    		_userDialog.getGroupSelectForm().setFields(_vo);
    		_userDialog.getVehicleUserForm().setFields(_vo);
    	}
    }
    
    /**
     * @param name - user name shown on the forms
     */
    public void setUserNameOnForms(String name){
    	// Writes the same name into the labels of three forms; the main form and the vehicle form
    	// are not touched.
    	_userDialog.getAccessProfileForm().getLabelName().setText(name);
    	_userDialog.getAccessForm().getLabelName().setText(name);
    	_userDialog.getGroupSelectForm().getLabelUserName().setText(name);   	
    }
    

    /* (non-Javadoc)
     * @see com.brivonix.giga.gui.interfaces.ICrudForm#cleanFields()
     */
    @Override
    public void cleanFields() {
    	// Clears all five sub-forms; _vo itself is left as it is.
    	_userDialog.getPanelForm().cleanFields();
		_userDialog.getAccessProfileForm().cleanFields();
		_userDialog.getAccessForm().cleanFields();
		_userDialog.getGroupSelectForm().cleanFields();
		_userDialog.getVehicleUserForm().cleanFields();
    }

    
    /**
     * Method to list all infomation about User.
     */
    private void listInfoUsers() {
    	// Each list comes from a separate server request, and a request whose response check fails
    	// leaves that list empty. The selected groups start as an empty list, so a new user begins
    	// with no group membership.
    	_vo.setHierarchies(this.getAllHierarchies());
    	_vo.setControllersDoorsAll(this.getAllControllers());
		_vo.setAllGroups(this.getAllGroups());
		_vo.setGroups(new ArrayList<Group>());
	}
   
    /**
     * Method to load all groups.
     * @return list the groups to create an user.
     */
	private List<Group> getAllGroups() {
		List<Group> groups = new ArrayList<>();
		// Request code 2 is sent with an empty Group as the query object, and the cast expects an
		// ArrayList of groups as the payload. If processResponse rejects the package, the empty
		// list created above is returned instead.
		Package pkg = SocketDispatcher.request(new Group(), (byte) 2);

		boolean isCorrect = CommonGuiUtil.processResponse(pkg, "ipass.label.group");
		if (isCorrect) {
			groups = (ArrayList<Group>) pkg.getObject();
		}
		return groups;
	}
    
    /**
     * Method to load all controllers.
     * @return list the controllers to create an user.
     */
    private List<Controller> getAllControllers(){
    	List<Controller> controllers = new ArrayList<>();
		// Same pattern as getAllGroups: a rejected response leaves the empty list in place.
		Package pkg = SocketDispatcher.request(new Controller(), (byte) 2);
		
		boolean isCorrect = CommonGuiUtil.processResponse(pkg, "ipass.label.controller");
		if (isCorrect) {
			controllers = (ArrayList<Controller>)pkg.getObject();
		}
		return controllers;
    }
    
    /**
     * Method to load all hierarchies.
     * @return list the hierarchies to create an user.
     */
    private List<Hierarchy> getAllHierarchies(){
    	List<Hierarchy> hierarchies = new ArrayList<>();
		// Same pattern again, with a Hierarchy query object and the hierarchy label for any error
		// message.
		Package pkg = SocketDispatcher.request(new Hierarchy(), (byte) 2);
		boolean isCorrect = CommonGuiUtil.processResponse(pkg, "ipass.label.hierarchy");
		if (isCorrect) {
			hierarchies = (ArrayList<Hierarchy>)pkg.getObject();
		}
		return hierarchies;
    }
    
    
    /**
     * @return allRight - boolean to validate fields.
     */
    public boolean checkFields(){
    	boolean allRight = false;
    	// Name and document are the only required fields here. Because the conditions are joined
    	// with &&, the password check runs only after the required fields pass, and the access
    	// form's setUserNumber runs only after both pass. The first failing check stops the rest.
    	Object[] fieldsRequired = {_userDialog.getPanelForm().getFieldName(), _userDialog.getPanelForm().getFieldDocument()};
    	if (ValidatorCommonUtil.validateFieldsRequired(fieldsRequired) && this.validatePassword() && _userDialog.getAccessForm().setUserNumber()) {
    		    allRight = true;
    	} 
    	return allRight;
    }
    
    
    /**
     * @return allRight - boolean to Password Fields
     */
    private boolean validatePassword(){
		boolean allRight = true;
		JPasswordFieldGiga passField = _userDialog.getAccessForm().getPassField();
		JPasswordFieldGiga passConfirmField = _userDialog.getAccessForm().getPassConfirmField();
		String passwd = new String(passField.getPassword());
		// Selecting index 2 in the card combo or ticking the password check box makes an empty
		// password an error.
		final int COMBO_CARD_PASSWORD = 2;
		boolean comboCardPassword = _userDialog.getAccessForm().getComboCard().getSelectedIndex() == COMBO_CARD_PASSWORD; 
		boolean checkPasswordSelected = _userDialog.getAccessForm().getCheckPassword().isSelected();
		
		boolean needPassword = checkPasswordSelected || comboCardPassword ;
		if (needPassword && String.valueOf(_userDialog.getAccessForm().getPassField().getPassword()).isEmpty()) {
			allRight = false;
			final String IPASS_USER_DIALOG_PASSWORD_REQUIRED = "ipass.msg.user.access.mode.pwd.without.pwd";
			CommonGuiUtil.alertError(IPASS_USER_DIALOG_PASSWORD_REQUIRED, "ipass.title.msg.user");
		} else {
			// A non-empty password needs a filled confirm field and exactly 4 characters after
			// trimming. For example, "12345" or a missing confirmation both give the
			// minimum-length message. Only then are the two fields compared; on a mismatch the
			// confirm field is cleared and focused for retyping.
			if (passwd != null && !passwd.isEmpty()) {
				
				Object[] fieldConfirmPasswd = {passConfirmField};
				if(ValidatorCommonUtil.validateFieldsRequired(fieldConfirmPasswd) && passwd.trim().length() == 4){
		    		if (!ValidatorCommonUtil.isSamePwd(passField, passConfirmField)) {
		    			final String IPASS_USER_DIALOG_SAME_PASSWORD = "ipass.msg.passwordDif";
						CommonGuiUtil.alertError(IPASS_USER_DIALOG_SAME_PASSWORD, "ipass.title.msg.user");
						passConfirmField.setText("");
						passConfirmField.requestFocus();
						allRight = false;
					}
				} else {
					final String IPASS_USER_DIALOG_PWD_SMALL = "ipass.msg.passwordMin";
					CommonGuiUtil.alertError(IPASS_USER_DIALOG_PWD_SMALL, "ipass.title.msg.user");
					allRight = false;
				}
			}
		}
		
		// Returns true when no password is required and none was typed, or when the typed password
		// passed both checks.
		return allRight;
    }
    
    /**
     * Method to save User.
     */
    public void finish(){
    	// fillVO must run before setFieldsIntern and save, because it swaps _vo for a new User
    	// built from the forms. When any check fails, nothing is changed or sent.
    	if(this.checkFields()){
    		this.fillVO();
    		_userDialog.getAccessProfileForm().setFieldsIntern(_vo);
    		this.save();
    	}
    }
    
    
    
    public void close() {
    	// There are three cases. Without a list panel, the forms are cleared and the dialog
    	// closes. With the list showing, only the main form is cleared and the dialog closes at
    	// once. With the list hidden, the user must first confirm discarding the form.
    	if(_userDialog.getPanelList() != null){
    		if(_userDialog.getPanelList().isVisible() == false){
    			if(CommonGuiUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"),BundleUtil.getMsg("ipass.title.warning")) == JOptionPane.YES_OPTION){
    				cleanFields();
    				// In visit mode the stack is reset to the card named "form" and the dialog
    				// closes; otherwise the dialog stays open on its first card.
    				if(_visitMode){
    					CardLayout cardLayout = (CardLayout)_userDialog.getStackPanel().getLayout();
                        cardLayout.show(_userDialog.getStackPanel(), "form");
    					_userDialog.dispose();
    				}else{
    					CardLayout cardLayout = (CardLayout)_userDialog.getStackPanel().getLayout();
                        cardLayout.first(_userDialog.getStackPanel());
    				}    				
    			}
	    	}else{
	    		_userDialog.getPanelForm().cleanFields();
    			_userDialog.dispose();
	    	}
    	}else{
    		cleanFields();
    		_userDialog.dispose();
    	}
    }
    
    
    /**
     * Method to cancel.
     */
    public void cancel() {
    	// Unlike close, this never disposes the dialog. On YES it clears the forms, returns the
    	// stack to its first card and restores the list title; on any other answer nothing
    	// changes.
    	int response = CommonGuiUtil.confirm("ipass.msg.confirmCancel", "ipass.title.warning");    	
    	if(response == JOptionPane.YES_OPTION){
    		cleanFields();
    		CardLayoutGiga cardLayoutGiga = (CardLayoutGiga)_userDialog.getStackPanel().getLayout();
    		cardLayoutGiga.first(_userDialog.getStackPanel());
    		_userDialog.setTitle(BundleUtil.getString("ipass.user.dialog.list.title"));
    	}
    }
    
    
    public void setUserToVisitType(){
    	UserForm userForm = _userDialog.getPanelForm();
    	JComboBoxGiga comboType = userForm.getFieldType();
    	int count = comboType.getItemCount();
    	// Selects the first item equal to the visit type; if no item matches, the current
    	// selection is kept.
    	for(int i =0; i < count; i++){
    		Object itemAt = comboType.getItemAt(i);
    		if(itemAt.equals(TypeUserUtil.getVisitType())){
    			comboType.setSelectedIndex(i);
    			break;
    		}
    	}
    }
    
    public void setToVisitMode(){
    	
    	// The visit type is selected before the type combo is locked, so it cannot be changed
    	// afterwards. The card layout is told not to skip its first card, and the flag then
    	// switches cancel, close and save to their visit-mode paths.
    	this.setUserToVisitType();
    	UserForm userForm = _userDialog.getPanelForm();
    	
    	JComboBoxGiga comboType = userForm.getFieldType();
    	comboType.setEditable(false);
    	comboType.setEnabled(false);
    	
    	_userDialog.getCardLayout().setIgnoreFirstCard(false);
    	_visitMode = true;    	
    }
    
    /**
     * Method to set User object.
     */
    private void fillVO(){
        // List Values
    	UserForm userForm = _userDialog.getPanelForm();;
        AccessForm accessForm = _userDialog.getAccessForm();
    	User newUser = null;
    	
		// Every value is read from the current _vo before it is replaced, so lists the forms do
		// not edit (cards, controls, fingerprints, time zones and others) carry over into the new
		// User. If _vo is null these stay null and canInsert starts at 65.
		Number userId = null;
    	Number hierarchyId = null;
    	Number oldHierarchyId = null;
    	Number oldUserNumber = null;
    	Number accessModeFP = null;
    	Number accessModeMifare = null;
    	Number accessModeRFID = null;
    	List<Card> cards = null;
    	List<Hierarchy> hierarchies = null;
    	List<Control> controls = null;
    	List<Vehicle> vehicles = null;
    	List<Group> groups = null;
    	List<Group> allGroups = null;
    	List<UsersPhoto> photos = null;
    	List<Controller> controllersDoorsAll = null;
    	List<UsersController> userControllers = null;
    	List<Timezone> timeZones = null; 
    	List<Fingerprint> fingerPrints = null;
    	List<HierarchiesController> hierarchiesControllers = null;
    	String typeUser = null;
    	byte canInsert = 65;
    	Boolean passback = Boolean.FALSE;
    	
		if (this._vo != null) {
    		userId = _vo.getUserId();
    		hierarchyId = _vo.getHierarchieId();
    		oldHierarchyId = _vo.getOldHierarchieId();
    		groups = _vo.getGroups();
    		allGroups = _vo.getAllGroups();
    		cards = _vo.getCards();
    		vehicles = _vo.getVehicles();
    		hierarchies = _vo.getHierarchies();
    		controls = _vo.getRemoteControl();
    		controllersDoorsAll = _vo.getControllersDoorsAll();
    		userControllers = _vo.getUsersControllers();
    		timeZones = _vo.getTimeZonesAll();
    		fingerPrints = _vo.getFingerPrints();
    		hierarchiesControllers = _vo.getHierarchiesControllers();
    		oldUserNumber = _vo.getOldUserNumber();
    		accessModeFP = _vo.getAccessModeFP();
    		photos = _vo.getPhotos();
    		accessModeMifare = _vo.getAccessModeMifare();
    		accessModeRFID = _vo.getAccessModeRFID();
    		canInsert = _vo.getCanInsert();
    		typeUser = _vo.getType();
    		passback = _vo.getPassback();
    	}	

		Timestamp previewStart = null;
		Timestamp previewEnd = null;
		
		// Photos are rebuilt from the images now in the photo panel; each is converted to bytes
		// and tied to the current user id, which is null for a new user.
		photos = new ArrayList<>();
		List<Image> imagesPhotos = userForm.getPhotoPanel().getPhotos();
		for (Image imagesPhoto : imagesPhotos) {
			if (!photos.contains(imagesPhoto)) {
				photos.add(new UsersPhoto(null, ParserUtil.imageToByte(imagesPhoto), userId));
			}
		}
		
		JPasswordFieldGiga passField = _userDialog.getAccessForm().getPassField();
    	Integer passwd = null;
		String strPassword = new String(passField.getPassword());
		// An empty field leaves passwd null. Otherwise the text is parsed as an integer and
		// compared with XORNumber of the stored password, and a difference sets the lowest bit of
		// canInsert: for example, 0 from edit becomes 1.
		if(strPassword != null && !strPassword.isEmpty()){
			passwd = Integer.parseInt(strPassword);
			if(_vo.getPassword() != null){
				if(CriptoPwdUtil.XORNumber(_vo.getPassword()).equals(passwd) == false){
					canInsert |= 1;
				}
			}						
		}
		
		// All three access modes (fingerprint, Mifare and RFID) take the single value configured
		// in the access form's controller.
		accessModeMifare = accessForm.getController().getModeAccessConfig();
		accessModeRFID = accessModeMifare;
		accessModeFP = accessModeMifare;
		
		// loading all selected vehicles to user  
		VehicleUserForm vehicleUserForm = _userDialog.getVehicleUserForm();
		// Vehicles in the form's table are appended to the user's existing list, and the vehicles
		// marked for deletion are appended after them, so both kinds travel in one list.
		if (vehicles == null ) { 
			vehicles = new ArrayList<>();
		}
		for (Object o : vehicleUserForm.getVehicleUserTableModel().getList()) {
			if (o instanceof Vehicle) {				
				vehicles.add((Vehicle) o);
			}
		}
		//DELETE VEHICLE USER
		vehicles.addAll(vehicleUserForm.getVehicleByUserFormControl().getVehiclesDel());
		
		// loading all selected groups to user  
		GroupSelectForm groupSelectForm = _userDialog.getGroupSelectForm();
		// Both group lists are rebuilt from their tables, skipping any entry equal to one already
		// added, so a group listed twice is kept once.
		groups = new ArrayList<>();
		for (Object g : groupSelectForm.getAttachUserGroupsTableModel().getList()) {
			if (g instanceof Group && ! groups.contains(g)) {
				groups.add((Group) g);
			} 
		}
		
		// loading all selected allgroups to user  
		allGroups = new ArrayList<>();
		for (Object allg : groupSelectForm.getAllUserGroupsTableModel().getList()) {
			if (allg instanceof Group && ! allGroups.contains(allg)) {
				allGroups.add((Group) allg);
			} 
		}
		
		
    	// The constructor combines the previous user id and hierarchy id with the typed fields.
    	// The two preview timestamps are always null here, and the user number is parsed from the
    	// access form's text.
    	newUser = new User(userId,
    			   hierarchyId,
    			   userForm.getFieldDocument().getText(),
    			   userForm.getFieldHabilitation().getText(),
    			   userForm.getFieldName().getText(),
    			   ParserUtil.getTimeStamp(userForm.getFieldValidation().getDate()),
    			   accessForm.getCheckDoubleAccess().isSelected(),
		           userForm.getDescriptionPanel().getDescription(),
		           userForm.getFieldPhone().getText(),
		           userForm.getFieldAddress().getText(),
		           userForm.getFieldMatric().getText(),
		           null,
		           ParserUtil.getNumber(accessForm.getUserNumberField().getText().toString()),
		           passwd,
		           userForm.getFieldType().getSelectedItem().toString(),
		           previewStart,
		           previewEnd);
		
		this._vo = newUser;
		
		if(passback != this._vo.getPassback()){
			canInsert |= 1;
		}
		
		// Only a positive password is stored, in its XORNumber form; null or zero stores the fixed
		// value 65535 instead.
		if(passwd != null && passwd > 0){
			this._vo.setPassword(CriptoPwdUtil.XORNumber(passwd));
		} else {
			this._vo.setPassword(65535);
		}
		
		// A changed user type is written to the new user and ORs 0x41 into canInsert. For example,
		// 0 becomes 65, and 1 also becomes 65.
		if (typeUser != null) {
			if (!typeUser.equals(userForm.getFieldType().getSelectedItem().toString())) {
				this._vo.setType(userForm.getFieldType().getSelectedItem().toString());
				canInsert |= 0x41;
			}
		}
		
		// Copies the carried-over lists and values onto the new user, including the canInsert bits
		// gathered above.
		this._vo.setOldHierarchieId(oldHierarchyId);
		this._vo.setGroups(groups);
		this._vo.setAllGroups(allGroups);
		this._vo.setCards(cards);
		this._vo.setVehicles(vehicles);
		this._vo.setHierarchies(hierarchies);
		this._vo.setRemoteControl(controls);
		this._vo.setControllersDoorsAll(controllersDoorsAll);
		this._vo.setUsersControllers(userControllers);
		this._vo.setTimeZonesAll(timeZones);
		this._vo.setFingerPrints(fingerPrints);
		this._vo.setHierarchiesControllers(hierarchiesControllers);
		this._vo.setOldUserNumber(oldUserNumber);
		this._vo.setAccessModeFP(accessModeFP);
		this._vo.setAccessModeMifare(accessModeMifare);
		this._vo.setAccessModeRFID(accessModeRFID);
		this._vo.setCanInsert(canInsert);
		this._vo.setPhotos(photos);

		Object obj = _userDialog.getAccessProfileForm().getComboAccessProfile().getSelectedItem();
		ComboLabelVO item = (ComboLabelVO)obj;
		// An access profile entry with a null id clears the hierarchy and empties the
		// hierarchy-controller list, so the user is saved without a profile.
		if (item.getId() == null) {
			this._vo.setHierarchieId(null);
			_vo.setHierarchiesControllers(new ArrayList<HierarchiesController>());
		}
		
		// keep only the 128 flag of each control and add the configured access mode
		if (this._vo.getRemoteControl() != null) {			
			List<Control> controlsWithAccessMode = new ArrayList<>();
			// Each control keeps only whether its mode was at least 128, then adds the configured
			// mode. With a configured mode of 3, a control at 130 becomes 128 + 3 = 131 and one at
			// 5 becomes 0 + 3 = 3. A null list is replaced by an empty one.
			for (Control c : this._vo.getRemoteControl()) {
				int controlAccesMode = c.getAccessMode().intValue() - 128;
				if (controlAccesMode < 0) {
					c.setAccessMode(0);
				} else {
					c.setAccessMode(128);
				} 
				
				int accessModeControl = (c.getAccessMode().intValue() + accessModeRFID.intValue());
				c.setAccessMode(accessModeControl);
				controlsWithAccessMode.add(c);
			}
			this._vo.setRemoteControl(controlsWithAccessMode);
		} else {
			this._vo.setRemoteControl(new ArrayList<Control>());
		} 
		
		// keep only the 128 flag of each card and add the configured access mode
		if (this._vo.getCards() != null) {
			List<Card> cardsWithAccessMode = new ArrayList<>();
			// Cards follow the same rule, using the Mifare mode, which equals the RFID mode set
			// above.
			for (Card c : this._vo.getCards()) {
				int cardAccesMode = c.getAccessMode().intValue() - 128;
				if (cardAccesMode < 0) {
					c.setAccessMode(0);
				} else {
					c.setAccessMode(128);
				} 
				
				int accessModeCard = (c.getAccessMode().intValue() + accessModeMifare.intValue());
				c.setAccessMode(accessModeCard);
				cardsWithAccessMode.add(c);
			}
			this._vo.setCards(cardsWithAccessMode);
		} else {
			this._vo.setCards(new ArrayList<Card>());
		} 
		
   }
  
   
	/**
	 * Method to save User.
	 */
	public void save() {
		// Both the early return and the normal end of this method reset the cursor to the default.
		_userDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Package response = null; 
		// The user-controller list is always sent empty, and the CUSTOM_HC id is replaced by null
		// before sending.
		_vo.setUsersControllers(new ArrayList<UsersController>());

		if (_vo.getHierarchieId() != null && _vo.getHierarchieId().equals(AccessProfileForm.CUSTOM_HC)) {
			this._vo.setHierarchieId(null);
		}
		
		// An existing user is first sent as a query holding only its id, with code 19. If the
		// reply key is "ipass.user.removed.table", the row is dropped from the list, the list card
		// is shown and the method returns without sending the update.
		if (_vo.getUserId() == null) {
			// Add new
			response = SocketDispatcher.request(_vo, (byte) 1);
			Log.LOGGER.debug("Client: Adding User");
		} else {
			User aux = new User();
			aux.setUserId(_vo.getUserId());
			
			response = SocketDispatcher.request(aux, (byte) 19);
			if (response.getKeyMsg().equals("ipass.user.removed.table")) {
				_userDialog.getPanelList().getTable().getTableModel().delete(_vo);
				((CardLayout) _userDialog.getStackPanel().getLayout()).show(_userDialog.getStackPanel(), "list");
				_userDialog.setTitle(BundleUtil.getString("ipass.user.dialog.list.title"));
				CommonGuiUtil.processResponse(response, "ipass.label.user", false);
				_userDialog.setCursor(Cursor.getDefaultCursor());
				return;
			}

			// Update
			response = SocketDispatcher.request(_vo, (byte) 4);
			Log.LOGGER.debug("Client: Updating User");
		}
		// On success, any card in the returned User whose isRemove is true is filtered out before
		// the user goes to the list. The message chosen depends on whether _vo already had an id.
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.user", false);
		Log.LOGGER.debug("Client: " + isCorrect);
		if (isCorrect) {
			if (response.getObject() instanceof User) {
				User user = (User) response.getObject();
				if (user != null) {
					if (user.getCards() != null) {
						ArrayList<Card> cards = (ArrayList<Card>) user.getCards();
						ArrayList<Card> temp = new ArrayList<>();
						for (Card card : cards) {
							if (! card.isRemove()) {
								temp.add(card);
							}
						}
						user.setCards(temp);
					}
				}
				String msg = BundleUtil.getMsg("ipass.user.create.success");
				if(this._vo.getUserId() != null){
					msg = BundleUtil.getMsg("ipass.user.update.success");					
				}
				CommonGuiUtil.alertSuccess(msg, BundleUtil.getString("ipass.label.user"));
				cleanFields();
				// Outside visit mode the saved user is added to the list; in visit mode the dialog
				// closes. A response whose payload is not a User is only logged.
				if(this._visitMode == false){
					this.goToList(user);
				}else{
					_userDialog.dispose();
				}
			} else {
				Log.LOGGER.error("Error package arrived");
			}
		}
		_userDialog.setCursor(Cursor.getDefaultCursor());
	}


	/**
	 * @param user - saved user to add to the list
	 */
	private void goToList(User user) {
		// Adds the saved user as a table row, moves to the first card, then switches to the card
		// named "list" under the list title.
		_userDialog.getPanelList().getTable().getTableModel().addVo(user);
		CardLayout cardLayout = (CardLayout)_userDialog.getStackPanel().getLayout();
		cardLayout.first(_userDialog.getStackPanel());
		_userDialog.setTitle(BundleUtil.getString("ipass.user.dialog.list.title"));
		cardLayout.show(_userDialog.getStackPanel(), "list");
	}

    
    
    /**
	 * @return the _vo
	 */
	public User getVo() {
		return _vo;
	}

	/**
	 * @param vo the _vo to set
	 */
	public void setVo(User vo) {
		this._vo = vo;
	}
	
	/**
	 * @return the visitMode
	 */
	public boolean isVisitMode() {
		return _visitMode;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowOpened(WindowEvent e) {

	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window goes through close, so the same confirmation and visit-mode handling
		// apply.
		this.close();
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowClosed(WindowEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowIconified(WindowEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowDeiconified(WindowEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowActivated(WindowEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowDeactivated(WindowEvent e) {
		
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only button events are handled. SAVE runs the full check, fill and save flow. CANCEL
		// calls cancel normally, or close in visit mode, where a confirmed close can dispose the
		// dialog instead of returning to a list.
		if(e.getSource() instanceof JButton){
			String actionCommand = ((JButton)e.getSource()).getActionCommand();
			
			if(actionCommand.equals("SAVE")){				
				this.finish();				
			}
			
			if(actionCommand.equals("CANCEL")){
				if(_visitMode == false){
				    this.cancel();
				}else{
					this.close();
				}					
			}
		}
		
	}

}
