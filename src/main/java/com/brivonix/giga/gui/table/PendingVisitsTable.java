/*
 * Lists pending visits with three action columns (extend, end and cancel), each with an icon and a
 * tooltip read from the resource bundle, and no edit or delete action. Each action reads the
 * selected row, fetches that row's value from the table model and passes it to the matching method
 * of the list panel control. The first constructor stores the control and the model. The array
 * constructor leaves both unset, and getVisitsTableModel then builds an empty model on its first
 * call.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.access.visit.control.PendingVisitsListPanelControl;
import com.brivonix.giga.gui.table.model.PendingVisitsTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.table.TableModel;

public class PendingVisitsTable extends JTableGiga {

	private static final long serialVersionUID = 1654247458819528916L;

	private PendingVisitsListPanelControl _control = null;
	private PendingVisitsTableModel _visitsTableModel = null;

	public PendingVisitsTable(TableModel model, String editTooptip,
			String deleteTooptip,
			PendingVisitsListPanelControl pendingVisitsPanelListControl) {
		super(model, editTooptip, deleteTooptip);
		_control = pendingVisitsPanelListControl;
		_visitsTableModel = (PendingVisitsTableModel) model;
	}

	public PendingVisitsTable(Object[][] list, Object[] object) {
		super(list, object);
	}

	@Override
	protected void initActionColumns() {
		// Replaces the base column setup instead of extending it, since super.initActionColumns is
		// not called.
		addExtendColumn();
		addEndColumn();	
		addCancelColumn();
	}
	
	private void addCancelColumn(){
		addActionColumn(cancelAction(), GigaContantsUI.BUTTON_CANCEL_VISIT,
				BundleUtil.getString("ipass.visit.extend.cancel.visit"));
	}

	private void addEndColumn() {
		addActionColumn(endAction(), GigaContantsUI.BUTTON_DELETE_24X24,
				BundleUtil.getString("ipass.visit.extend.end.visit"));
	}

	private void addExtendColumn() {
		addActionColumn(extendAction(), GigaContantsUI.BUTTON_EXTEND_24x24,
				BundleUtil.getString("ipass.visit.extend.extend.visit"));
	}
	

	private AbstractAction extendAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// Uses the table's selected row rather than an action command, so with no
				// selection the model receives -1.
				getControl().extendVisit(
						getTableModel()
								.getVo(getSelectedRow()));
			}
		};
	}
	
	private AbstractAction cancelAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {

				getControl().cancelVisit(
						getTableModel()
								.getVo(getSelectedRow()));
			}
		};
	}

	private AbstractAction endAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				getControl().endVisit(
						getTableModel()
								.getVo(getSelectedRow()));
			}
		};
	}

	@Override
	public AbstractAction editAction() {
		// Returning null means this table offers no edit action; deleteAction below does the same
		// for delete.
		return null;
	}

	@Override
	public AbstractAction deleteAction() {
		return null;
	}

	public PendingVisitsTableModel getVisitsTableModel() {

		if (_visitsTableModel == null) {
			// Built on an empty list only when no model was stored.
			_visitsTableModel = new PendingVisitsTableModel(new ArrayList<Object>());
		}

		return _visitsTableModel;
	}

	public PendingVisitsListPanelControl getControl() {
		return _control;
	}

}
