/*
 * Persisted hierarchy row holding an id, a name and a custom flag, with transient controller,
 * hierarchy-controller link and time zone fields that are filled only through setters. Identity
 * rests on the id alone: equals and hashCode both reduce it to a long, so two instances with the
 * same id match whatever their names, and two instances with null ids also match.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "hierarchies")
public class Hierarchy implements Serializable
{
	private static final long serialVersionUID = -1280150016473900066L;

	@Id
    @SequenceGenerator(name = "HIERARCHIES_SEQ")
	@Column(name = "hierarchy_id")
    private Number hierarchyId;
	  
	private String name;
	
	@Column(name = "custom")
	private Boolean custom;
	
	//Fields
	@Transient
    private Controller groupedController = null;
	@Transient
    private List<Controller> controllers;
    @Transient
    private ArrayList<HierarchiesController> hierarchiesControllers;
    @Transient
    private ArrayList<Timezone> timeZones = null;
    
	public Hierarchy(Number hierarchyId, String name, Boolean custom)
	{
		super();
		this.hierarchyId = hierarchyId;
		this.name = name;
		this.custom = custom;
	}
	
	public Hierarchy()
	{
	}
	
	/**
	 * Fills only the name, leaving the id and the custom flag null.
	 */
	public Hierarchy(String search)
	{
        this.name = search;
	}

	public Number getHierarchyId()
	{
		return hierarchyId;
	}

	public void setHierarchyId(Number hierarchyId)
	{
		this.hierarchyId = hierarchyId; 
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setHierarchiesControllers(ArrayList<HierarchiesController> hierarchiesControllers)
	{
		this.hierarchiesControllers = hierarchiesControllers;
	}
	
	public ArrayList<HierarchiesController> getHierarchiesControllers()
	{
		return hierarchiesControllers;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj != null && obj instanceof Hierarchy)
		{
			// A null id against a non-null one is unequal and two null ids are equal; otherwise
			// the ids compare as long values, so Integer 7 and Long 7 match.
			if((this.getHierarchyId() == null && ((Hierarchy)obj).getHierarchyId() != null) || (this.getHierarchyId() != null && ((Hierarchy)obj).getHierarchyId() == null))
				return false;
			else if ((this.getHierarchyId() == null && ((Hierarchy)obj).getHierarchyId() == null))
				return true;
			else if(((Hierarchy)obj).getHierarchyId().longValue() == this.getHierarchyId().longValue())
				return true;
		}
		return false;
	}
	
	@Override
	public int hashCode()
	{
		if (this.getHierarchyId() == null)
			return 0;
		// Agrees with equals by hashing the same long value; for id 7 Long.hashCode gives 7, and
		// every null-id instance hashes to 0.
		return Long.hashCode(this.getHierarchyId().longValue());
	}
	
    public Controller getGroupedController()
    {
    	return groupedController;
    }

    public void setGroupedController(Controller groupedController)
    {
    	this.groupedController = groupedController;
    }
	
	public List<Controller> getControllers()
	{
		return controllers;
	}

	public void setControllers(List<Controller> controllers)
	{
		this.controllers = controllers;
	}

	public ArrayList<Timezone> getTimeZones()
    {
    	return timeZones;
    }

    public void setTimeZones(ArrayList<Timezone> timeZones)
    {
    	this.timeZones = timeZones;
    }

    public Boolean getCustom()
    {
    	return custom;
    }

    public void setCustom(Boolean custom)
    {
    	this.custom = custom;
    }

	@Override
	public String toString()
	{
		// Returns the name alone, which is null for an instance built without one.
		return name;
	}
}
