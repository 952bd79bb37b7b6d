package com.brivonix.giga.custom.interfaces;

import com.brivonix.giga.custom.ui.JTableGiga;

/**
 * Controller contract for a list pane built around the JTableGiga returned by getTable.
 */
public interface IListPaneControllerInterface {

	public void refreshTable(Object value);
	
	/**
	 * Prepara a vo para a pesquisa
	 * @param search
	 */
	public Object prepareVOSearch(String search);
	
	/**
	 * Recarrega a tabela
	 * @param vo
	 */
	public void loadData(Object vo);
	
	/**
	 * Same reload with the isChargeAll flag; the one-argument form passes no flag.
	 */
	public void loadData(Object vo,boolean isChargeAll);
	
	/**
	 * Recarrega a tabela com todos os registros.
	 */
	public void loadAll();
	
	public JTableGiga getTable();
	
	public void addAction();
	
	public void searchAction(String search);
	
	/**
	 * Fecha o dialogo a tabela.
	 */
	public void close();
	
	
}
