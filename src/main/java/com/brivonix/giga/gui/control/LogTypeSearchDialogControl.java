/*
 * Supplies the check-column table for picking log types in a search dialog. Every load fetches the
 * full list of log types from the server. A search then filters that list on the client, matching
 * each type's localized title or description against a case-insensitive regular expression that
 * prepareVOSearch builds. The table is built once, on first use, and finish returns the objects
 * ticked in the check column that getName names.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.LogTypeCellRender;
import com.brivonix.giga.gui.table.common.LogTypeSearchTableModel;
import com.brivonix.giga.gui.table.common.SearchTable;
import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.LogTypeProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LogTypeSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

	private JTableGiga _table = null;
	private com.brivonix.gigautil.constant.LogTypePropertiesList propList;

	public void searchAction(String searchText) {

		// prepareVOSearch always returns a non-blank pattern, so a search never takes the
		// blank-filter branch in loadData, and empty search text gives a pattern that matches
		// every type.
		String logType = (String) prepareVOSearch(searchText);
		loadData(logType, true);
	}

	public Integer getVoID(Object object) {
		return ((LogType) object).getTypeId().intValue();
	}

	public Boolean getVoBooleanField(Object object) {
		return null;
	}
	
	public void setSeletedList(List list) {

		getCheckColumn().setSelectedObjects(list);
	}

	public Object prepareVOSearch(String like) {
		StringBuilder search = new StringBuilder();
		// Pattern.quote makes regex characters in the typed text literal. The leading and trailing
		// .* let String.matches, which needs the whole string to match, find the text anywhere.
		// For example, "door" becomes (?i).*\Qdoor\E.* and matches "Front Door Open".
		search.append("(?i).*").append(Pattern.quote(like)).append(".*");
		return search.toString();
	}

	public void loadData() {
		loadData("");
	}
	
	public void loadData(Object filter) {
		loadData(filter, false);
	}

	public void loadData(Object filter, boolean useSearch) {
		
		String filterString = (String)filter;
		// The filter is never sent to the server; the request always asks for all types, using a
		// blank LogType.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(new LogType(), CommandsConstant.RETRIEVE);
		CommonGuiUtil.processResponse(response, "ipass.label.logtype", false);
		if(response.getType().equals(TypeResponseEnum.SUCCESS)) {

			if(useSearch) {
				// When useSearch is set and the filter is blank, neither branch refreshes, so the
				// table keeps the rows it already had.
				if(!filterString.trim().isEmpty()) {

					List<LogType> list = new ArrayList();
					ArrayList<Object> LogsTypes = (ArrayList) response.getObject();
					int length = LogsTypes.size();
					for(int i=0; i < length; i++) {

						LogType vo = (LogType) LogsTypes.get(i);
						// The title and description come from LogTypePropertiesList by type id and
						// pass through BundleUtil.getLogType before they are matched.
						LogTypeProperties logTypeProperties = getPropList().getLogTypeProperties(vo.getTypeId().intValue());
						if(BundleUtil.getLogType(logTypeProperties.getTitle()).matches(filterString) || BundleUtil.getLogType(logTypeProperties.getDescription()).matches(filterString)) {
							
							list.add(vo);
						}
					}
					// The matches are collected in an ArrayList, so the cast in refreshTable
					// holds.
					refreshTable(list);
				}
			}else {
				refreshTable(response.getObject());
			}
		}else {
			refreshTable(new ArrayList<LogType>());
		}
	}

	public JTableGiga getTable() {

		if (_table == null) {

			ArrayList<Object> list = new ArrayList<Object>();
			LogTypeSearchTableModel m = new LogTypeSearchTableModel(list);
			_table = new SearchTable(m);
			_table.addCheckColumn(this);

			// Columns 1 to 3 get equal minimum, maximum and preferred widths, so column 0 is the
			// only one whose width can change.
			_table.getColumnModel().getColumn(0).setPreferredWidth(35);

			_table.getColumnModel().getColumn(1).setPreferredWidth(60);
			_table.getColumnModel().getColumn(1).setMaxWidth(60);
			_table.getColumnModel().getColumn(1).setMinWidth(60);
			_table.getColumnModel().getColumn(1).setCellRenderer(new LogTypeCellRender());

			_table.getColumnModel().getColumn(2).setPreferredWidth(135);
			_table.getColumnModel().getColumn(2).setMaxWidth(135);
			_table.getColumnModel().getColumn(2).setMinWidth(135);

			_table.getColumnModel().getColumn(3).setPreferredWidth(265);
			_table.getColumnModel().getColumn(3).setMinWidth(265);
			_table.getColumnModel().getColumn(3).setMaxWidth(265);

		}

		return _table;
	}

	public void refreshTable(Object obj) {

		getTable().getTableModel().setList((ArrayList<Object>) obj);
	}

	public boolean close() {

		return true;
	}

	public boolean validateSave() {

		return true;
	}

	public List<Object> finish() {

		return getCheckColumn().getSelectedObjects();
	}

	public String getTableTitle() {

		return BundleUtil.getString("ipass.search.dialog.type.list.title");
	}

	public void onSelectVoCheckBox(boolean selection, Object object) {

	}

	public String getName() {
		// getCheckColumn looks the column up by this same name.
		return "check";
	}
	
	public String getHeaderName() {
		return "";
	}
	
	public void checkAll(boolean selected) {

		getCheckColumn().setSelectedObjects(getTable().getList(), selected);
		getTable().updateUI();
	}

	public LogTypePropertiesList getPropList() {
		if(propList == null) {
			propList = new LogTypePropertiesList();
		}
		
		return propList;
	}
	
	private CheckColumn getCheckColumn () {

		return getTable().getCheckColumn("check");
	}

}
