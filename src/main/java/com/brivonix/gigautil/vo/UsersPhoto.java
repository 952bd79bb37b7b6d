/*
 * Maps a users_photos row through JPA: photo bytes tied to a user by user_id and identified by
 * user_photo_id. The remove flag is transient, so it lives only on the object and is never written
 * to the table.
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
 * Classe com dados da tabela <code>USERS_PHOTOS</code><br>
 */
@Entity
@Table(name="users_photos")
public class UsersPhoto implements Serializable {
	private static final long serialVersionUID = -5112910521097843964L;
	
	@Id
	@SequenceGenerator(name="USERS_PHOTOS_SEQ" )
	@Column(name="user_photo_id")
	private Number userPhotoId;
	private byte[] photo;
	@Column(name="user_id")
	private Number userId;
	
	public UsersPhoto(Number userPhotoId, byte[] photo, Number userId)
	{
		this.userPhotoId = userPhotoId;
		this.photo       = photo;
		this.userId      = userId;
	}
	  
	@Transient
	private boolean remove = false;
	
	
	public UsersPhoto(){}
	
	public Number getUserPhotoId() {
		return userPhotoId;
	}
	public void setUserPhotoId(Number userPhotoId) {
		this.userPhotoId = userPhotoId;
	}
	public byte[] getPhoto() {
		return photo;
	}
	public void setPhoto(byte[] photo) {
		this.photo = photo;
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
	
}
