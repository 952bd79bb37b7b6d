/*
 * Holds a channel title reply: Gson maps the "ChannelTitle" JSON key to a string array. That array
 * is null until set, and it is read and replaced through the getter and setter.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.channel;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelTitleResponse extends GeneralResponse 
{
	@SerializedName("ChannelTitle")
	@Expose
	protected String[] _channelTitle = null;
	
	public ChannelTitleResponse() 
	{
	}

	public ChannelTitleResponse(String channelTitle) 
	{
	}

	public String[] getChannelTitle()
	{
		return _channelTitle;
	}

	public void setChannelTitle(String[] channelTitle)
	{
		this._channelTitle = channelTitle;
	}
}
