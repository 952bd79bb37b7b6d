/*
 * Coordinates the operator dialog: it keeps the Operator being created or edited in _vo and passes
 * each lifecycle step to the four sub-forms (main form, level, log type and controller selection).
 * Editing starts with edit(), which checks that the operator still exists on the server and loads
 * a clone into every form. Saving runs finish(), checkFields(), fillVO() and save(): each
 * sub-control validates and writes its part into _vo before a single INSERT or UPDATE request is
 * sent. It also handles the SAVE and CANCEL buttons and the window-closing event, and moves the
 * dialog's CardLayout stack between the list card and the form cards.
 */
package com.brivonix.giga.gui.menu.config.operator.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.CardLayoutGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.config.operator.OperatorDialog;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Operator;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class OperatorDialogControl implements ICrudForm, WindowListener, ActionListener {

    private Operator     _vo = null;
    private OperatorDialog _dialog;
    private boolean      _visitMode = false;

    public OperatorDialogControl(OperatorDialog operatorDialogNew) {
        this._dialog = operatorDialogNew;
    }

    public void edit(Operator operator) {
        // Nothing happens when the operator is reported removed, because exist() has already
        // refreshed the list and shown the error.
        if (exist(operator.getOperatorId())) {
            try {
                // The forms work on the result of clone(); if cloning throws, a blank Operator is
                // loaded instead.
                _vo = (Operator) operator.clone();
            } catch (CloneNotSupportedException e) {
                _vo = new Operator();
            }
            _dialog.setTitle(BundleUtil.getString("ipass.operator.dialog.edit.title"));
            // Fills every sub-form, then advances the stack one card, from the list to the first
            // form card.
            _dialog.setFields(_vo);
            ((CardLayoutGiga)_dialog.getStackPanel().getLayout()).next(_dialog.getStackPanel());
        }
    }

    public boolean exist(Number id) {
        boolean exist = true;
        Operator aux = new Operator();
        aux.setOperatorId(id);
        Package response = SocketDispatcher.request(aux, CommandsConstant.EXIST);
        // Only an ERROR reply with the key ipass.operator.removed.table counts as missing; any
        // other reply, including other errors, counts as existing. When the operator is missing,
        // the list is reloaded with a blank filter before the alert.
        if ((response.getType().equals(TypeResponseEnum.ERROR)) && (response.getKeyMsg().equals("ipass.operator.removed.table"))) {
            _dialog.getPanelList().loadData(new Operator(), false);
            DialogGigaUtil.alertError("ipass.operator.removed.table.error");
            exist = false;
        }
        return exist;
    }

    @Override
    public void cleanFields() {
        // Resets all four sub-forms and the list's search field, then starts over with a new blank
        // Operator.
        _dialog.getPanelForm().cleanFields();
        _dialog.getLevelSelectionForm().cleanFields();
        _dialog.getLogTypeSelectionForm().cleanFields();
        _dialog.getControllerSelectionForm().cleanFields();
        _dialog.getPanelList().cleanFieldSearch();
        _vo = new Operator();
    }

    @Override
    public void setFields(Object obj) {
        // Each sub-form is loaded with the same instance, so they all edit one shared object.
        if (obj != null) {
            Operator op = (Operator) obj;
            _vo = op;
            _dialog.getPanelForm().setFields(_vo);
            _dialog.getLevelSelectionForm().setFields(_vo);
            _dialog.getLogTypeSelectionForm().setFields(_vo);
            _dialog.getControllerSelectionForm().setFields(_vo);
        } else {
            // A null argument means a new operator. cleanFields replaces _vo once more, then name,
            // login and Next are enabled. The main form gets the object through setVo, while the
            // selection forms run setFields with it.
            _vo = new Operator();
            cleanFields();
            _dialog.getPanelForm().getFieldName().setEnabled(true);
            _dialog.getPanelForm().getFieldLogin().setEnabled(true);
            _dialog.getCardLayout().getNextButton().setEnabled(true);
            _dialog.getPanelForm().setVo(_vo);
            _dialog.getLevelSelectionForm().setFields(_vo);
            _dialog.getLogTypeSelectionForm().setFields(_vo);
            _dialog.getControllerSelectionForm().setFields(_vo);
        }
    }

    public boolean checkFields() {
        boolean allRight = false;
        // Validation runs in card order and stops at the first sub-form that fails. For example,
        // an empty controller selection is checked only after the main, level and log-type checks
        // pass.
        allRight = _dialog.getPanelForm().getControl().checkFields();
        if (allRight) {
            allRight = _dialog.getLevelSelectionForm().getControl().checkFields();
            if (allRight) {
                allRight = _dialog.getLogTypeSelectionForm().getControl().checkFields();
                if (allRight) {
                    allRight = _dialog.getControllerSelectionForm().getControl().checkFields();
                }
            }
        }
        return allRight;
    }

    public void finish() {
        if (checkFields()) {
            // Each sub-control writes its part into _vo before save sends it.
            fillVO();
            save();
        }
    }

    public void close() {
        // Three cases. When the list card is hidden (a form is showing), the user confirms and the
        // dialog returns to the first card but stays open. When the list is visible, or there is
        // no list panel, the forms are cleared and the dialog is disposed.
        if (_dialog.getPanelList() != null) {
            if (!_dialog.getPanelList().isVisible()) {
                if (DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel")) == JOptionPane.YES_OPTION) {
                    cleanFields();
                    CardLayout cardLayout = (CardLayout) _dialog.getStackPanel().getLayout();
                    cardLayout.first(_dialog.getStackPanel());
                }
            } else {
                cleanFields();
                _dialog.getPanelForm().cleanFields();
                _dialog.dispose();
            }
        } else {
            cleanFields();
            _dialog.dispose();
        }
    }

    public void cancel() {
        int response = DialogGigaUtil.confirm("ipass.msg.confirmCancel");
        // A confirmed cancel clears every form and returns the stack and the title to the list.
        if (response == JOptionPane.YES_OPTION) {
            cleanFields();
            CardLayoutGiga cardLayoutGiga = (CardLayoutGiga)_dialog.getStackPanel().getLayout();
            cardLayoutGiga.first(_dialog.getStackPanel());
            _dialog.setTitle(BundleUtil.getString("ipass.operator.dialog.list.title"));
        }
    }

    private void fillVO() {
        Operator op = getVo();
        _dialog.getPanelForm().getControl().fillVO(op);
        _dialog.getLevelSelectionForm().getControl().fillVO(op);
        _dialog.getLogTypeSelectionForm().getControl().fillVO(op);
        _dialog.getControllerSelectionForm().getControl().fillVO(op);
    }

    public void save() {
        _dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Package response = null;
        int command = CommandsConstant.INSERT;
        // A new operator has no id and is inserted; one with an id is checked on the server first
        // and then updated.
        if (_vo.getOperatorId() != null) {
            // EXIST
            Operator aux = new Operator();
            aux.setOperatorId(_vo.getOperatorId());
            response = SocketDispatcher.request(aux, CommandsConstant.EXIST);
            // When the server reports the operator removed, its row is dropped from the list, the
            // dialog returns to the list, and save ends without sending an update. The cursor is
            // reset here because this early return skips the reset at the end.
            if (response.getKeyMsg().equals("ipass.operator.removed.table")) {
                _dialog.getPanelList().getTable().getTableModel().delete(_vo);
                ((CardLayout)_dialog.getStackPanel().getLayout()).first(_dialog.getStackPanel());
                _dialog.setTitle(BundleUtil.getString("ipass.operator.dialog.list.title"));
                cleanFields();
                _dialog.setCursor(Cursor.getDefaultCursor());
                DialogGigaUtil.alertError("ipass.operator.removed.table.error");
                return;
            }
            command = CommandsConstant.UPDATE;
        }
        Operator op = null;
        try {
            // The request carries a clone whose controllers, types and functions are each set,
            // with an empty list replacing any that is null.
            op = (Operator)_vo.clone();
            if (_vo.getControllers() != null) {
                op.setControllers(_vo.getControllers());
            } else {
                op.setControllers(new ArrayList<>());
            }
            if (_vo.getTypes() != null) {
                op.setTypes(_vo.getTypes());
            } else {
                op.setTypes(new ArrayList<>());
            }
            if (_vo.getFunctions() != null) {
                op.setFunctions(_vo.getFunctions());
            } else {
                op.setFunctions(new ArrayList<>());
            }

        } catch (CloneNotSupportedException e) {
                Log.LOGGER.error("Exception: " + e.getMessage(),e);
        }
        
        response = SocketDispatcher.request(op, command);
        boolean isCorrect = false;
        // Any reply type other than ERROR counts as success.
        if (!response.getType().equals(TypeResponseEnum.ERROR)) {
            isCorrect = true;
        }

        if (isCorrect) {
            String title =  BundleUtil.getMsg("ipass.operator.create.success");
            if (command == CommandsConstant.UPDATE) {
                title = BundleUtil.getMsg("ipass.operator.update.success");
            }
            DialogGigaUtil.alertSuccess(title);
            // The operator returned by the server is added to the list table before the forms are
            // cleared.
            goToList((Operator) response.getObject());
            cleanFields();
        } else {
            CommonGuiUtil.processResponse(response, "ipass.label.error");
        }
        _dialog.setCursor(Cursor.getDefaultCursor());
    }

    private void goToList(Operator operator) {
        // Adds the row, resets the stack to the first card, sets the list title, then explicitly
        // shows the card named "list".
        _dialog.getPanelList().getTable().getTableModel().addVo(operator);
        ((CardLayout)_dialog.getStackPanel().getLayout()).first(_dialog.getStackPanel());
        _dialog.setTitle(BundleUtil.getString("ipass.operator.dialog.list.title"));
        ((CardLayout)_dialog.getStackPanel().getLayout()).show(_dialog.getStackPanel(), "list");
    }

    /**
     * Writes the operator name into the name label of the three selection forms; the main form is
     * not changed.
     */
    public void setOperatorNameOnForms(String name) {
        _dialog.getLevelSelectionForm().getLabelName().setText(name);
        _dialog.getLogTypeSelectionForm().getLabelName().setText(name);
        _dialog.getControllerSelectionForm().getLabelName().setText(name);
    }

    @Override
    public void windowClosing(WindowEvent e) {
        close();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only button events are handled. SAVE runs the full validate, fill and save sequence.
        // CANCEL asks for confirmation and returns to the list, or closes the dialog when
        // _visitMode is true.
        if (e.getSource() instanceof JButton) {
            String actionCommand = ((JButton) e.getSource()).getActionCommand();
            if (actionCommand.equals("SAVE")) {
                finish();
            }
            if (actionCommand.equals("CANCEL")) {
                if (!_visitMode) {
                    cancel();
                } else {
                    close();
                }
            }
        }
    }

    public Operator getVo() {
        return _vo;
    }

    public void setVo(Operator vo) {
        this._vo = vo;
    }

    /**
     * The remaining window events need no handling.
     */
    @Override
    public void windowActivated(WindowEvent arg0) {
    }

    @Override
    public void windowClosed(WindowEvent arg0) {
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowOpened(WindowEvent e) {
    }

}
