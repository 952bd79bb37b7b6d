package com.brivonix.giga.gui.om.control;

import com.brivonix.giga.cftv.CFTVConnectControl;
import com.brivonix.giga.cftv.HandleCFTVFile;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.om.CarPanel;
import com.brivonix.giga.gui.om.DoorsDetails;
import com.brivonix.giga.gui.om.SimpleDetails;
import com.brivonix.giga.gui.om.UserGroupPanel;
import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.LogTypeUtil;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.CFTV;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.LogControlInfo;
import com.brivonix.gigautil.vo.LogMonitor;
import com.brivonix.gigautil.vo.LogTypeProperties;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.UsersPhoto;
import com.brivonix.gigautil.vo.Vehicle;
import com.brivonix.gigautil.vo.VehiclesPhoto;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JSeparator;

/**
 * Fills the details panel for one monitoring event: photos, labels, vehicles and shared users. It
 * also starts and stops the CFTV stream for a door.
 */
public class SimpleDetailsControl {
	
	//Fields
	private SimpleDetails _simpleDetails = null;
	private ArrayList<UsersPhoto> _photos = null;
	private JFrame _frame = null;
	
	private Integer _lastDoorId = null;
	
	private CFTV _cftv = null; 
	
	private CFTVConnectControl _cftvConnectControl = null;

	/**
	 * Create the simple Details Control
	 */
	public SimpleDetailsControl(SimpleDetails simpleDetails, JFrame frame) {
		_simpleDetails = simpleDetails;
		_frame = frame;
		
	}
	
	/**
	 * Show details on the user
	 * @param event the event has the user's information and photos
	 * @param propertiesList the event log's configuration list
	 */
	public synchronized void showDetails(LogMonitor event, LogTypePropertiesList propertiesList) {
		
		// A null event leaves the panel untouched.
		if(event != null) {
			// Get the event information
			LogTypeProperties logTypeProperties = propertiesList.getLogTypeProperties((int) event.getLog().getTypeId());
			
			// Follow the hierarchy of photos
			// ## loadPhotos - loadLabels - loadCarsAndLabels details
			loadPhotos(event, logTypeProperties);//load photos
			// verify if user has log and user for load info
			loadLabels(event);//load the labels
			// The log type properties are used without a null check. The event's type id must
			// exist in propertiesList.
			loadCarsAndLabelsDetails(event, logTypeProperties);//load the cars and labels details (hour - port)
			// The car and user-group lists are only appended to here. clearAllFields empties them,
			// so showing a second event without clearing first accumulates entries.
			if(event.getUser() != null) {
				if(event.getUser().getVehicles() != null && !event.getUser().getVehicles().isEmpty())
					loadCars(event);
			}
			if(event.getSharedVehicles() != null && !event.getSharedVehicles().isEmpty())
				loadSharedCars(event);
			if(event.getSharedUsers() != null && !event.getSharedUsers().isEmpty())
				loadSharedUsers(event);
		}
	}
	
	/**
	 * Show the cam name on the cftv title bar.
	 * @param camName is the cam name on doors list.
	 */
	public synchronized void showCamCFTV(String camName) {
		_simpleDetails.getOmTitleBarCamDoor().getLabelTitle().setText("AO VIVO - "+camName);
	}
	
