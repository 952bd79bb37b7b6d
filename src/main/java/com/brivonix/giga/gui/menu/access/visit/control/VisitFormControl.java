/*
 * Drives the visit form. It keeps the chosen visitor and responsible user, checks the date and
 * hour fields, builds a Visit from the widgets and sends it to the server as an insert or an
 * update. Button commands arrive through actionPerformed. The three actions that open a dialog
 * first show a progress dialog and queue the real work with SwingUtilities.invokeLater, and each
 * queued method closes that progress dialog before showing its own dialog. A successful save
 * registers an alarm with VisitAlarmManager, clears the form and disposes the dialog, and closing
 * the window goes through the same cancel path as the Cancel button.
 */
package com.brivonix.giga.gui.menu.access.visit.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IPhotoPanelManager;
import com.brivonix.giga.custom.ui.CardLayoutGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.access.user.UserDialog;
import com.brivonix.giga.gui.menu.access.visit.VisitForm;
import com.brivonix.giga.gui.menu.access.visit.VisitFormDialog;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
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
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class VisitFormControl implements ICrudForm, ActionListener, WindowListener, IPhotoPanelManager {

    private VisitForm _form;
    private UserDialog _userDialog;
    /**
     * The visit being edited stays null until setFields or the first fillVO. A null visit id makes
     * save insert instead of update.
     */
    private Visit _vo = null;
    /**
     * This is the visitor picked in the visit search dialog; fillVO stores the preview start and
     * end on this user, not on the Visit.
     */
    private User _visit = null;
    private User _responsable = null;

    /**
     * @param form
     *            the visit form
     */
    public VisitFormControl(VisitForm form) {
        _form = form;
        initDate();
    }

    /**
     * Sets both dates to today, the start hour to now and the end hour to now plus 360000 ms,
     * which is six minutes later. cleanFields calls this again, so a cleared form gets the same
     * defaults.
     */
    public void initDate() {
        // date
        _form.getFieldStartDate().setDate(Calendar.getInstance().getTime());
        _form.getFieldEndDate().setDate(Calendar.getInstance().getTime());

        // Hour
        _form.getFieldStartHour().setValue((System.currentTimeMillis()));
        _form.getFieldEndHour().setValue((System.currentTimeMillis() + 360000));
    }

    /**
     * Runs only when checkFields passes. Any response whose type is not ERROR counts as success,
     * and the alarm is built from the Visit returned in that response, not from _vo.
     */
    public void save() {
	if (checkFields()) {
	    com.brivonix.gigautil.packages.Package response = null;
	    fillVO();

	    if (_vo.getVisitId() == null) {
		response = SocketDispatcher.request(_vo, CommandsConstant.INSERT);
		Log.LOGGER.debug("Client: Adding Visit");
	    } else {
		response = SocketDispatcher.request(_vo, CommandsConstant.UPDATE);
		Log.LOGGER.debug("Client: Updating Visit");
	    }

	    boolean isCorrect = false;
	    if (!response.getType().equals(TypeResponseEnum.ERROR)) {
		isCorrect = true;
	    }

	    Log.LOGGER.debug("Client: " + isCorrect);

	    if (isCorrect) {
		VisitAlarmManager.getInstance().addVisitAlarm((Visit) response.getObject());
		DialogGigaUtil.alertSuccess(getDialog().getStackPanel(), BundleUtil.getMsg("ipass.visit.create"));
		cleanFields();
		((CardLayout) getDialog().getStackPanel().getLayout()).show(getDialog().getStackPanel(), "visitForm");
		closeDialog();
	    } else {
		// A failed save keeps the form open for correction.
		DialogGigaUtil.alertError(getDialog(), response.getKeyMsg());
	    }
	}
    }

    public void cancel() {
	// If the form holds any data, the user must confirm before it closes; an empty form closes at
	// once.
	if (!ValidatorCommonUtil.checkEmptyFields(_form.getPanelData())) {
	    int resp = DialogGigaUtil.confirm("ipass.msg.confirmCancel");
	    if (resp == JOptionPane.OK_OPTION) {
		closeDialog();
	    }
	} else {
	    closeDialog();
	}
    }

    private void closeDialog() {
	cleanFields();
	_form.getDialog().dispose();
    }

    /**
     * Copies the widgets into _vo and creates it on first use. _responsable must be non-null here,
     * since checkFields only checks that the search text fields are filled. Each timestamp joins a
     * date with its hour text through ParserUtil.
     */
    private Visit fillVO() {
	if (_vo == null) {
	    _vo = new Visit();
	}

	_vo.setVisitUser(_visit);
	_vo.setResponsableId(_responsable.getUserId());
	_vo.setResponsableName(_responsable.getName());
	_vo.setCompany("");
	_vo.setDescription(_form.getDescriptionPanel().getDescription());
	Date dateStart = _form.getFieldStartDate().getDate();
	String hourStart = _form.getFieldStartHour().getText();
	Date dateEnd = _form.getFieldEndDate().getDate();
	String hourEnd = _form.getFieldEndHour().getText();
	_vo.getVisitUser().setPreviewStart(ParserUtil.datePlusHourStringTimestamp(dateStart, hourStart));
	_vo.getVisitUser().setPreviewEnd(ParserUtil.datePlusHourStringTimestamp(dateEnd, hourEnd));

	return _vo;
    }

    @Override
    public void setFields(Object obj) {
	// Only stores the visit and fills no widget from it. Its visit id still decides whether save
	// inserts or updates.
	Visit v = (Visit) obj;
	_vo = v;

    }

    @Override
    public void cleanFields() {

	// Resets the selected users, the text fields, the photos and both search dialogs, then
	// restores the default dates and hours through initDate.
	ValidatorCommonUtil.cleanFields(_form.getPanelData());
	_visit = null;
	_responsable = null;

	_form.getFieldVisit().getTextFieldSearch().setText("");
	_form.getFieldResponsable().getTextFieldSearch().setText("");
	_form.getPhotoPanel().removeAllPhoto();
	_form.getDescriptionPanel().getTextDescription().setText("");

	// clean search dialogs
	_form.getVisitSearchDialog().clean();
	_form.getResponsableSearchDialog().clean();
	initDate();
    }

    /**
     * Requires the visitor and responsible search texts and both dates. The date rules in
     * checkDateFields run only when all four are present, so only one kind of error is reported.
     */
    private boolean checkFields() {
        Object[] fields = { _form.getFieldVisit().getTextFieldSearch(), _form.getFieldResponsable().getTextFieldSearch(),
                _form.getFieldStartDate(), _form.getFieldEndDate() };
        boolean isValidFields = false;

        isValidFields = ValidatorCommonUtil.validateFieldsRequired(fields);

        if (isValidFields) {
            isValidFields = checkDateFields();
        } else {
            isValidFields = false;
        }

        return isValidFields;
    }

    /**
     * Each rule runs only if the earlier ones passed, so the user sees one error at a time, with
     * focus on the field to correct.
     */
    public boolean checkDateFields() {
        boolean isValidFields = true;

        boolean startDateField = _form.getFieldStartDate().getDate() != null;
        boolean endDateField = _form.getFieldEndDate().getDate() != null;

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
        } else if (isValidFields) {
            // Date inicio menor a la actual
            Timestamp startTimestamp = ParserUtil.datePlusHourStringTimestamp(dateStart, hourStart);
            Timestamp endTimestamp = ParserUtil.datePlusHourStringTimestamp(dateEnd, hourEnd);

            // Builds yesterday at 23:59:59 as the cut-off, so a start before it falls on an
            // earlier day. Calendar is lenient by default, so on day 1 the value day minus one
            // rolls back to the last day of the previous month.
            Calendar cal = Calendar.getInstance();
            int day = cal.get(Calendar.DAY_OF_MONTH);
            cal.setTime(new Date());

            // setting the time to 23hour 59m 59sec
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            // set the date to yesterday -1 day
            cal.set(Calendar.DAY_OF_MONTH, day - 1);

            if (cal.getTime().after(startTimestamp)) {
                DialogGigaUtil.alertError(_form, "ipass.visit.dateBeforeToday.error");
                isValidFields = false;
            }

            if (isValidFields) {
                // Compare Timestamp
                Timestamp current = new Timestamp(System.currentTimeMillis());
                // Moves the start to the 59th second of its minute, so a start in the current
                // minute still passes. With now at 10:15:30, a start of 10:15 becomes 10:15:59 and
                // passes, while 10:14 becomes 10:14:59 and fails.
                cal.setTime(startTimestamp);
                cal.set(Calendar.SECOND, 59);
                Date timeStart = cal.getTime();

                if (timeStart.before(current)) {
                    isValidFields = false;
                    ValidatorCommonUtil.focus(_form.getFieldStartHour());
                    DialogGigaUtil.alertError(_form, "ipass.visit.hour.before.now.error");
                }
            }
            // Compare Timestamp
            if (isValidFields && (startTimestamp.after(endTimestamp) || startTimestamp.equals(endTimestamp))) {
                isValidFields = false;
                ValidatorCommonUtil.focus(_form.getFieldStartDate());
                DialogGigaUtil.alertError(_form, "ipass.visit.date.error");
            } // Compare Timestamp
            // The end must be more than 300000 ms, or five minutes, after now. With now at
            // 10:00:00, an end of 10:05 fails and 10:06 passes.
            if (isValidFields && endTimestamp.getTime() <= System.currentTimeMillis() + 300000) {
                // five minutes
                isValidFields = false;
                ValidatorCommonUtil.focus(_form.getFieldEndHour());
                DialogGigaUtil.alertError(_form, "ipass.visit.oldVisit");

            }

        }

        return isValidFields;

    }

    /**
     * actionPerformed queues this after the progress dialog opens. It reloads the table and
     * preselects the current visitor, so the list holds a single null when none is chosen. The
     * choice is read once setVisible returns.
     */
    public void openVisitSearchDialog() {
	_form.getVisitSearchDialog().loadData();

	List<User> listVisit = new ArrayList<User>();
	listVisit.add(_visit);

	_form.getVisitSearchDialog().setSeletedList(listVisit);
	// Queued on the event thread by actionPerformed; runs after the data load. The progress dialog
	// opened there is closed here, before the search dialog is shown.
	ProgressBarDialogControl.closeProgressBarDialog();
	_form.getVisitSearchDialog().setVisible(true);

	// Saving with nothing selected clears the visitor, while leaving the dialog without saving
	// keeps the previous one.
	if (_form.getVisitSearchDialog().isSaved()) {
	    if (_form.getVisitSearchDialog().getList().size() > 0) {
		User visit = (User) _form.getVisitSearchDialog().getList().get(0);
		setVisit(visit);
	    } else {
		setVisit(null);
	    }
	}

	if (_visit != null) {
	    _form.getFieldVisit().getTextFieldSearch().setText(_visit.getName());
	    // This call can replace _visit with the server's copy, so the photo check below must read
	    // _visit after it.
	    getVisitPhotos();
	    if (_visit.getPhotos() != null && _visit.getPhotos().size() > 0) {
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
     * Asks the server for the visitor only when it holds no photos, then swaps in the first user
     * returned. An empty or failed reply leaves _visit as it was.
     */
    private void getVisitPhotos() {
	if (_visit.getPhotos() == null || _visit.getPhotos().size() == 0) {
	    com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(_visit, CommandsConstant.RETRIEVE);
	    boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.visit", false);

	    if (isCorrect) {
		@SuppressWarnings("unchecked")
		ArrayList<Object> listResp = (ArrayList<Object>) response.getObject();
		if (listResp != null && !listResp.isEmpty()) {
		    _visit = (User) listResp.get(0);
		}
	    }

	}

    }

    /**
     * Works like openVisitSearchDialog, but it keeps the rows the responsible dialog already has
     * instead of reloading them, and it loads no photos.
     */
    public void openResponsibleSearchDialog() {

	List<User> listResponsible = new ArrayList<User>();
	listResponsible.add(_responsable);

	_form.getResponsableSearchDialog().setSeletedList(listResponsible);
	ProgressBarDialogControl.closeProgressBarDialog();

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

    /**
     * Handles only button events and dispatches them on the action command. The three opening
     * actions show the progress dialog and queue their work with invokeLater, so this handler
     * returns first; each queued method then closes the progress dialog.
     */
    public void actionPerformed(ActionEvent e) {
	if (e.getSource() instanceof JButton) {
	    String actionCommand = ((JButton) e.getSource()).getActionCommand();
	    if (actionCommand.equals("SAVE")) {
		save();
	    }

	    if (actionCommand.equals("CANCEL")) {
		cancel();

	    }
	    if (actionCommand.equals("SEARCH_VISIT")) {
		ProgressBarDialogControl.startProgressBarDialog(getDialog(),
			BundleUtil.getString("ipass.menu.waiting.message"));
		SwingUtilities.invokeLater(new Runnable() {

		    @Override
		    public void run() {
			openVisitSearchDialog();
		    }
		});
	    }
	    if (actionCommand.equals("SEARCH_RESPONSABLE")) {
		ProgressBarDialogControl.startProgressBarDialog(getDialog(),
			BundleUtil.getString("ipass.menu.waiting.message"));

		SwingUtilities.invokeLater(new Runnable() {

		    @Override
		    public void run() {
			openResponsibleSearchDialog();
		    }
		});
	    }

	    if (actionCommand.equals("ACTION_BUTTON")) {
		ProgressBarDialogControl.startProgressBarDialog(getDialog(),
			BundleUtil.getString("ipass.menu.waiting.message"));

		SwingUtilities.invokeLater(new Runnable() {

		    @Override
		    public void run() {

			openUserDialog();
		    }
		});
	    }

	}

    }

    /**
     * Resets the shared user dialog for a new visitor and shows it. The visit search table is
     * reloaded afterwards so that a visitor created there can be picked.
     */
    public void openUserDialog() {

	getUserDialog().setFields(null);
	getUserDialog().getController().setUserToVisitType();
	((CardLayoutGiga) getUserDialog().getStackPanel().getLayout()).first(getUserDialog().getStackPanel());
	ProgressBarDialogControl.closeProgressBarDialog();
	getUserDialog().setVisible(true);
	_form.getVisitSearchDialog().loadData();

    }

    /**
     * The dialog is created once and kept. Tab 0 is removed only at creation, because removing it
     * on every call would drop a further tab each time.
     */
    private UserDialog getUserDialog() {
	if (_userDialog == null) {

	    _userDialog = new UserDialog();
	    // remove the user tabbed
	    _userDialog.getStackPanel().remove(0);
	    _userDialog.setToVisitMode();
	}
	return _userDialog;
    }

    public VisitFormDialog getDialog() {
	return _form.getDialog();
    }

    /**
     * Closing through the window frame goes through the same confirmation as the Cancel button.
     */
    @Override
    public void windowClosing(WindowEvent e) {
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

    // GETs and SETs

    /**
     * @return the visit
     */
    public User getVisit() {
	return _visit;
    }

    /**
     * @param visit
     *            the visit to set
     */
    public void setVisit(User visit) {
	_visit = visit;
    }

    /**
     * @return the responsable
     */
    public User getResponsable() {
	return _responsable;
    }

    /**
     * @param responsable
     *            the responsable to set
     */
    public void setResponsable(User responsable) {
	_responsable = responsable;
    }

    public void camAction() {

    }

    public void deletePhotoAction() {

    }

    public void uploadPhotoAction() {

    }

}
