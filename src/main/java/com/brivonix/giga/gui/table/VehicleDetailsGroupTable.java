/*
 * Shows vehicle detail groups in a plain JTable styled like the rest of the application: custom
 * header and cell renderers, fixed 35 px header and rows, single selection, and no column
 * reordering. Its model is expected to be a VehicleDetailsGroupTableModel.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.ui.render.JTableCellRendererGiga;
import com.brivonix.giga.custom.ui.render.JTableHeaderCellRendererGiga;
import com.brivonix.giga.gui.table.model.VehicleDetailsGroupTableModel;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class VehicleDetailsGroupTable extends JTable {
	private static final long serialVersionUID = -4922560860615786864L;
	
	private VehicleDetailsGroupTableModel _vehicleDetailsGroupTableModel = null;
	
	public VehicleDetailsGroupTable(final TableModel dataModel) {
		// initCustomUI runs before the model field is assigned. The cast throws ClassCastException
		// for any other model type.
		super(dataModel);
		initCustomUI();
		_vehicleDetailsGroupTableModel = (VehicleDetailsGroupTableModel)dataModel;
	}
	
	private void initCustomUI() {
		final JTableHeader header = getTableHeader();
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
		// The JTable constructor has already built columns from the model. Turning this off keeps
		// those columns and stops them being rebuilt when the model's structure changes.
		setAutoCreateColumnsFromModel(false);
		getTableHeader().setReorderingAllowed(false);
		setRowHeight(35);
	}
	
	/**
	 * Lazily creates an empty model only if the field is null, which the constructor's cast
	 * prevents for a non-null model.
	 */
	public VehicleDetailsGroupTableModel getVehicleDetailsGroupTableModel() {
		if(_vehicleDetailsGroupTableModel == null) {
			_vehicleDetailsGroupTableModel = new VehicleDetailsGroupTableModel(new ArrayList<Object>());
		}
		return _vehicleDetailsGroupTableModel;
	}
}
