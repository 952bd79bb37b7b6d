/*
 * Maps a row of the visits table through JPA, persisting the id, description, real start and end,
 * company and status, while marked transient fields hold the responsible person's name and id and
 * a linked User. Name, CPF, passback, preview start and end, hierarchy id, user id, photos,
 * vehicles and fingerprints are not stored on the visit; their accessors read and write the User
 * returned by getVisitUser, which creates one on first use. Because of that, calling setVisitUser
 * after those setters replaces what they stored. Equality and hashing depend only on the CPF read
 * through that User.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

//POJO referente à tabela visits.
@Entity
@Table(name = "visits")
public class Visit implements Serializable, Cloneable {

    private static final long serialVersionUID = 8994413092464659697L;

    /**
     * Primary key, mapped to column visit_id.
     */
    @Id
    @SequenceGenerator(name="VISITS_SEQ")
    @Column(name="visit_id")
    private Number visitId;
    
    private String description;
    
    @Column(name="real_end")
    private Timestamp realEnd;
    
    @Column(name="real_start")
    private Timestamp realStart;    

    private String company;
    
    private Number status;
    
    /**
     * Transient fields are not written to the visits table; they are filled and read only in
     * memory.
     */
    @Transient
    private String responsableName;
    
    @Transient
    private Number responsableId;
    
    @Transient
    private User visitUser;
    
    public Visit() {
    	
    }
    
    /**
     * setName goes through getVisitUser, so this constructor always creates a fresh User holding
     * the name.
     */
    public Visit(String name) {
    	setName(name);
    }
    
    //--Getters and Setters--//
    
    public Number getVisitId() {
		return visitId;
	}

	public void setVisitId(Number visitId) {
		this.visitId = visitId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Preview times live on the User, so visits sharing one User instance also share these values.
	 */
	public Timestamp getPreviewEnd() {
		return getVisitUser().getPreviewEnd();
	}

	public void setPreviewEnd(Timestamp previewEnd) {
		getVisitUser().setPreviewEnd(previewEnd);
	}

	public Timestamp getPreviewStart() {
		return getVisitUser().getPreviewStart();
	}

	public void setPreviewStart(Timestamp previewStart) {
		getVisitUser().setPreviewStart(previewStart);
	}

	public Timestamp getRealEnd() {
		return realEnd;
	}

	public void setRealEnd(Timestamp realEnd) {
		this.realEnd = realEnd;
	}

	public Timestamp getRealStart() {
		return realStart;
	}

	public void setRealStart(Timestamp realStart) {
		this.realStart = realStart;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public Number getStatus() {
		return status;
	}

	public void setStatus(Number status) {
		this.status = status;
	}

	public void setName(String name) {
		getVisitUser().setName(name);
	}
	
	public String getName() {
		return getVisitUser().getName();
	}

	public void setResponsableName(String responsableName) {
		this.responsableName = responsableName;
	}

	public String getResponsableName() {
		return responsableName;
	}

	public void setCpf(String cpf) {
		getVisitUser().setCpf(cpf);
	}
	
	public String getCpf() {
		return getVisitUser().getCpf();
	}
	
	public void setPassback(Boolean passback){
		getVisitUser().setPassback(passback);
	}
	
	public Boolean getPassback(){
		return getVisitUser().getPassback();
	}
		
	public void setResponsableId(Number responsableId) {
		this.responsableId = responsableId;
	}

	public Number getResponsableId() {
		return responsableId;
	}

	public void setHierarchyId(Number id) {
        getVisitUser().setHierarchieId(id);
    }

	public Number getHierarchyId() {
		return getVisitUser().getHierarchieId();
    }
	
	public void setVisitUserId(Number id) {
		getVisitUser().setUserId(id);		
	}

    public Number getVisitUserId(){
    	return getVisitUser().getUserId();
    }
    
    public List<UsersPhoto> getPhotos() {
        return getVisitUser().getPhotos();
    }
    
    public void setPhotos(List<UsersPhoto> photos){
        getVisitUser().setPhotos(photos);
    }
    
    public List<Vehicle> getVehicles(){
        return getVisitUser().getVehicles();
    }
    
    public void setVehicles(List<Vehicle> vehicles){
        getVisitUser().setVehicles(vehicles);
    }
    
    public void setFingerprints(List<Fingerprint> fingerprints){
        getVisitUser().setFingerPrints(fingerprints);
    }
    
    public List<Fingerprint> getFingerprints(){
        return getVisitUser().getFingerPrints();
    }

	/**
	 * Builds the copy through setters instead of super.clone, copying field references. The same
	 * User instance is passed on, so a later setName or setCpf on the copy also changes the
	 * original; if the original's user is still null, each side later creates its own.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		Visit out = new Visit();
		out.setCompany(company);
		out.setDescription(description);
		out.setRealEnd(realEnd);
		out.setRealStart(realStart);
		out.setResponsableId(responsableId);
		out.setResponsableName(responsableName);
		out.setStatus(status);
		out.setVisitId(visitId);
		out.setVisitUser(visitUser);		
		return out;
	}

    // Cria o usuário da visita sob demanda
    public User getVisitUser() {
        // Lazy creation means the delegating accessors, hashCode and equals never see a null user,
        // and merely reading a value can create one.
        if (visitUser == null) visitUser = new User();
        return visitUser;
    }

    public void setVisitUser(User visitUser) {
        this.visitUser = visitUser;
    }

    @Override
    public int hashCode() {
        // Only the CPF feeds the hash; a null CPF gives 31 * 1 + 0 = 31. Changing the CPF while
        // the visit sits in a hash set or map key breaks lookup.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getCpf() == null) ? 0 : getCpf().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // instanceof lets subclasses compare equal to a Visit with the same CPF.
        if (!(obj instanceof Visit))
            return false;
        Visit other = (Visit) obj;
        // Two visits whose CPF is null are treated as equal.
        if (getCpf() == null) {
            if (other.getCpf() != null)
                return false;
        } else if (!getCpf().equals(other.getCpf()))
            return false;
        return true;
    }
    
}
