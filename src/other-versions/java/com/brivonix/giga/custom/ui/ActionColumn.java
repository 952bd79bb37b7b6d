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
* The ActionColumn class provides a renderer and an editor that looks
* like a JButton. The renderer and editor will then be used for a specified
* column in the table.
*
* When the button is invoked the provided Action is invoked. The
* source of the Action will be the table. The action command will contain
* the model row number of the button that was clicked.
*
*/
public class ActionColumn
       extends AbstractCellEditor
       implements TableCellEditor,ActionListener,MouseListener,TableCellRenderer
{
   private static final long serialVersionUID = -5413621622712162095L;
   private JTable table;
   private Action action;
   private ImageIcon icon;
   private String tooltip;
   private JButton renderButton;
   private JButton editButton;
   private Object editorValue;
   private boolean isButtonColumnEditor;
   /**
    * View index fixed at construction. setCondicionalRender installs on this index, so it must
    * still point at this column.
    */
   private int columnIndex;
   /**
    * View row indices whose button shows no icon or text and whose click is ignored.
    */
   private List<Integer> noDisplayRows;
   private TableColumn _column;
   /*
    *  Create the ActionColumn to be used as a renderer and editor. The
    *  renderer and editor will automatically be installed on the TableColumn
    *  of the specified column.
    *
    *  @param table the table containing the button renderer/editor
    *  @param action the Action to be invoked when the button is invoked
    *  @param column the column to which the button renderer/editor is added
    */
   public ActionColumn(JTable table,Action action,ImageIcon icon, String tooltip, int column)
   {
       this.table = table;
       this.action = action;
       this.icon=icon;
       this.tooltip=tooltip;
       
       // Installs this object as both renderer and editor of the new column.
       init(table,column);
       _column.setCellRenderer( this );
       _column.setCellEditor( this );
   }
   
   /*
    *  Create the ActionColumn installing the given renderer and editor
    *  on the column instead of this one.
    */
   public ActionColumn(JTable table,Action action,ImageIcon icon, String tooltip, int column,
		   TableCellRenderer render, TableCellEditor editor)
   {
       this.table = table;
       this.action = action;
       this.icon=icon;
       this.tooltip=tooltip;
       
       init(table,column);
       _column.setCellRenderer( render );
       _column.setCellEditor( editor );
   }
   
   
   public  void setCondicionalRender(ActionColumnCondicionalRender render)
   {
	   TableColumnModel columnModel = table.getColumnModel();
        //set render and editor
       columnModel.getColumn(columnIndex).setCellRenderer( render );
       columnModel.getColumn(columnIndex).setCellEditor( render );
   }
   


/**
    *   The button will display the icon
    *   Prepara o button para ser renderizado
    *
    *  @param buttom The button to be initialized
    *  @param row The row of the button to be initialized
    */
   public void decorateButton(JButton buttom,int row)
   {
   		buttom.setBorder(GigaContantsUI.TABLE_CELL_BORDER);
   		buttom.setFont(GigaContantsUI.FONT_MENU);
   		buttom.setPreferredSize(new Dimension(35,35));
   		buttom.setContentAreaFilled(false);  

   		// Opaque with no content-area fill, so the background set by the renderer or editor is
   		// what shows.
   		buttom.setOpaque(true);
   		if(!getNoDisplayRowsList().contains(row))
   		{
   			buttom.setToolTipText(tooltip);
   			// The icon takes precedence. Without one, the tooltip text doubles as the label on a
   			// green background.
   			if(icon!=null)
   				buttom.setIcon(icon);
   			else
   			{
   				buttom.setText(tooltip);
   				buttom.setBackground(GigaContantsUI.GREEN_GIGA_OPAQUE);
   			}
   			
   		}
   		else
   		{
   			// Both are cleared because the same button is reused for every row and would otherwise
   			// keep the previous row's icon or text.
   			buttom.setIcon(null);
   			buttom.setText(null);
   			buttom.setToolTipText(null);
   		}
   }
    
   
  

//
//  Implement TableCellRenderer interface
//
   @Override
public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column)
   {
       // One render button is shared by every cell, so its background must be reset on each call.
       if (isSelected)
       {
             renderButton.setBackground(GigaContantsUI.TABLE_BACKGROUND);
       }
       else
       {
           renderButton.setBackground(GigaContantsUI.WHITE_GIGA);
       }

      decorateButton(renderButton,row);


       return renderButton;
   }

