/*
 * Runs the time zone edit form inside the time zones dialog. setFields loads a Timezone into the
 * allowed-hours panel and the link panel. fillCombo asks the dialog's list pane controller for the
 * existing zones and refills the free-code combo and the parent-link combo, and populateInfoLink
 * shows the selected parent and its chain of ancestors. SAVE and CANCEL button events go through
 * actionPerformed: SAVE reaches finish, which validates and then sends an insert or update through
 * SocketDispatcher, and CANCEL reaches cancel, which asks for confirmation and goes back to the
 * first card of the dialog's stack. The zone being edited is kept in _vo between calls, and
 * populateInfoLink looks up parents in mapTimeZone, which only fillComboLink builds.
 */
package com.brivonix.giga.gui.menu.access.timezone.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.HourMinuteTextFieldGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.timezone.TimeZoneAllowedForm;
import com.brivonix.giga.gui.menu.access.timezone.TimeZoneForm;
import com.brivonix.giga.gui.menu.access.timezone.TimeZoneLinkForm;
import com.brivonix.giga.gui.menu.access.timezone.TimeZonesDialog;
import com.brivonix.giga.gui.table.TimeZoneLinkTable;
import com.brivonix.giga.gui.table.model.TimeZoneLinkTableModel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.exception.ValidatorTimeZoneException;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserHourMinuteUtil;
import com.brivonix.gigautil.validate.CheckParentGroup;
import com.brivonix.gigautil.vo.ComboVO;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Class Controller.
 * 
 */
public class TimezoneFormControl implements ICrudForm, ActionListener {

    /**
     * The Timezone being edited, or null while a new one is being entered; save() creates one when
     * null and picks insert or update from its timezone id.
     */
    private Timezone _vo = null;

    /** The _dialog. */
    private TimeZonesDialog _dialog;

    /** The _allowed form. */
    private TimeZoneAllowedForm _allowedForm;

    /** The _link form. */
    private TimeZoneLinkForm _linkForm;

    /** The _form. */
    private TimeZoneForm _form;

    /** The map time zone. */
    private HashMap<Number, Timezone> mapTimeZone = null;

    /** The build links label. */
    private BuildLinkLabelTimeZoneUtil buildLinksLabel = null;

    /** The current page. */
    private int currentPage = 1;

    /**
     * Checks the seven start/end day pairs in validateFields.
     */
    private ValidatorTimeZoneUtil _validatorTimeZoneUtil = new ValidatorTimeZoneUtil();

    /**
     * Keeps the form and caches its dialog now; the two sub-forms are fetched later, on first use,
     * by getAllowedForm and getLinkForm.
     */
    public TimezoneFormControl(TimeZoneForm form) {
        _form = form;
        _dialog = _form.getDialog();
    }

    @Override
    public void cleanFields() {
        // Clears only the allowed-hours panel; the link labels, the link combo and the ancestor
        // table keep their contents.
        ValidatorCommonUtil.cleanFields(getAllowedForm().getTimezoneAllowPanel());
    }

    /**
     * Clean info link.
     * 
     * @param cleanFirst
     *            the clean first
     */
    private void cleanInfoLink(boolean cleanFirst) {
        // With cleanFirst, the first column of labels and the shared child label are also cleared;
        // the second column is cleared on every call.
        if (cleanFirst) {
            getLinkForm().getLabelLinkSundayFirst().setText("");
            getLinkForm().getLabelLinkMondayFirst().setText("");
            getLinkForm().getLabelLinkTuesdayFirst().setText("");
            getLinkForm().getLabelLinkWednesdayFirst().setText("");
            getLinkForm().getLabelLinkThursdayFirst().setText("");
            getLinkForm().getLabelLinkFridayFirst().setText("");
            getLinkForm().getLabelLinkSaturdayFirst().setText("");
            getLinkForm().getLabelLinkRestrictDayFirst().setText("");
            getLinkForm().getLabelLinkChild().setText("");
            getLinkForm().getLabelLinkNameFirst().setText("");
        }

        getLinkForm().getLabelLinkSundaySecond().setText("");
        getLinkForm().getLabelLinkMondaySecond().setText("");
        getLinkForm().getLabelLinkTuesdaySecond().setText("");
        getLinkForm().getLabelLinkWednasdaySecond().setText("");
        getLinkForm().getLabelLinkThursdaySecond().setText("");
        getLinkForm().getLabelLinkFridaySecond().setText("");
        getLinkForm().getLabelLinkSaturdaySecond().setText("");
        getLinkForm().getLabelLinkRestrictDaySecond().setText("");
        getLinkForm().getLabelLinkNameSecond().setText("");
    }