	/**
	 * Fill Labels on screen
	 * @param event the the Objects with all log's information
	 * @param logTypeProperties the event's configuration
	 */
	private void loadCarsAndLabelsDetails(LogMonitor event, LogTypeProperties logTypeProperties){
		// Verify log is null
		if(event.getLog() != null) {
			//Show a log hour when user has info
			if(event.getLog().getLogDate() != null) {
				//get the initial date for show in label date
				Date date = new Date(event.getLog().getLogDate().getTime());
				// Verify if contains date
				if(date != null) {
					// Add the date to time and date
					_simpleDetails.getLblHour().setText(new StringBuilder(String.valueOf(ParserUtil.getStrTime(date))).append(" - ").append(ParserUtil.getStrDate(date)).toString());
				}
			}
			
			// Verify if log has model Controller with value ControllerModel.VEHICLE
			if(event.getLog().getModel() != null && event.getLog().getModel().shortValue() == ControllerModelEnum.VEHICLE.getValue().shortValue()) {
				if(event.getLog().getActivatedDoors() != null && event.getLog().getActivatedDoors().size() > 0) {
					if(event.getController() != null) {
						for(Doors doors: event.getController().getDoors()) {
							// Only the first activated door is used. Its value must be a numeric
							// string, or parseInt throws NumberFormatException.
							if(doors.getAddress().intValue() == Integer.parseInt(event.getLog().getActivatedDoors().get(0))) {
								// The loop does not stop at the first match, so the last door with
								// that address wins. With no match the port label keeps its
								// previous text.
								_simpleDetails.getLblPort().setText(doors.getName());
							}
						}
					}
				}
				else if(event.getLog().getLogControlInfo() != null) {
					LogControlInfo logControlInfo = event.getLog().getLogControlInfo();
					
					// -1 means no button was pressed. Buttons are checked 1 to 4 and the first
					// pressed wins, so buttons 2 and 3 together give 2.
					int value = -1;
					if(logControlInfo.getButton1()){value = 1;}
					else if(logControlInfo.getButton2()){value = 2;}
					else if(logControlInfo.getButton3()){value = 3;}
					else if(logControlInfo.getButton4()){value = 4;}
					
					if(value != -1) {
						if(event.getController() != null) {
							for(Doors doors: event.getController().getDoors()) {
								if(doors.getAddress().intValue() == value) {
									_simpleDetails.getLblPort().setText(doors.getName());
								}
							}
						}
					} else {
						// if controller and controller name isn't null
						if(event.getController()!=null && event.getController().getName() != null) {
							// Vehicle events without a button show the bare controller name, with
							// no in/out suffix.
							_simpleDetails.getLblPort().setText(event.getController().getName());
						}
					}
				}
			} else {
				// if controller and controller name isn't null
				if(event.getController()!=null && event.getController().getName() != null) {
					_simpleDetails.getLblPort().setText(event.getController().getName() + LogTypeUtil.verifyInOrOut(event));
				} else {
					// Cleared so a previous event's port does not remain.
					_simpleDetails.getLblPort().setText("");
				}
			}			
			// Put the custom titles in label alert and log
			_simpleDetails.getLblAlert().setText(BundleUtil.getLogType(logTypeProperties.getTitle()));
			// Put a icon on the label icon log
			_simpleDetails.getIconLog().setIcon(new ImageIcon(getClass().getResource(logTypeProperties.getPathMaskImage())));
			// Set background color from the event
			_simpleDetails.getIconLog().setBackground(event.getColor());
			
			// Title and description are keys resolved through BundleUtil.
			_simpleDetails.getLblLog().setText(BundleUtil.getLogType(logTypeProperties.getDescription()));
		}
	}

	/**
	 * Load the user's photos and the event mask
	 * @param event the the Objects with all log's information
	 * @param logTypeProperties the event's configuration
	 */
	private void loadPhotos(LogMonitor event, LogTypeProperties logTypeProperties){
		// Verify photo's user is null
		if(event.getUser() != null && !event.getUser().getPhotos().isEmpty()) {
			// If log isn't an open door by software and have photo for user in log mask and permission
			if(event.getLog().getTypeId().intValue() != LogTypePropertiesList.LOG_OPEN_DOOR_SW){
				// Kept for the panel's photo handling. Photos are shown only for events other than
				// a software door opening.
				_photos = (ArrayList<UsersPhoto>) event.getUser().getPhotos(); // Keep the user's photos
				_simpleDetails.getUserPhoto().setPhotos(ParserUtil.UserPhotoToImage(_photos));
				
				// Add mask
				if (logTypeProperties.getPathMaskTypeLog() != null){
					_simpleDetails.getUserPhoto().updateMask(new ImageIcon(getClass().getResource(logTypeProperties.getPathMaskTypeLog())));
				}
				_simpleDetails.getUserPhoto().repaint(); // Update image
			} else {
				// A software door opening shows the log type's user image, not the user's photos.
				ImageIcon image = new ImageIcon(getClass().getResource(logTypeProperties.getPathImageUser()));
				_simpleDetails.getUserPhoto().setPhoto(image.getImage());
			}
		} else {
			// Removes all photos to prevent overwriting when the add happens
			_simpleDetails.getUserPhoto().removeAllPhoto();
			// Fallback when the log type defines no user image.
			ImageIcon image = GigaContantsUI.PROFILE_USER_LARGE;
			if(logTypeProperties.getPathImageUser() != null){
				image = new ImageIcon(getClass().getResource(logTypeProperties.getPathImageUser()));
			}
			
			Image imageTemp = image.getImage(); // transform it
			// Scaled to the fixed 171x171 photo area.
			Image newImage = imageTemp.getScaledInstance(171, 171,  java.awt.Image.SCALE_SMOOTH); // scale it the smooth way  
			ImageIcon icon = new ImageIcon(newImage); 
			
			_simpleDetails.getUserPhoto().setPhoto(icon.getImage());
			
			_simpleDetails.getUserPhoto().repaint(); // Update image
			
			// Add mask
			if (logTypeProperties.getPathMaskTypeLog() != null){
				_simpleDetails.getUserPhoto().updateMask(new ImageIcon(getClass().getResource(logTypeProperties.getPathMaskTypeLog())));
			} else {
				// Cleared so the previous event's mask does not stay on screen.
				_simpleDetails.getUserPhoto().updateMask(null);
			}
		}
	}
		
