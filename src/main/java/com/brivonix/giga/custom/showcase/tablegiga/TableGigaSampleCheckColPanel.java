/*
 * Builds a demo panel with two check-column sample tables stacked in the left column and, on the
 * right, a title above a read-only styled description. The two tables are different classes, and
 * each has its own model filled with fifteen mock Sample rows. Every component is created lazily
 * by its getter and cached, and the constructor's init call builds the whole tree through
 * getPanelTable. When the description scroll pane is resized, its listener sets its height to the
 * sum of both table scroll panes' heights.
 */
package com.brivonix.giga.custom.showcase.tablegiga;

import com.brivonix.giga.custom.test.Sample;
import com.brivonix.giga.custom.test.SampleTableModelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * TableGigaSampleCheckColPanel.
 */
public class TableGigaSampleCheckColPanel extends JPanel {

	/**
	 * SerialVersionUID.
	 */
	private static final long serialVersionUID = -8513270871440360163L;

	private JPanel _panelTable = null;
	private JScrollPaneGiga _scrollPane = null;
	/**
	 * Scroll pane for the second table; it is created on first use by getScrollPaneIndividual.
	 */
	private JScrollPaneGiga _scrollPaneIndividual = null;

	private JTableGiga _table = null;
	/**
	 * Second table. It is built as SampleTableGigaCheckColIndividual, while the first table is
	 * SampleTableGigaCheckCol.
	 */
	private JTableGiga _tableIndividual = null;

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
		// stretches with the frame, keeping a 10 px margin.
		_frame.getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.weightx = 1;
		gbc.weighty = 1;

