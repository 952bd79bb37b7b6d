package br.com.renvivia.ggatlib.ggdatabind;

import java.io.Serializable;

/**
 * Base class for generic objects holder.
 * <br/>Each instance holds a single data field having the following properties
 * <ul>
 *   <li>Field name</li>
 * 	 <li>Field type</li>
 *   <li>Value</li>
 * </ul>
 */
public abstract class GenericField implements Serializable {

	/** The field name. */
	protected String _fieldName = null;
	
	/** The field type. */
	protected Class<?> _fieldType = null;
	
	/** The field value. */
	protected Object _fieldValue = null;
	
	/**
	 * Instantiates a new generic field.
	 */
	protected GenericField() {
	}
	
	/**
	 * Instantiates a new generic field.
	 *
	 * @param name the name
	 * @param type the type
	 */
	GenericField( String name, Class<?> type ) {
		// The value stays null until set, and null passes every type check.
		_fieldName = name;
		_fieldType = type;
	}
	
	/**
	 * Gets the field name.
	 *
	 * @return the field name
	 */
	public final String getFieldName() {
		return _fieldName;
	}
	
	/**
	 * Sets the field name.
	 *
	 * @param fieldName the new field name
	 */
	public void setFieldName( String fieldName ) {
		// Renaming changes how findField and update match this field.
		_fieldName = fieldName;
	}
	
	/**
	 * Gets the field type.
	 *
	 * @return the field type
	 */
	public final Class<?> getFieldType() {
		return _fieldType;
	}
	
	/**
	 * Sets the field type.
	 *
	 * @param fieldType the new field type
	 */
	public final void setFieldType( Class<?> fieldType ) {
		_fieldType = fieldType;
	}
	
	/**
	 * Gets the field value.
	 *
	 * @return the field value
	 */
	public final Object getFieldValue() {
		return _fieldValue;
	}
	
	/**
	 * Sets the field value.
	 *
	 * @param fieldValue the new field value
	 * @throws ObjectTypeException if the field type differs from the value type
	 */
	public void setFieldValue( Object fieldValue ) {
		// Canonical names must match exactly, so a field typed Number rejects an Integer. An int
		// argument autoboxes to Integer and matches Integer.class.
		if ( fieldValue != null && !fieldValue.getClass().getCanonicalName().equals( _fieldType.getCanonicalName() ) ) {
			throw new ObjectTypeException( String.format( "Provided and source types must be the same. Got: %s vs Expected: %s", fieldValue.getClass().getCanonicalName(), _fieldType.getCanonicalName() ) );  
		}
		_fieldValue = fieldValue;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Produces text such as Name[String] = 'Jane Example'.
		return String.format( "%s[%s] = '%s'", _fieldName, _fieldType.getSimpleName(), _fieldValue );
	}
}
