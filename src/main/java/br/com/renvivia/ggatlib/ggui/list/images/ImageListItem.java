/*
 * Holds a label, an optional parent item and two icons, a normal one and a selected one, both
 * loaded by ImageUtils from paths under the resources/images prefix. ImagesCellRenderer picks one
 * of the two icons by selection state, and toString wraps the label at 25 characters for display.
 */
package br.com.renvivia.ggatlib.ggui.list.images;

import br.com.renvivia.ggatlib.ggutils.ImageUtils;
import br.com.renvivia.ggatlib.ggutils.StringUtils;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * Basic data structure for an image list
 */
public class ImageListItem
{
	/**
	 * Prefix joined to both image paths, built with the '/' class loader resource separator.
	 */
	private static final String RESOURCE_PATH = "resources" + '/' + "images" + '/' ;

	protected String _label = null ;
	/**
	 * Stays null unless the five-argument constructor sets it; there is no setter, so the parent
	 * is fixed once the item is built.
	 */
	protected ImageListItem _parent = null ;
	protected ImageIcon _imageNormal = null ;
	protected ImageIcon _imageSelected = null ;

	public ImageListItem( String label , String imagePathNormal , String imagePathSelected , String description )
	{
		_label = label ;
		// getClass() gives the runtime class, so a subclass loads both icons through its own class
		// loader.
		_imageNormal = ImageUtils.loadIcon( RESOURCE_PATH + imagePathNormal , getClass().getClassLoader() , description ) ;
		_imageSelected = ImageUtils.loadIcon( RESOURCE_PATH + imagePathSelected , getClass().getClassLoader() , description ) ;
	}

	public ImageListItem( ImageListItem parent , String label , String imagePathNormal , String imagePathSelected , String description )
	{
		this( label , imagePathNormal , imagePathSelected , description ) ;
		_parent = parent ;
	}

	public final String getLabel()
	{
		return _label ;
	}

	public final void setLabel( String label )
	{
		_label = label ;
	}

	public final ImageListItem getParent()
	{
		return _parent ;
	}

	public final ImageIcon getImageNormal()
	{
		return _imageNormal ;
	}

	public final void setImageNormal( ImageIcon imageNormal )
	{
		_imageNormal = imageNormal ;
	}

	public final ImageIcon getImageSelected()
	{
		return _imageSelected ;
	}

	public final void setImageSelected( ImageIcon imageSelected )
	{
		_imageSelected = imageSelected ;
	}

	@Override
	public String toString()
	{
		return StringUtils.wrapString( _label , 25 , true ) ;
	}

} // end of ImageListItem
