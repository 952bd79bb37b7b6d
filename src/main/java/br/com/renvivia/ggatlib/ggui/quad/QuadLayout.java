package br.com.renvivia.ggatlib.ggui.quad;

import java.awt.GridLayout;

/**
 * Gerenciador de layout dos QUADs: uma grade de colunas X linhas de células do mesmo tamanho.
 *
 */
public class QuadLayout extends GridLayout
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param columns Número de colunas.
	 * @param rows Número de linhas.
	 */
	public QuadLayout(int columns, int rows)
	{
		super(rows, columns);
	}
}
