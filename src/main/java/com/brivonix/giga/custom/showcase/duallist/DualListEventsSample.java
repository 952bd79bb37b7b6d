/*
 * Builds a showcase panel for the event hooks of a dual list. It is laid out like the basic
 * sample: the list sits in the left column, and the title and description are stacked in the right
 * one. Its pane is driven by SampleEventListPaneControl, so moving items raises confirmation and
 * result dialogs, and rows can be selected in several separate runs. The constructor calls init,
 * then getPanelTable, which triggers the lazy getters. Each component is therefore built once and
 * cached, and main just shows one instance in a frame.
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

public class DualListEventsSample extends JPanel
{
	private static final long serialVersionUID = -8513270871440360163L;
	/**
	 * These fields start null and are filled on the first call to their getters, which reuse the
	 * stored instance afterwards.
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
		// Stretching in both directions with weight 1 keeps the sample filling the window, inside
		// a 10-pixel inset.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.weightx = 1;
		gbc.weighty = 1;
		
		_frame.getContentPane().add(new DualListEventsSample(), gbc);
		_frame.pack();
		// Repeated after pack so centering uses the frame's final packed size.
		_frame.setLocationRelativeTo(null);
		_frame.setVisible(true);
	}
	
	public DualListEventsSample()
	{
		init();
	}
	
	private void init()
	{
		// One column, one child: the table panel takes the sample's full area.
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
			// The list occupies three rows in column 0, alongside the title in row 0 and the
			// description spanning rows 1 and 2.
			gbcTable.gridheight = 3;
			gbcTable.anchor = GridBagConstraints.EAST;
			gbcTable.fill = GridBagConstraints.BOTH;
			gbcTable.insets = new Insets(0, 0, 10, 5);
			gbcTable.gridx = 0;
			gbcTable.gridy = 0;
			// Against the description's 0.1, this weight gives the list roughly ten of every
			// eleven spare horizontal pixels.
			gbcTable.weightx = 1;
			gbcTable.weighty = 1;
			_panelTable.add(getDualListPane(), gbcTable);
			
			GridBagConstraints gbcTitleLabel = new GridBagConstraints();
			gbcTitleLabel.insets = new Insets(0, 0, 5, 0);
			gbcTitleLabel.gridx = 1;
			gbcTitleLabel.gridy = 0;
			_panelTable.add(getTitleLabel(), gbcTitleLabel);
			
			// The description is stretched horizontally and pinned to the top, and its vertical
			// weight lets it absorb extra height.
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
		}
		return _panelTable;
	}
	
	public DualListPane getDualListPane()
	{
		if (_dualListPane == null)
		{
			// The event control must exist before the pane, which takes it in its constructor.
			SampleEventListPaneControl sampleDualListPaneControl = new SampleEventListPaneControl();
			_dualListPane = new DualListPane(sampleDualListPaneControl);
			List<Object> testSourceSampleList = new ArrayList<Object>();
			List<Object> testSourceSampleListSelect = new ArrayList<Object>();
			for (int i = 0; i < 15; i++)
			{
				// Random code and age differ each run; id and name count up with the loop, 0 and
				// User0 through 14 and User14.
				String code = "" + Math.random() * 100;
				String id = "" + i;
				String name = "User" + i;
				String description = "Have " + (int) (Math.random() * 60) + " years old.";
				Sample vo = new Sample(id, name, code, description, false, false);
				// Front insertion leaves the full list ordered User14 to User0, while the first
				// five objects, User0 to User4, also go into the preselected list as the same
				// references.
				testSourceSampleList.add(0, vo);
				if (i < 5)
				{
					testSourceSampleListSelect.add(vo);
				}
			}
			_dualListPane.getControl().populateObjects(testSourceSampleList, testSourceSampleListSelect);
			// Set after populating; the ListSelectionModel constant permits several disjoint runs
			// of rows, so multi-item moves can reach the plural hooks.
			_dualListPane.getControl().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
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
					// Triggered when the scroll pane resizes: it sets a minimum of 250 pixels wide
					// and as tall as the list currently is, and the layout picks this up on its
					// next pass.
					_scrollPaneDescription.setMinimumSize(new Dimension(250,
							getDualListPane().getHeight()));
				}
				
				// Left empty only because ComponentListener declares these methods.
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
			_titleLabel = new JLabelTitleGiga("DualList: Eventos");
		}
		return _titleLabel;
	}
	
	public Component getDescription()
	{
		if (_description == null)
		{
			_description = new JTextPane();
			_description.setEditable(false);
			// Without opacity or a border, the text pane draws no background or outline itself.
			_description.setOpaque(false);
			_description.setBorder(BorderFactory.createEmptyBorder());
			StyledDocument doc = _description.getStyledDocument();
			// Bold style for the class names following each Source: prefix; other runs use null
			// attributes.
			final SimpleAttributeSet keyWord = new SimpleAttributeSet();
			StyleConstants.setBold(keyWord, true);
			try
			{
				// Appending at getLength each time keeps the text in call order.
				doc.insertString(doc.getLength(),
						"Uma DualList possui diversos eventos que podem ser sobreescritos onBeforeAddObject, onBeforeAddObjects, etc\n",
						null);
				doc.insertString(doc.getLength(),
						"esses eventos são detalhados na classe DualListPaneAbstractControl e são uteis para quando há necessidade\n",
						null);
				doc.insertString(doc.getLength(),
						"Esse exemplo mostra como utiliza-los. veja o SampleEventListPaneControl para a implementação.\n",
						null);
				
				doc.insertString(doc.getLength(), "\n\n\n", null);
				doc.insertString(doc.getLength(), "Source: ", null);
				doc.insertString(doc.getLength(), "EventListSample", keyWord);
				doc.insertString(doc.getLength(), "\nSource: ", null);
				doc.insertString(doc.getLength(), "SampleEventListPaneControl", keyWord);
			}
			catch (Exception e)
			{
				// On failure, the error goes to standard output and the text inserted so far
				// remains.
				System.out.println(e);
			}
		}
		return _description;
	}
	
	public void setDescription(JTextPane description)
	{
		// Only replaces the field; the scroll pane built during construction still holds the
		// earlier pane.
		_description = description;
	}
}
