package com.brivonix.giga.custom.interfaces;

/**
 * Interface com metodos para o controle dos eventos
 *
 */
public interface IPhotoPanelManager {

	/**
	 * None take arguments; implementations reach the pane's photo handler themselves, as
	 * PhotoManagerTest does.
	 */
	public void deletePhotoAction();
	
	public void camAction();
	
	public void uploadPhotoAction();
	
}
