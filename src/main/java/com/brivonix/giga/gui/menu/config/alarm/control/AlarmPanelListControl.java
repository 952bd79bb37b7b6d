/*
 * Drives the alarm list screen of an alarm dialog. It asks the server for alarms, either the full
 * list or a search by a like-style pattern, and puts the result into a table model that is created
 * on first use. When the request succeeds it shows the first card of the dialog's card-layout
 * stack and sets the list title; when it fails it empties the table. The add action loads the form
 * through the dialog's own controller and moves to the next card. Closing clears the search field
 * and disposes of the dialog.
 */
package com.brivonix.giga.gui.menu.config.alarm.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.menu.config.alarm.AlarmDialog;
import com.brivonix.giga.gui.table.AlarmTable;
import com.brivonix.giga.gui.table.model.AlarmTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Alarm;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

public class AlarmPanelListControl implements IListPaneControllerInterface {

    private AlarmTable _alarmTable = null;
    private AlarmDialog _alarmDialog = null;

    public AlarmPanelListControl(AlarmDialog alarmDialog) {
        _alarmDialog = alarmDialog;
    }

    @Override
    public void refreshTable(Object obj) {
        // Casts the argument to a raw List. Callers pass either the response object or an empty
        // list, and any non-List argument throws ClassCastException.
        getTable().getTableModel().setList((List) obj);
    }

    @Override
    public Object prepareVOSearch(String p) {
        // The typed text becomes a pattern through CommonGuiUtil and goes in the fourth
        // constructor slot of Alarm, with the other four slots left null.
        String search = CommonGuiUtil.getPatternLike(p);
        return new Alarm(null, null, null, search, null);
    }

    @Override
    public void loadAll() {
    }

    @Override
    public void loadData(Object filter) {
        // This overload always does a plain retrieval, never a search. It then shows the "list"
        // card even when the request failed, in which case the table has already been emptied.
        loadData(filter, false);
        ((CardLayout) getAlarmDialog().getStackPanel().getLayout()).show(getAlarmDialog().getStackPanel(), "list");
    }

    public void loadData(Object filter, boolean useSearch) {

        // 2 = load list, 5 = search
        int command = CommandsConstant.RETRIEVE;
        if (useSearch) {
            command = CommandsConstant.SEARCH;
        }

        com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
        // Whatever processResponse returns decides between showing the returned list and clearing
        // the table.
        boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.alarm", false);

        if (isCorrect) {
            ((CardLayout) getAlarmDialog().getStackPanel().getLayout()).first(getAlarmDialog().getStackPanel());
            getAlarmDialog().setTitle(BundleUtil.getString("ipass.alarm.dialog.list.title"));
            refreshTable(response.getObject());
        }
        else {
            // Clearing the table means rows from an earlier query are not left on screen after a
            // failed request.
            refreshTable(new ArrayList<Alarm>());
        }
    }

    @Override
    public JTableGiga getTable() {
        // The first call builds the model around an empty list and binds the table to this
        // controller. Every later call returns that same table.
        if (_alarmTable == null) {
            ArrayList<Object> alarmList = new ArrayList<Object>();
            AlarmTableModel tableModel = new AlarmTableModel(alarmList);
            _alarmTable = new AlarmTable(tableModel, this);
        }
        return _alarmTable;
    }

    @Override
    public void addAction() {
        getAlarmDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The form is loaded by the dialog's control before the card switch, so it is filled
        // before it becomes visible.
        getAlarmDialog().getAlarmDialogControl().loadData();
        ((CardLayout) getAlarmDialog().getStackPanel().getLayout()).next(getAlarmDialog().getStackPanel());
        getAlarmDialog().setTitle(BundleUtil.getString("ipass.alarm.dialog.insert.title"));
        getAlarmDialog().setCursor(Cursor.getDefaultCursor());
    }

    @Override
    public void searchAction(String searchText) {
        getAlarmDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Alarm alarm = (Alarm) prepareVOSearch(searchText);
        // Passing true sends SEARCH instead of RETRIEVE with the pattern-bearing Alarm.
        loadData(alarm, true);
        getAlarmDialog().setCursor(Cursor.getDefaultCursor());
    }

    @Override
    public void close() {
        // Clears the search text so that it is empty if this same dialog instance is shown again.
        getAlarmDialog().getAlarmPanelList().cleanFieldSearch();
        getAlarmDialog().dispose();
    }

    public AlarmDialog getAlarmDialog() {
        return _alarmDialog;
    }
}
