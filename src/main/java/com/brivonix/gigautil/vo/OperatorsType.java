/*
 * Maps one row of operators_types, pairing an operator id with a log type id as an embedded
 * composite key. The LogType object alongside it is transient and is not stored with the row. The
 * key starts out as an empty PK, so callers fill it through getPk and its setters.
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
@Table(name="operators_types")
public class OperatorsType implements Serializable
{

	private static final long serialVersionUID = 1480681129013821063L;
	
	@EmbeddedId
    private PK pk = new PK();
    
    /**
     * Kept only in memory; the log type object has no column of its own.
     */
    @Transient
    private LogType type; 
    
    @Embeddable
    public class PK implements Serializable
    {
		private static final long serialVersionUID = 1L;

		@Column(name="operator_id")
        private Integer operatorId;
        
        @Column(name="type_id")
        private Integer typeId;
        
        public PK(){}
        
        public Integer getOperatorId()
        {
            return operatorId;
        }
        
        public void setOperatorId(Integer operatorId)
        {
            this.operatorId = operatorId;
        }
        
        public Integer getTypeId()
        {
            return typeId;
        }
        
        public void setTypeId(Integer typeId)
        {
            this.typeId = typeId;
        }
        
        @Override
        public boolean equals(Object other)
        {
            if(this == other)
            {
                return true;
            }
            if(!(other instanceof PK))
            {
                return false;
            }
            PK castOther = (PK) other;
            
            // Matching needs both ids, so a key that agrees on operator id but not on type id is a
            // different key.
            if(this.operatorId.equals(castOther.operatorId) && this.typeId.equals(castOther.typeId))
            {
                return true;
            }
            
            return false;
        }
        
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int hash = 17;
            
            // Hash starts at 17 with multiplier 31, in the same field order that equals checks.
            // Operator 1 and type 4 give 17*31+1 = 528, then 528*31+4 = 16372.
            hash = hash * prime + this.operatorId.hashCode();
            hash = hash * prime + this.typeId.hashCode();            
            
            return hash;
        }
    }
    
    public PK getPk()
    {
        return pk;
    }
    
    public void setPk(PK pk)
    {
        this.pk = pk;
    }
    
    public void setType(LogType type)
    {
        this.type = type;
    }
    
    public LogType getType()
    {
        return this.type;
    }
}
