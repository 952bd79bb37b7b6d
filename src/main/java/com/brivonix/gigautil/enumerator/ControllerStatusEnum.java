package com.brivonix.gigautil.enumerator;

/**
 * Enum que define dados para status online controladoras
 */
public class ControllerStatusEnum {
    /**
     * Plain int constants with no lookup method; no status uses 0.
     */
    public static final int CONNECTED = 1;
    public static final int NOT_CONNECTED = 2;
    public static final int OUT_OF_SYNC = 3;
}