    /**
     * Loads a Timezone into both panels, rebuilds the link combo, selects the zone's parent and
     * redraws the link info; a non-null obj that is not a Timezone fails at the cast.
     */
    @Override
    public void setFields(Object obj) {
        if (obj != null) {

            // A null obj clears the allowed panel and drops _vo; the link labels are left as they
            // are.
            _vo = (Timezone) obj;
            getAllowedForm().getFieldName().setText((_vo.getName()));

            // Stored numeric times are turned into hour-minute text here; save() turns the text
            // back with parseToInt.
            getAllowedForm().getFieldEndSunday().setValue(ParserHourMinuteUtil.parseToString(_vo.getSundayEnd()));
            getAllowedForm().getFieldEndMonday().setValue(ParserHourMinuteUtil.parseToString(_vo.getMondayEnd()));
            getAllowedForm().getFieldEndTuesday().setValue(ParserHourMinuteUtil.parseToString(_vo.getTuesdayEnd()));
            getAllowedForm().getFieldEndThursday().setValue(ParserHourMinuteUtil.parseToString(_vo.getThursdayEnd()));
            getAllowedForm().getFieldEndWednesday().setValue(ParserHourMinuteUtil.parseToString(_vo.getWednesdayEnd()));
            getAllowedForm().getFieldEndFriday().setValue(ParserHourMinuteUtil.parseToString(_vo.getFridayEnd()));
            getAllowedForm().getFieldEndSaturday().setValue(ParserHourMinuteUtil.parseToString(_vo.getSaturdayEnd()));

            getAllowedForm().getFieldStartSunday().setValue(ParserHourMinuteUtil.parseToString(_vo.getSundayStart()));
            getAllowedForm().getFieldStartMonday().setValue(ParserHourMinuteUtil.parseToString(_vo.getMondayStart()));
            getAllowedForm().getFieldStartTuesday().setValue(ParserHourMinuteUtil.parseToString(_vo.getTuesdayStart()));
            getAllowedForm().getFieldStartWednesday()
                    .setValue(ParserHourMinuteUtil.parseToString(_vo.getWednesdayStart()));
            getAllowedForm().getFieldStartThursday()
                    .setValue(ParserHourMinuteUtil.parseToString(_vo.getThursdayStart()));
            getAllowedForm().getFieldStartFriday().setValue(ParserHourMinuteUtil.parseToString(_vo.getFridayStart()));
            getAllowedForm().getFieldStartSaturday()
                    .setValue(ParserHourMinuteUtil.parseToString(_vo.getSaturdayStart()));

            // The code combo is cut down to this zone's own code and locked, so an existing zone
            // keeps its code; fillCombo with fillCode true makes it editable again.
            getAllowedForm().getComboCode().removeAllItems();
            getAllowedForm().getComboCode().addItem(_vo.getCode().intValue());
            getAllowedForm().getComboCode().setSelectedIndex(0);
            getAllowedForm().getComboCode().setEditable(false);

            // fillCombo reads the dialog's list pane, so the link combo is only rebuilt when a
            // dialog exists; fillCode is false so the locked code combo is left alone.
            if (_form.getDialog() != null) {
                fillCombo(false, true);
            }
            if (_vo.getParentCode() != null) {
                // A ComboVO with the parent code and no name is passed; JComboBox only selects it
                // when it equals an item already in the combo, otherwise the selection stays as it
                // was.
                getLinkForm().getComboLink().setSelectedItem(new ComboVO(_vo.getParentCode(), null));
            }
            getAllowedForm().getCheckRestrictDay().setSelected(_vo.getHoliday());

            // Runs last so the link labels and ancestor table see the parent selection made above.
            populateInfoLink();

        } else {
            _vo = null;
            cleanFields();
        }
    }

