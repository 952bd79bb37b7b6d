/*
 * Serializable holder for the map from operator name to failed-attempt count, stored as decimal
 * text and written and read whole by OperatorBlockedUtil.
 */
package com.brivonix.giga.gui.util;

import java.io.Serializable;
import java.util.HashMap;

public class OperatorProperties implements Serializable {
	
	/**
	 * Must stay unchanged for files saved earlier to deserialize.
	 */
	private static final long serialVersionUID = -8363278050889046856L;
	private HashMap<String, String> attemps = new HashMap<String, String>();
	
	/**
	 * @return the attemps
	 */
	public HashMap<String, String> getAttemps() {
		return attemps;
	}
	/**
	 * @param attemps the attemps to set
	 */
	public void setAttemps(HashMap<String, String> attemps) {
		this.attemps = attemps;
	}
}
