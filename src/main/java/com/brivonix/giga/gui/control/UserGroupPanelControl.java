package com.brivonix.giga.gui.control;

import com.brivonix.giga.view.UserGroupPanel;
import com.brivonix.gigautil.vo.User;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Responsible for fill Image and Label in the UserGroupPanel
 */
public class UserGroupPanelControl {

	private UserGroupPanel _userGroupPanel = null;

	public UserGroupPanelControl(UserGroupPanel userGroupPanel) {
		_userGroupPanel = userGroupPanel;
	}

	/**
	 * Set the Photo and TypeUser and Name of the panel out of the users
	 * 
	 * @param image
	 * @param user
	 */
	public void fill(Image image,User user) {
	// Both branches scale to 51x51, so the icon has the same size whether the user has a photo or
	// the default image is used.
	if (image != null) {
			Image newImage = image.getScaledInstance(51, 51,
					Image.SCALE_SMOOTH);
			_userGroupPanel.getPhotoPerson().setIcon(
					new ImageIcon(newImage));
		} else {
			ImageIcon imageDefault = new ImageIcon(getClass().getResource(
					"/images/perfil-peq.png"));
			Image imageTemp = imageDefault.getImage();
			Image newImage = imageTemp.getScaledInstance(51, 51,
					Image.SCALE_SMOOTH);
			_userGroupPanel.getPhotoPerson().setIcon(
					new ImageIcon(newImage));
		}
		// A null user leaves the name and type labels showing their previous text.
		if (user != null) {
			_userGroupPanel.getLblName().setText(user.getName());
			_userGroupPanel.getLblTypeUser().setText(user.getType());
		}

	}

}
