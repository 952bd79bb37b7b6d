/*
 * Opens a window holding a PhotoManagerPane and acts as its IPhotoPanelManager, so the pane's
 * delete, camera and upload events call back into this object, which changes the pane's photo
 * handler. main only builds the object, and the constructor does all the setup.
 */
package com.brivonix.giga.custom.test;

import com.brivonix.giga.custom.interfaces.IPhotoPanelManager;
import com.brivonix.giga.custom.ui.PhotoManagerPane;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class PhotoManagerTest implements IPhotoPanelManager {

	PhotoManagerPane photopane = null;
	
	List<Image> photos = new ArrayList<Image>();
	
	public static void main(String[] args) {
		new PhotoManagerTest();
	}
	
	public PhotoManagerTest() 
	{
		JFrame frame = new JFrame();
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		//image 
		photopane  = new PhotoManagerPane(this, GigaContantsUI.PROFILE_USER_LARGE.getImage() , 215,215);
		frame.getContentPane().add(photopane);
		frame.setVisible(true);
		frame.pack();
		// The frame is centred again after pack, because the earlier call ran before the frame had
		// a size.
		frame.setLocationRelativeTo(null);
		
		photos.add(GigaContantsUI.CHECKBOX_DISABLE_TRUE.getImage());
		photos.add(GigaContantsUI.BREAD_CRUMBS_EMPTY.getImage());
		photos.add(GigaContantsUI.RADIO_BUTTON_TRUE_OVER.getImage());
		
		// These three images become the pane's photo set. The list exists only after the pane has
		// been created.
		photopane.getPhotoHandler().setPhotos(photos);
		
	}
	
	@Override
	public void deletePhotoAction() {
		photopane.getPhotoHandler().removeCurrentPhoto();
	}

	@Override
	public void camAction() {
		
	}

	@Override
	public void uploadPhotoAction() {
		// Each upload appends the same fixed image.
		photopane.getPhotoHandler().addPhoto(GigaContantsUI.BREAD_CRUMBS_FILL.getImage());
	}





}
