package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Group;

import java.util.List;

/**
 * Classe de Model da tabela de grupos do Veiculo da tela de Detalhes.
 */
public class VehicleDetailsGroupTableModel extends JTableModelGiga  {
	
	
	private static final long serialVersionUID = 2998851833961052310L;

	/**
	 * Construtor da classe.
	 */
	public VehicleDetailsGroupTableModel(List<Object> list) {
		// Single column showing the group name.
		setList(list);
		setColumnCount(1); 
	}
	
    public Object getVo(int row) {
	   	// Every list element must be a Group.
	   	return (Group)getList().get(row);
    }
    
	public Object getValueAt(int row, int column) {
		Group vo = (Group)getList().get(row);
		switch (column) {
		   	case 0:
				return vo.getName();
		}
		// Columns other than 0 show an empty cell.
		return "";
    }
	
	/**
	 * Retorna o nome da coluna da tabela.
	 * @param column int Numero da coluna.
	 * @return String Nome da coluna.
	 */
	public String getColumnName(int column) {
		switch (column) {
		   	case 0:
		   		return BundleUtil.getString("ipass.vehicle.details.table.model.column.groups");
		}
		return "";
	}
	
}
