/*
 * Ranks log severity from general information at 0 to critical alarm at 5, each with a dotted
 * label string. Besides the two lookups, it builds a map from code to label and a separated text
 * list of labels from codes; the map uses values() and the list uses fromValue.
 */
package com.brivonix.gigautil.enumerator;

import java.util.HashMap;

/**
 * Enum que define dados para severidade de um log
 */
public enum LogSeverityEnum {
    GENERAL_INFORMATION("ipass.severity.general.information", 0x0),
    ACCESS_GUARANTEED("ipass.severity.access.guaranteed", 0x1),
    ACCESS_DENIED("ipass.severity.access.denied", 0x2),
    GENERAL_WARNING("ipass.severity.general.warning", 0x3),
    ALARM("ipass.severity.alarm", 0x4),
    CRITICAL_ALARM("ipass.severity.critical.alarm", 0x5);

    private final String label;
    private final Number value;

    public String getLabel() {
        return this.label;
    }

    public Number getValue() {
        return this.value;
    }

    LogSeverityEnum(String label, Number i) {
        this.label = label;
        this.value = i;
    }

    public static LogSeverityEnum fromLabel(String strData) {
        if (strData == null || strData.isEmpty()) return null;

        for (LogSeverityEnum en : LogSeverityEnum.values()) {
            if (en.getLabel().equalsIgnoreCase(strData)) {
                return en;
            }
        }
        return null;
    }

    public static LogSeverityEnum fromValue(Number number) {
        if (number == null) return null;

        for (LogSeverityEnum en : LogSeverityEnum.values()) {
            if(en.getValue().intValue() == number.intValue()) {
                return en;
            }
        }
        return null;
    }

    /**
     * Each call builds a new map of six entries keyed by the boxed Integer codes, so get(1) finds
     * a label but get(1L) returns null because a Long never equals an Integer.
     */
    public static HashMap<Number, String> toHash(){
        HashMap<Number, String> severities = new HashMap<Number, String>();
        for (LogSeverityEnum en: values()) {
            severities.put(en.getValue(), en.getLabel());
        }
        return severities;
    }

    /**
     * Each known code appends its label, the separator and a space, so (',', 1, 9, 2) yields
     * "ipass.severity.access.guaranteed, ipass.severity.access.denied, " with a trailing
     * separator; no codes yields "".
     */
    public static String listToString(char separator, Number... index){
        String stringList = "";
        for(int i = 0, sizeEnum = index.length; i < sizeEnum; i++){
            // valores desconhecidos são ignorados
            LogSeverityEnum severity = fromValue(index[i]);
            if (severity != null) {
                stringList += severity.getLabel() + separator + " ";
            }
        }
        return stringList;
    }
}
