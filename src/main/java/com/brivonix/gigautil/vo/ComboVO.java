package com.brivonix.gigautil.vo;

import com.brivonix.gigautil.util.BundleUtil;

import java.io.Serializable;

/**
 * Generic class for storing value in a combo box.
 */
public class ComboVO implements Serializable {

    private static final long serialVersionUID = -792049948901524087L;

    /** Atributo _label del ComboVO. */
    private String _label = null;

    /** Atributo _id del ComboVO. */
    private Number _id = null;

    /** Atributo _name del ComboVO. */
    private String _name = null;

    /**
     * Constructs the object
     */
    public ComboVO() {
        super();
    }

    /**
     * Constructor to set data.
     * 
     * @param id
     * @param name
     */
    public ComboVO(Number id, String name) {
        super();
        this._id = id;
        this._name = name;
    }

    @Override
    public String toString() {
        String strReturn;

        if (this._id != null) {
            // intValue truncates a fractional id. For example, id 7 with name "Main" gives "7 -
            // Main", and a null name gives just "7".
            strReturn = this.getId().intValue() + (this.getName() != null ? " - " + this._name : "");
        } else {
            strReturn = BundleUtil.getString("ipass.combo.label.vo.nothing");
        }

        return strReturn;
    }

    /**
     * Equality uses id only, compared by longValue, so Integer 3 equals Long 3. Two null ids are
     * equal. Label and name are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ComboVO) {
            if ((this.getId() == null && ((ComboVO) obj).getId() != null)
                    || (this.getId() != null && ((ComboVO) obj).getId() == null)) {
                return false;
            } else if ((this.getId() == null && ((ComboVO) obj).getId() == null)
                    || (((ComboVO) obj).getId().longValue() == this.getId().longValue())) {
                return true;
            }
            return false;

        } else {
            return false;
        }
    }

    /**
     * Method 'getLabel'.
     * 
     * @return String
     */
    public String getLabel() {
        return this._label;
    }

    /**
     * Method 'setLabel'.
     * 
     * @param label
     *            the _label to set
     */
    public void setLabel(String label) {
        this._label = label;
    }

    /**
     * Method 'getId'.
     * 
     * @return Number
     */
    public Number getId() {
        return this._id;
    }

    /**
     * Method 'setId'.
     * 
     * @param id
     *            the _id to set
     */
    public void setId(Number id) {
        this._id = id;
    }

    /**
     * Method 'getName'.
     * 
     * @return String
     */
    public String getName() {
        return this._name;
    }

    /**
     * Method 'setName'.
     * 
     * @param name
     *            the _name to set
     */
    public void setName(String name) {
        this._name = name;
    }

}