	/**
	 * Assign the information to labels 
	 * @param event the the Objects with all event's information
	 */
	private void loadLabels(LogMonitor event) {
		if(event.getUser() != null) {
			//Set the user's name
			if(event.getUser().getName() != null) {
				_simpleDetails.getLblUserName().setText(event.getUser().getName());
				_simpleDetails.getLblUserName().setToolTipText(event.getUser().getName());
			}
				
			// show the phone number if this label is not empty
			if(event.getUser().getTel() != null && !event.getUser().getTel().isEmpty()) {
				_simpleDetails.getPanelPhone().setVisible(true);
				_simpleDetails.getLblUserTPhone().setText(event.getUser().getTel());
			}
			else {
				_simpleDetails.getPanelPhone().setVisible(false);
				_simpleDetails.getLblUserTPhone().setText(null);
			}
			
			// show the user type
			if(event.getUser().getType() != null && !event.getUser().getType().isEmpty()) {
				_simpleDetails.getLblTypeUser().setText(event.getUser().getType());
			}
			else if(event.getUser().isVisit()){
				// With neither a type nor a visit flag, the type label keeps its earlier text.
				_simpleDetails.getLblTypeUser().setText(BundleUtil.getString("ipass.simpledetails.visit"));
			}
			
			// if user has a lot of grups, show this
			if(event.getUser().getGroups() != null && !event.getUser().getGroups().isEmpty()) {
				// function for put all group's names on one text
				StringBuilder builder = new StringBuilder();
				_simpleDetails.getPanelGroups().setVisible(true);
				for (int i = 0; i < event.getUser().getGroups().size(); i++) {
					Group group = event.getUser().getGroups().get(i);
					// A comma goes after every name but the last, so groups A, B, C read "A, B,
					// C".
					if(i < event.getUser().getGroups().size()-1) {
						builder.append(group.getName()+", ");
					}
					else {
						builder.append(group.getName());
					}
				}
				// set the group names on the label 
				_simpleDetails.getLabelGroupNames().setText(builder.toString());
			}
			else {
				_simpleDetails.getPanelGroups().setVisible(false);
				_simpleDetails.getLabelGroupNames().setText(null);
			}
			
				
		} else {
			//If not have user then show unknow
			_simpleDetails.getLblUserName().setText(BundleUtil.getString("ipass.simpledetails.unknown.user"));
			// For an unknown user, the type label and the groups panel are left as they were.
			_simpleDetails.getLblUserName().setToolTipText(BundleUtil.getString("ipass.simpledetails.unknown.user"));
			
			_simpleDetails.getPanelPhone().setVisible(false);
			_simpleDetails.getLblUserTPhone().setText(null);
		}
	}	
	
