/*
 * Shows a SearchDialog in single-selection mode that opens from a "Buscar" button, with the chosen
 * items listed in a table. The left column holds the scrolled table. The right column holds the
 * title, the description and the button. Pressing the button gives the dialog the table's current
 * list and shows the dialog. The dialog's list is copied back into the table only when isSaved
 * reports true. The dialog and most components are created once by null-checking getters.
 * getAddButton builds a new button on each call.
 */
package com.brivonix.giga.custom.showcase.searchdialog;

import com.brivonix.giga.custom.test.SampleTableModelGiga;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.NoActionTable;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class SearchDialogOneSelectionSample extends JPanel {

	private static final long serialVersionUID = -8513270871440360163L;
	private JPanel _panelTable = null;
	private JScrollPaneGiga _scrollPane = null;
	private NoActionTable _table = null;
	private JScrollPaneGiga _scrollPaneDescription = null;
	private SearchDialog _sampleSearchDialog = null;
	private JTextPane _description;
	private JLabelTitleGiga _titleLabel;

	/**
	 * On first call creates the dialog and turns on one-selection mode before anything can show
	 * it; later calls return the cached dialog.
	 */
	public SearchDialog getSampleSearchDialog() {
		if (_sampleSearchDialog == null) {
			_sampleSearchDialog = new SearchDialog(new SampleSearchDialogControl());
			_sampleSearchDialog.oneSelectionMode(true);
		}
		return _sampleSearchDialog;
	}

	public static void main(String[] args) {
		JFrame _frame;

		_frame = new JFrame();
		_frame.setLocationRelativeTo(null);
		_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		_frame.getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.weightx = 1;
		gbc.weighty = 1;
		_frame.getContentPane().add(new SearchDialogOneSelectionSample(), gbc);

		// pack sizes the frame, and the second setLocationRelativeTo then centres the frame at
		// that size.
		_frame.pack();
		_frame.setLocationRelativeTo(null);
		_frame.setVisible(true);
	}

	public SearchDialogOneSelectionSample() {
		super();
		init();
	}

	private void init() {
		// Zero rows and one column, so the table panel fills this panel.
		setLayout(new GridLayout(0, 1, 0, 0));
		setBackground(GigaContantsUI.BACKGROUND);
		add(getPanelTable());
	}

	/**
	 * Column 0 holds the table's scroll pane across rows 0 to 2. Column 1 holds the title in row
	 * 0, the description in rows 1 and 2, and the button in row 4. Nothing occupies row 3, so it
	 * gets no height. Column weights 1 and 0.1 split spare width 10 to 1: 220 px extra gives 200
	 * px to the table and 20 px to column 1.
	 */
	public JPanel getPanelTable() {
		if (_panelTable == null) {
			_panelTable = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();

			_panelTable.setLayout(gridBagLayout);
			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);
			{

				GridBagConstraints gbcTable = new GridBagConstraints();
				gbcTable.gridheight = 3;
				gbcTable.anchor = GridBagConstraints.EAST;
				gbcTable.fill = GridBagConstraints.BOTH;
				gbcTable.insets = new Insets(0, 0, 10, 5);
				gbcTable.gridx = 0;
				gbcTable.gridy = 0;
				gbcTable.weightx = 1;
				gbcTable.weighty = 1;
				// The table is placed through its scroll pane, so a long list scrolls inside this
				// cell.
				_panelTable.add(getScrollPane(), gbcTable);
			}

			GridBagConstraints gbcTitleLabel = new GridBagConstraints();
			gbcTitleLabel.insets = new Insets(0, 0, 5, 0);
			gbcTitleLabel.gridx = 1;
			gbcTitleLabel.gridy = 0;
			_panelTable.add(getTitleLabel(), gbcTitleLabel);

			GridBagConstraints gbcDescripton = new GridBagConstraints();
			gbcDescripton.fill = GridBagConstraints.HORIZONTAL;
			gbcDescripton.anchor = GridBagConstraints.NORTH;
			gbcDescripton.insets = new Insets(0, 0, 10, 0);
			gbcDescripton.gridx = 1;
			gbcDescripton.gridy = 1;
			gbcDescripton.weightx = 0.1;
			gbcDescripton.weighty = 1;
			gbcDescripton.gridheight = 2;

			_panelTable.add(getScrollPaneDescription(), gbcDescripton);

			GridBagConstraints gbcButton = new GridBagConstraints();
			gbcButton.fill = GridBagConstraints.HORIZONTAL;
			gbcButton.anchor = GridBagConstraints.NORTH;
			gbcButton.insets = new Insets(0, 0, 10, 0);
			gbcButton.gridx = 1;
			gbcButton.gridy = 4;
			gbcButton.weightx = 0.1;
			gbcButton.weighty = 1;
			gbcButton.gridheight = 1;

			// weighty 1 gives the button's row a share of extra height, and the north anchor keeps
			// the button at the top of that row.
			_panelTable.add(getAddButton(), gbcButton);

		}
		return _panelTable;
	}

	/**
	 * Built once; its height drives the description scroll pane's minimum size.
	 */
	public JScrollPaneGiga getScrollPane() {
		if (_scrollPane == null) {
			_scrollPane = new JScrollPaneGiga(getTable());
		}
		return _scrollPane;
	}

	public JScrollPaneGiga getScrollPaneDescription() {
		if (_scrollPaneDescription == null) {
			_scrollPaneDescription = new JScrollPaneGiga(getDescription());

			_scrollPaneDescription.addComponentListener(new ComponentListener() {
				
				@Override
				public void componentResized(ComponentEvent e) {
					// On each resize the minimum becomes 250 px wide and 40 px shorter than the
					// table's scroll pane: 500 px gives 250 by 460.
					_scrollPaneDescription.setMinimumSize(new Dimension(250, getScrollPane().getHeight() - 40));
				}

				@Override
				public void componentShown(ComponentEvent e) {
				}

				@Override
				public void componentMoved(ComponentEvent e) {
				}

				@Override
				public void componentHidden(ComponentEvent e) {
				}
			});
		}
		return _scrollPaneDescription;
	}

	/**
	 * Built once over an empty SampleTableModelGiga list. A table that has not been laid out
	 * reports width and height 0, so its minimum size starts at 0 by 0.
	 */
	public NoActionTable getTable() {
		if (_table == null) {
			SampleTableModelGiga model = new SampleTableModelGiga(new ArrayList<>());
			_table = new NoActionTable(model);
			_table.setMinimumSize(new Dimension(_table.getWidth(), _table.getHeight()));
		}
		return _table;
	}

	private JLabelTitleGiga getTitleLabel() {
		if (_titleLabel == null) {
			_titleLabel = new JLabelTitleGiga("SearchDialog: Basico");
		}
		return _titleLabel;
	}

	/**
	 * Builds a new button with its own listener on every call. getPanelTable calls it once.
	 */
	private JButtonGiga getAddButton() {
		JButtonGiga addButton = new JButtonGiga("Buscar");

		addButton.addActionListener(new ActionListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void actionPerformed(ActionEvent e) {

				// Hands over the list the table shows now, so the dialog opens with those items
				// already selected.
				getSampleSearchDialog().setSeletedList(getTable().getList());
				getSampleSearchDialog().setVisible(true);
				// isSaved is read right after setVisible returns. If it is false, the table keeps
				// its previous list.
				if (getSampleSearchDialog().isSaved()) {
					getTable().setList(getSampleSearchDialog().getList());
				}
			}
		});

		return addButton;
	}

	/**
	 * Builds a read-only, transparent, borderless pane once, then appends fragments in order at
	 * the end of the document.
	 */
	public Component getDescription() {
		if (_description == null) {
			_description = new JTextPane();
			_description.setEditable(false);
			_description.setOpaque(false);
			_description.setBorder(BorderFactory.createEmptyBorder());

			StyledDocument doc = _description.getStyledDocument();
			SimpleAttributeSet keyWord = new SimpleAttributeSet();
			StyleConstants.setBold(keyWord, true);
			try {

				doc.insertString(doc.getLength(), "Caso deseja ser permitido selecionar somente um item no searchDialog\n", null);
				doc.insertString(doc.getLength(), "Passando true para o metodo 'oneSelectionMode', será removido o check 'Selecionar todos'.", null);
				doc.insertString(doc.getLength(), "e faz a checkColumn entrar no modo de seleção unica. ", null);

				doc.insertString(doc.getLength(), "\n\n\n", null);
				doc.insertString(doc.getLength(), "Source: ", null);
				// Only this class name uses the bold attribute set. The fragments above are plain.
				doc.insertString(doc.getLength(), "SearchDialogOneSelectionSample", keyWord);

			} catch (Exception e) {
				System.out.println(e);
			}
		}
		return _description;
	}

	/**
	 * Replacing the pane before getDescription runs means the built-in text is never added.
	 * Components built earlier keep the old pane.
	 */
	public void setDescription(JTextPane description) {
		this._description = description;
	}

}
