package com.brivonix.giga.custom.interfaces;

import java.util.List;

/**
 * Contract for a combo box column; row objects arrive untyped as Object, so implementations cast
 * them.
 */
public interface IComboColumn {
	
	public Integer getVoID(Object vo);
	
	/**
	 * Fired when the combo box of the vo's row is chosen.
	 * @param selected
	 * @param vo
	 */
	public void onSelectVoComboBox(boolean selected, Object vo);
	
	public void setSeletedItem(List selectedItem);
	
	public String getName();
	
	public String getHeaderName();
	
}
