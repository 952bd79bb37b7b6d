/*
 * Runs the Device Manager end to end against a recorder served by the test. Start-up starts a
 * recorder on the loopback address, points the public-address check and the search broadcast at
 * local addresses, launches DeviceManagerApp.main, and fetches the window and its controller.
 * Window, controller and recorder are static and shared by all tests, so each test goes through
 * loggedIn, which logs in again after an earlier reboot, upgrade or import has ended the session.
 * Tests act on the event thread, wait on the tree, the status text or the recorder's maintenance
 * data, and answer the tools' dialogs through SwingDriver.
 */
package br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager;

import static br.com.renvivia.ggatlib.ggxmapi.tools.SwingDriver.answer;
import static br.com.renvivia.ggatlib.ggxmapi.tools.SwingDriver.choose;
import static br.com.renvivia.ggatlib.ggxmapi.tools.SwingDriver.edt;
import static br.com.renvivia.ggatlib.ggxmapi.tools.SwingDriver.find;
import static br.com.renvivia.ggatlib.ggxmapi.tools.SwingDriver.waitFor;
import static br.com.renvivia.ggatlib.ggxmapi.tools.SwingDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.renvivia.ggatlib.ggui.quad.QuadPanel;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;
import br.com.renvivia.ggatlib.ggxmapi.enums.MessageCode;
import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.device.DeviceSearchResponse;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.actions.Act_DeviceManagerWindow;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.AdvancedImportExportDialog;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.AdvancedUpgradeDialog;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.DeviceManagerWindow;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.SystemEncodeDialog;
import br.com.renvivia.ggatlib.ggxmapi.tools.devicemanager.ui.tree.NodeObject;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.recorder.Connection;
import stubs.recorder.Recorder;
import stubs.recorder.TestPicture;

/**
 * The Device Manager as DeviceManagerApp starts it, against the recorder stand-in: one test per
 * job. The device search needs a recorder in a network namespace (root), where the search is
 * broadcast; without one the search goes to this machine only. The other jobs use a recorder on
 * the loopback address, put in the device tree as the search would put it.
 */
public class DeviceManagerAppTest {

	/**
	 * Address of the shared recorder, and the IP its tree node is looked up by.
	 */
	private static final String LOOPBACK = "127.0.0.1";
	/**
	 * Indexes into the configuration category list, the main tab pane and the configuration item
	 * list, used by showTab and openConfigItem.
	 */
	private static final int CATEGORY_SYSTEM = 2, CATEGORY_ADVANCED = 3;
	private static final int TAB_MONITOR = 0, TAB_PLAYBACK = 1, TAB_CONFIGURATION = 2;
	private static final int ITEM_ENCODE = 1, ITEM_IMPORT_EXPORT = 4, ITEM_REBOOT = 5, ITEM_UPGRADE = 6;

	/**
	 * Per-test folder for firmware images, exported and changed configurations and downloads, so
	 * files never carry over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * State shared by the whole class. Tests change the recorder's settings, firmware and reboot
	 * count, so they compare against values read inside each test rather than fixed ones.
	 */
	private static Recorder recorder;
	private static int port;
	private static String namespace, lanDevice;
	private static Process lanRecorder;
	private static DeviceManagerWindow ui;
	private static Act_DeviceManagerWindow control;

