/*
 * Persisted access level with an id, a name and a description, plus transient lists of functions
 * and function-level links that are never stored. Equality and hashing use only the id as a long,
 * and clone yields a shallow copy.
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
@Table(name = "levels")
public class Level implements Serializable, Cloneable
{
	private static final long serialVersionUID = -7101010670558110378L;

	@Id
    @SequenceGenerator(name = "LEVELS_SEQ")
	@Column(name = "level_id")
	private Number levelId;
	private String description;
	private String name;
	
    @Transient
    private List<Function> functions;
    @Transient
    private ArrayList<FunctionsLevels> functionsLevel;
	
	public Level()
	{
	}
	
	/**
	 * Fills only the name; the id stays null.
	 */
	public Level(String search)
	{
        this.name = search;
	}

	public Number getLevelId()
	{
		return levelId;
	}

	public void setLevelId(Number levelId)
	{
		this.levelId = levelId;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setFunctionsLevel(ArrayList<FunctionsLevels> functionsLevel)
	{
		 this.functionsLevel = functionsLevel;
	}

	public ArrayList<FunctionsLevels> getFunctionsLevel()
	{
		return functionsLevel;
	}
	
	public List<Function> getFunctions()
	{
		return functions;
	}

	public void setFunctions(List<Function> functions)
	{
		this.functions = functions;
	}

	public boolean equals(Object obj)
	{
		if(obj instanceof Level)
		{
			// Both ids must be set, since each is read as a long; matching ids are equal whatever
			// the name or description.
			if(((Level)obj).getLevelId().longValue() == this.getLevelId().longValue())
				return true;
		}
		return false;
	}

	public int hashCode()
	{
		// A null id hashes to 0; otherwise the long value is hashed.
		if(this.getLevelId() == null)
			return 0;
		return Long.hashCode(this.getLevelId().longValue());
	}
	
	public Level clone()
	{
		try
		{
			Level obj = new Level();
			// Object.clone copies fields one for one, so the copy shares the functions and
			// functionsLevel lists with the original and adding to one list shows in both.
			obj = (Level)super.clone();
			return obj;
		}
		catch (CloneNotSupportedException exception)
		{
			// Because the class implements Cloneable, Object.clone does not throw here; this
			// branch logs and returns null.
			com.brivonix.gigautil.util.Log.LOGGER.error("Exception: " + exception.getMessage(), exception);
			return null;
		}
	}
}
