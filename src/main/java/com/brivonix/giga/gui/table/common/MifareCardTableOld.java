/*
 * Lists a badge holder's Mifare cards with three clickable action columns, all linked to the
 * owning BadgeMifareForm. A left click on column 5 removes a card after confirmation. Column 4
 * passes the card to the form for editing. Column 3 opens a form that writes the card's tag id
 * through the configured Mifare record controller. Removed cards are flagged and kept in
 * listRemoved for later retrieval. The model is created lazily over the list given to the
 * constructor.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.gui.form.user.BadgeMifareForm;
import com.brivonix.giga.gui.form.user.MifareRecordControllerForm;
import com.brivonix.giga.gui.util.ReaderControllerFile;
import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.Card;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class MifareCardTableOld extends JTable {

    private static final long serialVersionUID = 196755601595714728L;

    private BadgeMifareForm dialog;

    private MifareCardTableModel tableModel = null;

    private List<Card> list = null;

    /**
     * Gets only the cards that the model actually removed, each already marked with
     * setRemove(true).
     */
    private List<Card> listRemoved = new ArrayList<Card>();

    public MifareCardTableOld(BadgeMifareForm dialog, List<Card> list) {

        this.dialog = dialog;
        this.list = list;
        // init must run after list is assigned, because getTableModel builds the model from this
        // field.
        this.init();
    }

    private void init() {

        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setModel(getTableModel());

        // Only the three data columns get widths; the action columns keep the default.
        this.getColumnModel().getColumn(0).setPreferredWidth(187);
        this.getColumnModel().getColumn(1).setPreferredWidth(187);
        this.getColumnModel().getColumn(2).setPreferredWidth(187);

        this.setRowHeight(28);
        this.setGridColor(ColorsConstant.TABLE_GRID);
        this.getTableHeader().setReorderingAllowed(false);

        this.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent event) {
                if (event.getButton() == MouseEvent.BUTTON1) {

                    // Row and column come from the current selection set by the click, not from
                    // the click point.
                    int column = ((JTable) event.getSource()).getSelectedColumn();
                    int row = ((JTable) event.getSource()).getSelectedRow();

                    Card vo = (Card) getTableModel().getVo(row);

                    if (column == 5) {

                        if (CommonGuiUtil.confirm("ipass.msg.confirmRemoveBadge", "ipass.label.card") == 0) {

                            // The dialog is told before removal when the main card is being
                            // deleted.
                            if(vo.getFirst()){
                                dialog.mainCardRemoved();
                            }

                            // The flag is set before removal, so the entry stored in listRemoved
                            // carries it.
                            vo.setRemove(true);

                            if (getTableModel().remove(vo))
                                listRemoved.add(vo);
                        }
                    }
                    else if (column == 4) {
                        dialog.edit(vo);
                    }
                    else if (column == 3) {
                        // The wait cursor covers the controller lookup and form display, and is
                        // restored after either outcome.
                        MifareCardTableOld.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                        ReaderControllerFile controllerFile = ReaderControllerFile.getInstance();
                        // The Mifare controller comes from the reader-controller file under the
                        // MIFARE label; a null or empty value means none is configured.
                        String controller = controllerFile.getValueFromKey(ControllerModelEnum.MIFARE.getLabel());

                        if (controller == null || controller.isEmpty()) {
                            CommonGuiUtil.alertError(MifareCardTableOld.this, "ipass.card.selectRecordController", "ipass.menu.crud.users.cards");
                        }
                        else{
                            // The stored controller text is converted with ParserUtil.getNumber,
                            // and the tag id is validated before the form is shown.
                            MifareRecordControllerForm mifareRecordControllerForm = new MifareRecordControllerForm(vo.getTagId(),ParserUtil.getNumber(controller));
                            mifareRecordControllerForm.validateTagId();
                            mifareRecordControllerForm.setVisible(true);
                        }

                        MifareCardTableOld.this.setCursor(Cursor.getDefaultCursor());
                    }
                }
            }
        });
    }

    public MifareCardTableModel getTableModel() {
        if (tableModel == null)
            tableModel = new MifareCardTableModel(list);
        return tableModel;
    }

    /**
     * A new renderer is made for every cell, so icon and tooltip state never carries over between
     * cells.
     */
    public TableCellRenderer getCellRenderer(int row, int column) {
        return new MifareCardCellRenderer();
    }

    public List<Card> getListRemoved() {
        return listRemoved;
    }
}
