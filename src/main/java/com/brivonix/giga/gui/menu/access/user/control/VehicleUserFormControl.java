package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IPhotoPanelManager;
import com.brivonix.giga.custom.ui.FileChooserGiga;
import com.brivonix.giga.custom.ui.PhotoCropperDialog;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICam;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.user.CamDialog;
import com.brivonix.giga.gui.menu.access.user.VehicleShareGroupsDialog;
import com.brivonix.giga.gui.menu.access.user.VehicleUserDetailsDialog;
import com.brivonix.giga.gui.menu.access.user.VehicleUserForm;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ExtensionFileFilter;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Vehicle;
import com.brivonix.gigautil.vo.VehiclesPhoto;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Controller for the vehicle part of the user form. It keeps the vehicle table, the edit fields
 * and the photo pane in step, and it collects removed vehicles so they are sent back with the
 * user.
 */
public class VehicleUserFormControl implements ActionListener, IPhotoPanelManager, ICam, ICrudForm{

	private VehicleUserForm _form = null;
	private Vehicle _vehicle = null;
	private User _vo = null;
	private List<Vehicle> _vehiclesDel = null;
	private VehicleUserDetailsDialog _vehicleUserDetailsDialog = null;
	private VehicleShareGroupsDialog _vehicleShareGroupsDialog = null;
	private CamDialog _camDialog;

	public VehicleUserFormControl(JPanel panel) {
		_form = (VehicleUserForm) panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// "SAVE" adds a new vehicle. _vehicle is cleared whatever addVehicle returns, so the next
		// add always starts from a fresh Vehicle.
		if(e.getActionCommand().equals("SAVE")) {

			addVehicle(true);
			_vehicle = null;
		}
		else if(e.getActionCommand().equals("EDIT")) {
			// When an edit is rejected, _vehicle and the "EDIT" mode are kept so the user can
			// correct the plate. The button goes back to "SAVE" only on success.
			if(addVehicle(false)){
				_vehicle = null;
				getForm().getButtonAdd().setActionCommand("SAVE");
				getForm().getButtonAdd().setText(BundleUtil.getString("ipass.vehicle.user.form.add"));
			}
		}
	}

	public VehicleUserForm getForm() {
		return _form;
	}

	/**
	 * Adicionar Vehicle a lista
	 * @param isAdd - true ao adicionar, false ao editar
	 */
	private boolean addVehicle(boolean isAdd) {

		Object[] fieldsRequired = {getForm().getFieldPlate(), getForm().getFieldModel()};

		if(ValidatorCommonUtil.validateFieldsRequired(fieldsRequired)) {

			List<Object> vehicles = getForm().getVehicleUserTableModel().getList();

			// A null _vehicle means add mode. In edit mode the old row is taken out of the table
			// first, so the check below does not match the vehicle being edited. A refused edit puts
			// it back as it was.
			Vehicle before = null;
			if(_vehicle == null) {

				_vehicle = new Vehicle();
			}

			else if(vehicles.contains(_vehicle)) {

				before = _vehicle.clone();
				getForm().getVehicleUserTableModel().delete(_vehicle);
			}

			_vehicle.setNumberPlate(getForm().getFieldPlate().getText());

			// Any remaining row equal to this vehicle is reported as a duplicate plate.
			if(vehicles.indexOf(_vehicle) != -1) {
				ValidatorCommonUtil.focus(getForm().getFieldPlate());
				DialogGigaUtil.alertError(getVehicleUserDetailsForm(), BundleUtil.getMsg("uq_vehicles_number_plate.error"));
				restoreVehicle(before);
				return false;
			}

			_vehicle.setModel(getForm().getFieldModel().getText());
			_vehicle.setBrand(getForm().getFieldManufacturer().getText());
			_vehicle.setColor(getForm().getFieldColor().getText());

			// Photos are rebuilt from the pane on every save, so the vehicle's list always matches
			// what the pane shows.
			_vehicle.setPhotos(parsePhotosToVehicle());

			// Loads the stored vehicles from the server so the plate is also checked against other
			// users' vehicles, not only this table.
			com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(new Vehicle(), CommandsConstant.RETRIEVE);
			ArrayList<Vehicle> vehiclesList = (ArrayList<Vehicle>) response.getObject();

			if(vehiclesList != null && !vehiclesList.isEmpty()){

				boolean containPlate = false;

				//Validando se a placa ja existe em outro usuario
				for(Vehicle v : vehiclesList){

					// Stored vehicles with an empty plate are skipped, so a blank plate never
					// counts as taken. Only the first match is considered.
					if(!v.getNumberPlate().isEmpty() && v.getNumberPlate().equals(_vehicle.getNumberPlate())){
						containPlate = true;

						// Keeping a plate that already belongs to this same user is allowed when
						// editing. A match owned by another user makes the edit count as an add,
						// which the check below rejects.
						if(!isAdd && !v.getUserId().equals(_vo.getUserId())){
							isAdd=true;
						}

						break;
					}
				}

				//Caso a placa ja exista e nao seja da no usuario que esta sendo editado
				if(containPlate && isAdd){

					DialogGigaUtil.alertError(getVehicleUserDetailsForm(), BundleUtil.getMsg("uq_vehicles_number_plate.error"));
					restoreVehicle(before);
					return false;
				}
				else{

					getForm().getVehicleUserTableModel().addVo(_vehicle);
					cleanFieldText();

					getForm().getPhotoManagerPane().removeAllPhoto();
				}

			}
			else{

				getForm().getVehicleUserTableModel().addVo(_vehicle);
				cleanFieldText();
				getForm().getPhotoManagerPane().removeAllPhoto();
			}
			return true;
		}

		// A required field is missing: nothing was added.
		return false;
	}

