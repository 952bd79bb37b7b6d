/*
 * Persisted history record in logs_history linking a log id to a controller, a type, a user and a
 * timestamp; plain accessors read and write each column.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "logs_history")
public class LogsHistory implements Serializable
{
	private static final long serialVersionUID = -8715496857503498167L;

	@Id
    @Column(name = "log_id")
	private Long logId;
	@Column(name = "controller_id")
	private Number controllerId;
	@Column(name = "log_date")
	private Timestamp logDate;
	@Column(name = "type_id")
	private Number typeId;
	@Column(name = "user_id")
	private Number userId;
	
    // Property accessors
    public Long getLogId()
	{
		return logId;
	}
	
	public void setLogId(Long id)
	{
		this.logId = id;
	}
	
	public Number getControllerId()
	{
		return controllerId;
	}
	
	public void setControllerId(Number controllerId)
	{
		this.controllerId = controllerId;
	}
	
	public Timestamp getLogDate()
	{
		return logDate;
	}
	
	public void setLogDate(Timestamp logDate)
	{
		this.logDate = logDate;
	}
	
	public Number getTypeId()
	{
		return typeId;
	}
	
	public void setTypeId(Number typeId)
	{
		this.typeId = typeId;
	}
	
	public Number getUserId()
	{
		return userId;
	}

	public void setUserId(Number userId)
	{
		this.userId = userId;
	}
}
