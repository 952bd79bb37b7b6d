/*
 * Launches the client through RunnerClient.main, after writing a StubServer on a free port as its
 * server address. It then checks the main window, the status label, a server change and closing on
 * that one running client. The a_ to e_ prefixes fix the order under NAME_ASCENDING, and each test
 * builds on the one before. b stops the first server, c starts a second and points the client at
 * it. d closes the window under a security manager that intercepts the exit, and e calls main
 * again with one properties file deleted.
 */
package com.brivonix.giga.main;

import static com.brivonix.giga.ClientTestSupport.click;
import static com.brivonix.giga.ClientTestSupport.find;
import static com.brivonix.giga.ClientTestSupport.optionPane;
import static com.brivonix.giga.ClientTestSupport.serverAddress;
import static com.brivonix.giga.ClientTestSupport.showing;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.control.communication.SocketManager;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.config.connection.ServerConnectionDialog;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stubs.server.StubServer;

/**
 * The client started as the start command starts it, in its working folder, against the stand-in
 * server on a free port: main window, connection state, server address, closing. The tests run
 * in order on the one client.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RunnerClientTest {

	private static StubServer _first;
	/**
	 * Null unless c_ ran, hence the null check in stopAll.
	 */
	private static StubServer _second;
	private static MainFrame _frame;

	@BeforeClass
	public static void startClient() throws Exception {
		// Port 0 lets the server take any free port, and getPort reports the one it got.
		_first = StubServer.start(0);
		// Written before main so that the client's first connection goes to this server.
		serverAddress("localhost", _first.getPort());
		RunnerClient.main(new String[0]);
		// Waits until the static _mainFrame that main sets exists and is showing, and keeps it as
		// the frame every test uses.
		_frame = waitFor("the main window", new Callable<MainFrame>() {
			public MainFrame call() {
				return RunnerClient._mainFrame != null && RunnerClient._mainFrame.isShowing() ? RunnerClient._mainFrame : null;
			}
		});
		// The rest of the start (menus) runs in the same event as the showing.
		SwingUtilities.invokeAndWait(new Runnable() {
			// invokeAndWait on this empty task returns only after every event queued before it has
			// run, so the menus are built before the first test looks at them.
			public void run() {
			}
		});
	}

	@AfterClass
	public static void stopAll() {
		// The socket manager is stopped before the window is disposed and the servers are stopped.
		SocketManager.getInstance().stop();
		_frame.dispose();
		_first.stop();
		if (_second != null) {
			_second.stop();
		}
	}

	@Test
	public void a_startShowsMainWindowWithMenusLoginAndStatus() throws Exception {
		assertEquals(BundleUtil.getString("ipass.main.frame.title"), _frame.getTitle());
		AbstractButton login = _frame.getMenuPanel().getButtonLoginLogout();
		assertTrue(login.isShowing());
		assertTrue(login.isEnabled());
		// The function buttons wait for a login; the server connection one does not.
		assertFalse(_frame.getMenuPanel().getMenuPanelControl().getConfigMenuPanel().getBtnControllers().isEnabled());
		assertTrue(find(_frame.getMenuPanel().getMenuPanelControl().getConfigMenuPanel(), AbstractButton.class,
				"function_server_connection").isEnabled());
		// The idle view shows the connection state.
		assertTrue(_frame.getStatusPanel().isShowing());
	}

	@Test
	public void b_statusFollowsTheServerConnection() throws Exception {
		waitForStatus("ipass.status.panel.label.connected");
		// Stopping the only server the client knows drops the connection, and the label must turn
		// to the disconnected text.
		_first.stop();
		waitForStatus("ipass.status.panel.label.disconnected");
	}

	@Test
	public void c_serverAddressSetBeforeLoginIsSavedAndUsed() throws Exception {
		// A fresh server on another free port, for the client to move to.
		_second = StubServer.start(0);
		click(find(_frame.getMenuPanel().getMenuPanelControl().getConfigMenuPanel(), AbstractButton.class,
				"function_server_connection"));
		final ServerConnectionDialog dialog = waitFor("the server connection dialog", new Callable<ServerConnectionDialog>() {
			public ServerConnectionDialog call() {
				return showing(ServerConnectionDialog.class);
			}
		});
		// The radio button and fields are set on the event thread, and invokeAndWait finishes
		// before SAVE is clicked, so the save reads these values.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.getRadioIP().doClick();
				dialog.getTextFieldIP().setText("127.0.0.1");
				dialog.getTextFieldPort().setText(String.valueOf(_second.getPort()));
			}
		});
		click(find(dialog, AbstractButton.class, "SAVE"));
		// Not connected: the change is announced, then the client reconnects.
		JOptionPane notice = waitFor("the notice", new Callable<JOptionPane>() {
			public JOptionPane call() {
				return optionPane();
			}
		});
		assertEquals(BundleUtil.getMsg("ipass.change.addressserver"), notice.getMessage());
		click(find(notice, JButton.class, null));

		// Reads the saved address back; both address and port must hold the new values, and the
		// status must then reach connected against the second server.
		Properties saved = serverAddress();
		assertEquals("127.0.0.1", saved.getProperty("ipass.socket.address"));
		assertEquals(String.valueOf(_second.getPort()), saved.getProperty("ipass.socket.port"));
		waitForStatus("ipass.status.panel.label.connected");
	}

	@Test
	public void d_closeAsksThenStopsAndExits() throws Exception {
		// A one-slot array lets the anonymous security manager write the status; -1 means exit has
		// not been called yet.
		final int[] exit = { -1 };
		// Every permission is granted, so only exit changes: checkExit records the status and
		// throws, which keeps the JVM and this test running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// Sent with invokeLater because closing shows a modal confirmation, and invokeAndWait
			// would block here until that confirmation is answered.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					_frame.dispatchEvent(new WindowEvent(_frame, WindowEvent.WINDOW_CLOSING));
				}
			});
			JOptionPane confirm = waitFor("the close confirmation", new Callable<JOptionPane>() {
				public JOptionPane call() {
					return optionPane();
				}
			});
			assertEquals(BundleUtil.getMsg("ipass.app.close.confirm"), confirm.getMessage());
			JButton yes = find(confirm, JButton.class, null);
			// The button text is compared with the bundle's yes label, ignoring case.
			assertTrue(BundleUtil.getString("ipass.label.yes").equalsIgnoreCase(yes.getText()));
			click(yes);
			waitFor("the exit", new Callable<Boolean>() {
				public Boolean call() {
					return exit[0] >= 0 ? Boolean.TRUE : null;
				}
			});
		} finally {
			// Removed in finally, whether or not the exit came, so the intercepting manager does
			// not stay installed.
			System.setSecurityManager(null);
		}
		// The exit status is 0, and the socket manager reports no connection afterwards.
		assertEquals(0, exit[0]);
		assertFalse(SocketManager.getInstance().isConnected());
	}

	@Test
	public void e_missingPropertiesFileLeavesTheOthersIntact() throws Exception {
		// All four files are read into memory first and written back in finally, the deleted one
		// included, so the folder is left as it was.
		String[] names = { "ipass.properties", "msg.properties", "serverAddress.properties", "type-user.properties" };
		byte[][] saved = new byte[names.length][];
		for (int i = 0; i < names.length; i++) {
			saved[i] = Files.readAllBytes(Paths.get(names[i]));
		}
		try {
			Files.delete(Paths.get("type-user.properties"));
			// main runs on its own thread so that the test thread stays free to find and click the
			// alert while main is still running.
			new Thread(new Runnable() {
				public void run() {
					RunnerClient.main(new String[0]);
				}
			}).start();
			JOptionPane alert = waitFor("the missing file alert", new Callable<JOptionPane>() {
				public JOptionPane call() {
					JOptionPane pane = optionPane();
					// String.valueOf copes with a message that is not a string. Only a pane whose
					// text contains "Properties" counts, so other panes are passed over.
					return pane != null && String.valueOf(pane.getMessage()).contains("Properties") ? pane : null;
				}
			});
			click(find(alert, JButton.class, null));
			// After the alert the deleted file exists again. The loop then checks, byte for byte,
			// that the first three files, all but the deleted one, are unchanged.
			assertTrue(Files.exists(Paths.get("type-user.properties")));
			for (int i = 0; i < 3; i++) {
				assertArrayEquals(names[i], saved[i], Files.readAllBytes(Paths.get(names[i])));
			}
		} finally {
			for (int i = 0; i < names.length; i++) {
				Files.write(Paths.get(names[i]), saved[i]);
			}
		}
	}

	/**
	 * Looks up the key's text in the bundle once, then polls until the JLabel that find returns
	 * from the status panel shows that text.
	 */
	private static void waitForStatus(final String key) throws Exception {
		final String text = BundleUtil.getString(key);
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(find(_frame.getStatusPanel(), JLabel.class, null).getText()) ? Boolean.TRUE : null;
			}
		});
	}
}
