/*
 * Builds the tree-node categories as anonymous AbstractNodeCategory subclasses, one per
 * NodeCategories value, each under a fixed label. Each subclass's mapCategoryIcons fills the
 * inherited _imageMap with one icon per node state it supports. loadScaledIcon finds each icon by
 * file name under RESOURCE_PATH through the class loader and rescales it to 24x24. The labels
 * "Root", "Device", "Channel" and "Info" are the same strings NodeObject.getCategory compares
 * against to map a node back to its enum value, so renaming one here breaks that lookup.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.tree;

import br.com.renvivia.ggatlib.ggui.tree.AbstractNodeCategory;
import br.com.renvivia.ggatlib.ggui.tree.NodeStates;
import br.com.renvivia.ggatlib.ggutils.ImageUtils;

import java.awt.Image;
import java.io.File;

import javax.swing.ImageIcon;

/**
 * A factory for creating new Categories.
 */
public class CategoryFactory
{
	
/**
 * Joined with the platform separator and ending in one, giving "resources/images/" on Unix or
 * "resources\images\" on Windows, so callers can append a bare file name.
 */
private static final String RESOURCE_PATH = 
        new StringBuilder("resources").append( File.separatorChar).append( "images").append( File.separatorChar ).toString();
	
	
/**
 * The same 24 pixel size goes to each category's constructor and to every loadScaledIcon call.
 */
private static final int ICON_WIDTH = 24;
private static final int ICON_HEIGHT = 24;	
	
	/**
	 * Creates a new Category object.
	 *
	 * @param category the category
	 * @return the abstract node category
	 */
	public static AbstractNodeCategory createCategory( NodeCategories category )
	{
		// Stays null when no case matches, e.g. for an enum constant added without a case here;
		// switching on a null category throws NullPointerException.
		AbstractNodeCategory theCategory = null;

		switch ( category )
		{
			case ROOT:
			// Root maps only the DEFAULT state.
			theCategory = new AbstractNodeCategory( "Root", RESOURCE_PATH, ICON_WIDTH, ICON_HEIGHT )
			{
				@Override
				public void mapCategoryIcons()
				{
					_imageMap.put( NodeStates.DEFAULT, CategoryFactory.loadScaledIcon( "root.png", ICON_WIDTH, ICON_HEIGHT, "RootIcon" ) );
				}
			};

				break;
				
			case DEVICE:
			theCategory = new AbstractNodeCategory( "Device", RESOURCE_PATH, ICON_WIDTH, ICON_HEIGHT )
			{
				@Override
				public void mapCategoryIcons()
				{					
					_imageMap.put( NodeStates.DEFAULT, CategoryFactory.loadScaledIcon( "device.png", ICON_WIDTH, ICON_HEIGHT, "DeviceIcon" ) );
					_imageMap.put( NodeStates.LEAF, CategoryFactory.loadScaledIcon( "device_leaf.png", ICON_WIDTH, ICON_HEIGHT, "DeviceLeafIcon" ) );
					_imageMap.put( NodeStates.ERROR, CategoryFactory.loadScaledIcon( "device_error.png", ICON_WIDTH, ICON_HEIGHT, "DeviceErrorIcon" ) );
				}
			};

				break;
				
			case CHANNEL:
			theCategory = new AbstractNodeCategory( "Channel", RESOURCE_PATH, ICON_WIDTH, ICON_HEIGHT )
			{
				@Override
				public void mapCategoryIcons()
				{					
					_imageMap.put( NodeStates.DEFAULT, CategoryFactory.loadScaledIcon( "channel.png", ICON_WIDTH, ICON_HEIGHT, "ChannelIcon" ) );
					// The LEAF state reuses channel.png, so a channel leaf looks the same as a
					// default channel node, though it gets its own ImageIcon and description.
					_imageMap.put( NodeStates.LEAF, CategoryFactory.loadScaledIcon( "channel.png", ICON_WIDTH, ICON_HEIGHT, "ChannelLeafIcon" ) );
					_imageMap.put( NodeStates.ERROR, CategoryFactory.loadScaledIcon( "channel_error.png", ICON_WIDTH, ICON_HEIGHT, "ChannelErrorIcon" ) );
				}
			};

				break;
				
			case INFO:
			theCategory = new AbstractNodeCategory( "Info", RESOURCE_PATH, ICON_WIDTH, ICON_HEIGHT )
			{
				@Override
				public void mapCategoryIcons()
				{
					// Info, like Root, maps only the DEFAULT state.
					_imageMap.put( NodeStates.DEFAULT, CategoryFactory.loadScaledIcon( "info.png", ICON_WIDTH, ICON_HEIGHT, "InfoIcon" ) );
				}
			};

				break;				
		}

		return theCategory;
	}
	
	
	/**
	 * Load scaled icon.
	 *
	 * @param imagePath the image path
	 * @param width the width
	 * @param height the height
	 * @param description the description
	 * @return the image icon
	 */
	public static ImageIcon loadScaledIcon( final String imagePath, final int width, final int height, final String description )
	{
		// The "CategoryIcon" description given to loadIcon is dropped, because the icon built
		// below carries the caller's description instead.
		final Image i = ImageUtils.loadIcon( RESOURCE_PATH + imagePath, CategoryFactory.class.getClassLoader(), "CategoryIcon" ).getImage();
		// SCALE_FAST favours scaling speed over smoothness.
		return new ImageIcon( i.getScaledInstance( width, height, Image.SCALE_FAST ), description );
	}

}
