/*
 * Runs the Synchronize and Help menu jobs in the full client through ClientHarness, in name order
 * and on one logged-in session. start brings up an UpdatePage, saves the lines of ipass.properties
 * and rewrites its update URL to point at that page, all before the client starts. stop restores
 * the saved lines. Each job clicks a menu button found by its command, waits for the dialog it
 * opens and answers each option pane through answer, whose returned message is compared with the
 * bundle text. Synchronisation jobs wait until ClientSession reports synchronizing and then read
 * the result message.
 */
package com.brivonix.giga.gui.menu;

import static com.brivonix.giga.ClientTestSupport.click;
import static com.brivonix.giga.ClientTestSupport.find;
import static com.brivonix.giga.ClientTestSupport.optionPane;
import static com.brivonix.giga.ClientTestSupport.showing;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static com.brivonix.giga.ClientTestSupport.waitShowing;
import static com.brivonix.giga.main.ClientHarness.answer;
import static com.brivonix.giga.main.ClientHarness.clickAt;
import static com.brivonix.giga.main.ClientHarness.dispose;
import static com.brivonix.giga.main.ClientHarness.frame;
import static com.brivonix.giga.main.ClientHarness.login;
import static com.brivonix.giga.main.ClientHarness.logout;
import static com.brivonix.giga.main.ClientHarness.onEdt;
import static com.brivonix.giga.main.ClientHarness.press;
import static com.brivonix.giga.main.ClientHarness.server;
import static com.brivonix.gigautil.packages.CommandsConstant.INSERT;
import static com.brivonix.gigautil.packages.CommandsConstant.RETRIEVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.menu.help.AboutDialog;
import com.brivonix.giga.gui.menu.help.CheckUpdateDialog;
import com.brivonix.giga.gui.menu.synchronize.SyncAccessProfileDialog;
import com.brivonix.giga.gui.menu.synchronize.SyncControllerDialog;
import com.brivonix.giga.main.ClientHarness;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Operator;
import com.brivonix.gigautil.vo.User;
import com.brivonix.giga.custom.ui.SearchDialog;

import java.awt.Component;
import java.awt.Point;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stubs.update.UpdatePage;

