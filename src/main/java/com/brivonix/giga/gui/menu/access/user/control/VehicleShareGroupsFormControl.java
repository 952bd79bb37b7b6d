package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.custom.duallistpane.DualListPaneAbstractControl;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.user.VehicleShareGroupsDialog;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Card;
import com.brivonix.gigautil.vo.ComboLabelStrVO;
import com.brivonix.gigautil.vo.Control;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

/**
 * Classe que controla os eventos da tela de compartilhamento de veículos.
 */
public class VehicleShareGroupsFormControl extends DualListPaneAbstractControl implements WindowListener, ActionListener {

	private VehicleShareGroupsDialog _vehicleShareGroupsDialog = null;
	private Vehicle _vehicle = null;
	/**
	 * Tag ids released from this vehicle by a save, and tag ids taken again.
	 */
	private List<String> _cartoesLiberados = new ArrayList<String>();
	/**
	 * Serials released by this form. populateCombo offers them again even when another vehicle of
	 * the user still lists them.
	 */
	private List<String> _controlesLiberados = new ArrayList<String>();

	public VehicleShareGroupsFormControl(JDialog vehicleShareGroupForm, Vehicle vehicle) {
		this._vehicleShareGroupsDialog = (VehicleShareGroupsDialog) vehicleShareGroupForm;
		this._vehicle = vehicle;
	}

	public VehicleShareGroupsDialog getVehicleShareGroupsForm() {
		return this._vehicleShareGroupsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		// The parent handles the list-pane buttons first. Only save and cancel are handled here.
		if (e.getSource().equals(getVehicleShareGroupsForm().getSaveCancelGiga().getButtonSave())) {
			done();
		} else if (e.getSource().equals(getVehicleShareGroupsForm().getSaveCancelGiga().getButtonCancel())) {
			getVehicleShareGroupsForm().dispose();
		}
	}

	private void done() {
		if (this.shareValidate()) {
			if (!getSelectionListPane().getSelectionTable().getTableModel().getList().isEmpty()) {

				// Recupera o cartão selecionado na tela.
				ComboLabelStrVO cartao = (ComboLabelStrVO) getVehicleShareGroupsForm().getComboCards()
						.getSelectedItem();
				String tagId = cartao.getId();

				// Cartão anterior deve ser liberado para seleção em outro formulário.
				if (this._vehicle.getCard() != null && this._vehicle.getCard().getTagId() != null) {
					this._cartoesLiberados.add(this._vehicle.getCard().getTagId());
				}

				// Retira o cartão selecionado da lista de liberados.
				if (tagId != null) {
					this._cartoesLiberados.remove(tagId);
				}

				// When "none" is selected, tagId is null and the vehicle gets a card with no tag.
				this._vehicle.setCard(new Card(null, tagId, null, null, null, null, null, null));

				// Recupera o controle selecionado na tela.
				ComboLabelStrVO controle = (ComboLabelStrVO) getVehicleShareGroupsForm().getComboRemotesControl().getSelectedItem();
				String serial = controle.getId();

				// Controle anterior deve ser liberado para seleção em outro formulário.
				if (this._vehicle.getControl() != null && this._vehicle.getControl().getSerial() != null) {
					this._controlesLiberados.add(this._vehicle.getControl().getSerial());
				}

				// Retira o controle selecionado da lista de liberados.
				if (serial != null) {
					this._controlesLiberados.remove(serial);
				}

				this._vehicle.setControl(new Control(null, serial, null, null, null, null));

				fillVO();

				getVehicleShareGroupsForm().dispose();
			} else {
				// A vehicle with no groups selected keeps neither card nor control.
				this._vehicle.setControl(null);
				this._vehicle.setControlId(null);
				this._vehicle.setCard(null);
				this._vehicle.setCardId(null);
				fillVO();
				getVehicleShareGroupsForm().dispose();
			}
		} else {
			// Mostra a mensagem de erro.
			DialogGigaUtil.alertError(getVehicleShareGroupsForm(), "ipass.user.vehicle.share.error");
		}
	}

	public void setFields(Vehicle vehicle, User vo) {
		getVehicleShareGroupsForm().getLabelUserName().setText(vo.getName());

		populateGroups(vo);
		if(vo != null){
			populateCombo(vo);
		}
	}

	/**
	 * Preenche as listas de grupos disponíveis e selecionados.
	 * 
	 * @param user - {@link User}
	 */
	private void populateGroups(User user) {
		// Grupos já associados a este veículo.
		List<Object> sel = new ArrayList<Object>();

		if (this._vehicle.getVehicleGroups() != null && !this._vehicle.getVehicleGroups().isEmpty()) {
			for (Group group : this._vehicle.getVehicleGroups()) {
				sel.add(group);
			}
		}

		// Grupos do usuário ainda não associados a este veículo.
		List<Object> groups = new ArrayList<Object>();
		if (user.getGroups() != null && !user.getGroups().isEmpty()) {
			for (Group group : user.getGroups()) {
				// Relies on Group.equals. A group already on the vehicle is not offered again as
				// available.
				if (!sel.contains(group)) {
					groups.add(group);
				}
			}
		}

		populateObjects(groups, sel);
	}

	/**
	 * Atualiza os grupos do veículo com os grupos selecionados na tela.
	 */
	private void fillVO() {
		List<Object> list = new ArrayList<Object>();

		List<Object> addListAll = addList(getSelectionListPane().getAllTable(), false);

		list.addAll(addListAll);

		List<Object> addListSelection = addList(getSelectionListPane().getSelectionTable(), true);

		list.addAll(addListSelection);

		List<Group> groupSelection = new ArrayList<Group>();
		for (Object o : addListSelection) {
			// Only Group rows become the vehicle's groups.
			if (o instanceof Group) {
				groupSelection.add((Group) o);
			}
		}
		this._vehicle.setVehicleGroups(groupSelection);
	}

