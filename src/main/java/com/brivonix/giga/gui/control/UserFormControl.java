/*
 * Drives the user form card of the user dialog. setFields first re-fetches the given User from the
 * server by id, then fills the widgets from the result and decides whether the type combo may be
 * changed. The upload, camera and delete actions work on the form's photo panel, and each new
 * image is also appended to the current User's photo list. checkFields and onNext let the dialog
 * move on only when name and document are filled, and they pass the name to the dialog's
 * controller. _vo must be set through setFields or setVo, and its photo list must be non-null,
 * before addToPhotoList runs.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IPhotoPanelManager;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.dialog.CamDialog;
import com.brivonix.giga.gui.dialog.PhotoCropperDialog;
import com.brivonix.giga.gui.form.user.UserForm;
import com.brivonix.giga.gui.interfaces.ICam;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.ExtensionFileFilter;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.util.TypeUserUtil;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.UsersPhoto;
import com.brivonix.gigautil.vo.Visit;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

/**
 * Control for the visualization of the user in the UserForm, it show the data
 * of the user on UserForm
 */
public class UserFormControl implements IPhotoPanelManager, ICrudForm, ICam,
		CardLayoutManager.ICardLayoutManager {

	/**
	 * Current user. setFields replaces it with the server's copy when the list request returns at
	 * least one user.
	 */
	private User _vo = null;
	private UserForm _userForm;
	private CamDialog _camDialog;
	/**
	 * Photos flagged for removal. The list is rebuilt on every setFields and emptied by
	 * cleanFields.
	 */
	private List<UsersPhoto> _photosDel = new ArrayList<UsersPhoto>();

	public UserFormControl(UserForm useForm) {
		_userForm = useForm;
		_userForm.getUserDialog().getController().getVo();

	}

	/**
	 * The filter carries only the user id, so the first user returned replaces _vo. If the request
	 * fails or the list is empty, _vo keeps the object passed in.
	 */
	private void listInfoAdd(User user) {
		// list command
		int command = 2;

		User filter = new User();
		filter.setUserId(user.getUserId());
		

		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
		boolean isCorrect = CommonGuiUtil.processResponse(response,
				"ipass.label.user", false);
		if (isCorrect && (response.getObject() != null)) {
			List<User> users = (List<User>) response.getObject();
			if (users.size() > 0) {
				_vo = users.get(0);
			}
		}
	}

	/**
	 * sets the data in the panel of UserForm with the vo
	 */
	@Override
	public void setFields(Object obj) {
		// A null argument leaves the form as it is. cleanFields is the way to empty it.
		if (obj != null) {
			_vo = (User) obj;
			_photosDel = new ArrayList<UsersPhoto>();
			// Photos shown for a previous user are cleared before the new ones are loaded.
			_userForm.getPhotoPanel().removeAllPhoto();
			// From here on the fields are read from _vo, which may now be the server copy rather
			// than obj.
			listInfoAdd(_vo);

			// Photos marked isRemove are collected in _photosDel, yet the full list, flagged ones
			// included, is still handed to the panel.
			if (_vo.getPhotos() != null) {
				for (UsersPhoto photo : _vo.getPhotos()) {
					if (photo.isRemove()) {
						_photosDel.add(photo);
					}
				}
				_userForm.getPhotoPanel().setPhotos(
						ParserUtil.UserPhotoToImage(_vo.getPhotos()));
			}

			_userForm.getFieldName().setText(_vo.getName());
			_userForm.getFieldAddress().setText(_vo.getAddress());
			_userForm.getFieldDocument().setText(_vo.getCpf());
			_userForm.getFieldPhone().setText(_vo.getTel());
			_userForm.getFieldHabilitation().setText(_vo.getDriversLicense());
			_userForm.getFieldValidation()
					.setDate(_vo.getValidDriversLicense());
			_userForm.getDescriptionPanel().setDescription(_vo.getDescription());
			_userForm.getFieldMatric().setText(_vo.getRegistry());

			// Set User Type
			JComboBoxGiga comboType = _userForm.getFieldType();
			int count = comboType.getItemCount();
			// The combo is re-enabled for every user, and checkIfCurrentVisit may disable it
			// again. If no item equals the user's type, the selection is left unchanged and no
			// visit check runs.
			comboType.setEnabled(true);

			for (int i = 0; i < count; i++) {
				Object itemAt = comboType.getItemAt(i);
				if (itemAt.equals(_vo.getType())) {

					comboType.setSelectedIndex(i);
					checkIfCurrentVisit(comboType, itemAt);
					
					break;
				}

			}
		}

	}

	/**
	 * In visit mode the combo is locked with no server call. Otherwise only the visit-type item
	 * triggers a search for visits of this user.
	 */
	private void checkIfCurrentVisit(JComboBoxGiga comboType, Object itemAt) {

	
		if(_userForm.getUserDialog().getController().isVisitMode()){
			comboType.setEnabled(false);
			return;
		}
		
		
		// Disable the selection of Type User when is a current visit.
		if (itemAt.equals(TypeUserUtil.getVisitType())) {
			// search command
			int command = 5;

			Visit visitSearch = new Visit();
			visitSearch.setVisitUserId(_vo.getUserId());

			com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(visitSearch, command);

			boolean isCorrect = CommonGuiUtil.processResponse(response,
					"ipass.label.visit", false);

			if (isCorrect) {
				ArrayList<Object> listUserObject = (ArrayList<Object>) response
						.getObject();
				for (Object object : listUserObject) {
					// One returned visit whose user id matches is enough to lock the type combo.
					if (_vo.getUserId().intValue() == ((Visit) object).getVisitUserId().intValue()) {

						comboType.setEnabled(false);
					}
				}
			}
		
		}
	}

	public void deletePhotoAction() {

		// A return of -1 is taken as no photo selected and shows an error instead.
		int index = _userForm.getPhotoPanel().removeCurrentPhoto();
		if (index == -1) {
			CommonGuiUtil.alertError("ipass.user.selectphoto.remove",
					"ipass.label.user");

		}
	}

	@Override
	public void camAction() {
		openCamDialog();
	}

	public void openCamDialog() {
		// A new camera dialog is built on every call, with this control passed as its ICam.
		_camDialog = new CamDialog(this, _userForm.getUserDialog());
		_camDialog.setVisible(true);
	}

	public void uploadPhotoAction() {
		JFileChooser fileChooser = new JFileChooser();

		fileChooser.setDialogTitle(BundleUtil
				.getString("ipass.userpanelform.lbl.upload.photo"));

		fileChooser.addChoosableFileFilter(new ExtensionFileFilter(BundleUtil
				.getString("ipass.choose.dialog.images"), new String[] { "JPG",
				"JPEG", "PNG", "GIF", "BMP" }));

		int resp = fileChooser.showOpenDialog(_userForm.getUserDialog());

		if (resp == JFileChooser.APPROVE_OPTION) {
			File file = fileChooser.getSelectedFile();
			ImageIcon imageTemp = new ImageIcon(file.getPath());
			if (imageTemp != null) {
				Image imgUpload = imageTemp.getImage();
				// Images under 50 pixels in either dimension are rejected. For example, 40x200
				// shows the dimension error, while 50x50 goes on to the cropper.
				if ((imgUpload.getHeight(null) >= 50)
						&& (imgUpload.getWidth(null) >= 50)) {
					PhotoCropperDialog photoCropperDialog = new PhotoCropperDialog(
							_userForm.getUserDialog(), imgUpload, true, 50, 0,
							0);
					photoCropperDialog.setVisible(true);

					if (!photoCropperDialog.isCanceled()) {
						// The crop is scaled to 171x171 and then rebuilt through the Toolkit from
						// its image source, so the panel and the byte conversion get a standalone
						// Image.
						Image imageScaled = photoCropperDialog
								.clipBufferedImage().getScaledInstance(171,
										171, Image.SCALE_SMOOTH);
						Image newImage = Toolkit.getDefaultToolkit()
								.createImage(imageScaled.getSource());
						if (newImage != null) {
							addToPhotoList(newImage);
						}
					}
				} else {
					CommonGuiUtil.alertError(_userForm.getUserDialog(),
							"ipass.dimension.photo.error", "ipass.title.error");
				}
			}
		}
	}

	@Override
	public void addToPhotoList(Image newImage) {
		// The same image is stored twice: as bytes in a new UsersPhoto on _vo, and as an Image in
		// the panel.
		byte[] bytes = ParserUtil.imageToByte(newImage);
		UsersPhoto photo = new UsersPhoto();
		photo.setPhoto(bytes);

		_userForm.getPhotoPanel().addPhoto(newImage);
		_vo.getPhotos().add(photo);
	}

	/**
	 * clean the fields of UserForm
	 */
	@Override
	public void cleanFields() {
		// The description panel and photos are reset separately from the generic field cleanup.
		ValidatorCommonUtil.cleanFields(_userForm.getPanelData());
		_userForm.getDescriptionPanel().setDescription("");
		_photosDel = new ArrayList<UsersPhoto>();
		_userForm.getPhotoPanel().removeAllPhoto();
	}

	@Override
	public void openDialogPhoto(int index) {
		// The index is ignored, and the camera dialog always opens.
		openCamDialog();
	}

	/**
	 * validates the requested fields in the UserForm, such as the Name and
	 * Document
	 */
	@Override
	public boolean checkFields() {

		// Returns true only when both name and document pass the required-field check.
		boolean allRight = false;
		Object fieldsRequired[] = { _userForm.getFieldName(),
				_userForm.getFieldDocument() };

		if (ValidatorCommonUtil.validateFieldsRequired(fieldsRequired)) {

			allRight = true;
		}
		return allRight;
	}

	/**
	 * proceeds to the next panel if all fields are right
	 */
	@Override
	public boolean onNext() {
		boolean allRight = checkFields();
		if (allRight) {
			String name = _userForm.getFieldName().getText();
			// The name reaches the controller's vo and the other forms only after validation
			// succeeds.
			_userForm.getUserDialog().getController().getVo().setName(name);
			_userForm.getUserDialog().getController().setUserNameOnForms(name);
		}
		return allRight;
	}

	@Override
	public void onCardFocus() {

		// The dialog is re-laid out each time this card gains focus.
		_userForm.getUserDialog().revalidate();
	}

	@Override
	public boolean onPrevious() {
		// Going back is always allowed, with no validation.
		return true;
	}

	/**
	 * Replaces the user without refilling the fields or resetting _photosDel.
	 */
	public void setVo(User vo) {
		this._vo = vo;
	}
}
