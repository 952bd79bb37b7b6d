package com.brivonix.library;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * JNDI environment read from a properties file (a file path, else a classpath resource),
 * with java.naming.provider.url set to jnp://machine:port.
 */
public class Properties {

    private final java.util.Properties properties = new java.util.Properties();

    public Properties(String propFile, String machine, String port) throws GenericException {
        // try-with-resources closes the stream whether or not load succeeds.
        try (InputStream in = open(propFile)) {
            properties.load(in);
        } catch (IOException ioException) {
            GenericException genException = new GenericException("Unable to read properties file " + propFile + ".", ioException);
            genException.setBundle("exception.properties");
            throw genException;
        }
        properties.put("java.naming.provider.url", (new StringBuffer("jnp://")).append(machine).append(":").append(port).toString());
    }

    private static InputStream open(String propFile) throws IOException {
        if (new java.io.File(propFile).isFile())
            return new FileInputStream(propFile);
        InputStream in = Properties.class.getClassLoader().getResourceAsStream(propFile);
        if (in == null)
            throw new IOException("not found: " + propFile);
        return in;
    }

    /**
     * Returns the internal java.util.Properties itself, a Hashtable subclass, so changes made
     * through it affect this object.
     */
    public Hashtable<?, ?> getProperties() {
        return properties;
    }
}
