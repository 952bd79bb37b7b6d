package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.enumerator.VisitStatusEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Visit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modelo de la tabla de las visitas.
 *
 */
public class VisitListTableModel extends AbstractTableModel {

    /**
     * 
     */
    private static final long serialVersionUID = -8767040738292427008L;
    /**
     * Shared with the caller until setList replaces it with a new list.
     */
    private List<Object> _list = null;

    /**
     * Constructor.
     * @param list Listado de item.
     */
    public VisitListTableModel(List<Object> list) {
        super();
        _list = list;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        // Nine columns, but only 0 to 5 have values and names; 6 to 8 show an empty string.
        return 9;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getRowCount()
     */
    @Override
    public int getRowCount() {
        return _list.size();
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int row, int column) {
        Visit vo = (Visit) _list.get(row);
        switch (column) {
            case 0:
                return vo.getName();
            case 1:
                return vo.getResponsableName();
            case 2:
                // Day/month and 24-hour time, e.g. "05/03 - 14:30". Preview start is formatted
                // through getTime(), while real start and preview end go to the formatter as they
                // are.
                return new SimpleDateFormat("dd/MM - HH:mm").format(vo.getPreviewStart().getTime());
            case 3:
                // A visit with no real start shows an empty cell.
                if (vo.getRealStart() != null) {
                    return new SimpleDateFormat("dd/MM - HH:mm").format(vo.getRealStart());
                }
                break;
            case 4:
                return new SimpleDateFormat("dd/MM - HH:mm").format(vo.getPreviewEnd());
            case 5:
                return VisitStatusEnum.fromValue(vo.getStatus()).getLabel();
        }
        return "";
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return BundleUtil.getString("ipass.label.name");
            case 1:
                return BundleUtil.getString("ipass.label.visit.responsable");
            case 2:
                return BundleUtil.getString("ipass.label.visit.previewStart");
            case 3:
                return BundleUtil.getString("ipass.label.visit.realStart");
            case 4:
                return BundleUtil.getString("ipass.label.visit.previewExit");
            case 5:
                return BundleUtil.getString("ipass.label.visit.status");
        }
        return "";
    }

    /**
     * Carga el listado de items que contiene la tabla.
     * @param list Lista de items.
     */
    public void setList(Object list) {
        if (list instanceof ArrayList) {
            // Only an ArrayList is taken. Duplicates are dropped through a LinkedHashSet, which
            // keeps the original order. Any other argument, null included, leaves an empty list.
            _list = new ArrayList<Object>(new LinkedHashSet<Object>((List) list));
        } else {
            _list = new ArrayList<Object>();
        }
        fireTableDataChanged();
    }

    /**
     * Retorna el Objeto que se encuantra en la posicion indicada.
     * @param row posicion del dato.
     * @return Object item.
     */
    public Object getObject(int row) {
        return _list.get(row);
    }

    /**
     * Metodo para eliminar un item del listado.
     * @param vo item a eliminar.
     */
    public void delete(Object vo) {
        // The item is found with equals, and a single-row delete event is fired for its index.
        int row = _list.indexOf(vo);
        _list.remove(row);
        fireTableRowsDeleted(row, row);
    }

    /**
     * Cargar el item en la posicion indicada.
     * @param row Posicion.
     * @param vo item.
     */
    public void setObject(int row, Object vo) {
        _list.set(row, vo);
        fireTableDataChanged();
    }

    /**
     * Elimina un item del listado de la tabla.
     * @param obj Objeto que se desea eliminar.
     */
    public void removeObject(Object obj) {
        // Same removal as delete, but the whole table is refreshed.
        int i = _list.indexOf(obj);
        _list.remove(i);
        fireTableDataChanged();
    }

}
