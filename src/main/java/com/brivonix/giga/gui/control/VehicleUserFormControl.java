/*
 * Controls a Swing panel where a user's vehicles are entered, edited, shared and removed. The
 * plate, model, manufacturer and color fields and the photo pane are read into a Vehicle. Its
 * plate is checked against the table rows and against a vehicle list fetched through
 * SocketDispatcher before the vehicle is added to the table model. Editing takes a row out of the
 * table and keeps it in _vehicle until an EDIT command adds it back. Removed vehicles that have an
 * id are kept in a separate list, and fillVO joins that list with the table rows on the User.
 * Photos come from a file upload through a cropper or from a cam dialog.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IPhotoPanelManager;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.dialog.CamDialog;
import com.brivonix.giga.gui.dialog.PhotoCropperDialog;
import com.brivonix.giga.gui.interfaces.ICam;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.view.VehicleShareGroupsForm;
import com.brivonix.giga.view.VehicleUserDetailsForm;
import com.brivonix.giga.view.VehicleUserForm;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.ExtensionFileFilter;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Vehicle;
import com.brivonix.gigautil.vo.VehiclesPhoto;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Gerencia eventos da tela VehicleUserForm
 * 
 */
public class VehicleUserFormControl implements ActionListener, IPhotoPanelManager, ICam, ICrudForm{

	private VehicleUserForm _form = null;
	/**
	 * Vehicle being built or edited. setFormFields sets it, and addVehicle reuses it when it is
	 * not null, so an edit updates the same object instead of creating a new one.
	 */
	private Vehicle _vehicle = null;
	private User _vo = null;
	/**
	 * Vehicles with an id that were removed and flagged remove. They stay here so fillVO still
	 * sends them with the User.
	 */
	private List<Vehicle> _vehiclesDel = null;
	private VehicleUserDetailsForm _vehicleUserDetailsForm = null;
	private VehicleShareGroupsForm _vehicleShareGroupsForm = null;
	private CamDialog _camDialog;

	/**
	 * The panel must be a VehicleUserForm or the cast throws. The User is read from the form's
	 * user dialog.
	 */
	public VehicleUserFormControl(JPanel panel) {
		this._form = (VehicleUserForm) panel;
		this._vo = (User) _form.getUserDialog().getVO();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// SAVE clears _vehicle whether or not the add succeeded. EDIT clears it and switches the
		// button back only on success, so a rejected edit keeps the same object for a retry.
		if (e.getActionCommand().equals("SAVE")) {
			addVehicle(true);
			_vehicle = null;
		} else if (e.getActionCommand().equals("EDIT")) {
			if (addVehicle(false)) {
				getForm().getButtonAdd().setActionCommand("SAVE");
				getForm().getButtonAdd().setText(BundleUtil.getString("ipass.vehicle.user.form.add"));
				_vehicle = null;
			}
		}
	}

	public VehicleUserForm getForm() {
		return _form;
	}

