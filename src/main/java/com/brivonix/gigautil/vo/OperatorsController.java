/*
 * Maps one row of the operators_controllers table, which pairs a controller id with an operator
 * id. The pair forms the embedded composite key held in PK, which starts as an empty key so its
 * setters can be called right away. The Controller object beside it is transient and only carried
 * in memory.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="operators_controllers")
public class OperatorsController implements Serializable
{
	
	private static final long serialVersionUID = -3243920216500567651L;
	
	@EmbeddedId
	private PK pk = new PK();
	
	@Transient
	private Controller controller;
	
	@Embeddable
	public class PK implements Serializable {
		private static final long serialVersionUID = 1L;
		
		@Column(name="controller_id")
		private Integer controllerId;
				
		@Column(name="operator_id")
		private Integer operatorId;
		
		public PK(){}
		
		public Integer getControllerId() {
			return controllerId;
		}
		
		public void setControllerId(Integer controllerId) {
			this.controllerId = controllerId;
		}
		
		public Integer getOperatorId() {
			return operatorId;
		}
		
		public void setOperatorId(Integer operatorId) {
			this.operatorId = operatorId;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
			{
				return true;
			}
			if (!(other instanceof PK))
			{
				return false;
			}
			PK castOther = (PK) other;

			if (this.controllerId.equals(castOther.controllerId)  && this.operatorId.equals(castOther.operatorId))
			{
				return true;
			}			
			return false;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int hash = 17;

			// Folds the two ids into the hash in a fixed order, starting from 17. Controller 2 and
			// operator 5 give 17*31+2 = 529, then 529*31+5 = 16404. Keys that match under equals
			// have equal ids, so they hash alike.
			hash = hash * prime + this.controllerId.hashCode();
			hash = hash * prime + this.operatorId.hashCode();			
			
			return hash;
		}
	}
	
	public PK getPk() {
		return pk;
	}

	public void setPk(PK pk) {
		this.pk = pk;
	}
	
	public void setController(Controller controller) {
	    this.controller = controller;
	}
	
	public Controller getController() {
	    return this.controller;
	}
}
