/*
 * Handles the buttons of a SwitchDoorUserDialog. On save, it reads a user number and a numeric
 * password and asks the server for that user through SocketDispatcher. A found user who is neither
 * a visitor nor blacklisted then gets a SWITCH_DOOR request for the first door of the dialog's
 * controller. Most paths end by hiding the dialog. Input that does not parse as a number shows an
 * error and leaves the dialog open.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.SwitchDoorUserDialog;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ByteUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.CriptoPwdUtil;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.SwitchDoor;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class SwitchDoorUserControl implements ActionListener {

	/**
	 * Set by the constructor's cast. Passing a JDialog that is not a SwitchDoorUserDialog throws
	 * ClassCastException.
	 */
	private SwitchDoorUserDialog _switchDoorUserDialog = null;
	/**
	 * Rebuilt on each save press, so nothing carries over between attempts.
	 */
	private SwitchDoor 			 vo 				= null;
	
	/**
	 * Seta o dialog deste controle
	 * @param switchDoorUserDialog
	 */
	public SwitchDoorUserControl(JDialog switchDoorUserDialog) {
		_switchDoorUserDialog = (SwitchDoorUserDialog)switchDoorUserDialog;
	}
	
	/**
	 * Returns switchDoorUser Dialog
	 * @return
	 */
	public SwitchDoorUserDialog getSwitchDoorUserDialog() {
		return _switchDoorUserDialog;
	}
	

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();
			// Any other button only hides the dialog.
			if (button == getSwitchDoorUserDialog().getPanelSaveCancelGiga().getButtonSave()) {
				if(getSwitchDoorUserDialog() != null){
					vo = new SwitchDoor();
					
					com.brivonix.gigautil.packages.Package pkg;
					//Setting object to request in controller
					User user = new User();
					int pass;
					try {
						// Both fields must parse as int. For example, "12a" shows the error
						// message and returns with the dialog still open.
						user.setUserNumber(Integer.parseInt(getSwitchDoorUserDialog().getFieldIdUser().getText()));
						pass =  Integer.parseInt(String.valueOf(getSwitchDoorUserDialog().getFieldPasswordUser().getPassword()));
					} catch (NumberFormatException nfe) {
						JOptionPane.showMessageDialog(getSwitchDoorUserDialog(),
			                    BundleUtil.getMsg("ipass.msg.open.door.sw.user.error"));
						return;
					}
					// The password is sent through CriptoPwdUtil.XORNumber, not as typed.
					user.setPassword(CriptoPwdUtil.XORNumber(pass));
					pkg = SocketDispatcher.request(user, CommandsConstant.RETRIEVE);
					
					boolean success = CommonGuiUtil.processResponse(pkg, "ipass.label.user", false); 
					if(success){
						ArrayList<User> users = (ArrayList<User>) pkg.getObject();
						if(!users.isEmpty()){
							for ( User u : users){
								// Only returned users with the typed user number are considered. A
								// visitor or blacklisted match shows its own message and hides the
								// dialog.
								if(u.getUserNumber().intValue() == user.getUserNumber().intValue()){
									if(!u.isVisit() && !u.isBlacklist()){
										vo.setUser(u);
									}else {
										
										if(u.isVisit()){
											JOptionPane.showMessageDialog(getSwitchDoorUserDialog(),
								                    BundleUtil.getMsg("ipass.msg.open.door.sw.visit.error")); 
										}else if(u.isBlacklist()){
											JOptionPane.showMessageDialog(getSwitchDoorUserDialog(),
								                    BundleUtil.getMsg("ipass.msg.open.door.sw.blacklist.error"));
										}
										getSwitchDoorUserDialog().setVisible(false);
										return;
									}
								}
							}
							//Request opening of the first door of the dialog's controller
							if(getSwitchDoorUserDialog().getDoorsDetails() != null){
								vo.setController(getSwitchDoorUserDialog().getDoorsDetails().getController());

								ArrayList<HierarchiesController> list = new ArrayList<HierarchiesController>();
								// Builds one entry from the user's hierarchy id, the controller
								// id, 99999, and the first door's address converted by
								// ByteUtil.intToByte with 16.
								list.add(new HierarchiesController(vo.getUser().getHierarchieId(), vo.getController().getControllerId(), Integer.valueOf(99999),
										ByteUtil.intToByte(vo.getController().getDoors().get(0).getAddress().longValue(), 16)));
								// Replaces the user's hierarchy list with this single entry before
								// the request is sent.
								vo.getUser().setHierarchiesControllers(list);
								
								pkg = SocketDispatcher.request(vo, CommandsConstant.SWITCH_DOOR);
								CommonGuiUtil.processResponse(pkg, "ipass.label.controller", false); 
							}	
						}else{
							// An empty result list shows the same error as unparsable input.
							JOptionPane.showMessageDialog(getSwitchDoorUserDialog(),
				                    BundleUtil.getMsg("ipass.msg.open.door.sw.user.error"));

						}
					}	
				}
				getSwitchDoorUserDialog().setVisible(false);
			}else{
				getSwitchDoorUserDialog().setVisible(false);
			}
		}
	}
	

}
