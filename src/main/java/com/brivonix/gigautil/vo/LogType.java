/*
 * Persisted event type in the types table with color, description, subject, name, severity and
 * model, identified by typeId. A transient checked flag holds a selection state that is never
 * stored. Equality uses only the id, and clone returns a shallow copy.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "types")
public class LogType implements Serializable, Cloneable
{
	private static final long serialVersionUID = 3993375467174610225L;
	
	@Id
	@SequenceGenerator(name = "TYPES_SEQ")
    @Column(name = "type_id")
    private Number typeId;
	private String color;
	private String description;
	private String subject;
	private String name;
	private Number severity;
	private Number model;

	/**
	 * Not mapped, so it is false on every freshly loaded instance and lives only in memory and in
	 * clones.
	 */
	@Transient
	private boolean checked;

	public LogType()
	{
	}

	/**
	 * Leaves typeId and model null, so the id must be set before equals is called on the instance.
	 */
	public LogType(String color, String description, String subject, String name, Number severity)
	{
		this.color = color;
	    this.description = description;
	    this.subject = subject;
	    this.name = name;
	    this.severity = severity;
	}
	
	public Number getTypeId()
	{
		return typeId;
	}

	public void setTypeId(Number typeId)
	{
		this.typeId = typeId;
	}

	public String getColor()
	{
		return color;
	}

	public void setColor(String color)
	{
		this.color = color;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Number getSeverity()
	{
		return severity;
	}

	public void setSeverity(Number severity)
	{
		this.severity = severity;
	}
	
	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}
    
	public boolean isChecked()
	{
		return checked;
	}

    public Number getModel()
	{
		return model;
	}

	public void setModel(Number model)
	{
		this.model = model;
	}

	public String toString()
	{
		// Returns the name alone, null when none was set.
		return this.name;
	}

	public boolean equals(Object obj)
	{
		if(obj instanceof LogType)
		{
			// Both ids are read as int values, so an Integer and a Long id with the same value are
			// equal; a null id on either side cannot be compared.
			if(((LogType)obj).getTypeId().intValue() == this.getTypeId().intValue())
				return true;
		}
		return false;
	}
	
	public LogType clone()
	{
		try
		{
			LogType obj = new LogType();
			// Shallow copy: every field, including checked, is carried over into the new instance
			// by value or reference.
			obj = (LogType)super.clone();
			return obj;
		}
		catch (CloneNotSupportedException exception)
		{
			com.brivonix.gigautil.util.Log.LOGGER.error("Exception: " + exception.getMessage(), exception);
			return null;
		}
	}
}
