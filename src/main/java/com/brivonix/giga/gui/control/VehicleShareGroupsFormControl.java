/*
 * Runs a Swing dialog that shares one of a user's vehicles with groups and picks the card and
 * remote control for it. setFields loads the vehicle's groups into an attached list, the user's
 * remaining groups into an available list, and fills both combos. The add and remove buttons move
 * groups between the two lists, keeping each list and its table model in step. Save validates,
 * then writes the card, control and attached groups into the vehicle object given to setFields,
 * while Cancel clears the dialog and disposes it. setFields must run before any button is used,
 * because _vehicle and _vo stay null until then.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.view.VehicleShareGroupsForm;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Card;
import com.brivonix.gigautil.vo.ComboLabelStrVO;
import com.brivonix.gigautil.vo.Control;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

/**
 * Listens for the dialog's buttons and holds the vehicle being edited between setFields and Save.
 */
public class VehicleShareGroupsFormControl implements ActionListener{

	private VehicleShareGroupsForm _vehicleShareGroupsForm = null;
	private Vehicle _vehicle = null;
	private User _vo = null;
	/**
	 * Card tag ids freed by done: the vehicle's previous tag is added and the newly chosen one
	 * removed. populateCombo treats these tags as free even when another vehicle still shows them,
	 * but it only reads this list on a later setFields call on this same controller.
	 */
	private List<String> _cartoesLiberados = new ArrayList<String>();
	/**
	 * Remote control serials freed by done, kept by the same rules as _cartoesLiberados but for
	 * the control combo.
	 */
	private List<String> _controlesLiberados = new ArrayList<String>();


	//## Constructors ##

	public VehicleShareGroupsFormControl(JDialog vehicleShareGroupForm){
		// The dialog passed in must be a VehicleShareGroupsForm, or this cast throws
		// ClassCastException.
		_vehicleShareGroupsForm = (VehicleShareGroupsForm) vehicleShareGroupForm;
	}


	//## Getters & Setters ##

	/**
	 * Obtem o vehicleShareGroupsForm
	 * @return O attribute vehicleShareGroupsForm
	 */
	public VehicleShareGroupsForm getVehicleShareGroupsForm(){
		return _vehicleShareGroupsForm;
	}


