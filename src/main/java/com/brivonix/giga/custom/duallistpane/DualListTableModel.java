/*
 * Single-column table model over a list of objects. Each cell shows the control's label for its
 * object, or the object's toString() when the label is null. The header is the given title, or an
 * empty string when the title or the control is null.
 */
package com.brivonix.giga.custom.duallistpane;

import com.brivonix.giga.custom.ui.JTableModelGiga;

import java.util.List;

public class DualListTableModel extends JTableModelGiga {
	private static final long	serialVersionUID	= 3576012036509331252L;
	private String				_title				= null;
	private IDualListPaneControl	_control			= null;

	public DualListTableModel(final List<Object> list, final IDualListPaneControl controlInterface,
			final String title) {
		_control = controlInterface;
		_title = title;
		setColumnCount(1);
		setList(list);
	}

	@Override
	public Object getValueAt(final int row, final int column) {
		final String voLabel = _control.getVOLabel(getVo(row));

		switch (column) {
			case 0:
				if (voLabel != null) {
					return voLabel;
				}
				else {
					return getVo(row).toString();
				}
			default:
				return "";
		}
	}

	@Override
	public String getColumnName(final int column) {
		switch (column) {
			case 0:
				if (_control == null) {
					return "";
				}
				else {
					if (_title == null) {
						return "";
					}
					else {
						return _title;
					}
				}
			default:
				return "";
		}
	}
}