    /**
     * Fill combo box.
     * 
     * @param fillCode
     *            the fill code combo box?
     * @param fillLink
     *            thw fill link combo box?
     * 
     */
    public void fillCombo(boolean fillCode, boolean fillLink) {

        // mem stays empty when the server sends a null list, and the code combo then offers every
        // code from 0 to 63.
        List<Timezone> mem = new ArrayList<Timezone>();
        List<Timezone> timezones = new ArrayList<Timezone>();
        int offset = 2;

        // Listing goes through the list pane's controller, so _form.getDialog() must be non-null
        // before this method is called.
        TimeZoneListPaneControl timeZoneListPaneControl = (TimeZoneListPaneControl) _form.getDialog().getPanelList()
                .getController();
        com.brivonix.gigautil.packages.Package response = timeZoneListPaneControl.list(new Timezone(), offset);

        // On any response that is not a success, both combos are emptied and the allowed panel is
        // cleared, which leaves no code to pick.
        if (response.getType().equals(TypeResponseEnum.SUCCESS)) {
            timezones = (List<Timezone>) response.getObject();

            if (timezones != null) {
                mem.addAll(timezones);
            }

            if (fillCode) {
                // Unlocks the combo that setFields locked, so a new zone can choose among the free
                // codes.
                getAllowedForm().getComboCode().setEditable(true);

                fillComboCode(mem);
            }
            if (fillLink) {

                fillComboLink(mem);
            }
        } else {
            getAllowedForm().getComboCode().removeAllItems();
            getLinkForm().getComboLink().removeAllItems();

            cleanFields();
        }
    }

    /**
     * Offers each code from 0 to 63 that no zone in mem uses; for example, with zones coded 0 and
     * 2 the combo gets 1, 3, 4 and so on up to 63, 62 items in all. Every entry in mem must have a
     * non-null code.
     */
    public void fillComboCode(List<Timezone> mem) {
        // fill codes
        int i = 0;
        getAllowedForm().getComboCode().removeAllItems();

        boolean add = true;
        // verify available codes
        int code = 0;
        while (code < 64) {
            add = true;
            // Scans the whole list for every candidate, so the work is 64 times the size of mem.
            for (i = 0; i < mem.size(); i++) {
                if (code == mem.get(i).getCode().intValue()) {
                    add = false;
                }
            }

            if (add) {
                getAllowedForm().getComboCode().addItem(code);
            }
            code++;
        }

    }

    /**
     * Fill combo link.
     * 
     * @param mem
     *            the mem
     */
    public void fillComboLink(List<Timezone> mem) {
        // Passes useZero false, so zone 0 never appears as a link choice.
        fillComboLink(mem, false);
    }

