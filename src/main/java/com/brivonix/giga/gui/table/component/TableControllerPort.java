package com.brivonix.giga.gui.table.component;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.CheckBoxGigaRender;
import com.brivonix.giga.gui.dialog.AccessTimeZoneDialog;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

/**
 * Muestra las puertas de un controlador.
 * 
 * 
 */
public class TableControllerPort extends JTableGiga {

	/**
	 * 
	 */
	private static final long serialVersionUID = 3552550195730092198L;

	/**
	 * Modelo de la tabla.
	 */
	private TableControllerPortModel _tableModel = null;

	TableRowSorter<TableControllerPortModel> _sorter;

	/**
	 * Dialog para visualizar los time_zone donde se puede dar acceso.
	 */
	private AccessTimeZoneDialog timeZoneDialog = null;

	private JDialog _dialog = null;
	/**
	 * False unless the three-argument constructor is used.
	 */
	boolean _readOnly = false;
	

	/**
	 * Constructor.
	 * 
	 */
	public TableControllerPort(JDialog dialog, TableControllerPortModel model, boolean readOnly) {
		super(model);
		_readOnly = readOnly;
		_dialog = dialog;
		// Assigned before init so that getTableModel returns this model instead of building an
		// empty one.
		_tableModel = model;
		init();
	}

	/**
	 * Constructor.
	 * 
	 */
	public TableControllerPort(JDialog dialog, TableControllerPortModel model) {
		super(model);
		_dialog = dialog;
		_tableModel = model;
		init();
	}
	
	/**
	 * Left empty so the base class adds no action columns; clicks on column 3 are handled by this
	 * table's own listener.
	 */
	@Override
	protected void initActionColumns() {
	}

	/**
	 * Metodo de inicializacion de los datos.
	 */
	private void init() {
		setRowSorter(getSorter());
		int i = 0;
		if (!_readOnly) {
			getColumnModel().getColumn(0).setPreferredWidth(35);
			i = 1;
		} else {

			// Read-only mode hides the checkbox column by fixing its width at zero rather than
			// removing it, so the column indices used by the listeners stay the same.
			getColumnModel().getColumn(0).setMinWidth(0);
			getColumnModel().getColumn(0).setMaxWidth(0);
		}
		
		getColumnModel().getColumn(i++).setPreferredWidth(290);
		getColumnModel().getColumn(i++).setPreferredWidth(150);
		getColumnModel().getColumn(i++).setPreferredWidth(200);
		
		// Columns 0 and 3 are registered as pointer columns in the model.
		getTableModel().getPointerColumns().add(0);
		getTableModel().getPointerColumns().add(3);
		
		// Column 0 is drawn as a checkbox and column 3 as a button. Clicks on them are handled in
		// addMoyseKistener.
		getColumnModel().getColumn(0).setCellRenderer( new CheckBoxGigaRender());
		getColumnModel().getColumn(3).setCellRenderer( new JTableCellButtonRenderer());
		

		addMouseMotionListener();
		addMoyseKistener();
	}

	private void addMoyseKistener() {
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent event) {
					int column = ((JTable) event.getSource()).getSelectedColumn();
					int row = ((JTable) event.getSource()).getSelectedRow();
					// A click in column 0 goes to the model's checkDoorAt, and a click in column 3
					// opens a time zone dialog for that row. The sorter may hide rows, so the view
					// row is turned into the model row first.
					if (column == 0) {
							getTableModel().checkDoorAt(convertRowIndexToModel(row));
					} else if (column == 3) {
						getTimeZoneDialog(convertRowIndexToModel(row));
					}
			}

		});
	}

	/**
	 * Metodo para la definicion del evento mouse_move.
	 */
	private void addMouseMotionListener() {
		addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent event) {
				// The tooltip is cleared first, so it shows only over columns 2 and 3 and never in
				// read-only mode.
				int column = ((JTable) event.getSource()).columnAtPoint(event.getPoint());
				((JTable) event.getSource()).setToolTipText(null);
				if (!_readOnly) {
					if (column == 3) {
						((JTable) event.getSource()).setToolTipText(BundleUtil
								.getString("ipass.hierarchychooseform.timezone.tooltip"));
					} else if (column == 2) {
						((JTable) event.getSource()).setToolTipText(BundleUtil
								.getString("ipass.hierarchychooseform.timezone.tooltip.without.access"));
					}
				}
			}
		});
	}

	/**
	 * Dialog para visualizar los intervalos de tiempo donde se puede asignar acceso.
	 * 
	 * @return TimeZoneDialog.
	 */
	public AccessTimeZoneDialog getTimeZoneDialog(int row) {
		// The door's controller is looked up by controller id in the model's map. A new dialog is
		// built on each call from that controller's time zones and current time zone.
		Doors door = (Doors) getTableModel().getList().get(row);
		Controller controller = getTableModel().getHashIdControllers().get(door.getControllerId());
		timeZoneDialog = new AccessTimeZoneDialog(_dialog, this, row, controller.getTimeZones(), controller.getTimeZone());
		return timeZoneDialog;
	}

	/**
	 * Devuelve el modelo de datos.
	 * 
	 * @return TableMOdel
	 */
	@Override
	public TableControllerPortModel getTableModel() {
		if (_tableModel == null) {
			_tableModel = new TableControllerPortModel(new ArrayList<>());
		}
		return _tableModel;
	}

	public boolean isReadOnly() {
		return _readOnly;
	}

	@Override
	public List<Object> getList() {
		// Returns the model's controllers, not the door rows shown in the table.
		return getTableModel().getControllers();
	}

	public void search(String search) {
		RowFilter<TableControllerPortModel, Object> rf = null;
		// If current expression doesn't parse, don't update.
		if (search.length() != 0) {
			try {
				rf = RowFilter.regexFilter(search, 0);
			} catch (PatternSyntaxException e) {
				return;
			}
			getSorter().setRowFilter(rf);
		} else {
			getSorter().setRowFilter(null);
		}

	}

	public void checkAll(boolean selected) {
		getTableModel().checkAll(selected);

	}

	public TableRowSorter<TableControllerPortModel> getSorter() {
		// Built once, over the current model, on first use; setSorter can replace it.
		if (_sorter == null) {
			_sorter = new TableRowSorter<TableControllerPortModel>(getTableModel());
		}
		return _sorter;
	}

	public void setSorter(TableRowSorter<TableControllerPortModel> sorter) {
		this._sorter = sorter;
	}

}
