/*
 * Backs the search dialog used to pick a visit user. It builds a single-selection table with a
 * check column, loads users from the server either by type filter or by free text, and drops every
 * user that already appears as the visit user of an existing visit. Each load makes two requests
 * with the same command: one for users and one for visits. The filtered list replaces the table
 * rows, and the checked rows become the dialog's result. getTable must run before the methods that
 * use _table.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.table.common.SearchTable;
import com.brivonix.giga.gui.table.common.UserTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.TypeUserUtil;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Visit;

import java.util.ArrayList;
import java.util.List;

public class VisitSearchDialogControl implements
        ISearchDialogControlInterface, ICheckColumn {

    /**
     * Null until getTable builds it; refreshTable, setSeletedList, finish and validateSave
     * dereference it.
     */
    private SearchTable _table;

    public VisitSearchDialogControl() {
        _table = null;
    }

    /**
     * Searches the users matching the given text
     *
     * @param searchText text to search for
     */
    public void searchAction(String searchText) {
        // Free-text search uses the search command instead of retrieve.
        User user = (User) prepareVOSearch(searchText);
        loadData(user, true);
    }

    public Integer getVoID(Object object) {
        User vo = (User) object;
        // A user with a null id would throw here.
        return vo.getUserId().intValue();
    }

    public void setSeletedList(List list) {
        getCheckColumn().setSelectedObjects(list);
    }

    public Object prepareVOSearch(String like) {
        // The like pattern is placed in five of the User constructor's argument positions, with
        // all others null, so the same text is the filter value in each of those fields.
        String search = CommonGuiUtil.getPatternLike(like);
        return new User(null, null, search, search, search, null, null,
                null, search, null, search, null, null, null, null, null, null);
    }

    public void loadData() {
        User filter = new User();
        // Without search text, the filter carries only the visit user type.
        filter.setType(TypeUserUtil.getVisitType());
        loadData(filter);
    }

    public void loadData(Object filter) {
        loadData(filter, false);
    }

    public void loadData(Object filter, boolean useSearch) {
        int command = CommandsConstant.RETRIEVE;
        if (useSearch) {
            command = CommandsConstant.SEARCH;
        }

        com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
        // If the user request fails, nothing below runs and the table keeps its previous rows.
        boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.visit", false);
        ArrayList<Visit> listAlreadyVisit = null;

        if (isCorrect) {
            //get all users
            ArrayList<Object> listUserObject = (ArrayList<Object>) response.getObject();
            List<User> listVisit = new ArrayList<User>();

            //a search returns every user, keep only the visit users
            if (command == 5) {
                // Only when the command equals 5 is each user checked with isVisit; for any other
                // command the whole returned list is taken as is.
                for (Object obj : listUserObject) {
                    User user = (User) obj;
                    if (user.isVisit()) {
                        listVisit.add(user);
                    }
                }
            } else {
                listVisit = (ArrayList<User>) response.getObject();
            }

            //get all visits
            com.brivonix.gigautil.packages.Package responseVisit = SocketDispatcher.request(new Visit(), command);
            // The visit list is requested with the same command, using an empty Visit as the
            // filter.
            boolean isCorrectVisit = CommonGuiUtil.processResponse(responseVisit, "ipass.label.visit", false);
            if (isCorrectVisit) {
                listAlreadyVisit = (ArrayList<Visit>) responseVisit.getObject();

                //keep only the users (by id) that have no visit yet
                List<User> listVisitUnique = new ArrayList<User>();
                // Each user is compared against every visit by id. Users with ids 3, 7 and 9 and
                // one visit whose visit user id is 7 leave 3 and 9 in the table.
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
                //cant get visits, load all users found
                refreshTable(listVisit);
            }
        }
    }

    public JTableGiga getTable() {

        if (_table == null) {
            ArrayList<Object> userList = new ArrayList<Object>();
            UserTableModel utm = new UserTableModel(userList);
            _table = new SearchTable(utm);
            _table.addCheckColumn(this);

            // Only one row can be checked at a time, which matches the form controller reading
            // just the first selected user.
            getCheckColumn().oneSelectionMode(true);
        }

        return _table;
    }

    public void refreshTable(Object obj) {
        // The given list replaces the table model's rows.
        _table.getTableModel().setList((ArrayList<Object>) obj);
    }

    public boolean close() {
        return true;
    }

    public boolean validateSave() {
        List<Object> finish = finish();
        // An empty selection shows a warning and blocks the save.
        if (finish.size() == 0) {
            CommonGuiUtil.alertError(null, BundleUtil.getMsg("ipass.search.dialog.required"), BundleUtil.getString("ipass.title.warning"));
            return false;
        }
        return true;
    }

    public List<Object> finish() {
        return getCheckColumn().getSelectedObjects();
    }

    public String getTableTitle() {
        return BundleUtil.getString("ipass.search.dialog.visit.list.title");
    }

    public void checkAll(boolean selected) {
        //do nothing
    }

    private CheckColumn getCheckColumn() {
        // The key "check" must match what getName returns, since getName names the column added in
        // getTable.
        return _table.getCheckColumn("check");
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
