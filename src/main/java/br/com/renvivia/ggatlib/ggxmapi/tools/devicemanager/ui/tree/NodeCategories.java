package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.tree;

/**
 * The Enum NodeCategories.
 */
public enum NodeCategories
{
	
	/** The root. */
	ROOT, 

	 /** The device. */
	 DEVICE, 

	 /** The channel. */
	 CHANNEL, 
	 
	 /** The info. */
	 INFO
}