	@BeforeClass
	public static void startDeviceManager() throws Exception {
		// IPv4 only, as on a host without IPv6: the local address is then the only address of its interface.
		System.setProperty("java.net.preferIPv4Stack", "true");
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		// Recorder accepting user admin with an empty password; the tests expect two channels
		// after login.
		recorder = new Recorder("admin", "", 2, TestPicture.generate(new File("target/recorder"), 160, 120, 25));
		// Port 0 lets the recorder bind any free port; the returned port is what loggedIn puts in
		// the tree node.
		port = recorder.start(0);

		// The public address check and the search broadcast stay on this machine.
		System.setProperty("xmapi.ipcheck.url", "http://127.0.0.1:" + freePort() + "/");
		// Without a namespace the broadcast stays on the loopback address. namespace stays null,
		// which makes the search test skip.
		String broadcast = LOOPBACK;
		if ("root".equals(System.getProperty("user.name"))) {
			try {
				broadcast = startLanRecorder();
			} catch (Throwable noNamespace) {
				// No network namespace here (no rights, no iproute2): the search test is skipped.
				stopLanRecorder();
			}
		}
		// Set before main is called, like the address-check URL, so both are in place when the
		// application starts.
		System.setProperty("xmapi.broadcast.address", broadcast);

		DeviceManagerApp.main(new String[0]);
		waitUntil("the main window", 15000, () -> window() != null);
		ui = window();
		// The controller is read from the static field myInstance; addDeviceNode is called on it
		// to put loopback recorders in the tree without a search.
		Field instance = Act_DeviceManagerWindow.class.getDeclaredField("myInstance");
		instance.setAccessible(true);
		control = (Act_DeviceManagerWindow) instance.get(null);
		// The search at start-up ends with the buttons enabled again.
		waitUntil("the start-up search", 20000, () -> edt(() -> ui.getBtnIpSearch().isEnabled()));
	}

	@AfterClass
	public static void stop() throws Exception {
		// Each cleanup step checks for null, because start-up may have stopped early, for instance
		// on a headless host.
		if (ui != null) edt(() -> ui.dispose());
		if (recorder != null) recorder.stop();
		stopLanRecorder();
	}

	/**
	 * Also called when the namespace setup fails halfway. Resetting both fields to null lets the
	 * search test skip rather than use a half-built namespace.
	 */
	private static void stopLanRecorder() throws Exception {
		if (lanRecorder != null) lanRecorder.destroy();
		if (namespace != null) netns("down");
		lanRecorder = null;
		namespace = null;
	}

	/**
	 * Binds port 0, reads the port the system picked and closes the socket. The port is only
	 * likely, not guaranteed, to stay free.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket probe = new ServerSocket(0)) {
			return probe.getLocalPort();
		}
	}

	/**
	 * Passes the script the action, the namespace name and the name without its three-letter
	 * prefix, e.g. "dmt217" gives "217". The script's combined output becomes the failure message
	 * when its exit code is not 0.
	 */
	private static void netns(String action) throws Exception {
		String script = new File("stubs/recorder/netns.sh").getAbsolutePath();
		// Its output is read here: the test JVM's own stdout is the test runner's channel.
		Process p = new ProcessBuilder("sh", script, action, namespace, namespace.substring(3)).redirectErrorStream(true).start();
		String output = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
		assertEquals(output, 0, p.waitFor());
	}

