/*
 * Runs a search dialog that lists the log severities in a table with a check column and returns
 * the rows the user checks. A search turns the typed text into a case-insensitive regex and keeps
 * only the severities whose bundle label matches it. The table is built lazily on first use. Its
 * check column, registered under the name "check", holds the selection that setSeletedList,
 * checkAll and finish all use.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.table.common.SearchTable;
import com.brivonix.giga.gui.table.common.SeveritySearchTableModel;
import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SeveritySearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

	private JTableGiga _table = null;
	
	@Override
	public void searchAction(String searchText) {
		String severity = (String) prepareVOSearch(searchText);
		loadData(severity, true);
	}

	@Override
	public void onSelectVoCheckBox(boolean selection, Object object) {}

	@Override
	public Integer getVoID(Object object) {
		// Each severity's numeric value serves as the row id for the check column.
		return ((LogSeverityEnum)object).getValue().intValue();
	}

	@Override
	public Boolean getVoBooleanField(Object object) {
		return null;
	}

	@Override
	public String getHeaderName() {
		return "";
	}

	@Override
	public String getName() {
		return "check";
	}

	@Override
	public void setSeletedList(List list) {
		getCheckColumn().setSelectedObjects(list);
	}

	@Override
	public Object prepareVOSearch(String like) {
		// For example, "err" becomes "(?i).*\Qerr\E.*", which matches any label containing "err"
		// in any case; quoting makes regex characters in the text literal.
		return "(?i).*"+ Pattern.quote(like) + ".*";
	}

	@Override
	public void loadData(Object filter) {
		loadData(filter, false);
	}

	@Override
	public void loadData(Object filter, boolean useSearch) {
		String filterString = (String)filter;
		// 2 lists everything, 5 filters by the search pattern
		int command = CommandsConstant.RETRIEVE;
		// Only a non-blank filter with useSearch true switches to search; loadData(filter) always
		// passes false, so it lists every severity.
		if(!filterString.trim().isEmpty() && useSearch){
			command = CommandsConstant.SEARCH;
		}
		List<LogSeverityEnum> list = new ArrayList<LogSeverityEnum>();
		for (int i = 0; i < LogSeverityEnum.values().length; i++) {
			if (command == 5) {
				// String.matches needs the whole label to match, which the leading and trailing .*
				// allow for a substring.
				if (BundleUtil.getString(LogSeverityEnum.fromValue(i).getLabel()).matches(filterString)) {
					list.add(LogSeverityEnum.fromValue(i));
				}
			} else {
				list.add(LogSeverityEnum.fromValue(i));
			}
		}
		refreshTable(list);
	}

	@Override
	public void loadData() {
		loadData("");
	}

	@Override
	public JTableGiga getTable() {
		// The table is created once and reused, so the model and check column persist across
		// searches.
		if (_table == null) {
			SearchTable searchTable;
			
			ArrayList<Object> list = new ArrayList<Object>();
			
			SeveritySearchTableModel m = new SeveritySearchTableModel(list);
			
			searchTable = new SearchTable(m);
			_table = searchTable;
			// Registers this control as the check column provider; its getName value, "check", is
			// the key getCheckColumn looks up.
			_table.addCheckColumn(this);
		}
		return _table;
	}

	@Override
	public void refreshTable(Object obj) {
		getTable().getTableModel().setList((ArrayList)obj);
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
		return BundleUtil.getString("ipass.search.dialog.severity.list.title");
	}

	@Override
	public void checkAll(boolean selected) {
		// Sets every row currently in the table to the given state, then repaints so the boxes
		// show it.
		getCheckColumn().setSelectedObjects(getTable().getList(), selected);
		getTable().updateUI();
	}
	
	private CheckColumn getCheckColumn() {
		return getTable().getCheckColumn("check");
	}

}