/**
 * Synchronize and Help menu jobs from the program's start, logged in as admin against the
 * stand-in server, with the update page served by its stand-in on a free port.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SyncHelpJobsTest {

	/**
	 * The key includes its equals sign, so a match cannot hit a longer key, and a rewritten line
	 * keeps the key in front of the new value.
	 */
	private static final String URL_KEY = "ipass.url.check.update=";
	private static UpdatePage _page;
	/**
	 * The lines of ipass.properties as they were before the URL was rewritten; stop writes them
	 * back.
	 */
	private static List<String> _settings;

	@BeforeClass
	public static void start() throws Exception {
		// The setting points at the stand-in's page (the client reads its settings at start).
		_page = UpdatePage.start(0, "/ultima-versao.html", "1.0");
		// Read before setting() changes the file, so the original file can be restored.
		_settings = Files.readAllLines(Paths.get("ipass.properties"), Charset.forName("ISO-8859-1"));
		setting("http://localhost:" + _page.getPort() + "/ultima-versao.html");
		// The client starts only after the URL line is rewritten, and it is started and logged in
		// once for every test in the class.
		ClientHarness.start();
		login("admin", "admin");
	}

	@AfterClass
	public static void stop() throws Exception {
		ClientHarness.server.stop();
		_page.stop();
		Files.write(Paths.get("ipass.properties"), _settings, Charset.forName("ISO-8859-1"));
	}

	/**
	 * Rewrites every line that starts with the key. When no line has the key, the file is written
	 * back unchanged.
	 */
	private static void setting(String url) throws Exception {
		List<String> lines = Files.readAllLines(Paths.get("ipass.properties"), Charset.forName("ISO-8859-1"));
		for (int i = 0; i < lines.size(); i++) {
			if (lines.get(i).startsWith(URL_KEY)) {
				lines.set(i, URL_KEY + url);
			}
		}
		Files.write(Paths.get("ipass.properties"), lines, Charset.forName("ISO-8859-1"));
	}

	/**
	 * Clicks the menu button matched by command, then returns the first showing dialog of the
	 * given type.
	 */
	private static <T extends JDialog> T open(JPanel menu, String command, final Class<T> type) throws Exception {
		click(find(menu, AbstractButton.class, command));
		return waitShowing(type);
	}

	private static JPanel syncMenu() {
		return frame.getMenuPanel().getMenuPanelControl().getSyncronizeMenuPanel();
	}

	private static JPanel helpMenu() {
		return frame.getMenuPanel().getMenuPanelControl().getHelpMenuPanel();
	}

	/** The client marks itself synchronizing; the server's end (push 27) clears the flag. */
	private static void waitForSynchronizing() throws Exception {
		// The callable returns null to keep waitFor polling, and TRUE once the session flag is
		// set.
		waitFor("the synchronisation", new Callable<Boolean>() {
			public Boolean call() {
				return ClientSession.isSynchronizing() ? Boolean.TRUE : null;
			}
		});
	}

	@Test
	public void a_synchronizeAll() throws Exception {
		// Synchronizing everything asks two questions before it starts. Each answer(0) chooses
		// option 0 and returns the pane's message.
		click(find(syncMenu(), AbstractButton.class, "function_all_sync"));
		assertEquals(BundleUtil.getMsg("ipass.is.synchronize.start"), answer(0));
		assertEquals(BundleUtil.getMsg("ipass.is.synchronize.remove.standalone"), answer(0));
		waitForSynchronizing();
		assertEquals(BundleUtil.getMsg("ipass.msg.sync.success"), answer(0));
		// Once the success message is shown, the flag is clear again.
		assertTrue(!ClientSession.isSynchronizing());
	}

	@Test
	public void b_synchronizeControllerOffLineListsIt() throws Exception {
		// A new controller is set off line with the server's status command ("status <id> 0"). The
		// last line puts it back on line so that later jobs find it reachable.
		Controller c = ClientHarness.addController("Portaria", "Entrada");
		server.command("status " + c.getControllerId() + " 0");
		final SyncControllerDialog dialog = open(syncMenu(), "function_controller_sync", SyncControllerDialog.class);
		// The dialog preselects the newly added controller.
		assertEquals(c, dialog.getComboController().getSelectedItem());
		click(dialog.getSaveCancelGiga().getButtonSave());
		// Two confirmations are answered with option 0 without checking their text.
		answer(0);
		answer(0);
		waitForSynchronizing();
		// Requests wait while the server synchronises (the end, push 27, waits behind push 31's dialog).
		assertEquals("server.is.synchronizing", SocketDispatcher.request(new Operator(), RETRIEVE).getKeyMsg());
		// The controllers that failed (push 31), then the result (push 27).
		assertEquals(BundleUtil.getMsg("ipass.msg.syncError.controller") + "\n* Portaria\n", answer(0));
		// The result message is the bundle text followed by a newline.
		assertEquals(BundleUtil.getMsg("ipass.msg.syncError") + "\n", answer(0));
		assertTrue(!ClientSession.isSynchronizing());
		server.command("status " + c.getControllerId() + " 1");
	}

	@Test
	public void c_synchronizeAccessProfile() throws Exception {
		final SyncAccessProfileDialog dialog = open(syncMenu(), "function_access_profile_sync", SyncAccessProfileDialog.class);
		JComboBox<?> profiles = dialog.getComboAccessProfile();
		// The combo offers exactly one access profile.
		assertEquals(1, profiles.getItemCount());
		Hierarchy profile = (Hierarchy) profiles.getSelectedItem();
		click(dialog.getSaveCancelGiga().getButtonSave());
		assertEquals(BundleUtil.getMsg("ipass.is.synchronize.start"), answer(0));
		waitForSynchronizing();
		assertEquals(BundleUtil.getMsg("ipass.msg.sync.success"), answer(0));
		// The server's last synchronise request names the profile that the combo had selected.
		assertEquals(profile.getHierarchyId(), server.lastSynchronize().getHierarchy().getHierarchyId());
	}

	@Test
	public void c2_synchronizeUser() throws Exception {
		// The user is inserted straight through ClientHarness.request, so the user search lists
		// exactly one row; request hands back the stored user with its id.
		User user = new User();
		user.setName("Ana");
		user.setCpf("52998224725");
		user.setType("Funcion\u00e1rio");
		user = (User) ClientHarness.request(user, INSERT);
		click(find(syncMenu(), AbstractButton.class, "function_user_sync"));
		// Polls until a SearchDialog is showing and its table has loaded its single row, then
		// returns that dialog.
		final SearchDialog search = waitFor("the user search", new Callable<SearchDialog>() {
			public SearchDialog call() {
				SearchDialog d = showing(SearchDialog.class);
				return d != null && d.getTable().getRowCount() == 1 ? d : null;
			}
		});
		final User listed = (User) search.getTable().getTableModel().getVo(0);
		// The selection changes the dialog's table, so it is set on the event thread.
		onEdt(new Callable<Void>() {
			public Void call() {
				search.setSeletedList(Arrays.asList(listed));
				return null;
			}
		});
		click(search.getPanelButtons().getButtonSave());
		assertEquals(BundleUtil.getMsg("ipass.is.synchronize.start"), answer(0));
		waitForSynchronizing();
		assertEquals(BundleUtil.getMsg("ipass.msg.sync.success"), answer(0));
		// The listed row and the inserted user are the same record.
		assertEquals(user.getUserId(), listed.getUserId());
		assertEquals(user.getUserId(), server.lastSynchronize().getUser().getUserId());
	}

	@Test
	public void d_manualOpensInTheViewer() throws Exception {
		click(find(helpMenu(), AbstractButton.class, "function_help"));
		// The manual's absolute path, as named by the bundle, is what the viewer's command line is
		// expected to contain.
		final String manual = new File(BundleUtil.getString("ipass.client.manual.filePath")).getAbsolutePath();
		String viewer = waitFor("the manual's viewer", new Callable<String>() {
			public String call() throws Exception {
				// On Linux, /proc has one numeric directory per process, and its cmdline file
				// holds the arguments. The viewer is the first process whose arguments contain the
				// manual's path.
				for (File p : new File("/proc").listFiles()) {
					File cmd = new File(p, "cmdline");
					if (p.getName().matches("\\d+") && cmd.canRead()
							&& new String(Files.readAllBytes(cmd.toPath()), "UTF-8").contains(manual)) {
						return p.getName();
					}
				}
				return null;
			}
		});
		// No option pane appeared, so opening the manual showed no error.
		assertNull(optionPane());
		// Ends the viewer by its process id, so it does not outlive the run.
		new ProcessBuilder("kill", viewer).start().waitFor();
	}

	@Test
	public void e_about() throws Exception {
		AboutDialog about = open(helpMenu(), "function_about", AboutDialog.class);
		assertEquals(BundleUtil.getString("ipass.about.dialog.title"), about.getTitle());
		dispose(about);
	}

	/**
	 * Opens the update check, reads the whole text of its first JEditorPane, closes the dialog and
	 * returns the text.
	 */
	private static String checkUpdate() throws Exception {
		CheckUpdateDialog dialog = open(helpMenu(), "function_check_update", CheckUpdateDialog.class);
		JEditorPane pane = find(dialog, JEditorPane.class, null);
		String page = pane.getDocument().getText(0, pane.getDocument().getLength());
		dispose(dialog);
		return page;
	}

	@Test
	public void f_checkUpdateUpToDateThenNewer() throws Exception {
		// With the page announcing 1.0, the dialog shows the latest-version message and the server
		// has no e-mail queued.
		assertTrue(checkUpdate().contains(BundleUtil.getMsg("ipass.msg.last.version")));
		assertTrue(server.outbox().isEmpty());

		// setLatest changes what the page serves, and the next check shows the new number.
		_page.setLatest("1.10");
		assertTrue(checkUpdate().contains("1.10"));
		// At login the administrator is told by e-mail (SEND_EMAIL_ADMIN_UPDATE).
		logout();
		// A fresh login runs the admin update notice, so the test waits until exactly one e-mail
		// is queued.
		login("admin", "admin");
		waitFor("the update e-mail", new Callable<Boolean>() {
			public Boolean call() {
				return server.outbox().size() == 1 ? Boolean.TRUE : null;
			}
		});
		assertEquals("admin@localhost: new client version", server.outbox().get(0));
	}

	@Test
	public void fa_checkUpdateOfANewerVersionWithOneDecimalIsNotLatest() throws Exception {
		// A version with a single digit after the point must still be read as newer, so the
		// latest-version message must be absent.
		_page.setLatest("1.1");
		assertFalse(checkUpdate().contains(BundleUtil.getMsg("ipass.msg.last.version")));
	}

	@Test
	public void g_topBarClickNearAButtonsEdgeOpensItsMenu() throws Exception {
		// With the Access menu open, a click on the overlay 4 px inside the right edge of the
		// configuration button opens Config.
		final MenuPanel bar = frame.getMenuPanel();
		// While the Access menu is open, clicks reach the glass pane overlay first.
		press(bar.getButtonAccess());
		final Component glass = frame.getGlassPane();
		final JButton config = bar.getButtonConfig();
		// The point lies 4 px left of the configuration button's right edge, at half its height,
		// and is converted into glass pane coordinates so that clickAt lands on the overlay above
		// the button.
		Point p = SwingUtilities.convertPoint(config, config.getWidth() - 4, config.getHeight() / 2, glass);
		clickAt(glass, p.x, p.y);
		// The menu panel's showing state is read on the event thread.
		assertTrue(onEdt(new Callable<Boolean>() {
			public Boolean call() {
				return bar.getMenuPanelControl().getConfigMenuPanel().isShowing();
			}
		}));
		press(config);
	}
}
