/*
 * Drives the user create and edit dialog. It fills the dialog's sub-forms (user details, access
 * profile, access, groups, vehicles) from a User object and validates what was typed. It then
 * rebuilds the User from the form state and sends it to the server through SocketDispatcher as an
 * INSERT or UPDATE. The shared state is _vo, the user being edited, and _visitMode, which decides
 * whether cancelling or a successful save disposes the dialog or returns to the list card. The
 * expected order is edit or setFields first; the SAVE button then runs finish, which calls
 * checkFields, then fillVO, then save.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.CardLayoutGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.JPasswordFieldGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.access.user.AccessForm;
import com.brivonix.giga.gui.menu.access.user.AccessProfileUserForm;
import com.brivonix.giga.gui.menu.access.user.GroupUserForm;
import com.brivonix.giga.gui.menu.access.user.UserDialog;
import com.brivonix.giga.gui.menu.access.user.UserForm;
import com.brivonix.giga.gui.menu.access.user.VehicleUserForm;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ByteUtil;
import com.brivonix.gigautil.util.CriptoPwdUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.util.TypeUserUtil;
import com.brivonix.gigautil.vo.Card;
import com.brivonix.gigautil.vo.ComboLabelVO;
import com.brivonix.gigautil.vo.Control;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Fingerprint;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Timezone;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.UsersController;
import com.brivonix.gigautil.vo.UsersPhoto;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Serves as the dialog's CRUD form contract, its window listener and the action listener for its
 * SAVE and CANCEL buttons.
 */
