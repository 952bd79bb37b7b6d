package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Component;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * Clase para renderizar la tabla de puertas.
 *
 */
public class DoorCellRenderer extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = 8455693640151524204L;

	/**
	 * Retorna el numero de la columna con el boton remover.
	 * 
	 * @return columna del boton borrar.
	 */
	public int getColumnDelete() {
		// Column 2 is the remove column. DoorTable also sizes it narrow and shows a hand cursor
		// over it.
		return 2;
	}

	/**
	 * Renderiza cada celda de la tabla.
	 * 
	 * @param table
	 * @param value
	 * @param isSelected
	 * @param hasFocus
	 * @param row
	 * @param column
	 * 
	 * @return etiqueta con la celda renderizada.
	 */
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column ) {
		if( column == getColumnDelete() ) {
			String pathImg = "/images/img-remover.png";
			// The icon is read from the classpath each time a cell in this column is rendered.
			URL path = getClass().getResource( pathImg );
			Icon image = new ImageIcon( path );
			setIcon( image );
			setHorizontalAlignment( JLabel.CENTER );
			setToolTipText(BundleUtil.getString("ipass.tables.tooltip.remove"));
		}
		// A null value renders as empty text. DoorTableModel returns "" for column 2, so that cell
		// shows only the icon.
		setText( value == null ? "" : value.toString() );
		return this;
	}

}
