/*
 * Drives the running client through a CFTV scenario in its working folder. The setup starts the
 * server and the recorder, writes the server address, starts RunnerClient, logs in as admin
 * through the login dialog and inserts one controller with one door over the socket. The tests
 * share the static frame, server and recorder, and each one relies on what the earlier ones left
 * behind. JUnit therefore runs them by name: "a0_" sorts before "a_" because '0' comes before '_',
 * and then b to f follow. Each UI step is queued on the event thread by click without waiting, and
 * its effect is then polled for with waitFor, which fails after 20 s.
 */
package com.brivonix.giga.cftv;

import static com.brivonix.giga.ClientTestSupport.click;
import static com.brivonix.giga.ClientTestSupport.find;
import static com.brivonix.giga.ClientTestSupport.optionPane;
import static com.brivonix.giga.ClientTestSupport.serverAddress;
import static com.brivonix.giga.ClientTestSupport.showing;
import static com.brivonix.giga.ClientTestSupport.waitClosed;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static com.brivonix.gigautil.packages.CommandsConstant.INSERT;
import static com.brivonix.gigautil.packages.CommandsConstant.REMOVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.control.communication.SocketManager;
import com.brivonix.giga.gui.main.LoginDialog;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.config.cftv.CFTVDialog;
import com.brivonix.giga.gui.menu.config.cftv.CFTVPanel;
import com.brivonix.giga.gui.om.OnlineMonitoringPanel;
import com.brivonix.giga.main.RunnerClient;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.giga.gui.om.DoorsDetails;
import com.brivonix.gigautil.vo.CFTV;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stubs.recorder.Recorder;
import stubs.recorder.TestPicture;
import stubs.server.StubServer;

