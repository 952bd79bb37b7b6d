/*
 * Response counterpart of GeneralInfoRequest: reads one GeneralInfo from the key General.General
 * alongside whatever GeneralResponse carries.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralInfoResponse extends GeneralResponse
{
	/**
	 * Stays null after reading if the JSON has no "General.General" key, so callers should check
	 * getGeneralInfo before use.
	 */
	@SerializedName("General.General")
	@Expose
	protected GeneralInfo _generalInfo = null;
	
	public GeneralInfoResponse()
	{
		super();
	}

	public GeneralInfoResponse(GeneralInfo generalInfo)
	{
		super();
		_generalInfo = generalInfo;
	}

	public GeneralInfo getGeneralInfo()
	{
		return _generalInfo;
	}

	public void setGeneralInfo(GeneralInfo generalInfo)
	{
		this._generalInfo = generalInfo;
	}
}
