/*
 * Carries the server's answer to a service call under fixed JSON keys: server id, service name,
 * return code and return value. getBytes turns the whole object into UTF-8 JSON bytes.
 */
package br.com.renvivia.ggatlib.ggsockets.service;

import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import java.nio.charset.StandardCharsets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocketServiceResponse
{
	
	@SerializedName( "ServerUUID" )
	@Expose
	protected String			_serverUUID			= null;
	
	
	@SerializedName( "ServiceName" )
	@Expose
	protected String			_serviceName		= null;
	
	
	/**
	 * A boxed Integer, so a response can carry no code at all.
	 */
	@SerializedName( "ReturnCode" )
	@Expose
	protected Integer			_returnCode			= null;
	
	
	/**
	 * Uses the same ServiceArgument shape as request arguments.
	 */
	@SerializedName( "ReturnValue" )
	@Expose
	protected ServiceArgument	_returnValue		= null;
	
	
	
	public SocketServiceResponse( )
	{
		
	}
	
	
	
	public SocketServiceResponse( String serverUUID , String serviceName , Integer returnCode , ServiceArgument returnValue )
	{
		_serverUUID = serverUUID;
		_serviceName = serviceName;
		_returnCode = returnCode;
		// Fields are stored as given, with no checks, and any of them may be null.
		_returnValue = returnValue;
	}



	/**
	 * @return the _serverUUID
	 */
	public final String getServerUUID( )
	{
		return _serverUUID;
	}

	
	/**
	 * @param serverUUID the _serverUUID to set
	 */
	public final void setServerUUID( String serverUUID )
	{
		this._serverUUID = serverUUID;
	}



	public final String getServiceName( )
	{
		return _serviceName;
	}



	public final void setServiceName( String serviceName )
	{
		this._serviceName = serviceName;
	}



	public final Integer getReturnCode( )
	{
		return _returnCode;
	}



	public final void setReturnCode( Integer returnCode )
	{
		this._returnCode = returnCode;
	}



	public final ServiceArgument getReturnValue( )
	{
		return _returnValue;
	}



	public final void setReturnValue( ServiceArgument returnValue )
	{
		this._returnValue = returnValue;
	}
	



	public byte[] getBytes( )
	{
		// Builds the JSON through JsonUtils with its flag set to false, then encodes it as UTF-8,
		// so non-ASCII text yields more bytes than characters.
		return JsonUtils.toJson( this , false ).getBytes( StandardCharsets.UTF_8 );
	}
	

	
	
}
