/*
 * Lists the access modes for Mifare cards with labels and int codes. The first four codes are
 * distinct single bits, while the word, credit and date groups each share one code across three
 * variants. Labels therefore identify a constant uniquely, but codes do not.
 */
package com.brivonix.gigautil.enumerator;

/**
 * Enum que define dados para tipo de acesso por mifare
 */
public enum AccessModeMifareEnum {
    USER_NUMBER_AND_PASSWD("Nº de Usuário + Senha", 0x0001),
    MIFARE_ID("Cartão", 0x0002),
    MIFARE_ID_AND_PASSWD("Cartão e Senha", 0x0004),
    MIFARE_ID_OR_USER_NUMBER_AND_PASSWD("Cartão ou (Nº de Usuário + Senha)", 0x0008),

    /**
     * These three constants share 0x0010, so only a label lookup can tell them apart.
     */
    MIFARE_WORD("Palavra do MIFARE", 0x0010),
    MIFARE_WORD_AND_PASSWD("Palavra do MIFARE e Senha", 0x0010),
    MIFARE_WORD_OR_USER_NUMBER_AND_PASSWD("Palavra do MIFARE ou (Nº de Usuário + Senha)", 0x0010),

    CREDIT("Crédito", 0x0020),
    CREDIT_AND_PASSWD("Crédito E Senha", 0x0020),
    CREDIT_OR_USER_NUMBER_AND_PASSWD("Crédito ou (Nº de Usuário + Senha)", 0x0020),

    DATE("Data", 0x0040),
    DATE_AND_PASSWD("Data e Senha", 0x0040),
    DATE_OR_USER_NUMBER_AND_PASSWD("Data ou (Nº de Usuário + Senha)", 0x0040);


    private final String label;
    private final int value;

    AccessModeMifareEnum(String label, int i) {
        this.label = label;
        this.value = i;
    }

    public String getLabel() {
        return this.label;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Ignores case, so "cartão" returns MIFARE_ID; null or empty input returns null before the
     * loop.
     */
    public static AccessModeMifareEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (AccessModeMifareEnum en : AccessModeMifareEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }

    /**
     * Takes a primitive int, so there is no null case; because codes repeat, the first declared
     * match wins, e.g. 0x0020 returns CREDIT and never CREDIT_AND_PASSWD.
     */
    public static AccessModeMifareEnum fromValue(int number) {
        for (AccessModeMifareEnum en : AccessModeMifareEnum.values()) {
            if (en.getValue() == number) {
                return en;
            }
        }
        return null;
    }

}
