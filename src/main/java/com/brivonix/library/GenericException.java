package com.brivonix.library;

/**
 * Application exception that carries the resource-bundle key of its message
 * (e.g. "exception.naming", "exception.security").
 */
public class GenericException extends Exception {

    private static final long serialVersionUID = 1L;

    private String bundle;

    public GenericException(String message, Throwable cause) {
        super(message, cause);
    }

    public void setBundle(String bundleKey) {
        this.bundle = bundleKey;
    }

    public String getBundle() {
        return bundle;
    }
}
