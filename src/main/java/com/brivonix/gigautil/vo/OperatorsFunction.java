/*
 * Maps one row of operators_functions, linking an operator id to a function id through an embedded
 * two-column key. The related Function object is transient and is only set and read in memory.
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
@Table(name="operators_functions")
public class OperatorsFunction implements Serializable {
	private static final long serialVersionUID = -7343525598851529412L;
	/**
	 * Created eagerly, so getPk().setOperatorId(...) works on a new instance without first
	 * building a key.
	 */
	@EmbeddedId
	private PK pk = new PK();
	
	@Transient
	private Function function;
	
	@Embeddable
	public class PK implements Serializable {		
		private static final long serialVersionUID = 1L;
		@Column(name="operator_id")
		private Integer operatorId;
		
		@Column(name="function_id")
		private Integer functionId;		
		
		public PK(){}
		
		public Integer getOperatorId() {
			return operatorId;
		}
		
		public void setOperatorId(Integer operatorId) {
			this.operatorId = operatorId;
		}
		
		public Integer getFunctionId() {
			return functionId;
		}
		
		public void setFunctionId(Integer functionId) {
			this.functionId = functionId;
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

			if (this.operatorId.equals(castOther.operatorId)  && this.functionId.equals(castOther.functionId))
			{
				return true;
			}

			return false;			
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int hash = 17;

			// Operator id is folded in before function id, so order matters. Operator 5 with
			// function 2 gives 17*31+5 = 532, then 532*31+2 = 16494. Swapping the two ids gives
			// 16404 instead.
			hash = hash * prime + this.operatorId.hashCode();
			hash = hash * prime + this.functionId.hashCode();			
			
			return hash;
		}
	}
	
	public PK getPk() {
		return pk;
	}

	public void setPk(PK pk) {
		this.pk = pk;
	}
	
	public void setFunction(Function function) {
	    this.function = function;
	}
	
	public Function getFunction() {
	    return this.function;
	}
}
