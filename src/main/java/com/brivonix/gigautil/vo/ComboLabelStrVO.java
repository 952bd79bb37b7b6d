package com.brivonix.gigautil.vo;

import com.brivonix.gigautil.util.BundleUtil;

/**
 * Generic class for storing value in a combo box.
 * 
 */
public class ComboLabelStrVO {
    /** Attribute {@link ComboLabelStrVO#label} of the ComboLabelStrVO. */
    private String label;

    /**
     * Constructs the object
     * 
     * @param label
     * @param id
     */
    public ComboLabelStrVO(String label, String id) {
        super();
        this.label = label;
        this.id = id;
    }

    /** Attribute {@link ComboLabelStrVO#id} of the ComboLabelStrVO. */
    private String id;

    /**
     * Constructs the object
     */
    public ComboLabelStrVO() {
        super();
    }

    /**
     * Entries with a null id show the bundle text for "ipass.combo.label.vo.nothing" instead of
     * the label.
     */
    @Override
    public String toString() {
        if (this.id != null) {
            return this.label;
        } else {
            return BundleUtil.getString("ipass.combo.label.vo.nothing");
        }
    }

    /**
     * Equality uses id only; labels are ignored. Two entries with null ids are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ComboLabelStrVO) {
            if ((this.getId() == null && ((ComboLabelStrVO) obj).getId() != null)
                    || (this.getId() != null && ((ComboLabelStrVO) obj).getId() == null)) {
                return false;
            } else if ((this.getId() == null && ((ComboLabelStrVO) obj).getId() == null)
                    || (((ComboLabelStrVO) obj).getId().equals(this.getId()))) {
                return true;
            }
            return false;

        } else {
            return false;
        }
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * @param label
     *            the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return the id
     */
    public String getId() {
        return this.id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

}
