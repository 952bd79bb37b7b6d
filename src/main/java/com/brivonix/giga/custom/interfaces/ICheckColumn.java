package com.brivonix.giga.custom.interfaces;

import java.util.List;

/**
 * Contract for a check box column; row objects arrive untyped as Object, so implementations cast
 * them.
 */
public interface ICheckColumn {
	
	public Integer getVoID(Object vo);
	
	public Boolean getVoBooleanField(Object vo);
	
	/**
	 * Evento disparado quando houver clique no check box da vo na tabela.
	 * @param newValue
	 * @param vo
	 */
	public void onSelectVoCheckBox(boolean newValue,Object vo);
	
	public void setSeletedList(List list);
	
	public String getName();
	
	public String getHeaderName();
	
}
