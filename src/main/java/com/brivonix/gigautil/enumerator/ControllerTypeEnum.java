/*
 * Describes the direction a controller handles, in as 0, out as 1 and both as 2, with short
 * lowercase labels and lookup in both directions.
 */
package com.brivonix.gigautil.enumerator;

/**
 * Enum que define dados para tipo de controle direção acesso (IN, OUT, IN - OUT)
 */
public enum ControllerTypeEnum {

    IN("in", 0),
    OUT("out", 1),
    IN_OUT("in.out", 2);

    private final String label;
    private final Number value;

    public String getLabel() {
        return this.label;
    }

    public Number getValue() {
        return this.value;
    }

    ControllerTypeEnum(String label, Number number) {
        this.label = label;
        this.value = number;
    }

    /**
     * The label for IN_OUT is "in.out", so "IN.OUT" matches it but "in_out" returns null.
     */
    public static ControllerTypeEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (ControllerTypeEnum en : ControllerTypeEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }

    /**
     * Compares intValue, so 2.0 resolves to IN_OUT; null or codes other than 0 to 2 return null.
     */
    public static ControllerTypeEnum fromValue(Number number) {
        if (number == null) return null;

        for (ControllerTypeEnum en : ControllerTypeEnum.values()) {
            if (en.getValue().intValue() == number.intValue()) {
                return en;
            }
        }
        return null;
    }
}
