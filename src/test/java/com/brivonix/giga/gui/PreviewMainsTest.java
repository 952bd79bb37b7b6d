package com.brivonix.giga.gui;

import static com.brivonix.giga.ClientTestSupport.find;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The preview main of each client form opens that form (without a server: the forms that load
 * data show the "server off" notice and open empty). BlacklistDialog's main is not among them: it
 * only builds its dialog.
 */
public class PreviewMainsTest {

	private static final String[] FORMS = { "config.operator.OperatorForm",
			"config.operator.OperatorFunctionsSelectionForm", "config.operator.OperatorControllerSelectionForm",
			"config.operator.OperatorLogTypeSelectionForm", "access.user.FingerPrintForm",
			"access.user.RemoteControlDialog", "access.user.BadgeDialog", "access.user.FingerPrintPanicForm",
			"access.user.AccessProfileUserForm", "access.user.VehicleUserDetailsDialog",
			"access.user.FingerPrintAddForm", "access.user.VehicleShareGroupsDialog", "access.user.AccessForm",
			"access.user.FingerPrintRemoveForm", "access.user.AccessProfileCustomDialog",
			"access.user.VehicleUserForm", "access.visit.VisitForm", "access.blacklist.BlacklistDetailsDialog" };

	@Test
	public void eachPreviewMainOpensItsForm() throws Exception {
		open("com.brivonix.giga.gui.om.SwitchDoorUserDialog");
		open("com.brivonix.giga.gui.main.SplashScreen");
		for (String form : FORMS) {
			open("com.brivonix.giga.gui.menu." + form);
		}
	}

	private static void open(String name) throws Exception {
		final Class<?> form = Class.forName(name);
		final Throwable[] failure = { null };
		// Like a main started from the command line: the modal ones block their own thread.
		Thread main = new Thread(new Runnable() {
			public void run() {
				try {
					form.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
				} catch (InvocationTargetException e) {
					failure[0] = e.getCause();
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		});
		main.setDaemon(true);
		main.start();
		waitFor(name, new Callable<Boolean>() {
			public Boolean call() {
				return failure[0] != null || showingWith(form) ? Boolean.TRUE : null;
			}
		});
		assertNull(name, failure[0]);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					w.dispose();
				}
			}
		});
	}

	/** A showing window that is the form or holds it. */
	private static boolean showingWith(Class<?> form) {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && (form.isInstance(w) || (Component.class.isAssignableFrom(form)
					&& find(w, form.asSubclass(Component.class), null) != null))) {
				return true;
			}
		}
		return false;
	}
}
