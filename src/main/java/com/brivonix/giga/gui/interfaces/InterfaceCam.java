/*
 * Contract for a view exposing a photo list and opening one photo by index.
 */
package com.brivonix.giga.gui.interfaces;

import javax.swing.JList;

public interface InterfaceCam {

	JList getJListPhotos();

	void openDialogPhoto(int index);
	
}
