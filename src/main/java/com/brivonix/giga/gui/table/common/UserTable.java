package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.gui.dialog.UserDialog;
import com.brivonix.giga.gui.form.visit.VisitAlarmManager;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.User;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

/**
 * Tabela de usuario.
 */
public class UserTable extends JTableGiga {
	
	private static final long serialVersionUID = -2985814769671993736L;
	
	/** Dialog referencia. */
	private UserDialog _dialog; 
	
	/** Model utilizado referencia service. */
	private UserTableModel _tableModel = null;

	/**
	 * Construtor da classe.
	 *
	 * @param model the model
	 */
	public UserTable(UserTableModel model) {
		// No dialog is kept here, but exist() and the edit action both use the dialog, so those
		// paths need the two-argument constructor.
		super(model);
		_tableModel = model;
		init();
	}
	
	/**
	 * Construtor da classe.
	 *
	 * @param model the model
	 * @param dialog the dialog
	 */
	public UserTable(UserTableModel model,UserDialog dialog) {
		super(model);
		_tableModel = model;
		_dialog		= dialog;
		init();
	}
	
	/**
	 * Edit action.
	 *
	 * @return the abstract action
	 */
	public AbstractAction editAction() {
		return new AbstractAction() {
			
			public void actionPerformed(ActionEvent e) {
				// The action command carries the row index as a decimal string.
				int row                                         = Integer.parseInt(e.getActionCommand());
				User vo                                         = (User) getTableModel().getVo(row);
				com.brivonix.gigautil.packages.Package response       = null;
				
				// Blacklisted users are refused before any request is sent to the server.
				if(vo.isBlacklist()){
					CommonGuiUtil.alertError("ipass.user.delete.blacklist", "ipass.label.error");
				}else{
					if (exist(vo.getUserId())) {
						// The reply holds a list of users, and its first element replaces the
						// row's object, so the dialog edits the server's copy.
						response = SocketDispatcher.request(vo, 2);
						boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.user", false);
						
						if (isCorrect) {
							vo = (User) ((ArrayList< ?>) response.getObject()).get(0);
							
					    	// A user without a hierarchy id can always be edited. Otherwise the id
					    	// must be among the hierarchies the server returns.
					    	if( vo.getHierarchieId() != null &&
					    		(vo.getHierarchieId() == null || 
					    		!canRemoveOrEditUser(vo.getHierarchieId()))){
					    		CommonGuiUtil.alertError("ipass.user.operator.cant.edit", "ipass.title.warning");
					    	}else{
					    		_dialog.edit(vo);
					    	}
					    	
						}
						
					}
				}
				
				
				
			}
		};
	}

	/**
	 * Delete action.
	 *
	 * @return the abstract action
	 */
	public AbstractAction deleteAction() {
		return new AbstractAction() {
			
			public void actionPerformed(ActionEvent e) {
				int row      = Integer.parseInt(e.getActionCommand());
				User vo      = (User) getTableModel().getVo(row);
				
				boolean delete = false;
				
				// The existence check comes first, so a user who was already removed reloads the
				// list instead of being processed.
				if (exist(vo.getUserId())) {
					if(vo.getHierarchieId() != null && !canRemoveOrEditUser(vo.getHierarchieId())){
			    		CommonGuiUtil.alertError("ipass.user.operator.cant.delete", "ipass.title.warning");
			    	}else{
			    		String msg = "";
						msg = "ipass.msg.confirmRemoveUser";
						
						if(vo.isVisit()){
							msg = "ipass.msg.confirmRemoveUserVisit";
						}
						
						// Only a return value of 0 counts as confirmation.
						if(CommonGuiUtil.confirm(msg, "ipass.label.user") == 0){
							delete = true;
						}
			    	}
					
					if(delete){
						
						// The visit alarm is cleared before the delete request, whatever the
						// server then answers.
						if(vo.isVisit()){
							VisitAlarmManager.getInstance().removeAlarm(vo);
						}
						
						
						com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(vo, 18);	
						boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.user", false);
						// The row leaves the model only when the server accepts the removal.
						if(isCorrect)
							_tableModel.delete(vo);
					}
					
				}
			}
		};
	}

	/**
	 * Inicializador da classe.
	 */
	protected void init() {
		// Widths are set for the four data columns in model order, so the model must expose at
		// least four columns.
		int i = 0;

		getColumnModel().getColumn(i++).setPreferredWidth(280);
		getColumnModel().getColumn(i++).setPreferredWidth(115);
		getColumnModel().getColumn(i++).setPreferredWidth(250);
		getColumnModel().getColumn(i++).setPreferredWidth(103);
		
	}

	/**
	 * Verifica se o usuario passado como parametro existe na base de dados.
	 * 
	 * @param userId Id do usuario.
	 * @return True se o usuario existir, False se nao existir.
	 */
	public boolean exist(Number userId) {
		// Only an ERROR reply with the key "ipass.user.removed.table" counts as missing. Any other
		// reply, including other errors, reports true.
		boolean exist = true;
		User vo = new User();
		vo.setUserId(userId);
		
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(vo, 19);
		if (response.getType().equals(TypeResponseEnum.ERROR) && response.getKeyMsg().equals("ipass.user.removed.table")) {
			// Reloads the dialog list with an empty User filter so the removed row disappears.
			_dialog.getPanelList().loadData(new User(),false);
			CommonGuiUtil.processResponse(response, "ipass.label.user", false);
			exist = false;
		}
		return exist;
	}
	
	/**
	 * Verifica se a hierarquia passada como parametro esta na lista de hierarquias.
	 * 
	 * @param userId Id da hierarquia do usuario.
	 * @return True se a hierarquia for encontrada, False caso contrario.
	 */
	public boolean canRemoveOrEditUser(Number userId) {
		// The full hierarchy list is fetched on every call. A failed request or a null id gives
		// false.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(new Hierarchy(), 2);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.hierarchy");
		
		if(isCorrect){
			for (Hierarchy hierarchy : (ArrayList<Hierarchy>) response.getObject()) {
				// Ids are compared by int value, so Integer and Long ids with the same value
				// match.
				if(hierarchy.getHierarchyId() != null && userId != null  && hierarchy.getHierarchyId().intValue() == userId.intValue()){
					return true;
				}
			}
		}else{
			return false;
		}


		return false;
	}

	/**
	 * Retorna o model da table.
	 * 
	 * @return the table model
	 * @see com.brivonix.giga.custom.ui.JTableGiga#getTableModel()
	 */
	@Override
	public UserTableModel getTableModel() {
		// Creates an empty model lazily when none was given.
		if(_tableModel==null)
			_tableModel=new UserTableModel(new ArrayList<Object>());
		return _tableModel;
	}

	
}
