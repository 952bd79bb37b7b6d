/*
 * Handles the search dialog's events and links it to a caller-supplied controller that owns the
 * data. Button, check box and Enter-in-field actions are told apart by action command or component
 * name and turned into select, close, search or check-all calls. The window close box runs the
 * same cancel path. Data and table calls go straight to the controller. A select that passes
 * validation sets the saved flag and keeps the controller's finished list, which the dialog reads
 * after it closes.
 */
package com.brivonix.giga.custom.ui;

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

/**
 * @description evento de dialogo de selección
 */
public class SearchDialogControl implements ActionListener,WindowListener,ISearchDialogControlInterface{

	private ISearchDialogControlInterface _controller;
	private List<Object> _list;
	private boolean _saved = false;
	private SearchDialog _dialog;
	
    public SearchDialogControl(SearchDialog searchDialog,ISearchDialogControlInterface controller) {
		this._dialog = searchDialog;
		_controller = controller;
		// Runs before the dialog builds its layout, so the controller must already supply a table
		// here.
		getTable().setSelectionCheckColumnMode(JTableGiga.SELECTION_CHECKCOLUMN_ROW);
	}

	public void save(){
		if(validateSave()){
			_saved = true;
			// finish() is read before dispose, because disposing the dialog clears the table
			// through dispose() below.
			_list = finish();
			_dialog.dispose();
		}
	}
	
	public void cancel(){
		// The controller's close() can refuse; when it returns false the dialog stays open.
		if(close()){
			_dialog.dispose();
		}
	}
	
	private void search(){
		searchAction(getFieldSearch().getSearchText());
		getFieldSearch().getTextFieldSearch().requestFocus();
		// The check-all box is cleared because its state referred to the previous results.
		_dialog.getCheckAll().setSelected(false);
	}
	
	private SearchFieldGiga getFieldSearch(){
		return _dialog.getFieldSearch();
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
		cancel();
	}
	
	@Override
	public void windowClosed(WindowEvent e) {}
	@Override
	public void windowActivated(WindowEvent e) {}
	@Override
	public void windowDeactivated(WindowEvent e) {}
	@Override
	public void windowDeiconified(WindowEvent e) {}
	@Override
	public void windowIconified(WindowEvent e) {}
	@Override
	public void windowOpened(WindowEvent e) {}
	@Override
	public void actionPerformed(ActionEvent e) {
		// JCheckBox does not extend JButton, so check boxes fall through to the second branch.
		if(e.getSource() instanceof JButton){
			String actionCommand = ((JButton)e.getSource()).getActionCommand();
			if(actionCommand.equals("SAVE"))
				save();
			if(actionCommand.equals("CANCEL"))
				cancel();
			if(actionCommand.equals("SEARCH"))
				search();
		}
		else if(e.getSource() instanceof JCheckBox){
			String name = ((JCheckBox)e.getSource()).getActionCommand();
			if(name.equals("CHECK_ALL")){
				checkAll(_dialog.getCheckAll().isSelected());
			}
		}
		else if(e.getSource() instanceof JTextField){
			String name =((JTextField)e.getSource()).getName();
			if(name.equals("SEARCH_FIELD")){
				// Enter in the field arrives here; clicking the button sends a SEARCH event back
				// through this listener, so both paths share search().
				_dialog.getFieldSearch().getButtonSearch().doClick();
			}
		}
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
		_controller.loadData(filter,useSearch);
	}
	
	@Override
	public JTableGiga getTable() {
		return _controller.getTable();
	}

	@Override
	public void searchAction(String searchText) {
		_controller.searchAction(searchText);
	}

	@Override
	public boolean close() {
		return _controller.close();
	}

	@Override
	public String getTableTitle() {
		return _controller.getTableTitle();
	}

	@Override
	public List<Object> finish() {
		return _controller.finish();
	}

	@Override
	public void checkAll(boolean selected) {
		_controller.checkAll(selected);
	}

	@Override
	public boolean validateSave() {
		return _controller.validateSave();
	}
	
	public boolean isSaved() {
		return _saved;
	}

	public void setSaved(boolean saved) {
		this._saved = saved;
	}

	public List getList() {
		return _list;
	}

	public void setList(List list) {
		this._list = list;
		refreshTable(list);
	}

	@Override
	public void setSeletedList(List list) {
		loadData();
		_controller.setSeletedList(list);
	}

	public void clean(){
		_controller.checkAll(false);
	}
	
	@Override
	public void loadData() {
		_controller.loadData();		
	}
	
	/**
	 * Metodo invocado cuando la ventana es cerrada
	 */
	public void dispose() {
		clean();
		// Unchecks all rows and then empties the table, so a reopened dialog starts blank.
		getTable().clear();
	}

	public void setVisible(boolean visible) {
		// Reset on every show or hide, so isSaved only reflects the latest showing; the scroll
		// reset is queued to run after the current event.
		_saved = false;
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				_dialog.getScrollPane().getVerticalScrollBar().setValue(0);		
			}
		});
	}
}
