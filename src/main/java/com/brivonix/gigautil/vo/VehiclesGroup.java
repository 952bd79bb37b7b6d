/*
 * Maps a vehicles_groups row through JPA whose identity is the embedded PK of vehicle_id and
 * group_id, linking one vehicle to one group. The constructor takes the vehicle id first and fills
 * the key created with the entity.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Classe com dados da tabela <code>VEHICLES_GROUPS</code><br>
 */
@Entity
@Table(name="vehicles_groups")
public class VehiclesGroup implements Serializable {

	private static final long serialVersionUID = 4644546254351937713L;

	 @EmbeddedId
     private PK pk = new PK();
	 
	 public VehiclesGroup(){
	 }
	 
	 public VehiclesGroup(Number VehicleId, Number groupId){
		 this.pk.setGroupId(groupId);
		 this.pk.setVehicleId(VehicleId);
	 }
	 
	@Embeddable
	public class PK implements Serializable{
		
		private static final long serialVersionUID = 1L;
		@Column(name="vehicle_id")
		private Number vehicleId;
		@Column(name="group_id")
		private Number groupId;
		
		public Number getVehicleId() {
			return vehicleId;
		}
		public void setVehicleId(Number vehicleId) {
			this.vehicleId = vehicleId;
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
	        // Both ids are dereferenced directly, so both must be set before equals or hashCode
	        // runs; unlike the users_groups key, nulls are not tolerated. Ids also need matching
	        // Number types, so Integer 2 and Long 2 differ.
	        if ( (this.vehicleId.equals(castOther.vehicleId))
		        &&(this.groupId.equals(castOther.groupId))){
		        return true;
	        }
	        else{
	        	return false;
	        }
	    }

	    public int hashCode() {
	        int prime = 31;
	        int hash = 17;

	        // With Integer ids, vehicleId 4 and groupId 2 give (17*31+4)*31+2 = 16463.
	        hash = hash * prime + this.vehicleId.hashCode();
	        
	        hash = hash * prime + this.groupId.hashCode();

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
