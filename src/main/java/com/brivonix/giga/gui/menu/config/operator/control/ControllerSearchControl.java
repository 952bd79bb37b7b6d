/*
 * Supplies data and behaviour for a controller search dialog: it fetches Controller records from
 * the server through SocketDispatcher, shows them in a lazily created table with a check column,
 * and returns the checked rows. A free-text search becomes a Controller filter sent with SEARCH,
 * while plain loads send RETRIEVE. Any reply other than SUCCESS leaves the table empty. The same
 * object is the table's check-column handler, and that column is looked up by the name this class
 * returns from getName.
 */
package com.brivonix.giga.gui.menu.config.operator.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.CheckColumn;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.SearchTable;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.table.model.ControllerTableModel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;

import java.util.ArrayList;
import java.util.List;

public class ControllerSearchControl implements ISearchDialogControlInterface, ICheckColumn {

    private JTableGiga _table = null;

    @Override
    public void searchAction(String searchText) {
        Controller controller = (Controller) prepareVOSearch(searchText);
        loadData(controller, true);
    }

    @Override
    public Integer getVoID(Object object) {
        Controller vo = (Controller) object;
        return vo.getControllerId().intValue();
    }

    @Override
    public void setSeletedList(List list) {
        getCheckColumn().setSelectedObjects(list);
    }

    @Override
    public Object prepareVOSearch(String like) {
        // The one LIKE pattern fills six of the constructor's nine arguments and the rest stay
        // null, so the same text serves as the filter for each of those fields.
        String search = CommonGuiUtil.getPatternLike(like);
        return new Controller(null, search, search, search, null, null, search, search, search);
    }

    @Override
    public void loadData(Object filter) {
        loadData(filter, false);
    }

    @Override
    public void loadData(Object filter, boolean useSearch) {
        int command = CommandsConstant.RETRIEVE;
        if (useSearch) {
            command = CommandsConstant.SEARCH;
        }
        Package response = SocketDispatcher.request(filter, command);
        // processResponse runs before the type check. On any outcome other than SUCCESS, the table
        // is reset to an empty list instead of keeping the old rows.
        CommonGuiUtil.processResponse(response, "ipass.label.controller", false);
        if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
            refreshTable(response.getObject());
        } else {
            refreshTable(new ArrayList<Object>());
        }
    }

    @Override
    public void loadData() {
        // A blank Controller is sent as the filter, with RETRIEVE.
        loadData(new Controller());
    }

    @Override
    public JTableGiga getTable() {
        if (_table == null) {
            ArrayList<Object> list = new ArrayList<Object>();
            ControllerTableModel m = new ControllerTableModel(list);
            _table = new SearchTable(m);
            // The table starts empty, and this object is registered as its check-column handler;
            // getCheckColumn later finds that column by the name "check" returned from getName.
            _table.addCheckColumn(this);
        }
        return _table;
    }

    public void refreshTable(Object data) {
        // Replaces the model's rows; the cast requires the data, including the server's response
        // object, to be an ArrayList.
        getTable().getTableModel().setList((ArrayList)data);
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
        // The checked rows become the dialog's result.
        return getCheckColumn().getSelectedObjects();
    }

    @Override
    public String getTableTitle() {
        return BundleUtil.getString("ipass.search.dialog.controller.list.title");
    }

    @Override
    public void onSelectVoCheckBox(boolean selection, Object object) {}

    @Override
    public void checkAll(boolean selected) {
        // Marks or unmarks every row now in the table, then updateUI repaints the check boxes.
        getCheckColumn().setSelectedObjects(getTable().getList(), selected);
        getTable().updateUI();
    }

    @Override
    public Boolean getVoBooleanField(Object object) {
        return null;
    }

    @Override
    public String getName() {
        return "check";
    }

    @Override
    public String getHeaderName() {
        return "";
    }

    private CheckColumn getCheckColumn() {
        return getTable().getCheckColumn("check");
    }
}
