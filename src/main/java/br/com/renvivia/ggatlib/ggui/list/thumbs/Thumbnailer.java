/*
 * Loads an image file into an ImageIcon and scales it into a bounded box that keeps its aspect
 * ratio and never enlarges it. The constructor computes the target size. getThumbnail draws the
 * scaled icon on first use and caches it, while saveThumbnail redraws it from the original and
 * encodes it to a file. The three static createImageIcon helpers load an icon from a class
 * resource, a path string or a File, and log and return null when nothing is found.
 */
package br.com.renvivia.ggatlib.ggui.list.thumbs;

import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;

/**
 * Thumbnail creation (from an image file)
 */
public class Thumbnailer
{
	public static final String IMAGE_JPEG = "jpeg" ;
	public static final String IMAGE_JPG = "jpg" ;
	public static final String IMAGE_GIF = "gif" ;
	public static final String IMAGE_PNG = "png" ;
	public static final int THUMB_QUALITY = 75 ;

	/**
	 * These stay 0 when the file is missing, but _original is then null too, so getBufferedThumb
	 * returns before it would build a zero-sized image.
	 */
	private int _thumbsWidth = 0 ;
	private int _thumbsHeight = 0 ;
	private ImageIcon _original = null ;
	private ImageIcon _thumbnail = null ;
	private File _originalFile = null ;

	public Thumbnailer( int thumbWidth , int thumbHeight , File thumbImage )
	{
		_originalFile = thumbImage ;
		_original = createImageIcon( thumbImage , "Thumbnail of " + thumbImage.getName() ) ;

		if ( _originalFile != null && _originalFile.exists() )
		{
			int origWidth = _original.getImage().getWidth( null ) ;
			int origHeight = _original.getImage().getHeight( null ) ;

			// Clamping each bound to the original size stops enlargement; for example, a 60x30
			// image in a 100x100 box stays 60x30.
			_thumbsWidth = ( thumbWidth < origWidth ? thumbWidth : origWidth ) ;
			_thumbsHeight = ( thumbHeight < origHeight ? thumbHeight : origHeight ) ;

			double thumbRatio = ( double ) _thumbsWidth / _thumbsHeight ;
			double imageRatio = ( double ) origWidth / origHeight ;

			// Example: a 400x200 image in a 100x100 box gives thumbRatio 1.0, below imageRatio
			// 2.0, so the height becomes 100 / 2 = 50 for a 100x50 thumbnail. Comparing the two
			// ratios decides which side is kept and which is shrunk.
			if ( thumbRatio < imageRatio )
			{
				// The floor of 1 keeps extreme shapes drawable: a 1000x1 image in a 100x100 box
				// gives 100 / 1000 = 0.1, which truncates to 0 and is raised to 1.
				_thumbsHeight = Math.max( 1 , ( int ) ( _thumbsWidth / imageRatio ) ) ;
			}
			else
			{
				_thumbsWidth = Math.max( 1 , ( int ) ( _thumbsHeight * imageRatio ) ) ;
			}
		}
		else
		{
			System.err.println( "Can't create thumbnail, original file is null or does not exist: " + _originalFile.getName() ) ;
		}
	}

	public Thumbnailer( int thumbWidth , int thumbHeight , String path )
	{
		this( thumbWidth , thumbHeight , new File( path ) ) ;
	}

	public static ImageIcon createImageIcon( String path , String description , Class<?> self )
	{
		// Class.getResource resolves a path without a leading slash relative to the class's
		// package, and a path with one from the classpath root.
		URL imgURL = self.getResource( path ) ;
		if ( imgURL != null )
		{
			return new ImageIcon( imgURL , description ) ;
		}

		System.err.println( "Couldn't find file: " + path ) ;
		return null ;
	}

	public static ImageIcon createImageIcon( String path , String description )
	{
		File imageFile = new File( path ) ;
		if ( imageFile != null && imageFile.exists() )
		{
			return new ImageIcon( imageFile.getAbsolutePath() , description ) ;
		}

		System.err.println( "Couldn't find file: " + path ) ;
		return null ;
	}

