package br.com.renvivia.ggatlib.ggxmapi.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This class models the protocol message codes.
 */
public enum MessageCode {
	/**
	 * Represents the login request.
	 */
	LOGIN_REQ(1000, "Log-in request"),
	/**
	 * Represents the login response.
	 */
	LOGIN_RSP(1001, "Log-in response"),
	/**
	 * Represents the logout request.
	 */
	LOGOUT_REQ(1002, "Log-out request"),
	/**
	 * Represents the logout response.
	 */
	LOGOUT_RSP(1003, "Log-out response"),
	/**
	 * Represents the force logout request.
	 */
	FORCELOGOUT_REQ(1004, "Force log-out request"),
	/**
	 * Represents the force logout response.
	 */
	FORCELOGOUT_RSP(1005, "Force log-out response"),
	/**
	 * Represents the keep-alive request.
	 */
	KEEPALIVE_REQ(1006, "Keep-alive request"),
	/**
	 * Represents the keep-alive response.
	 */
	KEEPALIVE_RSP(1007, "Keep-alive response"),
	/**
	 * Represents the system info request.
	 */
	SYSINFO_REQ(1020, "Get system info request"),
	/**
	 * Represents the system info response.
	 */
	SYSINFO_RSP(1021, "Get system info request response"),
	/**
	 * Represents the storage info request.
	 */
	STORAGEINFO_REQ(1022, "Get disk info request"),
	/**
	 * Represents the storage info response.
	 */
	STORAGEINFO_RSP(1023, "Get disk info request response"),
	/**
	 * Represents the set config request.
	 */
	CONFIG_SET(1040, "Set config request"),
	/**
	 * Represents the set config response.
	 */
	CONFIG_SET_RSP(1041, "Set config response"),
	/**
	 * Represents the get config request.
	 */
	CONFIG_GET(1042, "Get config request"),
	/**
	 * Represents the get config response.
	 */
	CONFIG_GET_RSP(1043, "Get config response"),
	/**
	 * Represents the get default config request.
	 */
	DEFAULT_CONFIG_GET(1044, "Get default config request"),
	/**
	 * Represents the get default config response.
	 */
	DEFAULT_CONFIG_GET_RSP(1045, "Get default config request response"),
	/**
	 * Represents the set channel title request.
	 */
	CONFIG_CHANNELTILE_SET(1046, "Set channel title"),
	/**
	 * Represents the set channel title response.
	 */
	CONFIG_CHANNELTILE_SET_RSP(1047, "Set channel title response"),
	/**
	 * Represents the get channel title request.
	 */
	CONFIG_CHANNELTILE_GET(1048, "Get channel title request"),
	/**
	 * Represents the get channel title response.
	 */
	CONFIG_CHANNELTILE_GET_RSP(1049, "Get channel title request response"),
	/**
	 * Represents the get ability request.
	 */
	ABILITY_GET(1360, "Get capability request"),
	/**
	 * Represents the get ability response.
	 */
	ABILITY_GET_RSP(1361, "Get capability request response "),
	/**
	 * Represents the PTZ control request.
	 */
	PTZ_REQ (1400, "PTZ control request"),
	/**
	 * Represents the PTZ control response.
	 */
	PTZ_RSP(1401, "PTZ control request response"),
	/**
	 * Represents the monitor request.
	 */
	MONITOR_REQ(1410, "Real time monitor request"),
	/**
	 * Represents the monitor request response.
	 */
	MONITOR_RSP(1411, "Real time monitor request response"),
	/**
	 * Represents the monitor data.
	 */
	MONITOR_DATA(1412, "Real-time monitor data"),
	/**
	 * Represents the monitor claim request.
	 */
	MONITOR_CLAIM(1413, "Monitor identify request"),
	/**
	 * Represents the monitor claim response.
	 */
	MONITOR_CLAIM_RSP(1414, "Monitor identify request response"),
	/**
	 * Represents the play request.
	 */
	PLAY_REQ(1420, "Playback request"),
	/**
	 * Represents the play request response.
	 */
	PLAY_RSP(1421, "Playback request response"),
	/**
	 * Represents the play stream data.
	 */
	PLAY_STREAM_DATA(1422, "Playback data"),
	/**
	 * Represents the play eof data.
	 */
	PLAY_EOF(1423, "Playback file end"),
	/**
	 * Represents the play claim data.
	 */
	PLAY_CLAIM(1424, "Playback identify request"),
	/**
	 * Represents the play claim response.
	 */
	PLAY_CLAIM_RSP(1425, "Playback identify request response"),
	/**
	 * Represents the play data.
	 */
	PLAY_DATA (1426, "Playback data"),
	/**
	 * Represents the talk request.
	 */
	TALK_REQ(1430, "Bidirectional talk request"),
	/**
	 * Represents the talk response.
	 */
	TALK_RSP(1431, "Bidirectional talk request response"),
	/**
	 * Represents the CU -> PU talk data.
	 */
	TALK_CU_PU_DATA(1432, "Bidirectional talk data from CU to PU"),
	/**
	 * Represents the PU -> CU talk data.
	 */
	TALK_PU_CU_DATA(1433, "Bidirectional talk data from PU to CU"),
	/**
	 * Represents the talk claim request.
	 */
	TALK_CLAIM(1434, "Bidirectional talk identify request"),
	/**
	 * Represents the talk claim response.
	 */
	TALK_CLAIM_RSP(1435, "Bidirectional talk identify reqest response"),
	/**
	 * Represents the file search request.
	 */
	FILESEARCH_REQ(1440, "Video file search"),
	/**
	 * Represents the file search response.
	 */
	FILESEARCH_RSP(1441, "Video file search response"),
	/**
	 * Represents the log search request.
	 */
	LOGSEARCH_REQ (1442,"Log search"),
	/**
	 * Represents the log search response.
	 */
	LOGSEARCH_RSP(1443, "Log search response"),
	/**
	 * Represents the system manager request.
	 */
	SYSMANAGER_REQ(1450, "System manage request"),
	/**
	 * Represents the system manager response.
	 */
	SYSMANAGER_RSP(1451, "System manage request response"),
	/**
	 * Represents the system time request.
	 */
	TIMEQUERY_REQ(1452, "Get PU system time"),
	/**
	 * Represents the system time response.
	 */
	TIMEQUERY_RSP(1453, "Get PU system time response"),
	/**
	 * Represents the hdd manager request.
	 */
	DSIKMANAGER_REQ(1460, "HDD manage request"),
	/**
	 * Represents the hdd manager response.
	 */
	DSIKMANAGER_RSP(1461, "HDD manage request response"),
	/**
	 * Represents the full access autority list request.
	 */
	FULLAUTHORITYLIST_GET(1470, "Get full authority list"),
	/**
	 * Represents the full access autority list response.
	 */
	FULLAUTHORITYLIST_GET_RSP(1471, "Get full authority list response"),
	/**
	 * Represents the users request.
	 */
	USERS_GET(1472, "Get authority list of all users"),
	/**
	 * Represents the users response.
	 */
	USERS_GET_RSP(1473, "Get authority list of all users response"),
	/**
	 * Represents the list of all groups access request.
	 */
	GROUPS_GET (1474, "Get authority list of all the groups"),
	/**
	 * Represents the list of all groups access response.
	 */
	GROUPS_GET_RSP(1475, "Get authority list of all the groups response"),
	/**
	 * Represents the add group request.
	 */
	ADDGROUP_REQ(1476, "Add group request"),
	/**
	 * Represents the add group response.
	 */
	ADDGROUP_RSP(1477, "Add group request response"),
	/**
	 * Represents the modify group request.
	 */
	MODIFYGROUP_REQ(1478, "Modify group request"),
	/**
	 * Represents the modify group response.
	 */
	MODIFYGROUP_RSP(1479, "Modify group request response"),
	/**
	 * Represents the delete group request.
	 */
	DELETEGROUP_REQ(1480, "Delete group request"),
	/**
	 * Represents the delete group response.
	 */
	DELETEGROUP_RSP(1481, "Delete group request response"),
	/**
	 * Represents the add user request.
	 */
	ADDUSER_REQ(1482, "Add user request"),
	/**
	 * Represents the add user response.
	 */
	ADDUSER_RSP(1483, "Add user request response"),
	/**
	 * Represents the modify user request.
	 */
	MODIFYUSER_REQ(1484, "Modify user request"),
	/**
	 * Represents the modify user response.
	 */
	MODIFYUSER_RSP(1485, "Modify user request response"),
	/**
	 * Represents the delete user request.
	 */
	DELETEUSER_REQ(1486, "Delete user request"),
	/**
	 * Represents the delete user response.
	 */
	DELETEUSER_RSP(1487, "Delete user request response"),
	/**
	 * Represents the modify password request.
	 */
	MODIFYPASSWORD_REQ (1488, "Modify user password"),
	/**
	 * Represents the modify password response.
	 */
	MODIFYPASSWORD_RSP(1489, "Modify user password response"),
	/**
	 * Represents the guard request.
	 */
	GUARD_REQ(1500, "Guard request"),
	/**
	 * Represents the guard response.
	 */
	GUARD_RSP(1501, "Guard request response"),
	/**
	 * Represents the UnGuard request.
	 */
	UNGUARD_REQ(1502, "Unguard request"),
	/**
	 * Represents the UnGuard response.
	 */
	UNGUARD_RSP(1503, "Unguard request response"),
	/**
	 * Represents the Alarm request.
	 */
	ALARM_REQ(1504, "Alarm request???the only message that PU report to CU actively???"),
	/**
	 * Represents the alarm response.
	 */
	ALARM_RSP(1505, "Alarm request response"),
	/**
	 * Represents the network alarm request.
	 */
	NET_ALARM_REQ(1506, "Network alarm"),
	/**
	 * Represents the network alarm response.
	 */
	NET_ALARM_RSP(1507, "Network alarm response"),
	/**
	 * Represents the alarm center message code.
	 */
	ALARMCENTER_MSG_REQ(1508, "Alarm report to alarm center"),
	/**
	 * Represents the upgrade request code.
	 */
	UPGRADE_REQ(1520, "Upgrade request"),
	/**
	 * Represents the upgrade response code.
	 */
	UPGRADE_RSP(1521, "Upgrade request response"),
	/**
	 * Represents the upgrade data code.
	 */
	UPGRADE_DATA(1522, "Upgrade data pack"),
	/**
	 * Represents the upgrade data response code.
	 */
	UPGRADE_DATA_RSP(1523, "Upgrade data pack response"),
	/**
	 * Represents the upgrade progrses code.
	 */
	UPGRADE_PROGRESS(1524, "Upgrade progress"),
	/**
	 * Represents the IP search request code.
	 */
	IPSEARCH_REQ(1530, "IP auto-search request"),
	/**
	 * Represents the IP search response code.
	 */
	IPSEARCH_RSP(1531, "IPauto-search request response"),
	/**
	 * Represents the IP set request code.
	 */
	IPCONFIG_SET_REQ(1532, "IP config set request"),
	/**
	 * Represents the IP set response code.
	 */
	IPCONFIG_SET_RSP(1533, "IP config set response"),
	/**
	 * Represents the config import request.
	 */
	CONFIG_IMPORT_REQ(1540, "Config import request"),
	/**
	 * Represents the config import response.
	 */
	CONFIG_IMPORT_RSP(1541, "Config import request response"),
	/**
	 * Represents the config export request.
	 */
	CONFIG_EXPORT_REQ(1542, "Config export request"),
	/**
	 * Represents the config export response.
	 */
	CONFIG_EXPORT_RSP(1543, "Config export request response"),
	/**
	 * Represents the log export request.
	 */
	LOG_EXPORT_REQ(1544, "Log export request"),
	/**
	 * Represents the log export response.
	 */
	LOG_EXPORT_RSP(1545, "Log export request response"),
	/**
	 * Represents the net keyboard request.
	 */
	NET_KEYBOARD_REQ(1550, "Net keyboard control command"),
	/**
	 * Represents the net keyboard response.
	 */
	NET_KEYBOARD_RSP(1551, "Net keyboard control command response");


