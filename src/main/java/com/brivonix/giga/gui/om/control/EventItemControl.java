/*
 * Fills an `EventItem` row from a `LogMonitor` event and stores the event on the item. It sets the
 * status colour and icon, the user name and a 51x51 photo, the date and time, and a door label.
 * The icon and some photos come from the properties of the log type. Door text for vehicle-model
 * logs is resolved by matching door addresses against activated doors or pressed control buttons.
 * Other models show the controller name with a suffix from `LogTypeUtil.verifyInOrOut`.
 */
package com.brivonix.giga.gui.om.control;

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

public class EventItemControl {
	
	private EventItem	_eventItem	= null;

	public EventItemControl(EventItem eventItem) {

		_eventItem = eventItem;
	}

	/**
	 * A null event changes nothing. The properties looked up for the log type are used without a
	 * null check, so the list must contain an entry for every type id it receives.
	 */
	public void fill(LogMonitor event, LogTypePropertiesList logTypePropertiesList) {
		
		if (event != null) {

			LogTypeProperties properties = logTypePropertiesList.getLogTypeProperties(event.getLog().getTypeId().intValue());
			_eventItem.getStatusIcon().setBackground(event.getColor());
			_eventItem.getStatusIcon()
					.setIcon(new ImageIcon(getClass().getResource(properties.getPathMaskImageWhite())));

			// Verificando a foto
			
		
			if (event.getUser() != null) {

				// A null name leaves the name label's existing text in place.
				String tempName = event.getUser().getName();
				
				if (tempName != null) {
					_eventItem.getLblName().setText(tempName);
				}

				// log type 130 always shows the log type's own user image
				if (!event.getUser().getPhotos().isEmpty()) {
					
					// Logs of type `LOG_OPEN_DOOR_SW` always show the log type's user image, even
					// when the user has photos. Other types decode the first stored photo and
					// scale it to 51x51.
					if (event.getLog().getTypeId().intValue() != LogTypePropertiesList.LOG_OPEN_DOOR_SW) {
						Image imageTemp = ParserUtil.byteToImage(event.getUser().getPhotos().get(0).getPhoto());
						Image newImage = imageTemp.getScaledInstance(51, 51, Image.SCALE_SMOOTH);
						_eventItem.getPhoto().setIcon(new ImageIcon(newImage));
						_eventItem.getPhoto().repaint();
					} else {
									
						ImageIcon image = new ImageIcon(getClass().getResource(properties.getPathImageUser()));
						Image newImage = image.getImage().getScaledInstance(51, 51, Image.SCALE_SMOOTH);
						
						_eventItem.getPhoto().setIcon(new ImageIcon(newImage));
						_eventItem.getPhoto().repaint();
					}
				}else {
					
					// A user without photos gets the default profile picture, unless the log is of
					// type `LOG_OPEN_DOOR_SW`.
					if(event.getLog().getTypeId().intValue() != LogTypePropertiesList.LOG_OPEN_DOOR_SW) {
						
						ImageIcon image = new ImageIcon(getClass().getResource("/images/perfil-peq.png"));
						Image newImage = image.getImage().getScaledInstance(51, 51, Image.SCALE_SMOOTH);
						ImageIcon iconImageScaled = new ImageIcon(newImage);
						_eventItem.getPhoto().setIcon(iconImageScaled);
						_eventItem.getPhoto().repaint();
					} else {
						
						ImageIcon image = new ImageIcon(getClass().getResource(properties.getPathImageUser()));
						Image newImage = image.getImage().getScaledInstance(51, 51, Image.SCALE_SMOOTH);
						
						_eventItem.getPhoto().setIcon(new ImageIcon(newImage));
						_eventItem.getPhoto().repaint();
					}
				}
				

			} else {

				// Without a user, the name shows the bundle's unknown-user text. The default
				// picture is replaced only when the log type defines a user image path.
				_eventItem.getLblName().setText(BundleUtil.getString("ipass.simpledetails.unknown.user"));

				ImageIcon image = new ImageIcon(getClass().getResource("/images/perfil-peq.png"));

				if (properties.getPathImageUser() != null) {
					image = new ImageIcon(getClass().getResource(properties.getPathImageUser()));

				}
				Image newImage = image.getImage().getScaledInstance(51, 51, Image.SCALE_SMOOTH);
				ImageIcon iconImageScaled = new ImageIcon(newImage);

				_eventItem.getPhoto().setIcon(iconImageScaled);
				_eventItem.getPhoto().repaint();
			}

			// Verificando a data e hora
			Date date = new Date(event.getLog().getLogDate().getTime());
			// `new Date(...)` is never null, so the date and time labels are set whenever
			// `getLogDate` returns a value.
			if (date != null) {

				_eventItem.getLblDate().setText(ParserUtil.getStrDate(date));
				_eventItem.getLblHour().setText(ParserUtil.getStrTime(date));
			}

			// Verificando a porta
			if (event.getLog().getModel() != null
					&& event.getLog().getModel().shortValue() == ControllerModelEnum.VEHICLE.getValue().shortValue()) {

				// Vehicle-model logs compare the first activated door, parsed as an int, with each
				// door address. For example, "2" matches the door at address 2. If no door
				// matches, the label keeps its text. A controller without doors shows the
				// controller name instead.
				if (event.getLog().getActivatedDoors() != null && event.getLog().getActivatedDoors().size() > 0) {
					
					if (event.getController() != null) {

						if (event.getController().getDoors() != null && !event.getController().getDoors().isEmpty()) {

							for (Doors doors : event.getController().getDoors()) {

								if (doors.getAddress().intValue() == Integer
										.parseInt(event.getLog().getActivatedDoors().get(0))) {
									_eventItem.getLblDoor().setText(doors.getName());
								}
							}

						} else {

							_eventItem.getLblDoor().setText(event.getController().getName());
						}
					}
				}else if(event.getLog().getLogControlInfo() != null){
					
					LogControlInfo logControlInfo = event.getLog().getLogControlInfo();
					// The first pressed button in order 1 to 4 decides the address. If buttons 2
					// and 3 are both set, the value is 2.
					int value = -1;
					
					if(logControlInfo.getButton1()){
						
						value = 1;
					
					} else if(logControlInfo.getButton2()){
						
						value = 2;
					
					} else if(logControlInfo.getButton3()){
						
						value = 3;
					
					} else if(logControlInfo.getButton4()){
						
						value = 4;
					}
					
					if (value != -1) {
						
						if( event.getController() != null){

							if(event.getController().getDoors() != null && !event.getController().getDoors().isEmpty()){
								
								for(Doors doors : event.getController().getDoors()){
									
									if (doors.getAddress().intValue() == value) {
										
										_eventItem.getLblDoor().setText(doors.getName());
									}
								}
								
							}else{
							_eventItem.getLblDoor().setText(event.getController().getName());
							}
						}
						
					}else if(event.getController() != null && event.getController().getName() != null){

						// No button is set, so the label falls back to the controller name.
						_eventItem.getLblDoor().setText(event.getController().getName());
					}
					
				}else if(event.getController() != null) {
						
					// Here the activated-door list was not filled. For an empty list the match
					// test fails, so each pass of the loop writes the controller name.
					if(event.getController().getDoors() != null && !event.getController().getDoors().isEmpty()) {
						
						for(Doors doors : event.getController().getDoors()){
							
							if(!event.getLog().getActivatedDoors().isEmpty() && doors.getAddress().intValue() == Integer.parseInt(event.getLog().getActivatedDoors().get(0))) {		
								
								_eventItem.getLblDoor().setText(doors.getName());
							}else {
								
								_eventItem.getLblDoor().setText(event.getController().getName());
							}
						}
						
					}else {
						
						_eventItem.getLblDoor().setText(event.getController().getName());
					}
				}
				

			} else if (event.getController() != null && event.getController().getName() != null) {

				// Logs of other models show the controller name followed by the in/out text from
				// `LogTypeUtil`.
				_eventItem.getLblDoor().setText(event.getController().getName() + LogTypeUtil.verifyInOrOut(event));

			} else {

				// Without a controller name, the door label is cleared to an empty string.
				_eventItem.getLblDoor().setText("");
			}

			// The event is stored on the item only after every label has been set.
			_eventItem.setEvent(event);
		}
	}
}
