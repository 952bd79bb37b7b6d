/*
 * Checked exception that carries a message, a cause, both or neither; each constructor only passes
 * its arguments on to Exception.
 */
package com.brivonix.gigautil.exception;

public class ValidatorTimeZoneException extends Exception {

	private static final long serialVersionUID = 8197029335153437433L;

	public ValidatorTimeZoneException() {
	}

	public ValidatorTimeZoneException(String message) {
		super(message);
	}

	public ValidatorTimeZoneException(Throwable cause) {
		super(cause);
	}

	public ValidatorTimeZoneException(String message, Throwable cause) {
		super(message, cause);
	}
}