	/**
	 * Copies until read reports end of stream, which for a process pipe comes when the process
	 * closes its output.
	 */
	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) all.write(buffer, 0, n);
		return all.toByteArray();
	}

	/** A recorder in a network namespace of its own, as on the LAN; returns the LAN's broadcast address. */
	private static String startLanRecorder() throws Exception {
		int index = 200 + new Random().nextInt(50);
		namespace = "dmt" + index;
		lanDevice = "10.216." + index + ".2";
		netns("up");
		// Runs the recorder's main in the namespace with the test's own JVM and class path, on TCP
		// port 34567, bound to the device address.
		lanRecorder = new ProcessBuilder("ip", "netns", "exec", namespace, System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "stubs.recorder.Recorder", "34567", "admin", "", "2", lanDevice)
				.redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(lanRecorder.getInputStream(), StandardCharsets.UTF_8));
		String line;
		// Blocks until the recorder prints "listening", echoing earlier lines. If the process ends
		// first, readLine returns null and the loop stops.
		while ((line = out.readLine()) != null && !line.contains("listening")) {
			System.out.println(line);
		}
		return "10.216." + index + ".255";
	}

	/**
	 * The application's main frame once it is showing; null before that or after dispose.
	 */
	private static DeviceManagerWindow window() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof DeviceManagerWindow && frame.isShowing()) return (DeviceManagerWindow) frame;
		}
		return null;
	}

	/**
	 * Looks only at the root's direct children, the device nodes, and matches on the IP of their
	 * NodeObject; null when the device is not in the tree.
	 */
	private static DefaultMutableTreeNode deviceNode(String ip) throws Exception {
		return edt(() -> {
			DefaultMutableTreeNode root = ui.getTvDevices().getRootNode();
			for (int i = 0; i < root.getChildCount(); i++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
				if (ip.equals(((NodeObject) node.getUserObject()).getIp())) return node;
			}
			return null;
		});
	}

	/**
	 * Counts the device node's children, its channel nodes. The count is 0 both when the device is
	 * missing and when it is logged out.
	 */
	private static int channelCount(String ip) throws Exception {
		DefaultMutableTreeNode node = deviceNode(ip);
		return node == null ? 0 : edt(() -> node.getChildCount());
	}

	/** Shows a tab of the main window, as a click on it does. */
	private static void showTab(int index) throws Exception {
		// Takes the first JTabbedPane found depth-first in the content pane, which the tab indexes
		// refer to.
		edt(() -> find(ui.getContentPane(), JTabbedPane.class).setSelectedIndex(index));
	}

	private static String status() throws Exception {
		return edt(() -> ui.getLblStatusText().getText());
	}

	/** Selects a node and double-clicks it, as the user does to log in or open a channel. */
	private static void doubleClick(DefaultMutableTreeNode node) throws Exception {
		// Queued with invokeLater, not run with invokeAndWait, so a modal dialog the click opens,
		// such as the login prompt answered next, doesn't block the test thread.
		SwingUtilities.invokeLater(() -> {
			TreePath path = new TreePath(node.getPath());
			ui.getTvDevices().setSelectionPath(path);
			// The press lands 2 pixels inside the node's row with click count 2, which the tree
			// takes as a double-click.
			Rectangle r = ui.getTvDevices().getPathBounds(path);
			ui.getTvDevices().dispatchEvent(new MouseEvent(ui.getTvDevices(), MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
		});
	}

	private static void doubleClick(JComponent target, int x, int y) {
		SwingUtilities.invokeLater(() -> target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), 0, x, y, 2, false, MouseEvent.BUTTON1)));
	}

	/** The loopback recorder in the tree, logged in; returns its node. */
	private static DefaultMutableTreeNode loggedIn() throws Exception {
		return loggedIn(LOOPBACK, port);
	}

	/** The recorder at 127.0.0.x in the tree, logged in; returns its node. */
	private static DefaultMutableTreeNode loggedIn(String ip, int tcpPort) throws Exception {
		if (deviceNode(ip) == null) {
			DeviceSearchResponse device = (DeviceSearchResponse) JsonUtils.fromJson(String.format(
					"{ \"NetWork.NetCommon\" : { \"HostIP\" : \"0x%02X00007F\", \"MAC\" : \"00:12:31:00:00:01\", \"TCPPort\" : %d }, \"Ret\" : 100 }",
					InetAddress.getByName(ip).getAddress()[3], tcpPort), DeviceSearchResponse.class);
			edt(() -> control.addDeviceNode(device, ip, "Recorder stand-in"));
		}
		// Logs in only when no channels are listed, answering the login prompt and waiting for
		// both channels. A device already logged in is returned as it is.
		if (channelCount(ip) == 0) {
			doubleClick(deviceNode(ip));
			answer("admin::GIGA_");
			waitUntil("the channels", 10000, () -> channelCount(ip) == 2);
		}
		return deviceNode(ip);
	}

	/** Opens a configuration item of the loopback recorder, as a double-click on its icon does. */
	private static void openConfigItem(int category, int item) throws Exception {
		openConfigItem(loggedIn(), category, item);
	}

	/**
	 * Selects the device and category first, because the item's double-click acts on whatever is
	 * selected.
	 */
	private static void openConfigItem(DefaultMutableTreeNode device, int category, int item) throws Exception {
		showTab(TAB_CONFIGURATION);
		edt(() -> {
			ui.getTvDevices().setSelectionPath(new TreePath(device.getPath()));
			ui.getLstConfigCategory().setSelectedIndex(category);
		});
		// The list selects the icon under the pointer before the tool reads the selection.
		JList<?> items = ui.getLstConfigItem();
		// The cell's centre is used so the press hits the wanted icon whatever the list layout.
		Rectangle cell = edt(() -> items.getCellBounds(item, item));
		doubleClick(items, (int) cell.getCenterX(), (int) cell.getCenterY());
	}

	/**
	 * Reads Simplify.Encode[channel].MainFormat.Video.FPS, the main-stream frame rate of one
	 * channel.
	 */
	private static int mainFps(JsonObject settings, int channel) {
		return settings.getAsJsonArray("Simplify.Encode").get(channel).getAsJsonObject()
				.getAsJsonObject("MainFormat").getAsJsonObject("Video").get("FPS").getAsInt();
	}

	/**
	 * The first player panel counts as showing a picture once it holds an image of non-zero width.
	 */
	private static boolean hasPicture(QuadPanel panel) {
		Image image = panel.getPlayerPanel(0).getLastImage();
		return image != null && image.getWidth(null) > 0;
	}

	@Test
	public void searchFindsTheRecorderOnTheLanAndPingsIt() throws Exception {
		// Skips unless start-up built a namespace, the only case where the search leaves this
		// machine.
		Assume.assumeTrue("needs root to make a network namespace", namespace != null);
		edt(() -> ui.getBtnIpSearch().doClick());
		waitUntil("the device found by the search", 20000, () -> deviceNode(lanDevice) != null);
		// 34567 is the port the namespace recorder was started on, so the node's port must come
		// from the search reply.
		assertEquals(34567, (int) ((NodeObject) deviceNode(lanDevice).getUserObject()).getTcpPort());

		DefaultMutableTreeNode node = deviceNode(lanDevice);
		edt(() -> {
			ui.getTvDevices().setSelectionPath(new TreePath(node.getPath()));
			ui.getBtnPing().doClick();
		});
		waitUntil("the ping", 10000, () -> status().contains("Device " + lanDevice + " is Alive"));

		// A device found again while logged in gets its channels back.
		doubleClick(node);
		answer("admin::GIGA_");
		waitUntil("the channels", 10000, () -> channelCount(lanDevice) == 2);
		edt(() -> ui.getBtnIpSearch().doClick());
		// Both conditions are needed: the button is enabled again once the search ends, and the
		// node must then be back in the tree.
		waitUntil("the device found again", 20000, () -> edt(() -> ui.getBtnIpSearch().isEnabled()) && deviceNode(lanDevice) != null);
		assertEquals(2, channelCount(lanDevice));
		// A double-click on a logged-in device logs it out, which the count of 0 confirms.
		doubleClick(deviceNode(lanDevice));
		waitUntil("the logout", 10000, () -> channelCount(lanDevice) == 0);
	}

	@Test
	public void searchShowsTheNetmaskOfTheLocalAddress() throws Exception {
		InetAddress local = InetAddress.getLocalHost();
		// Stays 32 if no interface address equals the local address. The mask is -1 shifted left
		// by (32 - prefix), e.g. prefix 24 gives 0xFFFFFF00, shown as 255.255.255.0.
		int prefix = 32;
		for (InterfaceAddress address : NetworkInterface.getByInetAddress(local).getInterfaceAddresses()) {
			if (address.getAddress().equals(local)) prefix = address.getNetworkPrefixLength();
		}
		String netmask = InetAddress.getByAddress(ByteBuffer.allocate(4).putInt(-1 << (32 - prefix)).array()).getHostAddress();
		String text = edt(() -> ui.getLblNetStatus().getText());
		// Matches the label's exact spacing: five spaces before NetMask and one after the mask.
		assertTrue(text, text.contains("Local Address: " + local.getHostAddress() + "     NetMask: " + netmask + " "));
	}

	@Test
	public void loginListsTheChannels() throws Exception {
		DefaultMutableTreeNode device = loggedIn();
		assertEquals("CAM01", edt(() -> device.getChildAt(0).toString()));
		assertEquals("CAM02", edt(() -> device.getChildAt(1).toString()));
		assertTrue(status(), status().contains("Logged in { 127.0.0.1"));
	}

	@Test
	public void channelShowsLiveVideoOnTheQuadWall() throws Exception {
		DefaultMutableTreeNode channel = (DefaultMutableTreeNode) loggedIn().getChildAt(1);
		showTab(TAB_MONITOR);
		QuadPanel wall = find(ui.getTabMonitor(), QuadPanel.class);
		// A single press on quad 0 before the channel is opened; the asserts below then expect the
		// picture and status for QUAD-0.
		edt(() -> wall.getPlayerPanel(0).dispatchEvent(new MouseEvent(wall.getPlayerPanel(0), MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));

		doubleClick(channel);
		waitUntil("a decoded picture in quad 0", 15000, () -> hasPicture(wall));
		assertTrue(status(), status().contains("QUAD-0 Streaming started"));

		// A second double-click on the same channel stops its stream.
		doubleClick(channel);
		waitUntil("the stream to stop", 10000, () -> status().contains("QUAD-0 Streaming stopped"));
	}

	@Test
	public void encodeSettingsAreSetPerChannel() throws Exception {
		// Settings are read from the recorder before the dialog changes them, to check later which
		// channel changed.
		JsonObject before = recorder.maintenance().settings();
		openConfigItem(CATEGORY_SYSTEM, ITEM_ENCODE);
		SystemEncodeDialog dialog = waitFor(SystemEncodeDialog.class);
		assertEquals("1080P", edt(() -> dialog.getCmbResolution().getSelectedItem()));
		// The dialog opens on channel 0 and must show that channel's current rate.
		assertEquals(String.valueOf(mainFps(before, 0)), edt(() -> dialog.getCmbFps().getSelectedItem()));
		// The channel's power is exactly 1080P at 25 fps: 25 is the highest rate offered.
		assertEquals("25", edt(() -> dialog.getCmbFps().getItemAt(dialog.getCmbFps().getItemCount() - 1)));

		// Picks a rate differing from channel 1's current one, so the wait below proves a write:
		// 20 becomes 21, anything else becomes 20.
		int fps = mainFps(before, 1) == 20 ? 21 : 20;
		edt(() -> {
			dialog.getCmbChannel().setSelectedIndex(1);
			dialog.getCmbFps().setSelectedItem(String.valueOf(fps));
			dialog.getBtnOk().doClick();
		});
		waitUntil("the new setting", 5000, () -> mainFps(recorder.maintenance().settings(), 1) == fps);
		// Channel 0 keeps its rate, so OK wrote only the chosen channel.
		assertEquals(mainFps(before, 0), mainFps(recorder.maintenance().settings(), 0));

		// Refresh reloads the chosen channel.
		openConfigItem(CATEGORY_SYSTEM, ITEM_ENCODE);
		SystemEncodeDialog again = waitFor(SystemEncodeDialog.class);
		edt(() -> {
			again.getCmbChannel().setSelectedIndex(1);
			again.getBtnRefresh().doClick();
		});
		// After Refresh the combo shows the rate saved earlier, read back from the recorder.
		assertEquals(String.valueOf(fps), edt(() -> again.getCmbFps().getSelectedItem()));
		edt(() -> again.getBtnCancel().doClick());
	}

	@Test
	public void encodeRatesAreOfferedForAllChannels() throws Exception {
		openConfigItem(CATEGORY_SYSTEM, ITEM_ENCODE);
		SystemEncodeDialog dialog = waitFor(SystemEncodeDialog.class);
		edt(() -> {
			// "All" selects every channel at once, and the offered rates must then allow the
			// highest rate they all support.
			dialog.getCmbChannel().setSelectedItem("All");
			dialog.getCmbResolution().setSelectedItem("1080P");
		});
		// Every channel's power is exactly 1080P at 25 fps, so "All" offers up to 25 fps too.
		assertEquals("25", edt(() -> dialog.getCmbFps().getItemAt(dialog.getCmbFps().getItemCount() - 1)));
		edt(() -> dialog.getBtnCancel().doClick());
	}

	@Test
	public void theDeviceTreeCountsItsDevicesFromOne() throws Exception {
		loggedIn();
		// getNode counts from one, so index 1 is the first device node and the child count is the
		// last.
		DefaultMutableTreeNode root = edt(() -> ui.getTvDevices().getRootNode());
		assertEquals(root.getFirstChild(), edt(() -> ui.getTvDevices().getNode(1)));
		assertEquals(root.getLastChild(), edt(() -> ui.getTvDevices().getNode(root.getChildCount())));
	}

	@Test
	public void anotherDeviceFailingOrLoggingOutLeavesTheFirstAlone() throws Exception {
		DefaultMutableTreeNode first = loggedIn();
		// A second recorder that drops the connection (reset) when asked for its system info.
		Recorder other = new Recorder("admin", "", 2, TestPicture.generate(new File("target/recorder"), 160, 120, 25));
		// Setting SO_LINGER to 0 before close makes TCP reset the connection instead of closing it
		// normally, so the system info request fails hard. The socket is read from Connection's
		// private field.
		other.register(MessageCode.SYSINFO_REQ, (r, connection, request) -> {
			try {
				Field socket = Connection.class.getDeclaredField("socket");
				socket.setAccessible(true);
				((Socket) socket.get(connection)).setSoLinger(true, 0);
				((Socket) socket.get(connection)).close();
			} catch (ReflectiveOperationException ex) {
				throw new IllegalStateException(ex);
			}
		});
		String ip = "127.0.0.2";
		try {
			openConfigItem(loggedIn(ip, other.start(InetAddress.getByName(ip), 0)), CATEGORY_ADVANCED, ITEM_UPGRADE);
			waitUntil("the failed read", 10000, () -> status().contains("Unable to retrieve system information"));
			// The upgrade still opens for the first device.
			openConfigItem(first, CATEGORY_ADVANCED, ITEM_UPGRADE);
			AdvancedUpgradeDialog upgrade = waitFor(AdvancedUpgradeDialog.class);
			edt(() -> upgrade.dispose());

			doubleClick(deviceNode(ip));
			waitUntil("the logout", 10000, () -> channelCount(ip) == 0);
			// Logging the second device out leaves the first one's two channels in place.
			assertEquals(2, channelCount(LOOPBACK));
			// The first device keeps the logged-in icon.
			assertEquals("DeviceIcon", edt(() -> ((ImageIcon) ((JLabel) ui.getTvDevices().getCellRenderer()
					.getTreeCellRendererComponent(ui.getTvDevices(), first, false, true, false, 0, false)).getIcon()).getDescription()));
		} finally {
			// The extra recorder is stopped even when an assert fails, so it doesn't outlive the
			// test.
			other.stop();
		}
	}

	@Test
	public void firmwareUpgradeShowsProgressAndInstalls() throws Exception {
		byte[] image = new byte[100000];
		// A fixed seed makes the random image the same on every run.
		new Random(7).nextBytes(image);
		File file = tmp.newFile("firmware.bin");
		Files.write(file.toPath(), image);

		openConfigItem(CATEGORY_ADVANCED, ITEM_UPGRADE);
		AdvancedUpgradeDialog dialog = waitFor(AdvancedUpgradeDialog.class);
		assertEquals("V1.0.0", edt(() -> dialog.getLblFwVersion().getText()));
		// A one-element array because the listener lambda can't assign a local. It runs on the
		// event thread, where the wait below also reads it.
		int[] highest = new int[1];
		edt(() -> {
			dialog.getPbProgress().addChangeListener(e -> highest[0] = Math.max(highest[0], dialog.getPbProgress().getValue()));
			dialog.getTeFileName().setText(file.getPath());
			dialog.getBtnUpgrade().doClick();
		});
		// answer(0) presses the message pane's first option and returns its message text.
		assertTrue(answer(0).contains("Upgrade succeeded"));
		waitUntil("the progress bar at 100%", 5000, () -> edt(() -> highest[0]) == 100);
		// The recorder must hold the file's bytes exactly, as sent in the upgrade.
		assertArrayEquals(image, recorder.maintenance().firmware());
		// The device restarts with its new firmware, so the session ends.
		waitUntil("the logout", 5000, () -> channelCount(LOOPBACK) == 0);
	}

	@Test
	public void eachUpgradeReportsItsEndOnce() throws Exception {
		File file = tmp.newFile("firmware.bin");
		byte[] image = new byte[40000];
		new Random(8).nextBytes(image);
		Files.write(file.toPath(), image);
		// A recorder of its own, so the loopback recorder keeps its firmware version.
		Recorder other = new Recorder("admin", "", 2, TestPicture.generate(new File("target/recorder"), 160, 120, 25));
		String ip = "127.0.0.3";
		try {
			int otherPort = other.start(InetAddress.getByName(ip), 0);
			for (int upgrade = 1; upgrade <= 2; upgrade++) {
				// Each round logs in again, because the previous upgrade ended the session.
				openConfigItem(loggedIn(ip, otherPort), CATEGORY_ADVANCED, ITEM_UPGRADE);
				AdvancedUpgradeDialog dialog = waitFor(AdvancedUpgradeDialog.class);
				edt(() -> {
					dialog.getTeFileName().setText(file.getPath());
					dialog.getBtnUpgrade().doClick();
				});
				assertTrue(answer(0).contains("Upgrade succeeded"));
				waitUntil("the logout", 5000, () -> channelCount(ip) == 0);
				// The pause gives a late second end message time to appear before the check looks
				// for any showing option pane.
				Thread.sleep(1000);
				assertFalse("upgrade " + upgrade + " reported its end again", edt(() -> Arrays.stream(Window.getWindows())
						.anyMatch(w -> w.isShowing() && w instanceof JDialog && find(((JDialog) w).getContentPane(), JOptionPane.class) != null)));
			}
		} finally {
			other.stop();
		}
	}

	@Test
	public void configurationIsExportedAndImported() throws Exception {
		openConfigItem(CATEGORY_ADVANCED, ITEM_IMPORT_EXPORT);
		AdvancedImportExportDialog dialog = waitFor(AdvancedImportExportDialog.class);
		// Queued because the export opens a modal file chooser, which choose then approves with
		// the folder.
		SwingUtilities.invokeLater(() -> dialog.getBtnCfgExport().doClick());
		choose(tmp.getRoot());
		// The destination field ends with ".cfg" only once the export has written its file.
		waitUntil("the exported file", 5000, () -> edt(() -> dialog.getTeDestination().getText()).endsWith(".cfg"));
		File exported = new File(edt(() -> dialog.getTeDestination().getText()));
		JsonObject settings = JsonParser.parseString(new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		assertEquals(recorder.maintenance().settings(), settings);

		// Changes channel 0's main frame rate to 12 in the exported JSON, then imports it.
		settings.getAsJsonArray("Simplify.Encode").get(0).getAsJsonObject().getAsJsonObject("MainFormat")
				.getAsJsonObject("Video").addProperty("FPS", 12);
		File changed = tmp.newFile("changed.cfg");
		Files.write(changed.toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
		int reboots = recorder.maintenance().reboots();
		SwingUtilities.invokeLater(() -> dialog.getBtnCfgImport().doClick());
		choose(changed);
		// The import counts as done when the recorder has rebooted once more; 12 must then be in
		// its settings.
		waitUntil("the import and reboot", 5000, () -> recorder.maintenance().reboots() == reboots + 1);
		assertEquals(12, mainFps(recorder.maintenance().settings(), 0));
		waitUntil("the logout", 5000, () -> channelCount(LOOPBACK) == 0);
	}

	@Test
	public void rebootRestartsTheDeviceAndLogsOut() throws Exception {
		int reboots = recorder.maintenance().reboots();
		openConfigItem(CATEGORY_ADVANCED, ITEM_REBOOT);
		// answer("Reboot") presses the option labelled Reboot on the confirmation and returns its
		// message.
		assertTrue(answer("Reboot").contains("Reboot the device"));
		waitUntil("the reboot", 5000, () -> recorder.maintenance().reboots() == reboots + 1);
		waitUntil("the logout", 5000, () -> channelCount(LOOPBACK) == 0 && status().contains("Device will now reboot"));
	}

	@Test
	public void recordingIsFoundDownloadedAndPlayed() throws Exception {
		searchFilesOfChannelOne();
		// Expects six recordings for the chosen channel, the first with "/001/" in its first
		// column.
		assertEquals(6, (int) edt(() -> ui.getTblFiles().getRowCount()));
		assertTrue(edt(() -> ui.getTblFiles().getValueAt(0, 0).toString()).contains("/001/"));

		SwingUtilities.invokeLater(() -> ui.getBtnDownloadFile().doClick());
		choose(tmp.getRoot());
		assertTrue(answer(0).contains("successfuly downloaded"));
		byte[] file = Files.readAllBytes(new File(tmp.getRoot(), "download.h264").toPath());
		assertTrue(file.length > 1000);
		// The download must start with the four-byte start code of an H.264 Annex B stream.
		assertArrayEquals(new byte[] { 0, 0, 0, 1 }, java.util.Arrays.copyOf(file, 4));

		QuadPanel player = find(ui.getPnlPlayback(), QuadPanel.class);
		edt(() -> ui.getBtnPlay().doClick());
		waitUntil("a decoded picture in the playback quad", 10000, () -> hasPicture(player));
		edt(() -> ui.getBtnStop().doClick());
	}

	@Test
	public void eachDownloadReportsItsEndOnce() throws Exception {
		searchFilesOfChannelOne();
		for (int download = 1; download <= 2; download++) {
			// Waits for the button each round, since it must be enabled again before a second
			// download can start.
			waitUntil("the download button", 5000, () -> edt(() -> ui.getBtnDownloadFile().isEnabled()));
			SwingUtilities.invokeLater(() -> ui.getBtnDownloadFile().doClick());
			choose(tmp.getRoot());
			assertTrue(answer(0).contains("successfuly downloaded"));
			Thread.sleep(1000);
			assertFalse("download " + download + " reported its end again", edt(() -> Arrays.stream(Window.getWindows())
					.anyMatch(w -> w.isShowing() && w instanceof JDialog && find(((JDialog) w).getContentPane(), JOptionPane.class) != null)));
		}
	}

	/** Logs in, opens the playback tab and searches the files of channel 1. */
	private void searchFilesOfChannelOne() throws Exception {
		loggedIn();
		showTab(TAB_PLAYBACK);
		// Waits until the playback combo shows the loopback recorder, which happens only after
		// login. Channel index 1 is then searched.
		waitUntil("the device in the playback tab", 5000, () -> edt(() -> LOOPBACK.equals(ui.getCmbPlaybackDevice().getSelectedItem())));
		edt(() -> {
			ui.getCmbPlaybackChannel().setSelectedIndex(1);
			ui.getBtnFileSearch().doClick();
		});
	}
}
