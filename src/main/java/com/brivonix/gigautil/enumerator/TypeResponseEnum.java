/*
 * Marks a result as success or error, each with a lowercase label and a one-letter string value,
 * and resolves either string back to the constant.
 */
package com.brivonix.gigautil.enumerator;

/**
 * Enum que define dados para tipo de resultado de requisicao/método
 */
public enum TypeResponseEnum {

    SUCCESS("success", "S"),
    ERROR("error", "E");

    private final String label;
    private final String value;

    private TypeResponseEnum(String label, String value){
        this.label = label;
        this.value = value;
    }

    public String getLabel(){
        return this.label;
    }

    public String getValue(){
        return this.value;
    }

    /**
     * Matching ignores case, so "ERROR" gives ERROR; null or empty input returns null.
     */
    public static TypeResponseEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (TypeResponseEnum en : TypeResponseEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }

    /**
     * Unlike fromLabel, this uses equals, so "S" returns SUCCESS but "s" returns null; null or
     * empty input also returns null.
     */
    public static TypeResponseEnum fromValue(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (TypeResponseEnum en : TypeResponseEnum.values()) {
            if (en.getValue().equals(strData)) {
                return en;
            }
        }
        return null;
    }
}
