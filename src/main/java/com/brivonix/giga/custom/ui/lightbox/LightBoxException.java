package com.brivonix.giga.custom.ui.lightbox;

/**
 * Exception for Lightbox (Quadro de Imagens) erros
 * 
 *
 */
public class LightBoxException extends Exception {

    /**
     * Keep this value fixed; changing it makes previously serialized instances of this exception
     * fail to deserialize.
     */
    private static final long serialVersionUID = 3523762473012640617L;

    /**
	 * Invocates briefly {@link Exception()}
	 */
	public LightBoxException() {
		super();
	}

	/**
	 * Invocates briefly {@link Exception(String)}
	 * 
	 * @param message
	 *            message describing the error
	 * 
	 */
	public LightBoxException(String message) {
		super(message);
	}

	/**
	 * Invocates briefly {@link Exception(Throwable)}
	 * 
	 * @param throwable
	 */
	public LightBoxException(Throwable throwable) {
		// As in Exception(Throwable), the message becomes the cause's toString(), or null when the
		// cause is null.
		super(throwable);
	}

	/**
	 * Invocates briefly {@link Exception(String, Throwable)}
	 * 
	 * @param message
	 *            message describing the error
	 * @param throwable
	 */
	public LightBoxException(String message, Throwable throwable) {
		super(message, throwable);
	}

}
