/*
 * Wraps a Thumbnail and derives the owner, name and type from its file path, which must look like
 * ...thumb_<owner>_<name>.<ext> with a jpg, jpeg, gif or png extension. Each constructor builds
 * the Thumbnail, then getThumbInfo parses the path once to seed the owner, metadata and access
 * tag. toString parses the path again on every call to build the HTML text that ThumbsCellRenderer
 * shows.
 */
package br.com.renvivia.ggatlib.ggui.list.thumbs;

import br.com.renvivia.ggatlib.ggutils.StringUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Basic data structure for a thumbnail list
 */
public class ThumbListItem
{
	public static int DEFAULT_THUMB_DIMENSION = 100 ;

	protected Thumbnail _thumbnail = null ;

	protected String _owner = null ;
	protected String _metadata = null ;
	/**
	 * A value of 1 is shown as "Local" and makes ThumbsCellRenderer paint the cell gray; any other
	 * value reads as "Remote".
	 */
	int _accessTag = 0 ;

	public ThumbListItem( File imageFile )
	{
		_thumbnail = new Thumbnail( imageFile ) ;
		getThumbInfo() ;
	}

	public ThumbListItem( File imageFile , int thumbSize )
	{
		_thumbnail = new Thumbnail( imageFile , thumbSize ) ;
		getThumbInfo() ;
	}

	public ThumbListItem( String path , int thumbSize )
	{
		this( new File( path ) , thumbSize ) ;
	}

	private Matcher getFilenameMatcher()
	{
		String thumbname = _thumbnail.getFilename() ;
		// Takes everything after the last dot of the full path; with no dot, lastIndexOf gives -1,
		// so the whole path becomes the extension and fails the check below.
		String fileExt = thumbname.substring( thumbname.lastIndexOf( "." ) + 1 ) ;
		// Example: "/pics/thumb_user1_beach day.jpg" gives group 1 "user1", group 2 "beach day"
		// and group 3 "jpg".
		Pattern pat = Pattern.compile( ".*thumb_([a-zA-Z0-9|.]*)_([\\w| |-]*)\\.(.+)" ) ;
		Matcher mat = pat.matcher( _thumbnail.getFilename() ) ;

		if ( !"jpg".equalsIgnoreCase( fileExt ) && !"jpeg".equalsIgnoreCase( fileExt ) && !"gif".equalsIgnoreCase( fileExt ) && !"png".equalsIgnoreCase( fileExt ) )
		{
			return null ;
		}
		else if ( mat.matches() )
		{
			if ( mat.groupCount() < 3 )
			{
				return null ;
			}
		}
		else
		{
			return null ;
		}

		return mat ;
	}

	public String getImageName()
	{
		Matcher mat = getFilenameMatcher() ;
		return ( mat == null ? null : mat.group( 2 ) + "." + mat.group( 3 ) ) ;
	}

	private void getThumbInfo()
	{
		Matcher mat = getFilenameMatcher() ;

		if ( mat == null )
		{
			// Empty strings rather than null keep getOwner and getMetadata non-null for names that
			// fail to parse.
			_owner = "" ;
			_metadata = "" ;
			_accessTag = 0 ;
			System.err.println( "Error-pat, file type not supported: " + _thumbnail.getFilename() ) ;
		}
		else
		{
			_owner = mat.group( 1 ) ;
			_metadata = "Not set" ;
			_accessTag = 0 ;
		}
	}

	public String getOwner()
	{
		return _owner ;
	}

	public void setOwner( String owner )
	{
		_owner = owner ;
	}

	public String getMetadata()
	{
		return _metadata ;
	}

	public void setMetadata( String metadata )
	{
		_metadata = metadata ;
	}

	public int getAccessTag()
	{
		return _accessTag ;
	}

	public void setAccessTag( int accessTag )
	{
		_accessTag = accessTag ;
	}

	public Thumbnail getThumbnail()
	{
		return _thumbnail ;
	}

	@Override
	public String toString()
	{
		Matcher mat = getFilenameMatcher() ;

		if ( mat == null )
		{
			// error matching filename
			return "<html><font color=\"#ff0000\">" + "#Error<br> " + "|-> Unable to fetch<br> thumb information" + "</font></html>" ;
		}

		return "<html>" + "File: " + StringUtils.wrapString( mat.group( 2 ) , 18 , true ) + "<br>" + "Type: " + mat.group( 3 ).toUpperCase() + "<br>" + "Tag: "
				+ ( _accessTag == 1 ? "Local" : "Remote" ) + "<br>" + "User: " + StringUtils.wrapString( _owner , 18 , true ) + "<br>" + "GPS: " + _metadata + "<br>" + "</html>" ;
	}

} // end of ThumbListItem
