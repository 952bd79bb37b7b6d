package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.VehicleUserFormControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.table.TableModel;

/**
 * Lista veiculos table.
 */
public class VehicleUserTable extends JTableGiga{
		
	private static final long serialVersionUID = 633536486519756019L;
	
	/**
	 * Controlador do form de lista de veiculo
	 */
	private VehicleUserFormControl _vehicleUserFormControl = null;
	
	private VehicleUserTableModel _tableModel = null;
	
	/**
	 * Construtor da classe.
	 * 
	 * @param tableModel Model da tabela.
	 */
	public VehicleUserTable(TableModel tableModel, VehicleUserFormControl vehicleUserFormControl) {
		super(tableModel);
		// The model must be a VehicleUserTableModel, or this cast throws.
		_tableModel = (VehicleUserTableModel) tableModel;
		_vehicleUserFormControl = vehicleUserFormControl;
	}
	
	/**
	 * Visualizar.
	 * 
	 * @return Evento acao de visualizar
	 */
	public AbstractAction detailsAction(){
		return new AbstractAction() {
			/** Evento para visualizar detalhes do veiculo		 */
			public void actionPerformed(ActionEvent e) {
				// All actions here pass the selected view row, not the event's action command.
				// That row is -1 when nothing is selected and is handed to the controller
				// unchecked.
				_vehicleUserFormControl.detailsVehicle(getSelectedRow());
		    }
		};
	}
	
	/**
	 * Inicia as colunas de acao.
	 */
	@Override
	protected void initActionColumns() {
		// The order of these calls is the order in which the action columns are added: details,
		// share, edit, delete.
		addDetailsColumn();
		addShareColumn();
		addEditColumn();
		addDeleteColumn();
	}

	/* (non-Javadoc)
	 * @see com.brivonix.giga.custom.ui.JTableGiga#getTableModel()
	 */
	@Override	
	public VehicleUserTableModel getTableModel() {
		// Returns the model given to the constructor, with no lazy fallback.
		return _tableModel;
	}
	
	/**
	 * Adiciona a coluna de detalhes do veiculo.
	 */
	public void addDetailsColumn() {
		// The tooltip text comes from the resource bundle.
		addActionColumn(detailsAction(), GigaContantsUI.BUTTON_VIEW_20x20, BundleUtil.getString("ipass.label.vehicleDetail"));
	}
	
	/**
	 * Adiciona a coluna de compartilhar veiculo.
	 */
	public void addShareColumn() {
		addActionColumn(shareAction(), GigaContantsUI.BUTTON_SHARE_20x20, BundleUtil.getString("ipass.vehiclegroupselectform.lbl.share"));
	}
	
	/**
	 * @return Evento acao de editar
	 */
	public AbstractAction editAction(){
		return new AbstractAction() {
			/** 
			 * Evento para editar o veiculo. 
			 * */
			public void actionPerformed(ActionEvent e) {
				_vehicleUserFormControl.editVehicle(getSelectedRow());
			}
		};
	}
	
	/**
	 * @return Evento acao de compartilhar
	 */
	public AbstractAction shareAction(){
		return new AbstractAction() {
			/**Evento para compartilhar veiculo.*/
			public void actionPerformed(ActionEvent e) {
				_vehicleUserFormControl.shareVehicle(getSelectedRow());
			}
		};
	}
	
	/**
	 * @return Evento acao de remover
	 */
	public AbstractAction deleteAction(){
		return new AbstractAction() {
			/**Evento para remover veiculo.*/
			public void actionPerformed(ActionEvent e) {
				_vehicleUserFormControl.deleteVehicle(getSelectedRow());
			}
		};
	}

	/**
	 * @return _vehicleUserFormControl
	 */
	public VehicleUserFormControl getVehicleUserFormControl() {
		return _vehicleUserFormControl;
	}

}
