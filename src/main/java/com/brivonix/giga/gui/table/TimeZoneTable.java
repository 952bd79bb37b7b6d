/*
 * Lists time zones and lets the user edit or delete a row through per-row action columns, handing
 * edits to the owning TimeZonesDialog and sending deletes to the server. The action columns
 * disable both actions for any row whose code is 0 by clearing the row's flags while they render.
 * editAction and deleteAction check those same flags, so the rendering step and the actions share
 * that state. The _isEditable switch, set from outside, turns both actions into an access-denied
 * alert.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.ActionColumn;
import com.brivonix.giga.custom.ui.ActionColumnCondicionalRender;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.timezone.TimeZonesDialog;
import com.brivonix.giga.gui.table.model.TimeZoneTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class TimeZoneTable extends JTableGiga {

	private static final long serialVersionUID = -8363941203795131631L;
	
	private TimeZoneTableModel _tableModel = null;
	private TimeZonesDialog _dialog = null;
	
	/**
	 * Checked only after the row's own canEdit or canDel flag. When false, a row that permits the
	 * action shows an error instead.
	 */
	private boolean _isEditable = true;
	
	public TimeZoneTable(final TimeZoneTableModel tblModel, final TimeZonesDialog dialog) {
		super(tblModel);
		_tableModel = tblModel;
		_dialog = dialog;
		init();
	}
	
	public AbstractAction editAction() {
		return new AbstractAction() {
			public void actionPerformed(final ActionEvent e) {
				// The event's action command carries the row index as a decimal string, so a
				// non-numeric command makes parseInt throw.
				final int row = Integer.parseInt(e.getActionCommand());
				final Timezone vo = (Timezone)getTableModel().getVo(row);
				if(vo.canEdit()) {
					if(_isEditable) {
						_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						// Passes the result of clone() to the dialog rather than the row's own
						// object. The wait cursor set just above is reset at the end of the method
						// on every path.
						_dialog.edit(vo.clone());
					} else {
						DialogGigaUtil.alertError(_dialog, "ipass.msg.access.deniedToEdit.timezone");
					}
				
				}
				_dialog.setCursor(Cursor.getDefaultCursor());
			}
		};
	}
	
	public AbstractAction deleteAction() {
		return new AbstractAction() {
			public void actionPerformed(final ActionEvent e) {
				final int row = Integer.parseInt(e.getActionCommand());
				final Timezone vo = (Timezone)getTableModel().getVo(row);
				if(vo.canDel()) {
					if(_isEditable) {
						// Deletion proceeds only if the dialog reports that the id still exists,
						// the user confirms, and the server REMOVE request is processed as
						// correct. Only then is the row taken out of the model.
						if(_dialog.exist(vo.getTimezoneId())) {
							if(DialogGigaUtil.confirm("ipass.msg.confirmRemoveTimeZone") == JOptionPane.YES_OPTION) {
								final Package response = SocketDispatcher.request(vo, CommandsConstant.REMOVE);
								final boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.timeZone", false);
								if(isCorrect) {
									_tableModel.delete(vo);
								}
							}
						}
					} else {
						DialogGigaUtil.alertError(_dialog, "ipass.msg.access.deniedtoRemove.timezone");
					}
				}
			}
		};
	}
	
	protected void initActionColumns() {
		super.initActionColumns();
		final ActionColumn editCol = getActionColumn("edit"); // NOI18N
		final ActionColumn deleteCol = getActionColumn("delete"); // NOI18N
		editCol.setCondicionalRender(new ActionColumnCondicionalRender(editCol) {			
			// Used as a side effect during rendering: a row with code 0 gets canEdit set to false.
			// The method then returns the row's canEdit flag, and once that row has been rendered,
			// editAction also refuses it.
			public boolean ignoreRow(final int index) {
				final Timezone timezone = (Timezone)getTableModel().getVo(index);
				if(timezone.getCode().intValue() == 0) {
					timezone.setCanEdit(false);
				}
				return timezone.canEdit();
			}
		});
		deleteCol.setCondicionalRender(new ActionColumnCondicionalRender(deleteCol) {			
			// Same rule for deletion: code 0 clears canDel before the flag is returned.
			public boolean ignoreRow(final int index) {
				final Timezone timezone = (Timezone)getTableModel().getVo(index);
				if(timezone.getCode().intValue() == 0) {
					timezone.setCanDel(false);
				}
				return timezone.canDel();
			}
		});
	}
	
	/**
	 * Sets preferred widths for columns 0 through 10, so the model must expose at least eleven
	 * columns or getColumn throws.
	 */
	protected void init() {
		getColumnModel().getColumn(0).setPreferredWidth(140);
		getColumnModel().getColumn(1).setPreferredWidth(50);
		getColumnModel().getColumn(2).setPreferredWidth(40);
		getColumnModel().getColumn(3).setPreferredWidth(130);
		getColumnModel().getColumn(4).setPreferredWidth(70);
		getColumnModel().getColumn(5).setPreferredWidth(70);
		getColumnModel().getColumn(6).setPreferredWidth(70);
		getColumnModel().getColumn(7).setPreferredWidth(70);
		getColumnModel().getColumn(8).setPreferredWidth(70);
		getColumnModel().getColumn(9).setPreferredWidth(70);
		getColumnModel().getColumn(10).setPreferredWidth(70);
	}
	
	public TimeZoneTableModel getTableModel() {
		if(_tableModel == null) {
			_tableModel = new TimeZoneTableModel(new ArrayList<Object>());
		}
		return _tableModel;
	}

	public void setIsEditable(final boolean isEditable) {
		_isEditable = isEditable;
	}
	
}
