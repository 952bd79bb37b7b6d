/*
 * processPackage returns false for any package it is given, without reading the argument.
 */
package com.brivonix.giga.control.communication;

import com.brivonix.gigautil.packages.Package;

public class PackageHandler {
	
	public static boolean processPackage(Package packageArrived) {
		boolean isDataUpdate = false;
		
		return isDataUpdate;
	}
}
