/*
 * Holds one shared AbstractNodeCategory per NodeCategories value, built once through
 * CategoryFactory when the class loads. Every NodeObject made here gets the shared instance for
 * its kind, so all nodes of one kind use the same category and icon map.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.tree;

import br.com.renvivia.ggatlib.ggui.tree.AbstractNodeCategory;
import br.com.renvivia.ggatlib.ggui.tree.NodeStates;

import java.util.HashMap;

/**
 * A factory for creating NodeObject objects.
 */
public class NodeObjectFactory
{
	/**
	 * Filled only by the static block below and only read after that.
	 */
	private static HashMap<NodeCategories, AbstractNodeCategory> categories = null;

	static
	{
		categories = new HashMap<NodeCategories, AbstractNodeCategory>();
		categories.put( NodeCategories.ROOT, CategoryFactory.createCategory( NodeCategories.ROOT ) );
		categories.put( NodeCategories.DEVICE, CategoryFactory.createCategory( NodeCategories.DEVICE ) );
		categories.put( NodeCategories.CHANNEL, CategoryFactory.createCategory( NodeCategories.CHANNEL ) );
		categories.put( NodeCategories.INFO, CategoryFactory.createCategory( NodeCategories.INFO ) );
	}

	/**
	 * Creates a new NodeObject object.
	 *
	 * @param label the label
	 * @param tooltip the tooltip
	 * @param category the category
	 * @return the node object
	 */
	public static NodeObject newTreeNodeObject( final String label, final String tooltip, final NodeCategories category )
	{
		// A null category, or a value without an entry in the map, gives a NodeObject with a null
		// category.
		final AbstractNodeCategory objCategory = categories.get( category );
		return new NodeObject( label, tooltip, objCategory );
	}
	
	/**
	 * Same as the overload above, but also sets the node's starting state.
	 */
	public static NodeObject newTreeNodeObject( final String label, final String tooltip, final NodeCategories category, final NodeStates state )
	{
		final AbstractNodeCategory objCategory = categories.get( category );
		return new NodeObject( label, tooltip, objCategory, state );
	}
}
