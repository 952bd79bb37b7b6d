/*
 * Drives the visit form: it fills in default start and end dates and hours, lets the user pick the
 * visited user and the responsible user through search dialogs, checks the fields, and sends the
 * visit to the server through SocketDispatcher. Button clicks and window closing arrive through
 * actionPerformed and windowClosing, which route to save, cancel, the two search dialogs or the
 * user-creation dialog. The chosen users stay in _visit and _responsable until cleanFields clears
 * them. fillVO copies those users and the screen values into _vo. After a successful save the
 * returned visit is registered with VisitAlarmManager, and the dialog is cleared and disposed.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IPhotoPanelManager;
import com.brivonix.giga.custom.ui.CardLayoutGiga;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.dialog.UserDialog;
import com.brivonix.giga.gui.dialog.VisitFormDialog;
import com.brivonix.giga.gui.form.visit.VisitAlarmManager;
import com.brivonix.giga.gui.form.visit.VisitForm;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Visit;

import java.awt.CardLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;

public class VisitFormControl implements ICrudForm, ActionListener,
        WindowListener, IPhotoPanelManager {

    /**
     * Visit being saved. When it is null, fillVO creates a new one; setFields puts an existing
     * visit here so that save takes the update path.
     */
    private Visit _vo;
    /**
     * User chosen in the visit search dialog; fillVO also writes the preview start and end times
     * onto this object.
     */
    private User _visit;
    private User _responsable;
    private VisitForm _form;
    /**
     * Created lazily by getUserDialog and reused on every later opening.
     */
    private UserDialog _userDialog;

    public VisitFormControl(VisitForm form) {
        super();
        _vo = null;
        _visit = null;
        _responsable = null;
        _form = form;
        // The form's fields must already exist here, since initDate writes default values into
        // them.
        initDate();
    }

    /**
     * Initializes date fields
     */
    public void initDate() {
        _form.getFieldStartDate().setDate(Calendar.getInstance().getTime());
        _form.getFieldEndDate().setDate(Calendar.getInstance().getTime());
        _form.getFieldStartHour().setValue(System.currentTimeMillis());
        // The end hour defaults to 360000 ms (six minutes) after now, which is past the
        // five-minute margin that checkDateFields requires for the end.
        _form.getFieldEndHour().setValue(System.currentTimeMillis() + 360000);
    }

    /**
     * Saves the visit, inserting or updating it
     */
    public void save() {
        // Nothing is sent unless the required-field and date checks pass; those checks show their
        // own messages or focus the faulty field.
        if (checkFields()) {
            com.brivonix.gigautil.packages.Package response = null;
            // fillVO reads _responsable directly, so a responsible user must have been picked in
            // the search dialog before saving.
            fillVO();

            // A visit without an id is sent with the first request code and logged as an add; a
            // visit with an id is sent with the other code and logged as an update.
            if (_vo.getVisitId() == null) {
                response = SocketDispatcher.request(_vo, 1);
                Log.LOGGER.debug("Client: Adding Visit");
            } else {
                response = SocketDispatcher.request(_vo, 4);
                Log.LOGGER.debug("Client: Updating Visit");
            }
            boolean isCorrect = false;
            // Any response type other than ERROR counts as success.
            if (!response.getType().equals(TypeResponseEnum.ERROR)) {
                isCorrect = true;
            }
            Log.LOGGER.debug("Client: " + isCorrect);

            if (isCorrect) {
                // The alarm is registered from the visit object the server returned, not from _vo.
                VisitAlarmManager.getInstance().addVisitAlarm((Visit) response.getObject());
                CommonGuiUtil.alertSuccess(getDialog().getStackPanel(), BundleUtil.getMsg("ipass.visit.create"), BundleUtil.getMsg("ipass.label.visit"));

                cleanFields();
                ((CardLayout) getDialog().getStackPanel().getLayout()).show(getDialog().getStackPanel(), "visitForm");

                // The dialog is cleaned and disposed only after a successful save, so a failed
                // save keeps the form open for correction.
                closeDialog();
            } else {
                // On failure the server's message key is shown and the fields stay filled so the
                // user can retry.
                CommonGuiUtil.alertError(getDialog(), response.getKeyMsg(), "ipass.title.error");
            }
        }//check fields
    }

    /**
     * Method to exit without saving
     */
    public void cancel() {
        // When checkEmptyFields reports that the data panel is not empty, the user must confirm;
        // an untouched form closes at once.
        if (!ValidatorCommonUtil.checkEmptyFields(_form.getPanelData())) {
            int resp = CommonGuiUtil.confirm("ipass.msg.confirmCancel", "ipass.title.warning");
            // Only an answer of 0 closes the dialog; any other answer leaves the form open with
            // its data.
            if (resp == 0) {
                closeDialog();
            }
        } else {
            closeDialog();
        }
    }

    /**
     * Closes the dialog with the necessary clean
     */
    private void closeDialog() {
        // Cleaning before dispose means the form is blank if it is shown again.
        cleanFields();
        _form.getDialog().dispose();
    }

    /**
     * Pick data from screen to value object
     */
    private Visit fillVO() {

        // A visit set through setFields is updated in place; otherwise a new one is created and
        // kept in _vo for later saves.
        if (_vo == null) {
            _vo = new Visit();
        }

        _vo.setVisitUser(_visit);
        _vo.setResponsableId(_responsable.getUserId());
        _vo.setResponsableName(_responsable.getName());
        // The company is always overwritten with an empty string.
        _vo.setCompany("");
        _vo.setDescription(_form.getDescriptionPanel().getDescription());

        //dates
        Date dateStart = _form.getFieldStartDate().getDate();
        String hourStart = _form.getFieldStartHour().getText();
        Date dateEnd = _form.getFieldEndDate().getDate();
        String hourEnd = _form.getFieldEndHour().getText();
        // Each preview timestamp joins the picker's date with the hour field's text.
        // checkDateFields uses the same join, so validation and saving see the same instants.
        _vo.getVisitUser().setPreviewStart(ParserUtil.datePlusHourStringTimestamp(dateStart, hourStart));
        _vo.getVisitUser().setPreviewEnd(ParserUtil.datePlusHourStringTimestamp(dateEnd, hourEnd));

        return _vo;
    }

    /**
     * Sets the visit being edited
     */
    @Override
    public void setFields(Object obj) {
        // Only stores the visit; no screen field is filled from it here.
        Visit v = (Visit) obj;
        _vo = v;
    }

    /**
     * Resets the data panel, both chosen users, both search texts, the photos, the description and
     * both search dialogs, then calls initDate to put the default dates back.
     */
    @Override
    public void cleanFields() {
        ValidatorCommonUtil.cleanFields(_form.getPanelData());
        _visit = null;
        _responsable = null;
        _form.getFieldVisit().getTextFieldSearch().setText("");
        _form.getFieldResponsable().getTextFieldSearch().setText("");
        _form.getPhotoPanel().removeAllPhoto();
        _form.getDescriptionPanel().getTextDescription().setText("");
        _form.getVisitSearchDialog().clean();
        _form.getResponsableSearchDialog().clean();
        initDate();
    }

    /**
     * Check if required fields were populated
     */
    private boolean checkFields() {
        // Only the two search text fields and the two date pickers are required here; the hour
        // fields are judged in checkDateFields.
        Object[] fields = new Object[]{
            _form.getFieldVisit().getTextFieldSearch(),
            _form.getFieldResponsable().getTextFieldSearch(),
            _form.getFieldStartDate(),
            _form.getFieldEndDate(),};
        boolean isValidFields = false;

        isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields);
        if (isValidFields) {
            // The date rules run only after the required fields pass, so the user is shown one
            // problem at a time.
            isValidFields = checkDateFields();
        } else {
            isValidFields = false;
        }

        return isValidFields;
    }

    /**
     * Check if date fields are correct
     */
    public boolean checkDateFields() {
        // The checks run in order, and each runs only if all earlier ones passed, so an attempt
        // produces at most one error.
        boolean isValidFields = true;
        boolean startDateField = (_form.getFieldStartDate().getDate() != null);
        boolean endDateField = (_form.getFieldEndDate().getDate() != null);

        Date dateStart = _form.getFieldStartDate().getDate();
        String hourStart = _form.getFieldStartHour().getText();
        Date dateEnd = _form.getFieldEndDate().getDate();
        String hourEnd = _form.getFieldEndHour().getText();

        if (!startDateField) {
            ValidatorCommonUtil.focus(_form.getFieldStartDate());
            isValidFields = false;
        } else if (!endDateField) {
            ValidatorCommonUtil.focus(_form.getFieldEndDate());
            isValidFields = false;
        } else {
            if (isValidFields) {

                Timestamp startTimestamp = ParserUtil.datePlusHourStringTimestamp(dateStart, hourStart);
                Timestamp endTimestamp = ParserUtil.datePlusHourStringTimestamp(dateEnd, hourEnd);

                Calendar cal = Calendar.getInstance();
                // Calendar.getInstance starts at the current time, so this is today's day of
                // month.
                int day = cal.get(Calendar.DAY_OF_MONTH);
                cal.setTime(new java.util.Date());
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                // On the 15th, cal becomes 23:59:59 on the 14th. On the 1st, day - 1 is 0, and the
                // lenient Calendar rolls back to the last day of the previous month. A start on
                // any earlier day is rejected.
                cal.set(Calendar.DAY_OF_MONTH, day - 1);

                if (cal.getTime().after(startTimestamp)) {
                    CommonGuiUtil.alertError(_form, "ipass.visit.dateBeforeToday.error", "ipass.title.error");
                    isValidFields = false;
                }

                if (isValidFields) {
                    Timestamp current = new Timestamp(System.currentTimeMillis());
                    // Setting the start's seconds to 59 lets a start in the current minute pass: a
                    // start of 10:15 becomes 10:15:59, which is not before a current time of
                    // 10:15:30.
                    cal.setTime(startTimestamp);
                    cal.set(Calendar.SECOND, 59);
                    java.util.Date timeStart = cal.getTime();

                    if (timeStart.before(current)) {
                        isValidFields = false;
                        ValidatorCommonUtil.focus(_form.getFieldStartHour());
                        CommonGuiUtil.alertError(_form, "ipass.visit.hour.before.now.error", BundleUtil.getMsg("ipass.title.error"));
                    }
                }

                if (isValidFields) {
                    // An equal start and end is rejected too, so a visit must last for some
                    // positive time.
                    if (startTimestamp.after(endTimestamp) || startTimestamp.equals(endTimestamp)) {
                        isValidFields = false;
                        ValidatorCommonUtil.focus(_form.getFieldStartDate());
                        CommonGuiUtil.alertError(_form, "ipass.visit.date.error", BundleUtil.getMsg("ipass.title.error"));
                    }
                }

                if (isValidFields) {
                    // The end must be more than five minutes (5 * 60000 ms) after now. With now at
                    // 10:00:00, an end of 10:05:00 fails and an end of 10:06:00 passes.
                    if (endTimestamp.getTime() <= System.currentTimeMillis() + (5 * 60000)) {
                        isValidFields = false;
                        ValidatorCommonUtil.focus(_form.getFieldEndHour());
                        CommonGuiUtil.alertError(_form, "ipass.visit.oldVisit", BundleUtil.getMsg("ipass.title.error"));
                    }
                }

            }

        }

        return isValidFields;
    }

    /**
     * Calls the search dialog for visit
     */
    public void openVisitSearchDialog() {
        // The current visit user, which may be null, is given to the dialog as its preselected
        // entry.
        List<User> listVisit = new ArrayList<User>();
        listVisit.add(_visit);
        _form.getVisitSearchDialog().setSeletedList(listVisit);
        _form.getVisitSearchDialog().setVisible(true);

        // The selection is read right after setVisible(true) returns. If the dialog was not saved,
        // the previous _visit is kept and the field is redrawn from it.
        if (_form.getVisitSearchDialog().isSaved()) {
            if (_form.getVisitSearchDialog().getList().size() > 0) {
                // Only the first selected user is used.
                User visit = (User) _form.getVisitSearchDialog().getList().get(0);
                setVisit(visit);
            } else {
                setVisit(null);
            }
        }

        if (_visit != null) {
            _form.getFieldVisit().getTextFieldSearch().setText(_visit.getName());
            // getVisitPhotos may replace _visit with the user fetched from the server before its
            // photos are read.
            getVisitPhotos();
            if ((_visit.getPhotos() != null) && (_visit.getPhotos().size() > 0)) {
                List<Image> userPhotoToImage = ParserUtil.UserPhotoToImage(_visit.getPhotos());
                _form.getPhotoPanel().setPhotos(userPhotoToImage);
            } else {
                _form.getPhotoPanel().removeAllPhoto();
            }
        } else {
            _form.getFieldVisit().getTextFieldSearch().setText(null);
            _form.getPhotoPanel().removeAllPhoto();
        }
    }

    /**
     * Load all photos from a visit user
     */
    private void getVisitPhotos() {
        // The server is asked only when no photos are loaded. On success, _visit is replaced by
        // the first object in the returned list.
        if ((_visit.getPhotos() == null) || (_visit.getPhotos().size() == 0)) {
            com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(_visit, 2);
            boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.visit", false);
            if (isCorrect) {
                ArrayList<Object> listResp = (ArrayList<Object>) response.getObject();
                _visit = (User) listResp.get(0);
            }
        }
    }

    /**
     * Calls the search dialog for responsible
     */
    public void openResponsibleSearchDialog() {
        // Same flow as the visit search, but no photos are loaded for the responsible user.
        List<User> listResponsible = new ArrayList<User>();
        listResponsible.add(_responsable);
        _form.getResponsableSearchDialog().setSeletedList(listResponsible);
        _form.getResponsableSearchDialog().setVisible(true);

        if (_form.getResponsableSearchDialog().isSaved()) {
            if (_form.getResponsableSearchDialog().getList().size() > 0) {
                setResponsable((User) _form.getResponsableSearchDialog().getList().get(0));
            } else {
                setResponsable(null);
            }
        }
        if (_responsable != null) {
            _form.getFieldResponsable().getTextFieldSearch().setText(_responsable.getName());
        } else {
            _form.getFieldResponsable().getTextFieldSearch().setText("");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only JButton sources are handled. Each command string maps to one action, and an unknown
        // command does nothing.
        if (e.getSource() instanceof JButton) {
            String actionCommand = ((JButton) e.getSource()).getActionCommand();

            if (actionCommand.equals("SAVE")) {
                save();
            }
            if (actionCommand.equals("CANCEL")) {
                cancel();
            }

            if (actionCommand.equals("SEARCH_VISIT")) {
                openVisitSearchDialog();
            }
            if (actionCommand.equals("SEARCH_RESPONSABLE")) {
                openResponsibleSearchDialog();
            }
            if (actionCommand.equals("ACTION_BUTTON")) {
                openUserDialog();
            }
        }
    }

    /**
     * Calls the user dialog
     */
    public void openUserDialog() {
        // The user dialog is reset, set to create a visit-type user and opened on its first card.
        getUserDialog().setFields(null);
        getUserDialog().getController().setUserToVisitType();
        ((CardLayoutGiga) getUserDialog().getStackPanel().getLayout()).first(getUserDialog().getStackPanel());
        getUserDialog().setVisible(true);
        // After the user dialog returns, the visit search dialog reloads its data so a newly
        // created user can appear there.
        _form.getVisitSearchDialog().loadData();
    }

    public UserDialog getUserDialog() {
        if (_userDialog == null) {
            _userDialog = new UserDialog();
            // The first card of the stack panel is removed once, when the dialog is built; later
            // calls return the same dialog.
            _userDialog.getStackPanel().remove(0);
            _userDialog.setToVisitMode();
        }
        return _userDialog;
    }

    public VisitFormDialog getDialog() {
        return _form.getDialog();
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Closing the window goes through cancel, so a filled form asks for confirmation first.
        cancel();
    }

    @Override
    public void windowClosed(WindowEvent e) {
    }

    @Override
    public void windowOpened(WindowEvent e) {
    }

    @Override
    public void windowActivated(WindowEvent e) {
    }

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    public User getVisit() {
        return _visit;
    }

    public void setVisit(User visit) {
        this._visit = visit;
    }

    public User getResponsable() {
        return _responsable;
    }

    public void setResponsable(User responsable) {
        this._responsable = responsable;
    }

    public void camAction() {
    }

    public void deletePhotoAction() {
    }

    public void uploadPhotoAction() {
    }
}
