/*
 * Arranges PlayerPanels in a grid of columns by rows and forwards per-quad calls to the panel at
 * that index. placePanels rebuilds every panel and sets a grid layout. setQuadMaximized switches
 * between one visible panel in a card layout and the full grid. Component order is the quad index,
 * so the lookups depend on panels being added in index order.
 */
package br.com.renvivia.ggatlib.ggui.quad;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Painel com múltiplos QUADs para a visualização das imagens.
 *
 */
public class QuadPanel extends JPanel
{
	private static final long serialVersionUID = -8009372207570539722L;

	public static final int GAP_HORIZONTAL = 2;
	public static final int GAP_VERTICAL = 2;
	
	private ImageIcon _logoImg = null;
	private ImageIcon _loaderImg = null;
	/**
	 * Only stored and returned here; this class does not use it for drawing.
	 */
	private InfoTextTypes _infoTextType = InfoTextTypes.NO_INFO; 
	private int _columns = 1;
	private int _rows = 1;
	private boolean _iconified = false;
	
	public QuadPanel(int maxColumns, int maxRows, ImageIcon logo, ImageIcon loader)
	{
		super();
		
		_logoImg = logo;
		_loaderImg = loader;
		// Starts as a 1x1 grid. relayoutQuads caps the size and calls placePanels, so exactly one
		// panel exists after construction.
		QuadLayoutFactory.relayoutQuads(this, _columns, _rows);
	}
	
	/*
	 * Coloca os PlayerPanels em suas posições iniciais.
	 */
	void placePanels()
	{
		// Drops the old panels so that component positions again match indices 0 to
		// columns*rows-1.
		removeAll();
		
		for(int idx = 0; idx < _columns * _rows; idx++)
		{
			// The index is zero-padded to two digits. Example: index 3 gives the tooltip "
			// QUAD[03] Player ".
			addPlayerPanel(idx, String.format(" QUAD[%02d] Player ", idx));
		}
		
		QuadLayoutFactory.setQuadGridLayout(this, _columns, _rows);
	}
	
	/*
	 * Adiciona um painel ao QUAD.
	 */
	private void addPlayerPanel(int idx, String tooltip)
	{
		PlayerPanel panel = new PlayerPanel(idx, _logoImg, _loaderImg);
		
		panel.setVisible(true);
		panel.setToolTipText(tooltip);
		add(panel);
	}
	
	/*
	 * Obtem o QUAD pelo seu respectivo índice.
	 */
	public PlayerPanel getPlayerPanel(int quadIndex)
	{
		try
		{
			// An out-of-range index throws inside getComponent and comes back as null. A
			// non-PlayerPanel component would do the same.
			return (PlayerPanel) getComponent(quadIndex);
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	/*
	 * Envia uma imagem para plotar no QUAD informado.
	 */
	public boolean setVideoImage(int quadIndex, Image image, int imageWidth, int imageHeight)
	{
		PlayerPanel panel = getPlayerPanel(quadIndex);
		// Returns false and draws nothing when the quad is missing, the image is null or either
		// size is zero or less.
		if(panel != null && quadIndex >= 0 && image != null && imageWidth > 0 && imageHeight > 0)
		{
			panel.setLastImage(image, imageWidth, imageHeight);

			return true;
		}
		
		return false;
	}
	
	/*
	 * Obtem a largura de um quadro.
	 */
	public int getQuadVideoWidth()
	{
		// Example: 800 px wide with 4 columns gives 800/4 - 2 = 198. A single column subtracts no
		// gap.
		return (this.getWidth() / _columns) - (_columns > 1 ? GAP_HORIZONTAL : 0);
	}

	public int getQuadVideoHeight()
	{
		return (this.getHeight() / _rows) - (_rows > 1 ? GAP_VERTICAL : 0);
	}
	
	public int getColumns()
	{
		return _columns;
	}
	
	final void setColumns(int columns)
	{
		_columns = columns;
	}
	
	public int getRows() 
	{
		return _rows;
	}
	
	final void setRows(int rows) 
	{
		_rows = rows;
	}
	
	public int getQuadsCount()
	{
		return _columns * _rows;
	}
	
	public void setBackImageFlag(int quadIndex, boolean background)
	{
		// quadIndex must name an existing panel, or the null from getPlayerPanel is dereferenced.
		// The same holds for the next three methods.
		getPlayerPanel(quadIndex).setBackImageFlag(background);
	}
	
	public void setLoadImage(int quadIndex, boolean loading)
	{
		getPlayerPanel(quadIndex).setLoadImageFlag(loading);
	}
	
	public void setPlayImageFlag(int quadIndex, boolean playing)
	{
		getPlayerPanel(quadIndex).setPlayImageFlag(playing);
	}
	
	public void setImageOffset(int quadIndex, int offsetX, int offsetY)
	{
		getPlayerPanel(quadIndex).setImageOffset(offsetX, offsetY);;
	}
	
	/**
	 * Maximiza/Minimiza o QUAD especificado.
	 * 
	 * @param quadIndex Índice do QUAD.
	 * @param maximized Maximiza o QUAD informado, ocultando os demais.
	 */
	public void setQuadMaximized(int quadIndex, boolean maximized)
	{
		// When maximizing, only quadIndex stays visible. When restoring, every panel is shown
		// again.
		for(int idx = 0; idx < getComponentCount(); idx++)
		{
			boolean visible = (idx == quadIndex || !maximized);
			PlayerPanel next = (PlayerPanel) getComponent(idx);
			next.setVisible(visible);
			
			if(visible)
			{
				// Visible panels ask for the whole panel size, which the card layout fills.
				next.setPreferredSize(new Dimension(getWidth(), getHeight()));
			}
		}
		
		if(maximized)
		{
			QuadLayoutFactory.setMaximizedQuadLayout(this);
		}
		else
		{
			QuadLayoutFactory.setQuadGridLayout(this, _columns, _rows);
		}
	}

	public boolean isIconified()
	{
		return _iconified;
	}
	
	public void setIconified(boolean value)
	{
		_iconified = value;
	}
	
	public InfoTextTypes getInfoTextType() 
	{
		return _infoTextType;
	}
	
	public void setInfoTextType(InfoTextTypes infoTextType)
	{
		this._infoTextType = infoTextType;
	}
}
