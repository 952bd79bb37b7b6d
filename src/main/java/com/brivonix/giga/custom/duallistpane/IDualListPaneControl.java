/*
 * Supplies both table headers and the display text for each row.
 */
package com.brivonix.giga.custom.duallistpane;

public interface IDualListPaneControl {

	public String getListUnselectedTitle();

	public String getListSelectedTitle();

	public String getVOLabel(Object object);

}
