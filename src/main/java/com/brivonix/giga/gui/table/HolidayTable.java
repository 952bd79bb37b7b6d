/*
 * Lists Holiday rows with a delete column only and sends deletes to the holiday dialog control.
 * The first constructor sets the widths of the first two columns to 200 and 10.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.menu.access.holiday.control.HolidayDialogControl;
import com.brivonix.giga.gui.table.model.HolidayTableModel;
import com.brivonix.gigautil.vo.Holiday;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class HolidayTable extends JTableGiga {

	private static final long serialVersionUID = 5723561491169724390L;

	private HolidayTableModel _holidayTableModel = null;
	private HolidayDialogControl _holidayDialogControl= null;

	public HolidayTable(TableModel model,
			HolidayDialogControl holidayDialogControl) {
		super(model);
		_holidayTableModel =  (HolidayTableModel) model;
		_holidayDialogControl = holidayDialogControl;
		// These calls need super(model) to have built the columns; a model with fewer than two
		// columns makes getColumn throw.
		getColumnModel().getColumn(0).setPreferredWidth(200);
		getColumnModel().getColumn(1).setPreferredWidth(10);
	}

	public HolidayTable(Object[][] list, Object[] object) {
		super(list, object);
	}
	
	@Override
	protected void initActionColumns() {
		addDeleteColumn();
	}

	public AbstractAction deleteAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The row comes from the JTable that fired the event, so the event source must be
				// a JTable; with no row selected getSelectedRow gives -1.
				int row = ((JTable)e.getSource()).getSelectedRow();

				Holiday vo = (Holiday) getHolidayTableModel().getVo(row);

				_holidayDialogControl.delete(vo);
			}
		};

	}


	public HolidayTableModel getHolidayTableModel() {
		return _holidayTableModel;
	}
	
}
