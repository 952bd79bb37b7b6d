/*
 * Drives the users dialog of a running client through its Swing components, against a server that
 * ClientHarness starts, and checks each outcome by asking that server directly with request and
 * the RETRIEVE, INSERT, UPDATE and REMOVE commands. The dialog is found once in start() and kept
 * in a static field, so every test works on the same dialog, and most tests end with a save so the
 * dialog goes back to its list. Helpers that touch Swing run their work through onEdt or
 * invokeLater; helpers that talk to the server run on the test thread. Waits go through waitFor
 * with a Callable that returns null until its condition holds, and the messages and confirmations
 * the client opens are answered with answer and the index of an option.
 */
package com.brivonix.giga.gui.menu.access.user;

import static com.brivonix.giga.ClientTestSupport.click;
import static com.brivonix.giga.ClientTestSupport.find;
import static com.brivonix.giga.ClientTestSupport.repaintedFrom;
import static com.brivonix.giga.ClientTestSupport.showing;
import static com.brivonix.giga.ClientTestSupport.waitClosed;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static com.brivonix.giga.ClientTestSupport.waitShowing;
import static com.brivonix.giga.main.ClientHarness.answer;
import static com.brivonix.giga.main.ClientHarness.frame;
import static com.brivonix.giga.main.ClientHarness.icon;
import static com.brivonix.giga.main.ClientHarness.onEdt;
import static com.brivonix.giga.main.ClientHarness.request;
import static com.brivonix.gigautil.packages.CommandsConstant.INSERT;
import static com.brivonix.gigautil.packages.CommandsConstant.REMOVE;
import static com.brivonix.gigautil.packages.CommandsConstant.RETRIEVE;
import static com.brivonix.gigautil.packages.CommandsConstant.UPDATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.PhotoCropperDialog;
import com.brivonix.giga.gui.menu.config.reader.control.ReaderControllerFile;
import com.brivonix.giga.gui.table.UserTable;
import com.brivonix.giga.main.ClientHarness;
import com.brivonix.gigautil.util.ReaderWriterFileUtil;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TypeUserUtil;
import com.brivonix.gigautil.enumerator.TypeCardEnum;
import com.brivonix.gigautil.vo.Card;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.Timezone;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Vehicle;
import com.brivonix.gigautil.vo.VehiclesPhoto;
import com.brivonix.gigautil.vo.Visit;
import com.brivonix.gigautil.vo.WebCamConfigVO;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Users from the Access menu: create, search, edit, delete; photos from the (stand-in) webcam, removed again. */
public class UserClientTest {

	private static UserDialog dialog;

	@BeforeClass
	public static void start() throws Exception {
		// The client and server come up first, then the admin login, before any menu button can be
		// clicked.
		ClientHarness.start();
		ClientHarness.login("admin", "admin");
		// Clicking Users opens the dialog later, so the next step polls for it instead of reading
		// it at once.
		click(frame.getMenuPanel().getMenuPanelControl().getAccessMenuPanel().getBtnUsers());
		dialog = waitFor("the users dialog", new Callable<UserDialog>() {
			public UserDialog call() {
				// showing gives null until a UserDialog is on screen, which keeps waitFor polling.
				return showing(UserDialog.class);
			}
		});
	}

	@AfterClass
	public static void stop() {
		// Only the server is stopped here; the client is left to the end of the JVM.
		ClientHarness.server.stop();
	}

	/**
	 * Builds an example User with only its name set and asks the server for the matching users, so
	 * the result reflects what is stored, not what the dialog shows.
	 */
	private static List<?> stored(String name) {
		User example = new User();
		example.setName(name);
		return (List<?>) request(example, RETRIEVE);
	}

	private static User storedUser(String name) {
		List<?> users = stored(name);
		// Asserting exactly one match makes a missing user or a duplicate name fail here, before
		// any field of the user is read.
		assertEquals(1, users.size());
		return (User) users.get(0);
	}

	/** The list's Add, name and document typed, then the form as the operator leaves it. */
	private static UserForm add(final String name, final String cpf) throws Exception {
		// The Add click and the typing run in one task on the event thread; doClick acts at once
		// there, so the form returned is the one that Add has just cleared. Nothing is saved yet.
		return onEdt(new Callable<UserForm>() {
			public UserForm call() {
				dialog.getPanelList().getButtonAdd().doClick();
				UserForm form = dialog.getPanelForm();
				form.getFieldName().setText(name);
				form.getFieldDocument().setText(cpf);
				return form;
			}
		});
	}

	/** SALVAR, then the message it gives. */
	private static String save() throws Exception {
		// Save ends with a message dialog; answer(0) takes its first option and returns its text,
		// so a caller can check the message or ignore it.
		click(((CardLayoutManager) dialog.getCardManager()).getButtonSave());
		return ClientHarness.answer(0);
	}

