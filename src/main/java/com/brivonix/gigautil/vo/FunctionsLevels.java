/*
 * Maps the functions_levels table, the same one FunctionsLevel maps, with Number-typed composite
 * keys and two transient references to the related Level and Function objects. Both constructors
 * create the key up front, so getPk returns null only after setPk is given null. The transient
 * references are not loaded by this class; callers attach them with setLevel and setFunction.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The persistent class for the "functions_levels" database table.
 * 
 */
@Entity
@Table(name = "functions_levels")
public class FunctionsLevels implements Serializable {
	
	private static final long serialVersionUID = 5561223881487654397L;

	//keys
	@EmbeddedId
	private PK pk;
	
	//Constructors
	//===================================================================
	//
	public FunctionsLevels() {
		// Creates an empty key so callers can set its ids directly through getPk().
		pk = new PK();
	}
	
	public FunctionsLevels(Number functionId, Number levelId) {
		pk = new PK();
		pk.setFunctionId(functionId);
		pk.setLevelId(levelId);
	}
	
	//non persistent objects
	@Transient
	private Level level = null;
	@Transient
	private Function function = null;

	//Keys
	@Embeddable
	public class PK implements Serializable {
		
		private static final long serialVersionUID = 5191220277123465261L;

		@Column(name = "function_id")
		private Number functionId;
		
		@Column(name="level_id")
		private Number levelId;
		
		public PK() {
		
		}
		
		public Number getFunctionId() {
			return functionId;
		} // ()
		
		public void setFunctionId(Number functionId) {
			this.functionId = functionId;
		} // ()
		
		public Number getLevelId() {
			return levelId;
		} // ()
		
		public void setLevelId(Number levelId) {
			this.levelId = levelId;
		} // ()
		
		/**
		 * Compares the ids with Number.equals, so the runtime types must match as well as the
		 * values: a Long 2 never equals an Integer 2. Both ids of this key must be non-null.
		 */
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof PK)) {
				return false;
			}
			PK castOther = (PK) other;
			
			if (!this.functionId.equals(castOther.functionId)) {
				return false;
			}
			if (!this.levelId.equals(castOther.levelId)) {
				return false;
			}
			
			return true;
		} // ()
		
		/**
		 * Requires both ids to be non-null. It agrees with equals because equal Numbers of the
		 * same type hash alike.
		 */
		public int hashCode() {
			final int prime = 31;
			int hash = 17;
			hash = (hash * prime) + this.functionId.hashCode();
			hash = (hash * prime) + this.levelId.hashCode();
			
			return hash;
		} // ()
		
	} //public class ()
	
	//Setters / Getters
	//===================================================================
	//
	public PK getPk() {
		return pk;
	} // ()
	
	public void setPk(PK pk) {
		this.pk = pk;
	} // ()

	public Function getFunction() {
		return function;
	} // ()
	public void setFunction(Function function) {
		this.function = function;
	} // ()

	public Level getLevel() {
		return level;
	} // ()
	public void setLevel(Level level) {
		this.level = level;
	} // ()

}
