/*
 * Shows time zones as a read-only, single-purpose table with its own renderer and fixed row
 * height. The one-argument constructor stores the given model and runs init. The no-argument
 * constructor skips init entirely, so that instance gets no custom font, row height or renderer,
 * and its model is created only on first call to getTableModel.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.ui.render.JTableCellRendererGiga;
import com.brivonix.giga.gui.table.model.TimeZoneLinkTableModel;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;

public class TimeZoneLinkTable extends JTableGiga {
	private static final long serialVersionUID = 1003938161125616639L;
	
	/**
	 * Set by the one-argument constructor. Otherwise it is created on demand by getTableModel, so
	 * code inside this class reads the model through that getter.
	 */
	private TimeZoneLinkTableModel _tableModel = null;
	
	public TimeZoneLinkTable() {

	}
	
	public TimeZoneLinkTable(final TimeZoneLinkTableModel tblModel) {
		super(tblModel);
		_tableModel = tblModel;
		init();
	}
	
	private void init() {
		setFont(GigaContantsUI.FONT_TABLE);
		setRowHeight(38); setDefaultRenderer(Object.class, new TimeZoneLinkTableRender());
		
		// With more than three columns, auto-resize is turned off and every column is pinned to
		// exactly 100 px, because min, preferred and max are all equal. For example, five columns
		// give a fixed 500 px of table width.
		if(getTableModel().getColumnCount() > 3) {
			setAutoResizeMode(AUTO_RESIZE_OFF);
			final int count = getTableModel().getColumnCount();
			for(int i = 0; i < count; i++) {
				getColumnModel().getColumn(i).setMinWidth(100);
				getColumnModel().getColumn(i).setPreferredWidth(100);
				getColumnModel().getColumn(i).setMaxWidth(100);
			}
		}
	}

	protected void initActionColumns() {

	}
	
	/**
	 * Copies the time zones into a new List<Object> because the model's setList takes
	 * List<Object>, and an ArrayList<Timezone> is not one under Java generics. A null argument
	 * makes the ArrayList constructor throw.
	 */
	public void setList(ArrayList<Timezone> mapTimeZone) {
		final List<Object> objectList = new ArrayList<Object>(mapTimeZone);
		getTableModel().setList(objectList);
	}
	
	public TimeZoneLinkTableModel getTableModel() {
		if(_tableModel == null) {
			_tableModel = new TimeZoneLinkTableModel();
		}
		return _tableModel;
	}
	
	class TimeZoneLinkTableRender extends JTableCellRendererGiga {
		private static final long serialVersionUID = 2988675213552220722L;
		/**
		 * Starts from the label the base renderer prepares for the cell, then replaces its font
		 * and border on every call. Each call builds a new CompoundBorder of the link-cell border
		 * around the left margin.
		 */
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
			final JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			label.setFont(GigaContantsUI.FONT_LABEL);
			label.setBorder(new CompoundBorder(GigaContantsUI.TABLE_TIMEZONE_LINK_CELL_BORDER, GigaContantsUI.LEFT_MARGIN_BORDER));
			return label;
		}
	}
	
}
