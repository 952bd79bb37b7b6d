/*
 * Makes package ids from the current epoch millisecond; calls within the same millisecond share a
 * value.
 */
package com.brivonix.gigautil.packages;

import java.util.Date;

public class PackageUtils {

	public static long getId() {
		return new Date().getTime();
	}
}
