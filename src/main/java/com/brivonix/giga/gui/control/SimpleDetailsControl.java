/*
 * Fills a SimpleDetails side panel from one LogMonitor event: the user photo, the user labels, the
 * alert time, the door or controller name, the log icon and description, and lists of panels for
 * the user's vehicles, shared vehicles and shared users. showDetails drives the work. It looks up
 * the LogTypeProperties for the log's type id and passes them to the private loaders, which are
 * called only from there. clearAllFields resets every label, the photo and both panel lists, and
 * it is the only method here that clears those list models. showDetails only appends car and
 * user-group panels, so panels from earlier events stay unless clearAllFields runs in between.
 * Both public entry points are synchronized on this controller.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.view.CarPanel;
import com.brivonix.giga.view.SimpleDetails;
import com.brivonix.giga.view.UserGroupPanel;
import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.LogTypeUtil;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.LogControlInfo;
import com.brivonix.gigautil.vo.LogMonitor;
import com.brivonix.gigautil.vo.LogTypeProperties;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.UsersPhoto;
import com.brivonix.gigautil.vo.Vehicle;
import com.brivonix.gigautil.vo.VehiclesPhoto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Controller the SimpleDetails
 * 
 *
 */
public class SimpleDetailsControl {

	/**
	 * The view whose labels, photo component and panel containers every method here writes to. It
	 * is set once by the constructor.
	 */
	private SimpleDetails _simpleDetails = null;
	
	
	/**
	 * Photo list of the last user shown with real photos. clearAllFields sets it back to null.
	 */
	private ArrayList<UsersPhoto>	_photos = null;
	private int _count = 0;

	/**
	 * Constructor
	 * 
	 * @param simpleDetails
	 */
	public SimpleDetailsControl(SimpleDetails simpleDetails) {
		_simpleDetails = simpleDetails;
	}

	

	/**
	 * Show the logMonitor detail user
	 * 
	 * 
	 * @param event
	 * @param list
	 */
	public synchronized void showDetails(LogMonitor event, LogTypePropertiesList list) {

		// A null event changes nothing, so the details of the previous event stay on screen.
		if (event != null) {
			// The properties for this log type supply the image paths, the mask paths and the
			// title and description keys that the loaders below use.
			LogTypeProperties properties = list.getLogTypeProperties(event.getLog().getTypeId()
					.intValue());

			loadPhotos(event, properties);

			loadLabels(event);
			
			loadCarsAndLabelsDetails(event, properties);
			
			// Vehicle panels are added only when the user has at least one vehicle.
			if ((event.getUser() != null) && (event.getUser().getVehicles() != null)
					&& (event.getUser().getVehicles().isEmpty() == false)){
				loadCars(event);
			}
			
			if ((event.getSharedVehicles() != null) && (event.getSharedVehicles().isEmpty() == false)){
				loadSharedCars(event);
			}
			
			if ((event.getSharedUsers() != null) && (event.getSharedUsers().isEmpty() == false)){
				loadSharedUsers(event);
			}
			
		}
	}
  

