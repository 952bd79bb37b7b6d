/*
 * Presents a list of Card objects as a table showing tag id, user number and a yes/no main-card
 * flag. The list is held by reference, and every mutator changes it in place and then fires a full
 * data-changed event. contains and checkNewUserNumber scan the cards' user numbers, so callers can
 * detect a duplicate or get a number above all existing ones.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Card;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class MifareCardTableModel extends AbstractTableModel {

    private static final long serialVersionUID = -7679914045972337960L;

    private List<Card> list = null;

    public MifareCardTableModel(List<Card> list) {
        this.list = list;
    }

    public int getRowCount() {
        int result = 0;

        if (list != null) {
            result = list.size();
        }

        return result;
    }

    public int getColumnCount() {
        // Six columns are reported so that columns 3 to 5 exist for the action icons; getValueAt
        // returns an empty string for them.
        return 6;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Card card = list.get(rowIndex);
        switch (columnIndex) {
        case 0:
            return card.getTagId();
        case 1:
            return card.getUserNumber();
        case 2:
            // Comparing a true Boolean against getFirst with equals makes a null flag show "no"
            // instead of being unboxed.
            Boolean first = new Boolean(true);

            return (first.equals( card.getFirst() ) ? BundleUtil.getString("ipass.mifaretablemodel.lbl.yes") : BundleUtil.getString("ipass.mifaretablemodel.lbl.no"));
        default:
            return "";
        }
    }

    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return BundleUtil.getString("ipass.mifaretablemodel.lbl.tagid");
        case 1:
            return BundleUtil.getString("ipass.mifaretablemodel.lbl.usernumber");
        case 2:
            return BundleUtil.getString("ipass.mifaretablemodel.lbl.main");
        default:
            return "";
        }

    }

    public void addVo(Object vo) {
        list.add((Card) vo);
        fireTableDataChanged();
    }

    public Object getVo(int row) {
       return this.list.get(row);
    }

    /**
     * Removal uses Card.equals; the event fires even when nothing was removed.
     */
    public boolean remove(Object object) {
        boolean flag = list.remove(object);

        fireTableDataChanged();

        return flag;
    }

    public void setList(List<Card> list) {
        this.list = list;
        fireTableDataChanged();
    }

    public void clear() {
        list.clear();
        fireTableDataChanged();
    }

    public List<Card> getList() {
        return list;
    }

    /**
     * Matches by int value, so Number objects of different types holding the same integer count as
     * equal.
     */
    public boolean contains(Number id) {

        for (int i = 0; i < list.size(); i++) {

            if( list.get(i).getUserNumber().intValue() == id.intValue()){
               return true;
            }
        }

        return false;
    }

    /**
     * Returns the requested number if every existing user number is below it; otherwise it returns
     * one more than the highest. Each pass raises value past any card at or above it, and the loop
     * ends after a pass that raises nothing. Example: with cards 3, 7 and 5 and a request of 4,
     * the first pass reaches 8 and the second finds nothing, so 8 is returned. A request of 10
     * returns 10. Gaps are never filled.
     */
    public Number checkNewUserNumber(Number number){
        Number value = number.intValue();
        boolean ok = false;

        while (true){
            ok=false;
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getUserNumber().intValue() >= value.intValue()){
                    value = list.get(i).getUserNumber().intValue()+1;
                    ok = true;
                }
            }
            if(!ok){
                return value;
            }

        }

    }

}
