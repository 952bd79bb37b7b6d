/*
 * Maps a functions_levels row that joins a function to a level through a composite key of two
 * integer columns, function_id and level_id, held in the embedded PK. The entity has no other
 * state, and its pk stays null until setPk is called. FunctionsLevels maps the same table with
 * Number-typed keys.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The persistent class for the "functions_levels" database table.
 * 
 */
@Entity
@Table(name = "functions_levels")
public class FunctionsLevel implements Serializable {
	
	private static final long serialVersionUID = 3770270233622772541L;

	@EmbeddedId
	private PK pk;
	//Keys
	@Embeddable
	public class PK implements Serializable {
		
		private static final long serialVersionUID = 1L;
		
		@Column(name = "function_id")
		private Integer functionId;
		
		@Column(name="level_id")
		private Integer levelId;
		
		public PK() {
		
		}
		
		public Integer getFunctionId() {
			return this.functionId;
		}
		
		public void setFunctionId(Integer functionId) {
			this.functionId = functionId;
		}
		
		public Integer getLevelId() {
			return this.levelId;
		}
		
		public void setLevelId(Integer levelId) {
			this.levelId = levelId;
		}
		
		/**
		 * Equal only when functionId and levelId both match. A key with either field null throws
		 * NullPointerException here.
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
		}
		
		/**
		 * Combines functionId then levelId as (17*31 + functionId)*31 + levelId, so function 1 and
		 * level 2 give 16370.
		 */
		public int hashCode() {
			final int prime = 31;
			int hash = 17;
			hash = (hash * prime) + this.functionId.hashCode();
			hash = (hash * prime) + this.levelId.hashCode();
			
			return hash;
		}
	}
	
	public PK getPk() {
		return this.pk;
	}
	
	public void setPk(PK pk) {
		this.pk = pk;
	}
}
