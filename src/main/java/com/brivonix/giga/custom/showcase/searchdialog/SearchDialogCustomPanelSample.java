/*
 * Builds a showcase panel that embeds a SearchDialog's content pane, with an extra labelled row
 * added to the dialog's custom panel, beside a title and a read-only description. The
 * constructor's init adds the table panel. Building that panel calls getSampleSearchPanel, which
 * creates the dialog on first use, attaches the custom row, strips the dialog down and loads its
 * data. Most components are created once by null-checking getters and cached in fields. A resize
 * listener on the description's scroll pane ties its minimum height to the embedded search panel's
 * height.
 */
package com.brivonix.giga.custom.showcase.searchdialog;

import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.NoActionTable;
import com.brivonix.giga.custom.ui.SearchDialog;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class SearchDialogCustomPanelSample extends JPanel {

	private static final long serialVersionUID = -8513270871440360163L;
	private JPanel _panelTable = null;
	private JScrollPaneGiga _scrollPane = null;
	private NoActionTable _table = null;
	private JScrollPaneGiga _scrollPaneDescription = null;

	/**
	 * Every member reaches the dialog through getSampleSearchDialog, so the custom row is attached
	 * only once, when the field is first filled.
	 */
	private SearchDialog _sampleSearchDialog = null;
	private JPanel _panelName = null;

	private JTextPane _description;

	private JLabelTitleGiga _titleLabel;

	/**
	 * On first call creates the dialog and adds the name panel to its custom panel in the same
	 * step; later calls skip both and return the cached dialog.
	 */
	public SearchDialog getSampleSearchDialog() {
		if (_sampleSearchDialog == null) {
			_sampleSearchDialog = new SearchDialog(new SampleSearchDialogControl());

			/*
			 *  Para adicionar um campo customizado ao searchDialog:
			 * usamos o 'customPanel', que tem um gridBagLayout
			 */
			GridBagConstraints gbcPanelName = new GridBagConstraints();
			gbcPanelName.gridx = 0;
			gbcPanelName.gridy = 1;
			gbcPanelName.weightx = 1.0;
			gbcPanelName.gridwidth = 2;
			gbcPanelName.fill = GridBagConstraints.HORIZONTAL;
			gbcPanelName.insets = new Insets(0, 0, 0, 0);
			// The nested getter call does not recurse again, because the field was assigned above,
			// so it returns the new dialog. The constraints place the name panel in grid row 1,
			// two columns wide, stretched horizontally with weightx 1.
			getSampleSearchDialog().getCustomPanel().add(getPanelName(), gbcPanelName);
		}
		return _sampleSearchDialog;
	}

	/**
	 * Launcher that shows this sample alone in a frame that exits the JVM when closed.
	 */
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
		_frame.getContentPane().add(new SearchDialogCustomPanelSample(), gbc);

		_frame.pack();
		// The first call centred a frame that had no size yet; pack sets the size, so centring
		// again puts the packed frame in the middle of the screen.
		_frame.setLocationRelativeTo(null);
		_frame.setVisible(true);
	}

	public SearchDialogCustomPanelSample() {
		super();
		init();
	}

	/**
	 * Built once; FlowLayout.LEADING with zero gaps puts the single label flush at the leading
	 * edge, inside the vertical margin border.
	 */
	public JPanel getPanelName() {
		if (_panelName == null) {
			_panelName = new JPanel();
			_panelName.setBorder(GigaContantsUI.VERTICAL_MARGIN_BORDER);
			FlowLayout flow = new FlowLayout(FlowLayout.LEADING, 0, 0);
			_panelName.setLayout(flow);
			_panelName.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelName.add(new JLabelGiga("Aqui está o CustomPanel"));
		}
		return _panelName;
	}

	private void init() {
		// Zero rows and one column, so the single child added below fills the whole panel.
		setLayout(new GridLayout(0, 1, 0, 0));
		setBackground(GigaContantsUI.BACKGROUND);
		add(getPanelTable());
	}

	/**
	 * Column 0 holds the search panel across rows 0 to 2, and column 1 holds the title in row 0
	 * and the description in rows 1 and 2. Column weights 1 and 0.1 split spare width 10 to 1: 110
	 * px extra gives 100 px to the search panel and 10 px to the description.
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
				gbcTable.anchor = GridBagConstraints.EAST;
				gbcTable.fill = GridBagConstraints.BOTH;
				gbcTable.insets = new Insets(0, 0, 10, 5);
				gbcTable.gridx = 0;
				gbcTable.gridy = 0;
				gbcTable.weightx = 1;
				gbcTable.weighty = 1;
				gbcTable.gridheight = 3;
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

			_panelTable.add(getScrollPaneDescription(), gbcDescripton);

		}
		return _panelTable;
	}

	public JScrollPaneGiga getScrollPaneDescription() {
		if (_scrollPaneDescription == null) {
			_scrollPaneDescription = new JScrollPaneGiga(getDescription());

			_scrollPaneDescription.addComponentListener(new ComponentListener() {
				
				@Override
				public void componentResized(ComponentEvent e) {
					// On each resize the minimum becomes 250 px wide and 40 px shorter than the
					// search panel, so a 400 px panel gives 250 by 360. Calling
					// getSampleSearchPanel here also repeats its three setup steps.
					_scrollPaneDescription.setMinimumSize(new Dimension(250, getSampleSearchPanel().getHeight() - 40));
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

	private JLabelTitleGiga getTitleLabel() {
		if (_titleLabel == null) {
			_titleLabel = new JLabelTitleGiga("SearchDialog: Panel Personalizado");
		}
		return _titleLabel;
	}

	/**
	 * Makes the dialog embeddable by removing its insets, hiding its button panel and loading its
	 * data, then returns its content pane cast to JPanel. Nothing is cached, so each call repeats
	 * all three steps.
	 */
	public JPanel getSampleSearchPanel() {
		getSampleSearchDialog().removeInsets();
		getSampleSearchDialog().getPanelButtons().setVisible(false);
		getSampleSearchDialog().loadData();
		return (JPanel) getSampleSearchDialog().getContentPane();
	}

	/**
	 * Built once as a read-only, transparent, borderless pane, so the parent's background shows
	 * through it.
	 */
	public Component getDescription() {
		if (_description == null) {
			_description = new JTextPane();
			_description.setEditable(false);
			_description.setOpaque(false);
			_description.setBorder(BorderFactory.createEmptyBorder());

			// Each insertString appends at the current length, so the fragments appear in call
			// order. Only the class name after "Source: " uses the bold attribute set.
			StyledDocument doc = _description.getStyledDocument();
			SimpleAttributeSet keyWord = new SimpleAttributeSet();
			StyleConstants.setBold(keyWord, true);
			try {

				doc.insertString(doc.getLength(), "Há a possibilidade de adicionar mais componentes para o searchDialog.\n", null);
				doc.insertString(doc.getLength(), "Ele possui um Panel de customização. basta adicionar os componentes ou ", null);
				doc.insertString(doc.getLength(), "usar o metodo setCustomPanel passando o panel dos componentes cutumizados", null);

				doc.insertString(doc.getLength(), "\n\n\n", null);
				doc.insertString(doc.getLength(), "Source: ", null);
				doc.insertString(doc.getLength(), "SearchDialogCustomPanelSample", keyWord);

			} catch (Exception e) {
				System.out.println(e);
			}
		}
		return _description;
	}

	/**
	 * If this is called before getDescription, the supplied pane is returned as-is, without the
	 * text above. Components that were already built keep the old pane.
	 */
	public void setDescription(JTextPane description) {
		this._description = description;
	}

}
