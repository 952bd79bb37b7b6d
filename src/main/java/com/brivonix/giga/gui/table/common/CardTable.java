/*
 * Card table for a user's badge form. It shows the given cards through a CardTableModel built
 * once, draws edit and delete icons in columns 4 and 5, and turns left clicks on those columns
 * into actions. A confirmed delete warns the form when the main card goes, flags the card, and
 * moves it from the list into listRemoved; an edit hands the card to the form.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.gui.form.user.BadgeByUserForm;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Card;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Classe construtora da tabela de Cartões
 * 
 */
public class CardTable extends JTable {

	private static final long serialVersionUID = -7474054497082932507L;
	private BadgeByUserForm dialog;
	private CardTableModel tableModel = null;
	private List<Card> list = null;
	/**
	 * Cards the user deleted here, returned by reference through getListRemoved so the caller can
	 * act on them later.
	 */
	private List<Card> listRemoved = new ArrayList<Card>();

	public CardTable(BadgeByUserForm dialog, List<Card> list) {
		this.dialog = dialog;
		this.list = list;
		init();
	}

	/**
	 * Instancia a tabela.
	 */
	private void init() {
		// With auto resize off the preferred widths are used as given, 612 pixels in total,
		// instead of being stretched to fit the viewport.
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setModel(getTableModel());
		getColumnModel().getColumn(0).setPreferredWidth(200);
		getColumnModel().getColumn(1).setPreferredWidth(130);
		getColumnModel().getColumn(2).setPreferredWidth(200);
		getColumnModel().getColumn(3).setPreferredWidth(58);
		getColumnModel().getColumn(4).setPreferredWidth(12);
		getColumnModel().getColumn(5).setPreferredWidth(12);
		getTableHeader().setReorderingAllowed(false);
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				if (evt.getButton() == MouseEvent.BUTTON1) {
					// Uses the cell under the pointer; clicks outside any cell are ignored.
					int column = ((JTable) evt.getSource()).columnAtPoint(evt.getPoint());
					int row = ((JTable) evt.getSource()).rowAtPoint(evt.getPoint());
					if (row < 0 || column < 0) {
						return;
					}
					// The view row is used straight as the model index, which works because this
					// table sets no sorter.
					Card vo = (Card) getTableModel().getVo(row);
					if (column == 5) {
						// Only a 0 result from the confirm dialog goes ahead with the removal.
						if (CommonGuiUtil.confirm("ipass.msg.confirmRemoveBadge", "ipass.label.card") == 0) {
							// The form is told before the card is flagged and removed, so it still
							// sees the main card in the list.
							if (vo.getFirst()) {
								dialog.mainCardRemoved();
							}
							vo.setRemove(true);
							// The card is logged as removed only if the list really held it.
							if (getTableModel().remove(vo)) {
								listRemoved.add(vo);
							}
						}
					}
					else if (column == 4) {
						// Edit passes the card to the form; the table changes nothing itself.
						dialog.edit(vo);
					}
				}
			}
		});
	}

	/**
	 * Recupera o modelo.
	 * 
	 * @return o modelo da tabela.
	 */
	public CardTableModel getTableModel() {
		if (tableModel == null) {
			tableModel = new CardTableModel(list);
		}
		return tableModel;
	}

	/**
	 * Recupera o renderizador.
	 * 
	 * @param row
	 *        - Linha da tabela.
	 * @param column
	 *        - Coluna da tabela.
	 * 
	 * @return a classe renderizadora.
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {
		// A fresh renderer on each call, with the icon column chosen only by the column number.
		return new CardCellRenderer();
	}

	public List<Card> getListRemoved() {
		return listRemoved;
	}

}
