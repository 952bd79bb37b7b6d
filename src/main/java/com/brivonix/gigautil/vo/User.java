/*
 * A persistent user record, mapped by JPA to the "users" table and written or read by XStream as a
 * "user" element. Scalar fields such as ids, documents, access modes and preview times are stored
 * as columns. The many @Transient lists (cards, photos, groups, controllers, fingerprints and so
 * on) are only carried in memory and are filled through their setters by callers. Identity is
 * split: equals and hashCode compare userId, while getId, used for Identiable, returns cpf.
 * isVisit derives its answer from type instead of reading the visit field.
 */
package com.brivonix.gigautil.vo;

import com.brivonix.gigautil.interfaces.Identiable;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.TypeUserUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table (name = "users")
@XStreamAlias ("user")
public class User implements Serializable, Cloneable, Identiable 
{

	// Fixes the Java serialization version; JPA @Transient is not the Java transient keyword, so
	// every transient list here is still included when a User is Java-serialized.
	private static final long serialVersionUID = 5557075294395965309L;

	// Primary key drawn from the USERS_SEQ sequence generator; it appears in XML as "userid" and
	// is the only field equals and hashCode look at.
	@XStreamAlias("userid")
	@Id 
	@SequenceGenerator(name="USERS_SEQ")
	@Column(name="user_id")
	private Number userId;
	
	// Stored in the hierarchie_id column but never written to or read from XML, so a User parsed
	// from XML leaves it null.
	@XStreamOmitField 
	@Column(name="hierarchie_id")
	private Number hierarchieId;
	
	// Without @Column, JPA maps this and other unannotated persistent fields to a column with the
	// field's own name.
	@XStreamAlias("cpf")	
	private String cpf;
	
	@XStreamAlias("drivers_license")	
	@Column(name="drivers_license")	
	private String driversLicense;

	@XStreamAlias("name")
	private String name;
	
	@XStreamAlias("valid_drivers_license")
	@Column(name="valid_drivers_license")	
	private Timestamp validDriversLicense;
	
	@XStreamAlias("passback")
	private Boolean	passback;
	
	@XStreamAlias("description")
	private String description;
	
	@XStreamAlias("telephone")
	private String tel;
	
	@XStreamAlias("address")
	private  String address;
	
	@XStreamAlias("registry")
	private String registry;
	
	@XStreamAlias("note")
	private String  note;
	
	@Column(name="user_number")
	@XStreamAlias("user_number")
	private Number userNumber;

	// Persisted like the other columns but omitted from XML, so it is never exposed in serialized
	// output.
	@XStreamOmitField 
	private Integer password;
	
	@Column(name="access_mode_fp")
	@XStreamAlias("access_mode_fp")
	private Number accessModeFP;

	@Column(name="access_mode_mifare")
	@XStreamAlias("access_mode_mifare")
	private Number accessModeMifare;

	@Column(name="access_mode_rfid")
	@XStreamAlias("access_mode_rfid")
	private Number accessModeRFID;
	
	@XStreamAlias("type")
	private String type;
	
	@XStreamAlias("preview_end")
	@Column(name="preview_end")	
	private Timestamp previewEnd;
	
	@Column(name="preview_start")
	@XStreamAlias("preview_start")
	private Timestamp previewStart;
	
	// Implicit collection: each Card is written directly under the user element as a "cards"
	// element, with no wrapping list element.
	@Transient	
	@XStreamImplicit(itemFieldName = "cards")
	private List<Card> cards;
	
	@Transient
	@XStreamOmitField 
	private List<UsersPhoto> photos;
	
	@Transient	
	@XStreamImplicit(itemFieldName = "remote_control")
	private List<Control> remoteControl;
	
	@Transient
	@XStreamOmitField 
	private List<Group> groups;
	
	@Transient
	@XStreamOmitField 
	private List<Group> allGroups;
	
	@Transient
	@XStreamOmitField 
	private List<Vehicle> vehicles = null;
	
	@Transient
	@XStreamOmitField 
	private List<Hierarchy> hierarchies;	
	
	@Transient
	@XStreamOmitField 
	private List<HierarchiesController> hierarchiesControllers;
	
