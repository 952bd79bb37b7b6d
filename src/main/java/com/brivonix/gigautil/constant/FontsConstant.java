/*
 * Shared AWT fonts, each built once at class initialisation from a family, a style and a point
 * size. AWT substitutes a default family when Verdana or Tahoma is absent. TABLE_ROW_HEIGHT is the
 * one int among them.
 */
package com.brivonix.gigautil.constant;

import java.awt.Font;

/**
 *
 * @Class FontsConstant
 */
public class FontsConstant {
    
    public static final Font T1                             = new Font("Verdana", Font.BOLD, 12);
    public static final Font NORMAL                         = new Font("Verdana", Font.PLAIN, 11);
    public static final Font TABLE_ROW_FONT                 = new Font("Tahoma", Font.PLAIN, 13);
    public static final int TABLE_ROW_HEIGHT                = 28;
    public static final Font LABEL_ROBOTO                   = new Font("Tahoma", Font.BOLD, 13);
}
