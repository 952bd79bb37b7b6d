/*
 * Paints each ThumbListItem as its thumbnail icon, with its multi-line HTML text centered below.
 * When a cell is unselected, its colors mark the access tag. The one label is reconfigured on
 * every call because Swing uses it to stamp all cells.
 */
package br.com.renvivia.ggatlib.ggui.list.thumbs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class ThumbsCellRenderer extends JLabel implements ListCellRenderer<ThumbListItem>
{

	private static final long serialVersionUID = -2158053910120742481L ;

	public ThumbsCellRenderer()
	{
		setOpaque( true ) ;
		setVerticalTextPosition( SwingConstants.BOTTOM ) ;
		setHorizontalTextPosition( SwingConstants.CENTER ) ;
		setVerticalAlignment( SwingConstants.BOTTOM ) ;
		setHorizontalAlignment( SwingConstants.CENTER ) ;
		setFont( new Font( "Arial" , Font.PLAIN, 12 ) ) ;
	}

	@Override
	public Component getListCellRendererComponent( JList<? extends ThumbListItem> list , ThumbListItem value , int index , boolean isSelected , boolean cellHasFocus )
	{
		// When the value is null, the label is returned as the previous cell left it.
		if ( value == null )
		{
			return this ;
		}

		ThumbListItem thumb = value ;

		setIcon( thumb.getThumbnail().getThumbImage() ) ;
		setText( thumb.toString() ) ;

		if ( isSelected )
		{
			setBorder( BorderFactory.createEtchedBorder() ) ;
			setBackground( list.getSelectionBackground() ) ;
			setForeground( list.getSelectionForeground() ) ;
		}
		else
		{
			Color gray = Color.gray ;

			// Tag 1, which ThumbListItem labels "Local", swaps the colors: a gray fill with a
			// list-colored border, while any other tag gets the list's fill with a gray border.
			if ( thumb.getAccessTag() == 1 )
			{
				setBackground( gray ) ;
				setBorder( BorderFactory.createLineBorder( list.getBackground() , 2 ) ) ;
			}
			else
			{
				setBackground( list.getBackground() ) ;
				setBorder( BorderFactory.createLineBorder( gray , 2 ) ) ;
			}

			setForeground( list.getForeground() ) ;
		}

		return this ;
	}

} // end of ThumbsCellRenderer
