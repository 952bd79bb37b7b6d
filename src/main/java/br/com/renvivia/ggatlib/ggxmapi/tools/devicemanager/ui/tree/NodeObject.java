package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.tree;

import br.com.renvivia.ggatlib.ggui.tree.AbstractNodeCategory;
import br.com.renvivia.ggatlib.ggui.tree.AbstractNodeObject;
import br.com.renvivia.ggatlib.ggui.tree.NodeStates;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.device.DeviceSearchResponse;

/**
 * The Class NodeObject.
 */
public class NodeObject extends AbstractNodeObject
{
	/**
	 * All four fields stay null until their setters are called.
	 */
	protected DeviceSearchResponse _device = null;
	protected String _ip = null;
	protected Integer _port = null;
	protected Integer _channel = null;

	/**
	 * Instantiates a new node object.
	 *
	 * @param label the label
	 * @param tooltip the tooltip
	 * @param category the category
	 */
	public NodeObject( final String label, final String tooltip, final AbstractNodeCategory category )
	{
		super( label, tooltip, category );
	}
	
	/**
	 * Instantiates a new node object.
	 *
	 * @param label the label
	 * @param tooltip the tooltip
	 * @param category the category
	 * @param state the node state
	 */
	public NodeObject( final String label, final String tooltip, final AbstractNodeCategory category, final NodeStates state )
	{
		super( label, tooltip, category, state );
	}

	/**
	 * @return the device
	 */
	public final DeviceSearchResponse getDevice()
	{
		return _device;
	}

	/**
	 * @param device the device to set
	 */
	public final void setDevice( final DeviceSearchResponse device )
	{
		_device = device;
	}

	/**
	 * @return the ip
	 */
	public final String getIp()
	{
		return _ip;
	}

	/**
	 * @param ip the ip to set
	 */
	public final void setIp( final String ip )
	{
		_ip = ip;
	}

	/**
	 * Gets the port.
	 *
	 * @return the port
	 */
	public final Integer getPort()
	{
		return _port;
	}

	/**
	 * Sets the port.
	 *
	 * @param port the port to set
	 */
	public final void setPort( final Integer port )
	{
		_port = port;
	}

	/**
	 * @return the channel
	 */
	public final Integer getChannel()
	{
		return _channel;
	}

	/**
	 * @param channel the channel to set
	 */
	public final void setChannel( final Integer channel )
	{
		_channel = channel;
	}

	/**
	 * @return the tcpPort
	 */
	public final Integer getTcpPort()
	{
		// Returns the same field as getPort; there is no separate TCP port value.
		return _port;
	}
	
	/**
	 * Maps the category back by its name, so these strings must stay equal to the names passed in
	 * CategoryFactory.createCategory. A name that matches none of them gives null.
	 */
	public NodeCategories getCategory()
	{
		NodeCategories retVal = null;
		
		if (  "Root".equals( _nodeInfo.getCategory().getCategory() ) )
		{
			retVal = NodeCategories.ROOT;
		}
		else if ( "Device".equals( _nodeInfo.getCategory().getCategory() ) )
		{
			retVal = NodeCategories.DEVICE;
		}
		else if ( "Channel".equals( _nodeInfo.getCategory().getCategory() ) )
		{
			retVal = NodeCategories.CHANNEL;
		}
		else if ( "Info".equals( _nodeInfo.getCategory().getCategory() ) )
		{
			retVal = NodeCategories.INFO;
		}
		
		return retVal;
	}
	
	public void setNodeState( final NodeStates state )
	{
		// Writes the state through to _nodeInfo rather than keeping a copy in this object.
		_nodeInfo.setNodeState( state );
	}
}
