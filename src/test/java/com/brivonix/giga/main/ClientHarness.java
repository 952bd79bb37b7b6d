package com.brivonix.giga.main;

import static com.brivonix.giga.ClientTestSupport.click;
import static com.brivonix.giga.ClientTestSupport.optionPane;
import static com.brivonix.giga.ClientTestSupport.serverAddress;
import static com.brivonix.giga.ClientTestSupport.showing;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static com.brivonix.gigautil.packages.CommandsConstant.INSERT;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.main.LoginDialog;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.ImageIcon;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import stubs.server.StubServer;

/**
 * The client started as {@link RunnerClient#main} starts it against the stand-in server on a free
 * port (one per test class, which has a JVM of its own), and the steps the jobs share: log in and
 * out through the login dialog, answering the client's message dialogs.
 */
public final class ClientHarness {

	public static StubServer server;
	public static MainFrame frame;

	private ClientHarness() {
	}

	/** Server and client up, the client connected, its menus built and disabled. */
	public static MainFrame start() throws Exception {
		server = StubServer.start(0);
		serverAddress("localhost", server.getPort());
		new File("operatorBlockedProperties.bin").delete();
		RunnerClient.main(new String[0]);
		frame = waitFor("the connected main window", new Callable<MainFrame>() {
			public MainFrame call() {
				MainFrame f = RunnerClient._mainFrame;
				return f != null && f.isShowing() && ClientSession.isConnected()
						&& !f.getMenuPanel().getMenuPanelControl().getAccessMenuPanel().getBtnUsers().isEnabled() ? f : null;
			}
		});
		return frame;
	}

	/** Started, with a controller "Portaria" whose door is "Entrada", and logged in as admin (all functions). */
	public static Controller startLoggedIn() throws Exception {
		start();
		Controller c = addController("Portaria", "Entrada");
		login("admin", "admin");
		return c;
	}

	/** A request as the client's controls send it, for what other jobs (config, users) would have stored. */
	public static Object request(Object vo, int command) {
		Package response = SocketDispatcher.request(vo, command);
		if (response.getType() != TypeResponseEnum.SUCCESS) {
			throw new AssertionError("command " + command + ": " + response.getKeyMsg());
		}
		return response.getObject();
	}

	/** A controller with one door, stored as Config → Controllers stores it (profile 99999 grants the door). */
	public static Controller addController(String name, String door) {
		Controller c = new Controller();
		c.setName(name);
		c.setModel(ControllerModelEnum.MIFARE.getValue());
		c.setNumberController(1);
		c.setIp("127.0.0.1");
		c.setIpPort(3001);
		c.setControllerType(0);
		c.setMode(0);
		c.setRegister(false);
		ArrayList<Doors> doors = new ArrayList<Doors>();
		doors.add(new Doors(null, 1, door, null));
		c.setDoors(doors);
		return (Controller) request(c, INSERT);
	}

	/** A click at x, y on a component, as the mouse gives it (from the event thread, without waiting). */
	public static void clickAt(final Component c, final int x, final int y) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false));
			}
		});
	}

	/** Clicks a table's action column (edit, delete, …) on a row, the row selected; it may open a modal dialog. */
	public static void rowAction(final JTableGiga table, final Action action, final int row) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				table.setRowSelectionInterval(row, row);
				action.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, String.valueOf(row)));
			}
		});
	}

	/** Closes the window on the event thread. */
	public static void dispose(final Window w) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				w.dispose();
				return null;
			}
		});
	}

	/** The file name of an icon loaded from a resource URL. */
	public static String icon(Icon icon) {
		String url = ((ImageIcon) icon).getDescription();
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/** The login dialog, opened with the login button unless it is still open after a failed attempt. */
	public static LoginDialog openLogin() throws Exception {
		if (showing(LoginDialog.class) == null) {
			click(frame.getMenuPanel().getButtonLoginLogout());
		}
		return waitFor("the login dialog", new Callable<LoginDialog>() {
			public LoginDialog call() {
				return showing(LoginDialog.class);
			}
		});
	}

	/** Name and password typed in the login dialog, then ENTRAR. */
	public static void enterLogin(final String user, final String password) throws Exception {
		final LoginDialog dialog = openLogin();
		onEdt(new Callable<Void>() {
			public Void call() {
				dialog.getJTextLogin().setText(user);
				dialog.getJPassword().setText(password);
				dialog.getJBtnEnter().doClick();
				return null;
			}
		});
	}

	/** Logs in and waits until the login is through (the monitoring view in place for operators who have it). */
	public static void login(String user, String password) throws Exception {
		enterLogin(user, password);
		waitFor("the login", new Callable<Boolean>() {
			public Boolean call() {
				return ClientSession.getOperator() != null && !frame.getMenuPanel().isLogin()
						&& showing(LoginDialog.class) == null ? Boolean.TRUE : null;
			}
		});
	}

	/** The login/logout button pressed while logged in. */
	public static void logout() throws Exception {
		press(frame.getMenuPanel().getButtonLoginLogout());
	}

	/** Presses a button that opens no modal dialog, waiting until its action is done. */
	public static void press(final AbstractButton button) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				button.doClick();
				return null;
			}
		});
	}

	/** Waits for the next message dialog, answers it (OK and YES are 0) and gives its text. */
	public static String answer(final int value) throws Exception {
		final JOptionPane pane = waitFor("a message", new Callable<JOptionPane>() {
			public JOptionPane call() {
				return optionPane();
			}
		});
		return onEdt(new Callable<String>() {
			public String call() {
				pane.setValue(value);
				return String.valueOf(pane.getMessage());
			}
		});
	}

	public static <T> T onEdt(final Callable<T> task) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					result.set(task.call());
				} catch (Exception e) {
					error.set(e);
				}
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}
}