    /**
     * Fill combo link.
     * 
     * @param mem
     *            the mem
     * @param useZero
     *            the use zero
     */
    public void fillComboLink(List<Timezone> mem, boolean useZero) {
        // Rebuilds mapTimeZone from scratch on each call, so it only holds the zones passed in
        // this time.
        getLinkForm().getComboLink().removeAllItems();

        mapTimeZone = new HashMap<Number, Timezone>();

        // The parent groups only include zones with a non-null timezone id; cpg.intersection below
        // uses them to decide which zones may be offered as parents.
        CheckParentGroup cpg = new CheckParentGroup();

        for (int i = 0; i < mem.size(); i++) {
            if (mem.get(i).getTimezoneId() != null) {
                cpg.put(mem.get(i).getCode().intValue(), new CheckParentGroup(mem.get(i).getParentCode()));
            }
            // Every zone goes into mapTimeZone by code, including zone 0 and zones left out of the
            // combo, so parent chains can be followed through any listed zone.
            mapTimeZone.put(mem.get(i).getCode(), mem.get(i));
        }

        // The first item has a null id and name and stands for "no parent"; save() then stores a
        // null parent code, and populateInfoLink builds an empty chain.
        getLinkForm().getComboLink().addItem(new ComboVO(null, null));

        for (int i = 0; i < mem.size(); i++) {
            // TIME ZONE 0 NOT CAN BE LINK
            if (useZero || mem.get(i).getCode().intValue() != 0) {
                // With a zone loaded, that zone is never offered as its own parent, and other
                // zones are only offered when cpg.intersection returns true for the pair; with no
                // zone loaded, or a missing code, every allowed zone is listed.
                if (_vo != null && _vo.getCode() != null && mem.get(i).getCode() != null) {
                    if (_vo.getCode().longValue() != mem.get(i).getCode().longValue()
                            && cpg.intersection(_vo.getCode(), mem.get(i).getCode())) {
                        getLinkForm().getComboLink().addItem(new ComboVO(mem.get(i).getCode(), mem.get(i).getName()));
                        mapTimeZone.put(mem.get(i).getCode(), mem.get(i));
                    }
                } else {
                    getLinkForm().getComboLink().addItem(new ComboVO(mem.get(i).getCode(), mem.get(i).getName()));
                    mapTimeZone.put(mem.get(i).getCode(), mem.get(i));
                }
            }
        }

    }

    /**
     * Populate info link.
     */
    public void populateInfoLink() {

        // Parent info
        ComboVO comboVO = new ComboVO();
        // When the combo has no selection, the placeholder ComboVO is used and the first column of
        // labels is cleared.
        if (getLinkForm().getComboLink().getSelectedItem() != null) {
            comboVO = (ComboVO) getLinkForm().getComboLink().getSelectedItem();
        } else {
            cleanInfoLink(true);
        }

        // A new builder fills each column for currentPage; a false return from either fill clears
        // that column.
        buildLinksLabel = new BuildLinkLabelTimeZoneUtil();

        // First

        if (!buildLinksLabel.fillLinkLabelFirst(currentPage, mapTimeZone, getLinkForm().getLabelLinkChild(),
                getLinkForm().getLabelLinkNameFirst(), getLinkForm().getLabelLinkSundayFirst(),
                getLinkForm().getLabelLinkMondayFirst(), getLinkForm().getLabelLinkTuesdayFirst(),
                getLinkForm().getLabelLinkWednesdayFirst(), getLinkForm().getLabelLinkThursdayFirst(),
                getLinkForm().getLabelLinkFridayFirst(), getLinkForm().getLabelLinkSaturdayFirst(),
                getLinkForm().getLabelLinkRestrictDayFirst(), comboVO.getId())) {
            cleanInfoLink(true);
        }

        // Second
        if (!buildLinksLabel.fillLinkLabelSecond(currentPage, mapTimeZone,
                getLinkForm().getLabelLinkRestrictDaySecond(), getLinkForm().getLabelLinkChild(),
                getLinkForm().getLabelLinkNameSecond(), getLinkForm().getLabelLinkSundaySecond(),
                getLinkForm().getLabelLinkMondaySecond(), getLinkForm().getLabelLinkTuesdaySecond(),
                getLinkForm().getLabelLinkWednasdaySecond(), getLinkForm().getLabelLinkThursdaySecond(),
                getLinkForm().getLabelLinkFridaySecond(), getLinkForm().getLabelLinkSaturdaySecond(),
                getLinkForm().getLabelLinkRestrictDaySecond(), comboVO.getId())) {

            // Passing false keeps the first column that was just filled and clears only the
            // second.
            cleanInfoLink(false);
        }

        // Walks upward from the selected zone through parent codes. For example, if 5 has parent
        // 3, 3 has parent 1, and 1 has no parent, selecting 5 gives [3, 1]; the selected zone
        // itself is not added. A parent code not found in mapTimeZone adds a null entry and ends
        // the walk.
        List<Timezone> map = new ArrayList<Timezone>();
        Timezone timeZone = null;
        Number selectedItem = comboVO.getId();

        if (selectedItem != null) {
            if (timeZone == null) {
                timeZone = mapTimeZone.get(selectedItem);
            }
            while (timeZone != null && timeZone.getParentCode() != null) {
                selectedItem = timeZone.getParentCode();
                timeZone = mapTimeZone.get(selectedItem);
                map.add(timeZone);
            }
        }

        TimeZoneLinkTableModel model = new TimeZoneLinkTableModel(map);
        TimeZoneLinkTable table = new TimeZoneLinkTable(model);

        // Each call builds a new table and replaces the scroll pane's view.
        getLinkForm().getScrollPane().setViewportView(table);
    }

