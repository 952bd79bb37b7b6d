/*
 * Builds the list view of a group dialog: a search row with a text field, a search button and an
 * add button, above a scrolled group table. The search button turns the field's text into a
 * pattern-filled Group and sends it as a search request. The one-argument loadData sends the same
 * kind of request as a full retrieval. After either request, the dialog's card stack returns to
 * its first card and the list title comes back. The add button instead moves to the next card and
 * fills the form's combo.
 */
package com.brivonix.giga.gui.listpanel;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.GroupsDialog;
import com.brivonix.giga.gui.interfaces.InterfaceDialog;
import com.brivonix.giga.gui.table.common.GroupTable;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Group;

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

public class GroupPanelList extends JPanel implements InterfaceDialog {

	private static final long serialVersionUID = 7615435696119706108L;
	
	private JPanel _panelSearch = null;
	private JScrollPane _scrollPane = null;
	private JTextField _fieldSearch = null;
	private JButton _buttonSearch = null;
	private JButton _buttonAdd = null;
	private GroupTable _table = null;
	/**
	 * Owning dialog, which holds the card stack, the form panel and the list panel that every
	 * handler here uses.
	 */
	private GroupsDialog dialog = null;
	
	public GroupPanelList(GroupsDialog dialog) {
		super();
		// Must be assigned before initialize(), which sets the dialog title and hands the dialog
		// to the table.
		this.dialog = dialog;
		initialize();
	}

	private void initialize() {
		GridBagLayout gbl = new GridBagLayout();
		// These are minimum sizes: the search row asks for only 2 pixels and grows to its content,
		// the table row gets at least 350 and the first column at least 550.
		gbl.rowHeights = new int[]{2,350};
		gbl.columnWidths = new int[]{550, 0};
		this.setLayout(gbl);
		
		// Sets the list title at construction, so the dialog opens on the list card with a
		// matching title.
		dialog.setTitle(BundleUtil.getString("ipass.label.group.list"));
		
		GridBagConstraints gbc1 = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(1,0,1,3));
		this.add(getPanelSearch(), gbc1);
		
		GridBagConstraints gbc2 = CommonGuiUtil.getGridBagConstraints(0, 1, new Insets(1,0,1,3));
		this.add(getScrollPane(), gbc2);
		
	}
	
	private JPanel getPanelSearch() {
		if (this._panelSearch == null) {
			_panelSearch = new JPanel();
			_panelSearch.setLayout(new FlowLayout(FlowLayout.LEADING));
			// The field is sized through its Component return type; 330 by 25 keeps it level with
			// the 110-by-25 buttons in the flow row.
			getFieldSearch().setPreferredSize(new Dimension(330, 25));
			
			_panelSearch.add(getFieldSearch());
			_panelSearch.add(getButtonSearch());
			_panelSearch.add(getButtonAdd());
		}
		return this._panelSearch;
	}
	
	private JScrollPane getScrollPane() {
		if (_scrollPane == null) {
			_scrollPane = new JScrollPane();
			_scrollPane.setViewportView(getTable());
		}
		return this._scrollPane;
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
			_buttonAdd.setText(BundleUtil.getString("ipass.group.dialog.list.button.add"));
			_buttonAdd.setPreferredSize(new Dimension(110,25));
			_buttonAdd.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					
					// The wait cursor covers the card switch and fillCombo and is reset afterward;
					// CardLayout.next moves the stack from the list card to the card after it.
					dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					((CardLayout)dialog.getStackPanel().getLayout()).next(dialog.getStackPanel());
					dialog.setTitle(BundleUtil.getString("ipass.label.group.insert"));
					// Runs on every click, so the form's combo is reloaded each time the insert
					// card opens.
					dialog.getPanelForm().fillCombo();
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
					Group g = (Group) prepareVOSearch();
					// Passing true selects the search command; the request runs on the event
					// thread, so the dialog waits for the reply before the cursor resets.
					loadData(g,true);
					dialog.setCursor(Cursor.getDefaultCursor());
					
				}
			});
		}
		return _buttonSearch;
	}

	public GroupTable getTable() {
		if (_table == null) {
			// Starts empty; rows appear only after refreshTable sets a list on its model.
			_table = new GroupTable(new ArrayList<>(), dialog);
		}
		return _table;
	}
	
	@Override
	public Object prepareVOSearch() {
		// Reads _fieldSearch directly, so the field must already exist, which initialize ensures
		// through getPanelSearch.
		String search = CommonGuiUtil.getPatternLike(this._fieldSearch.getText());
		return new Group(search,search,null,search);
	}

	@Override
	public void refreshTable(Object obj) {
		// The raw cast expects an ArrayList, as loadData supplies; any other type throws
		// ClassCastException.
		this._table.getTableModel().setList((ArrayList)obj);
	}
	
	@Override
	public void loadData(Object vo) {
		loadData(vo, false);
	}

	@Override
	public void loadData(Object vo, boolean search) {

		// request 2 lists everything, 5 runs a search
		int command = CommandsConstant.RETRIEVE;
		if(search){
			command = CommandsConstant.SEARCH;
		}
		
		// list sends the request and has processResponse report the outcome, so loadData only
		// decides what to show.
		final Package response = list(vo,command);
		 
		((CardLayout)dialog.getStackPanel().getLayout()).first(dialog.getStackPanel());
		dialog.setTitle(BundleUtil.getString("ipass.label.group.list"));
		// On success the server's object is shown as it is; on any other response type the table
		// is emptied rather than left with stale rows.
		if(response.getType().equals(TypeResponseEnum.SUCCESS)){
			dialog.getPanelList().refreshTable(response.getObject());
		}else{
			dialog.getPanelList().refreshTable(new ArrayList<Group>());
		}
		
	}

	public Package list(Object vo, int command) {
		// The response is returned even when processResponse reports a failure, so callers must
		// check its type themselves.
		final Package response = SocketDispatcher.request(vo, command);
		CommonGuiUtil.processResponse(response,"ipass.label.group",false);
		return response;
	}
	
	public void cleanFieldSearch() {
		// Clears only the text; the table keeps its current rows.
		_fieldSearch.setText("");
	}

}
