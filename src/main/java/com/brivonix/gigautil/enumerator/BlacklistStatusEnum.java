/*
 * Names three blacklist statuses, none, insert and delete, as codes 0 to 2 with English labels,
 * and converts labels or codes back to constants.
 */
package com.brivonix.gigautil.enumerator;

/**
 * Clase BlacklistStatusEnum
 */
public enum BlacklistStatusEnum {
    NONE("None", 0),
    INSERT("Insert", 1),
    DELETE("Delete", 2);

    private final String label;
    private final Number value;

    public String getLabel() {
        return this.label;
    }

    public Number getValue() {
        return this.value;
    }

    BlacklistStatusEnum(String label, Number number) {
        this.label = label;
        this.value = number;
    }

    /**
     * Because matching ignores case, "INSERT" and "insert" both give INSERT; null or empty input
     * returns null before the loop.
     */
    public static BlacklistStatusEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (BlacklistStatusEnum en : BlacklistStatusEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }

    /**
     * Compares the intValue of both sides, so a Long 2 returns DELETE; null returns null.
     */
    public static BlacklistStatusEnum fromValue(Number number) {
        if (number == null) return null;

        for (BlacklistStatusEnum en : BlacklistStatusEnum.values()) {
            if (en.getValue().intValue() == number.intValue()) {
                return en;
            }
        }
        return null;
    }
}