//
//  Implement TableCellEditor interface
//
   @Override
public Component getTableCellEditorComponent(JTable table, Object value,boolean isSelected, int row, int column)
   {
       editButton.setBackground(GigaContantsUI.TABLE_BACKGROUND);
       decorateButton(editButton,row);
       // The editor value is the button itself, not the cell's value.
       editorValue = editButton;
       return editButton;
   }

   @Override
public Object getCellEditorValue()
   {
       return editorValue;
   }

//
//  Implement ActionListener interface
//
   /*
    *	The button has been pressed. Stop editing and invoke the custom Action
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
   
       // noDisplayRows is read directly. decorateButton has already created it while the editor
       // was prepared. Both sides use view row indices.
       if (!noDisplayRows.contains(table.getEditingRow()) )
       {
           // Converted before editing stops, because afterwards the table reports no editing row.
           // On a sorted table, view row 0 may be model row 3.
           int row = table.convertRowIndexToModel( table.getEditingRow() );
           // Editing is stopped first, so the action runs with no editor active and may change or
           // remove the row.
           if (table.isEditing())
               table.getCellEditor().stopCellEditing();
   
           //  Invoke the Action
           ActionEvent event = new ActionEvent(
                   table,ActionEvent.ACTION_PERFORMED,""+row );

           action.actionPerformed( event );
       }
   }

//
//  Implement MouseListener interface
//
   /*
    *  When the mouse is pressed the editor is invoked. If you then then drag
    *  the mouse to another cell before releasing it, the editor is still
    *  active. Make sure editing is stopped when the mouse is released.
    */
   @Override
public void mousePressed(MouseEvent e)
   {
       // Remembers that this column's editor was active when the press began.
       if (table.isEditing()
       &&  table.getCellEditor() == _column.getCellEditor())
           isButtonColumnEditor = true;
   }

   @Override
public void mouseReleased(MouseEvent e)
   {
       if (isButtonColumnEditor
       &&  table.isEditing())
           table.getCellEditor().stopCellEditing();

       isButtonColumnEditor = false;
   }

   @Override
public void mouseClicked(MouseEvent e) {}
   @Override
public void mouseEntered(MouseEvent e) {}
   @Override
public void mouseExited(MouseEvent e) {}
   
   
//noDisplyLine manager
   public List<Integer> getNoDisplayRowsList()
   {
	   // Created lazily, so an empty list means every row shows its button.
	   if(noDisplayRows==null)
			   noDisplayRows = new ArrayList<Integer>();
	   return noDisplayRows;
   }
   
   public boolean ignoreRow(final int index)
   {
	   return false;
   }

   public int getColumnIndex()
   {
		TableColumnModel columnModel = table.getColumnModel();
		// Looks the column up by identifier, so this gives its current view position even after
		// the user drags columns.
		return  columnModel.getColumnIndex(getColumn());
   }
   
   public TableColumn getColumn() 
   {
	  return this._column;
   }




/**
 * Metodo responsavel por inicializa componetnes comuns de uma column
 * @param table
 * @param column
 * @return
 */
private TableColumnModel init(JTable table, final int column)
{
	renderButton = new JButton();
    editButton = new JButton();
    editButton.setFocusPainted( false );
    editButton.addActionListener(this);
    
    //configura a column
    _column = new TableColumn(column);
    // The identifier is the column itself, which is what getColumnIndex searches for.
    _column.setIdentifier(_column);
    TableColumnModel columnModel = table.getColumnModel();
    // Appended at the end of the view.
    columnModel.addColumn(_column);
    
    columnIndex = column;
    // Registered on the whole table, so every ActionColumn on it sees every press and release.
    table.addMouseListener(this);
    // The width is pinned to 32 pixels.
    _column.setMaxWidth(32);
    _column.setMinWidth(32);
    return columnModel;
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


public void setTooltip(String tooltip) {
	this.tooltip = tooltip;
}


/**
 * Only moves the index used by setCondicionalRender. The renderer already installed stays where it
 * is.
 */
public void setColumnIndex(int columnIndex) {
	this.columnIndex = columnIndex;
}

public void setIcon(ImageIcon icon) {
	this.icon = icon;
}

public void setEditorValue(Object editorValue) {
	this.editorValue = editorValue;
}

}
