/*
 * Draws one video tile in one of two modes: the last frame at a set offset, with a selection
 * border and a row of overlay boxes and status symbols, or a scaled, centered logo when no frame
 * is playing. Three flag setters switch between the logo, loading and playback states, and
 * setLastImage moves to playback once a usable frame arrives. Mouse and key input is published
 * with the panel's index on one named event bus shared by all panels. The constructor subscribes
 * panelClicked, which selects a panel only when the published index equals its own. The drawing
 * helpers read the size cached in paint, so paint must run before them.
 */
package br.com.renvivia.ggatlib.ggui.quad;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * 
 * Painel customizado para visualização de imagens.
 *
 */
public final class PlayerPanel extends JPanel implements Subscribable, MouseListener, KeyListener
{
	private static final long serialVersionUID = 3976202609366729753L;

	// Constantes utilizadas no painel das imagens.
	private static final Font INFO_TEXT_FONT = new Font("Courier", Font.BOLD, 12);
	/**
	 * Alpha on a 0 to 255 scale, so the box behind the info text is a little under half opaque.
	 */
	private static final int INFO_TEXT_ALPHA = 120;
	/**
	 * The warning and error shapes use a higher alpha than the text boxes, so they stand out more.
	 */
	private static final int SYMBOLS_ALPHA = 170;
	private static final Color INFO_TEXT_COLOR = Color.green;
	private static final Color EXTRA_TEXT_COLOR = Color.red;
	private static final Color WARNING_TEXT_COLOR = Color.black;
	private static final Color ERROR_TEXT_COLOR = Color.white;
	private static final Color INFO_TEXT_BOX_COLOR = new Color(0, 0, 0, INFO_TEXT_ALPHA);
	private static final Color WARNING_BOX_COLOR = new Color(244, 200, 15, SYMBOLS_ALPHA);
	private static final Color ERROR_BOX_COLOR = new Color(220, 35, 42, SYMBOLS_ALPHA);
	
	public static final String PLAYER_PANEL_BUS = "PlayerPanelBus";
	public static final String PLAYER_PANEL_PROVIDER = "PlayerPanelProvider";
	
	/**
	 * Static, so every panel publishes and subscribes on the same bus, which is looked up by name.
	 */
	private static final EventBus bus = EventBus.getEventBus(PLAYER_PANEL_BUS);
	/**
	 * Read only in the constructor, so setPanelBorder affects panels built afterwards, not ones
	 * that already exist.
	 */
	private static Border panelBorder = BorderFactory.createEmptyBorder();
	/**
	 * Read on every paint, so changing either selection color affects all panels on their next
	 * repaint.
	 */
	private static Color selectionColor = Color.green;
	private static Color deselectionColor = Color.gray;

	/**
	 * When false, no selection border is drawn in either mode.
	 */
	private boolean _selectionEnable = true;
	/**
	 * When false, the logo mode adds nothing to what super.paint produces.
	 */
	private boolean _backgroundEnable = true;
	private boolean _infoTextEnable = true;
	private ImageIcon _logoImg = null;
	private ImageIcon _loadingImg = null;
	private JLabel _loadingLabel = null;
	/**
	 * Fixed at construction; it is sent with every bus event and compared in panelClicked.
	 */
	private int _index = 0;
	private Image _lastImage = null;
	/**
	 * Stored and returned by the getters, but paint draws the frame at its natural size and never
	 * reads these.
	 */
	private int _imageWidth = 0;
	private int _imageHeight = 0;
	/**
	 * Cached in paint and read by drawBackgroundImage and drawSelectionBorder.
	 */
	private int _panelWidth = 0;
	private int _panelHeight = 0;
	/**
	 * True selects the logo mode. paint draws the frame only when this is false and a frame is
	 * set.
	 */
	private boolean _backImageFlag = true;
	private boolean _selected = false;
	private boolean _latencyWarning = false;
	/**
	 * Starts true, so the error symbol is drawn until setHasErrors(false) is called.
	 */
	private boolean _hasErrors = true;
	/**
	 * Can be set to null through setInfoText, which hides the whole overlay, symbols included.
	 */
	private String _infoText = "";
	private String _extraText = "";
	/**
	 * Top-left corner of the frame in panel pixels, applied without scaling.
	 */
	private int _offsetY = 0;
	private int _offsetX = 0;
	
