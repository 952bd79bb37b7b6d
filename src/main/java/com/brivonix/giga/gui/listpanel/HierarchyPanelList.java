/*
 * Builds the list view of a hierarchy dialog: a search field with search and add buttons, above a
 * scrolled hierarchy table. Searching wraps the field's text in a pattern-filled Hierarchy and
 * sends it through SocketDispatcher, while the one-argument loadData asks for the full list. list
 * only sends. loadData checks the reply with processResponse, and only on success does it return
 * the card stack to its first card, reset the title and show the non-custom hierarchies. Adding
 * moves the stack to the next card with a blank Hierarchy in the form, and clearing the search
 * also empties the table.
 */
package com.brivonix.giga.gui.listpanel;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.HierarchyDialog;
import com.brivonix.giga.gui.interfaces.InterfaceDialog;
import com.brivonix.giga.gui.table.common.HierarchyTable;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Hierarchy;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class HierarchyPanelList extends JPanel implements InterfaceDialog {

	private static final long serialVersionUID = -3921517702510788044L;
	
	private JPanel _panelSearch = null;
	private JScrollPane _scrollPane = null;
	private JTextField _fieldSearch = null;
	private JButton _buttonSearch = null;
	private JButton _buttonAdd = null;
	private HierarchyTable _table = null;
	private HierarchyDialog dialog = null;
	
	public HierarchyPanelList(HierarchyDialog dialog) {
		super();
		// Must be assigned before initialize(), because the table built there receives the dialog.
		this.dialog = dialog;
		initialize();
	}

	/**
	 * No title is set here; the list title is applied only by a successful loadData.
	 */
	private void initialize() {
		GridBagLayout gbl = new GridBagLayout();
		// Minimum sizes: a 2-pixel search row that grows to its content, a table row of at least
		// 350 and a first column of at least 550.
		gbl.rowHeights = new int[]{2,350};
		gbl.columnWidths = new int[]{550, 0};
		this.setLayout(gbl);
		
		GridBagConstraints gbc1 = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(1,0,1,3));
		this.add(getPanelSearch(), gbc1);
		
		GridBagConstraints gbc2 = CommonGuiUtil.getGridBagConstraints(0, 1, new Insets(1,0,1,3));
		this.add(getScrollPane(), gbc2);
		
	}
	
	private JPanel getPanelSearch() {
		if (_panelSearch == null) {
			_panelSearch = new JPanel();
			_panelSearch.setLayout(new FlowLayout(FlowLayout.LEADING));
			getFieldSearch().setPreferredSize(new Dimension(330, 25));
			
			_panelSearch.add((Component)getFieldSearch());
			_panelSearch.add(getButtonSearch());
			_panelSearch.add(getButtonAdd());
		}
		return _panelSearch;
	}
		
	private JScrollPane getScrollPane() {
		if (_scrollPane == null) {
			_scrollPane = new JScrollPane();
			_scrollPane.setViewportView(getTable());
		}
		return _scrollPane;
	}

	public Component getFieldSearch() {
		if (_fieldSearch == null) {
			_fieldSearch = new JTextField();
		}
		return _fieldSearch;
	}

	private JButton getButtonAdd() {
		if (_buttonAdd == null) {
			_buttonAdd = new JButton();
			_buttonAdd.setIcon(new ImageIcon(getClass().getResource("/images/btn_add.png")));
			_buttonAdd.setText(BundleUtil.getString("ipass.hierarchy.dialog.list.button.add"));
			_buttonAdd.setPreferredSize(new Dimension(110,25));
			_buttonAdd.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// The wait cursor spans the card switch and form load; CardLayout.next moves
					// from the list card to the card after it.
					dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					((CardLayout)dialog.getStackPanel().getLayout()).next(dialog.getStackPanel());
					dialog.setTitle(BundleUtil.getString("ipass.label.hierarchy.insert"));
					// A fresh Hierarchy makes the insert form start blank instead of showing the
					// last record it held.
					dialog.getPanelForm().loadData(new Hierarchy());
					dialog.setCursor(Cursor.getDefaultCursor());
				}
			});
			
		}
		return _buttonAdd;
	}
	
	private JButton getButtonSearch() {
		if (_buttonSearch == null) {
			_buttonSearch = new JButton(BundleUtil.getString("ipass.label.search"));
			_buttonSearch.setIcon(new ImageIcon(getClass().getResource("/images/btn_search.png")));
			_buttonSearch.setPreferredSize(new Dimension(110,25));
			_buttonSearch.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					Hierarchy h = (Hierarchy) prepareVOSearch();
					// Passing true selects the search command; the call blocks the event thread
					// until the reply arrives.
					loadData(h,true);
					dialog.setCursor(Cursor.getDefaultCursor());
					
				}
			});
		}
		return _buttonSearch;
	}
	
	public HierarchyTable getTable() {
		if (_table == null) {
			_table = new HierarchyTable(new ArrayList<>(), dialog);
		}
		return _table;
	}
	
	@Override
	public Object prepareVOSearch() {
		// Reads _fieldSearch directly, relying on initialize having created it through
		// getPanelSearch.
		String search = CommonGuiUtil.getPatternLike(this._fieldSearch.getText());
		// The single constructor argument makes the pattern the only search criterion.
		return new Hierarchy(search);
	}

	@Override
	public void refreshTable(Object vo) {
		// The raw cast expects an ArrayList; any other type throws ClassCastException.
		this._table.getTableModel().setList((ArrayList)vo);
	}
	
	@Override
	public void loadData(Object vo) {
		loadData(vo, false);
	}

	public Package list(Object vo, int command) {
		// Returns the raw reply without processResponse; only loadData inspects it.
		return SocketDispatcher.request(vo, command);
	}
	
	@Override
	public void loadData(Object vo, boolean search) {
		// request 2 lists everything, 5 runs a search
		int command = 2;
		if(search){
			command = 5;
		}
		
		final Package response = list(vo, command);
		// Everything below depends on this result; on failure the card, title and table stay as
		// they were.
		final boolean isCorrect = CommonGuiUtil.processResponse(response,"ipass.label.hierarchy",false);
		if(isCorrect){
			((CardLayout)dialog.getStackPanel().getLayout()).first(dialog.getStackPanel());
			dialog.setTitle(BundleUtil.getString("ipass.label.hierarchy.list"));
			// The success payload is cast unchecked to a list of Hierarchy; a null payload is
			// handled by the check below.
			final ArrayList<Hierarchy> hierarchies = (ArrayList<Hierarchy>) response.getObject();
			// A new list is built, so the table never shares the response's list.
			ArrayList<Hierarchy> hierarchiesTemp = new ArrayList<>(); 
			// A null or empty result empties the table, as a search with no match must.
			// Three results with one custom show two rows.
			if(hierarchies!=null && hierarchies.size()>0){
				// custom hierarchies are left out of the list
				for(Hierarchy h : hierarchies){
					if(!h.getCustom()){
						hierarchiesTemp.add(h);
					}
				}
			}
			// Reached for null, empty and filtered results alike.
			refreshTable(hierarchiesTemp);
		}
	}

	public void cleanFieldSearch() {
		_fieldSearch.setText("");
		// Also empties the table, so clearing leaves neither a filter nor old results visible.
		refreshTable(new ArrayList<Hierarchy>());
	}

}