	/**
	 * Load the car, labels details
	 * @param event
	 * @param properties
	 */
	private void loadCarsAndLabelsDetails(LogMonitor event, LogTypeProperties properties) {
		// Log
		if (event.getLog() != null) {
			// The label reads "time - date", both formatted by ParserUtil.
			if (event.getLog().getLogDate() != null) {
				Date dateAlert = new Date(event.getLog().getLogDate().getTime());
				if (dateAlert != null) {
					_simpleDetails.getLblHour().setText(
						ParserUtil.getStrTime(dateAlert) + " - "
						+ ParserUtil.getStrDate(dateAlert));
				}
			}

			// For vehicle-model controllers, the port label names a door. The first activated door
			// address is tried first, then the first pressed control button.
			if ((event.getLog().getModel() != null)
					&& (event.getLog().getModel().shortValue() == ControllerModelEnum.VEHICLE
							.getValue().shortValue())) {

				if ((event.getLog().getActivatedDoors() != null)
						&& (event.getLog().getActivatedDoors().size() > 0)) {
					if (event.getController() != null) {
						for (Doors doors : event.getController().getDoors()) {
							// Activated doors are held as strings and parsed here. A non-numeric
							// entry throws NumberFormatException out of showDetails.
							if (doors.getAddress().intValue() == Integer
									.parseInt(event.getLog().getActivatedDoors().get(0))) {
								// If no door matches, the label keeps its earlier text. If several
								// doors match, the last one wins.
								_simpleDetails.getLblPort().setText(doors.getName());
							}
						}
					}
				} else if (event.getLog().getLogControlInfo() != null) {

					LogControlInfo logControlInfo = event.getLog().getLogControlInfo();
					int doorAddress = -1;

					// The buttons are checked in order from 1 to 4, and the first pressed one
					// picks the address. For example, with buttons 2 and 3 both pressed, address 2
					// is used.
					if (logControlInfo.getButton1()) {
						doorAddress = 1;
					} else if (logControlInfo.getButton2()) {
						doorAddress = 2;
					} else if (logControlInfo.getButton3()) {
						doorAddress = 3;
					} else if (logControlInfo.getButton4()) {
						doorAddress = 4;
					}

					// When no button is pressed, the port label falls back to the controller name.
					if (doorAddress != -1) {

						if (event.getController() != null) {
							for (Doors doors : event.getController().getDoors()) {
								if (doors.getAddress().intValue() == doorAddress) {
									_simpleDetails.getLblPort().setText(doors.getName());
								}
							}
						}
					} else if (event.getController() != null && event.getController().getName() != null) {
							_simpleDetails.getLblPort().setText(event.getController().getName());
							}
				}
			} else if (event.getController() != null && event.getController().getName() != null) {
				// Controllers of other models show their name plus the in/out suffix from
				// LogTypeUtil.verifyInOrOut.
				_simpleDetails
						.getLblPort()
						.setText(
								 event.getController().getName() + LogTypeUtil.verifyInOrOut(event));
			} else {
				// With no controller name, the label is emptied so that the text of a previous
				// event does not remain.
				_simpleDetails.getLblPort().setText("");
			}
			// These run for every log, whichever branch set the port label.
			_simpleDetails.getLblAlert().setText(BundleUtil.getLogType(properties.getTitle()));
			_simpleDetails.getIconLog().setIcon(
				new ImageIcon(getClass().getResource(properties.getPathMaskImage())));
			_simpleDetails.getIconLog().setBackground(event.getColor());
			_simpleDetails.getLblLog().setText(BundleUtil.getLogType(properties.getDescription()));

		}
	}

	/**
	 * Load Photos of the users
	 * @param event
	 * @param properties
	 */
	private void loadPhotos(LogMonitor event, LogTypeProperties properties) {
		// User
		if ((event.getUser() != null) && (event.getUser().getPhotos().isEmpty() == false)) {
			
													
			// For the LOG_OPEN_DOOR_SW type, the user's own photos are replaced by the type's user
			// image.
			if (event.getLog().getTypeId().intValue() !=  LogTypePropertiesList.LOG_OPEN_DOOR_SW){
				// The cast requires the photo list to be an ArrayList. Any other List type throws
				// ClassCastException.
				_photos = (ArrayList<UsersPhoto>) event.getUser().getPhotos();
				
				_simpleDetails.getUserPhoto().setPhotos( ParserUtil.UserPhotoToImage(_photos) );
				
				// The type's mask is laid over the photos only when the type defines one.
				if (properties.getPathMaskTypeLog() != null) {
					_simpleDetails.getUserPhoto().updateMask(
							new ImageIcon(getClass().getResource(properties.getPathMaskTypeLog())));
				}
				
				_simpleDetails.getUserPhoto().repaint();
			}
			else{
				ImageIcon image = new ImageIcon(getClass().getResource(properties.getPathImageUser()));
				_simpleDetails.getUserPhoto().setPhoto(image.getImage());	
			}
		} else {
			
			// No user, or a user without photos: the photo component is emptied and shows a single
			// image.
			_simpleDetails.getUserPhoto().removeAllPhoto();
			
			ImageIcon image = GigaContantsUI.PROFILE_USER_LARGE;
			// The type's user image, when set, replaces the default profile image.
			if (properties.getPathImageUser() != null) {
				image = new ImageIcon(getClass().getResource(properties.getPathImageUser()));
			}
			Image imageTemp = image.getImage();
			// Scaled to exactly 171x171, whatever the source aspect ratio.
			Image newImage = imageTemp.getScaledInstance(171, 171, Image.SCALE_SMOOTH);
			image = new ImageIcon(newImage);
			

			_simpleDetails.getUserPhoto().setPhoto(image.getImage());
			_simpleDetails.getUserPhoto().repaint();

			if (properties.getPathMaskTypeLog() != null) {
				_simpleDetails.getUserPhoto().updateMask(
						new ImageIcon(getClass().getResource(properties.getPathMaskTypeLog())));
			}else{
				// A type with no mask clears it, so a mask from an earlier event is not left over.
				_simpleDetails.getUserPhoto().updateMask(null);
			}
			
		}
		

	}

