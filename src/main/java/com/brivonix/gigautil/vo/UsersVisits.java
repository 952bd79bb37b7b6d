/*
 * Maps a users_visits row through JPA. It holds a visit id together with the ids of a user and a
 * responsable, each with a matching removed-id column. Every id field starts as null. userName and
 * cpf are transient, so they travel on the object but are never read from or written to the table.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Classe com dados da tabela <code>USERS_VISITS</code><br>
 */
@Entity
@Table(name="users_visits")
public class UsersVisits implements Serializable{
	
	private static final long serialVersionUID = 6888284715466431598L;

	@Column(name="visit_id")
	private Number visitId = null;
	
	@Column(name="user_id")
	private Number userId = null;
    	
	@Column(name="user_removed_id")
	private Number userRemovedId = null;
	
	@Column(name="responsable_id")
	private Number responsableId = null;
	
	@Column(name="responsable_removed_id")
	private Number responsableRemovedId = null;
	
	/**
	 * Because this field is transient, JPA neither loads nor stores it. It stays null on a freshly
	 * loaded entity until set.
	 */
	@Transient
	private String userName;
	
	@Transient
	private String cpf;
	
	public Number getVisitId() {
		return visitId;
	}
	public void setVisitId(Number visitId) {
		this.visitId = visitId;
	}
	public Number getUserId() {
		return userId;
	}
	public void setUserId(Number userId) {
		this.userId = userId;
	}
	public Number getUserRemovedId() {
		return userRemovedId;
	}
	public void setUserRemovedId(Number userRemovedId) {
		this.userRemovedId = userRemovedId;
	}
	public Number getResponsableId() {
		return responsableId;
	}
	public void setResponsableId(Number responsableId) {
		this.responsableId = responsableId;
	}
	public Number getResponsableRemovedId() {
		return responsableRemovedId;
	}
	public void setResponsableRemovedId(Number responsableRemovedId) {
		this.responsableRemovedId = responsableRemovedId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getCpf() {
		return cpf;
	}
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}
	
	
}
