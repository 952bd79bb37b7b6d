/*
 * Numbers the fingers one to ten, each label being the decimal text of its code, so label "10"
 * pairs with 0xA. Both lookups return null when nothing matches.
 */
package com.brivonix.gigautil.enumerator;

/**
 * Enum que define o número do dedo da digital
 */
public enum FingerPrintEnum {
    ONE("1", 0x1),
    TWO("2", 0x2),
    THREE("3", 0x3),
    FOUR("4", 0x4),
    FIVE("5", 0x5),
    SIX("6", 0x6),
    SEVEN("7", 0x7),
    EIGHT("8", 0x8),
    NINE("9", 0x9),
    TEN("10", 0xA),
    ;
    
    private final String label;
    private final Number value;
    
    public String getLabel() {
        return this.label;
    }
    
    public Number getValue() {
        return this.value;
    }
    
    FingerPrintEnum(String label, Number i) {
        this.label = label;
        this.value = i;
    }
    
    /**
     * The label must be the exact number text: "10" gives TEN, but "ten" or " 10" with a leading
     * space gives null.
     */
    public static FingerPrintEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;
        
        for (FingerPrintEnum en : FingerPrintEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }
    
    /**
     * Takes intValue, so 0 or 11 returns null while 10L returns TEN.
     */
    public static FingerPrintEnum fromValue(Number number) {
        if (number == null) return null;
        
        for (FingerPrintEnum en : FingerPrintEnum.values()) {
            if (en.getValue().intValue() == number.intValue()) {
                return en;
            }
        }
        return null;
    }
}
