/*
 * Process-wide login state held in static fields: the logged-in operator, plus connection,
 * synchronization and monitoring flags. Code anywhere reads and sets them without an instance.
 * Only the accessors for the synchronizing flag lock on the class; the others read and write their
 * fields directly.
 */
package com.brivonix.gigautil.session;

import com.brivonix.gigautil.vo.Operator;

/**
 * Classe que contem informações do usuario logado no operator.
 */
public class ClientSession {

	/**
	 * Null until setOperator is called, so callers of getOperator must handle null before login.
	 */
	private static Operator _operator = null;
	private static boolean _isConnected = false;
	private static boolean _isSynchronizing = false;
	private static boolean _isMonitoring = false;

	public static boolean isConnected() {
		return _isConnected;
	}

	public static void setConnected(boolean isConnected) {
		ClientSession._isConnected = isConnected;
	}

	public static Operator getOperator() {
		return _operator;
	}

	public static void setOperator(Operator operator) {
		ClientSession._operator = operator;
	}

	public static synchronized boolean isSynchronizing() {
		return _isSynchronizing;
	}

	public static synchronized void setIsSynchronizing(boolean isSynchronizing) {
		ClientSession._isSynchronizing = isSynchronizing;
	}

	public static boolean isMonitoring() {
		return _isMonitoring;
	}

	public static void setIsMonitoring(boolean isMonitoring) {
		ClientSession._isMonitoring = isMonitoring;
	}
}