	/**
	 * Puts the vehicle being edited back in the table with the values it had before the edit.
	 * @param before - copy taken before the edit, null when the vehicle was not in the table
	 */
	private void restoreVehicle(Vehicle before) {

		if(before != null) {

			_vehicle.setNumberPlate(before.getNumberPlate());
			_vehicle.setModel(before.getModel());
			_vehicle.setBrand(before.getBrand());
			_vehicle.setColor(before.getColor());
			_vehicle.setPhotos(before.getPhotos());
			getForm().getVehicleUserTableModel().addVo(_vehicle);
		}
	}

	/**
	 * Parse de fotos do Vehicle
	 * @return - Lista de Foto
	 */
	private List<VehiclesPhoto> parsePhotosToVehicle() {

		List<VehiclesPhoto> photos = new ArrayList<VehiclesPhoto>();
		List<Image> imagesPhotos = getForm().getPhotoManagerPane().getPhotos();

		for(Image imagesPhoto:imagesPhotos){

			// Each image becomes a new VehiclesPhoto that holds only its bytes. The other
			// constructor arguments are null.
			photos.add(new VehiclesPhoto(null, ParserUtil.imageToByte(imagesPhoto), null));
		}
		return photos;
	}

	/**
	 * @return form Vehicle Details
	 */
	public VehicleUserDetailsDialog getVehicleUserDetailsForm() {

		// Created once and reused, so later calls see the same dialog and its group table.
		if(_vehicleUserDetailsDialog == null) {

			_vehicleUserDetailsDialog = new VehicleUserDetailsDialog(_form);
		}
		return _vehicleUserDetailsDialog;
	}

