/*
 * Wraps an ActionColumn's renderer and editor so that a row's button can be shown disabled. Each
 * call takes the button that ActionColumn has already decorated and re-enables it. Unless
 * ignoreRow accepts the row, it then clears the icon and tooltip and disables the button. Finally
 * it forces a white background. ignoreRow returns false for every row here, so every button is
 * blanked unless a subclass overrides it.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class ActionColumnCondicionalRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {

    ActionColumn _actionColumn;

    private static final long serialVersionUID = -5413621622712162095L;

    public ActionColumnCondicionalRender(ActionColumn actionColumn) {
	_actionColumn = actionColumn;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	JButton buttom = (JButton) _actionColumn.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	// ActionColumn reuses one button for every row, so the button must be re-enabled here or a row
	// disabled earlier would leave it disabled.
	buttom.setEnabled(true);
	if (!ignoreRow(row)) {
	    buttom.setIcon(null);
	    buttom.setToolTipText(null);
	    buttom.setEnabled(false);
	}
	buttom.setBackground(GigaContantsUI.WHITE_GIGA);
	return buttom;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
	JButton buttom = (JButton) _actionColumn.getTableCellEditorComponent(table, value, isSelected, row, column);
	buttom.setEnabled(true);
	if (!ignoreRow(row)) {
	    buttom.setIcon(null);
	    buttom.setToolTipText(null);
	    buttom.setEnabled(false);
	}
	buttom.setBackground(GigaContantsUI.WHITE_GIGA);
	// This stores the button as ActionColumn's editor value, which matches what ActionColumn's own
	// editor records.
	_actionColumn.setEditorValue(buttom);
	return buttom;
    }

    public boolean ignoreRow(int index) {
	return false;
    }

    @Override
    public Object getCellEditorValue() {
	_actionColumn.getCellEditorValue();
	return null;
    }

}
