/*
 * Identifies controller models by codes 1 to 5. Four labels are dotted strings, while RFID's label
 * is the literal "125K". Both lookups scan the constants in declaration order and return null when
 * nothing matches.
 */
package com.brivonix.gigautil.enumerator;

/**
 * Enum que define o modelo da controladora
 */
public enum ControllerModelEnum {
    VEHICLE("ipass.label.controller.model.1", 0x0001),
    BIOMETRIC("ipass.label.controller.model.2", 0x0002),
    MIFARE("ipass.label.controller.model.3", 0x0003),
    /**
     * The uppercase 0X prefix is the same hexadecimal literal form as 0x, giving 4.
     */
    RFID("125K", 0X0004),
    ALL("ipass.label.controller.model.all", 0x0005);

    private final String label;
    private final Number value;

    public String getLabel() {
        return this.label;
    }

    public Number getValue() {
        return this.value;
    }

    ControllerModelEnum(String label, Number i) {
        this.label = label;
        this.value = i;
    }

    /**
     * Matches the whole label ignoring case, so "125k" returns RFID, but "controller.model.1" does
     * not match VEHICLE.
     */
    public static ControllerModelEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (ControllerModelEnum en : ControllerModelEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }

    /**
     * Code 0 and anything from 6 upward return null, as does null.
     */
    public static ControllerModelEnum fromValue(Number number) {
        if (number == null) return null;

        for (ControllerModelEnum en : ControllerModelEnum.values()) {
            if (en.getValue().intValue() == number.intValue()) {
                return en;
            }
        }
        return null;
    }

}
