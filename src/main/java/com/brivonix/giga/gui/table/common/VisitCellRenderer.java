package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.constant.FontsConstant;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Component;
import java.awt.Font;
import java.beans.Transient;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * The Class VisitCellRenderer.
 */
public class VisitCellRenderer extends JLabel implements TableCellRenderer {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -3005330006662229684L;

	/**
	 * Instantiates a new visit cell renderer.
	 */
	public VisitCellRenderer() { 
	    // do nothing
	}
	
	/**
	 * Button columns are cancel in column 6, finish in column 7 and extend in column 8. They must
	 * match the action columns of the table that uses this renderer.
	 */
	public int getColumnCancel() {
		return 6;
	}
	
	/**
	 * Obtem a coluna de remover.
	 */
	public int getColumnDelete() {
		// The column called delete shows the finish-visit icon and tooltip.
		return 7;
	}

	/**
	 * Obtem a coluna de extender.
	 * 
	 */
	public int getColumnExtend() {
		return 8;
	}

	/**
	 * Gets the table cell renderer component.
	 *
	 * @param table the table
	 * @param value the value
	 * @param isSelected the is selected
	 * @param hasFocus the has focus
	 * @param row the row
	 * @param column the column
	 * @return the table cell renderer component
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,int row, int column) {

		// Renderer para colunas de botaos
		if ((column == getColumnDelete()) || 
			(column == getColumnExtend()) || 
			(column == getColumnCancel())) {

			// Altera imagem de acordo com a coluna
			String pathImg = null;
			String tooltip = null;
			if (column == getColumnDelete()) {
				// Image paths are classpath resources resolved on every paint, so each path must
				// exist there.
				pathImg = "/images/btn_visit_finished.png";
				setHorizontalAlignment(CENTER);
				tooltip = BundleUtil.getString("ipass.visit.tooltip.finish");
			} else if (column == getColumnExtend()) {
				pathImg = "/images/btn_extend.png";
				tooltip = BundleUtil.getString("ipass.visit.tooltip.extend");
			} else if (column == getColumnCancel()) {
				pathImg = "/images/btn_cancel_visit.png";
				tooltip = BundleUtil.getString("ipass.visit.tooltip.calcel");
			}
		
			// Seta o icone
			setIcon(new ImageIcon(getClass().getResource(pathImg)));
			setToolTipText(tooltip);
			
		    // Altera o alinhamento da celula para colunas que nao contenham texto
			if (!pathImg.equals(""))
				setHorizontalAlignment(CENTER);
		}

		// Obtem o texto 
		setText((value == null) ? "" : value.toString());

		// Retorna a celula customizada
		return this;
	
	}

	/**
	 * Gets the font.
	 *
	 * @return the font
	 */
	@Override
	@Transient
	public Font getFont() {
		// The row font is fixed here, so calls to setFont do not change how cells are painted.
		return FontsConstant.TABLE_ROW_FONT;
	}
	
	

}
