/*
 * A Swing table model that shows Control entries from a list the caller passes in and keeps. The
 * table reads rows through getValueAt and getColumnName. addVo, remove and setList change that
 * same list and then tell the table that all of its data changed. contains and checkNewUserNumber
 * scan the list by user number so the caller can check for a duplicate number or pick a free one.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Control;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class RemoteControlTableModelOld extends AbstractTableModel {

	private static final long serialVersionUID = 6125707637241924518L;
	
	/**
	 * Holds the caller's list itself, not a copy, so adding or removing here changes that list
	 * too.
	 */
	private List<Control> list = null;

	public RemoteControlTableModelOld(List<Control> list) {		
		this.list = list;
	}
	
	@Override
	public int getRowCount() {
		// If no list has been set yet, the table shows no rows.
		if(list != null)
			return list.size();
		
		return 0;
	}

	@Override
	public int getColumnCount() {
		// Six columns are reported, but only columns 0 to 3 have content; columns 4 and 5 are
		// blank cells that the table uses as click targets for edit and remove.
		return 6;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Control vo = list.get(rowIndex);
		
		switch (columnIndex) {
		case 0:		return vo.getSerial();
		case 1: 	return vo.getUserNumber();
		case 2:		return vo.getAccessModeLabel();
		case 3:		
				 { 
				 		Boolean t = new Boolean(true);
						// equals is used here, so a null first flag shows as "no", the same as
						// false.
						return t.equals(vo.getFirst())? BundleUtil.getString("ipass.remotetablemodel.lbl.yes"):BundleUtil.getString("ipass.remotetablemodel.lbl.no");
				}
		
		default:			return "";
		}
	}
	
	@Override
	public String getColumnName(int column) {
		switch(column){
		case 0: return BundleUtil.getString("ipass.remotetablemodel.lbl.serial");
		case 1: return BundleUtil.getString("ipass.remotetablemodel.lbl.user.number");
		case 2: return BundleUtil.getString("ipass.remotetablemodel.lbl.accesstype");
		case 3: return BundleUtil.getString("ipass.remotetablemodel.lbl.main");
		default: return "";
		}
	}

	public void addVo(Control vo){
		list.add(vo);
		fireTableDataChanged();
	}
	
	public Control getVo(int row){
		return list.get(row);
	}

	/**
	 * Uses the list's own remove, which matches by Control equality; the table is refreshed even
	 * when nothing was removed.
	 */
	public boolean remove(Control vo) {
		boolean removed =false;
		removed = list.remove(vo);
		fireTableDataChanged();
		return removed;
		
	}

	public void setList(List<Control> list) {
		this.list = list;
		fireTableDataChanged();
	}
	
	public List<Control> getList(){
		return list;
	}
	
		/**
		 * Compares int values, so numbers of different boxed types but the same value count as a
		 * match.
		 */
		public boolean contains(Number id){
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).getUserNumber().intValue() == id.intValue())
				return true;
		}
		return false;
	}
	
	/**
	 * Keeps raising the candidate to one more than any user number at or above it, and repeats
	 * until a whole pass raises nothing. For example, with existing numbers 3 and 5 and input 1: 3
	 * gives 4, then 5 gives 6; the next pass finds nothing at or above 6, so 6 is returned. With
	 * an empty list, the input comes back as an int.
	 */
	public Number checkNewUserNumber(Number number){
		Number value = number.intValue();
		boolean ok=false;
		while (true) {
			ok = false;
			for (int i = 0; i < list.size(); i++) {
				if(list.get(i).getUserNumber().intValue()>=value.intValue()){
					value = list.get(i).getUserNumber().intValue()+1;
					ok = true;
				}
			}
			if(ok==false)
				break;
		}
		return value;
	}
}
