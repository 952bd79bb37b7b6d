/*
 * Lists alarms in five columns with fixed preferred widths and provides edit and delete actions.
 * Each action takes the selected row's object and passes it to the alarm dialog's control, reached
 * through the list control. Both actions do nothing when no row is selected.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.menu.config.alarm.control.AlarmPanelListControl;
import com.brivonix.giga.gui.table.model.AlarmTableModel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

public class AlarmTable extends JTableGiga  {

	private static final long serialVersionUID = -4063014877116418204L;
	private AlarmTableModel _alarmTableModel = null;
	private AlarmPanelListControl _alarmPanelListControl = null;
	
	public AlarmTable(AlarmTableModel model,
			AlarmPanelListControl alarmPanelListControl) {
		super(model);
		this._alarmTableModel = model;
		this._alarmPanelListControl = alarmPanelListControl;
		// Columns 0 and 4 get 160 each, and columns 1 to 3 get 30 each.
		getColumnModel().getColumn(0).setPreferredWidth(160);
		getColumnModel().getColumn(1).setPreferredWidth(30);
		getColumnModel().getColumn(2).setPreferredWidth(30);
		getColumnModel().getColumn(3).setPreferredWidth(30);
		getColumnModel().getColumn(4).setPreferredWidth(160);
	}
	
	public AbstractAction deleteAction(){
		return new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// getSelectedRow returns -1 when nothing is selected, so the action stops there.
				if(getSelectedRow() != -1){
					getAlarmPanelListControl().getAlarmDialog().getAlarmDialogControl().delete(getTableModel().getVo(getSelectedRow()));
				}
			}
		};
	}
	
	public AbstractAction editAction(){
		return new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if(getSelectedRow() != -1 ){
					getAlarmPanelListControl().getAlarmDialog().getAlarmDialogControl().edit(getTableModel().getVo(getSelectedRow()));
				}
			}
		};
	}
	
	public AlarmPanelListControl getAlarmPanelListControl() {
		return _alarmPanelListControl;
	}
	
	public AlarmTableModel getAlarmTableModel() {
		// Creates an empty model when none was passed. The row actions read rows through
		// getTableModel instead of this getter.
		if(_alarmTableModel == null) {
			_alarmTableModel = new AlarmTableModel(new ArrayList<>());
		}
		return _alarmTableModel;
	}

}
