/*
 * Single-column JTable listing function descriptions, backed by a TableLevelsOperatorModel built
 * lazily from the list the table holds. setList updates both the table's reference and the model,
 * and getValueAt always reads from that model.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.constant.FontsConstant;
import com.brivonix.gigautil.vo.Function;

import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class TableLevelsOperator extends JTable
{
	
	private static final long serialVersionUID = 6922077139724808122L;
	
	private List<Function> list;
	private TableLevelsOperatorModel _tableModel ;
	
	
	
	public TableLevelsOperator(List<Function> list)
	{
			// The list is stored before init because the model is built from it there.
			this.list = list;
			init();
	}
	
	private void init()
	{
		this.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		this.setModel(this.getTableModel());
		int coluna = 0;
		// The only column is 535 pixels wide.
		this.getColumnModel().getColumn(coluna++).setPreferredWidth(535);
		
		this.setFont(FontsConstant.TABLE_ROW_FONT);
		this.setRowHeight(28);
		this.setGridColor(ColorsConstant.TABLE_GRID);
	}
	
	public TableLevelsOperatorModel getTableModel()
	{
		if(_tableModel == null)
		{
			_tableModel = new TableLevelsOperatorModel(list);
		}
		return _tableModel;
	}
	
	public Object getValueAt(int row, int column) 
	{
		// Skips JTable's view-to-model mapping and passes row and column to the model as given.
		return getTableModel().getValueAt(row, column);
	}
	
	public void setList(List<Function> list)
	{
		this.list = list;
		getTableModel().setList(list);
	}

	public List<Function> getList()
	{
		return list;
	}
}
