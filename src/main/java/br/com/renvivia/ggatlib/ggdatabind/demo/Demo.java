/*
 * Runs the data binding demo. It builds one object through the factory and one subclass instance,
 * attaches a printing observer to each, changes their fields and prints the first object's field
 * names, values and types.
 */
package br.com.renvivia.ggatlib.ggdatabind.demo;

import br.com.renvivia.ggatlib.ggdatabind.DataBoundObject;
import br.com.renvivia.ggatlib.ggdatabind.DataBoundObjectException;
import br.com.renvivia.ggatlib.ggdatabind.ObjectFactory;

public class Demo {

	private static void testIt() {
		@SuppressWarnings("unchecked")
		DataBoundObject obj1 = ObjectFactory.create( new String[] {"Name", "Address", "SerialNumber", "Active" }, 
				new Class[] {String.class, String.class, Integer.class, Boolean.class }
			);
		
		MyObjectObserver objListener = new MyObjectObserver();
		obj1.addPropertyChangeCallback( objListener, "myObjectChanged" );		
		
		try {
			// Names must match the declared fields in order, and each value's class must equal the
			// declared type exactly. Here 12345 boxes to Integer and true to Boolean, so both
			// pass; a mismatch would raise the unchecked ObjectTypeException, which this catch
			// does not handle.
			obj1.update( new String[] {"Name", "Address", "SerialNumber", "Active" }, "Jane Example", "Example Street 100", 12345, true );
		} catch ( DataBoundObjectException ex ) {
			ex.printStackTrace();
		}

		for ( String next: obj1.getFieldNames() ) {
			System.out.println( new StringBuilder( "Field: " ).append( next ).toString() );
		}
		
		for ( Object next: obj1.getFieldValues() ) {
			System.out.println( new StringBuilder( "Value: " ).append( next ).toString() );
		}
		
		for ( Class<?> next: obj1.getFieldTypes() ) {
			System.out.println( new StringBuilder( "Type: " ).append( next ).toString() );
		}
				
		MyCustomObjectObserver objListener2 = new MyCustomObjectObserver();
		MyCustomObject obj2 = new MyCustomObject();
		obj2.addPropertyChangeCallback( objListener2, "myObjectChanged" );
		// Each setter publishes its own propertyChange event, while update below publishes once.
		obj2.setName( "Joao" );
		obj2.setSurname( "da Silva Sauro" );
		obj2.setAge( 36 );
		obj2.setSex( 'M' );
		
		obj2.addPropertyChangeCallback( objListener2, "myObjectChanged" );

		obj2.update( "Maria", "de Oliveira", 38, 'F' );
	}
		
	/**
	 * Runs the data binding demo.
	 * @param args the command line arguments
	 */
	public static void main( String[] args ) {
		testIt();
	}
}
