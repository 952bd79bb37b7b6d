package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableGiga;

import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Tabela de All User Groups
 */
public class AllUserGroupsTable extends JTableGiga {

	private static final long serialVersionUID = -7612754713207397205L;
	private AllUserGroupsTableModel _allUserGroupsTableModel = null;

	/**
	 * Construtor.
	 * 
	 * @param model
	 *            - Modelo da tabela.
	 */
	public AllUserGroupsTable(TableModel model) {
		super(model);
		initCustomUI();
		_allUserGroupsTableModel = (AllUserGroupsTableModel) model;
	}

	/**
	 * Does nothing, so this table sets up no action columns here.
	 */
	protected void initActionColumns() {
	}

	/**
	 * Construtor.
	 * 
	 * @param list
	 *            - Lista em que será base para construção da tabela.
	 * 
	 * @param header
	 *            - Cabeçalho da tabela.
	 */
	public AllUserGroupsTable(Object[][] list, Object[] header) {
		super(list, header);
	}

	/**
	 * Recupera o modelo.
	 * 
	 * @return o modelo da tabela.
	 */
	public AllUserGroupsTableModel getAllUserGroupsTableModel() {
		if (_allUserGroupsTableModel == null) {
			_allUserGroupsTableModel = new AllUserGroupsTableModel(new ArrayList<Object>());
		}
		return _allUserGroupsTableModel;
	}

	private void initCustomUI() {
		setRowSelectionAllowed(true);
	}

}
