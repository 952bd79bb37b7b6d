/*
 * Table model over a list of cards with six columns: tag id, user number, access mode label, a yes
 * or no main card flag, and two empty action columns. The list is kept by reference, and addVo,
 * remove and setList each fire a full data-changed event after changing it. contains and
 * checkNewUserNumber look through the user numbers to find one or to pick one that is free.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Card;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modelo da tabela de cartões
 * 
 */
public class CardTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -2449309246555150153L;
	/**
	 * Shared with CardTable, whose list is passed in, and returned as is by getList.
	 */
	private List<Card> list = null;

	/**
	 * Construtor do modelo da tabela de cartões.
	 * 
	 * @param list
	 *        - lista de Cartões da tabela
	 */
	public CardTableModel(List<Card> list) {
		this.list = list;
	}

	@Override
	public int getRowCount() {
		int result = 0;
		// A null list counts as zero rows, so the table can be built before there is any data.
		if (list != null) {
			result = list.size();
		}
		return result;
	}

	public int getColumnCount() {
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
			// Unlike BadgeTableModel, the card supplies its own access text instead of the model
			// reading flag bits.
			return card.getAccessModeLabel();
		case 3:
			// Equals against true keeps a null flag from throwing and shows it as "no".
			Boolean first = new Boolean(true);
			if (first.equals(card.getFirst())) {
				return BundleUtil.getString("ipass.cardtablemodel.lbl.yes");
			}
			else {
				return BundleUtil.getString("ipass.cardtablemodel.lbl.no");
			}
		}
		return "";
	}

	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.cardtablemodel.lbl.tagid");
		case 1:
			return BundleUtil.getString("ipass.cardtablemodel.lbl.usernumber");
		case 2:
			return BundleUtil.getString("ipass.cardtablemodel.lbl.accesstype");
		case 3:
			return BundleUtil.getString("ipass.cardtablemodel.lbl.main");
		}
		return "";
	}

	/**
	 * Appends with no duplicate check.
	 */
	public void addVo(Object vo) {
		list.add((Card) vo);
		fireTableDataChanged();
	}

	public Object getVo(int row) {
		return list.get(row);
	}

	/**
	 * Returns whether an equal card was found and removed; the event fires either way.
	 */
	public boolean remove(Object vo) {
		boolean removed = list.remove(vo);
		fireTableDataChanged();
		return removed;
	}

	/**
	 * Replaces the list reference, so any earlier list the caller holds no longer feeds this
	 * model.
	 */
	public void setList(List<Card> list) {
		this.list = list;
		fireTableDataChanged();
	}

	public List<Card> getList() {
		return list;
	}

	/**
	 * Verifica se contém o usuário
	 */
	public boolean contains(Number id) {
		// Compares int values, so any Number type with the same value matches.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getUserNumber().intValue() == id.intValue()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checa o User number dos cartões atualmente inseridos na tabela
	 */
	public Number checkNewUserNumber(Number number) {
		// Repeats passes until one raises nothing. Result: the requested number if no card is at
		// or above it, otherwise one more than the highest. Example with cards 2 and 9: a request
		// of 5 gives 10, and a request of 12 stays 12.
		Number value = number.intValue();
		boolean ok = false;
		while (true) {
			ok = false;
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getUserNumber().intValue() >= value.intValue()) {
					value = list.get(i).getUserNumber().intValue() + 1;
					ok = true;
				}
			}
			if (!ok) {
				break;
			}
		}
		return value;
	}
}
