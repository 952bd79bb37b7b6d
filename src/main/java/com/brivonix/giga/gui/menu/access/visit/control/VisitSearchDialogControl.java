/*
 * Backs the visitor picker. It fills a single-selection check table with visitor users fetched
 * from the server, either with a RETRIEVE filtered by type or with a free-text SEARCH, and drops
 * any user who already has a visit. getTable creates the table lazily, so it must run before
 * refreshTable, setSeletedList or any other call that reaches the check column. validateSave and
 * finish return the checked rows to the dialog.
 */
package com.brivonix.giga.gui.menu.access.visit.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.table.model.UserTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TypeUserUtil;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Visit;

import java.util.ArrayList;
import java.util.List;

public class VisitSearchDialogControl implements ISearchDialogControlInterface, ICheckColumn {

    private SearchTable _table = null;

    @Override
    public void searchAction(String searchText) {
	User user = (User) prepareVOSearch(searchText);
	loadData(user, true);
    }

    @Override
    public Integer getVoID(Object object) {
	User vo = (User) object;
	return vo.getUserId().intValue();
    }

    @Override
    public void setSeletedList(List list) {
	getCheckColumn().setSelectedObjects(list);
    }

    /**
     * @param like
     *            the search text
     * @return User object with the properties with the string filter
     */
    @Override
    public Object prepareVOSearch(String like) {
	// Puts the same like pattern into five of the constructor's seventeen arguments, so one text
	// is matched against all of those fields; the other twelve stay null.
	String search = CommonGuiUtil.getPatternLike(like);
	User filter = new User(null, null, search, search, search, null, null, null, search, null, search, null, null,
		null, null, null, null);

	return filter;
    }

    @Override
    public void loadData() {

        // Filters only by the visitor type and sends RETRIEVE, so the server decides which rows
        // come back.
        User filter = new User();
        filter.setType(TypeUserUtil.getVisitType());
    
        loadData(filter);
    }

    @Override
    public void loadData(Object filter) {
	loadData(filter, false);
    }

    /**
     * @param filter
     * @param useSearch
     */
    @Override
    public void loadData(Object filter, boolean useSearch) {
	// use search
	int command = CommandsConstant.RETRIEVE;
	if (useSearch) {
	    command = CommandsConstant.SEARCH;
	}
	com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
	boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.visit", false);
	ArrayList<Visit> listAlreadyVisit = null;

	if (isCorrect) {
	    @SuppressWarnings("unchecked")
	    ArrayList<Object> listUserObject = (ArrayList<Object>) response.getObject();

	    List<User> listVisit = new ArrayList<User>();

	    if (command == CommandsConstant.SEARCH) {
		for (Object obj : listUserObject) {
		    User user = (User) obj;
		    if (user.isVisit()) {
			listVisit.add(user);
		    }
		}
	    } else {
		listVisit = (ArrayList<User>) response.getObject();
	    }

	    // exclude users that already have a visit
	    com.brivonix.gigautil.packages.Package responseVisit = SocketDispatcher.request(new Visit(), command);
	    boolean isCorrectVisit = CommonGuiUtil.processResponse(responseVisit, "ipass.label.visit", false);
	    if (isCorrectVisit) {
		listAlreadyVisit = (ArrayList<Visit>) responseVisit.getObject();
		List<User> listVisitUnique = new ArrayList<User>();
		for (User user : listVisit) {
		    boolean already = false;
		    for (Visit visit : listAlreadyVisit) {
			if (visit.getVisitUserId().equals(user.getUserId())) {
			    already = true;
			    break;
			}
		    }
		    if (!already) {
			listVisitUnique.add(user);
		    }
		}
		refreshTable(listVisitUnique);
	    } else {
		refreshTable(listVisit);
	    }

	} else {
	    // close the progress
	    ProgressBarDialogControl.closeProgressBarDialog();
	}
    }

    /**
     * @return JTableGiga
     */
    @Override
    public JTableGiga getTable() {
	if (_table == null) {

	    ArrayList<Object> userList = new ArrayList<Object>();
	    UserTableModel utm = new UserTableModel(userList);
	    _table = new SearchTable(utm);
	    // set the checkBox column
	    _table.addCheckColumn(this);
	    // Allows at most one checked row; the form reads element 0 of the selection.
	    getCheckColumn().oneSelectionMode(true);
	}

	return _table;
    }

    /**
     * @param obj
     *            the list to show
     */
    @Override
    public void refreshTable(Object obj) {
	// Clears the checks before swapping in the new rows, so no old selection carries over to a
	// reloaded table.
	getCheckColumn().cleanCheckboxObject();
	_table.getTableModel().setList((ArrayList) obj);
    }

    @Override
    public boolean close() {
	return true;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean validateSave() {
	// With no row selected, it shows an error and returns false, so the dialog does not save.
	List<Object> finish = finish();
	if (finish.size() == 0) {
	    DialogGigaUtil.alertError(null, BundleUtil.getMsg("ipass.search.dialog.required"));
	    return false;
	} else {
	    return true;
	}

    }

    /**
     * @return the List<Object> selected
     */
    @Override
    public List<Object> finish() {
	return getCheckColumn().getSelectedObjects();

    }

    @Override
    public String getTableTitle() {
	return BundleUtil.getString("ipass.search.dialog.visit.list.title");
    }

    // interfaces

    @Override
    public void checkAll(boolean selected) {

    }

    @Override
    public String getName() {
	// This name is the key getCheckColumn uses to find the column that getTable added.
	return "check";
    }

    @Override
    public String getHeaderName() {
	return "";
    }

    @Override
    public void onSelectVoCheckBox(boolean selection, Object object) {

    }

    private CheckColumn getCheckColumn() {
	return _table.getCheckColumn(getName());
    }

    @Override
    public Boolean getVoBooleanField(Object object) {
	return null;
    }

}