	/**
	 * Load labels
	 * @param event
	 */
	private void loadLabels(LogMonitor event) {
		if (event.getUser() != null) {
			if (event.getUser().getName() != null) {
				// A null name leaves the label with its previous text.
				_simpleDetails.getLblUserName().setText(event.getUser().getName());
				_simpleDetails.getLblUserName().setToolTipText(event.getUser().getName());
			}
			
			// The phone panel is shown only for a non-null, non-empty number.
			if (event.getUser().getTel() != null && !event.getUser().getTel().isEmpty()) {
				_simpleDetails.getPanelPhone().setVisible(true);
				_simpleDetails.getLblUserTPhone().setText(event.getUser().getTel());
			} else {
				_simpleDetails.getPanelPhone().setVisible(false);
				_simpleDetails.getLblUserTPhone().setText(null);
			}
			
			
			// A non-empty type text takes precedence over the visit label. If neither applies, the
			// label keeps its earlier text.
			if (event.getUser().getType() != null && !event.getUser().getType().isEmpty()) {
				_simpleDetails.getLblTypeUser().setText(event.getUser().getType());
			} else if (event.getUser().isVisit()) {
				_simpleDetails.getLblTypeUser().setText(BundleUtil.getString("ipass.simpledetails.visit"));
			}
			
			// Group names are joined with ", ". For example, groups A, B and C give "A, B, C".
			if(event.getUser().getGroups() !=null && !event.getUser().getGroups().isEmpty()){
				StringBuilder groups = new StringBuilder();
				_simpleDetails.getPanelGroups().setVisible(true);
				for (int i = 0 ; i < event.getUser().getGroups().size(); i++){
					Group group = event.getUser().getGroups().get(i);
					// The separator is added after every name except the last.
					if(i < event.getUser().getGroups().size() - 1){
						groups.append(group.getName() + ", ");
					}else{
						groups.append(group.getName());
					}
				}
				_simpleDetails.getLabelGroupNames().setText(groups.toString());
			} else{
				_simpleDetails.getPanelGroups().setVisible(false);
				_simpleDetails.getLabelGroupNames().setText(null);
			}
			
			
			
			
		} else {
			// For an unknown user, only the name and phone are reset. The type label and the
			// groups panel are left as they were.
			_simpleDetails.getLblUserName().setText(BundleUtil.getString("ipass.simpledetails.unknown.user"));
			_simpleDetails.getLblUserName().setToolTipText(BundleUtil.getString("ipass.simpledetails.unknown.user"));
			_simpleDetails.getPanelPhone().setVisible(false);
			_simpleDetails.getLblUserTPhone().setText(null);
		}

	}


	/**
	 * Clear the fields
	 */
	public synchronized void clearAllFields() {

		// Resets the log icon to a fixed resource image.
		_simpleDetails.getIconLog().setIcon(
			new ImageIcon(getClass().getResource("/images/access-denied60x35.png")));

		_simpleDetails.getLblUserName().setText("");
		_simpleDetails.getLblUserName().setToolTipText("");
		_simpleDetails.getLblHour().setText("");
		_simpleDetails.getLblUserTPhone().setText("");
		_simpleDetails.getLblTypeUser().setText("");
		_simpleDetails.getLblAlert().setText("");
		_simpleDetails.getLblLog().setText("");
		_simpleDetails.getLblPort().setText("");
		_simpleDetails.getPanelGroups().setVisible(false);
		_simpleDetails.getLabelGroupNames().setText("");
		_simpleDetails.getPanelPhone().setVisible(false);
		// Restores the default profile photo and hides the left and right arrows.
		_simpleDetails.getUserPhoto().setPhoto(GigaContantsUI.PROFILE_USER_LARGE.getImage());
		_simpleDetails.getUserPhoto().getBtnLeft().setVisible(false);
		_simpleDetails.getUserPhoto().getBtnRight().setVisible(false);
		
		((DefaultListModel)_simpleDetails.getContainerCarPanels().getModel()).clear();
		((DefaultListModel)_simpleDetails.getContainerUserGroupPanels().getModel()).clear();
		
		_simpleDetails.getContainerCarPanels().repaint();
		_simpleDetails.getContainerUserGroupPanels().repaint();
		_simpleDetails.getUserPhoto().repaint();

		
		// Resets the shared state so that the next event starts fresh.
		_count = 0;
		_photos = null;
		
	}
	
	/**
	 * Insert the car panel in the simple details panel
	 * @param carPanel
	 */
	