	/**
	 * Metodo para preencher o VO de usuario
	 * com a lista de vehicles e fotos da tela
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	protected void done() {

		fillVO();
	}

	/**
	 * Preenche o VO do usuario com os Vehicles excluidos e os da tabela
	 */
	private void fillVO() {

		// The user's vehicle list is replaced. Deleted vehicles come first, then the table rows.
		_vo.setVehicles(new ArrayList<Vehicle>());
		_vo.getVehicles().addAll(getVehiclesDel());
		List listObject = getForm().getVehicleUserTableModel().getList();
		List<Vehicle> list = listObject;
		_vo.getVehicles().addAll(list);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setFields(Object obj) {

		User u = (User) obj;
		_vo = u;

		// Vehicles flagged for removal go to the deleted list instead of the table. They stay
		// hidden but are still sent back by fillVO.
		ArrayList<Vehicle> vehicles = (ArrayList<Vehicle>) _vo.getVehicles();

		if(vehicles != null){

			for(Vehicle vehicle : vehicles) {

				if(vehicle.isRemove()){

					getVehiclesDel().add(vehicle);
				}
				else{

					getForm().getVehicleUserTableModel().addVo(vehicle);
				}
			}
		}
	}

	/**
	 * @param vehicle - Vehicle selecionado na tableInformation
	 * Open Dialog para Vehicle Details
	 */
	public void detailsVehicle(Object vehicle){

		fillDetails(vehicle);
		getVehicleUserDetailsForm().setVisible(true);
	}

	/**
	 * @param - Vehicle para os dados serem preenchidos na aba groups do form Details
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void fillDetails(Object vehicle){

		Vehicle vehicleVO = (Vehicle)vehicle;
		List<Group> groups = vehicleVO.getVehicleGroups();
		// Clears the reused dialog's group table so groups of the vehicle shown before do not remain.
		getVehicleUserDetailsForm().getVehicleDetailsGroupTableModel().setList(new ArrayList<Object>());

		if(groups != null){

			for(Group group : groups){

				getVehicleUserDetailsForm().getVehicleDetailsGroupTableModel().addVo(group);
			}
		}

		getVehicleUserDetailsForm().getPhotoManagerPane().setPhotos(ParserUtil.VehiclesPhotosToImage(vehicleVO.getPhotos()));
	}

	/**
	 * @param - Objeto com Vehicle para ser passado para o Dialog
	 * Open Share Group Dialog
	 */
	public void shareVehicle(Object vehicle){

		// A new share dialog is built on every call and bound to the selected vehicle and the
		// current user.
		_vehicleShareGroupsDialog = new VehicleShareGroupsDialog(getForm(), (Vehicle)vehicle);
		_vehicleShareGroupsDialog.getVehicleShareGroupsFormControl().setFields((Vehicle) vehicle, _vo);
		_vehicleShareGroupsDialog.setVisible(true);
	}

	/**
	 * @param vehicle selecionado na table
	 * Editar dados setando nos campos do form
	 */
	public void editVehicle(Object vehicle) {

		setFormFields((Vehicle) vehicle);
		getForm().getButtonAdd().setText(BundleUtil.getString("ipass.vehicle.user.form.save"));
		// The "EDIT" command makes actionPerformed update the loaded vehicle instead of creating
		// one.
		getForm().getButtonAdd().setActionCommand("EDIT");

	}

	/**
	 * @param vehicle selecionado na table
	 * Preenche os campos com os dados do Vehicle
	 */
	public void setFormFields(Vehicle vehicle) {

		// Holding the table's own Vehicle instance lets addVehicle find and replace that row.
		_vehicle = vehicle;
		getForm().getFieldPlate().setText(vehicle.getNumberPlate());
		getForm().getFieldModel().setText(vehicle.getModel());
		getForm().getFieldManufacturer().setText(vehicle.getBrand());
		getForm().getFieldColor().setText(vehicle.getColor());
		getForm().getPhotoManagerPane().setPhotos(ParserUtil.VehiclesPhotosToImage(vehicle.getPhotos()));
	}

	@Override
	public void cleanFields() {

		cleanFieldText();
		getForm().getPhotoManagerPane().removeAllPhoto();
		getVehiclesDel().clear();
		getForm().getVehicleUserTableModel().setList(new ArrayList<Object>());

	}

	/**
	 * Limpa os campos das informacoes do Vehicle
	 */
	private void cleanFieldText() {

		getForm().getFieldModel().setText("");
		getForm().getFieldManufacturer().setText("");
		getForm().getFieldPlate().setText("");
		getForm().getFieldColor().setText("");
	}

	/**
	 * @param vehicle - Objeto Vehicle selecionado na table
	 * Remover Vehicle. Caso seja um Vehicle ja salvo tambem deve ser adicionado em uma lista de Vehicles excluidos
	 */
	public void deleteVehicle(Object vehicle) {

		getForm().getVehicleUserTableModel().delete(vehicle);

		// Only vehicles that have an id are kept for deletion. One added in this session without
		// an id simply disappears from the table.
		if(((Vehicle)vehicle).getVehicleId() != null){

			((Vehicle)vehicle).setRemove(true);
			getVehiclesDel().add((Vehicle) vehicle);
		}
	}

	public void deletePhotoAction() {

		int index = getForm().getPhotoManagerPane().removeCurrentPhoto();
		// -1 means no photo was selected.
		if ( index == -1 )
		{
			DialogGigaUtil.alertError("ipass.user.selectphoto.remove");
		}
	}

	public void addToPhotoList(Image newImage)
	{
		byte[] bytes = ParserUtil.imageToByte( newImage );
		VehiclesPhoto photo = new VehiclesPhoto();
		photo.setPhoto(bytes);
		getForm().getPhotoManagerPane().addPhoto(newImage);
	}

	public void uploadPhotoAction() {

		//Criando o FileChooser
		FileChooserGiga fileChooser = new FileChooserGiga();

		//Definindo o titulo
		fileChooser.setDialogTitle(BundleUtil.getString("ipass.vehiclebyuserform.lbl.upload.photo"));


		//Instanciando a classe ExtensionFileFilter

		ExtensionFileFilter extensionFileFilter = new ExtensionFileFilter(BundleUtil.getString("ipass.choose.dialog.images"), new String[] { "JPG", "JPEG", "PNG", "GIF", "BMP" });

		fileChooser.addChoosableFileFilter(extensionFileFilter);
		fileChooser.setFileFilter(extensionFileFilter);

		//Abrindo janela
		int resp = fileChooser.showOpenDialog(_form.getUserDialog());

		//Pegar arquivo selecionado

		if(resp == JFileChooser.APPROVE_OPTION){

			File file = fileChooser.getSelectedFile();
			ImageIcon imageTemp = new ImageIcon(file.getPath());

			if(imageTemp != null){
				Image imgUpload = imageTemp.getImage();

				// ImageIcon waits for the image to load. A file that cannot be read reports -1 for
				// its size and falls into the error branch.
				int height = imgUpload.getHeight(null);
				int width = imgUpload.getWidth(null);

				// Images under 50 pixels on either side are rejected before cropping. The cropper
				// is also given 50.
				if(height >= 50 && width >= 50){

					PhotoCropperDialog photoCropperDialog = new PhotoCropperDialog(_form.getUserDialog(), imgUpload, true, 50, 0 , 0);
					photoCropperDialog.setVisible(true);

					if(!photoCropperDialog.isCanceled()){

						// The crop is scaled to 171 by 171 pixels. createImage then builds a
						// standalone Image from its source for the photo pane.
						Image imageScaled = photoCropperDialog.clipBufferedImage().getScaledInstance(171, 171, Image.SCALE_SMOOTH);
						Image newImage = Toolkit.getDefaultToolkit().createImage(imageScaled.getSource());

						if(newImage != null)
						{
							addToPhotoList(newImage);
						}
					}
				}
				else{

					DialogGigaUtil.alertError(_form.getUserDialog(), "ipass.dimension.photo.error");
				}
			}
		}
	}

	public void camAction()
	{
		// The wait cursor stays until openCamDialog returns.
		_form.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		openCamDialog();
		_form.setCursor(Cursor.getDefaultCursor());
	}

	public void openDialogPhoto(int index)
	{
		openCamDialog(index);
	}

	public void openCamDialog()
	{
		_camDialog = new CamDialog(this, _form.getUserDialog());
		_camDialog.setVisible(true);
	}

	public void openCamDialog(int index)
	{
		// A new CamDialog is created on each call, and the photo index is passed to it.
		_camDialog = new CamDialog(this, _form.getUserDialog(), index);
		_camDialog.setVisible(true);
	}

	/**
	 * @return lista vehicles del
	 */
	public List<Vehicle> getVehiclesDel() {

		// Created on first use, so setFields and deleteVehicle can add to it before fillVO reads
		// it.
		if(_vehiclesDel == null){

			_vehiclesDel = new ArrayList<Vehicle>();
		}
		return _vehiclesDel;
	}
}