public class UserDialogControl implements ICrudForm, WindowListener,
		ActionListener {

	/**
	 * The user currently shown on the forms; setFields(null) replaces it with a new User and
	 * fillVO rebuilds it as a new object, so references taken before fillVO no longer point at
	 * what gets saved.
	 */
	private User _vo = null;
	private UserDialog _userDialog;
	/**
	 * When true, a successful save or a CANCEL disposes the whole dialog instead of switching back
	 * to the list card.
	 */
	private boolean _visitMode = false;

	public UserDialogControl(UserDialog userDialogNew) {
		_userDialog = userDialogNew;
	}

	/**
	 * canInsert is zeroed before filling the forms because fillVO starts from this value and only
	 * ORs flag bits into it.
	 */
	public void edit(User user) {
		user.setCanInsert((byte) 0);
		setFields(user);

		_userDialog.setTitle(BundleUtil
				.getString("ipass.user.dialog.edit.title"));

		CardLayoutGiga cardLayout = (CardLayoutGiga) _userDialog
				.getStackPanel().getLayout();
		cardLayout.next(_userDialog.getStackPanel());
	}

	@Override
	public void setFields(Object obj) {
		if (obj != null) {
			_vo = (User) obj;
			// Keeps the number the user had on load, which fillVO copies onto the rebuilt object
			// so the original survives an edit of the number field.
			_vo.setOldUserNumber(_vo.getUserNumber());
			_userDialog.getPanelForm().setFields(_vo);
			_userDialog.getAccessProfileForm().setFields(_vo);
			_userDialog.getAccessForm().setFields(_vo);

			_userDialog.getGroupUserForm().getGroupUserFormControl()
					.setFields(_vo);
			_userDialog.getVehicleUserForm().setFields(_vo);
		} else {
			// A new user gets its hierarchies, controllers and groups from the server before the
			// sub-forms are filled, so the forms receive an object that already carries those
			// lists.
			_vo = new User();
			cleanFields();

			listInfoUsers();
			_userDialog.getPanelForm().setVo(_vo);

			_userDialog.getAccessProfileForm().setFields(_vo);
			_userDialog.getAccessForm().setFields(_vo);

			_userDialog.getAccessForm().getController().refreshUserNumber();
			_userDialog.getGroupUserForm().getGroupUserFormControl()
					.setFields(_vo);
			_userDialog.getVehicleUserForm().setFields(_vo);
		}
	}

	/**
	 * Shows the name on the access profile, access and group forms only; the vehicle form is not
	 * touched.
	 */
	public void setUserNameOnForms(String name) {
		_userDialog.getAccessProfileForm().getLabelName().setText(name);
		_userDialog.getAccessForm().getLabelName().setText(name);
		_userDialog.getGroupUserForm().getLabelUserName().setText(name);
	}

	@Override
	public void cleanFields() {
		_userDialog.getPanelForm().cleanFields();
		_userDialog.getAccessProfileForm().cleanFields();
		_userDialog.getAccessForm().cleanFields();

		_userDialog.getGroupUserForm().getGroupUserFormControl().cleanFields();
		_userDialog.getVehicleUserForm().cleanFields();
		_userDialog.getPanelList().cleanFieldSearch();
	}

	/**
	 * Makes three server round trips; the selected groups start as an empty list because a new
	 * user belongs to none.
	 */
	private void listInfoUsers() {
		_vo.setHierarchies(getAllHierarchies());
		_vo.setControllersDoorsAll(getAllControllers());
		_vo.setAllGroups(getAllGroups());
		_vo.setGroups(new ArrayList<Group>());
	}

	/**
	 * If the response is not accepted, closes the progress bar dialog and returns an empty list
	 * rather than null, so callers can still iterate the result.
	 */
	private List<Group> getAllGroups() {
		ArrayList<Group> groups = new ArrayList<Group>();
		com.brivonix.gigautil.packages.Package pkgGroups = SocketDispatcher.request(new Group(), CommandsConstant.RETRIEVE);
		boolean isCorrect = CommonGuiUtil.processResponse(pkgGroups,
				"ipass.label.group");
		if (isCorrect) {
			groups = (ArrayList<Group>) pkgGroups.getObject();
		} else {
			ProgressBarDialogControl.closeProgressBarDialog();
		}
		return groups;
	}

	/**
	 * Same request pattern as getAllGroups: an empty list comes back if the response is rejected.
	 */
	private List<Controller> getAllControllers() {
		ArrayList<Controller> controllers = new ArrayList<Controller>();
		com.brivonix.gigautil.packages.Package pkgControllers = SocketDispatcher.request(new Controller(), CommandsConstant.RETRIEVE);
		boolean isCorrect = CommonGuiUtil.processResponse(pkgControllers,
				"ipass.label.controller");
		if (isCorrect) {
			controllers = (ArrayList<Controller>) pkgControllers.getObject();
		} else {
			ProgressBarDialogControl.closeProgressBarDialog();
		}
		return controllers;
	}

	/**
	 * Same request pattern as getAllGroups, for hierarchies.
	 */
	private List<Hierarchy> getAllHierarchies() {
		ArrayList<Hierarchy> hierarchies = new ArrayList<Hierarchy>();
		com.brivonix.gigautil.packages.Package pkgHComp = SocketDispatcher.request(new Hierarchy(), CommandsConstant.RETRIEVE);
		boolean isCorrect = CommonGuiUtil.processResponse(pkgHComp,
				"ipass.label.hierarchy");
		if (isCorrect) {
			hierarchies = (ArrayList<Hierarchy>) pkgHComp.getObject();
		} else {
			ProgressBarDialogControl.closeProgressBarDialog();
		}
		return hierarchies;
	}

	/**
	 * The checks short-circuit in order (name and document required, password, user number,
	 * visitor limits), so once one fails the later ones and their alerts do not run.
	 */
	public boolean checkFields() {
		boolean allRight = false;
		Object[] fieldsRequired = {
				_userDialog.getPanelForm().getFieldName(),
				_userDialog.getPanelForm().getFieldDocument() };
		if (ValidatorCommonUtil.validateFieldsRequired(fieldsRequired)
				&& validatePassword()
				&& _userDialog.getAccessForm().validateUserNumber()
				&& validateCardAndControlVisitUser()) {
			allRight = true;
		}

		return allRight;
	}

	/**
	 * Applies only when the type combo shows the visit type: at most one card and one remote
	 * control not flagged removed. For example, three cards with two flagged removed count as one
	 * and pass. Lists of zero or one entry skip counting.
	 */
	private boolean validateCardAndControlVisitUser() {
		boolean allRight = true;

		if (_userDialog.getPanelForm().getFieldType().getSelectedItem()
				.toString().equals(TypeUserUtil.getVisitType())) {
			if (_vo.getCards() != null && _vo.getCards().size() > 1) {
				int countCardsEnables = 0;
				for (Card card : _vo.getCards()) {
					if (!card.isRemove()) {
						countCardsEnables += 1;
					}
				}
				if (countCardsEnables > 1) {
					allRight = false;
				}
			}
			// Controls are only counted if the card check passed, so the visitor error alert shows
			// at most once.
			if (allRight && _vo.getRemoteControl() != null
					&& _vo.getRemoteControl().size() > 1) {
				int countControlsEnables = 0;
				for (Control control : _vo.getRemoteControl()) {
					if (!control.isRemove()) {
						countControlsEnables += 1;
					}
				}

				if (countControlsEnables > 1) {
					allRight = false;
				}
			}

			if (!allRight) {
				DialogGigaUtil
						.alertError("ipass.user.type.visit.cards.or.control.error");
			}
		}

		return allRight;
	}

	private boolean validatePassword() {
		boolean allRight = true;
		JPasswordFieldGiga passField = _userDialog.getAccessForm()
				.getPassField();
		JPasswordFieldGiga passConfirmField = _userDialog.getAccessForm()
				.getPassConfirmField();

		String passwd = new String(passField.getPassword());
		// Index 2 of the card combo is the choice that makes a password mandatory, just like
		// ticking the password checkbox.
		int COMBO_CARD_PASSWORD = 2;
		boolean comboCardPassword = _userDialog.getAccessForm().getComboCard()
				.getSelectedIndex() == COMBO_CARD_PASSWORD;
		boolean checkPasswordSelected = _userDialog.getAccessForm()
				.getCheckPassword().isSelected();
		boolean needPassword = checkPasswordSelected || comboCardPassword;

		// A required but empty password fails. Any non-empty password needs a filled confirm
		// field, a trimmed length of exactly 4 and a match with the confirm field. An empty,
		// optional password passes. For example, "123" gives the minimum-length alert.
		if (needPassword
				&& String.valueOf(
						_userDialog.getAccessForm().getPassField().getPassword())
						.isEmpty()) {
			allRight = false;
			DialogGigaUtil.alertError("ipass.msg.user.access.mode.pwd.without.pwd");
		} else if ((passwd != null) && !passwd.isEmpty()) {
			Object[] fieldConfirmPasswd = new Object[] { passConfirmField };
			if ((ValidatorCommonUtil
					.validateFieldsRequired(fieldConfirmPasswd))
					&& (passwd.trim().length() == 4)) {
				if (!ValidatorCommonUtil.isSamePwd(passField,
						passConfirmField)) {
					DialogGigaUtil.alertError("ipass.msg.passwordDif");
					// On a mismatch, the confirm field is cleared and focused so that only it has
					// to be retyped.
					passConfirmField.setText("");
					passConfirmField.requestFocus();
					allRight = false;
				}
			} else {
				DialogGigaUtil.alertError("ipass.msg.passwordMin");
				allRight = false;
			}
		}

		return allRight;
	}

	/**
	 * fillVO must run first: it replaces _vo, and both the access profile form and save work on
	 * the rebuilt object.
	 */
	public void finish() {
		if (checkFields()) {
			fillVO();
			_userDialog.getAccessProfileForm().setFieldsIntern(_vo);
			save();
		}
	}

	/**
	 * Three cases. Without a list panel, it clears and disposes. With the list hidden (form
	 * showing), it asks for confirmation first and then either shows the "form" card and disposes
	 * (visit mode) or returns to the first card. With the list visible, it clears and disposes
	 * without asking.
	 */
	public void close() {
		if (null != _userDialog.getPanelList()) {
			if (!_userDialog.getPanelList().isVisible()) {
				if (DialogGigaUtil.confirm(BundleUtil
						.getMsg("ipass.msg.confirmCancel")) == JOptionPane.YES_OPTION) {
					cleanFields();
					if (_visitMode) {
						CardLayout cardLayout = (CardLayout) _userDialog
								.getStackPanel().getLayout();
						cardLayout.show(_userDialog.getStackPanel(),
								"form");
						_userDialog.cleanFields();
						_userDialog.dispose();
					} else {
						_userDialog.cleanFields();
						CardLayout cardLayout = (CardLayout) _userDialog
								.getStackPanel().getLayout();
						cardLayout.first(_userDialog.getStackPanel());
					}
				}
			} else {
				_userDialog.cleanFields();
				_userDialog.getPanelForm().cleanFields();
				_userDialog.dispose();
			}
		} else {
			cleanFields();
			_userDialog.dispose();
		}
	}

	/**
	 * After a confirmed cancel, returns to the first card and restores the list title; the dialog
	 * stays open.
	 */
	public void cancel() {
		int response = DialogGigaUtil.confirm("ipass.msg.confirmCancel");
		if (response == JOptionPane.YES_OPTION) {
			cleanFields();
			CardLayoutGiga cardLayoutGiga = (CardLayoutGiga) _userDialog
					.getStackPanel().getLayout();
			cardLayoutGiga.first(_userDialog.getStackPanel());
			_userDialog.setTitle(BundleUtil
					.getString("ipass.user.dialog.list.title"));
		}
	}

	/**
	 * Selects the first combo item equal to the visit type string; if none matches, the selection
	 * stays unchanged.
	 */
	public void setUserToVisitType() {
		UserForm userForm = _userDialog.getPanelForm();
		JComboBoxGiga comboType = userForm.getFieldType();
		int count = comboType.getItemCount();
		for (int i = 0; i < count; i++) {
			Object itemAt = comboType.getItemAt(i);
			if (itemAt.equals(TypeUserUtil.getVisitType())) {
				comboType.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Locks the type combo on the visit type and tells the dialog's card layout not to ignore its
	 * first card.
	 */
	public void setToVisitMode() {
		setUserToVisitType();
		UserForm userForm = _userDialog.getPanelForm();
		JComboBoxGiga comboType = userForm.getFieldType();
		comboType.setEditable(false);
		comboType.setEnabled(false);
		_userDialog.getCardLayout().setIgnoreFirstCard(false);
		_visitMode = true;
	}

	/**
	 * Snapshots the old _vo, builds a new User from the form fields and copies the snapshotted
	 * lists back. canInsert keeps the old flags (65 when there was no _vo). A changed password,
	 * password checkbox or passback sets bit 0, and a changed type sets 0x41: old 0 with a new
	 * type gives 65.
	 */
	private void fillVO() {
		// Get data from VO and the forms
		UserForm userForm = _userDialog.getPanelForm();
		AccessForm accessForm = _userDialog.getAccessForm();
		Number userId = null;
		Number hierarchyId = null;
		Number oldHierarchyId = null;
		Number oldUserNumber = null;
		Number accessModeFP = null;
		Number accessModeMifare = null;
		Number accessModeRFID = null;
		List<Card> cards = null;
		List<Hierarchy> hierarchies = null;
		List<Control> controls = null;
		List<Vehicle> vehicles = null;
		List<Group> groups = null;
		List<Group> allGroups = null;
		List<UsersPhoto> photos = null;
		List<Controller> controllersDoorsAll = null;
		List<UsersController> userControllers = null;
		List<Timezone> timeZones = null;
		List<Fingerprint> fingerPrints = null;
		List<HierarchiesController> hierarchiesControllers = null;
		String typeUser = null;
		byte canInsert = 65;
		Boolean passback = false;
		if (_vo != null) {
			userId = _vo.getUserId();
			hierarchyId = _vo.getHierarchieId();
			oldHierarchyId = _vo.getOldHierarchieId();
			groups = _vo.getGroups();
			allGroups = _vo.getAllGroups();
			cards = _vo.getCards();
			vehicles = _vo.getVehicles();
			hierarchies = _vo.getHierarchies();
			controls = _vo.getRemoteControl();
			controllersDoorsAll = _vo.getControllersDoorsAll();
			userControllers = _vo.getUsersControllers();
			timeZones = _vo.getTimeZonesAll();
			fingerPrints = _vo.getFingerPrints();
			hierarchiesControllers = _vo.getHierarchiesControllers();
			oldUserNumber = _vo.getOldUserNumber();
			accessModeFP = _vo.getAccessModeFP();
			photos = _vo.getPhotos();
			accessModeMifare = _vo.getAccessModeMifare();
			accessModeRFID = _vo.getAccessModeRFID();
			canInsert = _vo.getCanInsert();
			typeUser = _vo.getType();
			passback = _vo.getPassback();
		}

		Timestamp previewStart = null;
		Timestamp previewEnd = null;

		// Photos from the old object are dropped. Each image on the photo panel becomes a new
		// UsersPhoto with a null id and the current userId, and then the deleted photos are
		// appended after them.
		photos = new ArrayList<UsersPhoto>();
		List<Image> imagesPhotos = userForm.getPhotoPanel().getPhotos();
		for (Image imagesPhoto : imagesPhotos) {
			if (!photos.contains(imagesPhoto)) {
				photos.add(new UsersPhoto(null, ParserUtil
						.imageToByte(imagesPhoto), userId));
			}
		}
		photos.addAll(userForm.getControl().getPhotosDel());

		JPasswordFieldGiga passField = _userDialog.getAccessForm()
				.getPassField();
		Integer passwd = null;

		// The password must be numeric, since Integer.parseInt throws NumberFormatException on
		// other text. The stored value, passed through CriptoPwdUtil.XORNumber, is compared with
		// the entered number.
		String strPassword = new String(passField.getPassword());
		if ((strPassword != null) && !strPassword.isEmpty()) {
			passwd = Integer.parseInt(strPassword);

			if ((_vo.getPassword() != null)
					&& !CriptoPwdUtil.XORNumber(_vo.getPassword()).equals(  passwd)) {
				canInsert |= 1;
			}
		}

		// Uses bit index 6 of the old Mifare access mode, as an 8-entry boolean array, and
		// compares it with the password checkbox; it must run before the mode is overwritten just
		// below.
		if (accessModeMifare != null) {
			if (ByteUtil.intToBoolArray(accessModeMifare.intValue(), 8)[6] != accessForm
					.getCheckPassword().isSelected()) {
				canInsert |= 1;
			}
		}

		// All three access modes take the same single value from the access form's controller.
		accessModeMifare = accessForm.getController().getModeAccessConfig();
		accessModeRFID = accessModeMifare;
		accessModeFP = accessModeMifare;

		VehicleUserForm vehicleUserForm = _userDialog.getVehicleUserForm();

		vehicles = new ArrayList<Vehicle>();
		for (Object o : vehicleUserForm.getVehicleUserTableModel().getList()) {
			if (o instanceof Vehicle) {
				vehicles.add((Vehicle) o);
			}
		}
		// adiciona os veiculos removidos
		vehicles.addAll(vehicleUserForm.getVehicleByUserFormControl()
				.getVehiclesDel());

		GroupUserForm groupUserForm = _userDialog.getGroupUserForm();
		// Keeps only Group entries, and duplicates (by equals) are added once.
		groups = new ArrayList<Group>();
		for (Object g : groupUserForm.getGroupUserFormControl()
				.getSelectionList()) {
			if (g instanceof Group && !groups.contains(g)) {
				groups.add((Group) g);
			}
		}

		allGroups = new ArrayList<Group>();
		for (Object allg : groupUserForm.getGroupUserFormControl()
				.getAllList()) {
			if (allg instanceof Group && !allGroups.contains(allg)) {
				allGroups.add((Group) allg);
			}
		}

		// Only userId and hierarchyId carry over from the old object into the constructor; the two
		// preview timestamps are always null here.
		_vo = new User(userId, hierarchyId, userForm.getFieldDocument()
				.getText(), userForm.getFieldHabilitation().getText(),
				userForm.getFieldName().getText(), ParserUtil
						.getTimeStamp(userForm.getFieldValidation().getDate()),
				accessForm.getCheckDoubleAccess().isSelected(),
				userForm.getDescriptionPanel().getDescription(), userForm
						.getFieldPhone().getText(), userForm.getFieldAddress()
						.getText(), userForm.getFieldMatric().getText(), null,
				ParserUtil.getNumber(accessForm.getUserNumberField().getText()),
				passwd, userForm.getFieldType().getSelectedItem().toString(),
				previewStart, previewEnd);

		// Check passback
		if (passback != _vo.getPassback()) {
			canInsert |= 1;
		}

		// A positive password is stored through XORNumber; an empty or zero one (for example
		// "0000", which parses to 0) is stored as 65535.
		if ((passwd != null) && (passwd > 0)) {
			_vo.setPassword(CriptoPwdUtil.XORNumber(passwd));
		} else {
			_vo.setPassword(65535);
		}

		// A type change is only flagged when the old object had a type.
		if ((typeUser != null)
				&& !typeUser.equals(userForm.getFieldType().getSelectedItem()
						.toString())
				) {
			_vo.setType(userForm.getFieldType().getSelectedItem().toString());
			canInsert |= 0x41;
		}

		// The constructor does not take these lists, so they are restored from the snapshot; cards
		// and controls are the same list objects as before and are changed in place below.
		_vo.setOldHierarchieId(oldHierarchyId);
		_vo.setGroups(groups);
		_vo.setAllGroups(allGroups);
		_vo.setCards(cards);
		_vo.setVehicles(vehicles);
		_vo.setHierarchies(hierarchies);
		_vo.setRemoteControl(controls);
		_vo.setControllersDoorsAll(controllersDoorsAll);
		_vo.setUsersControllers(userControllers);
		_vo.setTimeZonesAll(timeZones);
		_vo.setFingerPrints(fingerPrints);
		_vo.setHierarchiesControllers(hierarchiesControllers);
		_vo.setOldUserNumber(oldUserNumber);
		_vo.setAccessModeFP(accessModeFP);
		_vo.setAccessModeMifare(accessModeMifare);
		_vo.setAccessModeRFID(accessModeRFID);
		_vo.setCanInsert(canInsert);
		_vo.setPhotos(photos);

		ComboLabelVO item = (ComboLabelVO) _userDialog.getAccessProfileForm()
				.getComboAccessProfile().getSelectedItem();
		// An access profile entry with a null id clears the hierarchy and its controllers.
		if (item.getId() == null) {
			_vo.setHierarchieId(null);
			_vo.setHierarchiesControllers(new ArrayList<HierarchiesController>());
		}

		// Mount AccessPart
		if (_vo.getRemoteControl() != null) {
			List<Control> controlsWithAccessMode = new ArrayList<Control>();
			for (Control c : _vo.getRemoteControl()) {
				int controlAccesMode = c.getAccessMode().intValue() - 128;
				if (controlAccesMode < 0) {
					c.setAccessMode(0);
				} else {
					c.setAccessMode(128);
				}

				int accessModeControl = c.getAccessMode().intValue() + accessModeRFID.intValue();
				c.setAccessMode(accessModeControl);
				controlsWithAccessMode.add(c);
			}
			_vo.setRemoteControl(controlsWithAccessMode);
		} else {
			_vo.setRemoteControl(new ArrayList<Control>());
		}

		// Cards follow the same rule as controls, but add the Mifare mode instead.
		if (_vo.getCards() != null) {
			List<Card> cardsWithAccessMode = new ArrayList<Card>();
			for (Card c : _vo.getCards()) {
				int cardAccesMode = c.getAccessMode().intValue() - 128;
				if (cardAccesMode < 0) {
					c.setAccessMode(0);
				} else {
					c.setAccessMode(128);
				}

				int accessModeCard = c.getAccessMode().intValue() + accessModeMifare.intValue();
				c.setAccessMode(accessModeCard);
				cardsWithAccessMode.add(c);
			}
			_vo.setCards(cardsWithAccessMode);
		} else {
			_vo.setCards(new ArrayList<Card>());
		}
	}

	/**
	 * The users-controllers list is always emptied before sending, and the CUSTOM_HC marker is
	 * sent as a null hierarchy.
	 */
	public void save() {
		_userDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		com.brivonix.gigautil.packages.Package response = null;
		_vo.setUsersControllers(new ArrayList<UsersController>());

		if ((_vo.getHierarchieId() != null)
				&& _vo.getHierarchieId().equals(AccessProfileUserForm.CUSTOM_HC)) {
			_vo.setHierarchieId(null);
		}

		// A null userId means a new user, which is sent as INSERT; otherwise EXIST is asked first.
		if (_vo.getUserId() == null) {
			response = SocketDispatcher.request(_vo, CommandsConstant.INSERT);
			Log.LOGGER.debug("Client: Adding User");
		} else {
			User aux = new User();
			aux.setUserId(_vo.getUserId());
			response = SocketDispatcher.request(aux, CommandsConstant.EXIST);
			// If the server reports the user as removed, the row is deleted from the list table,
			// the list card is shown, and no update is sent.
			if (response.getKeyMsg().equals("ipass.user.removed.table")) {
				_userDialog.getPanelList().getTable().getTableModel()
						.delete(_vo);
				((CardLayout) _userDialog.getStackPanel().getLayout()).show(
						_userDialog.getStackPanel(), "list");
				_userDialog.setTitle(BundleUtil
						.getString("ipass.user.dialog.list.title"));
				CommonGuiUtil.processResponse(response, "ipass.label.user",
						false);
				_userDialog.setCursor(Cursor.getDefaultCursor());
				return;
			}
			response = SocketDispatcher.request(_vo, CommandsConstant.UPDATE);
			Log.LOGGER.debug("Client: Updating User");
		}

		boolean isCorrect = CommonGuiUtil.processResponse(response,
				"ipass.label.user", false);
		Log.LOGGER.debug("Client: " + isCorrect);
		// Success requires an accepted response carrying a User; cards flagged removed are
		// stripped from it before it reaches the list.
		if (isCorrect && response.getObject() instanceof User) {
			User user = (User) response.getObject();
			if (user != null && user.getCards() != null) {
				ArrayList<Card> cards = (ArrayList<Card>) user.getCards();
				ArrayList<Card> temp = new ArrayList<Card>();
				for (Card card : cards) {
					if (!card.isRemove()) {
						temp.add(card);
					}
				}
				user.setCards(temp);
			}

			String msg = BundleUtil.getMsg("ipass.user.create.success");
			// _vo still has a null userId after an insert, so this picks the create or update
			// message by the request that was sent.
			if (_vo.getUserId() != null) {
				msg = BundleUtil.getMsg("ipass.user.update.success");
			}
			DialogGigaUtil.alertSuccess(msg);
			cleanFields();

			if (!_visitMode) {
				goToList(user);
			} else {
				_userDialog.dispose();
			}
		} else {
			// On failure, the forms are refilled from the rebuilt _vo so the user's input is kept
			// for another attempt.
			_userDialog.getPanelForm().setVo(_vo);
			_userDialog.getAccessProfileForm().setFields(_vo);
			_userDialog.getAccessForm().setFields(_vo);
			_userDialog.getGroupUserForm().getGroupUserFormControl()
					.setFields(_vo);
			_userDialog.getVehicleUserForm().setFields(_vo);

			// An accepted response whose object is not a User is only logged.
			if (isCorrect) {
				Log.LOGGER.error("Error package arrived");
			}
		}
		_userDialog.setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * Adds the server's copy of the user to the list table, then shows the first card followed by
	 * the "list" card explicitly.
	 */
	private void goToList(User user) {
		_userDialog.getPanelList().getTable().getTableModel().addVo(user);

		((CardLayout) _userDialog.getStackPanel().getLayout())
				.first(_userDialog.getStackPanel());

		_userDialog.setTitle(BundleUtil
				.getString("ipass.user.dialog.list.title"));
		((CardLayout) _userDialog.getStackPanel().getLayout())
				.show(_userDialog.getStackPanel(),
						"list");
	}

	public User getVo() {
		return _vo;
	}

	public void setVo(User vo) {
		this._vo = vo;
	}

	public boolean isVisitMode() {
		return _visitMode;
	}

	public void setVisitMode(boolean visitMode) {
		_visitMode = visitMode;
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	/**
	 * Closing the window goes through close, so the same confirmation rules apply as for the
	 * cancel path.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		close();
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only JButton sources are handled, matched by the SAVE and CANCEL action commands.
		if (e.getSource() instanceof JButton) {
			String actionCommand = ((JButton) e.getSource()).getActionCommand();

			if (actionCommand.equals("SAVE")) {
				finish();
			}

			if (actionCommand.equals("CANCEL")) {
				// In visit mode, CANCEL goes to close, which disposes the dialog after
				// confirmation instead of returning to the list.
				if (!_visitMode) {
					cancel();
				} else {
					close();
				}
			}
		}
	}
}