	/**
	 * Construtores
	 */
	public PlayerPanel(int index, ImageIcon logoImg, ImageIcon loaderImg)
	{
		this._index = index;
		this._logoImg = logoImg;
		this._loadingImg = loaderImg;

		// BorderLayout with the label in CENTER makes the label fill the panel, so its icon is
		// centered with the text below it.
		setLayout(new BorderLayout());

		// Configura o label para loader de imagem.
		_loadingLabel = new JLabel("Loading please wait ...", _loadingImg, JLabel.CENTER);
		_loadingLabel.setHorizontalTextPosition(JLabel.CENTER);
		_loadingLabel.setVerticalTextPosition(JLabel.BOTTOM);
		// Hidden at first. It is shown only through setLoadImageFlag(true),
		// setBackImageFlag(false) or setPlayImageFlag(false).
		_loadingLabel.setVisible(false);
		add(_loadingLabel, BorderLayout.CENTER);
		
		// Configura a borda e listener deste painel.
		setBorder(panelBorder);
		addMouseListener(this);
		// Key events arrive only while this panel has focus, which mousePressed requests.
		addKeyListener(this);
		
		// Uses the same provider and event name that mousePressed publishes, and points to
		// panelClicked, which receives the pressed panel's index.
		bus.subscribe(this, PLAYER_PANEL_PROVIDER, "panelClicked", "panelClicked");
	}
	
	
	public static void setPanelBorder(Border p_border)
	{
		panelBorder = p_border;
	}

	public static final void setSelectionColor(Color p_selectionColor)
	{
		selectionColor = p_selectionColor;
	}
	
	
	public static final void setDeselectionColor(Color p_deselectionColor)
	{
		deselectionColor = p_deselectionColor;
	}


