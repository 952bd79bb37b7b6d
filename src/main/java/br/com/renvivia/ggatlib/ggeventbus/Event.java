package br.com.renvivia.ggatlib.ggeventbus;

import java.lang.reflect.Method;

/**
 * Represents a subscription Event to relay the notification to the callback of the {@link Subscribable} implementer when it is fired.
 * */
public class Event {
	/**
	 * The name of this event.
	 * */
	private String _name = null;
	
	/**
	 * The callback dispatched to this event.
	 * */
	private Method _callback = null;
	
	/**
	 * The provider of this event.
	 * */
	private String _provider = null;
	
	/**
	 * Creates an Event.
	 * @param name The name of this event.
	 * @param provider this event's provider.
	 * @param callback The callback dispatched to this event.
	 * */
	public Event( String name, String provider, Method callback ) {
		_name = name;
		_provider = provider;
		_callback = callback;
	}
	
	/**
	 * @return the name
	 */
	public final String getName() {
		return _name;
	}

	/**
	 * @param name the name to set
	 */
	public final void setName( String name ) {
		_name = name;
	}

	/**
	 * @return the provider
	 */
	public String getProvider() {
		return _provider;
	}

	/**
	 * @return the callback
	 */
	public final Method getCallback() {
		return _callback;
	}

	/**
	 * @param callback the callback to set
	 */
	public final void setCallback( Method callback ) {
		_callback = callback;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals( Object obj ) {
		// Two events are equal when their names match; provider and callback are not compared.
		return( ((Event)obj).getName().equals( _name ) );
	}

	@Override
	public String toString() {
		// Renders as name and callback method, e.g. "update->eventUpdateSignaled".
		return String.format( "%s->%s", _name, _callback.getName() );
	}
}
