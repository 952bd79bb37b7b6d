/*
 * Swing table of controllers that routes its edit and delete actions to a
 * ControllerPanelListControl. The main constructor keeps the passed model as a
 * ControllerTableModel, so each action can map the selected row back to its Controller and hand it
 * to the control's edit or delete method.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.control.ControllerPanelListControl;
import com.brivonix.gigautil.vo.Controller;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class ControllerTable extends JTableGiga {

	private static final long serialVersionUID = 6818423866836337872L;

	private ControllerPanelListControl _controllerPanelListControl = null;

	private ControllerTableModel _controllerTableModel = null;

	public ControllerTable(TableModel model, String editTooptip, String deleteTooptip, ControllerPanelListControl controllerPanelListControl) {
		super(model, editTooptip,deleteTooptip);
		_controllerPanelListControl = controllerPanelListControl;
		// The cast requires the model to be a ControllerTableModel; any other model type throws
		// ClassCastException here.
		_controllerTableModel = (ControllerTableModel)model;
		// With that model, columns 2 and 3 are the model and type columns.
		getColumnModel().getColumn(2).setPreferredWidth(100);
		getColumnModel().getColumn(3).setPreferredWidth(60);
	}

	public ControllerTable(Object[][] list, Object[] header) {
		super(list, header);
	}

	public AbstractAction editAction() {
		return new AbstractAction() {
			public void actionPerformed( ActionEvent e ) {
				// The row is read from the table that fired the event, then resolved to its
				// Controller through the model.
				JTable table = (JTable) e.getSource();
				int row = table.getSelectedRow();
				Controller vo = (Controller) getControllerTableModel().getVo( row );
				_controllerPanelListControl.edit( vo );
			}
		};
	}

	public AbstractAction deleteAction() {
		return new AbstractAction() {
			public void actionPerformed( ActionEvent e ) {
				JTable table = (JTable) e.getSource();
				int row = table.getSelectedRow();
				Controller vo = (Controller) getControllerTableModel().getVo( row );
				_controllerPanelListControl.delete( vo );
			}
		};
	}

	public ControllerTableModel getControllerTableModel() {
		// After the array constructor this field is null, so a new model over an empty list is
		// created and kept; the table does not display that model.
		if( _controllerTableModel == null )
			_controllerTableModel = new ControllerTableModel( new ArrayList<Object>() );
		return _controllerTableModel;
	}

}