	/**
	 * super.paint paints the background, the border and the loading label first, so everything
	 * drawn after it appears on top.
	 */
	@Override
	public void paint(Graphics p_g)
	{
		super.paint(p_g);

		Graphics2D g2d = (Graphics2D) p_g;

		// Refreshed on every paint so the border and logo follow resizes.
		_panelWidth = getWidth();
		_panelHeight = getHeight();
		
		// A loading panel with no frame yet still takes the else branch and shows the logo under
		// the loading label.
		if(!_backImageFlag && _lastImage != null)
		{
			// Draws at the frame's own size with no observer, so a frame that is still loading may
			// show only in part.
			g2d.drawImage(_lastImage, _offsetX, _offsetY, null);
			drawSelectionBorder(g2d);
			drawInfoText(g2d);
		}
		else
		{
			drawBackgroundImage(g2d);
		}
	}

	
	/*
	 * Configura a imagem para ser visualizada quando não
	 * há transmissão de imagens.
	 */
	protected void drawBackgroundImage(Graphics2D p_g2d)
	{
		// Needs _logoImg to be non-null whenever this is enabled, because its size is read right
		// away.
		if (_backgroundEnable)
		{
			drawSelectionBorder(p_g2d);

			// Obtém suas dimensões.
			int imgWidth = _logoImg.getIconWidth();
			int imgHeight = _logoImg.getIconHeight();

			// Calcula o fator de escala da imagem.
			double scaleFactor = 0.6;
			// The logo is sized to 60% of the panel width. Example: a 500x300 panel and a 200x100
			// logo give 500*0.6/200 = 1.5.
			double newScaleFactor = (_panelWidth * scaleFactor) / imgWidth;

			// Calcula o centro da imagem.
			int xCenter = Double.valueOf((_panelWidth - (imgWidth * newScaleFactor)) / (2 * newScaleFactor)).intValue();
			int yCenter = Double.valueOf((_panelHeight - (imgHeight * newScaleFactor)) / (2 * newScaleFactor)).intValue();

			// Aplica o fator de escala.
			p_g2d.scale(newScaleFactor, newScaleFactor);

			// Desenha a imagem.
			p_g2d.drawImage(_logoImg.getImage(), xCenter, yCenter, null);
		}
	}

	
	/*
	 * Desenha os textos e símbolos sobre a imagem.
	 */
	protected void drawInfoText(Graphics2D p_g2d)
	{
		// A null info text skips the whole overlay. An empty one only skips its own box.
		if(_infoTextEnable && _infoText != null)
		{
			// The text baseline is at y = 10+4 = 14, and text starts 5 px inside its box (4 +
			// 4/4).
			int rectPadding = 4;
			int rectPosY = 3;
			int rectPosX = 0;
			int rectOffset = rectPosY + 7;
			int textPosY = rectOffset + rectPadding;
			int textPosX = rectPadding + rectPadding / 4;
			
			p_g2d.setFont(INFO_TEXT_FONT);
			p_g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			
			// The string widths are measured with the same font set above, so the boxes fit the
			// drawn text.
			Rectangle2D infoTextBounds = p_g2d.getFontMetrics(INFO_TEXT_FONT).getStringBounds(_infoText, p_g2d);
			Rectangle2D extraTextBounds = p_g2d.getFontMetrics(INFO_TEXT_FONT).getStringBounds(_extraText, p_g2d);
			Rectangle2D warningSymbolTextBounds = p_g2d.getFontMetrics(INFO_TEXT_FONT).getStringBounds("!", p_g2d);
			Rectangle2D errorSymbolTextBounds = p_g2d.getFontMetrics(INFO_TEXT_FONT).getStringBounds("X", p_g2d);
			
			// Each box is the string width plus 4 px of padding on each side.
			int infoTextRectWidth = (rectPadding * 2) + new Double(infoTextBounds.getWidth()).intValue();
			int extraTextRectWidth = (rectPadding * 2) + new Double(extraTextBounds.getWidth()).intValue();
			int warningSymbolRectWidth = (rectPadding * 2) + new Double(warningSymbolTextBounds.getWidth()).intValue();
			int errorSymbolRectWidth = (rectPadding * 2) + new Double(errorSymbolTextBounds.getWidth()).intValue();
			
			// Desenha o texto principal da imagem.
			if(!_infoText.isEmpty())
			{
				// The info box always starts at x = 8, and its text at x = 13.
				rectPosX = rectPadding * 2;
				// Height is 5 plus the font's string height, measured from rectPosY = 3.
				int infoTextRectHeight = textPosX + new Double(infoTextBounds.getHeight()).intValue();
				
				p_g2d.setColor(INFO_TEXT_BOX_COLOR);
				p_g2d.fillRect(rectPosX, rectPosY, infoTextRectWidth, infoTextRectHeight);
				
				p_g2d.setColor(INFO_TEXT_COLOR);
				p_g2d.drawString(_infoText, rectPosX + textPosX, textPosY);
			}
			
			if(!_extraText.isEmpty())
			{
				// The box is placed 8 px after the info box, or at x = 8 if there is no info text.
				// Example: an info box 100 wide spans 8 to 108, so this box starts at 4+8+4+100 =
				// 116.
				rectPosX = rectPadding + (_infoText.isEmpty() ? rectPadding : rectPosX + rectPadding + infoTextRectWidth);
				int extraTextRectHeight = textPosX + new Double(extraTextBounds.getHeight()).intValue();
				
				p_g2d.setColor(INFO_TEXT_BOX_COLOR);
				p_g2d.fillRect(rectPosX, rectPosY, extraTextRectWidth, extraTextRectHeight);
				
				p_g2d.setColor(EXTRA_TEXT_COLOR);
				p_g2d.drawString(_extraText, rectPosX + textPosX, textPosY);
			}
			
			// Caso haja alguma latencia na imagem é desenhado um alerta.
			if(_latencyWarning)
			{
				// rectPosX still holds the x of the box just drawn. The triangle goes 8 px past
				// the extra box if there is one, otherwise past the info box, otherwise at x = 8.
				rectPosX = rectPadding + (_infoText.isEmpty() && _extraText.isEmpty() ? rectPadding : rectPosX + rectPadding + (!_extraText.isEmpty() ? extraTextRectWidth : !_infoText.isEmpty() ? infoTextRectWidth : 0));
				int warningSymbolRectHeight = textPosX + new Double(warningSymbolTextBounds.getHeight()).intValue();

				p_g2d.setColor(WARNING_BOX_COLOR);
				
				// The base runs along y = warningSymbolRectHeight and the apex is at the top
				// center (y = 3). The fourth point repeats the first to close the outline.
				int[] x = new int[]{rectPosX, rectPosX + warningSymbolRectWidth, rectPosX + (warningSymbolRectWidth / 2), rectPosX};
				int[] y = new int[] {warningSymbolRectHeight, warningSymbolRectHeight, rectPosY, warningSymbolRectHeight};
				
				Polygon triangle = new Polygon(x, y, x.length);
				
				p_g2d.fillPolygon(triangle);
				
				p_g2d.setColor(WARNING_TEXT_COLOR);
				
				// The mark sits 4 px in from the triangle's left corner, which is about centered
				// for one character plus padding.
				p_g2d.drawString("!", rectPosX + rectPadding, textPosY);
			}
			
			// Caso haja erros na imagem.
			if(_hasErrors)
			{
				// Same stepping rule as the warning. When the triangle is shown, its width is the
				// one skipped, because rectPosX then holds the triangle's x.
				rectPosX = rectPadding + (_infoText.isEmpty() && _extraText.isEmpty() && !_latencyWarning ? rectPadding : rectPosX + rectPadding + (_latencyWarning ? warningSymbolRectWidth : !_extraText.isEmpty() ? extraTextRectWidth : !_infoText.isEmpty() ? infoTextRectWidth : 0));
				int errorSymbolRectHeight = textPosX + new Double(errorSymbolTextBounds.getHeight()).intValue();

				p_g2d.setColor(ERROR_BOX_COLOR);
				
				// Define o polígono "hexagonal"
				int[] x = new int[]{rectPosX, rectPosX + (errorSymbolRectWidth / 3), rectPosX + errorSymbolRectWidth, rectPosX + errorSymbolRectWidth, rectPosX + errorSymbolRectWidth, rectPosX + (errorSymbolRectWidth / 3), rectPosX};
				int[] y = new int[] {rectPosY + (errorSymbolRectHeight / 2), rectPosY + errorSymbolRectHeight, rectPosY + errorSymbolRectHeight, rectPosY + (errorSymbolRectHeight / 2), rectPosY, rectPosY, rectPosY + (errorSymbolRectHeight / 2)};
	
	            final Polygon p = new Polygon(x, y, x.length);
	            
	            p_g2d.fillPolygon(p);
	            
				p_g2d.setColor(ERROR_TEXT_COLOR);
				
				p_g2d.drawString("X", rectPosX + textPosX, textPosY);
			}
		}
	}

	
	/*
	 * Desenha borda de seleção.
	 */
	protected void drawSelectionBorder(Graphics p_g)
	{
		// It takes a plain Graphics, so the caller must pass a Graphics2D or the cast fails.
		if(_selectionEnable)
		{
			Graphics2D g2d = (Graphics2D) p_g;
		
			g2d.setColor(_selected ? selectionColor : deselectionColor);
		
			// drawRect covers width+1 pixels, so subtracting 1 keeps the right and bottom lines
			// inside the panel.
			g2d.drawRect(0, 0, _panelWidth-1, _panelHeight-1);
		}
	}


