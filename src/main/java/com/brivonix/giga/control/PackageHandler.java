package com.brivonix.giga.control;

import com.brivonix.gigautil.packages.Package;

public class PackageHandler {

    //constructor
    public PackageHandler() {
        super();
    }
    
    /**
     * no package is handled here, so it is never answered
     * 
     * @param pck
     * @return always false
     */
    public static boolean processPackage(Package pck) {
    	return false;
    }

}
