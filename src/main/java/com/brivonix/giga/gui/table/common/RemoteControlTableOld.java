/*
 * A single-selection JTable that lists a user's Control entries, using a model built lazily over
 * the list given to the constructor. A left click on column 5 asks the user to confirm, marks the
 * entry as removed, takes it out of the model and records it in listDelete. A click on column 4
 * passes the entry to the dialog's edit method. The model shares the caller's list, so a removal
 * also changes that list.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.gui.form.user.RemoteByUserForm;
import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Control;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Table for display remote controls to User VO
 * @see RemoteControlCellRenderer
 */
public class RemoteControlTableOld extends JTable {

	private static final long serialVersionUID = 5287344812311451288L;
	private List<Control> list = null;
	/**
	 * Collects the entries removed through the table; an entry is recorded only if the model's
	 * remove actually found it.
	 */
	private List<Control> listDelete =new ArrayList<Control>();
	
	private RemoteByUserForm dialog ;
	private RemoteControlTableModelOld tableModel = null;
	
	public RemoteControlTableOld(RemoteByUserForm dialog, List<Control> list) {
		this.dialog = dialog;
		this.list = list;
		// init must run after list is assigned, because getTableModel builds the model from that
		// field.
		init();
	}
	
	private void init(){
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setModel(getTableModel());	
				
		// Only the first four columns get a preferred width; the two action columns keep the
		// default.
		getColumnModel().getColumn(0).setPreferredWidth(200);
		getColumnModel().getColumn(1).setPreferredWidth(130);
		getColumnModel().getColumn(2).setPreferredWidth(200);
		getColumnModel().getColumn(3).setPreferredWidth(58);
		
		setRowHeight(28);
		setGridColor(ColorsConstant.TABLE_GRID);
		
		getTableHeader().setReorderingAllowed(false);
	
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if(e.getButton() == MouseEvent.BUTTON1){
					JTable table = (JTable)e.getSource();
					int column = table.getSelectedColumn();
					// The row and column come from the current selection rather than from the
					// click point.
					int row = table.getSelectedRow();
					
					Control vo = getTableModel().getVo(row);
											
					if(column == 5){
						int resposta = CommonGuiUtil.confirm("ipass.msg.confirmRemoveRemoteControl", "ipass.menu.crud.users.remoteControl", dialog);
						// A confirm result of 0 is taken as the user agreeing.
						if(resposta==0){
							if(vo.getFirst()==true){
								// The dialog is told before the entry is removed when the entry is
								// the main control.
								dialog.mainControlRemoved();
							}
							// The remove flag is set before removal, so each entry in listDelete
							// carries it.
							vo.setRemove(true);
							if(getTableModel().remove(vo)){
								listDelete.add(vo);
							}
						}
					}
					else if(column == 4){
						dialog.edit(vo);
					}
				}
			}
		});
	}


	public RemoteControlTableModelOld getTableModel() {
		if(tableModel==null){
			tableModel = new RemoteControlTableModelOld(list);
		}
		return tableModel;
	}
	
	public TableCellRenderer getCellRenderer(int row, int column){
		// A new renderer is made on every call, for every cell.
		return new RemoteControlCellRenderer();
	}

	public List<Control> getListDelete() {
		return listDelete;
	}	
}