	public void insertCar(CarPanel carPanel){
		
		if(_simpleDetails.getContainerCarPanels() != null){
				
				((DefaultListModel)_simpleDetails.getContainerCarPanels().getModel()).addElement(carPanel);
				
				
				// Each panel is followed by a white separator 3 pixels high, so the model holds
				// two entries for each panel.
				JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
				separator.setForeground(Color.WHITE);
				separator.setBackground(Color.WHITE);
				separator.setPreferredSize(new Dimension(0,3));
				((DefaultListModel)_simpleDetails.getContainerCarPanels().getModel()).addElement(separator);
					
			}
		
		
	}	
	
	/**
	 * Insert the user group panel in the simple details panel
	 * @param userGroupPanel
	 */
	
	public void insertUserGroup(UserGroupPanel userGroupPanel){
		
		if(_simpleDetails.getContainerUserGroupPanels() != null){
				
				((DefaultListModel)_simpleDetails.getContainerUserGroupPanels().getModel()).addElement(userGroupPanel);
				
				
				// Same separator rule as insertCar: two model entries for each user-group panel.
				JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
				separator.setForeground(Color.WHITE);
				separator.setBackground(Color.WHITE);
				separator.setPreferredSize(new Dimension(0,3));
				((DefaultListModel)_simpleDetails.getContainerUserGroupPanels().getModel()).addElement(separator);
					
			}
		
		
	}	
	
	/**
	 * Load the shared vehicles of one log monitor in the simple details (lateral panel)
	 * @param event
	 */
	private void loadSharedCars(LogMonitor event){
		
		// Adds one CarPanel for each photo. A vehicle with no photos gets one panel with a null
		// image. For example, a vehicle with 2 photos adds 2 panels and 2 separators, which is 4
		// entries.
		if(!event.getSharedVehicles().isEmpty()){
			for (Vehicle vehicle : event.getSharedVehicles()) {
				if(!vehicle.getPhotos().isEmpty()){
					for (VehiclesPhoto vehiclePhoto : vehicle.getPhotos()) {
							CarPanel carPanel = new CarPanel();
							carPanel.getCarPanelControl().fill(ParserUtil.byteToImage(vehiclePhoto.getPhoto()), vehicle);
							insertCar(carPanel);
					}
				} else{
					CarPanel carPanel = new CarPanel();
					carPanel.getCarPanelControl().fill(null, vehicle);
					insertCar(carPanel);
				}
			}
		}
		
		_simpleDetails.getContainerCarPanels().repaint();
		
	}
	
	/**
	 * Same one-panel-per-photo rule as loadSharedCars, applied to the event user's own vehicles.
	 */
	private void loadCars(LogMonitor event){
		
		if((event.getUser() != null) && ((event.getUser().getVehicles() != null)
				&& (event.getUser().getVehicles().isEmpty() == false))){
			for (Vehicle vehicle : event.getUser().getVehicles()) {
				if(!vehicle.getPhotos().isEmpty()){
					for (VehiclesPhoto vehiclePhoto : vehicle.getPhotos()) {	
						CarPanel carPanel = new CarPanel();
						carPanel.getCarPanelControl().fill(ParserUtil.byteToImage(vehiclePhoto.getPhoto()), vehicle);
						insertCar(carPanel);
					}
				} else{
					CarPanel carPanel = new CarPanel();
					carPanel.getCarPanelControl().fill(null, vehicle);
					insertCar(carPanel);
				}
			}
		} else{
			_simpleDetails.getContainerCarPanels().removeAll();
		}
		
	}
	
	private void loadSharedUsers(LogMonitor event){
		
		if(!event.getSharedUsers().isEmpty()){
			for (User users : event.getSharedUsers()) {
				
				// The event's own user is skipped by comparing user ids. When the event has no
				// user, every shared user is listed.
				if(event.getUser() == null || users.getUserId().intValue() != event.getUser().getUserId().intValue()){
					if(!users.getPhotos().isEmpty()){
						for (UsersPhoto userPhoto : users.getPhotos()) {
								UserGroupPanel userGroupPanel = new UserGroupPanel();
								userGroupPanel.getUserGroupPanelControl().fill(ParserUtil.byteToImage(userPhoto.getPhoto()), users);
								insertUserGroup(userGroupPanel);
						}
					} else{
						UserGroupPanel userGroupPanel = new UserGroupPanel();
						userGroupPanel.getUserGroupPanelControl().fill(null, users);
						insertUserGroup(userGroupPanel);
					}
				}
			}
		} else{
			_simpleDetails.getContainerUserGroupPanels().removeAll();
		}
		
		// Repaints so that the appended user-group panels become visible.
		_simpleDetails.getContainerUserGroupPanels().repaint();
		
	}
	

}
