package com.brivonix.gigautil.vo;

import com.brivonix.gigautil.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Representation for controllers data.
 * 
 */
@Entity
@Table(name = "controllers")
public class Controller implements Serializable, Comparable, Cloneable {

	private static final long serialVersionUID = -8071119953650045075L;
	@Id
	@Column(name = "controller_id")
	@SequenceGenerator(name = "CONTROLLERS_SEQ")
	private Number controllerId;
	@Column(name = "controller_type")
	private Number controllerType;
	private String description;
	private String dns;
	private String ip;
	private Number mode;
	private Number model;
	private String name;
	@Column(name = "version_firmware")
	private String versionFirmware;
	@Column(name = "version_hardware")
	private String versionHardware;
	@Column(name = "ip_port")
	private Number ipPort;
	@Column(name = "use_passback")
	private Boolean usePassBack;
	@Column(name = "number_controller")
	private Number numberController;
	/**
	 * Selection state for the UI. It is not stored.
	 */
	@Transient
	private boolean checked;
	@Transient
	private Timezone timeZone = null;
	@Transient
	private List<Timezone> timeZones = null;
	/**
	 * Only the no-argument constructor creates this list. The other constructors leave it null
	 * until setDoors is called.
	 */
	@Transient
	private ArrayList<Doors> doors;
	@Transient
	private boolean groupedDoor = false;
	@Transient
	private Doors controllerDoor = null;

	/**
	 * reader and the "register" accessors share this one field.
	 */
	private Boolean reader;

	@Transient
	private Operator operator = null;

	/**
	 * Method 'getOperator'.
	 * 
	 * @return the operator
	 */
	public Operator getOperator() {
		return operator;
	}

	/**
	 * Method 'setOperator'.
	 * 
	 * @param operator
	 *            the operator to set
	 */
	public void setOperator(Operator operator) {
		this.operator = operator;
	}

	/**
	 * Method 'getReader'.
	 * 
	 * @return the reader
	 */
	public Boolean getReader() {
		return reader;
	}

	/**
	 * Method 'setReader'.
	 * 
	 * @param reader
	 *            the reader to set
	 */
	public void setReader(Boolean reader) {
		this.reader = reader;
	}

	/**
	 * Method 'isRegister'.
	 * 
	 * @return boolean
	 */
	public boolean isRegister() {
		// Unboxes reader, so a null reader throws NullPointerException. Use getReader when null is
		// possible.
		return reader;
	}

	/**
	 * Method 'setRegister'.
	 * 
	 * @param isRegister
	 */
	public void setRegister(boolean isRegister) {
		this.reader = isRegister;
	}

	/**
	 * Builder with data of entity.
	 * 
	 * @param groupedDoor
	 */
	public Controller(boolean groupedDoor) {
		// doors, controllerId and every other field stay null or false.
		this.groupedDoor = groupedDoor;
	}

	/**
	 * Constructs default class.
	 */
	public Controller() {
		this.doors = new ArrayList<>();
	}

	/**
	 * Constructor with data.
	 * 
	 * @param controllerType
	 * @param description
	 * @param dns
	 * @param ip
	 * @param mode
	 * @param model
	 * @param name
	 * @param versionFirmware
	 * @param versionHardware
	 */
	public Controller(Number controllerType, String description, String dns, String ip, Number mode, Number model,
			String name, String versionFirmware, String versionHardware) {
		// controllerId and doors stay null. The id is expected to come from the sequence on save.
		this.controllerType = controllerType;
		this.description = description;
		this.dns = dns;
		this.ip = ip;
		this.mode = mode;
		this.model = model;
		this.name = name;
		this.versionFirmware = versionFirmware;
		this.versionHardware = versionHardware;
	}

	/**
	 * Method 'getControllerId'.
	 * 
	 * @return Number
	 */
	public Number getControllerId() {
		return controllerId;
	}

	/**
	 * Method 'setControllerId'.
	 * 
	 * @param controllerId
	 */
	public void setControllerId(Number controllerId) {
		this.controllerId = controllerId;
	}

	/**
	 * Method 'getControllerType'.
	 * 
	 * @return Number
	 */
	public Number getControllerType() {
		return controllerType;
	}

	/**
	 * Method 'setControllerType'.
	 * 
	 * @param controllerType
	 */
	public void setControllerType(Number controllerType) {
		this.controllerType = controllerType;
	}

	/**
	 * Method 'getDescription'.
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Method 'setDescription'.
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Method 'getDns'.
	 * 
	 * @return String
	 */
	public String getDns() {
		return dns;
	}

	/**
	 * Method 'setDns'.
	 * 
	 * @param dns
	 */
	public void setDns(String dns) {
		this.dns = dns;
	}

	/**
	 * Method 'getIp'.
	 * 
	 * @return String
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * Method 'setIp'.
	 * 
	 * @param ip
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * Method 'getMode'.
	 * 
	 * @return Number
	 */
	public Number getMode() {
		return mode;
	}

	/**
	 * Method 'setMode'.
	 * 
	 * @param mode
	 */
	public void setMode(Number mode) {
		this.mode = mode;
	}

	/**
	 * Method 'getModel'.
	 * 
	 * @return Number
	 */
	public Number getModel() {
		return model;
	}

	/**
	 * Method 'setModel'.
	 * 
	 * @param model
	 */
	public void setModel(Number model) {
		this.model = model;
	}

