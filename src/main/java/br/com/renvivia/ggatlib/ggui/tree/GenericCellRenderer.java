/*
 * Lets the default renderer set text and selection colours, then, for nodes holding an
 * AbstractNodeObject, replaces the icon with the one for the node's category and state and sets
 * its tooltip.
 */
package br.com.renvivia.ggatlib.ggui.tree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class GenericCellRenderer extends DefaultTreeCellRenderer 
{
	private static final long serialVersionUID = -8118235054481025615L;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object treeNodeObject,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, treeNodeObject, sel, expanded, leaf,
				row, hasFocus);
		// Assumes every tree node is a DefaultMutableTreeNode.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeNodeObject;
		Object userObject = node.getUserObject();
		if (userObject instanceof AbstractNodeObject) {
			setCategoryTreeIcon((AbstractNodeObject) userObject, node);
		} else {
			// The renderer component is reused for every cell, so the tooltip is cleared here to
			// keep one from a previous cell from carrying over.
			setToolTipText(null);
		}
		return this;
	}

	public void setCategoryTreeIcon(AbstractNodeObject nodeObject, DefaultMutableTreeNode node) {
		if (nodeObject != null) {
			NodeInfo info = nodeObject.getNodeInfo();
			this.setToolTipText(nodeObject.getTooltip());
			this.setIcon(info.getIcon());
		}
	}
}