	/**
	 * Stores the message code value.
	 */
	private final Integer _value;
	/**
	 * Stores the message code description.
	 */
	private final String _description;
	/**
	 * Stores the message code enumerations.
	 */
	private static final Map<Integer, MessageCode> lookup = new HashMap<Integer, MessageCode>();

	static {
		// This runs once when the enum class initializes, after all constants exist. EnumSet.allOf
		// walks them in declaration order.
		for (MessageCode mc : EnumSet.allOf(MessageCode.class))
		{
			// Codes must stay unique: if two constants share a value, put keeps the one declared
			// later and the earlier one can no longer be found through toMessageCode. Descriptions
			// cannot serve as a key either, since PLAY_STREAM_DATA and PLAY_DATA both read
			// "Playback data".
			lookup.put(mc.getValue(), mc);
		}
	}

	/**
	 * Returns null for any code not declared, such as 1008, and for a null argument. Check the
	 * result before switching on it, because a switch on a null enum throws NullPointerException.
	 */
	public static MessageCode toMessageCode(Integer messageCode)
	{
		// The map compares keys with Integer.equals, so an int argument is autoboxed and matches.
		return lookup.get(messageCode);
	}

	/**
	 * Constructor for the message code type.
	 * @param value The given value.
	 * @param description The description for the message code.
	 */
	private MessageCode(Integer value, String description)
	{
		// Codes are not strictly paired: MONITOR_CLAIM is 1413 with its response at 1414, and
		// MONITOR_DATA (1412) and ALARMCENTER_MSG_REQ (1508) have no response. Whether a code is
		// odd or even does not tell a request from a response.
		this._value = value;
		this._description = description;
	}

	/**
	 * @return the value
	 */
	public Integer getValue() {
		// The value is a boxed Integer and every code here is above 127, outside the Integer
		// cache. Comparing two getValue() results with == therefore compares references; use
		// equals() or intValue().
		return _value;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		// Free text that can repeat across constants, meant for display only.
		return _description;
	}
}
