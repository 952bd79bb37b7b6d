/*
 * Base table cell renderer that reuses one JLabel for every cell it draws. Subclasses name the
 * edit column and the delete column; cells in those columns get a centered icon and a localized
 * tooltip, and every cell shows its value as text in the table row font.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.constant.FontsConstant;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Component;
import java.awt.Font;
import java.beans.Transient;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Classe que herda de JLabel e nos da a possibilidade de setar uma imagem como renderizadora na tabela
 */
public abstract class AbstractCellRenderer extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = -2643538512908956068L;

	public abstract int getColumnEdit();

	public abstract int getColumnDelete();

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		if (column == getColumnEdit() || column == getColumnDelete()) {
			// Edit is the default; the delete check below overrides both the image and the
			// tooltip, so a column number that is both edit and delete gets the delete icon.
			String pathImg = "/images/img-editar-24x24.png";

			setToolTipText(BundleUtil.getString("ipass.tables.tooltip.edit"));

			if (column == getColumnDelete()) {
				pathImg = "/images/btn_delete.png";
				setToolTipText(BundleUtil.getString("ipass.tables.tooltip.remove"));
			}

			// The leading slash makes getResource look the image up from the classpath root rather
			// than from this class's package.
			URL path = getClass().getResource(pathImg);
			Icon image = new ImageIcon(path);
			setIcon(image);

			setHorizontalAlignment(SwingConstants.CENTER);
		}

		// A null cell value is drawn as an empty label.
		setText((value == null) ? "" : value.toString());

		return this;
	}

	/**
	 * Fixed font for all rows, whatever font is set on the label.
	 */
	@Transient
	public Font getFont() {
		return FontsConstant.TABLE_ROW_FONT;
	}
}
