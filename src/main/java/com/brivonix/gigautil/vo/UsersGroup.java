/*
 * Maps a users_groups row through JPA whose whole identity is the embedded PK of user_id and
 * group_id, linking one user to one group. The key is created with the entity, and the
 * two-argument constructor fills it.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Classe com dados da tabela <code>USERS_GROUPS</code><br>
 */
@Entity
@Table(name="users_groups")
public class UsersGroup implements Serializable {

	private static final long serialVersionUID = -950965676682029009L;

	 @EmbeddedId
     private PK  pk = new PK();
	 
	 public UsersGroup(){
	 }
	 
	 public UsersGroup(Number userId, Number groupId){
		 pk.setGroupId(groupId);
		 pk.setUserId(userId);
	 }
	 
	@Embeddable
	public class PK implements Serializable{
		
		private static final long serialVersionUID = 1L;
		@Column(name="user_id")
		private Number userId;
		@Column(name="group_id")
		private Number groupId;
		
		public Number getUserId() {
			return userId;
		}
		public void setUserId(Number userId) {
			this.userId = userId;
		}
		public Number getGroupId() {
			return groupId;
		}
		public void setGroupId(Number groupId) {
			this.groupId = groupId;
		}
		
		public boolean equals(Object other) {
	        if (this == other) {
	            return true;
	        }
	        if (!(other instanceof PK)) {
	        	return false;
	        }
	        PK castOther = (PK)other;
	        // Objects.equals treats two null ids as equal, so keys compare by value even when
	        // partly unset.
	        if ( (Objects.equals(this.userId, castOther.userId))
		        &&(Objects.equals(this.groupId, castOther.groupId))){
		        return true;
	        }
	        else{
	        	return false;
	        }
	    }

	    public int hashCode() {
	        int prime = 31;
	        int hash = 17;

	        // Objects.hashCode gives 0 for null. With Integer ids, userId 2 and groupId 3 give
	        // (17*31+2)*31+3 = 16402.
	        hash = hash * prime + Objects.hashCode(this.userId);
	        
	        hash = hash * prime + Objects.hashCode(this.groupId);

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
