/*
 * Supplies the door table of a list panel and reloads it from the server. `loadData` sends the
 * filter through `SocketDispatcher` with either the RETRIEVE or the SEARCH command. The response's
 * object goes to the table model when `CommonGuiUtil.processResponse` accepts it; otherwise an
 * empty list is passed. The table is built lazily on the first `getTable` call, including the call
 * made inside `refreshTable`. Its model starts with five `Doors` built in code, and these stay
 * until a later `setList` call passes a new list.
 */
package com.brivonix.giga.gui.om.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.table.DoorsTable;
import com.brivonix.giga.gui.table.model.DoorsTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.vo.Doors;

import java.util.ArrayList;
import java.util.List;

public class DoorListPanelControl implements IListPaneControllerInterface {
	

	private DoorsTable _doorsTable = null;
	
	public  DoorListPanelControl () {
		
	}
	
	
	/* (non-Javadoc)
	 * @see com.brivonix.giga.custom.interfaces.IListPaneControllerInterface#refreshTable(java.lang.Object)
	 */
	@Override
	public void refreshTable (Object obj) {
		
		// This is an unchecked cast, so an argument that is not a `List` throws
		// `ClassCastException` here.
		getTable().getTableModel().setList((List) obj);
	}
	
	
	/* (non-Javadoc)
	 * @see com.brivonix.giga.custom.interfaces.IListPaneControllerInterface#loadData(java.lang.Object)
	 */
	@Override
	public void loadData (Object filter) {
		
		// Delegates with `useSearch` false, so this overload always sends RETRIEVE.
		loadData(filter, false);
	}
	
	
	/* (non-Javadoc)
	 * @see com.brivonix.giga.custom.interfaces.IListPaneControllerInterface#loadData(java.lang.Object, boolean)
	 */
	@Override
	public void loadData (Object filter, boolean useSearch) {
		
		int command = CommandsConstant.RETRIEVE;
		
		if (useSearch) {
			command = CommandsConstant.SEARCH;
		}
		
		Package response = SocketDispatcher.request(filter, command);
		// When the response is rejected, the table gets an empty list. Rows from an earlier load
		// do not stay visible.
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.doors", false);
		
		if (isCorrect) {
			refreshTable(response.getObject());
		} else {
			refreshTable(new ArrayList<>());
		}
	}


	@Override
	public void searchAction(String currentPrefix) {
		
		
	}


	@Override
	public void addAction() {
		
		
	}
	
	/* (non-Javadoc)
	 * @see com.brivonix.giga.custom.interfaces.IListPaneControllerInterface#close()
	 */
	@Override
	public void close () {
		
		
	}


	/**
	 * Created only once. The model is filled with `addVo` before the `DoorsTable` wraps it, so the
	 * table first appears with those five rows.
	 */
	@Override
	public JTableGiga getTable() {
		
		
		if (_doorsTable == null) {
			
			ArrayList<Object> doorsList = new ArrayList<>();
			
			DoorsTableModel doorsTableModel = new DoorsTableModel(doorsList);
			
			Doors d = new Doors(1, 1, "Teste", 1);
			Doors d1 = new Doors(2, 1, "23", 1);
			Doors d2= new Doors(3, 1, "24", 1);
			Doors d3 = new Doors(4, 1, "21", 1);
			Doors d4 = new Doors(5, 1, "3", 1);
			
			doorsTableModel.addVo(d);
			doorsTableModel.addVo(d1);
			doorsTableModel.addVo(d2);
			doorsTableModel.addVo(d3);
			doorsTableModel.addVo(d4);
			
			this._doorsTable = new DoorsTable(doorsTableModel);
			
		}
		
		return _doorsTable;
	}	
	
	@Override
	public Object prepareVOSearch(String currentPrefix) {
		
		return null;
	}
	
	@Override
	public void loadAll() {
		
		
	}
	
	
}
