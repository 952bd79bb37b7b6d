/*
 * Pairs a node's category with its current state; getIcon asks the category for that state's icon,
 * so changing the state changes the rendered icon.
 */
package br.com.renvivia.ggatlib.ggui.tree;

import javax.swing.ImageIcon;

public class NodeInfo
{
	protected NodeStates _nodeState = NodeStates.DEFAULT;
	protected AbstractNodeCategory _category = null;
	
	public NodeInfo(AbstractNodeCategory category, NodeStates state)
	{
		_category = category;
		_nodeState = state;
	}

	public final NodeStates getNodeState() 
	{
		return _nodeState;
	}

	public final void setNodeState(NodeStates nodeState) 
	{
		_nodeState = nodeState;
	}

	public final AbstractNodeCategory getCategory()
	{
		return _category;
	}

	public final void setCategory(AbstractNodeCategory category) 
	{
		_category = category;
	}
	
	public final ImageIcon getIcon()
	{
		// Needs a non-null category.
		return _category.getIcon(_nodeState);
	}
}
