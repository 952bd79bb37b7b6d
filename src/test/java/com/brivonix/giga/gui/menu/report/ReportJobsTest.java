/*
 * Opens each report dialog on a JFrame that is never shown, picks criteria through the search
 * dialogs, clicks the button that makes the report and reads every text element of the JasperPrint
 * behind the viewer. connectAndStore connects the client's SocketManager to a StubServer and
 * stores all data once for the class; the tests only read it back. Report searches and report
 * making run on threads of the report controls, so pick and the loop test wait for those threads
 * through ended before going on. Private viewer fields are read by reflection through field.
 */
package com.brivonix.giga.gui.menu.report;

import static com.brivonix.giga.ClientTestSupport.click;
import static com.brivonix.giga.ClientTestSupport.find;
import static com.brivonix.giga.ClientTestSupport.optionPane;
import static com.brivonix.giga.ClientTestSupport.serverAddress;
import static com.brivonix.giga.ClientTestSupport.showing;
import static com.brivonix.giga.ClientTestSupport.waitClosed;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static com.brivonix.giga.ClientTestSupport.waitShowing;
import static com.brivonix.gigautil.packages.CommandsConstant.INSERT;
import static com.brivonix.gigautil.packages.CommandsConstant.RETRIEVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.control.communication.SocketManager;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.gui.menu.access.history.OldEventsDialog;
import com.brivonix.giga.gui.menu.report.control.UserReportDialogControl;
import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.constant.PathsConstant;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.LogMonitor;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.UsersPhoto;
import com.brivonix.gigautil.vo.Visit;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;
import net.sf.jasperreports.view.save.JRPdfSaveContributor;
import net.sf.jasperreports.view.save.JRSingleSheetXlsSaveContributor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.StubServer;

/**
 * Each report as its dialog asks for it, filled from what the stand-in server computes from the
 * data stored in it: a controller with one door, a group, two users (one with a photo, in the group
 * and in the all-doors profile 99999), an event of each and a visit.
 */
public class ReportJobsTest {

	/**
	 * _frame owns every dialog opened here; _controller keeps the stored controller so its id can
	 * go into the server's event commands.
	 */
	private static StubServer _server;
	private static JFrame _frame;
	private static Controller _controller;
	/** The name of the row last picked in a search dialog. */
	private static String _picked;

	@BeforeClass
	public static void connectAndStore() throws Exception {
		// The server starts on port 0 and the client is pointed at the port it reports.
		// SocketManager runs on its own thread, and nothing is stored until the session reports a
		// connection.
		_server = StubServer.start(0);
		serverAddress("localhost", _server.getPort());
		new Thread(SocketManager.getInstance()).start();
		waitFor("the connection", new Callable<Boolean>() {
			public Boolean call() {
				return ClientSession.isConnected() ? Boolean.TRUE : null;
			}
		});
		_controller = new Controller();
		_controller.setName("Portaria");
		_controller.setIp("10.0.0.5");
		_controller.setModel(2);
		_controller.setMode(0);
		_controller.setControllerType(0);
		_controller.setDoors(new ArrayList<Doors>(Arrays.asList(new Doors(null, 1, "Entrada", null))));
		// store returns the server's copy, which is kept because its id is needed for the events.
		_controller = (Controller) store(_controller);
		Group group = (Group) store(new Group("", "Limpeza", null, null));
		// The first user is put in the group and in the FREE_HIERARCHY_ID profile and given a 4 by
		// 4 PNG photo. The second user gets neither, so each report test can check that user's
		// absence.
		User ana = user("Ana Souza", 1, "111");
		ana.setGroups(new ArrayList<Group>(Arrays.asList(group)));
		ana.setHierarchieId(PathsConstant.FREE_HIERARCHY_ID);
		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
		ana.setPhotos(new ArrayList<UsersPhoto>(Arrays.asList(new UsersPhoto(null, photo.toByteArray(), null))));
		ana = (User) store(ana);
		store(user("Bruno Lima", 2, "222"));
		// One open-door event per user is made through the server's command line on the stored
		// controller.
		_server.command("event " + _controller.getControllerId() + " " + LogTypePropertiesList.LOG_OPEN_DOOR_SW + " 1 1");
		_server.command("event " + _controller.getControllerId() + " " + LogTypePropertiesList.LOG_OPEN_DOOR_SW + " 2 1");
		Visit visit = new Visit("Carla Dias");
		visit.setCpf("333");
		// The visit names the first user as responsible and starts now.
		visit.setResponsableId(ana.getUserId());
		visit.setPreviewStart(new Timestamp(System.currentTimeMillis()));
		store(visit);
		_frame = new JFrame();
	}