		//adicionando painel
		_frame.getContentPane().add(new TableGigaSampleCheckColPanel(), gbc);
		// pack sets the frame to its preferred size before setLocationRelativeTo(null) centers it
		// on the screen.
		_frame.pack();
		_frame.setLocationRelativeTo(null);
		_frame.setVisible(true);
		new TableGigaSampleCheckColPanel();
	}

	public TableGigaSampleCheckColPanel() {
		init();
	}

	/**
	 * Inicializando Layout do panel.
	 */
	private void init() {
		// One column with any number of rows, so the single child panel fills this panel.
		setLayout(new GridLayout(0, 1, 0, 0));
		setBackground(GigaContantsUI.BACKGROUND);
		add(getPanelTable());
	}

	/**
	 * Retorna o panel responsavel pela exibição da Table, Titulo e Descrição.
	 */
	public JPanel getPanelTable() {
		// The lazy guard ensures that the children are built and added only once, however often
		// this is called.
		if (_panelTable == null) {
			_panelTable = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();

			_panelTable.setLayout(gridBagLayout);
			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbcTable = new GridBagConstraints();
			// The first table covers rows 0 and 1 and the second covers rows 2 and 3. Both have
			// weighty 1.0, so extra height is shared between the two tables.
			gbcTable.gridheight = 2;
			gbcTable.anchor = GridBagConstraints.EAST;
			gbcTable.fill = GridBagConstraints.BOTH;
			gbcTable.insets = new Insets(0, 0, 10, 5);
			gbcTable.gridx = 0;
			gbcTable.gridy = 0;
			gbcTable.weightx = 1.0;
			gbcTable.weighty = 1.0;
			_panelTable.add(getScrollPane(), gbcTable);

			GridBagConstraints gbcTableIndividual = new GridBagConstraints();
			gbcTableIndividual.gridheight = 2;
			gbcTableIndividual.anchor = GridBagConstraints.EAST;
			gbcTableIndividual.fill = GridBagConstraints.BOTH;
			gbcTableIndividual.insets = new Insets(0, 0, 10, 5);
			gbcTableIndividual.gridx = 0;
			// Starting at row 2 places the second table directly beneath the first, whose
			// gridheight is 2.
			gbcTableIndividual.gridy = 2;
			gbcTableIndividual.weightx = 1.0;
			gbcTableIndividual.weighty = 1.0;
			_panelTable.add(getScrollPaneIndividual(), gbcTableIndividual);

			GridBagConstraints gbcTitleLabel = new GridBagConstraints();
			gbcTitleLabel.insets = new Insets(0, 0, 5, 0);
			// The title sits in column 1, row 0, at its preferred size, centered, with no fill.
			gbcTitleLabel.gridx = 1;
			gbcTitleLabel.gridy = 0;
			_panelTable.add(getTitleLabel(), gbcTitleLabel);

			GridBagConstraints gbcDescripton = new GridBagConstraints();
			gbcDescripton.fill = GridBagConstraints.HORIZONTAL;
			gbcDescripton.anchor = GridBagConstraints.NORTH;
			gbcDescripton.insets = new Insets(0, 0, 10, 0);
			gbcDescripton.gridx = 1;
			gbcDescripton.gridy = 1;
			// Both columns now have a weight of 1.0, so extra width is split evenly. For example,
			// 200 px of extra width gives 100 px to the tables and 100 px to the description.
			gbcDescripton.weightx = 1.0;
			gbcDescripton.weighty = 1.0;
			// Rows 1 to 3 put the description beside both tables, below the title.
			gbcDescripton.gridheight = 3;
			_panelTable.add(getScrollPaneDescription(), gbcDescripton);
		}
		return _panelTable;
	}

	/**
	 * Return Table JScrollPane.
	 */
	public JScrollPaneGiga getScrollPane() {
		if (_scrollPane == null) {
			// Wrapped on first call. The description's resize listener calls this too and reads
			// the height of this same instance.
			_scrollPane = new JScrollPaneGiga(getTable());
		}
		return _scrollPane;
	}

	/**
	 * Return Individual Table JScrollPane.
	 */
	public JScrollPaneGiga getScrollPaneIndividual() {
		if (_scrollPaneIndividual == null) {
			// Same lazy wrapping as getScrollPane, for the second table. The resize listener uses
			// its height as well.
			_scrollPaneIndividual = new JScrollPaneGiga(getTableIndividual());
		}
		return _scrollPaneIndividual;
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
					// Width is fixed at 100, and height is the sum of the two table panes'
					// heights. For example, two 300 px panes give 100 x 600 for both minimum and
					// maximum.
					_scrollPaneDescription.setMinimumSize(new Dimension(100, getScrollPane().getHeight() + getScrollPaneIndividual().getHeight()));
					_scrollPaneDescription.setMaximumSize(new Dimension(100, getScrollPane().getHeight() + getScrollPaneIndividual().getHeight()));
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
	 * Return SampleTableGigaCheckCol.
	 */
	public JTableGiga getTable() {
		if (_table == null) {
			// Each table calls createMockData separately, so the two models hold different lists
			// with their own random values.
			final SampleTableModelGiga model = new SampleTableModelGiga(createMockData());
			// The two strings are passed to the table constructor as given. The same pair is used
			// for the second table.
			_table = new SampleTableGigaCheckCol(model, "Editar", "Delete");
		}
		return _table;
	}

	/**
	 * Return SampleTableGigaCheckColIndividual.
	 */
	public JTableGiga getTableIndividual() {
		if (_tableIndividual == null) {
			final SampleTableModelGiga model = new SampleTableModelGiga(createMockData());
			_tableIndividual = new SampleTableGigaCheckColIndividual(model, "Editar", "Delete");
		}
		return _tableIndividual;
	}

	/**
	 * Creation SampleTable mock data.
	 */
	private List<Object> createMockData() {
		List<Object> testSourceSampleList = new ArrayList<Object>();
		// Builds fifteen rows. Inserting at index 0 leaves them in descending id order, "14" down
		// to "0".
		for (int i = 0; i < 15; i++) {
			// code is a random double between 0 and 100 as text; the age is a random int from 0 to
			// 59 after truncation.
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
			// Built once, then returned from the cache on every later call.
			_titleLabel = new JLabelTitleGiga("TableGiga: Coluna de Check");
		}
		return _titleLabel;
	}

	/**
	 * Retorna o Text Pane com a descrição da TableGiga.
	 */
	public Component getDescription() {
		if (_description == null) {

			// The pane is read-only and transparent with no border, so it shows the background of
			// the scroll pane around it.
			_description = new JTextPane();
			_description.setEditable(false);
			_description.setOpaque(false);
			_description.setBorder(BorderFactory.createEmptyBorder());
			StyledDocument doc = _description.getStyledDocument();
			// Segments inserted with keyWord render bold; segments inserted with a null attribute
			// set render plain.
			SimpleAttributeSet keyWord = new SimpleAttributeSet();
			StyleConstants.setBold(keyWord, true);

			try {
				// Every insert appends at getLength, so the text reads in the order of these
				// calls.
				doc.insertString(doc.getLength(), "CheckColumn", keyWord);
				doc.insertString(doc.getLength(), " é uma coluna de checkbox para cada item da tabela, independente do model.\n ", null);
				doc.insertString(doc.getLength(), "Isso é interessante pois permite que qualquer model/table possua um check \nsem a necessidade de alterar a entidade.\n", null);
				doc.insertString(doc.getLength(), "Para criar uma check column é necessario chamar o metodo 'addCheckColumn'e \n"
						+ "passar um objeto que implemente", null);
				doc.insertString(doc.getLength(), "a interface ", null);
				doc.insertString(doc.getLength(), "ICheckColumn", keyWord);
				doc.insertString(doc.getLength(), ", para mais veja a interface. \n"
						+ "Neste exemplo é utilizado o minimo necessario para ", null);
				doc.insertString(doc.getLength(), "criar uma checkColumn.\n", null);
				doc.insertString(doc.getLength(), "Por default uma checkColumn é adicionada na frente da tabela\n"
						+ ", você pode chamar o metodo 'addCheckColumn' passando qual posição\n", null);
				doc.insertString(doc.getLength(), "deseja que a check column seja criada.\n"
						+ " Caso esteja usando o metodo de seleção \"individual\" e o ponteiro de mouse não corresponder\n", null);
				doc.insertString(doc.getLength(), "corretamente com as colunas de ação/check,\n"
						+ " chame o metodo ", null);
				doc.insertString(doc.getLength(), "refreshPointers", keyWord);
				doc.insertString(doc.getLength(), " no metodo init da classe da tabela.\n\n", null);
				doc.insertString(doc.getLength(), " Uma TableGiga que possui uma ou mais checkCol,\n"
						+ " pode-se escolher entre dois metodos dois metodos de seleção: \n", null);
				doc.insertString(doc.getLength(), " Seleção individual ou seleção por coluna. \n"
						+ "No metodo de seleção individual é necessario clickar na celula da check para seleciona-lá\n", null);
				doc.insertString(doc.getLength(), " no metodo de seleção por linha,\n"
						+ " não importa qual celula é clicada na linha, que a checkbox será selecionada.\n", null);
				doc.insertString(doc.getLength(), " O metodo de seleção individual deve ser usado quando a \n"
						+ "tabela possuir mais de uma checkColumn ou possuir colunas de ação.\n", null);
				doc.insertString(doc.getLength(), " Por padrão uma tableGiga utilizará o metodo de seleção individual.\n", null);
				doc.insertString(doc.getLength(), " Caso a tabela só possuir uma coluna de Check e nenhuma coluna de Ação,\n"
						+ " é recomendado utilizar o metodo de seleção \n", null);
				doc.insertString(doc.getLength(), " Para setar o moto de seleção de checkBox utilize o metodo 'setSelectionCheckColumnMode' passando\n", null);
				// The usage lines for the select-one mode and for getting selected or unselected
				// objects are inserted bold.
				doc.insertString(doc.getLength(), "Para permitir somente a seleção de um item da tabela, utilize getTable().getCheckColumn('NomeDaCheckCol').setSelectOneMode(true).\n\n", keyWord);
				doc.insertString(doc.getLength(), "Para pegar a lista de seleções da tabela, utilize getTable().getCheckColumn('NomeDaCheckCol').getSelectedObjects().\n\n", keyWord);
				doc.insertString(doc.getLength(), "é possivel adquerir lista dos não selecionados utilizando getTable().getCheckColumn('NomeDaCheckCol').getUnselectedObjects().\n", keyWord);
				doc.insertString(doc.getLength(), "há também os metodos 'getSelectedObject' e 'getUnselectedObject' para caso esteja utilizando o modo de somente uma seleção\n", keyWord);

				// Blank lines separate the explanation from the list of source class names that
				// follows.
				doc.insertString(doc.getLength(), "\n\n\n", null);
				doc.insertString(doc.getLength(), "Source: ", null);
				doc.insertString(doc.getLength(), "SampleTableGigaCheckCol", keyWord);
				doc.insertString(doc.getLength(), "\nSource: ", null);
				doc.insertString(doc.getLength(), "SampleTableGigaCheckColIndividual", keyWord);
				doc.insertString(doc.getLength(), "\nSource: ", null);
				doc.insertString(doc.getLength(), "ICheckColumn", keyWord);
			} catch (BadLocationException e) {
				// Only a BadLocationException is caught here. Its stack trace is printed and the
				// pane is returned with whatever text was inserted before the failure.
				e.printStackTrace();
			}
		}
		return _description;
	}

	/**
	 * Seta descrição.
	 */
	public void setDescription(JTextPane description) {
		// Replaces only the cached field. A description scroll pane that has already been built
		// keeps the component it wrapped when it was created.
		_description = description;
	}

}
