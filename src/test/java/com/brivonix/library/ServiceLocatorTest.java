/*
 * Runs this class's main in a child JVM as a JNP naming server on a free port and waits for its
 * "ready" line. It then binds a string there through a plain InitialContext and checks
 * ServiceLocator against it. The lookup must return the bound value and give the same object when
 * repeated. A missing name must become a GenericException whose cause is a NamingException and
 * whose bundle is "exception.naming". The child is destroyed and waited for in finally.
 */
package com.brivonix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.jnp.server.Main;
import org.jnp.server.NamingBeanImpl;
import org.junit.Test;

/**
 * Starts a JBoss JNP naming server (jnpserver 4.2.2.GA) in its own JVM on this machine, binds an
 * object there and gets it back through ServiceLocator.
 */
public class ServiceLocatorTest {

	/** Runs the naming server: args = port. Prints "ready" once it listens. */
	public static void main(String[] args) throws Exception {
		try {
			NamingBeanImpl naming = new NamingBeanImpl();
			naming.start();
			Main server = new Main();
			server.setNamingInfo(naming);
			// The naming port and RMI both listen on loopback only, and RMI port 0 takes any free
			// port.
			server.setBindAddress("127.0.0.1");
			server.setPort(Integer.parseInt(args[0]));
			server.setRmiBindAddress("127.0.0.1");
			server.setRmiPort(0);
			server.start();
		} catch (Throwable ex) {
			ex.printStackTrace();
			System.exit(1);
		}
		// Printed only once start has returned. On failure the child exits with 1 first, so the
		// parent's reader reaches end of stream and the assertion there sees null.
		System.out.println("ready");
		// Keeps the child alive until the parent destroys it.
		Thread.sleep(Long.MAX_VALUE);
	}

	@Test
	public void getServiceLooksUpAnObjectBoundInTheNamingServer() throws Exception {
		int port;
		// A free port is found by opening and closing a server socket; the child then binds the
		// same number.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// The child uses this JVM's java binary and classpath, with the naming factories and RMI
		// host set as system properties. Its stderr is merged into the output read below.
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.rmi.server.hostname=127.0.0.1", "-Djava.naming.factory.initial=org.jnp.interfaces.NamingContextFactory",
				"-Djava.naming.factory.url.pkgs=org.jboss.naming:org.jnp.interfaces", "-cp", System.getProperty("java.class.path"),
				ServiceLocatorTest.class.getName(), String.valueOf(port)).redirectErrorStream(true).start();
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
			String line;
			while ((line = out.readLine()) != null && !line.equals("ready")) {System.err.println("naming server: " + line);
			}
			assertEquals("ready", line);

			Hashtable<String, String> env = new Hashtable<String, String>();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
			env.put(Context.PROVIDER_URL, "jnp://localhost:" + port);
			new InitialContext(env).bind("GigaGreeting", "hello from jnp");

			ServiceLocator locator = ServiceLocator.getLocator();
			// Cleared first so that no earlier lookup answers from the cache.
			locator.clearCache();
			assertEquals("hello from jnp", locator.getService("GigaGreeting", "localhost", String.valueOf(port)));
			assertSame(locator.getService("GigaGreeting", "localhost", String.valueOf(port)),
					locator.getService("GigaGreeting", "localhost", String.valueOf(port)));

			try {
				locator.getService("GigaMissing", "localhost", String.valueOf(port));
				fail("a missing name was found");
			} catch (GenericException expected) {
				assertTrue(expected.getCause() instanceof NamingException);
				assertEquals("exception.naming", expected.getBundle());
			}
		} finally {
			server.destroy();
			server.waitFor();
		}
	}
}
