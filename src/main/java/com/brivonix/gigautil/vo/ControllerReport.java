package com.brivonix.gigautil.vo;

import java.io.Serializable;

/**
 * Flat, unmapped holder for report rows that lists controller values next to one door's address
 * and name. It has no JPA annotations and never touches the database.
 */
public class ControllerReport implements Serializable {

    private static final long serialVersionUID = 4005470625143420815L;
    private String ctrlName;
    private Number ctrlModel;
    private String ctrlIPDNS;
    /**
     * Integer rather than Number, unlike the other numeric fields in these classes.
     */
    private Integer doorAddress;
    private String doorName;

    /**
     * @return the ctrlName
     */
    public String getCtrlName() {
        return this.ctrlName;
    }

    /**
     * @param ctrlName
     *            the ctrlName to set
     */
    public void setCtrlName(String ctrlName) {
        this.ctrlName = ctrlName;
    }

    /**
     * @return the ctrlModel
     */
    public Number getCtrlModel() {
        return this.ctrlModel;
    }

    /**
     * @param ctrlModel
     *            the ctrlModel to set
     */
    public void setCtrlModel(Number ctrlModel) {
        this.ctrlModel = ctrlModel;
    }

    /**
     * @return the ctrlIPDNS
     */
    public String getCtrlIPDNS() {
        return this.ctrlIPDNS;
    }

    /**
     * @param ctrlIPDNS
     *            the ctrlIPDNS to set
     */
    public void setCtrlIPDNS(String ctrlIPDNS) {
        this.ctrlIPDNS = ctrlIPDNS;
    }

    /**
     * @return the doorAddress
     */
    public Integer getDoorAddress() {
        return this.doorAddress;
    }

    /**
     * @param doorAddress
     *            the doorAddress to set
     */
    public void setDoorAddress(Integer doorAddress) {
        this.doorAddress = doorAddress;
    }

    /**
     * @return the doorName
     */
    public String getDoorName() {
        return this.doorName;
    }

    /**
     * @param doorName
     *            the doorName to set
     */
    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }
}
