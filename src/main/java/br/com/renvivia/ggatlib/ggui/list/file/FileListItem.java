package br.com.renvivia.ggatlib.ggui.list.file;

import br.com.renvivia.ggatlib.ggutils.ImageUtils;
import br.com.renvivia.ggatlib.ggutils.StringUtils;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * Basic data structure for a file list
 */
public class FileListItem<T>
{
	/**
	 * Prefix joined to every image path given to the convenience constructor, built with the
	 * forward slash that resource names use.
	 */
	private static final String RESOURCE_PATH = "resources" + '/' + "images" + '/' ;

	protected String _label = null ;
	protected T _fileInfo = null ;
	protected ImageIcon _image = null ;

	// default ctor
	public FileListItem()
	{
	}

	// convenience ctor
	public FileListItem( String label , String imagePath , T fileInfo , String description )
	{
		_label = label ;
		// getClass() gives the runtime class, so a subclass resolves the icon through its own
		// class loader.
		_image = ImageUtils.loadIcon( RESOURCE_PATH + imagePath , getClass().getClassLoader() , description ) ;
		_fileInfo = fileInfo ;
	}

	public final String getLabel()
	{
		return _label ;
	}

	public final void setLabel( String label )
	{
		_label = label ;
	}

	public final T getFileInfo()
	{
		return _fileInfo ;
	}

	public final void setFileInfo( T fileInfo )
	{
		_fileInfo = fileInfo ;
	}

	public final ImageIcon getImage()
	{
		return _image ;
	}

	public final void setImage( ImageIcon image )
	{
		_image = image ;
	}

	@Override
	public String toString()
	{
		// The list shows this text, with labels wrapped at 120 characters.
		return StringUtils.wrapString( _label , 120 , true ) ;
	}

} // end of FileListItem
