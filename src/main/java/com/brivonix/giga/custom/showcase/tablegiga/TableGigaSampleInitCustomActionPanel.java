/*
 * Builds a demo Swing panel that shows a JTableGiga subclass filled with fifteen generated Sample
 * rows, next to a title and a read-only styled description. The constructor runs init, which adds
 * the panel returned by getPanelTable. That getter pulls in the table scroll pane, the title label
 * and the description scroll pane through lazy getters, and each getter creates its component once
 * and then returns the cached field. The description scroll pane listens for resizes and ties its
 * minimum height to the table scroll pane. main wraps one instance in a frame so the panel can be
 * viewed on its own.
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

public class TableGigaSampleInitCustomActionPanel  extends JPanel {
	private static final long serialVersionUID = -8513270871440360163L;
	// Private variables
	private JPanel _panelTable = null;
	private JScrollPaneGiga _scrollPane = null;
	private JTableGiga _table = null;
	private JScrollPaneGiga _scrollPaneDescription = null;
	private JTextPane _description;
	private JLabelTitleGiga _titleLabel;

	/**
	 * Hosts the panel in a frame whose single GridBag cell fills both directions with weight 1, so
	 * the panel grows with the window inside a 10 pixel margin on every side.
	 */
	public static void main(String[] args){
		JFrame _frame = new JFrame();
		_frame.setLocationRelativeTo(null);
		_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		_frame.getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.weightx = 1;
		gbc.weighty = 1;
		_frame.getContentPane().add(new TableGigaSampleInitCustomActionPanel(),gbc);
		_frame.pack();
		// Centering is repeated after pack because only then does the frame have the final size
		// that is centered on screen.
		_frame.setLocationRelativeTo(null);
		_frame.setVisible(true);
		new TableGigaSampleInitCustomActionPanel();
	}

	public TableGigaSampleInitCustomActionPanel() {
		init();
	}
	
	/**
	 * This method initializes this
	 */
	private void init() {
        // A grid of one column with rows added as needed; with the single child added below, the
        // table panel fills the whole area.
        this.setLayout(new GridLayout(0, 1, 0, 0));
        this.setBackground(GigaContantsUI.BACKGROUND);
        this.add(getPanelTable());
        
	}

	/**
	 * Built once and cached, so later calls return the same panel. Column 0 holds the table scroll
	 * pane, spanning two rows with weight 1 in both directions. Column 1 holds the title in row 0
	 * and the description from row 1. GridBag gives each column the largest weightx of its cells,
	 * so extra width splits 1 to 0.1: of 110 extra pixels, the table column takes 100 and the
	 * description column 10.
	 */
	public JPanel getPanelTable() {
		if(_panelTable == null){
			_panelTable = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelTable.setLayout(gridBagLayout);
			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);
			
			GridBagConstraints gbcTable = new GridBagConstraints();
			gbcTable.gridheight = 2;
			gbcTable.anchor = GridBagConstraints.EAST;
			gbcTable.fill = GridBagConstraints.BOTH;
			gbcTable.insets = new java.awt.Insets(0, 0, 10, 5);
			gbcTable.gridx = 0;
			gbcTable.gridy = 0;
			gbcTable.weightx = 1;
			gbcTable.weighty = 1;
			
			_panelTable.add(getScrollPane(), gbcTable);
			
			GridBagConstraints gbcTitleLabel = new GridBagConstraints();
			gbcTitleLabel.insets = new java.awt.Insets(0, 0, 5, 0);
			gbcTitleLabel.gridx = 1;
			gbcTitleLabel.gridy = 0;
			_panelTable.add(getTitleLabel(), gbcTitleLabel);
			
			GridBagConstraints gbcDescripton = new GridBagConstraints();
			gbcDescripton.fill = GridBagConstraints.HORIZONTAL;
			gbcDescripton.anchor = GridBagConstraints.NORTH;
			gbcDescripton.insets = new Insets(0, 0, 10, 0);
			gbcDescripton.gridheight = 3;
			gbcDescripton.gridx = 1;
			gbcDescripton.gridy = 1;
			gbcDescripton.weightx = 0.1d;
			gbcDescripton.weighty = 1;
			
			_panelTable.add(getScrollPaneDescription(), gbcDescripton);
		}
		return _panelTable;
	}

	
	public JScrollPaneGiga getScrollPane() {
		if(_scrollPane == null ){
			_scrollPane = new JScrollPaneGiga(getTable());
		}
		return _scrollPane;
	}
	
	public JScrollPaneGiga getScrollPaneDescription() {
		if(_scrollPaneDescription == null ){
			_scrollPaneDescription = new JScrollPaneGiga(getDescription());
			_scrollPaneDescription = new JScrollPaneGiga(getDescription());
			// On every resize the description's minimum size becomes 250 pixels wide by the
			// current height of the table scroll pane, which keeps that column at least 250 wide
			// and matched in height to the table.
			_scrollPaneDescription.addComponentListener(new ComponentListener(){
				
				@Override
				public void componentResized(ComponentEvent e) {
					_scrollPaneDescription.setMinimumSize(new Dimension(250, getScrollPane().getHeight()));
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
	
	
	public JTableGiga getTable() {
		if (_table == null)
		{
			// The model is filled before the table is built, so the table starts with all fifteen
			// rows; the two strings are passed to the SampleTableGigaInitCustomAction constructor
			// as given.
			SampleTableModelGiga model = new SampleTableModelGiga(createMockData());
			_table = new SampleTableGigaInitCustomAction(model, "Editar", "Delete");
		}
		return _table;
	}
	

	/**
	 * Each of the 15 rows gets its id and name from the loop index (for example "7" and "User7").
	 * Its code is the text of a random double from 0 up to but not including 100, and the age in
	 * its description runs from 0 to 59. Both boolean flags are false.
	 */
	private List<Object> createMockData() {
		List<Object> testSourceSampleList = new ArrayList<Object>();
		
			for(int i = 0 ; i < 15 ; i++){
				
				String code = new StringBuilder().append(Math.random() * 100).toString();
				String id = new StringBuilder().append(i).toString();
				String name = new StringBuilder("User").append(i).toString();
				String description = new StringBuilder("Have ").append((int)( Math.random() * 60)).append(" years old.").toString();
				Sample vo = new Sample(id , name, code, description, false, false);

				// Inserting at index 0 reverses the order, so the returned list starts with User14
				// and ends with User0.
				testSourceSampleList.add(0, vo);
		}
		return testSourceSampleList;
	}
	private JLabelTitleGiga getTitleLabel() {
		if(_titleLabel == null){
			_titleLabel = new JLabelTitleGiga("TableGiga: Action Column Costumizada");
		}
		return _titleLabel;
	}
	
	/**
	 * Returns the cached read-only text pane, built on the first call; it is transparent and
	 * borderless so the panel background shows through.
	 */
	public Component getDescription() {
		if(_description == null){
			_description = new JTextPane();
			_description.setEditable(false);
			_description.setOpaque(false);
			_description.setBorder(BorderFactory.createEmptyBorder());
			// Every segment is appended at the document's current length, so the pieces appear in
			// call order. Segments passed keyWord are bold, and those passed null take the pane's
			// default style.
			StyledDocument doc = _description.getStyledDocument();
			SimpleAttributeSet keyWord = new SimpleAttributeSet();
			StyleConstants.setBold(keyWord, true);
			
			try {
				doc.insertString(doc.getLength(), "É possivel criar uma coluna de ação custumizada, utilizando o metodo ", null);
				doc.insertString(doc.getLength(), "addActionColumn", keyWord);
				doc.insertString(doc.getLength(), " preferencialmente no metodo " , null);
				doc.insertString(doc.getLength(), "initActionColumns " , keyWord);
				doc.insertString(doc.getLength(), "por questões de organização. \n" +
						"Porém nada impede de ser adicionada a qualquer momento (como mostrado este show case).\n", null);
				doc.insertString(doc.getLength(), "A AbstractAction segue o mesmo formato das Action do Editar e Deletar.\n", null);
				doc.insertString(doc.getLength(), "Para adicionar uma coluna de ação custumizada, basta passar seu nome (para regata-la para futuro uso,\n", null);
				doc.insertString(doc.getLength(), "uma AbstractAction, o icone da coluna e sua ToolTip.\n\n", null);
				doc.insertString(doc.getLength(), "addActionColumn(\"share\", extendAction(), GigaContantsUI.BUTTON_SHARE_20x20, \"Compartilhar\");\n\n", keyWord);
				doc.insertString(doc.getLength(), "É possivel adicionar uma Coluna de ação sem nome, porém será usado o tooltip como nome. (não recomendado)\n\n", null);
				doc.insertString(doc.getLength(), "addActionColumn(extendAction(), GigaContantsUI.BUTTON_SHARE_20x20,", keyWord);
				doc.insertString(doc.getLength(), "\"Compartilhar\"", keyWord);
				doc.insertString(doc.getLength(), ");\n\n", null);
				doc.insertString(doc.getLength(), "É possivel também escolher em qual posição a action column será adicionada\n\n", null);
				doc.insertString(doc.getLength(), "addActionColumn(\"share\", 2, extendAction(), GigaContantsUI.BUTTON_SHARE_20x20, \"Compartilhar\");\n\n", keyWord);
				doc.insertString(doc.getLength(), "(se por alguma razão o cursor não ficar certo, chame o metodo", null);
				doc.insertString(doc.getLength(), "\"refreshPointers()\"", keyWord);
				doc.insertString(doc.getLength(), ");\n\n", null);
				doc.insertString(doc.getLength(), "Source: ", null);
				doc.insertString(doc.getLength(), "SampleTableGigaInitCustomAction", keyWord);
			
				} catch (BadLocationException e) {
					// A failed insert only prints the stack trace, and the pane keeps whatever
					// text was inserted before it.
					e.printStackTrace();
				}
			

			}
		return _description;
	}
}
