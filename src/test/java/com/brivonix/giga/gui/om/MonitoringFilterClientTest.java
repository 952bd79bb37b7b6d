/*
 * Drives the monitoring settings dialog against the server that ClientHarness starts. The first
 * test relies on its steps running in order: an unsaved rule is discarded, the saved settings and
 * a type-1 rule then shape the event list, and a second save updates the same settings row. Events
 * are pushed through server commands that carry the class's controller id. openFilter reaches the
 * dialog through the config menu and returns its panel. The second test runs the log type search
 * control on its own, with no dialog.
 */
package com.brivonix.giga.gui.om;

import static com.brivonix.giga.ClientTestSupport.click;
import static com.brivonix.giga.ClientTestSupport.showing;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static com.brivonix.giga.main.ClientHarness.answer;
import static com.brivonix.giga.main.ClientHarness.dispose;
import static com.brivonix.giga.main.ClientHarness.onEdt;
import static com.brivonix.giga.main.ClientHarness.press;
import static com.brivonix.giga.main.ClientHarness.request;
import static com.brivonix.giga.main.ClientHarness.server;
import static com.brivonix.gigautil.packages.CommandsConstant.RETRIEVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.gui.menu.config.filter.FilterDialog;
import com.brivonix.giga.gui.menu.config.filter.OMFilterPanel;
import com.brivonix.giga.gui.menu.config.filter.control.LogTypeSearchDialogControl;
import com.brivonix.giga.main.ClientHarness;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.OnlineMonitoring;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JList;
import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Config → monitoring: the display settings (events leave after a time) and the filter rules. */
public class MonitoringFilterClientTest {

	/**
	 * Set once per class; its id goes into every server "event" command so that the events belong
	 * to the door the monitoring list shows.
	 */
	private static Controller _controller;

