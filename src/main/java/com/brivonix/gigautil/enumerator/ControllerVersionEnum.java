package com.brivonix.gigautil.enumerator;

/**
 * Enum que define dados modelo/versão de firmware das controladoras
 */
public class ControllerVersionEnum {
    /**
     * Plain int constants written in hex (12, 9 and 14), with no lookup method.
     */
    public static final int FIRMWARE_VERSION_VEHICLE = 0xC;
    public static final int FIRMWARE_VERSION_MIFARE = 0x9;
    public static final int FIRMWARE_VERSION_BIOMETRIC = 0xE;
}