	/**
	 * Clear all simpleDetails fields
	 */
	public synchronized void clearAllFields(){
		_simpleDetails.getIconLog().setIcon(null);
		_simpleDetails.getLblUserName().setText(null);
		_simpleDetails.getLblUserName().setToolTipText(null);
		_simpleDetails.getLblHour().setText(null);
		_simpleDetails.getLblUserTPhone().setText(null);
		_simpleDetails.getLblTypeUser().setText(null);
		_simpleDetails.getLblAlert().setText(null);
		_simpleDetails.getLblLog().setText(null);
		_simpleDetails.getLblPort().setText(null);		
		
		_simpleDetails.getPanelGroups().setVisible(false);
		_simpleDetails.getLabelGroupNames().setText(null);
		_simpleDetails.getPanelPhone().setVisible(false);
		
		_simpleDetails.getUserPhoto().setPhoto(null); // Set a photo of the user				
		_simpleDetails.getUserPhoto().updateMask(null); // Set a mask of event		
		_simpleDetails.getUserPhoto().getBtnLeft().setVisible(false); // Hide button left		
		_simpleDetails.getUserPhoto().getBtnRight().setVisible(false); // Hide button Right

		((DefaultListModel) _simpleDetails.getContainerCarPanels().getModel()).clear(); // Clear Cars Container
		((DefaultListModel) _simpleDetails.getContainerUserGroupPanels().getModel()).clear(); // Clear UserGroup Container		
		
		_simpleDetails.getContainerCarPanels().repaint(); // Repaint Cars Container
		_simpleDetails.getContainerUserGroupPanels().repaint(); // Repaint UserGroup Container
		
		_simpleDetails.getUserPhoto().repaint();
		
		// Clears the photos kept by loadPhotos along with the widgets.
		_photos = null;
	}	
	
	/**
	 * Insert a new Car
	 */
	public void insertCar(CarPanel carPanel){
		// Each car is followed by a 3-pixel white separator, so the model holds two entries per
		// car.
		if(_simpleDetails.getContainerCarPanels() != null){
			((DefaultListModel) _simpleDetails.getContainerCarPanels().getModel()).addElement(carPanel);
	
			// Put a separate between the itens added
			JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
			separator.setForeground(Color.WHITE);
			separator.setBackground(Color.WHITE);
			separator.setPreferredSize(new Dimension(0, 3));
	
			((DefaultListModel) _simpleDetails.getContainerCarPanels().getModel()).addElement(separator); // Add Separate to containerCarPanel
			
		}

	}
	
	/**
	 * Insert a new user group
	 */
	public void insertUserGroup(UserGroupPanel userGroupPanel){
		// Same layout as insertCar: every user-group panel is followed by a separator.
		if(_simpleDetails.getContainerUserGroupPanels() != null){
			((DefaultListModel) _simpleDetails.getContainerUserGroupPanels().getModel()).addElement(userGroupPanel);
	
			// Put a separate between the itens added
			JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
			separator.setForeground(Color.WHITE);
			separator.setBackground(Color.WHITE);
			separator.setPreferredSize(new Dimension(0, 3));
	
			((DefaultListModel) _simpleDetails.getContainerUserGroupPanels().getModel()).addElement(separator); // Add Separate to containerUserGroup
			
		}
	}
	
	/**
	 * Load the shared list of cars with each photo
	 */
	private void loadSharedCars(LogMonitor logMonitor) {
		if(!logMonitor.getSharedVehicles().isEmpty()) {
			for (Vehicle vehicle : logMonitor.getSharedVehicles()) {
				if(!vehicle.getPhotos().isEmpty()){
					for(VehiclesPhoto vehiclesPhoto: vehicle.getPhotos()) {
						CarPanel carPanel = new CarPanel();
						// One panel per photo. A vehicle with 3 photos yields 3 panels, which
						// makes 6 model entries with separators.
						carPanel.getCarPanelControl().fill(ParserUtil.byteToImage(vehiclesPhoto.getPhoto()), vehicle);
						insertCar(carPanel);
					}
				}
				else {
					// If is an car without photo
					CarPanel carPanel = new CarPanel();
					carPanel.getCarPanelControl().fill(null, vehicle);
					insertCar(carPanel);
				}
			}		
		}		
		_simpleDetails.getContainerCarPanels().repaint();
	}
	
	/**
	 * Load the user's list of cars with each photo
	 */
	private void loadCars(LogMonitor logMonitor){
		if(logMonitor.getUser() != null && logMonitor.getUser().getVehicles() != null && !logMonitor.getUser().getVehicles().isEmpty()) {
			for (Vehicle vehicle : logMonitor.getUser().getVehicles()) {
				if(!vehicle.getPhotos().isEmpty()){
					for(VehiclesPhoto vehiclesPhoto: vehicle.getPhotos()) {
						CarPanel carPanel = new CarPanel();
						carPanel.getCarPanelControl().fill(ParserUtil.byteToImage(vehiclesPhoto.getPhoto()), vehicle);
						insertCar(carPanel);
					}
				}
				else {
					// If is an car without photo
					CarPanel carPanel = new CarPanel();
					carPanel.getCarPanelControl().fill(null, vehicle);
					insertCar(carPanel);
				}
			}	
		} else {
			_simpleDetails.getContainerCarPanels().removeAll();
		}
	}
	
