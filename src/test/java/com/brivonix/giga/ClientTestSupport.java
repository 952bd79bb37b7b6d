package com.brivonix.giga;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * Helpers for the client's tests, which run in a copy of its working folder (target/client-workdir).
 */
public final class ClientTestSupport {

	private ClientTestSupport() {
	}

	/** Polls until the call gives a non-null value; fails after 20 s. */
	public static <T> T waitFor(String what, Callable<T> call) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			T value = call.call();
			if (value != null) {
				return value;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/**
	 * Runs the steps and tells whether, meanwhile, a component (of a window of the type, or any
	 * component when the type is null) asked for a repaint from a thread whose name starts with the
	 * prefix, i.e. was changed off the event thread.
	 */
	public static boolean repaintedFrom(final String threadPrefix, final Class<? extends Window> window, Callable<?> steps)
			throws Exception {
		final AtomicBoolean seen = new AtomicBoolean();
		RepaintManager former = RepaintManager.currentManager((JComponent) null);
		RepaintManager.setCurrentManager(new RepaintManager() {
			@Override
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				if (Thread.currentThread().getName().startsWith(threadPrefix)
						&& (window == null || window.isInstance(SwingUtilities.getWindowAncestor(c)))) {
					seen.set(true);
				}
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
		try {
			steps.call();
		} finally {
			RepaintManager.setCurrentManager(former);
		}
		return seen.get();
	}

	/** The first showing window of the type, or null. */
	public static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	/** The showing option pane dialog, or null. */
	public static JOptionPane optionPane() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				JOptionPane pane = find(w, JOptionPane.class, null);
				if (pane != null) {
					return pane;
				}
			}
		}
		return null;
	}

	/**
	 * The first component of the type below the container whose action command (for buttons) is
	 * the one given, or any of the type when it is null.
	 */
	public static <T extends Component> T find(Container container, Class<T> type, String actionCommand) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && (actionCommand == null
					|| (c instanceof AbstractButton && actionCommand.equals(((AbstractButton) c).getActionCommand())))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, actionCommand);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the button on the event thread without waiting (it may open a modal dialog). */
	public static void click(final AbstractButton button) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/** Waits for a showing window of the type. */
	public static <T extends Window> T waitShowing(final Class<T> type) throws Exception {
		return waitFor(type.getSimpleName(), new Callable<T>() {
			public T call() {
				return showing(type);
			}
		});
	}

	/** Waits until the component is no longer showing. */
	public static void waitClosed(final Component c) throws Exception {
		waitFor("the close of " + c.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				return c.isShowing() ? null : Boolean.TRUE;
			}
		});
	}

	/** Points serverAddress.properties of the working folder at the port. */
	public static void serverAddress(String address, int port) throws IOException {
		Properties p = new Properties();
		p.setProperty("ipass.socket.address", address);
		p.setProperty("ipass.socket.port", String.valueOf(port));
		FileOutputStream out = new FileOutputStream("serverAddress.properties");
		try {
			p.store(out, null);
		} finally {
			out.close();
		}
	}

	/** The content of serverAddress.properties of the working folder. */
	public static Properties serverAddress() throws IOException {
		Properties p = new Properties();
		FileInputStream in = new FileInputStream("serverAddress.properties");
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return p;
	}
}
