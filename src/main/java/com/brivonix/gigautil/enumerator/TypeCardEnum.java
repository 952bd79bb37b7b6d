/*
 * Distinguishes the two card technologies, 125K as code 0 and Mifare as 1, and converts labels or
 * codes to constants, returning null when nothing matches.
 */
package com.brivonix.gigautil.enumerator;

public enum TypeCardEnum {
    RFID("125K", 0x0),
    MIFARE("Mifare", 0x1)
    ;

    private final String label;
    private final Number value;

    public String getLabel() {
        return this.label;
    }

    public Number getValue() {
        return this.value;
    }

    TypeCardEnum(String label, Number number) {
        this.label = label;
        this.value = number;
    }

    /**
     * "mifare" finds MIFARE and "125k" finds RFID since case is ignored.
     */
    public static TypeCardEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (TypeCardEnum en : TypeCardEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }

    /**
     * Null or an intValue other than 0 or 1 returns null.
     */
    public static TypeCardEnum fromValue(Number number) {
        if (number == null) return null;

        for (TypeCardEnum en : TypeCardEnum.values()) {
            if (en.getValue().intValue() == number.intValue()) {
                return en;
            }
        }
        return null;
    }
}
