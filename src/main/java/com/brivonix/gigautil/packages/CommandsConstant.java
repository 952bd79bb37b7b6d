/*
 * Integer command codes, set on a Package through setCommand and read back with getCommand, that
 * tell the receiver which operation the package carries. The codes are not contiguous: 20, 24 to
 * 26, 35, 37 and 43 have no constant here. PING and NACK sit apart at 50 and 99. Every value is
 * distinct, which matters because receivers compare the codes as plain ints.
 */
package com.brivonix.gigautil.packages;

@SuppressWarnings("javadoc")
public class CommandsConstant {

	/**
	 * Package starts its command at 0, so a package whose command is never set reads as LOGIN.
	 */
	public static final int LOGIN = 0;
	public static final int INSERT = 1;
	public static final int RETRIEVE = 2;
	public static final int REMOVE = 3;
	public static final int UPDATE = 4; // Tentar atualizar uma entidade
	public static final int SEARCH = 5;
	public static final int RETRIEVE_LOG = 6;
	public static final int REMOVE_LOG = 7;
	public static final int REMOVE_HOLIDAY = 8;
	public static final int NOTIFY = 9;
	public static final int REFRESH_USER_NUMBER = 10;
	public static final int REPORT_USER_GROUP = 11;
	public static final int LOGOUT = 12;
	public static final int REPORT_USER_HIERARCHY = 13;
	public static final int REPORT_USER_CONTROLLER = 14;
	public static final int REPORT_CONTROLLER_USER = 15;
	public static final int CONFIGURE_DEVICE_TIME = 16;
	public static final int REPORT_LOG = 17;
	public static final int REMOVE_USER = 18;
	public static final int EXIST = 19; // Verifica se uma entidade já existe
	public static final int ENABLE_MONITORING = 21;
	public static final int DISABLE_MONITORING = 22;
	public static final int SYNCHRONIZE = 23;
	public static final int SYNCHRONIZE_FINISHED = 27;
	public static final int CHANGE_PASSWORD = 28;
	public static final int RECORD_MIFARE_CARD = 29;
	public static final int CONFIGURE_CONTROLLER = 30;
	public static final int CONTROLLER_COMMUNICATION_FINISHED = 31;
	public static final int FINGER_PRINT_RECORD = 32;
	public static final int FINGER_PRINT_ENROLL = 33;
	public static final int READ_MIFARE_CARD = 34;
	public static final int SYNCHRONIZE_USER_BLACKLIST_FINISHED = 36;
	public static final int LOAD_LOGIN = 38;
	public static final int EXIST_BY_IP = 39;
	public static final int SEND_EMAIL_ADMIN_UPDATE = 40;
	public static final int SWITCH_DOOR = 41;
	public static final int REPORT_VISIT = 42;
	public static final int CONTROLLER_CONNECTION_STATUS_NOTIFICATION = 44;

	public static final int PING = 50;
	public static final int NACK = 99;

}
