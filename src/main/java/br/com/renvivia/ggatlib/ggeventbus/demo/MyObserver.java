/*
 * Subscriber used by the demo; its callbacks print each signal, and eventUpdateSignaled also sets
 * the flag that Demo polls to end its loop.
 */
package br.com.renvivia.ggatlib.ggeventbus.demo;

import br.com.renvivia.ggatlib.ggeventbus.Subscribable;

public class MyObserver implements Subscribable{
	private String _name;
	private boolean _updated = false;
	
	public MyObserver( String name ){
		_name = name;
	}

	public void eventUpdateSignaled ( String providerName ) {
		System.out.println("UPDATE SIGNAL RECEIVED: "+_name+", FROM: "+providerName );
		_updated = true;
	}
	public void eventStepSignaled ( String providerName, int count ) {
		System.out.println("STEP ("+count+") SIGNAL RECEIVED: "+_name+", FROM: "+providerName );
	}

	/**
	 * @return the _name
	 */
	public final String getName() {
		return _name;
	}
	/**
	 * @return the _updated
	 */
	public boolean isUpdated() {
		return _updated;
	}

	@Override
	public String toString() {
		return _name;
	}
	
	@Override
	public String uuid() {
		// The bus keys its Subscription on class name plus this value, so each MyObserver instance
		// gets its own entry.
		return String.valueOf( this.hashCode() );
	}
}
