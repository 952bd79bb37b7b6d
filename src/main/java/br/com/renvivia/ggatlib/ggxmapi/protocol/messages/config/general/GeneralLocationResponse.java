/*
 * Response counterpart that reads one GeneralLocation from the key General.Location, in addition
 * to the GeneralResponse fields.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralLocationResponse extends GeneralResponse
{
	/**
	 * Left null when the reply lacks the key, so getGeneralLocation may return null and callers
	 * should check before reading nested settings.
	 */
	@SerializedName("General.Location")
	@Expose
	protected GeneralLocation _generalLocation = null;

	public GeneralLocationResponse()
	{
		super();
	}

	public GeneralLocationResponse(GeneralLocation generalLocation)
	{
		super();
		_generalLocation = generalLocation;
	}

	public GeneralLocation getGeneralLocation()
	{
		return _generalLocation;
	}

	public void setGeneralLocation(GeneralLocation generalLocation)
	{
		this._generalLocation = generalLocation;
	}
}