	private List<Object> addList(JTableGiga table, boolean listBloqued) {
		int size;
		List<Object> list;
		list = new ArrayList<Object>();
		// Row count comes from the table list and rows from its model, so both must have the same
		// size.
		size = table.getList().size();
		for (int i = 0; i < size; i++) {
			Group vo = (Group) table.getTableModel().getVo(i);
			list.add(vo);
		}
		return list;
	}

	/**
	 * Verifica se a combo de cartões e controles estão ambas marcadas como o item da primeira
	 * posição (Nenhum).
	 * 
	 * @return Boolean
	 */
	private boolean shareValidate() {
		boolean validateOk = true;
		// With no groups selected, saving is always allowed. With groups, a card or a control must
		// be chosen. A null id marks the empty first item.
		if (getSelectionListPane().getSelectionTable().getTableModel() != null
				&& !getSelectionListPane().getSelectionTable().getTableModel().getList().isEmpty()) {
			ComboLabelStrVO cartao = (ComboLabelStrVO) getVehicleShareGroupsForm().getComboCards().getSelectedItem();
			if (cartao.getId() == null) {
				ComboLabelStrVO controle = (ComboLabelStrVO) getVehicleShareGroupsForm().getComboRemotesControl()
						.getSelectedItem();
				if (controle.getId() == null) {
					validateOk = false;
				}
			}
		}
		return validateOk;
	}

	/**
	 * Preenche combo com os cartoes e controles, evitando adicionar controles ja
	 * utilizados ou cartões e controles marcados como removidos.
	 * 
	 * @param vo
	 *            User
	 */
	private void populateCombo(User vo) {
		List<String> list = new ArrayList<String>();
		List<Vehicle> allVehicles = new ArrayList<Vehicle>();

		if (vo.getVehicles() != null) {
			allVehicles.addAll(vo.getVehicles());
		}

		for (Vehicle v : allVehicles) {
			if (v.getCard() != null && v.getCard().getTagId() != null && !this._cartoesLiberados.contains(v.getCard().getTagId())) {
				list.add(v.getCard().getTagId());
			}
		}

		// Percorre a lista de cartões para adicionar os elementos ao combo, ignorando os
		// cartões removidos.
		getVehicleShareGroupsForm().getComboCards().removeAllItems();
		// The empty first item has a null id and stands for "none", which shareValidate and done
		// rely on.
		getVehicleShareGroupsForm().getComboCards().addItem(new ComboLabelStrVO());
		if (vo.getCards() != null) {
			for (Card card : vo.getCards()) {
				if (card.isRemove()) {
					continue;
				}
				
				// The vehicle's current card is always listed and preselected.
				if (this._vehicle.getCard() != null && card.getTagId().equals(this._vehicle.getCard().getTagId())) {
					ComboLabelStrVO item = new ComboLabelStrVO(card.getTagId(), card.getTagId());
					getVehicleShareGroupsForm().getComboCards().addItem(item);
					getVehicleShareGroupsForm().getComboCards().setSelectedItem(item);
				} else {
					if (!list.contains(card.getTagId())) {
						getVehicleShareGroupsForm().getComboCards().addItem(
								new ComboLabelStrVO(card.getTagId(), card.getTagId()));
					}
				}
			}
		}

		list = new ArrayList<String>();
		
		// Percorre a lista de veículos já existentes para listar os controles em uso e
		// evitar adicioná-los novamente ao combo.
		for (Vehicle v : allVehicles) {
			// Serials already used by the user's vehicles are hidden unless this form released
			// them.
			if (v.getControl() != null && v.getControl().getSerial() != null && !this._controlesLiberados.contains(v.getControl().getSerial())) {
				list.add(v.getControl().getSerial());
			}
		}

		// Percorre a lista de controles para adicionar os elementos ao combo, ignorando
		// controles removidos ou já utilizados.
		getVehicleShareGroupsForm().getComboRemotesControl().removeAllItems();
		getVehicleShareGroupsForm().getComboRemotesControl().addItem(new ComboLabelStrVO());
		if (vo.getRemoteControl() != null) {
			for (Control control : vo.getRemoteControl()) {
				if (control.isRemove()) {
					continue;
				}
				
				// Tested before the in-use list, so the vehicle's own control is still offered and
				// preselected even though it counts as in use.
				if (this._vehicle.getControl() != null && control.getSerial().equals(this._vehicle.getControl().getSerial())) {
					ComboLabelStrVO item = new ComboLabelStrVO(control.getSerial(), control.getSerial());
					getVehicleShareGroupsForm().getComboRemotesControl().addItem(item);
					getVehicleShareGroupsForm().getComboRemotesControl().setSelectedItem(item);
				} else {
					if (!list.contains(control.getSerial())) {
						getVehicleShareGroupsForm().getComboRemotesControl().addItem(
								new ComboLabelStrVO(control.getSerial(), control.getSerial()));
					}
				}
			}
		}
	}

	public String getListUnselectedTitle() {
		return BundleUtil.getString("ipass.all.groups.table.model.column.all");
	}

	public String getListSelectedTitle() {
		return BundleUtil.getString("ipass.all.groups.table.model.column.attach");
	}

	public String getVOLabel(Object object) {
		Group vo = (Group) object;
		return vo.getName();
	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window discards changes, the same as cancel.
		getVehicleShareGroupsForm().dispose();
	}
}
