/*
 * Lists remote controls, sizes the first four columns in init, and routes edit and delete to the
 * controller held in _c with the value of the currently selected row. getTableModel and getList
 * both go through a lazily created model, so a missing model is replaced by one built on an empty
 * list.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.menu.access.user.control.RemoteControlDialogControl;
import com.brivonix.giga.gui.table.model.RemoteControlTableModel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

public class RemoteControlTable extends JTableGiga {

	private static final long serialVersionUID = 196755601595714728L;
	
	private RemoteControlDialogControl _c;
	private RemoteControlTableModel _tableModel; 
		
	public RemoteControlTable(RemoteControlDialogControl controller, RemoteControlTableModel model) {
		
		super(model);
		
		_c = controller;
		_tableModel = model;
		
		init();
	}

	private void init() {
		// Widths 187, 187, 150 and 150 apply to columns 0 to 3, so the model needs at least four
		// columns.
		getColumnModel().getColumn(0).setPreferredWidth(187);
		getColumnModel().getColumn(1).setPreferredWidth(187);
		getColumnModel().getColumn(2).setPreferredWidth(150);
		getColumnModel().getColumn(3).setPreferredWidth(150);
	}
	
	@Override
	public AbstractAction editAction() {
		return new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// getSelectedRow is -1 when nothing is selected, and that value goes to the model
				// unchanged.
				getController().edit(getTableModel().getVo(getSelectedRow()));
				
			}
		};
	}

	
	@Override
	public AbstractAction deleteAction() {
		return new AbstractAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				getController().delete(getTableModel().getVo(getSelectedRow()));
				
			}
		};
	}

	@Override
	public RemoteControlTableModel getTableModel() {
				
		if (_tableModel == null) {
			_tableModel = new RemoteControlTableModel(new ArrayList<Object>());			
		}
		
		return _tableModel;
	}
	
	@Override
	public List<Object> getList() {		
		// Reads the list from getTableModel, so it also triggers the lazy model creation.
		return getTableModel().getList();
	}
	
	public RemoteControlDialogControl getController() {
		return _c;
	}
}
