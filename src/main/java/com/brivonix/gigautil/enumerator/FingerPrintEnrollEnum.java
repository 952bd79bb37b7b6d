/*
 * Names the fingerprint enrollment steps and replies as Portuguese labels with numeric codes:
 * three put-finger prompts, three remove-finger prompts, an acknowledgement and its failure, a
 * full CAMA state, success, enrollment and user removal. Codes run from 0x1 to 0xB, plus ENROLL at
 * 0x1A, so each value is unique and fromValue finds at most one constant.
 */
package com.brivonix.gigautil.enumerator;

/**
 * Enum que define as etapas e respostas do cadastro de digital
 */
public enum FingerPrintEnrollEnum {
    
    PUT_FINGER_FIRST("Coloque o dedo 1º vez", 0x1),
    PUT_FINGER_SECOND("Coloque o dedo 2º vez", 0x2),
    PUT_FINGER_THIRD("Coloque o dedo 3º vez", 0x3),
    ACK("Confirmação do comando", 0x4),
    NACK("Falha na confirmação do comando", 0x5),
    REMOVE_FINGER_FIRST("Tire o dedo 1º vez", 0x6),
    REMOVE_FINGER_SECOND("Tire o dedo 2º vez", 0x7),
    REMOVE_FINGER_THIRD("Tire o dedo 3º vez", 0x8),
    FULL_CAMA("CAMA cheio", 0x9),
    SUCCESS("Sucesso", 0xA),
    /**
     * 0x1A is 26, which sits apart from the 1 to 11 range of the other codes.
     */
    ENROLL("Cadastro", 0x1A),
    REMOVE_USER("Remove Usuário", 0xB),
    /**
     * The semicolon on its own line ends the constant list after a trailing comma, so a new
     * constant can be added above it without editing the previous line.
     */
    ;
    
    private final String label;
    private final Number value;
    
    public String getLabel() {
        return this.label;
    }
    
    public Number getValue() {
        return this.value;
    }
    
    FingerPrintEnrollEnum(String label, Number i) {
        this.label = label;
        this.value = i;
    }
    
    public static FingerPrintEnrollEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;
        
        for (FingerPrintEnrollEnum en : FingerPrintEnrollEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }
    
    /**
     * A code outside the defined set, such as 0xC, returns null, as does null.
     */
    public static FingerPrintEnrollEnum fromValue(Number number) {
        if (number == null) return null;
        
        for (FingerPrintEnrollEnum en : FingerPrintEnrollEnum.values()) {
            if (en.getValue().intValue() == number.intValue()) {
                return en;
            }
        }
        return null;
    }
    
}