	//## Methods or logics ##

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on which button fired the event. A source matching none of these buttons is
		// ignored.
		if(e.getSource().equals(getVehicleShareGroupsForm().getButtonAdd())) {
			this.addGroup();
		} else if (e.getSource().equals(getVehicleShareGroupsForm().getButtonAddAll())) {
			this.addAllGroup();
		} else if (e.getSource().equals(getVehicleShareGroupsForm().getButtonRemove())) {
			this.removeGroup();
		} else if (e.getSource().equals(getVehicleShareGroupsForm().getButtonRemoveAll())) {
			this.removeAllGroup();
		} else if (e.getSource().equals(getVehicleShareGroupsForm().getSaveCancelGiga().getButtonSave())) {
			this.done();
		} else if (e.getSource().equals(getVehicleShareGroupsForm().getSaveCancelGiga().getButtonCancel())) {
			this.cleanFields();
			getVehicleShareGroupsForm().dispose();
		}

	}

	/**
	 * Saves only when shareValidate passes. With groups attached it stores the selected card and
	 * control; with none it clears both, and in both cases it copies the groups and closes the
	 * dialog.
	 */
	private void done() {

			if (shareValidate()) {

				if (getVehicleShareGroupsForm().getListAttachUserGroups().size() > 0) {

					ComboLabelStrVO cartao = (ComboLabelStrVO) getVehicleShareGroupsForm().getComboCards().getSelectedItem();
					String tagId = cartao.getId();
					// Example: the vehicle held tag A and the user picks B. A is added to the
					// freed list and B removed from it, so A becomes available again and B is in
					// use. Picking A again adds A and then removes it, leaving the list as before.
					if (_vehicle.getCard() != null && _vehicle.getCard().getTagId() != null) {
						_cartoesLiberados.add(_vehicle.getCard().getTagId());
					}
					if (tagId != null) {
						_cartoesLiberados.remove(tagId);
					}

					// The new Card carries only the tag id, which is null when the blank first
					// combo item is selected.
					Card c = new Card(null, tagId, null, null, null, null, null, null);
					_vehicle.setCard(c);

					ComboLabelStrVO controle = (ComboLabelStrVO) getVehicleShareGroupsForm().getComboRemotesControl().getSelectedItem();
					String serial = controle.getId();
					if(_vehicle.getControl() != null && _vehicle.getControl().getSerial() != null){
						_controlesLiberados.add(_vehicle.getControl().getSerial());
					}
					if(serial != null){
						_controlesLiberados.remove(serial);
					}

					// Built the same way as the card: only the serial is set, null for the blank
					// item.
					Control ctr = new Control(null, serial, null, null, null, null);
					_vehicle.setControl(ctr);

					fillVO();
					cleanFields();
					getVehicleShareGroupsForm().dispose();

				} else {

					// With no groups attached, the card and control are dropped together with
					// their ids, and fillVO then stores an empty group list.
					_vehicle.setControl(null);
					_vehicle.setControlId(null);
					_vehicle.setCard(null);
					_vehicle.setCardId(null);
					fillVO();
					cleanFields();
					getVehicleShareGroupsForm().dispose();
				}

			} else {
				CommonGuiUtil.alertError(getVehicleShareGroupsForm(), "ipass.user.vehicle.share.error", "ipass.label.user");
			}
	}

	/**
	 * _vehicle and _vo must be set before populateGroups and populateCombo, since both read them.
	 */
	public void setFields(User vo, Vehicle vehicle) {

		_vehicle = vehicle;
		_vo = vo;
		getVehicleShareGroupsForm().getLabelUserName().setText(_vo.getName());

		populateGroups(_vo);
		populateCombo(_vo);

	}

	/**
	 * Attached groups come from the vehicle. Available groups are the user's groups that the
	 * vehicle doesn't already hold, matched through contains and so through Group.equals.
	 */
	private void populateGroups(User user) {

		List<Group> sel = new ArrayList<Group>();
		getVehicleShareGroupsForm().getListAttachUserGroups().clear();
		getVehicleShareGroupsForm().getListAllGroups().clear();


		// The attached table model is only pointed at the list when the vehicle has groups.
		// Otherwise it keeps whatever list it had before.
		if (_vehicle.getVehicleGroups() != null && !_vehicle.getVehicleGroups().isEmpty()) {

			for (Group group : _vehicle.getVehicleGroups()) {
				sel.add(group);
				getVehicleShareGroupsForm().getListAttachUserGroups().add(group);
			}

			getVehicleShareGroupsForm().getAttachUserGroupsTableModel().setList(getVehicleShareGroupsForm().getListAttachUserGroups());
		}

		if (user.getGroups() != null && !user.getGroups().isEmpty()) {

			for (Group group : user.getGroups()) {

				if (!sel.contains(group)) {
					getVehicleShareGroupsForm().getListAllGroups().add(group);
				}

				getVehicleShareGroupsForm().getAllUserGroupsTableModel().setList(getVehicleShareGroupsForm().getListAllGroups());

			}

		}

	}

	/**
	 * Reads the groups from the attached table's rows, not from the form's list. Zero rows stores
	 * an empty list rather than null, so later code can iterate without a null check.
	 */
	@SuppressWarnings("unchecked")
	private void fillVO(){

		//Preenche os grupos
		int index = getVehicleShareGroupsForm().getAttachUserGroupsTable().getRowCount();
		List<Group> list = null;
		if (index > 0) {			
			list = new ArrayList<Group>();
			for (int i = 0; i < index; i++ ) {
				list.add((Group) getVehicleShareGroupsForm().getAttachUserGroupsTableModel().getVo(i));
			}
			_vehicle.setVehicleGroups(list);
		}else{
			_vehicle.setVehicleGroups(new ArrayList<Group>());
		}
		
	}

	/**
	 * Collects every attached row first and deletes afterwards, so deleting doesn't shift the row
	 * indices still being read. Example: three rows are all copied to the available list, then
	 * each is deleted from the attached model and list.
	 */
	@SuppressWarnings("unchecked")
	private void removeAllGroup() {
		List<Group> removed = new ArrayList<Group>();
		int countRows = getVehicleShareGroupsForm().getAttachUserGroupsTable().getRowCount();

		for (int i = 0; i < countRows; i++) {
			Group g = (Group) getVehicleShareGroupsForm().getAttachUserGroupsTableModel().getVo(i);
			removed.add(g); //para remover depois
			getVehicleShareGroupsForm().getListAllGroups().add(g); //para dar o refresh no All
		}

		getVehicleShareGroupsForm().getAllUserGroupsTableModel().setList(getVehicleShareGroupsForm().getListAllGroups()); //renova o refresh

		//remove do sel e tabela sel
		for (int i = 0; i < removed.size(); i++) {
			getVehicleShareGroupsForm().getAttachUserGroupsTableModel().delete(removed.get(i));
			getVehicleShareGroupsForm().getListAttachUserGroups().remove(removed.get(i));
		}

		//repinta as tabelas
		getVehicleShareGroupsForm().getAttachUserGroupsTable().repaint();
		getVehicleShareGroupsForm().getAllUserGroupsTable().repaint();

	}

	/**
	 * getSelectedRow gives -1 when nothing is selected. In that case nothing moves, but both
	 * tables are still repainted.
	 */
	@SuppressWarnings("unchecked")
	private void removeGroup() {		

		int row = getVehicleShareGroupsForm().getAttachUserGroupsTable().getSelectedRow();

		if (row != -1) {

			//get do item selecionado
			Group g = (Group) getVehicleShareGroupsForm().getAttachUserGroupsTableModel().getVo(row);

			// The group is moved in the form's lists first, and each model is then reset to its
			// list so that table and list agree.
			getVehicleShareGroupsForm().getListAllGroups().add(g);
			getVehicleShareGroupsForm().getListAttachUserGroups().remove(g);

			//atualiza a modelo do as tabelas
			getVehicleShareGroupsForm().getAllUserGroupsTableModel().setList(getVehicleShareGroupsForm().getListAllGroups());
			getVehicleShareGroupsForm().getAttachUserGroupsTableModel().setList(getVehicleShareGroupsForm().getListAttachUserGroups());

		}

		//repinta as tables
		getVehicleShareGroupsForm().getAllUserGroupsTable().repaint();
		getVehicleShareGroupsForm().getAttachUserGroupsTable().repaint();

	}

	/**
	 * Mirror of removeAllGroup: copies every available row into the attached list, then deletes
	 * those groups from the available model and list.
	 */
	@SuppressWarnings("unchecked")
	private void addAllGroup() {

		List<Group> added = new ArrayList<Group>();

		int index = getVehicleShareGroupsForm().getAllUserGroupsTable().getRowCount();
		for (int i = 0; i < index; i++) {

			Group g = (Group) getVehicleShareGroupsForm().getAllUserGroupsTableModel().getVo(i);
			added.add(g); 
			getVehicleShareGroupsForm().getListAttachUserGroups().add(g); 
		}

		getVehicleShareGroupsForm().getAttachUserGroupsTableModel().setList(getVehicleShareGroupsForm().getListAttachUserGroups()); 

		// remoe do add, pois ja foi adicionado ao sel
		for (int i = 0; i < added.size(); i++) {
			getVehicleShareGroupsForm().getAllUserGroupsTableModel().delete(added.get(i));
			getVehicleShareGroupsForm().getListAllGroups().remove(added.get(i));
		}

		//repinta as tables
		getVehicleShareGroupsForm().getAllUserGroupsTable().repaint();
		getVehicleShareGroupsForm().getAttachUserGroupsTable().repaint();

	}

	/**
	 * Moves the one selected available group into the attached list. Like removeGroup, it does
	 * nothing when no row is selected.
	 */
	@SuppressWarnings("unchecked")
	private void addGroup() {


		int row = getVehicleShareGroupsForm().getAllUserGroupsTable().getSelectedRow();

		if (row != -1) {

			//get do item selecionado
			Group g = (Group) getVehicleShareGroupsForm().getAllUserGroupsTableModel().getVo(row);

			//adiciona ao attach e remove do all
			getVehicleShareGroupsForm().getListAttachUserGroups().add(g);
			getVehicleShareGroupsForm().getListAllGroups().remove(g);

			// atualiza a modelo do as tabelas
			getVehicleShareGroupsForm().getAttachUserGroupsTableModel().setList(getVehicleShareGroupsForm().getListAttachUserGroups());
			getVehicleShareGroupsForm().getAllUserGroupsTableModel().setList(getVehicleShareGroupsForm().getListAllGroups());
		}

		// repinta as tables
		getVehicleShareGroupsForm().getAllUserGroupsTable().repaint();
		getVehicleShareGroupsForm().getAttachUserGroupsTable().repaint();

	}

	/**
	 * Fails only when at least one group is attached and both the card and the control combos have
	 * a null id. Example: attached groups with a card but no control pass, while attached groups
	 * with both blank fail. No attached groups always pass.
	 */
	private boolean shareValidate(){

		boolean validateOk = true;

		//obriga o attach do cartao ou controle
		if (getVehicleShareGroupsForm().getAttachUserGroupsTableModel() != null) {

			if (getVehicleShareGroupsForm().getAttachUserGroupsTableModel().getList().size() > 0) {

				ComboLabelStrVO cartao = (ComboLabelStrVO) getVehicleShareGroupsForm().getComboCards().getSelectedItem();

				if (cartao.getId() == null) {

					ComboLabelStrVO controle = (ComboLabelStrVO) getVehicleShareGroupsForm().getComboRemotesControl().getSelectedItem();

					if (controle.getId() == null) {
						validateOk = false;
					}
				} 
			}
		}

		return validateOk;

	}

	/**
	 * A card or control is offered when it isn't flagged for removal and either belongs to this
	 * vehicle (then it is also selected) or isn't in use by another of the user's vehicles. Tags
	 * in _cartoesLiberados and serials in _controlesLiberados don't count as in use.
	 */
	private void populateCombo(User vo) {

		List<String> list = new ArrayList<String>();
		List<Vehicle> allVehicles = new ArrayList<Vehicle>(); //para verificar quais controles estao em uso
		if (vo.getVehicles() != null) {
			allVehicles.addAll(vo.getVehicles());
		} 

		for (Vehicle v : allVehicles) {
			// Builds the list of card tags in use across all the user's vehicles, skipping tags
			// that were freed.
			if(v.getCard()!= null && v.getCard().getTagId() != null && !_cartoesLiberados.contains(v.getCard().getTagId())){
				list.add(v.getCard().getTagId());
			}
		}

		//combo cartoes
		getVehicleShareGroupsForm().getComboCards().removeAllItems();
		// A blank first item lets the user choose no card, and cleanFields relies on it being at
		// index 0.
		getVehicleShareGroupsForm().getComboCards().addItem(new ComboLabelStrVO());
		if (vo.getCards() != null) {
			for (Card card : vo.getCards()) {
				if(card.isRemove()){
					continue;
				}

				// The current vehicle's own card is always listed even though it is in use, and it
				// is preselected.
				if(_vehicle.getCard() != null && card.getTagId().equals(_vehicle.getCard().getTagId())){
					ComboLabelStrVO item = new ComboLabelStrVO(card.getTagId(), card.getTagId());
					getVehicleShareGroupsForm().getComboCards().addItem(item);
					getVehicleShareGroupsForm().getComboCards().setSelectedItem(item);
				}else if(!list.contains(card.getTagId())){
					getVehicleShareGroupsForm().getComboCards().addItem(new ComboLabelStrVO(card.getTagId(), card.getTagId()));
				}
			}
		}


		// The list is rebuilt for control serials, using the same rules as for cards.
		list = new ArrayList<String>();
		for (Vehicle v : allVehicles) {
			if(v.getControl()!= null && v.getControl().getSerial() != null && !_controlesLiberados.contains(v.getControl().getSerial())){
				list.add(v.getControl().getSerial());
			}
		}

		//combo Cotroles
		getVehicleShareGroupsForm().getComboRemotesControl().removeAllItems();
		getVehicleShareGroupsForm().getComboRemotesControl().addItem(new ComboLabelStrVO());
		if (vo.getRemoteControl() != null) {
			for (Control control : vo.getRemoteControl()) {

				if(control.isRemove()){
					continue;
				}

				if(_vehicle.getControl() != null && control.getSerial().equals(_vehicle.getControl().getSerial())){
					ComboLabelStrVO item = new ComboLabelStrVO(control.getSerial(), control.getSerial());
					getVehicleShareGroupsForm().getComboRemotesControl().addItem(item);
					getVehicleShareGroupsForm().getComboRemotesControl().setSelectedItem(item);
				}else if(!list.contains(control.getSerial())){
					getVehicleShareGroupsForm().getComboRemotesControl().addItem(new ComboLabelStrVO(control.getSerial(), control.getSerial()));
				}
			}
		}

	}

	/**
	 * Resets both combos to the blank item and empties both tables and the form's lists, so the
	 * dialog is blank after Save or Cancel.
	 */
	private void cleanFields() {

		//limpa combos
		getVehicleShareGroupsForm().getComboCards().setSelectedIndex(0);
		getVehicleShareGroupsForm().getComboRemotesControl().setSelectedIndex(0);

		//limpa os grupos
		getVehicleShareGroupsForm().getAttachUserGroupsTableModel().setList(new ArrayList<Group>());
		getVehicleShareGroupsForm().getAllUserGroupsTableModel().setList(new ArrayList<Group>());
		getVehicleShareGroupsForm().getListAttachUserGroups().clear();
		getVehicleShareGroupsForm().getListAllGroups().clear();

	}
}
