package br.com.renvivia.ggatlib.ggdatabind;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;
import br.com.renvivia.ggatlib.ggutils.EncryptionUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Stack;

/**
 * Container class for generic fields, it contains a {@link Stack} of {@link GenericField} instances
 * which provides a know scheme and populating process.
 * <br/>It implements the {@link Comparable} interface to allow ordering of the objects having
 * the same scheme and the {@link Subscribable} interface, so when extended, the new class may register 
 * a callback to be called when the object fields are updated
 */
public abstract class DataBoundObject implements Serializable, Subscribable, Comparable<DataBoundObject> {

	/** The event bus name. */
	private static final String DATA_BIND_EVENT_BUS = "DataBoundObject";
	/** The bus. */
	private static EventBus bus = EventBus.getEventBus(DATA_BIND_EVENT_BUS);
	/** The id map. */
	protected static Stack<Integer> idMap = new Stack<Integer>();
	/** The this provider. */
	private final String _thisProvider = EncryptionUtils.createRandomUUID(16);
	/** The uuid. */
	protected Integer _uuid = null;
	/** The fields. */
	protected Stack<GenericField> _fields = null;
	
	/**
	 * Gets the next available id.
	 *
	 * @return the next available id, or 0 if none is free
	 */
	private static Integer getNextAvailableId() {
		// Ids start at 1 and are scanned in order, so with 1, 2 and 4 in use this returns 3. The
		// result 0 means every id up to Integer.MAX_VALUE - 1 is taken.
		Integer nextId = 1;
		for ( ; nextId < Integer.MAX_VALUE; ++nextId ) {
			if ( !idMap.contains( nextId ) ) {
				return nextId;
			}
		}
		return 0;
	}

	/**
	 * Instantiates a new data bound object.
	 */
	protected DataBoundObject() {
		// Leaves _uuid null and the field list empty; a subclass using this constructor must call
		// initialize to get an id and fields.
		_fields = new Stack<GenericField>();
	}
	
	/**
	 * Instantiates a new data bound object.
	 *
	 * @param fieldNames the field names
	 * @param fieldTypes the field types
	 * @throws DataBoundObjectException the data bound object exception
	 */
	public DataBoundObject( String[] fieldNames, Class<?>[] fieldTypes ) throws DataBoundObjectException {
		initialize( fieldNames, fieldTypes );
	}
	
	/**
	 * Initializes the instance.
	 *
	 * @param fieldNames the field names
	 * @param fieldTypes the field types
	 * @throws DataBoundObjectException the data bound object exception
	 */
	protected void initialize( String[] fieldNames, Class<?>[] fieldTypes ) throws DataBoundObjectException {
		// Lengths are checked before an id is taken, so a mismatch leaves idMap unchanged.
		if ( fieldNames.length != fieldTypes.length ) {
			throw new DataBoundObjectException( String.format( "Field names and types must have the same length (%d / %d) ", fieldNames.length, fieldTypes.length ) );
		}
		_fields = new Stack<GenericField>();
		_uuid = getNextAvailableId();
		if ( idMap.contains( _uuid ) ) {
			throw new DataBoundObjectException( String.format( "Duplicate object ID = %d !", _uuid ) );
		}
		// Keeping the id in the shared static idMap stops later objects from receiving it until
		// finalize removes it.
		idMap.push( _uuid );		
		// Fields are stored in argument order, so _fields index idx matches fieldNames[idx];
		// update and the getField arrays rely on this order.
		for ( int idx = 0; idx < fieldNames.length; ++idx ) {
			GenericField field = ObjectFactory.createField( fieldNames[idx], fieldTypes[idx] );
			_fields.push( field );
		}
	}
	
	/**
	 * Adds a callback method to be called when the object has been updated.
	 *
	 * @param objListener the object listener
	 * @param callback the callback
	 */
	public void addPropertyChangeCallback( Subscribable objListener, String callback ) {
		// _thisProvider is random per instance, so this subscription only covers this object's
		// events. publish sends this object as the single argument.
		bus.subscribe( objListener, _thisProvider, "propertyChange", callback );
	}
	
	/**
	 * Gets the field value.
	 *
	 * @param fieldName the field name
	 * @return the field value
	 */
	public final Object getFieldValue( String fieldName ) {
		GenericField field = findField( fieldName );
		return field.getFieldValue();
	}
	
