package br.com.renvivia.ggatlib.ggui.tree;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class GenericTreeModelAdapter implements TreeModelListener 
{
	@Override
	public void treeNodesChanged(TreeModelEvent ev) 
	{

		DefaultMutableTreeNode node;
		node = (DefaultMutableTreeNode)
				(ev.getTreePath().getLastPathComponent());

		/*
		 * If the event lists children, then the changed
		 * node is the child of the node we've already
		 * gotten.  Otherwise, the changed node and the
		 * specified node are the same.
		 */
		
		try 
		{
			// getChildIndices is null when no children are listed. The catch then leaves node as
			// the path's last component.
			int index = ev.getChildIndices()[0];
			node = (DefaultMutableTreeNode)(node.getChildAt(index));
		} catch (NullPointerException ex) 
		{
			ex.printStackTrace();
		}
		
		// The update has already been applied to the model by the time this logs it.
		System.out.println("The user has finished editing the node.");
		System.out.println(	"New value: " +	node.getUserObject());
	}

	@Override
	public void treeNodesInserted(TreeModelEvent ev) 
	{
		System.out.println("Node Inserted !");
	}

	@Override
	public void treeNodesRemoved(TreeModelEvent ev) 
	{
		System.out.println("Node Removed !");
	}

	@Override
	public void treeStructureChanged(TreeModelEvent ev) 
	{
		System.out.println("Tree Structure Changed !");
	}
}
