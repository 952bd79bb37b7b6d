/*
 * Lists controller doors. Column 0 is a check box, and column 3 is a button cell that opens the
 * time-zone dialog for the clicked row's controller. In read-only mode, column 0 is hidden by
 * holding its width at zero and no tooltips are shown. Clicks act on the table's selected row and
 * column. getList returns the model's controllers rather than its door rows. initActionColumns is
 * overridden with an empty body.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.CheckBoxGigaRender;
import com.brivonix.giga.gui.menu.access.profile.AccessTimeZoneDialog;
import com.brivonix.giga.gui.table.model.ControllerPortTableModel;
import com.brivonix.giga.gui.util.JTableCellButtonRenderer;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;

public class ControllerPortTable extends JTableGiga {

    private static final long serialVersionUID = 3552550195730092198L;
    private ControllerPortTableModel _tableModel = null;
    private AccessTimeZoneDialog timeZoneDialog = null;
    private JDialog _dialog = null;
    boolean _readOnly = false;

    /**
     * A tabela somente vai ser utilisada par visualisacao quando _readOnly for
     * igual a true
     * 
     * @param dialog
     * @param model
     * @param readOnly
     */
    public ControllerPortTable(JDialog dialog,ControllerPortTableModel model, boolean readOnly) {
	super(model);
	this._readOnly = readOnly;
	this._dialog = dialog;
	this._tableModel = model;
	init();
    }
    
    /**
     * Leaves _readOnly at false, so the check-box column and tooltips stay active.
     */
    public ControllerPortTable(JDialog dialog,ControllerPortTableModel model) {
	super(model);
	this._dialog = dialog;
	this._tableModel = model;
	init();
    }

    @Override
    protected void initActionColumns() {
    }

    private void init() {
	// i is the first column that receives a width. When editable, i is 1, so 290, 150 and 200 go
	// to columns 1 to 3. When read-only, i stays 0, so these widths go to columns 0 to 2, and
	// column 0 is still capped at zero width.
	int i = 0;
	if (!_readOnly) {
	    getColumnModel().getColumn(0).setPreferredWidth(35);
	    i=1;
	}else {
	    getColumnModel().getColumn(0).setMinWidth(0);
	    getColumnModel().getColumn(0).setMaxWidth(0);	    
	}
	
	getColumnModel().getColumn(i++).setPreferredWidth(290);
	getColumnModel().getColumn(i++).setPreferredWidth(150);
	getColumnModel().getColumn(i++).setPreferredWidth(200);

	// Registers columns 0 and 3, the two columns that react to clicks, in the model's
	// pointer-column list.
	getTableModel().getPointerColumns().add(0);
	getTableModel().getPointerColumns().add(3);

	getColumnModel().getColumn(0).setCellRenderer(new CheckBoxGigaRender());
	getColumnModel().getColumn(3).setCellRenderer(new JTableCellButtonRenderer());
	addMouseMotionListener();
	addMouseKistener();
    }

   
    private void addMouseKistener() {
	this.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent event) {
		// Uses the selection that the click has just made, not the point under the mouse, to find
		// the cell.
		int column = ((JTable) event.getSource()).getSelectedColumn();
		int row = ((JTable) event.getSource()).getSelectedRow();
		
		      if (column == 0) {
		            getTableModel().checkDoorAt(row);
		      }
		        else if(column == 3){
		              getTimeZoneDialog(row);		    
		          
		      }
	    }
	});
    }

    private void addMouseMotionListener() {
	this.addMouseMotionListener(new MouseMotionAdapter() {
	    // Show a tooltip for the column under the mouse
	    public void mouseMoved(MouseEvent event) {
		int column = ((JTable) event.getSource()).columnAtPoint(event.getPoint());
		((JTable) event.getSource()).setToolTipText(null);
		if (!_readOnly) {
		    if (column == 3) {
			((JTable) event.getSource()).setToolTipText(BundleUtil.getString("ipass.hierarchychooseform.timezone.tooltip"));
		    } else if (column == 2) {
			((JTable) event.getSource()).setToolTipText(BundleUtil.getString("ipass.hierarchychooseform.timezone.tooltip.without.access"));
		    }
		}
	    }
	});
    }

    public AccessTimeZoneDialog getTimeZoneDialog(int row) {
	// The row indexes the model's door list, and the door's controller id selects its Controller
	// from the model's id map. That controller's time zones go to a new dialog that also receives
	// this table and the row.
	Doors door = (Doors) getTableModel().getList().get(row);
	Controller controller = getTableModel().getHashIdControllers().get(door.getControllerId());
	timeZoneDialog = new AccessTimeZoneDialog(_dialog,this, row, controller.getTimeZones(),controller.getTimeZone());
	return timeZoneDialog;

    }

    /**
     * @return the _tableModel
     */
    @Override
    public ControllerPortTableModel getTableModel() {
	if (_tableModel == null) {
	    _tableModel = new ControllerPortTableModel(new ArrayList<>());
	}
	
	return _tableModel;
    }

    /**
     * @return the _readOnly
     */
    public boolean isReadOnly() {
	return _readOnly;
    }

    @Override
    public List<Object> getList() {
	// Returns the controller list, not the door rows shown in the table.
	return getTableModel().getControllers();
    }

    public void checkAll(boolean selected) {
	getTableModel().checkAll(selected);
    }
}
