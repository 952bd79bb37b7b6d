/*
 * Renders each cell of TableControllerPortOld and, while drawing, sets the row's height from the
 * number of doors on that row's controller. Column 0 gets a new SubTablePort, column 3 a button
 * labelled with the cell value, and any other column a label. Each call builds a new component.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.constant.FontsConstant;
import com.brivonix.gigautil.vo.Controller;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class TableControllerPortRenderer implements TableCellRenderer
{

	private TableControllerPortOld parent = null;

	public TableControllerPortRenderer(TableControllerPortOld tableTable)
	{
		super();
		parent = tableTable;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The table row index is used directly as the index into the parent's controller list.
		Controller c = (Controller) parent.getList().get(row);
		int lineHigh = c.getDoors().size();
		// 28 pixels per door, e.g. 3 doors give 84. No doors still gives one line of 28,
		// since JTable.setRowHeight rejects 0 with IllegalArgumentException.
		lineHigh = Math.max(lineHigh, 1) * 28;
		table.setRowHeight(row, lineHigh);
		// The grid colour is applied again on every cell that is drawn.
		table.setGridColor(ColorsConstant.TABLE_GRID);
		if (column == 0)
		{
			return new SubTablePort(row, parent);
		}
		else if (column == 3)
		{
			JButton button = new JButton();
			button.setPreferredSize(new Dimension(30, 30));
			// String.valueOf shows "null" for a null value, while the label branch below shows
			// empty text.
			button.setText(String.valueOf(value));
			button.setFont(FontsConstant.TABLE_ROW_FONT);
			return button;
		}
		else
		{
			JLabel label = new JLabel();
			label.setText(value == null ? "" : value.toString());
			label.setFont(FontsConstant.TABLE_ROW_FONT);
			return label;
		}
	}
}
