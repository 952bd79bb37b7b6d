/*
 * Maps a vehicles_rules row through JPA whose identity is the embedded PK of vehicle_id and
 * rule_id. The constructor takes ruleId before vehicleId and writes both into the key created with
 * the entity.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Classe com dados da tabela <code>VEHICLES_RULES</code><br>
 */
@Entity
@Table(name="vehicles_rules")
public class VehiclesRules implements Serializable {

	private static final long serialVersionUID = -3171695126984663644L;
	
	 @EmbeddedId
     private PK  pk = new PK();
	 
	 public VehiclesRules(){
	 }
	 
	 public VehiclesRules(Number ruleId, Number vehicleId){
		 this.pk.setRuleId( ruleId );
		 this.pk.setVehicleId( vehicleId );
	 }
	 
	 @Embeddable
		public class PK implements Serializable{

			private static final long serialVersionUID = -1854830204093745640L;
	
			@Column(name="vehicle_id")
			private Number vehicleId = null;
			
			@Column(name="rule_id")
			private Number ruleId = null;

			
			public Number getVehicleId() {
				return vehicleId;
			}

			public void setVehicleId(Number vehicleId) {
				this.vehicleId = vehicleId;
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
		        // Each id is dereferenced directly, so both must be non-null first. Equality also
		        // needs matching Number types, so Integer 3 and Long 3 differ.
		        if ( (this.ruleId.equals(castOther.ruleId))
			        &&(this.vehicleId.equals(castOther.vehicleId))){
			        return true;
		        }
		        else{
		        	return false;
		        }
		    }

		    public int hashCode() {
		        int prime = 31;
		        int hash = 17;

		        // ruleId is hashed before vehicleId. With Integer ids, ruleId 1 and vehicleId 2
		        // give (17*31+1)*31+2 = 16370, the same value a users_rules key with those ids
		        // gets.
		        hash = hash * prime + this.ruleId.hashCode();
		        
		        hash = hash * prime + this.vehicleId.hashCode();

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
