/*
 * Shared AWT colours, each built once at class initialisation from red, green and blue values in 0
 * to 255 and fully opaque.
 */
package com.brivonix.gigautil.constant;

import java.awt.Color;

/**
 *
 * @Class ColorsConstant
 */
public class ColorsConstant {

    public static final Color FOREGROUND                    = new Color(62, 59, 112);
    public static final Color TABLE_GRID                    = new Color(220, 220, 220);
    public static final Color USER_ADITIONAL_INFO_NORMAL    = new Color(116, 142, 46);
    public static final Color USER_ADITIONAL_INFO_OVER      = new Color(144, 165, 88);
    
}
