/*
 * Checks the online monitoring panel of a logged-in admin: the door list and its status icons,
 * events pushed by server commands, browsing with the keys, removing one item, the two lock
 * buttons, details built from concurrent events, and severity ordering. Every test shares one
 * client, one controller and one panel, so the @After method clears the event list and each test
 * starts empty. The helpers turn a log type number into a server "event" command, into the details
 * text it should produce, and into waits on the list size, the details label or a door icon.
 */
package com.brivonix.giga.gui.om;

import static com.brivonix.giga.ClientTestSupport.click;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static com.brivonix.giga.main.ClientHarness.answer;
import static com.brivonix.giga.main.ClientHarness.clickAt;
import static com.brivonix.giga.main.ClientHarness.icon;
import static com.brivonix.giga.main.ClientHarness.onEdt;
import static com.brivonix.giga.main.ClientHarness.press;
import static com.brivonix.giga.main.ClientHarness.server;
import static com.brivonix.gigautil.packages.CommandsConstant.INSERT;
import static org.junit.Assert.assertEquals;

import com.brivonix.giga.main.ClientHarness;
import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.OnlineMonitoring;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Vehicle;
import com.brivonix.gigautil.vo.VehiclesPhoto;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The monitoring view of an operator with function_om_filter: doors and their state, pushed events. */
public class OnlineMonitoringClientTest {

	/**
	 * Fetched once after login; every test and helper reads the panel through this field.
	 */
	private static OnlineMonitoringPanel _om;
	private static Controller _controller;

