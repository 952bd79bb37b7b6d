package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableGiga;

import javax.swing.table.TableModel;

/**
 * Tabela de Attach User Groups
 */
public class AttachUserGroupsTable extends JTableGiga {

	private static final long serialVersionUID = 2991748830234259093L;

	/**
	 * Construtor.
	 * 
	 * @param model
	 *            - Modelo da tabela.
	 */
	public AttachUserGroupsTable(TableModel model) {
		super(model);
		initCustomUI();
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
	public AttachUserGroupsTable(Object[][] list, Object[] header) {
		super(list, header);
	}

	private void initCustomUI() {
		setRowSelectionAllowed(true);
	}

}