    /**
     * Gets the allowed form.
     * 
     * @return the allowed form
     * 
     */
    public TimeZoneAllowedForm getAllowedForm() {
        // The sub-form is fetched on the first call and cached after that.
        if (_allowedForm == null) {
            _allowedForm = _form.getTimeZoneAllowedForm();
        }
        return _allowedForm;
    }

    /**
     * Gets the link form.
     * 
     * @return the link form
     * 
     */
    public TimeZoneLinkForm getLinkForm() {
        if (_linkForm == null) {
            _linkForm = _form.getTimeZoneLinkForm();
        }
        return _linkForm;
    }

    /*
     * BUTTON METHODS
     */
    /**
     * Copy fields start.
     */
    public void copyFieldsStart() {
        // Sunday's start text is copied to the other six days only when it passes the
        // required-format check; otherwise focus goes to Sunday and nothing is copied.
        if (ValidatorCommonUtil.validateTextFieldFormatedRequired(getAllowedForm().getFieldStartSunday(), true)) {
            getAllowedForm().getFieldStartMonday().setText(getAllowedForm().getFieldStartSunday().getText());
            getAllowedForm().getFieldStartTuesday().setText(getAllowedForm().getFieldStartSunday().getText());
            getAllowedForm().getFieldStartWednesday().setText(getAllowedForm().getFieldStartSunday().getText());
            getAllowedForm().getFieldStartThursday().setText(getAllowedForm().getFieldStartSunday().getText());
            getAllowedForm().getFieldStartFriday().setText(getAllowedForm().getFieldStartSunday().getText());
            getAllowedForm().getFieldStartSaturday().setText(getAllowedForm().getFieldStartSunday().getText());
        } else {
            ValidatorCommonUtil.focus(getAllowedForm().getFieldStartSunday());
        }
    }

    /**
     * Copy fields end.
     */
    public void copyFieldsEnd() {
        // Same as the start copy, for the end fields, with Sunday as the source.
        if (ValidatorCommonUtil.validateTextFieldFormatedRequired(getAllowedForm().getFieldEndSunday(), true)) {
            getAllowedForm().getFieldEndMonday().setText(getAllowedForm().getFieldEndSunday().getText());
            getAllowedForm().getFieldEndTuesday().setText(getAllowedForm().getFieldEndSunday().getText());
            getAllowedForm().getFieldEndThursday().setText(getAllowedForm().getFieldEndSunday().getText());
            getAllowedForm().getFieldEndWednesday().setText(getAllowedForm().getFieldEndSunday().getText());
            getAllowedForm().getFieldEndFriday().setText(getAllowedForm().getFieldEndSunday().getText());
            getAllowedForm().getFieldEndSaturday().setText(getAllowedForm().getFieldEndSunday().getText());
        } else {
            ValidatorCommonUtil.focus(getAllowedForm().getFieldEndSunday());
        }
    }

