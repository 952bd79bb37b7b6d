/*
 * Opens the first monitored door with a user's number and password. It walks the door list's open
 * icon, the confirmation, the user dialog and the resulting message. Once per class, it logs in
 * and stores user Maria, number 7, with password 1234 and the full-access hierarchy. A correct
 * pair must produce the success message and a door-opening event named after Maria. A wrong
 * password closes the dialog. A number that is not a number leaves the dialog open for correction.
 */
package com.brivonix.giga.gui.om;

import static com.brivonix.giga.ClientTestSupport.click;
import static com.brivonix.giga.ClientTestSupport.optionPane;
import static com.brivonix.giga.ClientTestSupport.showing;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static com.brivonix.giga.main.ClientHarness.answer;
import static com.brivonix.giga.main.ClientHarness.clickAt;
import static com.brivonix.giga.main.ClientHarness.dispose;
import static com.brivonix.giga.main.ClientHarness.onEdt;
import static com.brivonix.giga.main.ClientHarness.request;
import static com.brivonix.giga.main.ClientHarness.server;
import static com.brivonix.gigautil.packages.CommandsConstant.INSERT;
import static com.brivonix.gigautil.packages.CommandsConstant.RETRIEVE;
import static org.junit.Assert.assertEquals;

import com.brivonix.giga.main.ClientHarness;
import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.constant.PathsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CriptoPwdUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.User;

import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JList;
import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Opening a door from the monitoring door list with a user's number and password. */
public class OpenDoorClientTest {

	/**
	 * The panel whose door list and event list every test uses.
	 */
	private static OnlineMonitoringPanel _om;

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.startLoggedIn();
		// A user with the full-access profile, as the user dialog stores one.
		User maria = new User();
		maria.setName("Maria");
		maria.setUserNumber(7);
		// The password is stored in the form XORNumber gives for 1234; the dialog is then filled
		// with the plain digits.
		maria.setPassword(CriptoPwdUtil.XORNumber(1234));
		maria.setHierarchieId(PathsConstant.FREE_HIERARCHY_ID);
		maria.setType("Funcionário");
		request(maria, INSERT);
		_om = ClientHarness.frame.getOnlineMonitoringPanel();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * A 30 s timeout turns a hang into a failure.
	 */
	@Test(timeout = 30000)
	public void userNumberAndPasswordOpenTheDoor() throws Exception {
		openDoor("7", "1234");
		// Waits for the result message without answering it, so that a server request can be made
		// while it is open.
		waitFor("the result", new Callable<JOptionPane>() {
			public JOptionPane call() {
				return optionPane();
			}
		});
		// While the pushed result is on screen the client still talks to the server.
		assertEquals(1, ((List<?>) request(new Controller(), RETRIEVE)).size());
		// The success text names the door "Entrada"; answering OK closes the message.
		assertEquals(BundleUtil.getMsg("controller.open.door.success", new Object[] { "Entrada" }), answer(JOptionPane.OK_OPTION));
		// The opening comes back as an event of the user.
		final JList events = _om.getContainerEvents();
		EventItem item = waitFor("the door-opening event", new Callable<EventItem>() {
			public EventItem call() {
				// Null until the list has an item, then the first item.
				return events.getModel().getSize() > 0 ? (EventItem) events.getModel().getElementAt(0) : null;
			}
		});
		assertEquals("Maria", item.getLblName().getText());
		assertEquals(LogTypePropertiesList.LOG_OPEN_DOOR_SW, item.getEvent().getLog().getTypeId().intValue());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		// 4321 does not match the stored 1234.
		openDoor("7", "4321");
		assertEquals(BundleUtil.getMsg("ipass.msg.open.door.sw.user.error"), answer(JOptionPane.OK_OPTION));
		// After a refused password the user dialog closes on its own, so the test only waits for
		// it to go.
		waitFor("the dialog to close", new Callable<Boolean>() {
			public Boolean call() {
				return showing(SwitchDoorUserDialog.class) == null ? Boolean.TRUE : null;
			}
		});
	}

	@Test
	public void userNumberThatIsNoNumberIsRefused() throws Exception {
		// "7a" is not a number, so the refusal comes without the dialog closing.
		openDoor("7a", "1234");
		try {
			assertEquals(BundleUtil.getMsg("ipass.msg.open.door.sw.user.error"), answer(JOptionPane.OK_OPTION));
			// The dialog stays open for the number to be corrected.
			assertEquals("7a", showing(SwitchDoorUserDialog.class).getFieldIdUser().getText());
		} finally {
			// Disposes the dialog even when an assertion fails, so that later tests do not find it
			// open.
			dispose(showing(SwitchDoorUserDialog.class));
		}
	}

	/** The open icon of the first door, confirmed, then the user's number and password saved. */
	private static void openDoor(final String number, final String password) throws Exception {
		// Waits until the list holds its one door before selecting it.
		final JList doors = _om.getContainerDoors();
		waitFor("the door list", new Callable<Boolean>() {
			public Boolean call() {
				return doors.getModel().getSize() == 1 ? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Void>() {
			public Void call() {
				doors.setSelectedIndex(0);
				return null;
			}
		});
		// The x coordinate is 3 px inside the right edge of the selected first row; the click
		// opens the confirmation answered below.
		clickAt(doors, doors.getWidth() - 3, 10);
		assertEquals(BundleUtil.getMsg("ipass.msg.open.door.confirm", new Object[] { "Entrada" }), answer(JOptionPane.YES_OPTION));
		// Waits until the user dialog shows before filling its fields.
		final SwitchDoorUserDialog dialog = waitFor("the user dialog", new Callable<SwitchDoorUserDialog>() {
			public SwitchDoorUserDialog call() {
				return showing(SwitchDoorUserDialog.class);
			}
		});
		onEdt(new Callable<Void>() {
			public Void call() {
				dialog.getFieldIdUser().setText(number);
				dialog.getFieldPasswordUser().setText(password);
				return null;
			}
		});
		// Uses click and not press, since a message dialog follows and press is for buttons that
		// open none.
		click(dialog.getPanelSaveCancelGiga().getButtonSave());
	}
}
