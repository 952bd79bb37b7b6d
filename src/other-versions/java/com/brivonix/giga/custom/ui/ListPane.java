/*
 * Builds a list screen: a top row with an add button and a search field, a titled panel holding a
 * scrolling table, and a close button at the bottom right. The table, and the handling of add,
 * search and close, come from the controller given to the constructor, and the widgets' listeners
 * forward to it. The pane also implements the same controller interface, and each overriding
 * method just passes the call on to the stored controller. Widgets are created lazily by their
 * getters, the first time initialize asks for them.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class ListPane extends JPanel implements IListPaneControllerInterface {

	private final static long serialVersionUID = 8484945713897637973L;

	private JPanel _panelSearch = null;

	private JPanel _panelTable = null;

	private JScrollPaneGiga _scrollPane = null;

	private SearchFieldGiga _fieldSearch = null;

	private JLabelTitleGiga _titleTable = null;

	private JButtonGiga _buttonAdd = null;

	private String _title = null;
	
	/**
	 * The listeners read this field when they fire, so setController changes the target of later
	 * clicks. The scroll pane, however, keeps the table it got from the controller that was set
	 * when it was built.
	 */
	IListPaneControllerInterface _controller;
	
	private JButtonGiga _closeButton = null;
	
	public ListPane(String title, IListPaneControllerInterface controller) {
		// The title argument is a bundle key, resolved to display text here. The controller must
		// be stored before initialize runs, because building the scroll pane asks the controller
		// for its table.
		_title = BundleUtil.getString(title);
		_controller = controller;
		initialize();
	}

	private void initialize() {
		this.setBackground(GigaContantsUI.BACKGROUND);

		GridBagLayout gbl = new GridBagLayout();
		this.setLayout(gbl);

		GridBagConstraints gbcPanelSearch = new GridBagConstraints();
		gbcPanelSearch.gridx = 0;
		gbcPanelSearch.gridy = 0;
		gbcPanelSearch.weightx = 1;
		// The search row stretches across the width with gaps of 20 above and to the right. The
		// table panel below takes all spare height.
		gbcPanelSearch.insets = new Insets(20, 0, 0, 20);
		gbcPanelSearch.anchor = GridBagConstraints.NORTHEAST;
		gbcPanelSearch.fill = GridBagConstraints.BOTH;

		this.add(getPanelSearch(), gbcPanelSearch);

		GridBagConstraints gbcPanelTable = new GridBagConstraints();
		gbcPanelTable.gridx = 0;
		gbcPanelTable.gridy = 1;
		gbcPanelTable.weighty = 1;
		gbcPanelTable.insets = new Insets(20, 20, 0, 20);
		gbcPanelTable.fill = GridBagConstraints.BOTH;

		this.add(getPanelTable(), gbcPanelTable);
		
		GridBagConstraints gbcClose = new GridBagConstraints();
		gbcClose.gridx = 0;
		gbcClose.gridy = 2;
		gbcClose.gridwidth = 2;
		gbcClose.fill = GridBagConstraints.VERTICAL;
		// The close button sits in the bottom row, anchored to the last-line end, with gaps of 25
		// around it and 35 on the right.
		gbcClose.insets = new Insets(25, 25, 25, 35);
		gbcClose.anchor = GridBagConstraints.LAST_LINE_END;

		this.add(getCloseButton(), gbcClose);

	}

	/**
	 * This method initializes panelSearch
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanelSearch() {
		if(_panelSearch == null) {
			_panelSearch = new JPanel();
			// Leading flow with a 20-pixel horizontal gap and no vertical gap: the add button
			// comes first, then the search field.
			_panelSearch.setLayout(new FlowLayout(FlowLayout.LEADING, 20, 0));
			_panelSearch.add(this.getButtonAdd());
			_panelSearch.add(getFieldSearch());			
			_panelSearch.setOpaque(false);
		}
		return _panelSearch;
	}

	/**
	 * This method initializes panelTable
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getPanelTable() {
		if(_panelTable == null) {
			_panelTable = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_panelTable.setLayout(gridBagLayout);
			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbcTitle = new GridBagConstraints();
			gbcTitle.anchor = GridBagConstraints.FIRST_LINE_START;
			gbcTitle.gridy = 0;
			gbcTitle.gridx = 0;
			gbcTitle.gridwidth = 1;
			gbcTitle.insets = new Insets(0, 0, 10, 0);
			_panelTable.add(getTitleTable(), gbcTitle);

			GridBagConstraints gbcTable = new GridBagConstraints();
			gbcTable.anchor = GridBagConstraints.EAST;
			gbcTable.fill = GridBagConstraints.BOTH;
			gbcTable.insets = new Insets(0, 0, 10, 0);
			gbcTable.gridx = 0;
			gbcTable.gridy = 1;
			gbcTable.weightx = 1;
			// The table cell fills and takes all spare space, while the title above keeps its
			// natural size at the top-left.
			gbcTable.weighty = 1;

			_panelTable.add(getScrollPane(), gbcTable);
		}
		return _panelTable;
	}

	private JScrollPaneGiga getScrollPane() {
		if(_scrollPane == null) {
			// Calls the controller on first use, so a controller must be present by then.
			_scrollPane = new JScrollPaneGiga(_controller.getTable());
		}
		return _scrollPane;
	}

	public JButtonGiga getButtonAdd() {
		if(_buttonAdd == null) {
			// The label is a bundle string shown in upper case on a 110x35 button.
			_buttonAdd = new JButtonGiga(BundleUtil.getString("ipass.user.dialog.user.list.button.add").toUpperCase());
			_buttonAdd.setPreferredSize(new Dimension(110, 35));
			
			_buttonAdd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					 _controller.addAction();
				}
			});
		}
			
		return _buttonAdd;
	}
	
	public JButtonGiga getCloseButton() {
		if(_closeButton == null) {
			_closeButton = new JButtonGiga();
			
			// Colours the button dark green, with a different green on hover and white text,
			// before setting its upper-case bundle text.
			GigaDecoratorUI.decoratorCustomButton(_closeButton, GigaContantsUI.BTN_DARK_GREEN, GigaContantsUI.BTN_DARK_GREEN_OVER, Color.WHITE);
			_closeButton.setText(BundleUtil.getString("ipass.user.dialog.user.list.button.close").toUpperCase());
			_closeButton.setMinimumSize(new Dimension(155, 50));
			_closeButton.setPreferredSize(new Dimension(155, 50));
			
			_closeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					_controller.close();
				}
			});
		}
			
		return _closeButton;
	}

	public SearchFieldGiga getFieldSearch() {
		if(_fieldSearch == null) {
			_fieldSearch = new SearchFieldGiga();
			
			_fieldSearch.setButtonSearchAction(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Focus goes back to the text field after the search, so the user can keep
					// typing.
					_controller.searchAction(_fieldSearch.getSearchText());
					_fieldSearch.getTextFieldSearch().requestFocus();
				}
			});
			
			_fieldSearch.getTextFieldSearch().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Pressing Enter in the text field clicks the search button, so both paths run
					// the same search listener.
					_fieldSearch.getButtonSearch().doClick();
				}
			});	
		}

		return _fieldSearch;
	}

	public JLabelTitleGiga getTitleTable() {
		if(_titleTable == null)
			_titleTable = new JLabelTitleGiga(_title);
		return _titleTable;
	}

	/**
	 * Only the field changes; the label that initialize already added to the table panel stays on
	 * screen.
	 */
	public void setTitleTable(JLabelTitleGiga titleTable) {
		this._titleTable = titleTable;
	}

	public IListPaneControllerInterface getController() {
		return _controller;
	}

	public void setController(IListPaneControllerInterface controller) {
		this._controller = controller;
	}
	
	public void cleanFieldSearch() {
		// The search field is created during construction through getPanelSearch, so it is present
		// by the time this can be called.
		_fieldSearch.cleanSearchText();
	}

	@Override
	public void refreshTable(Object obj) {
		_controller.refreshTable(obj);
	}

	@Override
	public Object prepareVOSearch(String like) {
		return _controller.prepareVOSearch(like);
	}

	@Override
	public void loadData(Object filter) {
		_controller.loadData(filter);
	}

	@Override
	public void loadData(Object filter, boolean useSearch) {
		_controller.loadData(filter, useSearch);
	}

	@Override
	public JTableGiga getTable() {
		return _controller.getTable();
	}

	@Override
	public void addAction() {
		_controller.addAction();
	}

	@Override
	public void searchAction(String searchText) {
		_controller.searchAction(searchText);
	}

	@Override
	public void close() {
		_controller.close();
	}

}
