/*
 * Lists users and handles the edit and delete row actions by checking every action against the
 * server first. Before an action, exist asks the server whether the user is still there; if the
 * server says the user was removed, the panel list reloads and the action stops. Users linked to a
 * hierarchy can be acted on only when their hierarchy id appears in the hierarchy list the server
 * returns. Edits go to the UserDialog, and deletes are sent as a REMOVE_USER request.
 */
package com.brivonix.giga.gui.table;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.access.user.UserDialog;
import com.brivonix.giga.gui.menu.access.visit.control.VisitAlarmManager;
import com.brivonix.giga.gui.table.model.UserTableModel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class UserTable extends JTableGiga {

	private static final long serialVersionUID = -2985814769671993736L;

	/**
	 * Assigned only by the two-argument constructor. editAction and exist both use it.
	 */
	private UserDialog _dialog;

	private UserTableModel _tableModel = null;

	public UserTable(final UserTableModel tblModel) {
		super(tblModel);
		_tableModel = tblModel;
		init();
	}

	public UserTable(final UserTableModel tblModel, final UserDialog dialog) {
		super(tblModel);
		_tableModel = tblModel;
		_dialog = dialog;
		init();
	}

	public AbstractAction editAction() {
		return new AbstractAction() {
			public void actionPerformed(final ActionEvent e) {

				// The row index arrives as the action command string. Blacklisted users are
				// refused before any server call.
				final int row = Integer.parseInt(e.getActionCommand());
				User vo = (User)getTableModel().getVo(row);

				if(vo.isBlacklist()){
					DialogGigaUtil.alertError("ipass.user.delete.blacklist");
				}else{
					Package response = null;

					if(exist(vo.getUserId())) {
						response = SocketDispatcher.request(vo, CommandsConstant.RETRIEVE);

						final boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.user", false);

						if(isCorrect){
							// After a correct RETRIEVE, the first element of the returned list
							// replaces the row's object, so the dialog edits the server's current
							// copy.
							vo = (User)((ArrayList<?>)response.getObject()).get(0);
							// A user with no hierarchy id can always be edited. Otherwise
							// canRemoveOrEditUser must find that id.
							if(vo.getHierarchieId() == null || (vo.getHierarchieId() != null && canRemoveOrEditUser(vo.getHierarchieId())) ){

								_dialog.edit(vo);
							}else{
								DialogGigaUtil.alertError("ipass.user.operator.cant.edit");
							}
						}
					}
				}
			}
		};
	}

	public AbstractAction deleteAction() {
		return new AbstractAction() {
			public void actionPerformed(final ActionEvent e) {

				final int row = Integer.parseInt(e.getActionCommand());
				final User vo = (User)getTableModel().getVo(row);

				boolean delete = false;

				if (exist(vo.getUserId())) {

					if( vo.getHierarchieId() == null || (vo.getHierarchieId() != null && canRemoveOrEditUser(vo.getHierarchieId())) ){
						String msg = "";

						// The confirmation text depends on the user type. The visit check comes
						// first, so a user who is both visit and responsable gets the visit
						// message.
						msg = "ipass.msg.confirmRemoveUser";
						if(vo.isVisit()) {
							msg = "ipass.msg.confirmRemoveUserVisit";
						}else if(vo.isResponsable()) {
							msg = "ipass.msg.confirmRemoveUserResponsable";
						}

						if(DialogGigaUtil.confirm(msg) == JOptionPane.YES_OPTION) {
							delete = true;
						}
						if(delete){
							if(vo.isVisit()) {
								// The visit alarm is removed before the REMOVE_USER request, so it
								// is gone whatever the server answers. The row leaves the model
								// only on a correct response.
								VisitAlarmManager.getInstance().removeAlarm(vo);
							}

							final Package response = SocketDispatcher.request(vo, CommandsConstant.REMOVE_USER);

							final boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.user", false);
							if (isCorrect) {
								_tableModel.delete(vo);
							}

						}
					}else {
						DialogGigaUtil.alertError("ipass.user.operator.cant.delete");
					}
				}
			}
		};
	}

	protected void init() {
		int i=0;
		// Sets widths for the first four columns in order: 280, 115, 250 and 103 px.
		getColumnModel().getColumn(i++).setPreferredWidth(280);
		getColumnModel().getColumn(i++).setPreferredWidth(115);
		getColumnModel().getColumn(i++).setPreferredWidth(250);
		getColumnModel().getColumn(i++).setPreferredWidth(103);
	}

	public boolean exist(final Number userId) {
		// Defaults to true. It returns false only when the EXIST response is an ERROR with key
		// "ipass.user.removed.table"; in that case the panel list reloads with an empty User
		// filter and the message is shown. Any other error still counts as existing.
		boolean exist = true;

		User vo = new User();
		vo.setUserId(userId);
		final Package response = SocketDispatcher.request(vo, CommandsConstant.EXIST);

		if (response.getType().equals(TypeResponseEnum.ERROR) && response.getKeyMsg().equals("ipass.user.removed.table")) {

			// remover a linha = recarregar a tabela
			_dialog.getPanelList().loadData(new User(), false);
			CommonGuiUtil.processResponse(response, "ipass.label.user", false);
			exist = false;
		}

		return exist;
	}

	/**
	 * Callers pass a hierarchy id here, not a user id. The method fetches all hierarchies and
	 * compares their int values, so a Long 5 matches an Integer 5. It returns false on a failed
	 * response, a null id or no match.
	 */
	public boolean canRemoveOrEditUser(final Number userId){
		final Package response = SocketDispatcher.request(new Hierarchy(), CommandsConstant.RETRIEVE);
		final boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.hierarchy");
		if(isCorrect) {
			for (final Iterator<?> iterator = ((ArrayList<?>) response.getObject()).iterator(); iterator.hasNext();) {
				final Hierarchy hierarchy = (Hierarchy) iterator.next();
				if(hierarchy.getHierarchyId() != null && userId != null && hierarchy.getHierarchyId().intValue() == userId.intValue()){
					return true;
				}
			}
		}
		return false;
	}

	public UserTableModel getTableModel() {
		if(_tableModel == null) {
			_tableModel = new UserTableModel(new ArrayList<Object>());
		}
		return _tableModel;
	}
}
