/*
 * Handles the form's save and cancel actions and the list's edit and delete requests, and talks to
 * the server through SocketDispatcher with command constants. The group being edited sits in
 * _group: null means a new group, and a group with an id means an update. Before an edit, delete
 * or update goes ahead, the server is asked whether the id still exists, so rows that are gone are
 * dropped instead of written. After a successful save or a confirmed cancel, the stack returns to
 * the list card and the form is cleared.
 */
package com.brivonix.giga.gui.menu.access.group.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.menu.access.group.GroupDialog;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.validate.CheckParentGroup;
import com.brivonix.gigautil.vo.Group;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class GroupDialogControl implements ActionListener {

    private GroupDialog _groupDialog = null;

    /**
     * The group loaded into the form, or null; processSave writes the form's values into this same
     * object before it sends it.
     */
    private Group _group = null;

    public GroupDialogControl(final GroupDialog groupDialog) {
        _groupDialog = groupDialog;
    }

    public GroupDialog getGroupDialog() {
        return _groupDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Any other action command is ignored.
        if (e.getActionCommand().equals("SAVE")) {
            this.save();
        } else if (e.getActionCommand().equals("CANCEL")) {
            this.cancel();
        }
    }

    private void cancel() {
        if (DialogGigaUtil.confirm(BundleUtil
                .getMsg("ipass.msg.confirmCancel")) == JOptionPane.OK_OPTION) {
            // On OK, the form and _group are cleared and the list card is shown again; declining
            // the prompt leaves the form untouched.
            this.cleanFields();
            ((CardLayout) this.getGroupDialog().getStackPanel().getLayout())
                    .first(this.getGroupDialog().getStackPanel());
            this.getGroupDialog().setTitle(
                    BundleUtil.getString("ipass.group.dialog.list.title"));
            _group = null;
        }
    }

    private void save() {
        // The wait cursor covers validation and the server round trip, and it is restored whether
        // or not validation passes.
        getGroupDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Only the name field is required; the description and parent are not checked.
        Object[] fieldsRequired = {getGroupDialog().getGroupForm().getFieldName()};
        if (ValidatorCommonUtil.validateFieldsRequired(fieldsRequired)) {
            this.processSave();
        }
        getGroupDialog().setCursor(Cursor.getDefaultCursor());
    }

    private void processSave() {
        Package response = null;
        // No _group means a new group. An existing id is first checked with command 19, and if the
        // server reports it removed, the row is dropped, the list is shown and nothing is saved. A
        // _group without an id, as left by a failed insert, goes straight to insert.
        if (_group == null) {
            _group = new Group();
        }
        else if (_group.getGroupId() != null) {
            Group aux = new Group();
            aux.setGroupId(_group.getGroupId());
            // 19: check that the group still exists
            response = SocketDispatcher.request(aux, CommandsConstant.EXIST);
            // Any other reply lets the update go on.
            if (response.getKeyMsg().equals("ipass.group.removed.table")) {
                // The row is removed from the table model directly, not by reloading the list.
                getGroupDialog().getGroupPanelList().getTable().getTableModel().delete(_group);
                ((CardLayout) this.getGroupDialog().getStackPanel().getLayout())
                        .first(this.getGroupDialog().getStackPanel());
                getGroupDialog().setTitle(BundleUtil.getString("ipass.label.group.list"));
                _group = null;
                cleanFields();
                DialogGigaUtil.alertError("ipass.group.removed.table.error");
                return;
            }
        }
        _group.setDescription(getGroupDialog().getGroupForm().getDescriptionPane()
                .getDescription());
        _group.setName(getGroupDialog().getGroupForm().getFieldName().getText());
        // Index 0 of the combo is the blank Group that fillCombo adds, so picking it copies that
        // blank entry's id and name as the parent.
        Group groupCombo = (Group) getGroupDialog().getGroupForm().getComboParent()
                .getSelectedItem();
        _group.setParentId(groupCombo.getGroupId());
        _group.setParentName(groupCombo.getName());
        int cmd = 0;
        // 1: insert, 4: update
        if (_group.getGroupId() == null) {
            cmd = CommandsConstant.INSERT;
            Log.LOGGER.debug("Client: Adding Group");
        } else {
            cmd = CommandsConstant.UPDATE;
            Log.LOGGER.debug("Client: Updating Group");
        }
        response = SocketDispatcher.request(_group, cmd);
        boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.group", false);
        Log.LOGGER.debug("Client: " + isCorrect);
        if (isCorrect) {
            String title = BundleUtil.getMsg("ipass.group.create.success");
            if (cmd == CommandsConstant.UPDATE) {
                title = BundleUtil.getMsg("ipass.group.update.success");
            }
            // The object the server returned is added to the model, and then the list is loaded
            // again with an empty filter.
            this.getGroupDialog().getGroupPanelList().getTable().getTableModel()
                    .addVo(response.getObject());
            ((CardLayout) this.getGroupDialog().getStackPanel().getLayout())
                    .first(this.getGroupDialog().getStackPanel());
            this.getGroupDialog().getGroupPanelList().loadData(new Group());

            DialogGigaUtil.alertSuccess(title);
            this.getGroupDialog().setTitle(
                    BundleUtil.getString("ipass.group.dialog.list.title"));
            // Clearing nulls _group, so the next save from a fresh form is an insert.
            this.cleanFields();
        }
    }

    public void setFields(Object vo) {
        if (vo != null) {
            // The passed object itself becomes _group, so a later save writes the form's values
            // into it.
            this._group = (Group) vo;
            getGroupDialog().getGroupForm().getFieldName().setText(_group.getName());
            getGroupDialog().getGroupForm().getDescriptionPane().setDescription(_group.getDescription());
            // Runs after _group is set, because fillCombo uses _group's id to decide which parents
            // to offer.
            setSelectComboDad();
        } else {
            cleanFields();
        }
    }

    /**
     * Refills the combo, then selects the entry whose id equals _group's parent id, comparing
     * longValue so ids of different Number types can match. For example, parent 7 with items
     * blank, 3, 7 selects index 2. With no parent or no match, the refill's selection stays.
     */
    private void setSelectComboDad() {
        Group aux = null;
        fillCombo();
        if (_group.getParentId() != null) {
            for (int i = 0; i < getGroupDialog().getGroupForm().getComboParent().getItemCount(); i++) {
                aux = (Group) getGroupDialog().getGroupForm().getComboParent().getItemAt(i);
                if (aux.getGroupId() != null && _group.getParentId().longValue() == aux.getGroupId().longValue()) {
                    getGroupDialog().getGroupForm().getComboParent().setSelectedIndex(i);
                    return;
                }
            }
        }
    }

    public void fillCombo() {
        List<Group> groups = new ArrayList<Group>();
        // 2: find all groups
        Package response = SocketDispatcher.request(new Group(), CommandsConstant.RETRIEVE);
        // If the request fails, groups stays empty and only the blank entry is offered.
        boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.group", false);
        if (isCorrect) {
            groups = (ArrayList<Group>) response.getObject();
        }
        getGroupDialog().getGroupForm().getComboParent().removeAllItems();
        List<Group> mem = new ArrayList<Group>();
        // The blank Group goes first so it lands at index 0 as the no-parent choice.
        mem.add(new Group());
        if (groups != null) {
            mem.addAll(groups);
        }
        // Maps each group id to a node holding that group's parent id, for the ancestry check
        // below.
        CheckParentGroup cpg = new CheckParentGroup();
        for (int i = 0; i < mem.size(); i++) {
            if (mem.get(i).getGroupId() != null) {
                cpg.put(mem.get(i).getGroupId().intValue(), new CheckParentGroup(mem.get(i).getParentId()));
            }
        }
        for (int i = 0; i < mem.size(); i++) {
            // If there is no _group, or it has no id, or the candidate has no id, the entry is
            // always added. Otherwise the edited group is never offered as its own parent, and any
            // other group needs cpg.intersection to be true.
            if (_group != null && _group.getGroupId() != null &&
                    mem.get(i).getGroupId() != null) {
                if (_group.getGroupId().longValue() != mem.get(i).getGroupId().longValue() &&
                        cpg.intersection(_group.getGroupId(), mem.get(i).getGroupId())) {
                    getGroupDialog().getGroupForm().getComboParent().addItem(mem.get(i));
                }
            } else {
                getGroupDialog().getGroupForm().getComboParent().addItem(mem.get(i));
            }
        }
    }

    public void delete(Group vo) {
        // Nothing happens unless exist confirms the id and the user agrees; when the id is gone,
        // exist has already reloaded the list and shown the error.
        if (exist(vo.getGroupId()) &&
                DialogGigaUtil.confirm("ipass.msg.confirmRemoveGroup") == JOptionPane.OK_OPTION) {
            // 3: delete group
            Package response = SocketDispatcher.request(vo, CommandsConstant.REMOVE);
            boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.group", false);
            if (isCorrect) {
                getGroupDialog().getGroupPanelList().getTable().getTableModel().delete(vo);
            }
            // Runs whether or not the server accepted the removal, so the list pane shows the
            // model's current list either way.
            getGroupDialog().getGroupPanelList().refreshTable(getGroupDialog().getGroupPanelList()
                    .getTable().getTableModel().getList());
        }
    }

    public void edit(final Object group) {
        getGroupDialog().setTitle(BundleUtil.getString("ipass.group.form.title.edit"));
        if (exist(((Group) group).getGroupId())) {
            ((CardLayout) getGroupDialog().getStackPanel().getLayout()).show(getGroupDialog().getStackPanel(),
                    GroupDialog.CARD_FORM);
            this.setFields(group);
        }
    }

    public boolean exist(Number id) {
        boolean exist = true;
        Group aux = new Group();
        aux.setGroupId(id);
        Package response = SocketDispatcher.request(aux, CommandsConstant.EXIST);
        // Only an ERROR reply with the removed-table key counts as gone, and any other reply
        // leaves the result true. When the group is gone, the list is reloaded without search and
        // the error is shown.
        if (response.getType().equals(TypeResponseEnum.ERROR) &&
                response.getKeyMsg().equals("ipass.group.removed.table")) {
            getGroupDialog().getGroupPanelList().loadData(new Group(), false);
            DialogGigaUtil.alertError("ipass.group.removed.table.error");
            exist = false;
        }
        return exist;
    }

    public void cleanFields() {
        getGroupDialog().getGroupForm().getFieldName().setText("");
        getGroupDialog().getGroupForm().getDescriptionPane().setDescription("");
        // The combo is empty until fillCombo first runs, so index 0 is selected only when an item
        // exists.
        if (getGroupDialog().getGroupForm().getComboParent().getItemCount() > 0) {
            getGroupDialog().getGroupForm().getComboParent().setSelectedIndex(0);
        }
        _group = null;
        // Also clears the list's search text, so both save and cancel reset the search.
        getGroupDialog().getGroupPanelList().cleanFieldSearch();
    }

}
