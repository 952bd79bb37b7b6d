/*
 * Renders each ImageListItem as a centered icon with its wrapped label beneath it. On each call to
 * the one reused label, the selection state chooses both the icon and the border.
 */
package br.com.renvivia.ggatlib.ggui.list.images;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class ImagesCellRenderer extends JLabel implements ListCellRenderer<ImageListItem>
{

	private static final long serialVersionUID = -2158053910120742481L ;

	public ImagesCellRenderer()
	{
		setOpaque( true ) ;
		setVerticalTextPosition( SwingConstants.BOTTOM ) ;
		setHorizontalTextPosition( SwingConstants.CENTER ) ;
		setVerticalAlignment( SwingConstants.BOTTOM ) ;
		setHorizontalAlignment( SwingConstants.CENTER ) ;
		setFont( new Font( "Arial" , Font.BOLD, 12 ) ) ;
	}

	@Override
	public Component getListCellRendererComponent( JList<? extends ImageListItem> list , ImageListItem value , int index , boolean isSelected , boolean cellHasFocus )
	{
		// A null value returns the label unchanged, still showing whatever the previous cell set.
		if ( value == null )
		{
			return this ;
		}

		ImageListItem item = value ;

		// Both branches set icon, text, border and colors because the same label paints every
		// cell; any property left unset would carry over from the last cell drawn.
		setIcon( isSelected ? item.getImageSelected() : item.getImageNormal() ) ;
		setText( item.toString() ) ;

		if ( isSelected )
		{
			setBorder( BorderFactory.createEtchedBorder() ) ;
			setBackground( list.getSelectionBackground() ) ;
			setForeground( list.getSelectionForeground() ) ;
		}
		else
		{
			setBackground( list.getBackground() ) ;
			setBorder( BorderFactory.createLineBorder( Color.black , 2 ) ) ;
			setForeground( list.getForeground() ) ;
		}

		return this ;
	}

} // end of ImagesCellRenderer
