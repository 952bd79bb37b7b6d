package com.brivonix.giga.gui.om.control;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List renderer for lists whose rows are panels (events, doors, cars, user groups, separators):
 * the row's own component is painted as the cell. The controls mark the selected row themselves.
 */
public class PanelCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = -2310651712386240573L;

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		if (value instanceof Component) {
			return (Component) value;
		}
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
