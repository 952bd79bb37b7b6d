/*
 * Modal Swing dialog that shows a searchable table with check boxes and hands back the rows the
 * user picked. It builds its widgets lazily through getters and passes nearly all behaviour to a
 * SearchDialogControl, which forwards data work to the caller's ISearchDialogControlInterface. The
 * Save and Cancel buttons, the check-all box, the search field and the window's close button all
 * report to that one control object. The control is therefore created before init() lays out the
 * widgets. After a successful save, retriveList returns the list the control stored and clears the
 * saved flag.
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

public class SearchDialog extends JDialog implements ISearchDialogControlInterface{

	private static final long serialVersionUID = -7503399074523148747L;
	
	private JLabelTitleGiga 		_title 				= null;
	private SearchFieldGiga			_fieldSearch		= null;
	private JCheckBoxGiga 			_checkAll 			= null;
	private JPanel 					_panelTable 		= null; 
	private JScrollPaneGiga			_scrollPane			= null;
	private JPanelSaveCancelGiga	_panelButtons 		= null;
	/**
	 * Component placed left of the search field; getActionComponent defaults it to the check-all
	 * box.
	 */
	private JComponent _actionComponent = null;

	private JPanel 		_panelControl 		= null;
	private JPanel 		_customPanel 		= null;
	
	private SearchDialogControl 	_control 		= null;
	
	/**
	 * Optional owner dialog, used only to centre this window; the constructors without it leave it
	 * null.
	 */
	private JDialog _dialog = null;
	
	private JButtonGiga _actionButton = null;

	private String _checkAllMsg = null;
	private String _selectMsg = null;
	private String _cancelMsg = null; 
	
	
	public SearchDialog(ISearchDialogControlInterface control){
		// The control must exist before init(), because init() registers it as a listener and asks
		// it for the title. Its constructor already reads the table from the caller's controller.
		_control = new SearchDialogControl(this,control);
		
		_checkAllMsg = BundleUtil.getString("ipass.search.dialog.select.all");
		_selectMsg = BundleUtil.getString("ipass.search.dialog.button.select");
		_cancelMsg = BundleUtil.getString("ipass.search.dialog.button.close");
		
	    init();
	}
	
	public SearchDialog(JDialog dialog, ISearchDialogControlInterface control){
		_dialog = dialog;
		_control = new SearchDialogControl(this,control);
		
		_checkAllMsg = BundleUtil.getString("ipass.search.dialog.select.all");
		_selectMsg = BundleUtil.getString("ipass.search.dialog.button.select");
		_cancelMsg = BundleUtil.getString("ipass.search.dialog.button.close");
	    init();
	}
	
	/**
	 * Uses the given texts instead of bundle lookups. The select and cancel texts must not be
	 * null, because getPanelButtons upper-cases them.
	 */
	public SearchDialog(ISearchDialogControlInterface control, String checkAllMsg, String selectMsg, String cancelMsg){
		_control = new SearchDialogControl(this,control);
		
		_checkAllMsg = checkAllMsg;
		_selectMsg = selectMsg;
		_cancelMsg = cancelMsg; 
		
		
	    init();
	}
	
	/**
	 * Fixed 620x600 modal window with one column of three rows: the control panel, the table, then
	 * the buttons. Only the table row has weights, so all extra height goes to the table.
	 */
	private void init(){
		
	    setSize(620, 600);
    	setTitle(getTableTitle());
    	// Runs after setSize so the final size is centred. With a null owner, Window centres the
    	// dialog on the screen.
    	setLocationRelativeTo(_dialog);
    	setResizable(false);
	    // Sends the window's close button to the control, which handles it like Cancel.
	    addWindowEvents();
	    getContentPane().setBackground(GigaContantsUI.BACKGROUND);
	    setModal(true);
	    
	    GridBagLayout gridBagLayout = new GridBagLayout();
	    setLayout(gridBagLayout);

	    GridBagConstraints gbcProfile = new GridBagConstraints();
        gbcProfile.gridx = 0;
        gbcProfile.gridy = 1;
        gbcProfile.fill = GridBagConstraints.BOTH;
        gbcProfile.insets = new Insets(20,20,0,20);
        getContentPane().add(getPanelControl(),gbcProfile);
	    
	    GridBagConstraints gbcPanelTable = new GridBagConstraints();
        gbcPanelTable.gridy = 2;
        gbcPanelTable.gridx = 0;
        gbcPanelTable.weighty = 1.0;
        gbcPanelTable.weightx = 1.0;
        gbcPanelTable.insets = new Insets(0,20,0,20);
        gbcPanelTable.fill = GridBagConstraints.BOTH;
	    getContentPane().add(getPanelTable(),gbcPanelTable);
	    
	    GridBagConstraints getPanelButtoms = new GridBagConstraints();
	    getPanelButtoms.gridy = 3;
	    getPanelButtoms.gridx = 0;
	    getPanelButtoms.insets = new Insets(20,20,20,20);
	    getPanelButtoms.fill = GridBagConstraints.BOTH;
	    getContentPane().add(getPanelButtons(),getPanelButtoms);
	}
	
	
	
	/**
	 * Lays out the title across both columns in row 0 and the custom panel in row 1. Row 2 holds
	 * the action component and the hidden action button in cell (0,2), with the search field in
	 * column 1. Column widths 182 and 375 carry equal weights.
	 */
	public JPanel getPanelControl(){
		if (_panelControl == null){
			_panelControl = new JPanel(); 
		    GridBagLayout gridBagLayout = new GridBagLayout();
		    gridBagLayout.columnWeights = new double[]{1.0, 1.0};
		    gridBagLayout.columnWidths = new int[]{182, 375};		    
		    _panelControl.setLayout(gridBagLayout);	    
		    _panelControl.setBackground(GigaContantsUI.BACKGROUND_PANEL);
		    _panelControl.setBorder(GigaContantsUI.MARGIN_BORDER);
		    
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
		    gbc.anchor = GridBagConstraints.NORTH;
			gbc.gridwidth = 2;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1;
			gbc.insets = new Insets(0, 0, 5,5);
			_panelControl.add(getTableTitleLabel(),gbc);
			
			GridBagConstraints gbcCustomPanel = new GridBagConstraints();
			gbcCustomPanel.fill = GridBagConstraints.BOTH;
			gbcCustomPanel.anchor = GridBagConstraints.WEST;	
			gbcCustomPanel.gridy = 1;
			gbcCustomPanel.gridx = 0;
			gbcCustomPanel.gridwidth = 2;
			gbcCustomPanel.insets = new Insets(0, 0, 0, 0);
			_panelControl.add(getCustomPanel(), gbcCustomPanel);
			
			GridBagConstraints gbcComponent = new GridBagConstraints();
			gbcComponent.fill = GridBagConstraints.HORIZONTAL;
			gbcComponent.anchor = GridBagConstraints.WEST;
			gbcComponent.gridy = 2;
			gbcComponent.gridx = 0;
			gbcComponent.insets = new Insets(0, 0, 0, 0);
			// init() runs in the constructor, so the panel holds whichever action component and
			// custom panel exist at that moment. Later setters only change the stored fields.
			_panelControl.add(getActionComponent(),gbcComponent);
			
			GridBagConstraints gbcActionButton = new GridBagConstraints();
			gbcActionButton.fill = GridBagConstraints.BOTH;
			gbcActionButton.anchor = GridBagConstraints.WEST;	
			// Shares cell (0,2) with the action component. It starts hidden, so by default only
			// the check-all box shows there.
			gbcActionButton.gridy = 2;
			gbcActionButton.gridx = 0;
			gbcActionButton.insets = new Insets(0, 5, 5,5);
			_panelControl.add(getActionButton(),gbcActionButton);
			
			GridBagConstraints gbcSearch = new GridBagConstraints();
			gbcSearch.gridy = 2;
			gbcSearch.gridx = 1;
			gbcSearch.weightx = 1;
			gbcSearch.fill = GridBagConstraints.BOTH;
			gbcSearch.insets = new Insets(0, 5, 5, 20);
			_panelControl.add(getFieldSearch(), gbcSearch);
		}
		return _panelControl;		
	}
	
	public JPanel getCustomPanel(){
		if(_customPanel == null){
			_customPanel = new JPanel();
			GridBagLayout gridBagLayout = new GridBagLayout();
			_customPanel.setLayout(gridBagLayout);	    
			_customPanel.setBackground(GigaContantsUI.BACKGROUND_PANEL);
		}
		return _customPanel;		
	}
	
	/**
	 * Replaces only the field; the panel that init() already added stays in the layout.
	 */
	public void setCustomPanel(JPanel customPanel)
	{
		_customPanel = customPanel;
	}
	
	
	public JPanel getPanelTable(){
		if (_panelTable == null){
			_panelTable = new JPanel();
			GridBagLayout gridBagLayout =  new GridBagLayout();
			_panelTable.setLayout(gridBagLayout);	   
			_panelTable.setBackground(GigaContantsUI.BACKGROUND_PANEL);		
			_panelTable.setBorder(GigaContantsUI.MARGIN_BORDER);
			
			GridBagConstraints gbcTable = new GridBagConstraints();			
			gbcTable.anchor = GridBagConstraints.EAST;
			gbcTable.fill = GridBagConstraints.BOTH;
			// The negative top inset pulls the scroll pane 15 pixels up into the panel's border
			// margin.
			gbcTable.insets = new Insets(-15, 0, 10, 0);
			gbcTable.gridx = 0;
			gbcTable.gridy = 1;
			gbcTable.weightx = 1;
			gbcTable.weighty = 1;		
			
			_panelTable.add(getScrollPane(), gbcTable);			
		}
		return _panelTable;		
	}
	
	
	/**
	 * Both buttons use the same listener. The control tells them apart by the action commands
	 * "SAVE" and "CANCEL", so the panel's buttons are expected to carry those commands.
	 */
	public JPanelSaveCancelGiga getPanelButtons(){
		if (_panelButtons == null){
			_panelButtons = new JPanelSaveCancelGiga();
			_panelButtons.getButtonSave().setText(_selectMsg.toUpperCase());
			_panelButtons.getButtonSave().addActionListener(getControl());
			_panelButtons.getButtonCancel().setText(_cancelMsg.toUpperCase());
			_panelButtons.getButtonCancel().addActionListener(getControl());
		}
		return _panelButtons;		
	}
	
	
	/**
	 * Each call adds another listener, so calling it twice would run cancel twice on one close.
	 */
	public void addWindowEvents()
	{
		addWindowListener(getControl());
	}
	
	
	public JLabelTitleGiga getTableTitleLabel(){
		if (_title == null){
			// The controller's title is upper-cased here, so getTableTitle must not return null.
			_title = new JLabelTitleGiga(getTableTitle().toUpperCase());
		}
		return _title;
	}

	/**
	 * Pressing Enter in the text field fires an action that the control matches by the name
	 * "SEARCH_FIELD". The control then clicks the search button, so Enter and the button follow
	 * one path.
	 */
	public SearchFieldGiga getFieldSearch(){
		if (_fieldSearch ==  null){
			_fieldSearch =  new SearchFieldGiga();
			_fieldSearch.getButtonSearch().setActionCommand("SEARCH");
			_fieldSearch.setButtonSearchAction(getControl());
			_fieldSearch.getTextFieldSearch().setName("SEARCH_FIELD");
			_fieldSearch.getTextFieldSearch().addActionListener(getControl());
		}			
		return _fieldSearch;
	}
	
	/**
	 * Rewrites the constraints of the control panel and the table with zero insets while keeping
	 * them in rows 1 and 2. The button row keeps its 20-pixel insets.
	 */
	public void removeInsets(){

		 JPanel contentPane = (JPanel)getContentPane();			  
		 GridBagLayout  layout = (GridBagLayout)contentPane.getLayout();		 
		 GridBagConstraints gbc = new GridBagConstraints();
		 gbc.gridx = 0;
		 gbc.gridy = 1;
		 gbc.fill = GridBagConstraints.BOTH;
		 gbc.insets = new Insets(0,0,0,0);
		 layout.setConstraints(getPanelControl(),gbc);
		 		 
		 // The same constraints object is reused; GridBagLayout.setConstraints stores a copy, so
		 // these weights reach only the table.
		 gbc.weighty = 1.0;
		 gbc.weightx = 1.0;
	     gbc.gridy = 2;
	     
	     
	     layout.setConstraints(getPanelTable(),gbc);		     
	}
	
	
	public JCheckBoxGiga getCheckAll(){
		if (_checkAll == null){
			_checkAll = new JCheckBoxGiga(_checkAllMsg);
			_checkAll.setActionCommand("CHECK_ALL");
			_checkAll.addActionListener(getControl());
		}
		return _checkAll;
	}	
	
	
	/**
	 * No listener is attached here, and the control has no branch for "ACTION_BUTTON"; a caller
	 * that shows this button supplies its own handling.
	 */
	public JButtonGiga getActionButton(){
		if (_actionButton == null){
			_actionButton = new JButtonGiga();
			_actionButton.setActionCommand("ACTION_BUTTON");
			_actionButton.setVisible(false);
		}
		return _actionButton;
	}	
	
	public void setActionButton(JButtonGiga actionButton){
		_actionButton = actionButton;
	}
	
	

	public JScrollPaneGiga getScrollPane(){
		if (_scrollPane == null){
			// Wraps the table that the caller's controller owns, reached through the control.
			_scrollPane = new JScrollPaneGiga(_control.getTable());			
		}
		return _scrollPane;
	}
	
	
	public SearchDialogControl getControl(){
		return _control;
	}
	
	
	/**
	 * Clears the saved flag before returning the list from the last save or setList. The list is
	 * null if neither has happened.
	 */
	public List retriveList(){				
		_control.setSaved(false);
		return _control.getList();
	}
	
	
	/**
	 * Listeners registered by the builders keep the control they were given.
	 */
	public void setControl(SearchDialogControl control){
		_control = control;
	}
	
	
	/**
	 * Relies on the search field that init() already built.
	 */
	public void cleanFieldSearch(){
		_fieldSearch.cleanSearchText();
	}
	
	public void refreshTable(Object obj) {
		_control.refreshTable(obj);		
	}

	public Object prepareVOSearch(String like) {
		return _control.prepareVOSearch(like);
	}

	public void loadData() {
		_control.loadData();
	}	

	
	public void loadData(Object filter) {		
		_control.loadData(filter);		
	}
	
	
	public void loadData(Object filter, boolean useSearch) {		
		_control.loadData(filter, useSearch);		
	}


	public void oneSelectionMode(boolean onlyOne){
		 _control.oneSelectionMode(onlyOne);		
	}
	
	
	public JTableGiga getTable(){
		return _control.getTable();
	}


	public void searchAction(String searchText) {
		_control.searchAction(searchText);		
	}

	
	public boolean close() {
		return _control.close();
	}

	public String getTableTitle() {
		return _control.getTableTitle();
	}

	public List<Object> finish() {
		return _control.finish();
	}
	
	
	public void checkAll(boolean selected) {
		_control.checkAll(selected);
	}
	
	
	public List getList(){
		return _control.getList();
	}
	
	
	public void setList(List list){
		_control.setList(list);
		refreshTable(list);		
	}
	
	
	/**
	 * The control reloads the data before marking the given rows.
	 */
	public void setSeletedList(List list){
		_control.setSeletedList(list);
	}
	
	
	/**
	 * Unchecks all rows through the controller; the check-all box itself is left unchanged.
	 */
	public void clean(){
		_control.checkAll(false);		
	}
	
	
	/**
	 * The control unchecks the rows and clears the table before the window is released. Save and
	 * cancel both end here.
	 */
	public void dispose(){		
		_control.dispose();
		super.dispose();		
	}
	
	/**
	 * The control clears the saved flag on every call, including setVisible(false), and queues a
	 * scroll back to the top. For a modal dialog, super.setVisible(true) blocks until the dialog
	 * closes, so the queued scroll runs while the dialog is showing.
	 */
	public void setVisible(boolean visible)
	{		
		_control.setVisible(visible);
		super.setVisible(visible);		
	}

	
	public JComponent getActionComponent() {
		if(_actionComponent == null){
			_actionComponent = getCheckAll();
		}
		return _actionComponent;
	}

	
	public void setActionComponent(JComponent actionComponent) {
		_actionComponent = actionComponent;
	}
	
	public boolean isSaved() {
		return _control.isSaved();
	}

	public void setSaved(boolean saved) {
		_control.setSaved(saved);
	}

	public boolean validateSave(){
		return _control.validateSave();
	}
	
}