	/**
	 * Method 'getName'.
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Method 'setName'.
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Method 'getVersionFirmware'.
	 * 
	 * @return String
	 */
	public String getVersionFirmware() {
		return versionFirmware;
	}

	/**
	 * Method 'setVersionFirmware'.
	 * 
	 * @param versionFirmware
	 */
	public void setVersionFirmware(String versionFirmware) {
		this.versionFirmware = versionFirmware;
	}

	/**
	 * Method 'getVersionHardware'.
	 * 
	 * @return String
	 */
	public String getVersionHardware() {
		return versionHardware;
	}

	/**
	 * Method 'setVersionHardware'.
	 * 
	 * @param versionHardware
	 */
	public void setVersionHardware(String versionHardware) {
		this.versionHardware = versionHardware;
	}

	/**
	 * Method 'getDoors'.
	 * 
	 * @return ArrayList<Doors>
	 */
	public ArrayList<Doors> getDoors() {
		return doors;
	}

	/**
	 * Method 'setDoors'.
	 * 
	 * @param doors
	 */
	public void setDoors(ArrayList<Doors> doors) {
		this.doors = doors;
	}

	@Override
	public boolean equals(Object obj) {
		// When either controllerId is null, only the same instance is equal.
		// A null obj fails instanceof and returns false.
		if (obj instanceof Controller) {
			if (((Controller) obj).getControllerId() == null || this.getControllerId() == null) {
				return this == obj;
			} else if (((Controller) obj).getControllerId().longValue() == this.getControllerId().longValue()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public int compareTo(Object obj) {
		// Orders by controllerId ascending, with null ids first. For example, id 3 against id 8
		// gives -1. A null or non-Controller argument always gives 1.
		if (obj != null && obj instanceof Controller) {
			if (this.getControllerId() == null && ((Controller) obj).getControllerId() != null) {
				return -1;
			} else if (this.getControllerId() != null && ((Controller) obj).getControllerId() == null) {
				return 1;
			} else if ((this.getControllerId() == null && ((Controller) obj).getControllerId() == null)
					|| (((Controller) obj).getControllerId().longValue() == this.getControllerId().longValue())) {
				return 0;
			} else if (((Controller) obj).getControllerId().longValue() > this.getControllerId().longValue()) {
				return -1;
			} else {
				return 1;
			}
		} else {
			return 1;
		}

	}

	/**
	 * Method 'getIpPort'.
	 * 
	 * @return the ipPort
	 */
	public Number getIpPort() {
		return ipPort;
	}

	/**
	 * Method 'setIpPort'.
	 * 
	 * @param ipPort
	 *            the ipPort to set
	 */
	public void setIpPort(Number ipPort) {
		this.ipPort = ipPort;
	}

	/**
	 * Method 'getUsePassBack'.
	 * 
	 * @return the usePassBack
	 */
	public Boolean getUsePassBack() {
		return usePassBack;
	}

	/**
	 * Method 'setUsePassBack'.
	 * 
	 * @param usePassBack
	 *            the usePassBack to set
	 */
	public void setUsePassBack(Boolean usePassBack) {
		this.usePassBack = usePassBack;
	}

	/**
	 * @return the groupedDoor
	 */
	public boolean isGroupedDoor() {
		return groupedDoor;
	}

	/**
	 * @param groupedDoor
	 *            the groupedDoor to set
	 */
	public void setGroupedDoor(boolean groupedDoor) {
		this.groupedDoor = groupedDoor;
	}

	/**
	 * @return the controllerDoor
	 */
	public Doors getControllerDoor() {
		return controllerDoor;
	}

	/**
	 * @param controllerDoor
	 *            the controllerDoor to set
	 */
	public void setControllerDoor(Doors controllerDoor) {
		this.controllerDoor = controllerDoor;
	}

	/**
	 * @return the timeZone
	 */
	public Timezone getTimeZone() {
		return timeZone;
	}

	/**
	 * @param timeZone
	 *            the timeZone to set
	 */
	public void setTimeZone(Timezone timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * @return the timeZones
	 */
	public List<Timezone> getTimeZones() {
		return timeZones;
	}

	/**
	 * @param timeZones
	 *            the timeZones to set
	 */
	public void setTimeZones(List<Timezone> timeZones) {
		this.timeZones = timeZones;
	}

	@Override
	public String toString() {
		// May return null when name is unset.
		return name;
	}

	/**
	 * Method 'setChecked'.
	 * 
	 * @param checked
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Method 'isChecked'.
	 * 
	 * @return boolean
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * @param numberController
	 *            the numberController to set
	 */
	public void setNumberController(Number numberController) {
		this.numberController = numberController;
	}

	/**
	 * @return the numberController
	 */
	public Number getNumberController() {
		return numberController;
	}

	/**
	 * super.clone() is a shallow copy. doors, timeZones, timeZone, operator and controllerDoor are
	 * shared with the original, so editing the clone's door list also edits the original's.
	 */
	@Override
	public Controller clone() {
		Controller controller;
		try {
			controller = new Controller();
			controller = (Controller) super.clone();
			return controller;
		} catch (CloneNotSupportedException e) {
			// Controller implements Cloneable, so Object.clone is not expected to throw. If it
			// does, callers receive null.
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
			return null;
		}

	}

}
