/*
 * Maps a row of the groups table: a sequence-generated group_id, a name, a description and a
 * parent_id that refers to another group. It also holds a transient parentName for display and a
 * canDel flag that is true by default. Identity follows the id, since equals and hashCode both
 * derive from groupId, and clone gives a shallow copy.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import com.brivonix.gigautil.util.Log;

/**
 * The persistent class for the "groups" database table.
 * 
 */
@Entity
@Table(name = "groups")
public class Group implements Serializable, Cloneable {
	
	private static final long serialVersionUID = -4219476113167359792L;
	
	//Class properties
	@Id
	@SequenceGenerator(name = "GROUPS_SEQ")
	@Column(name="group_id")
	private Number groupId;
	private String description;
	private String name;
	@Column(name="parent_id")
	private Number parentId;

	@Transient
	private String parentName;
	@Transient
	private boolean canDel = true;
	
	//Constructors
	//=============================================================================
	//
	  public Group(){}
	  /**
	   * Leaves groupId null, so for equals the group counts as unsaved until an id is set.
	   */
	  public Group(String description, String name, Number parentId, String parentName) {
		  this.description = description;
		  this.name        = name;
		  this.parentId    = parentId;
		  this.parentName  = parentName;
	  } //()
	  
	//Setters / Getters
	//=============================================================================
	//
	public Number getGroupId() {
		return groupId;
	} // ()
	public void setGroupId(Number group_id) {
		this.groupId = group_id;
	} // ()
		
	public String getDescription() {
		return description;
	} // ()
	public void setDescription(String description) {
		this.description = description;
	} //()
		
	public String getName() {
		return name;
	} // ()
	public void setName(String name) {
		this.name = name;
	} //()
		
	public Number getParentId() {
		return parentId;
	} // ()
	public void setParentId(Number parentId) {
		this.parentId = parentId;
	} // ()
		
	public String getParentName() {
		return parentName;
	} // ()
	public void setParentName(String parentName) {
		this.parentName = parentName;
	} // ()
	
	/**
	 * Returns only the name, which may be null.
	 */
	public String toString(){
		return name;       
	 }       
	 
	 /**
	  * Two groups with null ids are equal, and a null id never equals a set one. Otherwise the ids
	  * compare as longs, so an Integer 7 and a Long 7 are equal.
	  */
	 public boolean equals(Object object){
		   if(object != null && object instanceof Group){
			   if((getGroupId() == null && ((Group)object).getGroupId() != null ) || (getGroupId() != null && ((Group)object).getGroupId() == null ))
				   return false;
			   if((getGroupId() == null && ((Group)object).getGroupId() == null ) || ((Group)object).getGroupId().longValue() == getGroupId().longValue())
				   return true;
		   }
		   return false;
	  } //()
	 
	 /**
	  * Returns 0 for a null id, matching equals, where all groups without an id are equal.
	  * Otherwise it hashes the long value, so numerically equal ids of different Number types hash
	  * alike.
	  */
	 public int hashCode(){
		   if(getGroupId() == null)
			   return 0;
		   return Long.hashCode(getGroupId().longValue());
	  } //()

	 public boolean canDel() {
		 return canDel;
	 }
	 public void setCanDel( boolean canDel ) {
		  this.canDel = canDel;
	 }
	
	 /**
	  * Object.clone makes a shallow field copy, so the clone shares the same Number and String
	  * instances. Because Group implements Cloneable, the catch branch is not reached in practice.
	  */
	 public Group clone() {
		 try {
		     Group c = new Group();
		     c = (Group) super.clone();
		     
		     return c;
		 } catch (CloneNotSupportedException e) {
			 Log.LOGGER.error( "Exception: " + e.getMessage(), e );
			 return null;
		 }
	 }
	 
} //Class