	@Transient
	@XStreamOmitField 
	private List<Timezone> timeZonesAll = null;
	
	@Transient
	@XStreamOmitField 
	private List<Controller> controllersDoorsAll = null;
	
	@Transient
	@XStreamOmitField 
	private List<UsersController> usersControllers = null;
		
	// Only stored through its constructor and setter and read back by isUnionOtherData; nothing
	// else in this class uses it.
	@Transient
	@XStreamOmitField 
	private boolean unionOtherData = false;
	
	// XStream reads the field itself, so the "visit" element reflects what setVisit stored, not
	// the type-based result of isVisit.
	@XStreamAlias("visit")
	@Transient
	private boolean visit;
	
	@XStreamAlias("black_list")
	@Transient
	private boolean blacklist;
	
	@Transient
	private boolean responsable;
	
	// These earlier-value holders (old hierarchy id, old user number, old controller list) are
	// neither persisted nor serialized to XML and change only through their setters.
	@Transient
	@XStreamOmitField 
	private Number oldHierarchieId;

	// Set to null here, but every constructor replaces it with an empty list, so a newly built
	// User always has a non-null list.
	@XStreamImplicit(itemFieldName = "finger_prints")	
	@Transient
	private List<Fingerprint> fingerPrints = null;	
	
	@Transient
	private Number _oldUserNumber = null;
	
	@Transient
	private ArrayList<UsersController> _oldUsersControllers = null;
	
	// Starts at 0x41 and changes only through setCanInsert; this class gives the value no meaning
	// of its own.
	@Transient
	private byte _canInsert = 0x41;
		
	@Transient
	private boolean _visitCanUpdate = false;
	
	// Leaves every other list null apart from fingerPrints, so callers must check getCards,
	// getGroups and the others for null.
	public User()
	{
		this.fingerPrints = new ArrayList<Fingerprint>();
	}
	
	public User(boolean unionOtherData)
	{
		this.unionOtherData = unionOtherData;
		this.fingerPrints = new ArrayList<Fingerprint>();
	}
	
	// Fills only the scalar columns; the access modes and every transient list other than
	// fingerPrints stay null.
	public User(Number userId, Number hierarchieId, String cpf, String driversLicense, String name,
			    Timestamp validDriversLicense, Boolean passback, String description, String tel, String address,
			    String registry, String note, Number userNumber, Integer password, String type, Timestamp previewStart, Timestamp previewEnd)
	{
		this.userId = userId;
		this.hierarchieId = hierarchieId;
		this.cpf = cpf;
		this.driversLicense = driversLicense;
		this.name = name;
	    this.validDriversLicense = validDriversLicense;
	    this.passback = passback;
	    this.description = description;
	    this.tel = tel;
	    this.address = address;
	    this.registry = registry;
	    this.note = note;
	    this.userNumber = userNumber;
	    this.password = password;
	    this.type = type;
	    this.previewStart = previewStart;
	    this.previewEnd = previewEnd;
	    this.fingerPrints = new ArrayList<Fingerprint>();
	}	
	
	// Shallow copy via Object.clone: the copy shares every list, Timestamp and Number with the
	// original, so adding to a list through the clone changes the original too.
	public User clone()
	{
		try
		{
			User u = new User();
			// The object built on the line above is discarded; the result comes entirely from
			// super.clone.
			u = (User) super.clone();
			return u;
		}
		catch (CloneNotSupportedException e)
		{
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		}
		// Reached only if super.clone throws; since User implements Cloneable, Object.clone does
		// not throw here.
		return null;
	}
	
	public Number getUserId()
	{
		return userId;
	}

	public void setUserId(Number userId)
	{
		this.userId = userId;
	}

	public String getCpf()
	{
		return cpf;
	}

	public void setCpf(String cpf)
	{
		this.cpf = cpf;
	}

	public String getDriversLicense()
	{
		return driversLicense;
	}

