/*
 * Builds a demo panel with a sample check-column table on the left and, on the right, a title, a
 * read-only styled description and an add button. Each part is created on the first call to its
 * getter and cached in a field. The constructor calls init, which calls getPanelTable, and that
 * builds every child through its getter, so later getter calls return the same instances that are
 * on screen. The add button and the description pane's resize listener both reach the table
 * through these getters. The description's minimum height follows the table scroll pane's height.
 */
package com.brivonix.giga.custom.showcase.tablegiga;

import com.brivonix.giga.custom.test.Sample;
import com.brivonix.giga.custom.test.SampleTableModelGiga;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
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
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * TableGigaSampleCheckColNoIDPanel.
 */
public class TableGigaSampleCheckColNoIDPanel extends JPanel {

	/**
	 * SerialVersionUID.
	 */
	private static final long serialVersionUID = -8513270871440360163L;

	/**
	 * Null until getPanelTable first runs; after that it holds the container with all four
	 * children.
	 */
	private JPanel _panelTable = null;
	private JScrollPaneGiga _scrollPane = null;
	/**
	 * Cached so that the add button's listener, through getTable, acts on the table that is
	 * displayed and not on a new one.
	 */
	private SampleTableGigaCheckNoID _table = null;

	private JScrollPaneGiga _scrollPaneDescription = null;
	private JTextPane _description;
	private JLabelTitleGiga _titleLabel;

	/**
	 * Main.
	 */
	public static void main(String[] args) {
		//criando frame de teste
		JFrame _frame = new JFrame();
		_frame.setLocationRelativeTo(null);
		_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The content pane uses a GridBagLayout with fill BOTH and weights of 1, so the demo panel
		// grows with the frame, keeping a 10 px margin on every side.
		_frame.getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.weightx = 1;
		gbc.weighty = 1;

		//adicionando painel
		_frame.getContentPane().add(new TableGigaSampleCheckColNoIDPanel(), gbc);
		// pack sizes the frame to its children's preferred sizes; the setLocationRelativeTo(null)
		// call after it then centers that final size on the screen.
		_frame.pack();
		_frame.setLocationRelativeTo(null);
		_frame.setVisible(true);
		new TableGigaSampleCheckColNoIDPanel();
	}

	public TableGigaSampleCheckColNoIDPanel() {
		init();
	}

	/**
	 * Inicializando Layout do panel.
	 */
	private void init() {
		// Zero rows and one column lets the single child fill the whole panel.
		setLayout(new GridLayout(0, 1, 0, 0));
		setBackground(GigaContantsUI.BACKGROUND);
		add(getPanelTable());
	}

	/**
	 * Retorna o panel responsavel pela exibição da Table, Titulo e Descrição.
	 */
	public JPanel getPanelTable() {
		// The lazy guard means repeated calls return the one panel built here and add no duplicate
		// children.
		if (_panelTable == null) {
			_panelTable = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();

			_panelTable.setLayout(gridBagLayout);

			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbcTable = new GridBagConstraints();
			// The table spans rows 0 to 2 of column 0 with weights of 1.0, so it takes most of the
			// extra space; the right inset of 5 separates it from column 1.
			gbcTable.gridheight = 3;
			gbcTable.anchor = GridBagConstraints.EAST;
			gbcTable.fill = GridBagConstraints.BOTH;
			gbcTable.insets = new Insets(0, 0, 10, 5);
			gbcTable.gridx = 0;
			gbcTable.gridy = 0;
			gbcTable.weightx = 1.0;
			gbcTable.weighty = 1.0;
			_panelTable.add(getScrollPane(), gbcTable);

			// No fill and no weight, so the title keeps its preferred size and sits centered in
			// its cell.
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
			// Column 1's weight is 0.1 against column 0's 1.0, so extra width is split about 1:10.
			// For example, 110 px of extra width gives about 10 px to the description column and
			// 100 px to the table.
			gbcDescripton.weightx = 0.1;
			gbcDescripton.weighty = 1.0;
			gbcDescripton.gridheight = 2;
			_panelTable.add(getScrollPaneDescription(), gbcDescripton);

			GridBagConstraints gbcButton = new GridBagConstraints();
			gbcButton.fill = GridBagConstraints.HORIZONTAL;
			gbcButton.anchor = GridBagConstraints.NORTH;
			gbcButton.insets = new Insets(0, 0, 10, 0);
			gbcButton.gridx = 1;
			// Row 3 holds no component and collapses to zero height, so the button sits directly
			// below the description, which covers rows 1 and 2.
			gbcButton.gridy = 4;
			gbcButton.weightx = 0.1;
			gbcButton.weighty = 1.0;
			gbcButton.gridheight = 1;
			_panelTable.add(getAddButton(), gbcButton);
		}
		return _panelTable;
	}

	/**
	 * Return Table JScrollPane.
	 */
	public JScrollPaneGiga getScrollPane() {
		if (_scrollPane == null) {
			// The table is wrapped only on the first call; the description's resize listener also
			// calls this and gets the same scroll pane.
			_scrollPane = new JScrollPaneGiga(getTable());
		}
		return _scrollPane;
	}

