/*
 * Maps a row of the doors table, identified by a sequence-generated door_id and holding an
 * address, a name and the owning controller_id. Beside the columns it keeps three transient fields
 * for in-memory use. Equality uses the id when both sides have one and falls back to the address
 * otherwise, which is why hashCode is constant. compareTo orders doors by address, with null
 * addresses first.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The persistent class for the doors database table.
 * 
 */
@Entity
@Table(name="doors")
public class Doors extends Object implements Serializable,Comparable {

	//Non Class Elements
	//==========================================================
	//
	private static final long serialVersionUID = -8802059727567698442L;
	
	//Class Properties
	//===========================================================  
	//
	@Id
	@SequenceGenerator(name="DOORS_SEQ")
	@Column(name="door_id")
	private Number doorId;

	/**
	 * Used by compareTo for ordering, and by equals as the fallback key when either door has no
	 * id.
	 */
	private Number address;

	private String name;

	@Column(name="controller_id")
	private Number controllerId;
	

	//Constructors
	//=========================================================================
	//
	
	public Doors(Number doorId, Number address, String name, Number controllerId) {
		this.doorId = doorId;
		this.address = address;
		this.name = name;
		this.controllerId = controllerId;
	} // ()
	
	/**
	 * Transient, so this flag is neither read from nor written to the table, and it starts false
	 * on every new instance.
	 */
	@Transient
	private boolean _remove = false;

	@Transient
	private int indexParent = 0;

	@Transient
	private boolean checked = false;

	public Doors() {
	} // ()

	//Setters / Getters
	//===========================================================================
	//
	public Number getDoorId() {
		return this.doorId;
	} // ()
	public void setDoorId(Number doorId) {
		this.doorId = doorId;
	} // ()

	public Number getAddress() {
		return this.address;
	} // ()
	public void setAddress(Number address) {
		this.address = address;
	} // ()

	public String getName() {
		return this.name;
	} // ()
	public void setName(String name) {
		this.name = name;
	} // ()

	public Number getControllerId() {
		return this.controllerId;
	} // ()
	public void setControllerId(Number controllerId) {
		this.controllerId = controllerId;
	} // ()

	public boolean isRemove() {
		return _remove;
	} // ()
	public void setRemove(boolean _remove) {
		this._remove = _remove;
	} // ()

	/**
	 * When both ids are set, doors are equal only if their ids match as longs, even when addresses
	 * differ. If either id is null, the addresses decide, so both addresses must then be non-null.
	 * For example, an unsaved door at address 4 equals a saved door at address 4.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof Doors) {
			if (((Doors) object).getDoorId() != null && getDoorId() != null) {
				if (((Doors) object).getDoorId().longValue() == getDoorId().longValue())
					return true;
			} else if (((Doors) object).getAddress().longValue() == getAddress().longValue()) {
				return true;
			}
		}
		return false;
	} // ()

	/**
	 * equals may match on the id or on the address, so no field alone keeps equal doors in the
	 * same bucket; a constant value does.
	 */
	@Override
	public int hashCode() {
		return 0;
	} // ()

	public int getIndexParent() {
		return indexParent;
	} // ()
	public void setIndexParent(int indexParent) {
		this.indexParent = indexParent;
	} // ()

	public boolean isChecked() {
		return checked;
	} // ()
	public void setChecked(boolean checked) {
		this.checked = checked;
	} // ()

	/**
	 * Returns 1 for a null or non-Doors argument, and a null address sorts before a set one.
	 * Otherwise addresses compare as longs, so a door at address 3 against one at address 7
	 * returns -1.
	 */
	public int compareTo(Object object) {
		if (object == null || !(object instanceof Doors))
			return 1;
		if (getAddress() == null && ((Doors)object).getAddress() != null)
			return -1;
		if (getAddress() != null && ((Doors)object).getAddress() == null)
			return 1;
		if (getAddress() == null && ((Doors)object).getAddress() == null)
			return 0;
		if (((Doors)object).getAddress().longValue() == getAddress().longValue())
			return 0;
		return (((Doors)object).getAddress().longValue() > getAddress().longValue() ? -1 : 1);
	} // ()


}
