/*
 * Wraps one GeneralLocation as the body of a request built on GeneralRequest.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralLocationRequest extends GeneralRequest
{
	/**
	 * "General.Location" is a single JSON key containing a dot; Gson does not split it into nested
	 * objects. The field stays null until set.
	 */
	@SerializedName("General.Location")
	@Expose
	protected GeneralLocation _generalLocation = null;
	
	public GeneralLocationRequest()
	{
		super();
	}

	public GeneralLocationRequest(GeneralLocation generalLocation)
	{
		super();
		_generalLocation = generalLocation;
	}
	
	public final GeneralLocation getGeneralLocation()
	{
		return _generalLocation;
	}
	
	public final void setGeneralLocation(GeneralLocation value)
	{
		_generalLocation = value;
	}
}
