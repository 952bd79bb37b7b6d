/*
 * Contract for dialogs that build a search object, load data and refresh tables.
 */
package com.brivonix.giga.gui.interfaces;

public interface InterfaceDialog {

	void refreshTable(Object vo);
	
	Object prepareVOSearch();
	
	void loadData(Object vo);

	void loadData(Object vo, boolean reload);
}
