/*
 * Wraps one GeneralInfo as the body of a request, adding one field to what GeneralRequest carries.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralInfoRequest extends GeneralRequest
{
	/**
	 * The dotted name is one literal JSON key, not a nested path, so the settings object appears
	 * as the value of "General.General". The field is null until it is set or passed in.
	 */
	@SerializedName("General.General")
	@Expose
	protected GeneralInfo _generalInfo = null;
	
	public GeneralInfoRequest()
	{
		super();
	}

	public GeneralInfoRequest(GeneralInfo generalInfo)
	{
		super();
		_generalInfo = generalInfo;
	}
	
	public final GeneralInfo getGeneralInfo()
	{
		return _generalInfo;
	}
	
	public final void setGeneralInfo(GeneralInfo value)
	{
		_generalInfo = value;
	}
}