	/**
	 * Sets the field value.
	 *
	 * @param fieldName the field name
	 * @param fieldValue the field value
	 * @throws DataBoundObjectException the data bound object exception
	 */
	protected void setFieldValue( String fieldName, Object fieldValue ) throws DataBoundObjectException {
		// The event is published only after the value is stored; a type mismatch throws
		// ObjectTypeException first, so no event is sent.
		GenericField field = findField( fieldName );
		if ( field == null ) {
			throw new DataBoundObjectException( String.format( "Field \"%s\" was not found on this object !", fieldName ) );
		}
		field.setFieldValue( fieldValue );
		bus.publish( _thisProvider, "propertyChange", new Object[] { this } );
	}
	
	/**
	 * updates the object fields.
	 *
	 * @param fieldNames the field names
	 * @param fieldValues the field values
	 * @throws DataBoundObjectException the data bound object exception
	 */
	public void update( String[] fieldNames, Object...fieldValues ) throws DataBoundObjectException {
		// Names are matched by position, not looked up. They must be a leading run of this
		// object's fields in order, e.g. fields {Name, Address} accept {"Name"} but reject
		// {"Address"}.
		if ( fieldNames.length != fieldValues.length ) {
			throw new DataBoundObjectException( String.format( "Field names and values must have the same length (%d / %d) ", fieldNames.length, fieldValues.length ) );
		}
		if ( fieldNames.length > _fields.size() ) {
			throw new DataBoundObjectException( String.format( "Invalid number of fields (%d/%d) !", fieldNames.length, _fields.size() )); 
		}
		// Values set before a name mismatch or type error stay set, and no event is published for
		// them.
		for ( int idx = 0; idx < fieldNames.length; ++ idx ) {
			GenericField updField = _fields.elementAt( idx );
			String updFieldName = fieldNames[ idx ];
			if ( !updField.getFieldName().equals( updFieldName ) ) {
				throw new DataBoundObjectException( String.format( "Field name mismatch (%s vs %s) !", updField.getFieldName(), updFieldName ) ); 
			}
			updField.setFieldValue( fieldValues[ idx ] );
		}
		// One event covers the whole batch, not one per field.
		bus.publish( _thisProvider, "propertyChange", new Object[] { this } );
	}
		
	/**
	 * Finds the field.
	 *
	 * @param fieldName the field name
	 * @return the generic field
	 */
	protected final GenericField findField( String fieldName ) {
		// The first field with a matching name wins; an unknown name gives null.
		for ( GenericField field : _fields ) {
			if ( field.getFieldName().equals( fieldName ) ) {
				return field;
			}
		}
		return null;
	}

	/**
	 * Gets the field names.
	 *
	 * @return the field names
	 */
	public final String[] getFieldNames() {
		// Creation order, so indexes line up with getFieldValues and getFieldTypes.
		String[] result = new String[ _fields.size() ];
		for ( int idx = 0; idx < result.length; ++idx ) {
			result[ idx ] = _fields.elementAt( idx ).getFieldName();
		}
		return result;
	}

	/**
	 * Gets the field values.
	 *
	 * @return the field values
	 */
	public final Object[] getFieldValues() {
		Object[] result = new Object[ _fields.size() ];
		for ( int idx = 0; idx < result.length; ++idx ) {
			result[ idx ] = _fields.elementAt( idx ).getFieldValue();
		}
		return result;		
	}
	
	/**
	 * Gets the field types.
	 *
	 * @return the field types
	 */
	public final Class<?>[] getFieldTypes() {
		@SuppressWarnings("unchecked")
		Class<?>[] result = new Class[ _fields.size() ];
		for ( int idx = 0; idx < result.length; ++idx ) {
			result[ idx ] = _fields.elementAt( idx ).getFieldType();
		}
		return result;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals( Object obj ) {
		if ( obj instanceof DataBoundObject && ( _uuid == null ? ( (DataBoundObject) obj )._uuid == null : _uuid.equals( ( (DataBoundObject) obj )._uuid ) ) ) {
			return true;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo( DataBoundObject obj ) {
		// Orders by id, e.g. ids 3 and 5 give -2.
		return ( this._uuid - obj._uuid ); 
	}
	
	/* (non-Javadoc)
	 * @see br.com.renvivia.ggatlib.ggeventbus.Subscribable#uuid()
	 */
	@Override
	public String uuid() {
		// The numeric id as text, e.g. "7".
		return String.valueOf( _uuid );
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append( new StringBuilder( "UUID@" ).append( _uuid ).append( " " ).toString() );
		str.append( "{ " );
		int idx = 0;
		for ( GenericField next: _fields ) {
			if ( idx++ > 0 ) {
				str.append( ", " );
			}
			str.append( next.toString() );
		}
		str.append( " }" );
		return str.toString();
	};
	
	/* (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	@Override
	protected void finalize() throws Throwable {
		// Releasing the id lets getNextAvailableId hand it to a later object.
		idMap.remove( _uuid );
	}
}
