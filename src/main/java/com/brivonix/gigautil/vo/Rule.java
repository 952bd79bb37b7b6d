/*
 * Represents a rule as a JPA entity on the rules table. The id, expression id, start and end
 * timestamps, name, way number and three enable flags are columns. The lists of users, groups,
 * vehicles, doors, log types and severities, plus the remove flag, are transient and live only in
 * memory. Each list getter creates an empty list on first access, so callers can add to it without
 * a null check. clone gives a shallow copy.
 */
package com.brivonix.gigautil.vo;

import com.brivonix.gigautil.enumerator.LogSeverityEnum;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="rules")
public class Rule implements Serializable, Cloneable {

	private static final long serialVersionUID = 2699399766689303343L;
		
	@Id
	@SequenceGenerator(name = "RULES_SEQ")
	@Column(name = "rule_id")
	private Number ruleId = null;
	
	@Column(name="expression_id")
	private Number expressionId=null; 

	@Column(name="date_start")
	private Timestamp dateStart=null;
	
	@Column(name="date_end")
	private Timestamp dateEnd=null; 
		
	@Column(name="name")
	private String name=null;
	
	@Column(name="way")
	private Number way=null; 
	
	@Column(name="email_enabled")
	private Boolean emailEnabled=null;
	
	@Column(name="sigma_enabled")
	private Boolean sigmaEnabled=null;
	
	@Column(name="rule_enabled")
	private Boolean ruleEnabled=null;	
	
	/**
	 * Null until first read, when the getter replaces it with a new empty list. The other five
	 * lists behave the same way.
	 */
	@Transient
	private List<User> _users = null;
	
	@Transient
	private List<Group> _groups = null;
	
	@Transient
	private List<Vehicle> _vehicles = null;
	
	@Transient
	private List<Doors> _doors = null;
	
	@Transient
	private List<LogType> _logTypes = null;	
	
	@Transient
	private List<LogSeverityEnum> _severities = null;	
	
	/**
	 * In-memory marker only; it is not persisted and defaults to false.
	 */
	@Transient
	private boolean remove = false;

	public Rule() {}
	
	/**
	 * Sets the column fields only; the transient lists stay null until their getters are called.
	 */
	public Rule(Number ruleId, Number expressionId, Timestamp dateStart, Timestamp dateEnd, String name, Number way, Boolean emailEnabled, Boolean sigmaEnabled, Boolean ruleEnabled) {
		this.ruleId = ruleId;
		this.expressionId = expressionId;
		this.dateStart = dateStart;
		this.dateEnd = dateEnd;
		this.name = name;
		this.way = way;
		this.emailEnabled = emailEnabled;
		this.sigmaEnabled = sigmaEnabled;
		this.ruleEnabled = ruleEnabled;
	}
	
	public void setRuleId(Number ruleId) {
		this.ruleId = ruleId;
	}

	public Number getRuleId() {
		return ruleId;
	}

	public Number getExpressionId() {
		return expressionId;
	}

	public void setExpressionId(Number expressionId) {
		this.expressionId = expressionId;
	}

	public Timestamp getDateStart() {
		return dateStart;
	}

	public void setDateStart(Timestamp dateStart) {
		this.dateStart = dateStart;
	}

	public Timestamp getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(Timestamp dateEnd) {
		this.dateEnd = dateEnd;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Number getWay() {
		return way;
	}

	public void setWay(Number way) {
		this.way = way;
	}

	public Boolean getEmailEnabled() {
		return emailEnabled;
	}

	public void setEmailEnabled(Boolean emailEnabled) {
		this.emailEnabled = emailEnabled;
	}

	public Boolean getSigmaEnabled() {
		return sigmaEnabled;
	}

	public void setSigmaEnabled(Boolean sigmaEnabled) {
		this.sigmaEnabled = sigmaEnabled;
	}

	public Boolean getRuleEnabled() {
		return ruleEnabled;
	}

	public void setRuleEnabled(Boolean ruleEnabled) {
		this.ruleEnabled = ruleEnabled;
	}	
	
	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone copies each field as is, so the copy shares the same list objects and
		// Timestamp instances with this rule. Changing a list through either rule affects both.
		// Rule implements Cloneable, so this call does not throw.
		return super.clone();		
	}
	
	public List<User> getUsers() {
		// Later calls return the same list, so adding to the result updates this rule.
		if (_users == null)
		{
			_users = new ArrayList<User>();
		}	
		return _users;
	}

	public void setUsers(List<User> Users) {
		// Passing null here lasts only until the next getUsers call, which installs a fresh empty
		// list.
		this._users = Users;
	}
	
	public List<Group> getGroups() {
		if (_groups == null)
		{
			_groups = new ArrayList<Group>();
		}		
		return _groups;
	}

	public void setGroups(List<Group> Groups) {
		this._groups = Groups;
	}	
	
	public List<Vehicle> getVehicles() {
		if (_vehicles == null)
		{
			_vehicles = new ArrayList<Vehicle>();
		}	
		return _vehicles;
	}

	public void setVehicles(List<Vehicle> Vehicles) {
		this._vehicles = Vehicles;
	}
	
	public List<Doors> getDoors() {
		if (_doors == null)
		{
			_doors = new ArrayList<Doors>();
		}		
		return _doors;
	}

	public void setDoors(List<Doors> Doors) {
		this._doors = Doors;
	}	
	
	public List<LogType> getLogTypes() {
		if (_logTypes == null)
		{
			_logTypes = new ArrayList<LogType>();
		}		
		return _logTypes;
	}

	public void setLogTypes(List<LogType> LogTypes) {
		this._logTypes = LogTypes;
	}
	
	public List<LogSeverityEnum> getSeverities() {
		if (_severities == null)
		{
			_severities = new ArrayList<LogSeverityEnum>();
		}		
		return _severities;
	}

	public void setSeverities(List<LogSeverityEnum> Severity) {
		this._severities = Severity;
	}	
	
	public boolean isRemove() {
		return remove;
	}

	public void setRemove(boolean remove) {
		this.remove = remove;
	}	
}
