/*
 * Runs the access menu's jobs in name order on one client, started and logged in once, so later
 * jobs reuse what earlier ones stored. They rely on the time zone Comercial from the time zones
 * job, the controller Portaria principal from the profiles job and the users of the visits job.
 * Each job opens its dialog through open, fills fields on the event thread with onEdt, clicks a
 * button and answers each option pane with answer. It then checks both the dialog's table, through
 * names, and what the server returns to a RETRIEVE request, through stored. Every wait polls a
 * callable that returns null until its condition holds.
 */
package com.brivonix.giga.gui.menu.access;

import static com.brivonix.giga.ClientTestSupport.click;
import static com.brivonix.giga.ClientTestSupport.find;
import static com.brivonix.giga.ClientTestSupport.optionPane;
import static com.brivonix.giga.ClientTestSupport.repaintedFrom;
import static com.brivonix.giga.ClientTestSupport.showing;
import static com.brivonix.giga.ClientTestSupport.waitClosed;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static com.brivonix.giga.ClientTestSupport.waitShowing;
import static com.brivonix.giga.main.ClientHarness.answer;
import static com.brivonix.giga.main.ClientHarness.dispose;
import static com.brivonix.giga.main.ClientHarness.onEdt;
import static com.brivonix.giga.main.ClientHarness.request;
import static com.brivonix.giga.main.ClientHarness.rowAction;
import static com.brivonix.gigautil.packages.CommandsConstant.INSERT;
import static com.brivonix.gigautil.packages.CommandsConstant.RETRIEVE;
import static com.brivonix.gigautil.packages.CommandsConstant.SYNCHRONIZE_FINISHED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.ListPane;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.access.blacklist.BlacklistDetailsDialog;
import com.brivonix.giga.gui.menu.access.blacklist.BlacklistDialog;
import com.brivonix.giga.gui.menu.access.group.GroupDialog;
import com.brivonix.giga.gui.menu.access.history.OldEventsDialog;
import com.brivonix.giga.gui.menu.access.history.OldEventsFilterPanel;
import com.brivonix.giga.gui.menu.access.holiday.HolidayDialog;
import com.brivonix.giga.gui.menu.access.profile.AccessProfileDialog;
import com.brivonix.giga.gui.menu.access.profile.AccessTimeZoneDialog;
import com.brivonix.giga.gui.menu.access.profile.TimeZonePageForm;
import com.brivonix.giga.gui.menu.access.timezone.TimeZonesDialog;
import com.brivonix.giga.gui.menu.access.timezone.control.TimezoneFormControl;
import com.brivonix.giga.gui.menu.access.visit.PendingVisitsList;
import com.brivonix.giga.gui.menu.access.visit.VisitExtendDialog;
import com.brivonix.giga.gui.menu.access.visit.VisitForm;
import com.brivonix.giga.gui.menu.access.visit.VisitFormDialog;
import com.brivonix.giga.gui.menu.access.visit.control.PendingVisitsListPanelControl;
import com.brivonix.giga.gui.menu.access.visit.control.VisitAlarmManager;
import com.brivonix.giga.gui.menu.config.filter.FilterDialog;
import com.brivonix.giga.gui.om.EventItem;
import com.brivonix.giga.gui.table.ControllerPortTable;
import com.brivonix.giga.main.ClientHarness;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ParserAdressesBytes;
import com.brivonix.gigautil.util.TypeUserUtil;
import com.brivonix.gigautil.vo.Blacklist;
import com.brivonix.gigautil.vo.ComboVO;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Expression;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Holiday;
import com.brivonix.gigautil.vo.Timezone;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.UsersPhoto;
import com.brivonix.gigautil.vo.Visit;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The access menu's jobs, each from the program's start: the client is started, logged in as
 * admin against the stand-in server on a free port, and each job opens its dialog from the
 * access menu.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccessJobsTest {

	/**
	 * The frame returned by ClientHarness.start; open reaches the access menu panel through it.
	 */
	private static MainFrame _frame;

	@BeforeClass
	public static void startAndLogin() throws Exception {
		_frame = ClientHarness.start();
		ClientHarness.login("admin", "admin");
	}

	@AfterClass
	public static void stop() {
		// Only the server is stopped.
		ClientHarness.server.stop();
	}

	/** Opens a dialog through its access menu button. */
	private static <T extends Window> T open(String function, Class<T> dialog) throws Exception {
		// Clicks the access menu button matched by function and returns the first showing window
		// of the given type.
		click(find(_frame.getMenuPanel().getMenuPanelControl().getAccessMenuPanel(), AbstractButton.class, function));
		return waitShowing(dialog);
	}

	/**
	 * Reads one column as strings on the event thread. String.valueOf turns a null cell into
	 * "null", which the parent combo check relies on.
	 */
	private static List<String> names(final JTableGiga table, final int column) throws Exception {
		return onEdt(new Callable<List<String>>() {
			public List<String> call() {
				List<String> names = new ArrayList<String>();
				for (int r = 0; r < table.getRowCount(); r++) {
					names.add(String.valueOf(table.getValueAt(r, column)));
				}
				return names;
			}
		});
	}

	/** Types the text in the list's search field and searches. */
	private static void search(final ListPane pane, final String text) throws Exception {
		// The text is set and the search button clicked in a single event-thread call, so the
		// search reads the new text.
		onEdt(new Callable<Object>() {
			public Object call() {
				pane.getFieldSearch().getTextFieldSearch().setText(text);
				pane.getFieldSearch().getButtonSearch().doClick();
				return null;
			}
		});
	}

	@Test
	public void a_groupsListSearchCreateEditDelete() throws Exception {
		final GroupDialog dialog = open("function_groups", GroupDialog.class);
		final JTableGiga table = dialog.getGroupPanelList().getTable();
		// The names are created in order, and each Add shows the form card; its name and
		// description are set before Save on the card manager's bar.
		for (String name : new String[] { "Diretoria", "Portaria", "Zeladoria" }) {
			click(dialog.getGroupPanelList().getButtonAdd());
			waitFor("the form", new Callable<Boolean>() {
				public Boolean call() {
					return dialog.getGroupForm().isShowing() ? Boolean.TRUE : null;
				}
			});
			final String n = name;
			onEdt(new Callable<Object>() {
				public Object call() {
					dialog.getGroupForm().getFieldName().setText(n);
					dialog.getGroupForm().getDescriptionPane().setDescription("grupo " + n);
					return null;
				}
			});
			// getCardManager is cast to CardLayoutManager to reach its Save button.
			click(((CardLayoutManager) dialog.getCardManager()).getButtonSave());
			assertEquals(BundleUtil.getMsg("ipass.group.create.success"), answer(JOptionPane.OK_OPTION));
		}
		// The list comes sorted by name.
		assertEquals("[Diretoria, Portaria, Zeladoria]", names(table, 0).toString());
		// Search.
		onEdt(new Callable<Object>() {
			public Object call() {
				// The lower-case "dir" finds Diretoria, so the search ignores case.
				dialog.getGroupPanelList().getController().searchAction("dir");
				return null;
			}
		});
		assertEquals("[Diretoria]", names(table, 0).toString());
		// Edit: Diretoria gets Portaria as parent.
		rowAction(table, table.editAction(), 0);
		waitFor("the edit form", new Callable<Boolean>() {
			public Boolean call() {
				return dialog.getGroupForm().isShowing() ? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Object>() {
			public Object call() {
				dialog.getGroupForm().getFieldName().setText("Diretoria geral");
				// Index 0 of the parent combo is the empty parent, so index 1 is the first other
				// group, Portaria.
				dialog.getGroupForm().getComboParent().setSelectedIndex(1);
				return null;
			}
		});
		click(((CardLayoutManager) dialog.getCardManager()).getButtonSave());
		assertEquals(BundleUtil.getMsg("ipass.group.update.success"), answer(JOptionPane.OK_OPTION));
		// After the save the list shows every group again, not just the search result.
		assertEquals("[Diretoria geral, Portaria, Zeladoria]", names(table, 0).toString());
		// Edit Zeladoria: Diretoria geral, listed before its parent, is offered as a parent too; a save
		// refused (the server synchronizing) and made again updates the group.
		rowAction(table, table.editAction(), 2);
		waitFor("the edit form", new Callable<Boolean>() {
			public Boolean call() {
				// The wait also checks the name field, so it cannot pass on the fields left from
				// the previous form.
				return dialog.getGroupForm().isShowing() && "Zeladoria".equals(dialog.getGroupForm().getFieldName().getText())
						? Boolean.TRUE : null;
			}
		});
		// The combo offers the empty parent first, then every group except the one being edited.
		// Diretoria geral is offered even though its parent Portaria sorts after it.
		assertEquals("[null, Diretoria geral, Portaria]", onEdt(new Callable<String>() {
			public String call() {
				List<String> parents = new ArrayList<String>();
				for (int i = 0; i < dialog.getGroupForm().getComboParent().getItemCount(); i++) {
					parents.add(((Group) dialog.getGroupForm().getComboParent().getItemAt(i)).getName());
				}
				return parents.toString();
			}
		}));
		// With the session marked synchronizing, the save is refused. Its message is answered
		// unread, the flag is cleared and the same form is saved again.
		ClientSession.setIsSynchronizing(true);
		click(((CardLayoutManager) dialog.getCardManager()).getButtonSave());
		answer(JOptionPane.OK_OPTION);
		ClientSession.setIsSynchronizing(false);
		click(((CardLayoutManager) dialog.getCardManager()).getButtonSave());
		assertEquals(BundleUtil.getMsg("ipass.group.update.success"), answer(JOptionPane.OK_OPTION));
		// The server holds the three groups under their current names.
		assertEquals("[Diretoria geral, Portaria, Zeladoria]", names(stored(new Group())).toString());
		// Delete.
		rowAction(table, table.deleteAction(), 0);
		answer(JOptionPane.YES_OPTION);
		waitFor("the row to go", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return names(table, 0).toString().equals("[Portaria, Zeladoria]") ? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Object>() {
			public Object call() {
				// Reloading from the server with an empty Group shows that the delete was stored
				// and not only removed from the table.
				dialog.getGroupPanelList().loadData(new Group());
				return null;
			}
		});
		assertEquals("[Portaria, Zeladoria]", names(table, 0).toString());
		dispose(dialog);
	}

	@Test
	public void b_timeZonesListCreateEditDeleteCodeZeroProtected() throws Exception {
		final TimeZonesDialog dialog = open("function_timezone", TimeZonesDialog.class);
		final JTableGiga table = dialog.getPanelList().getTable();
		// At the start only the 24h zone, code 0, exists.
		assertEquals("[24h]", names(table, 0).toString());
		// Code 0 has no edit or delete.
		onEdt(new Callable<Object>() {
			public Object call() {
				table.paintImmediately(table.getBounds());
				return null;
			}
		});
		rowAction(table, table.editAction(), 0);
		rowAction(table, table.deleteAction(), 0);
		// Half a second after the edit and delete actions on code 0, no pane has appeared and the
		// list is still shown, so neither action did anything.
		Thread.sleep(500);
		assertNull(optionPane());
		assertTrue(dialog.getPanelList().isShowing());
		// Two new zones: Comercial (08:00-18:00) and Noturno (22:00-23:59) linked to it.
		timeZone(dialog, "Comercial", "08:00", "18:00", null);
		// Noturno is linked to Comercial through the link combo.
		timeZone(dialog, "Noturno", "22:00", "23:59", "Comercial");
		assertEquals("[24h, Comercial, Noturno]", names(table, 0).toString());
		// Edit Noturno: new name and hours; the link stays.
		rowAction(table, table.editAction(), 2);
		final TimezoneFormControl form = dialog.getPanelForm().getController();
		waitFor("the edit form", new Callable<Boolean>() {
			public Boolean call() {
				return form.getAllowedForm().getTimezoneAllowPanel().isShowing() && "Noturno".equals(form.getAllowedForm().getFieldName().getText())
						? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Object>() {
			public Object call() {
				form.getAllowedForm().getFieldName().setText("Noturno longo");
				// Sunday's start is changed and then copied to the other days, which is why
				// Monday's start is the value checked below.
				form.getAllowedForm().getFieldStartSunday().setText("20:00");
				form.getAllowedForm().getButtonCopyStart().doClick();
				return null;
			}
		});
		click(find(dialog.getPanelForm(), AbstractButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("ipass.timezone.update.success"), answer(JOptionPane.OK_OPTION));
		Timezone edited = stored(new Timezone(), "Noturno longo");
		// Hours are stored as minutes of the day: 20:00 gives 20 × 60 = 1200.
		assertEquals(20 * 60, edited.getMondayStart().intValue());
		// The link to Comercial survives the edit, stored as parent code 1.
		assertEquals(1, edited.getParentCode().intValue());
		// Delete it.
		rowAction(table, table.deleteAction(), 2);
		answer(JOptionPane.YES_OPTION);
		waitFor("the row to go", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return names(table, 0).size() == 2 ? Boolean.TRUE : null;
			}
		});
		// Comercial opened and closed with the window's X: the next Add creates a zone, Comercial stays.
		rowAction(table, table.editAction(), 1);
		waitFor("the edit form", new Callable<Boolean>() {
			public Boolean call() {
				return form.getAllowedForm().getTimezoneAllowPanel().isShowing() && "Comercial".equals(form.getAllowedForm().getFieldName().getText())
						? Boolean.TRUE : null;
			}
		});
		// The close is posted with invokeLater, so this thread stays free to answer the pane it
		// raises.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			}
		});
		answer(JOptionPane.OK_OPTION);
		// The next Add must create a new zone rather than overwrite Comercial, which is why the
		// stored names are Comercial and Madrugada beside 24h.
		timeZone(dialog, "Madrugada", "01:00", "05:00", null);
		dispose(dialog);
		assertEquals("[24h, Comercial, Madrugada]", names(stored(new Timezone())).toString());
	}

	@Test
	public void c_accessProfilesListCreateEditSyncDelete() throws Exception {
		// A controller with two doors, as Config -> Controllers adds it.
		Controller controller = new Controller();
		controller.setName("Portaria principal");
		controller.setModel(2);
		controller.setMode(0);
		controller.setControllerType(0);
		ArrayList<Doors> doors = new ArrayList<Doors>();
		doors.add(new Doors(null, 1, "Entrada", null));
		doors.add(new Doors(null, 2, "Saida", null));
		controller.setDoors(doors);
		insert(controller);

		final AccessProfileDialog dialog = open("function_access_profile", AccessProfileDialog.class);
		final JTableGiga list = dialog.getPanelList().getTable();
		// Only the initial profile is listed.
		assertEquals("[Acesso total]", names(list, 0).toString());
		// A search with no match empties the list; an empty search lists all again.
		search(dialog.getPanelList(), "zzz");
		assertEquals("[]", names(list, 0).toString());
		search(dialog.getPanelList(), "");
		assertEquals("[Acesso total]", names(list, 0).toString());
		// Profile 99999 can't be deleted.
		rowAction(list, list.deleteAction(), 0);
		Thread.sleep(500);
		assertNull(optionPane());
		// Create: door 1 in time zone Comercial.
		click(dialog.getPanelList().getButtonAdd());
		final ControllerPortTable doorTable = dialog.getPanelForm().getTable();
		// The form is ready once its door table shows the controller's two doors.
		waitFor("the doors", new Callable<Boolean>() {
			public Boolean call() {
				return doorTable.isShowing() && doorTable.getRowCount() == 2 ? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Object>() {
			public Object call() {
				dialog.getPanelForm().getFieldName().setText("Comercial portaria");
				// Row 0 is door 1.
				doorTable.getTableModel().checkDoorAt(0);
				return null;
			}
		});
		// Picks Comercial through the door's time zone dialog before saving.
		chooseTimeZone(doorTable, "Comercial");
		click(find(dialog.getPanelForm(), AbstractButton.class, "SAVE"));
		// The save is done once the list holds the new profile beside the initial one.
		waitFor("the list", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return names(list, 0).size() == 2 ? Boolean.TRUE : null;
			}
		});
		Hierarchy created = stored(new Hierarchy(null, null, false), "Comercial portaria");
		assertEquals(1, created.getHierarchiesControllers().size());
		HierarchiesController grant = created.getHierarchiesControllers().get(0);
		// parserToAdresses turns the stored door bytes back into door numbers; only door 1 was
		// checked, so the list is [1].
		assertEquals("[1]", ParserAdressesBytes.parserToAdresses(grant.getAccessDoor()).toString());
		// The grant carries Comercial's id as its time zone.
		assertEquals(stored(new Timezone(), "Comercial").getTimezoneId(), grant.getPk().getTimeZoneId());
		// Edit: door 2 too, then synchronise.
		int row = names(list, 0).indexOf("Comercial portaria");
		rowAction(list, list.editAction(), row);
		waitFor("the edit form", new Callable<Boolean>() {
			public Boolean call() {
				// The edit form is loaded once door 1 shows checked in column 0.
				return doorTable.isShowing() && Boolean.TRUE.equals(doorTable.getValueAt(0, 0)) ? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Object>() {
			public Object call() {
				doorTable.getTableModel().checkDoorAt(1);
				return null;
			}
		});
		click(find(dialog.getPanelForm(), AbstractButton.class, "SAVE"));
		// Saving an edited profile asks a question, and Yes runs a synchronisation whose success
		// message follows.
		assertEquals(BundleUtil.getMsg("ipass.restart.after.update.timezonehierarchie"),
				answer(JOptionPane.YES_OPTION));
		assertEquals(BundleUtil.getMsg("ipass.msg.sync.success"), answer(JOptionPane.OK_OPTION));
		waitFor("the end of the synchronisation", new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the synchronisation flag is clear and the dialog has closed.
				return ClientSession.isSynchronizing() || dialog.isShowing() ? null : Boolean.TRUE;
			}
		});
		grant = stored(new Hierarchy(null, null, false), "Comercial portaria").getHierarchiesControllers().get(0);
		// A TreeSet sorts the door numbers, so the order of the stored bytes does not matter.
		assertEquals("[1, 2]", new TreeSet<Integer>(ParserAdressesBytes.parserToAdresses(grant.getAccessDoor())).toString());
		// Delete it.
		open("function_access_profile", AccessProfileDialog.class);
		rowAction(list, list.deleteAction(), names(list, 0).indexOf("Comercial portaria"));
		answer(JOptionPane.YES_OPTION);
		waitFor("the row to go", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return names(list, 0).size() == 1 ? Boolean.TRUE : null;
			}
		});
		dispose(dialog);
		// Only the initial profile is left on the server.
		assertEquals("[Acesso total]", names(stored(new Hierarchy(null, null, false))).toString());
	}

	@Test
	public void d_holidaysAddAndRemove() throws Exception {
		final HolidayDialog dialog = open("function_holiday", HolidayDialog.class);
		final JTableGiga table = dialog.getHolidayTable();
		// Each entry gives the day text, the month combo index and the name.
		for (final String[] h : new String[][] { { "25", "11", "Natal" }, { "7", "8", "Independencia" } }) {
			onEdt(new Callable<Object>() {
				public Object call() {
					dialog.getFieldDay().setText(h[0]);
					dialog.getComboMonth().setSelectedIndex(Integer.parseInt(h[1]));
					dialog.getFieldDescription().setText(h[2]);
					return null;
				}
			});
			// Each Add is answered with the success message.
			click(dialog.getButtonAdd());
			assertEquals(BundleUtil.getMsg("ipass.holiday.create.success"), answer(JOptionPane.OK_OPTION));
		}
		// The same day and month again, the day typed as 07, is refused.
		onEdt(new Callable<Object>() {
			public Object call() {
				dialog.getFieldDay().setText("07");
				dialog.getComboMonth().setSelectedIndex(8);
				dialog.getFieldDescription().setText("Independencia de novo");
				return null;
			}
		});
		click(dialog.getButtonAdd());
		assertEquals(BundleUtil.getMsg("ipass.holiday.hasholiday"), answer(JOptionPane.OK_OPTION));
		// The server still holds just the two holidays, in the order they were added.
		assertEquals("[Natal, Independencia]", names(stored(new Holiday())).toString());
		// Remove Natal.
		int row = names(table, 0).indexOf("Natal");
		// The row is looked up by name before the delete, which is answered Yes.
		rowAction(table, table.deleteAction(), row);
		answer(JOptionPane.YES_OPTION);
		waitFor("the row to go", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return names(table, 0).size() == 1 ? Boolean.TRUE : null;
			}
		});
		dispose(dialog);
		Holiday kept = stored(new Holiday()).get(0);
		assertEquals("Independencia", kept.getName());
		// The stored day is 7 whatever form it was typed in, and the month is the combo index 8.
		assertEquals(7, kept.getDay().intValue());
		assertEquals(8, kept.getMonth().intValue());
	}

	@Test
	public void e_visitsRegisterListExpiryAlarmExtendCancelEnd() throws Exception {
		// A responsible person and two visitors (one with a photo), as the users dialog adds them.
		insert(user("Maria Souza", TypeUserUtil.getTypes().get(0), "11111111111", null));
		// A blank 40 × 50 image is encoded as PNG and becomes one visitor's single photo.
		BufferedImage face = new BufferedImage(40, 50, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(face, "png", png);
		insert(user("Joao Visitante", TypeUserUtil.getVisitType(), "22222222222", png.toByteArray()));
		insert(user("Ana Visitante", TypeUserUtil.getVisitType(), "33333333333", null));

		// Register Joao's visit; with the end before the start it is refused and nothing is sent.
		final VisitForm joaoForm = open("function_visits", VisitFormDialog.class).getPanelForm();
		// A null search text picks the visitor from the full list.
		chooseInSearch(joaoForm.getFieldVisit().getButtonSearch(), null, "Joao Visitante");
		waitForText(joaoForm.getFieldVisit().getTextFieldSearch(), "Joao Visitante");
		// The form shows the one stored photo of the chosen visitor.
		waitFor("the visitor's photo", new Callable<Boolean>() {
			public Boolean call() {
				return joaoForm.getPhotoPanel().getPhotos().size() == 1 ? Boolean.TRUE : null;
			}
		});
		VisitForm form = joaoForm;
		chooseInSearch(form.getFieldResponsable().getButtonSearch(), "souza", "Maria Souza");
		waitForText(form.getFieldResponsable().getTextFieldSearch(), "Maria Souza");
		final Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		// The end date is yesterday while the start is in the next minute. The form stays open and
		// the server holds no visit.
		saveVisit(form, "entrega de documentos", yesterday.getTime());
		assertEquals(BundleUtil.getMsg("ipass.visit.date.error"), answer(JOptionPane.OK_OPTION));
		assertTrue(form.isShowing());
		assertEquals(0, stored(new Visit()).size());
		// A null end date puts the end on the start's day, 7 minutes later.
		saveVisit(form, "entrega de documentos", null);
		assertEquals(BundleUtil.getMsg("ipass.visit.create"), answer(JOptionPane.OK_OPTION));
		// And Ana's.
		form = open("function_visits", VisitFormDialog.class).getPanelForm();
		chooseInSearch(form.getFieldVisit().getButtonSearch(), null, "Ana Visitante");
		waitForText(form.getFieldVisit().getTextFieldSearch(), "Ana Visitante");
		chooseInSearch(form.getFieldResponsable().getButtonSearch(), "souza", "Maria Souza");
		waitForText(form.getFieldResponsable().getTextFieldSearch(), "Maria Souza");
		saveVisit(form, "reuniao", null);
		assertEquals(BundleUtil.getMsg("ipass.visit.create"), answer(JOptionPane.OK_OPTION));
		// Each created visit arms one live timer thread named "Visit Alert - " followed by the
		// visitor's name.
		assertTrue(alarmArmed("Joao Visitante"));
		assertTrue(alarmArmed("Ana Visitante"));

		// The pending visits.
		final PendingVisitsList pending = open("function_pending_visits", PendingVisitsList.class);
		final JTableGiga table = pending.getPendingVisitsPanel().getTable();
		// The visitor names are compared as a sorted set, since the row order is not assumed;
		// column 1 shows the responsible user on both rows.
		assertEquals("[Ana Visitante, Joao Visitante]", new TreeSet<String>(names(table, 0)).toString());
		assertEquals("[Maria Souza, Maria Souza]", names(table, 1).toString());

		// Joao's planned end comes: the alarm offers to extend, and the extended visit alarms again.
		Visit joao = (Visit) table.getTableModel().getVo(names(table, 0).indexOf("Joao Visitante"));
		joao.setPreviewEnd(new Timestamp(System.currentTimeMillis() + 500));
		VisitAlarmManager.getInstance().updateAlarm(joao);
		assertEquals(BundleUtil.getMsg("ipass.visit.expired.warning", new Object[] { "Joao Visitante" }),
				answer(JOptionPane.YES_OPTION));
		Calendar end = extend(waitShowing(VisitExtendDialog.class), 10);
		waitFor("the alarm's own timer to end", new Callable<Boolean>() {
			public Boolean call() {
				// The alarm that fired ends its own thread while the extension arms a new one, so
				// the wait ends at one thread or fewer.
				return alarmThreads("Joao Visitante") <= 1 ? Boolean.TRUE : null;
			}
		});
		assertTrue("the extended visit alarms again", alarmArmed("Joao Visitante"));
		// Times are compared in whole minutes (ms / 60000), because the extend dialog takes its
		// hour as HH:mm and drops the seconds.
		assertEquals(end.getTimeInMillis() / 60000, storedVisit("Joao Visitante").getPreviewEnd().getTime() / 60000);

		// Extend Ana's from the list, then cancel it with a reason (any text, "2" too).
		final PendingVisitsListPanelControl control = pending.getController();
		final int anaRow = names(table, 0).indexOf("Ana Visitante");
		final Visit ana = (Visit) table.getTableModel().getVo(anaRow);
		// extendVisit opens a modal dialog, so it runs later on the event thread and this thread
		// drives the dialog.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Clicking the extend column selects the row first.
				table.setRowSelectionInterval(anaRow, anaRow);
				control.extendVisit(ana);
			}
		});
		end = extend(waitShowing(VisitExtendDialog.class), 20);
		assertEquals(end.getTimeInMillis() / 60000, storedVisit("Ana Visitante").getPreviewEnd().getTime() / 60000);
		// Extending keeps the old description and appends the reason after " || ".
		assertTrue(storedVisit("Ana Visitante").getDescription().startsWith("reuniao || "));
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				control.cancelVisit(ana);
			}
		});
		// Cancelling asks for a reason in an input pane, which gets "2".
		answerInput("2");
		// End Joao's.
		final Object row = table.getTableModel().getVo(names(table, 0).indexOf("Joao Visitante"));
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				control.endVisit(row);
			}
		});
		// Ending the visit is confirmed with Yes, and the list then empties.
		answer(JOptionPane.YES_OPTION);
		waitFor("the list to empty", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return names(table, 0).isEmpty() ? Boolean.TRUE : null;
			}
		});
		dispose(pending);
		// The server holds no open visit, and both visitors' timer threads end.
		assertEquals(0, stored(new Visit()).size());
		waitFor("the alarms to go", new Callable<Boolean>() {
			public Boolean call() {
				return alarmThreads("Joao Visitante") + alarmThreads("Ana Visitante") == 0 ? Boolean.TRUE : null;
			}
		});
	}

	/**
	 * photos is always set: it holds one UsersPhoto when bytes are given and is empty otherwise.
	 */
	private static User user(String name, String type, String cpf, byte[] photo) {
		User u = new User();
		u.setName(name);
		u.setType(type);
		u.setCpf(cpf);
		List<UsersPhoto> photos = new ArrayList<UsersPhoto>();
		if (photo != null) {
			photos.add(new UsersPhoto(null, photo, null));
		}
		u.setPhotos(photos);
		return u;
	}

	/**
	 * Sends the record with INSERT; what the request returns is not used.
	 */
	private static void insert(Object vo) {
		request(vo, INSERT);
	}

	/** Answers an input dialog with the text. */
	private static void answerInput(final String text) throws Exception {
		// Polls until an option pane is showing.
		final JOptionPane pane = waitFor("the input", new Callable<JOptionPane>() {
			public JOptionPane call() {
				return optionPane();
			}
		});
		onEdt(new Callable<Object>() {
			public Object call() {
				// The input value is set before the value, because setting the value is what
				// closes the pane's dialog.
				pane.setInputValue(text);
				pane.setValue(JOptionPane.OK_OPTION);
				return null;
			}
		});
	}

	/** Opens a search dialog with its button, searches (when text is given) and picks the row of the name. */
	private static void chooseInSearch(AbstractButton button, final String search, final String name) throws Exception {
		// Every cell equal to the name gets a release event 2 px inside it, which checks its row.
		// Save is then clicked, and the wait ends when the search dialog has closed.
		click(button);
		final SearchDialog dialog = waitShowing(SearchDialog.class);
		onEdt(new Callable<Object>() {
			public Object call() {
				if (search != null) {
					dialog.searchAction(search);
				}
				JTableGiga table = dialog.getTable();
				for (int r = 0; r < table.getRowCount(); r++) {
					for (int c = 0; c < table.getColumnCount(); c++) {
						if (name.equals(table.getValueAt(r, c))) {
							Rectangle cell = table.getCellRect(r, c, true);
							table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, 1, false));
						}
					}
				}
				dialog.getPanelButtons().getButtonSave().doClick();
				return null;
			}
		});
		waitClosed(dialog);
	}

	/**
	 * Polls until the field's text equals the given text exactly.
	 */
	private static void waitForText(final JTextComponent field, final String text) throws Exception {
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(field.getText()) ? Boolean.TRUE : null;
			}
		});
	}

	/** Saves the form with a visit from the next minute for 7 minutes, ending on the day given (null: the same day). */
	private static void saveVisit(final VisitForm form, final String description, final Date endDate) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				// Start is one minute (60000 ms) from now and the end 420000 ms = 7 minutes after
				// it. The date and hour fields each get the same instant, the hour field as epoch
				// milliseconds.
				long start = System.currentTimeMillis() + 60000;
				form.getFieldStartDate().setDate(new Date(start));
				form.getFieldStartHour().setValue(start);
				form.getFieldEndDate().setDate(endDate != null ? endDate : new Date(start + 420000));
				form.getFieldEndHour().setValue(start + 420000);
				form.getDescriptionPanel().setDescription(description);
				return null;
			}
		});
		// The form's Save is found in its button panel by "SAVE".
		click(find(form.getPanelButtoms(), AbstractButton.class, "SAVE"));
	}

	/** Sets the extend dialog to some minutes from now with a reason, extends, and gives the new end. */
	private static Calendar extend(final VisitExtendDialog dialog, int minutes) throws Exception {
		// The end is computed before the dialog is filled, so callers can compare the stored end
		// with it in minutes.
		final Calendar end = Calendar.getInstance();
		end.add(Calendar.MINUTE, minutes);
		onEdt(new Callable<Object>() {
			public Object call() {
				dialog.getFieldDate().setDate(end.getTime());
				dialog.getTextHour().setText(new SimpleDateFormat("HH:mm").format(end.getTime()));
				dialog.getTextAreaReason().setDescription("atrasou");
				dialog.getSaveCancelGiga().getButtonSave().doClick();
				return null;
			}
		});
		// Returns only after the dialog has closed, once the extension has been handled.
		waitClosed(dialog);
		return end;
	}

	/**
	 * Returns the first open visit whose name matches, and fails the job when there is none.
	 */
	private static Visit storedVisit(String name) {
		for (Visit v : stored(new Visit())) {
			if (name.equals(v.getName())) {
				return v;
			}
		}
		throw new AssertionError("no open visit of " + name);
	}

	/** The visit alarms run each on a timer thread named after the visitor. */
	private static int alarmThreads(String name) {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Counts live threads whose name equals "Visit Alert - " plus the name exactly.
			n += t.isAlive() && t.getName().equals("Visit Alert - " + name) ? 1 : 0;
		}
		return n;
	}

	private static boolean alarmArmed(String name) {
		// Armed means exactly one such thread; none or two both count as not armed.
		return alarmThreads(name) == 1;
	}

	@Test
	public void f_blacklistAddRemoveSaveDetails() throws Exception {
		// One more user of the first type; visitors are not offered for blocking.
		insert(user("Carlos Lima", TypeUserUtil.getTypes().get(0), "44444444444", null));
		BlacklistDialog dialog = open("function_blacklist", BlacklistDialog.class);
		// Visitors are not offered; the lists are in alphabetic order.
		assertEquals("[Carlos Lima, Maria Souza]", names(dialog.getSelectionListPane().getAllTable(), 0).toString());
		block(dialog, "Maria Souza", "furto");
		block(dialog, "Carlos Lima", "ameaca");
		// Push count before the save, so the wait below sees a newer one.
		final int synced = pushesLogged(SYNCHRONIZE_FINISHED);
		saveBlacklist(dialog);
		// The map is keyed by user name and sorted, so its text is stable.
		assertEquals("{Carlos Lima=ameaca, Maria Souza=furto}", blacklist().toString());
		// The controllers take the list: push 27 (ipass.msg.syncBlacklist), for which the client shows nothing.
		waitFor("the controllers' update", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return pushesLogged(SYNCHRONIZE_FINISHED) > synced ? Boolean.TRUE : null;
			}
		});

		// The details of a blocked user, then Carlos is unblocked.
		dialog = open("function_blacklist", BlacklistDialog.class);
		final JTableGiga blocked = dialog.getSelectionListPane().getSelectionTable();
		assertEquals("[Carlos Lima, Maria Souza]", names(blocked, 0).toString());
		final AbstractAction details = dialog.getController().getDetailsColAction();
		// The details action runs on the row blocked for "furto".
		rowAction(blocked, details, names(blocked, 0).indexOf("Maria Souza"));
		final BlacklistDetailsDialog shown = waitShowing(BlacklistDetailsDialog.class);
		assertEquals("furto", shown.getDescriptionPanel().getDescription());
		assertEquals("Maria Souza", shown.getLabelName().getText());
		// The details are read-only here: Save is hidden and Cancel closes them.
		assertFalse(shown.getPanelButtoms().getButtonSave().isVisible());
		click(shown.getPanelButtoms().getButtonCancel());
		waitClosed(shown);
		// The other blocked user is moved back, leaving one blocked row.
		select(blocked, "Carlos Lima");
		click(dialog.getSelectionListPane().getButtonRemove());
		waitFor("Carlos back in the unblocked list", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return names(blocked, 0).size() == 1 ? Boolean.TRUE : null;
			}
		});
		// Saved again with a controller off line: Maria stays blocked once, the controllers' update fails (push 36).
		Controller controller = stored(new Controller(), "Portaria principal");
		ClientHarness.server.command("status " + controller.getControllerId() + " 0");
		saveBlacklist(dialog);
		assertEquals(BundleUtil.getMsg("ipass.blacklist.update.sync.error"), answer(JOptionPane.OK_OPTION));
		ClientHarness.server.command("status " + controller.getControllerId() + " 1");
		assertEquals("{Maria Souza=furto}", blacklist().toString());
		// Exactly one blacklist record remains: the user still blocked is not stored twice.
		assertEquals(1, stored(new Blacklist()).size());
	}

	/** Moves a user to the blocked list, giving the reason in the details dialog. */
	private static void block(BlacklistDialog dialog, String name, final String reason) throws Exception {
		// Selects the user in the unblocked list and adds them; the details dialog must name that
		// user before the reason is set and saved.
		select(dialog.getSelectionListPane().getAllTable(), name);
		click(dialog.getSelectionListPane().getButtonAdd());
		final BlacklistDetailsDialog details = waitShowing(BlacklistDetailsDialog.class);
		assertEquals(name, details.getLabelName().getText());
		onEdt(new Callable<Object>() {
			public Object call() {
				details.getDescriptionPanel().setDescription(reason);
				details.getPanelButtoms().getButtonSave().doClick();
				return null;
			}
		});
		waitClosed(details);
	}

	/** Selects the row of the name as a click does. */
	private static void select(final JTableGiga table, final String name) throws Exception {
		final int row = names(table, 0).indexOf(name);
		onEdt(new Callable<Object>() {
			public Object call() {
				// The selection is marked as adjusting around the change, so listeners get one
				// final event with adjusting false, as after a mouse click.
				table.getSelectionModel().setValueIsAdjusting(true);
				table.changeSelection(row, 0, false, false);
				table.getSelectionModel().setValueIsAdjusting(false);
				return null;
			}
		});
	}

	private static void saveBlacklist(final BlacklistDialog dialog) throws Exception {
		// The dialog's Save is found by "SAVE", and the dialog closes after the success message.
		click(find(dialog.getPanelButtons(), AbstractButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("alert.success"), answer(JOptionPane.OK_OPTION));
		waitClosed(dialog);
	}

	/** How many pushes of the command the client has logged receiving (its log, log/cliente.log). */
	private static int pushesLogged(int command) throws Exception {
		// The whole client log is read as ISO-8859-1, and the marker of the command is counted.
		String log = new String(Files.readAllBytes(Paths.get("log/cliente.log")), "ISO-8859-1");
		// With limit -1, split keeps trailing empty pieces, so pieces − 1 is the count even when
		// the log ends with a match: "a X b X" splits on X into 3 pieces, which gives 2.
		return log.split("\\(NOTIFY\\) <-- Command: " + command + ";", -1).length - 1;
	}

	/** The blocked users and their reasons, as the server holds them. */
	private static Map<String, String> blacklist() {
		// A TreeMap sorts by user name, so toString always lists the entries in the same order.
		Map<String, String> map = new TreeMap<String, String>();
		for (Blacklist b : stored(new Blacklist())) {
			map.put(b.getUserName(), b.getDescription());
		}
		return map;
	}

	@Test
	public void g_eventHistoryListsTheEventsOfItsRule() throws Exception {
		// Each user gets the user number from the third field, 501 or 502.
		for (String[] u : new String[][] { { "Carla Dias", "44444444444", "501" }, { "Davi Rocha", "55555555555", "502" } }) {
			User user = user(u[0], TypeUserUtil.getTypes().get(0), u[1], null);
			user.setUserNumber(Integer.valueOf(u[2]));
			insert(user);
		}
		Controller controller = stored(new Controller(), "Portaria principal");
		// Three events on the stored controller: two carry user number 501 and one carries 502.
		ClientHarness.server.command("event " + controller.getControllerId() + " 3 501 1");
		ClientHarness.server.command("event " + controller.getControllerId() + " 1 502 2");
		ClientHarness.server.command("event " + controller.getControllerId() + " 3 501 2");
		final FilterDialog dialog = open("function_old_events", FilterDialog.class);
		final OldEventsFilterPanel filter = dialog.getOldEventsFilterPanel();
		// A rule: the events of Carla.
		onEdt(new Callable<Object>() {
			public Object call() {
				filter.getFieldRuleName().setText("carla");
				return null;
			}
		});
		chooseInSearch(filter.getButtonSearchUser(), "carla", "Carla Dias");
		// The user field shows the chosen name followed by "; ".
		waitForText(filter.getFieldUser(), "Carla Dias; ");
		click(find(filter, AbstractButton.class, "ADD_RULE"));
		waitFor("the rule", new Callable<Boolean>() {
			public Boolean call() {
				return filter.getRuleListTable().getRowCount() == 1 ? Boolean.TRUE : null;
			}
		});
		click(find(filter, AbstractButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("ipass.filter.create.success"), answer(JOptionPane.OK_OPTION));
		// The saved filter is looked up by the logged-in operator's id and type 1; the first match
		// is read.
		Expression saved = new Expression();
		saved.setOperatorId(ClientSession.getOperator().getOperatorId());
		saved.setType(1);
		saved = stored(saved).get(0);
		assertEquals("carla", saved.getRules().get(0).getName());
		assertEquals("Carla Dias", saved.getRules().get(0).getUsers().get(0).getName());
		// The past events: only Carla's two.
		final OldEventsDialog events = waitShowing(OldEventsDialog.class);
		assertEquals("[Carla Dias, Carla Dias]", onEdt(new Callable<String>() {
			public String call() {
				List<String> names = new ArrayList<String>();
				for (int i = 0; i < events.getContainerEvents().getModel().getSize(); i++) {
					names.add(((EventItem) events.getContainerEvents().getModel().getElementAt(i)).getLblName().getText());
				}
				return names.toString();
			}
		}));
		dispose(events);
	}

	@Test
	public void h_extendingAVisitWithoutDescriptionStoresOnlyTheReason() throws Exception {
		// The visit is inserted straight through the server with no description, starting in 1
		// minute and ending in 7.
		insert(user("Bia Visitante", TypeUserUtil.getVisitType(), "66666666666", null));
		insert(user("Rita Lopes", TypeUserUtil.getTypes().get(0), "77777777777", null));
		Visit stored = new Visit();
		stored.setVisitUser(stored(new User(), "Bia Visitante"));
		stored.setResponsableId(stored(new User(), "Rita Lopes").getUserId());
		stored.setPreviewStart(new Timestamp(System.currentTimeMillis() + 60000));
		stored.setPreviewEnd(new Timestamp(System.currentTimeMillis() + 420000));
		insert(stored);
		final PendingVisitsList pending = open("function_pending_visits", PendingVisitsList.class);
		final JTableGiga table = pending.getPendingVisitsPanel().getTable();
		final int row = names(table, 0).indexOf("Bia Visitante");
		final Visit visit = (Visit) table.getTableModel().getVo(row);
		assertNull(visit.getDescription());
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				table.setRowSelectionInterval(row, row);
				pending.getController().extendVisit(visit);
			}
		});
		extend(waitShowing(VisitExtendDialog.class), 20);
		// With no earlier description, the extension stores only the reason, with no " || "
		// separator.
		assertEquals("atrasou", storedVisit("Bia Visitante").getDescription());
		dispose(pending);
	}

	@Test
	public void i_blacklistSaveRefusedKeepsTheMovesForTheNextSave() throws Exception {
		BlacklistDialog dialog = open("function_blacklist", BlacklistDialog.class);
		final JTableGiga blocked = dialog.getSelectionListPane().getSelectionTable();
		block(dialog, "Carlos Lima", "ameaca");
		// Refused (the server synchronizing): both lists stay as moved.
		ClientSession.setIsSynchronizing(true);
		click(find(dialog.getPanelButtons(), AbstractButton.class, "SAVE"));
		answer(JOptionPane.OK_OPTION);
		ClientSession.setIsSynchronizing(false);
		assertEquals("[Carlos Lima, Maria Souza]", names(blocked, 0).toString());
		// Carlos moved back, then saved: the refused save's insert is not sent.
		select(blocked, "Carlos Lima");
		click(dialog.getSelectionListPane().getButtonRemove());
		waitFor("Carlos back in the unblocked list", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return names(blocked, 0).size() == 1 ? Boolean.TRUE : null;
			}
		});
		// After the user is moved back and the list saved, the server holds only the entry it had
		// before.
		saveBlacklist(dialog);
		assertEquals("{Maria Souza=furto}", blacklist().toString());
	}

	@Test
	public void j_expiredVisitNotExtendedIsClosedAndAskedOnTheEventThread() throws Exception {
		insert(user("Caio Visitante", TypeUserUtil.getVisitType(), "88888888888", null));
		Visit stored = new Visit();
		stored.setVisitUser(stored(new User(), "Caio Visitante"));
		stored.setResponsableId(stored(new User(), "Maria Souza").getUserId());
		// Start 7 minutes ago and end 1 minute ago, so the visit has already expired when its
		// alarm is added.
		stored.setPreviewStart(new Timestamp(System.currentTimeMillis() - 420000));
		stored.setPreviewEnd(new Timestamp(System.currentTimeMillis() - 60000));
		insert(stored);
		// Each repaint a Swing component asks for, noted when it comes from a visit's timer thread.
		boolean fromTimer = repaintedFrom("Visit Alert - ", null, new Callable<Object>() {
			public Object call() throws Exception {
				// Its planned end is past, so the alarm goes off at once.
				VisitAlarmManager.getInstance().addVisitAlarm(storedVisit("Caio Visitante"));
				assertEquals(BundleUtil.getMsg("ipass.visit.expired.warning", new Object[] { "Caio Visitante" }),
						answer(JOptionPane.NO_OPTION));
				return null;
			}
		});
		assertFalse("the alarm's question was built on the visit's timer thread", fromTimer);
		waitFor("the visit closed", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return names(stored(new Visit())).contains("Caio Visitante") ? null : Boolean.TRUE;
			}
		});
	}

	/** Picks the time zone of a door's controller in its time zone dialog. */
	private static void chooseTimeZone(final ControllerPortTable doorTable, final String name) throws Exception {
		// getTimeZoneDialog opens a modal dialog, so it runs later on the event thread while this
		// thread waits for the dialog.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				doorTable.getTimeZoneDialog(0);
			}
		});
		final AccessTimeZoneDialog tz = waitShowing(AccessTimeZoneDialog.class);
		onEdt(new Callable<Object>() {
			public Object call() {
				// The dialog's first combo; the last item whose name matches is selected.
				JComboBox<?> combo = find(tz, JComboBox.class, null);
				for (int i = 0; i < combo.getItemCount(); i++) {
					if (name.equals(((ComboVO) combo.getItemAt(i)).getName())) {
						combo.setSelectedIndex(i);
					}
				}
				((TimeZonePageForm) tz.getContentPane()).getPanelButtons().getButtonSave().doClick();
				return null;
			}
		});
		// Column 3 of door row 0 shows the chosen zone's name once the dialog is saved.
		assertEquals(name, onEdt(new Callable<Object>() {
			public Object call() {
				return doorTable.getValueAt(0, 3);
			}
		}));
	}

	private static void timeZone(final TimeZonesDialog dialog, final String name, final String start, final String end,
			final String parent) throws Exception {
		// The form is ready once it shows and its code combo has been filled.
		click(dialog.getPanelList().getButtonAdd());
		final TimezoneFormControl form = dialog.getPanelForm().getController();
		waitFor("the form", new Callable<Boolean>() {
			public Boolean call() {
				return form.getAllowedForm().getTimezoneAllowPanel().isShowing() && form.getAllowedForm().getComboCode().getItemCount() > 0 ? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Object>() {
			public Object call() {
				form.getAllowedForm().getFieldName().setText(name);
				form.getAllowedForm().getFieldStartSunday().setText(start);
				form.getAllowedForm().getFieldEndSunday().setText(end);
				// Sunday's start and end are copied to the other days.
				form.getAllowedForm().getButtonCopyStart().doClick();
				form.getAllowedForm().getButtonCopyEnd().doClick();
				JComboBox<?> link = form.getLinkForm().getComboLink();
				for (int i = 0; i < link.getItemCount(); i++) {
					// With a null parent no link item is selected, so the combo keeps its default.
					if (parent != null && parent.equals(((ComboVO) link.getItemAt(i)).getName())) {
						link.setSelectedIndex(i);
					}
				}
				return null;
			}
		});
		click(find(dialog.getPanelForm(), AbstractButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("ipass.timezone.create.success"), answer(JOptionPane.OK_OPTION));
	}

	/** What the server holds of a kind (as the client lists it). */
	@SuppressWarnings("unchecked")
	private static <T> List<T> stored(T example) {
		// The example is sent with RETRIEVE, and the reply is cast unchecked to a list of the
		// example's type.
		return (List<T>) request(example, RETRIEVE);
	}

	/**
	 * Finds the first record whose getName, called by reflection, equals the name, and fails the
	 * job when none does.
	 */
	private static <T> T stored(T example, String name) throws Exception {
		for (T vo : stored(example)) {
			if (name.equals(vo.getClass().getMethod("getName").invoke(vo))) {
				return vo;
			}
		}
		throw new AssertionError("not stored: " + name);
	}

	/**
	 * Calls getName on each record by reflection; String.valueOf turns a null name into "null".
	 */
	private static List<String> names(List<?> vos) throws Exception {
		List<String> names = new ArrayList<String>();
		for (Object vo : vos) {
			names.add(String.valueOf(vo.getClass().getMethod("getName").invoke(vo)));
		}
		return names;
	}
}
