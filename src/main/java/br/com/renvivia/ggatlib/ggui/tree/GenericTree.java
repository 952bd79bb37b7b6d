package br.com.renvivia.ggatlib.ggui.tree;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class GenericTree extends JTree 
{
	private static final long serialVersionUID = -1834894420434899415L;

	/**
	 * Indices of zero or below select special nodes. Positive indices count the root's children
	 * from 1, so 1 is the first child and the child count the last.
	 */
	public static final int CURRENT_NODE = 0;
	public static final int ROOT_NODE = -1;
	public static final int LAST_NODE = -2;
	
	public GenericTree() 
	{
		ToolTipManager.sharedInstance().registerComponent(this);
		setup();
	}

	protected void setup() 
	{
		// The model starts with no root, so getRootNode returns null until one is set. clearNodes
		// and addNode depend on it.
		setModel( new DefaultTreeModel(null) );

		getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
		setCellRenderer(new GenericCellRenderer());
		
		setEditable(false);
		
		setRootVisible(true);
		setShowsRootHandles(true);
		
		setSelectionRow(CURRENT_NODE);
	}
	
	// get node even if it's not selected
	public DefaultMutableTreeNode getNode(int index) 
	{
		DefaultMutableTreeNode retVal = null;
		
		if(index <= CURRENT_NODE)
		{
			if(index == ROOT_NODE)
			{
				retVal = getRootNode();
			}
			else if(index == CURRENT_NODE)
			{
				TreePath curSel = getSelectionPath();
				if (curSel != null) 
				{
					retVal = (DefaultMutableTreeNode) curSel.getLastPathComponent();
				}
			}
			else if(index == LAST_NODE)
			{
				DefaultMutableTreeNode root = getRootNode();
				if(root != null && root.getChildCount() > 0)
				{
					retVal = (DefaultMutableTreeNode) root.getLastChild();
				}
			}
		}
		else
		{
			// Cast assumes every node in the model is a DefaultMutableTreeNode.
			retVal = (DefaultMutableTreeNode) getModel().getChild(getRootNode(), index - 1);
		}
		
		return retVal;
	}
	
	public AbstractNodeObject getNodeObject(int index) 
	{
		DefaultMutableTreeNode node = getNode(index);
		return (AbstractNodeObject)(node != null ? node.getUserObject() : null);
	}
	
	// remove all child nodes from root
	public void clearNodes() 
	{
		getRootNode().removeAllChildren();
		getDefaultModel().reload();
	}
	
	// remove all child nodes from given node
	public void removeChildNodes(DefaultMutableTreeNode node) 
	{
		node.removeAllChildren();
		getDefaultModel().reload();
	}
	
	public void removeCurrentNode() 
	{
		// Index 0 is CURRENT_NODE, the selected node, and is null when nothing is selected.
		DefaultMutableTreeNode currentNode = getNode(CURRENT_NODE); 
		if (currentNode == null) 
		{
			return;
		}
		
		MutableTreeNode parent = (MutableTreeNode)(currentNode.getParent()); 
		
		if (parent != null) 
		{ 
			getDefaultModel().removeNodeFromParent(currentNode);
		} 
	}

	public DefaultMutableTreeNode addNode(DefaultMutableTreeNode parent, AbstractNodeObject childNodeObject) 
	{
		if(parent == null)
		{
			parent = getRootNode();
		}
		
		// The duplicate check runs among the children of parent and compares labels only.
		DefaultMutableTreeNode childNode = findChildNode(parent, childNodeObject);
		if(childNode == null)
		{
			childNode = new DefaultMutableTreeNode(childNodeObject);
			getDefaultModel().insertNodeInto(childNode, parent, parent.getChildCount());
			// reload fires a structure change for the whole tree on every insert.
			getDefaultModel().reload();
		}
		
		// An existing child with the same label is returned instead of a new node.
		return childNode;
	}
	
	private DefaultMutableTreeNode findChildNode(DefaultMutableTreeNode parent, AbstractNodeObject nodeObject)
	{
		for (int i = 0; i < parent.getChildCount(); i++) 
		{
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
			if(((AbstractNodeObject) child.getUserObject()).getLabel().equals(nodeObject.getLabel()))
			{
				return child;
			}
		}
		return null;
	}
	
	public DefaultMutableTreeNode addNode(AbstractNodeObject childNodeObject)
	{
		return addNode(null, childNodeObject);
	}
	
	public DefaultMutableTreeNode addChildToSelectedNode(AbstractNodeObject childNodeObject) 
	{ 
		// Add sub-node to selected node or root if no node is selected
		DefaultMutableTreeNode parentNode = null;
		TreePath parentPath = getSelectionPath();
		if (parentPath == null) 
		{
			parentNode = getRootNode();
		}
		else
		{
			parentNode = (DefaultMutableTreeNode)parentPath.getLastPathComponent();
		}
		
		return addNode(parentNode, childNodeObject);
	}
	
	public boolean hasNodeObject(AbstractNodeObject abstractNodeObject)
	{
		return (findNodeObject(abstractNodeObject) != null);
	}
	
	// Find node by label among the children of the selected node
	public AbstractNodeObject findNodeObject(AbstractNodeObject abstractNodeObject)
	{
		DefaultMutableTreeNode currentNode = getNode(CURRENT_NODE); 
		
		if(currentNode != null)
		{
			int childCount = currentNode.getChildCount();
			
			if(childCount > 0)
			{
				AbstractNodeObject searchNodeObj = null;
				
				for (int i = 0; i < childCount; i++) 
				{
					searchNodeObj = (AbstractNodeObject)((DefaultMutableTreeNode)getModel().getChild(currentNode, i)).getUserObject();
					
					if((searchNodeObj.getLabel()).equals(abstractNodeObject.getLabel()))
					{
						return searchNodeObj;
					}
				}
			}
		}
		
		return null;
	}
	
	public void expandAll() 
	{
		// getRowCount grows as rows expand, so newly shown descendants are expanded as well.
		for (int i = 0; i < getRowCount(); i++) 
		{
			expandRow(i);
		}
	}
	
	public void collapseAll() 
	{
		for (int i = getRowCount() - 1; i >= 0; i--) 
		{
			// Rows are collapsed from the bottom up, so collapsing a row does not shift the rows
			// still to be visited.
			collapseRow(i);
		}
	}
	
	public DefaultMutableTreeNode getRootNode() 
	{
		return (DefaultMutableTreeNode) getModel().getRoot();
	}
	
	public DefaultTreeModel getDefaultModel()
	{
		return (DefaultTreeModel) getModel();
	}
}