	public void setDriversLicense(String driversLicense)
	{
		this.driversLicense = driversLicense;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Timestamp getValidDriversLicense()
	{
		return validDriversLicense;
	}

	public void setValidDriversLicense(Timestamp validDriversLicense)
	{
		this.validDriversLicense = validDriversLicense;
	}

	public Number getHierarchieId()
	{
		return hierarchieId;
	}

	public void setHierarchieId(Number hierarchieId)
	{
		this.hierarchieId = hierarchieId;
	}

	public Boolean getPassback() 
	{
		return passback;
	}

	public void setPassback(Boolean passback) 
	{
		this.passback = passback;
	}

	public String getDescription() 
	{
		return description;
	}

	public void setDescription(String description) 
	{
		this.description = description;
	}

	public String getTel()
	{
		return tel;
	}

	public void setTel(String tel)
	{
		this.tel = tel;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getRegistry() 
	{
		return registry;
	}

	public void setRegistry(String registry) 
	{
		this.registry = registry;
	}

	public String getNote() 
	{
		return note;
	}

	public void setNote(String note) 
	{
		this.note = note;
	}
	
	public List<Card> getCards()
	{
		return cards;
	}

	public void setCards(List<Card> cards)
	{
		this.cards = cards;
	}
	
	// Lazily creates and keeps an empty list, so this getter never returns null and items added to
	// the returned list stay on the User.
	public List<UsersPhoto> getPhotos()
	{
		if(this.photos == null)
			this.photos = new ArrayList<UsersPhoto>();
		
		return photos;
	}

	public void setPhotos(List<UsersPhoto> photos)
	{
		this.photos = photos;
	}
	
	public List<Control> getRemoteControl()
	{
		return remoteControl;
	}

	public void setRemoteControl(List<Control> remoteControl)
	{
		this.remoteControl = remoteControl;
	}		
	
	public List<Group> getGroups()
	{
		return groups;
	}

	public void setGroups(List<Group> groups)
	{
		this.groups = groups;
	}
	
	public List<Vehicle> getVehicles() 
	{
		 return vehicles;
	}

	public void setVehicles(List<Vehicle> vehicles)
	{
		this.vehicles = vehicles;
	}

	public Number getUserNumber()
	{
		return userNumber;
	}

	public void setUserNumber(Number userNumber)
	{
		this.userNumber = userNumber;
	}
		
	public Integer getPassword() 
	{
		return password;
	}

	public void setPassword(Integer password) 
	{
		this.password = password;
	} 

	// Consistent with equals: built from userId.longValue(), and 0 when the id is null.
	public int hashCode()
	{
		if (getUserId() == null)
			return 0;
		return Long.hashCode(getUserId().longValue());
	}

	// Two users are equal when both ids are null or both ids have the same longValue, so an
	// Integer 5 and a Long 5 count as the same user.
	public boolean equals(Object obj)
	{
		if (obj != null && (obj instanceof User))
		{
			// Exactly one side has a null id, so the ids cannot match.
			if ((getUserId() == null && ((User) obj).getUserId() != null) || (getUserId() != null && ((User) obj).getUserId() == null)) 
			{
				return false;
			}
			// The null check comes first so that longValue is called only when both ids are
			// non-null; the first clause covers the both-null case.
			if ((getUserId() == null && ((User) obj).getUserId() == null) || (((User) obj).getUserId().longValue() == getUserId().longValue())) 
			{
				return true;
			}
		}
		return false;
	}
	
	public List<Hierarchy> getHierarchies() 
	{
		return hierarchies;
	}

	public void setHierarchies(List<Hierarchy> hierarchies) 
	{
		this.hierarchies = hierarchies;
	}

	public List<Timezone> getTimeZonesAll() 
	{
		return this.timeZonesAll;
	}

	public void setTimeZonesAll(List<Timezone> timeZonesAll) 
	{
		this.timeZonesAll = timeZonesAll;
	}

	public List<Controller> getControllersDoorsAll() 
	{
		return this.controllersDoorsAll;
	}

	public void setControllersDoorsAll(List<Controller> controllersDoorsAll)
	{
		this.controllersDoorsAll = controllersDoorsAll;
	}

	public List<UsersController> getUsersControllers() 
	{
		return this.usersControllers;
	}

	public void setUsersControllers(List<UsersController> usersControllers) 
	{
		this.usersControllers = usersControllers;
	}

	public ArrayList<UsersController> getOldUsersControllers() 
	{
		return _oldUsersControllers;
	}

	public void setOldUsersControllers(ArrayList<UsersController> oldUsersControllers) 
	{
		this._oldUsersControllers = oldUsersControllers;
	}
	
	public boolean isUnionOtherData() 
	{
		return unionOtherData;
	}

	public void setUnionOtherData(boolean unionOtherData) 
	{
		this.unionOtherData = unionOtherData;
	}

	public List<Group> getAllGroups() {
		return allGroups;
	}

	public void setAllGroups(List<Group> allGroups) {
		this.allGroups = allGroups;
	}
	
	public void setVisit(boolean visit)
	{
		this.visit = visit;
	}

	// Compares type with TypeUserUtil.getVisitType after lower-casing both, so "VISIT" and "visit"
	// would match; type must be non-null or toLowerCase throws NullPointerException.
	public boolean isVisit()
	{
		String visitType = TypeUserUtil.getVisitType();
		if(!this.getType().toLowerCase().equals(visitType.toLowerCase()))
			return false;
		
		return true;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Timestamp getPreviewEnd() {
		return previewEnd;
	}

	public void setPreviewEnd(Timestamp previewEnd) {
		this.previewEnd = previewEnd;
	}

	public Timestamp getPreviewStart() {
		return previewStart;
	}

	public void setPreviewStart(Timestamp previewStart) {
		this.previewStart = previewStart;
	}

	public List<HierarchiesController> getHierarchiesControllers()
	{
		return this.hierarchiesControllers;
	}

	public void setHierarchiesControllers(List<HierarchiesController> hierarchiesControllers)
	{
		this.hierarchiesControllers = hierarchiesControllers;
	}

	public Number getOldHierarchieId() 
	{
		return oldHierarchieId;
	}

	public void setOldHierarchieId(Number oldHierarchieId) 
	{
		this.oldHierarchieId = oldHierarchieId;
	}

	public boolean isBlacklist()
	{
		return blacklist;
	}

	public void setBlacklist(boolean blacklist)
	{
		this.blacklist = blacklist;
	}
	
	public List<Fingerprint> getFingerPrints()
	{
		return this.fingerPrints;
	}

	public void setFingerPrints(List<Fingerprint> fingerPrints) 
	{
		this.fingerPrints = fingerPrints;
	}	
	// Joins id and name with " : ", e.g. userId 42 and name "Guest" give "42 : Guest"; a null
	// field prints as "null".
	@Override
	public String toString()
	{				
		return this.userId +" : "+ this.name;
	}
	
	// Returns cpf rather than userId, so two users with different ids but the same cpf share an
	// Identiable id while still being unequal under equals.
	public Object getId()
	{		
		return this.cpf;
	}

	public Number getOldUserNumber() 
	{
		return _oldUserNumber;
	}

	public void setOldUserNumber(Number oldUserNumber) 
	{
		this._oldUserNumber = oldUserNumber;
	}	

	public Number getAccessModeFP() 
	{
		return accessModeFP;
	}

	public void setAccessModeFP(Number accessModeFP) 
	{
		this.accessModeFP = accessModeFP;
	}
	
	public void setAccessModeMifare(Number accessModeMifare) 
	{
		this.accessModeMifare = accessModeMifare;
	}

	public Number getAccessModeMifare() 
	{
		return this.accessModeMifare;
	}
	
	public void setAccessModeRFID(Number accessModeRFID)
	{
		this.accessModeRFID = accessModeRFID;
	}
	
	public Number getAccessModeRFID()
	{
		return this.accessModeRFID;
	}
	
	public byte getCanInsert() 
	{
		return _canInsert;
	}

	public void setCanInsert(byte canInsert) 
	{
		this._canInsert = canInsert;
	}
	
	public void setVisitCanUpdate(boolean visitCanUpdate) 
	{
		_visitCanUpdate = visitCanUpdate;
	}
	
	public boolean getVisitCanUpdate()
	{
		return _visitCanUpdate;
	}
	
	public void setResponsable(boolean responsable)
	{
		this.responsable = responsable;
	}
	
	public boolean isResponsable()
	{
		return this.responsable;
	}
}
