/*
 * Maps the numeric status codes a device returns to readable descriptions. Codes fall in separate
 * ranges rather than one contiguous run (100 to 120, 150, 202 to 216, 502 to 504, 511 to 515, 521
 * to 523, 602 to 608), so a map keyed by value, built once at class load, turns a received number
 * back into its constant.
 */
package br.com.renvivia.ggatlib.ggxmapi.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ReturnCodes {
		OK (100, "OK"),
		UNKNOW_ERROR (101, "Unknow error"),
		VERSION_NOT_SUPPORT (102, "Version not supported"),
		ILLEGAL_REQUEST (103, "Illegal request"),
		ALREADY_LOGGED_IN (104, "User is already logged in"),
		USER_NOT_LOGGED_IN (105, "User is not logged in"),
		WRONG_PASSWORD (106, "Wrong password"),
		NO_AUTHORITY (107, "No authority"),
		OVERTIME (108, "Overtime"),
		FILE_NOT_FOUND (109, "Related file not found"),
		SEARCH_OK_ALL (110, "Search successfully, returning entire file"),
		SEARCH_OK_PART (111, "Search successfully, returning partial file"),
		USER_EXISTS (112, "User already exists"),
		INVALID_USER (113, "Invalid user"),
		GROUP_EXISTS (114, "Group already exists"),
		INVALID_GROUP (115, "Invalid group"),
		/**
		 * 116 and 120 carry only placeholder descriptions built from their own numbers.
		 */
		NO_DESCRIPTION_116 (116, "No description (116)"),
		MESSAGE_FORMAT_ERROR (117, "MessageBase format error"),
		DIDNT_SET_PTZ_PROTOCOL (118, "PTZ protocol is not set"),
		NO_FILE_SEARCHED (119, "No file searched out"),
		NO_DESCRIPTION_120 (120, "No description (120)"),
		OK_NEED_REBOOT (150, "OK, Device needs rebooting"),
		/**
		 * Some codes from 202 up repeat meanings from the 100 range under different values, e.g.
		 * 104 and 207 share the same description, so they stay separate constants and separate map
		 * keys.
		 */
		USER_DONT_LOGIN_202 (202, "User is not logged in (202)"),
		WRONG_PASSWORD_203 (203, "Wrong password (203)"),
		ILLEGAL_USER (204, "Illegal user (204)"),
		USER_LOCKED (205, "User is locked (205)"),
		USER_BLACKLIST (206, "User in the blacklist"),
		USER_ALREADY_LOGGED (207, "User is already logged in"),
		ILLEGAL_INPUT (208, "Illegal input"),
		DUPLICATE_INDEX (209, "Duplicate index"),
		OBJECT_SEARCH_FAILED (210, "Object search failed"),
		OBJECT_DOESNT_EXIST (211, "Object does not exist"),
		ACCOUNT_IN_USE (212, "The account is being using"),
		SUBSET_OVERRANGE (213, "Subset out of bounds"),
		ILLEGAL_PASSWORD (214, "Illegal password"),
		PASSWORD_UNMATCHED (215, "Password unmatched"),
		RESERVED_ACCOUNT (216, "Reserved account"),
		ILLEGAL_COMMAND (502, "Illegal command"),
		BIDIRECTIONAL_TALK_ON (503, "Bidirectional talk is on"),
		BIDIRECTIONAL_TALK_OFF (504, "Bidirection talk is off"),
		UPGRADE_STARTED (511, "Start upgrading"),
		UPGRADE_NOT_STARTED (512, "Upgrade is not started"),
		UPGRADE_DATA_ERROR (513, "Upgrade data error"),
		UPGRADE_FAIL (514, "Upgrade failed"),
		UPGRADE_SUCCESS (515, "Upgrade succeeded"),
		RESTORE_DEFAULTS_FAILED (521, "Restore defaults failed"),
		NEED_REBOOT (522, "Device needs rebooting"),
		ILLEGAL_DEFAULT_CONFIG (523, "Illegal default config"),
		NEED_RESTART_APPLICATION (602, "Application needs restart"),
		NEED_REBOOT_SYSTEM (603, "System reboot required"),
		ERROR_WHEN_WRITING_FILE (604, "Error when writing file"),
		DONT_SUPPORT_SPECIAL_FEATURE (605, "Do not support special feature"),
		VERIFY_FAIL (606, "Verify fail"),
		CONFIG_DOESNT_EXIST (607, "Config does not exist"),
		CONFIG_ANALYZE_ERROR (608, "Config analyze error");

	/**
	 * Values are unique across constants, which keeps the lookup map one-to-one; a repeated value
	 * would let the later constant replace the earlier one in lookup.
	 */
	private final int _value;
	private final String _description;

	private static final Map<Integer, ReturnCodes> lookup = 
			new HashMap<Integer, ReturnCodes>();
    static {
         // The int from getValue is boxed to Integer as the key, matching the Integer argument of
         // toReturnCode.
         for (ReturnCodes rc : EnumSet.allOf(ReturnCodes.class))
              lookup.put(rc.getValue(), rc);
    }
    /**
     * Returns null for a value with no constant, and for a null argument, since the map holds no
     * null key.
     */
    public static ReturnCodes toReturnCode(Integer returnCode){
    	return lookup.get(returnCode);
    }
	
	private ReturnCodes(int value, String description){
		this._value = value;
		this._description = description;
	}

	public int getValue(){ return this._value; }
	public String getDescription(){ return this._description; }
}
