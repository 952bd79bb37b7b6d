/*
 * Maps one row of the functions table through JPA and defines identity by its id. Function objects
 * can therefore be compared and hashed in collections whatever numeric type the id was loaded as.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Function (menu permission) entity. The name is the menu button name (function_*), the
 * description a bundle key.
 */
@Entity
@Table(name = "functions")
public class Function implements Serializable
{
	private static final long serialVersionUID = 3360431720593315520L;

	@Id
	@SequenceGenerator(name = "FUNCTIONS_SEQ")
	@Column(name = "function_id")
	private Number functionId;

	@Column(name = "level_id")
	private Number levelId;

	private String name;
	private String description;

	public Function()
	{
	}

	public Number getFunctionId()
	{
		return functionId;
	}

	public void setFunctionId(Number functionId)
	{
		this.functionId = functionId;
	}

	public Number getLevelId()
	{
		return levelId;
	}

	public void setLevelId(Number levelId)
	{
		this.levelId = levelId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Equal by function id, whatever Number type carries it.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof Function)
		{
			Number other = ((Function) obj).getFunctionId();
			// If either id is null the id test is skipped and equality falls back to being the
			// same instance.
			if (other != null && functionId != null)
				return other.longValue() == functionId.longValue();
		}
		return this == obj;
	}

	public int hashCode()
	{
		// Hashes the long value, so Integer 7 and Long 7 both give Long.valueOf(7).hashCode(),
		// which is 7, matching equals; a null id gives 0.
		return functionId == null ? 0 : Long.valueOf(functionId.longValue()).hashCode();
	}
}
