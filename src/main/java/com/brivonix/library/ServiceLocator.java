/*
 * Looks up JNDI objects by name and caches each result in the single shared instance. On a cache
 * miss, getService builds an InitialContext for the given provider, makes it the shared context,
 * closes the previous one and caches the lookup result. A hit returns the cached object without
 * touching any context. Naming and security failures are wrapped in GenericException with a bundle
 * key, and removeService and clearCache make later calls look names up again.
 */
package com.brivonix.library;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ServiceLocator {
    // Manages the Home interface cache
    private Hashtable homeCache = new Hashtable();
    /**
     * Replaced on every cache miss, so only the context for the most recent provider stays open.
     */
    private InitialContext defaultContext;

    /**
     * Created lazily by getLocator; if the constructor throws, this stays null and the next call
     * tries again.
     */
    private static ServiceLocator servLoc = null;

    // Creates a Jndi ctx
    private ServiceLocator() throws GenericException {

        try {
            defaultContext = new InitialContext();
        } catch (NamingException namingException) {
            GenericException genException = new GenericException("JNDI naming error.", namingException);
            genException.setBundle("exception.naming");
            throw genException;
        }
    }

    /**
     * <p/>
     * use this method to obtain a ServiceLocator object
     */
    public static synchronized ServiceLocator getLocator() throws GenericException {
        if (servLoc == null)
            servLoc = new ServiceLocator();
        return servLoc;
    }

    /**
     * <p/>
     * use lookup
     */
    public synchronized Object getService(String jndiName, String propMachine, String propPortNumber)
            throws GenericException {
        try {

            // The cache is keyed by JNDI name alone, so a hit returns the cached object even if
            // propMachine and propPortNumber name another server. A null name makes Hashtable
            // throw NullPointerException, which is not wrapped in GenericException.
            if (!homeCache.containsKey(jndiName)) {
                Hashtable props = new Hashtable();
                props.put("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
                props.put("java.naming.provider.url", (new StringBuffer("jnp://")).append(propMachine).append(":").append(propPortNumber).toString());
                // The old context is closed only after the new one is built, so a failed
                // construction leaves the shared context unchanged.
                InitialContext oldContext = defaultContext;
                defaultContext = new InitialContext(props);
                closeContext(oldContext);
                // If this lookup fails, the new context stays the shared one and nothing is cached
                // for the name.
                homeCache.put(jndiName, defaultContext.lookup(jndiName));
            }
        }

        catch (NamingException namingException) {
            GenericException genException = new GenericException("JNDI naming error.", namingException);
            genException.setBundle("exception.naming");
            throw genException;
        } catch (SecurityException securityException) {
            GenericException genException = new GenericException("Security error.", securityException);
            genException.setBundle("exception.security");
            throw genException;
        }
        // Reads the cache again so that the hit and miss cases share one return path.
        return homeCache.get(jndiName);
    }

    /**
     * <p/>
     * use lookup
     */
    public synchronized Object getService(String jndiName, String propFile, String propMachine, String propPortNumber)
            throws GenericException {
        try {

            if (!homeCache.containsKey(jndiName)) {
                Properties prop = null;
                prop = new Properties(propFile, propMachine, propPortNumber);
                InitialContext oldContext = defaultContext;
                // Uses the same swap-then-close order as the three-argument overload, but takes
                // its environment from the Properties helper built from the file, machine and
                // port.
                defaultContext = new InitialContext(prop.getProperties());
                closeContext(oldContext);
                homeCache.put(jndiName, defaultContext.lookup(jndiName));
            }
        }

        catch (NamingException namingException) {
            GenericException genException = new GenericException("JNDI naming error.", namingException);
            genException.setBundle("exception.naming");
            throw genException;
        } catch (SecurityException securityException) {
            GenericException genException = new GenericException("Security error.", securityException);
            genException.setBundle("exception.security");
            throw genException;
        }
        return homeCache.get(jndiName);
    }

    /**
     * <p/>
     * use this method to remove a service, if no longer needed
     */
    public void removeService(String jndiName) {
        // Removing a name that is not cached has no effect, and the next getService call for the
        // name does a fresh lookup.
        if (homeCache.containsKey(jndiName)) {
            homeCache.remove(jndiName);
        } // end if contains
    }  // end method


    /**
     * <p/>
     * use this method to clear the cache
     */
    public void clearCache() {
        if (!homeCache.isEmpty())
            homeCache.clear();
    } // end method

    /**
     * Close failures are ignored so that a stale context cannot abort a lookup that already has
     * its replacement.
     */
    private static void closeContext(InitialContext ctx) {
        try {
            ctx.close();
        } catch (NamingException ignored) {
        }
    }
} // end class
