/*
 * Builds the list view of a level dialog: an add button in a grid row, above a scrolled level
 * table, with no search field. loadData sends a retrieve or search request through list, which has
 * processResponse report the outcome. It then returns the dialog's card stack to its first card,
 * resets the title and shows the returned list, or an empty one when the reply is not a success.
 * The one-argument loadData wraps this in a wait cursor. The add button moves to the next card and
 * clears the form before loading functions into it.
 */
package com.brivonix.giga.gui.listpanel;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.LevelDialog;
import com.brivonix.giga.gui.interfaces.InterfaceDialog;
import com.brivonix.giga.gui.table.common.LevelTable;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Function;

import java.awt.CardLayout;
import java.awt.Cursor;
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

public class LevelPanelList extends JPanel implements InterfaceDialog {

	private static final long serialVersionUID = 7615435696119706108L;
	
	private JPanel _panelSearch = null;
	private JScrollPane _scrollPane = null;
	private JButton _buttonAdd = null;
	private LevelTable _table = null;
	private LevelDialog dialog = null;
	
	public LevelPanelList(LevelDialog dialog) {
		super();
		this.dialog = dialog;
		initialize();
	}

	private void initialize() {
		GridBagLayout gbl = new GridBagLayout();
		gbl.rowHeights = new int[]{2,350};
		gbl.columnWidths = new int[]{550, 0};
		this.setLayout(gbl);
		
		// Sets the list title at construction, so the dialog opens with a title matching the list
		// card.
		dialog.setTitle(BundleUtil.getString("ipass.label.level.list"));
		
		GridBagConstraints gbc1 = CommonGuiUtil.getGridBagConstraints(0, 0, new Insets(1,0,1,3));
		this.add(getPanelSearch(), gbc1);
		
		GridBagConstraints gbc2 = CommonGuiUtil.getGridBagConstraints(0, 1, new Insets(1,0,1,3));
		this.add(getScrollPane(), gbc2);
		
	}
	
	private JPanel getPanelSearch() {
		if (this._panelSearch == null) {
			_panelSearch = new JPanel();
			GridBagLayout gbl = new GridBagLayout();
			// Three columns of at least 350, 100 and 100 pixels; only column 2 is filled, so the
			// add button sits to the right of 450 pixels of empty columns.
			gbl.columnWidths = new int[]{350,100,100};
			_panelSearch.setLayout(gbl);
			
			GridBagConstraints gbc3 = CommonGuiUtil.getGridBagConstraints(2, 0, new Insets(1,0,1,3));
			_panelSearch.add(getButtonAdd(), gbc3);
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

	private JButton getButtonAdd() {
		if (_buttonAdd == null) {
			_buttonAdd = new JButton();
			_buttonAdd.setIcon(new ImageIcon(getClass().getResource("/images/btn_add.png")));
			// No preferred size is set, so the button takes its natural size from the icon and
			// text.
			_buttonAdd.setText(BundleUtil.getString("ipass.label.add"));
			_buttonAdd.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					
					// The wait cursor spans the card switch and form preparation; CardLayout.next
					// moves from the list card to the card after it.
					dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					((CardLayout)dialog.getStackPanel().getLayout()).next(dialog.getStackPanel());
					dialog.setTitle(BundleUtil.getString("ipass.label.level.insert"));
					// Clearing comes before loadFunctions, so values from an earlier edit are gone
					// before functions load from a blank Function.
					dialog.getPanelForm().cleanFields();
					dialog.getPanelForm().loadFunctions(new Function());
					dialog.setCursor(Cursor.getDefaultCursor());
					
				}
			});
			
		}
		return _buttonAdd;
	}

	public LevelTable getTable() {
		if (_table == null) {
			// Starts empty; rows appear only after refreshTable sets a list on its model.
			_table = new LevelTable(new ArrayList<>(), dialog);
		}
		return _table;
	}
	
	@Override
	public Object prepareVOSearch() {
		return null;
	}

	@Override
	public void refreshTable(Object obj) {
		// The raw cast expects an ArrayList, as loadData supplies; any other type throws
		// ClassCastException.
		this._table.getTableModel().setList((ArrayList)obj);
	}
	
	@Override
	public void loadData(Object vo) {
		// The cursor wraps the whole blocking request and table refresh, and is reset once both
		// are done.
		dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		loadData(vo, false);
		dialog.setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void loadData(Object vo, boolean search) {
		boolean isExecute = true;
		if(isExecute){
			// request 2 lists everything, 5 runs a search
			int command = 2;
			if(search){
				command = 5;
			}
			
			// list has processResponse report the outcome, so the code below only chooses between
			// the returned list and an empty one.
			final Package response = list(vo,command);
			 
			((CardLayout)dialog.getStackPanel().getLayout()).first(dialog.getStackPanel());
			dialog.setTitle(BundleUtil.getString("ipass.label.level.list"));
			// A failed reply empties the table rather than leaving earlier rows, and the card and
			// title are reset in both cases.
			if(response.getType().equals(TypeResponseEnum.SUCCESS)){
				dialog.getPanelList().refreshTable(response.getObject());
			}else{
				dialog.getPanelList().refreshTable(new ArrayList<>());
			}
		}
	}

	public Package list(Object vo, int command) {
		// The response is returned even after processResponse reports a failure, so callers must
		// check its type.
		final Package response = SocketDispatcher.request(vo, command);
		CommonGuiUtil.processResponse(response,"ipass.label.level",false);
		return response;
	}

}
