/*
 * Declares an empty class with no fields, methods or table behavior.
 */
package com.brivonix.giga.gui.table.model;

public class RouteSearchTableModel {
}
