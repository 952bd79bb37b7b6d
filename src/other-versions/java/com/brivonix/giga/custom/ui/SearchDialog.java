/*
 * Lays out a modal, fixed 620x600 selection dialog with three stacked rows: a control panel
 * (title, a check-all box or other action component, and the search bar), a scrolling table, and
 * select/close buttons. The dialog holds no data logic itself. Its widgets and window events are
 * wired to a SearchDialogControl, and most public methods pass straight through to that control,
 * which passes them on to the controller given by the caller. The control has to exist before init
 * runs, because the title, the listeners and the table are all read from it while the layout is
 * built.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * @description Dialogo de seleccion
 */
public class SearchDialog extends JDialog implements ISearchDialogControlInterface {
	private static final long serialVersionUID = -7503399074523148747L;
	private JLabelTitleGiga _title = null;
	private SearchFieldGiga _fieldSearch = null;
	private JCheckBoxGiga _checkAll = null;
	private JPanel _panelTable = null;
	private JScrollPaneGiga _scrollPane = null;
	private JPanelSaveCancelGiga _panelButtons = null;
	private JComponent _actionComponent = null;
	private JPanel _panelControl = null;
	/**
	 * Receives every widget and window event and holds the saved flag and the result list; the
	 * two-argument constructor creates it.
	 */
	private SearchDialogControl _control;
	private JDialog _dialog;
	private JButtonGiga _actionButton = null;
	
	public SearchDialog() {
		init();
	}
		
	public SearchDialog(JDialog dialog,ISearchDialogControlInterface control) {
		this._dialog = dialog;
        // Created before init, since init reads the title, registers listeners and fetches the
        // table through it.
        this._control = new SearchDialogControl(this , control);
        init();
    }
	
    private void init() {
    	// The size is set before setLocationRelativeTo so the dialog is centred on its owner at
    	// its final 620x600 size; with a null owner Swing centres it on the screen.
    	setSize(620, 600);
        setTitle(getTableTitle());
        setLocationRelativeTo(_dialog);
        setModal(true);
        setResizable(false);
        
        addWindowEvents();
        getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		GridBagLayout gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);
        
        // Panel control 
        GridBagConstraints gbcProfile = new GridBagConstraints();
        gbcProfile.gridx = 0;
        gbcProfile.gridy = 1;
        gbcProfile.fill = GridBagConstraints.BOTH;
        gbcProfile.insets = new Insets(20, 20, 0, 20);
        getContentPane().add(getPanelControl(), gbcProfile);
        
        // Panel table 
		GridBagConstraints gbcPanelTable = new GridBagConstraints();
		gbcPanelTable.gridy = 2;
		gbcPanelTable.gridx = 0;
		// Only the table row has vertical weight, so it takes all extra height while the control
		// and button rows keep their preferred heights.
		gbcPanelTable.weighty = 1.0;
		gbcPanelTable.weightx = 1.0;
		gbcPanelTable.insets = new Insets(0, 20, 0, 20);
		gbcPanelTable.fill = GridBagConstraints.BOTH;
		getContentPane().add(getPanelTable(), gbcPanelTable);
		
