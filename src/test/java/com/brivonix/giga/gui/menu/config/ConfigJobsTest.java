/*
 * Drives the Config menu of a running client, logged in as admin, through whole jobs. Each test
 * clicks menu buttons, fills forms inside onEdt callables and answers each notice with answer(0),
 * whose text the test compares. It then checks both the dialog's table and what request with
 * RETRIEVE gives back from the server. The tests share one login and one server store and run in
 * name order, so each leaves the store as the next expects: a_ removes the controller it adds so
 * c_ starts with none, and fa_ builds on the filter f_ saved. The waitFor callables return null to
 * keep waiting and a non-null value to stop.
 */
package com.brivonix.giga.gui.menu.config;

import static com.brivonix.giga.ClientTestSupport.click;
import static com.brivonix.giga.ClientTestSupport.find;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static com.brivonix.giga.ClientTestSupport.waitShowing;
import static com.brivonix.giga.main.ClientHarness.answer;
import static com.brivonix.giga.main.ClientHarness.dispose;
import static com.brivonix.giga.main.ClientHarness.frame;
import static com.brivonix.giga.main.ClientHarness.login;
import static com.brivonix.giga.main.ClientHarness.logout;
import static com.brivonix.giga.main.ClientHarness.onEdt;
import static com.brivonix.giga.main.ClientHarness.request;
import static com.brivonix.giga.main.ClientHarness.rowAction;
import static com.brivonix.gigautil.packages.CommandsConstant.INSERT;
import static com.brivonix.gigautil.packages.CommandsConstant.REMOVE;
import static com.brivonix.gigautil.packages.CommandsConstant.RETRIEVE;
import static com.brivonix.gigautil.packages.CommandsConstant.UPDATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.ListPane;
import com.brivonix.giga.gui.menu.config.alarm.AlarmAddForm;
import com.brivonix.giga.gui.menu.config.alarm.AlarmDialog;
import com.brivonix.giga.gui.menu.config.controller.ControllerAddForm;
import com.brivonix.giga.gui.menu.config.controller.ControllerDialog;
import com.brivonix.giga.gui.menu.config.operator.OperatorDialog;
import com.brivonix.giga.main.ClientHarness;
import com.brivonix.gigautil.constant.PathsConstant;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Alarm;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.Operator;
import com.brivonix.gigautil.vo.WebCamConfigVO;
import com.brivonix.gigautil.util.ReaderWriterFileUtil;
import com.brivonix.giga.gui.menu.config.camera.ConfigCamDialog;
import com.brivonix.gigautil.vo.Expression;
import com.brivonix.gigautil.vo.Smtp;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.giga.gui.menu.config.email.SMTPDialog;
import com.brivonix.giga.gui.menu.config.filter.FilterDialog;
import com.brivonix.giga.gui.menu.config.filter.FilterPanel;
import com.brivonix.giga.gui.menu.config.reader.ReaderControllerDialog;
import com.brivonix.giga.gui.menu.config.reader.control.ReaderControllerFile;
import com.brivonix.gigautil.vo.OperatorsController;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Config menu jobs from the program's start, logged in as admin against the stand-in server:
 * operators, alarms (and their sound at their time), controllers.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConfigJobsTest {

	/**
	 * Starts the client once for the class and logs in before any test; the admin operator is then
	 * the single operator that a_ counts at first.
	 */
	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.start();
		login("admin", "admin");
	}

	@AfterClass
	public static void stop() {
		// Only the server is stopped here; the client started in start is not shut down by this
		// method.
		ClientHarness.server.stop();
	}

	/** Opens the dialog with the Config menu button of that action command. */
	static <T extends Window> T open(String command, final Class<T> type) throws Exception {
		// Finds the button by its action command inside the Config menu panel, clicks it and waits
		// for a showing window of the given type. Tests that reopen a dialog ignore the returned
		// value and keep using their earlier references, which assumes the menu shows the same
		// instance again.
		click(find(frame.getMenuPanel().getMenuPanelControl().getConfigMenuPanel(), AbstractButton.class, command));
		return waitShowing(type);
	}

	static int rows(final ListPane list) throws Exception {
		// The count is read inside onEdt, as every other touch of Swing state in these tests is.
		return onEdt(new Callable<Integer>() {
			public Integer call() {
				return list.getTable().getRowCount();
			}
		});
	}

	static void search(final ListPane list, final String text) throws Exception {
		// Runs the list's own search with the text. In a_, "zzz" leaves 0 rows and "admin" brings
		// back the one admin row, so the assertions after a search read the filtered table.
		onEdt(new Callable<Void>() {
			public Void call() {
				list.searchAction(text);
				return null;
			}
		});
	}

	@Test
	public void a_operatorsListSearchWizardEditDelete() throws Exception {
		final OperatorDialog dialog = open("function_operators", OperatorDialog.class);
		final ListPane list = dialog.getPanelList();
		assertEquals(1, rows(list));
		search(list, "zzz");
		assertEquals(0, rows(list));
		search(list, "admin");
		assertEquals(1, rows(list));

		// Create: data, functions, log types, controllers (one at least).
		Controller controller = ClientHarness.addController("Portaria", "Entrada");
		final CardLayoutManager cards = (CardLayoutManager) dialog.getCardManager();
		click(list.getButtonAdd());
		// All wizard steps run in one event-thread call: the first page's fields, then each Next
		// click followed by checking every item of the next page's search dialog, so each page is
		// filled before the wizard moves past it.
		onEdt(new Callable<Void>() {
			public Void call() {
				dialog.getPanelForm().getFieldName().setText("Porteiro");
				dialog.getPanelForm().getFieldLogin().setText("porteiro");
				dialog.getPanelForm().getFieldPassword().setText("segredo1");
				dialog.getPanelForm().getFieldPassConfirm().setText("segredo1");
				dialog.getPanelForm().getFieldEmail().setText("porteiro@exemplo.com.br");
				dialog.getPanelForm().getFieldDocument().setText("12345678909");
				cards.getButtonNext().doClick();
				dialog.getLevelSelectionForm().getFunctionsSearchDialog().checkAll(true);
				cards.getButtonNext().doClick();
				dialog.getLogTypeSelectionForm().getLogTypeSearchDialog().checkAll(true);
				cards.getButtonNext().doClick();
				dialog.getControllerSelectionForm().getControllerSearchDialog().checkAll(true);
				return null;
			}
		});
		click(cards.getButtonSave());
		assertEquals(BundleUtil.getMsg("ipass.operator.create.success"), answer(0));
		assertEquals(2, rows(list));
		// RETRIEVE with only the login set gives a list whose first element is taken as the new
		// operator. It must carry non-empty functions and log types and exactly the one controller
		// checked.
		Operator stored = (Operator) ((List<?>) request(new Operator(null, "porteiro", null, null, null, null), RETRIEVE)).get(0);
		assertFalse(stored.getFunctions().isEmpty());
		assertFalse(stored.getTypes().isEmpty());
		assertEquals(1, stored.getControllers().size());

		// Edit the new operator's e-mail.
		rowAction(list.getTable(), list.getTable().editAction(), 1);
		waitFor("the edit form", new Callable<Boolean>() {
			public Boolean call() {
				return dialog.getPanelForm().isShowing() ? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Void>() {
			public Void call() {
				dialog.getPanelForm().getFieldEmail().setText("portaria@exemplo.com.br");
				return null;
			}
		});
		click(cards.getButtonSave());
		assertEquals(BundleUtil.getMsg("ipass.operator.update.success"), answer(0));
		// The edit is checked on the server, not only in the table.
		assertEquals("portaria@exemplo.com.br",
				((Operator) ((List<?>) request(new Operator(null, "porteiro", null, null, null, null), RETRIEVE)).get(0)).getEmail());

		// Delete it; operator 1 stays.
		rowAction(list.getTable(), list.getTable().deleteAction(), 1);
		// The delete confirmation is answered with option 0, after which only admin is left both
		// in the table and on the server.
		answer(0);
		assertEquals(1, rows(list));
		assertEquals(1, ((List<?>) request(new Operator(), RETRIEVE)).size());
		// Removing the helper controller keeps valid the later tests that expect no controllers at
		// their start.
		request(controller, REMOVE);
		dispose(dialog);
	}

	/**
	 * Returns the Java Sound mixer named "Null output". Without it the alarm tests cannot observe
	 * playback, so they fail here with an AssertionError.
	 */
	private static Mixer nullMixer() {
		for (Mixer.Info i : AudioSystem.getMixerInfo()) {
			if (i.getName().equals("Null output")) {
				return AudioSystem.getMixer(i);
			}
		}
		throw new AssertionError("no sound card stand-in on the classpath");
	}

	/** The alarm's warning shows its message while its MP3 plays through Java Sound; OK stops it. */
	private static void alarmRingsAndStops(String message) throws Exception {
		final Mixer mixer = nullMixer();
		// Playback counts as started once the mixer holds exactly one source line whose frame
		// position has moved past 0. A line that is open but has not advanced does not count.
		waitFor("the alarm sound", new Callable<Boolean>() {
			public Boolean call() {
				Line[] lines = mixer.getSourceLines();
				return lines.length == 1 && ((SourceDataLine) lines[0]).getLongFramePosition() > 0 ? Boolean.TRUE : null;
			}
		});
		// The warning's text must be the alarm message. After the answer, the sound counts as
		// stopped once the mixer has no source lines left.
		assertEquals(message, answer(0));
		waitFor("the sound to stop", new Callable<Boolean>() {
			public Boolean call() {
				return mixer.getSourceLines().length == 0 ? Boolean.TRUE : null;
			}
		});
	}

	@Test
	public void b_alarmsCreateFireEditSearchDelete() throws Exception {
		final AlarmDialog dialog = open("function_alarms", AlarmDialog.class);
		final ListPane list = dialog.getAlarmPanelList();
		// No alarms exist at first.
		assertEquals(0, rows(list));
		final AlarmAddForm form = dialog.getAlarmAddForm();
		click(list.getButtonAdd());
		// The form is ready once shown and its operator combo holds its single entry, the admin
		// operator that a_ left alone.
		waitFor("the alarm form", new Callable<Boolean>() {
			public Boolean call() {
				return form.isShowing() && form.getComboOperator().getItemCount() == 1 ? Boolean.TRUE : null;
			}
		});
		// The alarm runs from now to two minutes on, with a repeat value of 5, so it is due as
		// soon as it is saved. end is reused later as a begin time two minutes ahead.
		final Calendar now = Calendar.getInstance();
		final Calendar end = (Calendar) now.clone();
		end.add(Calendar.MINUTE, 2);
		onEdt(new Callable<Void>() {
			public Void call() {
				form.getTextAreaMessage().setDescription("Ronda");
				form.getSpinnerHourBegin().setValue(now.getTime());
				form.getSpinnerHourEnd().setValue(end.getTime());
				form.getSpinnerTimeRepeat().setValue(5);
				// The audio path is made absolute from the working directory, so audio/alarme.mp3
				// must exist there.
				form.getFieldFile().setText(new File("audio/alarme.mp3").getAbsolutePath());
				return null;
			}
		});
		click(find(form, JButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("ipass.alarm.create.success"), answer(0));
		// The operator's own alarm is due now: it rings at once.
		alarmRingsAndStops("Ronda");
		// The alarm is in the list after it has rung.
		assertEquals(1, rows(list));

		// After a new login the operator's alarms are fetched and ring at their time.
		dispose(dialog);
		// Logging out and in again makes the client fetch the operator's alarms anew, and the same
		// alarm, still due, rings a second time.
		logout();
		login("admin", "admin");
		alarmRingsAndStops("Ronda");

		// Edit the message; search finds it; a removed alarm is reported and the list reloaded.
		open("function_alarms", AlarmDialog.class);
		// list and form are the references taken before the reopen; row 0 is the only alarm.
		rowAction(list.getTable(), list.getTable().editAction(), 0);
		waitFor("the edit form", new Callable<Boolean>() {
			public Boolean call() {
				return form.isShowing() && form.getFieldFile().getText().endsWith("alarme.mp3") ? Boolean.TRUE : null;
			}
		});
		// A save refused for want of the audio file keeps the edit: the next save is an update.
		final String audio = form.getFieldFile().getText();
		// Clearing the audio field makes the save be refused with the empty-audio notice. The form
		// must keep its edit state, so the next save reports an update rather than a create.
		onEdt(new Callable<Void>() {
			public Void call() {
				form.getFieldFile().setText("");
				return null;
			}
		});
		click(find(form, JButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("ipass.msg.audio.alarm.empty"), answer(0));
		onEdt(new Callable<Void>() {
			public Void call() {
				form.getFieldFile().setText(audio);
				form.getTextAreaMessage().setDescription("Ronda da noite");
				// The begin time moves two minutes ahead, to end, along with the new message and
				// the restored audio path.
				form.getSpinnerHourBegin().setValue(end.getTime());
				return null;
			}
		});
		click(find(form, JButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("ipass.alarm.update.success"), answer(0));
		// The table's row 0 value object carries the new message, and a search for part of it
		// keeps that one row.
		assertEquals("Ronda da noite", ((Alarm) list.getTable().getTableModel().getVo(0)).getMessage());
		search(list, "noite");
		assertEquals(1, rows(list));

		// A second alarm is inserted straight on the server for operator 1, beginning and ending
		// at end with a repeat of 1. The empty search then reloads the list so it shows both.
		Alarm other = new Alarm();
		other.setMessage("Outro");
		other.setOperatorId(1);
		other.setOperator(ClientSession.getOperator());
		other.setDateBegin(end.getTime());
		other.setDateEnd(end.getTime());
		other.setTimeRepeat(1);
		other = (Alarm) request(other, INSERT);
		search(list, "");
		assertEquals(2, rows(list));
		// The alarm is removed on the server first, so the table's delete of row 1 hits a missing
		// alarm. The removed-alarm notice shows and the list reloads to the one left, still
		// holding an Alarm.
		request(other, REMOVE);
		rowAction(list.getTable(), list.getTable().deleteAction(), 1);
		assertEquals(BundleUtil.getMsg("ipass.alarm.removed.table.error"), answer(0));
		assertEquals(1, rows(list));
		assertTrue(list.getTable().getTableModel().getVo(0) instanceof Alarm);

		// Deleting the last alarm, confirmed with option 0, leaves both the table and the server
		// without alarms.
		rowAction(list.getTable(), list.getTable().deleteAction(), 0);
		answer(0);
		assertEquals(0, rows(list));
		assertEquals(0, ((List<?>) request(new Alarm(), RETRIEVE)).size());
		dispose(dialog);
	}

	@Test
	public void c_controllersCreateEditDelete() throws Exception {
		final ControllerDialog dialog = open("function_controllers", ControllerDialog.class);
		final ListPane list = dialog.getPanelList();
		final ControllerAddForm form = dialog.getPanelForm();
		// No controllers exist, since a_ removed its own.
		assertEquals(0, rows(list));
		click(list.getButtonAdd());
		// Fills id 7, the address, port 3001, the model at combo index 2, the first door's name
		// and the description. The door name is then read back from the stored controller's first
		// door.
		onEdt(new Callable<Void>() {
			public Void call() {
				form.getTextFieldId().setText("7");
				form.getTextFieldIP().setText("127.0.0.1");
				form.getTextFieldPort().setText("3001");
				form.getComboModel().setSelectedIndex(2);
				form.getTextFieldDoorOne().setText("Portaria");
				form.getDescriptionPanel().setDescription("Entrada principal");
				return null;
			}
		});
		click(find(form, JButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("ipass.controller.create.success"), answer(0));
		assertEquals(1, rows(list));
		Controller stored = (Controller) ((List<?>) request(new Controller(), RETRIEVE)).get(0);
		assertEquals("Portaria", stored.getDoors().get(0).getName());

		// Editing shows the controller's description and keeps it.
		Controller other = ClientHarness.addController("Zona", "Rampa");
		// A second controller is given a description on the server directly, so loadData must
		// reload the table before it shows two rows.
		other.setDescription("Rampa de acesso");
		request(other, UPDATE);
		onEdt(new Callable<Void>() {
			public Void call() {
				list.loadData(new OperatorsController());
				return null;
			}
		});
		assertEquals(2, rows(list));
		// Row 1 is the server-added controller. Its form must show the description it got by
		// UPDATE, and a save that changes only the door must keep that description.
		rowAction(list.getTable(), list.getTable().editAction(), 1);
		waitFor("the edit form", new Callable<Boolean>() {
			public Boolean call() {
				return form.isShowing() ? Boolean.TRUE : null;
			}
		});
		assertEquals("Rampa de acesso", form.getDescriptionPanel().getDescription());
		onEdt(new Callable<Void>() {
			public Void call() {
				form.getTextFieldDoorOne().setText("Garagem");
				return null;
			}
		});
		click(find(form, JButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("ipass.controller.update.success"), answer(0));
		stored = (Controller) ((List<?>) request(other, RETRIEVE)).get(0);
		assertEquals("Rampa de acesso", stored.getDescription());
		assertEquals("Garagem", stored.getDoors().get(0).getName());
		assertEquals(2, rows(list));

		// A controller removed meanwhile: reported, and the shown list reloaded.
		request(list.getTable().getTableModel().getVo(0), REMOVE);
		// Row 0 was removed on the server just before, so editing it shows the removed-controller
		// notice and reloads the list to one row.
		rowAction(list.getTable(), list.getTable().editAction(), 0);
		assertEquals(BundleUtil.getMsg("ipass.controller.removed.table.error"), answer(0));
		assertEquals(1, rows(list));

		// Delete: its link to profile 99999 goes first, then the controller.
		rowAction(list.getTable(), list.getTable().deleteAction(), 0);
		answer(0);
		assertEquals(0, rows(list));
		assertTrue(((List<?>) request(new Controller(), RETRIEVE)).isEmpty());
		// After the delete, the link records for hierarchy FREE_HIERARCHY_ID must be empty as well
		// as the controller list.
		HierarchiesController hc = new HierarchiesController();
		hc.getPk().setHierarchyId(PathsConstant.FREE_HIERARCHY_ID);
		assertTrue(((List<?>) request(hc, RETRIEVE)).isEmpty());
		dispose(dialog);
	}
	@Test
	public void ca_controllerPortPastedWithALetterIsReported() throws Exception {
		// Runs after c_, so no controller is stored, and none may be stored after the refused
		// save.
		final ControllerDialog dialog = open("function_controllers", ControllerDialog.class);
		final ControllerAddForm form = dialog.getPanelForm();
		click(dialog.getPanelList().getButtonAdd());
		onEdt(new Callable<Void>() {
			public Void call() {
				form.getTextFieldId().setText("8");
				form.getTextFieldIP().setText("127.0.0.2");
				// Pasted: the field's typed-key filter does not see it.
				form.getTextFieldPort().setText("30a1");
				form.getComboModel().setSelectedIndex(2);
				form.getTextFieldDoorOne().setText("Doca");
				return null;
			}
		});
		click(find(form, JButton.class, "SAVE"));
		// The refusal's text must quote the bad port, and the dialog's cursor must return to the
		// default, so a failed save does not leave the dialog busy.
		assertTrue(answer(0).contains("30a1"));
		waitFor("the default cursor", new Callable<Boolean>() {
			public Boolean call() {
				return dialog.getCursor().getType() == java.awt.Cursor.DEFAULT_CURSOR ? Boolean.TRUE : null;
			}
		});
		assertTrue(((List<?>) request(new Controller(), RETRIEVE)).isEmpty());
		dispose(dialog);
	}

	@Test
	public void cb_controllerOfModel4KeepsItsModelWhenSavedUntouched() throws Exception {
		// The controller is switched to the RFID model on the server before the dialog opens, so
		// row 0 is that one controller.
		Controller card = ClientHarness.addController("Leitora", "Portao");
		card.setModel(ControllerModelEnum.RFID.getValue());
		request(card, UPDATE);
		final ControllerDialog dialog = open("function_controllers", ControllerDialog.class);
		final ControllerAddForm form = dialog.getPanelForm();
		rowAction(dialog.getPanelList().getTable(), dialog.getPanelList().getTable().editAction(), 0);
		waitFor("the edit form", new Callable<Boolean>() {
			public Boolean call() {
				return form.isShowing() ? Boolean.TRUE : null;
			}
		});
		// A save with no field touched must not change the model: the stored model must still
		// equal RFID's value, compared as ints.
		click(find(form, JButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("ipass.controller.update.success"), answer(0));
		Controller stored = (Controller) ((List<?>) request(card, RETRIEVE)).get(0);
		assertEquals(ControllerModelEnum.RFID.getValue().intValue(), stored.getModel().intValue());
		dispose(dialog);
		// Removed after the dialog is disposed, so d_ starts with no controller.
		request(stored, REMOVE);
	}

	@Test
	public void d_readerControllersSavedAndOfferedAfterReopen() throws Exception {
		// A reader controller stored before the dialog opens is listed in the card combo, which
		// then holds two items, the controller at index 1.
		Controller card = ClientHarness.addController("Leitora", "Balcao");
		card.setReader(true);
		request(card, UPDATE);
		final ReaderControllerDialog dialog = open("function_reader_controller", ReaderControllerDialog.class);
		assertEquals(2, dialog.getComboCard().getItemCount());
		onEdt(new Callable<Void>() {
			public Void call() {
				dialog.getComboCard().setSelectedIndex(1);
				return null;
			}
		});
		// Saving writes the chosen controller's id into ReaderControllerFile under the MIFARE
		// label, as the value read back in onEdt shows.
		click(dialog.getSaveCancelGiga().getButtonSave());
		assertEquals("Controladoras leitoras salvas com sucesso.", answer(0));
		assertEquals(String.valueOf(card.getControllerId()), onEdt(new Callable<String>() {
			public String call() {
				return ReaderControllerFile.getInstance().getValueFromKey(ControllerModelEnum.MIFARE.getLabel());
			}
		}));

		// A reader controller added later (a moment after the closing) is offered at the next
		// opening, the saved one chosen.
		Thread.sleep(500);
		// A second reader controller, of the VEHICLE model, added after the save must appear in
		// the remote-control combo at the next opening. The card combo keeps the saved choice.
		Controller remote = ClientHarness.addController("Cancela", "Garagem");
		remote.setReader(true);
		remote.setModel(ControllerModelEnum.VEHICLE.getValue());
		request(remote, UPDATE);
		open("function_reader_controller", ReaderControllerDialog.class);
		assertEquals(2, dialog.getComboRemoteControl().getItemCount());
		assertEquals(card, dialog.getComboCard().getSelectedItem());
		dispose(dialog);
		// Both helper controllers are removed, so da_ sees only its own.
		request(card, REMOVE);
		request(remote, REMOVE);
	}

	@Test
	public void da_readerControllerOfAnOlderFileWithOneKeyOffered() throws Exception {
		Controller card = ClientHarness.addController("Leitora", "Recepcao");
		card.setReader(true);
		request(card, UPDATE);
		// The reader file as an older client left it, with only the card key, in the old name.
		FileOutputStream out = new FileOutputStream("ipass.client.config");
		// The file holds the key Mifare, the controller id and a newline, written in the
		// platform's default charset. The dialog must read it and select that controller, leaving
		// the fingerprint combo at index 0.
		out.write(("Mifare=" + card.getControllerId() + "\n").getBytes());
		out.close();
		// A half-second pause separates writing the file from opening the dialog, as in d_.
		Thread.sleep(500);
		final ReaderControllerDialog dialog = open("function_reader_controller", ReaderControllerDialog.class);
		assertEquals(card, dialog.getComboCard().getSelectedItem());
		assertEquals(0, dialog.getComboFingerprint().getSelectedIndex());
		dispose(dialog);
		request(card, REMOVE);
	}

	@Test
	public void e_smtpSettingsSaved() throws Exception {
		final SMTPDialog dialog = open("function_email", SMTPDialog.class);
		// SMTP starts disabled, since no settings have been stored before this test.
		assertTrue(dialog.getCheckDisableSMTP().isSelected());
		onEdt(new Callable<Void>() {
			public Void call() {
				dialog.getCheckDisableSMTP().setSelected(false);
				dialog.getFieldSTMP().setText("smtp.exemplo.com.br");
				dialog.getFieldUser().setText("giga");
				dialog.getFieldPassword().setText("senha");
				dialog.getFieldPort().setText("587");
				dialog.getCheckTLS().setSelected(true);
				dialog.getFieldEmail().setText("giga@exemplo.com.br");
				return null;
			}
		});
		click(dialog.getPanelSaveCancel().getButtonSave());
		assertEquals(BundleUtil.getMsg("ipass.smtp.config.sucess"), answer(0));
		// RETRIEVE here returns one Smtp rather than a list. Port and TLS come back as strings,
		// TLS as "true".
		Smtp smtp = (Smtp) request(new Smtp(), RETRIEVE);
		assertFalse(smtp.isDisabled());
		assertEquals("smtp.exemplo.com.br", smtp.getSmtp());
		assertEquals("587", smtp.getPort());
		assertEquals("true", smtp.getTls());
		assertEquals("giga@exemplo.com.br", smtp.getEmail());
	}

	@Test
	public void f_emailFilterRuleSaved() throws Exception {
		final FilterDialog dialog = open("function_email_sigma_filter", FilterDialog.class);
		final FilterPanel panel = dialog.getPanel();
		// The same rule-adding callable runs twice: it fills the filter and rule names, chooses
		// the way at index 1 and clicks Add, which puts the rule in the panel's table.
		Callable<Void> addRule = new Callable<Void>() {
			public Void call() {
				panel.getFieldFilterName().setText("Avisos");
				panel.getFieldRuleName().setText("Saidas");
				panel.getComboWay().setSelectedIndex(1);
				panel.getBtnAdd().doClick();
				return null;
			}
		};
		onEdt(addRule);
		assertEquals(1, panel.getRuleListTable().getList().size());
		// Closed unsaved and opened again: no filter is stored, so no rules are shown.
		dispose(dialog);
		// Reopened with the earlier panel reference; with nothing saved yet, the rule table is
		// empty again.
		open("function_email_sigma_filter", FilterDialog.class);
		assertEquals(0, panel.getRuleListTable().getList().size());
		onEdt(addRule);
		assertEquals(1, panel.getRuleListTable().getList().size());
		// Saving creates the filter, then looked up on the server by operator 1 and type 0 with
		// one rule named as entered.
		click(find(panel.getPanelSaveCancelGiga(), JButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("ipass.filter.create.success"), answer(0));
		Expression filter = new Expression();
		filter.setOperatorId(1);
		filter.setType(0);
		List<?> stored = (List<?>) request(filter, RETRIEVE);
		assertEquals(1, stored.size());
		assertEquals(1, ((Expression) stored.get(0)).getRules().size());
		assertEquals("Saidas", ((Expression) stored.get(0)).getRules().get(0).getName());
	}

	@Test
	public void fa_emailFilterKeptWhenTheSaveIsRefused() throws Exception {
		// Starts from the filter f_ saved, so adding one more rule gives two in the table.
		final FilterDialog dialog = open("function_email_sigma_filter", FilterDialog.class);
		final FilterPanel panel = dialog.getPanel();
		onEdt(new Callable<Void>() {
			public Void call() {
				panel.getFieldRuleName().setText("Entradas");
				panel.getComboWay().setSelectedIndex(2);
				panel.getBtnAdd().doClick();
				return null;
			}
		});
		assertEquals(2, panel.getRuleListTable().getList().size());
		// Refused while a synchronisation runs: the dialog stays with its rules, and saving again stores them.
		ClientSession.setIsSynchronizing(true);
		// The synchronising flag is set only around the refused save and reset in finally, so a
		// failure here cannot leave later tests synchronising.
		try {
			click(find(panel.getPanelSaveCancelGiga(), JButton.class, "SAVE"));
			answer(0);
		} finally {
			ClientSession.setIsSynchronizing(false);
		}
		// The dialog must still show both rules. The next save must report an update, since the
		// filter already exists.
		assertTrue(onEdt(new Callable<Boolean>() {
			public Boolean call() {
				return dialog.isShowing() && panel.getRuleListTable().getList().size() == 2;
			}
		}));
		click(find(panel.getPanelSaveCancelGiga(), JButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("ipass.filter.update.success"), answer(0));
		Expression filter = new Expression();
		filter.setOperatorId(1);
		filter.setType(0);
		assertEquals(2, ((Expression) ((List<?>) request(filter, RETRIEVE)).get(0)).getRules().size());
	}
	@Test
	public void g_webcamChosenAndReloaded() throws Exception {
		// Deleting the saved camera file first makes the dialog start with no stored choice; it
		// must list exactly one camera.
		new File("config-cam.ser").delete();
		final ConfigCamDialog dialog = open("function_camera", ConfigCamDialog.class);
		assertEquals(1, dialog.getComboCam().getItemCount());
		onEdt(new Callable<Void>() {
			public Void call() {
				dialog.getComboResolution().setSelectedIndex(2);
				return null;
			}
		});
		click(find(dialog.getSaveCancelGiga(), JButton.class, "SAVE"));
		assertEquals(BundleUtil.getMsg("ipass.msg.configCamSuccess"), answer(0));
		// The file written by the save is read back: its device key is the combo's first item and
		// its format index is 2.
		WebCamConfigVO saved = (WebCamConfigVO) ReaderWriterFileUtil.readerObj(new File("config-cam.ser"));
		assertEquals(dialog.getComboCam().getItemAt(0), saved.getDeviceKey());
		assertEquals(Integer.valueOf(2), saved.getFormatIndex());
		// Reopened: the saved choice is shown.
		onEdt(new Callable<Void>() {
			public Void call() {
				dialog.getComboResolution().setSelectedIndex(0);
				return null;
			}
		});
		open("function_camera", ConfigCamDialog.class);
		assertEquals(2, dialog.getComboResolution().getSelectedIndex());
		dispose(dialog);
	}
}
