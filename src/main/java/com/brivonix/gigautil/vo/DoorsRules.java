/*
 * Maps a doors_rules row linking a rule to a door, with no columns beyond the embedded composite
 * key. The key is created with the entity, so the two-argument constructor fills it directly, and
 * setPk can replace it.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The persistent class for the "doors_rules" database table.
 * 
 */
@Entity
@Table(name = "doors_rules")
public class DoorsRules implements Serializable {

	/**
	 * Created eagerly so the constructor and callers can set ids without a null check. A key left
	 * at its default has both ids null.
	 */
	@EmbeddedId
	private PK pk = new PK();

	public DoorsRules () {
	
	}
	
	public DoorsRules (Number ruleId, Number doorId) {
		this.pk.setDoorId(doorId);
		this.pk.setRuleId(ruleId);
	}
	
	//Keys
	@Embeddable
	  public class PK implements Serializable {
		
		private static final long serialVersionUID = -1854830204093745640L;
		
		@Column(name="door_id")
		private Number doorId = null;

		@Column(name="rule_id")
		private Number ruleId = null;
		
		public PK() {
			
		}

		public Number getDoorId() {
			return this.doorId;
		}
		public void setDoorId(Number doorId) {
			this.doorId = doorId;
		}
		public Number getRuleId() {
			return this.ruleId;
		}
		public void setRuleId(Number ruleId) {
			this.ruleId = ruleId;
		}

		/**
		 * Compares ruleId first, then doorId, using Number.equals, so both sides must use the same
		 * Number subclass: a Long 5 and an Integer 5 are not equal. Both fields of this key must
		 * be non-null.
		 */
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof PK)) {
				return false;
			}
			PK castOther = (PK) other;

			if (!this.ruleId.equals(castOther.ruleId)) {
				return false;
			}
			if (!this.doorId.equals(castOther.doorId)) {
				return false;
			}
			return true;
		}

		/**
		 * Uses the same 17/31 fold over ruleId then doorId, and needs non-null fields here too.
		 */
		public int hashCode() {
			final int prime = 31;
			int hash = 17;
			hash = hash * prime + this.ruleId.hashCode();
			hash = hash * prime + this.doorId.hashCode();

			return hash;
		}

	} // ()
	
	public PK getPk() {
		return this.pk;
	}
	public void setPk(PK pk) {
		this.pk = pk;
	} 
}
