package br.com.renvivia.ggatlib.ggxmapi.tools;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the tools' Swing windows from a test thread: runs code on the event thread, waits for
 * conditions and answers the option panes and file choosers the tools open.
 */
public final class SwingDriver {

	public interface Condition {
		boolean holds() throws Exception;
	}

	private SwingDriver() {
	}

	public static void edt(Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}

	public static <T> T edt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception ex) {
				error.set(ex);
			}
		});
		if (error.get() != null) throw error.get();
		return result.get();
	}

	public static void waitUntil(String what, long millis, Condition condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) fail("Timed out waiting for " + what);
			Thread.sleep(50);
		}
	}

	public static <T extends Component> T find(Container root, Class<T> type) {
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The showing window of the given type (or holding a component of that type). */
	public static <T extends Component> T waitFor(Class<T> type) throws Exception {
		AtomicReference<T> found = new AtomicReference<T>();
		waitUntil(type.getSimpleName(), 15000, () -> {
			for (Window window : Window.getWindows()) {
				if (!window.isShowing()) continue;
				if (type.isInstance(window)) found.set(type.cast(window));
				else if (window instanceof JDialog) found.compareAndSet(null, find(((JDialog) window).getContentPane(), type));
			}
			return found.get() != null;
		});
		return found.get();
	}

	/** Answers the next option pane: an input value, or the option (button) to press. */
	public static String answer(Object value) throws Exception {
		JOptionPane pane = waitFor(JOptionPane.class);
		return edt(() -> {
			String message = String.valueOf(pane.getMessage());
			if (pane.getWantsInput()) {
				pane.setInputValue(value);
				pane.setValue(JOptionPane.OK_OPTION);
			} else {
				pane.setValue(value);
			}
			return message;
		});
	}

	/** Approves the next file chooser with the given file or directory. */
	public static void choose(File file) throws Exception {
		JFileChooser chooser = waitFor(JFileChooser.class);
		edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}
}