	/**
	 * Valida os campos e adiciona o veículo à tabela; retorna false se a placa já estiver em uso.
	 */
	private boolean addVehicle(boolean isAdd) {
		Vehicle vehicleTemp = null;
		// Plate and model are the only required fields. Manufacturer and color may be blank.
		Object[] fieldsRequired = new Object[] { getForm().getFieldPlate(), getForm().getFieldModel() };
		List<Object> vehicles;
		if (ValidatorCommonUtil.validateFieldsRequired(fieldsRequired)) {
			vehicles = getForm().getVehicleUserTableModel().getList();
			if (_vehicle == null) {
				_vehicle = new Vehicle();
			}
			_vehicle.setNumberPlate(getForm().getFieldPlate().getText());
			// Relies on Vehicle's equals to find a table row matching _vehicle right after its
			// plate was set. A match rejects the entry and focuses the plate field.
			if (vehicles.indexOf(_vehicle) != -1) {
				ValidatorCommonUtil.focus(getForm().getFieldPlate());
				JOptionPane.showMessageDialog(getVehicleUserDetailsForm(), BundleUtil.getMsg("uq_vehicles_number_plate.error"), BundleUtil.getString("ipass.title.warning"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			_vehicle.setModel(getForm().getFieldModel().getText());
			_vehicle.setBrand(getForm().getFieldManufacturer().getText());
			_vehicle.setColor(getForm().getFieldColor().getText());
			_vehicle.setPhotos(parsePhotosToVehicle());
			// The response object is cast straight to ArrayList<Vehicle>. The duplicate checks
			// below run only when that list is non-empty.
			com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(new Vehicle(), 2);
			ArrayList<Vehicle> vehiclesList = (ArrayList<Vehicle>) response.getObject();							
			if (vehiclesList != null && !vehiclesList.isEmpty()) {				
				boolean containPlate = false;				
				for (Vehicle v : vehiclesList) {
					// Server vehicles with an empty plate are skipped so they cannot match.
					if(v.getNumberPlate().isEmpty()){
						continue;
					}
					if (v.getNumberPlate().equals(_vehicle.getNumberPlate())) {
						containPlate = true;
						vehicleTemp = v;
						break;
					}
				}
								
				// Adding a plate that the server list already has is always refused. When editing,
				// it is refused only if the matching vehicle has a user id that differs from the
				// current user's. For example, plate X owned by user 7 fails an edit by user 3 but
				// passes an edit by user 7.
				if (containPlate && isAdd) {
					JOptionPane.showMessageDialog(getVehicleUserDetailsForm(), BundleUtil.getMsg("uq_vehicles_number_plate.error"), BundleUtil.getString("ipass.title.warning"), JOptionPane.ERROR_MESSAGE);
					return false;
				} else if (containPlate && vehicleTemp != null && vehicleTemp.getUserId() != null && vehicleTemp.getUserId().intValue() != _vo.getUserId().intValue()) {
					JOptionPane.showMessageDialog(getVehicleUserDetailsForm(), BundleUtil.getMsg("uq_vehicles_number_plate.error"), BundleUtil.getString("ipass.title.warning"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
				
				// Compares plates directly against every Vehicle row, ignoring rows with a null
				// plate. editVehicle has already taken the edited row out of the table, so an edit
				// does not collide with its own plate.
				List<Object> vehiclesTemp = getForm().getVehicleUserTableModel().getList();
				for (Object obj : vehiclesTemp) {
					if (obj instanceof Vehicle) {
						Vehicle vehicle = (Vehicle) obj;
						if (vehicle.getNumberPlate() != null && vehicle.getNumberPlate().equals(_vehicle.getNumberPlate())) {
							JOptionPane.showMessageDialog(getVehicleUserDetailsForm(), BundleUtil.getMsg("uq_vehicles_number_plate.error"), BundleUtil.getString("ipass.title.warning"), JOptionPane.ERROR_MESSAGE);
							return false;
						}
					}
				}
				// On success the vehicle is added, the text fields are cleared and the photo pane
				// is emptied. The table-row plate check is skipped when the server list is empty
				// or null.
				getForm().getVehicleUserTableModel().addVo(_vehicle);
				cleanFieldText();
				getForm().getPhotoManagerPane().removeAllPhoto();
				return true;
			} else{
				getForm().getVehicleUserTableModel().addVo(_vehicle);
				cleanFieldText();
				getForm().getPhotoManagerPane().removeAllPhoto();
				return true;
			}
		}
		// Reached when a required field fails validation, so the caller gets false because
		// nothing was added.
		return false;
	}

	/**
	 * Each pane image becomes bytes inside a new VehiclesPhoto whose other two fields are null.
	 * The result replaces the vehicle's photo list.
	 */
	private List<VehiclesPhoto> parsePhotosToVehicle() {
		List<VehiclesPhoto> photos = new ArrayList<VehiclesPhoto>();
		List<Image> imagesPhotos = getForm().getPhotoManagerPane().getPhotos();
		for (Image imagesPhoto : imagesPhotos) {
			photos.add(new VehiclesPhoto(null, ParserUtil.imageToByte(imagesPhoto), null));
		}
		return photos;
	}

	/**
	 * Created on first use and reused afterwards. It is also the parent of the plate error
	 * dialogs.
	 */
	public VehicleUserDetailsForm getVehicleUserDetailsForm() {
		if (_vehicleUserDetailsForm == null) {
			_vehicleUserDetailsForm = new VehicleUserDetailsForm(_form);
		}
		return _vehicleUserDetailsForm;
	}

	/**
	 * Processa informações da view para o objeto VO.
	 */
	protected void done() {
		fillVO();
	}

	/**
	 * Builds a new vehicle list on each call: removed vehicles first, then every table row. The
	 * table list is cast to List<Vehicle> unchecked.
	 */
	private void fillVO() {
		_vo.setVehicles(new ArrayList<Vehicle>());
		_vo.getVehicles().addAll(getVehiclesDel());
		Object listObject = (Object) getForm().getVehicleUserTableModel().getList();
		List<Vehicle> list = (List<Vehicle>) listObject;
		_vo.getVehicles().addAll(list);
	}

	/**
	 * Recupera informações do objeto VO e popula a view.
	 */
	@Override
	public void setFields(Object obj) {
		// Vehicles flagged remove go to the removed list and the others to the table. Both are
		// appended to whatever is already there, and cleanFields empties only the table.
		_vo = (User) obj;
		ArrayList<Vehicle> vehicles = (ArrayList<Vehicle>) _vo.getVehicles();
		if (vehicles != null) {
			for (Vehicle vehicle : vehicles) {
				if (vehicle.isRemove()) {
					getVehiclesDel().add(vehicle);
				} else {
					getForm().getVehicleUserTableModel().addVo(vehicle);
				}
			}
		}
	}

	public void detailsVehicle(int index) {
		fillDetails(getForm().getVehicleUserTableModel().getVo(index));
		getVehicleUserDetailsForm().setVisible(true);
	}

	/**
	 * Empties the groups table before filling it, so a vehicle with null groups shows no groups.
	 */
	public void fillDetails(Object vehicle) {
		Vehicle vehicleVO = (Vehicle) vehicle;
		List<Group> groups = vehicleVO.getVehicleGroups();
		getVehicleUserDetailsForm().getVehicleDetailsGroupTableModel().setList(new ArrayList<Object>());
		if (groups != null) {
			for (Group group : groups) {
				getVehicleUserDetailsForm().getVehicleDetailsGroupTableModel().addVo(group);
			}
		}
		getVehicleUserDetailsForm().getPhotoManagerPane().setPhotos(ParserUtil.VehiclesPhotosToImage(vehicleVO.getPhotos()));
	}

	public void shareVehicle(int index) {
		// Passes both the current User and the selected row's vehicle to the share form's control.
		getVehicleShareGroupsForm().getVehicleShareGroupsFormControl().setFields(_vo, (Vehicle) getForm().getVehicleUserTableModel().getVo(index));
		getVehicleShareGroupsForm().setVisible(true);
	}

	/**
	 * The selected row is loaded into the fields and taken out of the table. The button then
	 * carries EDIT, so the next click re-adds the row through addVehicle(false).
	 */
	public void editVehicle(int index) {
		setFormFields((Vehicle) getForm().getVehicleUserTableModel().getVo(index));
		getForm().getButtonAdd().setText(BundleUtil.getString("ipass.vehicle.user.form.save"));
		getForm().getButtonAdd().setActionCommand("EDIT");
	}

	public void setFormFields(Vehicle vehicle) {
		_vehicle = vehicle;
		getForm().getFieldPlate().setText(vehicle.getNumberPlate());
		getForm().getFieldModel().setText(vehicle.getModel());
		getForm().getFieldManufacturer().setText(vehicle.getBrand());
		getForm().getFieldColor().setText(vehicle.getColor());
		getForm().getPhotoManagerPane().setPhotos(ParserUtil.VehiclesPhotosToImage(vehicle.getPhotos()));
		getForm().getVehicleUserTableModel().delete((Object) _vehicle);
	}

	@Override
	public void cleanFields() {
		cleanFieldText();
		getForm().getPhotoManagerPane().removeAllPhoto();
		getForm().getVehicleUserTableModel().setList(new ArrayList<Object>());
	}

	private void cleanFieldText() {
		getForm().getFieldModel().setText("");
		getForm().getFieldManufacturer().setText("");
		getForm().getFieldPlate().setText("");
		getForm().getFieldColor().setText("");
	}

	/**
	 * A vehicle without an id only leaves the table. One with an id is also flagged remove and
	 * kept so fillVO reports it.
	 */
	public void deleteVehicle(int index) {
		Vehicle vehicle = (Vehicle) getForm().getVehicleUserTableModel().getVo(index);
		getForm().getVehicleUserTableModel().delete((Object) vehicle);
		if (vehicle.getVehicleId() != null) {
			vehicle.setRemove(true);
			getVehiclesDel().add(vehicle);
		}
	}

	public void deletePhotoAction() {
		// An index of -1 means no photo was selected, which triggers an error alert.
		int index = getForm().getPhotoManagerPane().removeCurrentPhoto();
		if(index == -1){
			CommonGuiUtil.alertError("ipass.user.selectphoto.remove", "ipass.label.user");	
		}
	}

	@Override
	public void addToPhotoList(Image newImage) {
		byte[] bytes = ParserUtil.imageToByte(newImage);
		VehiclesPhoto photo = new VehiclesPhoto();
		photo.setPhoto(bytes);
		// The pane keeps only the Image. parsePhotosToVehicle turns pane images into bytes when a
		// vehicle is added.
		getForm().getPhotoManagerPane().addPhoto(newImage);
	}

	public void uploadPhotoAction() {
		boolean dimensionCorrect = false;
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogTitle(BundleUtil.getString("ipass.vehiclebyuserform.lbl.upload.photo"));
		fileChooser.addChoosableFileFilter(new ExtensionFileFilter(BundleUtil.getString("ipass.choose.dialog.images"), new String[] { "JPG", "JPEG", "PNG", "GIF", "BMP" }));
		int resp = fileChooser.showOpenDialog(_form.getUserDialog());
		if (resp == JFileChooser.APPROVE_OPTION) {
			File file = fileChooser.getSelectedFile();
			ImageIcon imageTemp = new ImageIcon(file.getPath());
			if (imageTemp != null) {
				Image imgUpload = imageTemp.getImage();
				//Valida dimensoes
				if (imgUpload.getHeight(null) >= 50 && imgUpload.getWidth(null) >= 50) {
					dimensionCorrect = true;
				} else {
					dimensionCorrect = false;
				}
				if (dimensionCorrect) {
					PhotoCropperDialog photoCropperDialog = new PhotoCropperDialog(_form.getUserDialog(), imgUpload, true, 50, 0,  0);
					   photoCropperDialog.setVisible(true);
	        
					if (!photoCropperDialog.isCanceled()) {
						// The cropped image is scaled to 171 by 171 using hint 4, which is
						// Image.SCALE_SMOOTH.
						Image imageScaled = photoCropperDialog.clipBufferedImage().getScaledInstance(171, 171, 4);
						// Builds a Toolkit image from the scaled image's producer before it is
						// added to the pane.
						Image newImage = Toolkit.getDefaultToolkit().createImage(imageScaled.getSource());
					    if(newImage != null){
							addToPhotoList(newImage);
						}
					} 				
				} else {
					CommonGuiUtil.alertError(_form.getUserDialog(), "ipass.dimension.photo.error", "ipass.title.error");
				}
			}
		}
	}

	public void camAction() {
		openCamDialog();
	}

	/**
	 * The field type is ignored, so this opens the same cam dialog as camAction.
	 */
	@Override
	public void openDialogPhoto(int fieldType) {
		openCamDialog();
	}

	public void openCamDialog() {
		
		// The dialog is created once with this controller as its ICam, then reused on later opens.
		if (_camDialog == null) {
			_camDialog = new CamDialog(this, _form.getUserDialog());
		}
		_camDialog.setVisible(true);
	}

	/**
	 * Created on first use, so callers never receive null.
	 */
	public List<Vehicle> getVehiclesDel() {
		if (_vehiclesDel == null) {
			_vehiclesDel = new ArrayList<Vehicle>();
		}
		return _vehiclesDel;
	}

	public VehicleShareGroupsForm getVehicleShareGroupsForm() {
		if (_vehicleShareGroupsForm == null) {
			_vehicleShareGroupsForm = new VehicleShareGroupsForm(getForm());
		}
		return _vehicleShareGroupsForm;
	}
}
