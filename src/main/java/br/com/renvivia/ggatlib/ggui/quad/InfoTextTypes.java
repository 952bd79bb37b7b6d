/*
 * Enumerates the info text choices, each carrying a fixed integer that getInfoNumber returns;
 * QuadPanel stores one as its current choice.
 */
package br.com.renvivia.ggatlib.ggui.quad;

public enum InfoTextTypes
{
	NO_INFO(0), SHOW_IP_INFO(1), SHOW_FPS_INFO(2), SHOW_CPU_INFO(3), CUSTOM_INFO(4), SHOW_MEM_INFO(5);
	
	private int _infoNumber = 0;
	
	private InfoTextTypes(int infoNumber)
	{
		_infoNumber = infoNumber;
	}

	public final int getInfoNumber()
	{
		return _infoNumber;
	}
}
