package com.brivonix.gigautil.vo;

import com.brivonix.gigautil.enumerator.AccessModeControlEnum;
import com.brivonix.gigautil.util.ByteUtil;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The control object.
 * 
 */
@Entity
@Table(name = "controls")
public class Control implements Serializable {

	private static final long serialVersionUID = 1900007965518921404L;
	@Id
	@SequenceGenerator(name = "CONTROLS_SEQ")
	@Column(name = "control_id")
	private Number controlId;
	private String serial;
	@Column(name = "user_id")
	private Number userId;
	@Column(name = "user_number")
	private Number userNumber;
	@Column(name = "access_mode")
	private Number accessMode;
	@Column(name = "first")
	private Boolean first;
	/**
	 * Deletion flag and previous userNumber are kept in memory only. JPA does not store them.
	 */
	@Transient
	private boolean remove = false;
	@Transient
	private Number oldUserNumber;

	/**
	 * Constructs control instance by default
	 * 
	 */
	public Control() {
		// no action required
	}

	/**
	 * Constructs control instance with data 
	 * @param controlId
	 * @param serial
	 * @param userId
	 * @param userNumber
	 * @param accessMode
	 * @param first
	 */
	public Control(Number controlId, String serial, Number userId, Number userNumber, Number accessMode, Boolean first) {
		this.controlId = controlId;
		this.serial = serial;
		this.userId = userId;
		this.userNumber = userNumber;
		this.accessMode = accessMode;
		this.first = first;
	}

	/**
	 * @return the controlId
	 */
	public Number getControlId() {
		return controlId;
	}

	/**
	 * @param controlId
	 *            the controlId to set
	 */
	public void setControlId(Number controlId) {
		this.controlId = controlId;
	}

	/**
	 * @return the serial
	 */
	public String getSerial() {
		return serial;
	}

	/**
	 * @param serial
	 *            the serial to set
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * @return the userId
	 */
	public Number getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(Number userId) {
		this.userId = userId;
	}

	/**
	 * @return the remove
	 */
	public boolean isRemove() {
		return remove;
	}

	/**
	 * @param remove
	 *            the remove to set
	 */
	public void setRemove(boolean remove) {
		this.remove = remove;
	}

	/**
	 * @return the userNumber
	 */
	public Number getUserNumber() {
		return userNumber;
	}

	/**
	 * @param userNumber
	 *            the userNumber to set
	 */
	public void setUserNumber(Number userNumber) {
		this.userNumber = userNumber;
	}

	/**
	 * @return the accessMode
	 */
	public Number getAccessMode() {
		return accessMode;
	}

	/**
	 * @param accessMode
	 *            the accessMode to set
	 */
	public void setAccessMode(Number accessMode) {
		this.accessMode = accessMode;
	}

	/**
	 * Returns label of access mode
	 * 
	 * @return String
	 */
	public String getAccessModeLabel() {
		String label = "";

		// Gives an empty string when fromValue finds no matching constant.
		AccessModeControlEnum u = AccessModeControlEnum.fromValue(accessMode);
		if (u != null) {
			label = u.getLabel();
		}

		return label;
	}

	/**
	 * @return the first
	 */
	public Boolean getFirst() {
		return first;
	}

	/**
	 * @param first
	 *            the first to set
	 */
	public void setFirst(Boolean first) {
		this.first = first;
	}

	/**
	 * Method 'getOldUserNumber'.
	 * 
	 * @return Number
	 */
	public Number getOldUserNumber() {
		return oldUserNumber;
	}

	/**
	 * Method 'setOldUserNumber'.
	 * 
	 * @param oldUserNumber
	 */
	public void setOldUserNumber(Number oldUserNumber) {
		this.oldUserNumber = oldUserNumber;
	}

	/**
	 * Is control blocked.
	 * 
	 * @return boolean
	 */
	public boolean isBlocked() {
		boolean isBlocked = false;
		// A null accessMode is read as 0, as in setBlocked.
		// The control is blocked when element 0 of the 8-element array is true.
		boolean[] bits = ByteUtil.intToBoolArray(this.getAccessMode() == null ? 0 : this.getAccessMode().intValue(), 8);
		if (bits[0] == true) {
			isBlocked = true;
		}
		return isBlocked;
	}

	/**
	 * Block or unblock the control by setting its access mode.
	 * 
	 * @param block
	 */
	public void setBlocked(Boolean block) {
		// Lets a new control with no access mode be blocked or unblocked.
		if (this.getAccessMode() == null) {
			this.setAccessMode(0);
		}
		boolean[] bits = ByteUtil.intToBoolArray(this.getAccessMode().intValue(), 8);
		// Both branches clear elements 1 to 7, so other flags in accessMode are discarded. A null
		// block argument throws on unboxing.
		if (block) {
			bits[0] = true;
			bits[1] = false;
			bits[2] = false;
			bits[3] = false;
			bits[4] = false;
			bits[5] = false;
			bits[6] = false;
			bits[7] = false;
		} else {
			bits[0] = false;
			bits[1] = false;
			bits[2] = false;
			bits[3] = false;
			bits[4] = false;
			bits[5] = false;
			bits[6] = false;
			bits[7] = false;
		}
		this.setAccessMode(ByteUtil.boolArrayToInt(bits));
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj != null && obj instanceof Control) {
			// With a missing controlId on either side, controls match only on a non-null serial on
			// both. Otherwise the result is false.
			if ((this.getControlId() == null && ((Control) obj).getControlId() != null)
					|| (this.getControlId() != null && ((Control) obj).getControlId() == null)
					|| (this.getControlId() == null && ((Control) obj).getControlId() == null)) {
				if (this.getSerial() != null && ((Control) obj).getSerial() != null) {
					return this.getSerial().equals(((Control) obj).getSerial());
				} else {
					return false;
				}
			} else {
				// longValue comparison makes Integer and Long ids with the same value equal.
				if (((Control) obj).getControlId().longValue() == this.getControlId().longValue()) {
					return true;
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
	}

}
