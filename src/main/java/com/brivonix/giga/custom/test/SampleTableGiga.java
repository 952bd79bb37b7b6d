/*
 * A JTableGiga bound to a SampleTableModelGiga whose edit and delete actions each read the Sample
 * in the selected row and show its name in a message dialog. Both constructors store the model and
 * then narrow the first column.
 */
package com.brivonix.giga.custom.test;

import com.brivonix.giga.custom.ui.JTableGiga;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * SampleTableGiga Class
 */
public class SampleTableGiga extends JTableGiga {
	private static final long serialVersionUID = 196755601595714728L;

	// Private variables
	private SampleTableModelGiga _tableModel;

	// PUBLIC METHODS
	public SampleTableGiga(SampleTableModelGiga model) {
		super(model);
		_tableModel = model;
		this.init();
	}
	
	public SampleTableGiga(SampleTableModelGiga model, String editTooptip, String deleteTooptip){
		super(model, editTooptip, deleteTooptip);
		
		_tableModel = model;
		this.init();
	}
	
	// PRIVATE METHODS
	private void init() {
		// Sets a preferred width of 25 pixels for the first column; the table's column resizing
		// may still change the actual width.
		this.getColumnModel().getColumn(0).setPreferredWidth(25);
	}

	// OVERRIDE METHOD
	@Override
	public AbstractAction editAction() {

		// A new action is built on every call, and the row is read when the action fires, not when
		// it is created.
		AbstractAction action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Sample vo = (Sample) getTableModel().getVo(getSelectedRow());
				JOptionPane
						.showMessageDialog(
								null,
								new StringBuilder(
										"Essa é ação da coluna de Ação Editar. Data: ")
										.append(vo.Name).toString());

			}
		};
		return action;

	}

	@Override
	public AbstractAction deleteAction() {
		AbstractAction action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Sample vo = (Sample) getTableModel().getVo(getSelectedRow());
				JOptionPane.showMessageDialog(null,
						new StringBuilder(
								"Essa é ação da coluna de Ação Deletar. Data: ")
								.append(vo.Name).toString());
			}
		};
		return action;
	}

	// OVERRIDE METHOD
	@Override
	public SampleTableModelGiga getTableModel() {
		// Falls back to an empty model while the field is null, as it is until a constructor
		// assigns it after the super constructor returns.
		if (_tableModel == null) {
			_tableModel = new SampleTableModelGiga(new ArrayList<Object>());
		}
		return _tableModel;
	}

	// OVERRIDE METHOD
	@Override
	public List<Object> getList() {
		// Delegates to the model, so the rows seen here are the model's own list.
		return this.getTableModel().getList();
	}
}
