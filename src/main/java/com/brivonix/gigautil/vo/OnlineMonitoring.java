/*
 * Persisted settings row in online_monitoring, keyed by onlineMonitoring and tied to an operator
 * id, with flags for severity and removal and a time value for removing events. Every field starts
 * null and is read and written only through its accessor.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "online_monitoring")
public class OnlineMonitoring implements Serializable
{
	private static final long serialVersionUID = -8008165644026527204L;

    @Id
    @SequenceGenerator(name = "ONLINE_MONITORING_SEQ")
    @Column(name = "online_monitoring_id")
    private Number onlineMonitoring = null;	
    @Column(name = "operator_id")
    private Number operatorId = null;
    @Column(name = "severity")
    private Boolean severity = null;
    @Column(name = "remove")
    private Boolean remove = null;
    @Column(name = "time_to_remove")
    private Number timeToRemoveEvent = null;

    // Property accessors
    public Number getOnlineMonitoring()
    {
        return this.onlineMonitoring;
    }

    public void setOnlineMonitoring(Number onlineMonitoring)
    {
        this.onlineMonitoring = onlineMonitoring;
    }

    public Number getOperatorId()
    {
        return this.operatorId;
    }

    public void setOperatorId(Number operatorId)
    {
        this.operatorId = operatorId;
    }

    public Boolean getSeverity()
    {
        return this.severity;
    }

    public void setSeverity(Boolean severity)
    {
        this.severity = severity;
    }
    
    public Boolean getRemove()
    {
    	return remove;
    }
    
    public void setRemove(Boolean remove)
    {
    	this.remove = remove;
    }
    
    public Number getTimeToRemoveEvent()
    {
    	return timeToRemoveEvent;
    }

    public void setTimeToRemoveEvent(Number timeToRemoveEvent)
    {
    	this.timeToRemoveEvent = timeToRemoveEvent;
    }
}