        // Panel buttons
		GridBagConstraints getPanelButtoms = new GridBagConstraints();
		getPanelButtoms.gridy = 3;
		getPanelButtoms.gridx = 0;
		getPanelButtoms.insets = new Insets(20, 20, 20, 20);
		getPanelButtoms.fill = GridBagConstraints.BOTH;
		getContentPane().add(getPanelButtons(), getPanelButtoms);
    }
	
    /**
     * @description Panel que contiene los controles del buscador
     * @return panel de control
     */
    public JPanel getPanelControl() {
        if (_panelControl == null) {
            _panelControl = new JPanel();
            GridBagLayout gridBagLayout = new GridBagLayout();
            // Two columns with minimum widths 182 and 375 share extra width equally; the title
            // below spans both.
            gridBagLayout.columnWeights = new double[]{1.0, 1.0};
            gridBagLayout.columnWidths = new int[]{182, 375};
            _panelControl.setLayout(gridBagLayout);
            _panelControl.setBackground(GigaContantsUI.BACKGROUND_PANEL);
            _panelControl.setBorder(GigaContantsUI.MARGIN_BORDER);
            
            // gbc title table 
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            gbc.gridwidth = 2;
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.weightx = 1.0;
            gbc.insets = new Insets(0, 0, 5, 5);
            _panelControl.add(getTableTitleLabel(), gbc);
            
            // gbc action component 
            GridBagConstraints gbcComponent = new GridBagConstraints();
    		gbcComponent.fill = GridBagConstraints.HORIZONTAL;
    		gbcComponent.anchor = GridBagConstraints.WEST;
    		gbcComponent.gridy = 1;
    		gbcComponent.gridx = 0;
    		gbcComponent.insets = new Insets(0, 0, 0, 0);
    		_panelControl.add(getActionComponent(), gbcComponent);
    		
    		// gbc button component 
			GridBagConstraints gbcActionButton = new GridBagConstraints();
			gbcActionButton.fill = GridBagConstraints.BOTH;
			gbcActionButton.anchor = GridBagConstraints.WEST;
			gbcActionButton.gridy = 1;
			// The action button sits in the same cell as the action component (column 0, row 1)
			// and starts hidden, so by default only the check-all box shows there.
			gbcActionButton.gridx = 0;
			gbcActionButton.insets = new Insets(0, 5, 5, 5);
			_panelControl.add(getActionButton(), gbcActionButton);
    		
            // gbc search  
            GridBagConstraints gbcSearch = new GridBagConstraints();
            gbcSearch.gridy = 1;
            gbcSearch.gridx = 1;
            gbcSearch.weightx = 1.0;
            gbcSearch.fill = GridBagConstraints.BOTH;
            gbcSearch.insets = new Insets(0, 5, 5, 20);
            _panelControl.add(getFieldSearch(), gbcSearch);
        }
        return _panelControl;
    }

    /**
     * @description Panel que contiene la tabla a temrinar de editar
     * @return panel de tabla
     */
    public JPanel getPanelTable() {
        if (_panelTable == null) {
            _panelTable = new JPanel();
            GridBagLayout gridBagLayout = new GridBagLayout();
            _panelTable.setLayout(gridBagLayout);
            _panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);
            _panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);
            
            // gbc table 
            GridBagConstraints gbcTable = new GridBagConstraints();
            gbcTable.anchor = GridBagConstraints.EAST;
            gbcTable.fill = GridBagConstraints.BOTH;
            gbcTable.insets = new Insets(0, 0, 10, 0);
            gbcTable.gridx = 0;
            gbcTable.gridy = 1;
            gbcTable.weightx = 1.0;
            gbcTable.weighty = 1.0;
            _panelTable.add(getScrollPane(), gbcTable);
        }
        return _panelTable;
    }
    
    /**
     * @description Panel con los botones de control de la acción
     * @return panel de control
     */
	public JPanel getPanelButtons() {
		if (_panelButtons == null) {
			_panelButtons = new JPanelSaveCancelGiga();
			// Captions come from the resource bundle, upper-cased; both buttons report to the
			// control, which tells them apart by action command, matching SAVE or CANCEL.
			_panelButtons.getButtonSave().setText(BundleUtil.getString("ipass.search.dialog.button.select").toUpperCase());
			_panelButtons.getButtonSave().addActionListener(getControl());

			_panelButtons.getButtonCancel().setText(BundleUtil.getString("ipass.search.dialog.button.close").toUpperCase());
			_panelButtons.getButtonCancel().addActionListener(getControl());
		}
		return _panelButtons;
	}
    
    public void addWindowEvents() {
		// Closing the window reaches the control's windowClosing, which runs the same cancel path
		// as the close button.
		addWindowListener(getControl());
	}

    /**
     * @description Título de tabla
     * @return label titulo de tabla
     */
	public JLabelTitleGiga getTableTitleLabel() {
		if (_title == null) {
			// The title is read from the control once, when the label is first built.
			_title = new JLabelTitleGiga(getTableTitle().toUpperCase());
		}
		return _title;
	}
    
	/**
	 * @description Campo de búsqueda
	 * @return field de búsqueda
	 */
	public SearchFieldGiga getFieldSearch() {
		if (_fieldSearch == null) {
			_fieldSearch = new SearchFieldGiga();
			// The control matches this SEARCH command and the SEARCH_FIELD name below; Enter in
			// the field makes the control click this button, so both paths run one search.
			_fieldSearch.getButtonSearch().setActionCommand("SEARCH");
			_fieldSearch.setButtonSearchAction(getControl());
			_fieldSearch.getTextFieldSearch().setName("SEARCH_FIELD");
			_fieldSearch.getTextFieldSearch().addActionListener(getControl());
		}
		return _fieldSearch;
	}
	
	/**
	 * @description check para selección
	 * @return jcheck 
	 */
	public JCheckBoxGiga getCheckAll() {
		if (_checkAll == null) {
			_checkAll = new JCheckBoxGiga(BundleUtil.getString("ipass.search.dialog.select.all"));
			// The control matches CHECK_ALL and checks or unchecks all rows to follow the box's
			// state.
			_checkAll.setActionCommand("CHECK_ALL");
			_checkAll.addActionListener(getControl());
		}
		return _checkAll;
	}

	/**
	 * Boton de acción
	 * @return button
	 */
	public JButtonGiga getActionButton() {
		if (_actionButton == null) {
			_actionButton = new JButtonGiga();
			_actionButton.setActionCommand("ACTION_BUTTON");
			_actionButton.setVisible(false);
		}
		return _actionButton;
	}

	public void setActionButton(JButtonGiga actionButton) {
		this._actionButton = actionButton;
	}

	/**
	 * @description Scroll de tabla
	 * @return scroll de tabla
	 */
	public JScrollPaneGiga getScrollPane() {
		if (_scrollPane == null) {
			// Wraps the table supplied by the controller through the control, so the control must
			// be set when this first runs.
			_scrollPane = new JScrollPaneGiga(_control.getTable());
		}
		return _scrollPane;
	}

	public SearchDialogControl getControl() {
		return _control;
	}

	public List retriveList(){
		// Clears the saved flag before returning, so isSaved reports false afterwards until the
		// next successful select.
		_control.setSaved(false);
		return _control.getList();
	}

	public void setControl(SearchDialogControl control) {
		this._control = control;
	}
	
	public void cleanFieldSearch(){
		_fieldSearch.cleanSearchText();
	}
	
	@Override
	public void refreshTable(Object obj) {
		_control.refreshTable(obj);
	}

	@Override
	public Object prepareVOSearch(String like) {
		return _control.prepareVOSearch(like);
	}

	@Override
	public void loadData() {
		_control.loadData();
	}
	
	@Override
	public void loadData(Object filter) {
		_control.loadData(filter);
	}

	@Override
	public void loadData(Object filter, boolean useSearch) {
		_control.loadData(filter,useSearch);
	}

	/**
	 * Hides the check-all box when only one row may be chosen.
	 */
	public void setSelectionOnlyOne(boolean onlyOne){
		if(onlyOne){
			getCheckAll().setVisible(false);
		}
		else{
			getCheckAll().setVisible(true);
		}
	}
	
	@Override
	public JTableGiga getTable() {
		return _control.getTable();
	}

	@Override
	public void searchAction(String searchText) {
		_control.searchAction(searchText);
	}

	@Override
	public boolean close() {
		return _control.close();
	}

	@Override
	public String getTableTitle() {
		return _control.getTableTitle();
	}

	@Override
	public List<Object> finish() {
		return _control.finish();
	}

	@Override
	public void checkAll(boolean selected) {
		_control.checkAll(selected);
	}

	public List getList() {
		return _control.getList();
	}

	public void setList(List list) {
		_control.setList(list);
		refreshTable(list);
	}

	@Override
	public void setSeletedList(List list) {
		loadData();
		_control.setSeletedList(list);
	}

	public void clean(){
		_control.checkAll(false);
	}
	
	@Override
	public void dispose() {
		// The control unchecks the rows and clears the table before the window is released;
		// successful select and cancel both end here.
		_control.dispose();
		super.dispose();
	}

	@Override
	public void setVisible(boolean visible) {
		// The control is told first because, for a modal dialog, super.setVisible(true) does not
		// return until the dialog closes; the control resets the saved flag and queues the
		// scroll-to-top, which then runs while the dialog is showing.
		_control.setVisible(visible);
		super.setVisible(visible);
	}

	/**
	 * @description Componente de acción
	 * @return componente de acción
	 */
	public JComponent getActionComponent() {
		if(_actionComponent==null){
			// With no component set, the check-all box fills this slot.
			_actionComponent = getCheckAll();
		}
		return _actionComponent;
	}

	public void setActionComponent(JComponent actionComponent) {
		this._actionComponent = actionComponent;
	}

	public boolean isSaved() {
		// True after a select that passed validateSave, until the dialog is shown again or
		// retriveList is called.
		return _control.isSaved();
	}

	public void setSaved(boolean saved) {
		_control.setSaved(saved);
	}

	@Override
	public boolean validateSave() {
		return _control.validateSave();
	}

}
