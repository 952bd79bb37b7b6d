/*
 * Single-selection table listing a vehicle's groups, styled with the custom header and cell
 * renderers, fonts, colors and 35-pixel rows. The constructor styles the table and keeps the given
 * model cast to VehicleDetailsGroupTableModel.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.ui.render.JTableCellRendererGiga;
import com.brivonix.giga.custom.ui.render.JTableHeaderCellRendererGiga;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Tabela de grupos da tela de Detalhes do Veiculo.
 */
public class VehicleDetailsGroupTable extends JTable {
	
	private static final long serialVersionUID = -4922560860615786864L;
	
	/**
	 * Model da tabela de grupos.
	 */
	private VehicleDetailsGroupTableModel _vehicleDetailsGroupTableModel = null;
	
	
	/**
	 * Construtor da classe.
	 */
	public VehicleDetailsGroupTable(TableModel tableModel) {
		super(tableModel);
		initCustomUI();
		// Throws ClassCastException if another TableModel type is passed, after super has already
		// installed it.
		_vehicleDetailsGroupTableModel = (VehicleDetailsGroupTableModel) tableModel;
	}
	
	/**
	 * Inicializa os SkinTable da tabela de grupos.
	 */
	private void initCustomUI() {
		
		JTableHeader header = getTableHeader();
		// Header height of 35 matches the row height set below.
		header.setPreferredSize(new Dimension(1, 35));
		header.setReorderingAllowed(false);
		header.setDefaultRenderer(new JTableHeaderCellRendererGiga());
		setDefaultRenderer(Object.class, new JTableCellRendererGiga());
		setIntercellSpacing(new Dimension(0, 0));
		setFont(GigaContantsUI.FONT_TABLE);
		setSelectionBackground(GigaContantsUI.WHITE_GIGA);
		setForeground(GigaContantsUI.TABLE_ROW_COLOR);
		setBorder(GigaContantsUI.MARGIN_BORDER);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Columns built by the super constructor stay fixed; later model structure changes will
		// not rebuild them.
		setAutoCreateColumnsFromModel(false);
		getTableHeader().setReorderingAllowed(false);
		setRowHeight(35);
	}
	
	/**
	 * Retorna o model da tabela de grupos.
	 * 
	 * @return the _vehicleDetailsGroupTableModel
	 */
	public VehicleDetailsGroupTableModel getVehicleDetailsGroupTableModel() {
		if(_vehicleDetailsGroupTableModel == null) {
			// This fallback model is not installed on the table, so the table keeps displaying its
			// constructor model.
			_vehicleDetailsGroupTableModel = new VehicleDetailsGroupTableModel(new ArrayList<Object>());
		}
		return _vehicleDetailsGroupTableModel;
	}
	
	
}
