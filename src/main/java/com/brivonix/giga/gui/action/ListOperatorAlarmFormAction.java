/*
 * Drives the alarm list screen inside the alarm dialog: it builds the list form, wires the add and
 * audio buttons and the table's mouse clicks back to itself, and reacts to them. Adding flips the
 * dialog's card stack to the next card and prepares the add form. Clicking a row's delete or edit
 * column first asks the server whether the alarm still exists, then either deletes it through the
 * server or hands a copy to the dialog's edit form. Listing sends a request to the server, loads
 * the returned list into the table model and returns the card stack to its first card.
 * _alarmDialog is the shared owner that all of these steps update.
 */
package com.brivonix.giga.gui.action;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.form.alarm.AlarmManager;
import com.brivonix.giga.form.alarm.ListOperatorAlarmForm;
import com.brivonix.giga.gui.dialog.AlarmDialog;
import com.brivonix.giga.gui.dialog.AudioAlarmDialog;
import com.brivonix.giga.gui.interfaces.InterfaceDialog;
import com.brivonix.giga.gui.table.common.AlarmCellRenderer;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Alarm;
import com.brivonix.gigautil.vo.Operator;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class ListOperatorAlarmFormAction implements ActionListener, MouseListener, InterfaceDialog {

    /**
     * Componente de listagem de alarmes
     */
    private ListOperatorAlarmForm _listForm = null;
    /**
     * Owning dialog whose card-stack panel, title, cursor and add/edit forms are driven from here;
     * every handler dereferences it, so it must be non-null.
     */
    private AlarmDialog _alarmDialog = null;
    /**
     * Used only to learn which table columns are the delete and edit columns in mouseClicked.
     */
    private AlarmCellRenderer _cellRenderer = new AlarmCellRenderer();

    /**
     * Contrutor
     *
     * @param alarmDialog dialog principal
     */
    public ListOperatorAlarmFormAction(AlarmDialog alarmDialog) {
        _alarmDialog = alarmDialog;
        // init must run before setListener, because setListener reads the buttons and table from
        // the _listForm that init creates.
        init();
        setListener();
    }

    /**
     * Inicia componentes.
     */
    private void init() {
        _listForm = new ListOperatorAlarmForm();
        // Icons are loaded from /images at the classpath root through this class's loader.
        _listForm.getjBtnAdd().setIcon(new ImageIcon(getClass().getResource("/images/btn_add.png")));
        _listForm.getjBtnAudio().setIcon(new ImageIcon(getClass().getResource("/images/open_music.png")));
    }

    /**
     * @return the ListOperatorAlarmForm
     */
    public ListOperatorAlarmForm getListForm() {
        return _listForm;
    }

    // **** Controle dos fields ****
    private void setListener() {
        _listForm.getjBtnAdd().addActionListener(this);
        _listForm.getjBtnAudio().addActionListener(this);
        _listForm.getjTableActiveAlarms().addMouseListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Sources are compared by identity with the form's own buttons; events from any other
        // source are ignored.
        if (event.getSource() == _listForm.getjBtnAdd()) {
            actionJButtonAdd();
        } else if (event.getSource() == _listForm.getjBtnAudio()) {
            actionJButtonAudio();
        }
    }

    /**
     * Inclui novo alarm
     */
    private void actionJButtonAdd() {
        // The wait cursor spans the panel switch and the add form's clean-and-load; cleanFields
        // runs before loadData so freshly loaded data is not wiped.
        _alarmDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ((CardLayout) _alarmDialog.getStackPanel().getLayout()).next(_alarmDialog.getStackPanel());
        _alarmDialog.setTitle(BundleUtil.getString("ipass.label.alarm.insert"));
        _alarmDialog.getAddFormAction().cleanFields();
        _alarmDialog.getAddFormAction().loadData();
        _alarmDialog.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Abre tela de audios
     */
    private void actionJButtonAudio() {
        // The audio dialog is only constructed while the client session reports a connection;
        // otherwise an error alert is shown from bundle keys.
        if (ClientSession.isConnected()) {
            new AudioAlarmDialog();
        } else {
            CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
        }
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // Only left clicks act, but the cursor is reset at the end for every click.
        if (event.getButton() == MouseEvent.BUTTON1) {
            _alarmDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (event.getSource() == _listForm.getjTableActiveAlarms()) {
                // Row and column come from the table's current selection, and the row picks the
                // Alarm from the table model; the column is then matched against the renderer's
                // delete and edit columns, and any other column does nothing.
                int column = ((JTable) event.getSource()).getSelectedColumn();
                int row = ((JTable) event.getSource()).getSelectedRow();
                Alarm vo = _listForm.getjTableActiveAlarms().getAlarmTableModel().getVo(row);
                if (_cellRenderer.getColumnDelete() == column) { // Excluir alarme
                    // exist runs before the confirmation, so for an alarm already removed on the
                    // server the list is reloaded, an error alert is shown and no confirm dialog
                    // appears.
                    if (exist(vo.getAlarmId())
                            && CommonGuiUtil.confirm("ipass.msg.confirmRemoveOperator", "ipass.label.alarm") == JOptionPane.OK_OPTION) {
                        // The alarm is sent with command 3; the row is removed from the table
                        // model and the alarm stopped through AlarmManager only when
                        // processResponse reports success.
                        com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(vo, 3);
                        boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.alarm", false);
                        if (isCorrect) {
                            _listForm.getjTableActiveAlarms().getAlarmTableModel().delete(vo);
                            AlarmManager.stopAlarm(vo);
                        }
                    }
                } else if (_cellRenderer.getColumnEdit() == column) { // Editar alarme
                    if (exist(vo.getAlarmId())) {
                        Alarm alarmCloned = null;
                        try {
                            // The edit form gets a clone rather than the table's row object; if
                            // cloning is refused, an empty Alarm is loaded instead.
                            alarmCloned = (Alarm) vo.clone();
                        } catch (CloneNotSupportedException e) {
                            alarmCloned = new Alarm();
                        }
                        _alarmDialog.loadEditForm(alarmCloned);
                    }
                }
            }
        }
        _alarmDialog.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Verifica se o alarme existe no banco e exibe a tela de alerta.
     *
     * @return true se o alarme existe, caso contrario false
     */
    public boolean exist(Number id) {
        // Starts true, so only an ERROR response carrying the key ipass.alarm.removed.table
        // reports false; any other response, including other errors, counts as existing.
        boolean exist = true;
        Alarm aux = new Alarm();
        aux.setAlarmId(id);
        com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(aux, 19);
        if (response.getType().equals(TypeResponseEnum.ERROR)
                && response.getKeyMsg().equals("ipass.alarm.removed.table")) {
            // The list is reloaded with a fresh Operator as filter, which also switches the card
            // stack back to the list card, before the alert is shown.
            loadData(new Operator(), false);
            CommonGuiUtil.alertError("ipass.alarm.removed.table.error", "ipass.menu.crud.alarm");
            exist = false;
        }
        return exist;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Empty for mouse listener implementation
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Empty for mouse listener implementation
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Empty for mouse listener implementation
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Empty for mouse listener implementation
    }

    @Override
    public void loadData(Object filter) {
        loadData(filter, false);
    }

    @Override
    public void loadData(Object filter, boolean useSearch) {
        // Se for a partir da pesquisa usa o comando de busca, se não lista todos
        int command = 2;
        // Command 2 is sent for a full listing and command 5 for a search, chosen by useSearch.
        if (useSearch) {
            command = 5;
        }

        // Envia mensagem
        com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);

        // **** Recebe ArrayList como resposta ****
        boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.alarm", false);

        ((CardLayout) _alarmDialog.getStackPanel().getLayout()).first(_alarmDialog.getStackPanel());
        // The panel switch and title change happen whether or not the response was correct.
        _alarmDialog.setTitle(BundleUtil.getString("ipass.label.alarm.list"));

        if (isCorrect) {
            refreshTable(response.getObject());
        } else {
            // On failure the table gets an empty list, so rows from an earlier load are cleared
            // rather than left showing.
            refreshTable(new ArrayList());
        }
    }

    /**
     * Unlike loadData, returns the raw response to the caller and leaves the table untouched;
     * processResponse still runs, but its boolean result is discarded.
     */
    public com.brivonix.gigautil.packages.Package list(Object filter, int command) {
        //Envio a mensagem Request
        com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);

        //**** Recebe ArrayList como resposta ****
        CommonGuiUtil.processResponse(response, "ipass.label.alarm", false);

        return response;
    }

    @Override
    public Object prepareVOSearch() {
        // No search VO is built here; callers always receive null.
        return null;
    }

    @Override
    public void refreshTable(Object obj) {
        // The argument must be an ArrayList; any other type throws ClassCastException at this
        // cast.
        _listForm.getjTableActiveAlarms().getAlarmTableModel().setList((ArrayList) obj);
    }
}
