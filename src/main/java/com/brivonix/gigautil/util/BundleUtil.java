/*
 * Looks up text in four resource bundles, named ipass, msg, logType and config, which are loaded
 * once for the default locale when the class initializes. Every getter returns the key itself when
 * lookup fails, so a missing entry shows its key instead of throwing.
 */
package com.brivonix.gigautil.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class BundleUtil {

	/**
	 * If any of these bundles cannot be found, class initialization fails and every later use of
	 * BundleUtil throws an error.
	 */
	private static ResourceBundle _bundle = ResourceBundle.getBundle("ipass");
	private static ResourceBundle _msgBundle = ResourceBundle.getBundle("msg");
	private static ResourceBundle _logBundle = ResourceBundle.getBundle("logType");
	private static ResourceBundle _configBundle = ResourceBundle.getBundle("config");

	public static String getString(String bundleKey) {
		String value = null;
		try {
			value = _bundle.getString(bundleKey);
		} catch (Exception e) {
			value = bundleKey;
		}
		return value;
	}

	/**
	 * Placeholders such as {0} are filled by MessageFormat only when arguments are given; with
	 * none, the raw pattern comes back unchanged. A malformed pattern also falls back to the bare
	 * key.
	 */
	public static String getString(String bundleKey, Object... paramList) {
		String value = null;
		try {
			value = _bundle.getString(bundleKey);
			if (paramList != null && paramList.length > 0)
				value = MessageFormat.format(value, paramList);
		} catch (Exception e) {
			value = bundleKey;
		}
		return value;
	}

	public static String getMsg(String bundleKey) {
		String value = null;
		try {
			value = _msgBundle.getString(bundleKey);
		} catch (Exception e) {
			value = bundleKey;
		}
		return value;
	}

	public static String getMsg(String bundleKey, Object... paramList) {
		String value = null;
		try {
			value = _msgBundle.getString(bundleKey);
			if (paramList != null && paramList.length > 0)
				value = MessageFormat.format(value, paramList);
		} catch (Exception e) {
			value = bundleKey;
		}
		return value;
	}

	public static String getLogType(String bundleKey) {
		String value = null;
		try {
			value = _logBundle.getString(bundleKey);
		} catch (Exception e) {
			value = bundleKey;
		}
		return value;
	}

	public static String getConfig(String bundleKey) {
		String value = null;
		try {
			value = _configBundle.getString(bundleKey);
		} catch (Exception e) {
			value = bundleKey;
		}
		return value;
	}

	public static ResourceBundle getBundle() {
		return _bundle;
	}

	public static ResourceBundle getMsgBundle() {
		return _msgBundle;
	}

	public static ResourceBundle getLogBundle() {
		return _logBundle;
	}

	public static ResourceBundle getConfigBundle() {
		return _configBundle;
	}

}
