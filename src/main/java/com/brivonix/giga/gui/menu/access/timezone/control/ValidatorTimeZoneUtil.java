/*
 * Checks hour-minute text fields for the time zone form. A start/end pair passes when both fields
 * are blank, or when both parse and the start is earlier than the end. A single field passes only
 * when it is filled and parses. A failing check moves focus to the field at fault using the
 * inherited focus. areValidTime runs the pair check for each day and also rejects the whole set,
 * with an error dialog, when every field is blank.
 */
package com.brivonix.giga.gui.menu.access.timezone.control;

import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.gigautil.exception.ValidatorTimeZoneException;
import com.brivonix.gigautil.util.ParserHourMinuteUtil;

import javax.swing.JFormattedTextField;

public class ValidatorTimeZoneUtil extends ValidatorCommonUtil {

    /**
     * Checks if is valid time.
     * 
     * @param startField
     *            the start field
     * @param endField
     *            the end field
     * @return true, if is valid time
     */
    public boolean isValidTime(JFormattedTextField startField, JFormattedTextField endField) {
        boolean ret = false;

        boolean hasStart = fillHourMinute(startField);
        boolean hasEnd = fillHourMinute(endField);

        // Two blank fields are accepted as "no hours that day"; a pair with only one field filled
        // fails and focus goes to the blank field.
        boolean jump = (hasStart == false && hasEnd == false);

        if (jump) {
            ret = true;
        } else if (hasStart == true && hasEnd == false) {
            focus(endField);
        } else if (hasStart == false && hasEnd == true) {
            focus(startField);
        } else if (hasStart == true && hasEnd == true) {

            Integer startValue = null;
            try {
                startValue = ParserHourMinuteUtil.parseToInt(startField.getText());
            } catch (ValidatorTimeZoneException e) {
                focus(startField);
                return false;
            }

            if (startValue == null) {
                focus(startField);
                return false;
            }

            Integer endValue = null;
            try {
                endValue = ParserHourMinuteUtil.parseToInt(endField.getText());
            } catch (ValidatorTimeZoneException e) {
                focus(endField);
                return false;
            }

            if (endValue == null) {
                focus(endField);
                return false;
            }

            // The start must be strictly earlier, so equal times such as 08:00 and 08:00 fail and
            // focus goes to the start field.
            ret = startValue < endValue;

            if (!ret) {
                focus(startField);
            }
        }

        return ret;
    }

    /**
     * Checks if is valid time.
     * 
     * @param field
     *            the field
     * @return true, if is valid time
     */
    public boolean isValidTime(JFormattedTextField field) {

        // Unlike the pair check, a blank single field fails.
        boolean hasValue = fillHourMinute(field);

        if (hasValue) {

            Integer value = null;
            try {
                value = ParserHourMinuteUtil.parseToInt(field.getText());
            } catch (ValidatorTimeZoneException e) {
                focus(field);
                return false;
            }

            if (value == null) {
                focus(field);
                return false;
            } else {
                return true;
            }

        } else {
            focus(field);
            return false;
        }

    }

    /**
     * Checks whether the field holds a value
     * 
     * @param field
     *            the field
     * 
     * @return true, if successful
     */
    private boolean fillHourMinute(JFormattedTextField field) {

        String val = field.getText();
        // A field counts as blank when its text is null or is empty once colons are removed and it
        // is trimmed, so mask-only text such as "  :  " is blank.
        if (val != null && !(val != null && (val.replace(":", "").trim().isEmpty()))) {
            return true;
        }

        return false;
    }

    /**
     * Are valid time.
     * 
     * @param startFields
     *            the start fields
     * @param endFields
     *            the end fields
     * @return true, if successful
     */
    public boolean areValidTime(JFormattedTextField[] startFields, JFormattedTextField[] endFields) {
        boolean ret = false;

        // Stops at the first failing pair by pushing i past the end, so ret holds that pair's
        // result; endFields must be at least as long as startFields.
        for (int i = 0; i < startFields.length; i++) {
            ret = isValidTime(startFields[i], endFields[i]);
            if (ret == false) {
                i = startFields.length;
            }
        }

        boolean all = true;
        for (int i = 0; i < startFields.length; i++) {
            // all stays true only when every start and end field is blank; the result is then
            // forced to false and an error is shown, even though each pair passed on its own.
            // Empty arrays also reach this branch.
            all = all && !fillHourMinute(startFields[i]) && !fillHourMinute(endFields[i]);
        }

        if (all) {
            ret = false;

            DialogGigaUtil.alertError("ipass.timezone.anytime.error");
        }

        return ret;
    }

}
