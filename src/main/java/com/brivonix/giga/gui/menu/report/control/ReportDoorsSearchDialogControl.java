/*
 * Runs a search table of Doors records for the report dialogs, loading rows from the server
 * through SocketDispatcher. Search text becomes a Doors filter sent with the SEARCH command, and
 * loadData without a search flag sends RETRIEVE. A SUCCESS reply replaces the table's list, and
 * any other reply leaves it empty. The table is created lazily along with a check column in
 * one-selection mode, and finish returns whatever that column has checked.
 */
package com.brivonix.giga.gui.menu.report.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.table.model.DoorsSearchTableModel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Doors;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller da busca de controladores do relatório.
 * 
 * 
 *
 */
public class ReportDoorsSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

	/**
	 * Armazena objeto de table que irá mostrar a lista.
	 */
	private JTableGiga _table = null;

	@Override
	public void searchAction(String searchText) {
		// Searching always sets useSearch to true, which switches the command from RETRIEVE to
		// SEARCH.
		Doors door = (Doors) prepareVOSearch(searchText);
		loadData(door, true);
	}

	@Override
	public Integer getVoID(Object object) {
		Doors vo = (Doors) object;
		// The door id is unboxed with intValue, so every row needs a non-null id.
		return vo.getDoorId().intValue();
	}

	@Override
	public void setSeletedList(List list) {
		getCheckColumn().setSelectedObjects(list);

	}

	public Object prepareVOSearch(String like) {
		String search = CommonGuiUtil.getPatternLike(like);
		// The pattern goes into the third of the four constructor arguments, and the rest are
		// null.
		return new Doors(null, null, search, null);
	}

	@Override
	public void loadData(Object filter) {
		loadData(filter, false);
	}

	public void loadData(Object filter, boolean useSearch) {
		int command = CommandsConstant.RETRIEVE;
		if (useSearch) {
			command = CommandsConstant.SEARCH;
		}
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
		// The result of processResponse is not used; the branch below checks the response type
		// itself.
		CommonGuiUtil.processResponse(response, "ipass.label.door", false);

		if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
			refreshTable(response.getObject());
		} else {
			// Any non-SUCCESS reply shows an empty list rather than stale rows.
			refreshTable(new ArrayList<Object>());
		}

	}

	public void loadData() {
		// An empty Doors object is the default filter when no search text is given.
		loadData(new Doors());
	}

	public JTableGiga getTable() {
		if (_table == null) {
			ArrayList<Object> list = new ArrayList<Object>();
			DoorsSearchTableModel m = new DoorsSearchTableModel(list);
			_table = new SearchTable(m);
			_table.addCheckColumn(this);
			// getCheckColumn works only after addCheckColumn has run, which is why this call comes
			// last.
			getCheckColumn().oneSelectionMode(true);
		}

		return _table;
	}

	public void refreshTable(Object obj) {
		// The response object is cast to ArrayList, so the server must reply with one.
		getTable().getTableModel().setList((ArrayList) obj);

	}

	@Override
	public boolean close() {
		return true;
	}

	@Override
	public boolean validateSave() {
		return true;
	}

	@Override
	public List<Object> finish() {
		return getCheckColumn().getSelectedObjects();
	}

	@Override
	public String getTableTitle() {
		return BundleUtil.getString("ipass.search.dialog.door.list.title");
	}

	@Override
	public void checkAll(boolean selected) {
		getCheckColumn().setSelectedObjects(getTable().getList(), selected);
		getTable().updateUI();
	}

	private CheckColumn getCheckColumn() {
		// The column is found by the name from getName, which must match the one registered in
		// getTable.
		return getTable().getCheckColumn(getName());
	}

	@Override
	public void onSelectVoCheckBox(boolean selection, Object object) {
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
	public Boolean getVoBooleanField(Object object) {
		return null;
	}
}
