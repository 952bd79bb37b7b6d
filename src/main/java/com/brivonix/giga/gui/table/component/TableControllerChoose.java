package com.brivonix.giga.gui.table.component;

import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.constant.FontsConstant;
import com.brivonix.gigautil.vo.Controller;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Table para selección de puertas de un controlador.
 *
 */
public class TableControllerChoose extends JTable {

    /**
	 * 
	 */
    private static final long serialVersionUID = -159666754037803357L;

    /**
	 * Lista de CCS.
	 */
    private List<Controller> _list = new ArrayList<Controller>();

    /**
     * modelo de la tabla.
     */
    private TableControllerChooseModel _tableModel;

    /**
	 * Constructor.
	 */
    public TableControllerChoose() {
        super();
        init();
    }

    /**
	 * Método de inicialización.
	 */
    private void init() {
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // getModel is overridden to build the chooser model on first use, so this installs it in
        // place of JTable's default model.
        setModel(getModel());
        int i = 0;
        // Two columns of 20 and 530 pixels. Auto resize is off, so the table is 550 pixels wide.
        getColumnModel().getColumn(i++).setPreferredWidth(20);
        getColumnModel().getColumn(i++).setPreferredWidth(530);
        setRowHeight(28);
        setFont(FontsConstant.TABLE_ROW_FONT);
        setGridColor(ColorsConstant.TABLE_GRID);
    }

    /**
     * Devuelve el modelo de la tabla.
     * @return modelo de la tabla.
     */
    @Override
    public TableControllerChooseModel getModel() {
        if (_tableModel == null) {
            // The model starts on its own empty list, not on _list; setList keeps the two in step.
            _tableModel = new TableControllerChooseModel(new ArrayList<Controller>());
        }
        return _tableModel;
    }

    /**
     * Carga la lista de CCS de la tabla.
     * @param list Lista de CCS.
     */
    public void setList(List<Controller> list) {
        // The same list reference is kept here and given to the model, and getList returns it.
        _list = list;
        getModel().setList(list);
    }
    
    /**
     * Obtiene la lista.
     * @return Lista.
     */
    public List<Controller> getList() {
        return _list;
    }

}
