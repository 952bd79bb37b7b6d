/*
 * Maps each card access mode to a Portuguese display label and a numeric code from 0 to 7, and
 * converts either form back to the constant. Codes 4 to 7 carry the same labels as codes 0 to 3,
 * with " - Bloqueado" added.
 */
package com.brivonix.gigautil.enumerator;

/**
 * Enum que define dados para tipo de acesso por cartão
 */
public enum AccessModeCardEnum {

    USER_NUMBER_PWD("Número de usuário + senha", 0),
    TAG("Crachá", 1),
    TAG_AND_PWD("Crachá e Senha", 2),
    TAG_OR_PWD("Crachá ou (número de usuário + senha)", 3),
    USER_NUMBER_PWD_BLOCKED("Número de usuário + senha - Bloqueado", 4),
    TAG_BLOCKED("Crachá - Bloqueado", 5),
    TAG_AND_PWD_BLOCKED("Crachá e Senha - Bloqueado", 6),
    TAG_OR_PWD_BLOCKED("Crachá ou (número de usuário + senha) - Bloqueado", 7);

    private final String label;
    private final Number value;

    public String getLabel() {
        return this.label;
    }

    public Number getValue() {
        return this.value;
    }

    AccessModeCardEnum(String label, Number number) {
        this.label = label;
        this.value = number;
    }

    /**
     * Compares labels ignoring case, so "crachá" finds TAG; null, empty or unknown text returns
     * null.
     */
    public static AccessModeCardEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (AccessModeCardEnum en : AccessModeCardEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }

    /**
     * Matches on intValue, so 2, 2L and 2.9 all return TAG_AND_PWD; null or a code outside 0 to 7
     * returns null.
     */
    public static AccessModeCardEnum fromValue(Number number) {
        if (number == null) return null;

        for (AccessModeCardEnum en : AccessModeCardEnum.values()) {
            if (en.getValue().intValue() == number.intValue()) {
                return en;
            }
        }
        return null;
    }
}
