/*
 * Prints the generic object on each change; myObjectChanged accepts the single DataBoundObject
 * that the base class publishes with each event.
 */
package br.com.renvivia.ggatlib.ggdatabind.demo;

import br.com.renvivia.ggatlib.ggdatabind.DataBoundObject;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;

public class MyObjectObserver implements Subscribable {

	public void myObjectChanged( DataBoundObject obj ) {
		System.out.println( new StringBuilder( "The Generic Object has been updated: " ).append( obj ).toString() );
	}

	@Override
	public String uuid() {
		return String.valueOf( this.hashCode() );
	}

}
