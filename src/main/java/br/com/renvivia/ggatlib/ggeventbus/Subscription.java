package br.com.renvivia.ggatlib.ggeventbus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Subscription} gathers all {@link Event} of an {@link Subscribable} subscriber.
 * */
public class Subscription {
	private String _uuid = null;
	private Subscribable _subscriber = null;
	private HashMap<String,Event> _events;
	/**
	 * Process-wide registry keyed by "class@uuid", shared by all buses.
	 */
	private static HashMap<String,Subscription> myInstances = null;
	static{
		if( myInstances == null )
			myInstances = new HashMap<String, Subscription>();
	}
	
	/**
	 * Returns the {@link Subscription} of the given subscriber, creating it on first use.
	 * @param subscriber an instance of a {@link Subscribable} to get the {@link Subscription}.
	 * @return the instance of the {@link Subscription} relative to the given {@link Subscribable}.
	 * */
	public static Subscription getSubscription( Subscribable subscriber ) {
		// With uuid "42" the key is "br.com.renvivia.ggatlib.ggeventbus.demo.MyObserver@42".
		String uuid = new StringBuilder( subscriber.getClass().getName() ).append("@").append( subscriber.uuid() ).toString();
		Subscription theInstance;
		synchronized ( myInstances ) {
		    theInstance = myInstances.get( uuid );
		    // Created on first request for a key; later calls return the same instance together
		    // with its events.
		    if( theInstance == null ) {
		    	theInstance = new Subscription( uuid, subscriber );
		    	myInstances.put( uuid, theInstance );
		    }
		}
	    return theInstance;
	}
	
	
	/**
	 * Removes a previously registered {@link Subscription}.
	 * @param subscriber the {@link Subscribable} whose {@link Subscription} is removed.
	 * */
	public static void remove( Subscribable subscriber ) {
		synchronized ( myInstances ) {
			String uuid = new StringBuilder( subscriber.getClass().getName() ).append("@").append( subscriber.uuid() ).toString();
			Subscription theInstance = myInstances.get( uuid );
		    // An unknown subscriber is ignored without error.
		    if( theInstance != null )
		    	if( myInstances.remove( uuid ) == null )
		    		throw new EventBusException( new StringBuilder("No such Subscription: ").append(uuid).toString() );
		}
	}
	
	/**
	 * Private so instances are created only through getSubscription and its registry.
	 */
	private Subscription( String uuid , Subscribable subscriber ){
		_uuid = uuid;
		_subscriber = subscriber;
		_events = new HashMap<String, Event>(); 
	}
	/**
	 * Add am new Event to this subscriber.
	 * @param eventName The name of the event as a literal string.
	 * @param provider The provider of the event.
	 * @param callback The public method to receive the event.
	 * @return true or false when the registration succeeds or not.
	 * */
	public boolean addEvent( String eventName, String provider, Method callback ){
		boolean retVal = false;
		// A duplicate event name returns false and keeps the earlier Event.
		if( !_events.containsKey( eventName ))
			retVal = ( _events.put( eventName, new Event( eventName, provider, callback ) ) == null );
		return retVal;
	}
	
	/**
	 * Returns the uuid of this subscriptor.
	 * @return a unique identifier.
	 * */
	public final String getUuid() {
		return _uuid;
	}

	/**
	 * Returns the instance of this subscriptions subscriber or null if it does not exists.
	 * @return The subscriber of this subscription of null.
	 * */
	public final Subscribable getSubscriber() {
		return _subscriber;
	}
	
	/**
	 * Returns the event represented by eventName or null if it does not exists.
	 * */
	public final Event getEvent( String eventName ) {
		return _events.get( eventName );
	}

	/**
	 * Return true if this {@link Subscription} subscribes the event identified by eventName.
	 * @param eventName the event to be checked.
	 * @return True or false. 
	 * */
	public boolean hasEvent( String eventName ){
		return _events.containsKey( eventName );
	}
		
	/**
	 * The bus refuses a subscription unless uuid, subscriber and event map are all set.
	 */
	public boolean hasNoNulls() {
		if( _uuid != null && _subscriber != null && _events != null )
			return true;
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals( Object obj ) {
		if( !(obj instanceof Subscription ))
			return false;
		// Equality is by the "class@uuid" key; the bus list's contains relies on this.
		return( _uuid.equals( ((Subscription)obj).getUuid() ) );
	}
	
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder(); 
		str.append( "   - Subscription Events - " );
		str.append( String.format("[%s]   [ \n    Events: ", this._uuid ) );
		Set<Map.Entry<String, Event>> evs = _events.entrySet();
		for( Map.Entry<String, Event> next : evs ){
			// A provider registered as ALL_PROVIDERS prints as "null", e.g. "null::update".
			str.append( String.format("%s::%s ", next.getValue().getProvider(), next.getKey() ) );
		}
		str.append("\n   ]");
		return str.toString();
	}
}
