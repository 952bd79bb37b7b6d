package com.brivonix.gigautil.vo;

import com.brivonix.gigautil.util.BundleUtil;

/**
 * Generic class for storing value in a combo box.
 */
public class ComboLabelVO extends ComboVO {
    private static final long serialVersionUID = 4552405048062175042L;

    /**
     * Constructs the object
     */
    public ComboLabelVO() {
        super();
    }

    /**
     * Constructor to set data.
     * 
     * @param id
     * @param label
     */
    public ComboLabelVO(Number id, String label) {
        super();
        // Stores the values through ComboVO setters. name stays null.
        this.setId(id);
        this.setLabel(label);
    }

    /**
     * Shows the label instead of ComboVO's "id - name" text. A null id gives the bundle text.
     */
    @Override
    public String toString() {
        String strReturn;

        if (this.getId() != null) {
            strReturn = this.getLabel();
        } else {
            strReturn = BundleUtil.getString("ipass.combo.label.vo.nothing");
        }

        return strReturn;
    }

}
