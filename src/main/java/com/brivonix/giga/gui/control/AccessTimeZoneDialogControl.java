/*
 * Declares an empty class with no fields or methods.
 */
package com.brivonix.giga.gui.control;

public class AccessTimeZoneDialogControl {}
