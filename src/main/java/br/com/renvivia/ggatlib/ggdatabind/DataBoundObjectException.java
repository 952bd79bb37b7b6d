package br.com.renvivia.ggatlib.ggdatabind;

/**
 * The Class DataBoundObjectException.
 */
public class DataBoundObjectException extends Exception {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -7190504856060426164L;

	/**
	 * Instantiates a new data bound object exception.
	 */
	public DataBoundObjectException() {
	}

	/**
	 * Instantiates a new data bound object exception.
	 *
	 * @param message the message
	 */
	public DataBoundObjectException( String message ) {
		// DataBoundObject raises all of its checks through this constructor with a formatted
		// message, e.g. "Invalid number of fields (5/4) !".
		super( message );
	}

	/**
	 * Instantiates a new data bound object exception.
	 *
	 * @param cause the cause
	 */
	public DataBoundObjectException( Throwable cause ) {
		super( cause );
	}

	/**
	 * Instantiates a new data bound object exception.
	 *
	 * @param message the message
	 * @param cause the cause
	 */
	public DataBoundObjectException( String message, Throwable cause ) {
		super( message, cause );
	}

	/**
	 * Instantiates a new data bound object exception.
	 *
	 * @param message the message
	 * @param cause the cause
	 * @param enableSuppression the enable suppression
	 * @param writableStackTrace the writable stack trace
	 */
	public DataBoundObjectException( String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace ) {
		// Passes the suppression and stack-trace flags unchanged to Exception.
		super( message, cause, enableSuppression, writableStackTrace );
	}

}
