package com.brivonix.giga.custom.interfaces;

import com.brivonix.giga.custom.ui.JTableGiga;

import java.util.List;

/**
 * 
 * Interface que define métodos para controlar a tela de 
 * SearchDialogControll
 *
 */
public interface ISearchDialogControlInterface {

	public void refreshTable(Object value);
	
	/**
	 * Prepara a vo para a pesquisa
	 * @param search
	 */
	public Object prepareVOSearch(String search);
	
	/**
	 * Recarrega a tabela
	 */
	public void loadData();
	
	/**
	 * Three loadData overloads: no argument, a search vo, and a vo plus the isChargeAll flag.
	 */
	public void loadData(Object vo);
	
	public boolean validateSave();
	
	public void loadData(Object vo,boolean isChargeAll);
	
	public JTableGiga getTable();
	
	public void searchAction(String search);
	/**
	 * Fecha o dialogo a tabela, retorna verdadeiro em caso de termino correto.
	 * @return
	 */
	public boolean close();
	
	/**
	 * Finaliza a operação e retorna uma lista de vos
	 * @return
	 */
	public List<Object> finish();
	
	public String getTableTitle();
	
	/**
	 * Checks or unchecks every row at once.
	 */
	public void checkAll(boolean check);
	
	/**
	 * Same signature as ICheckColumn.setSeletedList, so one class can implement both interfaces.
	 */
	public void setSeletedList(List list);
	
}
