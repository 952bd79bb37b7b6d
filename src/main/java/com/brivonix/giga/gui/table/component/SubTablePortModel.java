/*
 * Table model over the doors of the controller at indexParent in the parent table's list. It keeps
 * no copy and reads that list on every call, so its rows follow changes made there. Column 0 is an
 * editable Boolean check mark, and columns 1 and 2 show the door's name and address read-only.
 * Editing the check mark sets it on the door, tags the door with the controller index, and then
 * passes the controller back to the parent model at row indexParent, column 0.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;

import javax.swing.table.AbstractTableModel;

/**
 * Modelo de la tabla de las puertas.
 * 
 * 
 */
public class SubTablePortModel extends AbstractTableModel {

    /**
	 * 
	 */
    private static final long serialVersionUID = 792033998679454543L;

    /**
     * Tabla padre.
     */
    private TableControllerPortOld parent = null;

    /**
     * Indice del padre.
     */
    private Integer indexParent = null;

    /**
     * Constructor.
     * 
     * @param indexParent Indice del controlador dueño de las puertas.
     * @param parent Tabla padre.
     */
    public SubTablePortModel(Integer indexParent, TableControllerPortOld parent) {
        super();
        this.parent = parent;
        this.indexParent = indexParent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.AbstractTableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        return 3;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.AbstractTableModel#getRowCount()
     */
    @Override
    public int getRowCount() {
        // indexParent is unboxed for the list lookup, so it must be non-null and within the parent
        // list. The item there must be a Controller.
        return ((Controller) parent.getList().get(indexParent)).getDoors().size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.swing.table.AbstractTableModel#setValueAt(Object,int,int)
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ((Doors) ((Controller) parent.getList().get(indexParent)).getDoors().get(rowIndex)).setChecked((Boolean) aValue);
        ((Doors) ((Controller) parent.getList().get(indexParent)).getDoors().get(rowIndex)).setIndexParent(indexParent);
        // This table is refreshed before the parent is told, so both show the new check state.
        fireTableDataChanged();
        // For example, ticking door 2 of the controller at index 1 marks that door checked and
        // then calls the parent model's setValueAt with that controller, 1 and 0.
        parent.getTableModel().setValueAt(parent.getList().get(indexParent), indexParent.intValue(), 0);

    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.AbstractTableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int row, int column) {
        Doors vo = (Doors) ((Controller) parent.getList().get(indexParent)).getDoors().get(row);
        switch (column) {
            case 0:
                // Returns a Boolean, which matches the column class declared below for the check
                // box.
                return vo.isChecked();
            case 1:
                return vo.getName();
            case 2:
                return vo.getAddress();
        }
        // Any column past 2 yields an empty string.
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.swing.table.AbstractTableModel#getColumnClass(int)
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Declaring Boolean lets JTable draw and edit column 0 with its default check box
                // renderer and editor.
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.swing.table.AbstractTableModel#isCellEditable(int, int)
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Only the check column is editable, so edits made through the table reach
                // setValueAt only with the Boolean from the check box editor.
                return true;
            default:
                return false;
        }
    }

}
