/*
 * Shows a demo panel laid out like the basic search-dialog sample, but its dialog is set up
 * differently. In that dialog the check-all control is hidden, and an action button labelled
 * ADICIONAR is shown that opens a message box. The left side holds a read-only table, and the
 * right side holds a title, a description and a Buscar button, each built lazily by its getter.
 * Pressing Buscar passes the table's rows to the dialog as its selection and shows it; the
 * dialog's list is copied back only when the dialog reports saved. The dialog is set up once, when
 * getSampleSearchDialog first runs.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class SearchDialogButtonSample extends JPanel {

	private static final long serialVersionUID = -8513270871440360163L;

	/**
	 * Each of these stays null until its getter first runs, so other code goes through the getters
	 * rather than the fields.
	 */
	private JPanel _panelTable = null;
	private JScrollPaneGiga _scrollPane = null;
	private NoActionTable _table = null;
	private JScrollPaneGiga _scrollPaneDescription = null;
	private SearchDialog _sampleSearchDialog = null;
	private JTextPane _description;
	private JLabelTitleGiga _titleLabel;


	/**
	 * Cria a form e abre frame para teste
	 * @param args
	 */
	public static void main(String[] args) {
		JFrame _frame = new JFrame();
		_frame.setLocationRelativeTo(null);
		_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		_frame.getContentPane().setLayout(new GridBagLayout());

		// Panel principal
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		_frame.getContentPane().add(new SearchDialogButtonSample(), gbc);

		// pack sizes the frame first, so only the second setLocationRelativeTo centres it at its
		// final size.
		_frame.pack();
		_frame.setLocationRelativeTo(null);
		_frame.setVisible(true);
	}

	public SearchDialogButtonSample() {
		init();
	}


	/**
	 * Uses a GridLayout with one column and as many rows as children, so the single child panel
	 * fills the whole area.
	 */
	private void init() {
		// Layout da tela
		this.setLayout(new GridLayout(0, 1, 0, 0));
		this.setBackground(GigaContantsUI.BACKGROUND);

		this.add(getPanelTable());
	}

	public JPanel getPanelTable() {
		if (_panelTable == null) {
			_panelTable = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelTable.setLayout(gridBagLayout);
			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);


			// Layout da tabela
			GridBagConstraints gbcTable = new GridBagConstraints();
			// The table spans rows 0 to 2 of column 0. Its weightx of 1.0 against the right
			// column's 0.1 gives it about ten times the extra width; for example, 110 spare pixels
			// split about 100 to 10.
			gbcTable.gridheight = 3;
			gbcTable.anchor = GridBagConstraints.EAST;
			gbcTable.fill = GridBagConstraints.BOTH;
			gbcTable.insets = new Insets(0, 0, 10, 5);
			gbcTable.gridx = 0;
			gbcTable.gridy = 0;
			gbcTable.weightx = 1.0;
			gbcTable.weighty = 1.0;
			_panelTable.add(getScrollPane(), gbcTable);
			// Layout do label
			GridBagConstraints gbcTitleLabel = new GridBagConstraints();
			// No fill is set, so the title keeps its preferred size in row 0 of the right column.
			gbcTitleLabel.insets = new Insets(0, 0, 5, 0);
			gbcTitleLabel.gridx = 1;
			gbcTitleLabel.gridy = 0;
			_panelTable.add(getTitleLabel(), gbcTitleLabel);
			// layout descricao
			GridBagConstraints gbcDescripton = new GridBagConstraints();
			gbcDescripton.fill = GridBagConstraints.HORIZONTAL;
			gbcDescripton.anchor = GridBagConstraints.NORTH;
			gbcDescripton.insets = new Insets(0, 0, 10, 0);
			gbcDescripton.gridx = 1;
			gbcDescripton.gridy = 1;
			gbcDescripton.weightx = 0.1;
			gbcDescripton.weighty = 1.0;
			// Rows 1 and 2 place the description beside the lower part of the table.
			gbcDescripton.gridheight = 2;
			_panelTable.add(getScrollPaneDescription(), gbcDescripton);
			// layout do botao
			GridBagConstraints gbcButton = new GridBagConstraints();
			gbcButton.fill = GridBagConstraints.HORIZONTAL;
			gbcButton.anchor = GridBagConstraints.NORTH;
			gbcButton.insets = new Insets(0, 0, 10, 0);
			gbcButton.gridx = 1;
			// No component uses row 3, so the button lands in row 4, below the table's three rows.
			gbcButton.gridy = 4;
			gbcButton.weightx = 0.1;
			gbcButton.weighty = 1.0;
			gbcButton.gridheight = 1;
			_panelTable.add(getAddButton(), gbcButton);
		}
		return _panelTable;
	}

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
				public void componentShown(ComponentEvent e) {
				}
				@Override
				public void componentResized(ComponentEvent e) {
					// The description's minimum tracks the table pane's height less 40 pixels; for
					// example, a 400-high pane gives a 250 by 360 minimum.
					_scrollPaneDescription.setMinimumSize(new Dimension(250, getScrollPane().getHeight()-40));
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

	public NoActionTable getTable() {
		if (_table == null) {
			SampleTableModelGiga model = new SampleTableModelGiga(new ArrayList<Object>());
			_table = new NoActionTable(model);
			// A table that has not been laid out reports width and height 0, so this minimum is 0
			// by 0.
			_table.setMinimumSize(new Dimension(_table.getWidth(), _table.getHeight()));
		}
		return _table;
	}

	private JLabelTitleGiga getTitleLabel() {
		if (_titleLabel == null) {
			_titleLabel = new JLabelTitleGiga("SearchDialog: Botão de Ação");
		}
		return _titleLabel;
	}

	private JButtonGiga getAddButton() {
		// A new button is made per call, and getPanelTable calls this only once.
		JButtonGiga addButton = new JButtonGiga("Buscar");
		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The table's rows go to the dialog as its selection before the dialog is shown.
				getSampleSearchDialog().setSeletedList(getTable().getList());
				getSampleSearchDialog().setVisible(true);
				// If the dialog does not report saved, the table keeps its rows.
				if(getSampleSearchDialog().isSaved()){
					getTable().setList(getSampleSearchDialog().getList());
				}
			}
		});
		return addButton;
	}

	public Component getDescription() {
		if (_description == null) {
			_description = new JTextPane();
			_description.setEditable(false);
			_description.setOpaque(false);
			_description.setBorder(BorderFactory.createEmptyBorder());
			StyledDocument doc = _description.getStyledDocument();

			SimpleAttributeSet keyWord = new SimpleAttributeSet();
			// Bold attribute for the class name; text inserted with null attributes stays plain.
			StyleConstants.setBold(keyWord, true);

			try {
				// Each insert at the current length appends, so the text reads in call order.
				doc.insertString(doc.getLength(),
						"Caso não tenha a necessidade do check de 'Selecionar' todos, há um atalho para", null);
				doc.insertString(doc.getLength(),
						"um botão de ação, para não ter que utilizar o panel custumizado. Isso se fez util na tela de visitante.", null);

				doc.insertString(doc.getLength(), "\n\n\n", null);
				doc.insertString(doc.getLength(), "Source: ", null);
				doc.insertString(doc.getLength(), "SearchDialogButtonSample", keyWord);
			} catch (Exception e) {
				// If an insert throws, the exception is printed and the pane keeps what was
				// inserted before it.
				System.out.println(e);
			}
		}
		return _description;
	}

	/**
	 * This changes what the description pane wraps only if called before getScrollPaneDescription
	 * first builds it.
	 */
	public void setDescription(JTextPane description) {
		this._description = description;
	}

	public SearchDialog getSampleSearchDialog() {
		if (_sampleSearchDialog == null) {
			// The customisation below runs only here, on first creation, and the configured dialog
			// is reused on later presses.
			_sampleSearchDialog = new SearchDialog(new SampleSearchDialogControl());
			// The check-all control is hidden and the action button is shown with its own text and
			// tooltip.
			_sampleSearchDialog.getCheckAll().setVisible(false);
			_sampleSearchDialog.getActionButton().setVisible(true);
			_sampleSearchDialog.getActionButton().setText("ADICIONAR");
			_sampleSearchDialog.getActionButton().setToolTipText("Mock de botão");
			// The listener only shows a message and reads nothing from the dialog's selection.
			_sampleSearchDialog.getActionButton().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// With a null parent, JOptionPane places the message box using a default frame
					// instead of the dialog.
					JOptionPane.showMessageDialog(null, "Botão de ação pressionado");
				}
			});
		}
		return _sampleSearchDialog;
	}
}