	public static ImageIcon createImageIcon( File imageFile , String description )
	{
		if ( imageFile != null && imageFile.exists() )
		{
			return new ImageIcon( imageFile.getAbsolutePath() , description ) ;
		}

		System.err.println( "Couldn't create image: " + imageFile.getAbsolutePath() ) ;
		return null ;
	}

	public ImageIcon getThumbnail()
	{
		// The icon is built on the first call and cached, so later calls return the same icon.
		if ( _thumbnail == null && _original != null )
		{
			_thumbnail = new ImageIcon( getBufferedThumb() ) ;
		}

		return _thumbnail ;
	}

	private BufferedImage getBufferedThumb()
	{
		if ( _original == null )
		{
			return null ;
		}
		// The image may still be loading, so the tracker blocks until image 0 finishes and
		// drawImage gets the full pixels; an interrupt is only logged and drawing goes on.
		MediaTracker mediaTracker = new MediaTracker( new Container() ) ;
		Image origImg = _original.getImage() ;
		mediaTracker.addImage( origImg , 0 ) ;

		try
		{
			mediaTracker.waitForID( 0 ) ;
		}
		catch ( InterruptedException e )
		{
			System.err.println( "Unable to create thumbnail: " + e.getMessage() ) ;
		}

		// draw original image to thumbnail image object and scale it to the new size on-the-fly
		BufferedImage thumbImage = new BufferedImage( _thumbsWidth , _thumbsHeight , BufferedImage.TYPE_INT_ARGB ) ;
		Graphics2D g2d = thumbImage.createGraphics() ;
		g2d.setRenderingHint( RenderingHints.KEY_INTERPOLATION , RenderingHints.VALUE_INTERPOLATION_BILINEAR ) ;
		g2d.drawImage( origImg , 0 , 0 , _thumbsWidth , _thumbsHeight , null ) ;

		return thumbImage ;
	}

	public void saveThumbnail( File file , String formatName )
	{
		// Scales again from the original and always writes JPEG through the ImageIO codec.
		BufferedImage thumbImage = getBufferedThumb() ;

		if ( thumbImage != null )
		{
			try
			{
				BufferedOutputStream out = new BufferedOutputStream( new FileOutputStream( file ) ) ;
				ImageOutputStream ios = null ;
				ImageWriter encoder = null ;
				try
				{
					ios = ImageIO.createImageOutputStream( out ) ;
					encoder = ImageIO.getImageWritersByFormatName( IMAGE_JPEG ).next() ;
					ImageWriteParam param = encoder.getDefaultWriteParam() ;

					int quality = THUMB_QUALITY ; // default quality
					// Keeps the quality within 0..100 before dividing, since setCompressionQuality
					// takes values from 0.0 to 1.0.
					quality = Math.max( 0 , Math.min( quality , 100 ) ) ;
					// Example: 75 becomes 0.75.
					param.setCompressionMode( ImageWriteParam.MODE_EXPLICIT ) ;
					param.setCompressionQuality( quality / 100.0f ) ;

					// JPEG has no alpha: the ARGB thumbnail is drawn onto an RGB image first.
					BufferedImage rgbImage = new BufferedImage( thumbImage.getWidth() , thumbImage.getHeight() , BufferedImage.TYPE_INT_RGB ) ;
					Graphics2D g2d = rgbImage.createGraphics() ;
					g2d.drawImage( thumbImage , 0 , 0 , null ) ;
					g2d.dispose() ;

					encoder.setOutput( ios ) ;
					encoder.write( null , new IIOImage( rgbImage , null , null ) , param ) ;
				}
				finally
				{
					// Releases the writer, then the image stream, then the file stream. Any
					// exception from writing or closing is logged and not rethrown, so callers get
					// no failure signal.
					if ( encoder != null )
					{
						encoder.dispose() ;
					}
					if ( ios != null )
					{
						ios.close() ;
					}
					out.close() ;
				}
			}
			catch ( Exception e )
			{
				System.err.println( "Unable to save thumbnail: " + e.getMessage() ) ;
			}
		}
		else
		{
			System.err.println( "Thumbnail has not yet been created" ) ;
		}
	}

	public File getOriginalFile()
	{
		return _originalFile ;
	}

} // end of Thumbnailer
