/*
 * Drives the pending-visits window, filling its lazily built table from server responses and
 * acting on single visits. loadData sends a RETRIEVE or SEARCH request through SocketDispatcher
 * and, on success, hands the result to the window's panel. cancelVisit and endVisit both send
 * REMOVE for a visit; on success they drop its alarm from the VisitAlarmManager singleton and
 * delete its row. Extension opens a lazily built VisitExtendDialog that is given this controller's
 * table. Closing the window through close or windowClosing clears the search field and disposes
 * the window.
 */
package com.brivonix.giga.gui.menu.access.visit.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.visit.PendingVisitsList;
import com.brivonix.giga.gui.menu.access.visit.VisitExtendDialog;
import com.brivonix.giga.gui.table.PendingVisitsTable;
import com.brivonix.giga.gui.table.model.PendingVisitsTableModel;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Visit;

import java.awt.Cursor;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import javax.swing.JOptionPane;

/**
 * Holds the list window it was created for, plus the table and extend dialog, which are built on
 * first use and then reused.
 */
public class PendingVisitsListPanelControl implements IListPaneControllerInterface,WindowListener {

	private PendingVisitsList _visitsList=null;
	private PendingVisitsTable _visitsTable=null;
	private VisitExtendDialog _visitExtendDialog=null;
	
	
	public PendingVisitsListPanelControl(PendingVisitsList visitsList) {
		_visitsList=visitsList;
	}
	
	@Override
	public void refreshTable(Object obj) {
		// Needs getTable to have run first, because _visitsTable is only created there; the
		// argument is cast to an ArrayList and replaces the model's rows.
		_visitsTable.getTableModel().setList((ArrayList)obj);
	}

	@Override
	public Object prepareVOSearch(String like) {
		// Turns the typed text into the LIKE pattern that is wrapped in a Visit and used as the
		// search filter.
		String search = CommonGuiUtil.getPatternLike(like);
		return new Visit(search);
	}
	
	@Override
	public void loadData(Object filter) {
		loadData(filter, false);
	}
	
	@Override
	public void loadData(Object filter, boolean useSearch) {
		// RETRIEVE is the default; SEARCH is used only when the filter came from the search box.
		int command = CommandsConstant.RETRIEVE;
		
		if(useSearch) {
			command = CommandsConstant.SEARCH;
		}
		
		Package response = SocketDispatcher.request(filter, command);
		// Only a successful response resets the title and refreshes the panel; a failed one leaves
		// the current rows shown.
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.visit", false);
		if( isCorrect ){
			_visitsList.setTitle(BundleUtil.getString("ipass.visit.dialog.list.title"));
			_visitsList.getPendingVisitsPanel().refreshTable(response.getObject());
		}
	}
	
	@Override
	public void loadAll(){}
	
	public JTableGiga getTable(){
		if(_visitsTable==null){
			// The table starts with an empty list and gets its rows later through refreshTable.
			ArrayList<Object> userList = new ArrayList<Object>();
			PendingVisitsTableModel pvtm = new PendingVisitsTableModel(userList); 
			_visitsTable = new PendingVisitsTable(pvtm, "","",this);
		}
		return _visitsTable;
	}


	@Override
	public void addAction() {}

	@Override
	public void searchAction(String searchText) {
		// A wait cursor is shown while the request runs, and the default cursor is restored once
		// loadData returns.
		_visitsList.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Visit visit = (Visit)this.prepareVOSearch(searchText);
		loadData(visit, true);
		_visitsList.setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void close() {
		_visitsList.getPendingVisitsPanel().cleanFieldSearch();
		_visitsList.dispose();
		
	}
	
	/**
	 * Built once and given the same table as the list, so the dialog reads its selection from that
	 * table.
	 */
	public VisitExtendDialog getVisitExtendDialog(){
		if(_visitExtendDialog == null){
			_visitExtendDialog = new VisitExtendDialog(this.getTable());
		}
		return _visitExtendDialog;
	}

	public PendingVisitsList getVisitsList() {
		return _visitsList;
	}

	public void cancelVisit(Object object) {
		Visit vo = (Visit)object;
		// Returns null when the user dismisses the prompt, and in that case nothing happens.
		String description = DialogGigaUtil.input(_visitsList,
				BundleUtil.getMsg("ipass.visit.canceled") + " ",
				BundleUtil.getString("ipass.label.visit"));
		if (description!=null){
			if(description.trim().length() > 0){
				// The reason is added on a new line after any existing description. Example:
				// existing "Meeting" and input "no show" give "Meeting", a newline, then the
				// cancel message, a space and "no show".
				String temp = (vo.getDescription() != null ? vo.getDescription() : "") + "\n" +
						BundleUtil.getMsg("ipass.visit.canceled") + 
						" " +
						description;
				vo.setDescription(temp);
				// Cancelling sends the same REMOVE command as endVisit; the difference is the
				// recorded reason.
				Package response = SocketDispatcher.request(vo, CommandsConstant.REMOVE);
				boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.Visit", false);
				if(isCorrect) {
					// The local alarm and table row are removed only after the server accepts the
					// removal.
					VisitAlarmManager.getInstance().removeAlarm(vo);
					this.getTable().getTableModel().delete(vo);
				}
			} else {
				// Input that is only whitespace is refused, so a cancellation always carries a
				// reason.
				DialogGigaUtil.alertError(BundleUtil.getMsg("ipass.visit.canceled.need.description"),
						_visitsList);
			}
		}
		
	}

	public void endVisit(Object object) {
		Visit vo = (Visit)object;
		// Only an explicit YES goes on; any other answer leaves the visit untouched.
		if(DialogGigaUtil.confirm("ipass.msg.confirmRemoveVisit")==JOptionPane.YES_OPTION) {
			Package response = SocketDispatcher.request(vo, CommandsConstant.REMOVE);
			boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.Visit", false);
			if ( isCorrect ) {
				VisitAlarmManager.getInstance().removeAlarm(vo);
				this.getTable().getTableModel().delete(vo);
			}
		}
		
	}

	@Override
	public void windowActivated(WindowEvent arg0) {}

	@Override
	public void windowClosed(WindowEvent arg0) {}

	@Override
	public void windowDeactivated(WindowEvent e) {}

	@Override
	public void windowDeiconified(WindowEvent e) {}

	@Override
	public void windowIconified(WindowEvent e) {}

	@Override
	public void windowOpened(WindowEvent e) {}

	@Override
	public void windowClosing(WindowEvent e) {
		// Does the same cleanup as close, so closing through the window frame also clears the
		// search field.
		_visitsList.getPendingVisitsPanel().cleanFieldSearch();
		_visitsList.dispose();
	}

	public void extendVisit(Object object) {
		Visit vo = (Visit)object;
		// Loads the visit into the dialog first, which puts the dialog in single-visit mode, and
		// then shows it.
		this.getVisitExtendDialog().getVisitExtendDialogControl().setFields(vo);
		this.getVisitExtendDialog().setVisible(true);
	}
}
