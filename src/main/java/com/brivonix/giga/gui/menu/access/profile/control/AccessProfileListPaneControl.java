/*
 * Drives the list card of the access profile dialog. It retrieves or searches hierarchies on the
 * server, keeps only those not flagged custom, and shows them in a lazily created
 * AccessProfileTable. addAction moves to the form card and has the form controller load an empty
 * Hierarchy for an insert. close hands off to the dialog controller's closing logic.
 */
package com.brivonix.giga.gui.menu.access.profile.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.menu.access.profile.AccessProfileDialog;
import com.brivonix.giga.gui.table.AccessProfileTable;
import com.brivonix.giga.gui.table.model.AccessProfileTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Hierarchy;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.util.ArrayList;

public class AccessProfileListPaneControl implements IListPaneControllerInterface {
	
	/**
	 * {@link JTableGiga} instance.
	 */
	private JTableGiga _table = null;
	
	/**
	 * {@link AccessProfileDialog} instance.
	 */
	private AccessProfileDialog _dialog = null;
	
	/**
	 * Constructs a {@link AccessProfileListPaneControl}.
	 * @param dialog {@link AccessProfileDialog} instance.
	 */
	public AccessProfileListPaneControl(AccessProfileDialog dialog) {
		_dialog = dialog;
	}

	/**
	 * The object must be an ArrayList of Hierarchy, and getTable must have run first, because
	 * _table is created only there.
	 */
	public void refreshTable(Object obj) {
		((AccessProfileTable) _table).setList((ArrayList<Hierarchy>) obj);
	}

	/**
	 * The search text is turned into a like pattern and set as the name of a filter hierarchy.
	 */
	public Object prepareVOSearch(String like) {
		String search = CommonGuiUtil.getPatternLike(like);
		Hierarchy filter = new Hierarchy();
		filter.setName(search);
		return filter;	
	}
   
    public void loadData(Object filter) {
    	loadData(filter, false);
    }

	public void loadData(Object filter, boolean useSearch) {
		Package response;
		boolean isCorrect;		
		// A search sends SEARCH with the name filter; otherwise RETRIEVE is sent.
		int command = CommandsConstant.RETRIEVE;
		if (useSearch) {
			command = CommandsConstant.SEARCH;
		}
		
		response = SocketDispatcher.request(filter, command);
		isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.hierarchy", false);
		
		// Only a response processed as correct brings back the list card and its title; on failure
		// the table keeps its rows.
		if (isCorrect) {
			CardLayout cardLayout = (CardLayout) _dialog.getStackPane().getLayout();
			cardLayout.first(_dialog.getStackPane());
			
			_dialog.setTitle(BundleUtil.getString("ipass.access.profile.dialog.list.title"));
			
			ArrayList<Hierarchy> hierarchies = (ArrayList<Hierarchy>) response.getObject();
			ArrayList<Hierarchy> hierarchiesTemp = new ArrayList<>();
			
			// A null or empty result empties the table, as a search with no match must.
			if (hierarchies != null && hierarchies.size() > 0) {
				for(Hierarchy h : hierarchies) {
					// Hierarchies flagged custom are left out, so the list shows the kind the form
					// saves, since save always sets custom to false.
					if (!h.getCustom()) {
						hierarchiesTemp.add(h);
					}
				}
			}
			refreshTable(hierarchiesTemp);
		}
	}

	public JTableGiga getTable() {
		// The table and its empty model are created on the first call and reused after that.
		if (_table == null) {
			AccessProfileTableModel model = new AccessProfileTableModel(new ArrayList<Object>());
			_table = new AccessProfileTable(model, _dialog);						
		}
		return _table;
	}

	public Package list(Object filter, int command) {
		final Package response = SocketDispatcher.request(filter, command);
		CommonGuiUtil.processResponse(response, "ipass.label.hierarchy", false);
		return response;
	}

	public void addAction() {
		_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		CardLayout cardLayout = (CardLayout) _dialog.getStackPane().getLayout();
		// The next card is the form, and loading an empty Hierarchy there sets up the insert path.
		cardLayout.next(_dialog.getStackPane());		
		_dialog.setTitle(BundleUtil.getString("ipass.access.profile.dialog.insert.title"));
		_dialog.getPanelForm().getTitleAccessProfile().setText(BundleUtil.getString("ipass.access.profile.dialog.insert.title"));
		_dialog.getPanelForm().getController().loadData(new Hierarchy());
		
		_dialog.setCursor(Cursor.getDefaultCursor());
	}

	public void searchAction(final String searchText) {
		_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Hierarchy Hierarchy = (Hierarchy) prepareVOSearch(searchText);
		loadData(Hierarchy, true);
		_dialog.setCursor(Cursor.getDefaultCursor());
	}

	public void loadAll() {}

	public void close() {
		// This asks for confirmation while the list pane is hidden; otherwise it clears both panes
		// and disposes the dialog.
		_dialog.getControl().windowClosing();
	}
}
