/*
 * Paints each FileListItem cell of a JList with the item's icon and its wrapped label to the right
 * of it. The label's colors and border are reset for the selection state on every call.
 */
package br.com.renvivia.ggatlib.ggui.list.file;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class FilesCellRenderer<T> extends JLabel implements ListCellRenderer<FileListItem<T>>
{

	private static final long serialVersionUID = 1417903589733343460L ;

	public FilesCellRenderer()
	{
		setOpaque( true ) ;
		setHorizontalTextPosition( SwingConstants.RIGHT ) ;
		setVerticalAlignment( SwingConstants.BOTTOM ) ;
		setHorizontalAlignment( SwingConstants.LEFT ) ;
		setFont( new Font( "Arial" , Font.BOLD, 13 ) ) ;
	}

	@Override
	public Component getListCellRendererComponent( JList<? extends FileListItem<T>> list , FileListItem<T> value , int index , boolean isSelected ,
			boolean cellHasFocus )
	{
		// Swing reuses this one label for every cell, so a null value returns it still holding the
		// icon, text and colors set by the previous cell.
		if ( value == null )
		{
			return this ;
		}

		FileListItem<T> item = value ;

		setIcon( item.getImage() ) ;
		setText( item.toString() ) ;

		if ( isSelected )
		{
			setBorder( BorderFactory.createLineBorder( Color.blue , 1 ) ) ;
			setBackground( list.getSelectionBackground() ) ;
			setForeground( list.getSelectionForeground() ) ;
		}
		else
		{
			setBackground( list.getBackground() ) ;
			// A 1-pixel border in the panel background color keeps unselected cells the same size
			// as selected ones, so text does not shift when selection changes.
			setBorder( BorderFactory.createLineBorder( UIManager.getColor( "Panel.background" ) , 1 ) ) ;
			setForeground( list.getForeground() ) ;
		}

		return this ;
	}

} // end of FilesCellRenderer
