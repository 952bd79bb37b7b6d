/*
 * Fixed four-field bound object whose typed getters and setters forward to the base class by field
 * name, printing DataBoundObjectException instead of propagating it.
 */
package br.com.renvivia.ggatlib.ggdatabind.demo;

import br.com.renvivia.ggatlib.ggdatabind.DataBoundObject;
import br.com.renvivia.ggatlib.ggdatabind.DataBoundObjectException;

public class MyCustomObject extends DataBoundObject {
	private static final long serialVersionUID = 4353547220749863989L;

	public MyCustomObject() {
		super();
		// super() only creates an empty field stack; initialize then builds the four fields and
		// takes a fresh id from the shared id stack.
		try {
			initialize( new String[] { "Name", "Surname", "Age", "Sex" }, new Class[] {String.class, String.class, Integer.class, Character.class } );
		} catch ( DataBoundObjectException ex ) {
			ex.printStackTrace();
		}
	}
	
	public void update( String name, String surname, Integer age, Character sex ) {
		try {
			// getFieldNames() returns the names in declared order, so arguments must follow Name,
			// Surname, Age, Sex; the base update checks each name by position and publishes one
			// event.
			update( getFieldNames(), name, surname, age, sex );
		} catch ( DataBoundObjectException ex ) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns null until a value is set.
	 */
	public final String getName() {
		return (String) this.getFieldValue( "Name" );
	}
	
	public final void setName( String name ) {
		try {
			this.setFieldValue( "Name", name );
		} catch ( DataBoundObjectException ex ) {
			ex.printStackTrace();
		}
	}
	
	public final String getSurname() {
		return (String) this.getFieldValue( "Surname" );
	}

	public final void setSurname( String surname ) {
		try {
			this.setFieldValue( "Surname", surname );
		} catch ( DataBoundObjectException ex ) {
			ex.printStackTrace();
		}
	}

	public final Integer getAge() {
		return (Integer) this.getFieldValue( "Age" );
	}

	public final void setAge( Integer age ) {
		try {
			this.setFieldValue( "Age", age );
		} catch ( DataBoundObjectException ex ) {
			ex.printStackTrace();
		}
	}
	
	public final Character getSex() {
		return (Character) this.getFieldValue( "Sex" );
	}

	public final void setSex( Character sex ) {
		try {
			this.setFieldValue( "Sex", sex );
		} catch ( DataBoundObjectException ex ) {
			ex.printStackTrace();
		}
	}
}