	@AfterClass
	public static void stop() {
		SocketManager.getInstance().stop();
		_server.stop();
		_frame.dispose();
	}

	@Test
	public void eventReportOfAUserDoorAndTypeListsTheirEventsAndIsSavedAsPdfAndXls() throws Exception {
		EventReportDialog dialog = open(EventReportDialog.class);
		click(dialog.getButtonSearchDoor());
		pick("Entrada");
		click(dialog.getButtonSearchLogType());
		String type = new LogTypePropertiesList().getLogTypeProperties(LogTypePropertiesList.LOG_OPEN_DOOR_SW).getDescription();
		pick(type);
		// User, door and log type are all set. The texts must then hold the user, the controller,
		// door number 1 and the subtitle parts, and must not hold the second user.
		ReportDialog report = generate(dialog.getButtonSearchUser(), "Ana Souza", dialog.getSaveCancelGiga().getButtonSave());
		List<String> texts = texts(report);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ana Souza", "Portaria", "1", "Usuário: Ana Souza;",
				"Porta: Entrada;", "Tipo: " + BundleUtil.getLogType(type) + ";", BundleUtil.getLogType(type))));
		assertFalse(texts.contains("Bruno Lima"));

		// The viewer's save button: a file chooser, then the file in the format chosen (PDF first).
		JRViewer viewer = find(report, ReportViewer.class, null);
		// Each save is checked by the file's first four bytes, read as ISO-8859-1 so each byte
		// maps to one character.
		assertEquals("%PDF", save(viewer, JRPdfSaveContributor.class, new File("target-report.pdf")));
		assertEquals("\u00d0\u00cf\u0011\u00e0", save(viewer, JRSingleSheetXlsSaveContributor.class, new File("target-report.xls")));
		close(report);
		close(dialog);
	}

	@Test
	public void userReportsByGroupProfileAndDoorListTheirUsers() throws Exception {
		UserReportDialog dialog = open(UserReportDialog.class);
		// One criterion at a time: its radio button, its search dialog, then SAVE.
		AbstractButton[][] criteria = { { dialog.getRadioGroup(), dialog.getButtonSearchGroupDialog() },
				{ dialog.getRadioProfileAccess(), dialog.getButtonSearchProfileAccessDialog() },
				{ dialog.getRadioDoor(), dialog.getButtonSearchDoorDialog() } };
		// A null row makes pick take the first row, here for the profile search.
		String[] rows = { "Limpeza", null, "Entrada" };
		for (int i = 0; i < criteria.length; i++) {
			final AbstractButton radio = criteria[i][0];
			// The radio is clicked with invokeAndWait, so the criterion is set before its search
			// button is clicked.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					radio.doClick();
				}
			});
			ReportDialog report = generate(criteria[i][1], rows[i], dialog.getSaveCancelGiga().getButtonSave());
			// _picked is copied so that the failure message and the subtitle check use this
			// round's name.
			String picked = _picked;
			List<String> texts = texts(report);
			assertTrue(picked + ": " + texts, texts.contains("Ana Souza") && texts.contains("111"));
			assertFalse(texts.contains("Bruno Lima"));
			// At least one text must end with ": " and the picked name, which is how the criterion
			// shows in the report.
			boolean subtitle = false;
			for (String text : texts) {
				subtitle |= text.endsWith(": " + picked);
			}
			assertTrue(texts.toString(), subtitle);
			close(report);
			// After the viewer the dialog goes back to its group criterion; the next click comes after that.
			ended("generate");
		}
		close(dialog);
	}

	@Test
	public void doorsOfAUserListTheDoorsHisProfileOpens() throws Exception {
		UserDoorsReportDialog dialog = open(UserDoorsReportDialog.class);
		ReportDialog report = generate(dialog.getButtonSearchUser(), "Ana Souza", dialog.getSaveCancelGiga().getButtonSave());
		List<String> texts = texts(report);
		// The doors report must carry the user line, the controller's name and address, and the
		// door the user's profile opens.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Usuário: Ana Souza", "Portaria", "10.0.0.5", "Entrada")));
		close(report);
		close(dialog);
	}

	@Test
	public void visitReportListsTheVisitsOfThePeriod() throws Exception {
		VisitReportDialog dialog = open(VisitReportDialog.class);
		// No search is made: the dialog's own defaults must give a report holding the visitor, the
		// CPF and the responsible user.
		ReportDialog report = generate(null, null, dialog.getSaveCancelGiga().getButtonSave());
		List<String> texts = texts(report);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Carla Dias", "333", "Ana Souza")));
		close(report);
		close(dialog);
	}

	@Test
	public void eventReportOpenedAgainAfterCancelKeepsNoUserOfBefore() throws Exception {
		final EventReportDialog dialog = open(EventReportDialog.class);
		click(dialog.getButtonSearchUser());
		pick("Ana Souza");
		// Cancel closes the dialog with a user picked; the same instance is then shown again
		// through open(Callable).
		click(dialog.getSaveCancelGiga().getButtonCancel());
		waitClosed(dialog);
		// Shown again, as the reports menu does with the dialog it keeps; the user search is closed unsaved.
		open(new Callable<EventReportDialog>() {
			public EventReportDialog call() {
				return dialog;
			}
		});
		click(dialog.getButtonSearchUser());
		// The user search is cancelled, and ended waits for the control's openSearch thread before
		// the report is made.
		click(waitShowing(SearchDialog.class).getPanelButtons().getButtonCancel());
		ended("openSearch");
		// With no user kept from before, the report must include the second user too. Texts are
		// read before closing and asserted after, so a failure leaves no dialog showing.
		ReportDialog report = generate(null, null, dialog.getSaveCancelGiga().getButtonSave());
		List<String> texts = texts(report);
		close(report);
		close(dialog);
		assertTrue(texts.toString(), texts.contains("Bruno Lima"));
	}

	@Test
	public void aOnePageReportOffersNoNextOrLastPage() throws Exception {
		VisitReportDialog dialog = open(VisitReportDialog.class);
		ReportDialog report = generate(null, null, dialog.getSaveCancelGiga().getButtonSave());
		JRViewer viewer = find(report, ReportViewer.class, null);
		// The page count and the Next and Last buttons come from private viewer fields; the
		// assertions run only after both windows are closed.
		int pages = ((JasperPrint) field(ReportViewer.class, "_jasperPrint", viewer)).getPages().size();
		boolean next = ((AbstractButton) field(JRViewer.class, "btnNext", viewer)).isEnabled();
		boolean last = ((AbstractButton) field(JRViewer.class, "btnLast", viewer)).isEnabled();
		close(report);
		close(dialog);
		assertEquals(1, pages);
		assertFalse(next || last);
	}

	@Test
	public void eventHistoryPrintListsTheEventsShown() throws Exception {
		LogMonitor ask = new LogMonitor();
		// Up to 100 events are fetched straight from the server. The reply object is a HashSet,
		// copied into the list the history dialog is built with.
		ask.setMaxRegisters(100);
		@SuppressWarnings("unchecked")
		final ArrayList<LogMonitor> events = new ArrayList<LogMonitor>(
				(HashSet<LogMonitor>) SocketDispatcher.request(ask, RETRIEVE).getObject());
		final OldEventsDialog dialog = open(new Callable<OldEventsDialog>() {
			public OldEventsDialog call() {
				OldEventsDialog d = new OldEventsDialog(events, null, _frame);
				// insertEvents fills the panel with the events in the same event-thread call that
				// builds the dialog.
				d.getEventHistoryPanelControl().insertEvents();
				return d;
			}
		});
		ReportDialog report = generate(null, null, dialog.getButtonReports());
		List<String> texts = texts(report);
		// Each user's event must appear exactly once in the printed history.
		assertEquals(texts.toString(), 1, Collections.frequency(texts, "Ana Souza"));
		assertEquals(1, Collections.frequency(texts, "Bruno Lima"));
		close(report);
		close(dialog);
	}

	private static User user(String name, int number, String cpf) {
		User user = new User();
		user.setName(name);
		user.setUserNumber(number);
		user.setCpf(cpf);
		// The telephone is "555" followed by the number, so each user gets a distinct one.
		user.setTel("555" + number);
		return user;
	}

	private static Object store(Object vo) {
		// Inserts on the server and returns the stored copy the reply carries.
		return SocketDispatcher.request(vo, INSERT).getObject();
	}

	/** A report dialog of the reports menu, opened on the frame. */
	private static <T extends JDialog> T open(final Class<T> type) throws Exception {
		return open(new Callable<T>() {
			public T call() throws Exception {
				// Each report dialog is built through its public constructor taking a JFrame, with
				// _frame as owner.
				return type.getConstructor(JFrame.class).newInstance(_frame);
			}
		});
	}

	/** Builds the dialog on the event thread and shows it without waiting (it is modal). */
	private static <T extends JDialog> T open(final Callable<T> build) throws Exception {
		// The list carries the dialog out of the invokeAndWait call; a checked exception from
		// build is rethrown there as IllegalStateException.
		final List<T> built = new ArrayList<T>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					built.add(build.call());
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		// setVisible is queued with invokeLater because a modal dialog blocks in setVisible until
		// it closes. waitFor then returns the dialog once it is showing.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				built.get(0).setVisible(true);
			}
		});
		return waitFor("the dialog", new Callable<T>() {
			public T call() {
				return built.get(0).isShowing() ? built.get(0) : null;
			}
		});
	}

	/**
	 * Clicks the search button (if any) and picks the row in its search dialog, then clicks the
	 * button that makes the report: the viewer that opens.
	 */
	private static ReportDialog generate(AbstractButton search, String row, AbstractButton make) throws Exception {
		// With no search button, the report is made from the dialog's current criteria; otherwise
		// the picked name is kept in _picked.
		if (search != null) {
			click(search);
			_picked = pick(row);
		}
		click(make);
		// The viewer is the ReportDialog that becomes showing after the click.
		return waitFor("the report viewer", new Callable<ReportDialog>() {
			public ReportDialog call() {
				return showing(ReportDialog.class);
			}
		});
	}

	/**
	 * In the search dialog that opens, checks the row of that name (or the first row) and saves;
	 * gives the name of the row checked.
	 */
	private static String pick(final String name) throws Exception {
		// A search dialog counts only once its table has rows.
		final SearchDialog search = waitFor("the search dialog", new Callable<SearchDialog>() {
			public SearchDialog call() {
				SearchDialog d = showing(SearchDialog.class);
				return d != null && !d.getTable().getList().isEmpty() ? d : null;
			}
		});
		final List<Object> picked = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Object row : search.getTable().getList()) {
					// Selects the first row whose declared name field equals name, or the first
					// row when name is null. A row class with no own name field gives null there,
					// which never equals a non-null name.
					if (name == null || name.equals(field(row.getClass(), "name", row))) {
						picked.add(row);
						search.setSeletedList(new ArrayList<Object>(picked));
						break;
					}
				}
			}
		});
		click(find(search, JButton.class, "SAVE"));
		waitFor("the search dialog to close", new Callable<Boolean>() {
			public Boolean call() {
				return search.isShowing() ? null : Boolean.TRUE;
			}
		});
		// Its thread then fills the dialog's field with the names picked.
		ended("openSearch");
		// The name is read from the picked row; if no row matched, picked is empty and get(0)
		// throws.
		return (String) field(picked.get(0).getClass(), "name", picked.get(0));
	}

	/** Waits until no thread runs a report control's method of that name (its searches and reports run on threads of their own). */
	private static void ended(final String method) throws Exception {
		// The package of the report controls plus a trailing dot, so only classes inside it match.
		final String controls = UserReportDialogControl.class.getPackage().getName() + ".";
		waitFor(method + " to end", new Callable<Boolean>() {
			public Boolean call() {
				// Every live thread's stack is scanned. Any frame of a control class whose method
				// name starts with the given text keeps the wait going.
				for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
					for (StackTraceElement e : stack) {
						if (e.getClassName().startsWith(controls) && e.getMethodName().startsWith(method)) {
							return null;
						}
					}
				}
				return Boolean.TRUE;
			}
		});
	}

	/**
	 * Clicks the viewer's save button, chooses the format and the file (without its extension,
	 * which the format adds) and confirms the saved notice: the first four bytes of the file.
	 */
	private static String save(JRViewer viewer, final Class<?> format, File file) throws Exception {
		// Any earlier file is deleted, so the bytes read come from this save.
		file.delete();
		click((AbstractButton) field(JRViewer.class, "btnSave", viewer));
		final JFileChooser chooser = waitFor("the file chooser", new Callable<JFileChooser>() {
			public JFileChooser call() {
				for (Window w : Window.getWindows()) {
					JFileChooser c = w.isShowing() ? find(w, JFileChooser.class, null) : null;
					if (c != null) {
						return c;
					}
				}
				return null;
			}
		});
		// The extension is stripped, e.g. target-report.pdf becomes target-report, because the
		// chosen format adds it again.
		final File chosen = new File(file.getAbsolutePath().replaceAll("\\.[a-z]+$", ""));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (FileFilter filter : chooser.getChoosableFileFilters()) {
					// The filter that is an instance of the given save contributor class selects
					// the format. approveSelection then saves as if confirmed by hand.
					if (format.isInstance(filter)) {
						chooser.setFileFilter(filter);
					}
				}
				chooser.setSelectedFile(chosen);
				chooser.approveSelection();
			}
		});
		JOptionPane done = waitFor("the saved notice", new Callable<JOptionPane>() {
			public JOptionPane call() {
				return optionPane();
			}
		});
		// The notice's button is clicked to close it before the file is read.
		click(find(done, JButton.class, null));
		byte[] head = new byte[4];
		FileInputStream in = new FileInputStream(file);
		try {
			// Reading fewer than four bytes fails the test.
			assertEquals(4, in.read(head));
		} finally {
			in.close();
		}
		return new String(head, "ISO-8859-1");
	}

	/** The texts of every page of the report the viewer shows. */
	private static List<String> texts(ReportDialog report) {
		JasperPrint print = (JasperPrint) field(ReportViewer.class, "_jasperPrint", find(report, ReportViewer.class, null));
		List<String> texts = new ArrayList<String>();
		for (Object page : print.getPages()) {
			for (Object element : ((JRPrintPage) page).getElements()) {
				// Only text elements are kept, trimmed, so the assertions compare exact trimmed
				// strings.
				if (element instanceof JRPrintText) {
					texts.add(((JRPrintText) element).getText().trim());
				}
			}
		}
		return texts;
	}

	private static void close(final JDialog dialog) throws Exception {
		// dispose runs on the event thread, then the wait makes sure the dialog no longer shows
		// before the next step.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.dispose();
			}
		});
		waitFor("the dialog to close", new Callable<Boolean>() {
			public Boolean call() {
				return dialog.isShowing() ? null : Boolean.TRUE;
			}
		});
	}

	private static Object field(Class<?> type, String name, Object of) {
		try {
			// getDeclaredField sees only fields declared in that exact class, not inherited ones.
			// A missing field gives null, while an access failure becomes IllegalStateException.
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(of);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
