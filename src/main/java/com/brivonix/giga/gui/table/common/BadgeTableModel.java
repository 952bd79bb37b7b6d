/*
 * Table model for badge cards built on JTableModelGiga. Four columns show tag id, user number,
 * blocked or permitted access, and a label on the main card. contains and checkNewUserNumber look
 * through the cards' user numbers to find one or to pick a number that no card uses.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ByteUtil;
import com.brivonix.gigautil.vo.Card;

import java.util.List;

/**
 * Modelo da tabela de crachás
 * 
 */
public class BadgeTableModel extends JTableModelGiga {
	
	private static final long serialVersionUID = -7679914045972337960L;
	
	public BadgeTableModel(List<Object> list) {
		setList(list);
		setColumnCount(4);
	}
		
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Card card = (Card) getList().get(rowIndex);	
		switch (columnIndex) {
		case 0:
			return card.getTagId();
		case 1:
			return card.getUserNumber();
		case 2:
			// The access mode is split into 8 flags by ByteUtil, and only element 0 decides
			// whether the card is shown as blocked or permitted.
			boolean[] block = ByteUtil.intToBoolArray(card.getAccessMode().intValue(), 8);
			if (block[0]) {
				return BundleUtil.getString("ipass.user.card.table.block");
			} else {
				return BundleUtil.getString("ipass.user.card.table.permited");
			}
		case 3:
			// Comparing through equals means a null first flag is treated like false instead of
			// throwing.
			Boolean first = new Boolean(true);
			if (first.equals(card.getFirst())) {
				return BundleUtil.getString("ipass.user.card.table.model.principal");
			} else {
				return "";
			}
		}
		return "";
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.user.card.table.model.number");
		case 1:
			return BundleUtil.getString("ipass.user.card.table.model.user.number");
		case 2:
			return BundleUtil.getString("ipass.user.card.table.model.access.type");
		case 3:
			return BundleUtil.getString("ipass.user.card.table.model.principal");
		}
		return "";
	}

	/**
	 * Appends with no duplicate check, unlike the insert-or-replace in AlarmTableModel.
	 */
	@Override
	public void addVo(Object vo) {
		getList().add((Card) vo);
		fireTableDataChanged();
	}

	@Override
	public Card getVo(int row) {
		return (Card) getList().get(row);
	}
	
	/**
	 * Verifica se contém o usuário
	 */
	public boolean contains(Number id) {
		// Compares int values, so Integer and Long objects holding the same number count as equal.
		for (int i = 0; i < getList().size(); i++) {
			if (((Card) getList().get(i)).getUserNumber().intValue() == id.intValue()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checa o User number dos cartões atualmente inseridos na tabela
	 */
	public Number checkNewUserNumber(Number number) {
		// Passes over the cards repeat until a pass changes nothing. Result: the requested number
		// if no card is at or above it, otherwise one more than the highest. Example with cards 3,
		// 5, 7 and a request of 4: 5 raises it to 6, 7 raises it to 8, and the next pass ends with
		// 8.
		Number value = number.intValue();
		boolean ok = false;
		while (true) {
			ok = false;
			for (int i = 0; i < getList().size(); i++) {
				Card card = ((Card) getList().get(i));
				if (card.getUserNumber().intValue() >= value.intValue()) {
					value = card.getUserNumber().intValue() + 1;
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
