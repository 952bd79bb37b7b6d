/*
 * Builds a showcase panel with three parts: a DualListPane filled with fifteen generated Sample
 * records, a title, and a read-only styled explanation beside them. The constructor runs init,
 * which calls getPanelTable. That method pulls each child through its lazy getter, so each
 * component is created once and cached in its field. getScrollPaneDescription reaches back into
 * getDualListPane from a resize listener to tie the text column's minimum height to the list. main
 * only wraps one instance in a frame for standalone viewing.
 */
package com.brivonix.giga.custom.showcase.duallist;

import com.brivonix.giga.custom.duallistpane.DualListPane;
import com.brivonix.giga.custom.test.Sample;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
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
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class DualListBasicSample extends JPanel
{
	private static final long serialVersionUID = -8513270871440360163L;
	/**
	 * Each of these fields stays null until its getter first runs; the getters test for null and
	 * build the component once, so later calls return the same instance.
	 */
	private DualListPane _dualListPane = null;
	private JPanel _panelTable = null;
	private JScrollPaneGiga _scrollPaneDescription = null;
	private JTextPane _description;
	private JLabelTitleGiga _titleLabel;
	
	/**
	 * Create the application.
	 */
	public static void main(String[] args)
	{
		
		JFrame _frame = new JFrame();
		_frame.setLocationRelativeTo(null);
		_frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		_frame.getContentPane().setLayout(new GridBagLayout());
		// Fill BOTH with weights of 1 lets the sample stretch with the window, keeping a 10-pixel
		// margin on every side.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.weightx = 1;
		gbc.weighty = 1;
		
		_frame.getContentPane().add(new DualListBasicSample(), gbc);
		_frame.pack();
		// Centering again after pack, because only now does the frame have its packed size to
		// center against.
		_frame.setLocationRelativeTo(null);
		_frame.setVisible(true);
	}
	
	public DualListBasicSample()
	{
		init();
	}
	
	private void init()
	{
		// A single-column GridLayout holding one child makes the table panel fill the whole
		// sample.
		setLayout(new GridLayout(0, 1, 0, 0));
		setBackground(GigaContantsUI.BACKGROUND);
		
		add(getPanelTable());
	}
	
	public JPanel getPanelTable()
	{
		if (_panelTable == null)
		{
			_panelTable = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelTable.setLayout(gridBagLayout);
			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);
			GridBagConstraints gbcTable = new GridBagConstraints();
			// The list spans rows 0 to 2 of column 0, so the title (row 0) and the description
			// (rows 1 and 2) stack in column 1 beside it.
			gbcTable.gridheight = 3;
			gbcTable.anchor = GridBagConstraints.EAST;
			gbcTable.fill = GridBagConstraints.BOTH;
			gbcTable.insets = new Insets(0, 0, 10, 5);
			gbcTable.gridx = 0;
			gbcTable.gridy = 0;
			// Spare width is shared by weight, 1 here against 0.1 for the description, so of 110
			// spare pixels about 100 go to the list and 10 to the text.
			gbcTable.weightx = 1;
			gbcTable.weighty = 1;
			_panelTable.add(getDualListPane(), gbcTable);
			
			// No fill and no weight, so the title keeps its preferred size, centered in its cell
			// above the description.
			GridBagConstraints gbcTitleLabel = new GridBagConstraints();
			gbcTitleLabel.insets = new Insets(0, 0, 5, 0);
			gbcTitleLabel.gridx = 1;
			gbcTitleLabel.gridy = 0;
			_panelTable.add(getTitleLabel(), gbcTitleLabel);
			
			GridBagConstraints gbcDescripton = new GridBagConstraints();
			gbcDescripton.fill = GridBagConstraints.HORIZONTAL;
			// Anchored north and stretched only horizontally, so the text starts at the top;
			// weighty 1 lets rows 1 and 2 take spare height.
			gbcDescripton.anchor = GridBagConstraints.NORTH;
			gbcDescripton.insets = new Insets(0, 0, 10, 0);
			gbcDescripton.gridx = 1;
			gbcDescripton.gridy = 1;
			gbcDescripton.weightx = 0.1;
			gbcDescripton.weighty = 1;
			gbcDescripton.gridheight = 2;
			_panelTable.add(getScrollPaneDescription(), gbcDescripton);
		}
		return _panelTable;
	}
	
	public DualListPane getDualListPane()
	{
		if (_dualListPane == null)
		{
			// The control supplies the list titles and item labels and is handed to the pane
			// before any data is loaded.
			SampleDualListPaneControl sampleDualListPaneControl = new SampleDualListPaneControl();
			_dualListPane = new DualListPane(sampleDualListPaneControl);
			List<Object> testSourceSampleList = new ArrayList<Object>();
			List<Object> testSourceSampleListSelect = new ArrayList<Object>();
			for (int i = 0; i < 15; i++)
			{
				// Code and age are random, so each run shows different values; id and name follow
				// the loop index, from 0 and User0 up to 14 and User14.
				String code = "" + Math.random() * 100;
				String id = "" + i;
				String name = "User" + i;
				String description = "Have " + (int) (Math.random() * 60) + " years old.";
				Sample vo = new Sample(id, name, code, description, false, false);
				// Inserting at index 0 reverses the order, so the full list runs User14 down to
				// User0, while the preselected list keeps User0 to User4 ascending and holds the
				// same object references.
				testSourceSampleList.add(0, vo);
				if (i < 5)
				{
					testSourceSampleListSelect.add(vo);
				}
			}
			_dualListPane.getControl().populateObjects(testSourceSampleList, testSourceSampleListSelect);
			// Applied after populating; the ListSelectionModel constant allows one contiguous run
			// of rows per selection.
			_dualListPane.getControl().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		}
		return _dualListPane;
	}
	
	public JScrollPaneGiga getScrollPaneDescription()
	{
		if (_scrollPaneDescription == null)
		{
			_scrollPaneDescription = new JScrollPaneGiga(getDescription());
			//ajustar tamanho de Scrool baseado no tamanho da lista
			_scrollPaneDescription.addComponentListener(new ComponentListener()
			{
				@Override
				public void componentResized(ComponentEvent e)
				{
					// Fires on each resize of the scroll pane itself: minimum width 250 pixels,
					// minimum height the list's current height, which GridBagLayout uses on its
					// next pass; getDualListPane returns the cached pane here.
					_scrollPaneDescription.setMinimumSize(new Dimension(250,
							getDualListPane().getHeight()));
				}
				
				// The remaining callbacks are empty because ComponentListener requires all four
				// methods.
				@Override
				public void componentShown(ComponentEvent e)
				{
				}
				
				
				@Override
				public void componentMoved(ComponentEvent e)
				{
				}
				
				@Override
				public void componentHidden(ComponentEvent e)
				{
				}
			});
		}
		return _scrollPaneDescription;
	}
	
	private JLabelTitleGiga getTitleLabel()
	{
		if (_titleLabel == null)
		{
			_titleLabel = new JLabelTitleGiga("DualList: Básico");
		}
		return _titleLabel;
	}
	
	public Component getDescription()
	{
		if (_description == null)
		{
			_description = new JTextPane();
			_description.setEditable(false);
			// Non-opaque with an empty border, so the text pane paints no background or frame of
			// its own.
			_description.setOpaque(false);
			_description.setBorder(BorderFactory.createEmptyBorder());
			StyledDocument doc = _description.getStyledDocument();
			// Bold attribute set used only for the class names after each Source: label; plain
			// runs pass null attributes.
			final SimpleAttributeSet keyWord = new SimpleAttributeSet();
			StyleConstants.setBold(keyWord, true);
			try
			{
				// Each insert appends at the current document length, so the runs appear in call
				// order.
				doc.insertString(doc.getLength(),
						"Uma DualList é um panel que consiste de duas listas, uma lista que podem ser selecionados e uma lista dos\n",
						null);
				doc.insertString(doc.getLength(),
						"itens que estão selecionados. Como a seleção de Grupos.\n",
						null);
				doc.insertString(doc.getLength(),
						"DualList deve possuir um controle, este controle deve herdar de DualListPaneAbstractControl e normalmente\n",
						null);
				doc.insertString(doc.getLength(),
						"possui tudo que uma dualList precisa. A classe que herdar de DualListPaneAbstractControl, irá precisar \n",
						null);
				doc.insertString(doc.getLength(),
						"implementar 3 metodos da interface IDualListPaneControl.\n",
						null);
				doc.insertString(doc.getLength(),
						"A classe DualListPaneBasicControl fornece um controle simples, que não implementa nenhum evento ou nome para as listas.\n",
						null);
				doc.insertString(doc.getLength(),
						"O Componente possui diversos eventos que podem ser sobreescritos onBeforeAddObject, onBeforeAddObjects, etc\n",
						null);
				doc.insertString(doc.getLength(),
						" esses eventos são detalhados na classe DualListPaneAbstractControl e são uteis para quando há necessidade\n",
						null);
				doc.insertString(doc.getLength(),
						"do controle do que esta sendo adicionado ou removido das listas.\n",
						null);
				doc.insertString(doc.getLength(),
						" O Metodo populateObjects é o responsavel popular as listas. veja ele na classe DualListPaneAbstractControl.\n",
						null);
				
				doc.insertString(doc.getLength(), "\n\n\n", null);
				doc.insertString(doc.getLength(), "Source: ", null);
				doc.insertString(doc.getLength(), "IDualListPaneControl", keyWord);
				doc.insertString(doc.getLength(), "\nSource: ", null);
				doc.insertString(doc.getLength(), "DualListPaneAbstractControl", keyWord);
				doc.insertString(doc.getLength(), "\nSource: ", null);
				doc.insertString(doc.getLength(), "DualListPaneBasicControl", keyWord);
				doc.insertString(doc.getLength(), "\nSource: ", null);
				doc.insertString(doc.getLength(), "DualListPane", keyWord);
				doc.insertString(doc.getLength(), "\nSource: ", null);
				doc.insertString(doc.getLength(), "DualListBasicSample", keyWord);
			}
			catch (Exception e)
			{
				// An insert failure is printed to standard output, and the pane keeps whatever
				// text was added before it.
				System.out.println(e);
			}
		}
		return _description;
	}
	
	public void setDescription(JTextPane description)
	{
		// The constructor has already placed the earlier pane in the scroll pane, so from then on
		// getDescription returns this replacement, but this method does not put it in the scroll
		// pane.
		_description = description;
	}
}
