/*
 * Holds a visit's status, active, pending, closed or inserted, as codes 0 to 3 with Portuguese
 * labels, and maps labels or codes back to the constant.
 */
package com.brivonix.gigautil.enumerator;

/**
 * Enum que define dados para status da visita de um visitante
 */
public enum VisitStatusEnum {

    ACTIVATE("Ativo", 0),
    PENDING("Pendente", 1),
    CLOSED("Encerrado", 2),
    INSERTED("Inserido", 3);

    private String label;
    private Number value;

    public String getLabel() {
        return this.label;
    }

    public Number getValue() {
        return this.value;
    }

    VisitStatusEnum(String label, Number number) {
        this.label = label;
        this.value = number;
    }

    /**
     * "encerrado" resolves to CLOSED since case is ignored; null, empty or unknown text gives
     * null.
     */
    public static VisitStatusEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (VisitStatusEnum en : VisitStatusEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }

    /**
     * Matches on intValue, so 3L gives INSERTED; null or other codes give null.
     */
    public static VisitStatusEnum fromValue(Number number) {
        if (number == null) return null;

        for (VisitStatusEnum en : VisitStatusEnum.values()) {
            if (en.getValue().intValue() == number.intValue()) {
                return en;
            }
        }
        return null;
    }
}
