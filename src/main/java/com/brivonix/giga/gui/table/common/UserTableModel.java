package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.User;

import java.util.List;

/**
 * Model da tabela do dialog de usuario.
 */
public class UserTableModel extends JTableModelGiga {

	private static final long serialVersionUID = -8308118377361814605L;
	
	/**
	 *  Construtor da classe.
	 */
	public UserTableModel(List<Object> list) {
		// Four columns: name, CPF, description and phone. UserTable.init sizes exactly these four.
		setColumnCount(4); 
		setList(list);
	}

	/**
	 * Retorna o valor para renderizar nas celulas da tabela.
	 * 
	 * @param row int Linha.
	 * @param column int Coluna.
	 * @return Object Valor a ser exibido na tabela.
	 */
	public Object getValueAt(int row, int column) {
		// Every list element must be a User.
		User vo = (User) getVo(row);
		switch (column) {
		case 0:
			return vo.getName();
		case 1:
			return vo.getCpf();
		case 2:
			return vo.getDescription();
		case 3:
			return vo.getTel();
		}
		// Columns past 3 return null, while their header returns "".
		return null;
	}
	
	/**
	 * Retorna o titulo das colunas da tabela.
	 * 
	 * @param column int Coluna.
	 * @return String Titulo a ser apresentado no cabecalho.
	 */
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.user.table.model.column.user.name");
		case 1:
			return BundleUtil.getString("ipass.user.table.model.column.document");
		case 2:
			return BundleUtil.getString("ipass.user.table.model.column.description");
		case 3:
			return BundleUtil.getString("ipass.user.table.model.column.phone");

		}
		return "";
	}

}
