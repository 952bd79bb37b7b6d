/*
 * Shows Operator records in four columns: name, description, email and the getCpf document value,
 * each header taken from the bundle.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Operator;

import java.util.List;

/**
 * Define o modelo de dados para a tabela de operadores
 */
public class OperatorTableModel extends JTableModelGiga {

	private static final long serialVersionUID = -8308118377361814605L;

	public OperatorTableModel(List<Object> list) {
		this.setColumnCount(4);
		this.setList(list);
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Each row's element is fetched through getVo and must be an Operator.
		Operator vo = (Operator) getVo(row);

		switch (column) {
		case 0:
			return vo.getName();
		case 1:
			return vo.getDescription();
		case 2:
			return vo.getEmail();
		case 3:
			// The document value is returned as stored, with no formatting or masking.
			return vo.getCpf();

		default:
			// Out-of-range columns give an empty string.
			return "";
		}
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.operator.table.model.column.name"); //$NON-NLS-1$
		case 1:
			return BundleUtil.getString("ipass.operator.table.model.column.description"); //$NON-NLS-1$
		case 2:
			return BundleUtil.getString("ipass.operator.table.model.column.email"); //$NON-NLS-1$
		case 3:
			return BundleUtil.getString("ipass.operator.table.model.column.document"); //$NON-NLS-1$
		case 4:
			return ""; //$NON-NLS-1$
		case 5:
			return ""; //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}

}