    /**
     * Cancel.
     */
    public void cancel() {

        // Nothing changes unless the user confirms with OK; then the panel is cleared, the first
        // card is shown, the title is reset and _vo is dropped, so the next edit starts as a new
        // zone.
        if (DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel")) == JOptionPane.OK_OPTION) {
            cleanFields();
            ((CardLayout) _dialog.getStackPanel().getLayout()).first(_dialog.getStackPanel());
            _dialog.setTitle(BundleUtil.getString("ipass.timezone.dialog.list.title"));
            _vo = null;
        }

    }

    /**
     * Validates the fields and saves when they are valid.
     */
    public void finish() {

        // save() runs only after all checks in validateFields pass.
        if (validateFields()) {
            save();
        }
    }

    /**
     * Validate fields.
     * 
     * @return true, if successful
     */
    public boolean validateFields() {
        boolean allRight = false;

        Object[] fieldRequired = { getAllowedForm().getFieldName() };

        // The wait cursor stays on during the checks and is restored just before returning.
        _dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        HourMinuteTextFieldGiga[] fieldsStart = { getAllowedForm().getFieldStartSunday(),
                getAllowedForm().getFieldStartMonday(), getAllowedForm().getFieldStartTuesday(),
                getAllowedForm().getFieldStartWednesday(), getAllowedForm().getFieldStartThursday(),
                getAllowedForm().getFieldStartFriday(), getAllowedForm().getFieldStartSaturday(), };

        HourMinuteTextFieldGiga[] fieldsEnd = { getAllowedForm().getFieldEndSunday(),
                getAllowedForm().getFieldEndMonday(), getAllowedForm().getFieldEndTuesday(),
                getAllowedForm().getFieldEndWednesday(), getAllowedForm().getFieldEndThursday(),
                getAllowedForm().getFieldEndFriday(), getAllowedForm().getFieldEndSaturday(), };

        // Evaluation stops at the first check that fails, in this order: code combo, time pairs,
        // then name, so only the first problem is reported.
        if (ValidatorCommonUtil.validateComboBoxRequired(getAllowedForm().getComboCode())
                && _validatorTimeZoneUtil.areValidTime(fieldsStart, fieldsEnd)
                && ValidatorCommonUtil.validateFieldsRequired(fieldRequired)) {

            // A combo that passes the required check but has no selected item still fails, and an
            // error alert is shown.
            if (getAllowedForm().getComboCode().getSelectedIndex() != -1) {
                allRight = true;
            } else {
                DialogGigaUtil.alertError("ipass.timezone.codeError");
            }
        }

        _dialog.setCursor(Cursor.getDefaultCursor());
        return allRight;
    }

