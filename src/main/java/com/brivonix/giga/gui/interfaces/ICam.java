/*
 * Callback for opening a camera's photo dialog and collecting captured images.
 */
package com.brivonix.giga.gui.interfaces;

import java.awt.Image;

public interface ICam {
	public void openDialogPhoto(int camIndex);
	public void addToPhotoList(Image image);
}
