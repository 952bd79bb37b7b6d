/*
 * Builds a Swing showcase that stacks five search-dialog samples in a stack panel driven by a
 * CardLayoutGiga, with a card manager below it to move between them. Each getter creates its part
 * on first call and returns the same one afterwards. getContentPane is the one that joins them: it
 * fetches the stack panel, then the card manager built around that same stack panel, and then
 * registers the manager with the stack panel's layout. The constructor adds the result to this
 * panel, and main shows it in a centred 1200 by 800 window that ends the program when closed.
 */
package com.brivonix.giga.custom.showcase;

import com.brivonix.giga.custom.showcase.searchdialog.SearchDialogBasicSample;
import com.brivonix.giga.custom.showcase.searchdialog.SearchDialogButtonSample;
import com.brivonix.giga.custom.showcase.searchdialog.SearchDialogCustomPanelSample;
import com.brivonix.giga.custom.showcase.searchdialog.SearchDialogInPanelSample;
import com.brivonix.giga.custom.showcase.searchdialog.SearchDialogOneSelectionSample;
import com.brivonix.giga.custom.ui.CardLayoutGiga;
import com.brivonix.giga.custom.ui.CardLayoutManager;
import com.brivonix.giga.custom.ui.StackPanel;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.CommonGuiUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class SearchDialogShowCase extends JPanel {

	private static final long serialVersionUID = -8513270871440360163L;
	/** Stack Panel for Coontainer panel */
	private StackPanel _stackPanel= null;
	/** Card manager to navigate the stack panel */
	private CardLayoutManager _cardManager = null;
	
	/** Principal content Pane of the Show CASE */
	private JPanel _contentPane = null;
	
	public static void main(String[] args) {
		JFrame _frame = new JFrame();
		_frame.setSize(1200, 800);
		_frame.setLocationRelativeTo(null);
		_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		_frame.getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.weightx = 1;
		gbc.weighty = 1;
		// The content pane is taken from a new showcase and added to the frame, which in Swing
		// removes it from that showcase panel; fill BOTH and weights of 1 make it take all space
		// but a 10-pixel border.
		_frame.getContentPane().add(new SearchDialogShowCase().getContentPane(), gbc);
		_frame.setBackground(GigaContantsUI.BACKGROUND);
		
		_frame.setVisible(true);

	}
	
	/**
	 * <p>
	 * Constructor of <b>SearchDialogShowCase</b>.
	 * </p>
	 *
	 */
	public SearchDialogShowCase() {
		init();
	}

	/**
	 * <p>
	 * Initialize UI components.
	 * </p>
	 * 
	 */
	private void init() {
		setLayout(new GridLayout(0, 1, 0, 0));
		add(getContentPane());

	}

	/**
	 * Get contentPane Panel
	 * @return contentPane
	 */
	public JPanel getContentPane() {
		if (_contentPane == null) {
			_contentPane = new JPanel();
			getContentPane().setBackground(GigaContantsUI.BACKGROUND);
			_contentPane.setBackground(GigaContantsUI.BACKGROUND);
			
			GridBagConstraints gridBagConstraint = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(0, 0, 0, 0));
			// create stack panel
			gridBagConstraint.ipadx= 36; 
			gridBagConstraint.weightx = 1.0 ;
			gridBagConstraint.weighty = 1.0 ;
			gridBagConstraint.anchor =GridBagConstraints.NORTHEAST ;
			_contentPane.setLayout(new GridBagLayout());
			_contentPane.add(getStackPanel(),gridBagConstraint);
			
			// create Card Panel
			GridBagConstraints gridBagConstraint2 =CommonGuiUtil.getGridBagConstraints(0, 1, new Insets(0, 20, 0, 0)); 
			_contentPane.add(getCardManager(),gridBagConstraint2);
						
			CardLayoutGiga cardLayoutGiga = (CardLayoutGiga) _stackPanel.getLayout();
			cardLayoutGiga.setManager(getCardManager());
			
		}
		return _contentPane;
	}
	
	/**
	 * Get Container Panel 
	 * @return _stackPanel Container Panel
	 */
	public JPanel getStackPanel() {
		if (_stackPanel == null) {
			_stackPanel = new StackPanel(new CardLayoutGiga());
			
			// Each sample is added with a string constraint, and the five cards are stacked in
			// this order.
			_stackPanel.add(new SearchDialogBasicSample(), "SearchDialogBasicSamplePanel");
			_stackPanel.add(new SearchDialogInPanelSample(), "SearchDialogInPanelSamplePanel");
			_stackPanel.add(new SearchDialogCustomPanelSample(), "SearchDialogCustomPanelSample");
			_stackPanel.add(new SearchDialogOneSelectionSample(), "SearchDialogOneSelectionSample");
			_stackPanel.add(new SearchDialogButtonSample(), "SearchDialogButtonSample");
		}
		return _stackPanel;
	}
	
	/**
	 * @return the cardManager
	 */
	public JPanel getCardManager() {
		if (_cardManager == null) {
			_cardManager = new CardLayoutManager(getStackPanel(), true);
		}
		return _cardManager;
	}

	

	/**
	 * Get the layout of the stack panel
	 * @return the Panel CardLayout
	 */
	public CardLayoutGiga getCardLayout() {
		return (CardLayoutGiga) getStackPanel().getLayout();
	}
}
