package com.brivonix.giga;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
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

	/** Runs the call on the event thread and gives its value. */
	public static <T> T onEdt(final Callable<T> call) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			return call.call();
		}
		final Object[] result = new Object[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					result[0] = call.call();
				} catch (Exception e) {
					result[1] = e;
				}
			}
		});
		if (result[1] != null) {
			throw (Exception) result[1];
		}
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	/** Waits for a showing window of the type. */
	public static <T extends Window> T waitShowing(final Class<T> type) throws Exception {
		return waitFor(type.getSimpleName(), new Callable<T>() {
			public T call() {
				return showing(type);
			}
		});
	}

	/**
	 * Waits for an option pane, answers it with its button of the given text (the first button
	 * when null; the input text first, when it asks for one) and gives its message.
	 */
	public static Object answer(final String button, final String input) throws Exception {
		final JOptionPane pane = waitFor("an option pane", new Callable<JOptionPane>() {
			public JOptionPane call() {
				return optionPane();
			}
		});
		onEdt(new Callable<Object>() {
			public Object call() {
				if (input != null) {
					find(pane, javax.swing.text.JTextComponent.class, null).setText(input);
				}
				for (AbstractButton b : buttons(pane)) {
					if (button == null || button.equalsIgnoreCase(b.getText())) {
						b.doClick();
						return null;
					}
				}
				throw new AssertionError("no button " + button);
			}
		});
		waitClosed(pane);
		return pane.getMessage();
	}

	/** Waits until the component is no longer showing. */
	public static void waitClosed(final Component c) throws Exception {
		waitFor("the close of " + c.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				return c.isShowing() ? null : Boolean.TRUE;
			}
		});
	}

	private static java.util.List<AbstractButton> buttons(Container c) {
		java.util.List<AbstractButton> list = new java.util.ArrayList<AbstractButton>();
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton) {
				list.add((AbstractButton) child);
			} else if (child instanceof Container) {
				list.addAll(buttons((Container) child));
			}
		}
		return list;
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
