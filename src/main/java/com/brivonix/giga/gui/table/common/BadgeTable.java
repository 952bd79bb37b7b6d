/*
 * Badge table that links a BadgeTableModel to a BadgeDialogControl. It sets widths for the four
 * columns and offers edit and delete actions that take the card in the selected row from the model
 * and pass it to the controller.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.control.BadgeDialogControl;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

/** Tabela de crachás */
public class BadgeTable extends JTableGiga {

	private static final long serialVersionUID = 196755601595714728L;
	
	/**
	 * Controller that receives the edit and delete requests.
	 */
	private BadgeDialogControl _c;
	private BadgeTableModel _tableModel;
	
	public BadgeTable(BadgeDialogControl controller, BadgeTableModel model) {		
		super(model);
		
		this._c = controller;
		this._tableModel = model;
		init();
	}
	
	private void init() {
		getColumnModel().getColumn(0).setPreferredWidth(187);
		getColumnModel().getColumn(1).setPreferredWidth(187);
		getColumnModel().getColumn(2).setPreferredWidth(150);
		getColumnModel().getColumn(3).setPreferredWidth(150);
	}
	
	/**
	 * The selected row is read when the action fires, not when it is built; with no selection
	 * getSelectedRow is -1 and the list lookup throws.
	 */
	public AbstractAction editAction() {
		return new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				getController().edit(getTableModel().getVo(getSelectedRow()));
			}
		};
	}
	
	public AbstractAction deleteAction() {
		return new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				getController().delete(getTableModel().getVo(getSelectedRow()));
			}
		};
	}
		
	/**
	 * A new empty model is built only if the constructor was given null.
	 */
	public BadgeTableModel getTableModel() {
		if ( _tableModel == null ) {
			_tableModel = new BadgeTableModel(new ArrayList<Object>());
		}
		return _tableModel;
	}

	/**
	 * Hands out the model's list itself, as the model returns it.
	 */
	public List<Object> getList() {
		return getTableModel().getList();
	}
	
	public BadgeDialogControl getController() {
		return _c;
	}
}
