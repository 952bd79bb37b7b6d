/*
 * Displays Card credentials in four columns: tag id, user number, blocked or permitted access, and
 * a marker for the principal card. Besides rendering, it appends cards and answers two questions
 * about user numbers: whether one is already taken, and which number to offer next.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ByteUtil;
import com.brivonix.gigautil.vo.Card;

import java.util.List;

/**
 * Define o modelo de tabela de credenciais.
 * 
 */
public class BadgeTableModel extends JTableModelGiga {
	/**
	 * Eclipse UID
	 */
	private static final long serialVersionUID = -7679914045972337960L;

	/**
	 * Construtor.
	 * 
	 * @param list
	 *            Lista de {@link Card}.
	 */
	public BadgeTableModel(List<Object> list) {
		this.setList(list);
		this.setColumnCount(4);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Card card = (Card) getList().get(rowIndex);
		String block = "";
		String principal = "";

		switch (columnIndex) {
		case 0:
			return card.getTagId();
		case 1:
			return card.getUserNumber();
		case 2:
			// The access mode becomes an 8-entry boolean array and only its first entry is read;
			// when that entry is set the cell shows the blocked text, otherwise the permitted
			// text.
			boolean[] blockAux = ByteUtil.intToBoolArray(card.getAccessMode().intValue(), 8);
			if (blockAux[0]) {
				block = BundleUtil.getString("ipass.user.card.table.block");
			} else {
				block = BundleUtil.getString("ipass.user.card.table.permited");
			}
			return block;
		case 3:
			Boolean princ = new Boolean(true);
			// The label appears only when getFirst() equals Boolean.TRUE; false or null leave the
			// cell empty.
			if (princ.equals(card.getFirst())) {
				principal = BundleUtil.getString("ipass.user.card.table.model.principal");
			}
			return principal;
		default:
			return "";
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int column) {

		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.user.card.table.model.number"); //$NON-NLS-1$
		case 1:
			return BundleUtil.getString("ipass.user.card.table.model.user.number"); //$NON-NLS-1$		
		case 2:
			return BundleUtil.getString("ipass.user.card.table.model.access.type"); //$NON-NLS-1$
		case 3:
			return BundleUtil.getString("ipass.user.card.table.model.principal"); //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}

	@Override
	public void addVo(Object vo) {
		// fireTableDataChanged makes the view redraw the whole table after the append.
		this.getList().add((Card) vo);
		fireTableDataChanged();
	}

	@Override
	public Card getVo(int row) {
		return (Card) getList().get(row);
	}

	/**
	 * Verifica se um {@link Card} com o número de usuário informado existe na lista de cartões.
	 * 
	 * @param id
	 *            Número de usuário.
	 * @return <code>true</code> Caso já exista; <code>false</code> caso contrário.
	 */
	public boolean contains(Number id) {
		// Linear scan that compares int values; an empty list gives false.
		for (int i = 0; i < this.getList().size(); i++) {
			if (((Card) this.getList().get(i)).getUserNumber().intValue() == id.intValue()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the input when every card's user number is lower; otherwise it repeats passes until
	 * no card reaches the candidate, which ends at the largest user number plus one. Example with
	 * numbers 3 and 5 and input 4: the first pass moves 4 to 6 at card 5, and the second pass
	 * finds nothing at or above 6, so 6 is returned.
	 */
	public Number checkNewUserNumber(Number number) {
		boolean flagFind = false;
		Number value = number.intValue();
		do {
			flagFind = false;
			for (int i = 0; i < this.getList().size(); i++) {
				Card card = (Card) this.getList().get(i);
				if (card.getUserNumber().intValue() >= value.intValue()) {
					value = card.getUserNumber().intValue() + 1;
					flagFind = true;
				}
			}

		} while (flagFind);

		return value;
	}

}
