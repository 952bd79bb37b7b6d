/*
 * Holds three int codes, 0 to 2, that tag filter kinds.
 */
package com.brivonix.gigautil.util;

public class FilterUtil {

	public static final int TYPE_EMAIL_FILTER = 0;
	public static final int TYPE_OLD_EVENTS = 1;
	public static final int TYPE_OM_FILTER = 2;
}
