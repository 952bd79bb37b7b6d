/*
 * Handles the holiday window's actions and its requests to the server through SocketDispatcher. On
 * creation it fills the month combo and requests the stored holidays with RETRIEVE. The add path
 * validates the form, scans the table for the same day and month, and sends INSERT or UPDATE.
 * Removal sends REMOVE after confirmation, and closing asks for confirmation, clears the form and
 * disposes the dialog. The table model changes only after CommonGuiUtil.processResponse reports
 * success. The combo's selected index serves as the month throughout, so the order of the months
 * loaded into it matters.
 */
package com.brivonix.giga.gui.menu.access.holiday.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.menu.access.holiday.HolidayDialog;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Holiday;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Control class for access holidays.
 */
public class HolidayDialogControl implements ActionListener {

    /**
     * The dialog whose components this class reads and updates, set once in the constructor.
     */
    private HolidayDialog _holidayDialog = null;
    /**
     * Holiday built by processSave, reset to null after each attempt that reaches the request.
     */
    private Holiday _holiday = null;

    /**
     * A constructor.
     * 
     * @param holidayDialog
     *            - holiday dialog
     */
    public HolidayDialogControl(HolidayDialog holidayDialog)
    {
        // The field must be set first because both calls below reach the dialog through
        // getHolidayDialog. This runs while the dialog is still inside init, so only its lazily
        // built getters can be used.
        this._holidayDialog = holidayDialog;
        this.loadComboMonths();
        this.loadData();
    }

    /**
     * Load holiday data.
     */
    public void loadData() {
        // Command code for listing holidays
        int command = CommandsConstant.RETRIEVE;

        // A new, empty Holiday is sent with RETRIEVE. On success the response's object is cast to
        // the list shown in the table.
        Package response = SocketDispatcher.request(new Holiday(), command);
        boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.holiday",
                false);

