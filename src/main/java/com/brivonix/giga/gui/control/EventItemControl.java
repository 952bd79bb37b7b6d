/*
 * Renders one log event into an EventItem. It sets a status icon coloured by the event and masked
 * per log type, the user's name and photo scaled to 51x51, the date and time, and a door or
 * controller label chosen from the controller model and the log details. A null event leaves the
 * item unchanged. The event is stored on the item at the end.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.gui.om.EventItem;
import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.LogTypeUtil;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.LogControlInfo;
import com.brivonix.gigautil.vo.LogMonitor;
import com.brivonix.gigautil.vo.LogTypeProperties;

import java.awt.Image;
import java.util.Date;

import javax.swing.ImageIcon;

/**
 * Manages behavior of a EventItem.
 * 
 * @see EventItem
 *
 */
public class EventItemControl {

	private EventItem _eventItem = null;

	/**
	 * Constructor
	 * 
	 * @param eventItem
	 */
	public EventItemControl(EventItem eventItem){
		_eventItem = eventItem; 
	}
	
	
	/**
	 * Fills the fields with the event info
	 * 
	 * @param event
	 * @param existingProperties 
	 */
	public void fill(LogMonitor event, LogTypePropertiesList existingProperties) {
		if (event != null) {
			// Properties are looked up by log type id and must exist, since their image paths are
			// read below without a null check.
			LogTypeProperties properties = existingProperties.getLogTypeProperties(event.getLog().getTypeId().intValue());
			_eventItem.getStatusIcon().setBackground(event.getColor());
			_eventItem.getStatusIcon().setIcon(new javax.swing.ImageIcon(getClass().getResource(properties.getPathMaskImageWhite())));
			if (event.getUser() != null) {
				//Name
				String tempName = event.getUser().getName();
				if (tempName != null) {
					_eventItem.getLblName().setText(tempName);
				}
				//Photo
				if (!event.getUser().getPhotos().isEmpty()) {
					// For log type 130, the properties' user image replaces the stored photo even
					// when the user has photos. Otherwise the first photo is used.
					if(event.getLog().getTypeId().intValue()!=130){
						Image imageTemp = ParserUtil.byteToImage(event.getUser().getPhotos().get(0).getPhoto());
						// Every branch scales to 51x51 with SCALE_SMOOTH, so the photo area keeps
						// a fixed size.
						Image newImage = imageTemp.getScaledInstance(51, 51, Image.SCALE_SMOOTH);
						_eventItem.getPhoto().setIcon(new javax.swing.ImageIcon(newImage));
						_eventItem.getPhoto().repaint();
					}else{
						ImageIcon image = new ImageIcon(getClass().getResource(properties.getPathImageUser()));
						Image newImage = image.getImage().getScaledInstance(51, 51, Image.SCALE_SMOOTH);
						_eventItem.getPhoto().setIcon(new javax.swing.ImageIcon(newImage)); 
						_eventItem.getPhoto().repaint();
					}
				} else {
					if(event.getLog().getTypeId().intValue()!=130){
						// A user with no photo gets the default profile image, except for type
						// 130, which uses the properties image.
						ImageIcon image = new ImageIcon(getClass().getResource("/images/perfil-peq.png"));
						Image newImage = image.getImage().getScaledInstance(51, 51, Image.SCALE_SMOOTH);
						ImageIcon iconImageScaled = new ImageIcon(newImage);
						_eventItem.getPhoto().setIcon(iconImageScaled);
						_eventItem.getPhoto().repaint();
					}else{
						ImageIcon image = new ImageIcon(getClass().getResource(properties.getPathImageUser()));
						Image newImage = image.getImage().getScaledInstance(51, 51, Image.SCALE_SMOOTH);
						_eventItem.getPhoto().setIcon(new javax.swing.ImageIcon(newImage));
						_eventItem.getPhoto().repaint();
						
					}
					
				}

			} else {
				// For an unknown user, the properties' user image overrides the default profile
				// image whenever its path is non-null.
				_eventItem.getLblName().setText(BundleUtil.getString("ipass.simpledetails.unknown.user"));
				//Man without Photo
				ImageIcon image = new ImageIcon(getClass().getResource("/images/perfil-peq.png"));
				if(properties.getPathImageUser()!=null){
					image = new ImageIcon(getClass().getResource(properties.getPathImageUser()));
				}
				Image newImage = image.getImage().getScaledInstance(51, 51, Image.SCALE_SMOOTH);
				ImageIcon iconImageScaled = new ImageIcon(newImage);
				_eventItem.getPhoto().setIcon(iconImageScaled);
				_eventItem.getPhoto().repaint();
			}

			//Date
			Date date = new Date(event.getLog().getLogDate().getTime());
			if (date != null) {
				// Date and time go into separate labels.
				_eventItem.getLblDate().setText(ParserUtil.getStrDate(date));
				_eventItem.getLblHour().setText(ParserUtil.getStrTime(date));
			}

			// Controller or Door
			if (event.getLog().getModel() != null && event.getLog().getModel().shortValue() == ControllerModelEnum.VEHICLE.getValue().shortValue()){
				// The first activated entry is parsed as an int and compared with each door
				// address; for "2", the door at address 2 is named. If no door matches, the label
				// is left as it was. A controller without doors shows its own name.
				if (event.getLog().getActivatedDoors()!=null && event.getLog().getActivatedDoors().size()>0) {
					if (event.getController() != null) {
						if (event.getController().getDoors() != null && !event.getController().getDoors().isEmpty()) {
							for (Doors doors : event.getController().getDoors()) {
								if (doors.getAddress().intValue() == Integer.parseInt(event.getLog().getActivatedDoors().get(0))) {
									_eventItem.getLblDoor().setText(doors.getName());
								}
							}
						} else {
							_eventItem.getLblDoor().setText(event.getController().getName());
						}
					}
				}else{
					if(event.getLog().getLogControlInfo()!=null){
						LogControlInfo logControlInfo = event.getLog().getLogControlInfo();
						// Buttons are checked in order 1 to 4 and the first pressed one wins; with
						// buttons 2 and 3 both pressed, the value is 2. The value is then matched
						// against door addresses.
						int value = -1;
						if (logControlInfo.getButton1()) {
							value = 1;
						} else if (logControlInfo.getButton2()) {
							value = 2;
						} else if (logControlInfo.getButton3()) {
							value = 3;
						} else if (logControlInfo.getButton4()) {
							value = 4;
						}
						//Display name controller/Door
						if(value!=-1){
							if (event.getController() != null) {
								if (event.getController().getDoors() != null && !event.getController().getDoors().isEmpty()) {
									for (Doors doors : event.getController().getDoors()) {
										if (doors.getAddress().intValue() == value) {
											_eventItem.getLblDoor().setText(doors.getName());
										}
									}
								} else {
									_eventItem.getLblDoor().setText(event.getController().getName());
								}
							}
						}else{
							// With no button pressed, only the controller name is shown, when
							// present.
							if (event.getController()!= null && event.getController().getName() != null) {
								_eventItem.getLblDoor().setText(event.getController().getName());
							} 
						}
					}else{
					
						// Each door sets the label, to its name on an address match or to the
						// controller name otherwise, so the last door in the list decides the
						// text.
						if (event.getController() != null) {
							if (event.getController().getDoors() != null && !event.getController().getDoors().isEmpty()) {
								for (Doors doors : event.getController().getDoors()) {
									if (event.getLog().getActivatedDoors() != null && !event.getLog().getActivatedDoors().isEmpty() && doors.getAddress().intValue() == Integer.parseInt(event.getLog().getActivatedDoors().get(0))) {
										_eventItem.getLblDoor().setText(doors.getName());
									}else{
										_eventItem.getLblDoor().setText(event.getController().getName());
									}
								}
							} else {
								_eventItem.getLblDoor().setText(event.getController().getName());
							}
						}
					}
				}
			} else {
				if (event.getController() != null && event.getController().getName() != null) {
					// LogTypeUtil.verifyInOrOut appends its result to the controller name. Without
					// a named controller, the label is cleared.
					_eventItem.getLblDoor().setText(event.getController().getName()+LogTypeUtil.verifyInOrOut(event));
				} else {
					_eventItem.getLblDoor().setText("");
				}
			}
			// The event is stored only after every field has been set.
			_eventItem.setEvent(event);
		}
	}

	
}
