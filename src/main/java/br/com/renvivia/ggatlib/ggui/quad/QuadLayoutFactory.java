package br.com.renvivia.ggatlib.ggui.quad;

import java.awt.CardLayout;

import javax.swing.SwingUtilities;

/**
 * Classe fábrica de Gerenciadores de Layout para o painel dos QUADs.
 *
 */
public abstract class QuadLayoutFactory
{
	/**
	 * Dispõe os QUADs de acordo com um layout no formato: Rows X Columns.
	 *
	 */
	public static void setQuadGridLayout(QuadPanel quadPanel, int columns, int rows)
	{
		// Both gaps come from QuadPanel, so its size getters subtract the same 2 px.
		QuadLayout layout = new QuadLayout(columns, rows);
		
		layout.setHgap(QuadPanel.GAP_HORIZONTAL);
		layout.setVgap(QuadPanel.GAP_VERTICAL);
		quadPanel.setLayout(layout);
	}

	
	/**
	 * Dispõe os QUADs em modo de maximização.
	 *
	 */
	public static void setMaximizedQuadLayout(QuadPanel quadPanel)
	{
		CardLayout layout = new CardLayout();
		
		// With no gaps, the single shown quad fills the whole panel.
		layout.setHgap(0);
		layout.setVgap(0);
		
		quadPanel.setLayout(layout);
	}

	
	/**
	 * Re-organiza os QUADs na tela dependendo da grade especificada.
	 * @param columns Número de colunas.
	 * @param rows Número de linhas.
	 */
	public static void relayoutQuads(QuadPanel quadPanel, int columns, int rows)
	{
		// The grid is capped at 6 by 6; smaller values pass unchanged. placePanels then rebuilds
		// every panel.
		quadPanel.setColumns( columns > QuadWidget.MAX_COLUMNS ? QuadWidget.MAX_COLUMNS : columns);
		quadPanel.setRows( rows > QuadWidget.MAX_ROWS ? QuadWidget.MAX_ROWS : rows);
		quadPanel.placePanels();
		SwingUtilities.updateComponentTreeUI(quadPanel);
	}
}
