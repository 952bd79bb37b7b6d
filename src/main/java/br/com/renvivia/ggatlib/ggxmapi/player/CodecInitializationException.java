/*
 * Unchecked exception for a video codec that is not ready; the factory throws it when a player is
 * requested before the codecs are initialized.
 */
package br.com.renvivia.ggatlib.ggxmapi.player;

public class CodecInitializationException extends RuntimeException {

	private static final long serialVersionUID = -8360413228171182459L;

	public CodecInitializationException() {
		super();
	}

	public CodecInitializationException( String message ) {
		super( message );
	}

	public CodecInitializationException( Throwable cause ) {
		super( cause );
	}

	public CodecInitializationException( String message, Throwable cause ) {
		super( message, cause );
	}

	/**
	 * Passes the suppression and stack-trace flags straight to RuntimeException.
	 */
	public CodecInitializationException( String message, Throwable cause, boolean enableSuppression,
					boolean writableStackTrace ) {
		super( message, cause, enableSuppression, writableStackTrace );
	}

}
