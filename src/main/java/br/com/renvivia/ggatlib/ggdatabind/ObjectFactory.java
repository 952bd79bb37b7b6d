package br.com.renvivia.ggatlib.ggdatabind;

/**
 * A factory for creating DataBoundObject objects.
 */
public class ObjectFactory {
	
	/**
	 * Creates a new generic field instance, used exclusively by the {@link DataBoundObject} class
	 *
	 * @param name the name
	 * @param type the type
	 * @return the generic field
	 */
	static GenericField createField( String name, Class<?> type ) {
		// GenericField is abstract, so an empty anonymous subclass is needed to instantiate it.
		return new GenericField( name, type ) {
		};
	}
	
	/**
	 * Creates a new generic {@link DataBoundObject} object.
	 *
	 * @param fieldNames the field names
	 * @param fieldTypes the field types
	 * @return the data bound object
	 */
	public static DataBoundObject create( String[] fieldNames, Class<?>[] fieldTypes ) {
		// Returns null when construction fails, e.g. names and types of different lengths; the
		// exception is only printed.
		DataBoundObject obj = null;
		try {
			obj = new DataBoundObject( fieldNames, fieldTypes ) {
			};
		} catch ( DataBoundObjectException ex ) {
			ex.printStackTrace();
		}
		return obj; 
	}
}
