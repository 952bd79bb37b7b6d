/*
 * Drives the one client set up by ClientHarness through login, logout, failed logins, the
 * forgotten-password flow and the progress dialog. The harness is started once for the class, and
 * its server is stopped after the last test. The tests share the harness's frame and session, and
 * JUnit does not fix their order here. Each one is therefore written to end logged out, which the
 * first assertion of logInAndOut relies on. Failed-login counts are checked by reading the
 * client's block file from disk through attempts.
 */
package com.brivonix.giga.main;

import static com.brivonix.giga.ClientTestSupport.waitFor;
import static com.brivonix.giga.main.ClientHarness.answer;
import static com.brivonix.giga.main.ClientHarness.enterLogin;
import static com.brivonix.giga.main.ClientHarness.frame;
import static com.brivonix.giga.main.ClientHarness.login;
import static com.brivonix.giga.main.ClientHarness.logout;
import static com.brivonix.giga.main.ClientHarness.openLogin;
import static com.brivonix.giga.main.ClientHarness.request;
import static com.brivonix.gigautil.packages.CommandsConstant.INSERT;
import static com.brivonix.gigautil.packages.CommandsConstant.RETRIEVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.custom.ui.ProgressBarDialog;
import com.brivonix.giga.gui.main.LoginDialog;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.util.OperatorProperties;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CriptoPwdUtil;
import com.brivonix.gigautil.vo.Function;
import com.brivonix.gigautil.vo.Operator;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Log in and out, wrong passwords and the block after five, forgotten password. */
public class LoginClientTest {

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.start();
	}

	@AfterClass
	public static void stop() {
		// Runs once, after every test of the class has finished.
		ClientHarness.server.stop();
	}

	/**
	 * The Access menu's users button; the tests take its enabled state as the sign that an
	 * operator with that function is logged in.
	 */
	private static JButton usersButton() {
		return frame.getMenuPanel().getMenuPanelControl().getAccessMenuPanel().getBtnUsers();
	}

	/**
	 * Opens operatorBlockedProperties.bin afresh on each call, so it sees what the client last
	 * wrote; the path is relative to the working folder. It returns the failure count kept for
	 * user as a string, or null when the map holds no entry for that user. The stream is closed in
	 * finally even if readObject throws.
	 */
	private static String attempts(String user) throws Exception {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream("operatorBlockedProperties.bin"));
		try {
			return ((OperatorProperties) in.readObject()).getAttemps().get(user);
		} finally {
			in.close();
		}
	}

	@Test
	public void logInAndOut() throws Exception {
		assertFalse(usersButton().isEnabled());
		enterLogin("admin", "wrong");
		assertEquals(BundleUtil.getMsg("ipass.wrong.user"), answer(JOptionPane.OK_OPTION));
		// One wrong password is counted, so admin's entry becomes "1".
		assertEquals("1", attempts("admin"));

		login("admin", "admin");
		assertTrue(usersButton().isEnabled());
		assertTrue(frame.getTitle().endsWith(" - Administrator"));
		// A successful login removes admin's entry instead of setting it to "0", so the count
		// reads null.
		assertNull(attempts("admin"));

		logout();
		// The callable gives TRUE once the button is disabled, the menu is back in its login state
		// and the session holds no operator. It gives null while any of these is still pending.
		waitFor("the logout", new Callable<Boolean>() {
			public Boolean call() {
				return !usersButton().isEnabled() && frame.getMenuPanel().isLogin() && ClientSession.getOperator() == null
						? Boolean.TRUE : null;
			}
		});
	}

	@Test
	public void forgottenPasswordAndBlockAfterFiveFailures() throws Exception {
		// An operator besides admin, stored as Config → Operators stores one.
		login("admin", "admin");
		// Keeps only the retrieved functions named function_users, so the new operator gets that
		// function and no other.
		List<Function> functions = new ArrayList<Function>();
		for (Object f : (List<?>) request(new Function(), RETRIEVE)) {
			if (((Function) f).getName().equals("function_users")) {
				functions.add((Function) f);
			}
		}
		Operator joao = new Operator();
		joao.setUserName("joao");
		joao.setName("Joao");
		joao.setEmail("joao@localhost");
		joao.setPassword(new CriptoPwdUtil().encrypt("joao"));
		joao.setFunctions(functions);
		// Types and controllers are given empty lists rather than left unset.
		joao.setTypes(new ArrayList<com.brivonix.gigautil.vo.LogType>());
		joao.setControllers(new ArrayList<com.brivonix.gigautil.vo.Controller>());
		request(joao, INSERT);
		// Logged out again so that the forgotten-password requests below start from the login
		// dialog.
		logout();

		// The admin account is refused with its own message, while joao is asked to confirm.
		// forgotPassword answers YES, and the next pane, answered with OK, names the address
		// joao@localhost set above.
		assertEquals(BundleUtil.getMsg("ipass.msg.login.admin.invalid"), forgotPassword("admin"));
		assertEquals(BundleUtil.getMsg("ipass.msg.confirm.change.password"), forgotPassword("joao"));
		assertEquals(BundleUtil.getMsg("ipass.operator.passwordChange.success", new Object[] { "joao@localhost" }),
				answer(JOptionPane.OK_OPTION));

		// The old password no longer opens; the fifth failure blocks joao without asking the server.
		for (int i = 1; i <= 5; i++) {
			// The count climbs one per pass: pass i = 1 stores "1", and after the fifth pass the
			// file holds "5".
			enterLogin("joao", "joao");
			assertEquals(BundleUtil.getMsg("ipass.wrong.user"), answer(JOptionPane.OK_OPTION));
			assertEquals(String.valueOf(i), attempts("joao"));
		}
		// With five failures recorded, a sixth try with the same password gets the blocked message
		// instead of the wrong-user one, and no operator enters the session.
		enterLogin("joao", "joao");
		assertEquals(BundleUtil.getMsg("ipass.operator.blocked"), answer(JOptionPane.OK_OPTION));
		assertNull(ClientSession.getOperator());
	}

	@Test
	public void progressDialogClosedBeforeItShowsDoesNotStayOpen() throws Exception {
		// The listener writes this on the event thread and the test reads it on its own thread,
		// hence the atomic reference.
		final AtomicReference<ProgressBarDialog> opened = new AtomicReference<ProgressBarDialog>();
		AWTEventListener listener = new AWTEventListener() {
			public void eventDispatched(AWTEvent event) {
				if (event.getID() == WindowEvent.WINDOW_OPENED && event.getSource() instanceof ProgressBarDialog) {
					opened.set((ProgressBarDialog) event.getSource());
				}
			}
		};
		// A toolkit-wide window listener records whichever ProgressBarDialog fires WINDOW_OPENED,
		// since the test keeps no reference from startProgressBarDialog.
		Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.WINDOW_EVENT_MASK);
		try {
			// Work that ends before the dialog is built: the tree lock holds its construction back.
			synchronized (new JPanel().getTreeLock()) {
				ProgressBarDialogControl.startProgressBarDialog(frame, "wait");
				ProgressBarDialogControl.closeProgressBarDialog();
				Thread.sleep(500);
			}
			// The dialog is expected to open once the lock is released and then to stop showing by
			// itself, because its close was already requested.
			final ProgressBarDialog dialog = waitFor("the progress dialog", new Callable<ProgressBarDialog>() {
				public ProgressBarDialog call() {
					return opened.get();
				}
			});
			waitFor("the close of the progress dialog", new Callable<Boolean>() {
				public Boolean call() {
					return dialog.isShowing() ? null : Boolean.TRUE;
				}
			});
		} finally {
			// Runs even on failure: the listener is removed and any dialog it caught is disposed,
			// so no window is left for the other tests.
			Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
			if (opened.get() != null) {
				opened.get().dispose();
			}
		}
	}

	/** Types the name and clicks "forgot my password"; answers the confirmation if one comes, giving its text. */
	private static String forgotPassword(final String user) throws Exception {
		// The text is set and the click is sent with invokeLater, not invokeAndWait. A modal
		// confirmation shown by the click would keep the runnable from returning until answer
		// closes it from this thread.
		final LoginDialog dialog = openLogin();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dialog.getJTextLogin().setText(user);
				// A single MOUSE_CLICKED at (5, 5), with no modifiers and no popup trigger.
				dialog.getLblForgetPassword().dispatchEvent(new MouseEvent(dialog.getLblForgetPassword(),
						MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
			}
		});
		return answer(JOptionPane.YES_OPTION);
	}
}
