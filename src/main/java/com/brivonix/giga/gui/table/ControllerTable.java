/*
 * Lists controllers, sets widths for columns 2 and 3, and provides edit and delete actions. Both
 * actions pass the selected row's Controller to the ControllerPanelListControl. They read the
 * selected row from the event source, which they cast to JTable, so they expect to be fired from a
 * table.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.menu.config.controller.control.ControllerPanelListControl;
import com.brivonix.giga.gui.table.model.ControllerTableModel;
import com.brivonix.gigautil.vo.Controller;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

public class ControllerTable extends JTableGiga {
    private static final long serialVersionUID = 6818423866836337872L;
    private ControllerPanelListControl _controllerPanelListControl = null;

    public ControllerTable(ControllerTableModel model,ControllerPanelListControl controllerPanelListControl) {
	super(model);
	this._controllerPanelListControl = controllerPanelListControl;
	getColumnModel().getColumn(2).setPreferredWidth(100);
	getColumnModel().getColumn(3).setPreferredWidth(60);
    }

    public AbstractAction editAction() {
	return new AbstractAction() {
	    public void actionPerformed(ActionEvent e) {
		// A source that is not a JTable throws ClassCastException here, and with no selection the
		// row is -1 when it reaches getVo.
		int row = ((JTable) e.getSource()).getSelectedRow();
		Controller vo = (Controller) getTableModel().getVo(row);
		_controllerPanelListControl.edit(vo);
	    }
	};
    }

    public AbstractAction deleteAction() {
	return new AbstractAction() {
	    public void actionPerformed(ActionEvent e) {
		int row = ((JTable) e.getSource()).getSelectedRow();
		Controller vo = (Controller) getTableModel().getVo(row);
		_controllerPanelListControl.delete(vo);
	    }
	};
    }
}