/**
 * The live camera view of the client, against the stand-in server and the recorder stand-in:
 * a door is mapped to the recorder (Config → CFTV), online monitoring shows its live picture,
 * a snapshot of it is saved, turning CFTV off ends the view and the recorder session, and with
 * CFTV on again a new access event at the door brings its picture back; once its controller is
 * deleted, the door is no longer offered under Config → CFTV.
 * The tests run in order on the one logged-in client.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CftvLiveViewTest {

	private static StubServer _server;
	private static Recorder _recorder;
	/**
	 * Test a types this port into the door number field and then expects it back as the saved
	 * CFTV's door number.
	 */
	private static int _recorderPort;
	private static MainFrame _frame;

	@BeforeClass
	public static void startClientAndLogIn() throws Exception {
		// Both the server and the recorder are started on port 0, and the tests use the port read
		// back (getPort, or the return of start) rather than a fixed one.
		_server = StubServer.start(0);
		// The address is written before RunnerClient.main runs, ahead of any connection by the
		// client.
		serverAddress("localhost", _server.getPort());
		_recorder = new Recorder("admin", "cam", 1, TestPicture.generate(new File("recorder"), 320, 240, 25));
		_recorderPort = _recorder.start(0);
		// The file is removed so the run does not start from a cftvsCams.bin kept from an earlier
		// run.
		new File("cftvsCams.bin").delete();

		RunnerClient.main(new String[0]);
		// RunnerClient.main does not hand back its window, so the MainFrame is found by polling
		// the open windows.
		_frame = waitFor("the main window", new Callable<MainFrame>() {
			public MainFrame call() {
				return showing(MainFrame.class);
			}
		});
		// click only queues doClick with invokeLater and returns at once, hence the poll for the
		// login dialog that follows.
		click(_frame.getMenuPanel().getButtonLoginLogout());
		final LoginDialog login = waitFor("the login dialog", new Callable<LoginDialog>() {
			public LoginDialog call() {
				return showing(LoginDialog.class);
			}
		});
		// The fields are filled on the event thread, and invokeAndWait ensures the text is set
		// before the Enter click is queued.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				login.getJTextLogin().setText("admin");
				login.getJPassword().setText("admin");
			}
		});
		click(login.getJBtnEnter());
		waitFor("the login", new Callable<Object>() {
			public Object call() {
				// The login counts as done only when ClientSession has an operator and the dialog
				// has closed; until then null keeps waitFor polling.
				return ClientSession.getOperator() != null && !login.isShowing() ? ClientSession.getOperator() : null;
			}
		});

		// A controller with one door, as Config → Controllers saves it.
		Controller controller = new Controller();
		controller.setName("Portaria");
		controller.setIp("127.0.0.1");
		controller.setDns("");
		controller.setIpPort(4370L);
		controller.setNumberController(1L);
		controller.setModel(2L);
		controller.setControllerType(0);
		controller.setOperator(ClientSession.getOperator());
		controller.setMode(0);
		Doors door = new Doors();
		door.setName("Portaria");
		door.setAddress(1);
		ArrayList<Doors> doors = new ArrayList<Doors>();
		doors.add(door);
		controller.setDoors(doors);
		// The reply must carry a Controller object back, or the setup fails before any test runs.
		assertTrue(SocketDispatcher.request(controller, INSERT).getObject() instanceof Controller);
		// The doors of online monitoring are reloaded so the new door appears in the doors list
		// that firstDoor reads.
		_frame.getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().refreshDoors();
	}

	@AfterClass
	public static void stopAll() throws Exception {
		// The client side (socket, then window) is stopped before the server and recorder it talks
		// to.
		SocketManager.getInstance().stop();
		_frame.dispose();
		_server.stop();
		_recorder.stop();
	}

	@Test
	public void a0_aDoorNumberThatIsNoNumberIsRefused() throws Exception {
		// Config → CFTV is opened by finding the config menu button whose action command is
		// function_access_cftv.
		click(find(_frame.getMenuPanel().getMenuPanelControl().getConfigMenuPanel(), AbstractButton.class, "function_access_cftv"));
		CFTVDialog dialog = cftvDialog();
		final CFTVPanel panel = dialog.getCftvPanel();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel.getFieldAddress().setText("127.0.0.1");
				// The value has a letter O among its digits, so it is not a number.
				panel.getFieldDoorNumber().setText("80O0");
			}
		});
		click(panel.getButtonApply());
		// Apply must be refused with an error that names the text, and the file must stay empty.
		refused("80O0");
		assertTrue("nothing saved", HandleCFTVFile.getInstance().loadCFTVsFromFile().isEmpty());
		click(panel.getButtonCancel());
		waitClosed(dialog);
		// Opened again, it shows the door's own values instead of the text left in the field.
		click(find(_frame.getMenuPanel().getMenuPanelControl().getConfigMenuPanel(), AbstractButton.class, "function_access_cftv"));
		dialog = cftvDialog();
		assertEquals("", panel.getFieldDoorNumber().getText());
		click(panel.getButtonCancel());
		waitClosed(dialog);
	}

	@Test
	public void a_doorIsMappedToTheRecorderUnderConfigCftv() throws Exception {
		click(find(_frame.getMenuPanel().getMenuPanelControl().getConfigMenuPanel(), AbstractButton.class, "function_access_cftv"));
		final CFTVDialog dialog = waitFor("the CFTV dialog", new Callable<CFTVDialog>() {
			public CFTVDialog call() {
				return showing(CFTVDialog.class);
			}
		});
		final CFTVPanel panel = dialog.getCftvPanel();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// An assertion that fails here is thrown on the event thread and reaches the test
				// through invokeAndWait. One item means only the setup's door is offered.
				assertEquals(1, panel.getComboDoorsNames().getItemCount());
				panel.getFieldAddress().setText("127.0.0.1");
				panel.getFieldDoorNumber().setText(String.valueOf(_recorderPort));
				panel.getFieldUser().setText("admin");
				panel.getFieldPassword().setText("cam");
				// Channel index 0 is saved as channel 1, as the check below shows.
				panel.getComboChannel().setSelectedIndex(0);
			}
		});
		click(panel.getButtonSave());
		// The notice is checked and closed, so later lookups by optionPane find only their own
		// pane.
		acknowledge("ipass.cftv.save.success");

		Doors door = firstDoor();
		// The values are read back through HandleCFTVFile rather than from the panel, so the check
		// covers what was stored.
		CFTV cftv = HandleCFTVFile.getInstance().retrieveCFTVByDoor(door);
		assertEquals("127.0.0.1", cftv.getAddress());
		assertEquals(_recorderPort, cftv.getDoorNumber().intValue());
		assertEquals("admin", cftv.getUser());
		assertEquals(1, cftv.getChannel().intValue());
	}

	@Test
	public void b_clickOnTheDoorShowsItsLivePicture() throws Exception {
		final OnlineMonitoringPanel om = cftvOn();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JList list = om.getContainerDoors();
				list.setSelectedIndex(0);
				// The click is aimed 5 px left of the first row's open-door button, at y 10, so it
				// falls in the row but outside that button. MOUSE_CLICKED is dispatched straight
				// to the list.
				int x = ((DoorsDetails) list.getModel().getElementAt(0)).getBtnOpenDoor().getX() - 5;
				list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, 10, 1, false, MouseEvent.BUTTON1));
			}
		});
		BufferedImage picture = livePicture(om);
		// The player reports the width of the recorder's picture, 320, as the recorder was created
		// with.
		assertEquals(320, quadManager().getQuadPlayer(0).getOriginalWideoWidth());
		// More than 20 distinct colours among the sampled pixels tells a real frame from a blank
		// quad.
		assertTrue("a picture, not a blank quad", distinctColours(picture) > 20);
	}

	@Test
	public void c_snapshotOfTheLiveViewIsSavedAsPng() throws Exception {
		// Snapshots go to the folder named by ipass.cftv.record.path. Older ones of this door are
		// removed first so that exactly one new PNG is expected.
		final File dir = new File(BundleUtil.getString("ipass.cftv.record.path"));
		for (File old : snapshots(dir)) {
			old.delete();
		}
		click(_frame.getOnlineMonitoringPanel().getOmTitleBarCamDoors().getButtonClose());
		acknowledge("ipass.snapshot.success");
		File[] png = snapshots(dir);
		assertEquals(1, png.length);
		// The saved file is judged by the same colour count as the live image.
		assertTrue(distinctColours(ImageIO.read(png[0])) > 20);
	}

	@Test
	public void d_turningCftvOffStopsTheViewAndLogsOut() throws Exception {
		// The control is held in a final local because the Callable below reads it after the
		// toggle.
		final CFTVControl control = _frame.getOnlineMonitoringPanel().getSimpleDetails().getSimpleDetailsControl().getCftvConnectControl().getCftvControl();
		// This is the same title bar button that cftvOn uses to turn CFTV on; since test b left
		// CFTV on, here it turns it off.
		click(_frame.getOnlineMonitoringPanel().getOmTitleBarDoors().getButtonLockUnlock());
		waitFor("the logout", new Callable<Boolean>() {
			public Boolean call() {
				// A null login session means the recorder session has ended.
				return control.getLoginSession() == null ? Boolean.TRUE : null;
			}
		});
		// After the view stops, no player is left in quad slot 0 and the panel control reports
		// CFTV off.
		assertEquals(null, control.getQuadManager().getQuadPlayer(0));
		assertEquals(false, _frame.getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().isEnableCFTV());
	}

	@Test
	public void e_aNewAccessEventAtTheDoorShowsItsLivePicture() throws Exception {
		// CFTV is turned on again, after test d turned it off.
		OnlineMonitoringPanel om = cftvOn();
		// The server is told to send an event for the controller of the setup's door, with no
		// click on the doors list.
		_server.command("event " + firstDoor().getControllerId() + " 3 0 1");
		BufferedImage picture = livePicture(om);
		// The title shows the door name after the live prefix; Portaria is the door from the
		// setup.
		assertEquals("AO VIVO - Portaria", om.getSimpleDetails().getOmTitleBarCamDoor().getLabelTitle().getText());
		assertTrue("a picture, not a blank quad", distinctColours(picture) > 20);
	}

	@Test
	public void f_theDoorOfADeletedControllerIsNoLongerOffered() throws Exception {
		Controller gone = new Controller();
		// Only the ID is set, since the REMOVE request names the controller by its ID.
		gone.setControllerId(firstDoor().getControllerId());
		assertTrue(SocketDispatcher.request(gone, REMOVE).getObject() instanceof Controller);
		click(find(_frame.getMenuPanel().getMenuPanelControl().getConfigMenuPanel(), AbstractButton.class, "function_access_cftv"));
		final CFTVPanel panel = waitFor("the CFTV dialog", new Callable<CFTVDialog>() {
			public CFTVDialog call() {
				return showing(CFTVDialog.class);
			}
		}).getCftvPanel();
		// With the controller gone, the combo offers no door.
		assertEquals(0, panel.getComboDoorsNames().getItemCount());
		click(panel.getButtonSave());
		acknowledge("ipass.cftv.save.success");
		// Saving with no door offered must still succeed and leave the file empty, which drops the
		// earlier mapping of the deleted door.
		assertTrue(HandleCFTVFile.getInstance().loadCFTVsFromFile().isEmpty());
	}

	/** CFTV turned on with the camera button of the doors title bar. */
	private static OnlineMonitoringPanel cftvOn() throws Exception {
		final OnlineMonitoringPanel om = _frame.getOnlineMonitoringPanel();
		// The wait on isEnableCFTV is needed because the click only queues the toggle on the event
		// thread.
		click(om.getOmTitleBarDoors().getButtonLockUnlock());
		waitFor("CFTV enabled", new Callable<Boolean>() {
			public Boolean call() {
				return om.getOnlineMonitoringPanelControl().isEnableCFTV() ? Boolean.TRUE : null;
			}
		});
		return om;
	}

	private static BufferedImage livePicture(final OnlineMonitoringPanel om) throws Exception {
		// Polls until the player panel shows, a quad manager exists and player 0 has an image; a
		// null image keeps waitFor polling for up to 20 s.
		return (BufferedImage) waitFor("the live picture", new Callable<Image>() {
			public Image call() {
				return om.getSimpleDetails().getPanelCFTVPlayer().isShowing() && quadManager() != null
						? quadManager().getQuadPanel().getPlayerPanel(0).getLastImage() : null;
			}
		});
	}

	/** Checks the message of the notice that shows, and closes it. */
	private static void acknowledge(String key) throws Exception {
		JOptionPane notice = waitFor(key, new Callable<JOptionPane>() {
			public JOptionPane call() {
				return optionPane();
			}
		});
		// The message must equal the bundle text for the key, and the first button found in the
		// pane then closes it.
		assertEquals(BundleUtil.getMsg(key), notice.getMessage());
		click(find(notice, JButton.class, null));
	}

	private static CFTVDialog cftvDialog() throws Exception {
		return waitFor("the CFTV dialog", new Callable<CFTVDialog>() {
			public CFTVDialog call() {
				return showing(CFTVDialog.class);
			}
		});
	}

	/** Checks that an error about the text shows, and closes it. */
	private static void refused(String text) throws Exception {
		JOptionPane error = waitFor("the error", new Callable<JOptionPane>() {
			public JOptionPane call() {
				return optionPane();
			}
		});
		// Both the message type and the text are checked, so a plain notice would not pass as the
		// refusal.
		assertEquals(JOptionPane.ERROR_MESSAGE, error.getMessageType());
		assertTrue(String.valueOf(error.getMessage()).contains(text));
		click(find(error, JButton.class, null));
	}

	private static File[] snapshots(File dir) {
		// This door's snapshots are matched by name: they start with " Portaria ", spaces
		// included, and end in .png. listFiles gives null when the folder is missing, and that
		// becomes an empty array.
		File[] png = dir.listFiles((d, name) -> name.startsWith(" Portaria ") && name.endsWith(".png"));
		return png != null ? png : new File[0];
	}

	private static AugeQuadManager quadManager() {
		// The chain of panels leads to the CFTV control's quad manager. It can be null before a
		// view starts, which livePicture checks.
		return _frame.getOnlineMonitoringPanel().getSimpleDetails().getSimpleDetailsControl().getCftvConnectControl().getCftvControl().getQuadManager();
	}

	private static Doors firstDoor() {
		Object item = _frame.getOnlineMonitoringPanel().getContainerDoors().getModel().getElementAt(0);
		// The door is taken from the controller held by the first row of the doors list.
		return ((DoorsDetails) item).getController().getDoors().get(0);
	}

	private static int distinctColours(BufferedImage image) {
		Set<Integer> colours = new HashSet<Integer>();
		// Every second pixel is sampled in both directions. A 320×240 picture gives 160×120 =
		// 19,200 samples, and their distinct RGB values are counted.
		for (int y = 0; y < image.getHeight(); y += 2) {
			for (int x = 0; x < image.getWidth(); x += 2) {
				colours.add(image.getRGB(x, y));
			}
		}
		return colours.size();
	}
}
