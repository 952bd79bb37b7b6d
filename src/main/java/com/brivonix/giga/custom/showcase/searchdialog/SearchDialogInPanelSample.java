/*
 * Builds a showcase panel that embeds a SearchDialog's content pane as an ordinary panel, next to
 * a title and a read-only description. The constructor's init adds the table panel. Building that
 * panel calls getSampleSearchPanel, which creates the dialog with its default setup, removes its
 * insets, hides its buttons and loads its data. Components are created once by null-checking
 * getters and kept in fields.
 */
package com.brivonix.giga.custom.showcase.searchdialog;

import com.brivonix.giga.custom.test.SampleTableModelGiga;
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

public class SearchDialogInPanelSample extends JPanel {

	private static final long serialVersionUID = -8513270871440360163L;
	private JPanel _panelTable = null;
	private JScrollPaneGiga _scrollPane = null;
	private NoActionTable _table = null;
	private JScrollPaneGiga _scrollPaneDescription = null;
	private SearchDialog _sampleSearchDialog = null;
	private JTextPane _description;
	private JLabelTitleGiga _titleLabel;

	/**
	 * Turns the dialog into a plain panel in three steps: remove insets, hide the button panel,
	 * load data. It then returns the content pane cast to JPanel. Nothing is cached, so every call
	 * repeats these steps.
	 */
	public JPanel getSampleSearchPanel() {
		getSampleSearchDialog().removeInsets();
		getSampleSearchDialog().getPanelButtons().setVisible(false);
		getSampleSearchDialog().loadData();
		return (JPanel) getSampleSearchDialog().getContentPane();
	}

	public static void main(String[] args) {
		JFrame _frame;

		_frame = new JFrame();
		_frame.setLocationRelativeTo(null);
		_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Fill BOTH with weights of 1 lets the sample grow with the frame and keeps a 10 px margin
		// on every side.
		_frame.getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.weightx = 1;
		gbc.weighty = 1;
		_frame.getContentPane().add(new SearchDialogInPanelSample(), gbc);

		_frame.pack();
		// Centres again after pack, because the earlier call ran before the frame had a size.
		_frame.setLocationRelativeTo(null);
		_frame.setVisible(true);
	}

	public SearchDialogInPanelSample() {
		super();
		init();
	}

	private void init() {
		// With a single column, the one child added below takes the whole area.
		setLayout(new GridLayout(0, 1, 0, 0));
		setBackground(GigaContantsUI.BACKGROUND);
		add(getPanelTable());
	}

	/**
	 * Two columns: the embedded search panel spans rows 0 to 2 in column 0, and the title and
	 * description share column 1. Weights 1 and 0.1 split spare width 10 to 1, so 55 px extra
	 * gives 50 px and 5 px.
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
				// Calling getSampleSearchPanel here creates and loads the dialog during
				// construction.
				_panelTable.add(getSampleSearchPanel(), gbcTable);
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
			// The description pane is added directly. A north anchor with horizontal fill keeps it
			// at the top of its two rows and at the full column width.
			_panelTable.add(getDescription(), gbcDescripton);

		}
		return _panelTable;
	}

	/**
	 * Wraps the table once. The description scroll pane's resize listener reads its height.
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
					// Minimum size is 250 px wide and 40 px less than the table scroll pane's
					// height, so a 300 px scroll pane gives 250 by 260.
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
	 * Built once over a SampleTableModelGiga with an empty list. A new component has not been laid
	 * out, so the width and height copied into the minimum size are both 0 here.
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
			_titleLabel = new JLabelTitleGiga("SearchDialog: Como Panel");
		}
		return _titleLabel;
	}

	/**
	 * Creates a read-only, transparent, borderless pane once and fills it by appending styled
	 * fragments.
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

				doc.insertString(doc.getLength(), "É possivel colocar um SearchDialog dentro de um Panel caso seja necessario", null);
				// This fragment and the class name after "Source: " use the bold set. The other
				// fragments are plain. Fragments are appended with no separator, so spacing comes
				// only from the strings themselves.
				doc.insertString(doc.getLength(), "(como foi na tela de operador). Para tanto, devesse remover os insets, o Panel de botões", keyWord);
				doc.insertString(doc.getLength(), "e dar o load data. Como pode ser visto a baixo.", null);
				doc.insertString(doc.getLength(), " e o metodo", null);

				doc.insertString(doc.getLength(), "\n\n\n", null);
				doc.insertString(doc.getLength(), "Source: ", null);
				doc.insertString(doc.getLength(), "SearchDialgoPanelInPanelSample", keyWord);

			} catch (Exception e) {
				System.out.println(e);
			}
		}
		return _description;
	}

	/**
	 * Setting this before the first getDescription call skips the built-in text. Components built
	 * earlier keep the old pane.
	 */
	public void setDescription(JTextPane description) {
		this._description = description;
	}

	/**
	 * Created once with a SampleSearchDialogControl. No custom panel and no selection mode are set
	 * here.
	 */
	public SearchDialog getSampleSearchDialog() {
		if (_sampleSearchDialog == null) {
			_sampleSearchDialog = new SearchDialog(new SampleSearchDialogControl());
		}
		return _sampleSearchDialog;
	}

}
