/*
 * Lists badges for the badge dialog in four columns with fixed widths, and provides edit and
 * delete actions that pass the selected row's object to the BadgeDialogControl. getList and
 * getTableModel route JTableGiga's list access to the badge model, which is created empty when
 * none was given.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.menu.access.user.control.BadgeDialogControl;
import com.brivonix.giga.gui.table.model.BadgeTableModel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

public class BadgeTable extends JTableGiga {

	private static final long serialVersionUID = 196755601595714728L;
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

	public AbstractAction editAction() {
		return new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// There is no selection check here, so with no row selected getSelectedRow gives
				// -1 and that value goes straight to getVo.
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
	 * @return the _tableModel
	 */
	@Override
	public BadgeTableModel getTableModel() {
		if (_tableModel == null) {
			_tableModel = new BadgeTableModel(new ArrayList<>());
		}

		return _tableModel;
	}

	@Override
	public List<Object> getList() {
		// JTableGiga callers asking for the list get the badge model's own list.
		return getTableModel().getList();
	}

	public BadgeDialogControl getController() {
		return _c;
	}

}