	@BeforeClass
	public static void start() throws Exception {
		_controller = ClientHarness.startLoggedIn();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void settingsAndLogTypeRuleChangeTheList() throws Exception {
		// Events leave after 2 s; one rule: only "invalid control" (type 1) events.
		final OMFilterPanel panel = openFilter();
		final List<LogType> invalidControl = new ArrayList<LogType>();
		for (Object t : (List<?>) request(new LogType(), RETRIEVE)) {
			if (((LogType) t).getTypeId().intValue() == 1) {
				invalidControl.add((LogType) t);
			}
		}
		// A rule added, the window closed unsaved: opened again, it shows no rules.
		onEdt(new Callable<Void>() {
			public Void call() {
				panel.getFieldRuleName().setText("saidas");
				panel.getComboWay().setSelectedIndex(1);
				panel.getBtnAdd().doClick();
				return null;
			}
		});
		// Before saving, the rule exists only in the panel's table.
		assertEquals(1, panel.getRuleListTable().getList().size());
		dispose(showing(FilterDialog.class));
		// The dialog is disposed without saving, so a freshly opened panel must list no rules at
		// all.
		assertEquals(0, openFilter().getRuleListTable().getList().size());
		onEdt(new Callable<Void>() {
			public Void call() {
				panel.getConfigPanel().getCheckRemoveEvents().setSelected(true);
				panel.getConfigPanel().getSpinnerNumberModel().setValue(2);
				panel.getFieldRuleName().setText("negados");
				// What the log type search dialog leaves when one type is chosen.
				panel.getControl().setSelectedLogTypes(invalidControl);
				// Fills the type field with the localized name, as the search dialog does after
				// setting the selection just above.
				panel.getFieldType().setText(BundleUtil.getLogType(invalidControl.get(0).getName()));
				panel.getBtnAdd().doClick();
				return null;
			}
		});
		click(panel.getPanelSaveCancelGiga().getButtonSave());
		// The create message, not the update one, shows that no settings row existed for this
		// operator before this save.
		assertEquals(BundleUtil.getMsg("ipass.filter.create.success"), answer(JOptionPane.OK_OPTION));

		final JList events = ClientHarness.frame.getOnlineMonitoringPanel().getContainerEvents();
		// Type 3 is pushed before type 1, so a rule that let everything through would leave two
		// items and the wait below would not end at one.
		server.command("event " + _controller.getControllerId() + " 3");
		server.command("event " + _controller.getControllerId() + " 1");
		waitFor("the type 1 event", new Callable<Boolean>() {
			public Boolean call() {
				// Null means not yet, so the wait keeps polling until the rule has dropped type 3.
				return events.getModel().getSize() == 1 ? Boolean.TRUE : null;
			}
		});
		assertEquals(1, ((EventItem) events.getModel().getElementAt(0)).getEvent().getLog().getTypeId().intValue());
		// With removal on and a 2 s time, the item has to leave with no action from the test.
		waitFor("the event to leave", new Callable<Boolean>() {
			public Boolean call() {
				return events.getModel().getSize() == 0 ? Boolean.TRUE : null;
			}
		});

		// Changed again: the operator keeps one settings row, with the new time.
		final OMFilterPanel again = openFilter();
		press(again.getConfigPanel().getCheckOrderEventsForSeverity());
		onEdt(new Callable<Void>() {
			public Void call() {
				again.getConfigPanel().getSpinnerNumberModel().setValue(5);
				return null;
			}
		});
		click(again.getPanelSaveCancelGiga().getButtonSave());
		// The update message, not the create one, comes from saving while a row for this operator
		// already exists.
		assertEquals(BundleUtil.getMsg("ipass.filter.update.success"), answer(JOptionPane.OK_OPTION));
		OnlineMonitoring mine = new OnlineMonitoring();
		mine.setOperatorId(1);
		// Settings rows for operator id 1; exactly one must remain after the second save, holding
		// 5 and not the earlier 2.
		List<?> rows = (List<?>) request(mine, RETRIEVE);
		assertEquals(1, rows.size());
		assertEquals(5, ((OnlineMonitoring) rows.get(0)).getTimeToRemoveEvent().intValue());

		// The door list reloaded (as after adding a controller) keeps removing one event per 5 s.
		ClientHarness.frame.getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().refreshDoors();
		// The door list is reloaded twice before any event arrives, as after adding a controller.
		ClientHarness.frame.getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().refreshDoors();
		for (int i = 0; i < 3; i++) {
			server.command("event " + _controller.getControllerId() + " 1");
		}
		waitFor("three events", new Callable<Boolean>() {
			public Boolean call() {
				return events.getModel().getSize() == 3 ? Boolean.TRUE : null;
			}
		});
		// The pause is 0.5 s longer than one 5 s removal period. With three events and one removal
		// per 5 s, at most one has left by now, so the assertion fails only if the list has
		// emptied.
		Thread.sleep(5500);
		assertTrue("more than one event left in 5 s", events.getModel().getSize() >= 1);
	}

	@Test
	public void logTypeSearchFindsATypeByItsTextWithParentheses() throws Exception {
		final LogTypeSearchDialogControl control = new LogTypeSearchDialogControl();
		List<Integer> found = onEdt(new Callable<List<Integer>>() {
			public List<Integer> call() {
				// A search text that contains parentheses, run on the event thread because the
				// control fills a Swing table.
				control.searchAction("arrombada (veicular)");
				List<Integer> ids = new ArrayList<Integer>();
				for (Object t : control.getTable().getList()) {
					ids.add(((LogType) t).getTypeId().intValue());
				}
				return ids;
			}
		});
		// Type 10, whose detail reads "Porta arrombada (veicular)".
		assertTrue(found.toString(), found.contains(10));
	}

	/** Config → monitoring properties. */
	private static OMFilterPanel openFilter() throws Exception {
		// Opens the dialog by clicking Config then monitoring properties; the wait returns the
		// panel once the dialog shows.
		click(ClientHarness.frame.getMenuPanel().getMenuPanelControl().getConfigMenuPanel().getBtnMonitoringProperties());
		return waitFor("the monitoring filter dialog", new Callable<OMFilterPanel>() {
			public OMFilterPanel call() {
				FilterDialog dialog = showing(FilterDialog.class);
				return dialog == null ? null : dialog.getOmFilterPanel();
			}
		});
	}
}
