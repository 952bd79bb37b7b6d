/*
 * Maps a row of the users_controllers table through JPA. The identity is the embedded PK of
 * controller_id and user_number, and the other columns sit on the outer entity. Both constructors
 * create the PK, so getPk returns a key right after construction. clone makes a shallow copy that
 * shares the key and the access-door bytes with the original.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import com.brivonix.gigautil.util.Log;

/**
 * Classe com dados da tabela <code>USERS_CONTROLLERS</code><br>
 */

// com.brivonix.gigautil.vo.UsersController
@Entity
@Table(name = "users_controllers")
public class UsersController implements Serializable, Cloneable{

	private static final long serialVersionUID = 7468846707424355866L;

	@EmbeddedId
    private PK pk;
	@Column(name="access_door")
	private byte[] accessDoor;
	@Column(name="card_id")
	private Number cardId;
	@Column(name="control_id")
	private Number controlId;
	private Integer password;
	@Column(name="timezone_id")
	private Number timezoneId;
	@Column(name="user_id")
	private Number userId;
	
	/**
	 * The embedded key's equals and hashCode cover only controllerId and userNumber, so two keys
	 * compare by value.
	 */
	@Embeddable
	public class PK implements Serializable{

		private static final long serialVersionUID = 1L;

		public PK(Number controllerId, Number userNumber)
		{
			this.controllerId = controllerId;
			this.userNumber = userNumber;
		}
		
		public PK() {}
		@Column(name="controller_id")
		private Number controllerId;
		@Column(name="user_number")
		private Number userNumber;
		public Number getControllerId() {
			return controllerId;
		}
		public void setControllerId(Number controllerId) {
			this.controllerId = controllerId;
		}
		public Number getUserNumber() {
			return userNumber;
		}
		public void setUserNumber(Number userNumber) {
			this.userNumber = userNumber;
		}
		public boolean equals(Object other) {
	        if (this == other) {
	            return true;
	        }
	        if (!(other instanceof PK)) {
	        	return false;
	        }
	        PK castOther = (PK)other;
	        // Each id matches only if both are null or if the id's own equals agrees, so an
	        // Integer 5 and a Long 5 are not equal here.
	        if ( (this.controllerId == null ? castOther.controllerId == null : this.controllerId.equals(castOther.controllerId))
		        &&(this.userNumber == null ? castOther.userNumber == null : this.userNumber.equals(castOther.userNumber))){
		        return true;
	        }
	        else{
	        	return false;
	        }
	    }

	    /**
	     * Null ids are skipped rather than hashed. With Integer ids, controllerId 3 and userNumber
	     * 4 give (17*31+3)*31+4 = 16434, while a key with only userNumber 4 gives 17*31+4 = 531.
	     */
	    public int hashCode() {
	        int prime = 31;
	        int hash = 17;

	        if ( this.controllerId != null ) {
	            hash = hash * prime + this.controllerId.hashCode();
	        }
	        
	        if ( this.userNumber != null ) {
	            hash = hash * prime + this.userNumber.hashCode();
	        }

	        return hash;
	    }
	}
	
	/**
	 * Creates an empty key, so callers can fill it through getPk without first setting one.
	 */
	public UsersController()
	{
		pk  = new PK();
	}
	
	
	public UsersController(Number userId, Number controllerId, Number timezoneId, byte[] accessDoor, Number userNumber, Number cardId, Integer password, Number controlId)
	{
		pk  = new PK(controllerId, userNumber);
		this.userId = userId;
		this.timezoneId = timezoneId;
		this.accessDoor = accessDoor;
		this.cardId     = cardId;
		this.password   = password;
		this.controlId  = controlId;
		
	}
	
	public byte[] getAccessDoor() {
		return this.accessDoor;
	}

	public void setAccessDoor(byte[] accessDoor) {
		this.accessDoor = accessDoor;
	}
	
	public PK getPk() {
		return pk;
	}

	public void setPk(PK pk) {
		this.pk = pk;
	}
	
	public Number getCardId() {
		return cardId;
	}

	public void setCardId(Number cardId) {
		this.cardId = cardId;
	}

	public Integer getPassword() {
		return password;
	}

	public void setPassword(Integer password) {
		this.password = password;
	}
	
	public Number getControlId() {
		return this.controlId;
	}

	public void setControlId(Number controlId) {
		this.controlId = controlId;
	}
	
	
	public Number getTimezoneId() {
		return timezoneId;
	}

	public void setTimezoneId(Number timezoneId) {
		this.timezoneId = timezoneId;
	}
	
	public Number getUserId() {
		return userId;
	}

	public void setUserId(Number userId) {
		this.userId = userId;
	}

	/**
	 * super.clone copies field references, so the copy shares pk and accessDoor with this object.
	 * The catch only logs and returns null, and it is not reached while the class implements
	 * Cloneable.
	 */
	public UsersController clone() 
	{
		try 
		{
			UsersController uc = new UsersController();
			uc = (UsersController)super.clone();
			return uc;
		}
		catch (CloneNotSupportedException e)
		{
			Log.LOGGER.error("Exception: " + e.getMessage(), e);	
			return null;
		}
	}
}
