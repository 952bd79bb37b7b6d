/*
 * Defines the numeric status codes that services put in their responses, each with a text
 * description, and maps a raw number back to its constant.
 */
package br.com.renvivia.ggatlib.ggsockets.service;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ReturnCodes {
    /**
     * Server OK
     */
    RET_200_OK              (200, "OK"),

    /**
     * Bad request
     */
    RET_400_BAD_REQUEST     (400, "Bad Request"),

    /**
     * Client unauthorized
     */
    RET_401_UNAUTHORIZED    (401, "Client Unauthorized"),

    /**
     * Not such service
     */
    RET_404_NOT_FOUND       (404, "No Such Service"),

    /**
     * Not allowed service
     */
    RET_405_NOT_ALLOWED     (405, "Service Not Allowed"),

    /**
     * Server error
     */
    RET_500_SERVER_ERROR    (500, "Internal Server Error"),

    /**
     * Not implemented
     */
    RET_501_NOT_IMPLEMENTED (501, "Service Not Implemented"),

    /**
     * Service unavailable
     */
    RET_503_UNAVAILABLE     (503, "Service Unavailable");


    /**
     * Fast lookup by value
     */
    private final static Map<Integer, ReturnCodes> lookup = new HashMap<Integer, ReturnCodes>();
    /**
     * Returns null for a number with no constant. For example, 402 gives null, and 404 gives
     * RET_404_NOT_FOUND.
     */
    public final static ReturnCodes toReturnCode(int returnCode) {
        return lookup.get(returnCode);
    }


    static {
         // This runs after the constants and the lookup map exist, because enum constants are
         // created first and static initializers then follow in text order. The map is keyed by
         // each constant's value at that moment.
         for (ReturnCodes ret : EnumSet.allOf(ReturnCodes.class))
              lookup.put(ret.getValue(), ret);
    }

    private int _value = 0;
    private String _description = "";

    private ReturnCodes(int value, String description) {
        _value = value;
        _description = description;
    }

    public final int getValue() {
        return _value;
    }
    /**
     * Each constant is a single shared instance, so this change is seen by every user of it. The
     * lookup map keeps the key it was built with.
     */
    public final void setValue(int value) {
        _value = value;
    }

    public final String getDescription() {
        return _description;
    }
    public final void setDescription(String description) {
        this._description = description;
    }

}
