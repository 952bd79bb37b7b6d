/*
 * Sets up a table of Doors rows with a check column at model column 0, a combo column at model
 * column 2, and one action column with a points icon. The check and combo columns both identify a
 * row by the door's id as an int. The check column's name "check" is the key getCheckDoorColumn
 * uses to find it again, so the two strings must stay equal.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.IComboColumn;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.table.model.DoorsTableModel;
import com.brivonix.gigautil.vo.Doors;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class DoorsTable extends JTableGiga {

	private static final long serialVersionUID = -914558461361066438L;

	private DoorsTableModel _doorsTableModel = null;
	
	public DoorsTable(DoorsTableModel model) {
		super(model);
		_doorsTableModel = model;
	}
	
	@Override
	protected void initActionColumns() {		
		// Indexes 0 and 2 are model column positions, so reordering the model's columns means
		// changing them here.
		addCheckColumn(0, new CheckDoorColumn());
		
		addComboColumn(2, new DoorColumn());
		addActionColumn(openSearchDoors(), GigaContantsUI.POINTS, "Lista de Portas");		
	}

	private AbstractAction openSearchDoors() {
		
		return new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
									
				JOptionPane.showMessageDialog(getParent(), "OK");
			}			
		};
	}
	
	public class DoorColumn implements IComboColumn {

		@Override
		public Integer getVoID(Object object) {			
			// Unboxes the door id to an int, so the row value must be a Doors with a non-null id.
			return ((Doors)object).getDoorId().intValue();
		}
		
		
		@Override
		public void onSelectVoComboBox(boolean selected, Object vo) {
			
		}
		
		@Override
		public void setSeletedItem(List selectedItem) {
			
		}
		
		@Override
		public String getName() {
			return "SENTIDO";
		}
		
		@Override
		public String getHeaderName() {
			return "SENTIDO";
		}

	}
	
	public CheckColumn getCheckDoorColumn() {		
		// Looks the check column up by the name "check" that CheckDoorColumn.getName returns, then
		// casts it to CheckColumn.
		return (CheckColumn)getCheckColumn("check");
	}
	
	public class CheckDoorColumn implements ICheckColumn {

		@Override
		public Integer getVoID(Object object) {
			return ((Doors)object).getDoorId().intValue();
		}
				
		@Override
		public void onSelectVoCheckBox(boolean selected, Object vo) {
			
		}
		
		@Override
		public void setSeletedList(List selectedItem) {
			// Passes the selected list to the column found through getCheckDoorColumn, so
			// initActionColumns must already have registered it under "check".
			getCheckDoorColumn().setSelectedObjects(selectedItem);
		}
		
		@Override
		public String getName() {
			return "check";
		}
		
		@Override
		public String getHeaderName() {
			return "";
		}
		
		@Override
		public Boolean getVoBooleanField(Object vo) {
			return null;
		}

	}	

}
