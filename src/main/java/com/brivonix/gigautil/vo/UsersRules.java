/*
 * Maps a users_rules row through JPA whose identity is the embedded PK pairing user_id with
 * rule_id. The two-argument constructor takes ruleId first, the reverse of the key's field order,
 * and fills the key created with the entity.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Classe com dados da tabela <code>USERS_RULES</code><br>
 */
@Entity
@Table(name="users_rules")
public class UsersRules implements Serializable {

	private static final long serialVersionUID = -2951247804303007339L;
	
	 @EmbeddedId
     private PK  pk = new PK();
	 
	 public UsersRules(){
	 }
	 
	 public UsersRules(Number ruleId, Number userId){
		 pk.setRuleId( ruleId );
		 pk.setUserId( userId );
	 }
	 
	 @Embeddable
		public class PK implements Serializable{

			private static final long serialVersionUID = -1854830204093745640L;
	
			@Column(name="user_id")
			private Number userId = null;
			
			@Column(name="rule_id")
			private Number ruleId = null;

			
			public Number getUserId() {
				return userId;
			}

			public void setUserId(Number userId) {
				this.userId = userId;
			}

			public Number getRuleId() {
				return ruleId;
			}

			public void setRuleId(Number ruleId) {
				this.ruleId = ruleId;
			}
			
			public boolean equals(Object other) {
		        if (this == other) {
		            return true;
		        }
		        if (!(other instanceof PK)) {
		        	return false;
		        }
		        PK castOther = (PK)other;
		        // Both ids are dereferenced directly, so they must be non-null before equals or
		        // hashCode is called. Ids of different Number types, such as Integer 1 and Long 1,
		        // are not equal.
		        if ( (this.ruleId.equals(castOther.ruleId))
			        &&(this.userId.equals(castOther.userId))){
			        return true;
		        }
		        else{
		        	return false;
		        }
		    }

		    public int hashCode() {
		        int prime = 31;
		        int hash = 17;

		        // ruleId is hashed first. With Integer ids, ruleId 1 and userId 2 give
		        // (17*31+1)*31+2 = 16370.
		        hash = hash * prime + this.ruleId.hashCode();
		        
		        hash = hash * prime + this.userId.hashCode();

		        return hash;
		    }

		}
	
	public PK getPk() {
		return pk;
	}

	public void setPk(PK pk) {
		this.pk = pk;
	}

}
