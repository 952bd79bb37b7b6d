/*
 * Holds one operator's account data as a JPA entity on the operators table. The id, user name,
 * level and the other scalar fields are plain columns. The function, controller and log type lists
 * are transient and are only set through their setters. As a controller command, the operator
 * supplies a payload built from its id and user name, and a destination list that starts empty.
 * Equality rests on the id alone.
 */
package com.brivonix.gigautil.vo;

import com.brivonix.gigautil.interfaces.ControllersCommandInterface;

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
@Table(name="operators")
public class Operator implements Serializable, Cloneable, ControllersCommandInterface{
	
	private static final long serialVersionUID = 3112887516720337225L;
	/**
	 * Stays null until set. The sequence generator named OPERATORS_SEQ is declared on this id,
	 * which maps to the column operator_id.
	 */
	@Id
	@SequenceGenerator(name="OPERATORS_SEQ")
	@Column(name="operator_id")
	private Number operatorId = null;
	private String cpf;
	private String description;
	private String email;
	private String password;
	@Transient
	private ArrayList<Number> _destinations;
	/**
	 * Transient like the two lists further down, so none of these collections is persisted. Unlike
	 * the destination list, each stays null until its setter is called.
	 */
	@Transient
	private List<Function>functions;
	
	@Column(name="user_name")
	private String userName;
	
	private String name;
	
	@Column(name="level_id")
	private Number levelId = null;
	
	@Transient
	private List<Controller> controllers;
	
	@Transient
	private List<LogType> types;
	
	public Operator()
	{
		// Both constructors create the destination list.
		_destinations = new ArrayList<Number>();
	}
	
	public Operator(Number id, String userName, String description, String email, String pwd, String cpf)
	{
		this();
		operatorId = id;
		this.userName = userName;
		this.description = description;
		this.email = email;
		this.password = pwd;
		this.cpf = cpf;	
	}
	/**
	 * @return the operatorId
	 */
	public Number getOperatorId() {
		return operatorId;
	}
	/**
	 * @param operatorId the operatorId to set
	 */
	public void setOperatorId(Number operatorId) {
		this.operatorId = operatorId;
	}
	/**
	 * @return the cpf
	 */
	public String getCpf() {
		return cpf;
	}
	/**
	 * @param cpf the cpf to set
	 */
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}	
	
	public boolean equals(Object obj)
	{
		// Compares ids through longValue, so an operator whose id is the Integer 5 equals one
		// whose id is the Long 5. User name, email and every other field are ignored.
		if (obj instanceof Operator && ((Operator)obj).getOperatorId().longValue() == this.getOperatorId().longValue())
			return true;
		return false;
	}

	@Override
	public String getPayload() {
		// Appends the user name to the id's string form with no separator, so id 7 with user name
		// op yields 7op. A null user name appends the text null.
		String ret = this.getOperatorId().toString();
		ret += this.getUserName();	
		return ret;
	}

	@Override
	public ArrayList<Number> getDestinations() {
		// Returns the live list, not a copy, so callers that add destinations change this
		// operator's state.
		return _destinations;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public Number getLevelId() {
		return levelId;
	}

	public void setLevelId(Number levelId) {
		this.levelId = levelId;
	}
	
	public List<Function> getFunctions() {
		return functions;
	}
	public void setFunctions(List<Function> functions) {
		this.functions = functions;
	}
	public void setControllers(List<Controller> controllers)
	{
		this.controllers = controllers;
	}
	public List<Controller> getControllers()
	{
		return controllers;
	}
	
	public void setTypes(List<LogType> types)
	{
		this.types = types;
	}
	public List<LogType> getTypes()
	{
		return types;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Builds a fresh operator through the full constructor rather than super.clone, then
		// copies level and name. The copy's function, controller and type lists are left null, and
		// it gets its own empty destination list.
		Operator op = new Operator(this.operatorId, this.userName, this.description, this.email, this.password, this.cpf);	
		op.setLevelId(this.levelId);
		op.setName(this.name);
		return op;
	}
	
	public String toString() {
		// Returns the display name, which is null until setName is called.
		return getName();
	}
}
