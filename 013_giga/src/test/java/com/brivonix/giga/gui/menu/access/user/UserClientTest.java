package com.brivonix.giga.gui.menu.access.user;

import static com.brivonix.giga.ClientTestSupport.click;
import static com.brivonix.giga.ClientTestSupport.find;
import static com.brivonix.giga.ClientTestSupport.showing;
import static com.brivonix.giga.ClientTestSupport.waitFor;
import static com.brivonix.giga.main.ClientHarness.answer;
import static com.brivonix.giga.main.ClientHarness.frame;
import static com.brivonix.giga.main.ClientHarness.onEdt;
import static com.brivonix.giga.main.ClientHarness.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.PhotoCropperDialog;
import com.brivonix.giga.gui.table.UserTable;
import com.brivonix.giga.main.ClientHarness;
import com.brivonix.gigautil.util.ReaderWriterFileUtil;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.WebCamConfigVO;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.JButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Users from the Access menu: create, search, edit, delete; photos from the (stand-in) webcam, removed again. */
public class UserClientTest {

	private static UserDialog dialog;

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.start();
		ClientHarness.login("admin", "admin");
		click(frame.getMenuPanel().getMenuPanelControl().getAccessMenuPanel().getBtnUsers());
		dialog = waitFor("the users dialog", new Callable<UserDialog>() {
			public UserDialog call() {
				return showing(UserDialog.class);
			}
		});
	}

	@AfterClass
	public static void stop() {
		ClientHarness.server.stop();
	}

	private static List<?> stored(String name) {
		User example = new User();
		example.setName(name);
		return (List<?>) request(example, 2);
	}

	private static User storedUser(String name) {
		List<?> users = stored(name);
		assertEquals(1, users.size());
		return (User) users.get(0);
	}

	/** The list's Add, name and document typed, then the form as the operator leaves it. */
	private static UserForm add(final String name, final String cpf) throws Exception {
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
		click(((CardLayoutManager) dialog.getCardManager()).getButtonSave());
		return ClientHarness.answer(0);
	}

	/** A column action of the user table on the row, as its button gives it. */
	private static void rowAction(final boolean edit, final int row) {
		final UserTable table = (UserTable) dialog.getPanelList().getTable();
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				(edit ? table.editAction() : table.deleteAction()).actionPerformed(new ActionEvent(table, 0, String.valueOf(row)));
			}
		});
	}

	private static int rows() throws Exception {
		return onEdt(new Callable<Integer>() {
			public Integer call() {
				return dialog.getPanelList().getTable().getRowCount();
			}
		});
	}

	@Test
	public void createSearchEditAndDeleteAUser() throws Exception {
		UserForm form = add("Ana Souza", "12345678909");
		assertEquals("Funcionário", form.getFieldType().getSelectedItem().toString());
		assertEquals(3, form.getFieldType().getItemCount());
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

		onEdt(new Callable<Void>() {
			public Void call() {
				dialog.getPanelList().searchAction("souza");
				return null;
			}
		});
		waitFor("the user found", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return rows() == 1 ? Boolean.TRUE : null;
			}
		});

		rowAction(true, 0);
		waitFor("the user in the form", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return onEdt(new Callable<Boolean>() {
					public Boolean call() {
						return "Ana Souza".equals(dialog.getPanelForm().getFieldName().getText()) ? Boolean.TRUE : null;
					}
				});
			}
		});
		onEdt(new Callable<Void>() {
			public Void call() {
				dialog.getPanelForm().getFieldPhone().setText("1133334444");
				return null;
			}
		});
		save();
		assertEquals("1133334444", storedUser("Ana Souza").getTel());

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
		assertEquals("Generated camera 0", cam.getComboCam().getSelectedItem().toString());
		click(find(cam, JButton.class, "SAVE"));
		PhotoCropperDialog cropper = waitFor("the cropper", new Callable<PhotoCropperDialog>() {
			public PhotoCropperDialog call() {
				return showing(PhotoCropperDialog.class);
			}
		});
		click(find(cropper, JButton.class, "SAVE"));
		waitFor("the photo in the form", new Callable<Boolean>() {
			public Boolean call() {
				return form.getPhotoPanel().getPhotos().size() == 1 ? Boolean.TRUE : null;
			}
		});
		save();
		User bruno = storedUser("Bruno Lima");
		assertEquals(1, bruno.getPhotos().size());
		BufferedImage photo = ImageIO.read(new ByteArrayInputStream(bruno.getPhotos().get(0).getPhoto()));
		assertEquals(171, photo.getWidth());
		assertTrue("a picture, not a blank", photo.getRGB(5, 5) != photo.getRGB(85, 85));

		onEdt(new Callable<Void>() {
			public Void call() {
				dialog.getPanelList().searchAction("Bruno");
				return null;
			}
		});
		waitFor("the user found", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return rows() == 1 ? Boolean.TRUE : null;
			}
		});
		rowAction(true, 0);
		waitFor("the photo shown", new Callable<Boolean>() {
			public Boolean call() {
				return form.getPhotoPanel().getPhotos().size() == 1 ? Boolean.TRUE : null;
			}
		});
		onEdt(new Callable<Void>() {
			public Void call() {
				form.getPhotoPanel().getDeleteButton().doClick();
				return null;
			}
		});
		save();
		assertEquals(0, storedUser("Bruno Lima").getPhotos().size());
	}
}