	public Image getLastImage()
	{
		return _lastImage;
	}
	
	
	public final boolean isSelected() 
	{
		return _selected;
	}


	/**
	 * It does not repaint. panelClicked repaints after calling this.
	 */
	public final void setSelected(boolean p_selected) 
	{
		this._selected = p_selected;
	}


	public void setLastImage(Image p_lastImage, int p_imageWidth, int p_imageHeight)
	{
		_imageWidth = p_imageWidth;
		_imageHeight = p_imageHeight;
		_lastImage = p_lastImage;
		
		// A null frame, or a width or height of zero or less, sends the panel back to the logo
		// mode instead of playback.
		if(_lastImage != null && _imageWidth > 0 && _imageHeight > 0)
		{
			if (_lastImage != null && _imageWidth > 0 && _imageHeight > 0)
			{
				// It switches only out of the logo or loading state, so frames that arrive during
				// playback do not reset the background each time.
				if(_backImageFlag || _loadingLabel.isVisible())
				{
					setPlayImageFlag(true);
				}
			}
		}
		else
		{
			setBackImageFlag(true);
		}
		
		// Schedules a repaint for every call, so callers only need to hand over frames.
		repaint();
	}
	
	public void setInfoText(String p_infoText) 
	{
		_infoText = p_infoText;
	}

	public void setExtraText(String p_extraText)
	{
		// Null becomes "", which keeps the isEmpty and width checks in drawInfoText working.
		_extraText = p_extraText == null ? "" : p_extraText;
	}
	
	public boolean isLatencyWarning()
	{
		return _latencyWarning;
	}

	public void setLatencyWarning(boolean p_latencyWarning)
	{
		_latencyWarning = p_latencyWarning;
	}

	public boolean isHasErrors() 
	{
		return _hasErrors;
	}

	public void setHasErrors(boolean p_hasErrors)
	{
		_hasErrors = p_hasErrors;
	}

