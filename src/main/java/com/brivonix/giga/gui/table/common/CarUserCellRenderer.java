/*
 * Renders table cells as a label: columns 4 and above show a centered action icon with a localized
 * tooltip, while lower columns show plain leading-aligned text. One renderer instance may paint
 * many cells, so each branch sets icon, tooltip and alignment explicitly, so that no value is
 * carried over from the previous cell.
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

/** Renderizador da tabela Car User. */
public class CarUserCellRenderer extends JLabel implements TableCellRenderer {
	private static final long serialVersionUID = -6564775409352198852L;

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Every column from 4 up gets the delete icon unless overridden below, so column 6 or
		// higher shows delete.
		if (column >= 4) {
			
			String pathImg = "/images/btn_delete.png";
			
			setToolTipText(BundleUtil.getString("ipass.carusercellrenderer.tip.remove"));
			if(column == 5) {
				pathImg = "/images/btn_search_24x24.png";
				setToolTipText(BundleUtil.getString("ipass.carusercellrenderer.tip.view"));
			} 
			else if (column == 4) {
				pathImg = "/images/btn_share24x24.png";
				setToolTipText(BundleUtil.getString("ipass.carusercellrenderer.tip.share"));
			}
			// getResource resolves the absolute path from the classpath root, so the image must be
			// packaged there for the icon to load.
			URL path = getClass().getResource(pathImg);
			Icon image = new ImageIcon(path);
			setIcon(image);
			setHorizontalAlignment(SwingConstants.CENTER);
		} else {
			setIcon(null);
			setToolTipText(null);
			setHorizontalAlignment(SwingConstants.LEADING);
		}
		
		// Null values render as an empty cell rather than "null".
		setText((value == null) ? "" : value.toString());
		return this;
	}
	
	@Transient
	public Font getFont() {
		// Overriding getFont makes every cell use the table-row font regardless of setFont calls
		// or the table's own font.
		return FontsConstant.TABLE_ROW_FONT;
	}
}
