/*
 * A table of Timezone entries with edit and delete action columns, rendered per row from each
 * entry's canEdit and canDel flags. Rendering clears both flags for entries whose code is 0. Edit
 * shows a wait cursor and passes a clone of the entry to the dialog. Delete checks that the
 * timezone exists, asks for confirmation, sends a request through SocketDispatcher and removes the
 * row only if the response is processed as correct. When _isEditable is false, both actions show
 * an access-denied alert.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.ActionColumn;
import com.brivonix.giga.custom.ui.ActionColumnCondicionalRender;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.dialog.TimeZonesDialog;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

public class TimeZoneTable extends JTableGiga {

	private static final long serialVersionUID = -8363941203795131631L;

	private TimeZoneTableModel _tableModel = null;

	private TimeZonesDialog _dialog = null;

	/**
	 * Starts as true; setIsEditable turns the edit and delete actions on or off.
	 */
	private boolean _isEditable = true;

	public TimeZoneTable(TimeZoneTableModel tableModel, TimeZonesDialog dialog) {
		super(tableModel);
		_tableModel = tableModel;
		_dialog = dialog;
		init();
	}

	/**
	 * Gets edit command
	 * 
	 * @see TimeZoneCellRenderer
	 */
	public AbstractAction editAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int row = Integer.parseInt(e.getActionCommand());
				Timezone vo = (Timezone) getTableModel().getVo(row);
				// If the entry cannot be edited, nothing happens apart from the cursor reset
				// below.
				if (vo.canEdit()) {
					if (_isEditable) {
						_dialog.setCursor(Cursor
								.getPredefinedCursor(Cursor.WAIT_CURSOR));
						// The dialog gets a clone rather than the object the model holds.
						_dialog.edit(vo.clone());
					}

					else {
						CommonGuiUtil.alertError(_dialog,
								"ipass.msg.access.deniedToEdit.timezone",
								"ipass.title.warning");
					}
				}
				// Resets the cursor after edit returns, and also in the cases where no edit was
				// started.
				_dialog.setCursor(Cursor.getDefaultCursor());
			}
		};
	}

	/**
	 * Gets delete command
	 * 
	 * @see TimeZoneCellRenderer
	 */
	public AbstractAction deleteAction() {
		return new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int row = Integer.parseInt(e.getActionCommand());
				Timezone vo = (Timezone) getTableModel().getVo(row);
				if (vo.canDel()) {
					if (_isEditable) {
						// Because of the && short-circuit, confirmation is asked only when the
						// dialog reports that the timezone exists; a confirm result of 0 is taken
						// as yes.
						if (_dialog.exist(vo.getTimezoneId())
								&& CommonGuiUtil.confirm(
										"ipass.msg.confirmRemoveTimeZone",
										"ipass.label.timeZone") == 0) {
							com.brivonix.gigautil.packages.Package response = SocketDispatcher
									.request(vo, 3);
							boolean isCorrect = CommonGuiUtil.processResponse(
									response, "ipass.label.timeZone", false);
							// The row stays in the model when the response is not processed as
							// correct.
							if (isCorrect)
								_tableModel.delete(vo);
						}
					}

					else {
						CommonGuiUtil.alertError(_dialog,
								"ipass.msg.access.deniedtoRemove.timezone",
								"ipass.title.warning");
					}
				}
			}
		};
	}

	@Override
	protected void initActionColumns() {
		// The base method must run first, because the edit and delete columns are looked up by
		// name just below.
		super.initActionColumns();

		ActionColumn editCol = getActionColumn("edit");
		ActionColumn deleteCol = getActionColumn("delete");

		editCol.setCondicionalRender(new ActionColumnCondicionalRender(editCol) {
			@Override
			public boolean ignoreRow(int row) {
				Timezone timezone = (Timezone) getTableModel().getVo(row);
				// A code of 0 clears canEdit on the object itself, so that entry stays
				// non-editable afterwards; the return value is the canEdit flag.
				if (timezone.getCode().intValue() == 0)
					timezone.setCanEdit(false);
				return timezone.canEdit();
			}
		});

		deleteCol
				.setCondicionalRender(new ActionColumnCondicionalRender(
						deleteCol) {
					@Override
					public boolean ignoreRow(int row) {
						Timezone timezone = (Timezone) getTableModel().getVo(
								row);
						// A code of 0 clears canDel on the object itself in the same way; the
						// return value is the canDel flag.
						if (timezone.getCode().intValue() == 0)
							timezone.setCanDel(false);
						return timezone.canDel();
					}
				});
	}

	/**
	 * Configure the columns
	 */
	protected void init() {
		// Widths are set for columns 0 to 10; columns 11 and 12 are the edit and delete columns
		// that TimeZoneCellRenderer handles.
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

	/**
	 * Gets the Table Model associated with this JTable
	 */
	@Override
	public TimeZoneTableModel getTableModel() {
		// Falls back to an empty model when the table was built without one.
		if (_tableModel == null)
			_tableModel = new TimeZoneTableModel(new ArrayList<>());
		return _tableModel;
	}

	/**
	 * Set if the Table permits edit
	 */
	public void setIsEditable(boolean isEditable) {
		_isEditable = isEditable;
	}
}