        if (isCorrect) {
            this.refreshTable((ArrayList<Object>) (response.getObject()));
        } else {
            // On failure the table gets an empty list instead of keeping its old rows.
            this.refreshTable(new ArrayList<Object>());
        }

    }

    /**
     * Refresh holiday table using object passed through array list.
     * 
     * @param arrayList
     *            - holiday
     */
    private void refreshTable(ArrayList<Object> arrayList) {
        this.getHolidayDialog().getHolidayTableModel().setList(arrayList);
    }

    /**
     * @return the holidayDialog
     */
    public HolidayDialog getHolidayDialog()
    {
        return this._holidayDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Any other command is ignored. The strings must match those set on the dialog's buttons.
        if (e.getActionCommand().equals("ADD")) {
            // Add a new Holiday
            this.save();
        } else if (e.getActionCommand().equals("CLOSE")) {
            // Close Dialog
            this.cancel();
        }

    }

    /**
     * Dispose the dialog.
     */
    public void cancel() {
        // Reached from the close button and from the window's close request. Only a YES answer
        // clears the form and disposes the dialog.
        int alert = DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"));

        if (alert == JOptionPane.YES_OPTION) {
            this.cleanFields();
            this.getHolidayDialog().dispose();
        }

    }

    /**
     * Save Holiday
     */
    private void save() {
        // The limit is checked against the rows now in the table. With 127 rows one more can be
        // added; with 128 the error is shown and nothing is validated or sent.
        if (this.getHolidayDialog().getHolidayTable().getRowCount() < 128) {
            this.getHolidayDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            int day_max = 0;

            // Maps the combo index (0 for the first month) to its last valid day. Index 1 allows
            // 28, so day 29 is rejected there, and any index outside 0 to 11, such as -1, falls to
            // 30.
            switch (this.getHolidayDialog().getComboMonth().getSelectedIndex()) {
                case 0:
                    day_max = 31;
                    break;
                case 1:
                    day_max = 28;
                    break;
                case 2:
                    day_max = 31;
                    break;
                case 3:
                    day_max = 30;
                    break;
                case 4:
                    day_max = 31;
                    break;
                case 5:
                    day_max = 30;
                    break;
                case 6:
                    day_max = 31;
                    break;
                case 7:
                    day_max = 31;
                    break;
                case 8:
                    day_max = 30;
                    break;
                case 9:
                    day_max = 31;
                    break;
                case 10:
                    day_max = 30;
                    break;
                case 11:
                    day_max = 31;
                    break;
                default:
                    day_max = 30;
                    break;
            }

            // The day is checked before the description, so a missing or out-of-range day stops
            // the save even when the description is also empty. For example, index 3 gives 30, so
            // day 31 moves focus back to the day field and nothing is sent.
            if (ValidatorCommonUtil.validateTextFieldRequired(this.getHolidayDialog().getFieldDay())) {
                if (Integer.parseInt(this.getHolidayDialog().getFieldDay().getText()) <= day_max
                        && Integer.parseInt(this.getHolidayDialog().getFieldDay().getText()) >= 1) {

                    if (ValidatorCommonUtil.validateTextFieldRequired(this.getHolidayDialog().getFieldDescription())) {
                        this.processSave();
                    } else {
                        ValidatorCommonUtil.focus(this.getHolidayDialog().getFieldDescription());
                    }
                } else {
                    ValidatorCommonUtil.focus(this.getHolidayDialog().getFieldDay());
                }
            }

            // Clears the wait cursor set above on each validation outcome that returns normally.
            this.getHolidayDialog().setCursor(Cursor.getDefaultCursor());
        } else {
            DialogGigaUtil.alertError(this.getHolidayDialog(), BundleUtil.getMsg("ipass.holiday.limit.error"));
        }
    }

    /**
     * Process save with all the data.
     */
    private void processSave() {
        Integer day = null;
        boolean _unique = true;

        // Scans every table row for the same day and month, with the day in column 1 and the month
        // text in column 2.
        for (int i = 0; i < this.getHolidayDialog().getHolidayTable().getRowCount(); i++) {
            // The month is compared as text, so the bundle label for the selected index must equal
            // what column 2 holds. For example, index 2 is looked up under ipass.label.month.2.
            String strComparison = BundleUtil.getString("ipass.label.month." + this.getHolidayDialog().getComboMonth().getSelectedIndex());
            Object obj = this.getHolidayDialog().getHolidayTable().getTableModel().getValueAt(i, 1);
            // Column 1 may hold a Long or an Integer. Both become an Integer so the comparison
            // below behaves the same.
            if (obj instanceof Long) {
                try {
                    day = Integer.valueOf(obj.toString());
                } catch (Exception e) {
                    Log.LOGGER.error("Exception: " + e.getMessage(), e);
                }
            } else {
                day = (Integer) this.getHolidayDialog().getHolidayTable().getTableModel().getValueAt(i, 1);
            }

            String month = (String) this.getHolidayDialog().getHolidayTable().getTableModel().getValueAt(i, 2);

            // The duplicate check compares the day as a number, so the field text "05" matches
            // day 5.
            if (Integer.parseInt(this.getHolidayDialog().getFieldDay().getText()) == day.intValue()
                    && strComparison.equals(month)) {
                // The first match raises one alert and ends the scan, and nothing is saved.
                _unique = false;
                DialogGigaUtil.alertError(BundleUtil.getMsg("ipass.holiday.hasholiday"), null);
                break;
            }
        }

        // Verify if day and month are unique
        if (_unique) {
            // Reuses a leftover holiday if one exists, otherwise starts a new one.
            if (this._holiday == null) {
                this._holiday = new Holiday();
            }

            Package response = null;

            // The day text is parsed to an Integer and stored as a long. The month is stored as
            // the combo index, not its label.
            this._holiday.setDay(Integer.valueOf(this.getHolidayDialog().getFieldDay().getText()).longValue());
            this._holiday.setName(this.getHolidayDialog().getFieldDescription().getText());
            this._holiday.setMonth(this.getHolidayDialog().getComboMonth().getSelectedIndex());

            // A holiday without an id is sent as INSERT, one with an id as UPDATE.
            if (this._holiday.getHolidayId() == null) {
                response = SocketDispatcher.request(this._holiday, CommandsConstant.INSERT);
                Log.LOGGER.debug("Client: Adding Holiday");
            } else {
                response = SocketDispatcher.request(this._holiday, CommandsConstant.UPDATE);
                Log.LOGGER.debug("Client: Updating Holiday");
            }

            boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.holiday", false);
            Log.LOGGER.debug("Client: " + isCorrect);
            if (isCorrect) {
                // The object the server returns is added to the model, not the local holiday, so
                // the new row carries the server's data.
                this.getHolidayDialog().getHolidayTable().getTableModel().addVo(response.getObject());
                DialogGigaUtil.alertSuccess("ipass.holiday.create.success");
            }

            // Runs whether or not the server accepted the holiday, so a failed save also empties
            // the form.
            this._holiday = null;
            this.cleanFields();
        }

    }

    /**
     * Clean fields.
     */
    public void cleanFields() {
        // Sets the combo back to index 0, the first month. Called after a save attempt and before
        // the dialog is disposed.
        this.getHolidayDialog().getFieldDay().setText("");
        this.getHolidayDialog().getFieldDescription().setText("");
        this.getHolidayDialog().getComboMonth().setSelectedIndex(0);
    }

    /**
     * Delete a holiday from the holiday table.
     * 
     * @param vo
     *            - holiday
     */
    public void delete(Holiday vo) {
        // Only a YES answer sends REMOVE, and the row leaves the model only after processResponse
        // reports success.
        int alert = DialogGigaUtil.confirm("ipass.msg.confirmRemoveHoliday");

        if (alert == JOptionPane.YES_OPTION) {
            this.getHolidayDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Package response = SocketDispatcher.request(vo, CommandsConstant.REMOVE);
            boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.holiday",
                    false);

            if (isCorrect) {
                this.getHolidayDialog().getHolidayTable().getTableModel().delete(vo);
            }
        }

        // Sits outside the if, so the cursor is reset after a NO answer as well.
        this.getHolidayDialog().setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Load combo box of the months.
     */
    public void loadComboMonths() {
        // Items are added under keys ipass.label.month.0 to 11 in order, so a combo index equals
        // the key suffix used by save's day limits and processSave's comparison. Called once from
        // the constructor; calling it again would append a second set.
        this.getHolidayDialog().getComboMonth().addItem(BundleUtil.getString("ipass.label.month.0"));
        this.getHolidayDialog().getComboMonth().addItem(BundleUtil.getString("ipass.label.month.1"));
        this.getHolidayDialog().getComboMonth().addItem(BundleUtil.getString("ipass.label.month.2"));
        this.getHolidayDialog().getComboMonth().addItem(BundleUtil.getString("ipass.label.month.3"));
        this.getHolidayDialog().getComboMonth().addItem(BundleUtil.getString("ipass.label.month.4"));
        this.getHolidayDialog().getComboMonth().addItem(BundleUtil.getString("ipass.label.month.5"));
        this.getHolidayDialog().getComboMonth().addItem(BundleUtil.getString("ipass.label.month.6"));
        this.getHolidayDialog().getComboMonth().addItem(BundleUtil.getString("ipass.label.month.7"));
        this.getHolidayDialog().getComboMonth().addItem(BundleUtil.getString("ipass.label.month.8"));
        this.getHolidayDialog().getComboMonth().addItem(BundleUtil.getString("ipass.label.month.9"));
        this.getHolidayDialog().getComboMonth().addItem(BundleUtil.getString("ipass.label.month.10"));
        this.getHolidayDialog().getComboMonth().addItem(BundleUtil.getString("ipass.label.month.11"));
    }

}
