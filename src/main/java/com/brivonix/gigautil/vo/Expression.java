/*
 * Maps one row of the expressions table through JPA, with the owning operator id, the type and the
 * name as columns. Its rules are marked transient, so they are neither loaded nor saved with the
 * row.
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
 * Filter expression of an operator: a named set of rules. Type 0 is the e-mail filter, 1 the
 * old-events filter, 2 the online-monitoring filter.
 */
@Entity
@Table(name = "expressions")
public class Expression implements Serializable
{
	private static final long serialVersionUID = -2917370514617006843L;

	/**
	 * The key column is expression_id, tied to the EXPRESSIONS_SEQ sequence generator name.
	 */
	@Id
	@SequenceGenerator(name = "EXPRESSIONS_SEQ")
	@Column(name = "expression_id")
	private Number id;

	@Column(name = "operator_id")
	private Number operatorId;

	@Column(name = "type")
	private Number type;

	@Column(name = "name")
	private String name;

	/**
	 * Null until setRules is called; the setter keeps the given list itself, so later changes to
	 * that list show through getRules.
	 */
	@Transient
	private List<Rule> rules;

	public Expression()
	{
	}

	public Number getId()
	{
		return id;
	}

	public void setId(Number id)
	{
		this.id = id;
	}

	public Number getOperatorId()
	{
		return operatorId;
	}

	public void setOperatorId(Number operatorId)
	{
		this.operatorId = operatorId;
	}

	public Number getType()
	{
		return type;
	}

	public void setType(Number type)
	{
		this.type = type;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public List<Rule> getRules()
	{
		return rules;
	}

	public void setRules(List<Rule> rules)
	{
		this.rules = rules;
	}
}
