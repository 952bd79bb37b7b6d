/*
 * Controls the user registration form card. It loads the selected user's full record from the
 * server, fills the form and photo panel, and keeps photos to be deleted in a separate list. New
 * photos come from the camera dialog or from a file upload that is size-checked, cropped and
 * scaled. Each new photo is appended to both the panel and the user's photo list, so panel
 * positions match list indices. The type combo is locked in visit mode, or when a visitor already
 * has a visit. setFields or setVo must run before any photo action, because those actions use the
 * loaded user object.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IPhotoPanelManager;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.FileChooserGiga;
import com.brivonix.giga.custom.ui.JComboBoxGiga;
import com.brivonix.giga.custom.ui.PhotoCropperDialog;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICam;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.user.CamDialog;
import com.brivonix.giga.gui.menu.access.user.UserForm;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ExtensionFileFilter;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.util.TypeUserUtil;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.UsersPhoto;
import com.brivonix.gigautil.vo.Visit;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

/**
 * Classe que controla os eventos da tela de cadastro de usuário.
 */
public class UserFormControl implements IPhotoPanelManager, ICrudForm, ICam, CardLayoutManager.ICardLayoutManager {

	/**
	 * The user shown on the form; setFields replaces it with the server copy. Until setFields or
	 * setVo sets it, it is null, and addToPhotoList, deletePhotoAction and onNext would fail on
	 * it.
	 */
	private User _vo = null;
	private UserForm _userForm;
	private CamDialog _camDialog;
	/**
	 * Photos to delete when the user is saved. It is reset whenever another user is shown or the
	 * fields are cleared, and callers read it through getPhotosDel.
	 */
	private List<UsersPhoto> _photosDel = new ArrayList<UsersPhoto>();

	public UserFormControl(UserForm useForm) {
		this._userForm = useForm;
	}

	/**
	 * Sends a RETRIEVE whose filter carries only the user id and returns the first user in the
	 * reply. If the response fails, carries no object or has an empty list, the passed user is
	 * returned unchanged.
	 */
	private User listInfoAdd(User user) {
		
		int command = CommandsConstant.RETRIEVE;
		User filter = new User();
		filter.setUserId(user.getUserId());
		
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
		if (CommonGuiUtil.processResponse(response, "ipass.label.user", false) && response.getObject() != null) {
			List<User> users = (List<User>) response.getObject();
			if (users.size() > 0) {
				user = users.get(0);
			}
		}
		return user;
	}

