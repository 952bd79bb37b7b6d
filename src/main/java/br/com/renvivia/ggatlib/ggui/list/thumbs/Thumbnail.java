/*
 * Holds one displayable icon for an image file, along with that file's size and path. The
 * single-argument constructor shows the file as it is, through Thumbnailer.createImageIcon, while
 * the sized constructors scale it down with a Thumbnailer. Every constructor reads the file size
 * afterward.
 */
package br.com.renvivia.ggatlib.ggui.list.thumbs;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * Thumbnail support (generation, format, etc.)
 */
public class Thumbnail
{
	private ImageIcon _image = null ;
	private File _originalFile = null ;
	private long _fileSize = 0 ;

	public Thumbnail( File thumbFile )
	{
		_image = Thumbnailer.createImageIcon( thumbFile , "" ) ;
		_originalFile = thumbFile ;
		fetchFileSize() ;
	}

	public Thumbnail( File imageFile , int thumbSize )
	{
		Thumbnailer thumbCreator = new Thumbnailer( thumbSize , thumbSize , imageFile ) ;

		if ( thumbCreator != null )
		{
			_image = thumbCreator.getThumbnail() ;
			_originalFile = thumbCreator.getOriginalFile() ;
		}

		if ( thumbCreator == null || _image == null )
		{
			System.err.println( "Unable to load thumbnail: " + imageFile.getName() ) ;
		}

		fetchFileSize() ;
	}

	public Thumbnail( String path , int thumbSize )
	{
		this( new File( path ) , thumbSize ) ;
	}

	private void fetchFileSize()
	{
		// File.length gives 0 for a file that does not exist, so the size becomes 0 instead of
		// raising an error.
		_fileSize = _originalFile.length() ;
	}

	public ImageIcon getThumbImage()
	{
		return _image ;
	}

	public long getSize()
	{
		return _fileSize ;
	}

	public String getFilename()
	{
		return _originalFile.getPath() ;
	}

} // end of Thumbnail
