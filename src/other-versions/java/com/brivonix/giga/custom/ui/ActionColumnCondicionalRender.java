/*
 * Wraps an ActionColumn and, once installed through its setCondicionalRender as both renderer and
 * editor, reuses that column's decorated buttons. It strips the icon and tooltip from every row
 * for which ignoreRow returns false, and paints each button white.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Classe para determinar se o botão da acção deve ou não ser exibido
 * dada uma determinada condicional. 
 *
 */
public class ActionColumnCondicionalRender extends AbstractCellEditor implements TableCellEditor,TableCellRenderer
{
	ActionColumn _actionColumn;
	private static final long serialVersionUID = -5413621622712162095L;
	public ActionColumnCondicionalRender(ActionColumn acr)
	{
		this._actionColumn=acr;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) 
	{
		
		JButton buttom = (JButton) _actionColumn.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		//remove icone
		if(!ignoreRow(row))
		{
			buttom.setIcon(null);
			buttom.setToolTipText(null);
		}
     	// White replaces the selection colour that ActionColumn has just set.
     	buttom.setBackground(GigaContantsUI.WHITE_GIGA);
		return buttom;
	}
	
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) 
	{
		
		JButton buttom = (JButton) _actionColumn.getTableCellEditorComponent(table,  value,isSelected, row,  column);
		//remove icone
		if(!ignoreRow(row))
		{
			buttom.setIcon(null);
			buttom.setToolTipText(null);
		}
     	buttom.setBackground(GigaContantsUI.WHITE_GIGA);
     	// The stripped button becomes the ActionColumn's editor value.
     	_actionColumn.setEditorValue(buttom);
		return buttom;
	}
	

	
	public boolean ignoreRow(final int index)
	{
		return false;
	}

	@Override
	public Object getCellEditorValue() {
		_actionColumn.getCellEditorValue();
		return null;
	}

}
