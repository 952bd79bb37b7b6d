package com.brivonix.giga.gui.menu.config.filter.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.ui.render.LogTypeCellRender;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.table.model.LogTypeSearchTableModel;
import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.LogTypeProperties;

import java.util.ArrayList;
import java.util.List;

/**
 *Control Class for the SearchDialog of LogTypes
 * 
 * @see LogType
 * @see ISearchDialogControlInterface
 */
public class LogTypeSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {
	
	
	private JTableGiga _table = null;
	private LogTypePropertiesList propList;

	public void searchAction(String searchText) {
		String logType = (String) prepareVOSearch(searchText);
		loadData(logType, true);
	}

	public Integer getVoID(Object object) {
		LogType vo = (LogType) object;
		return vo.getTypeId().intValue();

	}

	public void setSeletedList(List list) {

		getCheckColumn().setSelectedObjects(list);
	}
	
	/**
	 * Returns the search String to be used filtering the results.
	 * <P>
	 * Add ".*" before and after the like String, Ex: .*like.*
	 */
	public Object prepareVOSearch(String like) {
		// String.matches must match the whole text, so the search text is wrapped in ".*" to find
		// it anywhere. For example, "door" becomes ".*door.*". Characters other than letters,
		// digits and "_" are escaped, so they match literally and survive the later lowercasing.
		String search = new StringBuilder(".*").append(like.replaceAll("\\W", "\\\\$0")).append(".*")
				.toString();
		return search;
	}

	/**
	 * Calls the loadData method with an empty String as filter.
	 */
	public void loadData() {
		// An empty filter with search mode off lists all types.
		this.loadData("");
	}

	/**
	 * Calls the LoadData With the option no filtering the results.
	 */
	public void loadData(Object filter) {
		loadData(filter, false);
	}

	/**
	 * Requests the LogTypes from the server
	 * <P>
	 *   when <Code>useSearch</Code> is true, filters the results by the title, description, log detail
	 *   or controller model to match with <code>filterString</code>. otherwise it will list all the LogTypes.
	 */
	public void loadData(Object filter, boolean useSearch) {
		String filterString = (String) filter;
		int command = CommandsConstant.RETRIEVE;
		// The full list is requested on every call. Filtering is done here, on the client side.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(new LogType(), command);
		CommonGuiUtil.processResponse(response, "ipass.label.logtype",
				false);

		if (response.getType().equals(TypeResponseEnum.SUCCESS)) {

			if (useSearch) {

				// When search mode gets a blank filter, the table is left as it was. It is not
				// reset to the full list.
				if (!filterString.trim().isEmpty()) {
					List<LogType> list = new ArrayList<LogType>();
					ArrayList<Object> LogsTypes = (ArrayList<Object>) response
							.getObject();
					LogType vo;
					LogTypeProperties logTypeProperties;

					for (int i = 0, length = LogsTypes.size(); i < length; i++) {
						vo = (LogType) LogsTypes.get(i);
						// Properties are looked up by type id in one shared list, created on first
						// use.
						logTypeProperties = getPropList()
								.getLogTypeProperties(vo.getTypeId().intValue());
						// Both the text and the pattern are lowercased, so the match ignores case.
						// Each type is added at most once, because the first matching field stops
						// the check.
						if (BundleUtil
								.getLogType(logTypeProperties.getTitle())
								.toLowerCase().matches(filterString.toLowerCase())

								|| BundleUtil
										.getLogType(
												logTypeProperties
														.getDescription())
										.toLowerCase()
										.matches(filterString.toLowerCase())
								|| BundleUtil
										.getLogType(
												logTypeProperties
														.getLogDetail())
										.toLowerCase()
										.matches(filterString.toLowerCase())
								|| BundleUtil
										.getString(
												ControllerModelEnum.fromValue(
														vo.getModel()).getLabel())
										.toLowerCase()
										.matches(filterString.toLowerCase())

						) {

							list.add(vo);

						}

					}
					refreshTable(list);
				}
			} else {
				refreshTable(response.getObject());
			}

		} else {
			// On a failed response the table is emptied.
			refreshTable(new ArrayList<Object>());
		}
	}

	/**
	 *The JTableGiga who shows the results of the list Filter
	 */
	public JTableGiga getTable() {
		// The table is built once, on first use. Columns 1 to 3 get fixed widths because their
		// minimum, maximum and preferred widths are equal. Column 0 only gets a preferred width.
		if ((_table == null)) {
			ArrayList<Object> list = new ArrayList<Object>();
			LogTypeSearchTableModel m = new LogTypeSearchTableModel(list);
			_table = new SearchTable(m);
			_table.addCheckColumn(this);
			_table.getColumnModel().getColumn(0).setPreferredWidth(35);
			
			_table.getColumnModel().getColumn(1).setPreferredWidth(60);
			_table.getColumnModel().getColumn(1).setMaxWidth(60);
			_table.getColumnModel().getColumn(1).setMinWidth(60);
			_table.getColumnModel().getColumn(1).setCellRenderer(
					new LogTypeCellRender());
			
			_table.getColumnModel().getColumn(2).setPreferredWidth(135);
			_table.getColumnModel().getColumn(2).setMaxWidth(135);
			_table.getColumnModel().getColumn(2).setMinWidth(135);
			
			_table.getColumnModel().getColumn(3).setPreferredWidth(265);
			_table.getColumnModel().getColumn(3).setMinWidth(265);
			_table.getColumnModel().getColumn(3).setMaxWidth(265);
			
		}
		return _table;
	}

	/**
	 * Put the results in the JTableGIga object
	 */
	public void refreshTable(Object obj) {
		// The object must be an ArrayList, so this also holds for a server response passed in
		// directly.
		getTable().getTableModel().setList((ArrayList<Object>) obj);

	}

	/**
	 *Does nothing in this class
	 */
	public boolean close() {
		// nothing to do here
		return true;
	}

	/**
	 *Does nothing in this class
	 */
	public boolean validateSave() {
		// nothing to do here
		return true;
	}

	/**
	 * @return The objects selected in the table
	 */
	public List<Object> finish() {
		return getCheckColumn().getSelectedObjects();

	}

	
	/**
	 *@return the translated table title
	 */
	public String getTableTitle() {
		return BundleUtil.getString("ipass.search.dialog.type.list.title");
	}

	/**
	 * Puts the selected objects in the table with the <code>selected</code>
	 * parameter value
	 * 
	 * @param selected
	 *            <code>true</code> to select <code>false</code> to deselect
	 */
	public void checkAll(boolean selected) {
		getCheckColumn().setSelectedObjects(getTable().getList(), selected);
		// Repaints the table so the changed checkboxes show.
		getTable().updateUI();
	}

	/**
	 * Returns a LogTypePropertiesList
	 * 
	 * @return The LogTypePropertiesList.
	 */
	public LogTypePropertiesList getPropList() {
		if (propList == null) {
			propList = new LogTypePropertiesList();
		}
		return propList;
	}

	private CheckColumn getCheckColumn() {
	// The name must match the one returned by getName, or the check column is not found.
	return getTable().getCheckColumn(
				"check");
	}

 
	public void onSelectVoCheckBox(boolean selection, Object object) {
	}

	
	public String getName() {
		return "check";
	}

	
	public String getHeaderName() {
		return "";
	}

	
	public Boolean getVoBooleanField(Object object) {
		return null;
	}


}
