/*
 * Shows Group rows and wires row actions to the group dialog control. Edit and delete read the row
 * index from the event's action command, fetch the Group from the table model and pass it to edit
 * or delete when it is not null. The delete column gets a conditional render that answers per row
 * from Group.canDel. Only the first constructor stores the model and list control; with the array
 * constructor they stay null, and getGroupTableModel then creates an empty model on first call.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.ui.ActionColumn;
import com.brivonix.giga.custom.ui.ActionColumnCondicionalRender;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.menu.access.group.control.GroupPanelListControl;
import com.brivonix.giga.gui.table.model.GroupTableModel;
import com.brivonix.gigautil.vo.Group;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.table.TableModel;

public class GroupTable extends JTableGiga {

	private static final long serialVersionUID = 2021912043109375250L;

	private GroupPanelListControl _groupPanelListControl = null;
	private GroupTableModel _groupTableModel = null;

	public GroupTable(TableModel model,
			GroupPanelListControl groupPanelListControl) {
		super(model);
		_groupTableModel =  (GroupTableModel) model;
		_groupPanelListControl = groupPanelListControl;
	}

	public GroupTable(Object[][] list, Object[] object) {
		super(list, object);
	}

	public AbstractAction deleteAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The row index arrives as the action command string; a non-numeric command throws
				// NumberFormatException.
				int row = Integer.parseInt(e.getActionCommand());

				Group vo = (Group) getTableModel().getVo(row);

				if (vo != null) {
					getGroupPanelListControl().getGroupDialog()
							.getGroupDialogControl().delete(vo);
				}
			}
		};
	}

	protected void initActionColumns() {

		// The base setup runs first so that the column named "delete" can be fetched right after
		// it.
		super.initActionColumns();
		
		ActionColumn deleteCol = getActionColumn("delete");
		deleteCol.setCondicionalRender(new ActionColumnCondicionalRender(deleteCol){
			@Override
			public boolean ignoreRow(int row) {
				// The answer mirrors canDel: a group whose canDel() is false gives false, and any
				// other group gives true.
				Group vo = (Group) getTableModel().getVo(row);
				if (!vo.canDel()) {
					return false;
				}
				return true;
			}});
	}

		
	public AbstractAction editAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int row = Integer.parseInt(e.getActionCommand());

				Group vo = (Group) getTableModel().getVo(row);

				if (vo != null) {
					getGroupPanelListControl().getGroupDialog()
							.getGroupDialogControl().edit(vo);
				}
			}
		};

	}

	public GroupTableModel getGroupTableModel() {
		
		if (_groupTableModel == null) {
			// Built on an empty list only when no model was stored, as with the array constructor.
			_groupTableModel = new GroupTableModel(new ArrayList<Object>());
		}
		
		return _groupTableModel;
	}

	public GroupPanelListControl getGroupPanelListControl() {
		return _groupPanelListControl;
	}
	
}