	/**
	 * Passing false reads the parent's background, so the panel must have a parent by then.
	 */
	public void setBackImageFlag(boolean p_backImageFlag)
	{
		this._backImageFlag = p_backImageFlag;
		_loadingLabel.setVisible(!p_backImageFlag);
		setBackground(p_backImageFlag ? UIManager.getColor("Panel.background") : getParent().getBackground());
	}

	
	/**
	 * Loading clears the logo flag and shows the label. Until a frame is set, paint still draws
	 * the logo behind it.
	 */
	public void setLoadImageFlag(boolean p_loadImageFlag)
	{
		_loadingLabel.setVisible(p_loadImageFlag);
		_backImageFlag = !p_loadImageFlag;
		setBackground(p_loadImageFlag ? UIManager.getColor("Panel.background") : getParent().getBackground());
	}
	
	
	/**
	 * Playback uses the parent's background so the tile blends with the grid, and it hides the
	 * loading label.
	 */
	public void setPlayImageFlag(boolean p_playImageFlag)
	{
		setBackground(p_playImageFlag ? getParent().getBackground() : UIManager.getColor("Panel.background"));
		_backImageFlag = ! p_playImageFlag;
		_loadingLabel.setVisible(!p_playImageFlag);
	}

	
	/**
	 * No repaint here; the new offset takes effect on the next paint, such as the one setLastImage
	 * triggers.
	 */
	public void setImageOffset(int p_offsetX, int p_offsetY)
	{
		_offsetX = p_offsetX;
		_offsetY = p_offsetY;
	}
	
	
	public int getImageWidth() 
	{
		return _imageWidth;
	}

	
	public int getImageHeight() 
	{
		return _imageHeight;
	}

	
	public int getIndex() 
	{
		return _index;
	}

	
	/**
	 * This and the next two enable setters take effect only on the next paint.
	 */
	public void setSelectionEnable(boolean p_selectionEnable)
	{
		this._selectionEnable = p_selectionEnable;
	}

	
	public final void setBackgroundEnable(boolean p_backgroundEnable)
	{
		this._backgroundEnable = p_backgroundEnable;
	}

	
	public final void setInfoTextEnable(boolean p_infoTextEnable)
	{
		this._infoTextEnable = p_infoTextEnable;
	}

	
	/**
	 * Every panel that receives the event runs this, so the pressed one becomes selected and the
	 * rest are deselected.
	 */
	public void panelClicked(int p_panelIndex)
	{
		// Seleciona este QUAD.
		setSelected(p_panelIndex == _index);
		
		// Re-pinta o QUAD.
		repaint();
	}
	
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent p_ev) 
	{
		// Caso o botão seja da esquerda.
		if (SwingUtilities.isLeftMouseButton(p_ev))
		{
			// Caso tenha sido 2 cliques rápidos.
			if(p_ev.getClickCount() == 2)
			{
				// Publica um evento de duplo clique.
				bus.publish(PLAYER_PANEL_PROVIDER, "panelDoubleClicked", _index);
			}
		}
		else if(SwingUtilities.isRightMouseButton(p_ev))
		{
			// Publica um evento de clique á direita.
			bus.publish(PLAYER_PANEL_PROVIDER, "panelRightClicked", _index);
		}
		else if(SwingUtilities.isMiddleMouseButton(p_ev))
		{
			// Publica um evento de clique no meio.
			bus.publish(PLAYER_PANEL_PROVIDER, "panelMiddleClicked", _index);
		}
	}



	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public void mousePressed(MouseEvent p_ev)
	{
		// Publishing on press, not on click, selects the panel on any button before mouseClicked
		// runs.
		bus.publish(PLAYER_PANEL_PROVIDER, "panelClicked", _index);
		// Takes keyboard focus so later key presses reach keyPressed on this panel.
		grabFocus();
	}


	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(MouseEvent p_ev) 
	{
	}


	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseEntered(MouseEvent p_ev) 
	{
	}


	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseExited(MouseEvent p_ev) 
	{
	}


	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyTyped(KeyEvent p_ev) 
	{
	}


	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyPressed(KeyEvent p_ev)
	{
		// Caso alguma tecla tenha sido pressionada.
		bus.publish(PLAYER_PANEL_PROVIDER, "panelKeyPressed", _index, p_ev.getKeyCode());
	}


	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyReleased(KeyEvent p_ev) 
	{
	}


	/**
	 * The bus identity comes from hashCode, so it is distinct between panels only as far as their
	 * hash codes differ.
	 */
	public String uuid()
	{
		return String.valueOf(hashCode());
	}
}