	@Override
	public void setFields(Object obj) {
		// Objetos selecionados e exibidos na tela.
		if (obj != null) {

			_vo = (User) obj;

			// Reset before loading so that deletions queued for a previously shown user do not
			// carry over to this one.
			_photosDel = new ArrayList<UsersPhoto>();
			// Limpa os componentes de imagem.
			_userForm.getPhotoPanel().removeAllPhoto();

			_vo = listInfoAdd(_vo);

			// Mostra imagem.
			if (_vo.getPhotos() != null) {
				// Photos already flagged as removed in the loaded record are queued for deletion,
				// but the full list, flagged photos included, is still sent to the panel.
				for (UsersPhoto photo : _vo.getPhotos()) {
					if (photo.isRemove()) {
						_photosDel.add(photo);
					}
				}
				_userForm.getPhotoPanel().setPhotos(ParserUtil.UserPhotoToImage(_vo.getPhotos()));
			}
			// Nome.
			_userForm.getFieldName().setText(_vo.getName());
			// Endereço.
			_userForm.getFieldAddress().setText(_vo.getAddress());
			// Documento.
			_userForm.getFieldDocument().setText(_vo.getCpf());
			// Telefone.
			_userForm.getFieldPhone().setText(_vo.getTel());
			// Habilitação.
			_userForm.getFieldHabilitation().setText(_vo.getDriversLicense());
			// Data da habilitação.
			_userForm.getFieldValidation().setDate(_vo.getValidDriversLicense());
			// Descrição.
			_userForm.getDescriptionPanel().setDescription(_vo.getDescription());
			// Matrícula.
			_userForm.getFieldMatric().setText(_vo.getRegistry());

			JComboBoxGiga comboType = _userForm.getFieldType();
			int count = comboType.getItemCount();
			// Re-enabled on every load because checkIfCurrentVisit may have disabled it for an
			// earlier user. If no item equals the user's type, nothing is selected and the combo
			// stays enabled.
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
	 * Verifica se o usuário é um visitante ou visitante atual, se for desativa
	 * seleção do combo para não possibilitar a troca do tipo do visitante.
	 * 
	 * @param comboType
	 *            - Combo Box
	 * @param itemAt
	 *            - Item do combo.
	 */
	private void checkIfCurrentVisit(JComboBoxGiga comboType, Object itemAt) {
		// In visit mode the combo is locked whatever the user's type is.
		if (_userForm.getUserDialog().getController().isVisitMode()) {
			comboType.setEnabled(false);
		} else if (itemAt.equals(TypeUserUtil.getVisitType())) {
			int command = CommandsConstant.SEARCH;
			Visit visitSearch = new Visit();
			visitSearch.setVisitUserId(_vo.getUserId());
			// Searches visits by this user's id, and any returned visit with the same user id
			// disables the combo. A visitor with an existing visit therefore cannot change type.
			com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(visitSearch, command);
			if (CommonGuiUtil.processResponse(response, "ipass.label.visit", false)) {
				@SuppressWarnings("unchecked")
				ArrayList<Object> listUserObject = (ArrayList<Object>) response.getObject();
				for (Object object : listUserObject) {
					if (_vo.getUserId().intValue() == ((Visit) object).getVisitUserId().intValue()) {
						comboType.setEnabled(false);
					}
				}
			}
		}
	}

	public void deletePhotoAction() {
		// Recupera o índice do componente de imagem exibido na tela.
		int index = _userForm.getPhotoPanel().removeCurrentPhoto();
		
		// removeCurrentPhoto returns -1 when no photo is selected, and then only the alert is
		// shown.
		if (index == -1) {
			// Mensagem de aviso.
			DialogGigaUtil.alertError("ipass.user.selectphoto.remove");
		} else if (index < _vo.getPhotos().size()) {
			UsersPhoto removed = _vo.getPhotos().remove(index);
			removed.setRemove(true);
			_photosDel.add(removed);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivonix.giga.gui.interfaces.ICam#camAction()
	 */
	public void camAction() {
		// The wait cursor covers the building and showing of the camera dialog.
		_userForm.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		openCamDialog();
		_userForm.setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * Abre janela de captura de imagem da CAM.
	 */
	public void openCamDialog() {
		_camDialog = new CamDialog(this, _userForm.getUserDialog());
		_camDialog.setVisible(true);
	}

	/**
	 * Abre janela para atualização de foto de uma imagem existente na lista da
	 * janela de foto.
	 * 
	 * @param index
	 *            Posição que a imagem se encontra na janela de fotos.
	 */
	public void openCamDialog(int index) {
		// Same as the overload without an index, but the dialog also gets the panel position of an
		// existing photo; openDialogPhoto calls this.
		_camDialog = new CamDialog(this, _userForm.getUserDialog(), index);
		_camDialog.setVisible(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivonix.giga.gui.interfaces.ICam#uploadPhotoAction()
	 */
	public void uploadPhotoAction() {
		FileChooserGiga fileChooser = new FileChooserGiga();
		fileChooser.setDialogTitle(BundleUtil.getString("ipass.userpanelform.lbl.upload.photo"));
		// Only the listed image extensions are offered, and this filter is also made the active
		// one.
		ExtensionFileFilter filter = new ExtensionFileFilter(BundleUtil.getString("ipass.choose.dialog.images"),
				new String[] { "JPG", "JPEG", "PNG", "GIF", "BMP" });
		fileChooser.addChoosableFileFilter(filter);
		fileChooser.setFileFilter(filter);
		int resp = fileChooser.showOpenDialog(this._userForm.getUserDialog());
		if (resp == JFileChooser.APPROVE_OPTION) {
			File file = fileChooser.getSelectedFile();
			// If the file cannot be loaded as an image, its reported dimensions are negative, so
			// it fails the size check below and the dimension error is shown.
			ImageIcon imageTemp = new ImageIcon(file.getPath());
			if (imageTemp != null) {
				Image imgUpload = imageTemp.getImage();
				// Both sides must be at least 50 pixels; for example, a 640x40 image is rejected.
				if (imgUpload.getHeight(null) >= 50 && imgUpload.getWidth(null) >= 50) {
					PhotoCropperDialog photoCropperDialog = new PhotoCropperDialog(_userForm.getUserDialog(),
							imgUpload, true, 50, 0, 0);
					photoCropperDialog.setVisible(true);
					if (!photoCropperDialog.isCanceled()) {
						// The crop is scaled to a fixed 171x171 whatever its aspect ratio, then
						// rebuilt through the Toolkit from the scaled image's source.
						Image imageScaled = photoCropperDialog.clipBufferedImage().getScaledInstance(
								171, 171, Image.SCALE_SMOOTH);
						imageScaled = Toolkit.getDefaultToolkit().createImage(imageScaled.getSource());
						if (imageScaled != null) {
							addToPhotoList(imageScaled);
						}
					}
				} else {
					DialogGigaUtil.alertError(_userForm.getUserDialog(), "ipass.dimension.photo.error");
				}
			}
		}
	}

	@Override
	public void addToPhotoList(Image newImage) {
		// The photo is stored as bytes in a new UsersPhoto with no other fields set. The panel and
		// the list are appended in the same order, which deletePhotoAction relies on.
		byte[] bytes = ParserUtil.imageToByte(newImage);
		UsersPhoto photo = new UsersPhoto();
		photo.setPhoto(bytes);

		// Adiciona o componente de imagem na tela.
		_userForm.getPhotoPanel().addPhoto(newImage);

		// Adiciona o vo a lista de imagens.
		_vo.getPhotos().add(photo);
	}

	@Override
	public void cleanFields() {
		// Clears only the form inputs; _vo keeps its current value.
		ValidatorCommonUtil.cleanFields(_userForm.getPanelData());
		// Limpa descrição.
		_userForm.getDescriptionPanel().setDescription("");
		// Limpa a lista de PhotoVO que será deletada.
		_photosDel = new ArrayList<UsersPhoto>();
		// Limpa fotos.
		_userForm.getPhotoPanel().removeAllPhoto();
	}

	public List<UsersPhoto> getPhotosDel() {
		return _photosDel;
	}

	@Override
	public void openDialogPhoto(int index) {
		openCamDialog(index);
	}

	/**
	 * Returns true only when both the name and the document pass the required-field check.
	 */
	public boolean checkFields() {
		boolean allRight = false;
		Object[] fieldsRequired = { _userForm.getFieldName(), _userForm.getFieldDocument() };
		if (ValidatorCommonUtil.validateFieldsRequired(fieldsRequired)) {
			allRight = true;
		}
		return allRight;
	}

	/**
	 * Writes only the name and the selected type into _vo, and only when validation passes. The
	 * other fields are not copied here.
	 */
	public boolean onNext() {
		boolean allRight = checkFields();
		if (allRight) {
			String name = _userForm.getFieldName().getText();
			_vo.setName(name);
			_vo.setType(_userForm.getFieldType().getSelectedItem().toString());
			
			_userForm.getUserDialog().getController().setUserNameOnForms(name);
		}
		return allRight;
	}

	public void onCardFocus() {
		_userForm.getUserDialog().revalidate();
	}

	/**
	 * Going back is always allowed, with no validation.
	 */
	public boolean onPrevious() {
		return true;
	}

	/**
	 * Lets the owner supply the user object directly, for example for a new insert, since the
	 * photo methods need a non-null _vo.
	 */
	public void setVo(User vo) {
		this._vo = vo;
	}

}
