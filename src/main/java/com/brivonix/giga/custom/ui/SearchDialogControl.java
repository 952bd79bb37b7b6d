/*
 * Connects SearchDialog's widgets to a controller supplied by the caller. Action events are
 * dispatched by action command or component name, and loading, searching, refreshing, check-all
 * and finishing are forwarded to the controller. The only state kept here is the list from a
 * successful save and a saved flag. Save and cancel both end by disposing the dialog, which
 * unchecks all rows and clears the table.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.interfaces.ISearchDialogControlInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class SearchDialogControl implements ActionListener, WindowListener, ISearchDialogControlInterface {
	
	private ISearchDialogControlInterface _controller = null;
	private List<Object> _list = null;
	private boolean _saved = false;
	private SearchDialog _dialog;
	
	
	/**
	 * The dialog passes itself before its widgets exist, so only the controller's table is used
	 * here, switched to row check-column mode.
	 */
	public SearchDialogControl(SearchDialog searchDialog,ISearchDialogControlInterface controller){
		_dialog = searchDialog;
		_controller = controller;				
		getTable().setSelectionCheckColumnMode(JTableGiga.SELECTION_CHECKCOLUMN_ROW);
	}
	
	
	/**
	 * If validateSave fails, the dialog stays open and nothing is stored. Otherwise the flag is
	 * set and the result of finish is kept before disposing.
	 */
	public void save(){
		if(validateSave()){
			_saved = true;
			_list = finish();
			_dialog.dispose();
		}
	}
	
	/**
	 * The controller's close() can keep the dialog open by returning false.
	 */
	public void cancel(){
		if(close()){
			_dialog.cleanFieldSearch();
			_dialog.dispose();
		}
	}
	
	
	private void search(){
		searchAction(getFieldSearch().getSearchText());
		getFieldSearch().getTextFieldSearch().requestFocus();
		// Unticks check-all, since the table now shows new search results.
		_dialog.getCheckAll().setSelected(false);
	}
	
	
	private SearchFieldGiga getFieldSearch(){
		return _dialog.getFieldSearch();			
	}
	
	
	/**
	 * Hides or shows the check-all box. When the controller implements ICheckColumn, its check
	 * column is looked up by name and switched to match.
	 */
	public void oneSelectionMode(boolean onlyOne){
		if(onlyOne){
			_dialog.getCheckAll().setVisible(false);
			if(_controller instanceof ICheckColumn){
				CheckColumn cl = getTable().getCheckColumns().get(((ICheckColumn)_controller).getName());
				cl.oneSelectionMode(true);		
			}			
		}else {
			_dialog.getCheckAll().setVisible(true);
			if(_controller instanceof ICheckColumn){
				CheckColumn cl = getTable().getCheckColumns().get(((ICheckColumn)_controller).getName());				
				cl.oneSelectionMode(false);
			} 
		}			
	}
	
	
	/**
	 * Makes the window's close button go through the same path as Cancel.
	 */
	public void windowClosing(WindowEvent e) {
		cancel();
	}


	public void windowClosed(WindowEvent arg0) {		
	}


	public void windowActivated(WindowEvent arg0) {		
	}


	public void windowDeactivated(WindowEvent arg0) {		
	}


	public void windowDeiconified(WindowEvent arg0) {		
	}


	public void windowIconified(WindowEvent arg0) {		
	}


	public void windowOpened(WindowEvent arg0) {
	}


	public void actionPerformed(ActionEvent e) {
		
		// JCheckBox is not a JButton, so the first two branches never both match one source.
		if(e.getSource() instanceof JButton){
			String actionCommand = ((JButton) e.getSource()).getActionCommand(); 
			if(actionCommand.equals("SAVE")){
				save();
			}		
			if(actionCommand.equals("CANCEL")){
				cancel();
			}
			if(actionCommand.equals("SEARCH")){
				search();
			}
		}		
		if(e.getSource() instanceof JCheckBox){
			String name = ((JCheckBox) e.getSource()).getActionCommand();
			if(name.equals("CHECK_ALL")){
				checkAll(_dialog.getCheckAll().isSelected());
			}
		}
		if(e.getSource() instanceof JTextField){
			String name = ((JTextField) e.getSource()).getName();
			if(name.equals("SEARCH_FIELD")){
				// Clicking the button fires "SEARCH" back into this method, so Enter runs
				// search().
				_dialog.getFieldSearch().getButtonSearch().doClick();
			}
		}
	}
	
	
	public void refreshTable(Object obj) {
		_controller.refreshTable(obj);	
	}

	public Object prepareVOSearch(String like) {
		return _controller.prepareVOSearch(like);
	}

	public void loadData(Object filter) {	
		_controller.loadData(filter);			
	}
	
	
	public void loadData(Object filter, boolean useSearch) {	
		_controller.loadData(filter, useSearch);			
	}

	public JTableGiga getTable() {		
		return _controller.getTable();
	}

	public void searchAction(String searchText) {
		_controller.searchAction(searchText);
	}
	
	public boolean close() {
		return _controller.close();		
	}

	
	public String getTableTitle() {
		return _controller.getTableTitle();
	}


	public List<Object> finish() {
		return _controller.finish();
	}
	
	
	public void checkAll(boolean selected){
		_controller.checkAll(selected);		
	}
	

	public boolean validateSave() {
		return _controller.validateSave();
	}
	
	
	public boolean isSaved() {
		return _saved;
	}
	
		
	public void setSaved(boolean saved) {
		_saved = saved;
	}
	
	
	/**
	 * Null until save() or setList stores a list.
	 */
	public List getList() {		
		return _list;
	}
	
	
	public void setList(List list) {
		_list = list;			
		refreshTable(list);	
	}

	
	/**
	 * Reloads first so the marks apply to fresh rows.
	 */
	public void setSeletedList(List list) {		
		loadData();
		_controller.setSeletedList(list);
	}	

	
	public void clean(){
		_controller.checkAll(false);
	}

	
	public void loadData(){
		_controller.loadData();
	}
	
	
	/**
	 * After this the table stays empty until data is loaded again.
	 */
	public void dispose(){		
		clean();
		getTable().clear();
	}

	public void setVisible(boolean visible) {
		_saved = false;
		
		// invokeLater runs the scroll after the current event, once the modal dialog is showing.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				_dialog.getScrollPane().getVerticalScrollBar().setValue(0);
			}
		});
	}

}
