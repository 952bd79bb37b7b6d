/*
 * Builds the controller list screen for a ControllerDialog: a top row with an add button and
 * search field, a titled scrollable controller table, and a close button. Each component is built
 * lazily by its getter and cached. One ControllerPanelListControl, created with this panel,
 * listens to the add, search and close buttons and is handed to the table, so user actions route
 * through it. The table model is created over the list returned by getListControllers.
 */
package com.brivonix.giga.gui.listpanel;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JScrollPaneGiga;
import com.brivonix.giga.custom.ui.SearchFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;
import com.brivonix.giga.gui.control.ControllerPanelListControl;
import com.brivonix.giga.gui.dialog.ControllerDialog;
import com.brivonix.giga.gui.table.common.ControllerTable;
import com.brivonix.giga.gui.table.common.ControllerTableModel;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class ControllerPanelList extends JPanel {

	private static final long serialVersionUID = 2842114447032787069L;
	private JButtonGiga _buttonAdd = null;
	private SearchFieldGiga _panelSearch = null;
	private JPanel _containerListPanel  = null; 
	private JPanel _listControllerPanel = null;
	private JPanel _panelAddSearch =  null;
	private List<Object> _listControllers = null;
	private JScrollPaneGiga _scrollPaneControllers = null;
	private ControllerTable _controllerListTable = null;
	private ControllerTableModel _controllerTableModel = null;
	private JLabelTitleGiga _controllerTitleList = null;
	private JButtonGiga _buttonClose = null;
	/**
	 * Owning dialog given at construction, exposed through getControllerDialog.
	 */
	private ControllerDialog _dialog = null; 
	
	private ControllerPanelListControl _controllerPanelListControl = null;
	
	public ControllerPanelList(ControllerDialog dialog) {
		_dialog = dialog;
		this.initialize();
	}

	private void initialize() {
		this.setLayout(new GridBagLayout());
		this.setBackground(GigaContantsUI.BACKGROUND);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// One constraints object is reused for all three rows, so each row changes only the fields
		// it needs; gridx stays 0 for the second row.
		gbc.gridwidth = 3;
		gbc.insets = new Insets(10, 20, 10, 0);
		this.add(this.getPanelAddSearch(), gbc);
		
		gbc.gridwidth = 3;
		gbc.weightx = 1;
		// The list container is the only child with weight, so it absorbs all resize space while
		// the top and bottom rows keep their size.
		gbc.weighty = 1;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 20, 20, 20);
		this.add(this.getContainerControllerList(), gbc);
		
		// Fill and weights are reset so the close button keeps its preferred 155x50 size,
		// right-aligned in column 2 of the last row.
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.gridy = 2;
		gbc.gridx = 2;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.insets = new Insets(2,0,20,40);
		gbc.anchor = GridBagConstraints.LINE_END;
		this.add(this.getButtonClose(), gbc);
		
	}

	public JButtonGiga getButtonAdd() {
		if(this._buttonAdd == null){
			this._buttonAdd = new JButtonGiga();
			this._buttonAdd.setText(BundleUtil.getString("ipass.controller.list.button.add"));
			this._buttonAdd.setPreferredSize(new Dimension(132, 35));
			this._buttonAdd.setMinimumSize(new Dimension(132, 35));
			this._buttonAdd.setFont(GigaContantsUI.FONT_BUTTON_14);
			// Shares the one control listener also used by search, close and the table.
			this._buttonAdd.addActionListener(this.getControllerPanelListControl());
			
		}
		
		return this._buttonAdd;
	}

	public SearchFieldGiga getPanelSearch() {
		if(this._panelSearch == null){
			this._panelSearch = new SearchFieldGiga();
			// Only the search button inside the field is wired to the control.
			this._panelSearch.getButtonSearch().addActionListener(this.getControllerPanelListControl());
			
		}
		return this._panelSearch;
	}

	public JPanel getContainerControllerList() {
		if(this._containerListPanel == null) {
			this._containerListPanel = new JPanel();
			this._containerListPanel.setLayout(new GridBagLayout());
			// Made opaque so the light gray background actually shows behind the title and table.
			this._containerListPanel.setBackground(new Color(236, 234, 234));
			this._containerListPanel.setOpaque(true);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridwidth = 1;
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.insets = new Insets(10,10,10,20);
			this._containerListPanel.add(this.getControllerTitleList(),gbc);
			
			gbc.gridy = 1;
			// Spanning 8 columns with weight 1 lets the table panel take the full width and all
			// remaining height below the title.
			gbc.gridwidth = 8;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.weightx = 1;
			gbc.weighty = 1;
			gbc.insets = new Insets(0, 10, 10, 10);
			this._containerListPanel.add(this.getListControllerPanel(), gbc);
		}
		return this._containerListPanel;
	}
	
	public JLabelTitleGiga getControllerTitleList() {
		if(this._controllerTitleList == null){
			this._controllerTitleList = new JLabelTitleGiga();
			this._controllerTitleList.setText(BundleUtil.getString("ipass.controller.list.title"));
			
		}
		return this._controllerTitleList;
	}
	
	public ControllerTable getControllerListTable() {
		if(this._controllerListTable == null){
			// The control is passed as the handler for the table's edit and delete actions, whose
			// tooltips come from the bundle.
			this._controllerListTable = new ControllerTable(this.getControllerTableModel(), 
					BundleUtil.getString("ipass.controller.list.tooltip.edit"), 
					BundleUtil.getString("ipass.controller.list.tooltip.delete"),
					this.getControllerPanelListControl());	
			this._controllerListTable.setOpaque(true);
			// Header height is fixed at 35 to match the row height.
			this._controllerListTable.getTableHeader().setPreferredSize(new Dimension(1, 35));
			this._controllerListTable.setRowHeight(35);
		}
		
		return this._controllerListTable;
	}

	public ControllerTableModel getControllerTableModel() {
		if(this._controllerTableModel == null){
			// The model is built over the list from getListControllers, so calling this first also
			// creates that list.
			this._controllerTableModel = new ControllerTableModel(this.getListControllers());	
		}
		return this._controllerTableModel;
	}

	public List<Object> getListControllers() {
		if(this._listControllers == null){
			this._listControllers = new ArrayList<Object>();	
		}
		return this._listControllers;
	}

	public JPanel getListControllerPanel() {
		if(this._listControllerPanel == null){
			_listControllerPanel = new JPanel();
			_listControllerPanel.setLayout(new BorderLayout());
			// Added without a constraint, so BorderLayout places the scroll pane in the center and
			// it fills the panel.
			_listControllerPanel.add(this.getScrollPaneController());
		}
		return this._listControllerPanel;
	}
	
	public JScrollPaneGiga getScrollPaneController() {
		if(this._scrollPaneControllers == null){
			this._scrollPaneControllers = new JScrollPaneGiga(this.getControllerListTable());		
		}
	
		return this._scrollPaneControllers;
	}
	
	public JButtonGiga getButtonClose() {
		if(this._buttonClose == null){
			this._buttonClose = new JButtonGiga();
            // Dark green normal and hover colors with white text come from the shared decorator.
            GigaDecoratorUI.decoratorCustomButton(this._buttonClose,GigaContantsUI.BTN_DARK_GREEN,GigaContantsUI.BTN_DARK_GREEN_OVER,GigaContantsUI.WHITE_GIGA);
			this._buttonClose.setText(BundleUtil.getString("ipass.controller.list.button.close"));
			this._buttonClose.setPreferredSize(new Dimension(155, 50));
			this._buttonClose.setMinimumSize(new Dimension(155, 50));
			this._buttonClose.setFont(GigaContantsUI.FONT_BUTTON_14);
			this._buttonClose.addActionListener(this.getControllerPanelListControl());
		}
		
		return this._buttonClose;
	}
	
	public ControllerPanelListControl getControllerPanelListControl() {
		if(this._controllerPanelListControl == null){
			// Created with this panel so the control can reach its components; each getter that
			// wires a listener calls this, creating it on first use.
			this._controllerPanelListControl = new ControllerPanelListControl(this);
		}
		return this._controllerPanelListControl; 
	}

	public ControllerDialog getControllerDialog() {
		return this._dialog;
	}
	
	public JPanel getPanelAddSearch() {
		if(this._panelAddSearch == null){
			this._panelAddSearch = new JPanel();
			this._panelAddSearch.setLayout(new GridBagLayout());
			this._panelAddSearch.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.insets = new Insets(20, 20, 20, 0);
			this._panelAddSearch.add(this.getButtonAdd(), gbc);
			
			gbc.gridx = 1;
			gbc.gridwidth = 2;
			// A 260-pixel right inset keeps the search field away from the panel's right edge.
			gbc.insets = new Insets(20, 20, 20, 260);
			this._panelAddSearch.add(this.getPanelSearch(), gbc);
		}
		return this._panelAddSearch;
	}
}