	/** A column action of the user table on the row, as its button gives it. */
	private static void rowAction(final boolean edit, final int row) {
		// The column actions read the row index from the event's command string, so row 0 is
		// passed as "0". invokeLater does not wait for the action, which leaves the test thread
		// free to answer a modal confirmation that the delete action opens.
		final UserTable table = (UserTable) dialog.getPanelList().getTable();
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				(edit ? table.editAction() : table.deleteAction()).actionPerformed(new ActionEvent(table, 0, String.valueOf(row)));
			}
		});
	}

	private static int rows() throws Exception {
		// The row count is read on the event thread, since the table's model is changed there.
		return onEdt(new Callable<Integer>() {
			public Integer call() {
				return dialog.getPanelList().getTable().getRowCount();
			}
		});
	}

	/** The search field's text searched; one user found. */
	private static void search(final String text) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				// The search runs on the event thread; its rows can arrive later, so the wait that
				// follows polls the table.
				dialog.getPanelList().searchAction(text);
				return null;
			}
		});
		waitFor("the user found", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Only exactly one row ends the wait; zero rows or several keep it polling. rows()
				// itself goes through onEdt, so this is safe to call from the polling thread.
				return rows() == 1 ? Boolean.TRUE : null;
			}
		});
	}

	/** One card of the given type stored for a stored user, as the server keeps it. */
	private static void storeCard(String name, String tagId, String type, Boolean first) {
		// Writes a card straight to the server, bypassing the cards dialog: the stored user is
		// fetched, given a list with just this card, and sent back with UPDATE. A null first flag
		// models a card stored without that flag; access mode 0 is kept for every card these tests
		// store.
		User user = storedUser(name);
		Card card = new Card();
		card.setTagId(tagId);
		card.setTypeCard(type);
		card.setFirst(first);
		card.setAccessMode(0);
		card.setUserNumber(user.getUserNumber());
		user.setCards(new ArrayList<Card>(java.util.Collections.singletonList(card)));
		request(user, UPDATE);
	}

	/** A stored user found by name and opened for editing. */
	private static void openUser(final String name) throws Exception {
		// After the search the user is the only row, so row 0 is the one opened. The edit action
		// is posted with invokeLater, so the form is filled later; the wait ends once the name
		// field holds this exact name.
		search(name);
		rowAction(true, 0);
		waitFor("the user in the form", new Callable<Boolean>() {
			public Boolean call() {
				return name.equals(dialog.getPanelForm().getFieldName().getText()) ? Boolean.TRUE : null;
			}
		});
	}

	/** A user added and saved, then found and opened for editing. */
	private static void addAndEdit(String name, String cpf) throws Exception {
		// Unlike openUser, the wait here ends on any non-empty name field, not on this name.
		add(name, cpf);
		save();
		search(name);
		rowAction(true, 0);
		waitFor("the user in the form", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return dialog.getPanelForm().getFieldName().getText().isEmpty() ? null : Boolean.TRUE;
			}
		});
	}

	@Test
	public void createSearchEditAndDeleteAUser() throws Exception {
		UserForm form = add("Ana Souza", "12345678909");
		// A new user starts with the type shown here, and the type box offers 3 choices.
		assertEquals("Funcionário", form.getFieldType().getSelectedItem().toString());
		assertEquals(3, form.getFieldType().getItemCount());
		// The user number is filled in after Add, so it is polled until non-empty; after the save
		// the stored number must match it as text, so 42 stored would have to show as "42".
		String number = waitFor("the user number", new Callable<String>() {
			public String call() {
				String n = dialog.getAccessForm().getUserNumberField().getText();
				return n.isEmpty() ? null : n;
			}
		});
		save();
		User ana = storedUser("Ana Souza");
		assertEquals("12345678909", ana.getCpf());
		assertEquals(number, ana.getUserNumber().toString());

		// A lowercase part of the surname is searched; the one-row wait inside search only ends if
		// it finds this user.
		search("souza");

		rowAction(true, 0);
		waitFor("the user in the form", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The name field is read through onEdt inside the poll, so it is read on the event
				// thread each time.
				return onEdt(new Callable<Boolean>() {
					public Boolean call() {
						return "Ana Souza".equals(dialog.getPanelForm().getFieldName().getText()) ? Boolean.TRUE : null;
					}
				});
			}
		});
		onEdt(new Callable<Void>() {
			public Void call() {
				// Only the phone changes; the save below must store it as the user's tel.
				dialog.getPanelForm().getFieldPhone().setText("1133334444");
				return null;
			}
		});
		save();
		assertEquals("1133334444", storedUser("Ana Souza").getTel());

		// The delete action asks for confirmation; answer(0) takes its first option, and the wait
		// then polls the server until the name matches no stored user.
		rowAction(false, 0);
		answer(0);
		waitFor("the user removed", new Callable<Boolean>() {
			public Boolean call() {
				return stored("Ana Souza").isEmpty() ? Boolean.TRUE : null;
			}
		});
	}

	@Test
	public void photoFromTheWebcamIsSavedAndRemovedAgain() throws Exception {
		// Config -> Camera as it stores the camera of the webcam stand-in at 640 x 480.
		assertTrue(ReaderWriterFileUtil.writerObj(new File("config-cam.ser"), new WebCamConfigVO("Generated camera 0", 0, 4)));
		final UserForm form = add("Bruno Lima", "98765432100");
		click(form.getPhotoPanel().getCamButton());
		CamDialog cam = waitFor("the camera dialog", new Callable<CamDialog>() {
			public CamDialog call() {
				return showing(CamDialog.class);
			}
		});
		// The camera named in the file must be preselected in the dialog's box.
		assertEquals("Generated camera 0", cam.getComboCam().getSelectedItem().toString());
		click(find(cam, JButton.class, "SAVE"));
		// The crop frame is drawn on the cropper's first paint.
		PhotoCropperDialog cropper = waitFor("the cropper and its crop frame", new Callable<PhotoCropperDialog>() {
			public PhotoCropperDialog call() {
				PhotoCropperDialog d = showing(PhotoCropperDialog.class);
				return d != null && d.getClip() != null ? d : null;
			}
		});
		click(find(cropper, JButton.class, "SAVE"));
		// The cropped photo reaches the form's photo panel after the cropper closes, so the panel
		// is polled for exactly one photo.
		waitFor("the photo in the form", new Callable<Boolean>() {
			public Boolean call() {
				return form.getPhotoPanel().getPhotos().size() == 1 ? Boolean.TRUE : null;
			}
		});
		save();
		User bruno = storedUser("Bruno Lima");
		assertEquals(1, bruno.getPhotos().size());
		// The stored photo bytes are decoded with ImageIO; the cropped image must be 171 pixels
		// wide.
		BufferedImage photo = ImageIO.read(new ByteArrayInputStream(bruno.getPhotos().get(0).getPhoto()));
		assertEquals(171, photo.getWidth());
		// Two pixels that differ, at (5,5) and (85,85), show the image holds a picture and not one
		// flat colour.
		assertTrue("a picture, not a blank", photo.getRGB(5, 5) != photo.getRGB(85, 85));

		// The user is reopened from the list; the form object is the same panel used above, so the
		// photo wait checks what the edit loaded.
		search("Bruno");
		rowAction(true, 0);
		waitFor("the photo shown", new Callable<Boolean>() {
			public Boolean call() {
				return form.getPhotoPanel().getPhotos().size() == 1 ? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Void>() {
			public Void call() {
				// The delete button removes the shown photo; after the save the server must hold
				// no photo for the user.
				form.getPhotoPanel().getDeleteButton().doClick();
				return null;
			}
		});
		save();
		assertEquals(0, storedUser("Bruno Lima").getPhotos().size());
	}

	@Test
	public void cardReadOnTheReaderControllerGoesWithTheUser() throws Exception {
		// A controller is added through the harness and its id is written to the reader file under
		// the key that the reader-controller settings use.
		final Controller reader = ClientHarness.addController("Leitora", "Porta 1");
		// Config -> Reader controllers: the card reader chosen, as that dialog records it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// recordFile runs on the event thread through invokeLater, since it leaves a
				// message open that the test thread answers with answer(0) below.
				ReaderControllerFile.getInstance().recordFile("ipass.label.controller.model.3=" + reader.getControllerId() + "\n");
			}
		});
		answer(0);
		addAndEdit("Carla Dias", "11122233344");
		click(dialog.getAccessForm().getButtonCard());
		final BadgeDialog badge = waitShowing(BadgeDialog.class);
		// The server is told to report a tag read on that controller; the badge field must show
		// the tag in lowercase, so "A1B2C3D4" shows as "a1b2c3d4".
		ClientHarness.server.command("tag " + reader.getControllerId() + " 3 A1B2C3D4");
		waitFor("the card read", new Callable<Boolean>() {
			public Boolean call() {
				return "a1b2c3d4".equals(badge.getBadgeNumberField().getText()) ? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Void>() {
			public Void call() {
				// Add moves the read badge into the dialog's list; SAVE then closes the dialog,
				// and only the user save stores the card.
				badge.getButtonAdd().doClick();
				return null;
			}
		});
		click(find(badge, JButton.class, "SAVE"));
		save();
		User carla = storedUser("Carla Dias");
		assertEquals(1, carla.getCards().size());
		assertEquals("a1b2c3d4", carla.getCards().get(0).getTagId());
	}

	@Test
	public void fingerprintEnrolledOnTheBiometricControllerOfAnOlderReaderFile() throws Exception {
		// The reader file is written with the old key names, so the fingerprint button must still
		// find this biometric controller through them.
		Controller biometric = ClientHarness.addController("Biometria", "Porta 1");
		// The reader file as an older client left it, with the old key names.
		FileOutputStream out = new FileOutputStream("ipass.client.config");
		out.write(("Biometrico=" + biometric.getControllerId() + "\nMifare=\nVeicular=\n").getBytes());
		out.close();
		addAndEdit("Davi Rocha", "55566677788");
		click(dialog.getAccessForm().getButtonFingerprint());
		final FingerPrintForm prints = waitShowing(FingerPrintForm.class);
		enrolFingerOne(prints);
		click(find(prints, JButton.class, "SAVE"));
		save();
		User davi = storedUser("Davi Rocha");
		assertEquals(1, davi.getFingerPrints().size());
		// One fingerprint is stored and its template must be 512 bytes long.
		assertEquals(512, davi.getFingerPrints().get(0).getTemplate().length);

		// The finger removed, enrolled again and made the panic finger: the new enrolment shows as
		// panic; removed again, it goes.
		openUser("Davi Rocha");
		click(dialog.getAccessForm().getButtonFingerprint());
		final FingerPrintForm again = waitShowing(FingerPrintForm.class);
		removeFingerOne(again);
		enrolFingerOne(again);
		// With finger 1 enrolled again, the panic form marks it as the panic finger.
		click(again.getButtonPanic());
		final FingerPrintPanicForm panic = waitShowing(FingerPrintPanicForm.class);
		onEdt(new Callable<Void>() {
			public Void call() {
				panic.getCheckFinger1().setSelected(true);
				return null;
			}
		});
		click(find(panic, JButton.class, "SAVE"));
		// Saving the panic choice ends with a message; answer(0) dismisses it, and the fingerprint
		// form must be showing again before its hands panel is read.
		answer(0);
		waitFor("the fingerprint form again", new Callable<Boolean>() {
			public Boolean call() {
				return again.isShowing() ? Boolean.TRUE : null;
			}
		});
		assertEquals("fp_yellow_01.png", onEdt(new Callable<String>() {
			public String call() {
				// The icon of the first label in the first component of the hands panel is named
				// by icon(); the panic finger must show the file named here.
				return icon(((JLabel) ((Container) again.getPanelHands().getComponent(0)).getComponent(0)).getIcon());
			}
		}));
		// Removing finger 1 again and saving both dialogs must leave no fingerprint stored.
		removeFingerOne(again);
		click(find(again, JButton.class, "SAVE"));
		save();
		assertEquals(0, storedUser("Davi Rocha").getFingerPrints().size());
	}

	/** Finger 1 chosen in the add dialog and enrolled. */
	private static void enrolFingerOne(final FingerPrintForm prints) throws Exception {
		// Finger 1 is taken as the first radio button of the add dialog's group.
		click(prints.getButtonAdd());
		final FingerPrintAddForm finger = waitShowing(FingerPrintAddForm.class);
		onEdt(new Callable<Void>() {
			public Void call() {
				finger.getRadioGroup().getElements().nextElement().setSelected(true);
				return null;
			}
		});
		click(find(finger, JButton.class, "SAVE"));
		// SAVE opens the enrolment dialog; its end message is answered with answer(0).
		waitShowing(EnrollFingerPrint.class);
		answer(0);
		waitFor("the fingerprint form again", new Callable<Boolean>() {
			public Boolean call() {
				// The wait needs both the fingerprint form back and the add dialog gone, so the
				// next click does not land on a closing dialog.
				return prints.isShowing() && !finger.isShowing() ? Boolean.TRUE : null;
			}
		});
	}

	/** Finger 1 checked in the remove dialog and saved. */
	private static void removeFingerOne(final FingerPrintForm prints) throws Exception {
		// The remove dialog's SAVE ends with a message answered with answer(0), after which the
		// fingerprint form must be showing again.
		click(prints.getButtonRemove());
		final FingerPrintRemoveForm remove = waitShowing(FingerPrintRemoveForm.class);
		onEdt(new Callable<Void>() {
			public Void call() {
				remove.getCheckFinger1().setSelected(true);
				return null;
			}
		});
		click(find(remove, JButton.class, "SAVE"));
		answer(0);
		waitFor("the fingerprint form again", new Callable<Boolean>() {
			public Boolean call() {
				return prints.isShowing() ? Boolean.TRUE : null;
			}
		});
	}

	@Test
	public void fingerprintEnrolmentChangesItsDialogOnlyOnTheEventThread() throws Exception {
		// Here the reader file uses the newer key name for the biometric controller.
		Controller biometric = ClientHarness.addController("Biometria Sul", "Porta 1");
		FileOutputStream out = new FileOutputStream("ipass.client.config");
		out.write(("ipass.label.controller.model.2=" + biometric.getControllerId() + "\n").getBytes());
		out.close();
		addAndEdit("Elisa Moura", "66677788899");
		click(dialog.getAccessForm().getButtonFingerprint());
		final FingerPrintForm prints = waitShowing(FingerPrintForm.class);
		// Each repaint the dialog's label and image ask for, noted when it comes from the exchange's
		// timer thread (the image loader's thread repaints them too, as AWT does).
		boolean fromTimer = repaintedFrom("Timer-", EnrollFingerPrint.class, new Callable<Object>() {
			public Object call() throws Exception {
				enrolFingerOne(prints);
				return null;
			}
		});
		// Cancel closes the fingerprint form unsaved; the assertion after it is the whole point of
		// the test.
		click(prints.getPanelSaveCancelGiga().getButtonCancel());
		assertFalse("the enrolment dialog changed on the timer thread", fromTimer);
	}

	@Test
	public void cardStoredWithoutTheFirstFlagIsRemoved() throws Exception {
		// The user is saved first so storeCard finds exactly one stored user to attach its card
		// to.
		add("Ivo Nunes", "55566677788");
		save();
		// A card as stored without the first-card flag.
		storeCard("Ivo Nunes", "0000beef", TypeCardEnum.MIFARE.getLabel(), null);
		openUser("Ivo Nunes");
		click(dialog.getAccessForm().getButtonCard());
		final BadgeDialog badge = waitShowing(BadgeDialog.class);
		// The card stored without the first flag must still be listed in the cards dialog, as its
		// one row.
		assertEquals(1, badge.getTable().getList().size());
		// The delete action asks for confirmation; answer(0) takes its first option and returns
		// the message, which must be the badge-removal one.
		ClientHarness.rowAction(badge.getTable(), badge.getTable().deleteAction(), 0);
		assertEquals(BundleUtil.getMsg("ipass.msg.confirmRemoveBadge"), answer(0));
		click(find(badge, JButton.class, "SAVE"));
		save();
		// After both saves the server must hold no card for the user.
		assertEquals(0, storedUser("Ivo Nunes").getCards().size());
	}

	@Test
	public void cardOfAnotherTypeIsKeptWhenTheCardsAreSaved() throws Exception {
		add("Lia Prado", "77788899900");
		save();
		// A 125K card, as stored for the user; the cards dialog lists only MIFARE ones.
		storeCard("Lia Prado", "00c0ffee", TypeCardEnum.RFID.getLabel(), true);
		openUser("Lia Prado");
		click(dialog.getAccessForm().getButtonCard());
		BadgeDialog badge = waitShowing(BadgeDialog.class);
		click(find(badge, JButton.class, "SAVE"));
		save();
		assertEquals(1, storedUser("Lia Prado").getCards().size());
	}

	@Test
	public void vehicleSharedWithTheUsersGroupThroughItsCard() throws Exception {
		Group group = new Group();
		group.setName("Diretoria");
		// The group is inserted first; the group the server returns replaces the local one, so the
		// user's group list below carries the stored group.
		group = (Group) request(group, INSERT);
		add("Edu Lima", "22233344455");
		save();
		// The user's group and card, as the groups card and the cards dialog store them.
		User edu = storedUser("Edu Lima");
		// Group and card go to the server in one UPDATE, as if set by their own dialogs.
		edu.setGroups(new ArrayList<Group>(java.util.Collections.singletonList(group)));
		Card card = new Card();
		card.setTagId("0000abcd");
		card.setFirst(true);
		card.setAccessMode(0);
		card.setUserNumber(edu.getUserNumber());
		edu.setCards(new ArrayList<Card>(java.util.Collections.singletonList(card)));
		request(edu, UPDATE);
		search("Edu Lima");
		rowAction(true, 0);
		final VehicleUserForm vehicles = dialog.getVehicleUserForm();
		waitFor("the user's groups", new Callable<Boolean>() {
			public Boolean call() {
				return "Edu Lima".equals(dialog.getPanelForm().getFieldName().getText()) ? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Void>() {
			public Void call() {
				vehicles.getFieldPlate().setText("ABC1D23");
				vehicles.getFieldModel().setText("Uno");
				// The vehicle is added to the table only; nothing is stored until the user save.
				vehicles.getButtonAdd().doClick();
				return null;
			}
		});
		// The share action opens a modal dialog, so it is posted with invokeLater and the dialog
		// is then waited for from the test thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				vehicles.getVehicleUserTable().setRowSelectionInterval(0, 0);
				vehicles.getVehicleUserTable().shareAction().actionPerformed(new ActionEvent(vehicles.getVehicleUserTable(), 0, "0"));
			}
		});
		final VehicleShareGroupsDialog share = waitShowing(VehicleShareGroupsDialog.class);
		onEdt(new Callable<Void>() {
			public Void call() {
				// Index 1 is the user's card; index 0 holds the empty choice, as the test below
				// checks when no card is offered.
				share.getComboCards().setSelectedIndex(1);
				// The first group of the all-groups table is selected and moved into the selection
				// with Add.
				share.getSelectionListPane().getAllTable().setRowSelectionInterval(0, 0);
				share.getSelectionListPane().getButtonAdd().doClick();
				return null;
			}
		});
		click(share.getSaveCancelGiga().getButtonSave());
		save();
		User stored = storedUser("Edu Lima");
		// One vehicle must be stored, carrying its plate, the chosen group and the user's card
		// tag.
		assertEquals(1, stored.getVehicles().size());
		assertEquals("ABC1D23", stored.getVehicles().get(0).getNumberPlate());
		assertEquals("Diretoria", stored.getVehicles().get(0).getVehicleGroups().get(0).getName());
		assertEquals("0000abcd", stored.getVehicles().get(0).getCard().getTagId());

		// Opened again and saved: the vehicle goes once.
		openUser("Edu Lima");
		save();
		assertEquals(1, storedUser("Edu Lima").getVehicles().size());

		// Its vehicle deleted and the edit cancelled: the next user saved leaves it.
		search("Edu Lima");
		rowAction(true, 0);
		waitFor("the vehicle in the form", new Callable<Boolean>() {
			public Boolean call() {
				return vehicles.getVehicleUserTable().getRowCount() == 1 ? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Void>() {
			public Void call() {
				vehicles.getVehicleUserTable().setRowSelectionInterval(0, 0);
				vehicles.getVehicleUserTable().deleteAction().actionPerformed(new ActionEvent(vehicles.getVehicleUserTable(), 0, "0"));
				return null;
			}
		});
		// The vehicle is deleted in the table and the edit cancelled; answer(0) takes the first
		// option of the message the cancel shows.
		click(((CardLayoutManager) dialog.getCardManager()).getButtonCancel());
		answer(0);
		// Another user is added and saved; the stored vehicle count of the first user must still
		// be 1, so the cancelled delete must not leak into that save.
		add("Ivo Nunes", "66677788899");
		save();
		assertEquals(1, storedUser("Edu Lima").getVehicles().size());
	}

	@Test
	public void cardOfOneVehicleIsNotOfferedToTheOther() throws Exception {
		add("Rui Alves", "33344455566");
		save();
		// The user's card, on the first of his two vehicles.
		User rui = storedUser("Rui Alves");
		Card card = new Card();
		card.setTagId("0000beef");
		card.setFirst(true);
		card.setAccessMode(0);
		card.setUserNumber(rui.getUserNumber());
		rui.setCards(new ArrayList<Card>(java.util.Collections.singletonList(card)));
		// The card goes on the first vehicle only, with the same tag as the user's card; the
		// second vehicle gets none.
		Vehicle gol = new Vehicle(null, "GOL1A11", null, "Gol", null);
		Card onGol = new Card();
		onGol.setTagId("0000beef");
		gol.setCard(onGol);
		rui.setVehicles(new ArrayList<Vehicle>(java.util.Arrays.asList(gol, new Vehicle(null, "KA2B22", null, "Ka", null))));
		request(rui, UPDATE);
		search("Rui Alves");
		rowAction(true, 0);
		final VehicleUserForm vehicles = dialog.getVehicleUserForm();
		waitFor("the two vehicles", new Callable<Boolean>() {
			public Boolean call() {
				return vehicles.getVehicleUserTable().getRowCount() == 2 ? Boolean.TRUE : null;
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The order of the two rows is not fixed, so the second vehicle's row is found by
				// its plate: 0 if it comes first, else 1.
				int ka = "KA2B22".equals(((Vehicle) vehicles.getVehicleUserTableModel().getList().get(0)).getNumberPlate()) ? 0 : 1;
				vehicles.getVehicleUserTable().setRowSelectionInterval(ka, ka);
				vehicles.getVehicleUserTable().shareAction().actionPerformed(new ActionEvent(vehicles.getVehicleUserTable(), 0, String.valueOf(ka)));
			}
		});
		final VehicleShareGroupsDialog share = waitShowing(VehicleShareGroupsDialog.class);
		try {
			// Only the empty choice: the card is the Gol's.
			assertEquals(Integer.valueOf(1), onEdt(new Callable<Integer>() {
				public Integer call() {
					return share.getComboCards().getItemCount();
				}
			}));
		} finally {
			// The share dialog is disposed and the user saved even when the assertion fails, so
			// later tests find the dialog on its list.
			ClientHarness.dispose(share);
			save();
		}
	}

	@Test
	public void vehicleEditRefusedForAnotherUsersPlateStaysInTheTable() throws Exception {
		User rita = new User();
		rita.setName("Rita Brandao");
		rita.setType("Funcionário");
		rita.setVehicles(new ArrayList<Vehicle>(java.util.Collections.singletonList(new Vehicle(null, "RIT4D44", null, "Palio", null))));
		// A second user is stored directly with the plate that will be tried below.
		request(rita, INSERT);
		add("Otto Brandao", "88899900011");
		final VehicleUserForm vehicles = dialog.getVehicleUserForm();
		onEdt(new Callable<Void>() {
			public Void call() {
				vehicles.getFieldPlate().setText("OTT0A00");
				vehicles.getFieldModel().setText("Fusca");
				vehicles.getButtonAdd().doClick();
				return null;
			}
		});
		save();
		openUser("Otto Brandao");
		waitFor("the vehicle in the form", new Callable<Boolean>() {
			public Boolean call() {
				return vehicles.getVehicleUserTable().getRowCount() == 1 ? Boolean.TRUE : null;
			}
		});
		// The edit action loads the stored vehicle into the fields; changing the plate to the
		// other user's one and pressing Add must be refused.
		ClientHarness.rowAction(vehicles.getVehicleUserTable(), vehicles.getVehicleUserTable().editAction(), 0);
		onEdt(new Callable<Void>() {
			public Void call() {
				vehicles.getFieldPlate().setText("RIT4D44");
				return null;
			}
		});
		// click is used here, not doClick on the event thread, because the refusal opens a message
		// that answer(0) then closes.
		click(vehicles.getButtonAdd());
		answer(0);
		assertEquals("OTT0A00", onEdt(new Callable<String>() {
			public String call() {
				List<Object> rows = vehicles.getVehicleUserTableModel().getList();
				// On a mismatch the row count is returned instead, so a failure shows for example
				// "2 rows" rather than a plate.
				return rows.size() == 1 ? ((Vehicle) rows.get(0)).getNumberPlate() : rows.size() + " rows";
			}
		}));
		// The plate put back and the edit saved, which ends the edit.
		onEdt(new Callable<Void>() {
			public Void call() {
				// Putting the original plate back and pressing Add ends the vehicle edit before
				// the user save.
				vehicles.getFieldPlate().setText("OTT0A00");
				vehicles.getButtonAdd().doClick();
				return null;
			}
		});
		save();
	}

	@Test
	public void vehicleDetailsShowOnlyTheGroupsOfTheVehicleShown() throws Exception {
		Group group = new Group();
		group.setName("Garagem");
		Vehicle car = new Vehicle(null, "NEI5E55", null, "Corsa", null);
		// The group is inserted inline and the stored group is the only group of the first
		// vehicle; the second vehicle gets none. Both get empty photo lists.
		car.setVehicleGroups(new ArrayList<Group>(java.util.Collections.singletonList((Group) request(group, INSERT))));
		car.setPhotos(new ArrayList<VehiclesPhoto>());
		Vehicle van = new Vehicle(null, "NEI6F66", null, "Kombi", null);
		van.setPhotos(new ArrayList<VehiclesPhoto>());
		add("Nei Prado", "99988877766");
		save();
		User nei = storedUser("Nei Prado");
		nei.setVehicles(new ArrayList<Vehicle>(java.util.Arrays.asList(car, van)));
		// The two vehicles are attached to the stored user with one UPDATE, then the user is
		// opened for editing.
		request(nei, UPDATE);
		openUser("Nei Prado");
		final VehicleUserForm vehicles = dialog.getVehicleUserForm();
		waitFor("the two vehicles", new Callable<Boolean>() {
			public Boolean call() {
				return vehicles.getVehicleUserTable().getRowCount() == 2 ? Boolean.TRUE : null;
			}
		});
		// The details of each vehicle must list only its own groups: "[Garagem]" for the first and
		// "[]" for the one with none.
		assertEquals("[Garagem]", detailsGroups(vehicles, "NEI5E55"));
		assertEquals("[]", detailsGroups(vehicles, "NEI6F66"));
		save();
	}

	/** The groups that the details dialog of the vehicle with the plate lists, the dialog closed again. */
	private static String detailsGroups(final VehicleUserForm vehicles, final String plate) throws Exception {
		// The table has two rows here, so a plate not in row 0 is taken to be in row 1.
		int row = onEdt(new Callable<Integer>() {
			public Integer call() {
				List<Object> rows = vehicles.getVehicleUserTableModel().getList();
				return plate.equals(((Vehicle) rows.get(0)).getNumberPlate()) ? 0 : 1;
			}
		});
		ClientHarness.rowAction(vehicles.getVehicleUserTable(), vehicles.getVehicleUserTable().detailsAction(), row);
		final VehicleUserDetailsDialog details = waitShowing(VehicleUserDetailsDialog.class);
		String groups = onEdt(new Callable<String>() {
			public String call() {
				List<String> names = new ArrayList<String>();
				// Group names are collected in list order and joined by List.toString, giving "[]"
				// when the dialog lists no group.
				for (Object g : details.getVehicleDetailsGroupTableModel().getList()) {
					names.add(((Group) g).getName());
				}
				return names.toString();
			}
		});
		// The dialog is closed and waited out, so a following call's waitShowing cannot find this
		// one still on screen.
		click(details.getButtonClose());
		waitClosed(details);
		return groups;
	}

	@Test
	public void visitorWithAVisitKeepsItsTypeAndIsRemovedAsAVisitor() throws Exception {
		UserForm form = add("Fabio Visitante", "33344455566");
		// Setting the visit type before the save stores the user as a visitor.
		form.getFieldType().setSelectedItem(TypeUserUtil.getVisitType());
		save();
		User host = new User();
		host.setName("Gil Anfitriao");
		host.setType("Funcionário");
		// A second user is inserted to act as the visit's responsible; the returned user carries
		// the id the visit needs.
		host = (User) request(host, INSERT);
		Visit visit = new Visit();
		visit.setVisitUserId(storedUser("Fabio Visitante").getUserId());
		visit.setResponsableId(host.getUserId());
		visit.setPreviewStart(new Timestamp(System.currentTimeMillis()));
		// The visit runs from now to one hour later, 3600000 milliseconds, so the visitor has a
		// current visit.
		visit.setPreviewEnd(new Timestamp(System.currentTimeMillis() + 3600000));
		request(visit, INSERT);
		search("Fabio");
		// The delete must ask the visitor-specific confirmation; answer(1) takes the second
		// option, so the test goes on to edit the same user.
		rowAction(false, 0);
		assertEquals(BundleUtil.getMsg("ipass.msg.confirmRemoveUserVisit"), answer(1));
		rowAction(true, 0);
		// The type of a visitor with a visit is locked.
		waitFor("the visitor's type locked", new Callable<Boolean>() {
			public Boolean call() {
				return "Fabio Visitante".equals(dialog.getPanelForm().getFieldName().getText())
						&& !dialog.getPanelForm().getFieldType().isEnabled() ? Boolean.TRUE : null;
			}
		});
	}

	@Test
	public void customAccessProfileGrantsTheDoorsChosen() throws Exception {
		// Two controllers exist so the assertion can tell that only the checked one was granted.
		final Controller portaria = ClientHarness.addController("Portaria", "Porta 1");
		ClientHarness.addController("Garagem", "Porta 1");
		addAndEdit("Hugo Reis", "44455566677");
		click(dialog.getAccessProfileForm().getCustomButton());
		final AccessProfileCustomDialog custom = waitShowing(AccessProfileCustomDialog.class);
		// The door of Portaria checked in the table, as its check column does.
		checkOnlyDoorOf(custom, portaria);
		click(find(custom, JButton.class, "SAVE"));
		save();
		HierarchiesController granted = new HierarchiesController();
		// The stored user's hierarchy id is the key for retrieving its controller links from the
		// server.
		granted.getPk().setHierarchyId(storedUser("Hugo Reis").getHierarchieId());
		List<?> links = (List<?>) request(granted, RETRIEVE);
		assertEquals(1, links.size());
		// Ids are compared by intValue, since they are Integer objects.
		assertEquals(portaria.getControllerId().intValue(), ((HierarchiesController) links.get(0)).getPk().getControllerId().intValue());
	}

	@Test
	public void customAccessProfileDoorWithoutTimeZoneAsksForOne() throws Exception {
		// No time zone registered yet, so the controllers come without one.
		List<?> zones = (List<?>) request(new Timezone(), RETRIEVE);
		for (Object zone : zones) {
			request(zone, REMOVE);
		}
		try {
			final Controller recepcao = ClientHarness.addController("Recepcao", "Porta 1");
			addAndEdit("Ines Prado", "55566677788");
			click(dialog.getAccessProfileForm().getCustomButton());
			final AccessProfileCustomDialog custom = waitShowing(AccessProfileCustomDialog.class);
			checkOnlyDoorOf(custom, recepcao);
			click(find(custom, JButton.class, "SAVE"));
			// Saving a door without a time zone must show the select-time-zone message and leave
			// the custom dialog open.
			assertEquals(BundleUtil.getMsg("ipass.hierarchy.selectTimeZone"), answer(0));
			assertTrue("the dialog stays open", onEdt(new Callable<Boolean>() {
				public Boolean call() {
					return custom.isShowing();
				}
			}));
			click(find(custom, JButton.class, "CANCEL"));
		} finally {
			// Each removed zone is sent back with UPDATE, even when the test fails.
			for (Object zone : zones) {
				request(zone, UPDATE);
			}
		}
	}

	/** Checks the first door of the chosen controller in the custom profile table, and no other. */
	private static void checkOnlyDoorOf(final AccessProfileCustomDialog custom, final Controller chosen) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				// Every controller row in the table is visited: its first door is checked only
				// when its id matches the chosen controller's and unchecked otherwise; other doors
				// are left as they are. A row with no doors would throw on get(0).
				for (Object row : custom.getTable().getList()) {
					Controller c = (Controller) row;
					c.getDoors().get(0).setChecked(c.getControllerId().intValue() == chosen.getControllerId().intValue());
				}
				return null;
			}
		});
	}
}
