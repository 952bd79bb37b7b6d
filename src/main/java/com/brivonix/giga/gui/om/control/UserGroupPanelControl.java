/*
 * Fills the user-group panel with a 51 by 51 photo and the user's name and type labels, scaling
 * either the given image or a bundled default.
 */
package com.brivonix.giga.gui.om.control;

import com.brivonix.giga.gui.om.UserGroupPanel;
import com.brivonix.gigautil.vo.User;

import java.awt.Image;

import javax.swing.ImageIcon;

public class UserGroupPanelControl {
	private UserGroupPanel _userGroupPanel = null;

	public UserGroupPanelControl(UserGroupPanel userGroupPanel) {
		_userGroupPanel = userGroupPanel;
	}
	
	/**
	 * 
	 * Preenche a label com a imagem do usuario ativo
	 * 
	 * @param image
	 * @param user
	 */
	public void fill(Image image, User user){
		if(image != null){
			Image newImage = image.getScaledInstance(51, 51, java.awt.Image.SCALE_SMOOTH);
			_userGroupPanel.getPhotoPerson().setIcon(new ImageIcon(newImage));
		}else{
			// With no image, the bundled profile picture is used and scaled to the same 51 by 51,
			// so the label keeps one size.
			ImageIcon imageDefault = new ImageIcon(getClass().getResource("/images/perfil-peq.png"));			
	    	java.awt.Image imageTemp = imageDefault.getImage();
	    	java.awt.Image newImage = imageTemp.getScaledInstance(51, 51, java.awt.Image.SCALE_SMOOTH);  	
	    	
			_userGroupPanel.getPhotoPerson().setIcon(new ImageIcon(newImage));
		}
		
		// A null user leaves the name and type labels as they were.
		if(user != null) {
			_userGroupPanel.getLblName().setText(user.getName());
			_userGroupPanel.getLblTypeUser().setText(user.getType());
		}
		
	}
	
}
