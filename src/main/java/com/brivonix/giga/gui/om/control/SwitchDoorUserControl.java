/*
 * Handles the buttons of the switch-door dialog. Save checks that the user number and password
 * fields are filled and numeric, then asks the server for users matching that number. If a match
 * is neither a visitor nor blacklisted, it sends a switch-door request for the dialog's
 * controller. Any other button only hides the dialog. Each Save press builds a new SwitchDoor in
 * vo, which carries the matched user and the controller to the request.
 */
package com.brivonix.giga.gui.om.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.om.SwitchDoorUserDialog;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ByteUtil;
import com.brivonix.gigautil.util.CriptoPwdUtil;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.SwitchDoor;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;

public class SwitchDoorUserControl implements ActionListener{
	private SwitchDoorUserDialog _switchDoorUserDialog = null;
	private SwitchDoor vo = null;
	
	public SwitchDoorUserControl(JDialog switchDoorUserDialog) {
		_switchDoorUserDialog = (SwitchDoorUserDialog) switchDoorUserDialog;
	}

	public SwitchDoorUserDialog getSwitchDoorUserDialog() {
		return _switchDoorUserDialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			/* BUTTONS */
			JButton button = (JButton) e.getSource();

			if (button == getSwitchDoorUserDialog().getPanelSaveCancelGiga().getButtonSave()) {
				if (getSwitchDoorUserDialog() != null) {		
					this.vo = new SwitchDoor();
					User user= new User();
					
					Object [] fields = new Object[]{getSwitchDoorUserDialog().getFieldIdUser(),getSwitchDoorUserDialog().getFieldPasswordUser()};
					// When a required field is empty, nothing further runs and the dialog stays
					// open.
					boolean isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields );
					
					if( isValidFields ){
							// Text that is not an integer is refused like a wrong user, and the
							// dialog stays open.
							int pass;
							try {
								user.setUserNumber(Integer.parseInt(getSwitchDoorUserDialog().getFieldIdUser().getText()));
								pass = Integer.parseInt(String.valueOf(getSwitchDoorUserDialog().getFieldPasswordUser().getPassword()));
							} catch (NumberFormatException nfe) {
								DialogGigaUtil.alertError(getSwitchDoorUserDialog(),"ipass.msg.open.door.sw.user.error");
								return;
							}
							// The numeric password goes to the server only after encoding by
							// CriptoPwdUtil.XORNumber, and the user number is sent as typed.
							user.setPassword(CriptoPwdUtil.XORNumber(pass));
							com.brivonix.gigautil.packages.Package pkgUser = SocketDispatcher.request(user, CommandsConstant.RETRIEVE);
							// Only when processResponse reports success is the returned object
							// read as the user list; otherwise the dialog is simply hidden below.
							boolean isCorrect = CommonGuiUtil.processResponse(pkgUser, "ipass.label.user", false);
							
							if(isCorrect){
								ArrayList<User> users = (ArrayList<User>) pkgUser.getObject();
								if(!users.isEmpty()){
										// Each returned user with the typed number is checked. A
										// visitor or blacklisted match shows its error, hides the
										// dialog and ends the method. Any other match becomes vo's
										// user, and if several match, the last one is kept.
										for(User u : users){
											if(u.getUserNumber().intValue() == user.getUserNumber().intValue()){
												if( u.isVisit() || u.isBlacklist()){
													if( u.isVisit()){
														DialogGigaUtil.alertError(getSwitchDoorUserDialog(), BundleUtil.getMsg("ipass.msg.open.door.sw.visit.error"));
													}else{
														if(u.isBlacklist()){
															DialogGigaUtil.alertError(getSwitchDoorUserDialog(), BundleUtil.getMsg("ipass.msg.open.door.sw.blacklist.error"));
														}
													}
													getSwitchDoorUserDialog().setVisible(false);
													return;
												}else{
													this.vo.setUser(u);
												}
											}
										}
										
										// A null user here means no returned entry carried the
										// typed number.
										if(this.vo.getUser() == null){
											DialogGigaUtil.alertError(getSwitchDoorUserDialog(),"ipass.msg.open.door.sw.user.error");
										}else if(getSwitchDoorUserDialog().getDoorsDetails() != null){
											this.vo.setController(getSwitchDoorUserDialog().getDoorsDetails().getController());
											ArrayList<HierarchiesController> list = new ArrayList<HierarchiesController>();
											// The request carries one HierarchiesController built
											// from the user's hierarchy id, the controller id, the
											// fixed value 99999 and the first door's address
											// turned into bytes by ByteUtil.intToByte with 16.
											// This list replaces the user's own before sending.
											list.add(new HierarchiesController(this.vo.getUser().getHierarchieId(), this.vo.getController().getControllerId(), 
													Integer.valueOf(99999), ByteUtil.intToByte(this.vo.getController().getDoors().get(0).getAddress().longValue(), 16)));
											this.vo.getUser().setHierarchiesControllers(list);
											com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(this.vo, CommandsConstant.SWITCH_DOOR);
											CommonGuiUtil.processResponse(response, "ipass.label.controller",false);
										}
								}else{
									DialogGigaUtil.alertError(getSwitchDoorUserDialog(),"ipass.msg.open.door.sw.user.error");
								}
							}
							// Reached after every outcome past the number parsing, including a
							// failed server response, so the dialog always closes there.
							getSwitchDoorUserDialog().setVisible(false);
						}	

				}	
			}else{
				getSwitchDoorUserDialog().setVisible(false);
			}

		}     
		
	}

}
