/*
 * Same publisher as MyProvider, a separate class, so subscribers can tell the two apart by
 * provider key.
 */
package br.com.renvivia.ggatlib.ggeventbus.demo;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;

public class MyProvider2 {
	private static final EventBus evt = EventBus.getEventBus( "tracks" );
	/**
	 * Kept apart from MyProvider's counter, so each class numbers its own steps.
	 */
	private static int count = 0;
	private String _name = null;
	
	public MyProvider2( String name ){_name = name;} 
	
	public void step(){ evt.publish( this.toString(), "step", _name, count++); }
	
	public void update(){ evt.publish( this.toString(), "update", _name); }

	/**
	 * @return the _name
	 */
	public final String getName() {
		return _name;
	}
	
	
	
}
