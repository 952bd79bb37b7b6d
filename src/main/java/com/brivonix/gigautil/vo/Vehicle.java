/*
 * Maps a vehicles row through JPA and also carries related data for callers: groups, photos, the
 * card, the control, and one auxiliary group and photo. All of these are transient, so they are
 * neither loaded nor saved with the row. Equality falls back from the vehicle id to the number
 * plate when either id is missing, which is why hashCode is constant. clone makes a shallow copy
 * that shares every list and referenced object with the original.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import com.brivonix.gigautil.util.Log;

/**
 * Classe com dados da tabela <code>VEHICLES</code><br>
 */
// com.brivonix.gigautil.vo.Vehicle
@Entity
@Table(name = "vehicles")
public class Vehicle implements Serializable, Cloneable {

	private static final long serialVersionUID = 6965408525961484557L;

	@Id
	@SequenceGenerator(name = "VEHICLES_SEQ")
	@Column(name = "vehicle_id")
	private Number vehicleId;

	@Column(name = "NUMBER_PLATE")
	private String numberPlate;

	private String color;

	private String model;

	private String brand;

	@Column(name = "CARD_ID")
	private Number cardId;

	@Column(name = "USER_ID")
	private Number userId;
	
	@Column(name = "CONTROL_ID")
	private Number controlId;
	
	/**
	 * This flag is kept only on the object. It starts false and is never stored.
	 */
	@Transient
	private boolean remove = false;

	@Transient
	private List<Group> vehicleGroups = null;

	@Transient
	private List<Group> allGroups = null;

	@Transient
	private List<VehiclesPhoto> photos = null;

	@Transient
	private Card card = null;

	@Transient
	private Group groupAux = null;

	@Transient
	private VehiclesPhoto photoAux = null;
	
	@Transient
	private Control control = null;

	public Vehicle() {

	}

	/**
	 * cardId, userId, controlId and every transient field keep their default values.
	 */
	public Vehicle(Number vehicleId, String numberPlate, String color, String model, String brand) {
		super();
		this.vehicleId = vehicleId;
		this.numberPlate = numberPlate;
		this.color = color;
		this.model = model;
		this.brand = brand;
	}

	public Number getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(Number vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getNumberPlate() {
		return this.numberPlate;
	}

	public void setNumberPlate(String numberPlate) {
		this.numberPlate = numberPlate;
	}

	public String getColor() {
		return this.color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getModel() {
		return this.model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getBrand() {
		return this.brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public Number getCardId() {
		return cardId;
	}

	public void setCardId(Number cardId) {
		this.cardId = cardId;
	}

	public List<Group> getVehicleGroups() {
		return vehicleGroups;
	}

	public void setVehicleGroups(List<Group> vehicleGroups) {
		this.vehicleGroups = vehicleGroups;
	}

	public Group getGroupAux() {
		return groupAux;
	}

	public void setGroupAux(Group groupAux) {
		this.groupAux = groupAux;
	}

	public VehiclesPhoto getPhotoAux() {
		return photoAux;
	}

	public void setPhotoAux(VehiclesPhoto photoAux) {
		this.photoAux = photoAux;
	}

	public List<VehiclesPhoto> getPhotos() {
		return photos;
	}

	public void setPhotos(List<VehiclesPhoto> photos) {
		this.photos = photos;
	}

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public Number getUserId() {
		return userId;
	}

	public void setUserId(Number userId) {
		this.userId = userId;
	}

	public boolean isRemove() {
		return remove;
	}

	public void setRemove(boolean remove) {
		this.remove = remove;
	}
	
	public boolean equals(Object obj) {
		if( obj==null
	      ||!(obj instanceof Vehicle)){
			return false;
		}
		
		// This branch runs when at least one id is null. The vehicles then match only if both
		// plates are set and equal. So a vehicle with no id and plate ABC equals one with id 7 and
		// plate ABC, while two vehicles without a plate never match.
		if ((this.getVehicleId()==null&&((Vehicle)obj).getVehicleId()!=null)
		|| (this.getVehicleId()!=null&&((Vehicle)obj).getVehicleId()==null)
		|| (this.getVehicleId()==null&&((Vehicle)obj).getVehicleId()==null)){
			if(this.getNumberPlate()!=null&&((Vehicle)obj).getNumberPlate()!=null){
				return this.getNumberPlate().equals(((Vehicle)obj).getNumberPlate());
			}
			else{
				return false;
			}
		}
		else{
			// Both ids are set here. Comparing longValue lets an Integer 5 equal a Long 5, and it
			// drops any fractional part of the Number.
			if(((Vehicle)obj).getVehicleId().longValue()==this.getVehicleId().longValue()){
				return true;
			}
		    return false;
		}
		
	  }
	
	/**
	 * Constant, since equality may rest on either the id or the number plate.
	 */
	public int hashCode() {
		return 0;
	}
	
	/**
	 * super.clone copies references, so the clone shares its lists, card, control and photos with
	 * this vehicle. The catch only logs and returns null, and it is not reached while the class
	 * implements Cloneable.
	 */
	public Vehicle clone() 
	{
		try 
		{
			Vehicle v = new Vehicle();
			v = (Vehicle)super.clone();
			return v;
		}
		catch (CloneNotSupportedException e)
		{
			Log.LOGGER.error("Exception: " + e.getMessage(), e);	
			return null;
		}
	}

	public List<Group> getAllGroups() {
		return allGroups;
	}

	public void setAllGroups(List<Group> allGroups) {
		this.allGroups = allGroups;
	}

	public Number getControlId() {
		return controlId;
	}

	public void setControlId(Number controlId) {
		this.controlId = controlId;
	}

	public Control getControl() {
		return control;
	}

	public void setControl(Control control) {
		this.control = control;
	}

}
