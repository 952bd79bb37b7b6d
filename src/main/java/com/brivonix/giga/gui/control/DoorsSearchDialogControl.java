package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.table.common.DoorsSearchTableModel;
import com.brivonix.giga.gui.table.common.SearchTable;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Doors;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls the door search dialog. Rows are picked through a check column, and finish() returns
 * the checked ones.
 */
public class DoorsSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn{

	/* Table */
	private JTableGiga _table = null;
	
	/**
	 * Constructor
	 *
	 */
	public DoorsSearchDialogControl() {
		super();
	}
	
	/**
	 * Search action.
	 * 
	 * @param value
	 *            String to seach
	 * 
	 */
	public void searchAction(String value) {
		Doors door = (Doors) prepareVOSearch(value);
		loadData(door, true);
	}
	
	/**
	 * Returns ID of door vo.
	 * 
	 * @param object
	 *            to get
	 * @return
	 */
	public Integer getVoID(Object object) {
		Doors vo = (Doors) object;
		// The door id must be non-null; it is narrowed to int.
		return vo.getDoorId().intValue();
	}
	
	/**
	 * Sets selected objects in checkcolumn component.
	 * 
	 * @param selectedObjects
	 *            List of objects to check.
	 */
	public void setSeletedList(List selectedObjects) {
		getCheckColumn().setSelectedObjects(selectedObjects);
	}	
	
	/**
	 * Prepare model to search a door.
	 * 
	 */
	public Object prepareVOSearch(String like) {
		String search = CommonGuiUtil.getPatternLike(like);
		// The like-pattern goes only into the third constructor argument, and the rest stay null.
		return new Doors(null, null, search, null);
	}

	/**
	 * Loads list in table with the given filter.
	 * 
	 */
	public void loadData(Object filter) {
		loadData(filter, false);		
	}
	
	/**
	 * load table data 
	 */
	public void loadData(Object filter, boolean useSearch) {
		int command = CommandsConstant.RETRIEVE;
		if(useSearch){
			command = CommandsConstant.SEARCH;
		}
		Package response = SocketDispatcher.request(filter, command);
		// The return value of processResponse is ignored. The table is filled only on SUCCESS and
		// is emptied for any other response.
		CommonGuiUtil.processResponse(response, "ipass.label.door", false);
		if(response.getType().equals(TypeResponseEnum.SUCCESS)){
			refreshTable(response.getObject());
		} else {
			refreshTable(new ArrayList<Object>());	
		}				
	}
	
	/**
	 * Loads list in table.
	 * 
	 */
	public void loadData() {
		// An empty Doors filter sent as a non-search request.
		loadData(new Doors());
	}
	
	/**
	 * @return the _table
	 */
	public JTableGiga getTable() {
		// Built lazily around an empty model. The check column is registered through this object,
		// and getCheckColumn finds it by getName().
		if (_table == null) {
			ArrayList<Object> list = new ArrayList<Object>();
			DoorsSearchTableModel model = new DoorsSearchTableModel(list);
			_table = new SearchTable(model);
			_table.addCheckColumn(this);
		}
		return _table;
	}
	
	/**
	 * Sets list to table model.
	 * 
	 * @param obj
	 *            Object list.
	 */
	public void refreshTable(Object obj) {
		getTable().getTableModel().setList((ArrayList) obj);
	}

	/**
	 * Close dialog.
	 * 
	 * @return <code>true</code> in case of close without error.
	 */
	public boolean close() {
		// There is nothing to release, so close always succeeds.
		return true;
	}
	
	/**
	 * Validate selected objects.
	 * 
	 * @return True if validation is correct, false otherwise.
	 */
	public boolean validateSave() {
		return true;
	}
	
	/**
	 * Get selected objects in search table.
	 * 
	 * @return List of selected objects.
	 */
	public List<Object> finish() {
		return getCheckColumn().getSelectedObjects();
	}
	
	/**
	 * Gets table title.
	 * 
	 * @return The table title.
	 */
	public String getTableTitle() {
		return BundleUtil.getString("ipass.search.dialog.door.list.title");
	}
	
	/*(non-Javadoc)
	 * @see com.brivonix.giga.custom.interfaces.ICheckColumn#getName()
	 */
	public String getName(){
		// getCheckColumn looks the column up by this key, so changing it breaks selection.
		return "check";
	}
	
	/*(non-Javadoc)
	 * @see com.brivonix.giga.custom.interfaces.ICheckColumn#getHeaderName()
	 */
	public String getHeaderName() {
		return "";
	}
	
	/*(non-Javadoc)
	 * @see com.brivonix.giga.custom.interfaces.ICheckColumn#getVoBooleanField(java.lang.Object)
	 */
	public Boolean getVoBooleanField(Object object) {
		return null;
	}
	
	/*(non-Javadoc)
	 * @see com.brivonix.giga.custom.interfaces.ICheckColumn#onSelectVoCheckBox(boolean, java.lang.Object)
	 */
	public void onSelectVoCheckBox(boolean selection, Object vo) {
	}
	
	/**
	 * @param selected
	 *            True to select al the rows of the table.
	 */
	public void checkAll(boolean selected) {
		// updateUI forces a redraw, so the checkboxes show the new state.
		getCheckColumn().setSelectedObjects(getTable().getList(), selected);
		getTable().updateUI();
	}
	
	
	/**
	 * @return the column that contains check boxes.
	 */
	private CheckColumn getCheckColumn(){
		return getTable().getCheckColumn(getName());
	}

}