	/**
	 * Load the shared list of users with each photo
	 */
	private void loadSharedUsers(LogMonitor logMonitor) {
		if(!logMonitor.getSharedUsers().isEmpty()) {
			for (User users : logMonitor.getSharedUsers()) {
				// The event's own user is skipped. An event without a user shows every shared user.
				if(logMonitor.getUser() == null || users.getUserId().intValue() != logMonitor.getUser().getUserId().intValue()) {
					if(!users.getPhotos().isEmpty()){
						for(UsersPhoto usersPhoto: users.getPhotos()) {
							UserGroupPanel groupPanel = new UserGroupPanel();
							groupPanel.getUserGroupPanelControl().fill(ParserUtil.byteToImage(usersPhoto.getPhoto()), users);
							insertUserGroup(groupPanel);
						}
					}
					else {
						// If is a user without photo
						UserGroupPanel groupPanel = new UserGroupPanel();
						groupPanel.getUserGroupPanelControl().fill(null, users);
						insertUserGroup(groupPanel);
					}
				}
			}
		} else {
			_simpleDetails.getContainerUserGroupPanels().removeAll();
		}
		_simpleDetails.getContainerUserGroupPanels().repaint();
	}
	
	
	/**
	 * Connect CFTV processes.
	 * @param obj this object can be an doorsDetails or a Doors, then get the real integer id.  
	 */
	public synchronized void connectCFTV(Object obj) {
		Integer doorId = null;
		if(obj instanceof DoorsDetails) {
			// For a DoorsDetails, the first door of its controller stands for the whole entry.
			doorId = ((DoorsDetails) obj).getController().getDoors().get(0).getDoorId().intValue();
		}
		else { 
			doorId = ((Doors) obj).getDoorId().intValue();
		}
		// Repeated clicks on the same door do not restart the stream. disconnectCFTV clears
		// _lastDoorId so the door can be connected again.
		if(_lastDoorId != null && _lastDoorId.equals(doorId)) {
			return;
		}
		else {
			_lastDoorId = doorId;
		}
		((CardLayout) _simpleDetails.getStackPanel().getLayout()).show(_simpleDetails.getStackPanel(), "loader"); // Show the loader
		setCftv(HandleCFTVFile.getInstance().retrieveCFTVByDoor(obj));	
		// notify() needs the control's monitor, or it throws IllegalMonitorStateException. It
		// wakes a thread waiting on that object to pick up the new CFTV.
		synchronized (getCftvConnectControl()) {
			getCftvConnectControl().notify();
		}
	}
	
	/**
	 * Stop CFTV's flow, disconnect for server.
	 */
	public synchronized void disconnectCFTV() {
		// If no control exists yet, the getter creates one before it is stopped. Dropping it
		// afterwards makes the next connect build a new one.
		getCftvConnectControl().stopConnectCFTV();
		_lastDoorId = null;
		_cftvConnectControl = null;
	}
	
	/**
	 * @return the cftv
	 */
	public synchronized CFTV getCftv() {
		// The value is handed over once. A clone is returned and the field cleared, so a second
		// call returns null until setCftv runs again.
		CFTV  cftvReturn =  _cftv == null ? null : _cftv.clone();// Clone _cftv and return
		_cftv = null;
		return cftvReturn;
	}

	/**
	 * @param cftv the cftv to set
	 */
	public synchronized void setCftv(CFTV cftv) {
		this._cftv = cftv;
	}

	/**
	 * @return the cftvConnectControl
	 */
	public CFTVConnectControl getCftvConnectControl() {
		// Created lazily on first use and recreated after disconnectCFTV.
		if(_cftvConnectControl == null) {
			_cftvConnectControl = new CFTVConnectControl(this, (MainFrame) _frame, _simpleDetails); // Create cftvConnectControl
		}
		return _cftvConnectControl;
	}

}
