/*
 * Maps a groups_rules row linking a rule to a group, identified only by its embedded composite key
 * of group_id and rule_id. The key is created with the entity and the two-argument constructor
 * fills it. The key's equals and hashCode cover both ids.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The persistent class for the "groups_rules" database table.
 * 
 */
@Entity
@Table(name = "groups_rules")
public class GroupsRules implements Serializable {
	
	private static final long serialVersionUID = -4637389726754082964L;

	@EmbeddedId
	private PK pk = new PK();

	public GroupsRules () {
	} //()
	
	/**
	 * Takes the rule id first and the group id second, the reverse of the field order declared in
	 * the key.
	 */
	public GroupsRules (Number ruleId, Number groupId) {
		this.pk.setGroupId(groupId);
		this.pk.setRuleId(ruleId);
	} //()
	
	//Keys
	@Embeddable
	  public class PK implements Serializable {
		
		private static final long serialVersionUID = -1854830204093745640L;
		
		@Column(name="group_id")
		private Number groupId = null;

		@Column(name="rule_id")
		private Number ruleId = null;
		
		public PK() {
			
		}

		public Number getGroupId() {
			return this.groupId;
		}
		public void setGroupId(Number groupId) {
			this.groupId = groupId;
		}
		public Number getRuleId() {
			return this.ruleId;
		}
		public void setRuleId(Number ruleId) {
			this.ruleId = ruleId;
		}

		/**
		 * Matches on ruleId, then groupId, with Number.equals, so types and values must both
		 * agree. Both ids of this key must be non-null.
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
			if (!this.groupId.equals(castOther.groupId)) {
				return false;
			}
			return true;
		}

		/**
		 * Folds ruleId then groupId, the same field order equals uses, so rule 1 and group 1 give
		 * (17*31+1)*31+1 = 16369.
		 */
		public int hashCode() {
			final int prime = 31;
			int hash = 17;
			hash = hash * prime + this.ruleId.hashCode();
			hash = hash * prime + this.groupId.hashCode();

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
