package com.brivonix.gigautil.exception;

// Esta exceção deve ser lancada/execuatada quando
// a chave de registro (seed) não é validada. 
public class InvalidSeedException extends Exception {

	private static final long serialVersionUID = 7159712022730028067L;

	/**
	 * Keeps the underlying failure as the cause, so its stack trace stays with this exception.
	 */
	public InvalidSeedException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidSeedException(String message) {
		super(message);
	}

}
