/*
 * Panel that stacks a title label above a scroll pane wrapping a table, either a supplied
 * JTableGiga or one built from row and header arrays. Both constructors set the title, then lay
 * out, then style, so initCustomUI works on the same label instance that was already added to the
 * layout. The table fills the remaining space and scrolls both ways as needed.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

public class JTablePaneGiga extends JPanel{

	private static final long serialVersionUID = 545764928809413666L;
	private JTable _table;
	private JScrollPaneGiga _scrollpane;
	/**
	 * Its text is replaced in each constructor and again by setTitle.
	 */
	private JLabel _title = new JLabel("Title");
	
		
	public JTablePaneGiga(String title, JTableGiga table) {	
		super();
		_title.setText(title);
		_table = table;
		arrangeLayout();
		initCustomUI();
	}
	
	public JTablePaneGiga(String title, Object[][] list, Object[] header) {		
		super();
		_title.setText(title);
		_table = new JTableGiga(list,header);
		arrangeLayout();
		initCustomUI();
	}
	
	private void arrangeLayout() {	
		this.setLayout(new GridBagLayout());	
		
		GridBagConstraints gridBagConstraint = new GridBagConstraints();	
	
		// Row 0 gets weight 0.1 and row 1 gets 0.9, so extra vertical space is split 1:9 between
		// title and table.
		gridBagConstraint.weighty = 0.1;  
		gridBagConstraint.weightx = 1;  
		gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraint.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraint.gridx = 0;
		gridBagConstraint.gridy = 0;
		gridBagConstraint.ipadx = 10;
		gridBagConstraint.ipady = 10;
		super.add(_title, gridBagConstraint);

		_scrollpane = new JScrollPaneGiga(_table);           		
		_scrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);		
		_scrollpane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		// The same constraints object is reused, so values not reassigned here, such as ipadx and
		// ipady of 10 and the anchor, carry over to the scroll pane.
		gridBagConstraint.gridheight = 100;  
		gridBagConstraint.weighty = 0.9;  
		gridBagConstraint.weightx = 1;  
		gridBagConstraint.fill = GridBagConstraints.BOTH;
		gridBagConstraint.gridx = 0;
		gridBagConstraint.gridy = 1;
		super.add(_scrollpane, gridBagConstraint);	
		
	}
	
	private void initCustomUI(){
		setBackground(GigaContantsUI.BACKGROUND_PANEL);
		if(_title != null){
			_title.setFont(GigaContantsUI.FONT_GIGA);
			_title.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_title.setForeground(GigaContantsUI.TABLE_HEADER_COLOR);
			_title.setOpaque(true);
			_title.setBorder(GigaContantsUI.BORDER_EMPTY);
		}			
	}
	
	public void setTitle(String title) {
		_title.setText(title);	
	}



}
