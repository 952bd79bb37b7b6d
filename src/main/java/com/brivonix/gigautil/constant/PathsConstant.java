/*
 * Keeps fixed relative file paths and one numeric id as compile-time constants, which Java copies
 * into every class that reads them.
 */
package com.brivonix.gigautil.constant;

/**
 *
 * @Class PathsConstant
 */
public class PathsConstant {
      public static final String PATH_CONFIG_CAM    = "config-cam.ser";
      public static final String DLL_DSJ            = "dll/dsj.dll";
      public static final String RESOURCE_PATH      = "";
      
    /**
    * FreeHiearchy
    */
    public static final int             FREE_HIERARCHY_ID               = 99999;
    
}