	@BeforeClass
	public static void start() throws Exception {
		_controller = ClientHarness.startLoggedIn();
		_om = ClientHarness.frame.getOnlineMonitoringPanel();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** Clear all (events title bar), confirmed. */
	@After
	public void clearAll() throws Exception {
		// The list is cleared only when it holds items. The confirmation is answered YES, and the
		// wait makes the next test start with no events.
		if (events().getModel().getSize() > 0) {
			click(_om.getOMTitleBarEvents().getButtonClose());
			assertEquals(BundleUtil.getMsg("ipass.confirm.close.all.events"), answer(JOptionPane.YES_OPTION));
			waitForEvents(0);
		}
	}

	@Test
	public void doorsWithTheirStateAndControllerOffAndOnLine() throws Exception {
		// Element 0 of the door list: startLoggedIn stores one controller with one door, and the
		// next line asserts that count.
		final DoorsDetails door = (DoorsDetails) _om.getContainerDoors().getModel().getElementAt(0);
		assertEquals(1, _om.getContainerDoors().getModel().getSize());
		assertEquals("Entrada", door.getLblDoor().getText());
		waitForIcon(door, "por-verde.png"); // push 44 after ENABLE_MONITORING: on line
		// Status 0 turns the door icon red and status 1 turns it green again.
		server.command("status " + _controller.getControllerId() + " 0");
		waitForIcon(door, "por-vermelho.png");
		server.command("status " + _controller.getControllerId() + " 1");
		waitForIcon(door, "por-verde.png");
	}

	@Test
	public void eventsArriveAndAreBrowsedRemovedAndCleared() throws Exception {
		// A type 1 event with no user number shows the unknown-user name and the access-denied
		// icon.
		event(1);
		waitForDetails(1);
		EventItem first = item(0);
		assertEquals(BundleUtil.getString("ipass.simpledetails.unknown.user"), first.getLblName().getText());
		assertEquals("access-denied.png", icon(first.getStatusIcon().getIcon()));
		event(3);
		// The newer type 3 event takes over the details, so the list now holds two items.
		waitForDetails(3);
		assertEquals(2, events().getModel().getSize());

		// Down: the older event in the details; up: the newer one again.
		key(KeyEvent.VK_DOWN);
		// Keys are dispatched later on the event thread, so the test waits for the details rather
		// than asserting right away.
		waitForDetails(1);
		key(KeyEvent.VK_UP);
		waitForDetails(3);

		// The X of the older item removes it alone.
		onEdt(new Callable<Void>() {
			public Void call() {
				// Selects index 1, the older type 1 item, because the newest item sits at index 0.
				events().setSelectedIndex(1);
				return null;
			}
		});
		// The x coordinate is 3 px inside the list's right edge; the click removes only the
		// selected item, leaving the type 3 one.
		clickAt(events(), events().getWidth() - 3, 53 + 20);
		waitForEvents(1);
		assertEquals(3, item(0).getEvent().getLog().getTypeId().intValue());
	}

	@Test
	public void lockedDetailsKeepTheirEventAndPausedReceptionDropsEvents() throws Exception {
		event(1);
		waitForDetails(1);
		// Details locked: the type 3 event must still reach the list, while the label keeps the
		// type 1 text.
		press(_om.getOMTitleBarDetails().getButtonLockUnlock());
		event(3);
		waitForEvents(2);
		// Gives the details time to change if the lock did not hold before the label is checked.
		Thread.sleep(300);
		assertEquals(details(1), _om.getSimpleDetails().getLblLog().getText());
		press(_om.getOMTitleBarDetails().getButtonLockUnlock());

		// Reception paused: the first type 2 event is dropped, not held back. After unlocking,
		// only the second one arrives, giving 3 items and not 4.
		press(_om.getOMTitleBarEvents().getButtonLockUnlock());
		event(2);
		Thread.sleep(1500);
		assertEquals(2, events().getModel().getSize());
		press(_om.getOMTitleBarEvents().getButtonLockUnlock());
		event(2);
		waitForEvents(3);
		waitForDetails(2);
	}

	@Test
	public void twoEventsBeforeTheDetailsUpdateShowTheNewestsCarOnce() throws Exception {
		// User number 7 with one car, so that an "event <id> 3 7" command names this user.
		User user = new User();
		user.setName("Bruno");
		user.setCpf("52998224725");
		user.setType("Funcion\u00e1rio");
		user.setUserNumber(7);
		Vehicle car = new Vehicle(null, "ABC1234", "Azul", "Fusca", "VW");
		car.setPhotos(new ArrayList<VehiclesPhoto>());
		user.setVehicles(new ArrayList<Vehicle>(Arrays.asList(car)));
		ClientHarness.request(user, INSERT);
		// The event thread is held while both events arrive, so their updates run one after the other.
		final CountDownLatch held = new CountDownLatch(1);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					held.await();
				} catch (InterruptedException e) {
					// The interrupt flag is restored so that the event thread can still see it.
					Thread.currentThread().interrupt();
				}
			}
		});
		server.command("event " + _controller.getControllerId() + " 3 7");
		server.command("event " + _controller.getControllerId() + " 3 7");
		// Both items must be listed before the held event thread is released.
		waitForEvents(2);
		// insertEvent holds the control's lock until it has queued its details update.
		synchronized (_om.getOnlineMonitoringPanelControl()) {
			held.countDown();
		}
		// Both updates done: the car and its separator, once.
		assertEquals(2, (int) onEdt(new Callable<Integer>() {
			public Integer call() {
				return _om.getSimpleDetails().getContainerCarPanels().getModel().getSize();
			}
		}));
	}

	@Test
	public void severityOrderSwitchedOnSortsTheListedEvents() throws Exception {
		event(1); // severity 2
		waitForDetails(1);
		event(3); // severity 1, newer: first while the list is by date
		waitForDetails(3);
		assertEquals(3, item(0).getEvent().getLog().getTypeId().intValue());
		// What saving the monitoring settings with "order by severity" hands the panel.
		final OnlineMonitoring settings = new OnlineMonitoring();
		// Removal is turned off so that the items stay for the ordering check.
		settings.setRemove(false);
		settings.setSeverity(true);
		// Hands the settings straight to the control, skipping the dialog and the server.
		reload(settings);
		try {
			assertEquals(1, item(0).getEvent().getLog().getTypeId().intValue());
		} finally {
			// Date order is restored even when the assertion fails, since the later tests share
			// this panel.
			settings.setSeverity(false);
			reload(settings);
		}
	}

	private static void reload(final OnlineMonitoring settings) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				_om.getOnlineMonitoringPanelControl().reloadOnlineMonitoringProperties(settings);
				return null;
			}
		});
	}

	private static void event(int type) {
		// The server command takes the controller id and a log type, with an optional user number
		// as in the car test.
		server.command("event " + _controller.getControllerId() + " " + type);
	}

	private static JList events() {
		return _om.getContainerEvents();
	}

	private static EventItem item(int i) {
		return (EventItem) events().getModel().getElementAt(i);
	}

	private static void key(final int code) {
		// Not waited for; callers wait on the details label instead.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				events().dispatchEvent(new KeyEvent(events(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code,
						KeyEvent.CHAR_UNDEFINED));
			}
		});
	}

	private static String details(int type) {
		// The expected label text: the type's description from LogTypePropertiesList, localized
		// through BundleUtil.
		return BundleUtil.getLogType(new LogTypePropertiesList().getLogTypeProperties(type).getDescription());
	}

	private static void waitForDetails(int type) throws Exception {
		final String text = details(type);
		waitFor("the details of a type " + type + " event", new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(_om.getSimpleDetails().getLblLog().getText()) ? Boolean.TRUE : null;
			}
		});
	}

	private static void waitForEvents(final int n) throws Exception {
		waitFor(n + " events", new Callable<Boolean>() {
			public Boolean call() {
				return events().getModel().getSize() == n ? Boolean.TRUE : null;
			}
		});
	}

	private static void waitForIcon(final DoorsDetails door, final String name) throws Exception {
		waitFor("the door icon " + name, new Callable<Boolean>() {
			public Boolean call() {
				// The null check comes first because icon() casts to ImageIcon and reads the URL's
				// file name.
				return door.getStatusDoor().getIcon() != null && name.equals(icon(door.getStatusDoor().getIcon())) ? Boolean.TRUE : null;
			}
		});
	}
}
