/*
 * Turns a request's argument list into what a reflective call needs. Type names become classes for
 * looking up a declared method, which findService returns only when it bears SocketService, and
 * values are decoded into objects. extractArgumentTypes and extractArgumentValues walk the array
 * in the same order, so index i of both results describes arguments[i].
 */
package br.com.renvivia.ggatlib.ggsockets.service;

import br.com.renvivia.ggatlib.ggsockets.ServerConfig;
import br.com.renvivia.ggatlib.ggsockets.service.annotations.SocketService;
import br.com.renvivia.ggatlib.ggutils.EncryptionUtils;
import br.com.renvivia.ggatlib.ggutils.ReflectionUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

public abstract class SocketServiceCommon
{
	
	/**
	 * Finds the declared method matching the name and argument types, only if it is annotated as a socket service.
	 */
	public static Method findService( Object instance , String serviceName , ServiceArgument[] serviceArguments ) throws NoSuchMethodException , SecurityException , ClassNotFoundException
	{
		Method theService = ReflectionUtils.findDeclaredMethod( serviceName , instance , extractArgumentTypes( serviceArguments ) );
		
		// A missing method and an unannotated one both give null.
		return ( theService != null && theService.getAnnotation( SocketService.class ) != null ) ? theService : null;
	}
	
	
	
	public static Object decodeArgumentValue( ServiceArgument argument ) throws ClassNotFoundException
	{
		Object argValue = null;
		
		// A null argument returns null without loading any class.
		if ( argument != null )
		{
			// The class is loaded but not initialized; an unknown name throws
			// ClassNotFoundException rather than giving null.
			Class< ? > type = Class.forName( argument.getArgumentType() , false , SocketServiceCommon.class.getClassLoader() );
			
			argValue = EncryptionUtils.decodeBase64Object( argument.getArgumentValue() , type );
		}
		
		return argValue;
	}
	
	
	
	
	public static Object[] extractArgumentValues( ServiceArgument[] arguments ) throws ClassNotFoundException
	{
		Object[] values = null;
		
		int idx = 0;
		
		if ( arguments != null )
		{
			// A null array gives null and an empty one gives an empty array; a null element
			// decodes to a null value.
			values = (Object[]) Array.newInstance( Object.class , arguments.length );
			
			for ( ServiceArgument next : arguments )
			{
				values[idx++] = decodeArgumentValue( next );
			}
		}
		
		return values;
	}
	
	
	
	public static Class< ? >[] extractArgumentTypes( ServiceArgument[] arguments ) throws ClassNotFoundException
	{
		
		Class< ? >[] types = null;
		
		int idx = 0;
		
		if ( arguments != null )
		{
			// Two arguments give a two-slot array, while a null element throws
			// NullPointerException when its type name is read.
			types = (Class< ? >[]) Array.newInstance( Class.class , arguments.length );
			
			for ( ServiceArgument next : arguments )
			{
				// Loaded without running its static code; a type that no service declares is then not found
				types[idx++] = Class.forName( next.getArgumentType() , false , SocketServiceCommon.class.getClassLoader() );
			}
		}
		
		return types;
	}
	
	
	
	public static String createString( ServerConfig config , byte[] stringBytes )
	{
		// Throws ClassCastException unless config is a ServiceConfig at runtime.
		return ( (ServiceConfig) config ).createString( stringBytes );
	}
	
}
