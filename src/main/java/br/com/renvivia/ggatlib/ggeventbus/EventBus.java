package br.com.renvivia.ggatlib.ggeventbus;

import br.com.renvivia.ggatlib.ggutils.ReflectionUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Provide means to fire application wide {@link Event} to the application's modules and components. It provides a publish/subscribe/notify mechanism to trigger a callback (something like an event) and communicate within the application.
 * <ul>
 * <li> To register an {@link Event}, it needs an instance of a bean that implements the Subscribable interface, a provider, an Event id, and a callback name.</li>
 * <li> To callback (fire) an {@link Event}, it needs the provider, the event name and parameterized list of arguments. This arguments will be used by the matching callback. </li>
 * <li> To unregister an {@link Event}, it needs an instance of a bean that implements the Subscribable interface and all of its related events (callbacks) will be unregistered from the bus.</li>
 * </ul>
 * */
public class EventBus {
	/**
	 * A null provider means "any provider"; publish tests it with == so such a subscription
	 * matches every publisher.
	 */
	public static final String ALL_PROVIDERS = null;
	/**
	 * An identifier like "tracks" or "bus_1.a" matches; "my bus" fails because of the space.
	 */
	public static final String ID_PATTERN = "[a-zA-Z]*[a-zA-Z0-9_\\-\\.]*";
	/**
	 * A list of registered subscriptions.
	 * */
	protected LinkedList<Subscription> _subscriptions = null;	
	
	/**
	 * This event bus identifier (name) 
	 * */
	protected String _identifier = null;
	
	/**
	 * One bus per identifier for the whole process, shared by every caller that asks for that
	 * name.
	 */
	protected static HashMap<String,EventBus> myInstances = null;
	static{
		if( myInstances == null )
			myInstances = new HashMap<String, EventBus>();
	}
	/**
	 * Returns the event bus registered under the given identifier, creating it on first use.
	 * @param identifier the identifier of the event bus.
	 * @return the instance of the event bus with the given id.
	 * */
	public static EventBus getEventBus( String identifier ) {
		// Use pattern
		if( !identifier.matches( EventBus.ID_PATTERN ) ) {
			String msg = String.format( "Invalid event bus identifier: \"%s\". Please use the correct pattern: \"%s\"", identifier, ID_PATTERN );
			throw new EventBusException( msg );
		}
		// The first call for an identifier creates and registers the bus; later calls return that
		// same instance.
		synchronized ( myInstances ) {
			EventBus theEventBus = myInstances.get( identifier );
		    if( theEventBus == null ) {
		    	theEventBus = new EventBus( identifier );
		    	myInstances.put( identifier, theEventBus );
		    }
		    return theEventBus;
		}
	}

	/**
	 * Creates an empty EventBus
	 * @param identifier The identifier of this EventBus instance.
	 * */
	private EventBus( String identifier ) {
		this._subscriptions = new LinkedList<Subscription>();
		_identifier = identifier;
	}
	
	/**
	 * Register a new subscriber of an event in a specified bus.
	 * @param subscriber an instance of a interested subscriber (e.g. controller, view, serializable object, ...)
	 * @param provider the provider the event is expected from, or {@link #ALL_PROVIDERS}.
	 * @param eventName The name of the event as a literal string.
	 * @param callbackName The name of a public member/method to receive the event.
	 * @return true or false when the registration succeeds or not. 
	 * */
	public boolean subscribe( Subscribable subscriber, String provider, String eventName, String callbackName ) {
		boolean retVal = true;
		Method theCallback = findCallback( subscriber, callbackName );
		// Subscriptions come from a process-wide registry keyed by class name and uuid, so a
		// subscriber has one event map across every bus.
		Subscription subscription = Subscription.getSubscription( subscriber ); 
		if( !subscription.hasNoNulls() ) {
			throw new EventBusException( String.format( "Invalid subscription: { %s }", subscription ) );
		}
		if( theCallback == null ) {
			String msg = String.format( "No such public callback: \"%s\" for subscriber: \"%s\"", callbackName, subscriber );
			throw new EventBusException( msg );
		}
		// Only the first registration of an event name is kept; a later subscribe with another
		// provider or callback for that name changes nothing.
		if( !subscription.hasEvent( eventName ) )
			subscription.addEvent( eventName, provider, ReflectionUtils.findMethod( callbackName, subscriber ) );	
		synchronized ( _subscriptions ) {
			// contains compares by Subscription uuid, so a subscriber appears once in the list; a
			// repeat subscribe still returns true.
			if( !this._subscriptions.contains( subscription ) )
				retVal = this._subscriptions.add( subscription );
		}
		return retVal;
	}

