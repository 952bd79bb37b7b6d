/*
 * Encodes whether a controller runs as a single or a multi controller, single as 0 and multi as 1,
 * with lowercase labels and lookups in both directions.
 */
package com.brivonix.gigautil.enumerator;

/**
 * Enum que define o modo da controladora (single ou multi controller)
 */
public enum ControllerModeEnum {
    SINGLE("single", 0x0000),
    MULTI("multi", 0x0001);

    private final String label;
    private final Number value;

    public String getLabel() {
        return this.label;
    }

    public Number getValue() {
        return this.value;
    }

    ControllerModeEnum(String label, Number i) {
        this.label = label;
        this.value = i;
    }

    /**
     * "SINGLE" matches the label "single" since case is ignored; null, empty or other text yields
     * null.
     */
    public static ControllerModeEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (ControllerModeEnum en : ControllerModeEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }

    /**
     * Any number whose intValue is 0 or 1 resolves; null and every other value yield null.
     */
    public static ControllerModeEnum fromValue(Number number) {
        if (number == null) return null;

        for (ControllerModeEnum en : ControllerModeEnum.values()) {
            if (en.getValue().intValue() == number.intValue()) {
                return en;
            }
        }
        return null;
    }
}
