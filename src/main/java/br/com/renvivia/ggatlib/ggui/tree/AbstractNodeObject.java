/*
 * Tree user object pairing a label and tooltip with a NodeInfo built from a category and a state,
 * DEFAULT when none is given; the label is both the display text and the basis of equality.
 */
package br.com.renvivia.ggatlib.ggui.tree;

public abstract class AbstractNodeObject {
	protected String _label = null;
	protected String _tooltip = null;
	protected NodeInfo _nodeInfo = null;

	public AbstractNodeObject(String label, String tooltip, AbstractNodeCategory category) {
		_label = label;
		_nodeInfo = new NodeInfo(category, NodeStates.DEFAULT);
		_tooltip = tooltip;
	}

	public AbstractNodeObject(String label, String tooltip, AbstractNodeCategory category, NodeStates state) {
		_label = label;
		_nodeInfo = new NodeInfo(category, state);
		_tooltip = tooltip;
	}

	protected final String getLabel() {
		return _label;
	}

	protected final void setLabel(String label) {
		_label = label;
	}

	protected final String getTooltip() {
		return _tooltip;
	}

	protected final void setTooltip(String tooltip) {
		_tooltip = tooltip;
	}

	protected final NodeInfo getNodeInfo() {
		return _nodeInfo;
	}

	protected final void setNodeInfo(NodeInfo nodeInfo) {
		_nodeInfo = nodeInfo;
	}

	@Override
	public boolean equals(Object node)
	{
		// Only labels are compared, so nodes with equal labels but different categories or states
		// are equal; the argument must be an AbstractNodeObject for the cast to succeed.
		return ((AbstractNodeObject) node).getLabel().equals(getLabel());
	}
	
	@Override
	public String toString()
	{
		return _label;
	}
}
