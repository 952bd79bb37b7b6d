/*
 * Holds one client call: the JSON-mapped client id, service name and argument list, plus the
 * sender address and worker. toString renders the call as id@name( args ).
 */
package br.com.renvivia.ggatlib.ggsockets.service;

import br.com.renvivia.ggatlib.ggsockets.connectional.ServerWorker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.net.InetAddress;

public class SocketServiceRequest
{
	
	@SerializedName( "ClientUUID" )
	@Expose
	protected String				_clientUUID			= null;
	
	
	@SerializedName( "ServiceName" )
	@Expose
	protected String				_serviceName		= null;
	
	
	/**
	 * This stays null when it is never set, and toString then prints Void.
	 */
	@SerializedName( "ServiceArguments" )
	@Expose
	protected ServiceArgument[]		_arguments;
	
	protected InetAddress			_senderAddress		= null;
	
	protected ServerWorker			_clientWorker		= null;
	
	
	/**
	 * Lets Gson build an empty request and then fill the exposed fields.
	 */
	public SocketServiceRequest( )
	{
		
	}
	
	
	public SocketServiceRequest( String clientUUID , String serviceName , ServiceArgument[] arguments )
	{
		_clientUUID = clientUUID;
		_serviceName = serviceName;
		// The array is kept as passed, so later changes by the caller show through.
		_arguments = arguments;
	}


	public final String getClientUUID( )
	{
		return _clientUUID;
	}


	public final void setClientUUID( String clientUUID )
	{
		this._clientUUID = clientUUID;
	}

	

	public final String getServiceName( )
	{
		return _serviceName;
	}



	
	public final void setServiceName( String serviceName )
	{
		this._serviceName = serviceName;
	}



	
	/**
	 * @return the _arguments
	 */
	public final ServiceArgument[] getArguments( )
	{
		return _arguments;
	}


	
	/**
	 * @param arguments the _arguments to set
	 */
	public final void setArguments( ServiceArgument[] arguments )
	{
		this._arguments = arguments;
	}
	
	
	

	public final InetAddress getSenderAddress( )
	{
		return _senderAddress;
	}

	public final void setSenderAddress( InetAddress senderAddress )
	{
		this._senderAddress = senderAddress;
	}

	
	/**
	 * @return the _clientWorker
	 */
	public final ServerWorker getClientWorker( )
	{
		return _clientWorker;
	}

	
	/**
	 * @param clientWorker the _clientWorker to set
	 */
	public final void setClientWorker( ServerWorker clientWorker )
	{
		this._clientWorker = clientWorker;
	}
	
	
	
	
	
	

	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString( )
	{
		
		StringBuilder builder = new StringBuilder( );
		
		int count = 0;
		
		builder.append( String.format( "%s@%s( " , _clientUUID , _serviceName ) );
		

		if ( _arguments != null )
		{
			for ( ServiceArgument nextArgument : _arguments )
			{
				builder.append( count == 0 ? "" : ", " );
				builder.append( nextArgument );
				count++;
			}
		}
		else
		{
			// Only a null array prints Void; an empty one prints nothing between the parentheses.
			builder.append( "Void" );
		}
		
		// With id c1, service ping and arguments a and b, the result is "c1@ping( a, b ) ",
		// trailing space included.
		builder.append( " ) " );
		
		
		return builder.toString( );
	}




	
	
	
}
