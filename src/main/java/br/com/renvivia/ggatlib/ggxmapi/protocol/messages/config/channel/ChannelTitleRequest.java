/*
 * Marker type for a channel title request that adds no fields to GeneralRequest.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.channel;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;

public class ChannelTitleRequest extends GeneralRequest 
{
	
}