	/**
	 * Return Description JScrollPane.
	 */
	public JScrollPaneGiga getScrollPaneDescription() {
		if (_scrollPaneDescription == null) {
			_scrollPaneDescription = new JScrollPaneGiga(getDescription());
			_scrollPaneDescription.addComponentListener(new ComponentListener() {
				@Override
				public void componentShown(ComponentEvent e) {
				}

				@Override
				public void componentResized(ComponentEvent e) {
					// Width is held at 250 and height at the table pane's height minus 40. For
					// example, a 400 px tall table pane gives a minimum of 250 x 360. Before the
					// table pane is laid out its height is 0, which gives -40.
					_scrollPaneDescription.setMinimumSize(new Dimension(250, getScrollPane().getHeight() - 40));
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
	 * Return SampleTableGigaCheckNoID.
	 */
	public SampleTableGigaCheckNoID getTable() {
		if (_table == null) {
			final SampleTableModelGiga model = new SampleTableModelGiga(createMockData());
			// The model is built from the mock list, and both strings are passed to the table
			// constructor as given.
			_table = new SampleTableGigaCheckNoID(model, "Editar", "Delete");
			// The table is not laid out yet when this runs, so getWidth and getHeight return 0 and
			// the minimum size becomes 0 x 0.
			_table.setMinimumSize(new Dimension(_table.getWidth(), _table.getHeight()));
		}
		return _table;
	}

	/**
	 * Creation SampleTable mock data.
	 */
	private List<Object> createMockData() {
		List<Object> testSourceSampleList = new ArrayList<Object>();
		// Builds eight rows. Because each Sample is inserted at index 0, the list ends up in
		// descending id order, "7" down to "0".
		for (int i = 0; i < 8; i++) {
			// code is a random double between 0 and 100 turned into text; the age is truncated to
			// an int from 0 to 59.
			String code = "" + (Math.random() * 100);
			String id = "" + i;
			String name = "User" + i;
			String description = "Have " + ((int) (Math.random() * 60.0)) + " years old.";
			Sample vo = new Sample(id, name, code, description, false, false);
			testSourceSampleList.add(0, vo);
		}
		return testSourceSampleList;
	}

	/**
	 * Titulo para o exemplo.
	 */
	private JLabelTitleGiga getTitleLabel() {
		if (_titleLabel == null) {
			_titleLabel = new JLabelTitleGiga("TableGiga: CheckColumn entidade sem ID");
		}
		return _titleLabel;
	}

	/**
	 * Retorna botão que adiciona na tabela.
	 */
	private JButtonGiga getAddButton() {
		// A new button is built on each call. getPanelTable calls this only once.
		JButtonGiga addButton = new JButtonGiga("Adicionar");
		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Adds a row to the cached table that is on screen.
				getTable().addSample();
			}
		});
		return addButton;
	}

	/**
	 * Retorna o Text Pane com a descrição da TableGiga.
	 */
	public Component getDescription() {
		if (_description == null) {

			_description = new JTextPane();
			_description.setEditable(false);
			_description.setOpaque(false);
			_description.setBorder(BorderFactory.createEmptyBorder());
			StyledDocument doc = _description.getStyledDocument();
			// Segments inserted with keyWord are bold; segments inserted with a null attribute set
			// use the pane's default style.
			SimpleAttributeSet keyWord = new SimpleAttributeSet();
			StyleConstants.setBold(keyWord, true);

			try {
				// Each insert goes at getLength, so the segments appear in the order of these
				// calls.
				doc.insertString(doc.getLength(), "Em casos especificos e raros, caso a entidade não possua um campo ID inteiro e metodo getVoID esteja retornando 'null':\n\n", null);
				doc.insertString(doc.getLength(), "É necessario chamar o metodo 'cleanCheckboxObject()' sempre que um novo item for adicionado ou removido da tabela, \n", keyWord);
				doc.insertString(doc.getLength(), "para manter a referencia atualizada, nesse caso é também necessario que o metodo 'getVoBooleanField' retorne um campo booleando da classe ", keyWord);
				doc.insertString(doc.getLength(), " e o metodo", keyWord);
				doc.insertString(doc.getLength(), " onSelectVoCheckBox ", keyWord);
				doc.insertString(doc.getLength(), " set esse mesmo campo.\n\n", keyWord);
				doc.insertString(doc.getLength(), "(um caso onde isso foi necessario, foi na tabela de Rules, onde a rule que era criada e ainda não persistida no banco", null);
				doc.insertString(doc.getLength(), "não possuia um ID.)\n\n", null);
				doc.insertString(doc.getLength(), "Porém esses casos são raros e normalmente devesse passar o campo de identificação inteiro da entidade sempre que possivel.\n\n", null);
				doc.insertString(doc.getLength(), "Veja a implementação da classe TableGigaSampleCheckColNoID para um exemplo de como criar uma checkCol ", null);
				doc.insertString(doc.getLength(), "sem utilizar um ID\n", null);

				doc.insertString(doc.getLength(), "\n\n\n", null);
				doc.insertString(doc.getLength(), "Source: ", null);
				doc.insertString(doc.getLength(), "TableGigaSampleCheckColNoID", keyWord);
				doc.insertString(doc.getLength(), "\nSource: ", null);
				doc.insertString(doc.getLength(), "ICheckColumn", keyWord);
			} catch (Exception e) {
				// If an insert fails, the exception is printed and the pane is still returned with
				// the text inserted before the failure.
				System.out.println(e);
			}
		}
		return _description;
	}

	/**
	 * Seta descrição.
	 */
	public void setDescription(JTextPane description) {
		_description = description;
	}

}