	/**
	 * Removes a previously subscribed subscriber from this {@link EventBus}. An exception is raised if any of the removals fails.
	 * @param subscriber the subscriber whose subscriptions are removed.
	 * */
	public void leaveAll( Subscribable subscriber ) {
		synchronized ( _subscriptions ) {
			// Walks backwards so removing an element does not shift the indices still to visit.
			for( int idx = (_subscriptions.size() - 1) ; idx >= 0 ;  --idx ){
				Subscription nextSubscription = _subscriptions.get( idx );
				if( nextSubscription == null )
					continue;
				Subscribable nextSubscriber = nextSubscription.getSubscriber();
				// Matches on uuid alone; the class name in the Subscription key is not compared
				// here.
				if ( nextSubscriber.uuid().equals( subscriber.uuid() ) ) {
					if( !_subscriptions.remove( nextSubscription ) ) {
						throw new EventBusException( new StringBuilder("Unable to remove subscriber from bus: ").append( _identifier ).toString());
					}
					// Also drops the registry entry, so its events are discarded and a later
					// subscribe starts from an empty Subscription.
					Subscription.remove( nextSubscriber );
				}
			}
		}
	}

	/**
	 * Send a signal though the bus to all subscribers.
	 * @param provider the provider firing the event.
	 * @param eventName a unique identifier of an Event.
	 * @param arguments an array containing all arguments to the callback.. 
	 * */
	public void publish ( String provider, String eventName, Object... arguments ) {
		Method callback = null; Subscribable subscriber = null;
		try {
			// The lock is held while callbacks run, so subscribe and leaveAll from other threads
			// wait until dispatch ends.
			synchronized ( _subscriptions ) {
				// Dispatch walks a copy, so a callback may subscribe or leave on this bus.
				for( Subscription nextSubscription : new LinkedList<Subscription>( _subscriptions ) ) {
					subscriber = nextSubscription.getSubscriber();
					// Lookup is by event name, so each subscriber gets at most one callback per
					// event.
					Event nextEvent = nextSubscription.getEvent( eventName );
					if( nextEvent == null )
						continue;
					String regProvider = nextEvent.getProvider();
					boolean eventCheck = nextEvent.getName().equals( eventName );
					// A non-null registered provider must equal the publisher's string exactly.
					boolean providerCheck = ( regProvider == ALL_PROVIDERS || regProvider.equals( provider ) );
					if( eventCheck && providerCheck ) {
						callback = nextEvent.getCallback();	
						// The arguments must fit the callback's parameters, e.g. ("Provider 1", 3)
						// for eventStepSignaled(String, int).
						callback.invoke( nextSubscription.getSubscriber(), arguments );
					}
				}
			}
		}
		catch( ConcurrentModificationException ccmex){
			// Not expected: dispatch walks a copy of the subscription list.
		}
		catch ( IllegalArgumentException ex ) {
			// Signature mismatch: the message shows the callback's parameter types next to the
			// published argument types. Dispatch stops at this subscriber.
			String msg = String.format( "Invalid callback \"%s( %s )\" of subscriber: \"%s\". Expected method signature: \"%s( %s )\"", 
					callback.getName(), ReflectionUtils.methodTypesString( callback ), subscriber , callback.getName(), ReflectionUtils.argumentTypesString( arguments ));
			throw new EventBusException( msg, ex );
		}
		catch ( IllegalAccessException ex ) {
			String msg = String.format( "Can't access argument class \"%s( %s )\" of subscriber: \"%s\".", callback.getName(), ReflectionUtils.methodTypesString( callback ), subscriber );
			throw new EventBusException( msg, ex );
		}
		catch ( InvocationTargetException ex ) {
			// The callback itself threw; it is wrapped and rethrown, and the remaining subscribers
			// are not called.
			String msg = String.format( "Callback invocation exception \"%s( %s )\" of subscriber: \"%s\" => %s ", 
					callback.getName(), ReflectionUtils.methodTypesString( callback ), subscriber, ex.getMessage() );
			throw new EventBusException( msg, ex );
		}
	}	

	/**
	 * Tries to find a callback method that matches the given callbackName string parameter in the given objInstance.  
	 * @param objInstance the object to search the callback in.
	 * @param callbackName the name of the callback method.
	 * @return a Method object with the given name, or null if none is found.
	 * */
	protected Method findCallback( Object objInstance, String callbackName ) {
		// Returns null when the name is not found; subscribe turns that into an exception.
		return ReflectionUtils.findMethod( callbackName, objInstance );
	}	

	
	
	/**
	 * @return the _identifier
	 */
	public final String getIdentifier() {
		return _identifier;
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append( String.format(" - %s Subscriptions [%d] { \n",_identifier, _subscriptions.size() ) ); 
		for( Subscription next : _subscriptions )
			str.append( new StringBuilder("  ").append( next.toString() ).append("\n").toString() );
		str.append( "} " );
		return str.toString(); 
	}
}
