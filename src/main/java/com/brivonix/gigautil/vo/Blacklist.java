/*
 * Maps one row of the blacklists table through JPA: the id, user id, user name and description are
 * persisted columns. status, remove and listAll are JPA-transient, so they are not stored, though
 * they still travel with Java serialization.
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

/**
 * Blacklisted user. When saving, one Blacklist carries in listAll every row with its status
 * (a BlacklistStatusEnum label).
 */
@Entity
@Table(name = "blacklists")
public class Blacklist implements Serializable
{
	private static final long serialVersionUID = 6092455127300516211L;

	/**
	 * The key column is blacklist_id, tied to a sequence generator named BLACKLISTS_SEQ.
	 */
	@Id
	@SequenceGenerator(name = "BLACKLISTS_SEQ")
	@Column(name = "blacklist_id")
	private Number blacklistId;

	@Column(name = "user_id")
	private Number userId;

	@Column(name = "user_name")
	private String userName;

	@Column(name = "description")
	private String description;

	/**
	 * Nothing in this class fills it; it stays null until setStatus.
	 */
	@Transient
	private String status;

	/**
	 * Starts false on every new instance; like status it is never written to the table.
	 */
	@Transient
	private boolean remove = false;

	@Transient
	private List<Blacklist> listAll;

	public Blacklist()
	{
	}

	public Number getBlacklistId()
	{
		return blacklistId;
	}

	public void setBlacklistId(Number blacklistId)
	{
		this.blacklistId = blacklistId;
	}

	public Number getUserId()
	{
		return userId;
	}

	public void setUserId(Number userId)
	{
		this.userId = userId;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public boolean isRemove()
	{
		return remove;
	}

	public void setRemove(boolean remove)
	{
		this.remove = remove;
	}

	public List<Blacklist> getListAll()
	{
		return listAll;
	}

	public void setListAll(List<Blacklist> listAll)
	{
		this.listAll = listAll;
	}
}
