/*
 * Lists the log severity values in a table with a check column so the user can tick some, and
 * filters them by their translated label when a search runs. searchAction turns the typed text
 * into a regex through prepareVOSearch and passes it to loadData, which builds the list of values
 * and replaces the table rows. getTable builds the table on first use, and getCheckColumn finds
 * the column again by the name "check" that getName gives it. finish returns the ticked values.
 */
package com.brivonix.giga.gui.menu.config.filter.control;

import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.gui.table.model.SeveritySearchTableModel;
import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.util.BundleUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SeveritySearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

    private JTableGiga _table = null;

    public void searchAction(String searchValue) {

	String severity = (String) prepareVOSearch(searchValue);
	loadData(severity, true);
    }

    /**
     * The enum's numeric value is the id the check column keys its rows by.
     */
    public Integer getVoID(Object object) {
	LogSeverityEnum vo = (LogSeverityEnum) object;
	return vo.getValue().intValue();

    }

    /**
     * Ticks the rows for the values the parent passes in.
     */
    public void setSeletedList(List listFromParent) {
	getCheckColumn().setSelectedObjects(listFromParent);
    }

    public Object prepareVOSearch(String searchValue) {
	// Builds a case-insensitive regular expression that matches any label containing the text. For
	// example, "err" becomes "(?i).*err.*". The text is quoted, so regex characters in it match
	// literally.
	return "(?i).*" + Pattern.quote(searchValue) + ".*";
    }

    public void loadData(Object filter) {
	loadData(filter, false);
    }

    public void loadData(Object filter, boolean search) {

	String filterString = (String) filter;

	// 2 = list, 5 = search
	int command = 2;

	// A blank filter lists every value even when search is true. Text from searchAction is never
	// blank because it is wrapped in the regex, so an empty search box still gives a pattern that
	// matches every label.
	if (!filterString.trim().isEmpty() && search) {
	    command = 5;
	}

	List<LogSeverityEnum> list = new ArrayList<LogSeverityEnum>();
	LogSeverityEnum[] values = LogSeverityEnum.values();
	// Each index from 0 to length - 1 is passed to fromValue, so the loop relies on the severities
	// being numbered from 0 with no gaps.
	for (int i = 0, length = values.length; i < length; i++) {

	    if (command == 5) {
		// String.matches must match the whole translated label, which is why prepareVOSearch puts
		// .* on both sides of the text.
		if (BundleUtil.getString(LogSeverityEnum.fromValue(i).getLabel())
			.matches(filterString)) {
		    list.add(LogSeverityEnum.fromValue(i));
		}
	    } else {
		list.add(LogSeverityEnum.fromValue(i));
	    }
	}

	refreshTable(list);
    }

    public void loadData() {
	loadData("");
    }

    public JTableGiga getTable() {
	// Built once with an empty model. Adding this object as a check column registers the "check"
	// column that getCheckColumn looks up.
	if (_table == null) {
	    ArrayList<Object> list = new ArrayList<Object>();
	    SeveritySearchTableModel model = new SeveritySearchTableModel(list);
	    _table = new SearchTable(model);
	    _table.addCheckColumn(this);
	}

	return _table;
    }

    public void refreshTable(Object obj) {
	// The argument must be an ArrayList; loadData always passes one.
	getTable().getTableModel().setList((ArrayList) obj);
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
	return BundleUtil.getString("ipass.search.dialog.severity.list.title");
    }

    public void onSelectVoCheckBox(boolean selected, Object vo) {
    }

    public void checkAll(boolean selected) {
	// Sets every row now in the table to the given state, then updateUI repaints so the boxes show
	// it.
	getCheckColumn().setSelectedObjects(getTable().getList(), selected);
	getTable().updateUI();
    }

    public String getName() {
	return "check";
    }

    public Boolean getVoBooleanField(Object vo) {
	return null;
    }

    private CheckColumn getCheckColumn() {
	return getTable().getCheckColumn("check");
    }

    public String getHeaderName() {
	return "";
    }
}
