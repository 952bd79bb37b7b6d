/*
 * Persisted row tying a hierarchy, a controller and a time zone together through a three-part
 * embedded key, plus a byte array stored in the ACCESS_DOOR column. Both constructors build the
 * key object, so getPk returns a key unless setPk replaces it. The hierarchy, controller,
 * modification status and users-controllers list are marked transient: JPA neither stores nor
 * loads them, and they stay null until a caller sets them.
 */
package com.brivonix.gigautil.vo;

import com.brivonix.gigautil.enumerator.HierarchyStatusEnum;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "hierarchies_controllers")
public class HierarchiesController implements Serializable
{
	private static final long serialVersionUID = 7398981699035424707L;

   // Default constructor
    public HierarchiesController()
    {
    	// The key must exist before the embedded id can be filled, and PK is a non-static inner
    	// class, so it is created from this instance here.
    	pk = new PK();
    }

   // Constructor.
    public HierarchiesController(Number hierarchyId, Number controllerId, Number timeZoneId, byte[] accessDoor)
    {
        this.pk = new PK();
        this.pk.setControllerId(controllerId);
        this.pk.setHierarchyId(hierarchyId);
        this.pk.setTimeZoneId(timeZoneId);
        // The array reference is stored as given, so later changes to the caller's array show up
        // in this entity.
        this.accessDoor = accessDoor;
    }
    
	/**
	 * Composite key whose three ids together identify one row; equals and hashCode read all three,
	 * so each must be set before the key is compared, hashed or put in a collection.
	 */
	@Embeddable
	public class PK implements Serializable
	{
		private static final long serialVersionUID = 1L;
		@Column(name = "hierarchy_id")
		private Number hierarchyId;
		@Column(name = "controller_id")
	    private Number controllerId;
		@Column(name = "time_zone_id")
	    private Number timeZoneId;
	    
	    public Number getHierarchyId()
	    {
	    	return hierarchyId;
	    }
	
	    public void setHierarchyId(Number hierarchyId)
	    {
	    	this.hierarchyId = hierarchyId;
	    }
	
	    public Number getControllerId()
	    {
	    	return controllerId;
	    }
	
	    public void setControllerId(Number controllerId)
	    {
	    	this.controllerId = controllerId;
	    }

	    public Number getTimeZoneId()
	    {
	    	return timeZoneId;
	    }
	
	    public void setTimeZoneId(Number timeZoneId)
	    {
	    	this.timeZoneId = timeZoneId;
	    }
	    
	    @Override
	    public boolean equals(Object other)
	    {	      	    	
	    if (this == other)
	    	return true;
	    if (!(other instanceof PK))
	    	return false;
	    PK castOther = (PK)other;
        // Uses each id's own equals, so with the standard boxed types an Integer and a Long
        // holding the same value are not equal, unlike the long-value comparison in Hierarchy.
        return hierarchyId.equals(castOther.hierarchyId) && controllerId.equals(castOther.controllerId) && timeZoneId.equals(castOther.timeZoneId);
	   }
	
	    @Override
	    public int hashCode()
	    {
	    	// Combines the ids in field order with the usual 31 multiplier; with Integer ids 1, 2
	    	// and 3 it gives 17*31+1 = 528, then 528*31+2 = 16370, then 16370*31+3 = 507473.
	    	final int prime = 31;
	    	int hash = 17;
	    	hash = hash * prime + this.hierarchyId.hashCode();
	    	hash = hash * prime + this.controllerId.hashCode();
	    	hash = hash * prime + this.timeZoneId.hashCode();	    	
	    	return hash;
	    }
	}

	//Fields
    @EmbeddedId
    private PK pk;
    @Column(name = "ACCESS_DOOR")
    private byte[] accessDoor;

	@Transient
    private Hierarchy hierarchy = null;
	@Transient
    private Controller controller = null;
	@Transient
	private HierarchyStatusEnum moficationStatus = null;
	@Transient
	private List<UsersController> usersControllers = null;

    // Property accessors
    public PK getPk()
    {
    	return pk;
    }

    public void setPk(PK pk)
    {
    	this.pk = pk;
    }
	
    public byte[] getAccessDoor()
    {
    	return accessDoor;
    }

    public void setAccessDoor(byte[] accessDoor)
    {
    	this.accessDoor = accessDoor;
    }

    public Hierarchy getHierarchy()
    {
    	return hierarchy;
    }
    
    public void setHierarchy(Hierarchy hierarchy)
    {
    	this.hierarchy = hierarchy;
    }
    
    public Controller getController()
    {
    	return controller;
    }
    
    public void setController(Controller controller)
    {
    	this.controller = controller;
    }

	public void setMoficationStatus(HierarchyStatusEnum status)
	{
		 this.moficationStatus = status;
	}

	public HierarchyStatusEnum getMoficationStatus()
	{
		return moficationStatus;
	}

	public void setUsersControllers(List<UsersController> usersControllers)
	{
		this.usersControllers = usersControllers;
	}

	public List<UsersController> getUsersControllers()
	{
		return usersControllers;
	}
}
