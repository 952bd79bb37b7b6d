/*
 * Tracks the status of a group as unchecked, checked, modified or removed, coded 1 to 4, with
 * uppercase labels equal to the constant names. Lookups convert either form back to the constant.
 */
package com.brivonix.gigautil.enumerator;

/**
 * Enum que define dados para status do grupo de catracas
 */
public enum HierarchyStatusEnum {

    /**
     * Codes start at 1, so fromValue(0) returns null.
     */
    UNCHECKED("UNCHECKED", 1),
    CHECKED("CHECKED", 2),
    MODIFIED("MODIFIED", 3),
    REMOVED("REMOVED", 4);

    private final String label;
    private final Number value;

    public String getLabel() {
        return this.label;
    }

    public Number getValue() {
        return this.value;
    }

    HierarchyStatusEnum(String label, Number number) {
        this.label = label;
        this.value = number;
    }

    /**
     * Because labels equal the names and case is ignored, "modified" returns MODIFIED.
     */
    public static HierarchyStatusEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (HierarchyStatusEnum en : HierarchyStatusEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }

    /**
     * Null or any intValue outside 1 to 4 returns null.
     */
    public static HierarchyStatusEnum fromValue(Number number) {
        if (number == null) return null;

        for (HierarchyStatusEnum en : HierarchyStatusEnum.values()) {
            if (en.getValue().intValue() == number.intValue()) {
                return en;
            }
        }
        return null;
    }
}
