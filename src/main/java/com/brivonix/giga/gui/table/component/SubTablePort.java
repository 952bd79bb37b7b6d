/*
 * Shows the doors of one controller as a three-column table. Its model reads the doors from the
 * parent table's list at indexParent. Selection is cleared on click, press and mouse exit, so rows
 * never stay highlighted.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.constant.FontsConstant;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Tabla de puertas.
 * 
 * 
 */
public class SubTablePort extends JTable {

    /**
	 * 
	 */
    private static final long serialVersionUID = 3552550195730092198L;

    /**
     * Modelo de la tabla.
     */
    private SubTablePortModel tableModel = null;

    /**
     * Padre.
     */
    private TableControllerPortOld parent = null;

    /**
     * Indice del padre.
     */
    private Integer indexParent = null;

    /**
     * Constructor.
     * 
     */
    public SubTablePort(Integer indexParent, TableControllerPortOld parent) {
        super();
        this.parent = parent;
        // Both fields must be set before init, because init builds the model from them and reads
        // the parent's list.
        this.indexParent = indexParent;
        init();
    }
    
    
    /**
     * Sin implementacion.
     */
    public void addList() {
        
    }
    
    /**
     * Metodo de inicializacion de los datos.
     */
    private void init() {
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setColumnSelectionAllowed(true);
        setModel(getTableModel());

        int i = 0;
        if (parent.getList() != null && parent.getList().size() > 0) {
            // This height is replaced by the 28 set below in every case, so the list check has no
            // lasting effect.
            setRowHeight(20);
        }
        // Widths for the three model columns, in order: check mark, door name and address.
        getColumnModel().getColumn(i++).setPreferredWidth(30);
        getColumnModel().getColumn(i++).setPreferredWidth(160);
        getColumnModel().getColumn(i++).setPreferredWidth(30);

        setFont(FontsConstant.TABLE_ROW_FONT);
        setRowHeight(28);
        setGridColor(ColorsConstant.TABLE_GRID);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                // Clearing selection on click, press and exit means the table never shows a
                // lasting selection.
                clearSelection();
            }

            @Override
            public void mouseExited(MouseEvent e) {
                clearSelection();
            }

            @Override
            public void mousePressed(MouseEvent e) {
                clearSelection();
            }
        });
    }

    /**
     * Retorna el modelo de la tabla.
     * 
     * @return modelo tabla
     */
    public SubTablePortModel getTableModel() {
        // Built lazily so that init, called from the constructor, gets a model tied to the parent
        // and index already stored.
        if (tableModel == null) {
            tableModel = new SubTablePortModel(indexParent, parent);
        }
        return tableModel;
    }

}
