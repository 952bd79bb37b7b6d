/*
 * Holds the settings for one camera link attached to a door: the Doors object it belongs to, an
 * address, a door number, credentials and a channel. It offers plain accessors, a display text
 * taken from the door's name and a copy method.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

public class CFTV implements Serializable, Cloneable {

	private static final long serialVersionUID = 7919579677810277973L;

	private Doors _door = null;
	private String _address = null;
	private Number _doorNumber = null;
	private String _user = null;
	private String _password = null;
	private Number _channel = null;

	public Doors getDoor() {
		return _door;
	}

	public void setDoor(Doors _door) {
		this._door = _door;
	}

	public String getAddress() {
		return _address;
	}

	public void setAddress(String _address) {
		this._address = _address;
	}

	public Number getDoorNumber() {
		return _doorNumber;
	}

	public void setDoorNumber(Number _doorNumber) {
		this._doorNumber = _doorNumber;
	}

	public String getUser() {
		return _user;
	}

	public void setUser(String _user) {
		this._user = _user;
	}

	public String getPassword() {
		return _password;
	}

	public void setPassword(String _password) {
		this._password = _password;
	}

	public Number getChannel() {
		return _channel;
	}

	public void setChannel(Number _channel) {
		this._channel = _channel;
	}

	@Override
	public String toString() {
		// Returns an empty string if no door has been set.
		return _door == null ? "" : _door.getName();
	}

	/**
	 * Object.clone copies each field, so the copy shares the same Doors object and field values as
	 * the original. The class implements Cloneable, so Object.clone does not throw here, and the
	 * branch that logs and returns null is not taken.
	 */
	@Override
	public CFTV clone() {
		try {
			CFTV cctvClon = new CFTV();
			cctvClon = (CFTV) super.clone();
			return cctvClon;

		} catch (CloneNotSupportedException e) {
			com.brivonix.gigautil.util.Log.LOGGER.error("Exception: " + e.getMessage(), e);
			return null;
		}
	}

}
