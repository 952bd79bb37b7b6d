/*
 * Maps a vehicles_photos row through JPA: photo bytes tied to a vehicle through vehicle_id and
 * identified by vehicle_photo_id. The remove flag is transient, so it exists only on the object,
 * starts false and is never written to the table.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Classe com dados da tabela <code>VEHICLES_PHOTOS</code><br>
 */
@Entity
@Table(name="vehicles_photos")
public class VehiclesPhoto implements Serializable {
	private static final long serialVersionUID = 5852450130469073902L;
	
	@Id
	@SequenceGenerator(name="VEHICLES_PHOTOS_SEQ" )
	@Column(name="vehicle_photo_id")
	private Number vehiclePhotoId;
	private byte[] photo;
	@Column(name="vehicle_id")
	private Number vehicleId;
	
	public VehiclesPhoto(Number vehiclePhotoId, byte[] photo, Number vehicleId)
	{
		this.vehiclePhotoId = vehiclePhotoId;
		this.photo       = photo;
		this.vehicleId   = vehicleId;
	}
	  
	@Transient
	private boolean remove = false;
	
	
	public VehiclesPhoto(){}
	
	public Number getVehiclePhotoId() {
		return vehiclePhotoId;
	}
	public void setVehiclePhotoId(Number vehiclePhotoId) {
		this.vehiclePhotoId = vehiclePhotoId;
	}
	public byte[] getPhoto() {
		return photo;
	}
	public void setPhoto(byte[] photo) {
		this.photo = photo;
	}
	public Number getVehicleId() {
		return vehicleId;
	}
	public void setVehicleId(Number vehicleId) {
		this.vehicleId = vehicleId;
	}
	public boolean isRemove() {
		return remove;
	}
	public void setRemove(boolean remove) {
		this.remove = remove;
	}
	
}
