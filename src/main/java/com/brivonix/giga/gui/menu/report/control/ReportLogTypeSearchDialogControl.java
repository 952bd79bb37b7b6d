/*
 * Backs a search dialog that lists log types in a single-selection check table and returns the
 * checked rows. Each search fetches every log type from the server with a RETRIEVE request and
 * filters the rows on the client. The pattern from prepareVOSearch is matched against the
 * localized title and description, which come from a lazily built properties list. The table is
 * created on first use by getTable, and the other methods reach it through that getter, so they do
 * not depend on call order.
 */
package com.brivonix.giga.gui.menu.report.control;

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
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.LogTypeProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Control to search log types. All the actions will be performed here. 
 */
public class ReportLogTypeSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

	private JTableGiga _table = null;
	private LogTypePropertiesList propList;
	
	/** {@inheritDoc} */
	@Override
	public void searchAction(String searchText) {
		// prepareVOSearch always wraps the text in a pattern, so the filter reaching loadData is
		// never blank and the client-side filter always runs.
		String logType = (String) prepareVOSearch(searchText);
		loadData(logType, true);
	}
	
	@Override
	public Integer getVoID(Object object) {
		LogType vo = (LogType) object;
		return vo.getTypeId().intValue();
	}
	
	@Override
	public void setSeletedList(List list) {
		getCheckColumn().setSelectedObjects(list);
	}

	@Override
	public Object prepareVOSearch(String like) {
		// case-insensitive "contains" regular expression
		String search = new StringBuilder("(?i).*").append(Pattern.quote(like)).append(".*").toString();
		// Example: "door" becomes "(?i).*\Qdoor\E.*"; the text is quoted, so regex characters
		// match literally. Empty text gives "(?i).*\Q\E.*", which matches every row.
		return search;
	}

	@Override
	public void loadData() {
		// An empty filter without search shows the full server list unfiltered.
		loadData("");
	}
	
	@Override
	public void loadData(Object filter) {
		loadData(filter, false);
	}
	
	@Override
	public void loadData(Object filter, boolean useSearch) {
		String filterString = (String) filter;
		// Log types are always fetched in full with an empty LogType; the filter text is never
		// sent to the server.
		int command = CommandsConstant.RETRIEVE;

		com.brivonix.gigautil.packages.Package response = SocketDispatcher
				.request(new LogType(),command);
		
		CommonGuiUtil.processResponse(response, "ipass.label.logtype", false);
		
		if (response.getType().equals(TypeResponseEnum.SUCCESS)) 
		{
			// Without search the raw response list is shown as is; with search but a blank filter
			// the table keeps its current rows.
			if (useSearch)
			{
				if (!filterString.trim().isEmpty())
				{
					List<LogType> list = new ArrayList<LogType>();
					ArrayList<Object> LogsTypes = (ArrayList<Object>) response.getObject();
					for (int i = 0, length = LogsTypes.size(); i<length; ++i)
					{
						LogType vo = (LogType) LogsTypes.get(i);
						// Title and description are looked up by the row's type id and turned into
						// display text by BundleUtil.getLogType before matching.
						LogTypeProperties logTypeProperties = getPropList().getLogTypeProperties(vo.getTypeId().intValue());
						// String.matches needs the whole text to match, which is why the pattern
						// is wrapped in .*; for example, a title shown as "Door opened" matches
						// "(?i).*\Qdoor\E.*". A row is kept if either its title or its description
						// matches.
						if (BundleUtil.getLogType(logTypeProperties.getTitle()).matches(filterString) ||  BundleUtil.getLogType(logTypeProperties.getDescription()).matches(filterString))
						{
							list.add(vo);
						}
					}
					refreshTable(list);
					return;
				}
			}
			else
			{
				refreshTable(response.getObject());
			}
		}
		else
		{
			// A failed response empties the table rather than leaving the old rows.
			refreshTable(new ArrayList<Object>());
		}
	}
	
	@Override
	public JTableGiga getTable() {
		if (_table == null) {
			ArrayList<Object> list = new ArrayList<Object>();

			LogTypeSearchTableModel m = new LogTypeSearchTableModel(list);
			_table = new SearchTable(m);
			// The control registers itself as the check column, and the name "check" from getName
			// is the key that getCheckColumn uses later.
			_table.addCheckColumn(this);
			_table.getColumnModel().getColumn(0).setPreferredWidth(35);
			_table.getColumnModel().getColumn(1).setPreferredWidth(60);
			// Equal min and max widths fix columns 1 to 3, leaving column 0 as the only one
			// without a fixed width.
			_table.getColumnModel().getColumn(1).setMaxWidth(60);
			_table.getColumnModel().getColumn(1).setMinWidth(60);
			_table.getColumnModel().getColumn(1).setCellRenderer(new LogTypeCellRender());
			_table.getColumnModel().getColumn(2).setPreferredWidth(135);
			_table.getColumnModel().getColumn(2).setMaxWidth(135);
			_table.getColumnModel().getColumn(2).setMinWidth(135);
			_table.getColumnModel().getColumn(3).setPreferredWidth(265);
			_table.getColumnModel().getColumn(3).setMinWidth(265);
			_table.getColumnModel().getColumn(3).setMaxWidth(265);
			// Puts the check column in one-selection mode.
			getCheckColumn().oneSelectionMode(true);
		}
		return _table;
	}

	/**
	 * Refresh data of the table.
	 * 
	 * @param obj
	 *            The object data.
	 */
	@Override
	public void refreshTable(Object obj) 
	{
		// Goes through getTable, so refreshing also works before the table has been requested.
		getTable().getTableModel().setList((ArrayList<Object>) obj);
	}
	
	@Override
	public boolean close() {
		return true;
	}

	@Override
	public boolean validateSave() {
		// No selection is required here, so finish may return an empty list.
		return true;
	}

	@Override
	public List<Object> finish() {
		return getCheckColumn().getSelectedObjects();
	}

	@Override
	public String getTableTitle() {
		return BundleUtil.getString("ipass.search.dialog.type.list.title");
	}
	
	@Override
	public void checkAll(boolean selected) {
		// Marks or clears every row currently in the table, then repaints so the check boxes show
		// the new state.
		getCheckColumn().setSelectedObjects(getTable().getList(), selected);
		getTable().updateUI();
	}

	public LogTypePropertiesList getPropList() 
	{
		// The properties list is built once on first use and reused by every later search.
		if (propList == null)
		{
			propList = new LogTypePropertiesList();
		}
		return propList;
	}
	
	private CheckColumn getCheckColumn() {
		return getTable().getCheckColumn("check");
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
