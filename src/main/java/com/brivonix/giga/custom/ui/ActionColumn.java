package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Acts as both renderer and editor of one button column; clicking the editor button runs the given
 * Action with the model row index as its command string.
 */
public class ActionColumn extends AbstractCellEditor implements TableCellEditor, ActionListener, MouseListener, TableCellRenderer {
	
    private static final long serialVersionUID = -5413621622712162095L;
    private JTable table;
    private Action action;
    private ImageIcon icon;
    private String tooltip;
    private JButton renderButton;
    private JButton editButton;
    private Object editorValue;
    private boolean isButtonColumnEditor;
    private int columnIndex;
    private List<Integer> noDisplayRows;;

    /**
     * Create the ActionColumn to be used as a renderer and editor. The
     * renderer and editor will automatically be installed on the TableColumn
     * of the specified column.
     * 
     * @param table
     *            the table containing the button renderer/editor
     * @param action
     *            the Action to be invoked when the button is invoked
     * @param icon
     *            the icon shown on the button, or null to show the tooltip as text
     * @param tooltip
     *            the tooltip of the button
     * @param column
     *            the column to which the button renderer/editor is added
     */

    public ActionColumn(JTable table, Action action, ImageIcon icon, String tooltip, int column) {
	this.table = table;
	this.action = action;
	this.icon = icon;
	this.tooltip = tooltip;
         init(table, column);
	_column.setCellRenderer(this);
	_column.setCellEditor(this);
    }

    public ActionColumn(JTable table, Action action, ImageIcon icon, String tooltip, int column, TableCellRenderer render, TableCellEditor editor) {
	this.table = table;
	this.action = action;
	this.icon = icon;
	this.tooltip = tooltip;
         init(table, column);
	_column.setCellRenderer(render);
	_column.setCellEditor(editor);
    }

    private TableColumnModel init(JTable table, int column) {
	renderButton = new JButton();
	editButton = new JButton();
	editButton.setFocusPainted(false);		
	editButton.addActionListener(this);
	_column = new TableColumn(column);
	// The column is its own identifier; getColumnIndex passes it to the column model to find the
	// column's current view position.
	_column.setIdentifier(_column);
	TableColumnModel columnModel = table.getColumnModel();
	columnModel.addColumn(_column);
	columnIndex = column;	
	table.addMouseListener(this);	
	// The fixed 35-pixel width matches the button's 35x35 preferred size.
	_column.setMaxWidth(35);
	_column.setMinWidth(35);
	return columnModel;
    }
    
    /**
     * One object serves as both renderer and editor, replacing what the constructor installed.
     */
    public void setCondicionalRender(ActionColumnCondicionalRender render){
	TableColumnModel columnModel = table.getColumnModel();
	columnModel.getColumn(columnIndex).setCellRenderer(render);
	columnModel.getColumn(columnIndex).setCellEditor(render);
    }
    /**
     * One button is reused for every cell, so each call sets the icon and text again. Rows in the
     * no-display list, which holds view row indexes, get a blank button.
     */
    public void decorateButton(JButton buttom, int row) {
	buttom.setBorder(GigaContantsUI.TABLE_CELL_BORDER);
	buttom.setFont(GigaContantsUI.FONT_MENU);
	buttom.setPreferredSize(new Dimension(35, 35));
	buttom.setContentAreaFilled(false);
	buttom.setOpaque(true);
	if(!getNoDisplayRowsList().contains(row)){
	    buttom.setToolTipText(tooltip);
	    if(icon != null){
	        buttom.setIcon(icon);
	    }else{
		buttom.setText(tooltip);
		// With no icon, the tooltip is shown as text, and this green replaces the selection colour
		// the renderer set.
		buttom.setBackground(GigaContantsUI.GREEN_GIGA_OPAQUE);
	    }	      
	}else{	
	    buttom.setToolTipText(null);
	    buttom.setIcon(null);
	    buttom.setText(null);
	}		
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	if (isSelected) {
	    renderButton.setBackground(GigaContantsUI.TABLE_BACKGROUND);
	} else {
	    renderButton.setBackground(GigaContantsUI.WHITE_GIGA);
	}
	decorateButton(renderButton,row);
	return renderButton;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
	editButton.setBackground(GigaContantsUI.TABLE_BACKGROUND);
	decorateButton(editButton,row);
	// The editor value is the button itself, and the table passes it to the model's setValueAt
	// when editing stops.
	editorValue = editButton;	
	return editButton;	
    }

    @Override
    public Object getCellEditorValue() {
	return editorValue;
    }

    /*
     * The button has been pressed. Stop editing and invoke the custom Action
     */
    public void actionPerformed(ActionEvent e) {
	if(!noDisplayRows.contains(table.getEditingRow())){
		// Editing stops before the action runs, so the action sees a table that is not editing
		// even if it changes rows. Rows in the no-display list do nothing.
		int row = table.convertRowIndexToModel(table.getEditingRow());
		   if (table.isEditing()) {
			   table.getCellEditor().stopCellEditing();
		   }
		   ActionEvent event = new ActionEvent(table, ActionEvent.ACTION_PERFORMED, row + "");
		   action.actionPerformed(event);
	}	
    }

    /*
     * When the mouse is pressed the editor is invoked. If you then then drag the
     * mouse to another cell before releasing it, the editor is still active. Make
     * sure editing is stopped when the mouse is released.
     */
    public void mousePressed(MouseEvent e) {
	if (table.isEditing() && table.getCellEditor() == _column.getCellEditor()) {
	    isButtonColumnEditor = true;
	}
    }

    public void mouseReleased(MouseEvent e) {
	if (isButtonColumnEditor && table.isEditing()) {
	    table.getCellEditor().stopCellEditing();
	}

	isButtonColumnEditor = false;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public List<Integer> getNoDisplayRowsList() {
	if (noDisplayRows == null) {
	    noDisplayRows = new ArrayList<>();
	   
	}
	return noDisplayRows;
    }

    /**
     * Can differ from the columnIndex field once columns are moved.
     */
    public int getColumnIndex() {
	TableColumnModel columnModel = table.getColumnModel();
	return columnModel.getColumnIndex(this.getColumn());
    }

    public TableColumn getColumn() {
	return _column;
    }

    public void setTooltip(String tooltip) {
	this.tooltip = tooltip;
    }

    public void setColumnIndex(int columnIndex) {
	this.columnIndex = columnIndex;
    }

    public void setEditorValue(Object editorValue) {
	this.editorValue = editorValue;
    }

    public String getTooltip() {
	return tooltip;
    }

    public JTable getTable() {
	return table;
    }

    public ImageIcon getIcon() {
	return icon;
    }


    public JButton getRenderButton() {
	return renderButton;
    }

    public JButton getEditButton() {
	return editButton;
    }
    public void setIcon(ImageIcon icon) {
	this.icon = icon;
    }

    private TableColumn _column;
    

}
