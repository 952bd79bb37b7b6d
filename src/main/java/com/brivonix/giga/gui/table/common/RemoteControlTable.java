/*
 * Shows a user's remote controls on a JTableGiga and sets preferred widths for its four data
 * columns. editAction and deleteAction create Swing actions that pass the Control in the selected
 * row to RemoteControlDialogControl. The model given to the constructor goes to the superclass and
 * is also kept here.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.control.RemoteControlDialogControl;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

public class RemoteControlTable extends JTableGiga {

    private static final long serialVersionUID = 196755601595714728L;

    private RemoteControlDialogControl _c;
    private RemoteControlTableModel _tableModel;

    public RemoteControlTable(RemoteControlDialogControl control, RemoteControlTableModel model) {
        super(model);
        _c = control;
        _tableModel = model;
        init();
    }

    private void init() {
        
        getColumnModel().getColumn(0).setPreferredWidth(187);
        getColumnModel().getColumn(1).setPreferredWidth(187);
        getColumnModel().getColumn(2).setPreferredWidth(150);
        getColumnModel().getColumn(3).setPreferredWidth(150);
    }

    /**
     * A new action is built on each call, and the selected row is read only when the action fires.
     */
    public AbstractAction editAction() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                getController().edit(getTableModel().getVo(getSelectedRow()));
            }
        };
    }
    
    public AbstractAction deleteAction() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                getController().delete(getTableModel().getVo(getSelectedRow()));
            }
        };
    }

    /**
     * An empty-list model is created only when the constructor was given null.
     */
    public RemoteControlTableModel getTableModel() {
        if (_tableModel == null)
            _tableModel = new RemoteControlTableModel(new ArrayList<Object>());
        return _tableModel;
    }

    public List<Object> getList() {
        return getTableModel().getList();
    }

    public RemoteControlDialogControl getController() {
        return _c;
    }
}
