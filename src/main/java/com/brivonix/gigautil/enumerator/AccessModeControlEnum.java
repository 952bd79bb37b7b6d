/*
 * Pairs the two access control modes, blocked as 0 and permitted as 1, with Portuguese labels, and
 * converts labels or codes back to constants.
 */
package com.brivonix.gigautil.enumerator;

/**
 * Enum que define dados para modo de controle do acesso
 */
public enum AccessModeControlEnum {

    BLOCK("Bloqueado", 0),
    PERMITTED("Permitido", 1);

    private final String label;
    private final Number value;

    public String getLabel() {
        return this.label;
    }

    public Number getValue() {
        return this.value;
    }

    AccessModeControlEnum(String label, Number number) {
        this.label = label;
        this.value = number;
    }

    /**
     * Matches labels ignoring case, so "permitido" gives PERMITTED; null, empty or unmatched input
     * returns null.
     */
    public static AccessModeControlEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (AccessModeControlEnum en : AccessModeControlEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }

    /**
     * Truncates the argument with intValue before comparing, so 1.5 resolves to PERMITTED; any
     * other integer or null gives null.
     */
    public static AccessModeControlEnum fromValue(Number number) {
        if (number == null) return null;

        for (AccessModeControlEnum en : AccessModeControlEnum.values()) {
            if (en.getValue().intValue() == number.intValue()) {
                return en;
            }
        }
        return null;
    }
}