    /**
     * Copies the form into _vo, creating a new Timezone when none is loaded, then sends an INSERT
     * when the timezone id is null or an UPDATE otherwise.
     */
    public void save() {
        if (_vo == null) {
            _vo = new Timezone();
        } else {
            _vo.getTimezoneId();
        }

        com.brivonix.gigautil.packages.Package response = null;

        // The selected item is used as the code; the combo only holds the Integers added by
        // fillComboCode or setFields.
        _vo.setCode((Number) getAllowedForm().getComboCode().getSelectedItem());

        // The parent code is set only when the link combo has a selection; the placeholder item
        // gives a null parent.
        if (getLinkForm().getComboLink().getSelectedIndex() != -1) {
            _vo.setParentCode(((ComboVO) getLinkForm().getComboLink().getSelectedItem()).getId());
        }
        try {

            // If the name fails its required check, focus moves to it and _vo keeps its earlier
            // name, which is null for a new zone.
            if (ValidatorCommonUtil.validateTextFieldRequired(getAllowedForm().getFieldName())) {
                _vo.setName(getAllowedForm().getFieldName().getText());
            } else {
                ValidatorCommonUtil.focus(getAllowedForm().getFieldName());
            }

            // JCheckBox.getSelectedObjects returns null when the box is not checked, so holiday is
            // true exactly when the restrict-day box is checked.
            _vo.setHoliday(
                    getAllowedForm().getCheckRestrictDay().getSelectedObjects() != null
                            && getAllowedForm().getCheckRestrictDay().getSelectedObjects().length > 0);

            _vo.setSundayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartSunday().getText()));
            _vo.setSundayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndSunday().getText()));
            _vo.setMondayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartMonday().getText()));
            _vo.setMondayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndMonday().getText()));
            _vo.setTuesdayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartTuesday().getText()));
            _vo.setTuesdayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndTuesday().getText()));
            _vo.setThursdayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartThursday().getText()));
            _vo.setThursdayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndThursday().getText()));
            _vo.setWednesdayStart(
                    ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartWednesday().getText()));
            _vo.setWednesdayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndWednesday().getText()));
            _vo.setFridayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartFriday().getText()));
            _vo.setFridayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndFriday().getText()));
            _vo.setSaturdayStart(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldStartSaturday().getText()));
            _vo.setSaturdayEnd(ParserHourMinuteUtil.parseToInt(getAllowedForm().getFieldEndSaturday().getText()));
        } catch (ValidatorTimeZoneException e) {
            // A parse failure is only logged here; the method goes on to build and send the
            // request.
            Log.LOGGER.error("Exception: " + e.getMessage(), e);
        }

        int cmd = 0;

        // 1 adds a new time zone, 4 updates an existing one
        if (_vo.getTimezoneId() == null) {
            cmd = CommandsConstant.INSERT;
            Log.LOGGER.debug("Client: Adding Timezone");
        } else {
            cmd = CommandsConstant.UPDATE;
            Log.LOGGER.debug("Client: Updating Timezone");
        }

        response = SocketDispatcher.request(_vo, cmd);
        // On success, the returned object is added to the list table, the dialog goes back to the
        // first card, the create or update message is shown, and the form is reset for a new
        // entry.
        boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.timeZone", false);
        Log.LOGGER.debug("Client: " + isCorrect);
        if (isCorrect) {
            String title = BundleUtil.getMsg("ipass.timezone.create.success");

            if (cmd == CommandsConstant.UPDATE) {
                title = BundleUtil.getMsg("ipass.timezone.update.success");
            }

            _dialog.getPanelList().getTable().getTableModel().addVo(response.getObject());
            ((CardLayout) _dialog.getStackPanel().getLayout()).first(_dialog.getStackPanel());
            _dialog.setTitle(BundleUtil.getString("ipass.timezone.dialog.list.title"));

            DialogGigaUtil.alertSuccess(title);
            _vo = null;
            cleanFields();
        }
    }

    /**
     * Shift next.
     */
    public void shiftNext() {
        // currentPage is not bounded here; whatever value results is passed straight to the label
        // builder.
        currentPage++;
        populateInfoLink();
    }

    /**
     * Shift back.
     */
    public void shiftBack() {
        // Can go to 0 or below; populateInfoLink passes the value on unchanged.
        this.currentPage--;
        populateInfoLink();
    }

    /**
     * Gets the current page.
     * 
     * @return the current page
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Sets the current page.
     * 
     * @param currentPage
     *            the new current page
     */
    public void setCurrentPage(int currentPage) {
        // Only stores the page; call populateInfoLink afterwards to redraw the labels.
        this.currentPage = currentPage;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Only events from buttons are handled, and only the exact commands "SAVE" and "CANCEL";
        // any other command is ignored.
        if (e.getSource() instanceof JButton) {

            String actionCommand = ((JButton) e.getSource()).getActionCommand();
            // finish = record method
            if (actionCommand.equals("SAVE")) {
                finish();
            }
            if (actionCommand.equals("CANCEL")) {
                cancel();
            }

        }
    }

}
