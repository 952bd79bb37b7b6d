/*
 * Maps a row of the fingerprints table: a sequence-generated id, an address, a panic flag, the
 * template bytes and the owning user_id. Two transient flags, remove and new, are kept only in
 * memory and start false. toString prints just the address and panic values.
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
 * The persistent class for the "fingerprints" database table.
 * 
 */
@Entity
@Table(name="fingerprints")
public class Fingerprint implements Serializable {

	private static final long serialVersionUID = -5754877100322816113L;

	@Id
	@SequenceGenerator(name="FINGERPRINTS_SEQ")
	@Column(name="fingerprint_id")
	private Number fingerprintId;

	private Number address;
	private Boolean panic;
	/**
	 * Stored and returned by reference; no copy is made on set or get.
	 */
	private byte[] template;

	@Column(name="user_id")
	private Number userId;
	

	/**
	 * Transient, so it is not stored in the table and starts false on every newly constructed
	 * instance.
	 */
	@Transient
	private boolean isRemove = false;

	@Transient
	private boolean _isNew = false;
	

	//Constructors
	//==========================================================================
	//
	public Fingerprint(Number fingerprintId, Number address, Boolean panic, byte[] template, Number userId) {
		this.fingerprintId = fingerprintId;
		this.address = address;
		this.panic = panic;
		this.template = template;
		this.userId = userId;
	} // ()

	public Fingerprint() {
		
	} // ()

	//Setters / Getters
	//===========================================================================
	//
	public Number getFingerprintId() {
		return this.fingerprintId;
	} // ()
	public void setFingerprintId(Number fingerprintId) {
		this.fingerprintId = fingerprintId;
	} // ()

	public Number getAddress() {
		return this.address;
	} // ()
	public void setAddress(Number address) {
		this.address = address;
	} // ()

	public Boolean getPanic() {
		return this.panic;
	} // ()
	public void setPanic(Boolean panic) {
		this.panic = panic;
	} // ()

	public byte[] getTemplate() {
		return this.template;
	} // ()
	public void setTemplate(byte[] template) {
		this.template = template;
	} // ()

	public Number getUserId() {
		return this.userId;
	} // ()
	public void setUserId(Number userId) {
		this.userId = userId;
	} // ()


	public boolean isRemove() {
		return isRemove;
	} // ()

	public void setRemove(boolean isRemove) {
		this.isRemove = isRemove;
	} // ()

	
	public void setNew(boolean _isNew) {
		this._isNew = _isNew;
	} // ()
	public boolean isNew() {
		return _isNew;
	} // ()


    /**
     * Prints the address and panic values under the labels shown, with blank lines around each.
     * The id, user and template bytes are left out, and a null value prints as "null".
     */
    @Override
	public String toString() {
		StringBuffer output = new StringBuffer();

		output.append("\n\n FINGER PRINT \n\n");
		output.append( "\nDedo = " ).append( address ).append( "\n" );
		output.append( "\nPanico = " ).append( panic ).append( "\n" );
		
		return output.toString();
	} // ()
} //class
